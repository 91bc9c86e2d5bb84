/*
 * Shows a dialog for picking the withdrawal account, with either one prefilled account row or an
 * empty list, and reports the user's choice through OnDialogListener. The show overloads store the
 * listener, balance, account name and icon, and build the row list before calling show(). initView
 * reads those fields to fill the header icon, the operation label and the adapter. notifyChange
 * later swaps in a new account row, but only while the dialog is visible. The add and commit
 * buttons dismiss the dialog and then call the listener.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welterix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class SelBankCardDialog extends BaseDialog {
    TextView tvOperation;
    TextView tvTitle;
    ImageView ivAcountType;
    ImageView ivX;
    RecyclerView recycler;
    RelativeLayout rlAddBank;
    Button btnCommit;
    /**
     * Holds at most one row: empty when opened through show(imgId, listener), one row with the
     * account name when opened with account details or after notifyChange.
     */
    List<SelBankCardDiaAdapter.selBean> list = new ArrayList<>();
    SelBankCardDiaAdapter adapter;
    OnDialogListener onDialogListener;
    /**
     * Passed back unchanged to sure on commit; stays null after the two-argument show unless
     * notifyChange sets it.
     */
    String accountBalance, account;
    /**
     * Drawable resource id used both for the header icon and for the account row's icon.
     */
    int imgId;

    public SelBankCardDialog(Context context) {
        super(context);
    }

    /**
     * Sets every field before show(), because initView reads list and imgId when it builds the
     * adapter and the header icon.
     */
    public void show(int imgId, String accountBalance, String accountName, OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        this.accountBalance = accountBalance;
        this.account = accountName;
        this.imgId = imgId;
        list = new ArrayList<>();
        list.add(new SelBankCardDiaAdapter.selBean(imgId, accountName, "一个工作日内到账"));
        show();
    }

    /**
     * Leaves the list empty, so the adapter shows its empty layout; accountBalance and account
     * keep whatever values they held before.
     */
    public void show(int imgId, OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        list = new ArrayList<>();
        this.imgId = imgId;
        show();
    }

    /**
     * Does nothing while the dialog is hidden; it reuses the imgId from the last show call and
     * needs the adapter that initView creates.
     */
    public void notifyChange(String accountBalance, String accountName) {
        if (isShowing()) {
            this.accountBalance = accountBalance;
            this.account = accountName;
            list = new ArrayList<>();
            list.add(new SelBankCardDiaAdapter.selBean(imgId, accountName, "一个工作日内到账"));
            // The adapter does not see the field reassignment above, so the new list has to be
            // handed to it here.
            adapter.setList(list);
            if (list.size() <= 0) {
                tvOperation.setText("添加提现账号");
            } else {
                tvOperation.setText("换新账号提现");
            }
        }
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivX = findViewById(R.id.iv_x);
        recycler = findViewById(R.id.recycler);
        rlAddBank = findViewById(R.id.rl_add_bank);
        btnCommit = findViewById(R.id.btn_commit);
        tvOperation = findViewById(R.id.tv_operation);
        ivAcountType = findViewById(R.id.iv_acount_type);
        rlAddBank.setOnClickListener(this);
        ivX.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvTitle.setText("选择到账账号");
        btnCommit.setText("提交");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes whatever list object the field holds at this moment, one row or none
        // depending on which show overload ran.
        adapter = new SelBankCardDiaAdapter(list);
        if (list.size() <= 0) {
            tvOperation.setText("添加账号提现");
        } else {
            tvOperation.setText("换新账号提现");
        }
        recycler.setAdapter(adapter);
        // This layout appears when the list has no rows, as after show(imgId, listener).
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empt_sel_bank_card_dia, null));
        ivAcountType.setImageResource(imgId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_sel_bank_card;
    }

    @OnClick({R.id.iv_x, R.id.rl_add_bank, R.id.btn_commit})
    @Override
    public void onClick(View v) {
        // Each branch dismisses first and then calls the listener; the add and commit branches
        // need a listener passed to show.
        switch (v.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.rl_add_bank:
                dismiss();
                onDialogListener.onAddBank();
                break;
            case R.id.btn_commit:
                dismiss();
                onDialogListener.sure(accountBalance, account);
                break;
        }
    }

    /**
     * Callback for the two outcomes that close the dialog: confirming the current account, or
     * asking to add a new one.
     */
    public interface OnDialogListener {
        /**
         * 提现账号确认
         */
        void sure(String accountBalance, String account);

        /**
         * 添加银行卡
         */
        void onAddBank();
    }
}
