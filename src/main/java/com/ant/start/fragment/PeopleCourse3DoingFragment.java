/*
 * Shows one class schedule's video card (date, time range, room, booking count, teacher, cover and
 * comment/like/favorite counts) and lets the user like, favorite, book or unbook the class, apply
 * for a trial lesson, or open the video player. After the views are bound, findView reads the ids
 * from the arguments and calls getinClass, whose reply fills scheduleVideo; setDate sends the same
 * request again for new ids. Click handlers build request beans from userId, storeId, scheduleId
 * and scheduleVideo. The like, favorite and booking success handlers change scheduleVideo in place
 * and redraw only the affected views instead of reloading. Every request serializes its bean with
 * baseGson, passes it through RSAUtil.encryptByPublic and getStartMapUtils.getStart, and shows the
 * error text in a toast on failure.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.bean.JsonInClassBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.PostTryApplyBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PeopleCourse3DoingFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Shared instance handed out by newInstance; onDestroy clears it so the next newInstance call
     * builds a fresh fragment.
     */
    private static PeopleCourse3DoingFragment peopleCourse3DoingFragment;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    private PostTryApplyBean postTryApplyBean;
    private JsonInClassBean jsonInClassBean;
    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_class_name;
    private TextView tv_yuyue;
    private TextView tv_teacher_name;
    private SimpleDraweeView sd_teacher_photo;
    private TextView tv_pinglun_number;
    private TextView tv_like_number;
    private TextView tv_sc_number;
    private TextView tv_sk;

    private SimpleDraweeView sd_backgound;

    private ImageView iv_like;
    private ImageView iv_sc;

    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;

    /**
     * Starts empty rather than null so findView can compare it with equals and fall back to the
     * stored user id.
     */
    private String userId = "";
    private String storeId;
    private String scheduleId;


    /**
     * Until that instance is destroyed, every call returns the same static instance and replaces
     * its arguments, so the newest ids win for every holder of the fragment.
     */
    public static PeopleCourse3DoingFragment newInstance(String userId, String storeId, String scheduleId) {
        if (peopleCourse3DoingFragment == null) {
            peopleCourse3DoingFragment = new PeopleCourse3DoingFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        peopleCourse3DoingFragment.setArguments(bundle);
        return peopleCourse3DoingFragment;
    }

    private Bundle bundle;

    /**
     * Stores the ids and, once attached, reloads the card with them. Unlike findView, an empty
     * userId is sent as it is, without the stored fallback.
     */
    public void setDate(String userId, String storeId, String scheduleId) {
        this.userId = userId;
        this.storeId = storeId;
        this.scheduleId = scheduleId;
        // Before the fragment has a context, only the fields change and no request is sent.
        if (getContext() == null) {
            return;
        }
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        // Always asks for page 1 with a limit of 2.
        postPeopleCoudseDetails2BaseBean.setPage(page + "");
        postPeopleCoudseDetails2BaseBean.setLimit("2");
        postPeopleCoudseDetails2BaseBean.setScheduleId(this.scheduleId + "");
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(this.userId);

        getinClass(postPeopleCoudseDetails2BaseBean);
    }

    private View allView;

    @Override
    public View initView() {
        // Inflated with no parent; findView reads every view from allView, so this must run before
        // initData.
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_doing, null);
        return allView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this instance, so destroying some other
        // instance keeps the shared one.
        if (peopleCourse3DoingFragment == this) {
            peopleCourse3DoingFragment = null;
        }
    }

    /**
     * Binds the views, then immediately loads the card through findView.
     */
    @Override
    public void initData() {
        super.initData();
        findView();
    }


    private TextView tv_yysq;//申请预约

    private RelativeLayout rl_all;

    private void findView() {
        rl_all = allView.findViewById(R.id.rl_all);
        tv_yysq = allView.findViewById(R.id.tv_yysq);
        tv_yysq.setOnClickListener(this);
        sd_backgound = allView.findViewById(R.id.sd_backgound);
        sd_teacher_photo = allView.findViewById(R.id.sd_teacher_photo);

        tv_name = allView.findViewById(R.id.tv_name);
        tv_date = allView.findViewById(R.id.tv_date);
        tv_class_name = allView.findViewById(R.id.tv_class_name);
        tv_yuyue = allView.findViewById(R.id.tv_yuyue);
        tv_teacher_name = allView.findViewById(R.id.tv_teacher_name);
        tv_sk = allView.findViewById(R.id.tv_sk);
        tv_sk.setOnClickListener(this);
        tv_pinglun_number = allView.findViewById(R.id.tv_pinglun_number);
        tv_like_number = allView.findViewById(R.id.tv_like_number);
        tv_sc_number = allView.findViewById(R.id.tv_sc_number);
        allView.findViewById(R.id.iv_pinglun).setOnClickListener(this);
        allView.findViewById(R.id.sd_backgound).setOnClickListener(this);
        iv_like = allView.findViewById(R.id.iv_like);
        iv_like.setOnClickListener(this);
        iv_sc = allView.findViewById(R.id.iv_sc);
        iv_sc.setOnClickListener(this);
        // Argument values replace whatever setDate stored earlier; missing keys become empty
        // strings.
        bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }

        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage(page + "");
        postPeopleCoudseDetails2BaseBean.setLimit("2");
        postPeopleCoudseDetails2BaseBean.setScheduleId(scheduleId + "");
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        // An empty id from the arguments falls back to the userId kept by ShareUtils, which is
        // itself empty when nothing was saved.
        if (userId.equals("")) {
            userId = ShareUtils.getString(getContext(), "userId", "");
        }
        postPeopleCoudseDetails2BaseBean.setUserId(userId);

        getinClass(postPeopleCoudseDetails2BaseBean);
    }

    private int page = 1;

    /**
     * One bean is reused for every like and favorite request; each click branch sets all four
     * fields before sending it, so no value leaks between requests.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    /**
     * type says how to update the local copy after success: "1" adds a like, "2" adds a favorite,
     * "3" removes a like, "4" removes a favorite. The counts are not fetched again from the
     * server.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, String type) {

        HttpSubscribe.getFollowVideo(getStartMapUtils
                .getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Any other type leaves scheduleVideo unchanged but still redraws the counts and
                // icons.
                if (type.equals("1")) {
                    scheduleVideo.setLikeCount(scheduleVideo.getLikeCount() + 1);
                    scheduleVideo.setIsLike(true);
                } else if (type.equals("2")) {
                    scheduleVideo.setFavoriteCount(scheduleVideo.getFavoriteCount() + 1);
                    scheduleVideo.setIsFavorite(true);
                } else if (type.equals("3")) {
                    scheduleVideo.setLikeCount(scheduleVideo.getLikeCount() - 1);
                    scheduleVideo.setIsLike(false);
                } else if (type.equals("4")) {
                    scheduleVideo.setFavoriteCount(scheduleVideo.getFavoriteCount() - 1);
                    scheduleVideo.setIsFavorite(false);
                }
                // Counts of 10000 or more are shown in units of ten thousand with a "W" suffix,
                // from a double division: 12500 gives "1.25W", 10000 gives "1.0W", and 9999 stays
                // "9999".
                tv_pinglun_number.setText(scheduleVideo.getCommentCount() >= 10000 ? Double.valueOf(scheduleVideo.getCommentCount()) / 10000 + "W" : scheduleVideo.getCommentCount() + "");
                tv_like_number.setText(scheduleVideo.getLikeCount() >= 10000 ? Double.valueOf(scheduleVideo.getLikeCount()) / 10000 + "W" : scheduleVideo.getLikeCount() + "");
                tv_sc_number.setText(scheduleVideo.getFavoriteCount() >= 10000 ? Double.valueOf(scheduleVideo.getFavoriteCount()) / 10000 + "W" : scheduleVideo.getFavoriteCount() + "");
                // The icons follow the flags rather than the click, so they match the state just
                // stored.
                if (scheduleVideo.isIsLike()) {
                    iv_like.setBackgroundResource(R.mipmap.hotvideo3like);

                } else {
                    iv_like.setBackgroundResource(R.mipmap.hotvideo3nolike);

                }
                if (scheduleVideo.isIsFavorite()) {
                    iv_sc.setBackgroundResource(R.mipmap.hotvideo3shouchang);

                } else {
                    iv_sc.setBackgroundResource(R.mipmap.hotvideo3noshouchang);

                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();

            }
        }, getContext()));
    }

    /**
     * Null until the first getinClass success; onClick relies on that to ignore most clicks before
     * the data arrives.
     */
    private JsonInClassBean.ScheduleVideoBean scheduleVideo;

    /**
     * Loads the card for the given request and draws every field of the reply.
     */
    public void getinClass(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {


        HttpSubscribe.getinClass(getStartMapUtils
                .getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonInClassBean = baseGson.fromJson(result, JsonInClassBean.class);
                // The trial button shows only for a trial course the user has not yet applied to;
                // in every other case it is hidden.
                if (jsonInClassBean.isTryCourse()) {
                    if (!jsonInClassBean.getScheduleVideo().isApply()) {
                        tv_sk.setVisibility(View.VISIBLE);
                    } else {
                        tv_sk.setVisibility(View.GONE);
                    }

                } else {
                    tv_sk.setVisibility(View.GONE);
                }
                scheduleVideo = jsonInClassBean.getScheduleVideo();
                // A reply without a schedule id hides the whole card, but the remaining fields are
                // still filled.
                if (scheduleVideo.getScheduleId() == null) {
                    rl_all.setVisibility(View.GONE);
                }
                // The server's schedule id replaces the requested one, so later booking and trial
                // requests use it.
                scheduleId = scheduleVideo.getScheduleId();
                sd_backgound.setImageURI(scheduleVideo.getImgUrl() + "");
                sd_teacher_photo.setImageURI(scheduleVideo.getImgUrl1() + "");
                tv_name.setText(scheduleVideo.getStartDate());
                tv_date.setText(scheduleVideo.getStartTime() + "--" + scheduleVideo.getEndTime());
                tv_class_name.setText(scheduleVideo.getRoomName());
                tv_yuyue.setText(scheduleVideo.getBookingCount() + "");
                tv_teacher_name.setText(scheduleVideo.getNickName() + "");
                tv_pinglun_number.setText(scheduleVideo.getCommentCount() >= 10000 ? Double.valueOf(scheduleVideo.getCommentCount()) / 10000 + "W" : scheduleVideo.getCommentCount() + "");
                tv_like_number.setText(scheduleVideo.getLikeCount() >= 10000 ? Double.valueOf(scheduleVideo.getLikeCount()) / 10000 + "W" : scheduleVideo.getLikeCount() + "");
                tv_sc_number.setText(scheduleVideo.getFavoriteCount() >= 10000 ? Double.valueOf(scheduleVideo.getFavoriteCount()) / 10000 + "W" : scheduleVideo.getFavoriteCount() + "");
                if (scheduleVideo.isIsLike()) {
                    iv_like.setBackgroundResource(R.mipmap.hotvideo3like);

                } else {
                    iv_like.setBackgroundResource(R.mipmap.hotvideo3nolike);

                }
                if (scheduleVideo.isIsFavorite()) {
                    iv_sc.setBackgroundResource(R.mipmap.hotvideo3shouchang);

                } else {
                    iv_sc.setBackgroundResource(R.mipmap.hotvideo3noshouchang);

                }

                // The button text shows the action available next: cancel when booked, apply when
                // not.
                if (scheduleVideo.isAppointment()) {
                    tv_yysq.setText("取消预约");
                } else {
                    tv_yysq.setText("申请预约");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
                // Undoes a page step on failure but never drops below 1; with page at 1 the check
                // is 0 > 0 and it stays 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }, getContext()));
    }

    /**
     * Sends a booking or cancellation; the request type is chosen by onClick from the current
     * booking flag.
     */
    public void getCourseAppointment(PostCourseAppointmentBean postCourseAppointmentBean) {

        HttpSubscribe.getCourseAppointment(getStartMapUtils
                .getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postCourseAppointmentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Success flips the local flag and label without reloading, so they depend on the
                // flag having matched the server before the click.
                if (scheduleVideo.isAppointment()) {
                    scheduleVideo.setAppointment(false);
                    tv_yysq.setText("申请预约");
                } else {
                    scheduleVideo.setAppointment(true);
                    tv_yysq.setText("取消预约");
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();

            }
        }, getContext()));
    }

    /**
     * Sends a trial lesson application for the current schedule.
     */
    public void getTryApply(PostTryApplyBean postTryApplyBean) {

        HttpSubscribe.getTryApply(getStartMapUtils
                .getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postTryApplyBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Hiding the button after success prevents sending the same application twice from
                // this card.
                tv_sk.setVisibility(View.GONE);
                Toast.makeText(getContext(), "试课申请成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();

            }
        }, getContext()));
    }


    @Override
    public void onClick(View v) {
        // Every case except the trial button reads scheduleVideo, so those clicks are ignored
        // until getinClass has succeeded once.
        if (scheduleVideo == null && v.getId() != R.id.tv_sk) {
            return;
        }
        switch (v.getId()) {

            case R.id.iv_like:
                // followType "1" marks a like and "2" a favorite; request type "1" adds and "2"
                // removes, paired with the matching local update code for followVideo.
                if (scheduleVideo.isIsLike()) {
                    postFollowVideoBean.setFollowType("1");
                    postFollowVideoBean.setType("2");
                    postFollowVideoBean.setVideoLessonId(scheduleVideo.getLessonId() + "");
                    postFollowVideoBean.setUserId(userId);
                    followVideo(postFollowVideoBean, "3");
                } else {
                    postFollowVideoBean.setFollowType("1");
                    postFollowVideoBean.setType("1");
                    postFollowVideoBean.setVideoLessonId(scheduleVideo.getLessonId() + "");
                    postFollowVideoBean.setUserId(userId);
                    followVideo(postFollowVideoBean, "1");
                }
                break;
            case R.id.iv_pinglun:
            case R.id.sd_backgound:
                // The comment icon and the cover both open the player with the video URL and
                // lesson id; name and publisherType are sent empty.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("url", scheduleVideo.getVideoUrl())
                        .putExtra("name", "")
                        .putExtra("videoLessonId", scheduleVideo.getLessonId() + "")
                        .putExtra("publisherType", ""));

                break;
            case R.id.iv_sc:
                // Same toggle as the like case, using followType "2" and local codes "4" to remove
                // or "2" to add.
                if (scheduleVideo.isIsFavorite()) {
                    postFollowVideoBean.setFollowType("2");
                    postFollowVideoBean.setType("2");
                    postFollowVideoBean.setVideoLessonId(scheduleVideo.getLessonId() + "");
                    postFollowVideoBean.setUserId(userId);
                    followVideo(postFollowVideoBean, "4");
                } else {
                    postFollowVideoBean.setFollowType("2");
                    postFollowVideoBean.setType("1");
                    postFollowVideoBean.setVideoLessonId(scheduleVideo.getLessonId() + "");
                    postFollowVideoBean.setUserId(userId);
                    followVideo(postFollowVideoBean, "2");
                }

                break;

            case R.id.tv_sk:
                postTryApplyBean = new PostTryApplyBean();
                // The organization id comes from ShareUtils and is empty when none was saved.
                postTryApplyBean.setOrgId(ShareUtils.getString(getContext(), "orgId", ""));
                postTryApplyBean.setStoreId(storeId);
                postTryApplyBean.setUserId(userId);
                postTryApplyBean.setScheduleId(scheduleId);
                getTryApply(postTryApplyBean);
                break;
            case R.id.tv_yysq:
                postCourseAppointmentBean = new PostCourseAppointmentBean();
                postCourseAppointmentBean.setScheduleId(scheduleId);
                postCourseAppointmentBean.setStoreId(storeId);
                postCourseAppointmentBean.setUserId(userId);
                // Type "1" cancels an existing booking and "0" requests a new one;
                // getCourseAppointment's success handler then flips the stored flag.
                if (scheduleVideo.isAppointment()) {
                    postCourseAppointmentBean.setType("1");
                    getCourseAppointment(postCourseAppointmentBean);
                } else {
                    postCourseAppointmentBean.setType("0");
                    getCourseAppointment(postCourseAppointmentBean);
                }
                break;
            default:
                break;
        }
    }
}
