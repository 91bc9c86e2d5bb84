/*
 * Starts other screens from an activity or any context: one helper opens an activity by its class,
 * the other hands a phone number to the dialer.
 */
package com.welterix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    public static void startAty(Activity activity, Class<?> aty) {
        activity.startActivity(new Intent(activity, aty));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
