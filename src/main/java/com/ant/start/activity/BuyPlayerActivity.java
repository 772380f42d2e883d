/*
 * Shows the signed-in user's purchased video courses as a single-column list and opens the
 * selected course's detail screen. initView builds the list and sends an encrypted request for the
 * first page, and the network callback fills both the adapter and the videoList field. The item
 * click handler set up in initDate reads that same videoList by row position, so the field and the
 * adapter data stay in step.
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
import com.ant.start.adapter.BuyPlayerAdapter;
import com.ant.start.bean.PayMyVideoBean;
import com.ant.start.bean.PostListBean;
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
public class BuyPlayerActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name;
    private BuyPlayerAdapter buyClassAdapter;
    /**
     * Holds the list from the last successful response; the click handler indexes it by adapter
     * position, so it must be the same list handed to setNewData.
     */
    private List<PayMyVideoBean.VideoListBean> videoList;
    private PayMyVideoBean payMyVideoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_buy_player);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.but_player));
        RecyclerView rl_but_class = findViewById(R.id.rl_but_class);
        // A GridLayoutManager with a span count of 1 lays rows out as one vertical column, the
        // same as a vertical linear list.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(this, 1);
        mLinearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        rl_but_class.setLayoutManager(mLinearLayoutManager);
        //已购列表
        buyClassAdapter = new BuyPlayerAdapter(R.layout.item_buy_player);
        rl_but_class.setAdapter(buyClassAdapter);
        // Asks for page 1 with a limit of 10, and nothing here requests later pages; the user id
        // comes from shared preferences and falls back to an empty string when none is stored.
        PostListBean postListBean = new PostListBean();
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setUserId(ShareUtils.getString(BuyPlayerActivity.this, "userId", ""));
        getMyVideo(postListBean);

    }

    @Override
    protected void initDate() {
        // The listener is registered after the request has gone out, which works because it is
        // only used when a row is tapped, and rows exist only after the callback has loaded them.
        buyClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is sent as a string, so an id of 7 becomes "7", which
                // BuyPlayerTwoActivity reads back with getString.
                startActivity(new Intent(BuyPlayerActivity.this, BuyPlayerTwoActivity.class)
                        .putExtra("id", videoList.get(position).getId() + ""));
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


    public void getMyVideo(PostListBean postListBean) {
        // Serializes the bean to JSON, encrypts that with the public key, wraps the result in the
        // common request map from getStartMapUtils, and hands the response to the listener below.
        HttpSubscribe.getMyVideo
                (
                        getStartMapUtils.getStart(BuyPlayerActivity.this,
                                RSAUtil.encryptByPublic(baseGson.toJson(postListBean))
                        ), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.e(result);
                                payMyVideoBean = baseGson.fromJson(result, PayMyVideoBean.class);
                                videoList = payMyVideoBean.getVideoList();
                                // Replaces the adapter's whole data set rather than appending to
                                // it.
                                buyClassAdapter.setNewData(videoList);
                            }

                            @Override
                            public void onFault(String errorMsg) {
                                // Concatenating with an empty string shows the text "null" instead
                                // of failing when errorMsg is null.
                                Toast.makeText(BuyPlayerActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }, this)
                );
    }
}
