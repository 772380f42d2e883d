/*
 * Loads product display data and product package data for a ProductShowView. Both requests share
 * one path: JSON from baseGson, RSA public-key encryption, getStartMapUtils.getStart with the
 * stored context, then an HttpSubscribe call whose listener forwards the raw response string. On
 * failure each request shows a toast and then calls the same view method with an empty string, so
 * the view hears back on failure too and can tell it apart by the empty text.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostProductPackageBean;
import com.ant.start.bean.PostProductShowBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ProductShowView;
import com.ant.start.utils.RSAUtil;

public class ProductShowPresenter extends BasePresenter {
    private ProductShowView productShowView;
    private Context context;


    /**
     * 绑定View
     */
    public void attachView(ProductShowView view, Context context) {
        productShowView = view;
        this.context = context;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        productShowView = null;
    }

    public void getProductShowView(PostProductShowBean bean) {
        // The display data comes from the HttpSubscribe.getProductDetails endpoint, not from
        // getProductDetailsView.
        HttpSubscribe.getProductDetails(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                productShowView.getProductShowView(result);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // The toast comes before the empty callback; the empty string is the only failure
                // signal the view receives.
                productShowView.getProductShowView("");
            }
        }, context));
    }

    public void getproductPackage(PostProductPackageBean bean) {
        HttpSubscribe.getproductPackage(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                productShowView.getproductPackage(result);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // The package request fails the same way: the view gets "" in getproductPackage
                // instead of a response.
                productShowView.getproductPackage("");
            }
        }, context));
    }
}
