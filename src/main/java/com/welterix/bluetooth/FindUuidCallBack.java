/*
 * Receives the service and characteristic pair that accepted a probe write.
 */
package com.welterix.bluetooth;

public interface FindUuidCallBack {
    void findSuc(UuidBean uuidBean);
}
