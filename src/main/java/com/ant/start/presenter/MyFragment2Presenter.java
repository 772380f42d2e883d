/*
 * Backs the personal page: it loads the user's home data and organization info, reads and edits
 * personal labels, and updates the vertical poster, forwarding each raw reply to the
 * MyFragment2View method of the same name. Every call serializes its bean with baseGson, encrypts
 * the JSON with RSAUtil.encryptByPublic, wraps it through getStartMapUtils.getStart with the
 * context and sends it via HttpSubscribe. attachView must come first; detachView clears only the
 * view reference while the context stays set.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostBGPhotoBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostEditMyLabelBean;
import com.ant.start.bean.PostMyFragmentBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.MyFragment2View;
import com.ant.start.utils.RSAUtil;

public class MyFragment2Presenter extends BasePresenter {

    /**
     * Named myFragmentView though its type is MyFragment2View; every callback in this class reads
     * it when a reply arrives.
     */
    private MyFragment2View myFragmentView;
    private Context context;

    public void attachView(MyFragment2View myFragmentView, Context context) {
        this.myFragmentView = myFragmentView;
        this.context = context;
    }

    public void detachView() {
        this.myFragmentView = null;
    }


    /**
     * 我的首页
     */
    public void myHomeIndex(PostMyFragmentBean postMyFragmentBean) {
        HttpSubscribe.myHomeIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postMyFragmentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.myHomeIndex(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * 机构信息
     */
    public void choreStore(PostBaseBean postBaseBean) {
        // The only request here whose body is a plain PostBaseBean.
        HttpSubscribe.choreStore(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.choreStore(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     *
     * 获取标签
     * */
    public void getLabelTable(PostMyFragmentBean postMyFragmentBean) {
        // Uses the same bean type as myHomeIndex, so one PostMyFragmentBean can serve both the
        // home and label requests.
        HttpSubscribe.getLabelTable(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postMyFragmentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.getLabelTable(result);
            }

            @Override
            public void onFault(String errorMsg) {
                // The "" concatenation turns a null errorMsg into "null" for the toast.
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**编辑个人标签
     *
     * */


    public void getEditMyLabel(PostEditMyLabelBean postEditMyLabelBean){
        // The edit result is forwarded as is; the labels are not fetched again here, so a fresh
        // list needs a separate getLabelTable call.
        HttpSubscribe.getEditMyLabel(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postEditMyLabelBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.getEditMyLabel(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     *
     *编辑竖版海报
     *
     * */
    public void getEditMyVertical(PostBGPhotoBean postBGPhotoBean){
        // The poster update is sent with a PostBGPhotoBean, and its reply goes to
        // getEditMyVertical.
        HttpSubscribe.getEditMyVertical(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBGPhotoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myFragmentView.getEditMyVertical(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


}
