/*
 * Drives a comment panel: loading the comment list, posting a comment and liking one. Each call
 * turns its bean into JSON, encrypts it with RSAUtil's public key, builds a parameter map from the
 * cipher text and the attached context, and subscribes through HttpSubscribe. The listener
 * forwards the raw reply to a matching view method. Only the list load also reports failure to the
 * view.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostLikeCommentBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostPublishCommen;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PlayerCommentView;
import com.ant.start.utils.RSAUtil;

public class PlayerCommentPresenter extends BasePresenter {
    private PlayerCommentView playerCommentView;
    private Context context;

    /**
     * Sets the view and context that every request depends on, so call it before any request
     * method.
     */
    public void attachView(PlayerCommentView playerCommentView, Context context) {
        this.playerCommentView = playerCommentView;
        this.context = context;
    }

    public void detachView() {
        this.playerCommentView = null;
    }

    public void getCommentList(PostListBean commentListBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(commentListBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getCommentList(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                playerCommentView.commentList(result);
            }

            // On failure, commentList receives an empty string after the toast, so it must handle
            // "" as well as a real list response.
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                playerCommentView.commentList("");
            }
        },context));
    }

    //发布评论
    public void getPublishComment(PostPublishCommen postPublishCommen) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postPublishCommen));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getPublishComment(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // A failed post shows only the toast. publishComment is not called, so the view
                // gets no callback in that case.
                playerCommentView.publishComment(result);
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
                // As with publishing, likeComment is only called on success.
                playerCommentView.likeComment(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

}
