/*
 * Shows one package card's details. Most fields are filled at once from the PackageListBean that
 * the list screen passes as "date". The presenter is then asked for the package's details, and
 * getStorePackageDetails puts its introduction into tv_xq and the card name into vip_card_name.
 * The "date" and "type" extras are read without null checks. The confirm button opens the dialer
 * with the "phone" extra.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ant.start.R;
import com.ant.start.bean.PackageCardBean;
import com.ant.start.bean.PackageCardDetailsBean;
import com.ant.start.bean.PackageDetailsBean;
import com.ant.start.isinterface.PackageCardDetailsView;
import com.ant.start.presenter.PackageCardDetailsPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;

/**
 * 概述：套餐卡详情页面
 */
public class PackageCardDetailsActivity extends BaseActivity implements View.OnClickListener, PackageCardDetailsView {
    /**
     * The card bean from the list screen. Price, category, counts and name are read from it rather
     * than from the detail response.
     */
    private PackageCardBean.PackageListBean date;
    private String phone = "";
    private TextView tv_jieshao;
    private TextView tv_title_name;
    private TextView tv_xq;
    private TextView tv_money;
    private TextView tv_cishu;
    private TextView tv_time;
    private TextView tv_goumaishu;
    private String packageId;
    private Bundle bundle;
    private PackageCardDetailsPresenter packageCardDetailsPresenter;
    private PackageCardDetailsBean packageCardDetailsBean;
    private PackageDetailsBean packageDetailsBean;
    private RelativeLayout rl_backgourd;
    private String type;
    private TextView vip_card_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_card_details);
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        StatusbarUtil3Kt.setLightMode(this);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        //接收套餐信息
        bundle = getIntent().getExtras();
        // Assumes the intent carries extras. A missing "date" would make the field reads below
        // fail.
        date = (PackageCardBean.PackageListBean) bundle.getSerializable("date");
        phone = bundle.getString("phone", "");
        packageId = bundle.getString("packageId", "");
        type = bundle.getString("type", "");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        vip_card_name  = findViewById(R.id.vip_card_name);
        rl_backgourd  = findViewById(R.id.rl_backgourd);
        // Type "0" gets the yellow background with dark text. Any other value, including an empty
        // one, gets the black background with white text.
        if (type.equals("0")) {
            rl_backgourd.setBackgroundResource(R.mipmap.vipyellow2backgoud);
            vip_card_name.setTextColor(getResources().getColor(R.color.black_333));
        } else {
            rl_backgourd.setBackgroundResource(R.mipmap.vipblack2backgoud);
            vip_card_name.setTextColor(getResources().getColor(R.color.white));
        }
        //标题
        tv_title_name = findViewById(R.id.tv_title);
        //简介
        tv_jieshao = findViewById(R.id.tv_jieshao);
        tv_title_name.setText("会员卡详情");
        //详情
        tv_xq = findViewById(R.id.tv_xq);
        tv_money = findViewById(R.id.tv_money);
        tv_cishu = findViewById(R.id.tv_cishu);
        tv_time = findViewById(R.id.tv_time);
        tv_goumaishu = findViewById(R.id.tv_goumaishu);
        // Prices of 10000 or more are divided by 10000 as a double and get a "w" suffix, e.g.
        // 12000 shows "￥1.2w" and 20000 shows "￥2.0w". Smaller prices are printed as they are.
        tv_money.setText("￥"+(date.getPrice() >= 10000?(Double.valueOf(date.getPrice())/10000)+"w": date.getPrice()+""));
        // Category "1" shows validity days only, "2" shows the lesson count only, and anything
        // else shows both. tv_time holds the days for "1" and the lesson count otherwise.
        if (date.getCategory().equals("1") ){
            tv_time.setText(""+date.getConsume());
            tv_cishu.setText("有效期:"+date.getConsume()+"天");
        }
        else if (date.getCategory().equals("2")){
            tv_time.setText(date.getNumber());
            tv_cishu.setText("课时:"+date.getNumber());
        }else{
            tv_time.setText(date.getNumber());
            tv_cishu.setText("课时:"+date.getNumber()+"  |  有效期:"+date.getConsume()+"天");
        }
        // The purchase count uses the same 10000 threshold and "w" format as the price.
        tv_goumaishu.setText((date.getCountPackage() >= 10000?(Double.valueOf(date.getCountPackage())/10000)+"w": date.getCountPackage()+""));
        //请求参数
        packageCardDetailsBean = new PackageCardDetailsBean();
        packageCardDetailsBean.setPackageId(packageId);
        packageCardDetailsBean.setUserId(ShareUtils.getString(this,"userId",""));
        packageCardDetailsPresenter = new PackageCardDetailsPresenter();
        // Attached before the request that follows, whose answer comes back in
        // getStorePackageDetails.
        packageCardDetailsPresenter.attachView(this, this);
        //开始进入页面，默认加载
        packageCardDetailsPresenter.postStorePackageDetails(packageCardDetailsBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        packageCardDetailsPresenter.detachView();
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                try {
                    // Dials the phone passed from the list screen. If no app can take the intent,
                    // a short toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(PackageCardDetailsActivity.this, "请勿在模拟机上使用此功能", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    @Override
    public void getStorePackageDetails(String json) {
        Log.e("TAG",json);
        //转换数据
        packageDetailsBean = baseGson.fromJson(json, PackageDetailsBean.class);
        packageDetailsBean.getAPackage().getIntroduce();

        // The "" + prefix turns a null introduction into the text "null" rather than an exception.
        tv_xq.setText(""+packageDetailsBean.getAPackage().getIntroduce());

        // The card name comes from the bean passed in the intent, not from the response.
        vip_card_name.setText(""+date.getName());
    }
}
