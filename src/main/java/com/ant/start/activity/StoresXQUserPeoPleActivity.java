/*
 * Shows one member's details for staff: photo, member type, gender, contact data, start date,
 * recommender and counselor, plus two lists. The member id comes from the intent extra studentId.
 * The request also carries the user id and store id kept in shared preferences. The request object
 * is turned into JSON, encrypted with RSAUtil's public-key method and sent through
 * HttpSubscribe.getVipDetails. A success fills the header views and both adapters in one pass, and
 * a failure only shows the error message as a toast.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentQDJLAdapter;
import com.ant.start.adapter.StudentYGTCAdapter;
import com.ant.start.bean.QueryUserIdFollowHistoryBean;
import com.ant.start.bean.StoresVipDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class StoresXQUserPeoPleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays "" when the screen opens without extras, and that empty id is still sent.
     */
    private String studentId = "";
    private TextView tv_tuijian, tv_yx, tv_name, tv_phone, tv_time;
    private SimpleDraweeView sd_photo;
    private RelativeLayout rl_title_backgourd;
    private StoresVipDetailsBean storesVipDetailsBean;
    private NestedScrollView ns_scrollview;
    private Bundle extras;
    private ImageView iv_sex;
    private RecyclerView rl_lishi, rl_jilu;
    private QueryUserIdFollowHistoryBean queryUserIdFollowHistoryBean;
    private List<StoresVipDetailsBean.NormalPackageListBean> normalPackageList;
    private List<StoresVipDetailsBean.SignListBean> signList;
    private StudentQDJLAdapter studentQDJLAdapter;
    private StudentYGTCAdapter studentYGTCAdapter;
    private StoresVipDetailsBean.UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_user_people);
        StatusbarUtil3Kt.setDarkMode(this);
        extras = getIntent().getExtras();
        // The default of "" means a missing extra gives an empty id rather than null.
        if (extras != null) {
            studentId = extras.getString("studentId", "");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        ns_scrollview = (NestedScrollView) findViewById(R.id.ns_scrollview);
        rl_title_backgourd = (RelativeLayout) findViewById(R.id.rl_title_backgourd);
        findViewById(R.id.rl_back).setOnClickListener(this);
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_yx = (TextView) findViewById(R.id.tv_yx);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);
        rl_lishi = (RecyclerView) findViewById(R.id.rl_lishi);
        // A one-row grid set to horizontal scrolls the package cards sideways, while the sign-in
        // list below is a plain vertical list.
        GridLayoutManager layoutManager5 = new GridLayoutManager(this, 1);
        layoutManager5.setOrientation(GridLayoutManager.HORIZONTAL);
        layoutManager5.setAutoMeasureEnabled(true);
        rl_lishi.setLayoutManager(layoutManager5);
        studentYGTCAdapter = new StudentYGTCAdapter(R.layout.item_student_ygtc);
        rl_lishi.setAdapter(studentYGTCAdapter);

        rl_jilu = (RecyclerView) findViewById(R.id.rl_jilu);
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 1);
        layoutManager4.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager4.setAutoMeasureEnabled(true);
        rl_jilu.setLayoutManager(layoutManager4);
        studentQDJLAdapter = new StudentQDJLAdapter(R.layout.item_studentqdjl);
        rl_jilu.setAdapter(studentQDJLAdapter);

    }

    @Override
    protected void initDate() {
        queryUserIdFollowHistoryBean = new QueryUserIdFollowHistoryBean();
        // Page 1 with a limit of 300 asks for the records in one call; this screen never asks for
        // a second page.
        queryUserIdFollowHistoryBean.setLimit("300");
        queryUserIdFollowHistoryBean.setPage("1");
        queryUserIdFollowHistoryBean.setUserId(ShareUtils.getString(this, "userId", ""));
        queryUserIdFollowHistoryBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        queryUserIdFollowHistoryBean.setId(studentId);
        getVipDetails(queryUserIdFollowHistoryBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public void getVipDetails(QueryUserIdFollowHistoryBean queryUserIdFollowHistoryBean) {
        // The JSON body is encrypted before getStartMapUtils.getStart wraps it; the success and
        // fault callbacks both run with this activity as context.
        HttpSubscribe.getVipDetails(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(queryUserIdFollowHistoryBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                storesVipDetailsBean = baseGson.fromJson(result, StoresVipDetailsBean.class);
                user = storesVipDetailsBean.getUser();
                sd_photo.setImageURI("" + user.getImgUrl());
                // userType "0" is shown as a full member and "1" as a prospective member; any
                // other value, including an empty one, shows as a visitor.
                if (user.getUserType().equals("0")) {
                    tv_yx.setText("正式会员");
                } else if (user.getUserType().equals("1")) {
                    tv_yx.setText("意向会员");
                } else {
                    tv_yx.setText("游客");
                }

                // Only gender "1" gets the male icon; every other value gets the female one.
                if (user.getGender().equals("1")) {
                    iv_sex.setBackgroundResource(R.mipmap.man2);
                } else {
                    iv_sex.setBackgroundResource(R.mipmap.women2);
                }
                tv_name.setText("" + user.getName());
                tv_phone.setText("" + user.getPhone());
                tv_time.setText(user.getStartDate());
                // The recommender and counselor share one line, split by " | ".
                tv_tuijian.setText("推荐人：" + user.getRecommendName() + " | " + "顾问：" + user.getCounselorName());
                normalPackageList = storesVipDetailsBean.getNormalPackageList();
                studentYGTCAdapter.setNewData(normalPackageList);
                signList = storesVipDetailsBean.getSignList();
                studentQDJLAdapter.setNewData(signList);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StoresXQUserPeoPleActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
