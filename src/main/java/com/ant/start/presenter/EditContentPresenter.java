/*
 * Backs a content-editing screen: it loads stores, categories, courses, class lists and upload
 * data, and requests video upload details for an EditContentView. attachView must run before any
 * request, because each one reads the stored context and each success callback calls the stored
 * view; detachView clears only the view. Each method serializes its bean to JSON, runs it through
 * RSAUtil.encryptByPublic and getStartMapUtils.getStart, and sends it through a HttpSubscribe call
 * wrapped in an OnSuccessAndFaultSub. Only getAliyunVod reports failures to the view; the others
 * only show a Toast.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostFindCourseByStoreAndCategoryBean;
import com.ant.start.bean.PostScheduleClassListBean;
import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.PostUploadVideo3Bean;
import com.ant.start.bean.PostUserIdStorIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.EditContentView;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;

public class EditContentPresenter extends BasePresenter {

    private Context context;
    /**
     * Dereferenced without a null check in every success callback, and in getAliyunVod's fault
     * callback too.
     */
    private EditContentView editContentView;

    public void attachView(EditContentView editContentView, Context context) {
        this.editContentView = editContentView;
        this.context = context;
    }

    public void detachView() {
        this.editContentView = null;
    }

    /**
     * Sends a PostStoreIndexBean to HttpSubscribe.getFindStoreAll and passes the result to the
     * view's storeIndex.
     */
    public void postStoreIndex(PostStoreIndexBean postStoreIndexBean) {
        HttpSubscribe.getFindStoreAll(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postStoreIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                editContentView.storeIndex(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Takes only a PostBaseBean and delivers the response to the view's uploadVideoIndex.
     */
    public void uploadVideoIndex(PostBaseBean postBaseBean) {
        HttpSubscribe.getuploadVideoIndex(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                editContentView.uploadVideoIndex(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostScheduleClassListBean and passes the raw response to the view's
     * getScheduleClassList.
     */
    public void scheduleClassList(PostScheduleClassListBean postScheduleClassListBean) {
        HttpSubscribe.getScheduleClassList(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postScheduleClassListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                editContentView.getScheduleClassList(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * Reports both outcomes to the same view method with a flag: success passes the response with
     * true, and failure passes an empty string with false. The view can therefore tell the two
     * apart without a separate error callback.
     */
    public void getAliyunVod(PostAliyunVodBean postAliyunVodBean) {
        HttpSubscribe.getAliyunVod(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAliyunVodBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                // The raw response is passed to LogUtils.e before the view gets it; the same
                // happens in the three methods below.
                LogUtils.e(entity);
                editContentView.getAliyunVod(entity, true);
            }

            @Override
            public void onFault(String message) {

                // The view is told of the failure before the Toast appears, so it can reset its
                // upload state even though it gets no message text.
                editContentView.getAliyunVod("", false);
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostUploadVideo3Bean through HttpSubscribe.getuploadVideo3 and passes the response
     * to the view's getuploadVideo.
     */
    public void getuploadVideo(PostUploadVideo3Bean postUploadVideo3Bean) {
        HttpSubscribe.getuploadVideo3(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUploadVideo3Bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                LogUtils.e(entity);
                editContentView.getuploadVideo(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }


    /**
     * Sends a PostUserIdStorIdBean and delivers the response to the view's getFindCategoryByStore.
     */
    public void getFindCategoryByStore(PostUserIdStorIdBean postUserIdStorIdBean) {
        HttpSubscribe.getFindCategoryByStore(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postUserIdStorIdBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                LogUtils.e(entity);
                editContentView.getFindCategoryByStore(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends the store-and-category bean and delivers the response to the view's
     * getFindCourseByStoreAndCategory.
     */
    public void getFindCourseByStoreAndCategory(PostFindCourseByStoreAndCategoryBean postFindCourseByStoreAndCategoryBean) {
        HttpSubscribe.getFindCourseByStoreAndCategory(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postFindCourseByStoreAndCategoryBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                LogUtils.e(entity);
                editContentView.getFindCourseByStoreAndCategory(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

}
