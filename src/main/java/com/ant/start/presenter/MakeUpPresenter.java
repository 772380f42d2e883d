/*
 * Handles course sign-in records: it loads the sign-in list, submits a make-up sign-in, sends an
 * SMS code, verifies that code and checks whether a user belongs to a store, forwarding each raw
 * reply to the matching MakeUpView method. Each request serializes its bean with baseGson, passes
 * it through RSAUtil.encryptByPublic and getStartMapUtils.getStart, then sends it with
 * HttpSubscribe. The methods do not call one another, so this class enforces no order, such as
 * sending the SMS before checking the code. Failures only show a toast.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostCodeYesOrNoBean;
import com.ant.start.bean.PostSendSmsBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostSignUserBean;
import com.ant.start.bean.PostsinGUserIdStorIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.MakeUpView;
import com.ant.start.utils.RSAUtil;

public class MakeUpPresenter extends BasePresenter {

    /**
     * Receives every reply; it must be set through attachView before a request returns, since the
     * callbacks read it at that moment.
     */
    private MakeUpView makeUpView;
    private Context context;

    public void attachView(MakeUpView makeUpView, Context context) {
        this.makeUpView = makeUpView;
        this.context = context;
    }

    public void detachView() {
        this.makeUpView = null;
    }

    /**
     * 签到名单
     */
    public void getSignUser(PostSignUserBean postSignUserBean) {
        // Unlike the other requests here, the subscriber is created without the context argument.
        HttpSubscribe.getSignUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSignUserBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                makeUpView.signUser(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 学生补签
     */
    public void signCourse(PostSignCourseBean postSignCourseBean) {
        HttpSubscribe.getSignCourse(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSignCourseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // On success the view is updated first and then a fixed confirmation toast is
                // shown; on failure only the server message appears.
                makeUpView.signCourse(result);
                Toast.makeText(context,"补签成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 发短信
     */
    public void getSms(PostSendSmsBean postSendSmsBean) {
        HttpSubscribe.getSendSms(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSendSmsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                makeUpView.SmsSend(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * 验证验证码
     */
    public void getCodeYesOrNo(PostCodeYesOrNoBean postCodeYesOrNoBean) {
        HttpSubscribe.getCodeYesOrNo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postCodeYesOrNoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The raw verification reply is passed on unchanged; this presenter does not
                // decide whether the code was correct.
                makeUpView.getCodeYesOrNo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * 查询是否为门店用户
     */
    public void getIsStoreUser(PostsinGUserIdStorIdBean postsinGUserIdStorIdBean) {
        HttpSubscribe.getIsStoreUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postsinGUserIdStorIdBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The store-membership answer is likewise passed through as a string for the view
                // to interpret.
                makeUpView.getIsStoreUser(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
