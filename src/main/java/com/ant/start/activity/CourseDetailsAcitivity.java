/*
 * Shows one scheduled class passed in as a serialized bean, and lets the user sign in, toggle an
 * appointment and open a QR code for the class. onCreate reads the bean plus the class and store
 * ids from the intent and attaches the presenter. initView then fills the labels and list and
 * styles both buttons from the schedule's signIn and appointmentStatus strings. Those two strings
 * are the shared state: onClick reads them to decide what to send, and the callbacks
 * courseAppointment and signCourse overwrite them and restyle the buttons. Sign-in goes through a
 * package picker opened for result, and onActivityResult builds and sends the sign-in request.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.CourseDetailsAdapter;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.isinterface.CourseDetailsView;
import com.ant.start.presenter.CourseDetailsPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ErWeiMaDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.functions.Consumer;

//课程详情界面
public class CourseDetailsAcitivity extends BaseActivity implements View.OnClickListener, CourseDetailsView {

    private TextView tv_title_name;//头标题
    private TextView tv_class_name;//课程名称
    private TextView tv_classroom;//教室
    private TextView tv_much_time;//多长时间
    private TextView tv_time;//上课时间
    private TextView tv_qiandao;//签到
    private ImageView iv_erweima;//二维码图片
    /**
     * Last QR payload, rebuilt as JSON on every tap of the QR icon.
     */
    private String json;
    private ErWeiMaDialog erWeiMaDialog;
    /**
     * Image view taken from the dialog after it is shown, then given the freshly made QR bitmap.
     */
    private ImageView erWeiMa;
    private TextView tv_reservation_button;//预约按钮
    private TextView tv_reservation;//预约人数
    /**
     * Default instance, replaced in onCreate by the intent's "bean" extra whenever the intent has
     * extras.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();
    private CourseDetailsAdapter courseDetailsAdapter;
    /**
     * Sign-in status copied from the schedule in initView; "0" and "2" render as signed in, and
     * signCourse sets it to "0".
     */
    private String signIn;
    /**
     * Appointment status copied from the schedule; courseAppointment flips it between "0" and "1"
     * after each request.
     */
    private String appointmentStatus;
    /**
     * Rebuilt on every reservation tap, so no value carries over from an earlier request.
     */
    private PostCourseAppointmentBean postCourseAppointmentBean;
    private PostSignCourseBean postSignCourseBean;
    /**
     * Package returned by the picker under the "date" key; its id and package id go into the
     * sign-in request.
     */
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;//套餐实体
    private CourseDetailsPresenter courseDetailsPresenter;
    private SimpleDraweeView sd_photo;//课程封面
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;//二维码实体
    private RxPermissions rxPermissions;
    /**
     * Stays null when the intent has no extras, and is "" when extras exist but lack the key.
     */
    private String classId;
    private String storeId;//店铺Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");//课程Id
            storeId = getIntent().getExtras().getString("storeId", "");//店铺ID
        }


        courseDetailsPresenter = new CourseDetailsPresenter();
        // The view is attached before initView so the buttons can make requests; onDestroy
        // detaches it again, pairing with this call.
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        requestRxPermissions();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseDetailsPresenter.detachView();

    }

    @Override
    protected void initView() {
        erWeiMaDialog = new ErWeiMaDialog(this, R.style.dialog);
        //返回
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_qiandao.setOnClickListener(this);
        //预约按钮
        tv_reservation_button = findViewById(R.id.tv_reservation_button);
        tv_reservation_button.setOnClickListener(this);
        //头标题
        tv_title_name = findViewById(R.id.tv_title_name);
        //课程名称
        tv_class_name = findViewById(R.id.tv_class_name);
        //教室
        tv_classroom = findViewById(R.id.tv_classroom);
        //多长时间
        tv_much_time = findViewById(R.id.tv_much_time);
        //上课时间
        tv_time = findViewById(R.id.tv_time);
        //预约数
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_erweima = findViewById(R.id.iv_erweima);
        iv_erweima.setOnClickListener(this);

        sd_photo = findViewById(R.id.sd_photo);
        tv_title_name.setText(getResources().getString(R.string.CourseDetails));
        // String concatenation turns a null image URL into the text "null" instead of passing null
        // to Uri.parse.
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        //课程名称
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        //教室
        tv_classroom.setText("教室:" + storeCourseDetailsBean.getScheduleClass().getRoomName());
        //多长时间
        tv_much_time.setText("周期" + storeCourseDetailsBean.getScheduleClass().getLesson());
        //预约数
        tv_reservation.setText("预约人数:" + storeCourseDetailsBean.getScheduleClass().getSignCount());
        //上课时间
        tv_time.setText(storeCourseDetailsBean.getScheduleClass().getStartDate() + " " + storeCourseDetailsBean.getScheduleClass().getStartTime() + "-" + storeCourseDetailsBean.getScheduleClass().getEndTime());

        RecyclerView rv_reservation = findViewById(R.id.rv_reservation);
        // A span count of 1 makes the grid a single vertical column, in effect a plain list of
        // getScheduleClassList().
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL); // 设置滚动方向
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_reservation.setLayoutManager(gridLayoutManager);
        courseDetailsAdapter = new CourseDetailsAdapter(R.layout.item_course_details);
        rv_reservation.setAdapter(courseDetailsAdapter);
        // The list comes straight from the intent's bean and is not reloaded anywhere on this
        // screen.
        courseDetailsAdapter.setNewData(storeCourseDetailsBean.getScheduleClassList());
        // Both statuses are held in fields because clicks and callbacks read and change them after
        // this point.
        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();
        // The QR icon starts hidden, so its click branch in onClick runs only if the icon is made
        // visible.
        iv_erweima.setVisibility(View.GONE);
        // "0" or "2" gets the grey signed-in look; any other value, such as "1", gets the yellow
        // sign-in button.
        if (signIn.equals("0") || signIn.equals("2")) {
            //签到按钮
            tv_qiandao.setText("已签到");
            //签到背景色
            tv_qiandao.setBackgroundResource(R.drawable.shape_gray_13);
            //签到字体颜色
            tv_qiandao.setTextColor(getResources().getColor(R.color.homebackgroud));
        } else {
            //签到按钮
            tv_qiandao.setText("签到");
            //签到背景色
            tv_qiandao.setBackgroundResource(R.drawable.shape_yellow_13);
            //签到字体颜色
            tv_qiandao.setTextColor(getResources().getColor(R.color.black));
        }


        // Same rule for the appointment button: "0" or "2" shows the grey booked state, anything
        // else the yellow book button.
        if (appointmentStatus.equals("0") || appointmentStatus.equals("2")) {
            //预约按钮
            tv_reservation_button.setText("已预约");
            //预约背景色
            tv_reservation_button.setBackgroundResource(R.drawable.shape_gray_13);
            //预约字体颜色
            tv_reservation_button.setTextColor(getResources().getColor(R.color.homebackgroud));
        } else {
            //预约按钮
            tv_reservation_button.setText("预约");
            //预约背景色
            tv_reservation_button.setBackgroundResource(R.drawable.shape_yellow_13);
            //预约字体颜色
            tv_reservation_button.setTextColor(getResources().getColor(R.color.black));
        }


    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 105: the request code matches the picker launched in onClick, and the
        // picker must also return result code 105, so a cancel or any other result sends nothing.
        if (requestCode == 105 && resultCode == 105) {
            // Example flow: the user taps sign-in, picks a package, the picker returns 105 with
            // that package, and a request is built from it plus the stored user, org, store, class
            // and schedule ids.
            chosenPackage = (UserPackagesBean.UserCoursePackageListBean) data.getExtras().getSerializable("date");
            postSignCourseBean = new PostSignCourseBean();//使用会员卡 去签到
            postSignCourseBean.setUserId(ShareUtils.getString(this, "userId", ""));//用户id
            postSignCourseBean.setUserSetId(chosenPackage.getId());//用户套餐ID
            postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());//日程ID
            postSignCourseBean.setClassId(classId);//课程ID
            // Org id falls back to "0" when nothing is stored, while user id falls back to "".
            postSignCourseBean.setOrgId(ShareUtils.getString(CourseDetailsAcitivity.this, "orgId", "0"));//机构ID
            postSignCourseBean.setStoreId(storeId);//店铺ID
            postSignCourseBean.setPackageId(chosenPackage.getPackageId());
            // signCourse further down is the view callback that marks the button as signed in.
            courseDetailsPresenter.signCourse(postSignCourseBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //签到
            case R.id.tv_qiandao:
                // Only "0" is refused with a toast; "2" also looks signed in but still opens the
                // picker, e.g. signIn "2" shows the grey label yet a tap starts the package
                // picker.
                if (signIn.equals("0")) {
                    Toast.makeText(CourseDetailsAcitivity.this, "不可以取消签到", Toast.LENGTH_SHORT).show();
                } else {
                    // The picker gets type "0" plus the class, schedule and store ids, the last
                    // two forced to strings by concatenation.
                    startActivityForResult(new Intent(CourseDetailsAcitivity.this, MyPackageCardActivity.class)
                            .putExtra("classId", classId)//课程ID
                            .putExtra("type", "0")
                            .putExtra("scheduleId", "" + storeCourseDetailsBean.getScheduleClass().getId())
                            .putExtra("storeId", "" + storeId), 105);

                }
                break;
            //预约
            case R.id.tv_reservation_button:
                postCourseAppointmentBean = new PostCourseAppointmentBean();
                postCourseAppointmentBean.setClassId(classId);//课程ID
                postCourseAppointmentBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());//日程ID
                postCourseAppointmentBean.setStoreId(storeId);//店铺ID
                postCourseAppointmentBean.setUserId(ShareUtils.getString(this, "userId", ""));//用户ID
                // The request type is the opposite of the current state: status "0" sends type
                // "1", any other status sends type "0". The button is not restyled here;
                // courseAppointment does that when called back.
                if (appointmentStatus.equals("0")) {
                    postCourseAppointmentBean.setType("1");
                    courseDetailsPresenter.getCourseAppointment(postCourseAppointmentBean);

                } else {
                    postCourseAppointmentBean.setType("0");
                    courseDetailsPresenter.getCourseAppointment(postCourseAppointmentBean);
                }
                break;
            //返回
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_erweima:
                //自定义二维码编码参数
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                // Only the scan type and the class id are set on the payload before it is
                // serialized with the shared Gson.
                courseDetaailsErWeiMaBean.setType("1");//扫码类型
                courseDetaailsErWeiMaBean.setClassId(classId);
                json = baseGson.toJson(courseDetaailsErWeiMaBean);
                //二维码中间的图标
                Bitmap logoBitmap = BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_launcher);

                // A 400 by 400 pixel code with the launcher icon in its centre is made before the
                // show/dismiss check, so it is built even on the tap that closes the dialog.
                Bitmap bitmap = CodeCreator.createQRCode(json, 400, 400, logoBitmap);
                // The icon toggles the dialog: a tap while it is open closes it, otherwise it
                // opens and receives the new bitmap.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    //二维码图片
                    if (null != erWeiMaDialog) {
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(bitmap);
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning false leaves the long press unconsumed, so it passes
                                // on as if no listener were set.
                                return false;
                            }
                        });
                    }
                }
                break;
        }

    }

    @Override
    public void getStoreCourseDetails(String date) {

    }

    @Override
    public void courseAppointment(String date) {
        // The reply string is ignored and the state simply flips: "0" becomes "1" with the yellow
        // book button, and any other value becomes "0" with the grey booked look.
        if (appointmentStatus.equals("0")) {
            appointmentStatus = "1";
            //预约按钮
            tv_reservation_button.setText("预约");
            //预约背景色
            tv_reservation_button.setBackgroundResource(R.drawable.shape_yellow_13);
            //预约字体颜色
            tv_reservation_button.setTextColor(getResources().getColor(R.color.black));
        } else {
            appointmentStatus = "0";
            //预约按钮
            tv_reservation_button.setText("已预约");
            //预约背景色
            tv_reservation_button.setBackgroundResource(R.drawable.shape_gray_13);
            //预约字体颜色
            tv_reservation_button.setTextColor(getResources().getColor(R.color.homebackgroud));
        }
    }

    @Override
    public void signCourse(String date) {
        // After a sign-in reply the status is forced to "0", so later taps on the button only show
        // the toast.
        signIn = "0";
        //签到按钮
        tv_qiandao.setText("已签到");
        //签到背景色
        tv_qiandao.setBackgroundResource(R.drawable.shape_gray_13);
        //签到字体颜色
        tv_qiandao.setTextColor(getResources().getColor(R.color.homebackgroud));
    }

    @Override
    public void mySubAccount(String data) {

    }

    @Override
    public void getTryApply(String date) {

    }

    /**
     * 请求Rxpermissions 授权
     */
    private void requestRxPermissions() {
        // Bound to this activity, which hosts the permission request.
        rxPermissions = new RxPermissions(this);
        // request() emits one combined result that is true only when all three permissions are
        // granted. Refusing any one of them shows a toast; the screen stays, as it uses neither
        // location nor storage.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Toast.makeText(CourseDetailsAcitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

    }


}
