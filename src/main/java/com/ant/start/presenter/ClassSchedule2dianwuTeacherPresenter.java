/*
 * Fetches a lecturer's monthly timetable and single course details for an attached
 * ClassSchedule2DianwuTeacherView, forwarding each raw reply to the matching view method. Both
 * requests serialize the bean with the inherited baseGson, encrypt it via RSAUtil.encryptByPublic,
 * wrap it with the context through getStartMapUtils.getStart, and send it with HttpSubscribe. On
 * failure only a toast appears and the view is not called.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostClassSchedule2DianwuTeacherBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.ClassSchedule2DianwuTeacherView;
import com.ant.start.utils.RSAUtil;

public class ClassSchedule2dianwuTeacherPresenter extends BasePresenter {

    /**
     * attachView must set this before either request; detachView nulls it but keeps the context.
     */
    private ClassSchedule2DianwuTeacherView classScheduleView;
    private Context context;

   public void attachView(ClassSchedule2DianwuTeacherView classScheduleView, Context context) {
        this.classScheduleView = classScheduleView;
        this.context = context;
    }

    public void detachView() {
        this.classScheduleView = null;
    }

    //讲师月课表（电务讲师）
    public void getTeacherSchedule(PostClassSchedule2DianwuTeacherBean bean) {
        HttpSubscribe.getTeacherSchedule(getStartMapUtils.getStart(context,RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply reaches getTeacherSchedule unchanged; the view does the
                        // parsing.
                        classScheduleView.getTeacherSchedule(s);
                    }

                    @Override
                    public void onFault(String message) {
                        // "" + message yields the text "null" for a null message instead of a null
                        // argument.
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

}
