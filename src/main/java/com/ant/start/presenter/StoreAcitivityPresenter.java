/*
 * Loads store activities, recommended items and newest items for a StoreActivitiesView. Each
 * request serializes its bean with baseGson, encrypts the JSON with RSAUtil.encryptByPublic, wraps
 * it with the stored context through getStartMapUtils.getStart, and sends it through
 * HttpSubscribe. On success each listener forwards the raw response string to its view method. On
 * failure it shows a toast and then calls the same method with an empty string, so the view hears
 * back on failure too.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostStoreIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.StoreActivitiesView;
import com.ant.start.utils.RSAUtil;

public class StoreAcitivityPresenter extends BasePresenter {
    private StoreActivitiesView storeActivitiesView;
    /**
     * Context for getStart and the toasts; set only by attachView.
     */
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(StoreActivitiesView view, Context context1) {
        storeActivitiesView = view;
        context = context1;

    }

    /**
     * 解绑View
     */
    public void detachView() {
        storeActivitiesView = null;
    }

    /**
     * Store activities are requested with a store id bean, and the result goes to storeActivity.
     */
    public void postStoreActivity(PostStoreIdBean bean){
        HttpSubscribe.getStoreActivity(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeActivitiesView.storeActivity(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                storeActivitiesView.storeActivity("");
            }
        }, context));
    }

    /**
     * getfindRecommend and postFindNewest take the same PostListBean type but call different
     * endpoints and report to different view methods.
     */
    public void getfindRecommend(PostListBean bean) {
        HttpSubscribe.getfindRecommend(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeActivitiesView.findRecommend(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                storeActivitiesView.findRecommend("");
            }
        }, context));
    }

    public void postFindNewest(PostListBean bean) {
        HttpSubscribe.postFindNewest(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeActivitiesView.findNewest(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // An empty string marks failure, so the view has to treat "" as no data rather
                // than as a response to parse.
                storeActivitiesView.findNewest("");
            }
        }, context));
    }
}
