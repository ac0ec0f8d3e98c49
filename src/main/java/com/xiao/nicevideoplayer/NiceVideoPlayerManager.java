/*
 * A process-wide singleton that holds the one player allowed at a time, releasing the held player
 * when another is registered. It also lets the back key leave that player's full screen.
 */
package com.xiao.nicevideoplayer;

/**
 * 同一时间只有一个播放器在播：新的播放器开始播放时先释放上一个。
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // Registering the same player again keeps it, while a different one first releases the
        // held player.
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /**
     * 释放当前的播放器
     */
    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * 返回键：当前播放器全屏时退出全屏并返回 true，否则返回 false 交给页面处理
     */
    public boolean onBackPressd() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            // Only reached in full screen; the result of exitFullScreen is passed on as the back
            // key's answer.
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }
}
