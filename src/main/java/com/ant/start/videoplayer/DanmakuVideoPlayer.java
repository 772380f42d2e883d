/*
 * Adds a centered text overlay and a top-right row of three text buttons to the GSY standard
 * player. setDanmaKuStream parses the stream into two parallel lists of millisecond times and
 * texts, and addDanmaku appends to the same lists. A Runnable is posted when the view attaches and
 * removed when it detaches. Every 500 ms it reads the playback position and shows each entry whose
 * time falls between the previous reading and this one. The overlay therefore holds only the most
 * recently matched text.
 */
package com.ant.start.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 带弹幕的播放器。弹幕流是 JSON 数组，每条 {"c":"出现秒数,颜色,模式,字号,...","m":"内容"}；
 * 播放到某条的秒数时在弹幕层显示它。另有 AB、倍速、删除三个按钮（页面决定显示与点击）。
 */
public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Polling interval, so an entry can appear up to 500 ms after its time.
     */
    private static final long TICK_MS = 500;

    private final DanmakuView danmakuView;
    private final TextView tv_ab;
    private final TextView tv_bs;
    private final TextView tv_delete;
    /**
     * Parallel lists: index i in danmakuTimes, in ms, pairs with index i in danmakuTexts. Every
     * add must go to both lists.
     */
    private final List<Long> danmakuTimes = new ArrayList<>();
    private final List<String> danmakuTexts = new ArrayList<>();
    /**
     * Position at the previous tick. After a backward seek the window is empty for one tick; then
     * lastTick follows the new position, so earlier entries can show again.
     */
    private long lastTick;
    private Activity activity;
    private String shopId = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = getCurrentPositionWhenPlaying();
            for (int i = 0; i < danmakuTimes.size(); i++) {
                // The window is (lastTick, now]. With lastTick 1000 and now 1500, an entry at 1500
                // shows and one at 1000 does not. An entry at exactly 0 ms falls outside the first
                // window (0, now]. When several entries match, each setText overwrites the last,
                // so the last one in list order stays visible.
                if (danmakuTimes.get(i) > lastTick && danmakuTimes.get(i) <= now) {
                    danmakuView.setText(danmakuTexts.get(i));
                }
            }
            lastTick = now;
            // The Runnable reschedules itself on the view's handler; only removeCallbacks in
            // onDetachedFromWindow ends the loop.
            postDelayed(this, TICK_MS);
        }
    };

    public DanmakuVideoPlayer(Context context) {
        this(context, null);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        danmakuView = new DanmakuView(context);
        // Added after the parent's layout has been built, so it draws on top of the player,
        // vertically centered.
        addView(danmakuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        LinearLayout buttons = new LinearLayout(context);
        tv_ab = addButton(buttons, "AB");
        tv_bs = addButton(buttons, "倍速");
        tv_delete = addButton(buttons, "删除");
        // Hidden by default; a page that wants delete makes it visible through getDelte().
        tv_delete.setVisibility(GONE);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView tv = new TextView(getContext());
        // 8 dp converted to pixels: density 3.0 gives 24 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super runs, so no tick fires on a detached view.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public TextView getAB() {
        return tv_ab;
    }

    public TextView getBS() {
        return tv_bs;
    }

    public TextView getDelte() {
        return tv_delete;
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * 记下门店 id；标题非空时换上新标题。
     */
    public void updateShopId(String shopId, String title) {
        this.shopId = shopId;
        // A null or empty title keeps the current title.
        if (!TextUtils.isEmpty(title)) {
            getTitleTextView().setText(title);
        }
    }

    /**
     * 换成新的弹幕流（见类注释的格式）。
     */
    public void setDanmaKuStream(String json) {
        // The lists are not cleared again in the catch, so a failure partway through keeps the
        // entries parsed before it.
        danmakuTimes.clear();
        danmakuTexts.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Only the first comma-separated field of "c" is used, read as seconds, and a
                // missing "c" counts as 0. For example, "12.5,16777215,1,25" becomes 12500 ms.
                String time = item.optString("c", "0").split(",")[0];
                danmakuTimes.add((long) (Double.parseDouble(time) * 1000));
                danmakuTexts.add(item.optString("m"));
            }
        } catch (Exception e) {
            // Malformed JSON or a non-numeric time ends parsing and blanks the overlay.
            danmakuView.setText("");
        }
    }

    /**
     * 自己刚发的弹幕：立即显示，并记在当前播放时刻。
     */
    public void addDanmaku(String text) {
        // Recorded at the current position. That is usually after lastTick, so the next tick can
        // match this entry again and set the same text.
        danmakuTimes.add(danmakuView.getCurrentTime());
        danmakuTexts.add(text);
        danmakuView.setText(text);
    }

    /**
     * 弹幕层，时钟就是播放进度（毫秒）。
     */
    public class DanmakuView extends TextView {

        public DanmakuView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setShadowLayer(2, 1, 1, Color.BLACK);
            setGravity(Gravity.CENTER);
        }

        /**
         * Reads the outer player's playback position in milliseconds.
         */
        public long getCurrentTime() {
            return getCurrentPositionWhenPlaying();
        }
    }
}
