/*
 * Lists one user's appointments, fetched in a single request for page 1 with a limit of 100 and no
 * paging. The user id comes from the "userId" argument or from setUserId, and an empty id falls
 * back to the "userId" value in ShareUtils storage. newInstance hands out one static instance and
 * replaces its arguments on every call; onDestroy clears that reference so that a later call
 * creates a new fragment. The response replaces the adapter's whole data set.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyAppointmentAdapter;
import com.ant.start.bean.MyAppointmentBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

/*
我的预约
* */
public class MyAppointmentFragment extends BaseFragment {

    private View rootView;
    private RecyclerView rl_course;
    private MyAppointmentAdapter myAppointmentAdapter;
    private MyAppointmentBean myAppointmentBean;

    private List<MyAppointmentBean.ListBean> list;
    private PostListBean postListBean;
    /**
     * One static instance is shared by every newInstance call until it is destroyed.
     */
    private static MyAppointmentFragment myAppointmentFragment;
    private Bundle arguments;
    public String userId = "";


    /**
     * Each call overwrites the shared instance's arguments, so the latest caller's userId is the
     * one findView reads.
     */
    public static MyAppointmentFragment newInstance(String userId) {//自己创建的静态方法
        if (myAppointmentFragment == null) {
            myAppointmentFragment = new MyAppointmentFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        myAppointmentFragment.setArguments(bundle);
        return myAppointmentFragment;
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_myappoint2, null);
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
            // A missing key gives "", which leads to the stored-user fallback below.
            userId = getArguments().getString("userId", "");
        }

        rl_course = rootView.findViewById(R.id.rl_course);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);//上下滑动的控件
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(linearLayoutManager);//设置到RecyclerView中
        myAppointmentAdapter = new MyAppointmentAdapter(R.layout.item_my_appoint);
        rl_course.setAdapter(myAppointmentAdapter);

        postListBean = new PostListBean();
        // An empty id means the stored user's own appointments; any other id is sent as given.
        if (userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        } else {
            postListBean.setUserId(userId);
        }


        postListBean.setPage("1");
        // With a limit of 100 on page 1, only the first 100 appointments can ever be shown.
        postListBean.setLimit("100");
        getMyAppointmente(postListBean);
    }

    /**
     * Reloads the list for another user on a live fragment; it needs findView to have created the
     * adapter, which onSuccess fills.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        postListBean = new PostListBean();
        if (this.userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        } else {
            postListBean.setUserId(this.userId);
        }


        postListBean.setPage("1");
        postListBean.setLimit("100");
        getMyAppointmente(postListBean);
    }

    public void getMyAppointmente(PostListBean postListBean) {
        HttpSubscribe.getMyAppointmente(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postListBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        myAppointmentBean = baseGson.fromJson(result, MyAppointmentBean.class);
                        list = myAppointmentBean.getList();
                        // setNewData replaces the previous rows instead of adding to them.
                        myAppointmentAdapter.setNewData(list);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points to this fragment, so destroying an
        // older instance leaves the current one in place.
        if (myAppointmentFragment == this) {
            myAppointmentFragment = null;
        }
    }
}
