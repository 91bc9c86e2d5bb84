package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback (see XXPermissions): what was granted, and what was denied.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
