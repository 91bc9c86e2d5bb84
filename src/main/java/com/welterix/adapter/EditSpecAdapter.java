/*
 * Shows each SpecificationDto as an editable row and writes every edit straight back into the
 * adapter's own data list. The sale price, packing price and name fields feed text watchers, and
 * each watcher updates the entry found at the holder's current layout position. Stock is edited in
 * an EditSpecStockDialog, whose callback stores the depot, the stock and the auto flag on that
 * same entry. Delete taps are passed to onItemListener as a position, so the screen hosting the
 * adapter does the removal. The numbered title row shows only while the list holds more than one
 * entry.
 */
package com.welterix.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welterix.R;
import com.welterix.dialog.EditSpecStockDialog;
import com.welterix.dto.SpecificationDto;
import com.welterix.utils.DoubleUtils;
import com.welterix.utils.StringUtils;
import com.welterix.view.XEditText;

import java.math.BigDecimal;
import java.util.List;

public class EditSpecAdapter extends BaseQuickAdapter<SpecificationDto, BaseViewHolder> {
    /**
     * Receives the layout position of a row whose delete button was tapped; it is called without a
     * null check, so it has to be set before any delete tap is handled.
     */
    onItemListener onItemListener;

    public void setOnItemListener(EditSpecAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public EditSpecAdapter(List<SpecificationDto> data) {
        super(R.layout.item_edit_spec, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SpecificationDto item) {
        XEditText et_sale_price = baseViewHolder.getView(R.id.et_sale_price);
        XEditText et_packing_price = baseViewHolder.getView(R.id.et_packing_price);
        EditText et_sale_name = baseViewHolder.getView(R.id.et_sale_name);
        TextView tv_stock = baseViewHolder.getView(R.id.tv_stock);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        RelativeLayout rlTitle = baseViewHolder.getView(R.id.rl_title);
        RelativeLayout rlStock = baseViewHolder.getView(R.id.rl_stock);
        TextView tvDel = baseViewHolder.getView(R.id.tv_del);
        // Both price fields are given the same filter arguments, 9999999.99 and 2.
        et_sale_price.setMaxmumFilter(9999999.99, 2);
        et_packing_price.setMaxmumFilter(9999999.99, 2);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // matches the row's place in the list at that moment.
                onItemListener.onDel(baseViewHolder.getLayoutPosition());
            }
        });
        rlStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the item bound to this row, while its callback writes to
                // whatever entry now sits at the holder's layout position.
                new EditSpecStockDialog(getContext()).show(item, new EditSpecStockDialog.OnDialogListener() {
                    @Override
                    public void onDialog(long depot, long stock, boolean auto) {
                        getData().get(baseViewHolder.getLayoutPosition()).setDefaultStock(depot);
                        getData().get(baseViewHolder.getLayoutPosition()).setStock(stock);
                        // The label reads item's stock, so it shows the new value when the entry
                        // updated above is this same item.
                        tv_stock.setText("" + item.getStock());
                        // The dialog's boolean is stored as an int flag: true gives autoIs 1 and
                        // false gives 0.
                        if (auto) {
                            getData().get(baseViewHolder.getLayoutPosition()).setAutoIs(1);
                        } else {
                            getData().get(baseViewHolder.getLayoutPosition()).setAutoIs(0);
                        }
                    }
                });
            }
        });
        // With exactly one specification the title row is hidden; with two or more, every row
        // shows its numbered title.
        if (getData().size() == 1) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        // Titles count from 1, so position 0 shows "规格1" and position 2 shows "规格3".
        tvTitle.setText("规格" + (baseViewHolder.getLayoutPosition() + 1));
        et_sale_price.setText(DoubleUtils.getDoubleValue(item.getPrice()));
        et_packing_price.setText(DoubleUtils.getDoubleValue(item.getBalePrice()));
        et_sale_name.setText(item.getName());
        tv_stock.setText("" + item.getStock());
        et_sale_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores a price of zero; text ending in a dot, such as "12.", is
                // stored as BigDecimal("12.0"); anything else, such as "3.5", is parsed as typed.
                String text = et_sale_price.getText().toString();
                if (StringUtils.isEmpt(text)) {
                    getData().get(baseViewHolder.getLayoutPosition()).setPrice(new BigDecimal(0));
                } else {
                    if (text.endsWith(".")) {
                        getData().get(baseViewHolder.getLayoutPosition()).setPrice(new BigDecimal(text + "0"));
                    } else {
                        getData().get(baseViewHolder.getLayoutPosition()).setPrice(new BigDecimal(text));
                    }
                }
            }
        });
        et_packing_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rules as the sale price field, so "8." is stored as bale price
                // 8.0 and empty text as 0.
                String text = et_packing_price.getText().toString();
                if (StringUtils.isEmpt(text)) {
                    getData().get(baseViewHolder.getLayoutPosition()).setBalePrice(new BigDecimal(0));
                } else {
                    if (text.endsWith(".")) {
                        getData().get(baseViewHolder.getLayoutPosition()).setBalePrice(new BigDecimal(text + "0"));
                    } else {
                        getData().get(baseViewHolder.getLayoutPosition()).setBalePrice(new BigDecimal(text));
                    }
                }
            }
        });
        et_sale_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is copied on every change, so clearing the field stores an empty
                // string.
                getData().get(baseViewHolder.getLayoutPosition()).setName(et_sale_name.getText().toString());
            }
        });
    }

    /**
     * Implemented by the host screen so it can remove the specification at the given position.
     */
    public interface onItemListener {
        void onDel(int pos);
    }
}
