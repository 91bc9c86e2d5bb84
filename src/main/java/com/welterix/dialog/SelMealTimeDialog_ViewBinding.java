/*
 * Fills the four view fields of a SelMealTimeDialog from a view tree and clears them again. The
 * one-argument constructor uses the dialog window's decor view as the source. Each lookup requires
 * a view with the given id and type. unbind nulls the fields and the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package com.welterix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterix.R;

public class SelMealTimeDialog_ViewBinding implements Unbinder {
  private SelMealTimeDialog target;

  public SelMealTimeDialog_ViewBinding(SelMealTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelMealTimeDialog_ViewBinding(SelMealTimeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivX = Utils.findRequiredViewAsType(source, R.id.iv_x, "field 'ivX'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    SelMealTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivX = null;
    target.recycler = null;
    target.btnCommit = null;
  }
}
