/*
 * Loads the home feed, follows users and fetches video links for a HomeFragment2View, forwarding
 * each raw server reply to the view. Every request serializes its bean with baseGson, passes the
 * JSON through RSAUtil.encryptByPublic, wraps it with getStartMapUtils.getStart and sends it
 * through HttpSubscribe. Failures only produce a toast. attachView has to be called first, since
 * the callbacks use the view and context fields as they stand when a reply arrives.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.HomeFragment2View;
import com.ant.start.utils.RSAUtil;

public class HomeFragment2Presenter extends BasePresenter {

    /**
     * Read by each success callback when its reply arrives; detachView sets it to null but leaves
     * the context in place.
     */
    private HomeFragment2View homeFragment2View;
    private Context context;

    public void attachView(HomeFragment2View homeFragment2View, Context context) {
        this.homeFragment2View = homeFragment2View;
        this.context = context;
    }

    public void detachView() {
        this.homeFragment2View = null;
    }

    /**
     * 首页数据
     */
    public void getIndex(PostHomeIndexBean postHomeIndexBean) {
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                homeFragment2View.Index(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // Concatenating with "" keeps a null errorMsg from failing inside Toast.makeText;
                // the toast then reads "null".
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 关注用户
     */
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String isAttention) {
        // isAttention is not part of the request body; the anonymous callback captures it and
        // hands it back unchanged beside the reply, so the view can tell which call the reply
        // belongs to.
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                homeFragment2View.getAttentionUser(result, isAttention);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * 获取视频链接
     */
    public void getVideoUrl(VideoUrlBean videoUrlBean) {
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(videoUrlBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The reply to the video-link request is delivered through getVideoDetail, not a
                // method named after the request.
                homeFragment2View.getVideoDetail(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
