/*
 * Shows a two-row settings list for the store: row 0 is an automatic order-acceptance switch, and
 * row 1 opens the booking settings screen. onCreate loads the switch's stored state from the
 * server. Flipping the switch calls autoOrder, which posts the new value at once and sets the row
 * back if the post fails. Both requests show a progress dialog that their onFinish closes. The
 * code always addresses the switch as list index 0, so that row must stay first.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.OrderSetStyleAdapter;
import com.welterix.adapter.OrderSetStyleAdapter.OrderSetStyleBean;
import com.welterix.adapter.OrderSetStyleAdapter.Style;
import com.welterix.base.BaseAty;
import com.welterix.bean.OrderInfoSetBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Order settings: the auto-accept switch, saved as soon as it is flipped, and the entry to the
 * booking days.
 */
public class OrderSetAty extends BaseAty {

    /**
     * Draws list, which is changed in place; a single row is then redrawn with notifyItemChanged.
     */
    private OrderSetStyleAdapter adapter;
    private final List<OrderSetStyleBean> list = new ArrayList<>();

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, OrderSetAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_set);
        ((TextView) findViewById(R.id.tv_title)).setText("订单设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // autoOrder is handed over as this row's callback and receives the switch's boolean state.
        list.add(new OrderSetStyleBean(-1, "自动接单", "", "开启后，新订单将自动接单", "", "", false, Style.SWITCH, this::autoOrder));
        list.add(new OrderSetStyleBean(-1, "预订单设置", "", "", "去设置", "", false, Style.TODO));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderSetStyleAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (list.get(position).getStyle() == Style.TODO) {
                SetAppointmentOrderAty.newInstance(getActivity());
            }
        });
        recycler.setAdapter(adapter);
        loadAutoOrder();
    }

    private void loadAutoOrder() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_AUTOORDER(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                OrderInfoSetBean bean = GsonUtils.INSTANCE.getBean(data, OrderInfoSetBean.class);
                // typeValue "1" means on; any other value, null included, leaves the switch off,
                // because equals is called on the literal.
                list.get(0).setChecked("1".equals(bean.getTypeValue()));
                adapter.notifyItemChanged(0);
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

    private void autoOrder(boolean isCheck) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The state is sent as "1" or "0", the same encoding that loadAutoOrder reads back.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.autoOrder(Constent.getStoreId(), isCheck ? "1" : "0"), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
                // Not saved: the switch goes back to the stored state.
                list.get(0).setChecked(!isCheck);
                // Redraws only the switch row so that it shows the restored state.
                adapter.notifyItemChanged(0);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
