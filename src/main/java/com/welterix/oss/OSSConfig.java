package com.welterix.oss;

import android.content.Context;

import com.welterix.base.MyApp;

public class OSSConfig {
  /**
   * The object store's address on this machine, the setting "oss_url" (system_set), as the
   * server's address is set: unset, the given cloud values below hold.
   */
  private static String localUrl() {
    return MyApp.getContext().getSharedPreferences("system_set", Context.MODE_PRIVATE).getString("oss_url", null);
  }

  /**
   * Object keys are appended to this prefix to form the URL handed back to upload callers.
   */
  public static String BASE_PUT_IMG() {
    return localUrl() == null ? "http://app-media-bucket.example/" : localUrl() + BUCKET_NAME + "/";
  }

  public static String ENDPOINT() {
    return localUrl() == null ? "oss-cn-hangzhou.aliyuncs.com" : localUrl();
  }
  public static String OSS_UID = "androidimg";

  public static String getOssBaseFile() {
    return "xpp-data-android/";
  }

  //Bucket 名称
  public static String BUCKET_NAME = "app-media-bucket";

  public static String STS_SERVER_URL() {
    return (localUrl() == null ? "https://sts.example/" : localUrl()) + "api/sts/oss";
  }
}
