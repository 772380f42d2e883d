/*
 * Backs a hot-video player view with seven requests: video detail, comment list, posting and
 * liking comments, following the video's teacher, and saving and querying barrage. Every method
 * follows the same path. It turns the bean into JSON with the inherited Gson, encrypts the JSON
 * with RSAUtil's public key, builds parameters with getStartMapUtils and the attached context,
 * then subscribes through HttpSubscribe with a listener that forwards the raw response string to
 * one view method. Failures raise a toast, and only getCommentList also calls the view on failure.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.GetDanMuBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostHotVidewBean;
import com.ant.start.bean.PostLikeCommentBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostPublishCommen;
import com.ant.start.bean.SaveBarrageBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PlayerHotVideoView;
import com.ant.start.utils.RSAUtil;

public class PlayerHotVideoPresenter extends BasePresenter {
    /**
     * Read each time a callback fires. detachView sets it to null while context stays set.
     */
    private PlayerHotVideoView playerHotVideoView;
    private Context context;

    public void attachView(PlayerHotVideoView playerHotVideoView, Context context) {
        this.playerHotVideoView = playerHotVideoView;
        this.context = context;
    }

    public void detachView() {
        this.playerHotVideoView = null;
    }

    //热门视频详情
    public void getVideoDetailForHot(PostHotVidewBean postHotVidewBean) {
        // The endpoint called is getVideoDetailForHot3, not a method with the same name as this
        // one.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postHotVidewBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getVideoDetailForHot3(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.videoDetailForHot(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //评论列表
    public void getCommentList(PostListBean commentListBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(commentListBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // Uses the same HttpSubscribe.getCommentList endpoint and the same empty-string failure
        // handling as PlayerCommentPresenter, but reports to this presenter's view.
        HttpSubscribe.getCommentList(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.commentList(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // After the toast, the view gets an empty string through commentList, so a list
                // load ends in a view call whether it succeeds or fails.
                playerHotVideoView.commentList("");
            }
        },context));
    }

    //发布评论
    public void getPublishComment(PostPublishCommen postPublishCommen) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postPublishCommen));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // Posting and liking report only success to the view. On failure the toast is the only
        // signal.
        HttpSubscribe.getPublishComment(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.publishComment(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //为评论点赞
    public void getlikeComment(PostLikeCommentBean postLikeCommentBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postLikeCommentBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getlikeComment(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.likeComment(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //关注视频的老师
    public void followVideo(PostFollowVideoBean postFollowVideoBean, String flag) {
        // flag stays on the client. The anonymous listener captures it and hands it back with the
        // result to getFollowVideo.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getFollowVideo(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.getFollowVideo(result, flag);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }
    //发送弹幕

    public void saveBarrage(SaveBarrageBean saveBarrageBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(saveBarrageBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // This subscriber is built without the context argument that the other requests here pass.
        HttpSubscribe.saveBarrage(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.saveBarrage(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed save shows only the toast; the view's saveBarrage is not called.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
//    获取弹幕

    public void queryBarrageAndroid(GetDanMuBean getDanMuBean) {
        // Sends the GetDanMuBean through the same encrypt-and-map path and passes the raw response
        // to queryBarrageAndroid without parsing it.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(getDanMuBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.queryBarrageAndroid(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerHotVideoView.queryBarrageAndroid(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

}
