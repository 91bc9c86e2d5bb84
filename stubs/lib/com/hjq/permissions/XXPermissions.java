package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the members the app
 * calls, handing on to the platform's permission check and request. Permissions already held are
 * granted at once; the others are asked for through a headless fragment that takes the answer,
 * but the overlay permission, which only its settings page grants.
 */
public final class XXPermissions {

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (missing.contains(Permission.SYSTEM_ALERT_WINDOW)) {
            // no dialog can grant it: the caller sends the user to its settings page
            callback.onDenied(missing, true);
            return;
        }
        FragmentActivity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        RequestFragment request = new RequestFragment();
        request.permissions = new ArrayList<>(permissions);
        request.missing = missing;
        request.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(request, "permissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system settings where the user can grant what was denied (the overlay page for
     * SYSTEM_ALERT_WINDOW, else the app's page); an Activity gets the return as request 1025.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        String page = permissions.contains(Permission.SYSTEM_ALERT_WINDOW) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(page, Uri.parse("package:" + context.getPackageName()));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1025);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /** Asks the platform for the missing permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        List<String> missing;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                return;
            }
            requestPermissions(missing.toArray(new String[0]), 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !shouldShowRequestPermissionRationale(p);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
