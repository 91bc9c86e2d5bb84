/*
 * Holds string and byte helpers: prefix truncation, a blank test that ignores spaces,
 * lowercase-hex MD5, joining lists or arrays with a separator, fixed-size chunking and byte-array
 * concatenation. isEmpt is the blank rule that split and getString rely on.
 */
package com.welterix.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    //获取字符的前几位
    public static String getFirstStr(String str, int number) {
        String firseStr = str;
        // Strings shorter than number come back whole: "abc" with 5 gives "abc".
        if (str.length() >= number) {
            firseStr = str.substring(0, number);
        }
        return firseStr;
    }

    //判断空
    public static boolean isEmpt(String edstr) {
        // Only the space character is stripped, so "   " is empty but a tab or newline is not.
        if (edstr == null
                || edstr.replace(" ", "").equals(""))
            return true;
        else
            return false;
    }

    public static String md5(String string) {
        // Null or "" gives "" rather than a digest.
        if (android.text.TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // The 0xff mask stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff"; single digits are padded, 0x0a becoming "0a", for 32 characters in
                // all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * list转换成string,用split分隔
     */
    public static String list2Str(List<String> list, String split) {
        String joined = "";
        if (list != null && list.size() > 0) {
            // The separator goes before every element but the first: ["a","b","c"] with "," gives
            // "a,b,c"; null or empty input gives "".
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    joined += list.get(i);
                } else {
                    joined += split +list.get(i);
                }
            }
        }
        return joined;
    }

    public static String list2Str(String[] strs, String split) {
        String joined = "";
        if (strs != null && strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                if (i == 0) {
                    joined += strs[i];
                } else {
                    joined += split + strs[i];
                }
            }
        }
        return joined;
    }


    /**
     * 对字符串按size长度进行分割
     */
    public static List<String> split(String str, int size) {
        List<String> chunks = new ArrayList<String>();
        // Null or space-only input gives an empty list; size must be positive, as a non-empty
        // string with size 0 reaches a division by zero.
        if (!isEmpt(str)) {
            if (str.length() <= size) {
                chunks.add(str);
            } else {
                String chunk;
                int from = 0;
                double chunkCount;
                char[] chars = str.toCharArray();
                // chunkCount is rounded up. Length 10 with size 4 gives 3 chunks of 4, 4
                // and 2 characters.
                if (str.length() % size == 0) {
                    chunkCount = str.length() / size;
                } else {
                    chunkCount = str.length() / size + 1;
                }
                for (int i = 0; i < chunkCount; i++) {
                    int to = from + size;
                    if (to > str.length()) {
                        to = str.length();
                    }
                    chunk = "";
                    // Characters are copied one at a time, and from carries over so the next chunk
                    // starts where this one stopped.
                    while (from < to) {
                        chunk += chars[from];
                        from++;
                    }
                    chunks.add(chunk);
                }
            }
        }
        return chunks;
    }

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {

        // Either array being null throws NullPointerException on its length.
        byte[] bt3 = new byte[bt1.length + bt2.length];

        System.arraycopy(bt1, 0, bt3, 0, bt1.length);

        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);

        return bt3;

    }

    public static String getString(String text){
        String value="";
        // Returns "" for null or space-only text, otherwise the text unchanged, spaces included.
        if(!isEmpt(text)){
            value=text;
        }
        return value;
    }

    /**
     * A call with exactly two arrays resolves to the two-argument overload, since Java prefers
     * fixed arity over varargs; this one sums the lengths first, then copies each array in order.
     */
    public static  byte[] byteMerger(byte[]... bytes) {
        int length = 0;
        for (int i = 0; i < bytes.length; i++) {
            length += bytes[i].length;
        }

        byte[] allBytes = new byte[length];
        int num = 0;

        for (int i = 0; i < bytes.length; i++) {
            for (int j = 0; j < bytes[i].length; j++) {
                allBytes[num] = bytes[i][j];
                num++;
            }
        }
        return allBytes;
    }
}
