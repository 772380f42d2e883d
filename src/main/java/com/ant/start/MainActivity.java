/*
 * Shows the main layout and, when the text view is tapped, sends a fixed login payload to the
 * server. The payload string is encrypted with RSAUtil.encryptByPublic, wrapped by
 * getStartMapUtils.getStart with this activity, and passed to HttpSubscribe.getLogin; success
 * shows a toast and closes the activity, and failure shows the returned message.
 */
package com.ant.start;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.activity.BaseActivity;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;

public class MainActivity extends BaseActivity{
    private TextView tv_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_tv= (TextView) this.findViewById(R.id.tv_tv);
        // Each tap starts a new login request, and this listener does nothing to block repeated
        // taps while a request is pending.
        tv_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogin();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {

    }
    protected void getLogin() {
        String s="{\"mobile\":10000000000,\"verCode\":\"123456\"}";
        String data = RSAUtil.encryptByPublic(s);
        HttpSubscribe.getLogin(getStartMapUtils.getStart(this, data), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(MainActivity.this, "回调成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String msg) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // to makeText.
                Toast.makeText(MainActivity.this, msg + "", Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
