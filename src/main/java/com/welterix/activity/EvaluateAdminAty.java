/*
 * Shows a store's customer evaluations as a paged, filterable list with a score summary, and lets
 * the merchant act on single evaluations. Every list fetch goes through loadData, which posts the
 * store id with the shared filter fields score, statusId and date plus page and size. A refresh
 * resets page to 1 and replaces both summary and list, while load-more appends the next page. The
 * menu presenter's listener and the calendar dialog each set one filter and refresh, and a
 * NOTIFY_EVALUATE event simply refreshes. Item actions either open another screen, or send a
 * request that ends in a refresh or in a chat screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welterix.R;
import com.welterix.adapter.EvaluateAdminAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.AppraiseStoreBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.CustomerDialog;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelCalendarDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.dto.AppraiseDTO;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.presenter.EvaluateAdminManuPresenter;
import com.welterix.tencentim.ChatAty;
import com.welterix.tencentim.TuiKitUtils;
import com.welterix.utils.DateUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.TextUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 商家评价管理
 */
public class EvaluateAdminAty extends BaseAty {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_taste)
    TextView tvTaste;
    @BindView(R.id.tv_packing)
    TextView tvPacking;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.iv_all_evaluate)
    ImageView ivAllEvaluate;
    @BindView(R.id.ll_all_evaluate)
    LinearLayout llAllEvaluate;
    @BindView(R.id.tv_all_star)
    TextView tvAllStar;
    @BindView(R.id.iv_all_star)
    ImageView ivAllStar;
    @BindView(R.id.ll_all_star)
    LinearLayout llAllStar;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.view_manu_line)
    View viewManuLine;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_menu_all_evaluate)
    ImageView ivMenuAllEvaluate;
    @BindView(R.id.tv_menu_all_evaluate)
    TextView tvMenuAllEvaluate;
    @BindView(R.id.iv_no_reply)
    ImageView ivNoReply;
    @BindView(R.id.tv_no_reply)
    TextView tvNoReply;
    @BindView(R.id.ll_no_reply)
    LinearLayout llNoReply;
    @BindView(R.id.iv_replied)
    ImageView ivReplied;
    @BindView(R.id.tv_replied)
    TextView tvReplied;
    @BindView(R.id.ll_replied)
    LinearLayout llReplied;
    @BindView(R.id.ll_all_evalute)
    LinearLayout llAllEvalute;
    @BindView(R.id.rv_star)
    RecyclerView rvStar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.view_menu_mask)
    View viewMenuMask;
    @BindView(R.id.ll_menu_all_evaluate)
    LinearLayout llMenuAllEvaluate;
    @BindView(R.id.rl_menu_bg)
    RelativeLayout rlMenuBg;
    /**
     * Inflated in initView and handed to the adapter as its empty view, so it must exist before
     * initAdapter runs.
     */
    View emptView;
    /**
     * 1-based page index; set to 1 on every refresh, advanced by load-more and stepped back again
     * when a load-more fails.
     */
    int page = 1;
    /**
     * Page size sent with each request; a refresh that returns fewer items than this ends
     * load-more at once.
     */
    int size = 10;
    /**
     * score and statusId start at -1 and are overwritten only by the menu listener; both are sent
     * unchanged with every list request and keep their values across refreshes.
     */
    int score = -1;
    int statusId = -1;
    /**
     * Date filter, empty until a day no later than today is picked in the calendar dialog, then
     * that day with a T00:00:00 time suffix.
     */
    String date = "";
    EvaluateAdminAdapter adapter;
    /**
     * Built in initView with onManuListener as its callback; the activity keeps only this
     * reference to it.
     */
    EvaluateAdminManuPresenter evaluateAdminManuPresenter;

    /**
     * Order matters: initView inflates the empty view and builds the menu presenter before
     * initAdapter hands emptView to the adapter, and the adapter must exist before the first
     * loadData touches its load-more module.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_evaluate_admin);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        loadData(true);
    }


    /**
     * Refreshes from page 1 when a NOTIFY_EVALUATE event arrives; any other event falls through
     * the switch and is ignored.
     */
    @Override
    @Subscribe
    public void onEvent(MyEvent event) {
        switch (event) {
            case NOTIFY_EVALUATE:
                loadData(true);
                break;
        }
    }

    /**
     * Fills the four summary views from the overview object, and leaves them showing their
     * previous values when the overview is absent.
     */
    private void evaluateSummaryEvent(AppraiseStoreBean evaluateSummary) {
        if (evaluateSummary.getAppraiseOverviewDTO() != null) {
            tvAll.setText(evaluateSummary.getAppraiseOverviewDTO().getTotalScore().toString());
            tvTaste.setText(evaluateSummary.getAppraiseOverviewDTO().getTaste().toString());
            tvPacking.setText(evaluateSummary.getAppraiseOverviewDTO().getWrap().toString());
            // Delivery satisfaction is shown as a percentage by scaling with 100 and string
            // concatenation, so a value of 0.5 is shown as 50.0.
            tvSend.setText(evaluateSummary.getAppraiseOverviewDTO().getDeliverySatisfaction().doubleValue() * 100.0 + "");
        }
    }


    /**
     * Routes adapter item actions: appeal, apply and detail open other screens with the item,
     * while cancel, contact and delete go through the request methods below.
     */
    EvaluateAdminAdapter.OnItemListener onItemListener = new EvaluateAdminAdapter.OnItemListener() {
        @Override
        public void onCancelAppeal(AppraiseDTO item) {
            cancelAppeal(item.getAppraiseId());
        }

        @Override
        public void onAppeal(AppraiseDTO item) {
            AppealEvaluateAty.newInstance(getContext(), item);
        }

        @Override
        public void onContact(AppraiseDTO item) {
            getimId(item.getUserId());
        }

        @Override
        public void onApply(AppraiseDTO item) {

            ApplyEvaluateAty.newInstance(getContext(), item);
        }

        @Override
        public void onDel(AppraiseDTO item) {
            // Deleting a reply needs confirmation first; only onSure sends the request, and
            // cancelling the dialog does nothing.
            new CustomerDialog(getContext()).show(TextUtils.getSpannableString("您确定要删除此条回复吗？", "删除此条回复", 0xFFFF6764), new CustomerDialog.Listener() {

                @Override
                public void onSure() {
                    delReply(item);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onDetail(AppraiseDTO item) {
            EvaluateDetailAty.newInstance(getContext(), item.getAppraiseId());
        }
    };

    /**
     * Wires the list so that swipe refresh and load-more both end in loadData; emptView must
     * already be inflated when it is set as the empty view.
     */
    private void initAdapter() {
        adapter = new EvaluateAdminAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            loadData(true);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so loadData(false) fetches the next
                // page.
                page++;
                loadData(false);
            }
        });
        adapter.setEmptyView(emptView);
        adapter.setOnItemListener(onItemListener);
    }


    /**
     * 撤销申诉
     */
    public void cancelAppeal(String appraiseId) {
        // The progress dialog shown here is closed in onFinish rather than in OnResponse or Faill.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.CANCEL_APPEAL(appraiseId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // loadData(true) also resets page, so after a cancelled appeal the list always
                // restarts from the first page.
                page = 1;
                loadData(true);
                ToastUtil.showMessage(getActivity(), "取消申诉成功！");

            }

            @Override
            public void onFinish() {
                //关闭progress弹窗
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });

    }

    /**
     * 联系买家
     */
    public void getimId(String userId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The response is a JSON object whose imIdentifier field is the user's chat id; the chat
        // screen opens only after the name lookup for that id answers.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_IMIDENTIFIER_BY_USERID(userId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {


                try {
                    JSONObject object = new JSONObject(data);
                    String imIdentifier = object.getString("imIdentifier");

                    TuiKitUtils.getUserInfo(imIdentifier, new TuiKitUtils.onGetUserInfoCallBack() {
                        @Override
                        public void onGetName(String name) {
                            ChatAty.newInstance(getActivity(), imIdentifier, name);
                        }
                    });
                } catch (JSONException e) {
                    // A missing or malformed imIdentifier is only logged, so no chat screen opens
                    // and the merchant sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                //关闭progress弹窗
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });

    }

    /**
     * 删除回复
     */
    private void delReply(AppraiseDTO item) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Deletes by the item's appraise id; on success a refresh from page 1 reloads the list.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.DEL_APPRAISE_REPLY(item.getAppraiseId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getActivity(), "删除回复成功");
                loadData(true);
            }

            @Override
            public void onFinish() {
                //关闭progress弹窗
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }
        });

    }

    /**
     * isRefresh=true reloads from page 1 and replaces the list, summary and refresh spinner state.
     * false appends the current page, which the load-more listener has already advanced. No
     * progress dialog is shown here; onFinish ends a refresh's spinner, answered or not.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // A refresh re-enables load-more in case an earlier short or empty page ended it.
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        }
        // 调用获取评价列表接口
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.Post.getEvaluateList(Constent.getStoreId(), score, statusId, date, page, size), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // One response carries both the summary and the page of evaluations.
                AppraiseStoreBean evaluateSummary = GsonUtils.INSTANCE.getBean(data, AppraiseStoreBean.class);
                if (isRefresh) {
                    // Example with size 10: a first page of 7 items, or a null list, ends
                    // load-more at once; a full page of 10 leaves it on, and later pages are
                    // judged by the branch below.
                    if (evaluateSummary.getAppraiseVOList() == null || evaluateSummary.getAppraiseVOList().size() < size) {
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    evaluateSummaryEvent(evaluateSummary);
                    // setList replaces the whole list, dropping any pages appended earlier.
                    adapter.setList(evaluateSummary.getAppraiseVOList());
                    swipe.setRefreshing(false);
                } else {
                    if (evaluateSummary.getAppraiseVOList() != null) adapter.addData(evaluateSummary.getAppraiseVOList());
                    // 因为是一批过来的，所以加载完成后也需要调用该方法告诉RecyclerView进行刷新。
                    adapter.notifyDataSetChanged();
                    // Appending ends load-more only when a page comes back null or empty; a short
                    // but non-empty page still reports complete, so a further load-more may be
                    // requested.
                    if (evaluateSummary.getAppraiseVOList() == null || evaluateSummary.getAppraiseVOList().size() == 0) {
                        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void Faill(String msg, String code) {
                // A failed load-more offers the same page again.
                if (!isRefresh) {
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                // Only a refresh owns the swipe spinner, so a load-more leaves it untouched.
                if (isRefresh) swipe.setRefreshing(false);
            }
        });

    }

    /**
     * Starts this screen from any context; the intent carries no extras.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, EvaluateAdminAty.class));
    }

    private void initView() {
        // Inflated without a parent because the adapter attaches it as its empty view.
        emptView = LayoutInflater.from(getContext()).inflate(R.layout.empt_evaluate, null);
        tvTitle.setText("评价管理");
        // onManuListener is set by a field initializer, so it is already non-null when onCreate
        // reaches this line.
        evaluateAdminManuPresenter = new EvaluateAdminManuPresenter(getActivity(), onManuListener);
    }

    /**
     * Each menu choice stores one filter and refreshes from page 1; the other filters keep their
     * values, and the message argument is not used.
     */
    EvaluateAdminManuPresenter.OnManuListener onManuListener = new EvaluateAdminManuPresenter.OnManuListener() {

        @Override
        public void onAllEvaluate(int statusId, String message) {
            EvaluateAdminAty.this.statusId = statusId;
            loadData(true);
        }

        @Override
        public void onStar(int score, String message) {
            EvaluateAdminAty.this.score = score;
            loadData(true);
        }

    };

    /**
     * Back finishes the screen; the calendar icon opens a day picker that sets the date filter.
     */
    @OnClick({R.id.iv_back, R.id.iv_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_calendar:
                new SelCalendarDialog(getActivity()).show(new SelCalendarDialog.OnSelTime() {
                    @Override
                    public void OnSel(int year, int month, int day, String selDate) {

                        // Turns the dialog's text with 年, 月 and 日 markers into the hyphenated
                        // yyyy-MM-dd form that the check below parses.
                        selDate = selDate.replace("年", "-").replace("月", "-").replace("日", "");


                        // A day later than now is rejected and the previous date filter stays;
                        // today passes because its midnight is not later than the current time.
                        if (DateUtils.dateStr2Long(selDate, "yyyy-MM-dd") > System.currentTimeMillis()) {
                            ToastUtil.showMessage(getActivity(), "所选时间大于当前时间！");
                        } else {
                            //    T转换
                            selDate += "T00:00:00";
                            // The suffix appended above makes the filter a date-time string at
                            // midnight; refreshing then fetches page 1 with it.
                            date = selDate;
                            loadData(true);
                        }
                    }
                });
                break;
        }
    }


}
