/*
 * Shows the given name in an edit box. On commit it posts the box's text back through the event
 * bus and closes. Back closes the screen without posting.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.event.MyEvent;
import com.welterix.utils.EventBusUtils;

/**
 * Edits a dish's name for EditGoodsAty, which gets it back through EDIT_GOODS_NAME.
 */
public class EditGoodsNameAty extends BaseAty {

    /**
     * A null name leaves the box empty.
     */
    public static void newInstance(Context context, String name) {
        Intent intent = new Intent(context, EditGoodsNameAty.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_edit_goods_name);
        ((TextView) findViewById(R.id.tv_title)).setText("商品名称");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        EditText etName = findViewById(R.id.et_name);
        etName.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // The text is sent exactly as typed, including surrounding spaces or an empty string.
            EventBusUtils.post(MyEvent.EDIT_GOODS_NAME.setData(etName.getText().toString()));
            finish();
        });
    }
}
