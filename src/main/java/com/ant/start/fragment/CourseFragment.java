/*
 * Shows a course schedule list for a teacher, requested through CourseFragmentPresenter with
 * parameters taken from the fragment arguments. Type "0" asks for the teacher's courses with
 * storeId forced to "0", type "1" passes the given storeId, and any other type only shows a toast.
 * The presenter's reply arrives in getTeacherCourse, which replaces the adapter data.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.CourseAdapter;
import com.ant.start.bean.PostStoreCourseBean;
import com.ant.start.bean.PostTeacherCourseBean;
import com.ant.start.bean.TeacherCourseBean;
import com.ant.start.isinterface.CourseFragmentView;
import com.ant.start.presenter.CourseFragmentPresenter;

import java.util.List;

public class CourseFragment extends BaseFragment implements CourseFragmentView {
    private RecyclerView rl_course;
    private View course;
    private CourseAdapter courseAdapter;
    private TeacherCourseBean teacherCourseBean;
    private CourseFragmentPresenter courseFragmentPresenter;
    private PostTeacherCourseBean postTeacherCourseBean;

    private String type;
    private String teacherId;
    private String storeId;
    private PostStoreCourseBean postStoreCourseBean;
    private Bundle extras;
    private List<TeacherCourseBean.ClassScheduleListBean> classScheduleList;

    @Override
    public View initView() {
        course = LayoutInflater.from(mActivity).inflate(R.layout.fragment_course, null);
        courseFragmentPresenter = new CourseFragmentPresenter();
        // Attached here so the presenter exists before initData issues getTeacherCourse through
        // it.
        courseFragmentPresenter.attachView(this, getContext());
        // Requires arguments to be set before the view is created; each key falls back to an empty
        // string when absent.
        extras = getArguments();
        type = extras.getString("type", "");
        teacherId = extras.getString("teacherId", "");
        storeId = extras.getString("storeId", "");

        return course;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached on destroy, pairing the attach in initView.
        courseFragmentPresenter.detachView();
    }

    @Override
    public void initData() {
        super.initData();
        findView();


    }

    private void findView() {
        rl_course = (RecyclerView) course.findViewById(R.id.rl_course);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        courseAdapter = new CourseAdapter(R.layout.item_course);
        rl_course.setAdapter(courseAdapter);
        // type, teacherId and storeId were read in initView, which runs before initData. For
        // example type "1" with storeId "5" sends that teacherId, storeId "5" and type "1".
        if (type.equals("0")) {
            postTeacherCourseBean = new PostTeacherCourseBean();
            postTeacherCourseBean.setTeacherId(teacherId);
            postTeacherCourseBean.setStoreId("0");
            postTeacherCourseBean.setType("0");
            courseFragmentPresenter.getTeacherCourse(postTeacherCourseBean);

        } else if (type.equals("1")) {
            postTeacherCourseBean = new PostTeacherCourseBean();
            postTeacherCourseBean.setTeacherId(teacherId);
            postTeacherCourseBean.setStoreId(storeId);
            postTeacherCourseBean.setType("1");
            courseFragmentPresenter.getTeacherCourse(postTeacherCourseBean);
        } else {
            Toast.makeText(getContext(), "未知类型", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void getTeacherCourse(String teacherCourse) {
        Log.e("TAG",teacherCourse);
        teacherCourseBean = baseGson.fromJson(teacherCourse, TeacherCourseBean.class);
        // The adapter receives the list as parsed; each successful reply replaces what was shown
        // before.
        classScheduleList=teacherCourseBean.getClassScheduleList();
        courseAdapter.setNewData(classScheduleList);
    }


}
