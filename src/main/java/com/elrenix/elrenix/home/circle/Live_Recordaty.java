/*
 * Plays a recorded video, whose address comes from the "url" intent extra, in a SuperPlayerView,
 * and starts it again from the same address whenever playback ends. requestData reads the
 * "replay_id" and "url" extras, sets up the player, starts playback, and then sends a replay
 * request for the id with this activity as the callback. The activity lifecycle methods are passed
 * on to the player, and onDestroy resets the player and then releases it. The back key,
 * onBackPressed and finish(View) first take the player out of play mode 2 into mode 1 rather than
 * closing the screen, so the screen closes only on the next back press or finish call.
 */
package com.elrenix.elrenix.home.circle;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.http.DoveCircle;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 录播页面
 */
public class Live_Recordaty extends BaseAty {
    //播放器
    @ViewInject(R.id.nice_video_player)
    private SuperPlayerView nice_video_player;

    /**
     * Filled from the "url" extra in requestData and read again by onPlayEnd to replay, so it must
     * hold the address before initSuperPlayerView runs.
     */
    private String videoUrl = "";
    private String replay_id = "";

    @Override
    protected void onResume() {
        super.onResume();
        //在Activity的onResume中调用onResume
        nice_video_player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在Activity的onPause中调用onPause
        nice_video_player.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_live_recordaty;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);

    }

    @Override
    protected void requestData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // player model and the request unchanged.
        replay_id = getIntent().getStringExtra("replay_id");
        videoUrl = getIntent().getStringExtra("url");
        // Must come after the extras are read, because initSuperPlayerView copies videoUrl into
        // the model straight away.
        initSuperPlayerView();
        DoveCircle.getReplay(replay_id, this);
    }

    /**
     * 初始化播放器
     */
    private void initSuperPlayerView() {
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay", "onStartFullScreenPlay");
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay", "onStopFullScreenPlay");
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e("onClickFloatCloseBtn", "onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e("onClickSmallReturnBtn", "onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e("onStartFloatWindowPlay", "onStartFloatWindowPlay");
            }
        });

        //设置播放事件回调
        nice_video_player.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared", "onPlayPrepared");
            }

            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading", "onPlayLoading");
            }

            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd", "onPlayLoadingEnd");
            }

            @Override
            public void onPlayEnd() {
                //播放结束后重新播放同一地址
                SuperPlayerModel model = new SuperPlayerModel();
                model.title = "";
                // A new model with the same address is played on every end, so the recording
                // repeats until the screen is closed.
                model.url = videoUrl;
                nice_video_player.playWithModel(model);
            }

            @Override
            public void onShowQualityView() {
                // 显示清晰度选择视图
            }

            @Override
            public void onHideQualityView() {
                // 隐藏清晰度选择视图
            }

            @Override
            public void onStartFullScreen() {

            }
        });

        // Playback starts only after both listeners are attached, so onPlayEnd is already in place
        // when the first playback finishes.
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        model.url = videoUrl;
        nice_video_player.playWithModel(model);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在Activity的onDestroy中调用release
        nice_video_player.resetPlayer();
        nice_video_player.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在Activity中重载onKeyDown并处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 2: 全屏模式，1: 窗口模式
            if (nice_video_player.getPlayMode() == 2) {
                // Returning true uses up the key, so the activity stays open: a back press in mode
                // 2 goes to mode 1, and the next back press reaches super.
                nice_video_player.requestPlayMode(1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same mode check as onKeyDown, so this back path also leaves mode 2 before it
        // lets the activity close.
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void finish(View view) {
        // The view-driven exit follows the same rule: leave mode 2 first, and finish only when
        // already out of it.
        if (nice_video_player.getPlayMode() == 2) {
            nice_video_player.requestPlayMode(1);
            return;
        }
        super.finish(view);
    }

}
