/*
 * Shows a fixed page of exchange notes for points goods: the layout holds all the text, and the
 * only behaviour is the title and a back button that closes the page.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 积分商品兑换说明，静态页面。
 */
public class DHShuoMingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dh_shuoming);
        initView();
        // Called for symmetry with the other pages; it loads nothing because no content here comes
        // from the network or storage.
        initDate();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("兑换说明");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {

    }
}
