/*
 * Connects a SeShopInfoFragment's fields to views found under a given root view, and sends clicks
 * on eight of those views to the fragment's single onClick method. The constructor finds each view
 * by id through ButterKnife's Utils and assigns it to the fragment. It keeps each clickable view
 * in a private field so that unbind can later detach its listener. unbind clears the fragment's
 * fields and then those listeners, and it can succeed only once per binding object.
 */
package com.welterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterix.R;
import com.welterix.view.SettleinSelImgView;

/**
 * Holds the one fragment it was built for, from construction until unbind.
 */
public class SeShopInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a null value here marks a
     * binding that has already been cleared.
     */
    private SeShopInfoFragment target;

    /**
     * The source view must contain every id listed below. A missing view, or one of the wrong
     * type, makes the required-view lookups throw here instead of leaving a null field behind. The
     * description string names the field and method for that error.
     */
    public SeShopInfoFragment_ViewBinding(SeShopInfoFragment target, View source) {
        this.target = target;

        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        // Reused for each clickable view: it is looked up once, cast into the fragment's field,
        // saved in a private field, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sel_area, "field 'tvSelArea' and method 'onClick'");
        target.tvSelArea = Utils.castView(view, R.id.tv_sel_area, "field 'tvSelArea'", TextView.class);
        // Kept because unbind removes the listener through this reference after the fragment's own
        // field has already been set to null.
        selAreaView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target.onClick, which has to tell the sources
                // apart by the id of p0.
                target.onClick(p0);
            }
        });
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_main_type, "field 'tvMainType' and method 'onClick'");
        target.tvMainType = Utils.castView(view, R.id.tv_main_type, "field 'tvMainType'", TextView.class);
        mainTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vice_type, "field 'tvViceType' and method 'onClick'");
        target.tvViceType = Utils.castView(view, R.id.tv_vice_type, "field 'tvViceType'", TextView.class);
        viceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The image-picker views are bound without listeners; only their neighbouring example text
        // views react to clicks.
        target.ssivProspect = Utils.findRequiredViewAsType(source, R.id.ssiv_prospect, "field 'ssivProspect'", SettleinSelImgView.class);
        view = Utils.findRequiredView(source, R.id.tv_prospect_example, "field 'tvProspectExample' and method 'onClick'");
        target.tvProspectExample = Utils.castView(view, R.id.tv_prospect_example, "field 'tvProspectExample'", TextView.class);
        prospectExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ssivTableware = Utils.findRequiredViewAsType(source, R.id.ssiv_tableware, "field 'ssivTableware'", SettleinSelImgView.class);
        view = Utils.findRequiredView(source, R.id.tv_tableware_example, "field 'tvTablewareExample' and method 'onClick'");
        target.tvTablewareExample = Utils.castView(view, R.id.tv_tableware_example, "field 'tvTablewareExample'", TextView.class);
        tablewareExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ssivLogo = Utils.findRequiredViewAsType(source, R.id.ssiv_logo, "field 'ssivLogo'", SettleinSelImgView.class);
        view = Utils.findRequiredView(source, R.id.tv_logo_example, "field 'tvLogoExample' and method 'onClick'");
        target.tvLogoExample = Utils.castView(view, R.id.tv_logo_example, "field 'tvLogoExample'", TextView.class);
        logoExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit view is cast to Button rather than TextView, but otherwise it is wired like
        // the example views.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ssivCloseUp = Utils.findRequiredViewAsType(source, R.id.ssiv_close_up, "field 'ssivCloseUp'", SettleinSelImgView.class);
        view = Utils.findRequiredView(source, R.id.tv_close_up_example, "field 'tvCloseUpExample' and method 'onClick'");
        target.tvCloseUpExample = Utils.castView(view, R.id.tv_close_up_example, "field 'tvCloseUpExample'", TextView.class);
        closeUpExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etOrderingPhone = Utils.findRequiredViewAsType(source, R.id.et_Ordering_phone, "field 'etOrderingPhone'", EditText.class);
        target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
        // The three arrow images are bound without listeners; their text views beside them carry
        // the clicks.
        target.ivDownSelArea = Utils.findRequiredViewAsType(source, R.id.iv_down_sel_area, "field 'ivDownSelArea'", ImageView.class);
        target.ivDownMainType = Utils.findRequiredViewAsType(source, R.id.iv_down_main_type, "field 'ivDownMainType'", ImageView.class);
        target.ivDownViceType = Utils.findRequiredViewAsType(source, R.id.iv_down_vice_type, "field 'ivDownViceType'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for clearing after the field below is set to
        // null.
        SeShopInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind call hits the check above and throws instead of
        // clearing twice.
        this.target = null;

        target.etShopName = null;
        target.tvSelArea = null;
        target.etAddr = null;
        target.tvMainType = null;
        target.tvViceType = null;
        target.ssivProspect = null;
        target.tvProspectExample = null;
        target.ssivTableware = null;
        target.tvTablewareExample = null;
        target.ssivLogo = null;
        target.tvLogoExample = null;
        target.btnCommit = null;
        target.ssivCloseUp = null;
        target.tvCloseUpExample = null;
        target.etOrderingPhone = null;
        target.etContactsName = null;
        target.etContactsPhone = null;
        target.ivDownSelArea = null;
        target.ivDownMainType = null;
        target.ivDownViceType = null;

        // Listeners are removed through the saved references, because the matching fragment fields
        // were nulled just above. Without this step each view would keep a listener that still
        // points to the fragment.
        selAreaView.setOnClickListener(null);
        selAreaView = null;
        mainTypeView.setOnClickListener(null);
        mainTypeView = null;
        viceTypeView.setOnClickListener(null);
        viceTypeView = null;
        prospectExampleView.setOnClickListener(null);
        prospectExampleView = null;
        tablewareExampleView.setOnClickListener(null);
        tablewareExampleView = null;
        logoExampleView.setOnClickListener(null);
        logoExampleView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        closeUpExampleView.setOnClickListener(null);
        closeUpExampleView = null;
    }

    /**
     * Each field is assigned in the constructor, used once in unbind, and left null after that.
     */
    private View selAreaView;
    private View mainTypeView;
    private View viceTypeView;
    private View prospectExampleView;
    private View tablewareExampleView;
    private View logoExampleView;
    private View commitView;
    private View closeUpExampleView;
}
