/*
 * Edits stock for one specification of a GoodsBean at a time. A tag row lists the specifications,
 * position marks the chosen one, and the two stock fields and the auto switch show and edit that
 * specification's values. notifyAdapter rebuilds the tags and reloads the fields through initData
 * whenever position changes. On commit, couldCommit validates the fields, the values are written
 * into the chosen specification in place, and the bean is passed to OnDialogListener.
 * show(goodsBean, listener) must store both before initView reads the bean.
 */
package com.welterix.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.bean.GoodsBean;
import com.welterix.dto.SpecificationDto;
import com.welterix.utils.StringUtils;
import com.suke.widget.SwitchButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class EditGoodsSpecStockDialog extends BaseDialog {
    ImageView ivX;
    EditText etSurplusStock;
    Button btnClean;
    Button btnMax;
    EditText etDefaultStock;
    SwitchButton sb;
    Button btnCommit;
    GoodsBean goodsBean;
    OnDialogListener onDialogListener;
    TagFlowLayout tfl_spec;
    TagAdapter tagAdapter;
    /**
     * Index into goodsBean's specification list for the selected tag. It starts at 0, so the first
     * specification is shown first.
     */
    int position = 0;

    public void show(GoodsBean goodsBean,OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        this.goodsBean = goodsBean;
        show();
    }

    public EditGoodsSpecStockDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_edit_goods_spec_stock;
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findView();
        // findView must run first, because notifyAdapter assigns the tag adapter and initData
        // writes into the views that findView looks up.
        notifyAdapter();
    }

    private void notifyAdapter() {
        // A fresh TagAdapter is built on every call, so each tag's highlight is recomputed from
        // the current position.
        tagAdapter = new TagAdapter<SpecificationDto>(goodsBean.getSpecification()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecificationDto s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_edit_goods_attribute_type,
                        tfl_spec, false);
                tv.setText(s.getName());
                // The outer field is named explicitly because getView's position parameter shadows
                // it. The matching tag gets the selected drawable and white text, and the rest get
                // the other drawable and text colour.
                if (EditGoodsSpecStockDialog.this.position == position) {
                    tv.setBackgroundResource(R.drawable.s_c_37baa0_5);
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundResource(R.drawable.s_c_f5f5f5_5);
                    tv.setTextColor(0xff949494);
                }
                return tv;
            }
        };
        tfl_spec.setAdapter(tagAdapter);
        // Reloads the fields from the specification at position. Anything typed for the previously
        // selected specification is replaced, not saved, when switching tags.
        initData();
        tfl_spec.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking the tag that is already selected does nothing. Clicking another tag
                // moves position and rebuilds, which also registers this listener again.
                if (EditGoodsSpecStockDialog.this.position != position) {
                    EditGoodsSpecStockDialog.this.position = position;
                    notifyAdapter();
                }
                return false;
            }
        });
    }

    private void findView() {
        ivX = findViewById(R.id.iv_x);
        etSurplusStock = findViewById(R.id.et_surplus_stock);
        btnClean = findViewById(R.id.btn_clean);
        btnMax = findViewById(R.id.btn_max);
        etDefaultStock = findViewById(R.id.et_default_stock);
        sb = findViewById(R.id.sb);
        btnCommit = findViewById(R.id.btn_commit);
        tfl_spec = findViewById(R.id.tfl_spec);
        ivX.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnMax.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With specifications present, the fields show the selected one's stock and default stock,
        // and the switch is on when autoIs == 1. With a null or empty list they fall back to 10,
        // 10 and on.
        if (goodsBean.getSpecification() != null && goodsBean.getSpecification().size() > 0) {
            etSurplusStock.setText(goodsBean.getSpecification().get(position).getStock() + "");
            etDefaultStock.setText(goodsBean.getSpecification().get(position).getDefaultStock() + "");
            sb.setChecked(goodsBean.getSpecification().get(position).getAutoIs() == 1);
        } else {
            etSurplusStock.setText("10");
            etDefaultStock.setText("10");
            sb.setChecked(true);
        }

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.btn_clean:
                etSurplusStock.setText("0");
                break;
            case R.id.btn_max:
                // Fills remaining stock with the default stock value, which is the largest amount
                // couldCommit accepts.
                if (!StringUtils.isEmpt(etDefaultStock.getText().toString())) {
                    etSurplusStock.setText(etDefaultStock.getText().toString());
                } else {
                    ToastUtil.showMessage(getContext(), "请输入默认库存！");
                }
                break;
            case R.id.btn_commit:
                if (couldCommit()) {
                    dismiss();
                    // couldCommit has already rejected empty fields, so both values come from
                    // parsing the text.
                    long surplusStock = 0;
                    long defaultStock = 0;
                    if (!StringUtils.isEmpt(etSurplusStock.getText().toString()))
                        surplusStock = Long.parseLong(etSurplusStock.getText().toString());
                    if (!StringUtils.isEmpt(etDefaultStock.getText().toString()))
                        defaultStock = Long.parseLong(etDefaultStock.getText().toString());
                    // The switch is stored as autoIs 1 when on and 0 when off, the same encoding
                    // initData reads.
                    int autoType = sb.isChecked() ? 1 : 0;
                    // The bean is changed in place, so the GoodsBean handed to show() already
                    // holds the new values when onDialog runs. Goods without specifications get a
                    // new one, whose defaults initData showed.
                    if (goodsBean.getSpecification() == null) goodsBean.setSpecification(new ArrayList<>());
                    // With no specifications there are no tags to tap, so position is still 0 and
                    // matches the one entry added here.
                    if (goodsBean.getSpecification().isEmpty()) goodsBean.getSpecification().add(new SpecificationDto());
                    goodsBean.getSpecification().get(position).setAutoIs(autoType);
                    goodsBean.getSpecification().get(position).setStock(surplusStock);
                    goodsBean.getSpecification().get(position).setDefaultStock(defaultStock);
                    onDialogListener.onDialog(goodsBean);
                }
                break;
        }
    }

    /**
     * Requires both fields to be non-empty and remaining stock not to exceed default stock. For
     * example, default 10 with remaining 12 is refused with a toast, while 10 and 10 pass.
     */
    private boolean couldCommit() {
        if (StringUtils.isEmpt(etSurplusStock.getText().toString())) {
            ToastUtil.showMessage(getContext(), "请输入剩余库存!");
            return false;
        }
        if (StringUtils.isEmpt(etDefaultStock.getText().toString())) {
            ToastUtil.showMessage(getContext(), "请输入默认库存！");
            return false;
        }
        long defaultStock = Long.parseLong(etDefaultStock.getText().toString());
        long surplusStock = Long.parseLong(etSurplusStock.getText().toString());
        if (surplusStock > defaultStock) {
            ToastUtil.showMessage(getContext(), "剩余库存不能大于默认库存！");
            return false;
        }
        return true;
    }

    public interface OnDialogListener {
        void onDialog(GoodsBean goodsBean);
    }
}
