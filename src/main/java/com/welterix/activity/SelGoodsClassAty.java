/*
 * Lists the store's goods categories so one can be picked, and reports the pick when the screen
 * closes. onCreate builds the header and empty view, attaches an empty adapter, then fetches the
 * category list. The response fills the adapter and marks the entry whose id matches the selId
 * passed in. Adding opens NewClassAty in create mode, from either the header button or the empty
 * view, and an EDIT_CLASS_SUC event triggers a fresh fetch. onDestroy posts SEL_GOODS_CLASS
 * carrying the selected category.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.SelGoodsClassAdapter;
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
import com.welterix.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelGoodsClassAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Shown by the adapter while it has no rows. It is built in initView, so initView must run
     * before initAdapter.
     */
    View emptView;

    /**
     * selId may be null or empty, in which case loadData preselects no row.
     */
    public static void newInstance(Context context, String selId) {
        Intent intent = new Intent(context, SelGoodsClassAty.class);
        intent.putExtra("selId", selId);
        context.startActivity(intent);
    }

    String selId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sel_goods_class);
        ButterKnife.bind(this);
        selId = getIntent().getStringExtra("selId");
        initView();
        initAdapter();
        loadData();
    }

    /**
     * Events other than EDIT_CLASS_SUC are ignored; a successful category edit reloads the whole
     * list.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case EDIT_CLASS_SUC:
                loadData();
                break;
        }
    }

    private void loadData() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_CATEGORY_LIST(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String message) {
                // The parsed response replaces both list and the adapter's rows on every load,
                // including reloads after an edit.
                list = GsonUtils.INSTANCE.getBeanList(response, CategoryBean.class);
                adapter.setList(list);
                tvRight.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                // Only the first category whose id equals selId is selected; if none matches,
                // setSelPosition is not called. Example: selId "7" with ids ["3","7","9"] selects
                // position 1.
                if (!StringUtils.isEmpt(selId)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (selId.equals(list.get(i).getCategoryId())) {
                            adapter.setSelPosition(i);
                            break;
                        }
                    }
                }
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
     * Null until the first response; after that it holds the same rows the adapter shows.
     */
    List<CategoryBean> list;

    SelGoodsClassAdapter adapter;

    /**
     * Runs before loadData, so list is still null here. The adapter starts empty, showing emptView
     * until the first response arrives; OnResponse shows tvRight once the list has categories.
     */
    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getcontext()));
        adapter = new SelGoodsClassAdapter(list);
        recycler.setAdapter(adapter);
        if (list != null && list.size() > 0) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        adapter.setEmptyView(emptView);
    }


    @Override
    protected void onDestroy() {
        // The choice goes back through EventBus rather than an activity result, and nothing is
        // posted when the list is empty. The data rides on the SEL_GOODS_CLASS constant via
        // setData.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            EventBusUtils.post(MyEvent.SEL_GOODS_CLASS
                    .setData(adapter.getData().get(adapter.getSelPosition())));
        }
        super.onDestroy();
    }

    private void initView() {
        tvTitle.setText("所属分类");
        tvRight.setText("添加");
        emptView = LayoutInflater.from(getContext()).inflate(R.layout.empt_goods_class, null);
        emptView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAdd();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                toAdd();
                break;
        }
    }

    /**
     * Opens the creation screen; this screen refetches only when an EDIT_CLASS_SUC event arrives.
     */
    private void toAdd() {
        NewClassAty.newInstance(getContext(), NewClassAty.TYPE_CREATE);
    }


}
