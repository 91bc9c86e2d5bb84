package com.tencent.rtmp;

/**
 * Stand-in for LiteAV's push settings (see TXLivePusher): the app makes one with the SDK's
 * defaults and sets no field of it.
 */
public class TXLivePushConfig {
}
