/*
 * Builds the anchor-side live settings popup: initView looks up the menu rows in pop_set_for_live,
 * wires the close button and a click listener to each row, and reads the current mute state from
 * ILiveBusiness. Most rows hide this popup and then either open another SgPop_ popup with the same
 * ILiveBusiness, activity and live detail, or hand off to the PushClientSetListener. The voice row
 * instead toggles isopenvoice in place and keeps the popup open. isopenvoice, iv_voice and
 * tv_voice_name are shared between initView and the click handler, so initView must run before any
 * voice toggle.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：主播端设置类
 */
public class SgPop_PushClientSet extends SgPop_Base {
    /**
     * Receiver for the beauty callback; it is also passed on to SgPop_GameSelect when the games
     * row is clicked.
     */
    private PushClientSetListener clientSetListener;
    private ILiveBusiness iLiveBusiness;
    /**
     * Held as fields, unlike the other views, because initIsOpenVoice updates them again on each
     * voice click after initView has returned.
     */
    private ImageView iv_voice;
    private TextView tv_voice_name;
    /**
     * True means sound is on. initView replaces this default with the inverse of
     * ILiveBusiness.getCurrentMute, so a mute value of true gives false here.
     */
    private boolean isopenvoice = true;
    public SgPop_PushClientSet(PushClientSetListener listener, ILiveBusiness iLiveBusiness) {
        // Passes the layout and WRAP_CONTENT as the second base argument, where SgPop_Report
        // passes a fixed fraction of screen height.
        super(R.layout.pop_set_for_live, LinearLayout.LayoutParams.WRAP_CONTENT);
        clientSetListener = listener;
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        LinearLayout set_beauty = view.findViewById(R.id.set_beauty);
        TextView tv_beauty_name = view.findViewById(R.id.tv_beauty_name);
        TextView tv_share_name = view.findViewById(R.id.tv_share_name);
        LinearLayout set_voice = view.findViewById(R.id.set_voice);
        iv_voice = view.findViewById(R.id.iv_voice);
        tv_voice_name = view.findViewById(R.id.tv_voice_name);
        ImageView closeView = view.findViewById(R.id.iv_pop_close);
        LinearLayout set_notice = view.findViewById(R.id.set_notice);
        LinearLayout ll_block_record = view.findViewById(R.id.ll_block_record);
        LinearLayout kicout_record = view.findViewById(R.id.kicout_record);
        LinearLayout inform_fans = view.findViewById(R.id.inform_fans);
        LinearLayout ll_share = view.findViewById(R.id.ll_share);
        LinearLayout set_sensitivity = view.findViewById(R.id.set_sensitivity);
        LinearLayout set_manager = view.findViewById(R.id.set_manager);
        LinearLayout luck_goods = view.findViewById(R.id.luck_goods);
        LinearLayout live_goods = view.findViewById(R.id.live_goods);
        LinearLayout live_games = view.findViewById(R.id.live_games);
        LinearLayout set_conn = view.findViewById(R.id.set_conn);

        // Each row below gets its own listener instance from generateClickListener_SetManager, but
        // every instance branches on the clicked view id, so one switch handles all the rows.
        closeView.setOnClickListener(generateClickListener_Close());
        live_games.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        live_goods.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        luck_goods.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        set_manager.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        set_voice.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        set_beauty.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        set_notice.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        ll_block_record.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        kicout_record.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        inform_fans.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        set_sensitivity.setOnClickListener(generateClickListener_SetManager(activity, mvmLiveDetail));
        // Syncs state from the live business before drawing, then renders with false, so opening
        // the popup only updates the icon and label and does not call setCurrentMute.
        isopenvoice = !iLiveBusiness.getCurrentMute(activity);
        initIsOpenVoice(false);
    }

    /**
     * Renders isopenvoice into the voice icon and label. With ischanged true it also pushes the
     * inverse to ILiveBusiness.setCurrentMute (voice open means mute false); that path is used
     * only on a user toggle.
     */
    private void initIsOpenVoice(boolean ischanged) {
        if(ischanged){
            if (isopenvoice) {
                iv_voice.setImageResource(R.mipmap.icon_live_set_voice);
                tv_voice_name.setText("语音已开启");
                iLiveBusiness.setCurrentMute(getActivity(), false);
            } else {
                iv_voice.setImageResource(R.mipmap.icon_live_set_voice_close);
                tv_voice_name.setText("语音已关闭");
                iLiveBusiness.setCurrentMute(getActivity(), true);
            }
        }else{
            if (isopenvoice) {
                iv_voice.setImageResource(R.mipmap.icon_live_set_voice);
                tv_voice_name.setText("语音已开启");
            } else {
                iv_voice.setImageResource(R.mipmap.icon_live_set_voice_close);
                tv_voice_name.setText("语音已关闭");
            }
        }

    }

