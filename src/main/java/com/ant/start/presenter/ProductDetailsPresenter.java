/*
 * Fetches product details for a ProductDetailsView. The bean is serialized with baseGson,
 * encrypted by RSAUtil, wrapped with the context by getStartMapUtils.getStart and sent through
 * HttpSubscribe.getProductDetailsView. The response string reaches the view unparsed. attachView
 * must be called first, because both the request and the toast read the context field.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostProductDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ProductDetailsView;
import com.ant.start.utils.RSAUtil;

public class ProductDetailsPresenter extends BasePresenter {
    private ProductDetailsView productDetailsView;
    private Context context;


    /**
     * 绑定View
     */
    public void attachView(ProductDetailsView view, Context context) {
        productDetailsView = view;
        this.context = context;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        productDetailsView = null;
    }

    public void getProductDetailsView(PostProductDetailsBean bean) {
        HttpSubscribe.getProductDetailsView(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                productDetailsView.getProductDetailsView(result);

            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the view is not called back, so it gets no result for that request.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
