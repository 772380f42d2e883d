/*
 * Implemented by OnSuccessAndFaultSub, whose onCancelProgress disposes its subscription.
 */
package com.ant.start.internet;

/**
 * 进度框取消接口
 */

public interface ProgressCancelListener {
    void onCancelProgress();
}