    /**
     * Callbacks for actions this popup hands back to its owner: changeBeautyView runs when the
     * beauty row is clicked, and the listener is given to SgPop_GameSelect for game selection.
     */
    public interface PushClientSetListener {
        /**
         * 切换美颜界面
         */
        void changeBeautyView();

        /**
         * 切换游戏界面
         */
        void changeGameView();
    }

    /**
     * 设置管理界面点击事件
     */
    private View.OnClickListener generateClickListener_SetManager(final Activity activity, final MvmLiveDetail liveBaseInfo) {
        // Each case that leaves this panel calls hidePopupWindow before showing the next popup, so
        // one panel replaces the other. The new popup is anchored on getPopRootView of this one.
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                switch (v.getId()) {
                    case R.id.luck_goods: {//设置抽奖商品
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_LuckGoods pop = new SgPop_LuckGoods( iLiveBusiness);
                        pop.showPop(getPopRootView(), activity, liveBaseInfo);
                    }
                    break;

                    case R.id.set_manager: {//设置管理员
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_SetManager pop = new SgPop_SetManager( iLiveBusiness);
                        pop.showPop(getPopRootView(), activity, liveBaseInfo);
                    }
                    break;

                    case R.id.live_goods: {//设置出售商品
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_SellGoods pop = new SgPop_SellGoods( iLiveBusiness);
                        pop.showPop(getPopRootView(), activity, liveBaseInfo);
                    }
                    break;

                    case R.id.live_games: {//设置游戏列表
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_GameSelect pop = new SgPop_GameSelect(clientSetListener);
                        pop.showPop(getPopRootView(), activity, liveBaseInfo);
                    }
                    break;

                    case R.id.set_beauty:
                        hidePopupWindow();//隐藏当前PopupWindow
                        clientSetListener.changeBeautyView();
                        break;
                    case R.id.set_conn:
                        hidePopupWindow();//隐藏当前PopupWindow
                        break;

                    // The voice row does not hide the popup: it flips isopenvoice and re-renders
                    // with ischanged true, so each click both updates the UI and calls
                    // setCurrentMute. Two clicks return to the starting state.
                    case R.id.set_voice:
                        //打开/关闭声音
                        isopenvoice = !isopenvoice;
                        initIsOpenVoice(true);
                        break;
                    case R.id.set_notice:
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_SetNotice pop = new SgPop_SetNotice( iLiveBusiness);
                        pop.showPop(getPopRootView(), activity, liveBaseInfo);
                        break;
                    // This row and the kick-out row read the activity and live detail from the
                    // base getters rather than from the arguments the listener captured.
                    case R.id.ll_block_record: {//屏蔽记录
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_BlockRecord pop_blockRecord = new SgPop_BlockRecord( iLiveBusiness);
                        pop_blockRecord.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                    }
                    break;
                    case R.id.kicout_record: {//踢人记录
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_KickOutRecord pop_kickoutrecord = new SgPop_KickOutRecord(iLiveBusiness);
                        pop_kickoutrecord.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                    }
                    break;
                    case R.id.inform_fans: {//通知粉丝
                        hidePopupWindow();//隐藏当前PopupWindow
                        // Builds the notify request from type "1", the current user's id from
                        // Config, the room id from the live detail as custom[id], and empty
                        // custom[title] and custom[param], then passes the map to toNotifyFans.
                        Map<String, String> param = new HashMap<>();
                        param.put("type", "1");
                        param.put("user_id", Config.getInstance().getId());
                        param.put("custom[id]", liveBaseInfo.getData().getRoom_id());
                        param.put("custom[title]", "");
                        param.put("custom[param]", "");
                        iLiveBusiness.toNotifyFans(activity, param);
                        break;
                    }
                    case R.id.set_sensitivity: {
                        hidePopupWindow();//隐藏当前PopupWindow
                        SgPop_SetSensitivity pop_blacklist = new SgPop_SetSensitivity(iLiveBusiness);
                        pop_blacklist.showPop(getPopRootView(), activity, liveBaseInfo);
                        break;
                    }
                }
            }
        };
    }
}
