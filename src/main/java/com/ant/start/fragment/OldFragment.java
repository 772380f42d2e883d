/*
 * Shows search results in a two-column grid through SearchOldPresenter. The presenter is created
 * and attached in initView, which also sends any request that postSearch stored earlier.
 * postSearch builds a page 1 request with a limit of 10 for the given name and sends it only when
 * queryStr is not empty. Results come back through postOldSearch, which parses them and replaces
 * both the list and the adapter's data. A tap opens the teacher player for type "5" items and the
 * hot player otherwise, and onDestroy detaches the presenter.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.SearchAdapter;
import com.ant.start.bean.PostOldSearchBean;
import com.ant.start.bean.SearchBean;
import com.ant.start.isinterface.SearchOldView;
import com.ant.start.presenter.SearchOldPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期
 */
public class OldFragment extends BaseFragment implements SearchOldView {

    private RecyclerView rv_all;
    private View oldView;
    private List<SearchBean.VideoListBean> videoList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private SearchBean searchBean;
    private SearchOldPresenter searchOldPresenter;
    private PostOldSearchBean postOldSearchBean;

    @Override
    public View initView() {
        oldView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_old, null);
        searchOldPresenter = new SearchOldPresenter();
        searchOldPresenter.attachView(this, getContext());
        // A request stored by postSearch before the view existed is sent once the presenter is
        // ready; if none was stored, a toast reports the local search error instead.
        if (postOldSearchBean != null) {
            searchOldPresenter.postSeach(postOldSearchBean);
        } else {
            Toast.makeText(getContext(), "本地搜索异常", Toast.LENGTH_SHORT).show();
        }
        return oldView;
    }

    @Override
    public void initData() {
        super.initData();

        findView();
    }

    /**
     * The request carries only name; queryStr only decides whether it is sent now or left for
     * initView to send.
     */
    public void postSearch(String name, String queryStr) {
        postOldSearchBean = new PostOldSearchBean();
        postOldSearchBean.setPage("1");
        postOldSearchBean.setLimit("10");
        postOldSearchBean.setName(name);
        if (!queryStr.equals("")) {
            searchOldPresenter.postSeach(postOldSearchBean);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        searchOldPresenter.detachView();
    }

    private void findView() {
        rv_all = oldView.findViewById(R.id.rv_all);
        // A span count of 2 gives a two-column grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);//上下滑动的控件
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(linearLayoutManager);//设置到RecyclerView中
        searchAdapter = new SearchAdapter(R.layout.item_teaching_pay_adapter);
        rv_all.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "5" items open the teacher player with type "1"; any other type opens the
                // hot player and passes the item's publisherType.
                if (videoList.get(position).getType().equals("5")) {
                    startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getName())
                            .putExtra("videoLessonId", "" + videoList.get(position).getId())
                            .putExtra("type", "1")
                    );
                } else {
                    startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getName())
                            .putExtra("videoLessonId", "" + videoList.get(position).getId())
                            .putExtra("publisherType", videoList.get(position).getPublisherType())
                    );
                }

            }
        });

    }

    @Override
    public void postOldSearch(String baseBean) {
        Log.e("TAG", baseBean);
        searchBean = baseGson.fromJson(baseBean, SearchBean.class);
        // The list reference is swapped for the new results, so the click handler indexes into the
        // latest search instead of an earlier one.
        videoList = searchBean.getVideoList();
        searchAdapter.setNewData(videoList);
    }
}
