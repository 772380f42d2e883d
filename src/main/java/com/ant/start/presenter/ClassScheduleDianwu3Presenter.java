/*
 * Drives the student monthly timetable screen: it loads the timetable or the refund courses,
 * fetches course details, and books trial or rescheduled lessons, forwarding each raw reply to the
 * attached ClassScheduleView. Every request serializes its bean with the inherited baseGson,
 * encrypts it with RSAUtil.encryptByPublic, wraps it with the context via
 * getStartMapUtils.getStart, and sends it through HttpSubscribe. Failures only show a toast, so
 * the view is called back on success alone. attachView must be called before any request.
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

public class ClassScheduleDianwu3Presenter extends BasePresenter {

    /**
     * attachView sets this and detachView nulls it; each success callback calls it.
     */
    private ClassScheduleView classScheduleView;
    private Context context;

   public void attachView(ClassScheduleView classScheduleView, Context context) {
        this.classScheduleView = classScheduleView;
        this.context = context;
    }

    public void detachView() {
        this.classScheduleView = null;
    }
//月课表（电务学员)
    public void getTimeTable(PostClassScheduleBean bean) {
        // The reply goes to getStoreCourse, the same view method that getCourseManage uses, so the
        // view cannot tell from the callback which request produced it.
        HttpSubscribe.getTimeTable(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        classScheduleView.getStoreCourse(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                },context));

    }
//获取退费课程
    public void getCourseManage(PostClassScheduleBean bean) {
        // Sends through HttpSubscribe.getStoreIdIndex, using the same PostClassScheduleBean type
        // as getTimeTable.
        HttpSubscribe.getStoreIdIndex(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        classScheduleView.getStoreCourse(s);
                    }

                    @Override
                    public void onFault(String message) {
                        // The "" prefix makes a null message show as "null" rather than passing
                        // null to the toast.
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                },context));

    }

    //预约试听(调课)
    public void getCourseAppointment(PostCourseAppointmentBean bean) {
        // Takes a PostCourseAppointmentBean and reports to getCourseAppointment. It stays separate
        // from getAddTryCourse below, which has its own bean and view callback.
        HttpSubscribe.getCourseAppointment(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        classScheduleView.getCourseAppointment(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                },context));

    }

    //电务课程的详细信息（可报名/已报名）
    public void getStoreCourseDetails(PostStoreCourseDetailsBean bean) {
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        classScheduleView.getStoreCourseDetails(s);
                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                },context));

    }

    //预约试听
    public void getAddTryCourse(PostAddTryCourseBean bean) {
        // Success reaches the view only through getAddTryCourse; a failed booking produces just
        // the toast.
        HttpSubscribe.getAddTryCourse(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        classScheduleView.getAddTryCourse(s);

                    }

                    @Override
                    public void onFault(String message) {
                        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                    }
                },context));

    }


}
