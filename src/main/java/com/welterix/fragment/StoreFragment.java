/*
 * Shows a store's name, picture and business status, its order figures for today and yesterday,
 * and a list of marketing activities. Its tiles open other screens. injectFragment binds the
 * views, fills the header from the user info cached in Constent, and starts two requests whose
 * replies fill the figures and the activity list. A pull to refresh repeats these and also reloads
 * the user info. That reply posts NOTIFY_USER, which comes back through OnEvent, since this
 * fragment registers for events, and redraws the header. REFRESH_SYSTEM_COUNT events show or hide
 * the unread badge.
 */
package com.welterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.activity.AdvanceTaskAty;
import com.welterix.activity.BusinessTaskAty;
import com.welterix.activity.EvaluateAdminAty;
import com.welterix.activity.FinancialAdminAty;
import com.welterix.activity.GoodsAdministrationAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.MealSetAty;
import com.welterix.activity.NewbornZoneAty;
import com.welterix.activity.StoreInfoAty;
import com.welterix.activity.WorkDataAty;
import com.welterix.activity.WorkStatusDetailAty;
import com.welterix.adapter.StoreActiveAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.bean.HomeBusinessDataBean;
import com.welterix.bean.StoreActiveBean;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.tencentim.ChatAty;
import com.welterix.tencentim.TuiKitUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.RecyclerUtils;
import com.welterix.utils.StatusUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺的fragment
 */
public class StoreFragment extends BaseFragment {

