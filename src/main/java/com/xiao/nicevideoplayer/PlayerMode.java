package com.xiao.nicevideoplayer;

/**
 * Player's mode, normal, full screnn or tiny window.
 * 播放器的模式,普通模式，全屏模式，或者小窗口模式
 */
public class PlayerMode {
    /**
     * These are distinct values compared by equality, as in the full-screen check in
     * onPlayModeChanged.
     */
    public static final int MODE_NORMAL        = 10;
    public static final int MODE_FULL_SCREEN   = 11;
    public static final int MODE_TINY_WINDOW   = 12;
}
