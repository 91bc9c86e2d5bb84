package com.clj.fastble.scan;

import java.util.UUID;

/**
 * Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble), which can't be had: how long a scan
 * runs before it reports what it found (10 s unless set), and the services a device found must
 * advertise (none unless set).
 */
public class BleScanRuleConfig {

    private long scanTimeOut = 10000;
    private UUID[] serviceUuids;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public static class Builder {

        private long scanTimeOut = 10000;
        private UUID[] serviceUuids;

        public Builder setServiceUuids(UUID[] uuids) {
            serviceUuids = uuids;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            config.serviceUuids = serviceUuids;
            return config;
        }
    }
}
