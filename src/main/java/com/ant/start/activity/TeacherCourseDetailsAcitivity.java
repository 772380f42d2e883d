/*
 * Shows a teacher the details of one scheduled class from the StoreCourseDetailsBean in the
 * launching intent: header text, a list of the bean's schedule classes and a list of its course
 * sign records. onCreate reads the extras, attaches a TeacherCourseDetailsPresenter, and calls
 * initView before initDate, because initDate fills the record adapter that initView creates. When
 * type is "1", the sign and booking buttons are hidden and the record section shows only when the
 * bean's isIsOneself flag is true. Taps open a QR-code dialog or pass the bean and ids to
 * MakeUpActivity or OrderConfirmationActivity, and permissions are requested last.
 */
package com.ant.start.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassrecordAdapter;
import com.ant.start.adapter.CourseDetailsAdapter;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.isinterface.TeacherCourseDetailsView;
import com.ant.start.presenter.TeacherCourseDetailsPresenter;
import com.ant.start.view.weiget.ErWeiMaDialog;
import com.baidu.location.LocationClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TeacherCourseDetailsAcitivity extends BaseActivity implements View.OnClickListener, TeacherCourseDetailsView {
    private TextView tv_qiandao;
    private TextView tv_reservation_button;
    private TextView tv_title_name;
    private SimpleDraweeView sd_photo;
    private TextView tv_much_time;
    private TextView tv_time;
    private TextView tv_class_name;
    private TextView tv_classroom;
    private TextView tv_reservation;
    private ImageView iv_erweima;
    /**
     * Sign records taken from the bean in initDate and handed to classrecordAdapter.
     */
    private List<StoreCourseDetailsBean.CourseSignListBean> courseSignList;
    private CourseDetailsAdapter courseDetailsAdapter;
    /**
     * Starts empty and is replaced by the "bean" extra when extras exist. initView reads its
     * schedule class, so it relies on that extra.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();
    private ErWeiMaDialog erWeiMaDialog;
    private ImageView erWeiMa;
    private String qrContent;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private RecyclerView rv_record;
    private ClassrecordAdapter classrecordAdapter;
    private TeacherCourseDetailsPresenter courseDetailsPresenter;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private String signIn;
    private String appointmentStatus;
    private String type;
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;
    /**
     * onDestroy stops it only after it has been set.
     */
    private LocationClient locationClient;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    /**
     * Both stay null when the intent has no extras, because there is no default here.
     */
    private String storeId, classId;
    private PostSignCourseBean postSignCourseBean;
    private RxPermissions rxPermissions;
    private RelativeLayout rl_jilu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_details);
        // Read before initView, which uses the bean, storeId and type.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            type = getIntent().getExtras().getString("type", "");
        }
        // Attached here and detached in onDestroy.
        courseDetailsPresenter = new TeacherCourseDetailsPresenter();
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseDetailsPresenter.detachView();
        // The null check skips stopping a location client that was never set.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void initView() {
        erWeiMaDialog = new ErWeiMaDialog(this, R.style.dialog);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_qiandao = (TextView) findViewById(R.id.tv_qiandao);
        rl_jilu = (RelativeLayout) findViewById(R.id.rl_jilu);
        tv_qiandao.setOnClickListener(this);
        tv_reservation_button = (TextView) findViewById(R.id.tv_reservation_button);
        findViewById(R.id.rl_jilu).setOnClickListener(this);
        tv_reservation_button.setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        tv_classroom = (TextView) findViewById(R.id.tv_classroom);
        tv_much_time = (TextView) findViewById(R.id.tv_much_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_reservation = (TextView) findViewById(R.id.tv_reservation);
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
        iv_erweima.setOnClickListener(this);
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_title_name.setText(getResources().getString(R.string.CourseDetails));
        // Concatenating with "" turns a null URL into the text "null" before Uri.parse sees it.
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        // The room name gets the prefix 教室:, the lesson value 周期 and the sign count 预约人数:.
        tv_classroom.setText("教室:" + storeCourseDetailsBean.getScheduleClass().getRoomName());
        tv_much_time.setText("周期" + storeCourseDetailsBean.getScheduleClass().getLesson());
        tv_reservation.setText("预约人数:" + storeCourseDetailsBean.getScheduleClass().getSignCount());
        // Joins the start date, a space and the start and end times, so date D with 09:00 and
        // 10:30 reads "D 09:00-10:30".
        tv_time.setText(storeCourseDetailsBean.getScheduleClass().getStartDate() + " " + storeCourseDetailsBean.getScheduleClass().getStartTime() + "-" + storeCourseDetailsBean.getScheduleClass().getEndTime());

        RecyclerView rv_reservation = (RecyclerView) findViewById(R.id.rv_reservation);
        // A vertical grid with one span lays out a single column, and auto-measure lets the list
        // take the height of its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_reservation.setLayoutManager(gridLayoutManager);
        courseDetailsAdapter = new CourseDetailsAdapter(R.layout.item_course_details);
        rv_reservation.setAdapter(courseDetailsAdapter);
        // Filled right away from the bean's schedule class list.
        courseDetailsAdapter.setNewData(storeCourseDetailsBean.getScheduleClassList());

        rv_record = (RecyclerView) findViewById(R.id.rv_record);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_record.setLayoutManager(gridLayoutManager1);
        // Created empty here and filled by initDate, which is why initView has to run first.
        classrecordAdapter = new ClassrecordAdapter(R.layout.item_class_record_adapter);
        rv_record.setAdapter(classrecordAdapter);

        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();

        // When type is not "1", rl_jilu and rv_record keep their layout visibility and both
        // buttons stay visible.
        if (type.equals("1")) {
            // The record header and list are shown only for a bean flagged isIsOneself.
            if (storeCourseDetailsBean.isIsOneself()) {
                rl_jilu.setVisibility(View.VISIBLE);
                rv_record.setVisibility(View.VISIBLE);
            }else {
                rl_jilu.setVisibility(View.GONE);
                rv_record.setVisibility(View.GONE);
            }

            tv_qiandao.setVisibility(View.GONE);
            tv_reservation_button.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initDate() {
        // Replaces the record adapter's data with the bean's sign list.
        courseSignList = storeCourseDetailsBean.getCourseSignList();
        classrecordAdapter.setNewData(courseSignList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_erweima:
                //生成二维码
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                courseDetaailsErWeiMaBean.setType("1");
                courseDetaailsErWeiMaBean.setClassId(classId);
                courseDetaailsErWeiMaBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                courseDetaailsErWeiMaBean.setStoreId(storeId);
                qrContent = baseGson.toJson(courseDetaailsErWeiMaBean);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                Bitmap qrBitmap = CodeCreator.createQRCode(qrContent, 400, 400, logo);
                // Each tap toggles the dialog: an open dialog is closed, otherwise it opens and
                // shows the new bitmap.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    if (erWeiMaDialog != null) {
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(qrBitmap);
                        // 绑定监听器
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning false leaves a long press unconsumed.
                                return false;
                            }
                        });
                    }
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_qiandao:
                // MakeUpActivity receives the store id, class id and bean.
                startActivity(new Intent(this, MakeUpActivity.class).putExtra("storeId", storeId).putExtra("classId", classId)
                        .putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_reservation_button:
                // OrderConfirmationActivity receives only the class id and bean.
                startActivity(new Intent(this, OrderConfirmationActivity.class).putExtra("classId", classId)
                        .putExtra("bean", storeCourseDetailsBean));
                break;
        }
    }

    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        // Fine and coarse location and external storage writing are asked for in one request.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Any denied permission shows a toast, because RxPermissions emits true only
                        // when all three are granted. The screen stays: it uses neither location nor
                        // storage.
                        if (!granted) {
                            Toast.makeText(TeacherCourseDetailsAcitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
