/*
 * Delivers a connected device from getConnected, or reports that none is available.
 */
package com.welterix.bluetooth;

import com.clj.fastble.data.BleDevice;

public interface GetConnectedCallBack {
    void onRes(BleDevice device);
    void onFail();
}
