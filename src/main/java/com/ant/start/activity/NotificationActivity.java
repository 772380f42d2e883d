/*
 * Shows an empty screen built from the shared video-list layout, with a white background, a
 * notification title and a back button that closes it. initDate does nothing.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.start.R;

public class NotificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name;
    private RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // The shared layout's background view is painted white for this screen.
        RelativeLayout rl_backgourd= findViewById(R.id.rl_backgourd);
        rl_backgourd.setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(R.string.notification);
    }

    @Override
    protected void initDate() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

}
