/*
 * Builds the store account page. After the layout is bound, initView fills a fixed menu and the
 * profile header from Constent's user info, and loadisSetPay asks the server whether a pay
 * password exists. Menu taps are dispatched by list position, either to other screens or to
 * getManager, which fetches a phone number and offers to dial it. EventBus events refresh the
 * header, the pay-password banner or the unread badge. The badge reads a counter that HomeAty
 * holds. Header clicks reach onClick through the binding class, and onDestroyView releases those
 * bindings.
 */
package com.welterix.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welterix.R;
import com.welterix.activity.EditPayPsdAty;
import com.welterix.activity.HomeAty;
import com.welterix.activity.MealSetAty;
import com.welterix.activity.OrderSetAty;
import com.welterix.activity.PrintSetAty;
import com.welterix.activity.SetAty;
import com.welterix.activity.StoreInfoAty;
import com.welterix.activity.WriteUrlAddrAty;
import com.welterix.adapter.HomeMineAdapter;
import com.welterix.base.BaseFragment;
import com.welterix.constent.Constent;
import com.welterix.dialog.CallCustomerDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.tencentim.ChatAty;
import com.welterix.tencentim.TuiKitUtils;
import com.welterix.utils.ClipUtils;
import com.welterix.utils.GlideUtils;
import com.welterix.utils.IntentUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_notic)
    ImageView ivNotic;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.rl_account_info)
    RelativeLayout rlAccountInfo;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.rl_no_pay_psd)
    RelativeLayout rlNoPayPsd;
    /**
     * Badge that is visible only while HomeAty's system unread count is above zero;
     * refreshSystemCount sets it.
     */
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    /**
     * Dot whose visibility initView sets once from getPointEnable.
     */
    @BindView(R.id.iv_set_point)
    ImageView ivSetPoint;
    HomeMineAdapter adapter;
    /**
     * Set in injectFragment and used by onDestroyView, so the view must have been injected before
     * it is destroyed.
     */
    Unbinder unbinder;

    /**
     * The Bundle is empty; the fragment carries no arguments.
     */
    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    /**
     * Returns true so that onEvent below receives posted MyEvent values.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Handles three MyEvent values and ignores any other. NOTIFY_USER re-reads the avatar and name
     * but not the account text. NOTIFY_PAY_PSD repeats the server query. REFRESH_SYSTEM_COUNT
     * re-reads HomeAty's counter.
     */
    @Subscribe
    public void onEvent(MyEvent event){
        switch (event){
            case NOTIFY_USER:
                // The corner radius is 5 dp converted to pixels and truncated to int, so at a
                // density of 2.0 it is 10 px.
                GlideUtils.setCornersImage(ivStore,Constent.getUserInfo().getAvatar(), (int) BannerUtils.dp2px(5));
                tvName.setText(Constent.getUserInfo().getName());
                break;
            case NOTIFY_PAY_PSD:
                loadisSetPay();
                break;
            case REFRESH_SYSTEM_COUNT:
                refreshSystemCount();
                break;
        }
    }

    private void refreshSystemCount() {
        // Zero or a negative count hides the badge, and a count of 3 shows it. The badge's text is
        // never set here.
        if (HomeAty.getSystemUnRead() >0){
            tvUnread.setVisibility(View.VISIBLE);
        }else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    private void loadisSetPay() {
        // Asks whether the store has a pay password. The "not set" banner rlNoPayPsd shows only
        // when isSet is false. A missing or non-boolean isSet throws JSONException, which is only
        // logged and leaves the banner as it was. An answer after the view was destroyed is dropped.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_PAY_PASSWOD(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String msg) {
                if (rlNoPayPsd == null) return;
                try {
                    JSONObject data = new JSONObject(json);
                    if (data.getBoolean("isSet")){
                        rlNoPayPsd.setVisibility(View.GONE);
                    }else {
                        rlNoPayPsd.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
            // A failure shows the server's message and leaves the banner as it was.
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(),msg);
            }
        });
    }

    /**
     * 检测点状态
     */
    private boolean getPointEnable(){
        // The dot is enabled for every stored value except exactly "1.0.1". A null from
        // getLastVersion also counts as enabled, because equals on the literal returns false.
        return !"1.0.1".equals(Constent.getLastVersion());
    }
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void injectFragment(View view) {
        // Binding must come first: initView writes to these views, and the pay-password answer
        // touches rlNoPayPsd.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadisSetPay();

    }
    private void initView() {

        // List order fixes the positions the click listener switches on: 0 store, 1 order, 2
        // print, 3 meal, 4 business manager, 5 customer service, 6 address.
        List<HomeMineAdapter.HomeMineBean> list =new ArrayList<>();
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_store_set,"店铺设置"));
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_mine_order_set,"订单设置"));
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_print_set,"打印设置"));
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_out_meal_set,"出餐设置"));
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_contact_manager,"联系业务经理"));
        list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_contact_manager,"联系客服"));

        // The address row is added only when SDK_INT is above LOLLIPOP (API 21). On API 21 and
        // below the list has six rows, so position 6 never occurs.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            list.add(new HomeMineAdapter.HomeMineBean(R.mipmap.ic_store_set,"设置地址"));
        }
        adapter=new HomeMineAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // onItemClickListener is a field initialised when the fragment is constructed, so it is
        // already non-null here.
        adapter.setOnItemClickListener(onItemClickListener);

        GlideUtils.setCornersImage(ivStore,Constent.getUserInfo().getAvatar(), (int) BannerUtils.dp2px(5));
        tvName.setText(Constent.getUserInfo().getName());
        // This account text is what the ll_copy click copies later.
        tvAccount.setText(Constent.getUserInfo().getAccount());

        ivSetPoint.setVisibility(getPointEnable()?View.VISIBLE:View.GONE);


    }

    /**
     * Shows the progress dialog and fetches the contact number for the current store. It then
     * opens a dialog with that number and the road label, and confirming dials the number. Menu
     * rows 4 and 5 call the same endpoint and differ only in the label. A missing typeValue throws
     * JSONException, which is only logged, so no dialog appears.
     */
    private void getManager(String road){
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_BUSINESS_MANAGER(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String json, String msg) {
                try {
                    JSONObject data = new JSONObject(json);
                    String phone = data.getString("typeValue");

                    CallCustomerDialog callCustomerDialog = new CallCustomerDialog(getActivity());
                    // phone is effectively final, which lets the listener capture it.
                    callCustomerDialog.show(phone,road, new CallCustomerDialog.Listener() {
                        @Override
                        public void onSure() {
                            IntentUtils.callPhone(getActivity(),phone);
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of getManager.
                ProgressDialogUtil.closeProgressDialog();
            }
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(),msg);
            }
        });

    }

    /**
     * Dispatch goes by adapter position, not by label. For example, tapping the fifth row
     * (position 4) calls getManager with the manager label. Any position outside 0–6 falls to
     * default and does nothing.
     */
    OnItemClickListener onItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            switch (position) {
                case 0:
                    StoreInfoAty.newInstance(getActivity());
                    break;
                case 1:
                    OrderSetAty.newInstance(getActivity());
                    break;
                case 2:
                    PrintSetAty.newInstance(getActivity());
                    break;
                case 3:
                    MealSetAty.newInstance(getActivity());
                    break;
                case 4:
                    getManager("联系业务经理");
                    break;
                case 5:
                    getManager("联系客服");
                    break;
                case 6:
                    WriteUrlAddrAty.newInstance(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_notic, R.id.iv_set, R.id.ll_copy, R.id.tv_set,R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notic:
                // The system account's profile is fetched first, and the chat opens only once the
                // callback delivers it.
                TuiKitUtils.getUserInfo(Constent.getSystemId(),info->{
                    ChatAty.newInstance(getActivity(),Constent.getSystemId(),info);
                });

                break;
            case R.id.iv_set:
                SetAty.newInstance(getActivity());
                break;
            case R.id.ll_copy:
                ToastUtil.showMessage(getActivity(),"已复制到剪切板！");
                // Copies the account text as currently shown, which initView set.
                ClipUtils.copy(getActivity(),tvAccount.getText().toString());
                break;
            case R.id.tv_set:
                EditPayPsdAty.newInstance(getActivity(),0);
                break;
        }
    }
}
