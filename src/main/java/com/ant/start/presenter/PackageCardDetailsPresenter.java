/*
 * Fetches store package details for one view. The bean is serialised to JSON, encrypted with the
 * public key, packed into a parameter map with the attached context, and sent through
 * HttpSubscribe.getStorePackageDetails. The raw reply goes to the view unchanged. A failure shows
 * a toast and makes no call to the view.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PackageCardDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PackageCardDetailsView;
import com.ant.start.utils.RSAUtil;

public class PackageCardDetailsPresenter extends BasePresenter {
    private PackageCardDetailsView packageCardDetailsView;
    private Context context;

    /**
     * Must be called before postStorePackageDetails, which reads both fields when it builds the
     * parameters and again in its callbacks.
     */
    public void attachView(PackageCardDetailsView packageCardDetailsView, Context context) {
        this.packageCardDetailsView = packageCardDetailsView;
        this.context = context;
    }

    public void detachView() {
        this.packageCardDetailsView = null;
    }

    public void postStorePackageDetails(PackageCardDetailsBean packageCardDetailsBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(packageCardDetailsBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);
        HttpSubscribe.getStorePackageDetails(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                packageCardDetailsView.getStorePackageDetails(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }
}
