/*
 * Carries storage access settings (bucket, key id, secret, endpoint, callback URL) as read-only
 * values. The class itself never assigns them.
 */
package com.ant.start.bean;

public class AliYunBean {

    private String bucket;
    private String accessKeyId;
    private String accessSecret;
    private String endPoint;
    private String callbackUrl;

    public String getBucket() {
        return bucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
