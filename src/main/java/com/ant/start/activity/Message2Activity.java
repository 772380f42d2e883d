/*
 * Loads the current user's messages and shows them in a one-column list. initView sets up the list
 * and an empty adapter. initDate builds a request holding the saved userId, turns it into JSON,
 * encrypts it, wraps it with getStartMapUtils and sends it through HttpSubscribe.myMessage. On
 * success the msgList array is parsed and replaces the adapter data; on failure the error text is
 * shown.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.Message2Adapter;
import com.ant.start.bean.Message2Bean;
import com.ant.start.bean.PostUserIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 我的消息：按当前 userId 取消息列表（app/user/myMessage）并显示。
 */
public class Message2Activity extends BaseActivity {
    private TextView tv_title_name;
    private RecyclerView rv_message;
    private Message2Adapter message2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message2);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("我的消息");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_message = findViewById(R.id.rv_message);
        // One span makes the grid act as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_message.setLayoutManager(gridLayoutManager);
        // Starts with no data; rows appear only after the request below succeeds.
        message2Adapter = new Message2Adapter(R.layout.item_message2);
        rv_message.setAdapter(message2Adapter);
    }

    @Override
    protected void initDate() {
        PostUserIdBean postUserIdBean = new PostUserIdBean();
        // A missing id falls back to "", so the request is still sent with an empty userId.
        postUserIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // The user-id JSON is encrypted with the public key before it is handed to getStart, and
        // the result goes to myMessage.
        HttpSubscribe.myMessage(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postUserIdBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // 列表在应答的 msgList 中，每条对应 Message2Bean.MsgListBean
                JsonArray msgList = JsonParser.parseString(result).getAsJsonObject().getAsJsonArray("msgList");
                // The TypeToken keeps the generic element type, so each array entry becomes a
                // MsgListBean rather than a raw map.
                List<Message2Bean.MsgListBean> list = baseGson.fromJson(msgList, new TypeToken<List<Message2Bean.MsgListBean>>() {
                }.getType());
                message2Adapter.setNewData(list);
            }

            @Override
            public void onFault(String errorMsg) {
                // Adding "" to the message always gives the toast a String, even when errorMsg is
                // null.
                Toast.makeText(Message2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
