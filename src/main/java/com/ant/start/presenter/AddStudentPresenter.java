/*
 * Sends the requests behind adding a formal student from an attached AddStudentView, and hands
 * each server reply back to that view as a raw string. Every request method follows one path: the
 * inherited baseGson turns the bean into JSON, RSAUtil.encryptByPublic encrypts it, the inherited
 * getStartMapUtils.getStart combines it with the context, and the result goes to the matching
 * HttpSubscribe call with an OnSuccessAndFaultSub wrapping a listener. attachView must run before
 * any request, because both callbacks use the stored view and context without a null check.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAddOfficialBean;
import com.ant.start.bean.PostGetSynchronizeUserBean;
import com.ant.start.bean.PostQueryByMobileBean;
import com.ant.start.bean.PostQueryPurchaseSetMealBean;
import com.ant.start.bean.PostQueryStoreChannelBean;
import com.ant.start.bean.PostQueryStoreMarketBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.AddStudentView;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;

public class AddStudentPresenter extends BasePresenter {

    /**
     * attachView sets this and detachView clears it. Every success callback calls into it, and so
     * does the failure callback of getQueryByMobile.
     */
    private AddStudentView addStudentView;
    /**
     * Used both to build each request and to show failure toasts; detachView leaves it in place.
     */
    private Context context;

    public void attachView(AddStudentView addStudentView, Context context) {
        this.addStudentView = addStudentView;
        this.context = context;
    }

    /**
     * Only the view is cleared here; the context stays set.
     */
    public void detachView() {
        this.addStudentView = null;
    }

    public void getQueryByMobile(PostQueryByMobileBean bean) {
        // Unlike the other requests here, both outcomes reach the view: success forwards the reply
        // with flag "2", and failure forwards the error message with flag "1". The view must
        // branch on the flag rather than expect a toast.
        HttpSubscribe.getQueryByMobile(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getQueryByMobile(s,"2");//已是学员
                    }

                    @Override
                    public void onFault(String message) {
                        // No toast is shown on this path, so any message to the user is left to
                        // the view's handling of flag "1".
                        addStudentView.getQueryByMobile(message,"1");
                    }
                }, context));
    }

    public void getSynchronizeUser(PostGetSynchronizeUserBean bean) {
        HttpSubscribe.getSynchronizeUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addStudentView.getSynchronizeUser(s);
                    }

                    @Override
                    public void onFault(String message) {
                        // Concatenating with "" gives a non-null String for the toast, so a null
                        // message shows as the text "null".
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                }, context));

    }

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

    public void getQueryPurchaseSetMeal(PostQueryPurchaseSetMealBean bean) {
        // This request and the two below build OnSuccessAndFaultSub from the listener alone,
        // without the context argument that the earlier requests pass.
        HttpSubscribe.getQueryPurchaseSetMeal(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The raw reply is logged through LogUtils.e before the view receives it.
                        LogUtils.e(s);
                        addStudentView.getQueryPurchaseSetMeal(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                }));
    }


    public void getAddOfficial(PostAddOfficialBean bean) {
        HttpSubscribe.getAddOfficial(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e(s);
                        // The view receives the reply unparsed; interpreting it is left to
                        // AddStudentView.getAddOfficial.
                        addStudentView.getAddOfficial(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                }));
    }
//添加正式学员新增接口
    public void getPurchaseSetMealV6(PostAddOfficialBean bean) {
        // Sends the same PostAddOfficialBean type as getAddOfficial, but to
        // HttpSubscribe.getPurchaseSetMealV6.
        HttpSubscribe.getPurchaseSetMealV6(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e(s);
                        addStudentView.getAddOfficial(s);//这个跟上个一样用的
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                }));
    }

}
