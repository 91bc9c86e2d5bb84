/*
 * Connects MineFragment's fields to views in the inflated layout and routes clicks on five of them
 * to the fragment's onClick. The constructor looks up each id in source. It fails if a required
 * view is missing or has another type. unbind later nulls every field and detaches the listeners,
 * and this binder cannot be used after that. One instance therefore covers a single view lifetime,
 * from binding to onDestroyView.
 */
package com.welterix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View ivNoticView;
  private View ivSetView;
  private View llCopyView;
  private View tvSetView;
  private View rlShareView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_notic, "field 'ivNotic' and method 'onClick'");
    target.ivNotic = Utils.castView(view, R.id.iv_notic, "field 'ivNotic'", ImageView.class);
    ivNoticView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main looper
    // runs its pending re-enable. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onClick'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAccountInfo = Utils.findRequiredViewAsType(source, R.id.rl_account_info, "field 'rlAccountInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.rlNoPayPsd = Utils.findRequiredViewAsType(source, R.id.rl_no_pay_psd, "field 'rlNoPayPsd'", RelativeLayout.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.ivSetPoint = Utils.findRequiredViewAsType(source, R.id.iv_set_point, "field 'ivSetPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast instead of touching the
    // fragment again.
    this.target = null;

    target.tvTitle = null;
    target.ivNotic = null;
    target.ivSet = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llCopy = null;
    target.rlAccountInfo = null;
    target.tvSet = null;
    target.recycler = null;
    target.rlShare = null;
    target.ivStore = null;
    target.rlNoPayPsd = null;
    target.tvUnread = null;
    target.ivSetPoint = null;

    // Listener removal uses the saved views, because the target's matching fields are already null
    // at this point.
    ivNoticView.setOnClickListener(null);
    ivNoticView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
