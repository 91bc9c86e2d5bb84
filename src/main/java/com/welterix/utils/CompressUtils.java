/*
 * Shrinks images on disk with the me.shouheng compress library, either one file or a whole list.
 * The single-file overloads fill in a default quality of 60 and pass everything to one builder
 * call, which writes the result to the app's external Pictures folder and reports back through
 * ImgCompressListener. The list method copies the paths into a result list and walks it with
 * compressItem. Each callback advances the static compressPosition, so items are handled strictly
 * one after another, and onFinish fires once after the last item.
 */
package com.welterix.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.config.ScaleMode;

public class CompressUtils {

    /**
     * Upper bounds in pixels for the output image, passed to the library as its maximum width and
     * height.
     */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1080;
    private static final int BASE_QUALITY = 60;
    /**
     * Index of the list item being compressed. It is static, so every list compression shares it,
     * and it is reset to 0 when a list compression starts.
     */
    private static int compressPosition = 0;

    /**
     * 压缩图片
     *
     * @param path     图片路径
     * @param listener 返回的压缩图文件
     */
    public static void compress(Context context, String path, ImgCompressListener listener) {
        compress(context, new File(path), BASE_QUALITY, listener);
    }

    /**
     * 压缩图片
     *
     * @param file     图片文件
     * @param listener 返回的压缩图文件
     */
    public static void compress(Context context, File file, ImgCompressListener listener) {
        compress(context, file, BASE_QUALITY, listener);
    }

    /**
     * 压缩图片
     *
     * @param path     图片路径
     * @param quality  压缩质量
     * @param listener 返回的压缩图文件
     */
    public static void compress(Context context, String path, int quality, ImgCompressListener listener) {
        compress(context, new File(path), quality, listener);
    }

    /**
     * 压缩图片
     *
     * @param file     图片文件
     * @param quality  压缩质量
     * @param listener 返回的压缩图文件
     */
    public static void compress(Context context, File file, int quality, ImgCompressListener listener) {
        // Output is written to the app-specific external Pictures directory.
        File parent = new ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Compress.Companion.with(context, file)
                .setQuality(quality)
                .setTargetDir(parent.getPath())
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        //监听开始压缩

                    }

                    @Override
                    public void onSuccess(File file) {
                        //监听压缩成功,返回一个压缩后的File对象
                        listener.onSucess(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //监听压缩失败的原因
                        listener.onError(throwable);
                    }
                })
                .strategy(Strategies.INSTANCE.compressor())
                .setConfig(Bitmap.Config.ARGB_8888)
                .setMaxHeight(MAX_HEIGHT)
                .setMaxWidth(MAX_WIDTH)
                .setScaleMode(ScaleMode.SCALE_SMALLER)
                .launch(); // Start compress
    }

    /**
     * Entries that are not replaced keep their original value, so the result has the same size and
     * order as the input; an empty list finishes at once with an empty result.
     */
    public static void compress(Context context, List<String> listFile, ImgCompressListListener imgCompressListListener) {
        compressPosition = 0;
        List<String> listResult = new ArrayList<>();
        for (int i = 0; i < listFile.size(); i++) {
            listResult.add(listFile.get(i));
        }
        compressItem(context, listFile, listResult, imgCompressListListener);
    }

    private static void compressItem(Context context, List<String> list, List<String> listResult,
                                     ImgCompressListListener imgCompressListListener) {
        // Stop case: once the index passes the last element, the result list is reported.
        if (compressPosition > (list.size() - 1)) {
            imgCompressListListener.onFinish(listResult);
            return;
        }
        // Entries that pass ishttpUrl are kept unchanged, and the recursion moves straight on to
        // the next one.
        if (ishttpUrl(list.get(compressPosition))) {
            listResult.set(compressPosition, list.get(compressPosition));
            compressPosition++;
            compressItem(context, list, listResult, imgCompressListListener);
        } else {
            compress(context, list.get(compressPosition), new ImgCompressListener() {
                @Override
                public void onSucess(File file) {
                    listResult.set(compressPosition, file.getPath());
                    compressPosition++;
                    compressItem(context, list, listResult, imgCompressListListener);
                }

                @Override
                public void onError(Throwable e) {
                    listResult.set(compressPosition, list.get(compressPosition));
                    compressPosition++;
                    compressItem(context, list, listResult, imgCompressListListener);
                }
            });
        }
    }

    public static boolean ishttpUrl(String url) {
        // True when the text is not empty and the prefix returned by StringUtils.getFirstStr(url,
        // 4) equals "http"; the comparison is case-sensitive.
        return !StringUtils.isEmpt(url) && StringUtils.getFirstStr(url, 4).equals("http");
    }

    public interface ImgCompressListener {
        public void onSucess(File file);

        public void onError(Throwable e);
    }

    public interface ImgCompressListListener {
        public void onFinish(List<String> listResult);
    }
}
