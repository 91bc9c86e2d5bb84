/*
 * Shows a short, centred toast, cancelling the previous one first so a new message replaces it
 * instead of queuing behind it.
 */
package com.welterix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    static Toast toast;
    public static void showMessage(Context context, String content) {
        if (toast == null)toast = new Toast(context);
        toast.cancel();
        toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
