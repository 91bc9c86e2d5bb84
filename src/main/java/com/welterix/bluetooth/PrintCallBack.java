/*
 * Tells the caller of startPrint that no connected device could be obtained.
 */
package com.welterix.bluetooth;

public interface PrintCallBack {
    void onNoDevice();
}
