/*
 * Lets the user pick a match source for the live room from two options, each launching its own
 * selection screen. Before launching, the click handler registers a DataManager listener under a
 * key for that option and may pass the current match in a Bundle. When a MatchEntity is later
 * delivered under that key, it is written into the shared live detail and
 * pushClientSetListener.changeGameView is called.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.bigdata.PubShedSelectAty;
import com.elrenix.elrenix.home.gamesLive.GameSelectAty;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class SgPop_GameSelect extends SgPop_Base {
    private SgPop_PushClientSet.PushClientSetListener pushClientSetListener;
    /**
     * Rebuilt on every click so extras from an earlier choice never carry over into the next
     * launch.
     */
    private Bundle bundle;

    public SgPop_GameSelect(SgPop_PushClientSet.PushClientSetListener pushClientSetListener) {
        super(R.layout.popup_games_live_select, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.pushClientSetListener = pushClientSetListener;
    }

    @Override
    public void initView(View pop_view, Activity screen_activity, MvmLiveDetail mvmLiveDetail) {
        ImageView pop_close = pop_view.findViewById(R.id.iv_pop_close);
        pop_close.setOnClickListener(generateClickListener_Close());
        TextView tv_pubShed = pop_view.findViewById(R.id.tv_pubShed);
        TextView tv_club = pop_view.findViewById(R.id.tv_club);
        // Both options share one listener factory; the view id picks the branch.
        tv_pubShed.setOnClickListener(generateClickListener_GameBottom(screen_activity, mvmLiveDetail));
        tv_club.setOnClickListener(generateClickListener_GameBottom(screen_activity, mvmLiveDetail));
    }

    /**
     * 赛事选择
     */
    private View.OnClickListener generateClickListener_GameBottom(Activity activity, MvmLiveDetail mvmLiveDetail) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pubShed:
                        hidePopupWindow();
                        // The listener is registered before the screen opens so a result delivered
                        // under this key is caught.
                        registerDataListener("Key_LiveGame_PubShed");
                        bundle = new Bundle();
                        // The current match is passed only if it has an id and
                        // isMatchBelongPubShed is true, so a club match is not passed here; its
                        // name goes along with the id.
                        if (mvmLiveDetail.getData() != null && !TextUtils.isEmpty(mvmLiveDetail.getData().getMatch_info().getId()) && mvmLiveDetail.getData().getMatch_info().isMatchBelongPubShed()) {
                            bundle.putString("matchId", mvmLiveDetail.getData().getMatch_info().getId());
                            bundle.putString("matchName", mvmLiveDetail.getData().getMatch_info().getMatch_name());
                        }
                        IntentUtils.execIntentActivity(activity, PubShedSelectAty.class, bundle);
                        break;
                    case R.id.tv_club:
                        hidePopupWindow();
                        registerDataListener("Key_LiveGame_Club");
                        bundle = new Bundle();
                        // Same check for the club kind, passing the id only.
                        if (mvmLiveDetail.getData() != null && !TextUtils.isEmpty(mvmLiveDetail.getData().getMatch_info().getId()) && mvmLiveDetail.getData().getMatch_info().isMatchBelongClub()) {
                            bundle.putString("matchId", mvmLiveDetail.getData().getMatch_info().getId());
                        }
                        IntentUtils.execIntentActivity(activity, GameSelectAty.class, bundle);
                        break;
                }
            }
        };
    }

    private void registerDataListener(String key) {
        DataManager.getInstance().addListener(key, new IDataListener() {
            @Override
            public <T> void receive(T data) {
                // Data of any other type is ignored; a match replaces match_info in the live
                // detail from getMvmLiveDetail before changeGameView is called.
                if (data instanceof MvmLiveDetail.DataEntity.MatchEntity) {
                    MvmLiveDetail.DataEntity.MatchEntity match_info = (MvmLiveDetail.DataEntity.MatchEntity) data;
                    L.e(match_info.toString());
                    getMvmLiveDetail().getData().setMatch_info(match_info);
                    pushClientSetListener.changeGameView();
                }
            }
        });
    }

}
