/*
 * Sends four video-related requests for a PostVideoView and hands each raw response string back to
 * it. Every request follows one path: the bean is turned into JSON with the inherited baseGson and
 * encrypted by RSAUtil.encryptByPublic. The result is combined with the stored context by
 * getStartMapUtils.getStart and passed to the matching HttpSubscribe call, along with an
 * OnSuccessAndFaultSub that wraps a listener and the same context. attachView must run before any
 * request, because the view and context fields are read inside the calls and their callbacks.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostclassEchoBean;
import com.ant.start.bean.PostuploadCourseVideo3Bean;
import com.ant.start.bean.UpdateVideoBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PostVideoView;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;

public class PostVideoPresenter extends BasePresenter {
    /**
     * Receives every result; set by attachView and set to null by detachView.
     */
    private PostVideoView postVideoView;
    /**
     * Used both to build each request and to show failure toasts; replaced on every attachView
     * call.
     */
    private Context context;

    /**
     * 绑定View
     */
    public void attachView(PostVideoView view, Context context1) {
        postVideoView = view;
        context = context1;
    }

    /**
     * 解绑View
     */
    public void detachView() {
        postVideoView = null;
    }

    public void getAliyunVod(PostAliyunVodBean bean) {
        // The steps run inside out: JSON first, then encryption, then getStart, so the bean
        // reaches getStart only in its encrypted form.
        HttpSubscribe.getAliyunVod(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The raw response is logged and then passed on unparsed, with true marking
                // success.
                LogUtils.e(result);
                postVideoView.getAliyunVod(result, true);
            }

            @Override
            public void onFault(String errorMsg) {
                // Failure still calls the view, with an empty string and false, so the view is
                // told about both outcomes.
                postVideoView.getAliyunVod("", false);

                // Prefixing with "" gives Toast a String even when errorMsg is null, in which case
                // the text shown is "null".
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));

    }

    /**
     * Unlike getAliyunVod, this request and the two below report failure only through a toast, and
     * the view's callback is not called.
     */
    public void getUpDateuploadVideo(UpdateVideoBean bean) {
        HttpSubscribe.getUpDateuploadVideo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                postVideoView.getUpDateuploadVideo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    public void getuploadVideo(PostuploadCourseVideo3Bean bean) {
        HttpSubscribe.getuploadCourseVideo3(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                postVideoView.getuploadVideo(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * The class echo result is logged and forwarded raw to getclassEcho on the view; parsing is
     * left to the view.
     */
    public void getclassEcho(PostclassEchoBean bean) {
        HttpSubscribe.getclassEcho(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                postVideoView.getclassEcho(result);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
