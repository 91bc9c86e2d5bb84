/*
 * Connects LoginloginAty's fields to the views in its layout and routes clicks on ten of them to
 * the activity's single onClick method. The constructor finds each view by id, casts it to the
 * field's type and assigns it. Clickable views are also kept in this class's own fields so that
 * unbind can detach their listeners. unbind clears every bound field on the activity and every
 * kept listener, and it may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class LoginloginAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LoginloginAty target;

  /**
   * Each clickable view is held here so that unbind can remove its listener after the activity's
   * own fields have been cleared.
   */
  private View view2131296638;

  private View view2131296379;

  private View view2131296810;

  private View view2131296793;

  private View view2131296717;

  private View view2131296699;

  private View view2131296701;

  private View view2131296374;

  private View view2131297196;

  private View view2131296700;


  /**
   * Uses the window's decor view as the root for all lookups, so setContentView must already have
   * run.
   */
  public LoginloginAty_ViewBinding(LoginloginAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginloginAty_ViewBinding(final LoginloginAty target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an exception naming the field and method
    // from the description string; castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    // The debouncing listener filters out rapid repeat taps and passes the view to onClick, which
    // then dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_shop, "field 'btnOpenShop' and method 'onClick'");
    target.btnOpenShop = Utils.castView(view, R.id.btn_open_shop, "field 'btnOpenShop'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are only found and cast; no reference is kept here because they
    // have no listener to remove.
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    target.viewSms = Utils.findRequiredView(source, R.id.view_sms, "field 'viewSms'");
    view = Utils.findRequiredView(source, R.id.ll_sms_login, "field 'llSmsLogin' and method 'onClick'");
    target.llSmsLogin = Utils.castView(view, R.id.ll_sms_login, "field 'llSmsLogin'", LinearLayout.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.viewPsw = Utils.findRequiredView(source, R.id.view_psw, "field 'viewPsw'");
    view = Utils.findRequiredView(source, R.id.ll_psd_login, "field 'llPsdLogin' and method 'onClick'");
    target.llPsdLogin = Utils.castView(view, R.id.ll_psd_login, "field 'llPsdLogin'", LinearLayout.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogintype = Utils.findRequiredViewAsType(source, R.id.tv_logintype, "field 'tvLogintype'", TextView.class);
    target.etPhoneSms = Utils.findRequiredViewAsType(source, R.id.et_phone_sms, "field 'etPhoneSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sms_phone_x, "field 'ivSmsPhoneX' and method 'onClick'");
    target.ivSmsPhoneX = Utils.castView(view, R.id.iv_sms_phone_x, "field 'ivSmsPhoneX'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSmsEt = Utils.findRequiredViewAsType(source, R.id.ll_sms_et, "field 'llSmsEt'", LinearLayout.class);
    target.etPhonePsd = Utils.findRequiredViewAsType(source, R.id.et_phone_psd, "field 'etPhonePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd_phone_x, "field 'ivPsdPhoneX' and method 'onClick'");
    target.ivPsdPhoneX = Utils.castView(view, R.id.iv_psd_phone_x, "field 'ivPsdPhoneX'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd_x, "field 'ivPsdX' and method 'onClick'");
    target.ivPsdX = Utils.castView(view, R.id.iv_psd_x, "field 'ivPsdX'", ImageView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psd_watch, "field 'ivPsdWatch' and method 'onClick'");
    target.ivPsdWatch = Utils.castView(view, R.id.iv_psd_watch, "field 'ivPsdWatch'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginloginAty target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later code that touches
    // them gets a NullPointerException.
    target.ivBack = null;
    target.btnOpenShop = null;
    target.tvSms = null;
    target.viewSms = null;
    target.llSmsLogin = null;
    target.tvPsw = null;
    target.viewPsw = null;
    target.llPsdLogin = null;
    target.tvLogintype = null;
    target.etPhoneSms = null;
    target.ivSmsPhoneX = null;
    target.llSmsEt = null;
    target.etPhonePsd = null;
    target.ivPsdPhoneX = null;
    target.etPsd = null;
    target.ivPsdX = null;
    target.ivPsdWatch = null;
    target.llPsd = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.tvTips = null;

    // Detaching the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
