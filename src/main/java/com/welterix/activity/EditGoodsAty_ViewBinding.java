/*
 * A ButterKnife binding for EditGoodsAty. It looks up 23 views in the source tree and writes each
 * one into the activity's field of the same name. It also gives the 11 clickable ones a debouncing
 * listener that calls target.onClick with the tapped view. Unlike the ChangePsdAty binding, every
 * clickable view gets its own listener instance, but all of them lead to the same onClick. unbind
 * nulls all 23 fields and removes the 11 listeners, and it can run only once. The one-argument
 * constructor uses the window's decor view, so the activity must have set its layout before
 * binding.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welterix.view.SettleinSelImgView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

/**
 * Binds EditGoodsAty's views and routes the clicks its @OnClick names (by their pinned ids) to
 * its onClick().
 */
public class EditGoodsAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private EditGoodsAty target;

  /**
   * This field and the ten like it below hold only the clickable views. They are kept so unbind
   * can remove the listeners; nothing else reads them.
   */
  private View ivBackView;

  private View llSingleView;

  private View llSetMealView;

  private View tvNameView;

  private View tvClassView;

  private View tvEditSpecificationsView;

  private View tvAttributeView;

  private View btnCommitView;

  private View tvBaseinfoView;

  private View tvDetailinfoView;

  private View tvStockPriceView;

  /**
   * The decor view contains the whole window, so any id in the activity's layout can be found from
   * it.
   */
  public EditGoodsAty_ViewBinding(EditGoodsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditGoodsAty_ViewBinding(final EditGoodsAty target, View source) {
    this.target = target;

    View view;
    // Views that are not clicked use findRequiredViewAsType. It throws if the id is missing or the
    // view has another type, and the quoted text goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Clickable views take two steps: findRequiredView keeps the plain View for the listener, and
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A new listener is made for each view. Each one forwards the tapped view to onClick, which
    // has to tell the eleven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivSingle and ivSetMeal are bound only as fields. Taps on their surrounding layouts,
    // ll_single and ll_set_meal, are the ones that reach onClick.
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_single, "field 'llSingle' and method 'onClick'");
    target.llSingle = Utils.castView(view, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    llSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSetMeal = Utils.findRequiredViewAsType(source, R.id.iv_set_meal, "field 'ivSetMeal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_meal, "field 'llSetMeal' and method 'onClick'");
    target.llSetMeal = Utils.castView(view, R.id.ll_set_meal, "field 'llSetMeal'", LinearLayout.class);
    llSetMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The meal content box and its container are not clickable, so they get no listener.
    target.etMealContent = Utils.findRequiredViewAsType(source, R.id.et_meal_content, "field 'etMealContent'", EditText.class);
    target.llMealContent = Utils.findRequiredViewAsType(source, R.id.ll_meal_content, "field 'llMealContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onClick'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baseinfo, "field 'tvBaseinfo' and method 'onClick'");
    target.tvBaseinfo = Utils.castView(view, R.id.tv_baseinfo, "field 'tvBaseinfo'", TextView.class);
    tvBaseinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast to SettleinSelImgView throws if the layout puts a different view type under this
    // id.
    target.ssic = Utils.findRequiredViewAsType(source, R.id.ssic, "field 'ssic'", SettleinSelImgView.class);
    target.etMaterial = Utils.findRequiredViewAsType(source, R.id.et_material, "field 'etMaterial'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute' and method 'onClick'");
    target.tvAttribute = Utils.castView(view, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    tvAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailinfo, "field 'tvDetailinfo' and method 'onClick'");
    target.tvDetailinfo = Utils.castView(view, R.id.tv_detailinfo, "field 'tvDetailinfo'", TextView.class);
    tvDetailinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound as plain fields. Their adapters and layout managers are set elsewhere.
    target.rvSpecifications = Utils.findRequiredViewAsType(source, R.id.rv_specifications, "field 'rvSpecifications'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_specifications, "field 'tvEditSpecifications' and method 'onClick'");
    target.tvEditSpecifications = Utils.castView(view, R.id.tv_edit_specifications, "field 'tvEditSpecifications'", TextView.class);
    tvEditSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvAttribute = Utils.findRequiredViewAsType(source, R.id.rv_attribute, "field 'rvAttribute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_price, "field 'tvStockPrice' and method 'onClick'");
    target.tvStockPrice = Utils.castView(view, R.id.tv_stock_price, "field 'tvStockPrice'", TextView.class);
    tvStockPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark box is the last plain field. btnCommit below is the last clickable view.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditGoodsAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds none of these views after unbind.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.ivSingle = null;
    target.llSingle = null;
    target.ivSetMeal = null;
    target.llSetMeal = null;
    target.etMealContent = null;
    target.llMealContent = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvBaseinfo = null;
    target.ssic = null;
    target.etMaterial = null;
    target.etDescribe = null;
    target.tvAttribute = null;
    target.tvDetailinfo = null;
    target.rvSpecifications = null;
    target.tvEditSpecifications = null;
    target.rvAttribute = null;
    target.tvStockPrice = null;
    target.etRemark = null;
    target.btnCommit = null;

    // Each listener is removed and its view reference dropped. The order differs from the binding
    // order, which does not matter here because each pair is independent.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSingleView.setOnClickListener(null);
    llSingleView = null;
    llSetMealView.setOnClickListener(null);
    llSetMealView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    tvEditSpecificationsView.setOnClickListener(null);
    tvEditSpecificationsView = null;
    tvAttributeView.setOnClickListener(null);
    tvAttributeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvBaseinfoView.setOnClickListener(null);
    tvBaseinfoView = null;
    tvDetailinfoView.setOnClickListener(null);
    tvDetailinfoView = null;
    tvStockPriceView.setOnClickListener(null);
    tvStockPriceView = null;
  }
}
