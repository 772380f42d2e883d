/*
 * Lists the user's own videos in a two-column grid and supports a manage mode for picking videos
 * and deleting them together. A presenter sends the list and delete requests, and its results come
 * back through myVideo and deleteVideo. Each video item carries two flags: YnXS is turned on for
 * every item in manage mode, and ynChoose marks an item as picked. The tap handlers and the delete
 * step read and write these flags on videoList. A successful delete leaves manage mode and reloads
 * the list.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PortfolioAdapter;
import com.ant.start.bean.DeleteVideoBean;
import com.ant.start.bean.PortfolioBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.isinterface.PortfolioView;
import com.ant.start.presenter.PortfolioPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的作品 界面
 * */
public class PortfolioActivity extends BaseActivity implements View.OnClickListener, PortfolioView {
    private TextView tv_title_name, tv_right, tv_left, tv_right2;
    private RelativeLayout rl_bottom;
    private RecyclerView rv_portfolio;
    private PortfolioAdapter portfolioAdapter;
    private PortfolioPresenter portfolioPresenter;
    private List<String> stringlist = new ArrayList<>();
    /**
     * Select-all state for tv_cen: when false, the next press picks every item; when true, it
     * clears every item.
     */
    private boolean yn = false;
    private DeleteVideoBean deleteVideoBean;
    private String selectedIds;
    private PortfolioBean portfolioBean;
    /**
     * Replaced as a whole by each myVideo result; positions from the adapter index into it, so it
     * must be the same list the adapter shows.
     */
    private List<PortfolioBean.VideoListBean> videoList = new ArrayList<>();
    private PostBaseBean postBaseBean;
    private PortfolioBean.VideoListBean videoListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_portfolio);
        portfolioPresenter = new PortfolioPresenter();
        // Attached here and detached in onDestroy, so results are only delivered while the screen
        // exists.
        portfolioPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁P
        portfolioPresenter.detachView();
    }

    @Override
    protected void initView() {
        //后退
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_cen).setOnClickListener(this);
        //标题
        tv_title_name = findViewById(R.id.tv_title_name);
        rl_bottom = findViewById(R.id.rl_bottom);
        //管理
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        tv_right.setText(getResources().getString(R.string.guanli));
        tv_title_name.setText(getResources().getString(R.string.zuoping));

        tv_left = findViewById(R.id.tv_left);
        tv_right2 = findViewById(R.id.tv_right2);
        tv_left.setOnClickListener(this);
        tv_right2.setOnClickListener(this);
        //视频列表
        rv_portfolio = findViewById(R.id.rv_portfolio);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_portfolio.setLayoutManager(gridLayoutManager);
        //视频列表适配
        portfolioAdapter = new PortfolioAdapter(R.layout.item_portfolio_adapter);
        rv_portfolio.setAdapter(portfolioAdapter);

        postBaseBean = new PostBaseBean();
        postBaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // The first list request goes out before initDate registers the tap listeners; its result
        // arrives in myVideo.
        portfolioPresenter.getMyVideo(postBaseBean);

    }

    @Override
    protected void initDate() {
        //列表点击
        portfolioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        portfolioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped item's ynChoose flag; unpicking an item also sets yn to true,
                // so the next tv_cen press clears all instead of picking all.
                videoListBean = videoList.get(position);
                if (videoListBean.isYnChoose()) {
                    yn = true;
                    videoList.get(position).setYnChoose(false);
                } else {
                    videoList.get(position).setYnChoose(true);
                }
                portfolioAdapter.notifyItemChanged(position);

            }
        });
    }

    /*
     * right 管理 完成
     * left 取消
     * cen 全选
     * right2 删除
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The label decides the action: with the manage text it enters manage mode, and
                // with "完成" the same press closes the screen.
                if (tv_right.getText().equals(getResources().getString(R.string.guanli))) {
                    rl_bottom.setVisibility(View.VISIBLE);
                    // Every item gets YnXS set and the whole grid is redrawn.
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setYnXS(true);
                    }
                    tv_right.setText("完成");
                    portfolioAdapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            case R.id.tv_left:
                //取消
                rl_bottom.setVisibility(View.GONE);
                // Only YnXS is reset here; the ynChoose flags are left as they were.
                for (int i = 0; i < videoList.size(); i++) {
                    videoList.get(i).setYnXS(false);
                }
                tv_right.setText("管理");
                portfolioAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_right2:
                // Builds a comma-joined string of the picked ids; for example, picked ids 5 and 9
                // give "5,9". If nothing is picked the string stays empty, and the request is
                // still sent.
                selectedIds = "";
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).isYnChoose()) {
                        if (selectedIds.equals("")) {
                            selectedIds = videoList.get(i).getId();
                        } else {
                            selectedIds = selectedIds + "," + videoList.get(i).getId();
                        }
                    }

                }
                //删除
                deleteVideoBean = new DeleteVideoBean();
                deleteVideoBean.setUserId(ShareUtils.getString(this, "userId", ""));
                deleteVideoBean.setVideoLessonIds(selectedIds);
                portfolioPresenter.getDeleteVideo(deleteVideoBean);
                break;
            case R.id.tv_cen:
                if (!yn) {
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setYnChoose(true);
                    }
                    portfolioAdapter.notifyDataSetChanged();
                    yn = true;
                } else {
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setYnChoose(false);
                    }
                    portfolioAdapter.notifyDataSetChanged();
                    yn = false;
                }
                break;
        }

    }

    @Override
    public void myVideo(String result) {
        LogUtils.e(result);
        // The parsed list replaces videoList and goes straight to the adapter, so the flags the
        // handlers change are on the same objects the adapter draws.
        portfolioBean = baseGson.fromJson(result, PortfolioBean.class);
        videoList = portfolioBean.getVideoList();
        portfolioAdapter.setNewData(videoList);
    }

    @Override
    public void deleteVideo(String msg) {
        // Leaves manage mode and resets the select-all state, then reloads. Item flags on the new
        // list are whatever the response holds.
        rl_bottom.setVisibility(View.GONE);
        tv_right.setText(getResources().getString(R.string.guanli));
        yn = false;
        postBaseBean = new PostBaseBean();
        postBaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
        portfolioPresenter.getMyVideo(postBaseBean);
    }
}
