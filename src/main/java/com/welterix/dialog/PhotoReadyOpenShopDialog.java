/*
 * Shows one image from show(url), loaded through GlideUtils into a zoomable PhotoView, in a
 * transparent, bottom-anchored window. A tap on the image, on the background or on the tv_iknow
 * text dismisses it. The url is read once in initView, so show(url) stores it before opening the
 * dialog.
 */
package com.welterix.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welterix.R;
import com.welterix.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoReadyOpenShopDialog extends BaseDialog {

    public PhotoReadyOpenShopDialog(Context context) {
        super(context);
    }

    String url;

    public void show(String url) {
        this.url = url;
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_photo_ready_open_shop;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getContext().setTheme(R.style.PopDialog);
        window.setGravity(Gravity.BOTTOM);
        // This second setLayout replaces the first, leaving the window full width with its height
        // wrapping the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    RelativeLayout rl_bg;
    PhotoView photo_view;
    TextView tv_iknow;

    @Override
    protected void initView() {
        rl_bg = findViewById(R.id.rl_bg);
        photo_view = findViewById(R.id.photo_view);
        tv_iknow = findViewById(R.id.tv_iknow);
        // url is read here, so it has to be stored before the views are built.
        GlideUtils.setImage(photo_view, url);
        rl_bg.setOnClickListener(this);
        tv_iknow.setOnClickListener(this);
        photo_view.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        // The three cases fall through to one dismiss, so each of these views closes the dialog.
        switch (v.getId()) {
            case R.id.photo_view:
            case R.id.rl_bg:
            case R.id.tv_iknow:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }


}
