/*
 * Sends course appointment and course sign-up requests for a screen bound to a
 * TeacherCourseDetailsView. Each request serializes its bean to JSON, encrypts it with
 * RSAUtil.encryptByPublic, wraps it with the context through getStartMapUtils.getStart, and passes
 * it to an HttpSubscribe call. The call's OnSuccessAndFaultSub shows a toast on failure.
 * attachView must run first, since the context is read while the request is being built.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.TeacherCourseDetailsView;
import com.ant.start.utils.RSAUtil;

public class TeacherCourseDetailsPresenter extends BasePresenter {
    private TeacherCourseDetailsView courseDetailsView;
    private Context context;

    /**
     * Stores the view and the context. Requests read the context both when they are built and when
     * a failure toast is shown.
     */
    public void attachView(TeacherCourseDetailsView courseDetailsView, Context context) {
        this.courseDetailsView = courseDetailsView;
        this.context = context;
    }

    public void detachView() {
        // Only the view reference is cleared. The context is kept.
        courseDetailsView = null;
    }

    /**
     * 获取详情跟预约现在
     *
     * @param postCourseAppointmentBean
     */
    public void getCourseAppointment(PostCourseAppointmentBean postCourseAppointmentBean) {
        // The bean becomes JSON first, and only that JSON text is encrypted before getStart
        // combines it with the context.
        HttpSubscribe.getCourseAppointment(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postCourseAppointmentBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Appending "" turns a null error message into the text "null" before it
                        // is shown in the toast.
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }

    public void signCourse(PostSignCourseBean postSignCourseBean) {
        // Follows the same encrypt-and-wrap sequence as getCourseAppointment but targets the
        // sign-up endpoint, HttpSubscribe.getSignCourse.
        HttpSubscribe.getSignCourse(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSignCourseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(context, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, context));
    }
}
