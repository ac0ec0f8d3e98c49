/*
 * Renders live-room chat messages as styled rows in a RecyclerView, choosing text, colours, inline
 * icons and gift images by each message's type code. onCreateViewHolder inflates one layout for
 * every type and also rebuilds the shared icon spans held in fields, which onBindViewHolder then
 * attaches to rows. onBindViewHolder reads the message at the position from getLiveCommentItem(),
 * builds a SpannableString and sets it on the holder's TextView. Mute and unmute rows are filled
 * later, from an asynchronous user lookup. Kick-out state lives on the message beans themselves:
 * binding a kick-out message flags every item from that user, and a row click re-reads those flags
 * before handing the bean to mCellClickListener.
 */
package com.elrenix.elrenix.home.live.views.chatlist.ailp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo;
import com.elrenix.elrenix.home.live.bean.AlivcLiveMessageInfo.AlivcMsgType;
import com.elrenix.elrenix.home.live.http.AlivcHttpManager;
import com.elrenix.elrenix.home.live.http.HttpEngine;
import com.elrenix.elrenix.home.live.http.HttpResponse;
import com.elrenix.elrenix.home.live.roominfo.AlivcLiveRoomInfo;
import com.elrenix.elrenix.home.live.utils.AlivcConstants;
import com.elrenix.elrenix.home.live.views.chatlist.BaseChatListRecyclerViewAdapter;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CenterAlignImageSpan;

import org.json.JSONObject;

/**
 * AILP 聊天列表适配器
 */
