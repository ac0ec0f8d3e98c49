/*
 * Moves a video player view between its inline container and the activity's content root to enter
 * and leave full screen, setting the requested orientation on the way. Each method detaches the
 * view from both possible parents, then adds it to the target with MATCH_PARENT width and height.
 * All three only log and return when the player view is null.
 */
package com.elrenix.elrenix.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quatevo.leen_frame.util.L;

public class SuperPlayerFullScreenUtil {

    /**
     * 进入全屏
     */
    public static void enterFullScreen(Activity mActivity, View mSuperPlayerView, ViewGroup linVideo) {
        ViewGroup decorView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (mSuperPlayerView == null) {
            L.e("now is not player");
            return;
        }

        // Portrait is requested here too; only enterFullScreenChangeLANDSCAPE asks for landscape.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mSuperPlayerView != null) {
            // A view may have only one parent, so it is removed from both candidates; removing it
            // from a group that does not hold it has no effect.
            decorView.removeView(mSuperPlayerView);
            linVideo.removeView(mSuperPlayerView);
        }
        // 添加视频view到最顶层
        decorView.addView(mSuperPlayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 进入全屏(横屏)
     */
    public static void enterFullScreenChangeLANDSCAPE(Activity mActivity, View mSuperPlayerView, ViewGroup linVideo) {
        ViewGroup decorView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (mSuperPlayerView == null) {
            L.e("now is not player");
            return;
        }

        // Landscape is requested, then the view moves to the content root just as in
        // enterFullScreen.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (mSuperPlayerView != null) {
            decorView.removeView(mSuperPlayerView);
            linVideo.removeView(mSuperPlayerView);
        }
        // 添加视频view到最顶层
        decorView.addView(mSuperPlayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 退出全屏
     */
    public static void exitFullScreen(Activity mActivity, View mSuperPlayerView, ViewGroup linVideo) {
        ViewGroup decorView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (mSuperPlayerView == null) {
            L.e("now is not player");
            return;
        }

        // Back to portrait before the view returns to linVideo, the container the caller passes
        // in.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mSuperPlayerView != null) {
            decorView.removeView(mSuperPlayerView);
            linVideo.removeView(mSuperPlayerView);
        }
        // 添加到原始的位置
        linVideo.addView(mSuperPlayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
