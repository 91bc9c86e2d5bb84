/*
 * Connects OneYuanOrderAty's fields to the views in its layout and routes its clicks, in
 * ButterKnife's binding style. The constructor finds each view by id and writes it into the
 * activity's field. The back arrow, the right-hand text, the online row and the offline row all
 * get one shared debouncing listener, which calls the activity's onClick with the tapped view.
 * unbind reverses all of this and may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

/**
 * Binds OneYuanOrderAty's views by id and sends its four clicks to its onClick.
 */
public class OneYuanOrderAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private OneYuanOrderAty target;

  /**
   * These four views are kept only so that unbind can take their listener off again.
   */
  private View ivBackClick;
  private View tvRightClick;
  private View rlOnlineClick;
  private View rlOfflineClick;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs.
   */
  public OneYuanOrderAty_ViewBinding(OneYuanOrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneYuanOrderAty_ViewBinding(final OneYuanOrderAty target, View source) {
    this.target = target;

    View view;
    // One listener serves all four views, and onClick tells them apart by the view it receives.
    // ButterKnife's debouncing base drops taps that come in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws IllegalStateException naming the field when the id is not in the
    // layout, so a layout that loses one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the view found is not of the field's type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(click);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_online, "field 'rlOnline' and method 'onClick'");
    target.rlOnline = Utils.castView(view, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
    rlOnlineClick = view;
    view.setOnClickListener(click);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline, "field 'rlOffline' and method 'onClick'");
    target.rlOffline = Utils.castView(view, R.id.rl_offline, "field 'rlOffline'", RelativeLayout.class);
    rlOfflineClick = view;
    view.setOnClickListener(click);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OneYuanOrderAty target = this.target;
    // A second call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOnline = null;
    target.ivOnline = null;
    target.rlOnline = null;
    target.tvOffline = null;
    target.ivOffline = null;
    target.rlOffline = null;
    target.viewpager = null;

    // Removing the listeners means the views no longer hold a listener that refers to the
    // activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    rlOnlineClick.setOnClickListener(null);
    rlOnlineClick = null;
    rlOfflineClick.setOnClickListener(null);
    rlOfflineClick = null;
  }
}
