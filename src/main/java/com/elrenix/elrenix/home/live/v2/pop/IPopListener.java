/*
 * Popup contract: initView binds a root view to the activity and live detail, and showPop displays
 * the popup for that same view, activity and detail.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.view.View;

import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;

public interface IPopListener {

    void initView(View view, Activity activity, MvmLiveDetail liveBaseInfo);

    void showPop(View view, Activity activity, MvmLiveDetail liveBaseInfo);
}
