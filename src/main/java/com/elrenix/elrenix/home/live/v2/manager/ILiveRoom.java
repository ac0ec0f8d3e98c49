/*
 * Abstracts a live room's media engine: lifecycle hooks, mute, flash, camera switching, preview,
 * pushing or playing by URL, and access to its pusher and player.
 */
package com.elrenix.elrenix.home.live.v2.manager;

public interface ILiveRoom {

    void onDestroy();
    void onPause();
    void onResume();

    void setMute(boolean isMute);
    void setflash(boolean isCheck);
    boolean switchCamera(boolean isFront);

    boolean startPreview(String pushUrl);
    boolean pushIO(String pushUrl);
    boolean playIO(String playUrl);

    SgLivePlayer getLivePlayer();
    SgLivePusher getLivePusher();

}
