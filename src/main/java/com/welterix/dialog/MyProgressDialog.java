/*
 * A ProgressDialog that starts non-cancelable and can notify an OnBackPressed hook on each back
 * press.
 */
package com.welterix.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
    private OnBackPressed onBackPressed;

    public MyProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // The hook runs first; super then cancels the dialog only if it has been made cancelable.
        if (onBackPressed != null) {
            onBackPressed.back();
        }
        super.onBackPressed();
    }

    public void setOnBackPassed(OnBackPressed onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    public interface OnBackPressed {
        void back();
    }
}
