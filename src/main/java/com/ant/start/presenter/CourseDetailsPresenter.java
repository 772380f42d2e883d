/*
 * Sends course appointment, trial application, course sign-up, sub-account and course-detail
 * requests for a CourseDetailsView. attachView must run first, because every request reads the
 * stored context and every success callback calls the stored view. Each request turns its bean
 * into JSON with the inherited baseGson, runs it through RSAUtil.encryptByPublic and
 * getStartMapUtils.getStart, and hands the result to a HttpSubscribe method wrapped in an
 * OnSuccessAndFaultSub. Success hands the raw response string to the matching view method; failure
 * only shows a short Toast.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.PostTryApplyBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.CourseDetailsView;
import com.ant.start.utils.RSAUtil;

public class CourseDetailsPresenter extends BasePresenter {
    /**
     * Used both to build each request and to show fault Toasts; it stays set after detachView.
     */
    private Context context;
    private CourseDetailsView courseDetailsView;

    public void attachView(CourseDetailsView courseDetailsView, Context context) {
        this.courseDetailsView = courseDetailsView;
        this.context = context;
    }

    /**
     * Only the view is released; a response arriving later still calls courseDetailsView directly,
     * so its callbacks expect the view to still be attached.
     */
    public void detachView() {
        this.courseDetailsView = null;
    }

    /**
     * Sends a PostCourseAppointmentBean through HttpSubscribe.getCourseAppointment and reports to
     * the view's courseAppointment.
     */
    public void getCourseAppointment(PostCourseAppointmentBean postCourseAppointmentBean) {
        HttpSubscribe.getCourseAppointment(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postCourseAppointmentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseDetailsView.courseAppointment(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostTryApplyBean and reports to the view's getTryApply.
     */
    public void getTryApply(PostTryApplyBean postTryApplyBean) {
        HttpSubscribe.getTryApply(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postTryApplyBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseDetailsView.getTryApply(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends the bean through HttpSubscribe.getSignCourse; the response goes to the view's
     * signCourse.
     */
    public void signCourse(PostSignCourseBean postSignCourseBean) {
        HttpSubscribe.getSignCourse(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postSignCourseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseDetailsView.signCourse(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Takes only a PostBaseBean, sends it through HttpSubscribe.MySubAccount and reports to the
     * view's mySubAccount.
     */
    public void mySubAccount(PostBaseBean postBaseBean) {

        HttpSubscribe.MySubAccount(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseDetailsView.mySubAccount(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostStoreCourseDetailsBean and passes the unparsed response to the view's
     * getStoreCourseDetails.
     */
    public void getStoreCourseDetails(PostStoreCourseDetailsBean postStoreCourseDetailsBean) {
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postStoreCourseDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseDetailsView.getStoreCourseDetails(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
