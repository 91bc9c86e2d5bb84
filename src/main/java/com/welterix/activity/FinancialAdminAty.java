/*
 * Shows a store's finance summary and a list of order bills, and sends taps on to the bank card,
 * balance flow, all-orders, withdrawal and pay-password screens. On create and on each swipe
 * refresh, loadData fetches the summary into bean and loadEvent copies it into the text views,
 * while loadList fills the adapter. The field isSetPsd caches whether a pay password exists. It
 * starts unknown, is filled by loadisSetPay on the first cash-out tap and is set by the
 * pay-password change event, so later taps skip the query.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.OrderStatisticsAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.FinancialAdminBean;
import com.welterix.bean.OrderStatisticsBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TipsDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialAdminAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.tv_yesterday_price)
    TextView tvYesterdayPrice;
    @BindView(R.id.btn_cash_out)
    Button btnCashOut;
    @BindView(R.id.ll_bank_card_admin)
    LinearLayout llBankCardAdmin;
    @BindView(R.id.ll_balance_flow)
    LinearLayout llBalanceFlow;
    @BindView(R.id.tv_wait_price)
    TextView tvWaitPrice;
    @BindView(R.id.tv_today_order_count)
    TextView tvTodayOrderCount;
    @BindView(R.id.ll_to_all_order)
    LinearLayout llToAllOrder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_today_count)
    TextView tvTodayCount;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Latest summary; stays null until the first successful loadData response, and the
     * balance-flow click checks for that before opening its screen.
     */
    FinancialAdminBean bean;
    View emptView;
    OrderStatisticsAdapter adapter;
    /**
     * Three-state pay password flag: -1 not yet asked, 0 not set, 1 set. Example: a first cash-out
     * tap with -1 queries the server; if the answer is not set, the flag becomes 0 and the dialog
     * appears, and a second tap shows the dialog again without a request.
     */
    int isSetPsd = -1;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, FinancialAdminAty.class);
        context.startActivity(intent);

    }

    /*通知消息*/
    @Override

    @Subscribe
    public void onEvent(MyEvent event) {
        // Only these events matter; any other value passes through the switch with no effect.
        // Account and card changes alter what the summary shows, so it is fetched again without
        // the progress dialog.
        switch (event) {
            case NOTIFY_WITHDRAWAL_ACCOUNT:
            case NOTOFY_BANK_CARD:
                loadData(false);
                break;
            case CHANGE_PAY_PSD:
                // A changed pay password means one now exists, so the next cash-out tap goes
                // straight to withdrawal with no query.
                isSetPsd = 1;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_financial_admin);
        ButterKnife.bind(this);
        initView();
        loadData(true);
        loadList();
    }

    private void loadList() {
        // Fetches order bills for the current store with fixed arguments and hands the parsed list
        // to the adapter; a failure leaves the list as it was and shows nothing to the user.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.getOrderBillByStoreId(Constent.getStoreId(), "", 1, 10), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String Response, String msg) {
                List<OrderStatisticsBean> beans = GsonUtils.INSTANCE.getBeanList(Response,OrderStatisticsBean.class);
                adapter.setList(beans);
            }

            @Override
            public void Faill(String Message, String errorCode) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The progress dialog appears only when showProgressBar is true, which is the first load from
     * onCreate; refreshes rely on the swipe indicator instead.
     */
    private void loadData(boolean showProgressBar) {
        if (showProgressBar) {
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_FINANCEBY_STOREID(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String Response, String msg) {
                bean = GsonUtils.INSTANCE.getBean(Response, FinancialAdminBean.class);
                loadEvent();
            }

            // Runs after success and failure alike, so both the dialog and the swipe spinner are
            // cleared whichever one started the request; loadList's onFinish does not touch the
            // spinner.
            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
                swipe.setRefreshing(false);
            }

            @Override
            public void Faill(String Message, String errorCode) {
                ToastUtil.showMessage(getActivity(), Message);
            }
        });
    }

    /**
     * Copies the summary into the views: the pending amount gets a currency prefix and today's
     * order count a unit suffix, while the balance and yesterday's figure go through toString.
     */
    private void loadEvent() {
        tvBalancePrice.setText(bean.getBalanceMoney().toString());
        tvYesterdayPrice.setText(bean.getYesterday().toString());
        tvCardNum.setText(bean.getBindingPrompt());
        tvWaitPrice.setText("￥ "+bean.getUnpaidAmount());
        tvTodayCount.setText(bean.getTodayOrderNumber()+"单");
    }

    private void initView() {
        tvTitle.setText("财务管理");
        // Inflated with no parent and then registered as the adapter's empty view.
        emptView = LayoutInflater.from(getContext()).inflate(R.layout.empt_order_statistics, null);
        adapter = new OrderStatisticsAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEmptyView(emptView);
        // A pull runs both requests again without the progress dialog; the spinner is stopped in
        // loadData's onFinish.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            loadData(false);
            loadList();
        });
    }

    /**
     * Asks the server whether a pay password is set, caches the answer in isSetPsd and acts on it
     * at once, so the user's first cash-out tap still ends in the dialog or on the withdrawal
     * screen. A response without an isSet boolean only prints the exception and leaves the flag at
     * -1.
     */
    private void loadisSetPay() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_PAY_PASSWOD(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String Response, String msg) {
                try {
                    JSONObject object = new JSONObject(Response);
                    isSetPsd = object.getBoolean("isSet") ? 1 : 0;
                    if (isSetPsd == 0) {
                        tipsToSetPayPsd();
                    } else {
                        WithdrawalAty.newInstance(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String Message, String errorCode) {
                ToastUtil.showMessage(getActivity(), Message);
            }
        });
    }

    @OnClick({R.id.ll_bank_card_admin, R.id.ll_balance_flow, R.id.ll_to_all_order, R.id.iv_back, R.id.btn_cash_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_card_admin:
                WithdrawalAdminAty.newInstance(getActivity());
                break;
            // Balance flow opens only after a summary has loaded and its binding prompt differs
            // from the fixed not-bound text; before the first response arrives, the toast shows
            // instead.
            case R.id.ll_balance_flow:
                //先判断是否绑定三方账号
                if (bean != null && !bean.getBindingPrompt().equals("未绑定第三方账号")) {
                    BalanceFlowAty.newInstance(getContext());
                } else {
                    ToastUtil.showMessage(getActivity(), "请绑定第三方账号！");
                }
                break;
            case R.id.ll_to_all_order:
                OrderStatisticsAty.newInstance(getContext());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cash_out:
                if (isSetPsd == -1) {
                    loadisSetPay();
                } else if (isSetPsd == 0) {
                    //去设置支付密码
                    tipsToSetPayPsd();
                } else {
                    //提现
                    WithdrawalAty.newInstance(getActivity());
                }
                break;
        }
    }

    /**
     * Only the confirm action opens the pay-password editor, with mode argument 0; isSetPsd stays
     * unchanged until the change event arrives.
     */
    public void tipsToSetPayPsd() {
        new TipsDialog(getActivity()).show("请先设置支付密码！", new TipsDialog.OnDialogListener() {
            @Override
            public void onSure() {
                EditPayPsdAty.newInstance(getActivity(), 0);
            }
        });
    }


}
