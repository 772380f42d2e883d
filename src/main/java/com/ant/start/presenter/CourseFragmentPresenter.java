/*
 * Requests a teacher's course list for a CourseFragmentView. attachView supplies the context used
 * to build the request and the view that receives the response, so it must be called before
 * getTeacherCourse; detachView clears only the view.
 */
package com.ant.start.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ant.start.bean.PostTeacherCourseBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.CourseFragmentView;
import com.ant.start.utils.RSAUtil;

public class CourseFragmentPresenter extends BasePresenter {
    private Context context;
    private CourseFragmentView courseFragmentView;

    public void attachView(CourseFragmentView courseFragmentView, Context context) {
        this.courseFragmentView = courseFragmentView;
        this.context = context;
    }

    public void detachView() {
        this.courseFragmentView = null;
    }

    /**
     * Serializes the bean to JSON, runs it through RSAUtil.encryptByPublic and
     * getStartMapUtils.getStart, then delivers the raw response to the view or shows the fault
     * message in a Toast.
     */
    public void getTeacherCourse(PostTeacherCourseBean postTeacherCourseBean) {
        HttpSubscribe.getTeacherCourse(getStartMapUtils.getStart(context, RSAUtil.encryptByPublic(baseGson.toJson(postTeacherCourseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String entity) {
                courseFragmentView.getTeacherCourse(entity);
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }, context));
    }
}
