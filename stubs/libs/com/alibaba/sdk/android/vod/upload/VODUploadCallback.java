// Stand-in for Aliyun's VOD upload SDK (not served on Maven Central): the upload's events, all
// on the main thread; override the ones wanted.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public class VODUploadCallback {

    /** The file is about to be sent: give its address and auth with setUploadAuthAndAddress. */
    public void onUploadStarted(UploadFileInfo info) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo info) {
    }

    /** code is the HTTP status (or "Network"), message the answer's body (or the error). */
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    /** The server refused the auth (HTTP 403): answer with resumeWithAuth. */
    public void onUploadTokenExpired() {
    }
}
