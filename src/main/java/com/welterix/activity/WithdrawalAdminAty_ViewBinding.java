/*
 * Connects WithdrawalAdminAty to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's field, and routes the three clickable views to onClick
 * through debouncing listeners. unbind reverses all of this and can run only once. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class WithdrawalAdminAty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private WithdrawalAdminAty target;

    /**
     * These are kept only so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View tvAlipayOperaView;
    private View tvWechatOperaView;

    public WithdrawalAdminAty_ViewBinding(WithdrawalAdminAty target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalAdminAty_ViewBinding(final WithdrawalAdminAty target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing. castView
        // likewise reports a view of the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores clicks that arrive before the current one is handled, so
        // a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvAlipayStatus = Utils.findRequiredViewAsType(source, R.id.tv_alipay_status, "field 'tvAlipayStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_alipay_opera, "field 'tvAlipayOpera' and method 'onClick'");
        target.tvAlipayOpera = Utils.castView(view, R.id.tv_alipay_opera, "field 'tvAlipayOpera'", TextView.class);
        tvAlipayOperaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.tvWechatStatus = Utils.findRequiredViewAsType(source, R.id.tv_wechat_status, "field 'tvWechatStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat_opera, "field 'tvWechatOpera' and method 'onClick'");
        target.tvWechatOpera = Utils.castView(view, R.id.tv_wechat_opera, "field 'tvWechatOpera'", TextView.class);
        tvWechatOperaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawalAdminAty target = this.target;
        // A second unbind fails fast instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvAlipayStatus = null;
        target.tvAlipayOpera = null;
        target.llAlipay = null;
        target.tvWechatStatus = null;
        target.tvWechatOpera = null;
        target.llWechat = null;

        // Listeners are removed so these views stop referring to the activity through target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAlipayOperaView.setOnClickListener(null);
        tvAlipayOperaView = null;
        tvWechatOperaView.setOnClickListener(null);
        tvWechatOperaView = null;
    }
}
