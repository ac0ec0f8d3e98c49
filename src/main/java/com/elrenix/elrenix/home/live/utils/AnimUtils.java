/*
 * Inflates the gift entry and exit animations from resources, giving a new object on each call.
 */
package com.elrenix.elrenix.home.live.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.elrenix.elrenix.R;

public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    /**
     * The cast requires gift_out to have a set as its root, otherwise it throws
     * ClassCastException.
     */
    public static AnimationSet getOutAnimation(Context context) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
