/*
 * Butter Knife binding that looks up the close icon, the list and the commit button and assigns
 * them to the dialog's fields, failing if any is missing or has the wrong type. unbind nulls those
 * fields and throws on a second call.
 */
package com.welterix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterix.R;

public class SelDishesClassDialog_ViewBinding implements Unbinder {
  private SelDishesClassDialog target;

  public SelDishesClassDialog_ViewBinding(SelDishesClassDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelDishesClassDialog_ViewBinding(SelDishesClassDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the given class; the quoted text names the
    // field for that error.
    target.ivX = Utils.findRequiredViewAsType(source, R.id.iv_x, "field 'ivX'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    SelDishesClassDialog target = this.target;
    // Guards against unbinding twice by clearing target first and throwing if it is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivX = null;
    target.recycler = null;
    target.btnCommit = null;
  }
}
