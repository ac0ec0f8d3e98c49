/*
 * Plays audio through one shared static MediaPlayer, created on first use and reset for each new
 * source. One playSound plays a URL with the caller's completion listener. The other also runs a
 * frame animation and acts as a toggle, pausing when it is called again during playback. pause and
 * resume track a paused flag, and release frees the player so that the next play creates a new
 * one.
 */
package com.elrenix.elrenix.wanneng;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 语音管理类
 */

public class MediaManager {
    /**
     * Shared by all callers, so only one sound plays at a time; release sets it back to null.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Set only by pause and cleared only by resume, so resume restarts playback only after a
     * pause.
     */
    private static boolean isPause;

    /**
     * 播放音频
     */
    public static void playSound(String url, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting on error returns the player to idle so the next call can set a new
                    // source; returning false lets MediaPlayer then call the completion listener.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            //设置播放完成监听
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            //设置音频文件到MediaPlayer对象中
            mMediaPlayer.setDataSource(url);
            // prepare is synchronous and blocks the caller while the source loads; only
            // IOException is caught here.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载录音动画播放
     */
    public static void playSound(final AnimationDrawable mAnimationDrawable, String url, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            //设置一个错误监听器
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // This check runs only when a player already exists, so a first call tries to play
            // even with an empty url.
            if (isPlaying()||TextUtils.isEmpty(url)) {
                mAnimationDrawable.stop();
                mAnimationDrawable.selectDrawable(0);
                MediaManager.pause();
                return;
            } else {
                //重置音频
                mMediaPlayer.reset();
            }
        }
        try {
            //播放动画
            mAnimationDrawable.start();
            //设置播放完成监听
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Wraps the caller's listener so the animation is stopped on its first frame
                // before the caller is notified.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAnimationDrawable.stop();
                    mAnimationDrawable.selectDrawable(0);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            //设置音频文件到MediaPlayer对象中
            mMediaPlayer.setDataSource(url);
            //让MediaPlayer对象准备
            mMediaPlayer.prepare();
            //开始播放
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            //暂停播放
            mMediaPlayer.pause();
            //记录暂停状态
            isPause = true;
        }
    }

    /**
     * 继续播放
     */
    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            //开始播放
            mMediaPlayer.start();
            //修改播放状态
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (mMediaPlayer != null) {
            //释放播放器
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 是否正在播放
     */
    public static boolean isPlaying() {
        if (mMediaPlayer != null) {
            // A player that exists but is paused or idle also reports false.
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

}
