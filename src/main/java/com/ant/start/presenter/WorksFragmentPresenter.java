/*
 * Requests a teacher's video data. The request bean is turned into JSON, encrypted with RSAUtil's
 * public-key method, wrapped by getStartMapUtils together with the context, and sent through
 * HttpSubscribe. attachView must run before getTeacherVideo, because the request and both
 * callbacks use the stored view and context.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostTeacherVideoBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.WorkView;
import com.ant.start.utils.RSAUtil;

public class WorksFragmentPresenter extends BasePresenter{

    private WorkView workView;
    private Context context;

    public void attachView(WorkView view, Context context) {
        workView = view;
        this.context = context;
    }

    public void detachView() {
        workView = null;
    }

    public void getTeacherVideo(PostTeacherVideoBean postTeacherVideoBean) {
        HttpSubscribe.getTeacherVideo(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postTeacherVideoBean))),
            new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                        workView.getTeacherVideo(result);
                }

                @Override
                public void onFault(String errorMsg) {
                    // Appending "" turns errorMsg into a String even when it is null.
                    Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    // On failure the view receives an empty string, so it hears back through
                    // getTeacherVideo on either outcome.
                    workView.getTeacherVideo("");
                }
            }, context));
    }

}
