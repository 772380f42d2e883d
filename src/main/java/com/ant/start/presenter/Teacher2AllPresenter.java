/*
 * Loads teacher lists, excellent teachers and follow results for a Teacher2View. Every request
 * serializes its bean to JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with the context
 * through getStartMapUtils.getStart, and sends it through a HttpSubscribe call whose
 * OnSuccessAndFaultSub forwards the raw reply string to the view. For the teacher list requests, a
 * failure shows a toast and also pushes an empty string to the view, so the view hears back on
 * both outcomes. attachView must be called first, since the stored view and context are read when
 * a request is built and again when it answers.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostExcellentTeacherBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.Teacher2View;
import com.ant.start.utils.RSAUtil;

public class Teacher2AllPresenter extends BasePresenter {
    private Teacher2View teacher2View;
    private Context context;

    /**
     * A later call replaces both the view and the context. detachView clears only the view.
     */
    public void attachView(Teacher2View teacher2View, Context context) {
        this.teacher2View = teacher2View;
        this.context = context;
    }

    public void detachView() {
        teacher2View = null;
    }

    /**
     * On success the reply goes to teacher2View.getTeacher. On failure the same view method
     * receives "" after the toast, so the view must treat an empty string as no data.
     */
    public void getTeacher(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacher2View.getTeacher(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        teacher2View.getTeacher("");
                    }
                }, context));
    }


    /**
     * This request goes to a different endpoint, HttpSubscribe.getTeacher2List. It still reports
     * through the same getTeacher view method as getTeacher, so the view cannot tell from the
     * callback alone which of the two requests answered.
     */
    public void getTeacher2List(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher2List(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacher2View.getTeacher(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        teacher2View.getTeacher("");
                    }
                }, context));
    }

    /**
     * Excellent-teacher replies reach the view through its separate ExcellentTeacher method rather
     * than through getTeacher.
     */
    public void getExcellentTeacher(PostExcellentTeacherBean postExcellentTeacherBean) {
        HttpSubscribe.getExcellentTeacher(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postExcellentTeacherBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacher2View.ExcellentTeacher(data);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                        teacher2View.getTeacher("");
                    }
                }));
    }

    /**
     * type is not included in the request body. The callback captures it and returns it unchanged
     * with the reply, so the view can match the result to the action that started it.
     */
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, String type) {
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {
                        teacher2View.getAttentionUser(data, type);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failed follow request only shows a toast. Unlike the list requests, it
                        // sends no empty-string callback to the view.
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
