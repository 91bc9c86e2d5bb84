package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for LiteAV's live pusher (Tencent's push SDK): its core is an Android-only native
 * library (camera capture, encoder, RTMP streaming) that loads on no JVM, so this is a plain
 * stand-in. The SDK checks its licence before pushing; this app configures none, so the check
 * always refuses: startPusher returns -5 and nothing is sent. The camera preview is only bound to
 * its view (no camera is captured here).
 */
public class TXLivePusher {

    /** startPusher's answer when the licence check fails. */
    private static final int LICENCE_FAILED = -5;

    private TXLivePushConfig config;
    private TXCloudVideoView preview;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    /** Checks the licence before anything is pushed: none is configured, so it refuses. */
    public int startPusher(String url) {
        return LICENCE_FAILED;
    }

    public void stopPusher() {
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        preview = null;
    }
}
