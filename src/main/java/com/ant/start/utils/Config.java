package com.ant.start.utils;

/**
 * Aliyun OSS upload settings, filled by LoginPresenter from the server's answer.
 */
public class Config {
    public static String BUCKET_NAME = "";
    public static String OSS_ACCESS_KEY_ID = "";
    public static String OSS_ACCESS_KEY_SECRET = "";
    public static String OSS_ENDPOINT = "";
    public static String OSS_CALLBACK_URL = "";
}
