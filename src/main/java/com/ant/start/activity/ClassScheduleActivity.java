/*
 * Shows a month calendar grid next to a list of the store's courses for the selected date. From a
 * course row the user can open that course's details or send an appointment request. The year,
 * month and day fields hold the shared selection. Date clicks update them and resend
 * postClassScheduleBean, the arrow buttons move the month, and an appointment response refetches
 * the courses for that date. Server replies come back through the ClassScheduleView callbacks,
 * which parse JSON with baseGson and refill the adapters. The presenter is attached in onCreate
 * before any request and detached in onDestroy.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameScheduleAdapter;
import com.ant.start.adapter.ClassScheduleAdapter;
import com.ant.start.bean.PostClassScheduleBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourseBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.TimeBean;
import com.ant.start.isinterface.ClassScheduleView;
import com.ant.start.presenter.ClassSchedulePresenter;
import com.ant.start.utils.ListUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 类程安排
 */
public class ClassScheduleActivity extends BaseActivity implements View.OnClickListener, ClassScheduleView {

    private ClassSchedulePresenter classSchedulePresenter;
    private TextView tv_time;
    /**
     * Day cells for the displayed month, built by ListUtils.getListTime. The date click handler
     * indexes this list by adapter position, so it must stay the same list given to
     * classScheduleAdapter.
     */
    private List<TimeBean> listTime;
    /**
     * Selected date. After arrow clicks, year and month follow the displayed month, while day
     * keeps the last clicked or initial day.
     */
    private int year;
    private int month;
    private int day;
    private ClassScheduleAdapter classScheduleAdapter;
    private PostClassScheduleBean postClassScheduleBean;
    private ClassNameScheduleAdapter classNameScheduleAdapter;
    private StoreCourseBean storeCourseBean;
    /**
     * Latest course list from getStoreCourse. Row clicks index it by position, so it must match
     * classNameScheduleAdapter's data.
     */
    private List<StoreCourseBean.StoreCourseListBean> storeCourseList;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private StoreCourseDetailsBean storeCourseDetailsBean;

    private String storeId;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    /**
     * Course row clicked most recently. getStoreCourseDetails reads its class id when the details
     * response arrives.
     */
    private StoreCourseBean.StoreCourseListBean storeCourseListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        classSchedulePresenter = new ClassSchedulePresenter();
        classSchedulePresenter.attachView(this, this);
        // storeId is read before initView and initDate because the requests built there copy it. A
        // missing key gives an empty string.
        storeId = getIntent().getExtras().getString("storeId", "");
        initView();
        // Must follow initView, because it registers listeners on the adapters created there and
        // sends the first course request.
        initDate();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        classSchedulePresenter.detachView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        TextView tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_time = (TextView) findViewById(R.id.tv_time);

