/*
 * Wires SettleinRegistAty's annotated fields to views looked up by id under a root view. Clicks on
 * the back icon, the clear icon and the submit button are routed to the activity's onClick. The
 * one-argument constructor uses the window's decor view as root, and unbind detaches everything
 * afterwards.
 */
package com.welterix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;

public class SettleinRegistAty_ViewBinding implements Unbinder {
    private SettleinRegistAty target;

    /**
     * Keep the three clickable views so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View view7f09017e;
    private View view7f0901cd;
    private View view7f090076;

    public SettleinRegistAty_ViewBinding(SettleinRegistAty target) {
        // Looks under the decor view, so it must run after setContentView, as
        // SettleinRegistAty.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public SettleinRegistAty_ViewBinding(final SettleinRegistAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout without one of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09017e = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which
        // limits duplicate submissions and requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLogintype = Utils.findRequiredViewAsType(source, R.id.tv_logintype, "field 'tvLogintype'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_sms_phone_x, "field 'ivSmsPhoneX' and method 'onClick'");
        target.ivSmsPhoneX = Utils.castView(view, R.id.iv_sms_phone_x, "field 'ivSmsPhoneX'", ImageView.class);
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSmsEt = Utils.findRequiredViewAsType(source, R.id.ll_sms_et, "field 'llSmsEt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f090076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    }

    /**
     * Nulls every bound field and clears the three click listeners so the views no longer
     * reference the activity.
     */
    @Override
    public void unbind() {
        SettleinRegistAty target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvLogintype = null;
        target.etPhone = null;
        target.ivSmsPhoneX = null;
        target.llSmsEt = null;
        target.btnLogin = null;
        target.tvTips = null;
        target.etInviteCode = null;

        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
    }
}
