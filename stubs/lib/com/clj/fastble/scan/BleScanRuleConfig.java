package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble), which can't be had: how long a scan
 * runs before it reports what it found (10 s unless set).
 */
public class BleScanRuleConfig {

    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private long scanTimeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
