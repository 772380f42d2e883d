/*
 * Requests the store package list and hands the raw response to the view's getPackageCard. The
 * bean goes to JSON, then through RSAUtil's public-key encryption, then into getStartMapUtils'
 * parameter map, which is built with the attached context. Unlike most presenters here, it also
 * calls the view on failure, so getPackageCard has to accept both a real response and an empty
 * string.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostStorePackageBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PackageCardView;
import com.ant.start.utils.RSAUtil;

public class PackageCardPresenter extends BasePresenter {
    private PackageCardView packageCardView;
    private Context context;

    public void attachView(PackageCardView packageCardView, Context context) {
        this.packageCardView = packageCardView;
        this.context = context;
    }

    public void detachView() {
        this.packageCardView = null;
    }

    public void postStorePackage(PostStorePackageBean packageBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(packageBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getStorePackage(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                packageCardView.getPackageCard(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // errorMsg goes only to the toast; the view never sees it.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // A failure reaches the view as an empty body.
                packageCardView.getPackageCard("");
            }
        },context));
    }
}
