/*
 * Wires ShareBuisnessAty's annotated fields to views found by id under a root view. Clicks on the
 * back icon and the copy text are routed to the activity's onClick. unbind later nulls those
 * fields and detaches both listeners.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class ShareBuisnessAty_ViewBinding implements Unbinder {
    private ShareBuisnessAty target;

    /**
     * Kept so unbind can remove the click listeners from the two clickable views.
     */
    private View view7f09017e;
    private View view7f090396;

    public ShareBuisnessAty_ViewBinding(ShareBuisnessAty target) {
        // Uses the decor view as root, so it only works after setContentView, which onCreate calls
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public ShareBuisnessAty_ViewBinding(final ShareBuisnessAty target, View source) {
        this.target = target;

        View view;
        // Missing views make findRequiredView throw with this description at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09017e = view;
        // The debouncing listener ignores quick repeat taps, which limits repeated copy toasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view7f090396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws if called twice; otherwise clears the fields and both listeners so the views drop
     * their references to the activity.
     */
    @Override
    public void unbind() {
        ShareBuisnessAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvCode = null;
        target.tvCopy = null;

        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f090396.setOnClickListener(null);
        view7f090396 = null;
    }
}
