/*
 * Connects OrderStatisticsAty's view fields and click handler to its layout, and undoes that on
 * unbind. The constructor finds each required view by id under the source view, casting it to the
 * field's type. It gives the back and calendar icons debouncing listeners that forward to
 * target.onClick. unbind clears the fields and those two listeners and may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class OrderStatisticsAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private OrderStatisticsAty target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View ivBackView;
  private View ivCalendarView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public OrderStatisticsAty_ViewBinding(OrderStatisticsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderStatisticsAty_ViewBinding(final OrderStatisticsAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for the error ButterKnife raises when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second click that arrives too close to the first, so onClick does not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderStatisticsAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCalendar = null;
    target.recycler = null;
    target.swipe = null;

    // Detaching the listeners means the views no longer keep the activity reachable through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
  }
}
