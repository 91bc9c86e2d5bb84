/*
 * Opens a multi-image picker once runtime permissions are granted, either from a Context that is
 * an Activity (select) or from a Fragment (selectF). Each method requests read and write storage
 * permissions through XXPermissions, plus camera when showCamera is true. The picker starts only
 * when every requested permission is granted, with maxCount as the selection limit and requestCode
 * for the result. A partial grant or an ordinary denial shows a toast, while a permanent denial
 * opens the permission settings page.
 */
package com.welterix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welterix.dialog.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * describe: 现象选择相关的工具类
 */

public class ImgSelectorUtils {
    /**
     * 选择图片
     *
     * @param activity    上下文
     * @param maxCount    最多可以选中几张
     * @param requestCode
     */
    public static void select(final Context activity, final boolean showCamera, final int maxCount, final int requestCode) {
        // The camera permission is asked only when the selector offers the camera entry.
        if (showCamera) {
            // activity must actually be an Activity, because it is cast to Activity when the
            // picker starts.
            XXPermissions.with(activity)
                    // 相机权限
                    .permission(Manifest.permission.CAMERA)
                    // 存储权限
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; a
                            // missing camera or storage permission keeps the picker closed.
                            if (all) {
                                // showCamera is always true on this path, which matches the camera
                                // permission that was just requested.
                                MultiImageSelector.create(activity)
                                        .showCamera(showCamera)
                                        .count(maxCount)
                                        .start((Activity) activity, requestCode);
                            } else {
                                // Partial grant: only a message is shown and the picker is not
                                // opened.
                                ToastUtil.showMessage(activity, "请授予相机权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never marks a permanent denial, where the system prompt will not be
                            // shown again, so the user is sent to the settings page for the listed
                            // permissions instead.
                            if (never) {
                                //如果是被拒绝的，就进入到系统设置页面开启
                                XXPermissions.startPermissionActivity(activity, permissions);
                            } else {
                                // Ordinary denial: only a message is shown and nothing else
                                // starts.
                                ToastUtil.showMessage(activity, "请授予相机权限！");
                            }
                        }
                    });
        } else {
            // Without the camera entry only the storage permissions are asked.
            XXPermissions.with(activity)
                    // 存储权限
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // showCamera is false on this path, so the picker shows no camera
                                // entry.
                                MultiImageSelector.create(activity)
                                        .showCamera(showCamera)
                                        .count(maxCount)
                                        .start((Activity) activity, requestCode);
                            } else {
                                ToastUtil.showMessage(activity, "请授予相机权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Permanent denial is handled the same way as in the camera branch.
                            if (never) {
                                //如果是被拒绝的，就进入到系统设置页面开启
                                XXPermissions.startPermissionActivity(activity, permissions);
                            } else {
                                ToastUtil.showMessage(activity, "请授予相机权限！");
                            }
                        }
                    });
        }
    }


    /**
     * 选择图片
     * @param f           上下文
     * @param maxCount    最多可以选中几张
     * @param requestCode
     */
    public static void selectF(Fragment f, boolean showCamera, int maxCount, int requestCode) {
        // Same flow as select, but permissions are requested through the Fragment and the picker
        // is started from it, so the request is tied to the Fragment and its requestCode.
        if (showCamera) {
            XXPermissions.with(f)
                    // 相机权限
                    .permission(Manifest.permission.CAMERA)
                    // 存储权限
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // The Context is taken from f.getContext() when the callback runs,
                                // so the Fragment must still be attached when the permission
                                // result arrives.
                                MultiImageSelector.create(f.getContext())
                                        .showCamera(showCamera)
                                        .count(maxCount)
                                        .start(f, requestCode);
                            } else {
                                ToastUtil.showMessage(f.getContext(), "请授予相机权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Permanent denial opens the settings page using the Fragment's
                            // Context.
                            if (never) {
                                //如果是被拒绝的，就进入到系统设置页面开启
                                XXPermissions.startPermissionActivity(f.getContext(), permissions);
                            } else {
                                ToastUtil.showMessage(f.getContext(), "请授予相机权限！");
                            }
                        }
                    });
        } else {
            // Without the camera entry only the storage permissions are asked.
            XXPermissions.with(f)
                    // 存储权限
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // There is no camera entry on this path, matching the storage-only
                                // request.
                                MultiImageSelector.create(f.getContext())
                                        .showCamera(showCamera)
                                        .count(maxCount)
                                        .start(f, requestCode);
                            } else {
                                ToastUtil.showMessage(f.getContext(), "请授予相机权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                //如果是被拒绝的，就进入到系统设置页面开启
                                XXPermissions.startPermissionActivity(f.getContext(), permissions);
                            } else {
                                ToastUtil.showMessage(f.getContext(), "请授予相机权限！");
                            }
                        }
                    });
        }
    }
}
