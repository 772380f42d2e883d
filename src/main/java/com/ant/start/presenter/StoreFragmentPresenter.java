/*
 * Loads a store's index data and a video's URL for a StoreFragmentView. Both calls serialize the
 * bean with baseGson, encrypt it with RSAUtil.encryptByPublic, wrap it with the stored context
 * using getStartMapUtils.getStart, and send it through HttpSubscribe, passing the raw response
 * string to the view. The two calls differ only in how failure reaches the view.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.StoreFragmentView;
import com.ant.start.utils.RSAUtil;

/**
 * 商店的Fragment
 */
public class StoreFragmentPresenter extends BasePresenter {
    /**
     * Receives both results; set by attachView, null after detachView.
     */
    private StoreFragmentView storeFragmentView;
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(StoreFragmentView view, Context context1) {
        storeFragmentView = view;
        context = context1;

    }

    /**
     * 解绑View
     */
    public void detachView() {
        storeFragmentView = null;
    }

    public void postStoreIndex(PostStoreIndexBean bean) {
        HttpSubscribe.getStoreIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeFragmentView.storeIndex(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Unlike getVideoUrl below, a failed index request also calls the view, with an
                // empty string.
                storeFragmentView.storeIndex("");
            }
        }, context));
    }

    /**
     * Same video URL request as in RecommendPresenter, but the result goes to this view's
     * getVideoDetail, and a failure only shows a toast.
     */
    public void getVideoUrl(VideoUrlBean bean) {
        HttpSubscribe.getVideoUrl(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeFragmentView.getVideoDetail(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
