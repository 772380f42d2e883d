/*
 * Requests the recommend page's index data and a video's URL for a RecommendView. Each call turns
 * its bean into JSON with baseGson, encrypts it with RSAUtil.encryptByPublic, builds the request
 * with getStartMapUtils.getStart and the stored context, and sends it through HttpSubscribe.
 * Successful responses reach the view as raw strings. Failures only show a toast and leave the
 * view without a callback.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.RecommendView;
import com.ant.start.utils.RSAUtil;

public class RecommendPresenter extends BasePresenter {
    /**
     * Target of both success callbacks; null after detachView.
     */
    private RecommendView recommendView;
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(RecommendView view, Context context1) {
        recommendView = view;
        context = context1;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        recommendView = null;
    }


    /**
     * 描述：《推荐》
     */
    public void getIndex(PostHomeIndexBean bean) {
        HttpSubscribe.getIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The index data is delivered through the view's Index method, which is named
                // differently from the request method.
                recommendView.Index(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Video URL lookup; the response goes to getVideoDetail on the view.
     */
    public void getVideoUrl(VideoUrlBean bean) {
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                recommendView.getVideoDetail(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // As with the index request, a failure here produces a toast but no call to the
                // view.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


}
