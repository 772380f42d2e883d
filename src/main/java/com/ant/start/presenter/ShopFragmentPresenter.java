/*
 * Loads three pieces of shop screen data for a ShopFragmentView: the shop home, a sign-in count
 * and the product types. Every method serializes its bean with baseGson, encrypts the JSON with
 * RSAUtil.encryptByPublic, passes it with the stored context to getStartMapUtils.getStart, and
 * sends the result through its own HttpSubscribe call. Each success forwards the raw response
 * string to the view method of the same name. Each failure shows a toast and does not call the
 * view.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostShopBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ShopFragmentView;
import com.ant.start.utils.RSAUtil;

public class ShopFragmentPresenter extends BasePresenter {
    /**
     * Receives all three results; it must be set by attachView before any request, and it is null
     * after detachView.
     */
    private ShopFragmentView shopFragmentView;
    private Context context;


    /**
     * 绑定View
     */
    public void attachView(ShopFragmentView view, Context context) {
        shopFragmentView = view;
        this.context = context;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        shopFragmentView = null;
    }


    /**
     * 商城首页数据
     * @param bean
     */
    public void shoppingHome(PostShopBean bean){
        HttpSubscribe.shoppingHome(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                shopFragmentView.shoppingHome(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // If errorMsg is null, the toast reads "null", because "" + null produces that
                // text.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * Takes only the base bean; the response goes unparsed to signInNum on the view.
     */
    public void signInNum(PostBaseBean bean){
        HttpSubscribe.signInNum(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                shopFragmentView.signInNum(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 商品种类
     * @param bean
     */
    public void shopType(PostBaseBean bean){
        // The type list uses the same base bean as signInNum but a different endpoint and view
        // method.
        HttpSubscribe.shopType(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                shopFragmentView.shopType(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
