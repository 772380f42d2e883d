/*
 * Shows one student's profile and follow-up history, taking studentId and identity from the
 * launching Intent. initDate sends a single query for page 1 with up to 300 history rows, using
 * the stored userId and storeId. The success callback fills the header views from the user details
 * and hands the history list to the adapter. A failed query only shows a toast, so the views stay
 * empty.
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
import com.ant.start.adapter.StudentXQAdapter;
import com.ant.start.bean.QueryUserIdFollowHistoryBean;
import com.ant.start.bean.StudentXQBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.view.SimpleDraweeView;

public class StudentsXQUserActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Stays "" and identity stays null when the Intent carries no extras.
     */
    private  String studentId="";
    private String identity;

    private RelativeLayout rl_title_backgourd;
    private NestedScrollView ns_scrollview;

    private SimpleDraweeView sd_photo;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_time;
    private TextView tv_yx;//意向
    private ImageView iv_sex;
    private TextView tv_tuijian;
    private RecyclerView rl_lishi;
    private StudentXQAdapter studentXQAdapter;
    private StudentXQBean.UserDetailsBean userDetails;
    private QueryUserIdFollowHistoryBean queryUserIdFollowHistoryBean;
    private StudentXQBean studentXQBean;
    private Bundle extras;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentsxq);
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        extras = getIntent().getExtras();
        if(extras!=null){
            studentId = extras.getString("studentId","");
            identity = extras.getString("identity", "");
        }
        // initView must run first because the success callback writes to the views and adapter it
        // creates.
        initView();
        initDate();
    }

    @Override
    protected void initView() {

        ns_scrollview=(NestedScrollView) findViewById(R.id.ns_scrollview);
        rl_title_backgourd=(RelativeLayout)findViewById(R.id.rl_title_backgourd);

        findViewById(R.id.rl_back).setOnClickListener(this);

        sd_photo=(SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_phone=(TextView)findViewById(R.id.tv_phone);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_yx=(TextView)findViewById(R.id.tv_yx);
        iv_sex=(ImageView)findViewById(R.id.iv_sex);
        tv_tuijian=(TextView)findViewById(R.id.tv_tuijian);
        rl_lishi=(RecyclerView)findViewById(R.id.rl_lishi);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StudentsXQUserActivity.this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_lishi.setLayoutManager(gridLayoutManager);
        studentXQAdapter = new StudentXQAdapter(R.layout.item_studentxq);
        rl_lishi.setAdapter(studentXQAdapter);
    }

    @Override
    protected void initDate() {
        queryUserIdFollowHistoryBean = new QueryUserIdFollowHistoryBean();
        // One request with a limit of 300 and page 1 loads all the history this screen shows;
        // there is no further paging.
        queryUserIdFollowHistoryBean.setLimit("300");
        queryUserIdFollowHistoryBean.setPage("1");
        queryUserIdFollowHistoryBean.setUserId(ShareUtils.getString(StudentsXQUserActivity.this,"userId",""));
        queryUserIdFollowHistoryBean.setStoreId(ShareUtils.getString(StudentsXQUserActivity.this,"storeId",""));
        queryUserIdFollowHistoryBean.setStudentId(studentId);
        // identity is the role chosen on the list screen, so the history is queried under that
        // role.
        queryUserIdFollowHistoryBean.setIdentity(identity);
        getQueryUserIdFollowHistory(queryUserIdFollowHistoryBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_back:
                finish();
                break;
        }
    }


    public void getQueryUserIdFollowHistory(QueryUserIdFollowHistoryBean bean) {
        // Same request path as the list screen: JSON from baseGson, encrypted by
        // RSAUtil.encryptByPublic, wrapped by getStartMapUtils, then sent by HttpSubscribe.
        HttpSubscribe.getQueryUserIdFollowHistory(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                studentXQBean = baseGson.fromJson(result, StudentXQBean.class);
                userDetails = studentXQBean.getUserDetails();
                // Joining with "" turns a null URL into the text "null" instead of passing null.
                sd_photo.setImageURI(""+userDetails.getImgUrl());
                // userType "0" shows formal member, "1" shows intent member, and any other value
                // shows visitor.
                if(userDetails.getUserType().equals("0")){
                    tv_yx.setText("正式会员");
                }else if(userDetails.getUserType().equals("1")){
                    tv_yx.setText("意向会员");
                }else{
                    tv_yx.setText("游客");
                }
                // Only gender "1" gets the male icon; every other value gets the female one.
                if(userDetails.getGender().equals("1")){
                    iv_sex.setBackgroundResource(R.mipmap.man2);
                }else{
                    iv_sex.setBackgroundResource(R.mipmap.women2);
                }
                tv_name.setText(""+userDetails.getNickname());
                tv_phone.setText(""+userDetails.getPhone());
                tv_time.setText(userDetails.getStartTime());
                // Referrer and counselor names share one line, split by a bar.
                tv_tuijian.setText("推荐人："+userDetails.getReferrerName()+" | 顾问："+userDetails.getCounselorName());
                studentXQAdapter.setNewData(studentXQBean.getHistoryList());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StudentsXQUserActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

}