public class AILPChatListRecyclerViewAdapter extends BaseChatListRecyclerViewAdapter<AlivcLiveMessageInfo,
        AILPChatListRecyclerViewAdapter.ChatViewHolder> implements View.OnClickListener {

    /**
     * Used for resources, colours and Glide loads on every bind, while onCreateViewHolder inflates
     * with the parent's context instead.
     */
    private Context mContext;
    /**
     * Room data; the adapter only reads getStreamer_id(), to decide whether a sender gets the host
     * badge.
     */
    protected AlivcLiveRoomInfo userInfo;
    /**
     * Badge and share-target icon spans. They are null until the first onCreateViewHolder call,
     * are reassigned on every later call, and whichever instance is current at bind time is the
     * one attached to the row's text.
     */
    private CenterAlignImageSpan hostDrawableSpan;
    private CenterAlignImageSpan adminDrawableSpan;
    private CenterAlignImageSpan friendDrawableSpan;
    private CenterAlignImageSpan wxDrawableSpan;
    private CenterAlignImageSpan vipDrawableSpan;
    /**
     * maiDrawableSpan wraps icon_elrenix_mai2 and mai2DrawableSpan wraps icon_elrenix_mai3.
     */
    private CenterAlignImageSpan maiDrawableSpan;
    private CenterAlignImageSpan mai2DrawableSpan;

    /**
     * Only stores its arguments; no spans exist until RecyclerView first asks for a holder.
     */
    public AILPChatListRecyclerViewAdapter(Context context, AlivcLiveRoomInfo roomInfo) {
        mContext = context;
        userInfo = roomInfo;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type shares this layout; viewType is not consulted.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alivc_comment_list_item, parent, false);
        ChatViewHolder viewHolder = new ChatViewHolder(rootView);
        // Seven drawables are loaded afresh on each call, not cached, and the spans built from
        // them replace the previous field values.
        Drawable drawableAdmin = mContext.getResources().getDrawable(R.mipmap.icon_msg_admin);
        Drawable drawableHost = mContext.getResources().getDrawable(R.mipmap.icon_msg_host);
        Drawable drawableFriend = mContext.getResources().getDrawable(R.mipmap.icon_friend_round);
        Drawable drawableWx = mContext.getResources().getDrawable(R.mipmap.icon_wx);
        Drawable drawableVip = mContext.getResources().getDrawable(R.mipmap.icon_elrenix_vip);
        Drawable drawableMai2 = mContext.getResources().getDrawable(R.mipmap.icon_elrenix_mai2);
        Drawable drawableMai3 = mContext.getResources().getDrawable(R.mipmap.icon_elrenix_mai3);
        // A drawable draws within its bounds, which start empty, so each icon is sized to its
        // intrinsic width and height before being wrapped in a span.
        drawableAdmin.setBounds(0, 0, drawableAdmin.getIntrinsicWidth(), drawableAdmin.getIntrinsicHeight());
        drawableHost.setBounds(0, 0, drawableHost.getIntrinsicWidth(), drawableHost.getIntrinsicHeight());
        drawableFriend.setBounds(0, 0, drawableFriend.getIntrinsicWidth(), drawableFriend.getIntrinsicHeight());
        drawableWx.setBounds(0, 0, drawableWx.getIntrinsicWidth(), drawableWx.getIntrinsicHeight());
        drawableVip.setBounds(0, 0, drawableVip.getIntrinsicWidth(), drawableVip.getIntrinsicHeight());
        drawableMai2.setBounds(0, 0, drawableMai2.getIntrinsicWidth(), drawableMai2.getIntrinsicHeight());
        drawableMai3.setBounds(0, 0, drawableMai3.getIntrinsicWidth(), drawableMai3.getIntrinsicHeight());
        hostDrawableSpan = new CenterAlignImageSpan(drawableHost, DynamicDrawableSpan.ALIGN_BASELINE);
        adminDrawableSpan = new CenterAlignImageSpan(drawableAdmin, DynamicDrawableSpan.ALIGN_BASELINE);
        friendDrawableSpan = new CenterAlignImageSpan(drawableFriend, DynamicDrawableSpan.ALIGN_BASELINE);
        wxDrawableSpan = new CenterAlignImageSpan(drawableWx, DynamicDrawableSpan.ALIGN_BASELINE);
        vipDrawableSpan = new CenterAlignImageSpan(drawableVip, DynamicDrawableSpan.ALIGN_BASELINE);
        maiDrawableSpan = new CenterAlignImageSpan(drawableMai2, DynamicDrawableSpan.ALIGN_BASELINE);
        mai2DrawableSpan = new CenterAlignImageSpan(drawableMai3, DynamicDrawableSpan.ALIGN_BASELINE);
        return viewHolder;
    }

    /**
     * Builds a new span over a 1x1 black ColorDrawable, used to cover a six-character "[icon]"
     * slot so its literal text is not shown. A fresh object is needed per slot: setSpan with a
     * span already on the string moves it instead of adding another, and one row can need up to
     * four blank slots.
     */
    private CenterAlignImageSpan getnoDrawable() {
        ColorDrawable noDrawable = new ColorDrawable(Color.parseColor("#000000"));
        int noDrawableSize = 1;
        noDrawable.setBounds(0, 0, noDrawableSize, noDrawableSize);
        return new CenterAlignImageSpan(noDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }


    /**
     * Any exception raised while binding, such as a missing JSON key, a span index past the end or
     * a null field, is caught and printed, so the row is left partly bound. The synchronized block
     * locks the adapter object, so it only excludes other code that also synchronizes on this
     * adapter.
     */
    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        try {
            synchronized (this) {
                // 取出一项评论
                final AlivcLiveMessageInfo bean = getLiveCommentItem().get(position);
                // The bean is stored as the tag so the asynchronous user-detail callbacks below
                // can check the holder still shows this message before writing into it.
                holder.tvComment.setTag(bean);
                // Holders are recycled across positions, so an earlier gift row's picture and
                // count are hidden first; only the gift branch shows them again.
                holder.iv_pic.setVisibility(View.GONE);
                holder.tvgiftnumber.setVisibility(View.GONE);

                // Type checks run in order and the first match wins; the like and login branches,
                // and types with no branch at all, set no text.
                if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType()) { // 通用消息

                    // A sender with an empty name gets just the content, all in BlueForLive: the
                    // span ends at the content's length, which here is the whole string.
                    if (bean.getSendName().equals("")) {
                        SpannableString spannableString =
                                new SpannableString(bean.getSendName() + bean.getDataContent());
                        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.BlueForLive));
                        spannableString.setSpan(nameColorSpan, 0, String.valueOf(bean.getDataContent()).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvComment.setText(spannableString);
                        holder.tvgiftnumber.setVisibility(View.GONE);
                    } else {
                        // Four six-character "[icon]" slots lead the text: 0-6 role badge, 6-12
                        // VIP badge, then 12-18 and 18-24, each covered by an image span below.
                        // E.g. sender "Al" with content "hi" gives a 31-character string with the
                        // name starting at 24.
                        String pre = "[icon][icon][icon][icon]";
                        String contentstr = pre + bean.getSendName() + ":  " + bean.getDataContent();
                        SpannableString spannableString = new SpannableString(contentstr);

                        // Is_super "1" colours the name and message super_vip_color and puts the
                        // VIP icon in slot 6-12; any other value colours them white and blanks the
                        // slot. The colour runs from the first occurrence of the name to the end,
                        // covering name, colon and content.
                        if (bean.getIs_super().equals("1")) {
                            ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                                    mContext.getResources().getColor(R.color.super_vip_color));
                            spannableString.setSpan(nameColorSpan, contentstr.indexOf(bean.getSendName()),
                                    String.valueOf(spannableString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(vipDrawableSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                                    mContext.getResources().getColor(R.color.white));
                            spannableString.setSpan(nameColorSpan, contentstr.indexOf(bean.getSendName()),
                                    String.valueOf(spannableString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(getnoDrawable(), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (bean.getIs_sell().equals("2")) {
                            spannableString.setSpan(getnoDrawable(), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(getnoDrawable(), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (bean.getIs_buy().equals("2")) {
                            spannableString.setSpan(getnoDrawable(), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(getnoDrawable(), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Role slot: the room's streamer gets the host icon, otherwise
                        // User_identity "2" gets the admin icon, else the slot is blanked. The
                        // streamer test comes first, so a streamer whose identity is "2" still
                        // shows as host.
                        if (bean.getUserId().equals(userInfo.getStreamer_id())) {
                            spannableString.setSpan(hostDrawableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (bean.getUser_identity().equals("2")) {
                            spannableString.setSpan(adminDrawableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else
                            spannableString.setSpan(getnoDrawable(), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvComment.setText(spannableString);
                        holder.tvgiftnumber.setVisibility(View.GONE);
                    }

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_LIKE.getMsgType()) {// 点赞

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_ALLOWALLSENDMSG.getMsgType()) {// 全员禁言取消

                    SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.alivc_message_type_allow_all_user));
                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_ALLOWSENDMSG.getMsgType()) {// 禁言取消

                    // The row text is set only inside the callback after a successful response
                    // with data. Until then, or on failure, tvComment stays empty.
                    holder.tvComment.setText("");
                    AlivcHttpManager.getInstance().getUserDetail(bean.getUserId(),
                            new HttpEngine.OnResponseCallback<HttpResponse.User>() {
                                @Override
                                public void onResponse(boolean success, @Nullable String message, @Nullable HttpResponse.User response) {
                                    // Comparing the tag by identity discards a response that
                                    // arrives after the holder was rebound to another message.
                                    if (success && response != null && response.data != null && holder.tvComment.getTag() == bean) {
                                        String nickName = "";
                                        // Falls back to the user id when the nickname is null or
                                        // empty.
                                        if (!TextUtils.isEmpty(response.data.getNickName())) {
                                            nickName = response.data.getNickName();
                                        } else {
                                            nickName = response.data.getUserId();
                                        }

                                        SpannableString spannableString = new SpannableString(nickName + mContext.getResources().getString(R.string.alivc_message_type_allow_user));
                                        holder.tvComment.setText(spannableString);
                                        holder.tvgiftnumber.setVisibility(View.GONE);

                                    }
                                }
                            });

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_FORBIDALLSENDMSG.getMsgType()) {// 全员禁言

                    SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.alivc_message_type_forbid_all_user));
                    holder.tvComment.setText(spannableString);

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_FORBIDSENDMSG.getMsgType()) { // 禁言消息

                    // Cleared first so a recycled holder does not keep the previous row's text
                    // while the lookup is pending.
                    holder.tvComment.setText("");
                    AlivcHttpManager.getInstance().getUserDetail(bean.getUserId(),
                            new HttpEngine.OnResponseCallback<HttpResponse.User>() {
                                @Override
                                public void onResponse(boolean success, @Nullable String message, @Nullable HttpResponse.User response) {
                                    // Same guard as the unmute lookup above: nothing is written
                                    // unless the call succeeded with data and the holder still
                                    // shows this bean.
                                    if (success && response != null && response.data != null && holder.tvComment.getTag() == bean) {
                                        String nickName = "";
                                        if (!TextUtils.isEmpty(response.data.getNickName())) {
                                            nickName = response.data.getNickName();
                                        } else {
                                            nickName = response.data.getUserId();
                                        }

                                        SpannableString spannableString = new SpannableString(nickName
                                                + mContext.getResources().getString(R.string.alivc_message_type_forbid_user_other));

                                        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                                                mContext.getResources().getColor(R.color.alivc_color_send_name));
                                        // The nickname and the notice get separate colours, split
                                        // at the nickname's length. E.g. nickname "Jo": 0..2 in
                                        // alivc_color_send_name, 2..end in chat_newmsg_tip_color.
                                        spannableString.setSpan(nameColorSpan, 0, nickName.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(
                                                mContext.getResources().getColor(R.color.chat_newmsg_tip_color));
                                        spannableString.setSpan(tipColorSpan, nickName.length(), spannableString.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.tvComment.setText(spannableString);
                                        holder.tvgiftnumber.setVisibility(View.GONE);

                                    }
                                }
                            });
                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_LOGIN.getMsgType()) {// 进入房间消息

                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_KICKOUT.getMsgType()) {
                    // 踢出房间
                    bean.setKickout(true);
                    // Flags every listed message from this user, not just this one, so clicks on
                    // that user's older rows see the kick too. Rebinding this row repeats it,
                    // setting the same value again.
                    fetchKickOutInfo(bean.getUserId(), true);
                    SpannableString spannableString = new SpannableString(bean.getSendName() + "被踢出了直播间");
                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.alivc_color_send_name));
                    // E.g. sender "Ann": 0..3 in the send-name colour, 3..end, the kicked-out
                    // text, in yellow.
                    spannableString.setSpan(nameColorSpan, 0, bean.getSendName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.yellow));
                    spannableString.setSpan(tipColorSpan, bean.getSendName().length(), spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);
                } else if (bean.getType() == AlivcMsgType.ALIVC_MESSAGE_TYPE_LOGOUT_ROOM.getMsgType()) {
                    // 离开房间
                    SpannableString spannableString = new SpannableString(bean.getSendName() + " "
                            + mContext.getResources().getString(R.string.alivc_message_type_leave_room));
                    ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.yellow));
                    // Yellow starts right after the name, so it covers the separating space and
                    // the leave text; the name keeps the TextView's default colour.
                    spannableString.setSpan(nameColorSpan, String.valueOf(bean.getSendName()).length(),
                            spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);
                } else if (bean.getType() == AlivcConstants.ALIVC_PUSHER_EVENT_RTMP_RECONNECT_START) {
                    // 开始重推
                    SpannableString spannableString = new SpannableString(bean.getDataContent());

                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);

                } else if (bean.getType() == AlivcConstants.ALIVC_PUSHER_EVENT_RTMP_RECONNECT_SUCCESS) {
                    SpannableString spannableString = new SpannableString(bean.getDataContent());
                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);
                } else if (bean.getType() == AlivcMsgType.ALIVC_SHARE_MOMENTS.getMsgType()) {
                    String pre_edit = "[icon]";
                    // E.g. sender "Bo" gives the 17-character "Bo:  分享直播间到[icon]": white 0..3
                    // covers name and colon, yellow 3..11 covers the share text (length - 6 stops
                    // before the slot), and the friend icon replaces the trailing "[icon]" at
                    // 11..17.
                    String contentstr = bean.getSendName() + ":  分享直播间到" + pre_edit;
                    SpannableString spannableString = new SpannableString(contentstr);
                    ForegroundColorSpan username = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.white));
                    spannableString.setSpan(username, 0, String.valueOf(bean.getSendName()).length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fen = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.yellow));

                    spannableString.setSpan(fen, String.valueOf(bean.getSendName()).length() + 1, spannableString.length() - 6,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    spannableString.setSpan(friendDrawableSpan, contentstr.indexOf(pre_edit),
                            contentstr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tvgiftnumber.setVisibility(View.GONE);
                    holder.tvComment.setText(spannableString);

                } else if (bean.getType() == AlivcMsgType.ALIVC_SHARE_FRIENDS.getMsgType()) {
                    String pre_edit = "[icon]";
                    // Same layout and colour split as the moments share, with wxDrawableSpan in
                    // the trailing slot; tvgiftnumber is not touched here and stays hidden from
                    // the reset at the top.
                    String contentstr = bean.getSendName() + ":  分享直播间到" + pre_edit;
                    SpannableString spannableString = new SpannableString(contentstr);
                    ForegroundColorSpan username = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.white));
                    spannableString.setSpan(username, 0, String.valueOf(bean.getSendName()).length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fen = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.yellow));
                    spannableString.setSpan(fen, String.valueOf(bean.getSendName()).length() + 1, spannableString.length() - 6,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(wxDrawableSpan, contentstr.indexOf(pre_edit),
                            contentstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(spannableString);
                } else if (bean.getType() == AlivcMsgType.ALIVE_GIFT_MESSAGE.getMsgType()) {
                    // E.g. "Bo:  送出": white 0..3 for name and colon, gift_songchu 3..7; the gift
                    // picture and the "x" plus count follow in their own views.
                    SpannableString spannableString = new SpannableString(bean.getSendName() + ":  送出");
                    ForegroundColorSpan username = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.white));
                    spannableString.setSpan(username, 0, String.valueOf(bean.getSendName()).length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan songchu = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.gift_songchu));
                    spannableString.setSpan(songchu, String.valueOf(bean.getSendName()).length() + 1, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(spannableString);

                    holder.iv_pic.setVisibility(View.VISIBLE);
                    // Glide loads gift_pic asynchronously into the recycled ImageView; a newer
                    // load into the same view replaces an earlier pending one.
                    Glide.with(mContext).load(bean.getGift_pic()).into(holder.iv_pic);
                    holder.tvgiftnumber.setVisibility(View.VISIBLE);
                    holder.tvgiftnumber.setText("x" + bean.getGift_number());

                } else if (bean.getType() == AlivcMsgType.ALIVE_ATTENTION_ANCTOR.getMsgType()) {
                    // Same white name-and-colon, yellow remainder split as the gift row, with no
                    // picture or count.
                    String contentstr = bean.getSendName() + ":  " + "关注主播";
                    SpannableString spannableString = new SpannableString(contentstr);
                    ForegroundColorSpan username = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.white));
                    spannableString.setSpan(username, 0, String.valueOf(bean.getSendName()).length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan songchu = new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.yellow));
                    spannableString.setSpan(songchu, String.valueOf(bean.getSendName()).length() + 1, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(spannableString);
                    holder.tvgiftnumber.setVisibility(View.GONE);
                } else if (bean.getType() == AlivcMsgType.ALIVE_AT_PEOPLE.getMsgType()) {
                    // This prepends a space to the content shown in this row only; the stored
                    // bean is not changed.
                    String dataContent = " " + bean.getDataContent();
                    // getUserInfo() must be JSON with a "nickname" key naming the mentioned user;
                    // otherwise the JSON calls throw and the outer catch abandons the row.
                    JSONObject jsonObject = new JSONObject(bean.getUserInfo());
                    String pre = "[icon][icon][icon][icon]";
                    // Layout: the 24-character icon prefix, sender, ":  @", nickname, a space,
                    // content. E.g. sender "Al", nickname "Jo", content "hi" gives length 35, with
                    // "Al" at 24, "@Jo" at 29..32 and " hi" at 32..35.
                    String contentstr = pre + bean.getSendName() + ":  @" + jsonObject.getString("nickname") + dataContent;
                    SpannableString spannableString = new SpannableString(contentstr);

                    if (bean.getIs_super().equals("1")) {
                        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.super_vip_color));
                        // The name span 24..name length + 25 covers the name and its colon, 24..27
                        // in the example. The mention, found by indexOf, is yellow for the @ plus
                        // the nickname, 29..32, and everything after it, 32..35, takes the
                        // sender's colour.
                        spannableString.setSpan(nameColorSpan, 24, String.valueOf(bean.getSendName()).length() + 24 + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan spanMassage = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow));
                        spannableString.setSpan(spanMassage, spannableString.toString().indexOf(
                                "@" + jsonObject.getString("nickname")),
                                spannableString.toString().indexOf("@" + jsonObject.getString("nickname")) + jsonObject.getString("nickname").length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan contentSpannad = new ForegroundColorSpan(mContext.getResources().getColor(R.color.super_vip_color));
                        spannableString.setSpan(contentSpannad, spannableString.toString().indexOf(
                                "@" + jsonObject.getString("nickname")) + jsonObject.getString("nickname").length() + 1,
                                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        spannableString.setSpan(vipDrawableSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {

                        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.white));
                        spannableString.setSpan(nameColorSpan, 24, String.valueOf(bean.getSendName()).length() + 24 + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan spanMassage = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow));
                        spannableString.setSpan(spanMassage, spannableString.toString().indexOf(
                                "@" + jsonObject.getString("nickname")),
                                spannableString.toString().indexOf("@" + jsonObject.getString("nickname")) + jsonObject.getString("nickname").length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan contentSpannad = new ForegroundColorSpan(mContext.getResources().getColor(R.color.white));
                        spannableString.setSpan(contentSpannad, spannableString.toString().indexOf(
                                "@" + jsonObject.getString("nickname")) + jsonObject.getString("nickname").length() + 1,
                                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(getnoDrawable(), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // Slots 12-18 and 18-24 are always blanked in mention rows, and the role slot
                    // follows the same streamer-then-admin order as chat rows, here with
                    // INCLUSIVE_EXCLUSIVE flags.
                    spannableString.setSpan(getnoDrawable(), 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(getnoDrawable(), 18, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (bean.getUserId().equals(userInfo.getStreamer_id())) {
                        spannableString.setSpan(hostDrawableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (bean.getUser_identity().equals("2")) {
                        spannableString.setSpan(adminDrawableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    } else {
                        spannableString.setSpan(getnoDrawable(), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.tvComment.setText(spannableString);
                }
                // Each bind gives the holder a new listener in place of the last one, capturing
                // this row's bean.
                holder.ll_message_father.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // The kick flag is recomputed from the whole list at click time, so a
                        // kick-out message bound after this row still counts.
                        bean.setKickout(checkKickout(bean.getUserId()));
                        mCellClickListener.onCellClick(bean);

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sets the kick flag to isKickout on every listed message whose user id equals userId,
     * scanning the whole list; a null or empty id changes nothing. E.g. binding one kick-out row
     * for user "7" marks all three earlier messages from "7" as kicked.
     */
    private void fetchKickOutInfo(String userId, boolean isKickout) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        for (int i = 0; i < getLiveCommentItem().size(); i++) {
            if (userId.equals(getLiveCommentItem().get(i).getUserId())) {
                getLiveCommentItem().get(i).setKickout(isKickout);
            }
        }
    }

    /**
     * True if any listed message from userId carries the kick flag, stopping at the first hit; a
     * null or empty id is never treated as kicked.
     */
    private boolean checkKickout(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        for (int i = 0; i < getLiveCommentItem().size(); i++) {
            if (userId.equals(getLiveCommentItem().get(i).getUserId()) && getLiveCommentItem().get(i).isKickout()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The message type doubles as the view type, so RecyclerView pools holders per message type
     * even though each type gets the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return getLiveCommentItem().get(position).getType();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tvComment;
        TextView tvgiftnumber;
        LinearLayout ll_message_father;
        ImageView iv_pic;

        public ChatViewHolder(View view) {
            super(view);
            tvComment = view.findViewById(R.id.tv_comment);
            tvgiftnumber = view.findViewById(R.id.gift_number);
            ll_message_father = view.findViewById(R.id.ll_message_father);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }

}
