package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's BleWriteCallback (com.clj.fastble), which can't be had: one success per
 * packet written (current counts from 1 to total), or the failure that ends the write.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
