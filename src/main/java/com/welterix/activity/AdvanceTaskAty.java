/*
 * Shows one activity's advanced tasks for the current store, with a check-in button above them.
 * onCreate reads the activity id, sets up the list so a row tap opens that task's rule dialog, and
 * then sends the status request and the list request at once. The two responses can arrive in
 * either order, since each one writes only its own views. A successful check-in calls both loaders
 * again, so the button and the task rows match the server afterwards. The store id is read from
 * Constent at every request.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welterix.R;
import com.welterix.adapter.AdvanceTaskAdapter;
import com.welterix.base.BaseAty;
import com.welterix.bean.AdvanceTaskBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.TaskRuleDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 进阶任务: the activity's tasks with the store's progress, the daily check-in, and each task's
 * rules in a TaskRuleDialog.
 */
public class AdvanceTaskAty extends BaseAty {

    /**
     * Set once in onCreate from the "activityId" extra. It is null if the screen was started
     * without that extra, and it is passed unchanged into the task list request.
     */
    String activityId;
    /**
     * loadCheckinStatus rewrites its text, enabled state and background after every status
     * response.
     */
    TextView tvCheckin;
    /**
     * Starts with an empty list. Each task list response replaces its whole list.
     */
    AdvanceTaskAdapter adapter;

    /**
     * The intent key here must match the one onCreate reads.
     */
    public static void newInstance(Context context, String activityId) {
        Intent intent = new Intent(context, AdvanceTaskAty.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_advance_task);
        activityId = getIntent().getStringExtra("activityId");
        ((TextView) findViewById(R.id.tv_title)).setText("进阶任务");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvCheckin = findViewById(R.id.tv_checkin);
        // loadCheckinStatus disables this button once the store has checked in today, so further
        // taps stop doing anything after the status has arrived.
        tvCheckin.setOnClickListener(v -> checkin());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdvanceTaskAdapter(new ArrayList<>());
        // A row tap passes the tapped bean's rule text to a new TaskRuleDialog.
        adapter.setOnItemListener(bean -> new TaskRuleDialog(getActivity()).show(bean.getRule()));
        recycler.setAdapter(adapter);
        loadCheckinStatus();
        loadData();
    }

    private void loadData() {
        // The request is built from the store and activity ids. On success the data string is
        // parsed as a list of AdvanceTaskBean. On failure only a toast is shown, so the rows
        // already loaded stay on screen.
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ADVANCEDTASK_LIST(Constent.getStoreId(), activityId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                // The parsed list replaces the current rows as a whole; it is not merged with
                // them.
                adapter.setList(GsonUtils.INSTANCE.getBeanList(data, AdvanceTaskBean.class));
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /** The check-in button offers a check-in only while the store has none today. */
    private void loadCheckinStatus() {
        // The response data must be a JSON object that holds a boolean "checkin".
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_ADVANCEDTASK_CHECKINSTATUS(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    // For example, {"checkin":true} gives the text "今日已打卡", a disabled button and
                    // the first drawable, while false gives "立即打卡", an enabled button and the
                    // second drawable. If the key is missing or is not a boolean, a JSONException
                    // is thrown.
                    boolean checkedIn = new JSONObject(data).getBoolean("checkin");
                    tvCheckin.setText(checkedIn ? "今日已打卡" : "立即打卡");
                    tvCheckin.setEnabled(!checkedIn);
                    tvCheckin.setBackgroundResource(checkedIn ? R.drawable.s_c_c7c7c7_5 : R.drawable.s_c_37baa0_5);
                } catch (JSONException e) {
                    // A malformed body is only logged, and the button keeps whatever state it had
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void checkin() {
        // This dialog is closed only in onFinish, not in OnResponse or Faill.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.ADVANCEDTASK_CHECKIN(Constent.getStoreId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                ToastUtil.showMessage(getActivity(), "打卡成功！");
                // Both loaders run again: the status call disables the button, and the list call
                // shows the rows as the server holds them after the check-in.
                loadCheckinStatus();
                loadData();
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(getActivity(), msg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request, on the success path and the failure
                // path alike.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }
}
