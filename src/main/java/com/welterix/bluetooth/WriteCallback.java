/*
 * Listener for a BLE write, reporting progress as current and total counts, or failure as a
 * BleException.
 */
package com.welterix.bluetooth;

import com.clj.fastble.exception.BleException;

public interface WriteCallback {
    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailed(BleException failed);
}
