/*
 * Builds Alibaba Cloud OSS clients from Config's endpoint, bucket and key pair, and wraps them in
 * an OssService and an ImageService. getService is the entry point: it stores the context that
 * initOSS needs, so calling initOSS first on a new instance fails on the null context. Each client
 * gets 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries.
 */
package com.ant.start.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

public class AliYunUtils {

    private ImageService mIMGService;
    private OssService mService;
    private Context context;

    /**
     * Builds mService on Config.OSS_ENDPOINT, then passes it a second client on that endpoint
     * through initOss and sets the callback address.
     */
    public OssService getService(Context context, UIDisplayer displayer) {
        // This must come before the initOSS calls below, which read
        // context.getApplicationContext().
        this.context = context;
        String imageBucket = Config.BUCKET_NAME;

        mService = initOSS(Config.OSS_ENDPOINT, imageBucket, displayer);
        mService.setBucketName(imageBucket);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Config.OSS_ACCESS_KEY_ID, Config.OSS_ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSClient client = new OSSClient(context.getApplicationContext(), Config.OSS_ENDPOINT, credentialProvider, conf);
        // This call builds a third client, separate from mService's client and from the local one
        // above.
        mIMGService = new ImageService(initOSS(Config.OSS_ENDPOINT, imageBucket, displayer));
        // mService already holds a client from initOSS; this call hands it the client built just
        // above.
        mService.initOss(client);
       mService.setCallbackAddress(Config.OSS_CALLBACK_URL);
        return mService;
    }

    public OssService initOSS(String endpoint, String bucket, UIDisplayer displayer) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Config.OSS_ACCESS_KEY_ID, Config.OSS_ACCESS_KEY_SECRET);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSClient client = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        // Turns on the SDK's log output each time a client is built.
        OSSLog.enableLog();
        return new OssService(client, bucket, displayer);
    }
}
