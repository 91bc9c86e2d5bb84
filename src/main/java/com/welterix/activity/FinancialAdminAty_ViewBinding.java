/*
 * Wires FinancialAdminAty's layout into its view fields and click handler, and later undoes that
 * wiring. The constructor looks up each required view under the given root and assigns it to the
 * matching field. For the five tappable views it also keeps a private reference and installs a
 * debouncing listener that forwards to the activity's onClick. unbind clears the fields and those
 * listeners, and it must run at most once because a second call throws.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class FinancialAdminAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private FinancialAdminAty target;

  /**
   * Held only so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View ivBackClick;
  private View llBankCardAdminClick;
  private View llBalanceFlowClick;
  private View llToAllOrderClick;
  private View btnCashOutClick;

  public FinancialAdminAty_ViewBinding(FinancialAdminAty target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FinancialAdminAty_ViewBinding(final FinancialAdminAty target, View source) {
    this.target = target;

    View view;
    // Tappable views are first found untyped, so the same view can be cast into the field and also
    // given the listener; a missing id makes the lookup throw, naming the field and method from
    // the description string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onClick twice and open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvYesterdayPrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_price, "field 'tvYesterdayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash_out, "field 'btnCashOut' and method 'onClick'");
    target.btnCashOut = Utils.castView(view, R.id.btn_cash_out, "field 'btnCashOut'", Button.class);
    btnCashOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card_admin, "field 'llBankCardAdmin' and method 'onClick'");
    target.llBankCardAdmin = Utils.castView(view, R.id.ll_bank_card_admin, "field 'llBankCardAdmin'", LinearLayout.class);
    llBankCardAdminClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_flow, "field 'llBalanceFlow' and method 'onClick'");
    target.llBalanceFlow = Utils.castView(view, R.id.ll_balance_flow, "field 'llBalanceFlow'", LinearLayout.class);
    llBalanceFlowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitPrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_price, "field 'tvWaitPrice'", TextView.class);
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_all_order, "field 'llToAllOrder' and method 'onClick'");
    target.llToAllOrder = Utils.castView(view, R.id.ll_to_all_order, "field 'llToAllOrder'", LinearLayout.class);
    llToAllOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FinancialAdminAty target = this.target;
    // A second unbind finds target null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBalancePrice = null;
    target.tvYesterdayPrice = null;
    target.btnCashOut = null;
    target.llBankCardAdmin = null;
    target.llBalanceFlow = null;
    target.tvWaitPrice = null;
    target.tvTodayOrderCount = null;
    target.llToAllOrder = null;
    target.recycler = null;
    target.tvTodayCount = null;
    target.tvCardNum = null;
    target.swipe = null;

    // Listeners are detached so the views no longer hold a path back to the activity through the
    // anonymous classes.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnCashOutClick.setOnClickListener(null);
    btnCashOutClick = null;
    llBankCardAdminClick.setOnClickListener(null);
    llBankCardAdminClick = null;
    llBalanceFlowClick.setOnClickListener(null);
    llBalanceFlowClick = null;
    llToAllOrderClick.setOnClickListener(null);
    llToAllOrderClick = null;
  }
}
