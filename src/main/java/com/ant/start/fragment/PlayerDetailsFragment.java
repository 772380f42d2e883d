/*
 * Shows the details of one video lesson. It requests the lesson through VideoPlayerPresenter, then
 * fills the title, summary, publisher, counts and a two-column list of related videos from the
 * JSON that comes back. It reports the shop id to the host activity through CallBackValue, and
 * after a list tap it also reports the new video. Like, favorite and follow taps send add or
 * cancel requests chosen from three boolean flags, and the matching callbacks flip the flags and
 * icons. Each loaded video is also saved to a LitePal watch history that is trimmed by deleting
 * the tenth newest row.
 */
package com.ant.start.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PlayerDetailsAdapter;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostVideoDetailBean;
import com.ant.start.bean.VideoPlayerBean;
import com.ant.start.isinterface.VieoPlayerView;
import com.ant.start.presenter.VideoPlayerPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * Function: PlayerDetailsFragment
 * Directions: 播放详情
 */

public class PlayerDetailsFragment extends BaseFragment implements VieoPlayerView, View.OnClickListener {
    private View playerDetails;
    private RecyclerView rv_pleyerxq;
    private PlayerDetailsAdapter playerDetailsAdapter;
    private TextView tv_jianjie, tv_biaoti;
    private Bundle extras;
    private VideoPlayerPresenter videoPlayerPresenter;
    private String videoLessonId;
    private SimpleDraweeView sv_photo;
    private TextView tv_username, tv_focus, tv_yn_focus, tv_number;
    private PostVideoDetailBean postVideoDetailBean;
    private ImageView iv_dianzan, iv_collection;
    private PostFollowVideoBean postFollowVideoBean;
    private VideoPlayerBean videoPlayerBean;
    private List<VideoPlayerBean.VideoListBean> videoList;
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * The three flags start from the server's user state in getVideoDetail and are flipped by
     * getFollowVideo and getAttentionUser. In onClick they decide whether a tap sends an add or a
     * cancel request.
     */
    boolean isIsFollow = false;
    boolean isIsLike = false;
    boolean isIsFavorite = false;
    private String shopId;
    private HistoryVidewBeanDao historyVidewBeanDao;
    private Calendar calendar;
    private int year, month, day;
    private CallBackValue callBackValue;
    /**
     * Stays true for the lesson loaded from the arguments and becomes false on the first list tap,
     * so getVideoDetail calls UpdateTitle only for videos picked from the related list.
     */
    private boolean ynFrist = true;

    @Override
    public View initView() {
        //界面加载
        playerDetails = LayoutInflater.from(mActivity).inflate(R.layout.fragment_player_details, null);
        //页面取值
        extras = getArguments();
        // The host activity must implement CallBackValue, or this cast throws a ClassCastException
        // when the view is built.
        callBackValue = (CallBackValue) getActivity(); //初始化接口
        // The lesson id comes from the fragment arguments and falls back to an empty string when
        // the key is missing.
        videoLessonId = extras.getString("videoLessonId", "");
        return playerDetails;
    }

    @Override
    public void initData() {
        //界面初始化
        super.initData();
        //空间初始化
        findView();
        //解析请求数据,获取所有课程标题和信息数据
        videoPlayerPresenter = new VideoPlayerPresenter();
        // The presenter gets this fragment as its view, so results come back through
        // getVideoDetail, getFollowVideo and getAttentionUser.
        videoPlayerPresenter.attachView(this, getContext());

        postVideoDetailBean = new PostVideoDetailBean();
        postVideoDetailBean.setVideoLessonId(videoLessonId);
        // The first request sends size 10, while requests from list taps send 4.
        postVideoDetailBean.setSize("10");
        postVideoDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        videoPlayerPresenter.getVideoDetail(postVideoDetailBean);

        // The follow and attention request objects are built once here with the stored user id and
        // reused by every onClick, which rewrites their type and target fields before each
        // request.
        postFollowVideoBean = new PostFollowVideoBean();
        postFollowVideoBean.setVideoLessonId(videoLessonId);
        postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

        postAttentionUserBean = new PostAttentionUserBean();
        postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view that initData attached to the presenter.
        videoPlayerPresenter.detachView();
    }

