/*
 * Connects EditWorkTimeAty to its layout. It finds each annotated view under a root view, casts it
 * into the activity's field and, for the ten clickable views, sets a listener that forwards to the
 * activity's onClick. The clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind clears every field the constructor set and may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class EditWorkTimeAty_ViewBinding implements Unbinder {
  private EditWorkTimeAty target;

  /**
   * Held only so that unbind can remove the click listener; by then the activity's own field has
   * already been nulled and can't be used for that.
   */
  private View ivBackView;
  private View llSelWorkDayView;
  private View tvSTime1View;
  private View tvETime1View;
  private View ivXTime1View;
  private View tvSTime2View;
  private View tvETime2View;
  private View ivXTime2View;
  private View llAddTimeView;
  private View btnCommitView;

  /**
   * Activity form: the window's decor view is the root, so every id is searched across the whole
   * window.
   */
  public EditWorkTimeAty_ViewBinding(EditWorkTimeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditWorkTimeAty_ViewBinding(final EditWorkTimeAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description in its message, when the id is not found
    // under the root. A layout missing any bound view therefore fails at bind time rather than
    // later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view's type and throws with the description if it doesn't match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives right after another, so rapid repeat
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and this object keeps no
    // reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
        TextView.class);
    target.tvWorkdayWeek = Utils.findRequiredViewAsType(source, R.id.tv_workday_week,
        "field 'tvWorkdayWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sel_work_day, "field 'llSelWorkDay' and method 'onClick'");
    target.llSelWorkDay = Utils.castView(view, R.id.ll_sel_work_day, "field 'llSelWorkDay'", LinearLayout.class);
    llSelWorkDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s_time1, "field 'tvSTime1' and method 'onClick'");
    target.tvSTime1 = Utils.castView(view, R.id.tv_s_time1, "field 'tvSTime1'", TextView.class);
    tvSTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_time1, "field 'tvETime1' and method 'onClick'");
    target.tvETime1 = Utils.castView(view, R.id.tv_e_time1, "field 'tvETime1'", TextView.class);
    tvETime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x_time1, "field 'ivXTime1' and method 'onClick'");
    target.ivXTime1 = Utils.castView(view, R.id.iv_x_time1, "field 'ivXTime1'", ImageView.class);
    ivXTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTime1 = Utils.findRequiredViewAsType(source, R.id.ll_time1, "field 'llTime1'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_s_time2, "field 'tvSTime2' and method 'onClick'");
    target.tvSTime2 = Utils.castView(view, R.id.tv_s_time2, "field 'tvSTime2'", TextView.class);
    tvSTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_time2, "field 'tvETime2' and method 'onClick'");
    target.tvETime2 = Utils.castView(view, R.id.tv_e_time2, "field 'tvETime2'", TextView.class);
    tvETime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x_time2, "field 'ivXTime2' and method 'onClick'");
    target.ivXTime2 = Utils.castView(view, R.id.iv_x_time2, "field 'ivXTime2'", ImageView.class);
    ivXTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time2, "field 'llTime2'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_time, "field 'llAddTime' and method 'onClick'");
    target.llAddTime = Utils.castView(view, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
    llAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    EditWorkTimeAty target = this.target;
    // A second unbind finds no target and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the view tree; any of its code that touches
    // a view after this gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvWorkdayWeek = null;
    target.llSelWorkDay = null;
    target.tvSTime1 = null;
    target.tvETime1 = null;
    target.ivXTime1 = null;
    target.llTime1 = null;
    target.tvSTime2 = null;
    target.tvETime2 = null;
    target.ivXTime2 = null;
    target.llTime2 = null;
    target.llAddTime = null;
    target.btnCommit = null;

    // Listeners are removed from the stored views because each one refers to the target and would
    // otherwise keep it reachable from those views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelWorkDayView.setOnClickListener(null);
    llSelWorkDayView = null;
    tvSTime1View.setOnClickListener(null);
    tvSTime1View = null;
    tvETime1View.setOnClickListener(null);
    tvETime1View = null;
    ivXTime1View.setOnClickListener(null);
    ivXTime1View = null;
    tvSTime2View.setOnClickListener(null);
    tvSTime2View = null;
    tvETime2View.setOnClickListener(null);
    tvETime2View = null;
    ivXTime2View.setOnClickListener(null);
    ivXTime2View = null;
    llAddTimeView.setOnClickListener(null);
    llAddTimeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
