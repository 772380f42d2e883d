/*
 * Shows a confirmation list of the users tied to one scheduled class, then submits their ids and
 * closes. The launching intent supplies a serialized course-details bean and a class id. The
 * presenter is attached in onCreate before initView, because initView already sends the user-list
 * request. The presenter answers through SignOkUser with the list JSON and through signOk once the
 * submit returns. userList is shared by the adapter, the item-click handler that toggles each
 * entry's yn flag, and the confirm handler that builds the id string.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.SignOkUserAdapter;
import com.ant.start.bean.PostSignOkBean;
import com.ant.start.bean.PostSignOkUserBean;
import com.ant.start.bean.SignOkUserBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.isinterface.OrderConfirmationView;
import com.ant.start.presenter.OrderConfirmationPresenter;
import com.ant.start.utils.CustomClickListener;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 概述：订单确认页面
 */
public class OrderConfirmationActivity extends BaseActivity implements OrderConfirmationView {
    private TextView tv_title_name;
    /**
     * Read from the "bean" extra. initView calls getScheduleClass() on it, so the intent has to
     * carry it.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private OrderConfirmationPresenter orderConfirmationPresenter;
    private RecyclerView rv_all;
    private String classId;
    private SignOkUserBean signOkUserBean;
    private List<SignOkUserBean.UserListBean> userList;
    private SignOkUserAdapter signOkUserAdapter;
    private PostSignOkBean postSignOkBean;
    private PostSignOkUserBean postSignOkUserBean;
    private String id;
    /**
     * Comma-separated ids sent on confirm. It is rebuilt from empty on each click.
     */
    private String signIds = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        if (getIntent().getExtras() != null) {
            //接收数据
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId","");
        }
        orderConfirmationPresenter = new OrderConfirmationPresenter();
        // Attach must come before initView, which calls getSignOkUser through this presenter.
        orderConfirmationPresenter.attachView(this, this);
        initView();
        // initDate runs after initView because it registers a listener on the adapter created
        // there.
        initDate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in onCreate.
        orderConfirmationPresenter.detachView();
    }

    @Override
    protected void initView() {
        rv_all = findViewById(R.id.rv_all);
        //返回
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        tv_title_name = findViewById(R.id.tv_title_name);
        //确定
        findViewById(R.id.tv_queren).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Resetting first keeps a second confirm tap from appending the ids to the
                // previous string.
                signIds = "";
                // userList stays null until SignOkUser has parsed a response, so a tap before then
                // sends nothing.
                if (userList == null) {
                    return;
                }
                for (int i = 0; i < userList.size(); i++) {
                    // The first id goes in without a separator. For example, ids 5, 8 and 12 give
                    // "5,8,12". Every entry in userList is joined, whatever its yn flag.
                    if (signIds.equals("")) {
                        signIds = signIds + userList.get(i).getId();
                    } else {
                        signIds = signIds + "," + userList.get(i).getId();
                    }
                }
                //提交参数
                postSignOkBean = new PostSignOkBean();
                // Admin id and user id are both filled from the same stored "userId" preference.
                postSignOkBean.setAdminId(ShareUtils.getString(OrderConfirmationActivity.this,"userId",""));
                postSignOkBean.setSignIds(signIds);
                postSignOkBean.setUserId(ShareUtils.getString(OrderConfirmationActivity.this,"userId",""));

                orderConfirmationPresenter.getSignOk(postSignOkBean);
            }

            // Taps that CustomClickListener treats as too fast do nothing.
            @Override
            protected void onFastClick() {

            }
        });
        //列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // 动态添加，调用此方法重新启用自动测量功能
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        //排课id
        id = storeCourseDetailsBean.getScheduleClass().getId();

        //请求参数
        postSignOkUserBean = new PostSignOkUserBean();
        postSignOkUserBean.setClassId(classId);
        postSignOkUserBean.setScheduleId(id);
        postSignOkUserBean.setUserId(ShareUtils.getString(this,"userId",""));
        //列表
        signOkUserAdapter = new SignOkUserAdapter(R.layout.item_sing_ok_user);
        rv_all.setAdapter(signOkUserAdapter);
        // The answer arrives asynchronously in SignOkUser, which fills the adapter.
        orderConfirmationPresenter.getSignOkUser(postSignOkUserBean);

    }

    @Override
    protected void initDate() {
        //列表点击事件
        signOkUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entry's yn flag, then redraws every row so the new state shows.
                if (userList.get(position).isYn()) {
                    userList.get(position).setYn(false);
                } else {
                    userList.get(position).setYn(true);
                }
                signOkUserAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void SignOkUser(String json) {
        // Parses the response and replaces userList, which the confirm handler then reads.
        signOkUserBean = baseGson.fromJson(json, SignOkUserBean.class);

        userList = signOkUserBean.getUserList();

        signOkUserAdapter.setNewData(userList);


    }

    @Override
    public void signOk(String json) {


        // The submit response body is not read; the screen just closes.
        finish();

    }
}
