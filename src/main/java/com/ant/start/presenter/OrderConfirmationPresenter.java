/*
 * Runs two requests, getSignOkUser and getSignOk, for an order confirmation view, and forwards
 * each raw reply to its own view method. Each request turns the bean into JSON, encrypts it with
 * RSAUtil's public key, builds the parameter map from the attached context and the cipher text,
 * and subscribes through HttpSubscribe. Both subscribers also receive the context. Failures only
 * show a short toast and never reach the view.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostSignOkBean;
import com.ant.start.bean.PostSignOkUserBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.OrderConfirmationView;
import com.ant.start.utils.RSAUtil;

public class OrderConfirmationPresenter extends BasePresenter {
    private OrderConfirmationView orderConfirmationView;
    private Context context;

    public void attachView(OrderConfirmationView orderConfirmationView, Context context) {
        this.orderConfirmationView = orderConfirmationView;
        this.context = context;
    }

    public void detachView() {
        this.orderConfirmationView = null;
    }

    //baomingdenglu
    public void getSignOkUser(PostSignOkUserBean postSignOkUserBean) {
        // The JSON must be encrypted before getStart is called, because the map is built around
        // the cipher text, not the bean.
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postSignOkUserBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getSignOkUser(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                orderConfirmationView.SignOkUser(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // String concatenation turns a null errorMsg into the text "null", so makeText
                // always gets a non-null string.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //baoming
    public void getSignOk(PostSignOkBean postSignOkBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(postSignOkBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getSignOk(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                orderConfirmationView.signOk(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }



}
