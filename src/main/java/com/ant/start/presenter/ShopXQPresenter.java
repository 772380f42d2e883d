/*
 * Requests shopping details for a ShopXQView. The PostShopXQBean becomes JSON through baseGson, is
 * encrypted with RSAUtil.encryptByPublic, is wrapped with the stored context by
 * getStartMapUtils.getStart, and is sent through HttpSubscribe.shoppingDetails. The raw response
 * is forwarded to the view.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostShopXQBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ShopXQView;
import com.ant.start.utils.RSAUtil;

/**
 * Presenter for ShopXQView.
 */
public class ShopXQPresenter extends BasePresenter {
    /**
     * The only receiver of the shopping details result; cleared by detachView.
     */
    private ShopXQView shopXQView;
    private Context context;


    /**
     * 绑定View
     */
    public void attachView(ShopXQView view, Context context) {
        shopXQView = view;
        this.context = context;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        shopXQView = null;
    }


    /**
     * 商城详情
     * @param bean
     */
    public void shoppingDetails(PostShopXQBean bean){
        HttpSubscribe.shoppingDetails(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                shopXQView.shoppingDetails(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure shows a toast only; shoppingDetails on the view is not called.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
