/*
 * Shows one store's course schedule for a single day as a one-column list and lets the user move
 * between days. onCreate attaches the presenter and reads storeId from shared preferences and type
 * from the launching intent. initView then builds a PostClassScheduleBean for today and sends the
 * first schedule request. getStoreCourse turns the returned JSON into StoreCourse2Bean rows for
 * the adapter. The date picker, the today button and getCourseAppointment each send the same
 * request again. getPostion, the ClassViewBean callback handed to the adapter, takes two indexes
 * into the loaded rows, so a tap needs a schedule to have arrived first.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameSchedule2Adapter;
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
import com.ant.start.view.weiget.ChooseTimeDialog;

import java.util.Calendar;
import java.util.List;

//课程安排和考勤
public class ClassSchedule2dianwuActivity extends BaseActivity implements View.OnClickListener, ClassScheduleView,
        ClassViewBean , DatePickerDialog.OnDateSetListener {
    /**
     * Date currently on screen, kept as separate parts so every request can rebuild the
     * "year-month-day" string; getCourseAppointment reads them to refresh the same day.
     */
    public int month;
    public int year;
    public int day;
    private Calendar calendar;
    private DatePickerDialog dialog;
    private PostClassScheduleBean postClassScheduleBean;
    /**
     * Copied from the launch extras, so it stays null when the intent carries no extras.
     */
    private String type;
    private StoreCourse2Bean storeCourseBean;
    /**
     * Rows from the last schedule response; getPostion indexes into this list, so it is null until
     * getStoreCourse has run once.
     */
    private List<StoreCourse2Bean.ScheduleListBean> storeCourseList;
    private ClassNameSchedule2Adapter classNameScheduleAdapter;
    private RecyclerView rv_name;
    private ChooseTimeDialog chooseTimeDialog;
    private ClassSchedulePresenter classSchedulePresenter;
    private String storeId;
    private StoreCourse2Bean.ScheduleListBean scheduleListBean;
    private StoreCourse2Bean.ScheduleListBean.CourseManageListBean courseManageListBean;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private ImageView iv_rl;
    private ImageView iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class2_schedule);
        // The presenter is attached before initView because initView already sends the first
        // schedule request through it.
        classSchedulePresenter = new ClassSchedulePresenter();
        classSchedulePresenter.attachView(this, this);
        // storeId and userId both come from shared preferences with an empty-string default, so a
        // missing value goes into the request beans as "".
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
        // A one-column vertical grid lays rows out like a plain vertical list; auto-measure lets
        // the RecyclerView size itself to its content.
        GridLayoutManager g = new GridLayoutManager(this, 1);
        g.setOrientation(OrientationHelper.VERTICAL);
        g.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(g);
        // The activity is passed to the adapter as its second argument, the ClassViewBean whose
        // getPostion handles a tapped course.
        classNameScheduleAdapter = new ClassNameSchedule2Adapter(R.layout.item_class_name_schedule2, this);
        rv_name.setAdapter(classNameScheduleAdapter);
        // Start on today's date; the parts are joined without zero padding, so the ninth day gives
        // "...-9" rather than "...-09".
        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();
        postClassScheduleBean = new PostClassScheduleBean();
        postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // Only "0" or "1" is copied into the first request; any other value leaves the bean's type
        // unset, while later requests set type without this check.
        if (type.equals("0")) {
            postClassScheduleBean.setType(type);
        } else if (type.equals("1")) {
            postClassScheduleBean.setType(type);
        }
        classSchedulePresenter.getCourseManage(postClassScheduleBean);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void getStoreCourse(String json) {
        // The parsed rows are both kept in storeCourseList and handed to the adapter, so the
        // indexes in a later getPostion refer to the rows on screen.
        storeCourseBean = baseGson.fromJson(json, StoreCourse2Bean.class);
        storeCourseList = storeCourseBean.getScheduleList();
        classNameScheduleAdapter.setNewData(storeCourseList);
    }

    @Override
    public void getCourseAppointment(String json) {
        // Re-sends the schedule request for the day held in year, month and day, reusing the
        // current bean so storeId and userId carry over; the JSON argument itself is not read.
        postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
        postClassScheduleBean.setType(type);
        classSchedulePresenter.getCourseManage(postClassScheduleBean);
    }

    @Override
    public void getStoreCourseDetails(String json) {
        LogUtils.e(json);
        storeCourseDetailsBean = baseGson.fromJson(json, StoreCourseDetailsBean.class);
    }

    @Override
    public void getAddTryCourse(String json) {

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


                // Jumps back to today; a fresh bean is built so date, type, storeId and userId are
                // all set from scratch.
                year = TimeUtils.getYear();
                month = TimeUtils.getMonth();
                day = TimeUtils.getDay();
                postClassScheduleBean = new PostClassScheduleBean();
                postClassScheduleBean.setType(type);
                postClassScheduleBean.setDateStr(year + "-" + month + "-" + day);
                postClassScheduleBean.setStoreId(storeId);
                postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
                classSchedulePresenter.getCourseManage(postClassScheduleBean);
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
        postClassScheduleBean.setType(type);
        postStoreCourseDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // The numeric class and schedule ids become strings by concatenation with "", since the
        // request bean is filled with strings.
        postStoreCourseDetailsBean.setClassId(courseManageListBean.getClassId() + "");
        postStoreCourseDetailsBean.setScheduleId(courseManageListBean.getId() + "");
        postStoreCourseDetailsBean.setStoreId(storeId);
        classSchedulePresenter.getStoreCourseDetails(postStoreCourseDetailsBean);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.year = year;
        // DatePicker months are zero-based, so picking month index 2 on day 5 makes the request
        // date read "year-3-5".
        this.month = month + 1;
        day = dayOfMonth;
        //上部分选择表的日期请求
        postClassScheduleBean = new PostClassScheduleBean();
        postClassScheduleBean.setType(type);
        postClassScheduleBean.setDateStr(this.year + "-" + this.month + "-" + day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this, "userId", ""));
        classSchedulePresenter.getCourseManage(postClassScheduleBean);
    }

}
