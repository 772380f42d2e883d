/*
 * Logs a user in, stores the returned profile in shared preferences, then fetches OSS upload
 * settings before telling the LoginView that login finished. getLogin's success handler calls
 * getAliyun itself, so the view's getLogin callback fires only after both requests succeed, and it
 * receives the second reply, not the login reply. getAliyun writes the settings both into static
 * Config fields and into preferences. getSms is separate and reports to SmsSend. All requests are
 * encrypted with RSAUtil.encryptByPublic and wrapped by getStartMapUtils.getStart before
 * HttpSubscribe sends them.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.AliYunBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.PostAliYunBean;
import com.ant.start.bean.PostLoginBean;
import com.ant.start.bean.PostSendSmsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.LoginView;
import com.ant.start.utils.Config;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class LoginPresenter extends BasePresenter {


    private LoginView loginView;
    /**
     * Last parsed login reply; overwritten on each successful login.
     */
    private LoginBean loginBean;
    private Context context;
    private AliYunBean aliYunBean;
    /**
     * Built from the login reply's user id and used as the body of the chained getAliyun request.
     */
    private PostAliYunBean postAliYunBean;

    public void attachView(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }

    public void detachView() {
        this.loginView = null;
    }

    /**
     *
     * 登陆接口
     * */
    public void getLogin(PostLoginBean postLoginBean) {
        HttpSubscribe.getLogin(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postLoginBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                loginBean = baseGson.fromJson(result, LoginBean.class);
                postAliYunBean = new PostAliYunBean();
                postAliYunBean.setUserId(loginBean.getUserId()+"");
                // The mapping is inverted: "0" is stored when the store is enabled and "1" when it
                // is not, so readers of the "isEnableStore" key must compare against these
                // strings.
                if (loginBean.isEnableStore()){
                    ShareUtils.putString(context, "isEnableStore", "0");
                }else {
                    ShareUtils.putString(context, "isEnableStore", "1");
                }
                ShareUtils.putString(context, "nickname", loginBean.getNickname());
                ShareUtils.putString(context, "username", loginBean.getUsername());
                // The "cellphone" key receives the same username value as the "username" key.
                ShareUtils.putString(context, "cellphone", loginBean.getUsername());
                ShareUtils.putString(context, "orgId", loginBean.getOrgId()+"");
                ShareUtils.putString(context, "userId", loginBean.getUserId());
                ShareUtils.putString(context, "storeId", loginBean.getStoreId());
                // The whole raw login JSON is kept under "login" in addition to the separate
                // fields.
                ShareUtils.putString(context, "login", result);
                // Chained here so the OSS settings are in place before the view hears that login
                // finished; if this request fails, only a toast appears and loginView.getLogin is
                // never called.
                getAliyun(postAliYunBean);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     *
     * 发短信
     * */
    public void getSms(PostSendSmsBean postSendSmsBean) {
        HttpSubscribe.getSendSms(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSendSmsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                loginView.SmsSend(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * 阿里云
     * */

    public  void getAliyun(PostAliYunBean postAliYunBean){
        HttpSubscribe.getAliyun(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAliYunBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                aliYunBean = baseGson.fromJson(result, AliYunBean.class);
                // The static Config fields hold the settings for the running process, and the
                // preference keys below persist the same values; both copies are written from one
                // reply.
                Config.BUCKET_NAME = aliYunBean.getBucket();
                Config.OSS_ACCESS_KEY_ID = aliYunBean.getAccessKeyId();
                Config.OSS_ACCESS_KEY_SECRET = aliYunBean.getAccessSecret();
                Config.OSS_ENDPOINT = "https://"+aliYunBean.getEndPoint();
                Config.OSS_CALLBACK_URL = aliYunBean.getCallbackUrl();


                ShareUtils.putString(context, "BUCKET_NAME", aliYunBean.getBucket());
                ShareUtils.putString(context, "OSS_ACCESS_KEY_ID", aliYunBean.getAccessKeyId());
                ShareUtils.putString(context, "OSS_ACCESS_KEY_SECRET", aliYunBean.getAccessSecret());
                ShareUtils.putString(context, "OSS_ENDPOINT", "https://"+aliYunBean.getEndPoint());
                ShareUtils.putString(context, "OSS_CALLBACK_URL", aliYunBean.getCallbackUrl());
                // The view receives the Aliyun reply here, not the login reply.
                loginView.getLogin(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


}
