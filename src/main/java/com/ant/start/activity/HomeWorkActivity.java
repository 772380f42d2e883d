/*
 * Shows one homework lesson for review. On creation it reads the lesson id from the launching
 * intent, posts an encrypted request for that lesson's details, and fills the text fields, the
 * review box and an inline video player from the reply. The player is configured only inside the
 * success callback, so it plays nothing until a reply with a non-empty video URL arrives. Tapping
 * the review button posts the lesson id, the stored user id and the typed text, and closes the
 * screen once the server accepts it. The shared GSY player follows the activity's pause, resume
 * and back events.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.JsonViewTaskBean;
import com.ant.start.bean.PostTaskReviewBean;
import com.ant.start.bean.PostViewTaskBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.videoplayer.DanmakuVideoPlayer;
import com.ant.start.videoplayer.SampleCoverVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 作业详情
 */
public class HomeWorkActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_name,tv_kqmcsss,tv_name_xq,tv_movie_type_xq,tv_movie_title_xq,tv_room_name_xq,tv_classs_number_xq;
    private DanmakuVideoPlayer danmakuVideoPlayer;
    private SampleCoverVideo gsyVideoPlayer;
    private OrientationUtils orientationUtils;
    private ImageView imageView;
    private boolean isPlay;
    private boolean isPause;
    private EditText  et_content;
    private Bundle bundle;
    private TextView tv_date;
    private JsonViewTaskBean jsonViewTaskBean;
    private JsonViewTaskBean.VideoLessonBean videoLesson;
    /**
     * Stays "" when the intent has no extras; with extras but no "lessonId" key, Bundle.getString
     * leaves it null.
     */
    private String  lessonId="";

    private PostViewTaskBean postViewTaskBean;

    private PostTaskReviewBean postTaskReviewBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeword);
        initView();
        initDate();

    }
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume the shared GSY player together with the activity, so video does not
        // keep playing while the screen is hidden.
        GSYVideoManager.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }
    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_dianping).setOnClickListener(this);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("作业详情");
        tv_kqmcsss=findViewById(R.id.tv_kqmcsss);
        tv_name_xq=findViewById(R.id.tv_name_xq);
        tv_movie_type_xq=findViewById(R.id.tv_movie_type_xq);
        tv_movie_title_xq=findViewById(R.id.tv_movie_title_xq);
        tv_room_name_xq=findViewById(R.id.tv_room_name_xq);
        tv_classs_number_xq=findViewById(R.id.tv_classs_number_xq);
        et_content=findViewById(R.id.et_content);
        tv_date=findViewById(R.id.tv_date);
        // Request bean: lesson id plus the user id kept in shared preferences, which is empty when
        // none is stored.
        bundle = getIntent().getExtras();//得到从上级页面传过来的bundle
        if (bundle!=null){
            lessonId = bundle.getString("lessonId");
        }
        postViewTaskBean=new PostViewTaskBean();
        postViewTaskBean.setLessonId(lessonId);
        postViewTaskBean.setUserId(ShareUtils.getString(this,"userId",""));
        // The detail request is sent before gsyVideoPlayer and imageView are assigned below, and
        // its success callback uses both, so it relies on the reply arriving after initView has
        // returned.
        getViewTask(postViewTaskBean);
        gsyVideoPlayer = findViewById(R.id.video_item_player);
        // Cover view built in code; it becomes the player's thumbnail once the details arrive.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏title
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//隐藏返回键
        // The player's own full-screen button is rerouted, so a tap opens a full-screen window at
        // once through resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });
    }
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        //第一个true是否需要隐藏ActionBar，第二个true是否需要隐藏StatusBar
        videoPlayer.startWindowFullscreen(this, true, true);
    }
    @Override
    protected void initDate() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_dianping:
                // A new bean on each tap, holding the lesson id, the stored user id and the
                // current review text, which may be empty.
                postTaskReviewBean=new PostTaskReviewBean();
                postTaskReviewBean.setLessonId(lessonId);
                postTaskReviewBean.setUserId(ShareUtils.getString(this,"userId",""));
                postTaskReviewBean.setContent(et_content.getText().toString());
                getTaskReview(postTaskReviewBean);
                break;
        }
    }

    public void getViewTask(PostViewTaskBean postViewTaskBean) {
        // The bean is turned into JSON by baseGson, encrypted with the public key through RSAUtil,
        // and passed through getStartMapUtils.getStart to form the request argument; onSuccess
        // receives the reply as a JSON string.
        HttpSubscribe.getViewTask(getStartMapUtils.getStart(this,RSAUtil.encryptByPublic(baseGson.toJson(postViewTaskBean))),new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonViewTaskBean=baseGson.fromJson(result,JsonViewTaskBean.class);
                videoLesson = jsonViewTaskBean.getVideoLesson();
                tv_name_xq.setText(videoLesson.getNickName());
                tv_kqmcsss.setText(""+videoLesson.getPeriodName());
                tv_movie_type_xq.setText(videoLesson.getCategoryName());
                tv_movie_title_xq.setText(videoLesson.getName());
                tv_room_name_xq.setText(videoLesson.getClassName());
                tv_classs_number_xq.setText(videoLesson.getScheduleName());
                tv_date.setText(videoLesson.getDate());
                // An existing review from the server is put into the edit box so it can be
                // changed; a null or empty one leaves the box as it is.
                if (videoLesson.getContent()==null||videoLesson.getContent().equals("")){
                    
                }else {
                    et_content.setText(videoLesson.getContent());
                }
                // Only a non-empty video URL sets up the cover and the player; an empty one shows
                // a toast and leaves the player unconfigured.
                if (!videoLesson.getVideoUrl().equals("")){
                    //增加封面
                    Glide.with(getApplicationContext())
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            //这个参数是确定从哪个时间从视频中去取帧
                                            .frame(1000000)
                                            .centerCrop()
                                            .error(null)
                                            .placeholder(null))
                            .load(videoLesson.getImgUrl())
                            .into(imageView);

                    // Extra request headers, passed to the player through setMapHeadData.
                    Map<String, String> header = new HashMap<>();
                    header.put("ee", "33");
                    // Touch gestures are off for the inline player and the video streams without
                    // caching. Full screen is locked to landscape, with rotation following the
                    // device. build applies every option to gsyVideoPlayer.
                    new GSYVideoOptionBuilder()
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(videoLesson.getVideoUrl())
                            .setVideoTitle("")
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag("SearchHomeWorkActivity")
                            .setMapHeadData(header)
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    // Uses the first extra callback argument, cast to String, as
                                    // the title text of the full-screen player.
                                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                }
                            }).build(gsyVideoPlayer);
                }else {
                    Toast.makeText(HomeWorkActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void onFault(String errorMsg) {
                // Shows the error text; the fields keep whatever they held before.
                Toast.makeText(HomeWorkActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        },this));
    }


    public void getTaskReview(PostTaskReviewBean postTaskReviewBean) {
        HttpSubscribe.getTaskReview(getStartMapUtils.getStart(this,RSAUtil.encryptByPublic(baseGson.toJson(postTaskReviewBean))),new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // On success the screen closes and returns to its caller; on failure it stays open
                // and the typed text is kept.
                Toast.makeText(HomeWorkActivity.this, "点评成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(HomeWorkActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();

            }
        },this));
    }
}
