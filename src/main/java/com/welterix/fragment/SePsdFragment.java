/*
 * Shows the store's audit status from Constent.getUserInfo() and, once that status is the approved
 * code, collects and submits a new password. injectFragment binds the views, paints the status
 * through initStatus and attaches the text watchers, and a NOTIFY_USER event repaints the status
 * later. Each password field has a clear icon and an eye icon, and the eye icon's on/off state is
 * kept in its own view tag. A commit click is routed by the current status: approved runs
 * couldCommit and then commit, and any other status steps back through onFragmentListener.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterix.R;
import com.welterix.activity.HomeAty;
import com.welterix.activity.SettleinEditorAty;
import com.welterix.base.BaseFragment;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.ClipUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the audit status of the store account and, once approved, lets the user set its password.
 * Use the {@link SePsdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SePsdFragment extends BaseFragment {
    @BindView(R.id.et_psd1)
    EditText etPsd1;
    @BindView(R.id.iv_psd1_x)
    ImageView ivPsd1X;
    @BindView(R.id.iv_psd1_watch)
    ImageView ivPsd1Watch;
    @BindView(R.id.et_psd2)
    EditText etPsd2;
    @BindView(R.id.iv_psd2_x)
    ImageView ivPsd2X;
    @BindView(R.id.iv_psd2_watch)
    ImageView ivPsd2Watch;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_suc)
    LinearLayout llSuc;
    /**
     * The three codes are compared against Constent.getUserInfo().getStatus() in initStatus,
     * onClick and couldCommit, so they must match the values that call returns.
     */
    private final int EXAMINEING = 0;//审核中
    private final int EXAMIN_SUC = 2;//审核成功
    private final int EXAMIN_FAIL = 1;//审核失败
    /**
     * Kept from ButterKnife.bind in injectFragment so that onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    /**
     * Supplied by the host through the setter below; onClick calls toPrevious on it whenever the
     * status is not approved.
     */
    SettleinEditorAty.OnFragmentListener onFragmentListener;

    public void setOnFragmentListener(SettleinEditorAty.OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    public SePsdFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SePsdFragment.
     */
    public static SePsdFragment newInstance() {
        // The Bundle is empty, so the fragment takes every input from Constent and the event bus
        // rather than from arguments.
        SePsdFragment fragment = new SePsdFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Subscribe
    public void OnEvent(MyEvent event) {
        // Only NOTIFY_USER is handled; it re-reads the status so the panel follows updated user
        // info, and every other event is ignored.
        switch (event) {
            case NOTIFY_USER: {
                initStatus(Constent.getUserInfo().getStatus());
                break;
            }
        }
    }

    @Override
    protected void injectFragment(View view) {
        // Binding has to come first, because initStatus and initView write to the bound fields,
        // which are still null before this call.
        unbinder = ButterKnife.bind(this, view);
        initStatus(Constent.getUserInfo().getStatus());
        initView();
    }

    private void initStatus(int status) {
        // Each case sets the icon, title, tip text and colour, the visibility of the account panel
        // and the commit button's label and background. A status outside 0, 1 and 2 matches no
        // case and leaves the views as they were.
        switch (status) {
            case EXAMINEING: {
                ivStatus.setImageResource(R.mipmap.ic_examining);
                tvStatus.setText("审核中");
                tvStatusTips.setText("您的申请正在审核中，请您你耐心等待\n审核时间：1-3日");
                // The colour is an opaque ARGB int, and each case passes its own.
                tvStatusTips.setTextColor(0xffffb71c);
                llSuc.setVisibility(View.GONE);
                btnCommit.setText("上一步");
                btnCommit.setBackgroundResource(R.drawable.s_c_ffb71c_5);
                break;
            }
            case EXAMIN_SUC: {
                ivStatus.setImageResource(R.mipmap.ic_handle_suc);
                tvStatus.setText("审核已通过");
                tvStatusTips.setText("恭喜您，您的账号审核已通过");
                tvStatusTips.setTextColor(0xff37baa0);
                // The account panel, holding the account text and the copy icon, is shown only in
                // the approved state.
                llSuc.setVisibility(View.VISIBLE);
                btnCommit.setText("提交");
                btnCommit.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
                tvAccount.setText(Constent.getUserInfo().getAccount());
                break;
            }
            case EXAMIN_FAIL: {
                ivStatus.setImageResource(R.mipmap.ic_examine_fail);
                tvStatus.setText("审核失败");
                // The failure reason from getAuditDes is appended after a line break in the tip
                // text.
                tvStatusTips.setText("您的审核提交已经失败\n失败原因："+ Constent.getUserInfo().getAuditDes());
                tvStatusTips.setTextColor(0xffff6764);
                llSuc.setVisibility(View.GONE);
                btnCommit.setText("上一步");
                btnCommit.setBackgroundResource(R.drawable.s_c_ffb71c_5);
                break;
            }

        }
    }

    private void initView() {
        etXevent(etPsd1, ivPsd1X, ivPsd1Watch);
        etXevent(etPsd2, ivPsd2X, ivPsd2Watch);
    }

    /**
     * Used for both password rows: whenever the field's text changes, the row's icons and the
     * commit button's background are refreshed.
     */
    private void etXevent(EditText etPsd, ImageView ivX, ImageView ivWatch) {
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text in the field, its clear and eye icons are shown, and when it is empty
                // they are hidden; clearing through the x icon reaches this branch because
                // setText("") fires the watcher.
                if (etPsd.getText().toString().length() > 0) {
                    ivX.setVisibility(View.VISIBLE);
                    ivWatch.setVisibility(View.VISIBLE);
                } else {
                    ivX.setVisibility(View.GONE);
                    ivWatch.setVisibility(View.GONE);
                }
                // Only the background changes here, to the solid style when both fields have text
                // and to the faded style otherwise; the click itself is still handled in onClick.
                if (commitBtnEnable()) {
                    btnCommit.setBackgroundResource(R.drawable.s_c_37baa0_5);
                } else {
                    btnCommit.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_se_psd;
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Opting in matters because OnEvent is an EventBus @Subscribe handler, and it receives
        // events only while the fragment is registered.
        return true;
    }

    @OnClick({R.id.iv_psd1_watch, R.id.iv_psd1_x, R.id.iv_psd2_watch, R.id.iv_psd2_x, R.id.btn_commit, R.id.iv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_psd1_x: {
                etPsd1.setText("");
                break;
            }
            case R.id.iv_psd1_watch: {
                // The tag is flipped before padWatchEvent reads it. On the first tap the tag is
                // null, so getWatchState gives false, the tag becomes true, and the field switches
                // to visible text.
                ivPsd1Watch.setTag(!getWatchState(ivPsd1Watch));
                padWatchEvent(ivPsd1Watch, etPsd1);
                break;
            }
            case R.id.iv_psd2_x: {
                etPsd2.setText("");
                break;
            }
            case R.id.iv_psd2_watch: {
                ivPsd2Watch.setTag(!getWatchState(ivPsd2Watch));
                padWatchEvent(ivPsd2Watch, etPsd2);
                break;
            }
            case R.id.btn_commit: {
                // On approval the button submits after validation, with couldCommit's message
                // shown as a toast when it is not empty; otherwise the same button serves as a
                // back step.
                if (Constent.getUserInfo().getStatus() == EXAMIN_SUC) {
                    if (couldCommit().equals("")) {
                        commit();
                    } else {
                        ToastUtil.showMessage(getActivity(), couldCommit());
                    }
                } else {
                    onFragmentListener.toPrevious();
                }
                break;
            }
            case R.id.iv_copy: {
                // Copies the account text that initStatus set in the approved case.
                ClipUtils.copy(getActivity(), tvAccount.getText().toString());
                ToastUtil.showMessage(getActivity(), "已复制到剪切板！");
                break;
            }
        }
    }

    /**
     * Shows a progress dialog and posts the store id with the first field's text; couldCommit has
     * already required the second field to match it. On a response the home screen opens and this
     * activity finishes, a failure shows the server's message, and onFinish closes the dialog.
     */
    private void commit() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.setPassword(Constent.getUserInfo().getStoreId(), etPsd1.getText().toString()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String jsonData, String msg) {
                HomeAty.newInstance(getActivity());
                getActivity().finish();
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
     * True only when both fields have at least one character; it does not compare them.
     */
    private Boolean commitBtnEnable() {
        if (etPsd1.getText().toString().length() > 0 && etPsd2.getText().toString().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    //判断是否能够提交
    private String couldCommit() {
        if (Constent.getUserInfo().getStatus() == EXAMIN_SUC) {
            if (etPsd1.getText().toString().length() <= 0) {
                return "请输入密码！";
            }
            if (!etPsd2.getText().toString().equals(etPsd1.getText().toString())) {
                return "两次密码不相同！";
            }
        }
        return "";
    }

    private void padWatchEvent(ImageView eyeIV, EditText passEdt) {
        // A true state switches the field to visible-password input with the ic_watch_nor icon,
        // and false switches it back to masked input with ic_watch_sel.
        if (getWatchState(eyeIV)) {
            passEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eyeIV.setImageResource(R.mipmap.ic_watch_nor);
        } else {
            eyeIV.setImageResource(R.mipmap.ic_watch_sel);
            passEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public boolean getWatchState(ImageView eyeIV) {
        // A null tag means the eye icon has never been tapped and counts as hidden; otherwise the
        // tag holds the Boolean that onClick stored.
        if (eyeIV.getTag() == null) {
            return false;
        }
        return (boolean) eyeIV.getTag();
    }

}
