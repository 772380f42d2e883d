/*
 * Shows the city and street address held in shared storage as two labelled lines. initDate reads
 * both keys, and goHomeactivity reruns it, so the labels always match what storage holds at that
 * moment. Nothing is returned to the caller; the page only closes on back.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.utils.ShareUtils;

/**
 * 显示 BaseActivity 定位存下的城市和地址。EditInformation2Activity 以 ADD_ADDRESS(101)
 * 打开本页，而 101 与其选展示图的请求码相同，RESULT_OK 会被当作选图结果；所以本页不回传结果。
 */
public class LocationSActivity extends BaseActivity {
    private TextView tv_city, tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_s);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("我的位置");
        tv_city = findViewById(R.id.tv_city);
        tv_address = findViewById(R.id.tv_address);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        // An empty default means that before any location is saved the label reads just "城市：" with
        // nothing after it. The key "Addresss" below must match the writer's key letter for
        // letter.
        tv_city.setText("城市：" + ShareUtils.getAddressString(this, "City", ""));
        tv_address.setText("地址：" + ShareUtils.getAddressString(this, "Addresss", ""));
    }

    /**
     * 定位更新后刷新显示。
     */
    @Override
    protected void goHomeactivity() {
        // Re-reading storage through initDate is enough, because the two views hold only text
        // built from those keys.
        initDate();
    }
}
