/*
 * Connection lifecycle events that connectBle forwards on the main thread from GATT callbacks.
 */
package com.welterix.bluetooth;

import com.clj.fastble.data.BleDevice;

public interface ConnectCallback {
    void onStartConnect();

    void onFailedConnect();

    void onSuccessConnect(BleDevice bleDevice);

    void onDisConnect(boolean isActiveDisConnected, BleDevice device);
}
