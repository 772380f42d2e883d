// Stand-in for Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served on Maven
// Central), a cloud video service: the upload client the screens use. See VODUploadClientImpl.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void start();

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void resumeWithAuth(String uploadAuth);

    void stop();

    void clearFiles();
}
