/*
 * Builds a home screen from one index response: a banner carousel, a horizontal row of teachers
 * and a two-column grid of hot videos, plus two "more" links. initView creates RecommendPresenter
 * and attaches this fragment as its RecommendView. initData then finds the views and asks the
 * presenter for the index, whose reply comes back through Index and fills all three widgets.
 * Clicks branch on whether a userId is stored: without one, teacher taps and the teacher "more"
 * link go to LoginActivity, while videos open MainPlayerViewActivity. A banner with status "0"
 * asks the presenter for a video URL, which is answered in getVideoDetail; other banners open
 * DoingXQActivity.
 */
package com.ant.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DoingXQActivity;
import com.ant.start.activity.HotActivity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.TeacherActivity;
import com.ant.start.activity.TeacherMainActivity;
import com.ant.start.activity.VideoPlayerIsPayActivity;
import com.ant.start.adapter.RecommendAdapter;
import com.ant.start.adapter.RecommendTeacher;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.RecommendFragmentBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.isinterface.RecommendView;
import com.ant.start.presenter.RecommendPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener, RecommendView {
    private View recommendView;
    private TextView tv_more_1, tv_more_2;
    private RecyclerView rl_teacher;
    private RecommendTeacher recommendTeacher;
    private RecyclerView rv_hot;
    private RecommendAdapter recommendAdapter;
    private MZBannerView banner;
    private RecommendPresenter recommendPresenter;
    private PostHomeIndexBean postHomeIndexBean;
    private VideoUrlBean videoUrlBean;
    private UrlVideoBean urlVideoBean;
    /**
     * recommendFragmentBean holds the latest parsed index response; the teacher and banner click
     * handlers index into its lists by position.
     */
    private RecommendFragmentBean recommendFragmentBean, recommendFragmentBean2;
    /**
     * videoList is the hot-video list given to recommendAdapter, and its click handler reads it by
     * position.
     */
    private List<RecommendFragmentBean.VideoListBean> videoList, videoList2;


    @Override
    public View initView() {
        recommendView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_recommend, null);
        // The presenter is attached here so that initData can call getIndex through it; it is
        // detached in onDestroy.
        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(this, getContext());
        return recommendView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
        getIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is started on resume and paused on pause, so its carousel moves only while
        // the fragment is resumed.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banner = null;
        recommendPresenter.detachView();
    }


    private void findView() {
        banner = recommendView.findViewById(R.id.banner);
        rv_hot = recommendView.findViewById(R.id.rv_hot);
        rl_teacher = recommendView.findViewById(R.id.rl_teacher);
        tv_more_1 = recommendView.findViewById(R.id.tv_more_1);
        tv_more_2 = recommendView.findViewById(R.id.tv_more_2);
        tv_more_1.setOnClickListener(this);
        tv_more_2.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        // A span count of 1 with horizontal orientation makes the teacher list a single scrolling
        // row.
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//横向
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager);
        recommendTeacher = new RecommendTeacher(R.layout.item_recommendteacher);
        rl_teacher.setAdapter(recommendTeacher);
        recommendTeacher.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored userId (empty default), the tap opens LoginActivity. Otherwise
                // the teacher's id is sent as "teacherId" along with an empty "storeId".
                if (ShareUtils.getString(getActivity(), "userId", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    recommendFragmentBean.getTeacherList();
                    startActivity(new Intent(getActivity(), TeacherMainActivity.class).putExtra("teacherId", recommendFragmentBean.getTeacherList().get(position).getId() + "").putExtra("storeId", ""));
                }
            }
        });

        // Two spans with vertical orientation show the hot videos two per row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(gridLayoutManager2);
        recommendAdapter = new RecommendAdapter(R.layout.item_all_adapter);
        rv_hot.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored userId, the video opens in MainPlayerViewActivity with its URL
                // and name. With a userId, only items whose isPay() is true open
                // VideoPlayerIsPayActivity, which also receives the video id as "videoLessonId";
                // other items have no tap action.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()));
                } else {
                    if (videoList.get(position).isPay()) {
                        startActivity(new Intent(getContext(), VideoPlayerIsPayActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()).putExtra("videoLessonId", videoList.get(position).getId() + ""));
                    }
                }
            }
        });
    }

    private void getIndex() {
        // The index request asks for page 1 with a limit of 10 and type "1"; the presenter's reply
        // arrives in Index.
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setType("1");
        recommendPresenter.getIndex(postHomeIndexBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Like a teacher tap, the teacher "more" link needs a stored userId, and it opens
            // TeacherActivity with type "0". The hot-video link needs no userId.
            case R.id.tv_more_1://教师
                if (ShareUtils.getString(getActivity(), "userId", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TeacherActivity.class).putExtra("type", "0"));
                }
                break;
            case R.id.tv_more_2://热门
                startActivity(new Intent(getActivity(), HotActivity.class));
                break;
        }
    }

    @Override
    public void Index(String response) {
        Log.e("TAG", response);
        recommendFragmentBean = baseGson.fromJson(response, RecommendFragmentBean.class);
        recommendTeacher.setNewData(recommendFragmentBean.getTeacherList());
        videoList = recommendFragmentBean.getVideoList();
        recommendAdapter.setNewData(videoList);
        // The two mipmap resources are the banner's page indicator images, and setPages builds
        // each page with a new BannerViewHolder.
        banner.setIndicatorRes(R.mipmap.oraclewhitle, R.mipmap.oracle);
        banner.setPages(recommendFragmentBean.getBannerList(), new MZHolderCreator() {
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    public void getVideoDetail(String response) {
        urlVideoBean = baseGson.fromJson(response, UrlVideoBean.class);
        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
            startActivity(new Intent(getContext(), MainPlayerViewActivity.class)
                    .putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl())
                    .putExtra("name", urlVideoBean.getVideoInfo().getName())
            );
        }
    }


    /**
     * Page holder for the banner: createView inflates banner_item and keeps its image view, and
     * onBind loads the image URL and sets that page's click action.
     */
    public class BannerViewHolder implements MZViewHolder<RecommendFragmentBean.BannerListBean> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, RecommendFragmentBean.BannerListBean data) {
            // 数据绑定
            mImageView.setImageURI(Uri.parse("" + data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click looks up the banner by position in recommendFragmentBean's banner
                    // list, the same list passed to setPages. Status "0" requests a video URL
                    // using its videoLessonId and the stored userId; any other status opens
                    // DoingXQActivity with the banner id.
                    if (recommendFragmentBean.getBannerList().get(position).getStatus().equals("0")) {
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId(recommendFragmentBean.getBannerList().get(position).getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        recommendPresenter.getVideoUrl(videoUrlBean);
                    } else {
                        startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", recommendFragmentBean.getBannerList().get(position).getId() + ""));
                    }
                }
            });

        }
    }
}
