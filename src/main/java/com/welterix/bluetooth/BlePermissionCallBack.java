/*
 * Reports whether all requested location permissions were granted or not.
 */
package com.welterix.bluetooth;

public interface BlePermissionCallBack {

    void onRes();

    void onFail();
}
