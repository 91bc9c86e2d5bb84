/*
 * Binds WithdrawalAty's views from a root view, routes the clicks of six of them to the activity's
 * onClick and clears everything again in unbind. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup fails with the given description if the view is
 * missing or has another type. The clickable views are kept in fields so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class WithdrawalAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private WithdrawalAty target;

  /**
   * The six view fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131296638;

  private View view2131296661;

  private View view2131296985;

  private View view2131296940;

  private View view2131296388;

  private View view2131296368;

  public WithdrawalAty_ViewBinding(WithdrawalAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalAty_ViewBinding(final WithdrawalAty target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, for the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296638 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onClick'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_way, "field 'rlWay' and method 'onClick'");
    target.rlWay = Utils.castView(view, R.id.rl_way, "field 'rlWay'", RelativeLayout.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.rlSelBank = Utils.findRequiredViewAsType(source, R.id.rl_sel_bank, "field 'rlSelBank'", LinearLayout.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvNorBank = Utils.findRequiredViewAsType(source, R.id.tv_nor_bank, "field 'tvNorBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onClick'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal_all, "field 'btnWithdrawalAll' and method 'onClick'");
    target.btnWithdrawalAll = Utils.castView(view, R.id.btn_withdrawal_all, "field 'btnWithdrawalAll'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalAty target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHistory = null;
    target.rlWay = null;
    target.ivBank = null;
    target.tvBank = null;
    target.rlSelBank = null;
    target.tvArrivalTime = null;
    target.tvNorBank = null;
    target.rlBank = null;
    target.etMoney = null;
    target.tvBalance = null;
    target.btnWithdrawalAll = null;
    target.btnCommit = null;
    target.tvWay = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
