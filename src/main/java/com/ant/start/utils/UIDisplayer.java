/*
 * Turns upload callbacks into Handler messages. Each method only enqueues a Message, and the work
 * runs later on the thread that owns the Handler, so the caller never touches views directly.
 */
package com.ant.start.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 把 OSS 上传的进度和结果作为消息交给界面的 Handler（界面的 Handler 在主线程处理）。
 * 消息号与各上传界面的常量一致。
 */
public class UIDisplayer {

    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;

    private final Handler handler;

    public UIDisplayer(Activity activity, Handler handler) {
        this.handler = handler;
    }

    /**
     * 上传进度，0 到 100，放在 arg1。
     */
    public void updateProgress(int progress) {
        // Message.obtain takes a message from the shared pool; arg2 is unused and set to 0.
        Message.obtain(handler, UPDATE_PROGRESS, progress, 0).sendToTarget();
    }

    public void uploadComplete() {
        // An empty message carries no data; the receiver switches on the what code alone.
        handler.sendEmptyMessage(UPLOAD_OK);
    }

    /**
     * 上传失败，失败原因放在 obj。
     */
    public void uploadFail(String info) {
        Message.obtain(handler, UPLOAD_FAIL, info).sendToTarget();
    }
}
