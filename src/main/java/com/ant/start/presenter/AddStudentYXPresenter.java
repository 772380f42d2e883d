/*
 * Gathers the data for adding an intention student: a mobile check, referrer lookup, enrolment
 * projects, channels and counselors, and then the intention submission itself. Each result goes to
 * the attached AddStudentYXView as a raw string. Every method serializes its bean with the
 * inherited baseGson, encrypts the JSON with RSAUtil.encryptByPublic, wraps it with the context
 * via getStartMapUtils.getStart, and passes it to an HttpSubscribe call. Success forwards the
 * reply to the view; failure only shows a short toast, so the view gets no callback on error.
 * attachView has to be called first, since both callbacks read the stored fields.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAddIntentionBean;
import com.ant.start.bean.PostGWBean;
import com.ant.start.bean.PostQueryByMobileBean;
import com.ant.start.bean.PostQueryStoreChannelBean;
import com.ant.start.bean.PostQueryStoreMarketBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.AddStudentYXView;
import com.ant.start.utils.RSAUtil;

public class AddStudentYXPresenter extends BasePresenter {

    /**
     * attachView sets this and detachView nulls it; each success callback reads it.
     */
    private AddStudentYXView addStudentView;
    /**
     * Kept after detachView; used both for building requests and for toasts.
     */
    private Context context;

    public void attachView(AddStudentYXView addStudentView,Context context) {
        this.addStudentView = addStudentView;
        this.context = context;
    }

    public void detachView() {
        this.addStudentView = null;
    }

    //验证手机号是否被使用过
    public void getQueryByMobile(PostQueryByMobileBean bean) {
        // Despite the method name, this calls HttpSubscribe.getCheckMobile. Failure only toasts,
        // so the view receives nothing when the check fails.
        HttpSubscribe.getCheckMobile(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getQueryByMobile(s);
                    }

                    @Override
                    public void onFault(String message) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to Toast.makeText.
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                }, context));

    }
//获取介绍人信息
    public void getReferrerByMobile(PostQueryByMobileBean bean) {
        HttpSubscribe.getReferrerByMobile(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getReferrerByMobile(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
//获取所有招生项目
    public void getQueryStoreMarket(PostQueryStoreMarketBean bean) {
        HttpSubscribe.getQueryStoreMarket(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getQueryStoreMarket(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));

    }
//获取渠道

    public void getQueryStoreChannel(PostQueryStoreChannelBean bean) {
        HttpSubscribe.getQueryStoreChannel(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getQueryStoreChannel(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));

    }
//获取加盟招生，电务培训顾问
    public void getQueryStoreCounselor(PostGWBean bean) {
        // Takes a PostGWBean rather than a store bean, and the reply goes to
        // getQueryStoreCounselor.
        HttpSubscribe.getQueryStoreCounselor(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getQueryStoreCounselor(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));

    }
//添加意向学员
    public void getAddIntention(PostAddIntentionBean bean) {
        // The view receives the server reply only on success, so a failed submission leaves it
        // with just the toast shown and no callback.
        HttpSubscribe.getAddIntention(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getAddIntention(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));

    }

}
