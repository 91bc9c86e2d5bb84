/*
 * Fetches one review by the id passed in the Intent and fills the detail layout from the decoded
 * AppraiseDTO. onCreate shows a progress dialog and sends the GET, then leaves the rest to the
 * callback. A response goes through show(), a failure shows the server's message, and onFinish
 * closes the dialog. show() sets the name, time, stars and text directly and hands the optional
 * reply and appeal lines to showLine().
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.AppraiseDTO;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.StarComment18View;
import com.welterix.view.StarCommentView;

/**
 * 评价详情: one review with its taste, packing and delivery scores, the store's reply and appeal.
 */
public class EvaluateDetailAty extends BaseAty {

    public static void newInstance(Context context, String appraiseId) {
        Intent intent = new Intent(context, EvaluateDetailAty.class);
        intent.putExtra("appraiseId", appraiseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_evaluate_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("评价详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The id comes straight from the extra that newInstance put, and the views are filled only
        // once the response arrives.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_APPRAISE_DETAILS(getIntent().getStringExtra("appraiseId")), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                show(GsonUtils.INSTANCE.getBean(data, AppraiseDTO.class));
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

    /**
     * A review whose isAnonymous is anything other than 0 shows a fixed label instead of the
     * nickname. The time string has each 'T' replaced by a space, so a date-T-time value reads as
     * date and time.
     */
    private void show(AppraiseDTO item) {
        ((TextView) findViewById(R.id.tv_user_name)).setText(item.getIsAnonymous() == 0 ? item.getUserNickname() : "匿名用户");
        ((TextView) findViewById(R.id.tv_time)).setText(item.getCreateTime().replace("T", " "));
        ((StarCommentView) findViewById(R.id.scv)).setScore(item.getTotal());
        ((StarComment18View) findViewById(R.id.scv_taste)).setScore(item.getTaste());
        ((StarComment18View) findViewById(R.id.scv_wrap)).setScore(item.getWrap());
        ((StarComment18View) findViewById(R.id.scv_rider)).setScore(item.getRider());
        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
        showLine(R.id.tv_reply_content, "商家回复：", item.getStoreReview());
        showLine(R.id.tv_appeal_content, "申诉理由：", item.getStoreAppeal());
    }

    /**
     * Visibility depends only on whether the value is empty by StringUtils.isEmpt; the label is
     * prefixed, so a reply of "Thanks" shows as 商家回复：Thanks.
     */
    private void showLine(int id, String label, String text) {
        TextView tv = findViewById(id);
        tv.setVisibility(StringUtils.isEmpt(text) ? View.GONE : View.VISIBLE);
        tv.setText(label + text);
    }
}
