/*
 * Lets a user set a new password after verification. The phone, token and code arrive as Intent
 * extras and are sent with the typed password and the store id in a password-change request. A
 * text watcher shows the clear and show/hide icons only while the field has text, and swaps the
 * submit button background depending on whether couldCommit returns a hint. couldCommit is the
 * only length check, used both for that styling and to block submission. On success the code calls
 * ActivityStashManager.finishAllExceptActivity with HandleSucAty, then opens HandleSucAty in
 * RESET_PSD mode.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.ActivityStashManager;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;

public class ChangePsdAty extends BaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_psd_x)
    ImageView ivPsdX;
    @BindView(R.id.iv_psd_watch)
    ImageView ivPsdWatch;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Copied from the launch extras in initView and passed unchanged to the request; newInstance
     * writes them under the same keys.
     */
    String phone;
    String token;
    String code;

    public static void newInstance(Activity context,String phone,String token,String code){
        Intent intent=new Intent(context,ChangePsdAty.class);
        intent.putExtra("phone",phone);
        intent.putExtra("token",token);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_reset_psd);
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        phone=getIntent().getStringExtra("phone");
        token=getIntent().getStringExtra("token");
        code=getIntent().getStringExtra("code");

        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit; a non-empty hint from couldCommit picks the first background
            // and an empty hint picks the second.
            @Override
            public void afterTextChanged(Editable s) {
                etChangeEvent(ivPsdWatch,etPsd);
                etChangeEvent(ivPsdX,etPsd);
                if(!couldCommit().equals("")) {
                    btnCommit.setBackgroundResource(R.drawable.s_c_4d37baa0_5);
                }else{
                    btnCommit.setBackgroundResource(R.drawable.s_c_37baa0_5);
                }
            }
        });
    }

    /**
     * The icon is VISIBLE only while the field holds at least one character, and GONE otherwise.
     */
    private void etChangeEvent(ImageView iv_del,EditText et){
        iv_del.setVisibility(et.getText().toString().length()>0?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_psd_x, R.id.iv_psd_watch, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_psd_x:
                // Clearing the text also fires afterTextChanged, so the explicit icon updates that
                // follow repeat work the watcher has already done.
                etPsd.setText("");
                etChangeEvent(ivPsdWatch,etPsd);
                etChangeEvent(ivPsdX,etPsd);
                break;
            case R.id.iv_psd_watch:
                // The visibility state lives in the icon's tag. A click flips the stored boolean,
                // and padWatchEvent then applies the matching input type and icon. On the first
                // click a null tag reads as false, so it becomes true and the password turns
                // visible.
                ivPsdWatch.setTag(!getWatchState());
                padWatchEvent();
                break;
            case R.id.btn_commit:
                // On invalid input couldCommit runs twice, once for the test and once for the
                // toast text; both calls return the same hint because the field does not change in
                // between.
                if(!couldCommit().equals("")){
                    ToastUtil.showMessage(getcontext(),couldCommit());
                    return;
                }else{
                    commit();
                }
                break;
        }
    }

    private void commit(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The new password is read from the field when the request is built, so any edit made
        // after the click is not sent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.codeModifyPasswod(Constent.getStoreId(),
                etPsd.getText().toString(), code, phone, token), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String info) {
                // Other activities are finished first, excluding HandleSucAty, and then the
                // success screen is started from this activity's context.
                ActivityStashManager.getInstance().finishAllExceptActivity(HandleSucAty.class);
                HandleSucAty.newInstance(getActivity(), HandleSucAty.HandleMode.RESET_PSD);

            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(),msg);
            }
        });

    }

    /**
     * A tag that was never set counts as hidden; otherwise the tag must hold a Boolean, and only
     * the watch click stores one.
     */
    public boolean getWatchState() {
        if (ivPsdWatch.getTag() == null) {
            return false;
        } else {
            return (boolean) ivPsdWatch.getTag();
        }
    }

    private void padWatchEvent() {

        if (getWatchState()) {
            // Each variation is combined with TYPE_CLASS_TEXT because an input-type variation only
            // takes effect within its class; the visible variation shows the characters and the
            // other masks them.
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            ivPsdWatch.setImageResource(R.mipmap.ic_watch_nor);
        } else {

            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivPsdWatch.setImageResource(R.mipmap.ic_watch_sel);
        }
    }

    /**
     * Returns an empty string when the length is between 6 and 18 inclusive, and the hint
     * otherwise; for example, 5 or 19 characters get the hint, while 6 and 18 pass. Callers treat
     * the empty string as valid.
     */
    private String couldCommit() {
        String hint = "";
        if (etPsd.getText().toString().length() < 6 || etPsd.getText().toString().length() > 18) {
            hint = "请输入6~18的密码！";
        }
        return hint;
    }
}
