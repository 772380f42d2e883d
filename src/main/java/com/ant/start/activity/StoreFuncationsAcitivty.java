/*
 * Shows a screen titled from the storefuncations string resource with two buttons: back closes the
 * screen and add opens AddTouristsActivity. initDate is empty, so everything is set up in
 * initView.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;

public class StoreFuncationsAcitivty extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_funcations);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Both buttons share the single onClick handler, which tells them apart by view id.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_add).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.storefuncations));
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        // Each registered id has its own case.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_add:
                startActivity(new Intent(StoreFuncationsAcitivty.this,AddTouristsActivity.class));
                break;
        }
    }
}
