/*
 * Shows the current user's trial-class applications in a one-column list. On creation it builds a
 * request from the stored store and user ids and serializes it to JSON with baseGson. It encrypts
 * that with RSAUtil.encryptByPublic, wraps it through getStartMapUtils.getStart and sends it with
 * HttpSubscribe.getCourseApply. On success the reply is parsed into CourseApplyBean and its user
 * list fills the adapter; on failure the error text is shown in a toast. initView must run before
 * initDate, because the success callback writes into the adapter that initView creates.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShiKeShenQingAdapter;
import com.ant.start.bean.CourseApplyBean;
import com.ant.start.bean.PostUserIdStorIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class ShiKeShenQingActiivty extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name;

    private RecyclerView rv_liebiaoId;
    private ShiKeShenQingAdapter shiKeShenQingAdapter;
    /**
     * Last parsed response; it is overwritten on every successful request.
     */
    private CourseApplyBean courseApplyBean;
    private List<CourseApplyBean.UserListBean> userList;
    /** 请求实体*/
    private PostUserIdStorIdBean postUserIdStorIdBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ke_shen_qing);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("试课申请");
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager);
        // The adapter starts empty and only receives rows once getCourseApply succeeds.
        shiKeShenQingAdapter = new ShiKeShenQingAdapter(R.layout.item_shi_ke_adapter);
        rv_liebiaoId.setAdapter(shiKeShenQingAdapter);
    }

    @Override
    protected void initDate() {
        post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * Builds a fresh request each time from values kept in ShareUtils.
     */
    private void post() {
        postUserIdStorIdBean = new PostUserIdStorIdBean();
        // If no id has been stored, the empty-string default is sent in its place, so the request
        // still goes out.
        postUserIdStorIdBean.setStoreId(ShareUtils.getString(this,"storeId",""));
        postUserIdStorIdBean.setUserId(ShareUtils.getString(this,"userId",""));
        getCourseApply(postUserIdStorIdBean);
    }
    public void getCourseApply(PostUserIdStorIdBean postUserIdStorIdBean) {
        // The bean is turned into JSON, encrypted with the public key, and the ciphertext is
        // passed through getStartMapUtils.getStart before HttpSubscribe sends it.
        HttpSubscribe.getCourseApply(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postUserIdStorIdBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                courseApplyBean = baseGson.fromJson(result, CourseApplyBean.class);
                userList = courseApplyBean.getUserList();
                // setNewData replaces the whole list, so a repeated request shows the latest
                // result rather than appending to the old one.
                shiKeShenQingAdapter.setNewData(userList);
            }
            @Override
            public void onFault(String errorMsg) {
                // The string concatenation turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(ShiKeShenQingActiivty.this,""+errorMsg,Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
