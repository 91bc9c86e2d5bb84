/*
 * Lists what a new shop should prepare before opening; the list is loaded from the server once, in
 * onCreate. Tapping an item shows its image in a dialog, and the commit button leads on to
 * SettleinEditorAty. The adapter starts on an empty list, and getData swaps in the server's list
 * when the response arrives, so until then there are no items to tap.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.ReadyOpenShopAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.ReadyOpenShopBean;
import com.welterix.dialog.PhotoReadyOpenShopDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;

/**
 * What a new shop prepares before opening, each item with an example picture; leads on to the
 * settle-in wizard.
 */
public class ReadyOpenShopAty extends BaseAty {

    private ReadyOpenShopAdapter adapter;

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, ReadyOpenShopAty.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ready_open_shop);
        ((TextView) findViewById(R.id.tv_title)).setText("开店准备");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_commit).setOnClickListener(v -> SettleinEditorAty.newInstance(getActivity()));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starting with an empty list lets the list draw before the request returns.
        adapter = new ReadyOpenShopAdapter(new ArrayList<>());
        // The image comes from the adapter's current data at the tapped position, so it follows
        // whatever list setList supplied last.
        adapter.setOnItemClickListener((a, view, position) ->
                new PhotoReadyOpenShopDialog(getContext()).show(adapter.getData().get(position).getImage()));
        recycler.setAdapter(adapter);
        getData();
    }

    private void getData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_OPENSHOP_READY(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // Parses data as a list of ReadyOpenShopBean and hands the whole list to the
                // adapter.
                adapter.setList(GsonUtils.INSTANCE.getBeanList(data, ReadyOpenShopBean.class));
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog that getData opened before sending the request.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
