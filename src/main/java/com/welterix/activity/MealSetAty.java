/*
 * Keeps one OutfoodSetBean as the screen's state and redraws the three time rows from it with
 * showTimes(). The rows are drawn first from a freshly built bean, then from the server response,
 * then from whatever the editor posts back. minutes() turns each stored value into its label. The
 * editor opens with the current bean, so it starts from the values shown.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.OutfoodSetBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Meal-out settings: the promised meal-out minutes of the three periods, loaded from the server
 * and redrawn when the editor saves them (MyEvent.OUT_FOOD_SET).
 */
public class MealSetAty extends BaseAty {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvSendRange;
    TextView tvTime1;
    TextView tvTime2;
    TextView tvTime3;
    LinearLayout llEditor;

    /**
     * Starts as a new instance rather than null so that showTimes() can run before the load
     * finishes.
     */
    private OutfoodSetBean outfoodSetBean = new OutfoodSetBean();

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, MealSetAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_meal_set);
        ButterKnife.bind(this);
        tvTitle.setText("出餐设置");
        // Drawn before the request so the rows have text while the progress dialog is up.
        showTimes();
        loadTimes();
    }

    private void loadTimes() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_FOODOF_TIME(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                outfoodSetBean = GsonUtils.INSTANCE.getBean(data, OutfoodSetBean.class);
                showTimes();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    @Subscribe
    @Override
    public void onEvent(MyEvent event) {
        if (event == MyEvent.OUT_FOOD_SET) {
            // The event carries the saved bean, which replaces the current one without another
            // request.
            outfoodSetBean = (OutfoodSetBean) event.getData();
            showTimes();
        }
    }

    private void showTimes() {
        tvTime1.setText(minutes(outfoodSetBean.getMorning()));
        tvTime2.setText(minutes(outfoodSetBean.getAfternoon()));
        tvTime3.setText(minutes(outfoodSetBean.getOther()));
    }

    /**
     * A value of 0 shows as 尚未设置 and any other as its number plus 分钟, so 15 becomes 15分钟.
     */
    private static String minutes(long minutes) {
        return minutes == 0 ? "尚未设置" : minutes + "分钟";
    }

    /**
     * Back closes the screen; the editor row opens MealSetEditTimeAty with the bean currently
     * shown.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_editor:
                MealSetEditTimeAty.newInstance(this, outfoodSetBean);
                break;
        }
    }
}
