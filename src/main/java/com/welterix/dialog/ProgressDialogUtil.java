package com.welterix.dialog;

import android.app.Activity;

import com.welterix.R;

public class ProgressDialogUtil {

    public static MyProgressDialog getmMyProgressDialog() {
        return mMyProgressDialog;
    }

    /**
     * One shared instance for the whole app, while it shows.
     */
    private static MyProgressDialog mMyProgressDialog;


    public static void closeProgressDialog() {
        // A dialog that exists but is not showing is replaced by the next show call.
        if (mMyProgressDialog != null) {
            if (mMyProgressDialog.isShowing()) {
                mMyProgressDialog.dismiss();
                mMyProgressDialog = null;
            }
        }
    }

    public static MyProgressDialog showProgressDialog(Activity context) {
        return showProgressDialog(context, 0);
    }

    public static MyProgressDialog showProgressDialog(Activity context, String message) {
        return showProgressDialog(context, message, 0);
    }

    public static MyProgressDialog showProgressDialog(Activity context, int cancelType) {
        return showProgressDialog(context, context.getString(R.string.wait), cancelType);
    }

    // cancelType 0 or 1: the back key cancels the dialog; 1 also forwards the back press to the activity
    public static MyProgressDialog showProgressDialog(Activity context, String message, int cancelType) {
        if (mMyProgressDialog == null || !mMyProgressDialog.isShowing()) {
            // A dialog that is not showing (closed by the back key) may belong to another
            // activity: a new one is made for this activity, with this message.
            mMyProgressDialog = null;
            if (mMyProgressDialog == null) {
                // Nothing is created for a finishing activity, so this method can return null.
                if (!context.isFinishing()) {
                    mMyProgressDialog = new MyProgressDialog(context);
                    mMyProgressDialog.setMessage(message);
                }

            }
            if (mMyProgressDialog != null) {
                // Any cancelType other than 0 or 1 makes the dialog non-cancelable by the back
                // key.
                mMyProgressDialog.setCancelable(cancelType == 0 || cancelType == 1);// 设置是否可以通过点击Back键取消
                if (!context.isFinishing()) {
                    try {
                        // Exceptions from show are printed and swallowed. The dialog is still
                        // returned.
                        mMyProgressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (cancelType == 1) {
                    mMyProgressDialog.setOnBackPassed(new MyProgressDialog.OnBackPressed() {
                        @Override
                        public void back() {
                            context.onBackPressed();
                        }
                    });
                }

            }
        }
        return mMyProgressDialog;
    }

}
