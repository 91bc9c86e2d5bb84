/*
 * Reuses all of ApplyEvaluateAty's screen and send flow. Only the title, the hint, the success
 * text and the request change, and the request here is the appeal PUT carrying the review's id and
 * the typed reason.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;

import com.welterix.dto.AppraiseDTO;
import com.welterix.network.NetAdapter;

import okhttp3.Request;

/**
 * 申诉: the store appeals against a review with its reason; once sent, the review list reloads.
 */
public class AppealEvaluateAty extends ApplyEvaluateAty {

    /**
     * The review must go under "item", because the inherited onCreate reads that extra.
     */
    public static void newInstance(Context context, AppraiseDTO item) {
        Intent intent = new Intent(context, AppealEvaluateAty.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "申诉评价";
    }

    @Override
    protected String getHint() {
        return "请输入申诉理由";
    }

    @Override
    protected String getDoneText() {
        return "申诉成功！";
    }

    @Override
    protected Request getRequest(String content) {
        return NetAdapter.Put.appraiseAppeal(item.getAppraiseId(), content);
    }
}
