package com.welterix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welterix.R;

/**
 * Base of the app's dialogs: content from initLayoutId(), then initWindow, initView and initData;
 * clicks on views given `this` go to onViewClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    protected abstract int initLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Shows the dialog as a sheet along the bottom of the screen.
     */
    protected void initPopWindow() {
        Window w = getWindow();
        getContext().setTheme(R.style.PopDialog);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_pop_style);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Leaves the screen behind the dialog undimmed.
     */
    protected void initNobg() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
