// Stand-in for Aliyun's VOD upload SDK (not served on Maven Central): one queued file; once
// uploaded, getObject() is the stored object's name (the upload address's path without "/").
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private final String filePath;
    private String object;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
