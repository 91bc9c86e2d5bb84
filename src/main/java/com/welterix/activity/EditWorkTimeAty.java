/*
 * Lets the user edit a store's weekly business days and one or two daily opening-time ranges, then
 * saves them to the server. On create the layout is bound and the screen filled from the cached
 * user info in Constent, and each later tap goes through onClick. The ranges live in four
 * TextViews, and which rows count is set by visibility: haveOneTime and haveTwoTime switch it, and
 * commit and couldCommit read it back. Saving joins each range as start~end, separates two ranges
 * with a bar, uploads a fresh user bean, then refetches the user info, announces it on the event
 * bus and closes the screen.
 */
package com.welterix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.dialog.ProgressDialogUtil;
import com.welterix.dialog.SelWorkDayDialog;
import com.welterix.dialog.ToastUtil;
import com.welterix.event.MyEvent;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DateUtils;
import com.welterix.utils.EventBusUtils;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.StringUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class EditWorkTimeAty extends BaseAty {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView  tvTitle;
  @BindView(R.id.tv_right)
  TextView  tvRight;
  @BindView(R.id.tv_workday_week)
  TextView  tvWorkdayWeek;
  @BindView(R.id.ll_sel_work_day)
  LinearLayout llSelWorkDay;
  @BindView(R.id.tv_s_time1)
  TextView tvSTime1;
  @BindView(R.id.tv_e_time1)
  TextView tvETime1;
  @BindView(R.id.iv_x_time1)
  ImageView ivXTime1;
  @BindView(R.id.ll_time1)
  LinearLayout llTime1;
  @BindView(R.id.tv_s_time2)
  TextView tvSTime2;
  @BindView(R.id.tv_e_time2)
  TextView tvETime2;
  @BindView(R.id.iv_x_time2)
  ImageView ivXTime2;
  @BindView(R.id.ll_time2)
  LinearLayout llTime2;
  @BindView(R.id.ll_add_time)
  LinearLayout llAddTime;
  @BindView(R.id.btn_commit)
  Button btnCommit;

  /**
   * Starts the screen with a plain intent and no extras, so everything shown comes from the cached
   * user info.
   */
  public static void newInstance(Context context) {
    Intent intent = new Intent(context, EditWorkTimeAty.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aty_edit_work_time);
    // Binding must come before initView and initData, which both touch the bound views; calling
    // them earlier would hit null fields.
    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initData() {
    // Weekdays come from the cached bean as a display label; commit converts the label back with
    // getWeeks2TimeCycle before comparing and sending it.
    tvWorkdayWeek.setText(Constent.getUserInfo().getTimeCycle2Week());
    // With no stored interval, one row is shown with a default range of 09:00 to 21:00.
    if (StringUtils.isEmpt(Constent.getUserInfo().getTimeInterval())) {
      haveOneTime();
      tvSTime1.setText("09:00");
      tvETime1.setText("21:00");
    } else {
      // The bar is escaped because split takes a regex, where a bare bar means alternation.
      // Example: 09:00~12:00|14:00~21:00 gives two parts, and each is split again on the tilde;
      // 09:00~21:00 alone gives one part. A part without a tilde leaves its row's text as laid
      // out.
      String[] split = Constent.getUserInfo().getTimeInterval().split("\\|");
      String[] s1 = split[0].split("~");
      if (s1.length >= 2) {
        tvSTime1.setText(s1[0]);
        tvETime1.setText(s1[1]);
      }
      // A trailing bar leaves split with one part, and an empty second part counts as none, so
      // both cases give the one-row layout.
      if (split.length >= 2 && !StringUtils.isEmpt(split[1])) {
        haveTwoTime();
        String[] s2 = split[1].split("~");
        if (s2.length >= 2) {
          tvSTime2.setText(s2[0]);
          tvETime2.setText(s2[1]);
        }
      } else {
        haveOneTime();
      }
    }
  }

  /**
   * The second row counts as active exactly when its container is visible; commit uses this to
   * decide whether the second range is sent.
   */
  public boolean twoEnable() {
    return llTime2.getVisibility() == View.VISIBLE;
  }

  private void initView() {
    tvTitle.setText("编辑营业时间");
    btnCommit.setText("保存编辑");
    // Running both switches leaves the two-row state, which initData always replaces straight
    // after.
    haveOneTime();
    haveTwoTime();
  }

  /**
   * Two-row state: both delete icons are shown and the add control is hidden, so at most two
   * ranges can exist.
   */
  private void haveTwoTime() {
    llTime1.setVisibility(View.VISIBLE);
    llTime2.setVisibility(View.VISIBLE);
    ivXTime1.setVisibility(View.VISIBLE);
    ivXTime2.setVisibility(View.VISIBLE);
    llAddTime.setVisibility(View.GONE);
  }

  /**
   * One-row state: the delete icons are hidden so the last range can't be removed, and the add
   * control is offered. The second row's text is not cleared here; callers that remove that row
   * clear it first.
   */
  private void haveOneTime() {
    llTime1.setVisibility(View.VISIBLE);
    llTime2.setVisibility(View.GONE);
    ivXTime1.setVisibility(View.GONE);
    ivXTime2.setVisibility(View.GONE);
    llAddTime.setVisibility(View.VISIBLE);
  }

  @OnClick({
      R.id.iv_back, R.id.tv_s_time1, R.id.tv_e_time1, R.id.ll_sel_work_day, R.id.iv_x_time1,
      R.id.tv_s_time2, R.id.tv_e_time2, R.id.iv_x_time2, R.id.ll_add_time, R.id.btn_commit
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_commit:
        if (couldCommit()) {
          commit();
        }
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_x_time1:
        // Removing the first range moves the second into the first row, so the first row is the
        // one kept. This is refused while the second row is incomplete, because moving it would
        // leave the first row blank.
        if (StringUtils.isEmpt(tvSTime2.getText().toString()) || StringUtils.isEmpt(tvETime2.getText().toString())) {
          ToastUtil.showMessage(getActivity(), "必须保留一个营业时间！");
          return;
        }

        tvSTime1.setText(tvSTime2.getText().toString());
        tvETime1.setText(tvETime2.getText().toString());
        tvSTime2.setText("");
        tvETime2.setText("");
        haveOneTime();
        break;
      case R.id.iv_x_time2:
        tvSTime2.setText("");
        tvETime2.setText("");
        haveOneTime();
        break;
      case R.id.ll_add_time:
        haveTwoTime();
        break;
      case R.id.ll_sel_work_day:
        onSelWorkDayWeek();
        break;
      case R.id.tv_e_time1:
        showTimeDialog("选择结束时间", tvETime1);
        break;
      case R.id.tv_e_time2:
        showTimeDialog("选择结束时间", tvETime2);
        break;
      case R.id.tv_s_time1:
        showTimeDialog("选择开始时间", tvSTime1);
        break;
      case R.id.tv_s_time2:
        showTimeDialog("选择开始时间", tvSTime2);
        break;
      default:
        break;
    }
  }

  /**
   * Builds the same format that initData parses. For example, rows 09:00–12:00 and 14:00–21:00
   * give 09:00~12:00|14:00~21:00. If both the interval and the cycle equal the cached ones, the
   * user is asked to change something and nothing is sent.
   */
  private void commit() {
    String timeInterval;
    if (twoEnable()) {
      timeInterval = tvSTime1.getText().toString() + "~" + tvETime1.getText().toString() + "|" + tvSTime2.getText()
          .toString() + "~" + tvETime2.getText().toString();
    } else {
      timeInterval = tvSTime1.getText().toString() + "~" + tvETime1.getText().toString();
    }
    String timeCycle2 = Constent.getUserInfo().getWeeks2TimeCycle(tvWorkdayWeek.getText().toString());
    if (timeInterval.equals(Constent.getUserInfo().getTimeInterval()) && (timeCycle2.equals(
        Constent.getUserInfo().getTimeCycle()))) {
      ToastUtil.showMessage(getContext(), "请修改了时间再提交！");
    } else {
      // Changes go onto the bean from getnewUserInfo, not onto the cached one, so the cache is
      // replaced only by the refetch after a successful upload.
      UserInfoBean newInfoBean = Constent.getnewUserInfo();
      newInfoBean.setTimeCycle(timeCycle2);
      newInfoBean.setTimeInterval(timeInterval);
      uploadStoreInfo(newInfoBean);
    }
  }

  /**
   * Refreshes the cache from the server after a save. The screen closes on success and on failure
   * alike, but only success stores the new bean and posts NOTIFY_USER.
   */
  private void getUserInfo() {
    HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_USER_INFO(Constent.getStoreId()),
        new HttpConnection.NetWorkCall() {
          @Override public void OnResponse(String data, String message) {
            Constent.setUserInfo(GsonUtils.INSTANCE.getBean(data, UserInfoBean.class));
            EventBusUtils.post(MyEvent.NOTIFY_USER);
            finish();
          }

          @Override public void Faill(String message, String code) {
            ToastUtil.showMessage(getActivity(), message);
            finish();
          }

          @Override public void onFinish() {

          }
        });
  }

  /**
   * The progress dialog is closed in onFinish. On success the refetch follows; on failure a
   * message is shown and the screen stays open for another try.
   */
  private void uploadStoreInfo(UserInfoBean newInfoBean) {
    ProgressDialogUtil.showProgressDialog(getActivity());
    HttpConnection.getInstance().Post(getActivity(), NetAdapter.Put.modifyStoreInfo(newInfoBean),
        new HttpConnection.NetWorkCall() {
          @Override public void OnResponse(String data, String message) {
            getUserInfo();
          }

          @Override public void onFinish() {
            ProgressDialogUtil.closeProgressDialog();
          }

          @Override public void Faill(String message, String code) {
            ToastUtil.showMessage(getActivity(), message);
          }
        });
  }

  /**
   * Gate before commit: weekdays must be chosen and the first range complete. The second range is
   * checked only while the add control is hidden, which is the two-row state.
   */
  private boolean couldCommit() {
    if (StringUtils.isEmpt(tvWorkdayWeek.getText().toString())) {
      ToastUtil.showMessage(getContext(), "请选择每周营业日");
      return false;
    }
    if (StringUtils.isEmpt(tvSTime1.getText().toString()) || StringUtils.isEmpt(
        tvETime1.getText().toString())) {
      ToastUtil.showMessage(getContext(), "起始时间和结束时间不能为空！");
      return false;
    }
    if ((llAddTime.getVisibility() != View.VISIBLE)) {
      if (StringUtils.isEmpt(tvSTime2.getText().toString()) || StringUtils.isEmpt(
          tvETime2.getText().toString())) {
        ToastUtil.showMessage(getContext(), "起始时间和结束时间不能为空！");
        return false;
      }
    }
    return true;
  }

  /**
   * The picked hour and minute are written into the given field as "hour:minute", the form commit
   * joins with "~", once couldOnTimeSet finds them at least an hour from the row's other end.
   */
  private void showTimeDialog(String title, final TextView tvTime) {
    TimePicker picker = new TimePicker(getActivity());
    picker.setTitleText(title);
    picker.setContentPadding((int) BannerUtils.dp2px(10), 0);
    picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
      @Override public void onTimePicked(String hour, String minute) {
        if (couldOnTimeSet(tvTime, hour, minute)) {
          tvTime.setText(hour + ":" + minute);
        }
      }
    });
    picker.show();
  }

  /**
   * Checks a picked time against the other end of the same row before it is written; if that other
   * end is still empty, the pick is accepted unchecked. spaceTime is one hour in milliseconds, and
   * a pick is refused when start >= end - spaceTime, so the end must be more than an hour after
   * the start. Example: start 09:00 with end 10:00 makes both sides equal and is refused, while
   * 10:01 passes. Views other than the four time fields fall through to true.
   */
  private boolean couldOnTimeSet(TextView tvTime, String hour, String minute) {
    switch (tvTime.getId()) {
      case R.id.tv_e_time1:
        if (!StringUtils.isEmpt(tvSTime1.getText().toString())) {
          long spaceTime = 60 * 60 * 1000;
          long sTime = DateUtils.dateStr2Long(tvSTime1.getText().toString(), "H:mm");
          long eTime = DateUtils.dateStr2Long(hour + ":" + minute, "HH:mm");
          if (sTime >= eTime - spaceTime) {
            ToastUtil.showMessage(getActivity(), "起始时间与结束时间必须相隔一个小时！");
            return false;
          }
        }
        break;
      case R.id.tv_e_time2:
        if (!StringUtils.isEmpt(tvSTime2.getText().toString())) {
          long spaceTime = 60 * 60 * 1000;
          long sTime = DateUtils.dateStr2Long(tvSTime2.getText().toString(), "H:mm");
          long eTime = DateUtils.dateStr2Long(hour + ":" + minute, "HH:mm");
          if (sTime >= eTime - spaceTime) {
            ToastUtil.showMessage(getActivity(), "起始时间与结束时间必须相隔一个小时！");
            return false;
          }
        }
        break;
      case R.id.tv_s_time1:
        if (!StringUtils.isEmpt(tvETime1.getText().toString())) {
          long spaceTime = 60 * 60 * 1000;
          long sTime = DateUtils.dateStr2Long(hour + ":" + minute, "HH:mm");
          long eTime = DateUtils.dateStr2Long(tvETime1.getText().toString(), "H:mm");
          if (sTime >= eTime - spaceTime) {
            ToastUtil.showMessage(getActivity(), "起始时间与结束时间必须相隔一个小时！");
            return false;
          }
        }
        break;
      case R.id.tv_s_time2:
        if (!StringUtils.isEmpt(tvETime2.getText().toString())) {
          long spaceTime = 60 * 60 * 1000;
          long sTime = DateUtils.dateStr2Long(hour + ":" + minute, "HH:mm");
          long eTime = DateUtils.dateStr2Long(tvETime2.getText().toString(), "H:mm");
          if (sTime >= eTime - spaceTime) {
            ToastUtil.showMessage(getActivity(), "起始时间与结束时间必须相隔一个小时！");
            return false;
          }
        }
        break;
    }
    return true;
  }

  private void onSelWorkDayWeek() {
    SelWorkDayDialog dialog = new SelWorkDayDialog(getContext());
    dialog.show(tvWorkdayWeek.getText().toString(), new SelWorkDayDialog.OnDialogListener() {
      @Override public void onDialog(List<String> list) {
        // Seven or more chosen days collapse to the single every-day label; fewer are joined with
        // commas.
        if (list.size() >= 7) {
          tvWorkdayWeek.setText("每日");
        } else {
          tvWorkdayWeek.setText(StringUtils.list2Str(list, ","));
        }
      }
    });
  }
}
