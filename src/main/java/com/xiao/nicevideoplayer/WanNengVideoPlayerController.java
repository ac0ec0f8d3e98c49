/*
 * A video controller that inflates one layout and updates its views from player callbacks: the
 * play/pause button and label, a looping loading animation, the seek bar with time labels, and a
 * top/bottom bar that hides itself. onPlayStateChanged maps state numbers to view changes and
 * starts or cancels the inherited progress timer. updateProgress copies position, duration and
 * buffer level into the seek bar. Taps on the views are forwarded to the attached player. handler
 * and runnable share one delayed task that hides rl_layout 5000 ms after it is shown.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrenix.elrenix.R;

public class WanNengVideoPlayerController extends NiceVideoPlayerController
        {
    /**
     * Held as an Activity rather than a plain Context because the back button calls finish on it
     * when the player is not in full screen.
     */
    private Activity context;

    private SeekBar seekBar;//进度条
    private ImageView elrenix_play;//启动播放
    private LinearLayout loading;//播放显示等待时
    private ImageView lodding_image;//播放显示等待时
    private TextView duration2;//时间
    private TextView duration;//时间
    private ImageView restart_or_pause;//中间播放按钮
    private RelativeLayout rl_video;
    private RelativeLayout rl_layout;//上下标题
    private ImageView imv_back;//返回键
    private ImageView image_full;
    private ImageView mImage;

    /**
     * Posts the delayed hide of rl_layout. Both places that post it remove this same runnable
     * first, so at most one hide is pending.
     */
    private Handler handler;
    private Runnable runnable;

    private AnimationDrawable animationDrawable;

    public WanNengVideoPlayerController(Activity context) {
        super(context);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                rl_layout.setVisibility(View.INVISIBLE);
            }
        };
        // init inflates the layout from this field, so the field has to be assigned before init is
        // called.
        this.context=context;
        init();
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }


    @Override
    protected void onPlayStateChanged(int playState) {
        // Any state value not listed changes nothing. Cases 1, 5 and 6 show the loading animation
        // with the play icon. Case 2 only starts the progress timer. Case 3 hides loading, the
        // start overlay and the cover image, shows the pause icon and arms the auto-hide. Case 4
        // only swaps back to the play icon.
        switch (playState) {
            // Shows the start overlay again, stops the loading animation and cancels the timer
            // that case 2 started.
            case -1:
                ((View) elrenix_play.getParent()).setVisibility(View.VISIBLE);
                parseLodding();
                cancelUpdateProgressTimer();
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("播放");
                break;
            case 1:
                onLodding();
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("播放");
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            case 3:
                parseLodding();
                ((View) elrenix_play.getParent()).setVisibility(View.GONE);
                mImage.setVisibility(View.GONE);
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_pause));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("暂停");
                // Removing the pending hide first restarts the 5000 ms countdown, so an earlier
                // hide cannot fire early.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 5000);
                break;
            case 4:
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("播放");
                break;
            case 5:
                onLodding();
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("播放");

                break;
            case 6:
                onLodding();
                restart_or_pause.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play));
                ((TextView) findViewById(R.id.tv_restart_or_pause)).setText("播放");

                break;
            case 7:
                // This state calls the player's restart directly and changes no view.
                mNiceVideoPlayer.restart();
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        // Only MODE_FULL_SCREEN hides the full-screen button's container; MODE_NORMAL and
        // MODE_TINY_WINDOW both show it.
        if (playMode == PlayerMode.MODE_FULL_SCREEN) {
            ((View) image_full.getParent()).setVisibility(View.GONE);
        } else {
            ((View) image_full.getParent()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void reset() {
        // Stops the timer, zeroes both layers of the seek bar and drops any pending hide, so a
        // reused controller shows no stale progress and does not hide the bar later.
        cancelUpdateProgressTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setLenght(long length) {

    }

    @Override
    public void setImage(int image) {

    }

    @Override
    public void setAuthor(String author) {

    }

    @Override
    protected void updateProgress() {
        // The seek bar counts player time divided by 1000. For example, position 65000 and
        // duration 90000 with 50 percent buffered give progress 65, secondary 90 * 50 / 100 = 45,
        // and max 90.
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        seekBar.setProgress((int) position / 1000);
        seekBar.setSecondaryProgress((int) (duration / 1000 * bufferPercentage / 100));
        seekBar.setMax((int) (duration / 1000));
        this.duration.setText(NiceUtil.formatTime(position));
        duration2.setText(NiceUtil.formatTime(duration));
    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {

    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    /**
     * 设置播放的图片控件
     * @param mImage
     */
    public void setmImage(ImageView mImage) {
        // Replaces the view that imageView returns and that case 3 hides; the image view from the
        // layout stays where it is.
        this.mImage = mImage;
    }

    /**
     * Takes a View visibility constant and applies it to the button's container; the next
     * onPlayModeChanged overwrites it.
     */
    public void setImage_full(int visiblity){
        ((View) image_full.getParent()).setVisibility(visiblity);
    }
            private void init() {
        // attachToRoot is true, so the layout becomes this view's children and each findViewById
        // below searches it; an id that is not found leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.wanneng_video_palyer_controller, this, true);
        seekBar = findViewById(R.id.seek);
        elrenix_play = findViewById(R.id.elrenix_play);
        image_full = findViewById(R.id.image_full);
        loading = findViewById(com.syanpicker.R.id.loading);
        lodding_image = findViewById(R.id.lodding_image);
        duration2 = findViewById(R.id.duration2);
        duration = findViewById(R.id.duration);
        restart_or_pause = findViewById(R.id.restart_or_pause);
        imv_back = findViewById(R.id.imv_back);
        mImage = findViewById(com.king.zxing.R.id.image);
        rl_video = findViewById(R.id.rl_video);
        rl_layout = findViewById(R.id.rl_layout);
        // The bar starts hidden, and only a tap on rl_video makes it visible.
        rl_layout.setVisibility(View.INVISIBLE);

        lodding_image.setBackgroundResource(R.drawable.loading);
        // The cast requires the loading drawable to be an AnimationDrawable; setOneShot(false)
        // makes it loop until parseLodding stops it.
        animationDrawable = (AnimationDrawable) lodding_image.getBackground();
        animationDrawable.setOneShot(false);

        image_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer.isFullScreen()) {
                    mNiceVideoPlayer.exitFullScreen();
                } else {
                    mNiceVideoPlayer.enterFullScreen();
                }
            }
        });

        //进度条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so the elapsed label is rewritten both by drags and by the
                // progress that updateProgress sets. Progress 65 is shown as formatTime(65000).
                duration.setText(NiceUtil.formatTime(progress*1000));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A player that is paused, in error or completed is restarted before the seek; in
                // any other state only the seek is sent.
                if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isCompleted()) {
                    mNiceVideoPlayer.restart();
                }
                // Converts seek bar units back to player units; for example, progress 65 seeks to
                // 65000.
                mNiceVideoPlayer.seekTo(seekBar.getProgress()*1000);
            }
        });
        //播放/暂停
        restart_or_pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Idle starts, paused, error or completed restarts, and playing pauses; any other
                // state ignores the tap.
                if (mNiceVideoPlayer.isIdle()) {
                    mNiceVideoPlayer.start();
                } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isCompleted()) {
                    mNiceVideoPlayer.restart();
                } else if (mNiceVideoPlayer.isPlaying()) {
                    mNiceVideoPlayer.pause();
                }
            }
        });
        //启动播放
        elrenix_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) elrenix_play.getParent()).setVisibility(View.GONE);
                // The overlay container is hidden above in every branch, including when the tap
                // pauses or does nothing.
                if (mNiceVideoPlayer.isIdle()) {
                    mNiceVideoPlayer.start();
                } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isCompleted()) {
                    mNiceVideoPlayer.restart();
                } else if (mNiceVideoPlayer.isPlaying()) {
                    mNiceVideoPlayer.pause();
                }
            }
        });
        //返回
        imv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen this button only leaves full screen; otherwise it finishes the
                // hosting Activity.
                if (mNiceVideoPlayer.isFullScreen()) {
                    mNiceVideoPlayer.exitFullScreen();//全屏切换
                }else {
                    context.finish();
                }
            }
        });
        rl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the bar. Showing it arms a fresh 5000 ms hide. Hiding it leaves
                // any pending hide queued, and that hide only sets INVISIBLE again.
                if (rl_layout.getVisibility() == View.INVISIBLE) {
                    rl_layout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,5000);
                }else {
                    rl_layout.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void onLodding() {
        loading.setVisibility(View.VISIBLE);
        // The guard means repeated loading states do not call start on an animation that is
        // already running.
        if (!animationDrawable.isRunning()) animationDrawable.start();
    }

    private void parseLodding() {
        loading.setVisibility(View.INVISIBLE);
        if (animationDrawable.isRunning()) animationDrawable.stop();
    }
}
