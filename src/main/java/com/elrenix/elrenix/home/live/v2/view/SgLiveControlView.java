/*
 * Bottom control bar for a live room, marked deprecated. It inflates its layout, sends taps on ten
 * buttons through a single onClick that branches on view id, and turns each branch into a call on
 * one OnControlClickListener supplied by the host. setLiveRole chooses which button containers are
 * visible: role 1 gets the anchor set, any other value the viewer set. setChangeButton swaps the
 * play-auction icon between two images. The host is expected to register the listener before any
 * button can be tapped.
 */
package com.elrenix.elrenix.home.live.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;

/**
 * 直播控件
 */
@Deprecated
public class SgLiveControlView extends RelativeLayout implements View.OnClickListener {
    private boolean isclick = true;
    private ImageView btnSwitchCamera;
    private ImageView ivgift;
    private ImageView ivshezhi;
    private ImageView ivgiftfa;
    private ImageView ivfenxiang;
    private ImageView ivpushauction;
    private ImageView ivplayauction;
    private ImageView iv_sen_play;
    //作为生产者，持有回调接口对象
    private OnControlClickListener onControlClickListener;
    private LinearLayout btChat;
    private ImageView btnLike;
    private ImageView iv_live_shopping;
    private ImageView iv_white_line;
    private boolean isback;

    public SgLiveControlView(Context context) {
        super(context);
        initView();
    }


