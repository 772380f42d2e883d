/*
 * Shows the appointment and sign-in records of one scheduled class in a single-column list. The
 * class, schedule and store ids arrive as intent extras. initView builds the list and calls
 * getDate, which combines those ids with the stored userId in a request bean and passes it to
 * getStoreCourseDetails. On success the response JSON is parsed and its course sign list replaces
 * the adapter data; on failure the error text is shown in a toast.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassrecordAdapter;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

/**
 * 课程表预约记录
 */

public class ClassAppointmentRecordActivity extends BaseActivity implements View.OnClickListener {


    private TextView           tv_title_name;
    private RecyclerView       rv_record;
    private ClassrecordAdapter classrecordAdapter;
    /**
     * Filled from intent extras in onCreate and copied into the request in getDate; they stay null
     * when the intent carries no extras.
     */
    private String             classId;
    private String             scheduleId;
    private String             storeId;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private List<StoreCourseDetailsBean.CourseSignListBean> courseSignList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_appointment_record);
        if (getIntent().getExtras() != null) {
            // scheduleId has no default, so a missing key leaves it null, whereas classId and
            // storeId fall back to an empty string.
            scheduleId = getIntent().getExtras().getString("scheduleId");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
        }
        // initView must run first: it creates classrecordAdapter, which the success callback
        // writes into, and it also starts the request.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("预约签到记录");


        rv_record = findViewById(R.id.rv_record);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(this, 1);
        linearLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        rv_record.setLayoutManager(linearLayoutManager1);
        classrecordAdapter = new ClassrecordAdapter(R.layout.item_class_record_adapter);
        rv_record.setAdapter(classrecordAdapter);
        // The request starts here, because initDate is left empty.
        getDate();
    }


    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void getDate() {

        postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
        // When no userId is stored, an empty string is sent.
        postStoreCourseDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));

        postStoreCourseDetailsBean.setClassId(classId);
        postStoreCourseDetailsBean.setScheduleId(scheduleId);
        postStoreCourseDetailsBean.setStoreId(storeId);



        getStoreCourseDetails(postStoreCourseDetailsBean);
    }


    public void getStoreCourseDetails(PostStoreCourseDetailsBean postStoreCourseDetailsBean) {

        // The request bean is serialized with baseGson, passed through RSAUtil.encryptByPublic and
        // then getStartMapUtils.getStart, and sent by HttpSubscribe. The activity is handed to
        // OnSuccessAndFaultSub together with the listener.
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postStoreCourseDetailsBean))),
                                            new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    storeCourseDetailsBean = baseGson.fromJson(result, StoreCourseDetailsBean.class);
                                                    // Only the sign list is shown, and setNewData
                                                    // replaces the earlier rows rather than appending to
                                                    // them.
                                                    courseSignList = storeCourseDetailsBean.getCourseSignList();
                                                    classrecordAdapter.setNewData(courseSignList);
                                                }

                                                @Override
                                                public void onFault(String errorMsg) {
                                                    // The "" prefix makes a null errorMsg appear as the
                                                    // text null instead of failing.
                                                    Toast.makeText(ClassAppointmentRecordActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                                                }
                                            }, this));
    }
}
