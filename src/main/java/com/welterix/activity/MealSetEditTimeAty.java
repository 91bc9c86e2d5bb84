/*
 * Edits the promised meal-preparation minutes for three periods: the 11:00-13:00 window, the
 * 17:00-19:00 window and the remaining ordinary time. The OutfoodSetBean passed in the intent
 * seeds three editor rows as text, and tapping a row opens a SelMealTimeDialog whose choice
 * rewrites that row's text. On commit, bodyEvent parses the row texts back into the bean's
 * morning, afternoon and other fields. commit then sends the bean to the server and, on success,
 * broadcasts it through EventBus and closes the screen.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.adapter.OrderSetStyleAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.OutfoodSetBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelMealTimeDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: MealSetEditTimeAty
 * @PackageName: com.welterix.activity
 * @Description: 管理出餐时间
 */
public class MealSetEditTimeAty extends BaseAty {
    /**
     * The bean travels as a Parcelable extra under "bean", the key onCreate reads it back with.
     */
    public static void newInstance(Activity context, OutfoodSetBean bean) {
        Intent intent = new Intent(context, MealSetEditTimeAty.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    OutfoodSetBean outfoodSetBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_meal_set_edit_time);
        ButterKnife.bind(this);
        // This must run before initAdapter, which reads the bean's three values. Starting the
        // screen without the extra leaves this null.
        outfoodSetBean = getIntent().getParcelableExtra("bean");
        initView();
        initAdapter();

    }

    private void initView() {
        tvTitle.setText("管理出餐时间");
    }

    OrderSetStyleAdapter mAdapter;

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // bodyEvent runs first so the request carries the minutes shown in the rows, not
                // the values the screen opened with.
                bodyEvent();
                commit();
                break;
        }
    }

    private void commit() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        GsonUtils.INSTANCE.gson.toJson(outfoodSetBean);
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.Put.FOOD_OF_TIME(Constent.getStoreId(), outfoodSetBean),
                new HttpConnection.NetWorkCall() {

                    @Override
                    public void OnResponse(String json, String msg) {
                        ToastUtil.showMessage(getContext(), "保存成功");

                        // Listeners receive the same bean instance that was just saved, with its
                        // updated minutes.
                        EventBusUtils.post(MyEvent.OUT_FOOD_SET.setData(outfoodSetBean));
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    // On failure the screen stays open with the edits intact, so the user can
                    // commit again.
                    @Override
                    public void Faill(String msg, String code) {
                        ToastUtil.showMessage(getActivity(), msg);
                    }
                });
    }

    /**
     * Row positions are fixed: 0 is morning, 1 is afternoon and 2 is other. A row text such as
     * "承诺出餐时间30分钟" has the prefix and the 分钟 suffix stripped to "30", which parses to 30. Any text
     * without 分钟, such as "尚未设置" or "暂不设置", stores 0. Whatever remains after stripping must be a
     * plain decimal number, otherwise Long.parseLong throws NumberFormatException.
     */
    private void bodyEvent() {
        if (!mAdapter.getData().get(0).getContent().contains("分钟")) {
            outfoodSetBean.setMorning(0L);
        } else {
            outfoodSetBean.setMorning(Long.parseLong(mAdapter.getData().get(0).getContent().replace("承诺出餐时间", "").replace("分钟", "")));
        }

        if (!mAdapter.getData().get(1).getContent().contains("分钟")) {
            outfoodSetBean.setAfternoon(0L);
        } else {
            outfoodSetBean.setAfternoon(Long.parseLong(mAdapter.getData().get(1).getContent().replace("承诺出餐时间", "").replace("分钟", "")));
        }

        if (!mAdapter.getData().get(2).getContent().contains("分钟")) {
            outfoodSetBean.setOther(0L);
        } else {
            outfoodSetBean.setOther(Long.parseLong(mAdapter.getData().get(2).getContent().replace("承诺出餐时间", "").replace("分钟", "")));
        }
    }

    /**
     * Backing rows shared by the adapter and the item click handler, which edits them in place.
     */
    List<OrderSetStyleAdapter.OrderSetStyleBean> list = new ArrayList<>();

    private void initAdapter() {
        // A stored 0 shows as "尚未设置". A value such as 45 becomes "承诺出餐时间45分钟", the exact form
        // bodyEvent parses back.
        list.add(new OrderSetStyleAdapter.OrderSetStyleBean(-1, outfoodSetBean.getMorning() == 0 ? "尚未设置" : ("承诺出餐时间" + outfoodSetBean.getMorning() + "分钟"), "11:00-13:00", "", "", "", false, OrderSetStyleAdapter.Style.EDITOR));
        list.add(new OrderSetStyleAdapter.OrderSetStyleBean(-1, outfoodSetBean.getAfternoon() == 0 ? "尚未设置" : ("承诺出餐时间" + outfoodSetBean.getAfternoon() + "分钟"), "17:00-19:00", "", "", "", false, OrderSetStyleAdapter.Style.EDITOR));
        list.add(new OrderSetStyleAdapter.OrderSetStyleBean(-1, outfoodSetBean.getOther() == 0 ? "尚未设置" : ("承诺出餐时间" + outfoodSetBean.getOther() + "分钟"), "普通时段（剩余时间为普通时段）", "", "", "", false, OrderSetStyleAdapter.Style.EDITOR));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new OrderSetStyleAdapter(list);
        recycler.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Dialog option 0 writes "暂不设置", which bodyEvent turns into 0. Any other option
                // appends its title to the prefix, so for the commit to parse it the title must be
                // digits followed by 分钟.
                new SelMealTimeDialog(getActivity()).show(Arrays.asList(Constent.MEAL_TIME_MENU), new SelMealTimeDialog.OnDialogListener() {
                    @Override
                    public void onDialog(int pos, String title) {
                        if (pos == 0) {
                            list.get(position).setContent("暂不设置");
                        } else {
                            list.get(position).setContent("承诺出餐时间" + title);

                        }
                        // Resubmitting the same edited list refreshes the rows on screen.
                        mAdapter.setList(list);
                    }
                });

            }
        });
    }
}
