/*
 * Connects SettleinEditorAty to its layout: the constructor finds each view by id, stores it in
 * the activity's field and routes back-icon clicks to the activity's onClick; unbind clears those
 * fields and detaches that listener. Binding runs in onCreate before initPage, which puts the
 * eight label views into its selected and normal lists, so they are set by then.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.welterix.view.NoScrollViewPager;

public class SettleinEditorAty_ViewBinding implements Unbinder {
  private SettleinEditorAty target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view2131296638;

  @UiThread
  public SettleinEditorAty_ViewBinding(SettleinEditorAty target) {
    // Searches the window's decor view, which contains the content once setContentView has run, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleinEditorAty_ViewBinding(final SettleinEditorAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, which finishes only this screen.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast fails if the layout's viewpager element is not a NoScrollViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // Each step has a selected and a normal label; all eight must exist in the layout, because
    // findRequiredViewAsType fails on a missing id.
    target.tvShopInfoSel = Utils.findRequiredViewAsType(source, R.id.tv_shop_info_sel, "field 'tvShopInfoSel'", TextView.class);
    target.tvShopInfoNor = Utils.findRequiredViewAsType(source, R.id.tv_shop_info_nor, "field 'tvShopInfoNor'", TextView.class);
    target.tvAuthenticationSel = Utils.findRequiredViewAsType(source, R.id.tv_authentication_sel, "field 'tvAuthenticationSel'", TextView.class);
    target.tvAuthenticationNor = Utils.findRequiredViewAsType(source, R.id.tv_authentication_nor, "field 'tvAuthenticationNor'", TextView.class);
    target.tvAreaStyleSel = Utils.findRequiredViewAsType(source, R.id.tv_area_style_sel, "field 'tvAreaStyleSel'", TextView.class);
    target.tvAreaStyleNor = Utils.findRequiredViewAsType(source, R.id.tv_area_style_nor, "field 'tvAreaStyleNor'", TextView.class);
    target.tvPsdSel = Utils.findRequiredViewAsType(source, R.id.tv_psd_sel, "field 'tvPsdSel'", TextView.class);
    target.tvPsdNor = Utils.findRequiredViewAsType(source, R.id.tv_psd_nor, "field 'tvPsdNor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleinEditorAty target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewpager = null;
    target.tvShopInfoSel = null;
    target.tvShopInfoNor = null;
    target.tvAuthenticationSel = null;
    target.tvAuthenticationNor = null;
    target.tvAreaStyleSel = null;
    target.tvAreaStyleNor = null;
    target.tvPsdSel = null;
    target.tvPsdNor = null;

    // The listener holds the activity, so detaching it stops the view from referencing the
    // activity after unbind.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
