/*
 * Lists the package cards a user can spend on one class session and lets the user pick, activate
 * or sign in with one. onCreate reads the caller's extras and asks for permissions; initView then
 * builds a PostUserPackagesBean and calls userPackages, whose reply fills the list, and initDate
 * wires the item and choose-icon clicks. The extra "type" picks the flow: "1" returns a card with
 * result 106, "0" returns an active card with result 105, and the QR-code path signs in directly.
 * Each request serializes a bean with Gson, encrypts it with RSAUtil.encryptByPublic and wraps it
 * with getStartMapUtils.getStart before HttpSubscribe sends it.
 */
package com.ant.start.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyPackageCard3Adapter;
import com.ant.start.bean.JsonCheckCardBean;
import com.ant.start.bean.JsonUserPackagesBean;
import com.ant.start.bean.PostCheckCardBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostUserPackagesBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ChooseJiHuoDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyPackageCardActivity extends BaseActivity implements View.OnClickListener {
    private MyPackageCard3Adapter myPackageCardAdapter;
    private TextView tv_right;
    private TextView tv_title_name;
    /**
     * Replaced wholesale by each userPackages reply and handed to the adapter, so click positions
     * index straight into it.
     */
    private List<JsonUserPackagesBean.CardMapBean.CardListBean> userCoursePackageList = new ArrayList<>();// 套餐卡
    private UserPackagesBean.UserCoursePackageListBean userCoursePackageListBean;
    private String classId = "";
    private String userId = "";
    private String type;
    private TextView tv_title;
    private PostSignCourseBean postSignCourseBean;
    private ChooseJiHuoDialog chooseJiHuoDialog;
    private JsonCheckCardBean jsonCheckCardBean;
    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    /**
     * Built once in initView and sent again unchanged after an activation, to refresh the card
     * statuses.
     */
    private PostUserPackagesBean postUserPackagesBean;
    /**
     * Card id from the last choose-icon tap; the dialog's submit button activates this card.
     */
    private String cardId;
    private TextView tv_content;
    private PostCheckCardBean postCheckCardBean;
    private JsonUserPackagesBean jsonUserPackagesBean;
    /**
     * Caller's sign-in bean, read only for type "1" to supply the user being signed in.
     */
    private PostSignCourseBean bean;
    /**
     * Class, schedule and store ids from a scanned QR code, read for types other than "0" and "1".
     */
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private String scheduleId;
    private String storeId;

    private RxPermissions rxPermissions;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_package_card);


        initLocationOption();

        // Any exception while reading the extras is printed and swallowed, and the fields keep
        // their earlier values.
        try {
            classId = getIntent().getExtras().getString("classId", "");
            scheduleId = getIntent().getExtras().getString("scheduleId", "");
            type = getIntent().getExtras().getString("type", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            // Type "0" needs no extra bean, "1" takes the sign-in bean, and every other value
            // takes the QR-code bean.
            if (type.equals("0")) {

            } else if (type.equals("1")) {
                bean = (PostSignCourseBean) getIntent().getExtras().getSerializable("bean");

            } else {
                courseDetaailsErWeiMaBean = (CourseDetaailsErWeiMaBean) getIntent().getExtras().getSerializable("CourseDetaailsErWeiMaBean");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // RxPermissions emits false unless all three permissions are granted; in that case the
        // screen shows a toast and finishes.
        requestRxPermissions();
        initView();
        initDate();
    }

    /**
     * Stores each accepted location fix in the address preferences, overwriting the previous city,
     * latitude and longitude.
     */
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation) {
                // Fixes with location type BDLocation.TypeServerError are skipped. Values are stored as strings via
                // concatenation, so a null city is saved as "null".
                if (bdLocation.getLocType() != BDLocation.TypeServerError) {
                    ShareUtils.putAddressString(MyPackageCardActivity.this, "City", bdLocation.getCity() + "");
                    ShareUtils.putAddressString(MyPackageCardActivity.this, "latitude", bdLocation.getLatitude() + "");
                    ShareUtils.putAddressString(MyPackageCardActivity.this, "longitude", bdLocation.getLongitude() + "");

                }
            }

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        // One dialog instance is created here and reused for every activation prompt.
        chooseJiHuoDialog = new ChooseJiHuoDialog(this, R.style.dialog);

        RecyclerView rl_course = findViewById(R.id.rl_course);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("选择套餐卡");
        // A one-column grid, so the cards show as a vertical list.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 1);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager2);
        myPackageCardAdapter = new MyPackageCard3Adapter(R.layout.item_item_myself_card);
        rl_course.setAdapter(myPackageCardAdapter);
        postUserPackagesBean = new PostUserPackagesBean();
        /*签到卡查询*/
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userId", "");
        }
        // Types "0" and "2" list the cards of one person as both requester and signer, with
        // request type "0"; type "1" lists them as the stored user signing in the bean's user,
        // with request type "1".
        if (type.equals("0") || type.equals("2")) {
            if (userId.equals("")) {
                postUserPackagesBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postUserPackagesBean.setSignUserId(ShareUtils.getString(this, "userId", ""));
            } else {
                postUserPackagesBean.setUserId(userId);
                postUserPackagesBean.setSignUserId(userId);
            }
            postUserPackagesBean.setType("0");
        } else if (type.equals("1")) {
            postUserPackagesBean.setUserId(ShareUtils.getString(this, "userId", ""));

            // The bean must be present for type "1", since its user id is read here.
            postUserPackagesBean.setSignUserId(bean.getUserId());
            postUserPackagesBean.setType("1");

        }
        // Session ids come from the extras for types "0" and "1" and from the QR-code bean for
        // type "2", so a scan's classId, scheduleId and storeId go straight into the query.
        if (type.equals("0") || type.equals("1")) {
            postUserPackagesBean.setClassId(classId);
            postUserPackagesBean.setScheduleId(scheduleId);
            postUserPackagesBean.setStoreId(storeId);

        } else if (type.equals("2")) {
            postUserPackagesBean.setClassId(courseDetaailsErWeiMaBean.getClassId());
            postUserPackagesBean.setScheduleId(courseDetaailsErWeiMaBean.getScheduleId());
            postUserPackagesBean.setStoreId(courseDetaailsErWeiMaBean.getStoreId());
        }


        postUserPackagesBean.setOrgId(ShareUtils.getString(this, "orgId", ""));
        userPackages(postUserPackagesBean);
    }

    @Override
    protected void initDate() {
        myPackageCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" returns any card, whatever its status, as result 106 with Id, PackageId
                // and name extras.
                if (type.equals("1")) {
                    MyPackageCardActivity.this.setResult(106, new Intent().putExtra("Id", MyPackageCardActivity.this.userCoursePackageList.get(position).getId()).putExtra("PackageId", MyPackageCardActivity.this.userCoursePackageList.get(position).getPackageId()).putExtra("name", MyPackageCardActivity.this.userCoursePackageList.get(position).getPackageName()));
                    MyPackageCardActivity.this.finish();
                } else if (type.equals("0") && userCoursePackageList.get(position).getStatus().equals("2")) {
                    // Type "0" hands the chosen active card back (result 105, "date"); the caller signs in.
                    userCoursePackageListBean = new UserPackagesBean.UserCoursePackageListBean();
                    userCoursePackageListBean.setId(userCoursePackageList.get(position).getId());
                    userCoursePackageListBean.setPackageId(userCoursePackageList.get(position).getPackageId());
                    setResult(105, new Intent().putExtra("date", userCoursePackageListBean));
                    finish();
                } else if (MyPackageCardActivity.this.userCoursePackageList.get(position).getStatus().equals("2")) { //正常使用
                    postSignCourseBean = new PostSignCourseBean();
                    postSignCourseBean.setUserSetId(MyPackageCardActivity.this.userCoursePackageList.get(position).getId());


                    // The QR-code bean must be set here, which onCreate does for types other than
                    // "0" and "1".
                    postSignCourseBean.setScheduleId(courseDetaailsErWeiMaBean.getScheduleId());
                    postSignCourseBean.setClassId(courseDetaailsErWeiMaBean.getClassId()); //班级id
                    postSignCourseBean.setOrgId(ShareUtils.getString(MyPackageCardActivity.this, "orgId", "")); //机构id
                    postSignCourseBean.setStoreId(courseDetaailsErWeiMaBean.getStoreId()); // 门店ID

                    postSignCourseBean.setPackageId(userCoursePackageList.get(position).getPackageId()); // 套餐ID
                    // Signs in the stored user even when a userId extra named someone else.
                    postSignCourseBean.setUserId(ShareUtils.getString(MyPackageCardActivity.this, "userId", ""));
                    postSignCourseBean.setType("1");
                    signCourse(postSignCourseBean);
                } else {
                    Toast.makeText(MyPackageCardActivity.this, "请先激活套餐卡", Toast.LENGTH_SHORT).show();

                }
            }
        });

        myPackageCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the choose icon reacts; it saves cardId for the dialog, then asks the
                // server for the card's check tips.
                if (view.getId() == R.id.iv_choose) {
                    postCheckCardBean = new PostCheckCardBean();
                    postCheckCardBean.setUserId(ShareUtils.getString(MyPackageCardActivity.this, "userId", ""));
                    cardId = MyPackageCardActivity.this.userCoursePackageList.get(position).getId();
                    postCheckCardBean.setCardId(cardId);
                    MyPackageCardActivity.this.getCheckCard(postCheckCardBean);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();

                break;
            case R.id.tv_right:
                // Returns result 105 without a card, with package id "0" and the stored user id in
                // the id field.
                userCoursePackageListBean = new UserPackagesBean.UserCoursePackageListBean();
                userCoursePackageListBean.setPackageId("0");
                userCoursePackageListBean.setId(ShareUtils.getString(this, "userId", ""));
                setResult(105, new Intent().putExtra("date", userCoursePackageListBean));
                finish();
                break;
        }
    }


    /**
     * Handles the activation dialog's buttons: cancel only closes it, and submit activates the
     * card saved in cardId.
     */
    class UpdateClickLsn implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_cancel_btn:
                    chooseJiHuoDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    postCheckCardBean = new PostCheckCardBean();
                    postCheckCardBean.setUserId(ShareUtils.getString(MyPackageCardActivity.this, "userId", ""));
                    postCheckCardBean.setCardId(cardId);
                    getActiveCard(postCheckCardBean);
                    break;
            }
        }
    }

    public void getCheckCard(PostCheckCardBean postCheckCardBean) {

        HttpSubscribe.getCheckCard(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postCheckCardBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {


            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonCheckCardBean = baseGson.fromJson(result, JsonCheckCardBean.class);
                // A reply that arrives while the dialog is open closes it instead of refreshing
                // it; otherwise the dialog is shown, its text is filled from the server tips and
                // both buttons get new listeners.
                if (chooseJiHuoDialog.isShowing()) {
                    chooseJiHuoDialog.dismiss();
                } else {
                    chooseJiHuoDialog.show();
                    if (chooseJiHuoDialog != null) {
                        dialog_cancel_btn = chooseJiHuoDialog.getCancelTv();
                        dialog_submit_btn = chooseJiHuoDialog.getSubmitTv();
                        tv_content = chooseJiHuoDialog.getTv_content();
                        tv_content.setText("" + jsonCheckCardBean.getTips());
                        dialog_cancel_btn.setOnClickListener(new UpdateClickLsn());
                        dialog_submit_btn.setOnClickListener(new UpdateClickLsn());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(MyPackageCardActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }


    /**
     * Signs in with the chosen card and, on success, finishes without setting a result; a failure
     * only shows the server message.
     */
    public void signCourse(PostSignCourseBean signCourseBean) {//签到

        HttpSubscribe.getSignCourse(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(signCourseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {


            @Override
            public void onSuccess(String result) {
                Toast.makeText(MyPackageCardActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(MyPackageCardActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    public void userPackages(PostUserPackagesBean userPackagesBean) {

        HttpSubscribe.getUserPackages(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(userPackagesBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {

                jsonUserPackagesBean = baseGson.fromJson(result, JsonUserPackagesBean.class);
                // An empty or missing list only shows a warning, and the adapter still receives
                // it.
                userCoursePackageList = jsonUserPackagesBean.getCardMap().getCardList();
                if (userCoursePackageList == null || userCoursePackageList.size() == 0) {
                    Toast.makeText(MyPackageCardActivity.this, "您没有购买符合该课程的套餐卡，请联系课程顾问购买套餐卡。", Toast.LENGTH_SHORT).show();
                }
                // The header text changes only when the reply names a card type; otherwise the
                // earlier text stays.
                if (jsonUserPackagesBean.getCardMap().getCardTypeName() != null && !jsonUserPackagesBean.getCardMap().getCardTypeName().equals("")) {
                    tv_title.setText("" + jsonUserPackagesBean.getCardMap().getCardTypeName());
                }
                myPackageCardAdapter.setNewData(userCoursePackageList);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MyPackageCardActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MyPackageCardActivity.this));

    }


    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Toast.makeText(MyPackageCardActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    public void getActiveCard(PostCheckCardBean postCheckCardBean) {//套餐卡激活

        HttpSubscribe.getActiveCard(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postCheckCardBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {


            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                Toast.makeText(MyPackageCardActivity.this, "激活成功", Toast.LENGTH_SHORT).show();
                // After activation the dialog closes and the same query runs again, so the card's
                // new status shows in the list.
                chooseJiHuoDialog.dismiss();
                userPackages(postUserPackagesBean);
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(MyPackageCardActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
