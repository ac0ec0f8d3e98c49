/*
 * Plays a video by loading the "videUrl" extra into a BridgeWebView as a web page. onMyPageFinish
 * waits 3000 ms and then taps the center of the web view through simulateTouchEvent, which builds
 * a down and an up MotionEvent at the same point and dispatches them to the view in that order.
 */
package com.elrenix.elrenix.home.circle;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;

public class VideoPlayWebAty1 extends BaseAty {

    private static final String MP4_PATH = "MP4_PATH";
    BridgeWebView video_play;
    String videopath = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_video_play2_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initialized() {

        video_play = (BridgeWebView) findViewById(R.id.webview);

        if (getIntent().hasExtra("videUrl")) {
            videopath = getIntent().getStringExtra("videUrl");

        }

        video_play.loadUrl(videopath);
    }

    @Override
    protected void requestData() {

    }

    private void onMyPageFinish() {
        video_play.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Center example: a 1080 by 1920 view gets the tap at (540, 960).
                simulateTouchEvent(video_play, video_play.getWidth() / 2, video_play.getHeight() / 2);
            }
        }, 3000);
    }

    private void simulateTouchEvent(View v, float x, float y) {
        // Timing example: with uptime 5000, the down event has downTime 5000 and eventTime 5100,
        // and the up event 6000 and 6100, so the up lands 1000 ms after the down.
        long downTime = SystemClock.uptimeMillis();
        long upTime = SystemClock.uptimeMillis() + 100;
        MotionEvent downEvent = MotionEvent.obtain(
                downTime,
                upTime,
                MotionEvent.ACTION_DOWN,
                x,
                y,
                0);
        // Both events use metaState 0, so no modifier keys are reported with the tap.
        v.dispatchTouchEvent(downEvent);
        MotionEvent upEvent = MotionEvent.obtain(
                downTime + 1000,
                upTime + 1000,
                MotionEvent.ACTION_UP,
                x,
                y,
                0);
        v.dispatchTouchEvent(upEvent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through default handling only; unlike the native player screen
        // there is no manager to consult first.
        super.onBackPressed();
    }
}
