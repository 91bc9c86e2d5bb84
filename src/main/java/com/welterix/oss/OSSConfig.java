package com.welterix.oss;

public class OSSConfig {
  /**
   * Object keys are appended to this prefix to form the URL handed back to upload callers.
   */
  public static final String BASE_PUT_IMG = "http://app-media-bucket.example/";
  public static String OSS_UID = "androidimg";

  public static String getOssBaseFile() {
    return "xpp-data-android/";
  }

  //Bucket 名称
  public static String BUCKET_NAME = "app-media-bucket";

  public static final String STS_SERVER_URL ="https://sts.example/api/sts/oss";
}
