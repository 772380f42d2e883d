/*
 * Drives a homework video submission screen through a TiJiaoZYView with four requests: the upload
 * index info, an Aliyun VOD request, the work submission, and a video upload. Each request
 * serializes its bean to JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with the context
 * through getStartMapUtils.getStart, and sends it through HttpSubscribe. Every successful reply is
 * logged through LogUtils.e and then passed to the view as a raw string. Most failure handlers
 * notify the view before showing the toast. attachView must run before any request, because the
 * stored view and context are read when a request is built and again when it answers.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostUploadVideo4WorkBean;
import com.ant.start.bean.PostUploadVideo4WorkIndexBean;
import com.ant.start.bean.PostUploadVideoBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.TiJiaoZYView;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;

public class TiJiaoZYPresenter extends BasePresenter {
    private TiJiaoZYView tiJiaoZYView;
    private Context context;

    /**
     * Replaces the view and the context. detachView clears only the view.
     */
    public void attachView(TiJiaoZYView tiJiaoZYView, Context context) {
        this.tiJiaoZYView = tiJiaoZYView;
        this.context = context;
    }

    public void detachView() {
        tiJiaoZYView = null;
    }

    /**
     * 获取上传视频相关信息
     *
     * @param postUploadVideo4WorkIndexBean
     */
    public void getuploadVideo4WorkIndex(PostUploadVideo4WorkIndexBean postUploadVideo4WorkIndexBean) {
        HttpSubscribe.getuploadVideo4WorkIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUploadVideo4WorkIndexBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The full response text is written to the log before the view sees it,
                        // and the same happens in the three other success handlers.
                        LogUtils.e(data);
                        tiJiaoZYView.getuploadVideo4WorkIndex(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        tiJiaoZYView.getAliyunVod("", false);
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }


    /**
     * Requests Aliyun VOD data through HttpSubscribe.getAliyunVod. The view's getAliyunVod
     * receives a boolean alongside the data that tells success from failure.
     */
    public void getAliyunVod(PostAliyunVodBean postAliyunVodBean) {
        HttpSubscribe.getAliyunVod(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAliyunVodBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.e(data);
                        // On success the flag is true and the data is the response. On failure
                        // (below) the view gets "" with false, so it can branch on the flag rather
                        // than inspecting the string.
                        tiJiaoZYView.getAliyunVod(data, true);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        tiJiaoZYView.getAliyunVod("", false);
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    /**
     * Submits the work through HttpSubscribe.getUploadVideo4Work. The view is called on both
     * outcomes.
     */
    public void getUploadVideo4Work(PostUploadVideo4WorkBean postUploadVideo4WorkBean) {
        HttpSubscribe.getUploadVideo4Work(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUploadVideo4WorkBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.e(data);
                        tiJiaoZYView.getUploadVideo4Work(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the view receives "" before the toast appears, so it must
                        // treat an empty string as a failed submission.
                        tiJiaoZYView.getUploadVideo4Work("");
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }


    /**
     * Sends the upload request through HttpSubscribe.getuploadVideo. This request has no failure
     * callback to the view.
     */
    public void getuploadVideo(PostUploadVideoBean videoBean) {
        HttpSubscribe.getuploadVideo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(videoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.e(data);
                        tiJiaoZYView.getuploadVideo(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Only a toast is shown here. Appending "" turns a null message into the
                        // text "null".
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
