/*
 * Requests home data, follows users and fetches video links on behalf of a HomeFragmentView,
 * passing each raw reply on to it. The request path matches the second home presenter: bean to
 * JSON through baseGson, RSAUtil.encryptByPublic, getStartMapUtils.getStart with the context, then
 * the HttpSubscribe call. Only the view type differs, so changes to one home presenter usually
 * need mirroring in the other. Errors are shown as toasts and never reach the view.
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
import com.ant.start.isinterface.HomeFragmentView;
import com.ant.start.utils.RSAUtil;

public class HomeFragmentPresenter extends BasePresenter {

    /**
     * Must be set by attachView before a reply returns, because every success callback calls
     * through this field.
     */
    private HomeFragmentView homeFragmentView;
    private Context context;

    public void attachView(HomeFragmentView homeFragmentView, Context context) {
        this.homeFragmentView = homeFragmentView;
        this.context = context;
    }

    public void detachView() {
        this.homeFragmentView = null;
    }

    /**
     * 首页数据
     */
    public void getIndex(PostHomeIndexBean postHomeIndexBean) {
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                homeFragmentView.Index(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // A null errorMsg becomes the string "null" through the concatenation, so the
                // toast never gets a null text.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 关注用户
     */
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String isAttention) {
        // The caller's isAttention is captured by the callback and returned unchanged together
        // with the reply to getAttentionUser.
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                homeFragmentView.getAttentionUser(result, isAttention);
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
                // Video-link replies go to getVideoDetail.
                homeFragmentView.getVideoDetail(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
