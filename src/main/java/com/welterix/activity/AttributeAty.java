/*
 * Edits its own copy of the attribute list: newInstance puts a copy into the intent, and the
 * adapter works on the list read back from that intent. Deleting a row and adding a blank group
 * both change this list in place. Commit posts the same list and closes the screen, while back
 * closes it without posting anything, so the caller's list stays as it was.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.EditAttributeAdapter;
import com.welterix.base.BaseAty;
import com.welterix.dto.AttributesDto;
import com.welterix.event.MyEvent;
import com.welterix.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a dish's attribute groups (a type and its tags) for EditGoodsAty, which gets the list back
 * through EDIT_ATTRIBUTE_SUC.
 */
public class AttributeAty extends BaseAty {

    public static void newInstance(Context context, List<AttributesDto> list) {
        Intent intent = new Intent(context, AttributeAty.class);
        // Wrapped in a new ArrayList because the parcelable list extra takes an ArrayList. The
        // screen gets its own instances back when it reads the extra.
        intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_list);
        ((TextView) findViewById(R.id.tv_title)).setText("商品属性");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The extra must be present, and newInstance always sets it.
        EditAttributeAdapter adapter = new EditAttributeAdapter(getIntent().<AttributesDto>getParcelableArrayListExtra("list"));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // The titles "属性N" and the title row's visibility follow the count, so all rows redraw.
        adapter.setOnItemListener(position -> {
            // The position comes from the adapter's callback and must still be a valid index into
            // its list.
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        });
        TextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setText("添加属性");
        tvAdd.setOnClickListener(v -> {
            // Appends one empty AttributesDto to the end of the list.
            adapter.getData().add(new AttributesDto());
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // The adapter's own list is posted as it stands, including any blank or half-filled
            // groups.
            EventBusUtils.post(MyEvent.EDIT_ATTRIBUTE_SUC.setData(adapter.getData()));
            finish();
        });
    }
}
