/*
 * Lets the user add and remove specification rows and hands the final list back over the event
 * bus, not through an activity result. newInstance puts the caller's list into the Intent;
 * onCreate reads it back into the adapter, whose data list the add and delete handlers then edit
 * in place. Commit posts that same list and closes the screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.EditSpecAdapter;
import com.welterix.base.BaseAty;
import com.welterix.dto.SpecificationDto;
import com.welterix.event.MyEvent;
import com.welterix.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a dish's specifications (name, price, packing price, stock) for EditGoodsAty, which gets
 * the list back through EDIT_SPEC_SUC.
 */
public class EditSpecAty extends BaseAty {

    /**
     * The list is wrapped in an ArrayList because putParcelableArrayListExtra takes only that
     * type; an empty list opens an empty editor.
     */
    public static void newInstance(Context context, List<SpecificationDto> list) {
        Intent intent = new Intent(context, EditSpecAty.class);
        intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_list);
        ((TextView) findViewById(R.id.tv_title)).setText("商品规格");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The adapter works on the list unparcelled from the Intent, so the caller gets the edited
        // rows only through the commit event.
        EditSpecAdapter adapter = new EditSpecAdapter(getIntent().<SpecificationDto>getParcelableArrayListExtra("list"));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // The titles "规格N" and the title row's visibility follow the count, so all rows redraw.
        adapter.setOnItemListener(pos -> {
            adapter.getData().remove(pos);
            adapter.notifyDataSetChanged();
        });
        TextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setText("添加规格");
        tvAdd.setOnClickListener(v -> {
            // Appends a blank SpecificationDto as an empty row for the user to fill in.
            adapter.getData().add(new SpecificationDto());
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Posts the adapter's live list, blank rows included, with EDIT_SPEC_SUC, then
            // finishes without waiting for any reply.
            EventBusUtils.post(MyEvent.EDIT_SPEC_SUC.setData(adapter.getData()));
            finish();
        });
    }
}
