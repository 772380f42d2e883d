/*
 * Static screen showing the activity_shuoming layout. Its back button closes the activity, and
 * initDate does nothing.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ant.start.R;

public class ShopShuoMingActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuoming);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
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
