/*
 * Loads the activity index and video details for a DoingView. attachView stores the context and
 * view that both request methods read, so it must be called first. Each method serializes its bean
 * to JSON, runs it through RSAUtil.encryptByPublic and getStartMapUtils.getStart, and sends the
 * result through HttpSubscribe; the raw response string goes to the view, and a failure shows a
 * short Toast.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostDoingIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.DoingView;
import com.ant.start.utils.RSAUtil;

public class DoingPresenter extends BasePresenter {

    private Context context;
    private DoingView doingView;

    public void attachView(DoingView doingView, Context context) {
        this.doingView = doingView;
        this.context = context;
    }

    public void detachView() {
        this.doingView = null;
    }

    /**
     * Sends the bean to HttpSubscribe.getActivityIndex and reports to the view's index method.
     */
    public void getIndex(PostDoingIndexBean doingIndexBean) {
        HttpSubscribe.getActivityIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(doingIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                doingView.index(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a VideoUrlBean through HttpSubscribe.getVideoUrl; the response goes to the view's
     * getVideoDetail.
     */
    public void getVideoUrl(VideoUrlBean videoUrlBean) {
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(videoUrlBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                doingView.getVideoDetail(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
