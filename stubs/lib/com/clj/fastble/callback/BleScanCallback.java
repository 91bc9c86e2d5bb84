package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Stand-in for FastBle's BleScanCallback (com.clj.fastble), which can't be had. onLeScan gets
 * every advertisement, onScanning each device once, onScanFinished the devices found.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
