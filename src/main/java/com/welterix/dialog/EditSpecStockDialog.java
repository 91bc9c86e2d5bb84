/*
 * Edits the stock settings of a single SpecificationDto. initData fills the remaining-stock and
 * default-stock fields and the auto switch from the bean, and the buttons clear the remaining
 * field or set it to the maximum. A commit that passes couldCommit reports the parsed values to
 * OnDialogListener. Unlike the goods dialog, this one does not change the bean; the listener
 * receives the values instead.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welterix.R;
import com.welterix.dto.SpecificationDto;
import com.welterix.utils.StringUtils;
import com.suke.widget.SwitchButton;

public class EditSpecStockDialog extends BaseDialog {
    ImageView ivX;
    EditText etSurplusStock;
    Button btnClean;
    Button btnMax;
    EditText etDefaultStock;
    SwitchButton sb;
    Button btnCommit;
    SpecificationDto bean;
    OnDialogListener onDialogListener;

    /**
     * initData reads bean and the commit click reads the listener, so both are stored before
     * show().
     */
    public void show(SpecificationDto bean,OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        this.bean = bean;
        show();
    }

    public EditSpecStockDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_edit_spec_stock;
    }

    @Override
    protected void initWindow() {
        initPopWindow();
    }

    @Override
    protected void initView() {
        findView();
    }

    private void findView() {
        ivX = findViewById(R.id.iv_x);
        etSurplusStock = findViewById(R.id.et_surplus_stock);
        btnClean = findViewById(R.id.btn_clean);
        btnMax = findViewById(R.id.btn_max);
        etDefaultStock = findViewById(R.id.et_default_stock);
        sb = findViewById(R.id.sb);
        btnCommit = findViewById(R.id.btn_commit);
        ivX.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnMax.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // An autoIs of 1 means the switch is on.
        etSurplusStock.setText(bean.getStock()+"");
        etDefaultStock.setText(bean.getDefaultStock()+"");
        sb.setChecked(bean.getAutoIs() == 1);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            // Clean sets remaining stock to zero. Max copies the default stock text, or shows a
            // toast when that field is empty.
            case R.id.btn_clean:
                etSurplusStock.setText("0");
                break;
            case R.id.btn_max:
                if (!StringUtils.isEmpt(etDefaultStock.getText().toString())) {
                    etSurplusStock.setText(etDefaultStock.getText().toString());
                } else {
                    ToastUtil.showMessage(getContext(), "请输入默认库存！");
                }
                break;
            case R.id.btn_commit:
                // On success the dialog is dismissed before the callback runs.
                if (couldCommit()) {
                    dismiss();
                    long surplusStock = 0;
                    long defaultStock = 0;
                    if (!StringUtils.isEmpt(etSurplusStock.getText().toString()))
                        surplusStock = Long.parseLong(etSurplusStock.getText().toString());
                    if (!StringUtils.isEmpt(etDefaultStock.getText().toString()))
                        defaultStock = Long.parseLong(etDefaultStock.getText().toString());
                    // Default stock comes before remaining stock here. For example, default 20 and
                    // remaining 5 arrive as onDialog(20, 5, auto).
                    onDialogListener.onDialog(defaultStock,surplusStock,sb.isChecked());
                }
                break;
        }
    }

    /**
     * Both fields must be filled, and remaining stock may not exceed default stock. Remaining 0
     * with default 0 passes, while remaining 1 with default 0 is refused with a toast.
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
        /**
         * auto is true when the switch is on.
         */
        void onDialog(long defaultStock,long surplusStock,boolean auto);
    }
}
