/*
 * Shows the videos inside one purchased course and starts playback of the one that is tapped.
 * onCreate reads the course id from the launching intent, and initView uses it together with the
 * stored user id to send an encrypted detail request. The callback stores the returned list in
 * videoList and in the adapter. The click handler in initDate reads that list by position to pass
 * the video's URL and name to the player screen.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.BuyPlayerTwoAdapter;
import com.ant.start.bean.PayMyVideoDetailBean;
import com.ant.start.bean.PostMyVideBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 已购视频课程
 */
public class BuyPlayerTwoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name;
    private BuyPlayerTwoAdapter buyClassAdapter;
    /**
     * The course id passed in by BuyPlayerActivity, used as the videoId of the detail request.
     */
    private String id;
    private Bundle extras;
    private List<PayMyVideoDetailBean.VideoListBean> videoList;
    private PayMyVideoDetailBean payMyVideoDetailBean;
    private PostMyVideBean postMyVideBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the purchase list screen's layout and title string; only the row layout is
        // different here.
        setContentView(R.layout.acitivty_buy_player);
        // This must run before initView, which builds the request from id; getString returns an
        // empty string when the "id" extra is absent.
        extras = getIntent().getExtras();
        id = extras.getString("id", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.but_player));
        RecyclerView rl_but_class = findViewById(R.id.rl_but_class);
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(this, 1);
        mLinearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        rl_but_class.setLayoutManager(mLinearLayoutManager);
        //已购列表
        buyClassAdapter = new BuyPlayerTwoAdapter(R.layout.item_buy_player_two);
        rl_but_class.setAdapter(buyClassAdapter);
        // Kept as a field; it carries the chosen video id and the user id read from shared
        // preferences, which is empty if none is stored.
        postMyVideBean = new PostMyVideBean();
        postMyVideBean.setVideoId(id);
        postMyVideBean.setUserId(ShareUtils.getString(BuyPlayerTwoActivity.this, "userId", ""));
        getMyVideoDetail(postMyVideBean);
    }

    @Override
    protected void initDate() {
        buyClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes videoList, which lines up with the adapter rows because
                // both were filled from the same response; the URL and name become the extras
                // "url" and "name".
                startActivity(new Intent(BuyPlayerTwoActivity.this, MainPlayerViewActivity.class)
                        .putExtra("url",videoList.get(position).getVideoUrl())
                        .putExtra("name",videoList.get(position).getName()));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }

    }


    public void getMyVideoDetail(PostMyVideBean postMyVideBean) {
        // Follows the same steps as the list screen: the bean is turned into JSON, encrypted with
        // the public key, wrapped by getStartMapUtils, and the outcome goes to the listener.
        HttpSubscribe.getMyVideoDetail
                (
                        getStartMapUtils.getStart(BuyPlayerTwoActivity.this,
                                RSAUtil.encryptByPublic(baseGson.toJson(postMyVideBean))
                        ), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.e(result);
                                // The response is logged raw, parsed as PayMyVideoDetailBean, and
                                // its list replaces all of the adapter's current rows.
                                payMyVideoDetailBean = baseGson.fromJson(result, PayMyVideoDetailBean.class);
                                videoList = payMyVideoDetailBean.getVideoList();
                                buyClassAdapter.setNewData(videoList);
                            }

                            @Override
                            public void onFault(String errorMsg) {
                                // Any failure message is shown as a short toast, and the "" prefix
                                // turns a null message into the text "null".
                                Toast.makeText(BuyPlayerTwoActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }, this)
                );
    }
}
