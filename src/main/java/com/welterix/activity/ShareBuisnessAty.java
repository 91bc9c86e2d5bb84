/*
 * Shows the current store's invite code and lets the user copy it. onCreate binds the views, sets
 * the title and calls loadData. loadData fetches the code for Constent.getStoreId() and writes it
 * into tvCode. The copy button puts whatever tvCode shows on the clipboard, and the back icon
 * closes the screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.ClipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBuisnessAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * Takes any Context and adds no extras; the store id is read later from Constent, not from the
     * intent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ShareBuisnessAty.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_share_buisness);
        ButterKnife.bind(this);
        tvTitle.setText("\u9080\u8bf7\u5546\u5bb6");
        loadData();
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The response data must be JSON with an "inviteCode" field. A parse failure is only
        // logged.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_INVITECODE(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String message) {
                try {
                    JSONObject object = new JSONObject(data);
                    tvCode.setText(object.getString("inviteCode"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here, so tvCode keeps its previous text and no message is
            // shown.
            @Override
            public void Faill(String message, String code) {

            }

            @Override
            public void onFinish() {
                // The progress dialog is closed here rather than in OnResponse.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the text as currently displayed, so a copy before loading finishes takes
                // whatever tvCode held then.
                ClipUtils.copy(getActivity(), tvCode.getText().toString());
                ToastUtil.showMessage(getActivity(), "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f\uff01");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
