/*
 * Fixed table of six beauty presets keyed 0 to 5, each built by params into a BeautyParams that
 * holds the seven effect strengths in a fixed argument order.
 */
package com.elrenix.elrenix.home.live.utils;

import android.annotation.SuppressLint;

import com.elrenix.elrenix.home.live.bean.BeautyParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜档位：档位 0 为不美颜，档位越高磨皮、美白、红润越强；推流默认用档位 3。
 */
public class BeautyConstants {

    /**
     * LiveBeautyDefaultSettingView makes one button per entry from the map size and uses the
     * button index as key, so keys must stay contiguous from 0. The first three values stay within
     * 0-9 and the rest within 0-100, matching Beauty2's slider maxima.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, BeautyParams> BEAUTY_MAP = new HashMap<>();

    static {
        // 档位：            磨皮 美白 红润 腮红 瘦脸 下巴 大眼
        BEAUTY_MAP.put(0, params(0, 0, 0, 0, 0, 0, 0));
        BEAUTY_MAP.put(1, params(2, 2, 1, 10, 20, 30, 20));
        BEAUTY_MAP.put(2, params(4, 3, 2, 15, 30, 40, 25));
        BEAUTY_MAP.put(3, params(5, 5, 3, 15, 40, 50, 30));
        BEAUTY_MAP.put(4, params(7, 6, 4, 20, 50, 60, 40));
        BEAUTY_MAP.put(5, params(9, 8, 5, 25, 60, 70, 50));
    }

    /**
     * Argument order is buffing, white, ruddy, cheek pink, slim face, shorten face, big eye;
     * swapping two arguments silently swaps the effects.
     */
    private static BeautyParams params(int buffing, int white, int ruddy, int cheekPink, int slimFace, int shortenFace, int bigEye) {
        BeautyParams params = new BeautyParams();
        params.beautyBuffing = buffing;
        params.beautyWhite = white;
        params.beautyRuddy = ruddy;
        params.beautyCheekPink = cheekPink;
        params.beautySlimFace = slimFace;
        params.beautyShortenFace = shortenFace;
        params.beautyBigEye = bigEye;
        return params;
    }
}
