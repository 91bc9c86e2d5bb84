/*
 * Shows a balance-withdrawal screen: on creation it fetches which withdrawal accounts are bound
 * and builds a two-entry list of ways, with the 支付宝 way at index 0 and the 微信 way at index 1. For
 * the selected way it either fetches and shows that account's balance and account text, or shows
 * the unbound hint tvNorBank. selId indexes listBindWay and is read by every later step, and
 * picking in the way dialog changes it and reruns the same flow. Commit checks the amount, then
 * asks for a password through InputPsdDialog, whose commit posts the withdrawal for the selected
 * way. A NOTIFY_WITHDRAWAL_ACCOUNT event reloads the bound accounts.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.adapter.SelWithdrawalWayAdapter;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.InputPsdDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelBankCardDialog;
import com.welterix.dialog.SelWithdrawalWayDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.rl_way)
    RelativeLayout rlWay;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rl_sel_bank)
    LinearLayout rlSelBank;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_nor_bank)
    TextView tvNorBank;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_withdrawal_all)
    Button btnWithdrawalAll;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_way)
    TextView tvWay;

    /**
     * Numeric copy of accountBalance, set by BalanceInfoLater; "withdraw all" writes it back as
     * text, so 100 becomes "100.0".
     */
    double dBalance = 0;

    /**
     * Replaced by a new list in accountBindInfoEvent; it stays empty until the bind info has
     * loaded, which is why the click handlers and couldCommit test isEmpty before indexing it.
     */
    List<SelWithdrawalWayAdapter.WithdrawalWayBean> listBindWay = new ArrayList<>();

    /**
     * Ids from the bind response; a way counts as bound only when its id is not empty per
     * StringUtils.isEmpt.
     */
    String alipayId = "";
    String wechatId = "";
    /**
     * Index into listBindWay for the chosen way; 0 selects the 支付宝 entry at startup.
     */
    int selId = 0;
    /**
     * Balance and account text from the balance response or from the bank-card dialog's sure
     * callback; both are shown by BalanceInfoLater.
     */
    String accountBalance;
    String account;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WithdrawalAty.class);
        context.startActivity(intent);
    }

    /**
     * Reloads the bind info when another screen posts NOTIFY_WITHDRAWAL_ACCOUNT; every other event
     * is ignored.
     */
    @Subscribe
    @Override
    public void onEvent(MyEvent e) {
        switch (e) {
            case NOTIFY_WITHDRAWAL_ACCOUNT:
                loadAccountBind();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdrawal);
        ButterKnife.bind(this);
        // inputDialogListener is already set here, because instance field initializers run when
        // the activity is constructed, before onCreate.
        inputPsdDialog = new InputPsdDialog(getActivity(), inputDialogListener);
        initView();
        loadAccountBind();
    }

    /**
     * Shows the progress dialog, GETs the bind info for the store and hands both ids on; if a key
     * is missing, getString throws JSONException, which is only printed, so the list keeps its
     * previous content. onFinish closes the progress dialog.
     */
    private void loadAccountBind() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.BIND_ACCOUNTINFO(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    alipayId = jsonObject.getString("alipay");
                    wechatId = jsonObject.getString("weChat");
                    accountBindInfoEvent(alipayId, wechatId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * After the rebuild, the way label and the account area follow the current selId, so a reload
     * keeps the user's choice.
     */
    private void accountBindInfoEvent(String alipayId, String wechatId) {
        listBindWay = new ArrayList<>();
        listBindWay.add(new SelWithdrawalWayAdapter.WithdrawalWayBean(R.mipmap.ic_alipay, "使用支付宝提现", "1个工作日内到账", "支付宝", !StringUtils.isEmpt(alipayId)));
        listBindWay.add(new SelWithdrawalWayAdapter.WithdrawalWayBean(R.mipmap.ic_flow_income, "使用微信提现", "1个工作日内到账", "微信", !StringUtils.isEmpt(wechatId)));
        SelWithdrawalWayAdapter.WithdrawalWayBean bean = listBindWay.get(selId);
        tvWay.setText(bean.getType());
        selAcountEvent();
    }

    /**
     * For a bound way this shows the balance rows and loads the balance from the URL that matches
     * the type text; otherwise it hides them and shows tvNorBank. onClick and couldCommit later
     * read tvNorBank's visibility as the "selected way is unbound" flag.
     */
    private void selAcountEvent() {
        SelWithdrawalWayAdapter.WithdrawalWayBean bean = listBindWay.get(selId);
        if (bean.isBind()) {
            tvBalance.setVisibility(View.VISIBLE);
            rlSelBank.setVisibility(View.VISIBLE);
            tvArrivalTime.setVisibility(View.VISIBLE);

            tvNorBank.setVisibility(View.GONE);
            String urlStr = bean.getType().equals("支付宝") ? NetAdapter.Get.ALIPAY_ACCOUNT_BALANCE(Constent.getStoreId()) : bean.getType().equals("微信") ? NetAdapter.Get.WECHAT_ACCOUNT_BALANCE(Constent.getStoreId()) : "";
            loadBalance(urlStr);

        } else {
            tvBalance.setVisibility(View.GONE);
            rlSelBank.setVisibility(View.GONE);
            tvArrivalTime.setVisibility(View.GONE);
            tvNorBank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike loadAccountBind, no progress dialog is shown here, so onFinish has nothing to close.
     */
    private void loadBalance(String urlStr) {
        HttpConnection.getInstance().Get(getActivity(), urlStr, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    accountBalance = jsonObject.getString("accountBalance");
                    account = jsonObject.getString("account");
                    BalanceInfoLater();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    /**
     * Also fills the amount field with the whole balance; accountBalance must be numeric text, so
     * "250.50" gives dBalance 250.5.
     */
    private void BalanceInfoLater() {
        tvBalance.setText(accountBalance);
        tvBank.setText(account);
        etMoney.setText(accountBalance);
        dBalance = Double.parseDouble(accountBalance);

        SelWithdrawalWayAdapter.WithdrawalWayBean bean = listBindWay.get(selId);
        ivBank.setImageResource(bean.getImgId());
    }

    /**
     * The account row starts visible and the hint hidden; selAcountEvent sets the real state once
     * the bind info arrives.
     */
    private void initView() {
        tvTitle.setText("余额提现");
        tvNorBank.setVisibility(View.GONE);
        rlSelBank.setVisibility(View.VISIBLE);
        btnCommit.setText("提现");
    }

    @OnClick({R.id.iv_back, R.id.iv_history, R.id.rl_way, R.id.btn_withdrawal_all, R.id.rl_bank, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_history:
                WithdrawalHistoryAty.newInstance(getActivity());
                break;
            case R.id.rl_way:
                // Until the accounts are loaded (or when loading failed) there is nothing to choose.
                if (listBindWay.isEmpty()) break;
                new SelWithdrawalWayDialog(getActivity()).show(listBindWay, onWithdrawalWayListener);
                break;
            case R.id.btn_withdrawal_all:
                etMoney.setText("" + dBalance);
                break;
            case R.id.rl_bank:
                if (listBindWay.isEmpty()) break;
                selBankCardDialog = new SelBankCardDialog(getActivity());
                // An unbound way gets the dialog with only its icon; a bound way also gets the
                // current balance and account.
                if (tvNorBank.getVisibility() == View.VISIBLE) {
                    selBankCardDialog.show(listBindWay.get(selId).getImgId(), onSelBankDialogListener);
                } else {
                    selBankCardDialog.show(listBindWay.get(selId).getImgId(), accountBalance, account, onSelBankDialogListener);
                }
                break;
            case R.id.btn_commit:
                if (couldCommit()) {
                    // The password dialog receives the amount text exactly as typed.
                    inputPsdDialog.show(etMoney.getText().toString());
                }
                break;
        }
    }

    /**
     * 是否能够提现
     */
    private boolean couldCommit() {
        // Checks run in this order: loaded and bound account, non-empty amount, positive amount.
        // Text that is no number, such as "." or "1.2.3", counts as 0 and, like "0.00", is rejected.
        double money;
        try {
            money = Double.parseDouble(etMoney.getText().toString());
        } catch (NumberFormatException e) {
            money = 0;
        }
        // A visible tvNorBank means the selected way has no bound account.
        if (listBindWay.isEmpty() || tvNorBank.getVisibility() == View.VISIBLE) {
            ToastUtil.showMessage(getActivity(), "请选择银行卡！");
            return false;
        } else if (StringUtils.isEmpt(etMoney.getText().toString())) {
            ToastUtil.showMessage(getActivity(), "当前没有提现金额！");
            return false;
        } else if (money <= 0) {
            ToastUtil.showMessage(getActivity(), "当前没有提现金额！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Choosing a way stores its index and reruns selAcountEvent, so the balance and account are
     * reloaded for the new way.
     */
    SelWithdrawalWayDialog.OnDialogListener onWithdrawalWayListener = new SelWithdrawalWayDialog.OnDialogListener() {
        @Override
        public void onDialogSel(int nSel) {
            selId = nSel;
            tvWay.setText(listBindWay.get(selId).getType());
            selAcountEvent();
        }
    };

    SelBankCardDialog selBankCardDialog;
    /**
     * onAddBank closes the dialog and opens the account admin screen; sure replaces balance and
     * account with the dialog's values and refreshes the display, which also resets the amount
     * field.
     */
    SelBankCardDialog.OnDialogListener onSelBankDialogListener = new SelBankCardDialog.OnDialogListener() {
        @Override
        public void onAddBank() {
            selBankCardDialog.dismiss();
            WithdrawalAdminAty.newInstance(getActivity());
        }

        @Override
        public void sure(String accountBalance, String account) {
            WithdrawalAty.this.accountBalance = accountBalance;
            WithdrawalAty.this.account = account;
            BalanceInfoLater();
        }
    };

    InputPsdDialog inputPsdDialog;
    /**
     * onForget asks the server whether a pay password is set before opening the edit screen;
     * onCommit hands the entered password to withdraw.
     */
    InputPsdDialog.OnDialogListener inputDialogListener = new InputPsdDialog.OnDialogListener() {

        @Override
        public void onForget() {
            loadisSetPay();
        }

        @Override
        public void onCommit(String sPsW) {
            withdraw(sPsW);
        }
    };

    /**
     * Builds the POST for the selected type with the raw amount text. On success it opens the
     * progress screen with the returned withdrawId, posts NOTOFY_BANK_CARD and finishes. A failure
     * message is shown inside the password dialog, so the user can retry there.
     */
    private void withdraw(String sPsw) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        Request request = listBindWay.get(selId).getType().equals("支付宝") ? NetAdapter.Post.alipayWithdraw(Constent.getStoreId(), sPsw, etMoney.getText().toString()) : (listBindWay.get(selId).getType().equals("微信") ? NetAdapter.Post.weChatWithdraw(Constent.getStoreId(), sPsw, etMoney.getText().toString()) : null);
        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sWithdrawcashId = jsonObject.getString("withdrawId");
                    WithdrawalProgressAty.newInstance(getContext(), sWithdrawcashId);
                    EventBusUtils.post(MyEvent.NOTOFY_BANK_CARD);
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                inputPsdDialog.showError(msg);
            }
        });
    }

    private void loadisSetPay() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_PAY_PASSWOD(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean isSet = jsonObject.getBoolean("isSet");
                    // EditPayPsdAty receives 1 when a pay password is already set and 0 when none
                    // is.
                    EditPayPsdAty.newInstance(getActivity(), isSet ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

}
