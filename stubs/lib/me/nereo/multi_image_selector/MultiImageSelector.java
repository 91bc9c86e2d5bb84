package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for multi-image-selector's MultiImageSelector (me.nereo.multi_image_selector), which
 * no registry serves: the members the app calls. It hands on to the platform's picker through
 * MultiImageSelectorActivity, whose result holds the pictures' readable file paths under
 * "select_result".
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private int count = 9;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
    }
}
