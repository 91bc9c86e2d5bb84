/*
 * Lists the store's categories and reloads them whenever a category edit or a new dish is
 * announced on the event bus. loadData() is the single fetch path, used at start and by OnEvent,
 * and it replaces the adapter's whole list from the response. Row callbacks hand the tapped
 * CategoryBean to the next screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.ManageClassAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.CategoryBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Category management: the store's categories with their dish counts. A row adds a dish to its
 * category or opens it for editing (and deleting) in NewClassAty; below, a new category and the
 * categories in batch. The list reloads when a category or a dish is saved.
 */
public class ManageClassAty extends BaseAty {

    ManageClassAdapter adapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, ManageClassAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_manage_class);
        ((TextView) findViewById(R.id.tv_title)).setText("分类管理");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new ManageClassAdapter(new ArrayList<>());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // onCreat opens EditGoodsAty in new-dish mode with the row's category; onEdit opens
        // NewClassAty in edit mode for that category.
        adapter.setOnItemListener(new ManageClassAdapter.OnItemListener() {
            @Override
            public void onCreat(CategoryBean item) {
                EditGoodsAty.newInstance(getContext(), item, EditGoodsAty.TYPE_NEW);
            }

            @Override
            public void onEdit(CategoryBean item) {
                NewClassAty.newInstance(getContext(), item, NewClassAty.TYPE_EDIT);
            }
        });
        findViewById(R.id.btn_batch).setOnClickListener(v -> ManageClassBatchAty.newInstance(getContext()));
        // A new category opens NewClassAty with only the create mode and no category.
        findViewById(R.id.btn_commit).setOnClickListener(v -> NewClassAty.newInstance(getContext(), NewClassAty.TYPE_CREATE));
        loadData();
    }

    /**
     * EDIT_CLASS_SUC and NEW_DISHES both trigger a fresh fetch; every other event is ignored.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case EDIT_CLASS_SUC:
            case NEW_DISHES:
                loadData();
                break;
        }
    }

    private void loadData() {
        // No progress dialog is shown, so reloads triggered by events run quietly; a failure only
        // shows the message and keeps the current list.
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
}
