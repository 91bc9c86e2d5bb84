/*
 * Shows the password settings screen: it asks the server whether a payment password exists, stores
 * the answer in isSet and labels the payment row to match. Tapping that row opens EditPayPsdAty
 * with 1 or 0 taken from isSet, and a NOTIFY_PAY_PSD event repeats the query so the label follows
 * later changes.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPsdAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_login_psd)
    RelativeLayout rlLoginPsd;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.rl_pay_psd)
    RelativeLayout rlPayPsd;

    public static void newInstance(Context context) {
        Intent intent=new Intent(context,SetPsdAty.class);
        context.startActivity(intent);
    }
    /**
     * Only NOTIFY_PAY_PSD triggers a reload; other events fall through the switch.
     */
    @Subscribe
    @Override
    public void onEvent(MyEvent event) {
       switch (event){
           case NOTIFY_PAY_PSD:
               loadisSetPay();
               break;
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_set_psd);
        ButterKnife.bind(this);
        initView();
        // The progress dialog is shown only for this first load; reloads from events run without
        // one.
        ProgressDialogUtil.showProgressDialog(getActivity());
        loadisSetPay();
    }
    /**
     * Keeps its last value when a response fails or can't be read; before the first answer it is
     * true, so the pay row then passes 1.
     */
    boolean isSet=true;

    private void loadisSetPay(){
     HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_PAY_PASSWOD(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
         @Override
         public void OnResponse(String data, String Message) {
             try {
                 JSONObject object=new JSONObject(data);
                 // getBoolean throws JSONException when the key is missing or not readable as a
                 // boolean; the catch then leaves isSet and the label as they were.
                 isSet=object.getBoolean("isSet");
                 if(isSet){
                     tvPayContent.setText("已设置，去修改");
                 }else{
                     tvPayContent.setText("去设置");
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onFinish() {
          // Runs whichever way the request ends, so the dialog opened in onCreate closes after
          // both success and failure.
          ProgressDialogUtil.closeProgressDialog();
         }

         @Override
         public void Faill(String Message, String errCode) {
             ToastUtil.showMessage(getActivity(),Message);
         }
     });
    }

    private void initView() {
        tvTitle.setText("密码设置");
    }

    @OnClick({R.id.iv_back, R.id.rl_login_psd, R.id.rl_pay_psd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_login_psd:
                ResetLoginPsdAty.newInstance(getActivity());
                break;
            case R.id.rl_pay_psd:
                // Passes 1 when a payment password is set and 0 otherwise.
                EditPayPsdAty.newInstance(getActivity(),isSet?1:0);
                break;
        }
    }
}
