/*
 * Edits which of five fixed booking days, today through day four, a store accepts advance orders
 * for. initView builds the five unselected rows, loadData marks the saved days, and the save
 * button checks that the chosen days are consecutive before posting them. Days are exchanged with
 * the server as comma-separated indexes from 0 to 4, with "-1" sent when no day is chosen. A
 * successful save closes the screen.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.SetAppointmentOrderAdapter;
import com.welterix.adapter.SetAppointmentOrderAdapter.SetAppointmentOrderBean;
import com.welterix.base.BaseAty;
import com.welterix.bean.OrderInfoSetBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SetAppointmentOrderAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_right)
    TextView tvRight;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, SetAppointmentOrderAty.class));
    }

    SetAppointmentOrderAdapter adapter;

    /**
     * Row i stands for day i, so the row order set in initView is the index the server stores.
     */
    private List<SetAppointmentOrderBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_set_appointment_order);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    /**
     * Shows a progress dialog that onFinish closes; a failed fetch shows nothing and leaves all
     * rows unselected.
     */
    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_BOOKING_SET(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String message) {
                OrderInfoSetBean bean = GsonUtils.INSTANCE.getBean(response, OrderInfoSetBean.class);
                // typeValue holds saved indexes such as "1,2,3", and indexes outside 0 to 4 are
                // ignored. When it is empty, the rows stay unselected and setList is not called.
                if (!StringUtils.isEmpt(bean.getTypeValue())) {
                    String[] selTemp = bean.getTypeValue().split(",");
                    for (int i = 0; i < selTemp.length; i++) {
                        int sel = Integer.parseInt(selTemp[i]);
                        if (sel >= 0 && sel <= list.size() - 1) {
                            list.get(sel).setSel(true);
                        }
                    }
                    // The adapter was built on this same list, so setList here refreshes it with
                    // the updated flags.
                    adapter.setList(list);
                }
            }

            @Override
            public void Faill(String msg, String code) {

            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void initView() {
        tvTitle.setText("预订单设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        list.add(new SetAppointmentOrderBean("今天（第0天）", false));
        list.add(new SetAppointmentOrderBean("明天（第1天）", false));
        list.add(new SetAppointmentOrderBean("后天（第2天）", false));
        list.add(new SetAppointmentOrderBean("第三天", false));
        list.add(new SetAppointmentOrderBean("第四天", false));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SetAppointmentOrderAdapter(list);
        recycler.setAdapter(adapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A gap between chosen days blocks saving and shows a toast instead.
                if (couldCommit()) {
                    commit();
                } else {
                    ToastUtil.showMessage(getActivity(), "只连续选择，不可隔天选择！");
                }
                break;
        }
    }

    private void commit() {
        // Collects the index of each selected row in order; for example, rows 1 and 2 give "1,2".
        List<String> dayList = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isSel()) {
                dayList.add("" + i);
            }
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        // An empty selection is sent as "-1".
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.bookingSet(Constent.getStoreId(), dayList.size() <= 0 ? "-1" : StringUtils.list2Str(dayList, ",")), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String message) {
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


    // Selected days must form a single consecutive run: unselected days act as
    // separators, so more than one non-empty group means a gap.
    private boolean couldCommit() {
        String temp = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isSel()) {
                // With five rows every index is a single digit, so a run joins into a string like
                // "12". Example: selecting 0, 1 and 3 builds "01,3,", which splits into "01" and
                // "3", two groups, so the check fails. Selecting 1 and 2 builds ",12,,", which has
                // one group.
                temp += i;
            } else {
                temp += ",";
            }
        }


        String[] selTemp = temp.split(",");
        List<String> selList = new ArrayList<>();
        for (int i = 0; i < selTemp.length; i++) {
            if (!StringUtils.isEmpt(selTemp[i])) {
                selList.add(selTemp[i]);
            }
        }
        // No selection leaves only separators and so no groups, and it also passes.
        if (selList.size() <= 1) {
            return true;
        } else {
            return false;
        }
    }

}
