/*
 * Serves a video player screen through a VieoPlayerView: it loads video details, follows a video,
 * and follows a user. Each request serializes its bean to JSON, encrypts it with
 * RSAUtil.encryptByPublic, wraps it with the context through getStartMapUtils.getStart, and sends
 * it through HttpSubscribe. An OnSuccessAndFaultSub passes the raw reply string to one view
 * method, while a failure only shows a toast. attachView must be called before any request, since
 * the stored view and context are used when a request is built and again when it answers.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostVideoDetailBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.VieoPlayerView;
import com.ant.start.utils.RSAUtil;

public class VideoPlayerPresenter extends BasePresenter {
    private VieoPlayerView vieoPlayerView;
    private Context context;


    /**
     * Stores the view and the context that later requests and callbacks read. Calling it again
     * replaces both.
     */
    public void attachView(VieoPlayerView vieoPlayerView, Context context) {
        this.vieoPlayerView = vieoPlayerView;
        this.context = context;
    }

    public void detachView() {
        // Only the view is cleared. The context stays referenced.
        vieoPlayerView = null;
    }

    /**
     * 获取视频详情
     *
     * @param postVideoDetailBean
     */
    public void getVideoDetail(PostVideoDetailBean postVideoDetailBean) {
        // The bean becomes JSON first, and only that text is encrypted before it is wrapped with
        // the context.
        HttpSubscribe.getVideoDetail(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postVideoDetailBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The response string is handed over unparsed. Reading its format is up to
                        // the view.
                        vieoPlayerView.getVideoDetail(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failure shows only a toast, and the view receives no callback.
                        // Appending "" turns a null message into the text "null".
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    /**
     * 关注视频
     *
     * @param followVideoBean
     */
    public void followVideo(PostFollowVideoBean followVideoBean, String type) {
        // type is not sent in this request. It is handed back with the reply so the view can
        // tell which action the result answers.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(followVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        vieoPlayerView.getFollowVideo(data, type);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String type) {
        // Calls the same HttpSubscribe.getAttentionUser endpoint used by the teacher presenters.
        // As in followVideo, the caller's type travels only inside the callback to
        // getAttentionUser.
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        vieoPlayerView.getAttentionUser(data, type);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

}
