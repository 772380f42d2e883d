/*
 * Sends two home-page requests for a fragment's view and passes each raw response string back to
 * it. Each request turns the bean into JSON with the inherited Gson, encrypts it with RSAUtil's
 * public key, builds a parameter map from the cipher text, and hands the map to HttpSubscribe with
 * a listener. attachView must run first, because building the parameters and both callbacks read
 * the fields it sets.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostMyFragmentBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.MyFragmentView;
import com.ant.start.utils.RSAUtil;

public class MyFragmentPresenter extends BasePresenter {
    /**
     * Read when a callback fires, not when the request starts, so whichever view is attached at
     * response time is the one notified.
     */
    private MyFragmentView myFragmentView;
    private Context context;

    public void attachView(MyFragmentView myFragmentView, Context context) {
        this.myFragmentView = myFragmentView;
        this.context = context;
    }

    /**
     * Clears only the view; the context stays held for later toasts.
     */
    public void detachView() {
        this.myFragmentView = null;
    }

    public void getHomeIndex(PostMyFragmentBean postMyFragmentBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postMyFragmentBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getHomeIndex(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.homeIndex(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Differs from getHomeIndex only in the HttpSubscribe endpoint. Both results reach homeIndex,
     * so the view cannot tell which request answered.
     */
    public void myHomeIndex(PostMyFragmentBean postMyFragmentBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postMyFragmentBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.myHomeIndex(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.homeIndex(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
