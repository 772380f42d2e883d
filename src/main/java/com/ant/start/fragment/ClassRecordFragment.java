/*
 * Lists a user's class records in a single-column list, loading up to 100 records from page 1 each
 * time the fragment resumes or setUserId is called. The request body is the PostListBean
 * serialized with baseGson, encrypted with RSAUtil's public-key method and wrapped by
 * getStartMapUtils before HttpSubscribe sends it; a successful reply replaces the adapter data.
 * The user comes from the userId argument or setUserId, falling back to the stored userId when
 * that is empty.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.SearchHomeWorkActivity;
import com.ant.start.activity.TiJiaoZY2Activity;
import com.ant.start.adapter.ClassRcordAdapter;
import com.ant.start.bean.ClassRecordBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ClassRecordFragment extends BaseFragment {
    private RecyclerView rl_course;
    private View classrecord;
    private ClassRcordAdapter classRcordAdapter;
    private ClassRecordBean classRecordBean;
    private PostListBean postListBean;
    private List<ClassRecordBean.ListBean> list;
    /**
     * One static instance is shared by every caller of newInstance until it is destroyed.
     */
    private static ClassRecordFragment classRecordFragment;
    private Bundle arguments;
    public  String userId = "";

    /**
     * Reuses the static instance if present and replaces its arguments on each call, so the last
     * userId passed wins.
     */
    public static ClassRecordFragment newInstance(String userId) {
        if (classRecordFragment == null) {
            classRecordFragment = new ClassRecordFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        classRecordFragment.setArguments(bundle);

        return classRecordFragment;
    }

    @Override
    public View initView() {
        classrecord = LayoutInflater.from(mActivity).inflate(R.layout.fragment_myappoint, null);
       return classrecord;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Read once here during initData, which runs before onResume, so the first onResume
        // request already uses the argument's userId.
        arguments = getArguments();
        if (arguments != null) {
            userId = getArguments().getString("userId", "");

        }

        rl_course = (RecyclerView) classrecord.findViewById(R.id.rl_course);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        classRcordAdapter = new ClassRcordAdapter(R.layout.item_class_record);
        rl_course.setAdapter(classRcordAdapter);
        classRcordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_chakan child reacts: records with a task open
                // SearchHomeWorkActivity, others open TiJiaoZY2Activity, and both get the record's
                // signInId. Positions index the list field set by the last successful reply.
                if (view.getId()==R.id.tv_chakan){
                    if (list.get(position).isTask()){
                        startActivity(new Intent(getContext(), SearchHomeWorkActivity.class)
                                .putExtra("signInId",list.get(position).getSignInId()));
                    }else {
                        startActivity(new Intent(getContext(), TiJiaoZY2Activity.class)
                                .putExtra("signInId",list.get(position).getSignInId()));
                    }
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        postListBean = new PostListBean();

        // An empty userId means the current user, whose id is read from ShareUtils storage under
        // the key userId.
        if (userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(),"userId", ""));
        }else {
            postListBean.setUserId(userId);
        }
        postListBean.setPage(1+"");
        postListBean.setLimit(100 + "");
        getMyClassRecorde(postListBean);
    }

    /**
     * Stores the id and reloads at once, with the same fallback and page settings as onResume.
     */
    public void setUserId(String userId) {
        this.userId = userId;

        postListBean = new PostListBean();

        if (this.userId.equals("")) {
            postListBean.setUserId(ShareUtils.getString(getContext(),"userId", ""));
        }else {
            postListBean.setUserId(this.userId);
        }
        postListBean.setPage(1+"");
        postListBean.setLimit(100 + "");
        getMyClassRecorde(postListBean);
    }

    //课程记录
    public void getMyClassRecorde(PostListBean postListBean) {
        HttpSubscribe.getMyClassRecorde(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                classRecordBean = baseGson.fromJson(json, ClassRecordBean.class);
                // The list field is kept so the click handler resolves positions against the same
                // data the adapter shows.
                list=classRecordBean.getList();
                classRcordAdapter.setNewData(list);
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure only shows the message; the list keeps its previous contents.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this instance, so destroying another
        // ClassRecordFragment, such as one not obtained through newInstance, leaves the shared one
        // in place.
        if (classRecordFragment == this) {
            classRecordFragment = null;
        }
    }
}
