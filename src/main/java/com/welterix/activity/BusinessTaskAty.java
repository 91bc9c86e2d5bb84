/*
 * Shows a store's tasks for one activity. The activity id arrives in the launching Intent, and
 * onCreate binds the views and requests the task-center list for the current store and that id.
 * The parsed response is kept in bean and then rendered by loadLater. It decides which of the
 * settled, ordertaking and recommend sections appear and what text they hold. The right title view
 * fetches the activity rule and opens it in a rich-text screen, and the share view opens the share
 * screen. Each request opens a progress dialog that its onFinish callback closes.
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
import com.welterix.base.BaseNoTopAty;
import com.welterix.bean.BusinessTaskBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TipsDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家任务页面
 */
public class BusinessTaskAty extends BaseNoTopAty{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_status_settle)
    TextView tvStatusSettle;
    @BindView(R.id.tv_settle_persion_num)
    TextView tvSettlePersionNum;
    @BindView(R.id.tv_settle_time)
    TextView tvSettleTime;
    @BindView(R.id.tv_settle_price)
    TextView tvSettlePrice;
    @BindView(R.id.tv_settle_progress)
    TextView tvSettleProgress;
    @BindView(R.id.tv_receive_order_status)
    TextView tvReceiveOrderStatus;
    @BindView(R.id.tv_receive_order_time)
    TextView tvReceiveOrderTime;
    @BindView(R.id.tv_receive_order_price)
    TextView tvReceiveOrderPrice;
    @BindView(R.id.tv_receive_order_progress)
    TextView tvReceiveOrderProgress;
    @BindView(R.id.tv_share_person)
    TextView tvSharePerson;
    @BindView(R.id.tv_share_price)
    TextView tvSharePrice;
    @BindView(R.id.tv_to_share)
    TextView tvToShare;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_finish_number)
    TextView tvFinishNumber;
    @BindView(R.id.tv_no_finish_number)
    TextView tvNoFinishNumber;
    @BindView(R.id.rl_settle)
    RelativeLayout rlSettle;
    @BindView(R.id.rl_receive_order)
    RelativeLayout rlReceiveOrder;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * Read once from the "activityId" extra in onCreate; both requests put it in their URL, and
     * loadRule only runs from a click after onCreate.
     */
    String activityId;
    /**
     * Holds the last parsed task-center response; it stays null until the first successful load,
     * and only loadLater reads it.
     */
    BusinessTaskBean bean;
    /**
     * These values are compared with each task's actType using equals, so they must match the
     * server's strings exactly; a task of any other type matches no section and is ignored.
     */
    private final String SETTLED="settled";//入驻任务
    private final String ORDERTAKING="ordertaking";//抢单任务
    private final String RECOMMEND="recommend";//推荐任务

    /**
     * Stores the id under the same "activityId" key that onCreate reads back.
     */
    public static void newInstance(Context context,String activityId){
        Intent intent=new Intent(context,BusinessTaskAty.class);
        intent.putExtra("activityId",activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_business_task);
        // Binding must come after setContentView so the annotated fields find their views, and
        // before loadData, whose callbacks write to them.
        ButterKnife.bind(this);

        activityId=getIntent().getStringExtra("activityId");

        loadData();
    }

    private void loadData(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The URL combines the store id from Constent with activityId; success parses and renders
        // the body, while failure only shows the message as a toast and leaves the layout as
        // inflated.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_TASKCENTER_LIST(Constent.getStoreId(),activityId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String info) {
                // Any earlier bean is replaced here, and loadLater must run after this assignment
                // because it reads the field rather than the response.
                bean=GsonUtils.INSTANCE.getBean(response,BusinessTaskBean.class);

                loadLater();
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

    private void loadLater(){
        // A missing or empty task list counts as no tasks: the tips dialog finishes the screen
        // once confirmed, and all three sections are hidden while it is shown.
        if(bean.getActTask()==null||bean.getActTask().isEmpty()) {
            new TipsDialog(getActivity()).show("获取不到商家任务！", new TipsDialog.OnDialogListener() {
                @Override
                public void onSure() {
                    finish();
                }
            });
            rlSettle.setVisibility(View.GONE);
            rlReceiveOrder.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
            return;
        }
        // Concatenating with an empty string turns each count into text before it reaches setText.
        tvTotalNumber.setText(""+bean.getTotal());//总任务数
        tvFinishNumber.setText(""+bean.getCompleNumber());//总完成数
        tvNoFinishNumber.setText(""+bean.getOutstanding());//总未完成数
        // A section is visible only when at least one task of its type exists; for example, a list
        // holding only a "recommend" task shows rlShare and hides the other two.
        rlSettle.setVisibility(taskIsEnable(bean.getActTask(),SETTLED)?View.VISIBLE:View.GONE);
        rlReceiveOrder.setVisibility(taskIsEnable(bean.getActTask(),ORDERTAKING)?View.VISIBLE:View.GONE);
        rlShare.setVisibility(taskIsEnable(bean.getActTask(),RECOMMEND)?View.VISIBLE:View.GONE);

        // Each task fills the views of its own type; if two tasks share a type, the later one
        // overwrites what the earlier one wrote.
        for(int i=0;i<bean.getActTask().size();i++){
            if(bean.getActTask().get(i).getActType().equals(SETTLED)){

                // A status of 1 shows the running label in a fixed color; any other value shows
                // the ended label in the grey text color.
                if(bean.getActTask().get(i).getStaus()==1) {
                    tvStatusSettle.setText("活动进行中...");
                    tvStatusSettle.setTextColor(0xFF37BAA0);
                }else{
                    tvStatusSettle.setText("已结束");
                    tvStatusSettle.setTextColor(getResources().getColor(R.color.text_grey));
                }
                tvSettlePersionNum.setText("已完成任务香厨："+bean.getActTask().get(i).getNumberPeople()+"人");
                // Replacing "T" with a space turns an ISO-style date-time separator into a plain
                // space for display.
                tvSettleTime.setText("活动结束时间："+bean.getActTask().get(i).getEndTime().replace("T"," "));
                tvSettlePrice.setText("任务完成奖金："+bean.getActTask().get(i).getBonus()+"元");
                tvSettleProgress.setText("进度 "+bean.getActTask().get(i).getSchedule()+"单");

            }else if(bean.getActTask().get(i).getActType().equals(ORDERTAKING)){

                if(bean.getActTask().get(i).getStaus()==1) {
                    tvReceiveOrderStatus.setText("活动进行中...");
                    tvReceiveOrderStatus.setTextColor(0xFF37BAA0);
                }else{
                    tvReceiveOrderStatus.setText("已结束");
                    tvReceiveOrderStatus.setTextColor(getResources().getColor(R.color.text_grey));
                }
                tvReceiveOrderTime.setText("活动结束时间："+bean.getActTask().get(i).getEndTime().replace("T"," "));
                tvReceiveOrderPrice.setText("任务完成奖金："+bean.getActTask().get(i).getBonus()+"元");
                tvReceiveOrderProgress.setText("进度 "+bean.getActTask().get(i).getSchedule()+"单");

            }else if(bean.getActTask().get(i).getActType().equals(RECOMMEND)){

                // The recommend section has no status, end time or progress views; only the count
                // of recommended people and the per-person bonus are filled.
                tvSharePerson.setText("已推荐人数："+bean.getActTask().get(i).getNumberPeople()+"人");
                tvSharePrice.setText("每推荐一人奖励："+bean.getActTask().get(i).getBonus()+"元");

            }
        }
    }


    /**
     * Scans the list and returns true at the first task whose actType equals taskType, and false
     * for an empty list; status is not checked, so ended tasks still make their section visible.
     */
    public boolean taskIsEnable(List<BusinessTaskBean.ActTaskBean> list,String taskType){
        boolean isEnable=false;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getActType().equals(taskType)){
                isEnable=true;
                break;
            }
        }
        return isEnable;
    }


    /**
     * Back closes the screen, the right title view loads the rule, and the share view opens
     * ShareBuisnessAty.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_to_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                loadRule();
                break;
            case R.id.tv_to_share:
                ShareBuisnessAty.newInstance(getActivity());
                break;
        }
    }

    /**
     * Expects a JSON object holding a "rule" string, which becomes the body of the rich-text
     * screen; a body without it only prints the stack trace, so no screen opens and no message is
     * shown.
     */
    private void loadRule(){
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_RULE_OF_ACTIVITY(activityId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String response, String info) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    RichTextAty.newInstance(getActivity(),"活动规则",jsonObject.getString("rule"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
}
