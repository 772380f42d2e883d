/*
 * Uploads a local file to an Aliyun OSS bucket under a given object name, and reports progress,
 * success and failure to a UIDisplayer. initOss and setBucketName can replace the client and
 * bucket set at construction. Both are read only when asyncPutImage builds its request, so a
 * change affects later uploads only. An optional callback address adds an OSS callback to each
 * request.
 */
package com.ant.start.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里云 OSS 上传：把本地文件存到 bucket 的对象名下，进度和结果交给 UIDisplayer。
 */
public class OssService {

    private OSS oss;
    private String bucketName;
    private final UIDisplayer displayer;
    private String callbackAddress;

    public OssService(OSS oss, String bucketName, UIDisplayer displayer) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.displayer = displayer;
    }

    public void initOss(OSS oss) {
        this.oss = oss;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 上传成功后 OSS 回调的服务器地址；为空时不回调。
     */
    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * 异步上传图片：object 为对象名，localFile 为本地文件路径。
     */
    public void asyncPutImage(String object, String localFile) {
        PutObjectRequest put = new PutObjectRequest(bucketName, object, localFile);
        // Both null and empty mean no callback, and the request is sent without callback
        // parameters.
        if (callbackAddress != null && !callbackAddress.equals("")) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            // OSS fills ${object} with the stored object's name, so the callback server receives
            // filename= followed by that name.
            callbackParam.put("callbackBody", "filename=${object}");
            put.setCallbackParam(callbackParam);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // When totalSize is 0 or unknown, no update is sent, which avoids division by
                // zero. For example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25, computed in
                // long before the cast.
                if (totalSize > 0) {
                    displayer.updateProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                displayer.uploadComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only one error is reported: a client error wins over a service error. If both
                // are null, the displayer gets an empty message.
                String info = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    info = clientException.toString();
                } else if (serviceException != null) {
                    // For service errors the message is the OSS error code, a colon, and the raw
                    // response text.
                    info = serviceException.getErrorCode() + ": " + serviceException.getRawMessage();
                }
                displayer.uploadFail(info);
            }
        });
    }
}
