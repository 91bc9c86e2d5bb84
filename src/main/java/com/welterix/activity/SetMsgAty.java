package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.OrderInfoSetBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;
import com.suke.widget.SwitchButton;

/**
 * Message settings screen. Only the live switch is read from and written to the server; the other
 * two switches are bound but never used here.
 */
public class SetMsgAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_right)
    TextView  tvRight;
    @BindView(R.id.sb_new_order)
    SwitchButton sbNewOrder;
    @BindView(R.id.sb_reply)
    SwitchButton  sbReply;
    @BindView(R.id.sb_live)
    SwitchButton  sbLive;

    public static void newInstance(Context context) {
        Intent intent=new Intent(context,SetMsgAty.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_set_msg);
        ButterKnife.bind(this);
        initView();
        // Must run after ButterKnife.bind, because the response callback writes to sbLive.
        loadLiveMsg();
    }

    //直播消息
    private void loadLiveMsg(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_LIVE_MESSAGE(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String Message) {
                OrderInfoSetBean orderInfoSetBean= GsonUtils.INSTANCE.getBean(data,OrderInfoSetBean.class);
                // Only "0" turns the switch off; any other value turns it on.
                if(orderInfoSetBean.getTypeValue().equals("0")){
                    sbLive.setChecked(false);
                }else{
                    sbLive.setChecked(true);
                }
            }
            @Override
            public void onFinish() {
              ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String Message, String errCode) {
                // The setting is unknown, so the switch is disabled and leaving does not save it.
                ToastUtil.showMessage(getActivity(), Message);
                sbLive.setEnabled(false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does not close the screen directly. Like the back icon, it goes through
        // onFinish, which saves the live setting first when it was loaded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        tvTitle.setText("消息设置");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onFinish();
    }

    /**
     * Both the back key and the back icon lead here, so leaving the screen sends the current
     * switch state, unless the setting failed to load (switch disabled): then it only closes.
     */
    private void onFinish() {
        if (sbLive.isEnabled()) {
            commitLive();
        } else {
            finish();
        }
    }

    //设置直播
    private void commitLive(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Sends "1" when checked and "0" otherwise, the same values loadLiveMsg reads.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.Put.liveMessage(Constent.getStoreId(),sbLive.isChecked()?"1":"0"),
                new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String Message) {
            }
            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
                // Once the setting was loaded, the screen finishes here, after the save request ends.
                finish();
            }

            @Override
            public void Faill(String Message, String errCode) {
                ToastUtil.showMessage(getActivity(),Message);
            }
        });
    }
}
