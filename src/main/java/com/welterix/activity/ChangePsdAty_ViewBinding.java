/*
 * A ButterKnife binding for ChangePsdAty. The constructor looks up six views by id, writes them
 * into the activity's fields, and gives the four clickable ones a single shared listener that
 * calls target.onClick with the tapped view. unbind nulls those fields and removes the listeners,
 * and it can run only once. The one-argument constructor binds against the window's decor view, so
 * the activity's layout must be set first.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

/**
 * Binds ChangePsdAty's views by id and sends its four clicks to its onClick.
 */
public class ChangePsdAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private ChangePsdAty target;

  /**
   * These four views are kept only so that unbind can remove their listeners.
   */
  private View ivBackClick;
  private View ivPsdXClick;
  private View ivPsdWatchClick;
  private View btnCommitClick;

  public ChangePsdAty_ViewBinding(ChangePsdAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePsdAty_ViewBinding(final ChangePsdAty target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all four views, so onClick must tell them apart by the view it
    // receives. The debouncing listener ignores clicks that come in quick succession.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the id is missing from the layout. The description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(click);
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd_x, "field 'ivPsdX' and method 'onClick'");
    target.ivPsdX = Utils.castView(view, R.id.iv_psd_x, "field 'ivPsdX'", ImageView.class);
    ivPsdXClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_psd_watch, "field 'ivPsdWatch' and method 'onClick'");
    target.ivPsdWatch = Utils.castView(view, R.id.iv_psd_watch, "field 'ivPsdWatch'", ImageView.class);
    ivPsdWatchClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitClick = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ChangePsdAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPsd = null;
    target.ivPsdX = null;
    target.ivPsdWatch = null;
    target.btnCommit = null;

    // The listeners are removed as well as the fields nulled, so the views no longer hold a
    // reference back to the activity through the listener.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivPsdXClick.setOnClickListener(null);
    ivPsdXClick = null;
    ivPsdWatchClick.setOnClickListener(null);
    ivPsdWatchClick = null;
    btnCommitClick.setOnClickListener(null);
    btnCommitClick = null;
  }
}
