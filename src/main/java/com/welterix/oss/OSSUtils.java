/*
 * Uploads images to an Alibaba Cloud OSS bucket and returns their public URLs. initOss builds the
 * shared OSS client on a background thread, using temporary STS credentials. putObj and putObjList
 * first compress images through CompressUtils. Each local file is then uploaded on a new worker
 * thread under a fresh key, and the URLs or the error are posted to the listener on the main
 * thread. Paths that already start with "http", and local files that don't exist, pass through
 * unchanged. The oss field is set only by initOSS, so an initOss call must have finished before
 * any upload reaches putObject.
 */
package com.welterix.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welterix.utils.CompressUtils;
import com.welterix.utils.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OSSUtils {
    private Context mContext;
    String TAG = "OSS";
    /**
     * Shared by every PutRunnable and PutListRunnable, and null until the thread started by
     * initOss has run initOSS.
     */
    private OSS oss;
    private String objkey;

    public OSSUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Single-image callback. PutRunnable calls exactly one of getImg or error, on the main thread;
     * putObj's pass-through cases call getImg directly on the caller's thread.
     */
    public interface getimgListener {
        void getImg(String img);

        void error(String e);
    }

    /**
     * Batch callback: it receives one entry per compressed image, in the order of the list
     * CompressUtils returned.
     */
    public interface getimgsListener {
        void getImg(List<String> img);
    }

    /**
     * Both overloads start a thread and return at once, so the client may not exist yet when they
     * return; an exception from initOSS is only printed.
     */
    public void initOss(getimgListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initOSS();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void initOss() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initOSS();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * 初始化阿里oss
     */
    private void initOSS() {
        /*
         * OSSClient的鉴权参数，使用sts方式从授权服务器获取临时凭证
         */
        OSSAuthCredentialsProvider credentialProvider =
                new OSSAuthCredentialsProvider(OSSConfig.STS_SERVER_URL());

        // These limits apply to every putObject call made through this client, including the up to
        // two retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次


        // Both the endpoint and the STS URL come from OSSConfig, so a stored oss_url sends the
        // credential request and the uploads to the same local server.
        oss = new OSSClient(mContext, OSSConfig.ENDPOINT(), credentialProvider, conf);
    }

    /**
     * put multiple files to oss（异步）
     */
    public void putObjList(List<String> imgs, getimgsListener imgs_listener) {
        // Compression is asynchronous; the upload worker starts only once CompressUtils reports
        // the finished list.
        CompressUtils.compress(mContext, imgs, new CompressUtils.ImgCompressListListener() {
            @Override
            public void onFinish(List<String> imglist) {
                // Starts as a copy of the compressed paths, so each slot keeps its input path
                // unless its upload succeeds and overwrites it.
                List<String> newpath = new ArrayList<>();
                for (int i = 0; i < imglist.size(); i++) {
                    newpath.add(imglist.get(i));
                }
                // Separate lists let the runnable overwrite result slots while iterating an
                // untouched list of sources.
                Thread thread = new Thread(new PutListRunnable(imglist, newpath, imgs_listener));
                thread.start();
            }
        });

    }

    public static boolean ishttpUrl(String url) {
        boolean val = false;
        if (!StringUtils.isEmpt(url)) {
            val = StringUtils.getFirstStr(url, 4).equals("http");
        }
        return val;
    }

    /**
     * True only if every entry passes the same test as the single-string form; an empty list gives
     * true.
     */
    public static boolean ishttpUrl(List<String> url) {
        for (int i = 0; i < url.size(); i++) {
            if (StringUtils.isEmpt(url.get(i)) || !StringUtils.getFirstStr(url.get(i), 4).equals("http")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test for a variable number of strings; calling it with no arguments gives true.
     */
    public static boolean ishttpUrl(String... str) {
        for (int i = 0; i < str.length; i++) {
            if (StringUtils.isEmpt(str[i]) || !StringUtils.getFirstStr(str[i], 4).equals("http")) {
                return false;
            }
        }
        return true;
    }

    public class PutListRunnable implements Runnable {
        private getimgsListener getimgsListener;
        List<String> paths;
        List<String> imgs;

        public PutListRunnable(List<String> path, List<String> img, getimgsListener listener) {
            this.getimgsListener = listener;
            this.paths = path;
            this.imgs = img;
        }

        @Override
        public void run() {
            // Uploads run one after another on this single worker, so the batch takes as long as
            // the sum of its uploads.
            for (int i = 0; i < paths.size(); i++) {
                PutObjectResult result;
                String path = paths.get(i);
                // For "img/a.png" the suffix is "png"; a path with no dot has lastIndexOf -1, so
                // the whole path becomes the suffix.
                String suffix = path.substring(path.lastIndexOf(".") + 1); // 后缀
                if (StringUtils.getFirstStr(path, 4).equals("http")) {//已经是网络路径
                    imgs.set(i, path);
                    Log.d(TAG, "already");
                } else {
                    File file = new File(path);
                    if (!file.exists()) {////img与compreimg都不存在
                        imgs.set(i, path);
                        Log.d(TAG, "noexists:");
                    } else {
                        // For example, xpp-data-android/androidimg followed by the current
                        // milliseconds and a random id, then ".jpg".
                        String objkey = OSSConfig.getOssBaseFile() + OSSConfig.OSS_UID + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;
                        objkey.replace("\\", "");
                        objkey.replace(" ", "");
                        Log.d(TAG, OSSConfig.BUCKET_NAME + "::" + objkey + "::" + suffix);
                        // The request names the file by path, and putObject blocks until the
                        // upload ends, which is why this runs off the main thread.
                        PutObjectRequest put = new PutObjectRequest(OSSConfig.BUCKET_NAME, objkey, path);

                        try {
                            // On either exception type the slot keeps its input path and the loop
                            // moves on, so one failed image doesn't stop the rest.
                            result = oss.putObject(put);
                            // The public URL is BASE_PUT_IMG plus the key. With no oss_url set,
                            // that is the cloud bucket address followed by the
                            // xpp-data-android/androidimg key.
                            imgs.set(i, OSSConfig.BASE_PUT_IMG() + objkey);
                            Log.d(TAG, "UploadSuccess:" + OSSConfig.BASE_PUT_IMG() + objkey);
                            Log.d(TAG, "state" + result.getStatusCode());
                            Log.d(TAG, result.getETag());
                        } catch (ClientException e) {
                            e.printStackTrace();
                            Log.e(TAG, e.getMessage());
                        } catch (ServiceException e) {
                            Log.e(TAG, e.getRequestId());
                            Log.e(TAG, e.getErrorCode());
                            Log.e(TAG, e.getHostId());
                            Log.e(TAG, e.getRawMessage());
                        }
                    }
                }
            }
            // The listener hears the results on the main thread, and this worker thread ends.
            new Handler(Looper.getMainLooper()).post(() -> getimgsListener.getImg(imgs));
        }
    }


    /**
     * put one file to oss
     */
    public void putObj(final String path, getimgListener listener) {
        // Remote and missing paths are answered at once on the caller's thread, with no
        // compression or upload.
        if (StringUtils.getFirstStr(path, 4).equals("http")) {//已经是网络路径
            listener.getImg(path);
        } else {
            File file = new File(path);
            if (!file.exists()) {////img与compreimg都不存在
                listener.getImg(path);
            } else {
                // On success the compressed copy is uploaded; if compression fails, the original
                // file is uploaded instead.
                CompressUtils.compress(mContext, path, new CompressUtils.ImgCompressListener() {
                    @Override
                    public void onSucess(File img) {
                        Thread thread = new Thread(new PutRunnable(listener, img.getPath()));
                        thread.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Thread thread = new Thread(new PutRunnable(listener, path));
                        thread.start();
                    }
                });
            }
        }
    }

    public class PutRunnable implements Runnable {
        private getimgListener listener;
        private String path;

        public PutRunnable(getimgListener listener, String path) {
            this.listener = listener;
            this.path = path;
        }

        @Override
        public void run() {
            PutObjectResult result;
            // 构造上传请求

            String imgUrl = "";
            // Set when the upload fails: the listener then hears error instead of getImg.
            String failMsg = null;
            // PutRunnable is public and can be built with any path, so an http path is rechecked
            // here and returned as the URL without uploading.
            if (ishttpUrl(path)) {//是正确的网络路径
                imgUrl = path;
            } else {
                String suffix = path.substring(path.lastIndexOf(".") + 1);
                // The key has the same shape as in PutListRunnable, with the current milliseconds
                // and a random UUID to keep keys distinct.
                String objkey = OSSConfig.getOssBaseFile() + OSSConfig.OSS_UID + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + suffix;
                objkey.replace("\\", "");
                objkey.replace(" ", "");
                Log.d(TAG, OSSConfig.BUCKET_NAME + "::" + objkey + "::" + path);
                PutObjectRequest put = new PutObjectRequest(OSSConfig.BUCKET_NAME, objkey, path);
                try {
                    result = oss.putObject(put);
                    imgUrl = OSSConfig.BASE_PUT_IMG() + objkey;
                    Log.d(TAG, "UploadSuccess:" + OSSConfig.BASE_PUT_IMG() + objkey);
                    Log.d(TAG, "state" + result.getStatusCode());
                    Log.d(TAG, result.getETag());
                    Gson gson = new Gson();
                    // Logs the whole upload result serialized as JSON.
                    Log.d(TAG, gson.toJson(result));
                } catch (ClientException e) {
                    e.printStackTrace();
                    // A client failure reports the exception message to the listener, while a
                    // service failure below reports the raw message returned by the server.
                    failMsg = e.getMessage();
                } catch (ServiceException e) {
                    Log.e(TAG, e.getRequestId());
                    Log.e(TAG, e.getErrorCode());
                    Log.e(TAG, e.getHostId());
                    Log.e(TAG, e.getRawMessage());
                    failMsg = e.getRawMessage();
                }
            }
            // The listener hears the result on the main thread, and this worker thread ends.
            String url = imgUrl, fail = failMsg;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fail != null) {
                    listener.error(fail);
                } else {
                    listener.getImg(url);
                }
            });
        }
    }

}
