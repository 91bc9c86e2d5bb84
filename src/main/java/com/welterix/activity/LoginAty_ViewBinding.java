/*
 * Binds LoginAty's annotated fields to views and wires its click handler. The constructor looks up
 * each view by id under a root view and assigns it to the activity's field. The five clickable
 * views also get a debounced listener that forwards to LoginAty.onClick. Those five views are also
 * kept in this binder's own fields, so unbind can detach their listeners after it has nulled the
 * activity's fields. A binder can be unbound once; a second unbind throws.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class LoginAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binder as already released.
   */
  private LoginAty target;

  /**
   * Kept here as well as in the activity's fields, because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View btnLoginView;
  private View tvHaveShopView;
  private View btnSettleinView;
  private View btnChangeipView;
  private View tvImbisnessView;

  public LoginAty_ViewBinding(LoginAty target) {
    // The decor view is the root of the whole window, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    // ButterKnife raises an error naming this description if the id is missing or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Found and then cast in two steps, because the same View reference is needed for the field,
    // the listener and the unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing drops a second click that arrives before the first has been
    // handled, so a double tap cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_shop, "field 'tvHaveShop' and method 'onClick'");
    target.tvHaveShop = Utils.castView(view, R.id.tv_have_shop, "field 'tvHaveShop'", TextView.class);
    tvHaveShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlein, "field 'btnSettlein' and method 'onClick'");
    target.btnSettlein = Utils.castView(view, R.id.btn_settlein, "field 'btnSettlein'", Button.class);
    btnSettleinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changeip, "field 'btnChangeip' and method 'onClick'");
    target.btnChangeip = Utils.castView(view, R.id.btn_changeip, "field 'btnChangeip'", Button.class);
    btnChangeipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imbisness, "field 'tvImbisness' and method 'onClick'");
    target.tvImbisness = Utils.castView(view, R.id.tv_imbisness, "field 'tvImbisness'", TextView.class);
    tvImbisnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAty target = this.target;
    // Guards against a second unbind; the field is cleared just below, so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.btnLogin = null;
    target.tvHaveShop = null;
    target.btnSettlein = null;
    target.btnChangeip = null;
    target.tvImbisness = null;

    // Removing the listeners matters because each one captures target; without this, the views
    // would keep the activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvHaveShopView.setOnClickListener(null);
    tvHaveShopView = null;
    btnSettleinView.setOnClickListener(null);
    btnSettleinView = null;
    btnChangeipView.setOnClickListener(null);
    btnChangeipView = null;
    tvImbisnessView.setOnClickListener(null);
    tvImbisnessView = null;
  }
}
