/*
 * Adapts the platform MediaPlayer to the GSY player-manager contract. initVideoPlayer builds a
 * player, forwards its prepared, completion and error callbacks to the listener field of the base
 * class, and starts asynchronous preparation. The other overrides act on that player only while it
 * exists. release nulls the field, after which start, pause and mute do nothing and the position
 * reads 0.
 */
package com.ant.start.videoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import java.util.Map;

/**
 * 应用的播放内核（ZwyApplication 交给 PlayerFactory）：用系统 MediaPlayer 播放视频地址。
 */
public class AntStartIjkPlayerManger extends BasePlayerManager {

    private MediaPlayer mediaPlayer;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers) throws Exception {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(what, extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        // Preparation finishes in the background; start() is only a valid call once the prepared
        // callback has arrived.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Checking isPlaying skips the call while the player is still preparing or only prepared,
        // where pause is not a valid MediaPlayer transition.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field is what turns every other method into a no-op after release.
            mediaPlayer = null;
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            // MediaPlayer volume is a 0 to 1 scale for each channel; both channels get the same
            // value.
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public long getCurrentPosition() {
        // MediaPlayer reports whole milliseconds as an int, widened here to long; with no player
        // the position is 0.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }
}
