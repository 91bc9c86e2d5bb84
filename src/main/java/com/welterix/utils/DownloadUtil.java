/*
 * Downloads a file over HTTP with OkHttp into external storage and reports progress, success and
 * failure through OnDownloadListener. downloadImg and downloadApk first ask for storage read and
 * write permission through XXPermissions. When both are granted, they create a folder and a
 * timestamped file name and call download, which streams the response body to disk on OkHttp's
 * background thread. A single shared instance, created on the first get call, reuses one
 * OkHttpClient.
 */
package com.welterix.utils;

import android.content.Context;
import android.os.Environment;

import com.welterix.dialog.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    /**
     * One client serves every download, so all calls share its connection pool and dispatcher.
     */
    private final OkHttpClient okHttpClient;

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @return 单例
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves under external storage in "/file/install/", with a name made of the current time in
     * milliseconds plus ".jpeg", whatever the content type.
     */
    public void downloadImg(Context context, String url, final OnDownloadListener listener) {
        XXPermissions.with(context)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted; a toast
                        // asks again and nothing is downloaded.
                        if (all) {
                            final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/file/install/";
                            File file = new File(fileDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            final String fileName = System.currentTimeMillis() + ".jpeg";
                            download(url, fileDir, fileName, listener);
                        } else {
                            ToastUtil.showMessage(context, "请授予读写权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true after a permanent denial, when only the app's permission
                        // settings page can still grant access.
                        if (never) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showMessage(context, "请授予读写权限！");
                        }
                    }
                });

    }

    public void download(String url, String fileDir, String fileName,final OnDownloadListener listener) {

        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once, and both callbacks, along with every listener call, run on an
        // OkHttp worker thread, so listeners must switch threads before touching views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which makes the
                    // progress below negative.
                    long total = response.body().contentLength();
                    File folder = new File(fileDir);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File file = new File(folder, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: with total 10000, after the first 2048-byte chunk sum is 2048
                        // and progress is 20; the listener is called once per chunk, so the same
                        // value may repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Success is reported only after the whole body is written and flushed; when a
                    // read or write fails, the partly written file stays on disk.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        // 忽略关闭流时的异常
                    }
                }
            }
        });
    }

    /*下载apk*/
    public void downloadApk(Context context, String url, final OnDownloadListener listener) {
        XXPermissions.with(context)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Same flow as downloadImg, but into "/file/apk/" with a "welterix"
                            // prefix and an ".apk" suffix on the timestamp name.
                            String fileDir = Environment.getExternalStorageDirectory() + "/file/apk/";
                            File file = new File(fileDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String fileName = "welterix" + System.currentTimeMillis() + ".apk";
                            download(url, fileDir, fileName, listener);
                        } else {
                            ToastUtil.showMessage(context, "请授予读写权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showMessage(context, "请授予读写权限！");
                        }
                    }
                });

    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

}
