/*
 * Shows a store's videos as a paged single-column list and lets the user play, like or favorite
 * each one. initView reads storeId from the launch extras and builds a PostStoreBean for page 1,
 * which postStoreDetails sends. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both send the same request shape. The response handler replaces videoStoreList on page 1 and
 * appends to the adapter otherwise. The click handlers look up videos in videoStoreList by adapter
 * position. followVideo sends a like or favorite toggle and, only on success, updates that row's
 * count and flag locally.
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
import com.ant.start.adapter.StoreXQAdapter;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostStoreBean;
import com.ant.start.bean.StoreVideo3Bean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreAllVideoActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rv_all;
    private Bundle bundle;
    private TextView tv_title_name;
    /**
     * Current page number, shared by refresh, load-more and the response handlers;
     * postStoreDetails compares it to 1 when the reply arrives to choose between replacing and
     * appending.
     */
    private int page = 1;
    private StoreXQAdapter storeAllVideoAdapter;
    /**
     * Stays empty when the activity is started without extras.
     */
    private String storeId = "";
    private StoreVideo3Bean storeVideo3Bean;
    /**
     * Backing list passed to the adapter through setNewData on page 1; the item click handlers
     * read videos from it by position.
     */
    private List<StoreVideo3Bean.VideoListBean> videoStoreList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt from scratch for every page request instead of being edited in place.
     */
    private PostStoreBean postStoreBean;

    //关注视频实体类
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_all_video);
        initView();
        initDate();
    }
    @Override
    protected void initView(){
        // Starting at 1 makes the first response take the replace branch in postStoreDetails.
        page = 1;
        rv_all = findViewById(R.id.rv_all);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // A span count of 1 gives a single column, so the grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("门店视频");
        storeAllVideoAdapter = new StoreXQAdapter(R.layout.item_hot2_adapter);
        //宣布RecyclerView数据适配器
        rv_all.setAdapter(storeAllVideoAdapter);
        // getExtras can return null when the intent carries no extras, hence the check before
        // reading storeId.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("storeId","");
        }
        postStoreBean = new PostStoreBean();
        // The limit of 10 matches the threshold postStoreDetails uses: a reply with fewer than 10
        // items is treated as the last page.
        postStoreBean.setLimit("10");
        postStoreBean.setPage("" + page);
        postStoreBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postStoreBean.setStoreId(storeId);
        // The first load starts here; initDate does nothing.
        postStoreDetails(postStoreBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply clear the old list rather than append to it.
                page = 1;
                postStoreBean = new PostStoreBean();
                postStoreBean.setLimit("10");
                postStoreBean.setPage("" + page);
                postStoreBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this, "userId", ""));
                postStoreBean.setStoreId(storeId);
                postStoreDetails(postStoreBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. For example, after page 1 it
                // becomes 2 and the reply is appended; if the request fails, onFault steps it back
                // to 1.
                page++;
                postStoreBean = new PostStoreBean();
                postStoreBean.setLimit("10");
                postStoreBean.setPage("" + page);
                postStoreBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this, "userId", ""));
                postStoreBean.setStoreId(storeId);
                postStoreDetails(postStoreBean);
            }
        });

        storeAllVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the row's video URL and lesson id; the name and
                // publisherType extras are sent empty.
                startActivity(new Intent(StoreAllVideoActivity.this, VideoPlayerHotActivity.class)
                        .putExtra("url",videoStoreList.get(position).getVideoUrl())
                        .putExtra("name","")
                        .putExtra("videoLessonId",""+ videoStoreList.get(position).getLessonId())
                        .putExtra("publisherType", ""));
            }
        });

        storeAllVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.iv_like://点赞
                        // The current isLike flag picks the direction. If true, the bean gets type
                        // "2" and followVideo gets local code "3" (unlike); if false, type "1" and
                        // code "1" (like). followType "1" marks this as a like.
                        if(videoStoreList.get(position).isIsLike())
                        {
                            //取消关注
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoStoreList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this,"userId",""));
                            followVideo(postFollowVideoBean,position,"3");
                        }
                        else
                        {
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoStoreList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this,"userId",""));
                            followVideo(postFollowVideoBean,position,"1");
                        }
                        break;
                    // Opens the same player with the same extras as a plain row click.
                    case R.id.iv_pinglun://播放
                        startActivity(new Intent(StoreAllVideoActivity.this, VideoPlayerHotActivity.class)
                                .putExtra("url",videoStoreList.get(position).getVideoUrl())
                                .putExtra("name","")
                                .putExtra("videoLessonId",""+ videoStoreList.get(position).getLessonId())
                                .putExtra("publisherType",""));
                        break;
                    case R.id.iv_sc://收藏
                        // Favorites mirror likes but use followType "2". isFavorite true sends
                        // type "2" with local code "4"; false sends type "1" with local code "2".
                        if(videoStoreList.get(position).isIsFavorite())
                        {
                            //取消关注
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoStoreList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this,"userId",""));
                            followVideo(postFollowVideoBean,position,"4");
                        }
                        else
                        {
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoStoreList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(StoreAllVideoActivity.this,"userId",""));
                            followVideo(postFollowVideoBean,position,"2");
                        }
                        break;
                }
            }
        });
    }
    @Override
    protected void initDate(){
    }

    /**
     * Serialises the bean to JSON, encrypts it with RSAUtil.encryptByPublic, wraps it with
     * getStartMapUtils.getStart and posts it. The type parameter is a local code that only chooses
     * how the row is updated on success. On failure the list is left unchanged and a toast is
     * shown.
     */
    public void  followVideo(PostFollowVideoBean postFollowVideoBean,int position,String type)
    {
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                if (type.equals("1"))//点赞
                {
                    // For example, a likeCount of 5 becomes 6 and isLike becomes true; a later
                    // code "3" takes it back to 5 and false.
                    videoStoreList.get(position).setLikeCount(videoStoreList.get(position).getLikeCount() + 1);
                    videoStoreList.get(position).setIsLike(true);
                } else if (type.equals("2"))//收藏
                {
                    videoStoreList.get(position).setFavoriteCount(videoStoreList.get(position).getFavoriteCount() + 1);
                    videoStoreList.get(position).setIsFavorite(true);
                } else if (type.equals("3"))//取消点赞
                {
                    videoStoreList.get(position).setLikeCount(videoStoreList.get(position).getLikeCount() - 1);
                    videoStoreList.get(position).setIsLike(false);
                } else if (type.equals("4"))//取消收藏
                {
                    videoStoreList.get(position).setFavoriteCount(videoStoreList.get(position).getFavoriteCount() - 1);
                    videoStoreList.get(position).setIsFavorite(false);
                }
                // Only the touched row is rebound, so the rest of the list keeps its state.
                storeAllVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StoreAllVideoActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
    /**
     * Uses the same encrypt-and-wrap path as followVideo. The reply is parsed into
     * StoreVideo3Bean, and a null videoList becomes an empty list so both branches below always
     * receive a list.
     */
    public void postStoreDetails(PostStoreBean postStoreBean) {
        HttpSubscribe.getstoreVideo3(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postStoreBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                storeVideo3Bean = baseGson.fromJson(result, StoreVideo3Bean.class);
                List<StoreVideo3Bean.VideoListBean> storeList;
                if (storeVideo3Bean.getVideoList() != null) {
                    storeList = storeVideo3Bean.getVideoList();
                } else {
                    storeList = new ArrayList<>();
                }
                // The value of page at reply time decides the branch, not the page value that was
                // sent in the request.
                if (page == 1) {
                    videoStoreList.clear();
                    videoStoreList.addAll(storeList);
                    storeAllVideoAdapter.setNewData(videoStoreList);
                    // A first page with fewer than 10 videos, for example 7, marks the list as
                    // complete, so load-more is no longer offered.
                    if (videoStoreList == null || videoStoreList.size() == 0 || videoStoreList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are added through the adapter, and the same under-10 rule marks
                    // the final page.
                    storeAllVideoAdapter.addData(storeList);
                    if (storeList == null || storeList.size() == 0 || storeList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls are made so whichever indicator is active, refresh or
                // load-more, closes after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StoreAllVideoActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // The page is rolled back only when it is above 1. A failed request for page 3
                // returns it to 2, while a failed page 1 stays at 1. Both indicators are then
                // finished as failed.
                if(page - 1 >0)
                {
                    page --;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, this));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
