/*
 * Sends two store-id based requests for a StoreMyActivitiesView, through
 * HttpSubscribe.getStoreActivity and getMyActive. Both serialize the PostStoreIdBean with
 * baseGson, encrypt it with RSAUtil.encryptByPublic, and wrap it with the stored context by
 * getStartMapUtils.getStart. Both successes deliver the raw response to postMyActive on the view,
 * so that method receives results from either endpoint.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostStoreIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.StoreMyActivitiesView;
import com.ant.start.utils.RSAUtil;

public class StoreMyAcitivityPresenter extends BasePresenter {
    /**
     * Holds a StoreMyActivitiesView despite its name; null after detachView.
     */
    private StoreMyActivitiesView storeActivitiesView;
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(StoreMyActivitiesView view, Context context1) {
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
     * Uses the same getStoreActivity endpoint as StoreAcitivityPresenter, but the success result
     * goes to postMyActive.
     */
    public void postStoreActivity(PostStoreIdBean bean){
        HttpSubscribe.getStoreActivity(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeActivitiesView.postMyActive(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                storeActivitiesView.storeActivity("");
            }
        }, context));
    }

    public void postMyActive(PostStoreIdBean bean) {
        HttpSubscribe.getMyActive(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeActivitiesView.postMyActive(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // After the toast, a failed postMyActive request calls the view with an empty
                // string, which the view has to read as no data.
                storeActivitiesView.postMyActive("");
            }
        }, context));
    }
}
