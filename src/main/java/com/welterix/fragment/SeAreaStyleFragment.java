/*
 * Sends the store data entered in the wizard's earlier steps to the server and moves the wizard
 * on. A store whose status is 0 skips the request and moves on at once. Otherwise the step is
 * raised to at least 3 and the data is posted. On success, the server's reply replaces the stored
 * user info, NOTIFY_USER is posted, and toNext(3) is called. On failure, a toast shows the message
 * and the page stays as it is.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.View;

import com.welterix.R;
import com.welterix.activity.SettleinEditorAty;
import com.welterix.base.BaseFragment;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;

/**
 * The wizard's third step: the data of the first two is sent in for the platform's review; the
 * server answers with the store as it now stands (under review), and the wizard moves to the
 * review's page.
 */
public class SeAreaStyleFragment extends BaseFragment {

    /**
     * Set by the hosting activity. Both buttons call it, so it has to be set before the user can
     * tap them.
     */
    SettleinEditorAty.OnFragmentListener onFragmentListener;

    public void setOnFragmentListener(SettleinEditorAty.OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    public static SeAreaStyleFragment newInstance() {
        SeAreaStyleFragment fragment = new SeAreaStyleFragment();
        // An empty Bundle, so getArguments() is not null even though nothing is passed in.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_se_area_style;
    }

    @Override
    protected void injectFragment(View view) {
        view.findViewById(R.id.btn_before).setOnClickListener(v -> onFragmentListener.toPrevious());
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void next() {
        // Under review nothing can change: the button only moves on.
        if (Constent.getUserInfo().getStatus() == 0) {
            onFragmentListener.toNext(3);
            return;
        }
        UserInfoBean postUserinfo = Constent.getnewUserInfo();
        // The step is only ever raised, never lowered: a step of 1 or 2 becomes 3, and a step of 4
        // stays 4.
        if (postUserinfo.getStep() <= 2) {
            postUserinfo.setStep(3);
        }
        // The progress dialog is closed in onFinish, which runs after both success and failure.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.entryStoreInfo(postUserinfo), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // The server's reply is the store as it now stands, and it replaces the locally
                // stored user info.
                Constent.setUserInfo(GsonUtils.INSTANCE.getBean(data, UserInfoBean.class));
                // Posts NOTIFY_USER so that subscribers reload from the updated user info.
                EventBusUtils.post(MyEvent.NOTIFY_USER);
                onFragmentListener.toNext(3);
            }

            @Override
            public void Faill(String msg, String code) {
                // The message comes from the server, or from HttpConnection when the network or
                // the reply fails.
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
