/*
 * Connects the views of a TxPushAty screen to the activity's fields and sends clicks on four of
 * them to the activity's single onClick method. The constructor finds each view by id under a root
 * view, casts it to the field's type, and attaches a debouncing click listener where a click
 * handler is wanted. unbind later clears those fields and listeners, and it may be called only
 * once for each binding.
 */
package com.welterix.tencentim;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TxPushAty_ViewBinding implements Unbinder {
  private TxPushAty target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are set to null.
   */
  private View llShopView;
  private View ivMinView;
  private View ivXView;
  private View llOrderView;

  /**
   * Uses the decor view of the activity's window as the search root, so the activity's layout must
   * already be set or the required lookups fail.
   */
  @UiThread
  public TxPushAty_ViewBinding(TxPushAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxPushAty_ViewBinding(final TxPushAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type, instead of leaving the field null.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_name_shop, "field 'tvNameShop'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread handles its
    // next message, then passes the clicked view to target.onClick; all four clickable views use
    // that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_min, "field 'ivMin' and method 'onClick'");
    target.ivMin = Utils.castView(view, R.id.iv_min, "field 'ivMin'", ImageView.class);
    ivMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onClick'");
    target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
    ivXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.rvInout = Utils.findRequiredViewAsType(source, R.id.rv_inout, "field 'rvInout'", RecyclerView.class);
    target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'etSendMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxPushAty target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivShop = null;
    target.tvNameShop = null;
    target.tvWatchCount = null;
    target.llShop = null;
    target.ivMin = null;
    target.ivX = null;
    target.rvMsg = null;
    target.rvInout = null;
    target.etSendMsg = null;
    target.llOrder = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    llShopView.setOnClickListener(null);
    llShopView = null;
    ivMinView.setOnClickListener(null);
    ivMinView = null;
    ivXView.setOnClickListener(null);
    ivXView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
