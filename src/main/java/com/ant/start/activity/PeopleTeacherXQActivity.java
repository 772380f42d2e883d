/*
 * Shows one teacher's profile and a paged list of their scheduled lessons for a chosen month, and
 * opens a lesson's details when a row is tapped. Each load goes through post(), which builds the
 * request from the shared teacherId, date and page fields and picks one of two endpoints. Refresh,
 * load-more and picking a new month all change page before calling post(). The response handlers
 * either replace the list or append to it. Tapping a row fetches that lesson's details first and
 * only then starts the next screen with them.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PeopleTeacherXQAdapter;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.PostTeacherDetailsBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.TeacherDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//老师详情
public class PeopleTeacherXQActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private RecyclerView rl_course;
    private DatePickerDialog dialog;
    private TextView tv_title_name, tv_right, tv_name, tv_sex, tv_go_company, tv_total;
    private SmartRefreshLayout refreshLayout;
    private TeacherDetailsBean teacherDetailsBean;
    /**
     * Both values come from the launching intent and default to empty; an empty teacherId makes
     * post() use the home-teacher request, and date is sent as the date filter until the picker
     * replaces it.
     */
    private String teacherId = "", date = "";
    /**
     * Holds the rows loaded for page 1 and is handed to the adapter; the row click handler reads
     * the scheduleId from this list by adapter position, so the two must stay in step.
     */
    private List<TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean> scheduleList = new ArrayList<>();
    private PostTeacherDetailsBean postTeacherDetailsBean;
    private PeopleTeacherXQAdapter peopleTeacherXQAdapter;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    /**
     * Read once when the views are set up and never moved, so the picker always opens on the day
     * the screen was created, not on the last month chosen.
     */
    private Calendar calendar;
    private Bundle extras;
    /**
     * 1-based page number sent with each request; refresh and a new month reset it to 1, load-more
     * raises it, and a failed request lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_teacher_xq);
        //接收传递过来的id
        extras = getIntent().getExtras();
        //老师id
        teacherId = extras.getString("teacherId", "");
        // When no date is passed, tv_right shows empty text and the first request goes out with an
        // empty date filter.
        date = extras.getString("date", "");
        //初始化控件
        initView();
        //加载数据
        initDate();

    }

    @Override
    protected void initView() {
        //老师姓名
        tv_name = findViewById(R.id.tv_name);
        //老师性别
        tv_sex = findViewById(R.id.tv_sex);
        //总期数 时间
        tv_go_company = findViewById(R.id.tv_go_company);
        //总课时 总签到
        tv_total = findViewById(R.id.tv_total);
        //选择时间
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();

        tv_right.setText(date);

        //标题
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("老师");
        /*
         * 后退
         * */
        findViewById(R.id.rl_back).setOnClickListener(this);
        //课程列表
        rl_course = findViewById(R.id.rl_course);

        // A span count of 1 makes the grid a single vertical column of lesson rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        peopleTeacherXQAdapter = new PeopleTeacherXQAdapter(R.layout.item_people_teacher_xq);
        rl_course.setAdapter(peopleTeacherXQAdapter);
        // Navigation does not happen here: the tap only starts a details request with the stored
        // userId and storeId and an empty classId, and the next screen opens from that request's
        // success callback.
        peopleTeacherXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到课程
                postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
                postStoreCourseDetailsBean.setUserId(ShareUtils.getString(PeopleTeacherXQActivity.this, "userId", ""));
                postStoreCourseDetailsBean.setClassId("");
                //取课程ID
                postStoreCourseDetailsBean.setScheduleId(scheduleList.get(position).getScheduleId() + "");
                //取storeID
                postStoreCourseDetailsBean.setStoreId(ShareUtils.getString(PeopleTeacherXQActivity.this, "storeId", ""));
                getStoreCourseDetails(postStoreCourseDetailsBean);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the no-more-data flag that a short page may have set; without this,
                // load-more would stay off after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                post();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFault lowers it, so a retry asks
                // for the same page; for example, page 2 becomes 3, fails, and goes back to 2.
                page++;
                post();
            }
        });

    }


    @Override
    protected void initDate() {
        // First load, always with page 1.
        post();

    }

    /**
     * The limit is fixed at 10, and the success handlers compare the returned row count with that
     * same 10 to decide whether more pages exist.
     */
    private void post() {
        postTeacherDetailsBean = new PostTeacherDetailsBean();
        postTeacherDetailsBean.setTeacherId(teacherId);
        postTeacherDetailsBean.setDateStr(date);
        postTeacherDetailsBean.setPage(page + "");
        postTeacherDetailsBean.setLimit("10");
        postTeacherDetailsBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postTeacherDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // A non-empty teacherId uses the teacher-details endpoint, otherwise the home-teacher
        // endpoint; both parse into TeacherDetailsBean and update the screen in the same way.
        if (!teacherId.equals("")) {
            getTeacherDetails(postTeacherDetailsBean);
        } else {
            getHomeTeacher(postTeacherDetailsBean);
        }
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                //选择时间
                dialog = new DatePickerDialog(this, this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();

                break;
        }
    }

    /**
     * 返回时间
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added and values below 10 are zero-padded to
        // two digits; index 8 gives "-09" and index 10 gives "-11". The day is dropped, so the
        // filter covers a whole month.
        int month1 = month + 1;
        if (month1 < 10) {
            date = year + "-" + "0" + month1;
            tv_right.setText(date);
        } else {
            date = year + "-" + month1;
            tv_right.setText(date);
        }
        // A new month restarts at page 1 and turns load-more back on, so the list is replaced
        // rather than appended to.
        page = 1;
        refreshLayout.setNoMoreData(false);
        post();
    }

    /**
     * The request body is turned into JSON and encrypted with the public key before
     * getStartMapUtils wraps it. On success, the parsed bean is passed on as the "bean" extra,
     * with type "1" and an empty classId. On failure, only a toast is shown.
     */
    public void getStoreCourseDetails(PostStoreCourseDetailsBean postStoreCourseDetailsBean) {
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postStoreCourseDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                StoreCourseDetailsBean storeCourseDetailsBean = baseGson.fromJson(result, StoreCourseDetailsBean.class);
                startActivity(new Intent(PeopleTeacherXQActivity.this, TeacherCourseDetails3Acitivity.class)
                        .putExtra("bean", storeCourseDetailsBean)
                        .putExtra("classId", "")
                        .putExtra("storeId", ShareUtils.getString(PeopleTeacherXQActivity.this, "storeId", ""))
                        .putExtra("type", "1"));

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PeopleTeacherXQActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, PeopleTeacherXQActivity.this));
    }

    /**
     * Page 1 fills the header and replaces the list; any later page only appends its rows.
     */
    public void getTeacherDetails(PostTeacherDetailsBean postTeacherDetailsBean) {
        HttpSubscribe.getTeacherDetails(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postTeacherDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                teacherDetailsBean = baseGson.fromJson(result, TeacherDetailsBean.class);
                //课程列表
                List<TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean> scheduleList1 = teacherDetailsBean.getTeacherMap().getScheduleList();
                // Header fields are filled only on the first page, because later pages are only
                // used to add rows.
                if (page == 1) {

                    tv_name.setText(teacherDetailsBean.getTeacherMap().getTeacherMap().getName());
                    // A sex value of "1" shows 男; any other value shows 女.
                    if (teacherDetailsBean.getTeacherMap().getTeacherMap().getSex().equals("1")) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    tv_go_company.setText("总期数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getCountPeriod() + "   " + teacherDetailsBean.getTeacherMap().getTeacherMap().getEntryDate());
                    tv_total.setText("课节数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getCountSchedule() + " 签到人数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getSignCount());


                    scheduleList.clear();
                    scheduleList.addAll(scheduleList1);
                    peopleTeacherXQAdapter.setNewData(scheduleList);
                    // Fewer rows than the 10 requested marks the last page; for example, 7 rows
                    // turns load-more off, while exactly 10 leaves it on even if the next page
                    // comes back empty.
                    if (scheduleList == null || scheduleList.size() == 0 || scheduleList.size() < 10) {
                        refreshLayout.setNoMoreData(true);

                    }
                } else {
                    // Later pages are added to the adapter's data instead of replacing it.
                    peopleTeacherXQAdapter.addData(scheduleList1);
                    if (scheduleList1 == null || scheduleList1.size() == 0 || scheduleList1.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls are made because either a refresh or a load-more may have
                // started the request; the 2000 ms argument delays closing the header and footer.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PeopleTeacherXQActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                // Passing false ends the refresh and the load-more in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The page is lowered only when above 1, so a failed first page stays at 1, and a
                // failed load of page 3 goes back to 2.
                if (page - 1 > 0) {
                    page--;
                }
            }
        }));
    }

    /**
     * Same flow as getTeacherDetails, but against the home-teacher endpoint and without logging
     * the raw response.
     */
    public void getHomeTeacher(PostTeacherDetailsBean postTeacherDetailsBean) {
        HttpSubscribe.getHomeTeacher(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postTeacherDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                teacherDetailsBean = baseGson.fromJson(result, TeacherDetailsBean.class);
                //课程列表
                List<TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean> scheduleList1 = teacherDetailsBean.getTeacherMap().getScheduleList();
                if (page == 1) {

                    tv_name.setText(teacherDetailsBean.getTeacherMap().getTeacherMap().getName());
                    if (teacherDetailsBean.getTeacherMap().getTeacherMap().getSex().equals("1")) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    tv_go_company.setText("总期数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getCountPeriod() + "   " + teacherDetailsBean.getTeacherMap().getTeacherMap().getEntryDate());
                    tv_total.setText("课节数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getCountSchedule() + " 签到人数：" + teacherDetailsBean.getTeacherMap().getTeacherMap().getSignCount());


                    scheduleList.clear();
                    scheduleList.addAll(scheduleList1);
                    peopleTeacherXQAdapter.setNewData(scheduleList);
                    if (scheduleList == null || scheduleList.size() == 0 || scheduleList.size() < 10) {
                        refreshLayout.setNoMoreData(true);

                    }
                } else {
                    peopleTeacherXQAdapter.addData(scheduleList1);
                    if (scheduleList1 == null || scheduleList1.size() == 0 || scheduleList1.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PeopleTeacherXQActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (page - 1 > 0) {
                    page--;
                }
            }
        }));
    }
}
