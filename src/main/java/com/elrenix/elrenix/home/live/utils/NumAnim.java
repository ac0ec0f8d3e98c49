/*
 * Plays a pop effect that scales a view from double size back to normal. It keeps the last
 * animator so that a new start replaces the one still running.
 */
package com.elrenix.elrenix.home.live.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {
    private Animator lastAnimator = null;

    public void start(View animationTarget) {
        // Ending the previous animation jumps its view to the final scale of 1 before the new one
        // starts, so rapid repeats never leave a view enlarged.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }

        // 缩放动画
        Animator scaleUpAnimator = ObjectAnimator.ofFloat(animationTarget, "scaleX", 2.0f, 1.0f);
        Animator scaleUpAnimatorY = ObjectAnimator.ofFloat(animationTarget, "scaleY", 2.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleUpAnimator, scaleUpAnimatorY);
        animatorSet.start();
    }

}
