/*
 * Loads index listings and video playback URLs for a TeachingView. Each request serializes its
 * bean to JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with the context through
 * getStartMapUtils.getStart, and sends it through HttpSubscribe. An OnSuccessAndFaultSub then
 * forwards the raw reply string to one view method. attachView must be called before any request,
 * since the stored view and context are read when a request is built and again when it answers.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.TeachingView;
import com.ant.start.utils.RSAUtil;

public class TeacherPresenter extends BasePresenter {
    private TeachingView teachingView;
    private Context context;

    /**
     * Sets the view and context that every later request and callback uses.
     */
    public void attachView(TeachingView teachingView, Context context) {
        this.teachingView = teachingView;
        this.context = context;
    }

    public void detachView() {
        teachingView = null;
    }

    public void getIndex(PostHomeIndexBean postHomeIndexBean) {
        // getIndex and getIndexDance send the same bean type to the same HttpSubscribe.getIndex
        // endpoint. They differ only in which view method receives the reply, so the bean contents
        // decide what data comes back.
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teachingView.Index(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failed index request only shows a toast. The view's Index is not
                        // called.
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void getIndexDance(PostHomeIndexBean postHomeIndexBean) {
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teachingView.IndexDance(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        // Only the dance variant reports failure to the view, passing "" after the
                        // toast, so IndexDance runs on both outcomes and must treat an empty
                        // string as no data.
                        teachingView.IndexDance("");
                    }
                }, context));
    }

    /**
     * 视频播放url
     * @param videoUrlBean
     */
    public void getVideoUrl(VideoUrlBean videoUrlBean) {
        // The playback URL reply goes to getVideoDetail as an unparsed string. A failure gives
        // only a toast.
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(videoUrlBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teachingView.getVideoDetail(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
