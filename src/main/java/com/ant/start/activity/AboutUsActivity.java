/*
 * Loads the "about us" details from the server and shows them in three text views. onCreate sets
 * the layout, then initView binds the views and sets the title, then initDate builds a request
 * carrying the stored userId and calls getIntroduce. getIntroduce serializes that request with
 * baseGson, encrypts it, and posts it through HttpSubscribe.getIntroduce. The views are bound
 * before any request is sent, so the success callback can fill them.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.IntroduceBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

/**
 * 关于我们界面
 */


public class AboutUsActivity extends BaseActivity {
    private IntroduceBean introduceBean;
    private TextView tv_jianjie1;
    private TextView tv_company;
    private TextView tv_address;
    private PostBaseBean postBaseBean;
    private IntroduceBean.AboutAsBean aboutAs;
    private TextView tv_title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initDate();
    }


    @Override
    protected void initView() {
        this.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_jianjie1 = (TextView) this.findViewById(R.id.tv_jianjie1);
        tv_company = (TextView) this.findViewById(R.id.tv_company);
        tv_address = (TextView) this.findViewById(R.id.tv_address);
        tv_title_name= (TextView) this.findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.aboutwe));

    }

    @Override
    protected void initDate() {
        postBaseBean = new PostBaseBean();
        // The userId is read from shared storage under the key "userId", and an empty string is
        // sent when none is stored.
        postBaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getIntroduce(postBaseBean);
    }

    public void getIntroduce(PostBaseBean postIntroduceBean) {
        String data = RSAUtil.encryptByPublic(baseGson.toJson(postIntroduceBean));
        HttpSubscribe.getIntroduce(getStartMapUtils.getStart(this, data), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                // The reply JSON is parsed into IntroduceBean, and its AboutAsBean part supplies
                // the introduction, phone and address shown below.
                introduceBean = baseGson.fromJson(json, IntroduceBean.class);
                aboutAs = introduceBean.getAboutAs();
                tv_jianjie1.setText(aboutAs.getAppIntroduce());
                tv_company.setText(aboutAs.getCompanyPhone());
                tv_address.setText(aboutAs.getCompanyAddress());
            }

            @Override
            public void onFault(String msg) {
                // A failure only shows a toast, and the text views keep whatever they already
                // held.
                Toast.makeText(AboutUsActivity.this, msg + "", Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
