/*
 * Shows one image, loaded from show(url) through GlideUtils into a zoomable PhotoView, and
 * dismisses on a tap on the image or on the background. initWindow sets up a transparent,
 * bottom-anchored window of its own instead of calling the base pop setup.
 */
package com.welterix.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welterix.R;
import com.welterix.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoDialog extends BaseDialog {

    public PhotoDialog(Context context) {
        super(context);
    }

    String url;

    public void show(String url) {
        this.url = url;
        show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_photo;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // A fully transparent window background leaves only the layout's own content visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getContext().setTheme(R.style.PopDialog);
        window.setGravity(Gravity.BOTTOM);
        // This later call replaces the earlier size, so the window ends up full width with its
        // height wrapping the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    RelativeLayout rl_bg;
    PhotoView photo_view;

    @Override
    protected void initView() {
        rl_bg = findViewById(R.id.rl_bg);
        photo_view = findViewById(R.id.photo_view);
        GlideUtils.setImage(photo_view, url);
        photo_view.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Both ids fall through to one dismiss, so a tap on either closes the dialog.
        switch (v.getId()){
            case R.id.photo_view:
            case R.id.rl_bg:
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {

    }


}
