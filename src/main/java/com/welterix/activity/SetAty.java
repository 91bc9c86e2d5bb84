/*
 * Settings screen reached from the Mine tab. Five views share this activity as their click
 * listener, and onClick sends each to going back, the password screen, the message screen, a
 * version check, or logout. From onCreate, checkVersion runs quietly and only updates the version
 * label and the stored latest version. From the version row it runs with offer set, and then it
 * reports the result or offers a newer build through update. update shows a dialog that downloads
 * the package and, once the file is ready, hands it to the installer through install.
 */
package com.welterix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welterix.R;
import com.welterix.base.BaseAty;
import com.welterix.constent.Constent;
import com.welterix.dialog.ToastUtil;
import com.welterix.dialog.UpdateAppDialog;
import com.welterix.network.HttpConnection;
import com.welterix.network.NetAdapter;
import com.welterix.utils.DownloadUtil;
import com.welterix.utils.MyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * App settings from the Mine tab: passwords, messages, the version check with the update
 * download, and logging out.
 */
public class SetAty extends BaseAty implements View.OnClickListener {

    private TextView tvVersion;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, SetAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_set);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        tvVersion = findViewById(R.id.tv_version);
        // Every id gets the same listener, so any id added here also needs a case in onClick, or
        // its tap does nothing.
        for (int id : new int[]{R.id.iv_back, R.id.rl_psd, R.id.rl_msg, R.id.rl_version, R.id.btn_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        checkVersion(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_psd:
                SetPsdAty.newInstance(getActivity());
                break;
            case R.id.rl_msg:
                SetMsgAty.newInstance(getActivity());
                break;
            case R.id.rl_version:
                checkVersion(true);
                break;
            case R.id.btn_logout:
                MyUtils.logOut(getActivity());
                break;
        }
    }

    /**
     * Asks for the latest version and keeps it for the Mine tab's dot; asked from the row, a newer
     * one is offered for download.
     */
    private void checkVersion(boolean offer) {
        HttpConnection.getInstance().Get(getActivity(), NetAdapter.Get.GET_APPVERSION(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(String data, String msg) {
                try {
                    JSONObject record = new JSONObject(data);
                    String version = record.getString("version");
                    Constent.setLastVersion(version);
                    // Versions are compared by plain string equality, not by order, so any server
                    // version that differs from the installed version name counts as newer.
                    boolean newer = !version.equals(MyUtils.getAppVersionName(getContext()));
                    // Shows the server's version with 发现新版本 when newer, otherwise the installed
                    // version.
                    tvVersion.setText(newer ? "发现新版本 v" + version : "v" + MyUtils.getAppVersionName(getContext()));
                    // content and downloadUrl are read only when an update is offered, so the
                    // quiet check does not need them in the response.
                    if (offer && newer) {
                        update(version, record.getString("content"), record.getString("downloadUrl"));
                    } else if (offer) {
                        ToastUtil.showMessage(getActivity(), "已是最新版本");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void Faill(String msg, String code) {
                // The quiet check fails silently, and only a check asked for from the row shows
                // the error.
                if (offer) ToastUtil.showMessage(getActivity(), msg);
            }
        });
    }

    private void update(String version, String content, String url) {
        // A one-element array lets the listener, created inside the dialog's own constructor call,
        // reach the dialog; a plain local would not yet be assigned there.
        UpdateAppDialog[] dialog = new UpdateAppDialog[1];
        dialog[0] = new UpdateAppDialog(this, "发现新版本 v" + version, content, new UpdateAppDialog.OnDialogListener() {
            @Override
            public void onUpdate() {
                DownloadUtil.get().downloadApk(getActivity(), url, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // Success is posted to the UI thread, where the dialog's download action
                        // is replaced by installing the saved file.
                        runOnUiThread(() -> dialog[0].setonDownload(v -> install(file)));
                    }

                    @Override
                    public void onDownloading(int progress) {
                        dialog[0].setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // The failure toast is posted to the UI thread, the same way as the
                        // success callback.
                        runOnUiThread(() -> ToastUtil.showMessage(getActivity(), "下载失败"));
                    }
                });
            }

            @Override
            public void onX() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }

    /** Hands the downloaded package to the system's installer. */
    private void install(File file) {
        // The authority is the package name plus .fileprovider and has to match a FileProvider
        // declared for the app. The installer is given a content URI rather than a file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read-grant flag lets the installer open the content URI, and NEW_TASK starts the
        // installer in a task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
