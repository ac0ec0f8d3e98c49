/*
 * Supplies a preset TXLivePlayConfig for players: adaptive cache bounded from 1.0 to 5.0, three
 * connect retries at interval 3, and messages and echo cancellation turned off. The empty nested
 * types only give the Tencent config and listener types local names.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;

class SgLivePlayManager {
    public static class SgLivePlayConfig extends TXLivePlayConfig {
    }

    public static SgLivePlayConfig getTXLivePlayConfig() {
        SgLivePlayConfig mTXPlayConfig = new SgLivePlayConfig();

        mTXPlayConfig.setAutoAdjustCacheTime(true);
        mTXPlayConfig.setMinAutoAdjustCacheTime(1.0f);
        mTXPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        mTXPlayConfig.setVideoBlockThreshold(800);
        mTXPlayConfig.setConnectRetryCount(3);
        mTXPlayConfig.setConnectRetryInterval(3);
        mTXPlayConfig.setEnableMessage(false);
        mTXPlayConfig.enableAEC(false);

        return mTXPlayConfig;
    }

    public interface SgLivePlayListener extends ITXLivePlayListener {
    }

}
