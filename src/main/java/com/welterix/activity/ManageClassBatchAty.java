/*
 * Reuses the category-management layout with the batch button hidden and the commit button
 * relabelled. It loads the categories once, and each row can remove itself from the adapter's
 * list. save() joins the remaining category ids into one comma-separated string and sends it.
 * Nothing reaches the server before that, so leaving without saving discards the removals. On
 * success EDIT_CLASS_SUC makes ManageClassAty reload before this screen closes.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.ManageClassBatchAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.CategoryBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;

/**
 * The categories in batch: rows are taken out with their delete, then saved at once. The
 * categories left stay, in their order; the others are deleted, their dishes moved out.
 */
public class ManageClassBatchAty extends BaseAty {

    ManageClassBatchAdapter adapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, ManageClassBatchAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_manage_class);
        ((TextView) findViewById(R.id.tv_title)).setText("批量管理");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Hidden because this screen is itself the batch view of the shared layout.
        findViewById(R.id.btn_batch).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_commit)).setText("保存");
        adapter = new ManageClassBatchAdapter(new ArrayList<>());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Removal is local only; removeAt drops the row at the position the adapter reports.
        adapter.setOnItemListener(position -> adapter.removeAt(position));
        findViewById(R.id.btn_commit).setOnClickListener(v -> save());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_LIST(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                adapter.setList(GsonUtils.INSTANCE.getBeanList(data, CategoryBean.class));
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void save() {
        // The separator goes before every id but the first, so ids 3, 7 and 9 become "3,7,9"; an
        // empty list sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (CategoryBean bean : adapter.getData()) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getCategoryId());
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.updateSortOrDel(Constent.getStoreId(), ids.toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // The event is posted before finish so that the category list underneath reloads.
                EventBusUtils.post(MyEvent.EDIT_CLASS_SUC);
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
