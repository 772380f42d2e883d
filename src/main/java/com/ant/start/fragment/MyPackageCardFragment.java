/*
 * Lists one user's set-meal packages, fetched in a single request for page 1 with a limit of 100.
 * The user id comes from the "userId" argument or from setUserId, and an empty id falls back to
 * the "userId" value in ShareUtils storage. findView sets up the list, then sends the first
 * request. The request is serialised to JSON, encrypted with RSAUtil's public-key method and sent
 * through HttpSubscribe, and the response replaces the adapter's data. Unlike
 * MyAppointmentFragment, newInstance creates a new fragment on every call.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyPackageCardTwoAdapter;
import com.ant.start.bean.MySetMealBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class MyPackageCardFragment extends BaseFragment {

    private View rootView;
    private RecyclerView rl_course;
    private MyPackageCardTwoAdapter myPackageCardTwoAdapter;

    private MySetMealBean mySetMealBean;

    private List<MySetMealBean.ListBean> list;
    private PostListBean postListBean;
    private Bundle arguments;
    public String userId = "";

    /**
     * Each call returns a new instance whose arguments hold the given userId.
     */
    public static MyPackageCardFragment newInstance(String userId) {//自己创建的静态方法
        MyPackageCardFragment fragment = new MyPackageCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_myappoint, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            // A missing key gives "", so the stored user is used.
            userId = getArguments().getString("userId", "");
        }

        rl_course = rootView.findViewById(R.id.rl_course);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);//上下滑动的控件
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(linearLayoutManager);//设置到RecyclerView中
        myPackageCardTwoAdapter = new MyPackageCardTwoAdapter(R.layout.item_my_package_twotwo_card);
        rl_course.setAdapter(myPackageCardTwoAdapter);
        postListBean = new PostListBean();
        postListBean.setPage("1");
        postListBean.setLimit("100");
        // An empty id means the stored user's own packages; any other id is sent as given.
        if (userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        } else {
            postListBean.setUserId(userId);
        }
        getMySetMeal(postListBean);

    }

    /**
     * Reloads for a different user after the view exists; the adapter that onSuccess fills is
     * created in findView, so findView must have run first.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        postListBean = new PostListBean();
        postListBean.setPage("1");
        postListBean.setLimit("100");

        if (this.userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        } else {
            postListBean.setUserId(this.userId);
        }
        getMySetMeal(postListBean);
    }

    public void getMySetMeal(PostListBean postListBean) {
        HttpSubscribe.getMySetMeal(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postListBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // The parsed list replaces whatever the adapter showed before, so results
                        // for the previous user do not remain.
                        mySetMealBean = baseGson.fromJson(result, MySetMealBean.class);
                        list = mySetMealBean.getList();
                        myPackageCardTwoAdapter.setNewData(list);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Once the fragment is detached there is no context, so the failure is
                        // dropped instead of creating a toast with a null context.
                        if (getContext() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }
}
