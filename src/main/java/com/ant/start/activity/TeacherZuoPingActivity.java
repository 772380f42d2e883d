/*
 * Shows one teacher's videos in a two-column grid with pull-to-refresh and scroll-to-end paging.
 * The teacher id comes from the launching intent and goes, with a page number and a page size of
 * 10, into a request object. getIndex turns that object into JSON, passes it through
 * RSAUtil.encryptByPublic and getStartMapUtils.getStart, and sends it with
 * HttpSubscribe.getTeacherVideo. The shared page field decides whether a response replaces the
 * grid or is appended to it. Tapping a video opens one of three player screens, chosen by the
 * locally stored userId and the video's status.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TeacherZPAdapter;
import com.ant.start.bean.PostTeacherZuoPingBean;
import com.ant.start.bean.TeacherZuoPingBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherZuoPingActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * One-based index of the page being requested, shared by the refresh, load-more and response
     * callbacks; it has to match the page of the request in flight.
     */
    private int page = 1;
    private RecyclerView rv_hot;
    private RelativeLayout rl_back;
    private Bundle bundle;
    private String teacherId;
    private TextView tv_title_name;
    private TeacherZPAdapter myZPAdapter;


    /**
     * Items shown on page 1 are kept here and handed to the adapter through setNewData, and item
     * clicks look up their position in this list.
     */
    private List<TeacherZuoPingBean.VideoListBean> videoList = new ArrayList<>();
    private TeacherZuoPingBean myZuoPingBean;
    private PostTeacherZuoPingBean postHomeIndexBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        bundle = getIntent().getExtras();
        // The teacher whose videos are listed comes from the "userId" extra, falling back to an
        // empty string when that key is absent.
        teacherId = bundle.getString("userId", "");
        initView();
        // initView has to run first, because initDate registers listeners on the refreshLayout
        // that initView looks up.
        initDate();

    }

    @Override
    protected void initView() {
        page = 1;
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//初始化SmartRefreshLayout
        // With auto load-more on, reaching the end of the grid fires onLoadMore without a pull
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        rv_hot = (RecyclerView) findViewById(R.id.rv_hot);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("作品");
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(manager);
        myZPAdapter = new TeacherZPAdapter(R.layout.item_hot2_adapter);

        rv_hot.setAdapter(myZPAdapter);
        myZPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored userId, only url and name are passed on. Otherwise a status of
                // "1" opens the hot player, which also receives publisherType, and any other
                // status opens the teacher player.
                if (ShareUtils.getString(TeacherZuoPingActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(TeacherZuoPingActivity.this, MainPlayerViewActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName()));
                } else {
                    if (videoList.get(position).getStatus().equals("1")) {
                        startActivity(new Intent(TeacherZuoPingActivity.this, VideoPlayerHotActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName()).putExtra("videoLessonId", "" + videoList.get(position).getLessonId()).putExtra("publisherType", "" + videoList.get(position).getPublisherType()));

                    } else {

                        startActivity(new Intent(TeacherZuoPingActivity.this, VideoPlayerTeacherActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName()).putExtra("videoLessonId", "" + videoList.get(position).getLessonId()));

                    }


                }

            }
        });


    }

    @Override
    protected void initDate() {
        postHomeIndexBean = new PostTeacherZuoPingBean();
        // The first request always asks for page "1", matching the initial value of page, so the
        // response is handled as a replacement.
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setTeacherId(teacherId);
        getIndex(postHomeIndexBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state set by an earlier short page, so load-more works
                // again after the list is reset.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postHomeIndexBean = new PostTeacherZuoPingBean();
                postHomeIndexBean.setPage("" + page);
                postHomeIndexBean.setLimit("10");
                postHomeIndexBean.setTeacherId(teacherId);
                getIndex(postHomeIndexBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request is sent, and onFault steps it back if the
                // request fails.
                page++;
                postHomeIndexBean = new PostTeacherZuoPingBean();
                postHomeIndexBean.setPage("" + page);
                postHomeIndexBean.setLimit("10");
                postHomeIndexBean.setTeacherId(teacherId);
                getIndex(postHomeIndexBean);
            }
        });
    }


    public void getIndex(PostTeacherZuoPingBean postTeacherZuoPingBean) {
        String data = baseGson.toJson(postTeacherZuoPingBean);
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myZuoPingBean = baseGson.fromJson(result, TeacherZuoPingBean.class);
                List<TeacherZuoPingBean.VideoListBean> pageVideos = myZuoPingBean.getVideoList();
                if (pageVideos == null) {
                    pageVideos = new ArrayList<>();
                }

                // Page 1 replaces the whole list and later pages are appended. For example, a
                // first response with 10 items leaves load-more enabled, while one with 7 items
                // marks the end of the data.
                if (page == 1) {
                    videoList.clear();
                    videoList.addAll(pageVideos);
                    myZPAdapter.setNewData(videoList);
                    // videoList is never null here, and a size below 10 already covers the empty
                    // case.
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);

                    }
                } else {
                    myZPAdapter.addData(pageVideos);

                    if (pageVideos == null || pageVideos.size() == 0 || pageVideos.size() < 10) {
                        refreshLayout.setNoMoreData(true);

                    }
                }
                // Both finish calls are made whichever gesture started the request, so the
                // indicator that is active stops after the 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(TeacherZuoPingActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore so the next attempt retries the same page.
                // A failed page 3 drops back to 2 and the next load asks for 3 again, while page 1
                // stays 1.
                if ((page - 1) > 0) {
                    page--;
                }
            }

        }, this);
        // The encrypted JSON is wrapped together with this activity's context, and the response
        // arrives in the onSuccess or onFault callback above.
        HttpSubscribe.getTeacherVideo(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(data)), onSuccessAndFaultSub);
    }

    @Override
    public void onClick(View v) {
        // rl_back is the only view registered with this listener, and a tap on it closes the
        // screen.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }
}