    public SgLiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SgLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the returned view is this bar itself and the lookups below
        // search its own children.
        View view = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.alivc_control_bar_view_layout, this, true);

        btChat = view.findViewById(R.id.tv_chat);
        btnLike = view.findViewById(R.id.btn_like);

        btnSwitchCamera = view.findViewById(R.id.switch_camera);
        ivshezhi = view.findViewById(R.id.switch_shezhi);
        ivgift = view.findViewById(R.id.switch_gift);
        ivgiftfa = view.findViewById(R.id.switch_gift_fa);
        ivfenxiang = view.findViewById(R.id.switch_fenxiang);
        ivpushauction = view.findViewById(R.id.iv_push_auction);
        ivplayauction = view.findViewById(R.id.iv_play_auction);
        iv_sen_play = view.findViewById(R.id.iv_sen_play);
        iv_live_shopping = view.findViewById(R.id.iv_live_shopping);
        iv_white_line = view.findViewById(R.id.iv_white_line);

        // iv_sen_play and iv_white_line get no click listener; they are only shown or hidden by
        // role.
        btnLike.setOnClickListener(this);
        btChat.setOnClickListener(this);
        btnSwitchCamera.setOnClickListener(this);
        ivshezhi.setOnClickListener(this);
        ivgift.setOnClickListener(this);
        ivgiftfa.setOnClickListener(this);
        ivfenxiang.setOnClickListener(this);
        ivpushauction.setOnClickListener(this);
        ivplayauction.setOnClickListener(this);
        iv_live_shopping.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ids not matched below fall through and do nothing.
        int id = v.getId();
        if (id == R.id.tv_chat) {
            // Every branch calls the listener with no null check, so setOnControlClickListener
            // must run before the user can tap any wired button.
            onControlClickListener.showMessageInPut();
        } else if (id == R.id.switch_camera) {// 摄像头切换
            // The activated state flips first and decides the flash call: going false to true only
            // calls onClickCamera, while going true to false calls onClickCamera and then
            // onClickFlashLight(false).
            btnSwitchCamera.setActivated(!btnSwitchCamera.isActivated());
            onControlClickListener.onClickCamera();
            if (!btnSwitchCamera.isActivated()) {
                onControlClickListener.onClickFlashLight(false);
            }
        } else if (id == R.id.btn_like) {
            onControlClickListener.onLike();
        } else if (id == R.id.switch_shezhi) {
            onControlClickListener.onSet();
        } else if (id == R.id.switch_gift) {
            onControlClickListener.onSendGiftList();
        } else if (id == R.id.switch_gift_fa) {
            onControlClickListener.onSendGift();
        } else if (id == R.id.switch_fenxiang) {
            onControlClickListener.onShare();
        } else if (id == R.id.iv_push_auction) {
            // The auction and shopping callbacks receive the tapped view itself, unlike the other
            // callbacks, which take no arguments.
            onControlClickListener.onPushAuction(v);
        } else if (id == R.id.iv_play_auction) {
            onControlClickListener.onPlayAuction(v);
        } else if (id == R.id.iv_live_shopping) {
            onControlClickListener.onPlayShopping(v);
        }
    }

    /**
     * true shows icon_auction_red_cui and false shows icon_live_auction123; only the play-auction
     * icon is affected.
     */
    public void setChangeButton(boolean change) {
        if(change) {
            ivplayauction.setImageResource(R.mipmap.icon_auction_red_cui);
        }else {
            ivplayauction.setImageResource(R.mipmap.icon_live_auction123);
        }
    }

    /**
     * 根据直播角色加载UI布局
     *
     * @param role 直播角色。主播 or 观众？
     */
    public void setLiveRole(int role) {
        // Role 1 means anchor; every other value, including 0 or negative numbers, is handled as a
        // viewer.
        showViewVisiblelyByRole(role);
    }

    /**
     * 根据角色显示View
     *
     * @param role 角色
     */
    private void showViewVisiblelyByRole(int role) {
        // Visibility is set on each icon's parent container, so the whole container is shown or
        // hidden; this relies on every icon sitting inside a View parent. The anchor sees chat,
        // settings, gift list, camera switch and push auction. The viewer sees like, chat, send
        // gift and share. Play auction, iv_sen_play, shopping and the white line are hidden in
        // both cases.
        if (role == 1) {//主播
            btChat.setVisibility(View.VISIBLE);
            ((View) btnLike.getParent()).setVisibility(View.GONE);
            ((View) ivshezhi.getParent()).setVisibility(View.VISIBLE);
            ((View) ivgift.getParent()).setVisibility(View.VISIBLE);
            ((View) ivgiftfa.getParent()).setVisibility(View.GONE);
            ((View) ivfenxiang.getParent()).setVisibility(View.GONE);
            ((View) btnSwitchCamera.getParent()).setVisibility(View.VISIBLE);
            ((View) ivpushauction.getParent()).setVisibility(View.VISIBLE);
            ((View) ivplayauction.getParent()).setVisibility(View.GONE);
            ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
            // The white line is hidden directly rather than through its parent.
            iv_white_line.setVisibility(View.GONE);
            ((View) iv_live_shopping.getParent()).setVisibility(View.GONE);
        } else {//观众
            ((View) btnLike.getParent()).setVisibility(View.VISIBLE);
            btChat.setVisibility(View.VISIBLE);
            ((View) ivshezhi.getParent()).setVisibility(View.GONE);
            ((View) ivshezhi.getParent()).setVisibility(View.GONE);
            ((View) ivgift.getParent()).setVisibility(View.GONE);
            ((View) ivgiftfa.getParent()).setVisibility(View.VISIBLE);
            ((View) ivfenxiang.getParent()).setVisibility(View.VISIBLE);
            ((View) btnSwitchCamera.getParent()).setVisibility(View.GONE);
            ((View) ivpushauction.getParent()).setVisibility(View.GONE);
            ((View) ivplayauction.getParent()).setVisibility(View.GONE);
            ((View) iv_sen_play.getParent()).setVisibility(View.GONE);
            iv_white_line.setVisibility(View.GONE);
            ((View) iv_live_shopping.getParent()).setVisibility(View.GONE);
        }
    }


    /**
     * 设置点击监听
     */
    public void setOnControlClickListener(OnControlClickListener onControlClickListener) {
        // Only one listener is held; a new call replaces the previous one.
        this.onControlClickListener = onControlClickListener;
    }

    /**
     * Callbacks the host implements for the bar; onClick maps each wired button id to one of these
     * methods, and the camera button can also trigger onClickFlashLight.
     */
    public interface OnControlClickListener {
        void onChatBtn();

        void onClickBeauty();

        void onClickFlashLight(boolean b);

        void onClickCamera();

        void onClickScreenRecord(boolean activated);

        void onClickMusicSelect(boolean activated);

        void onClickSilent(boolean b);

        void onLike();

        void onSet();

        void onSendGift();

        void onSendGiftList();

        void onShare();

        void showMessageInPut();

        void onPushAuction(View v);

        void onPlayAuction(View v);

        void onPlayShopping(View v);

        //离开
        void onClickleave();
    }

    private void setAuctionViewEnable() {
        ivpushauction.setImageResource(R.mipmap.icon_auction_red_cui);
        ivpushauction.setEnabled(true);
    }

    private void setAuctionViewUnable() {
        ivpushauction.setImageResource(R.mipmap.icon_live_auction123);
    }
}
