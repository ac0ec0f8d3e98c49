package com.elrenix.elrenix.home.circle;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/*
 * <p>事件监听</p>
 * <p>onBackPressed方法的拦截与处理</p>
 * */
public class SuperVideoPlayerAty extends BaseAty{

    /**
     * Bound by ViewInject; the lifecycle methods and the back handlers all call it, so it must be
     * present in the layout.
     */
    @ViewInject(R.id.nice_video_player)
    private SuperPlayerView nice_video_player;

    private String videoUrl = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_super_video_player_aty;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so playback follows the activity being in the foreground.
        nice_video_player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nice_video_player.onPause();
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    @Override
    protected void requestData() {

        // The address comes only from the "url" extra and is kept so onPlayEnd can start it again.
        videoUrl = getIntent().getStringExtra("url");
        initSuperPlayerView();

    }

    private void initSuperPlayerView() {
        nice_video_player.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                Log.e("onStartFullScreenPlay","onStartFullScreenPlay");
            }

            @Override
            public void onStopFullScreenPlay() {
                Log.e("onStopFullScreenPlay","onStopFullScreenPlay");
            }

            @Override
            public void onClickFloatCloseBtn() {
                Log.e("onClickFloatCloseBtn","onClickFloatCloseBtn");
            }

            @Override
            public void onClickSmallReturnBtn() {
                Log.e("onClickSmallReturnBtn","onClickSmallReturnBtn");
            }

            @Override
            public void onStartFloatWindowPlay() {
                Log.e("onStartFloatWindowPlay","onStartFloatWindowPlay");
            }
        });
        nice_video_player.setPlayEventListener(new SuperPlayerView.OnPlayEventListener() {
            @Override
            public void onPlayPrepared() {
                Log.e("onPlayPrepared","onPlayPrepared");
            }

            @Override
            public void onPlayLoading() {
                Log.e("onPlayLoading","onPlayLoading");
            }

            @Override
            public void onPlayLoadingEnd() {
                Log.e("onPlayLoadingEnd","onPlayLoadingEnd");
            }

            @Override
            public void onPlayEnd() {
                // A new model with the same url is played whenever playback ends, so the video
                // loops until the screen is left.
                SuperPlayerModel playerModel = new SuperPlayerModel();
                playerModel.title = "";
                playerModel.url = videoUrl;
                nice_video_player.playWithModel(playerModel);
            }

            @Override
            public void onHideQualityView() {

            }

            @Override
            public void onShowQualityView() {

            }

            @Override
            public void onStartFullScreen() {

            }
        });

        //当前展示的视频
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.title = "";
        playerModel.url = videoUrl;
        nice_video_player.playWithModel(playerModel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is reset before release in teardown.
        nice_video_player.resetPlayer();
        nice_video_player.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back, onBackPressed and finish(View) all share this rule: in full screen the first
            // press only returns to window mode and is consumed, and a second press leaves.
            if(nice_video_player.getPlayMode()==2){//如果当前是全屏模式
                nice_video_player.requestPlayMode(1);//切换回窗口模式
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if(nice_video_player.getPlayMode()==2){//如果当前是全屏模式
            nice_video_player.requestPlayMode(1);//切换回窗口模式
            return;
        }
        super.onBackPressed();
    }

    /**
     * Same full-screen check as the back key, for the view-bound finish.
     */
    @Override
    public void finish(View view) {
        if(nice_video_player.getPlayMode()==2){//如果当前是全屏模式
            nice_video_player.requestPlayMode(1);//切换回窗口模式
            return;
        }
        super.finish(view);
    }
}
