/*
 * Slides a view up into place from one own-height below, or down out of place by one own-height,
 * over 300 ms with TranslateAnimation.
 */
package com.elrenix.elrenix.home.live.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 面板从底部滑入、滑出的动画
 */
public class AnimUitls {

    private static final long DURATION = 300;

    /**
     * 从自身高度的位置向上滑到原位
     */
    public static void startAppearAnimY(View view) {
        if (view == null) {
            return;
        }
        // RELATIVE_TO_SELF 1f on the from-Y is an offset of one view height, e.g. a 400 px panel
        // starts 400 px lower and moves to 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * 从原位向下滑出自身高度
     */
    public static void startDisappearAnimY(View view) {
        if (view == null) {
            return;
        }
        // No fillAfter is set, so the view is drawn back in place once the animation ends; the
        // caller has to hide it to keep it off screen.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
