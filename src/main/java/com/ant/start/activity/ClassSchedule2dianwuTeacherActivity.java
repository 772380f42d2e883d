/*
 * Shows the current user's teaching schedule for one day and opens a teacher detail screen for a
 * tapped course. onCreate attaches a ClassSchedule2dianwuTeacherPresenter and reads storeId from
 * shared preferences and type from the intent. initView then asks for today's schedule with a
 * PostClassSchedule2DianwuTeacherBean that holds only the date and userId. getTeacherSchedule
 * parses the reply into StoreCourse2DianwuTeacherBean rows for the adapter, and the date picker
 * and today button repeat that request. getPostion remembers the tapped course and its schedule id
 * and asks for details. getStoreCourseDetails launches TeacherCourseDetails2Acitivity from those
 * remembered values, so it depends on a tap having happened first.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameSchedule2TeacherAdapter;
import com.ant.start.bean.PostClassSchedule2DianwuTeacherBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourse2DianwuTeacherBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.isinterface.ClassSchedule2DianwuTeacherView;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.presenter.ClassSchedule2dianwuTeacherPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.view.weiget.ChooseTimeDialog;

import java.util.Calendar;
import java.util.List;

//课程安排和考勤  老师角色
public class ClassSchedule2dianwuTeacherActivity extends BaseActivity implements View.OnClickListener, ClassSchedule2DianwuTeacherView,
        ClassViewBean , DatePickerDialog.OnDateSetListener {
    /**
     * Date currently on screen, split into parts so every request can rebuild the "year-month-day"
     * string.
     */
    public int month;
    public int year;
    public int day;
    private Calendar calendar;
    private DatePickerDialog dialog;
    /**
     * Copied from the launch extras and null when there are none; here it only decides which type
     * value, "0" or "1", the detail screen receives.
     */
    private String type;
    private StoreCourse2DianwuTeacherBean storeCourseBean;
    /**
     * Rows from the last teacher-schedule response; getPostion indexes into this list, so it is
     * null until getTeacherSchedule has run once.
     */
    private List<StoreCourse2DianwuTeacherBean.ScheduleListBean> storeCourseList;
    private ClassNameSchedule2TeacherAdapter classNameScheduleAdapter;
    private RecyclerView rv_name;
    private ChooseTimeDialog chooseTimeDialog;
    private ClassSchedule2dianwuTeacherPresenter classSchedulePresenter;
    private String storeId;
    private StoreCourse2DianwuTeacherBean.ScheduleListBean scheduleListBean;
    /**
     * Course from the latest tap; getStoreCourseDetails reads its classId, so it must be set
     * before a details response is handled.
     */
    private StoreCourse2DianwuTeacherBean.ScheduleListBean.CourseManageListBean courseManageListBean;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private ImageView iv_rl;
    private ImageView iv_right;
    /**
     * Schedule request for this screen, carrying a date and userId but no storeId or type.
     */
    private PostClassSchedule2DianwuTeacherBean postClassSchedule2DianwuTeacherBean;
    /**
     * Id of the tapped schedule entry as a string, shared between the detail request and the
     * launched screen.
     */
    private String scheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class2_schedule);
        // Attached before initView, which already sends the first schedule request through the
        // presenter.
        classSchedulePresenter = new ClassSchedule2dianwuTeacherPresenter();
        classSchedulePresenter.attachView(this, this);
        storeId = ShareUtils.getString(this, "storeId", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type", "");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        //底部弹出框
        chooseTimeDialog = new ChooseTimeDialog(this, R.style.dialog);
        iv_rl = findViewById(R.id.iv_rl);
        iv_rl.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_name = findViewById(R.id.rv_name);
        // A one-column vertical grid lays rows out like a plain list; auto-measure lets the
        // RecyclerView size itself to its rows.
        GridLayoutManager g = new GridLayoutManager(this, 1);
        g.setOrientation(OrientationHelper.VERTICAL);
        g.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(g);
        // Uses the same item layout as ClassSchedule2dianwuDianZhangActivity, with this activity
        // as the ClassViewBean whose getPostion handles a tapped course.
        classNameScheduleAdapter
                = new ClassNameSchedule2TeacherAdapter(R.layout.item_class_name_schedule2_dian_zhang, this);
        rv_name.setAdapter(classNameScheduleAdapter);
        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();
        postClassSchedule2DianwuTeacherBean = new PostClassSchedule2DianwuTeacherBean();
        // The parts are joined without zero padding, so day 9 of month 4 gives "year-4-9".
        postClassSchedule2DianwuTeacherBean.setDate(year + "-" + month + "-" + day);
        postClassSchedule2DianwuTeacherBean.setUserId(ShareUtils.getString(this, "userId", ""));
        classSchedulePresenter.getTeacherSchedule(postClassSchedule2DianwuTeacherBean);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void getStoreCourseDetails(String json) {
        LogUtils.e(json);
        storeCourseDetailsBean = baseGson.fromJson(json, StoreCourseDetailsBean.class);
        // Any type other than "0" is forwarded as "1": with type "2" the second branch runs and
        // the detail screen gets "1". Both branches pass the same bean, classId, storeId and
        // scheduleId.
        if (type.equals("0")) {
            startActivity(new Intent(this, TeacherCourseDetails2Acitivity.class)
                    .putExtra("bean", storeCourseDetailsBean)
                    .putExtra("classId", courseManageListBean.getClassId() + "")
                    .putExtra("storeId", storeId)
                    .putExtra("type", "0")
                    .putExtra("scheduleId",scheduleId)
            );
        } else {
            startActivity(new Intent(this, TeacherCourseDetails2Acitivity.class)
                    .putExtra("bean", storeCourseDetailsBean)
                    .putExtra("classId", courseManageListBean.getClassId() + "")
                    .putExtra("storeId", storeId)
                    .putExtra("type", "1")
                    .putExtra("scheduleId",scheduleId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classSchedulePresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_right:
                // Jumps back to today with a freshly built bean, so date and userId are set from
                // scratch.
                year = TimeUtils.getYear();
                month = TimeUtils.getMonth();
                day = TimeUtils.getDay();
                postClassSchedule2DianwuTeacherBean = new PostClassSchedule2DianwuTeacherBean();
                postClassSchedule2DianwuTeacherBean.setDate(year + "-" + month + "-" + day);
                postClassSchedule2DianwuTeacherBean.setUserId(ShareUtils.getString(this, "userId", ""));
                classSchedulePresenter.getTeacherSchedule(postClassSchedule2DianwuTeacherBean);
                break;
            case R.id.iv_rl:
                //创建日历
                calendar = Calendar.getInstance();
                //选择日历对话框
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The picker opens on the device's current date, not on the day currently shown.
                dialog.show();
                break;
            default:
                break;
        }
    }


    //点击列表日程  获取id
    @Override
    public void getPostion(int postionTime, int postion) {
        LogUtils.e(postionTime + "ssss" + postion);
        // postionTime picks the day-level ScheduleListBean and postion the course inside its
        // CourseManageList; an index outside either list throws IndexOutOfBoundsException.
        scheduleListBean = storeCourseList.get(postionTime);
        courseManageListBean = scheduleListBean.getCourseManageList().get(postion);
        postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
        // Kept in a field as well as in the request, so the detail screen launched from
        // getStoreCourseDetails receives the same schedule id.
        scheduleId = courseManageListBean.getId() + "";
        postStoreCourseDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postStoreCourseDetailsBean.setClassId(courseManageListBean.getClassId() + "");
        postStoreCourseDetailsBean.setScheduleId(scheduleId);
        postStoreCourseDetailsBean.setStoreId(storeId);
        classSchedulePresenter.getStoreCourseDetails(postStoreCourseDetailsBean);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.year = year;
        // The picker's month is zero-based, so month + 1 turns index 0 into 1 and index 11 into 12.
        this.month = month + 1;
        day = dayOfMonth;
        //上部分选择表的日期请求
        postClassSchedule2DianwuTeacherBean = new PostClassSchedule2DianwuTeacherBean();
        postClassSchedule2DianwuTeacherBean.setDate(this.year + "-" + this.month + "-" + day);
        postClassSchedule2DianwuTeacherBean.setUserId(ShareUtils.getString(this, "userId", ""));
        classSchedulePresenter.getTeacherSchedule(postClassSchedule2DianwuTeacherBean);
    }

    @Override
    public void getTeacherSchedule(String json) {
        // The parsed rows are both kept in storeCourseList and handed to the adapter, so tap
        // indexes in getPostion line up with what is shown.
        storeCourseBean = baseGson.fromJson(json, StoreCourse2DianwuTeacherBean.class);
        storeCourseList = storeCourseBean.getScheduleList();
        classNameScheduleAdapter.setNewData(storeCourseList);
    }
}
