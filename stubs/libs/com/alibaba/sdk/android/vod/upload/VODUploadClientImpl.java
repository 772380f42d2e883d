// Stand-in for Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served on Maven
// Central), a cloud video service: uploads the queued files one by one to the address the app's
// server handed out. Wire form, per file:
//     PUT <uploadAddress>            (a full http(s) URL, e.g. http://127.0.0.1:PORT/vod/abc.mp4)
//     X-Upload-Auth: <uploadAuth>
//     Content-Type: application/octet-stream
//     body: the file's bytes
// A 2xx answer means stored: the object is the address's path without the leading "/" (here
// "vod/abc.mp4"). 403 means the auth is refused: onUploadTokenExpired, and resumeWithAuth sends
// the file again (a second 403 fails). Any other answer or a network error: onUploadFailed.
// Callbacks run on the main thread; onUploadStarted must call setUploadAuthAndAddress. stop()
// cancels the file going out (no more callbacks for it); clearFiles() empties the queue.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class VODUploadClientImpl implements VODUploadClient {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Queue<UploadFileInfo> queue = new ArrayDeque<>();
    private VODUploadCallback callback = new VODUploadCallback();
    private UploadFileInfo current;
    private Call call;
    private String uploadAuth;
    private String uploadAddress;
    private boolean authRenewed;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
        queue.clear();
        current = null;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        // The VodInfo argument is ignored in this stub, whereas Aliyun's client uses it for the
        // video's title, description, category and tags.
        queue.add(new UploadFileInfo(filePath));
    }

    @Override
    public void start() {
        if (current == null) {
            next();
        }
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
        if (current != null) {
            send(current);
        }
    }

    @Override
    public void stop() {
        current = null;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void clearFiles() {
        queue.clear();
    }

    private void next() {
        current = queue.poll();
        if (current == null) {
            return;
        }
        uploadAuth = null;
        uploadAddress = null;
        authRenewed = false;
        callback.onUploadStarted(current);
        send(current);
    }

    private void send(final UploadFileInfo info) {
        final HttpUrl url = uploadAddress == null ? null : HttpUrl.parse(uploadAddress);
        if (url == null) {
            failed(info, "NoAddress", "no upload address: " + uploadAddress);
            return;
        }
        final File file = new File(info.getFilePath());
        Request request = new Request.Builder().url(url)
                .header("X-Upload-Auth", uploadAuth == null ? "" : uploadAuth)
                .put(new FileBody(info, file))
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(info, "Network", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info != current) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            info.setObject(url.encodedPath().substring(1));
                            callback.onUploadSucceed(info);
                            next();
                        } else if (code == 403 && !authRenewed) {
                            authRenewed = true;
                            callback.onUploadTokenExpired();
                        } else {
                            failed(info, String.valueOf(code), body);
                        }
                    }
                });
            }
        });
    }

    private void failed(final UploadFileInfo info, final String code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (info != current) {
                    return;
                }
                callback.onUploadFailed(info, code, message);
                next();
            }
        });
    }

    /** The file's bytes, reporting progress as they go out. */
    private class FileBody extends RequestBody {
        private final UploadFileInfo info;
        private final File file;

        FileBody(UploadFileInfo info, File file) {
            this.info = info;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    final long done = sent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(info, done, total);
                        }
                    });
                }
            }
        }
    }
}
