/*
 * Shows the store's business status from the shared user info held by Constent, and lets the user
 * stop or start business and change the hourly order limit. initData fills in the name, avatar,
 * order limit and work time, then initStatusEvent picks the colors, texts and visible rows from
 * the status code. Changes go out over HttpConnection: stopping and the order limit through
 * uploadStoreInfo, opening through startBusiness. Each successful reply updates Constent's user
 * info and posts NOTIFY_USER. OnEvent answers that event by running initData again, so the screen
 * redraws only after the server accepts a change.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.CustomerDialog;
import com.welterix.dialog.EditWorkStatusMaxOrderDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.TextUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkStatusDetailAty extends BaseAty {


    /**
     * These must match the values returned by getBusinessStatus().
     */
    private static final int WORKSTATUS_WAIT = 0;
    private static final int WORKSTATUS_RESR = 1;
    private static final int WORKSTATUS_WORK = 2;
    /**
     * Drawn and handled the same as WORKSTATUS_WORK in both switch statements; a status outside 0
     * to 3 matches no case in either switch.
     */
    private static final int WORKSTATUS_WORK_LITE = 3;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_max_order_problem)
    ImageView ivMaxOrderProblem;
    @BindView(R.id.iv_status_operation)
    ImageView ivStatusOperation;
    @BindView(R.id.iv_store_name)
    ImageView ivStoreName;
    @BindView(R.id.ll_status_operation)
    LinearLayout llStatusOperation;
    @BindView(R.id.rl_max_order)
    RelativeLayout rlMaxOrder;
    @BindView(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @BindView(R.id.rl_work_time)
    RelativeLayout rlWorkTime;
    @BindView(R.id.tv_edit_max_order)
    TextView tvEditMaxOrder;
    @BindView(R.id.tv_edit_work_time)
    TextView tvEditWorkTime;
    @BindView(R.id.tv_max_order)
    TextView tvMaxOrder;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_status_operation)
    TextView tvStatusOperation;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.tv_storeNmae)
    TextView tvStoreNmae;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;

    /**
     * Starts the screen from the given context with no extras; everything it shows is read from
     * Constent once the screen is created.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context,WorkStatusDetailAty.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binding looks the views up
        // in the window. bind must come before initView and initData, which write to the bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_work_status_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Subscribe()
    public void OnEvent(MyEvent event){
        switch (event){
            case NOTIFY_USER:
                initData();
                break;
        }

    }
    /**
     * Runs again after every successful change, so each field is set from Constent every time, not
     * only once.
     */
    private void initData() {
        tvStoreNmae.setText(Constent.getUserInfo().getStoreName());
        // The corner radius is 5 dp converted to pixels, and R.mipmap.ic_sj is the placeholder
        // image.
        GlideUtils.setCornersImage(ivStoreName, Constent.getUserInfo().getAvatar(), (int) BannerUtils.dp2px(5), R.mipmap.ic_sj);
        // A count of 0 shows the no-limit label; any other count N shows as N followed by the
        // order unit, so 5 gives "5单".
        if (Constent.getUserInfo().getHourOrdersCount()==0){
            tvMaxOrder.setText("暂不设置");
        }else {
            tvMaxOrder.setText(Constent.getUserInfo().getHourOrdersCount()+"单");
        }
        tvWorkTime.setText(Constent.getUserInfo().getTimeInterval());
        initStatusEvent();

    }

    /**
     * Each branch sets every status-dependent view, so switching between statuses leaves nothing
     * from the previous one; an unknown code leaves the views as they were.
     */
    private void initStatusEvent() {
        switch (Constent.getUserInfo().getBusinessStatus()) {
            // Waiting keeps the time and limit rows and offers the stop action, as open does, but
            // with the amber look and an outside-hours tip.
            case WORKSTATUS_WAIT://待营业
                rlWorkTime.setVisibility(View.VISIBLE);
                rlMaxOrder.setVisibility(View.VISIBLE);
                btnCommit.setBackgroundResource(R.drawable.s_c_ff6764_5);
                btnCommit.setText("停止营业");
                tvTips.setVisibility(View.GONE);
                tvStatusTips.setText("当前属于营业时间外");
                tvStatusOperation.setText("待营业");
                tvStatusOperation.setTextColor(0xffffb71c);
                ivStatusOperation.setImageResource(R.drawable.s_c_ffb71c_200);
                rlTopBg.setBackgroundResource(R.drawable.s_c_ffb71c_10);
                break;
            // Resting hides the time and limit rows, shows tvTips, and turns the button into the
            // open action.
            case WORKSTATUS_RESR://休息中
                rlWorkTime.setVisibility(View.GONE);
                rlMaxOrder.setVisibility(View.GONE);
                btnCommit.setBackgroundResource(R.drawable.s_c_37baa0_5);
                btnCommit.setText("开业");
                tvTips.setVisibility(View.VISIBLE);
                tvStatusTips.setText("店铺休息中");
                tvStatusOperation.setText("休息中");
                tvStatusOperation.setTextColor(0xff949494);
                ivStatusOperation.setImageResource(R.drawable.s_c_c7c7c7_200);
                rlTopBg.setBackgroundResource(R.drawable.s_c_c7c7c7_10);
                break;
            // The lite status falls through to open, so the two look identical.
            case WORKSTATUS_WORK_LITE:
            case WORKSTATUS_WORK://营业中
                rlWorkTime.setVisibility(View.VISIBLE);
                rlMaxOrder.setVisibility(View.VISIBLE);
                btnCommit.setBackgroundResource(R.drawable.s_c_ff6764_5);
                btnCommit.setText("停止营业");
                tvTips.setVisibility(View.GONE);
                tvStatusTips.setText("本店正在营业中");
                tvStatusOperation.setText("营业中");
                tvStatusOperation.setTextColor(0xff37baa0);
                ivStatusOperation.setImageResource(R.drawable.s_c_37baa0_200);
                rlTopBg.setBackgroundResource(R.drawable.s_c_37baa0_10);
                break;
        }
    }

    private void initView() {
        tvTitle.setText("营业状态");

    }

    @OnClick({R.id.iv_back, R.id.ll_status_operation, R.id.rl_work_time, R.id.tv_edit_work_time, R.id.iv_max_order_problem, R.id.tv_edit_max_order, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                toCommit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_work_time:
                EditWorkTimeAty.newInstance(getActivity());
                break;
            case R.id.tv_edit_work_time:
                EditWorkTimeAty.newInstance(getContext());
                break;
            case R.id.iv_max_order_problem:
                break;
            case R.id.tv_edit_max_order:
                // Index i holds the label for i orders per hour: index 0 is the no-limit label,
                // and indices 1 to 19 read "1单" to "19单". This matches how initData shows the
                // stored count.
                List<String> strings = new ArrayList<>();
                strings.add("暂不设置");
                for (int i = 0; i < 19; i++) {
                    strings.add((i + 1) + "单");
                }
                EditWorkStatusMaxOrderDialog maxOrderDialog = new EditWorkStatusMaxOrderDialog(getContext());
                maxOrderDialog.show(strings, new EditWorkStatusMaxOrderDialog.OnDialogListener() {

                    @Override
                    public void onDialog(final int position, String str) {
                        // position is compared with the hour order count and stored as that count
                        // directly, so picking index 5 stores 5. Choosing the current value sends
                        // no request.
                        if (position != Constent.getUserInfo().getHourOrdersCount()) {
                            UserInfoBean userInfoBeanNew = Constent.getnewUserInfo();
                            userInfoBeanNew.setHourOrdersCount(position);
                            uploadStoreInfo(userInfoBeanNew);
                        }
                    }
                });
                break;
        }
    }

    private void toCommit() {
        // The bean is taken from getnewUserInfo before the dialog opens and is sent only if the
        // user confirms. The status check reads Constent at click time.
        final UserInfoBean userInfoBeanNew = Constent.getnewUserInfo();
        // Waiting or open (lite open too) goes through a confirmation and then an upload of status
        // WORKSTATUS_RESR. Resting goes through the separate start-business request.
        switch (Constent.getUserInfo().getBusinessStatus()) {
            case WORKSTATUS_WAIT:
            case WORKSTATUS_WORK:
            case WORKSTATUS_WORK_LITE:
                if (Constent.getUserInfo().getBusinessStatus() == WORKSTATUS_RESR) {
                    ToastUtil.showMessage(getActivity(), "已经停止营业了！");
                } else {
                    CustomerDialog customerDialog = new CustomerDialog(getContext());
                    customerDialog.show(TextUtils.getSpannableString("您确定要停止营业吗？", "停止营业", 0xffff6764), new CustomerDialog.Listener() {
                        @Override
                        public void onSure() {
                            // Stopping sets the resting status on the new bean and uploads the
                            // whole store info.
                            userInfoBeanNew.setBusinessStatus(WORKSTATUS_RESR);
                            uploadStoreInfo(userInfoBeanNew);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;

            case WORKSTATUS_RESR:
                startBusiness();
                break;
        }
    }

    /**
     * Asks the server to open the store by store id, then takes the resulting status from the
     * reply's businessStatus field instead of assuming the store is open.
     */
    private void startBusiness() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.START_BUSINESS(Constent.getUserInfo().getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String extra) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Writes into the current user info object in place. If the reply is not JSON
                    // or lacks the field, the exception is printed and no redraw happens.
                    Constent.getUserInfo().setBusinessStatus(jsonObject.getInt("businessStatus"));
                    EventBusUtils.post(MyEvent.NOTIFY_USER);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // The progress dialog opened before the request is closed only here.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String reason, String extra) {
                ToastUtil.showMessage(getActivity(), reason);
            }
        });
    }

    /**
     * Posts the whole modified bean as a store-info change and replaces Constent's user info only
     * on success. A failed upload leaves the old values on screen and shows the reason in a toast.
     */
    private void uploadStoreInfo(final UserInfoBean userInfoBeanNew) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.modifyStoreInfo(userInfoBeanNew), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String extra) {
                Constent.setUserInfo(userInfoBeanNew);
                EventBusUtils.post(MyEvent.NOTIFY_USER);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String reason, String extra) {
                ToastUtil.showMessage(getActivity(), reason);
            }
        });
    }

}
