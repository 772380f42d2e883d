/*
 * Shows the current user's favorites as a one-column vertical list, with pull-to-refresh and
 * load-more paging of 10 items per page. Tapping an item opens one of two video player screens,
 * chosen by its category. initDate loads page 1 and wires the refresh and load-more listeners,
 * which rebuild the request from the shared page counter. getMyFavorite turns the request into
 * JSON, encrypts it with RSAUtil, wraps it with getStartMapUtils and posts it. On success it
 * replaces the favoriteList field (page 1) or appends to it; the adapter shows that list and the
 * click handler reads it by position.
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
import com.ant.start.adapter.FavoriteAdapter;
import com.ant.start.bean.FavoriteBean;
import com.ant.start.bean.PostMyFavoriteBean;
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
import java.util.HashMap;
import java.util.List;

public class Favorite2Activity extends BaseActivity  implements View.OnClickListener {
    private TextView tv_title_name;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_my;
    private FavoriteAdapter favoriteAdapter;
    //列表数据
    private List<FavoriteBean.FavoriteListBean> favoriteList = new ArrayList<>();
    /**
     * Page of the last request: refresh resets it to 1, load-more adds 1, and a failure steps it
     * back, though never below 1. onSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;
    private PostMyFavoriteBean postMyFavoriteBean;
    private FavoriteBean favoriteBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        initView();
        // initView must run first, because initDate's listeners and the response callback use
        // refreshLayout and favoriteAdapter, which initView assigns.
        initDate();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.collection));
        rv_my = (RecyclerView) findViewById(R.id.rv_my);
        // A span count of 1 makes the grid act as a plain single-column list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_my.setLayoutManager(manager);
        favoriteAdapter = new FavoriteAdapter(R.layout.item_favorite);
        rv_my.setAdapter(favoriteAdapter);
        favoriteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Category "1" opens the hot-video player with publisherType; any other category
               // opens the teacher player with type "1". The id is joined to "" so it travels as a
               // String extra.
               if (favoriteList.get(position).getCategory().equals("1")){
                   startActivity(new Intent(Favorite2Activity.this, VideoPlayerHotActivity.class)
                           .putExtra("url",favoriteList.get(position).getVideoUrl())
                           .putExtra("name",favoriteList.get(position).getName())
                           .putExtra("videoLessonId",favoriteList.get(position).getId()+"")
                           .putExtra("publisherType",favoriteList.get(position).getPublisherId()));
               }else {
                   startActivity(new Intent(Favorite2Activity.this, VideoPlayerTeacherActivity.class)
                           .putExtra("url",favoriteList.get(position).getVideoUrl())
                           .putExtra("name",favoriteList.get(position).getName())
                           .putExtra("videoLessonId",favoriteList.get(position).getId()+"")
                           .putExtra("type","1"));
               }
            }
        });

    }

    @Override
    protected void initDate() {
        postMyFavoriteBean = new PostMyFavoriteBean();
        // userId comes from ShareUtils and is an empty string if none is stored.
        postMyFavoriteBean.setUserId(ShareUtils.getString(this,"userId",""));
        postMyFavoriteBean.setPage("1");
        postMyFavoriteBean.setLimit("10");
        getMyFavorite(postMyFavoriteBean);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list and replace it instead of
                // appending.
                page = 1;
                postMyFavoriteBean = new PostMyFavoriteBean();
                postMyFavoriteBean.setUserId(ShareUtils.getString(Favorite2Activity.this,"userId",""));
                postMyFavoriteBean.setPage(page+"");
                postMyFavoriteBean.setLimit("10");
                getMyFavorite(postMyFavoriteBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After the first page this requests page 2, then 3, and so on, each asking for 10
                // rows.
                page=page +1;
                postMyFavoriteBean = new PostMyFavoriteBean();
                postMyFavoriteBean.setUserId(ShareUtils.getString(Favorite2Activity.this,"userId",""));
                postMyFavoriteBean.setPage(page+"");
                postMyFavoriteBean.setLimit("10");
                getMyFavorite(postMyFavoriteBean);
            }
        });
    }
    /**
     * 获取我的收藏列表
     */
    public void getMyFavorite(PostMyFavoriteBean bean){
        String postJson = baseGson.toJson(bean);
        String encryptByPublic = RSAUtil.encryptByPublic(postJson);
        HashMap<String, String> start = getStartMapUtils.getStart(Favorite2Activity.this,encryptByPublic);
        HttpSubscribe.postMyFavoriteBean(start, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                favoriteBean = baseGson.fromJson(json, FavoriteBean.class);
                // This local list hides the field, so the field is reached through
                // Favorite2Activity.this below.
                List<FavoriteBean.FavoriteListBean> favoriteList ;
                if (favoriteBean.getFavoriteList() != null) {
                    favoriteList = favoriteBean.getFavoriteList();
                } else {
                    favoriteList =new ArrayList<>();
                }
                if (page==1){
                    Favorite2Activity.this.favoriteList.clear();
                    Favorite2Activity.this.favoriteList.addAll(favoriteList);

                    favoriteAdapter.setNewData(Favorite2Activity.this.favoriteList);
                    // Fewer than 10 rows on the first page means there is nothing more to load;
                    // for example, 7 rows turns load-more off.
                    if (Favorite2Activity.this.favoriteList ==null|| Favorite2Activity.this.favoriteList.size() == 0 || Favorite2Activity.this.favoriteList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    // 追加下一页数据，保持点击位置与列表一致
                    Favorite2Activity.this.favoriteList.addAll(favoriteList);
                    favoriteAdapter.setNewData(Favorite2Activity.this.favoriteList);
                    // Here the check uses this batch's size, not the total. If the total is 23,
                    // the last batch of 3 is under 10, so load-more stops.
                    if (favoriteList ==null|| favoriteList.size() == 0 || favoriteList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both calls end whichever gesture started the request, each after a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(Favorite2Activity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
                // A failed page 3 sets page back to 2, so the next load-more asks for page 3
                // again. On page 1 the counter stays at 1.
                if (page-1>0){
                    page=page-1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, this));
    }
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.rl_back){
            finish();
        }
    }
}
