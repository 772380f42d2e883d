/*
 * Binds product course rows, each with a category, a remark, a tag row built from comma-separated
 * course names and an inline video player. Every bind builds a new tag adapter, loads a cover
 * frame into a new ImageView with Glide and configures the row's player through a
 * GSYVideoOptionBuilder. The player callbacks turn muting off when fullscreen starts and back on
 * when it ends. Taps on the player and on tv_sy go to the item-child click listener, which the
 * owner sets on this adapter.
 */
package com.ant.start.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.Json3ProductDetailsBean;
import com.ant.start.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDescription2Adapter extends BaseQuickAdapter<Json3ProductDetailsBean.ProduceListBean, BaseViewHolder> {

    private List<String> keywords = new ArrayList<>();
    private TagFlowLayout search_recommend;
    private TagAdapter tagAdapter1;
    public static final String TAG = "ProductDescription2Adapter";
    private String fullKey = "null";

    public ProductDescription2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Json3ProductDetailsBean.ProduceListBean item) {
        // These ids are registered so their clicks reach the adapter's item-child click listener
        // with the row position, instead of being handled here.
        helper.addOnClickListener(R.id.video_item_player);
        helper.addOnClickListener(R.id.tv_sy);
        helper.setText(R.id.tv_name, item.getCategory());
        helper.setText(R.id.tv_js, item.getRemark());
        try {
            // Splits "a,b" into ["a","b"]; trailing empty pieces are dropped. If the split throws,
            // keywords is set to an empty list, so no tags from the previous bind are shown.
            keywords = Arrays.asList(item.getCourseName().split(","));
        } catch (Exception e) {
            keywords = new ArrayList<>();
            LogUtils.e("错误错误！ProductDescription2Adapter 44 因为截取异常引起");
        }
        search_recommend = helper.getView(R.id.search_recommend);
        // A new TagAdapter is built on each bind because every row has its own tags. The flow
        // layout inflates one tag_tv TextView per keyword.
        tagAdapter1 = new TagAdapter<String>(keywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with a null parent drops the layout's own layout_* attributes, and the
                // FlowLayout supplies its own.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv,
                        null);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }
        };
        search_recommend.setAdapter(tagAdapter1);
        //封面取视频第1秒的帧
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame() takes microseconds, so 1000000 is one second into the video. The null error and
        // placeholder leave the cover empty until the frame arrives or fails to load.
        Glide.with(mContext.getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(null)
                                .placeholder(null))
                .load(item.getImgUrl())
                .into(imageView);

        gsyVideoPlayer = helper.getView(R.id.video_item_player);
        // The callbacks below capture this final copy because each later bind overwrites the
        // gsyVideoPlayer field.
        final StandardGSYVideoPlayer itemPlayer = gsyVideoPlayer;
        int position = helper.getPosition();
        LogUtils.e("position" + position);

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch gestures are off in the row. The play tag and the row position together let the
        // shared GSYVideoManager tell which row owns the current playback. Fullscreen
        // auto-rotates, is locked to landscape and offers a lock button.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(item.getVideoUrl())
                .setVideoTitle(item.getCourseName())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // When fullscreen ends, muting is turned back on in the shared manager, so
                        // playback continues silently in the row.
                        GSYVideoManager.instance().setNeedMute(true);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //objects[0]是title

                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                        // While fullscreen, getCurrentPlayer returns the fullscreen player, so the
                        // title goes on the view being shown. The cast throws if objects[0] is not
                        // a String.
                        itemPlayer.getCurrentPlayer().getTitleTextView()
                                .setText((String) objects[0]);
                    }
                })
                .build(gsyVideoPlayer);
        //设置全屏按键功能
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The title and back button are hidden in the row. The title is only filled in when
        // fullscreen starts.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(itemPlayer);
            }
        });

    }

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private StandardGSYVideoPlayer gsyVideoPlayer;
    private ImageView imageView;

    /**
     * Opens this player fullscreen in the adapter's context. The two true flags are the library's
     * action-bar and status-bar options.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }


}
