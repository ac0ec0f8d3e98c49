/*
 * A bottom control bar for a live-stream screen. It inflates its button layout, sends every tap
 * through one onClick that maps the view id to a method of a single OnControlClickListener, and
 * shows or hides the buttons for the host role or for any other role. The listener is called
 * without a null check, so setOnControlClickListener has to run before the first tap.
 * setChangeButton, setAuctionViewEnable and setAuctionViewUnable change icons after setup, while
 * setAlivcLiveRole picks which controls are on screen.
 */
package com.elrenix.elrenix.home.live.views;

import com.elrenix.elrenix.home.live.bean.UserType;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.utils.ClickUtils;

public class AlivcControlView extends RelativeLayout implements View.OnClickListener {
    private boolean isback;
    private LinearLayout btChat;
    private ImageView btnLike, ivgiftfa,ivgift, btnSwitchCamera, ivfenxiang, ivshezhi;
    private ImageView ivpushauction, ivplayauction,iv_sen_play,iv_live_shopping,iv_white_line;
    /**
     * Receives every forwarded tap; set by setOnControlClickListener and dereferenced directly in
     * onClick.
     */
    private OnControlClickListener onControlClickListener;
    private boolean isclick = true;

    public AlivcControlView(Context context) {
        super(context);
        initView();
    }

    public AlivcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlivcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view, so the lookups
     * below find the buttons inside it. Ten views get this class as click handler, while
     * iv_sen_play and iv_white_line are only looked up so the role setup can change their
     * visibility.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext().getApplicationContext());
        View view = inflater.inflate(R.layout.alivc_control_bar_view_layout, this, true);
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


    /**
     * Swaps only the play-auction icon between its active and inactive drawables; its visibility
     * and enabled state stay as they are.
     */
    public void setChangeButton(boolean isActive) {
        if (isActive) {
            ivplayauction.setImageResource(R.mipmap.icon_auction_red_cui);
        } else {
            ivplayauction.setImageResource(R.mipmap.icon_live_auction123);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one button id and calls exactly one listener method, except the
        // camera branch, which can call two.
        int id = v.getId();
        if (id == R.id.tv_chat) {
            onControlClickListener.showMessageInPut();
        } else if (id == R.id.switch_camera) {
            // A tap that ClickUtils.isFastDoubleClick1000 reports as a repeat for this id is
            // dropped before the activated flag changes, so the button state and the camera
            // callbacks stay in step.
            if (ClickUtils.isFastDoubleClick1000(R.id.switch_camera)) {
                return;
            }
            // The activated flag is flipped before the callbacks. From false, a tap gives true and
            // calls onClickCamera only. A second tap gives false, calls onClickCamera, then
            // onClickFlashLight(false), so the flash is reported off whenever the switch returns
            // to its inactive state.
            btnSwitchCamera.setActivated(!btnSwitchCamera.isActivated());
            onControlClickListener.onClickCamera();
            if (!btnSwitchCamera.isActivated()) {
                onControlClickListener.onClickFlashLight(false);
            }
        } else  if (id == R.id.btn_like) {
            onControlClickListener.onLike();
        } else if (id == R.id.switch_shezhi) {
            onControlClickListener.onSet();
        } else if (id == R.id.switch_gift) {
            onControlClickListener.onSendGiftList();
        } else if (id == R.id.switch_gift_fa) {
            onControlClickListener.onSendGift();
        } else if (id == R.id.switch_fenxiang) {
            onControlClickListener.onShare(v);
        } else if (id == R.id.iv_push_auction) {
            //推流开拍
            onControlClickListener.onPushAuction(v);
        } else if (id == R.id.iv_play_auction) {
            onControlClickListener.onPlayAuction(v);
        }else if (id == R.id.iv_live_shopping) {
            onControlClickListener.onPlayShopping(v);
        }
    }

    /**
     * 设置AlivcLiveRole
     *
     * @param role AlivcLiveRole #AlivcLiveRole
     */
    public void setAlivcLiveRole(int role) {
        showViewVisiblelyByRole(role);
    }

    /**
     * Most buttons are shown or hidden through their parent view, so any wrapper around the icon
     * goes with it, while btChat and iv_white_line are set directly. Both branches write the same
     * twelve views, so a later call with another role fully replaces the previous layout.
     */
    private void showViewVisiblelyByRole(int role) {
        // Host: chat, settings, gift list, camera switch and push-auction are visible, and like,
        // send-gift, share, play-auction and shopping are hidden.
        if (role == UserType.RULE_HOST) {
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
            iv_white_line.setVisibility(View.GONE);
            ((View) iv_live_shopping.getParent()).setVisibility(View.GONE);
        } else {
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

    public void setOnControlClickListener(OnControlClickListener onControlClickListener) {
        this.onControlClickListener = onControlClickListener;
    }

    /**
     * Implemented by the screen that hosts the bar; each tap in onClick lands on one of these
     * methods, and the camera tap may add onClickFlashLight(false).
     */
    public interface OnControlClickListener {

        void onClickSilent(boolean isOpen);

        void onClickCamera();

        void onClickFlashLight(boolean flashOn);

        void onClickMusicSelect(boolean isMusicPlay);

        void onClickScreenRecord(boolean flag);

        void onClickBeauty();

        void onClickleave();

        /**
         * 聊天
         */
        void showMessageInPut();

        /**
         * 推流拍卖
         */
        void onPushAuction(View view);

        /**
         * 播放拍卖
         */
        void onPlayAuction(View view);
        /**
         * 购物车
         */
        void onPlayShopping(View view);

        void onChatBtn();

        /**
         * 点赞
         */
        void onLike();

        /**
         * 设置
         */
        void onSet();

        /**
         * 刷出礼物
         */
        void onSendGiftList();

        /**
         * 赠送礼物
         */
        void onSendGift();

        /**
         * 分享
         */
        void onShare(View v);
    }


    /**
     * Shows the active push-auction icon and re-enables the button.
     */
    public void setAuctionViewEnable() {
        ivpushauction.setImageResource(R.mipmap.icon_auction_red_cui);
        ivpushauction.setEnabled(true);
    }

    /**
     * Restores the inactive push-auction icon; the enabled flag is left unchanged.
     */
    public void setAuctionViewUnable() {
        ivpushauction.setImageResource(R.mipmap.icon_live_auction123);
    }

}