    private void findView() {
        //数字
        tv_number = playerDetails.findViewById(R.id.tv_number);
        //列表
        rv_pleyerxq = playerDetails.findViewById(R.id.rv_pleyerxq);
        //简介
        tv_jianjie = playerDetails.findViewById(R.id.tv_jianjie);
        //头像
        sv_photo = playerDetails.findViewById(R.id.sv_photo);
        //老师
        tv_username = playerDetails.findViewById(R.id.tv_username);
        //关注数
        tv_focus = playerDetails.findViewById(R.id.tv_focus);
        //是否关注
        tv_yn_focus = playerDetails.findViewById(R.id.tv_yn_focus);
        //点赞
        iv_dianzan = playerDetails.findViewById(R.id.iv_dianzan);
        //收藏
        iv_collection = playerDetails.findViewById(R.id.iv_collection);
        //分享
        playerDetails.findViewById(R.id.rl_shareit).setOnClickListener(this);
        //收藏
        playerDetails.findViewById(R.id.rl_collection).setOnClickListener(this);
        //点赞
        playerDetails.findViewById(R.id.rl_like).setOnClickListener(this);
        tv_yn_focus.setOnClickListener(this);

        //九宫格布局
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Two columns laid out vertically; auto-measure lets the RecyclerView take the height of
        // its items.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_pleyerxq.setLayoutManager(manager);
        //标题
        tv_biaoti = playerDetails.findViewById(R.id.tv_biaoti);

        //适配器
        playerDetailsAdapter = new PlayerDetailsAdapter(R.layout.item_all_adapter);
        rv_pleyerxq.setAdapter(playerDetailsAdapter);
        //列表点击监听
        playerDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ynFrist = false;
                postVideoDetailBean = new PostVideoDetailBean();
                // A tap loads the tapped video's details in place of the current one. The id comes
                // from videoList, which getVideoDetail replaces on every response.
                postVideoDetailBean.setVideoLessonId(videoList.get(position).getId() + "");
                postVideoDetailBean.setSize("4");
                postVideoDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                videoPlayerPresenter.getVideoDetail(postVideoDetailBean);
            }
        });
    }


    @Override
    public void getFollowVideo(String result, String type) {
        // The type string matches the tag onClick passes to followVideo: 1 like added, 2 favorite
        // added, 3 like cancelled, 4 favorite cancelled. Any other value changes nothing.
        if (type.equals("1")) {
            //新增喜欢学习心得
            iv_dianzan.setBackgroundResource(R.mipmap.like_yellow);
            isIsLike = true;
        } else if (type.equals("2")) {
            //新增收藏学习心得
            iv_collection.setBackgroundResource(R.mipmap.collection_yellow);
            isIsFavorite = true;
        } else if (type.equals("3")) {
            //取消喜欢学习心得
            iv_dianzan.setBackgroundResource(R.mipmap.like);
            isIsLike = false;
        } else if (type.equals("4")) {
            //取消收藏学习心得
            iv_collection.setBackgroundResource(R.mipmap.collection);
            isIsFavorite = false;
        }
    }

    @Override
    public void getAttentionUser(String result, String type) {
        // Type 1 means the follow from onClick succeeded and 2 means the unfollow did. The button
        // text and background match what getVideoDetail sets for the same state.
        if (type.equals("1")) {
            //关注成功
            tv_yn_focus.setText("已关注");
            tv_yn_focus.setBackgroundResource(R.drawable.shape_gray_10);
            isIsFollow = true;
        } else if (type.equals("2")) {
            //取消关注成功
            tv_yn_focus.setText("关注");
            tv_yn_focus.setBackgroundResource(R.drawable.shape_yellow_10);
            isIsFollow = false;
        }
    }

    @Override
    public void getVideoDetail(String json) {
        LogUtils.e(json);
        // Replaces the current video; onClick reads the video and publisher ids from it, so taps
        // before the first response are ignored.
        videoPlayerBean = baseGson.fromJson(json, VideoPlayerBean.class);
        videoList = videoPlayerBean.getVideoList();
        playerDetailsAdapter.setNewData(videoList); //列表
        tv_biaoti.setText(videoPlayerBean.getVideo().getName());//标题
        tv_jianjie.setText(videoPlayerBean.getVideo().getRemark());//简介
        sv_photo.setImageURI(Uri.parse("" + videoPlayerBean.getPublisher().getImgUrl()));//头像
        tv_username.setText(videoPlayerBean.getPublisher().getName());//昵称
        tv_focus.setText(videoPlayerBean.getPublisher().getFollowCount() + "人关注");//关注数
        // These flags overwrite any earlier toggles, so the icons below show the server's state
        // for the newly loaded video.
        isIsFollow = videoPlayerBean.getUser().isIsFollow();//是否关注
        isIsLike = videoPlayerBean.getUser().isIsLike();//是否喜欢
        isIsFavorite = videoPlayerBean.getUser().isIsFavorite();//是否收藏
        tv_number.setText(videoPlayerBean.getVideo().getViewCount() + "");//观看次数
        if (isIsFollow) {
            tv_yn_focus.setText("已关注");
            tv_yn_focus.setBackgroundResource(R.drawable.shape_gray_10);
        } else {
            tv_yn_focus.setText("关注");
            tv_yn_focus.setBackgroundResource(R.drawable.shape_yellow_10);
        }

        if (isIsLike) {
            iv_dianzan.setBackgroundResource(R.mipmap.like_yellow);
        } else {
            iv_dianzan.setBackgroundResource(R.mipmap.like);
        }

        if (isIsFavorite) {
            iv_collection.setBackgroundResource(R.mipmap.collection_yellow);
        } else {
            iv_collection.setBackgroundResource(R.mipmap.collection);
        }

        shopId = videoPlayerBean.getVideo().getShopId();
        // A missing or empty shop id is sent to the activity as "0"; the second argument is an
        // empty string in both branches.
        if (shopId == null || "".equals(shopId)) {
            callBackValue.SendMessageValue("0", "");
        } else {
            callBackValue.SendMessageValue(shopId, "");
        }


        //通知页面切换视频
        if (!ynFrist) {
            callBackValue.UpdateTitle(videoPlayerBean.getVideo().getName(), videoPlayerBean.getVideo().getVideoUrl(), "" + videoPlayerBean.getVideo().getId());
        }

        //查询观看历史记录
        List<HistoryVidewBeanDao> historyVidewBeanDaos = LitePal.order("id desc").find(HistoryVidewBeanDao.class);
        // The first query lists every history row, newest id first; the second finds the rows for
        // this video, whose id is stored as text.
        List<HistoryVidewBeanDao> historyVidewBeanDaos2 = LitePal.where("videoID = ?", "" + videoPlayerBean.getVideo().getId()).find(HistoryVidewBeanDao.class);
        // There are three cases. A new video with ten or more rows deletes the tenth newest row
        // (index 9) before saving. A new video with fewer rows just saves. A video already in
        // history has its row deleted and saved again, so it gets a new id and moves to the top of
        // the id-descending order. Example: with rows for 10 videos, opening an eleventh removes
        // the tenth newest and leaves 10.
        if (historyVidewBeanDaos2 == null || historyVidewBeanDaos2.size() == 0) {
            if (historyVidewBeanDaos.size() >= 10) {
                historyVidewBeanDaos.get(9).delete();
                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoPlayerBean.getVideo().getImgUrl());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero based, so March reads 2 and is stored as 3; the time text
                // is year.month.day without zero padding.
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoPlayerBean.getVideo().getId() + "");
                historyVidewBeanDao.setVideoName(videoPlayerBean.getVideo().getName());
                historyVidewBeanDao.setVideoUrl(videoPlayerBean.getVideo().getVideoUrl());
                historyVidewBeanDao.setTeacherName(videoPlayerBean.getPublisher().getName());
                historyVidewBeanDao.save();
            } else {
                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoPlayerBean.getVideo().getImgUrl());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoPlayerBean.getVideo().getId() + "");
                historyVidewBeanDao.setVideoName(videoPlayerBean.getVideo().getName());
                historyVidewBeanDao.setVideoUrl(videoPlayerBean.getVideo().getVideoUrl());
                historyVidewBeanDao.setTeacherName(videoPlayerBean.getPublisher().getName());
                historyVidewBeanDao.save();
            }
        } else {
            // Only the first matching row is deleted before the fresh row is saved.
            historyVidewBeanDaos2.get(0).delete();
            historyVidewBeanDao = new HistoryVidewBeanDao();
            historyVidewBeanDao.setImageUrl(videoPlayerBean.getVideo().getImgUrl());
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            historyVidewBeanDao.setTime(year + "." + month + "." + day);
            historyVidewBeanDao.setVideoID(videoPlayerBean.getVideo().getId() + "");
            historyVidewBeanDao.setVideoName(videoPlayerBean.getVideo().getName());
            historyVidewBeanDao.setVideoUrl(videoPlayerBean.getVideo().getVideoUrl());
            historyVidewBeanDao.setTeacherName(videoPlayerBean.getPublisher().getName());
            historyVidewBeanDao.save();
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle requests need the loaded video and publisher ids, so nothing is sent until
        // getVideoDetail has stored a bean.
        if (videoPlayerBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_collection:
                //收藏
                if (isIsFavorite) {
                    postFollowVideoBean.setFollowType("2");//偏好 1点赞 2收藏
                    postFollowVideoBean.setType("2");//（新增） 1  （取消） 2
                    postFollowVideoBean.setVideoLessonId(videoPlayerBean.getVideo().getId() + "");
                    videoPlayerPresenter.followVideo(postFollowVideoBean, "4");
                } else {
                    postFollowVideoBean.setFollowType("2");//偏好 1点赞 2收藏
                    postFollowVideoBean.setType("1");//（新增） 1  （取消） 2
                    postFollowVideoBean.setVideoLessonId(videoPlayerBean.getVideo().getId() + "");
                    videoPlayerPresenter.followVideo(postFollowVideoBean, "2");
                }
                break;
            case R.id.rl_like:
                //点赞
                if (isIsLike) {
                    postFollowVideoBean.setFollowType("1");//偏好 1点赞 2收藏
                    postFollowVideoBean.setType("2");//（新增） 1  （取消） 2
                    postFollowVideoBean.setVideoLessonId(videoPlayerBean.getVideo().getId() + "");
                    videoPlayerPresenter.followVideo(postFollowVideoBean, "3");
                } else {
                    postFollowVideoBean.setFollowType("1");//偏好 1点赞 2收藏
                    postFollowVideoBean.setType("1");//（新增） 1  （取消） 2
                    postFollowVideoBean.setVideoLessonId(videoPlayerBean.getVideo().getId() + "");
                    videoPlayerPresenter.followVideo(postFollowVideoBean, "1");
                }
                break;
            case R.id.tv_yn_focus:
                //是否关注
                if (isIsFollow) {
                    postAttentionUserBean.setAttentionUserId(videoPlayerBean.getPublisher().getId() + "");
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                    videoPlayerPresenter.attentionUser(postAttentionUserBean, "2");
                } else {
                    postAttentionUserBean.setAttentionUserId(videoPlayerBean.getPublisher().getId() + "");
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                    videoPlayerPresenter.attentionUser(postAttentionUserBean, "1");
                }
                break;
            default:
                break;
        }
    }

    //回调接口定义
    public interface CallBackValue {
        /**
         * Receives the video's shop id, or "0" when it has none, on every detail response; this
         * fragment always passes an empty audioTitle.
         */
        public void SendMessageValue(String shopId, String audioTitle);

        /**
         * Called only for videos opened from the related list, with the video name, video URL and
         * id as text.
         */
        public void UpdateTitle(String videoTitle, String videoUrl, String videoId);
    }
}
