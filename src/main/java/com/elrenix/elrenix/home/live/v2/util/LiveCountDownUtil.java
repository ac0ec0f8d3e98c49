/*
 * Runs a single app-wide countdown held entirely in static fields. startCountDownThread cancels
 * any earlier timer and starts one that fires about once a second for maxCountDownTime seconds.
 * Each tick adds one to a shared counter and passes it to the listener. When the timer ends, the
 * listener's onFinish runs and setIsCountDownFinish resets the flag and the counter. Callers read
 * progress through isIsCountDowning and getCurrentCountDownTime.
 */
package com.elrenix.elrenix.home.live.v2.util;

import android.os.CountDownTimer;

import com.quatevo.leen_frame.util.L;

/**
 * Description：用于直播间界面等待倒计时
 */
public class LiveCountDownUtil {

    private static boolean isCountDowning = false;
    private static CountDownTimer connCountDownTimer;
    private static int currentCountDownTime = 0;
    private static int maxCountDownTime = 25;

    public static void startCountDownThread(final OnTickListener onTickListener) {
        L.e("startCountDownThread");
        isCountDowning = true;
        // Only one timer exists at a time, but the counter is not reset here, so a restart without
        // setIsCountDownFinish continues from the old count.
        cancle();
        // Total length is maxCountDownTime seconds, for example 25 × 1000 = 25000 ms with ticks
        // every 1000 ms.
        connCountDownTimer = new CountDownTimer(maxCountDownTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                L.e("connCountDownTimer_onTick");
                currentCountDownTime++;
                if (onTickListener != null) {
                    onTickListener.onTick(currentCountDownTime);
                }
            }

            @Override
            public void onFinish() {
                L.e("startCountDownThread_onFinish");
                if (onTickListener != null) {
                    onTickListener.onFinish();
                }
                setIsCountDownFinish();
            }
        };
        connCountDownTimer.start();
    }

    /**
     * Only timers started afterwards use the new length.
     */
    public static void setMaxCountDownTime(int max) {
        maxCountDownTime = max;
    }

    /**
     * Clears the flag and counter and cancels the timer; releaseTimer does the same.
     */
    public static void setIsCountDownFinish() {
        L.e("setIsCountDownFinish");
        isCountDowning = false;
        currentCountDownTime = 0;
        cancle();
    }

    private static void cancle() {
        if (connCountDownTimer != null) {
            connCountDownTimer.cancel();
            connCountDownTimer = null;
        }
    }

    public static boolean isIsCountDowning() {
        return isCountDowning;
    }

    public static int getCurrentCountDownTime() {
        return currentCountDownTime;
    }

    public static int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public static void releaseTimer() {
        setIsCountDownFinish();
    }

    public interface OnTickListener {
        void onTick(int current);
        void onFinish();
    }
}
