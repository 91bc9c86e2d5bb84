/*
 * Measures a single file, or a whole directory tree recursively, and reports the total either as a
 * double in a unit the caller picks or as a string whose unit is chosen automatically. Both public
 * methods share the same measuring helpers and differ only in which FormetFileSize overload
 * formats the byte count. Units step by 1024. Any exception while measuring is logged, and the
 * size then falls back to 0.
 */
package com.welterix.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Describe:  获取文件大小的工具类
 */

public class FileSizeUtil {
    //SIZETYPE_B:文件大小单位为B,SIZETYPE_KB:文件大小单位为KB
    //FormetFileSize(long fileS, int sizeType):从1024B,1024KB,1024MB,1024GB依次进位
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 需要初始化文件大小单位
     * 获取指定文件或者指定文件夹下所有文件的大小
     *
     * @param filePath
     * @param sizeType
     * @return
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        // Errors from either branch are caught below and leave blockSize at 0, so a failure
        // returns 0.0 instead of throwing.
        try {
            if (file.isDirectory()) {
                //获取指定文件夹下的所有文件的大小
                blockSize = getFileSizes(file);
            } else {
                //获取此文件的大小
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 自动转换单位
     *
     * @param filePath
     * @return
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        // Same fallback as the typed version: on failure blockSize stays 0 and the result is "0B".
        try {
            if (file.isDirectory()) {
                //获取指定文件夹下的所有文件的大小
                blockSize = getFileSizes(file);
            } else {
                //获取此文件的大小
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    // 获取指定文件大小
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    // 获取指定文件夹
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // Adds up every file under f and descends into each subdirectory recursively; an empty
        // directory contributes 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    // 转换文件大小
    private static String FormetFileSize(long blockSize) {
        // "#.00" always prints two decimals using the device's default symbols, e.g. 1536 bytes
        // becomes 1.5 and prints as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // A zero total, including one from a failed measurement, returns "0B" directly.
        if (blockSize == 0) {
            return wrongSize;
        }
        // The thresholds are 1024, 1024² = 1048576 and 1024³ = 1073741824. Each unit is used while
        // the size is below the next threshold.
        if (blockSize < 1024) {
            fileSizeString = df.format((double) blockSize) + "B";
        } else if (blockSize < 1048576) {
            fileSizeString = df.format((double) blockSize / 1024) + "KB";
        } else if (blockSize < 1073741824) {
            fileSizeString = df.format((double) blockSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) blockSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    // 转换文件大小,指定转换的类型
    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US fixes the decimal separator to a dot so that Double.valueOf can parse the text
        // back. A comma separator from another default locale would make that parse throw
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSize = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                // Formatting and then parsing rounds to two decimals. For example 1536 bytes as
                // SIZETYPE_KB gives 1.5, then "1.50", then 1.5, and a value below 0.005 prints as
                // ".00" and parses to 0.0.
                fileSize = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSize = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSize = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSize = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            // An unrecognised sizeType leaves fileSize at 0.
            default:
                break;
        }
        return fileSize;
    }
}