        tv_title_name.setText(getResources().getString(R.string.ClassSchedule));

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_classname);
        // Seven columns, so the day list from ListUtils wraps into rows of seven.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);
        // The grid starts on the month TimeUtils reports, with year, month and day set to match,
        // so the first request in initDate asks for that date.
        listTime = ListUtils.getListTime(TimeUtils.getYear(), TimeUtils.getMonth());
        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();
        tv_time.setText(year + "年" + month + "月");
        classScheduleAdapter = new ClassScheduleAdapter(R.layout.item_class_schedule, listTime);

        rv.setAdapter(classScheduleAdapter);

        RecyclerView rv_name = (RecyclerView) findViewById(R.id.rv_name);
        GridLayoutManager managername = new GridLayoutManager(this, 1);
        managername.setOrientation(GridLayoutManager.VERTICAL);
        managername.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(managername);

        // Starts with no data; getStoreCourse fills it.
        classNameScheduleAdapter = new ClassNameScheduleAdapter(R.layout.item_class_name_schedule);
        rv_name.setAdapter(classNameScheduleAdapter);

    }


    @Override
    protected void initDate() {
        classScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private TextView tv_time;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv_time = view.findViewById(R.id.tv_time);
                // Only cells whose date text uses the black color list react. Any other cell is
                // ignored and no request is sent.
                if (tv_time.getTextColors() == ColorStateList.valueOf(getResources().getColor(R.color.black))) {
                    // Marks only the clicked position as chosen and clears the rest. For example,
                    // clicking position 9 leaves only listTime[9] chosen, and its year, month and
                    // day are copied into the selection.
                    for (int i = 0; i < listTime.size(); i++) {
                        if (position == i) {
                            listTime.get(i).setChoose(true);
                            year = listTime.get(i).getYear();
                            month = listTime.get(i).getMonth();
                            day = listTime.get(i).getDay();
                            // The date has no zero padding, so month 3 and day 7 end in "-3-7". It
                            // is stored here and requested after the loop.
                            postClassScheduleBean.setDateStr(year+"-"+month+"-"+day);
                        } else listTime.get(i).setChoose(false);
                    }
                    // Rebinds the same list so the chosen flags redraw.
                    classScheduleAdapter.setNewData(listTime);
                    postClassScheduleBean.setDateStr(year+"-"+month+"-"+day);
                    // postClassScheduleBean is created at the end of initDate, before any click
                    // can arrive, so it exists by the time this runs.
                    classSchedulePresenter.getStoreCourse(postClassScheduleBean);
                }


            }
        });
        classNameScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                storeCourseListBean = storeCourseList.get(position);
                postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
                postStoreCourseDetailsBean.setUserId(ShareUtils.getString(ClassScheduleActivity.this,"userId",""));
                postStoreCourseDetailsBean.setClassId(storeCourseListBean.getClassId()+"");
                postStoreCourseDetailsBean.setScheduleId(storeCourseListBean.getId()+"");
                postStoreCourseDetailsBean.setStoreId(storeId);
                classSchedulePresenter.getStoreCourseDetails(postStoreCourseDetailsBean);
            }
        });

        classNameScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                storeCourseListBean = storeCourseList.get(position);
                postCourseAppointmentBean = new PostCourseAppointmentBean();
                postCourseAppointmentBean.setClassId(storeCourseListBean.getClassId()+"");
                postCourseAppointmentBean.setScheduleId(storeCourseListBean.getId()+"");
                postCourseAppointmentBean.setStoreId(storeId);
                postCourseAppointmentBean.setUserId(ShareUtils.getString(ClassScheduleActivity.this,"userId",""));

                // Status 0 sends type "1", and any other status sends type "0". Both go through
                // the same presenter call, and getCourseAppointment refetches the list afterward.
                if (storeCourseListBean.getAppointmentStatus()==0) {
                    postCourseAppointmentBean.setType("1");
                    classSchedulePresenter.getCourseAppointment(postCourseAppointmentBean);
                } else {
                    postCourseAppointmentBean.setType("0");
                    classSchedulePresenter.getCourseAppointment(postCourseAppointmentBean);
                }
            }
        });

        // Built once and reused for every later course request, with only its date string changed
        // each time.
        postClassScheduleBean = new PostClassScheduleBean();
        postClassScheduleBean.setDateStr(year+"-"+month+"-"+day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this,"userId",""));
        // First course request, for the date set in initView.
        classSchedulePresenter.getStoreCourse(postClassScheduleBean);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_left:
                // Going back from month 1 wraps to month 12 of the previous year, e.g. year Y
                // month 1 becomes year Y-1 month 12.
                if (month==1) {
                    month = 12;
                    year = year-1;
                }else month = month -1;
                tv_time.setText(year+"年"+month+"月");
                // Only the calendar grid is rebuilt. Day is unchanged and no course request is
                // sent, so the course list still shows the last requested date.
                listTime = ListUtils.getListTime(year, month);
                classScheduleAdapter.setNewData(listTime);
                break;
            case R.id.rl_right:
                // Going forward from month 12 wraps to month 1 of the next year.
                if (month==12) {
                    month = 1;
                    year = year+1;
                }else month = month +1;
                tv_time.setText(year+"年"+month+"月");
                listTime = ListUtils.getListTime(year, month);
                classScheduleAdapter.setNewData(listTime);
                break;

        }
    }

    @Override
    public void getStoreCourse(String string) {
        storeCourseBean = baseGson.fromJson(string, StoreCourseBean.class);
        storeCourseList = storeCourseBean.getStoreCourseList();
        // Passes the same list object kept in storeCourseList, so a position from a click callback
        // indexes both alike.
        classNameScheduleAdapter.setNewData(storeCourseList);
    }

    @Override
    public void getCourseAppointment(String string) {
        // This resets the stored date to the current selection and reloads the course list.
        postClassScheduleBean.setDateStr(year+"-"+month+"-"+day);
        classSchedulePresenter.getStoreCourse(postClassScheduleBean);

    }

    @Override
    public void getAddTryCourse(String string) {

    }

    @Override
    public void getStoreCourseDetails(String string) {
        storeCourseDetailsBean = baseGson.fromJson(string, StoreCourseDetailsBean.class);
        // When neither flag is set, CourseDetailsAcitivity opens. When isIsRole is set,
        // TeacherCourseDetailsAcitivity opens with type "0", and this branch wins if both flags
        // are set. isIsTeacher alone opens it with type "1". In every case the class id comes from
        // storeCourseListBean.
        if (!storeCourseDetailsBean.isIsRole() && !storeCourseDetailsBean.isIsTeacher())
            startActivity(new Intent(this, CourseDetailsAcitivity.class)
                    .putExtra("bean", storeCourseDetailsBean)
                    .putExtra("classId", storeCourseListBean.getClassId()+"")
                    .putExtra("storeId", storeId));
        else if (storeCourseDetailsBean.isIsRole())
            startActivity(new Intent(this, TeacherCourseDetailsAcitivity.class)
                    .putExtra("bean", storeCourseDetailsBean)
                    .putExtra("classId", storeCourseListBean.getClassId() +"" ).putExtra("storeId", storeId)
                    .putExtra("type", "0"));
        else if (storeCourseDetailsBean.isIsTeacher())
            startActivity(new Intent(this, TeacherCourseDetailsAcitivity.class)
                    .putExtra("bean", storeCourseDetailsBean)
                    .putExtra("classId", storeCourseListBean.getClassId()+"" )
                    .putExtra("storeId", storeId).putExtra("type", "1"));
    }
}
