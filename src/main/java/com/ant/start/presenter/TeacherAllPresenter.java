/*
 * Loads teacher lists and follow results for a TeacherView. Each request serializes its bean to
 * JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with the context through
 * getStartMapUtils.getStart, and sends it through HttpSubscribe. An OnSuccessAndFaultSub then
 * forwards the raw reply string to the view. Both list requests report to the view's getTeacher on
 * success and send it "" on failure. attachView must run before any request, because the stored
 * view and context are read when a request is built and again when it answers.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.TeacherView;
import com.ant.start.utils.RSAUtil;

public class TeacherAllPresenter extends BasePresenter {
    private TeacherView teacherView;
    private Context context;

    /**
     * Replaces the view and context used by every subsequent request and callback.
     */
    public void attachView(TeacherView teacherView, Context context) {
        this.teacherView = teacherView;
        this.context = context;
    }

    public void detachView() {
        teacherView = null;
    }

    /**
     * On failure the view receives "" after the toast, so its getTeacher is called on every
     * outcome and must treat an empty string as no data.
     */
    public void getTeacher(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherView.getTeacher(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        teacherView.getTeacher("");
                    }
                }, context));
    }


    /**
     * Despite the method name, this calls HttpSubscribe.getTeacher3List. Its replies arrive
     * through the same getTeacher view method as getTeacher, so the view cannot tell the two
     * sources apart from the callback.
     */
    public void getTeacher2List(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher3List(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherView.getTeacher(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        teacherView.getTeacher("");
                    }
                }, context));
    }

    /**
     * type is kept out of the request body and is handed back with the reply so the view can tell
     * which follow action the result answers.
     */
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String type) {
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacherView.getAttentionUser(data, type);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failed follow request only shows a toast. The view receives no
                        // callback.
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
