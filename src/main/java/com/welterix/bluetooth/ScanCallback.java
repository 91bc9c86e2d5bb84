/*
 * Listener for a BLE scan: scan start, each BleDevice found, and the final list of devices.
 */
package com.welterix.bluetooth;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface ScanCallback {
    void onScanFinished(List<BleDevice> devices);
    void onStart();
    void onScanning(BleDevice result);
}