    /**
     * Fields bound by ButterKnife.bind in injectFragment and cleared by unbind in onDestroyView,
     * so a reply that arrives afterwards finds them null.
     */
    @BindView(R.id.rl_store_info)
    RelativeLayout rlStoreInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_today_order_count)
    TextView tvTodayOrderCount;
    @BindView(R.id.tv_today_price)
    TextView tvTodayPrice;
    @BindView(R.id.tv_today_people)
    TextView tvTodayPeople;
    @BindView(R.id.tv_yesterday_order)
    TextView tvYesterdayOrder;
    @BindView(R.id.tv_yesterday_price)
    TextView tvYesterdayPrice;
    @BindView(R.id.tv_yesterday_people)
    TextView tvYesterdayPeople;
    @BindView(R.id.rv_active)
    RecyclerView rvActive;
    @BindView(R.id.ll_send_out)
    LinearLayout llSendOut;
    @BindView(R.id.iv_notic)
    ImageView ivNotic;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.ll_work_status)
    LinearLayout llWorkStatus;
    @BindView(R.id.ll_work_data)
    LinearLayout llWorkData;
    @BindView(R.id.ll_evaluate_rule)
    LinearLayout llEvaluateRule;
    @BindView(R.id.ll_commodity_rule)
    LinearLayout llCommodityRule;
    @BindView(R.id.ll_money_rule)
    LinearLayout llMoneyRule;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    Unbinder unbinder;

    /**
     * Last business figures parsed from the server; it stays null until the first reply arrives.
     */
    HomeBusinessDataBean homeBusinessDataBean;

    /**
     * The Bundle is empty, and no arguments are read back anywhere in this class.
     */
    public static StoreFragment newInstance() {

        Bundle args = new Bundle();

        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Event values other than the two handled here are ignored. NOTIFY_USER redraws only the
     * header, not the figures.
     */
    @Subscribe
    public void OnEvent(MyEvent event) {
        switch (event) {
            case REFRESH_SYSTEM_COUNT:
                refreshSystemCount();
                break;
            case NOTIFY_USER:
                initData();
                break;
        }
    }

    private void refreshSystemCount() {
        // A count of 0 or below hides the badge; a count of 3, for example, shows it.
        if (!(HomeAty.getSystemUnRead() > 0)) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void injectFragment(View rootView) {
        // Binding has to come first, because initView sets up rvActive and swipe, which are null
        // until then.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        loadBusinessData();
        loadActive();
    }

    private void loadActive() {
        // The reply is parsed into a list of StoreActiveBean that replaces the adapter's contents.
        // An empty list brings up the empty view set in initView.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_MARKETING_ACTIVITIES(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                storeActiveAdapter.setList(GsonUtils.INSTANCE.getBeanList(data, StoreActiveBean.class));
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }

            // This request does not stop the refresh spinner; only loadBusinessData's onFinish
            // does that.
            @Override
            public void onFinish() {

            }
        });
    }

    private void loadBusinessData() {
        // Figures are requested for the store id held in Constent.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_BUSINESS_DATA(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                homeBusinessDataBean = GsonUtils.INSTANCE.getBean(data, HomeBusinessDataBean.class);
                // A view destroyed before the answer came is not filled.
                if (swipe != null) loadBusinessDataEvent();
            }

            @Override
            public void onFinish() {
                // Stops the spinner that the refresh listener started, but only while the view is
                // still bound.
                if (swipe != null) swipe.setRefreshing(false);
            }

            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(getActivity(), message);
            }
        });
    }

    /**
     * Prefixing "" turns each figure into its text form, so a numeric value such as 12 is shown as
     * "12" instead of being taken as a resource id by setText.
     */
    private void loadBusinessDataEvent() {
        if (homeBusinessDataBean != null) {
            tvTodayOrderCount.setText("" + homeBusinessDataBean.getOrderNumber());
            tvTodayPrice.setText("" + homeBusinessDataBean.getOrderMoney());
            tvTodayPeople.setText("" + homeBusinessDataBean.getOrderPeopleNumber());
            tvYesterdayOrder.setText("" + homeBusinessDataBean.getYesterdayOrderNumber());
            tvYesterdayPrice.setText("" + homeBusinessDataBean.getYesterdayOrderMoney());
            tvYesterdayPeople.setText("" + homeBusinessDataBean.getYesterdayOrderPeopleNumber());
        }
    }

    /**
     * Reads only the cached user info and makes no request. The picture gets 5dp rounded corners,
     * with ic_sj used as the placeholder.
     */
    private void initData() {
        tvName.setText(Constent.getUserInfo().getStoreName());
        GlideUtils.setCornersImage(ivStore, Constent.getUserInfo().getAvatar(), (int) BannerUtils.dp2px(5), R.mipmap.ic_sj);
        tvStatus.setText(StatusUtils.getBusinessStatus(Constent.getUserInfo().getBusinessStatus()));
    }

    private void initView() {

        // The adapter starts empty, and loadActive fills it later.
        storeActiveAdapter = new StoreActiveAdapter(new ArrayList<>());
        rvActive.setLayoutManager(RecyclerUtils.getNoScrollLinearLayoutManager(getActivity()));
        rvActive.setAdapter(storeActiveAdapter);
        storeActiveAdapter.setOnItemClickListener(onActiveListener);
        storeActiveAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empt_store_active, null));
        // Runs the same loads as injectFragment and also refreshes the user info. Of the four,
        // only loadBusinessData turns the spinner off.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initData();
            loadBusinessData();
            getUserInfo();
            loadActive();
        });
    }

    /**
     * Failures are silently ignored. On success the new info is stored in Constent before
     * NOTIFY_USER is posted, so initData reads the fresh values.
     */
    private void getUserInfo() {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_USER_INFO(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                Constent.setUserInfo(GsonUtils.INSTANCE.getBean(data, UserInfoBean.class));
                EventBusUtils.post(MyEvent.NOTIFY_USER);
            }

            @Override
            public void Faill(String message, String code) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_store;
    }


    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * After unbind, the bound view fields are null, which is why the network callbacks check swipe
     * before they touch any view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Created in initView and kept with the fragment, so loadActive can fill it from its reply.
     */
    StoreActiveAdapter storeActiveAdapter;
    /**
     * 营销活动点击事件
     */
    OnItemClickListener onActiveListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
            // The adapter holds only StoreActiveBean items, which makes this cast hold. An
            // activity type other than the three below opens nothing.
            StoreActiveBean storeActiveBean = (StoreActiveBean) baseQuickAdapter.getData().get(position);
            if (storeActiveBean.getActivityType().equals("newcomerArea")) {
                NewbornZoneAty.newInstance(getActivity(), storeActiveBean);
            } else if (storeActiveBean.getActivityType().equals("storeActivity")) {
                BusinessTaskAty.newInstance(getActivity(), storeActiveBean.getActivityId());
            } else if (storeActiveBean.getActivityType().equals("advancedActivity")) {
                AdvanceTaskAty.newInstance(getActivity(), storeActiveBean.getActivityId());
            }

        }
    };

    /**
     * Every id listed here must also appear among the cases below; a bound view without a case
     * gets clicks that do nothing.
     */
    @OnClick({R.id.rl_store_info, R.id.ll_send_out, R.id.iv_notic, R.id.ll_work_status, R.id.ll_work_data, R.id.ll_evaluate_rule, R.id.ll_commodity_rule, R.id.ll_money_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notic:
                //进入系统通知
                TuiKitUtils.getUserInfo(Constent.getSystemId(),
                        userInfo -> ChatAty.newInstance(getActivity(), Constent.getSystemId(), userInfo));
                break;
            case R.id.rl_store_info:
                //门店信息
                StoreInfoAty.newInstance(getActivity());
                break;
            case R.id.ll_send_out:
                //开通外卖
                MealSetAty.newInstance(getActivity());
                break;
            case R.id.ll_work_status:
                //工作状态
                WorkStatusDetailAty.newInstance(getContext());
                break;
            case R.id.ll_work_data:
                //工作数据
                WorkDataAty.newInstance(getActivity());
                break;
            //评价规则
            case R.id.ll_evaluate_rule:
                EvaluateAdminAty.newInstance(getContext());
                break;
            //商品规则
            case R.id.ll_commodity_rule:
                GoodsAdministrationAty.newInstance(getContext());
                break;
            //钱包规则
            case R.id.ll_money_rule:
                FinancialAdminAty.newInstance(getContext());
                break;
        }
    }
}
