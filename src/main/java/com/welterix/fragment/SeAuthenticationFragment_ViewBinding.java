/*
 * Connects SeAuthenticationFragment's annotated fields to views in its layout and sends clicks
 * from the four example texts and the two buttons to the fragment's single onClick method. The
 * constructor looks up each view in the given root, stores it in the target field, and for
 * clickable views also keeps the view in a private field. unbind reverses this: it clears the
 * target fields and removes each stored listener. The fragment's Unbinder reference is expected to
 * call unbind exactly once, in onDestroyView.
 */
package com.welterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.welterix.view.SettleinSelImgView;

public class SeAuthenticationFragment_ViewBinding implements Unbinder {
  private SeAuthenticationFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; the numbers
   * in the names are used only as identifiers here.
   */
  private View view2131297209;

  private View view2131297210;

  private View view2131297208;

  private View view2131297205;

  private View view2131296363;

  private View view2131296377;

  public SeAuthenticationFragment_ViewBinding(final SeAuthenticationFragment target, View source) {
    // The target is kept only until unbind, which also serves as the marker that the binding is
    // still live.
    this.target = target;

    View view;
    // findRequiredViewAsType requires the view to exist in source and to match the given class;
    // the quoted text names the field in the error raised if it doesn't.
    target.ssivIdcardEmblem = Utils.findRequiredViewAsType(source, R.id.ssiv_idcard_emblem, "field 'ssivIdcardEmblem'", SettleinSelImgView.class);
    // The descriptions name both the field and onClick, since this single view fills a field and
    // also sends clicks.
    view = Utils.findRequiredView(source, R.id.tv_idcard_emblem_example, "field 'tvIdcardEmblemExample' and method 'onClick'");
    target.tvIdcardEmblemExample = Utils.castView(view, R.id.tv_idcard_emblem_example, "field 'tvIdcardEmblemExample'", TextView.class);
    view2131297209 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap on next does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ssivIdcardPortrait = Utils.findRequiredViewAsType(source, R.id.ssiv_idcard_portrait, "field 'ssivIdcardPortrait'", SettleinSelImgView.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard_portrait_example, "field 'tvIdcardPortraitExample' and method 'onClick'");
    target.tvIdcardPortraitExample = Utils.castView(view, R.id.tv_idcard_portrait_example, "field 'tvIdcardPortraitExample'", TextView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ssivIdcardPortraitHead = Utils.findRequiredViewAsType(source, R.id.ssiv_idcard_portrait_head, "field 'ssivIdcardPortraitHead'", SettleinSelImgView.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard_portrait_head_example, "field 'tvIdcardPortraitHeadExample' and method 'onClick'");
    target.tvIdcardPortraitHeadExample = Utils.castView(view, R.id.tv_idcard_portrait_head_example, "field 'tvIdcardPortraitHeadExample'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ssivHeathCard = Utils.findRequiredViewAsType(source, R.id.ssiv_heath_card, "field 'ssivHeathCard'", SettleinSelImgView.class);
    view = Utils.findRequiredView(source, R.id.tv_heath_card_example, "field 'tvHeathCardExample' and method 'onClick'");
    target.tvHeathCardExample = Utils.castView(view, R.id.tv_heath_card_example, "field 'tvHeathCardExample'", TextView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buttons are bound the same way as the example texts, and all six clickable views share
    // the fragment's onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_before, "field 'btnBefore' and method 'onClick'");
    target.btnBefore = Utils.castView(view, R.id.btn_before, "field 'btnBefore'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeAuthenticationFragment target = this.target;
    // A second call finds target already null and throws, because the target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after the fragment's view is destroyed, even
    // though the fragment itself lives on.
    target.ssivIdcardEmblem = null;
    target.tvIdcardEmblemExample = null;
    target.ssivIdcardPortrait = null;
    target.tvIdcardPortraitExample = null;
    target.ssivIdcardPortraitHead = null;
    target.tvIdcardPortraitHeadExample = null;
    target.ssivHeathCard = null;
    target.tvHeathCardExample = null;
    target.btnBefore = null;
    target.btnNext = null;

    // Removing each listener cuts the view's reference back to the fragment, and the stored view
    // is then dropped.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
