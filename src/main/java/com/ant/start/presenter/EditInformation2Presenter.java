/*
 * Reads and edits user information for an EditInformation2View. attachView stores the context used
 * to build each request and the view that receives responses, so it must be called before either
 * request; detachView clears only the view. Both methods serialize their bean to JSON, run it
 * through RSAUtil.encryptByPublic and getStartMapUtils.getStart, and send it through
 * HttpSubscribe.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostEditMyMessageBean;
import com.ant.start.bean.PostUserInfoBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.EditInformation2View;
import com.ant.start.utils.RSAUtil;

public class EditInformation2Presenter extends BasePresenter {

    private Context context;
    private EditInformation2View editInformationView;

    public void attachView(EditInformation2View editInformationView, Context context) {
        this.editInformationView = editInformationView;
        this.context = context;
    }

    public void detachView() {
        this.editInformationView = null;
    }

    /**
     * Sends a PostUserInfoBean and passes the raw response to the view's UserInfo; a failure only
     * shows a short Toast.
     */
    public void getUserInfo(PostUserInfoBean postBaseBean) {
        HttpSubscribe.getUserInfo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                editInformationView.UserInfo(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostEditMyMessageBean through HttpSubscribe.getEditMyMessage and delivers the result
     * to the view's EditMyMessage; the view is not notified of a failure.
     */
    public void getEditMyMessage(PostEditMyMessageBean postBaseBean) {
        HttpSubscribe.getEditMyMessage(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                editInformationView.EditMyMessage(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

}
