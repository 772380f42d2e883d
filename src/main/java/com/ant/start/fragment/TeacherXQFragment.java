/*
 * Displays one teacher's honors, rendered from HTML, and category name. initView reads teacherId
 * and storeId from the arguments. initData binds the two TextViews, builds the request and calls
 * getTeacher, whose success callback fills those views from the response.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.AllTeacherBean;
import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;

public class TeacherXQFragment extends BaseFragment {
    private View teacherXQ;
    private TextView tv_dance_name1;
    private Bundle extras;
    private String teacherId;
    private String storeId;
    private AllTeacherBean allTeacherBean;
    private AllTeacherBean.TeacherBean teacher;
    private PostAllTeacherBean postAllTeacherBean;
    private TextView tv_honor;
    private Spanned span;

    @Override
    public View initView() {
        teacherXQ = LayoutInflater.from(mActivity).inflate(R.layout.fragment_teacherxq, null);
        extras = getArguments();
        // The arguments are dereferenced without a null check, so this fragment must be created
        // with a Bundle.
        teacherId = extras.getString("teacherId", "");
        storeId = extras.getString("storeId", "");
        return teacherXQ;
    }

    @Override
    public void initData() {
        super.initData();
        // Views are bound before the request is sent, because the response callback writes into
        // them.
        findView();
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("1");
        postAllTeacherBean.setLimit("10");
        // An empty store id is sent to the server as "0".
        if (storeId.equals("")) {
            postAllTeacherBean.setStoreId("0");
        } else {
            postAllTeacherBean.setStoreId(storeId);
        }

        postAllTeacherBean.setTeacherId(teacherId);
        postAllTeacherBean.setType("2");
        getTeacher(postAllTeacherBean);
    }

    public void getTeacher(PostAllTeacherBean postAllTeacherBean) {
        HttpSubscribe.getTeacher(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                allTeacherBean = baseGson.fromJson(json, AllTeacherBean.class);
                teacher = allTeacherBean.getTeacher();
                // The honor text is parsed as HTML so its markup shows as styled text rather than
                // raw tags.
                span = Html.fromHtml(teacher.getHonor());
                tv_honor.setText(span);
                tv_dance_name1.setText(teacher.getCategoryName());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    private void findView() {
        tv_dance_name1 = teacherXQ.findViewById(R.id.tv_dance_name1);
        tv_honor = teacherXQ.findViewById(R.id.tv_honor);
    }
}
