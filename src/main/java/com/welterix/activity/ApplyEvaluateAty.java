/*
 * Shows one review's text with an input box below it and, on submit, sends the trimmed input to
 * the server. onCreate and send call the four protected hooks (title, hint, success text,
 * request), so a subclass that overrides them changes both what the screen shows and which request
 * it sends. On success an event is posted and the screen closes. On failure the screen stays open
 * and shows the server's message.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.AppraiseDTO;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;

import okhttp3.Request;

/**
 * 回复评价: the store's reply to a review; once sent, the review list reloads.
 */
public class ApplyEvaluateAty extends BaseAty {

    /**
     * The review read from the "item" extra. Its content is displayed, and its id goes into the
     * request.
     */
    AppraiseDTO item;
    EditText etContent;

    public static void newInstance(Context context, AppraiseDTO item) {
        Intent intent = new Intent(context, ApplyEvaluateAty.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_evaluate_edit);
        // The extra is required, because item.getContent() is called on the result two lines below
        // without a null check.
        item = getIntent().getParcelableExtra("item");
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
        etContent = findViewById(R.id.et_content);
        etContent.setHint(getHint());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> send());
    }

    protected String getTitleText() {
        return "回复评价";
    }

    protected String getHint() {
        return "请输入回复内容";
    }

    protected String getDoneText() {
        return "回复成功";
    }

    /**
     * Subclasses override this to send a different PUT. The argument is the input that send has
     * already trimmed.
     */
    protected Request getRequest(String content) {
        return NetAdapter.Put.storeReply(item.getAppraiseId(), content);
    }

    private void send() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The input is trimmed before it is sent, and an empty box sends an empty string. Any
        // rejection by the server comes back through Faill.
        HttpConnection.getInstance().Post(getActivity(), getRequest(etContent.getText().toString().trim()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getActivity(), getDoneText());
                // Posted before finish, so the event goes out while this screen is still alive.
                // The progress dialog is still closed by onFinish.
                EventBusUtils.post(MyEvent.NOTIFY_EVALUATE);
                finish();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
