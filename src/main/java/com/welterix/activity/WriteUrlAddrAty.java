/*
 * Lets the user view and replace the test server URL kept by ConstentURL. The field is filled from
 * the stored value on create. Commit stores whatever text is entered and closes the screen. Reset
 * stores a fixed address and reloads the field from storage.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.ConstentURL;

public class WriteUrlAddrAty extends BaseAty {
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WriteUrlAddrAty.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_write_url_addr);
        ButterKnife.bind(this);
        etUrl.setText(ConstentURL.getTestUrl());
        tvTitle.setText("设置地址");
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.btn_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // The text is saved exactly as typed; no format check happens here.
                ConstentURL.saveTestUrl(etUrl.getText().toString());
                finish();
                break;
            case R.id.btn_reset:
                ConstentURL.saveTestUrl("https://server.example/");
                // Reads back through getTestUrl rather than reusing the literal, so the field
                // shows what ConstentURL actually holds.
                etUrl.setText(ConstentURL.getTestUrl());
                break;
        }
    }
}
