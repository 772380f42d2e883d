/*
 * Shows a store's day-by-day course schedule and turns a course tap into a trial-class booking for
 * one student. storeId is read from shared preferences and studentId from the intent. Schedule
 * requests are built from year, month, day, storeId and userId and sent through
 * ClassSchedulePresenter.getCourseManage, and getStoreCourse fills the adapter with the result.
 * getPostion opens a confirmation dialog. Its sure button looks up the chosen course and calls
 * getAddTryCourse, and the getAddTryCourse callback shows a success toast and closes the screen.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameSchedule2Adapter;
import com.ant.start.bean.PostAddTryCourseBean;
import com.ant.start.bean.PostClassScheduleBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourse2Bean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.isinterface.ClassScheduleView;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.presenter.ClassSchedulePresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.view.weiget.YnTryClassDialog;

import java.util.Calendar;
import java.util.List;

/**
 * 可点击预约的课程信息
 * 课程表
 */

public class ClassSchedule2TryClassActivity extends BaseActivity implements View.OnClickListener, ClassScheduleView, ClassViewBean,
                                                           DatePickerDialog.OnDateSetListener {


    private RecyclerView                                          rv_name;
    /**
     * year, month and day hold the date last requested; getCourseAppointment reuses them to
     * refresh the list.
     */
    public  int                                                   month;
    public  int                                                   day;
    public  int                                                   year;
    private ImageView                                             iv_right;
    private ImageView                                             iv_rl;
    private Calendar                                              calendar;
    private DatePickerDialog                                      dialog;
    private ClassSchedulePresenter                                classSchedulePresenter;
    private ClassNameSchedule2Adapter                             classNameScheduleAdapter;
    private PostClassScheduleBean                                 postClassScheduleBean;
    private PostStoreCourseDetailsBean                            postStoreCourseDetailsBean;
    private StoreCourse2Bean                                      storeCourseBean;
    /**
     * The schedule last loaded; the sure button resolves its indexes against this list as it
     * stands at the moment of the tap.
     */
    private List<StoreCourse2Bean.ScheduleListBean>               storeCourseList;
    private StoreCourse2Bean.ScheduleListBean                     scheduleListBean;
    private StoreCourseDetailsBean                                storeCourseDetailsBean;
    private StoreCourse2Bean.ScheduleListBean.CourseManageListBean courseManageListBean;
    private String                                                storeId;
    //测试课
    private PostAddTryCourseBean                                  postAddTryCourseBean;
    /**
     * The student the trial class is booked for, taken from the intent; an absent key gives an
     * empty string.
     */
    private String                                                studentId;
    /**
     * A single confirmation dialog, created in initView and reused for every course tap.
     */
    private YnTryClassDialog                                      ynTryClassDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class2_schedule);
        classSchedulePresenter = new ClassSchedulePresenter();

        // The presenter is attached before initView runs, because initView already sends the first
        // request.
        classSchedulePresenter.attachView(this, this);

        // Unlike the ids sent in the booking request, this storeId is read once here and used only
        // for the schedule requests.
        storeId = ShareUtils.getString(this, "storeId", "");

        // getExtras is called without a null check, so the intent must carry extras.
        studentId = getIntent().getExtras().getString("studentId", "");

        initView();
        initDate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        classSchedulePresenter.detachView();
    }

    @Override
    protected void initView() {
        // The dialog is created here and is already used directly whenever getPostion is called.
        ynTryClassDialog = new YnTryClassDialog(this, R.style.dialog);
        iv_rl = findViewById(R.id.iv_rl);
        iv_rl.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_name = findViewById(R.id.rv_name);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(linearLayoutManager);
        classNameScheduleAdapter = new ClassNameSchedule2Adapter(R.layout.item_class_name_schedule2, this);
        rv_name.setAdapter(classNameScheduleAdapter);

        // The screen starts on today's date; month 3 and day 5 become the unpadded string
        // year-3-5.
        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();

        postClassScheduleBean = new PostClassScheduleBean();

        postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
        classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
    }

    @Override
    public void getStoreCourse(String result) {
        // Each response replaces the full schedule, and earlier day entries are dropped.
        storeCourseBean = baseGson.fromJson(result,StoreCourse2Bean.class);
        storeCourseList = storeCourseBean.getScheduleList();
        classNameScheduleAdapter.setNewData(storeCourseList);
    }

    @Override
    public void getCourseAppointment(String result) {
        // Reloads the day already shown using the existing bean, which keeps its storeId and
        // userId.
        postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
        classSchedulePresenter.getCourseManage(postClassScheduleBean); //预约
    }

    /**
     * Course detail results are not used on this screen.
     */
    @Override
    public void getStoreCourseDetails(String result) {

    }

    @Override
    public void getAddTryCourse(String result) {
        // A successful booking ends the flow: the toast confirms it and finish closes this screen.
        Toast.makeText(this, "试课成功", Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Resets the date fields to today and rebuilds the request bean before reloading.
            case R.id.iv_right:
                year = TimeUtils.getYear();
                month = TimeUtils.getMonth();
                day = TimeUtils.getDay();
                postClassScheduleBean = new PostClassScheduleBean();
                postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
                postClassScheduleBean.setStoreId(storeId);
                postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
                classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
                break;
            case R.id.iv_rl:
                calendar = Calendar.getInstance();
                // The picker opens on the current date and uses the zero-based month that Calendar
                // provides.
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                              calendar.get(Calendar.DAY_OF_MONTH));

                dialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;

        }

    }

    /**
     * The indexes are final so that the sure-button listener can capture them; they are resolved
     * only after the user confirms.
     */
    @Override
    public void getPostion(final int postion, final int coursePosition) {

        {
            // Tapping again while the dialog is visible only closes it, and no booking is sent.
            if (ynTryClassDialog.isShowing()) {
                ynTryClassDialog.dismiss();
            } else {
                // The dialog is shown first, and its buttons are wired each time it opens.
                ynTryClassDialog.show();
                if (ynTryClassDialog != null) {
                    final TextView mTVCancel = ynTryClassDialog.getCancelTv();
                    final TextView mTVSure = ynTryClassDialog.getSubmitTv();

                    // Both listeners are replaced on every show, so the buttons always act on the
                    // latest postion and coursePosition.
                    mTVCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ynTryClassDialog.dismiss();
                        }
                    });
                    mTVSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first, and then the selection is resolved
                            // and the request sent.
                            ynTryClassDialog.dismiss();
                            LogUtils.e(postion+"ssss"+coursePosition);
                            scheduleListBean = storeCourseList.get(postion);
                            // coursePosition indexes the course list of the day entry chosen by
                            // postion.
                            courseManageListBean = scheduleListBean.getCourseManageList().get(coursePosition);
                            postAddTryCourseBean = new PostAddTryCourseBean();

                            postAddTryCourseBean.setClassId(""+ courseManageListBean.getClassId());
                            postAddTryCourseBean.setScheduleId(""+courseManageListBean.getId());
                            // storeId and userId are read again from shared preferences at the
                            // moment of the tap, not from the fields.
                            postAddTryCourseBean.setStoreId(ShareUtils.getString(ClassSchedule2TryClassActivity.this, "storeId", ""));
                            postAddTryCourseBean.setUserId(ShareUtils.getString(ClassSchedule2TryClassActivity.this, "userId", ""));
                            // "" + studentId turns a null into the text null. With the
                            // empty-string default, a missing extra sends an empty id.
                            postAddTryCourseBean.setStudentId(""+studentId);
                            classSchedulePresenter.getAddTryCourse(postAddTryCourseBean);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

        year = selectedYear;
        // DatePicker months start at 0, so the third month arrives as 2 and is stored as 3.
        month = selectedMonth + 1;
        day = selectedDay;

        //更新课程区

        postClassScheduleBean = new PostClassScheduleBean();
        postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // A new request bean is built for the chosen date, and storeId and userId are read again.
        classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
    }
}
