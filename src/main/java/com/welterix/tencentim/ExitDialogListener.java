package com.welterix.tencentim;

import com.welterix.dialog.CustomerDialog;

/**
 * Does the same teardown as TxPushAty.onFinish.
 */
class ExitDialogListener implements CustomerDialog.Listener {
    final TxPushAty aty;

    ExitDialogListener(TxPushAty aty) {
        this.aty = aty;
    }

    @Override
    public void onSure() {
        aty.finish();
        // the pusher only exists once the camera and microphone were granted
        if (aty.mLivePusher != null) {
            aty.mLivePusher.stopPusher();
            aty.mLivePusher.stopCameraPreview(true);
        }
        TuiKitUtils.dismissGroup(aty.groupId);
    }

    @Override
    public void onCancel() {

    }
}
