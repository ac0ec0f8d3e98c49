/*
 * Runs a countdown on a TextView. Every minute the view is disabled and shows the remaining hours
 * and minutes in tickColor. At the end it is re-enabled with finishDesc in finishColor, and the
 * OnCountDownFinish callback runs. RunTimer starts the countdown and cancle stops it. The view is
 * held weakly, so each step checks that it still exists before touching it.
 */
package com.elrenix.elrenix.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;

import java.lang.ref.WeakReference;

public class CountDownTimeUtils {
    WeakReference<TextView> tvCodeWr;
    private long remainTime;
    private String finishColor;
    private String tickColor;
    private String finishDesc;
    private CountDownTimer timer;
    private  OnCountDownFinish countDownFinish;
    /**
     * Tick interval in milliseconds: one minute.
     */
    private final  int  intervals = 60 * 1000;
    public CountDownTimeUtils(TextView tv, String finishColor, String tickColor, long remainTime, String finishDesc, OnCountDownFinish countDownFinish) {
        tvCodeWr = new WeakReference<TextView>(tv);
        this.finishColor  = finishColor;
        this.tickColor  = tickColor;
        this.remainTime  = remainTime;
        this.finishDesc  = finishDesc;
        this.countDownFinish   = countDownFinish;
    }

    /**
     * Each call builds a new timer and replaces the field, so cancle reaches only the latest one.
     */
    public void  RunTimer(){
        timer = new CountDownTimer(remainTime, intervals) {
            @Override
            public void onFinish() {
                if (tvCodeWr.get() != null) {
                    tvCodeWr.get().setText(finishDesc);
                    // finishColor and tickColor must be strings that Color.parseColor accepts, or
                    // it throws IllegalArgumentException.
                    tvCodeWr.get().setTextColor(Color.parseColor(finishColor));
                    tvCodeWr.get().setClickable(true);
                    tvCodeWr.get().setEnabled(true);
                }
                // The callback runs even when the view has already been collected.
                if (countDownFinish != null)
                    countDownFinish.onFinish();
                cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvCodeWr.get() != null) {
                    tvCodeWr.get().setClickable(false);
                    tvCodeWr.get().setEnabled(false);
                    // remainTime drops by a whole minute per tick instead of reading
                    // millisUntilFinished, and only while the view still exists. Example:
                    // 7,200,000 ms becomes 7,140,000 on the first tick, which shows as 1 hour 59
                    // minutes.
                    remainTime -= intervals;
                    String h     = remainTime/1000/60/60+"";
                    String minute = remainTime/1000/60%60+"";
                    String textToShow = String.format("剩%s小时%s分自动关闭",h,minute);
                    L.e("remainTime"+remainTime+"\n"+"show"+textToShow);
                    tvCodeWr.get().setText(textToShow);
                    tvCodeWr.get().setTextColor(Color.parseColor(tickColor));
                }
            }
        }.start();
    }
    /**
     * Calling this again, or before RunTimer, does nothing.
     */
    public void cancle() {
        if (timer!= null){
            timer.cancel();
            timer = null;
        }
    }

    public  interface  OnCountDownFinish{
        void  onFinish();
    }
}
