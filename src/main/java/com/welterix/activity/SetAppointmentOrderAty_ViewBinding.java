/*
 * Fills SetAppointmentOrderAty's view fields from its layout. The back arrow and the right-hand
 * title text share one debouncing listener, which passes the tapped view to the activity's
 * onClick. The title and the list are bound without listeners. unbind nulls all four fields,
 * detaches both listeners, and throws if the binding was already cleared.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

/**
 * Binds SetAppointmentOrderAty's views by id and sends the back and save clicks to its onClick.
 */
public class SetAppointmentOrderAty_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes any later unbind throw.
   */
  private SetAppointmentOrderAty target;

  /**
   * Kept only so that unbind can remove these two listeners.
   */
  private View ivBackClick;
  private View tvRightClick;

  public SetAppointmentOrderAty_ViewBinding(SetAppointmentOrderAty target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetAppointmentOrderAty_ViewBinding(final SetAppointmentOrderAty target, View source) {
    this.target = target;

    View view;
    // A single listener serves both views, and onClick distinguishes them by the view it is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Throws IllegalStateException naming the field when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    SetAppointmentOrderAty target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvRight = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
  }
}
