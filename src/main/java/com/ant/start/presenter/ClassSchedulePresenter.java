/*
 * Fetches timetable, store-course, course-management, appointment, course-detail and trial-course
 * data for a ClassScheduleView. attachView stores the view and context that every request method
 * reads, so it must run before any request; detachView clears only the view. Each request
 * serializes its bean to JSON with the inherited baseGson, passes the JSON through
 * RSAUtil.encryptByPublic and then getStartMapUtils.getStart with the context, and hands the
 * result to a HttpSubscribe call wrapped in an OnSuccessAndFaultSub. A successful response string
 * goes unparsed to a view method; a failure shows its message in a short Toast.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostAddTryCourseBean;
import com.ant.start.bean.PostClassScheduleBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ClassScheduleView;
import com.ant.start.utils.RSAUtil;

public class ClassSchedulePresenter extends BasePresenter {
    /**
     * Set by attachView and used both to build every request and to show fault Toasts; detachView
     * leaves it set.
     */
    private Context context;
    private ClassScheduleView classScheduleView;

    public void attachView(ClassScheduleView classScheduleView, Context context) {
        this.classScheduleView = classScheduleView;
        this.context = context;
    }

    public void detachView() {
        // Only the view reference is cleared; the success callbacks below call the view without a
        // null check, so they expect it to still be attached when a response arrives.
        this.classScheduleView = null;
    }

    /**
     * Its response goes to the view's getStoreCourse, the same entry point that getStoreCourse and
     * getCourseManage use, so the view receives all three responses through one method.
     */
    public void getTimeTable(PostClassScheduleBean postClassScheduleBean) {
        HttpSubscribe.getTimeTable(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postClassScheduleBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getStoreCourse(entity);
            }

            @Override
            public void onFault(String message) {
                // Prefixing with "" turns a null message into the text "null", so makeText always
                // gets a String.
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Same pipeline and bean type as getTimeTable, but sends the request through
     * HttpSubscribe.getStoreCourseSotre.
     */
    public void getStoreCourse(PostClassScheduleBean postClassScheduleBean) {
        HttpSubscribe.getStoreCourseSotre(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postClassScheduleBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getStoreCourse(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends the same PostClassScheduleBean to HttpSubscribe.getCourseManage; the response also
     * ends up in classScheduleView.getStoreCourse.
     */
    public void getCourseManage(PostClassScheduleBean postClassScheduleBean) {
        HttpSubscribe.getCourseManage(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postClassScheduleBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getStoreCourse(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Unlike the three methods above, this one takes a PostCourseAppointmentBean and reports to
     * the view's own getCourseAppointment.
     */
    public void getCourseAppointment(PostCourseAppointmentBean postCourseAppointmentBean) {
        HttpSubscribe.getCourseAppointment(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postCourseAppointmentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getCourseAppointment(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostStoreCourseDetailsBean and passes the raw response to the view's
     * getStoreCourseDetails.
     */
    public void getStoreCourseDetails(PostStoreCourseDetailsBean postStoreCourseDetailsBean) {
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postStoreCourseDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getStoreCourseDetails(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }

    /**
     * Sends a PostAddTryCourseBean and reports to the view's getAddTryCourse; failures show only a
     * Toast and do not reach the view.
     */
    public void getAddTryCourse(PostAddTryCourseBean postAddTryCourseBean) {
        HttpSubscribe.getAddTryCourse(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postAddTryCourseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                classScheduleView.getAddTryCourse(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
