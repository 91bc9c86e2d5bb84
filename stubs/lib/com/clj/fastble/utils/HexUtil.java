package com.clj.fastble.utils;

/**
 * Stand-in for FastBle's HexUtil (com.clj.fastble), which can't be had: bytes as hex text for the
 * log.
 */
public class HexUtil {

    public static String formatHexString(byte[] data, boolean addSpace) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (addSpace && sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
