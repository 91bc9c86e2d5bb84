/*
 * Notification subscription results and incoming characteristic data, delivered on the main
 * thread.
 */
package com.welterix.bluetooth;

import com.clj.fastble.exception.BleException;

public interface NotifyCallback {
    void onCharacteristicChanged(byte[] value);

    void onNotifySuccess();

    void onFailureSuccess(BleException exception);
}
