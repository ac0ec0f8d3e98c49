/*
 * A controller that draws nothing and reacts to nothing. The constructor only calls the base
 * class, and every hook is overridden with an empty body, so state, mode, progress and gesture
 * callbacks leave the screen unchanged.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.ImageView;

public class DefaultPlayerController extends NiceVideoPlayerController {

    public DefaultPlayerController(Context context) {
        super(context);
    }

    @Override
    protected void reset() {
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
    public ImageView imageView() {
        // Always null, because this controller inflates no layout and so has no cover image view;
        // callers that use the result must handle null.
        return null;
    }

    @Override
    protected void updateProgress() {

    }

    @Override
    protected void onPlayStateChanged(int playState) {
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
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
}
