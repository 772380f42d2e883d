/*
 * Loads a video list and deletes a video for a portfolio view, forwarding each raw reply to
 * myVideo or deleteVideo. Both requests turn their bean into JSON, encrypt it with RSAUtil's
 * public key, and build parameters from the attached context before calling HttpSubscribe. The
 * view does not learn of failures; they appear only as toasts.
 */
package com.ant.start.presenter;

import java.util.HashMap;
import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.DeleteVideoBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PortfolioView;
import com.ant.start.utils.RSAUtil;

public class PortfolioPresenter extends BasePresenter {
    private PortfolioView portfolioView;
    private Context context;

    public void attachView(PortfolioView portfolioView, Context context) {
        this.portfolioView = portfolioView;
        this.context = context;
    }

    /**
     * Only the view reference is cleared. Context stays set, and callbacks still in flight read
     * the view field when they fire.
     */
    public void detachView() {
        this.portfolioView = null;
    }

    //作品集合
    public void getMyVideo(PostBaseBean baseBeanBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(baseBeanBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        // Uses the getMyVideoUP endpoint. The bean is a plain PostBaseBean rather than a type
        // specific to this request.
        HttpSubscribe.getMyVideoUP(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                portfolioView.myVideo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

    //删除作品
    public void getDeleteVideo(DeleteVideoBean deleteVideoBean) {
        String RsaICode = RSAUtil.encryptByPublic(baseGson.toJson(deleteVideoBean));
        HashMap<String, String> params = getStartMapUtils.getStart(context, RsaICode);

        HttpSubscribe.getDeleteVideo(params, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The view gets the delete response as a raw string. This presenter does not call
                // getMyVideo after a delete.
                portfolioView.deleteVideo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },context));
    }

}
