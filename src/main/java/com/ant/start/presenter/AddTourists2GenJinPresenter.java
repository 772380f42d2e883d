/*
 * Posts the follow-status, phone lookup and follow-history requests for tourist follow-up, and
 * passes each raw reply to the attached AddTouristiGenJinView. The inherited baseGson serializes
 * each bean, RSAUtil.encryptByPublic encrypts it, and getStartMapUtils.getStart wraps it with the
 * context before it goes to HttpSubscribe. Failures show only a toast, so the view is called back
 * on success alone. attachView must come before any request.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PhoneBean;
import com.ant.start.bean.PostAddFollowHistoryBean;
import com.ant.start.bean.StoreIDbean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.AddTouristiGenJinView;
import com.ant.start.utils.RSAUtil;

public class AddTourists2GenJinPresenter extends BasePresenter {

    /**
     * Null until attachView and again after detachView; each success callback dereferences it.
     */
    private AddTouristiGenJinView addTouristiGenJinView;
    private Context context;

   public void attachView(AddTouristiGenJinView addTouristiGenJinView, Context context) {
        this.addTouristiGenJinView = addTouristiGenJinView;
        this.context = context;
    }

    public void detachView() {
        this.addTouristiGenJinView = null;
    }

    //添加跟进的人员
    public void followStatus(StoreIDbean storeIdBean) {
        HttpSubscribe.followStatus(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(storeIdBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Hands over the reply as it arrives; parsing it is the view's job.
                        addTouristiGenJinView.followStatus(s);
                    }

                    @Override
                    public void onFault(String message) {
                        // The "" + message form keeps the toast text non-null, so a null message
                        // shows as "null".
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                },context));

    }

    //根据电话号码找出所有人
    public void findUserByPhone(PhoneBean phoneBean) {
        HttpSubscribe.findUserByPhone(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(phoneBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        addTouristiGenJinView.findUserByPhone(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                },context));

    }

    //跟进历史记录
    public  void addFollowHistory(PostAddFollowHistoryBean postAddFollowHistoryBean) {
        HttpSubscribe.addFollowHistory(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(postAddFollowHistoryBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply is delivered to FollowHistory, not to a view method named
                        // after addFollowHistory.
                        addTouristiGenJinView.FollowHistory(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();

                    }
                },context));

    }
}
