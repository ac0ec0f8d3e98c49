/*
 * Binds instant-messaging messages into a multi-type RecyclerView list, with one layout per
 * message kind and per side: type 0 is a group tip, positive types are other people's messages and
 * negative types are the user's own. For every non-tip row, convert first binds the parts all
 * bubble layouts share: the avatar, a send-status icon inside content_layout, and the time label.
 * It then switches on the view type to fill in the text, image, video, custom card or audio
 * content. The status icons come from addLoding and addError, which both use the id
 * R.id.error_view, and removeError clears that view before a new one is added, so a recycled row
 * keeps at most one icon. Binding the last data row notifies the optional onLoadOverListener.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.chat.bean.ChatBean_v2;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.home.chat.util.ImUtils;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer2;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each ChatBean_v2 must report one of the ITEM_* values as its view type, because
 * BaseMultiItemQuickAdapter picks the layout from the map built in the constructor. A type that
 * was never registered has no layout.
 */
public class ChatDetailAdapter extends BaseMultiItemQuickAdapter<ChatBean_v2, BaseViewHolder> {
    private String groupId;
    public static final int ITEM_SYSTEM = 0;
    public static final int ITEM_TEXT_OTHER = 1;
    public static final int ITEM_IMAGE_OTHER = 2;
    public static final int ITEM_VIDEO_OTHER = 3;
    public static final int ITEM_AUDIO_OTHER = 4;
    public static final int ITEM_CUSTOM_OTHER = 5;
    public static final int ITEM_TEXT_MINE = -1;
    public static final int ITEM_IMAGE_MINE = -2;
    public static final int ITEM_VIDEO_MINE = -3;
    public static final int ITEM_AUDIO_MINE = -4;
    public static final int ITEM_CUSTOM_MINE = -5;
    private int dpwidth;
    private Context mContext;
    private Map<String,String> userData = new HashMap<>();

    public ChatDetailAdapter(Context mContext, String groupId) {
        // The adapter starts with an empty backing list, and rows are added later through the base
        // adapter's data methods.
        super(new ArrayList<ChatBean_v2>());
        this.mContext = mContext;
        this.groupId = groupId;
        //初始化模块的View
        addItemType(ITEM_SYSTEM, R.layout.chat_item_system_layout_v2);
        addItemType(ITEM_TEXT_OTHER, R.layout.chat_item_text_layout_other_v2);
        addItemType(ITEM_IMAGE_OTHER, R.layout.chat_item_image_layout_other_v2);
        addItemType(ITEM_VIDEO_OTHER, R.layout.chat_item_video_layout_other_v2);
        addItemType(ITEM_AUDIO_OTHER, R.layout.chat_item_audio_layout_other_v2);
        addItemType(ITEM_CUSTOM_OTHER, R.layout.chat_item_custom_layout_other_v2);

        addItemType(ITEM_TEXT_MINE, R.layout.chat_item_text_layout_mine_v2);
        addItemType(ITEM_IMAGE_MINE, R.layout.chat_item_image_layout_mine_v2);
        addItemType(ITEM_VIDEO_MINE, R.layout.chat_item_video_layout_mine_v2);
        addItemType(ITEM_AUDIO_MINE, R.layout.chat_item_audio_layout_mine_v2);
        addItemType(ITEM_CUSTOM_MINE, R.layout.chat_item_custom_layout_mine_v2);
        dpwidth = WannengUtils.dp2px(mContext, 7.5f);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChatBean_v2 chatBean_v2) {
        // The system-tip layout has no avatar, content_layout or tv_time views, so only the bubble
        // rows run this shared block.
        if(baseViewHolder.getItemViewType() != 0){
            ChatElrenixHeadImageView tvUserHead = baseViewHolder.getView(R.id.tv_user_head);
            tvUserHead.showVip(false);
            // Tapping the avatar opens the sender's profile, but only for other people's messages
            // that carry a non-empty sender id.
            tvUserHead.setOnClickListener(view -> {
                if(!chatBean_v2.getTimMessage().isSelf()) {
                    if(!M.checkNullEmpty(chatBean_v2.getTimMessage().getSender()))
                    IntentUtils.toUserDetailAty(mContext,chatBean_v2.getTimMessage().getSender());
                }
            });
            tvUserHead.setHeadUrl(chatBean_v2.getTimMessage().getSenderFaceUrl());
            if(chatBean_v2.getTimMessage().isSelf()){
                // For own messages the row shows a spinner while the message is sending, no icon
                // once sent, and an error icon if sending failed. Each branch removes the old icon
                // first because the holder may be a recycled row. For any other status the current
                // icon is left as it is.
                if(chatBean_v2.getTimMessage().status() == TIMMessageStatus.Sending){//发送消息中
                    removeError((LinearLayout) baseViewHolder.getView(R.id.content_layout));
                    addLoding((LinearLayout) baseViewHolder.getView(R.id.content_layout),chatBean_v2.getTimMessage());
                }else if(chatBean_v2.getTimMessage().status() == TIMMessageStatus.SendSucc){//发送成功
                    removeError((LinearLayout) baseViewHolder.getView(R.id.content_layout));
                }else if(chatBean_v2.getTimMessage().status() == TIMMessageStatus.SendFail){//发送失败
                    removeError((LinearLayout) baseViewHolder.getView(R.id.content_layout));
                    addError((LinearLayout) baseViewHolder.getView(R.id.content_layout),chatBean_v2.getTimMessage());
                }
            }else{
                removeError((LinearLayout) baseViewHolder.getView(R.id.content_layout));
            }

            TextView tv_time = baseViewHolder.getView(R.id.tv_time);
            // timestamp() is in seconds, so it is scaled to milliseconds, and ImUtils receives it
            // as a decimal string.
            long stamp = chatBean_v2.getTimMessage().timestamp() *1000L;
            // Time labels follow these rules. With no data the label is hidden, and with one
            // message it is shown. Otherwise the first row always shows its time. The last row
            // shows its time only if it is more than 300000 ms (5 minutes) after the previous row.
            // A middle row shows its time only if the next row is more than 5 minutes later.
            // Positions index getData() directly, so this relies on the layout position equalling
            // the data index.
            if(getData().size()==0){
                tv_time.setVisibility(View.GONE);
            }else if(getData().size()==1){
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(ImUtils.getDate2ForChatDetails(stamp+""));
            }else{
                if(baseViewHolder.getLayoutPosition()==getData().size()-1){



                    // Last-row case, traced with rows at 10:02 and 10:10. The gap is 8 minutes,
                    // which is over 5, so 10:10 is shown. With rows at 10:02 and 10:03 the label
                    // is hidden.
                    long  stamp2 = getData().get(baseViewHolder.getLayoutPosition()-1).getTimMessage().timestamp() *1000L;
                    if((stamp - stamp2) > 300000L){
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(ImUtils.getDate2ForChatDetails(stamp+""));
                    }else{
                        tv_time.setVisibility(View.GONE);
                    }
                } else if(baseViewHolder.getLayoutPosition()==0){
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(ImUtils.getDate2ForChatDetails(stamp+""));
                }else{
                    // Middle-row case, which looks forward rather than back. A row at 10:02
                    // followed by 10:10 shows its time. A row at 10:02 followed by 10:03 hides it.
                    long  stamp2 = getData().get(baseViewHolder.getLayoutPosition()+1).getTimMessage().timestamp() *1000L;
                    if((stamp2 - stamp) > 300000L){
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(ImUtils.getDate2ForChatDetails(stamp+""));
                    }else{
                        tv_time.setVisibility(View.GONE);
                    }
                }
            }
        }
        ChatBean_v2 item = chatBean_v2;
        switch (baseViewHolder.getItemViewType()){

            case ITEM_SYSTEM:
                TextView tv_msg = baseViewHolder.getView(R.id.tv_msg);
                // The row's element is cast to a group tips element; any other element type
                // throws here.
                TIMGroupTipsElem tipsElem = ((TIMGroupTipsElem) item.getTimElem());
                List<String> ids = new ArrayList<>();
                StringBuffer names = new StringBuffer();
                Iterator it = tipsElem.getChangedUserInfo().keySet().iterator();
                while (it.hasNext()) {
                    String netId = (String) it.next();
                    ids.add(netId);
                    if(netId.equals(Config.getInstance().getId())){
                        names.append("您,");
                    }else{
                        names.append(tipsElem.getChangedUserInfo().get(netId).getNickName() + ",");
                    }
                }
                String tips = "";
                // Drops only the trailing comma, so "A,B," becomes "A,B". An empty map leaves tips
                // as an empty string.
                if(names.toString().indexOf(",") != -1){
                    tips = names.toString().substring(0,names.lastIndexOf(","));
                }else{
                    tips = names.toString();
                }
                // Join, quit and kick tips each get a sentence naming the operator. Every other
                // tip type hides the text and clears it so that a recycled view shows nothing
                // stale.
                if (tipsElem.getTipsType().value() == TIMGroupTipsType.Join.value()) { //新加群成员
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(tipsElem.getOpUserInfo().getNickName() + "邀请"
                            + tips + "加入群聊");
                }else if(tipsElem.getTipsType().value() == TIMGroupTipsType.Quit.value()){ //离开群成员
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(tipsElem.getOpUserInfo().getNickName() + " 已退出群聊");
                }else if(tipsElem.getTipsType().value() == TIMGroupTipsType.Kick.value()){ //踢出群
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText("群主"+tipsElem.getOpUserInfo().getNickName() + "将"
                            + tips + " 移出群聊");
                }else{
                    tv_msg.setVisibility(View.GONE);
                    tv_msg.setText("");
                }

                break;
            case ITEM_TEXT_MINE:
            case ITEM_TEXT_OTHER:
                try {
                    // If the element is not a TIMTextElem, the cast throws and the row falls back
                    // to the placeholder text.
                    baseViewHolder.setText(R.id.tv_text, ((TIMTextElem)item.getTimElem()).getText());
                } catch (Exception e){
                    baseViewHolder.setText(R.id.tv_text, "未知消息");
                }
                break;
            case ITEM_IMAGE_MINE:
            case ITEM_IMAGE_OTHER:
                // This cast sits outside the try, so a non-image element throws out of convert.
                TIMImageElem imageElem = (TIMImageElem) item.getTimElem();
                ImageView imageView = baseViewHolder.getView(R.id.iv_image);
                try {
                    String imageUrl = "";
                    // Own messages prefer the local file path, while others use the first entry of
                    // the image list. An empty local path also falls back to that first entry.
                    if(item.getTimMessage().isSelf()){
                        imageUrl = imageElem.getPath();
                    }else{
                        imageUrl = imageElem.getImageList().get(0).getUrl();
                    }
                    if(imageUrl.isEmpty()){
                        imageUrl = imageElem.getImageList().get(0).getUrl();
                    }

                    final String loadUrl = imageUrl;
                    // The tag records which URL this binding expects, so the load callback can
                    // recognise a result that belongs to an earlier binding.
                    imageView.setTag(R.id.iv_image, loadUrl);
                    try{
                        Glide.with(mContext).load(imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The holder may have been rebound to another message since this load began.
                                        if (!loadUrl.equals(imageView.getTag(R.id.iv_image))) {
                                            return;
                                        }
                                        int imgWidth = resource.getIntrinsicWidth();
                                        int imgHeight = resource.getIntrinsicHeight();
                                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                        // The bubble keeps the short side at 85 and lets the long
                                        // side follow the aspect ratio, capped at 150, all
                                        // converted by ToolKit.dip2px. The cap ratio is
                                        // px(150)/px(85), about 1.7647. For example, 300x450 gives
                                        // a ratio of 1.5, so the box is 85 wide and 450*85/300=127
                                        // high. A 300x900 image (ratio 3) is capped at 85x150.
                                        if (imgHeight >= imgWidth) {//宽<=高
                                            float whHeight = new BigDecimal(imgHeight).divide(new BigDecimal(imgWidth), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                                            float maxHeight = new BigDecimal(ToolKit.dip2px(mContext, 150)).divide(new BigDecimal(ToolKit.dip2px(mContext, 85)), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                                            if (whHeight < maxHeight) {
                                                lp.width = ToolKit.dip2px(mContext, 85);
                                                // The integer arithmetic truncates before the
                                                // conversion, so 301*85/200 gives 127 rather than
                                                // 127.925.
                                                lp.height = ToolKit.dip2px(mContext, imgHeight * 85 / imgWidth);
                                            } else {
                                                lp.width = ToolKit.dip2px(mContext, 85);
                                                lp.height = ToolKit.dip2px(mContext, 150);
                                            }
                                        } else {//高<宽
                                            float whWidth = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                                            float maxWidth = new BigDecimal(ToolKit.dip2px(mContext, 150)).divide(new BigDecimal(ToolKit.dip2px(mContext, 85)), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                                            if (whWidth < maxWidth) {
                                                // For landscape images the ratio is a float, so
                                                // 800x600 gives 1.3333*85, about 113.3 wide by 85
                                                // high. A ratio of 2 or more is capped at 150x85.
                                                lp.width = ToolKit.dip2px(mContext, whWidth * 85);
                                                lp.height = ToolKit.dip2px(mContext, 85);
                                            } else {
                                                lp.width = ToolKit.dip2px(mContext, 150);
                                                lp.height = ToolKit.dip2px(mContext, 85);
                                            }
                                        }
                                        imageView.setLayoutParams(lp);
                                        imageView.setImageDrawable(resource);
                                    }
                                });
                    }catch (Exception e){
                        GlideUtils.loadImageViewCenterRound(mContext,imageUrl,imageView,6);
                    }

                    String finalImageUrl = imageUrl;
                    // Tapping the image opens VideoPlayAty1 with the resolved image URL under the
                    // "imageUrl" extra.
                    baseViewHolder.getView(R.id.iv_image).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Intent it = new Intent(mContext, VideoPlayAty1.class);
                            it.putExtra("imageUrl",finalImageUrl);
                            mContext.startActivity(it);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case ITEM_VIDEO_MINE:
            case ITEM_VIDEO_OTHER:
                TIMVideoElem videoElem = (TIMVideoElem) item.getTimElem();
                TIMSnapshot snapshotInfo = videoElem.getSnapshotInfo();
                TIMVideo videoInfo = videoElem.getVideoInfo();
                String videoPath = "";
                String videoSnapshotImagePath = "";
                // For other people's videos the download URLs are read by reflection from the
                // private "urls" list on both TIMVideo and TIMSnapshot. The first video URL is
                // passed through MainApplication's proxy, while the snapshot URL is used directly.
                if(!item.getTimMessage().isSelf()){
                    try{
                        // the SDK keeps the download urls in a private field
                        Class<? extends TIMVideo> clazz = videoInfo.getClass();
                        Field mField = clazz.getDeclaredField ("urls");
                        mField.setAccessible(true);
                        List<String> urls = (List<String>) mField.get(videoInfo);
                        videoPath = MainApplication.getProxy(mContext).getProxyUrl(urls.get(0));

                        Class<? extends TIMSnapshot> clazz2 = snapshotInfo.getClass();
                        Field mField2 = clazz2.getDeclaredField ("urls");
                        mField2.setAccessible(true);
                        List<String> snapshotPath = (List<String>) mField2.get(snapshotInfo);
                        videoSnapshotImagePath = snapshotPath.get(0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    videoPath = videoElem.getVideoPath();
                    videoSnapshotImagePath = videoElem.getSnapshotPath();
                }
                // Covers own messages and failed reflection alike. If the video URL resolved but
                // the snapshot lookup failed, videoPath is non-empty, so the snapshot path stays
                // empty.
                if(videoPath.isEmpty()){
                    videoPath = videoElem.getVideoPath();
                    videoSnapshotImagePath = videoElem.getSnapshotPath();
                }
                GlideUtils.loadImageViewCenterRound(mContext,videoSnapshotImagePath,(ImageView) baseViewHolder.getView(R.id.iv_image),6);
                // Formats the element's duration with WannengUtils.stampToDate using the "mm:ss"
                // pattern.
                baseViewHolder.setText(R.id.tv_video_time, WannengUtils.stampToDate(((TIMVideoElem) item.getTimElem()).getVideoInfo().getDuaration(),"mm:ss"));
                String finalVideoPath = videoPath;
                // Tapping the thumbnail opens VideoPlayAty1 with the path under the "videUrl"
                // extra. This is a different key from the one the image rows use.
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        Intent it = new Intent(mContext, VideoPlayAty1.class);
                        it.putExtra("videUrl",finalVideoPath);
                        mContext.startActivity(it);
                    }
                });
                break;
            case ITEM_CUSTOM_MINE:
            case ITEM_CUSTOM_OTHER:
                item.getTimMessage().toString();
                try{
                    TIMCustomElem timCustomElem = (TIMCustomElem) item.getTimElem();
                    // The custom payload bytes are decoded with the platform default charset and
                    // parsed by M.getEntity into a CardEntity. A null entity leaves the row's
                    // previous content, and any exception is swallowed without logging.
                    String customStr = new String(timCustomElem.getData());
                    M.log("自定义消息item",customStr + "  ");
                    final ImConfig.CardEntity entity = M.getEntity(customStr, ImConfig.CardEntity.class);
                    if(entity != null){
                        M.Glide(mContext,entity.getPicUrl(),(ImageView) baseViewHolder.getView(R.id.iv_image));
                        baseViewHolder.setText(R.id.tv_name,entity.getNikeName());
                        baseViewHolder.setText(R.id.tv_sgh,entity.getSgNum());
                        // Tapping the card opens the profile of the user id carried in the
                        // payload.
                        baseViewHolder.getView(R.id.cardview).setOnClickListener(new MyOnClickListenerer2() {
                            @Override
                            public void onMyClick(View v) {
                                IntentUtils.toUserDetailAty(mContext,entity.getUserId());
                            }
                        });
                    }
                }catch (Exception e){

                }
                break;
            case ITEM_AUDIO_MINE:
            case ITEM_AUDIO_OTHER:
                TIMSoundElem timSoundElem = (TIMSoundElem) item.getTimElem();
                String path = "";
                // Audio URLs for other people's messages come from the private "urls" list on
                // TIMSoundElem and are passed through the proxy, while own messages use the local
                // path. If reflection fails, playPath stays empty.
                if(!item.getTimMessage().isSelf()){
                    try{
                        Class<? extends TIMSoundElem> clazz = timSoundElem.getClass();
                        Field mField = clazz.getDeclaredField ("urls");
                        mField.setAccessible(true);
                        List<String> urls = (List<String>) mField.get(timSoundElem);
                        path = MainApplication.getProxy(mContext).getProxyUrl(urls.get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    path = timSoundElem.getPath();
                }
                final String playPath = path;
                //动画
                final AnimationDrawable animation = (AnimationDrawable) baseViewHolder.getView(R.id.iv_play_audio_fast).getBackground();
                ((TextView)baseViewHolder.getView(R.id.tv_audio_time_fast)).setText(timSoundElem.getDuration()+"\"");

                TextView tv_tag_ = baseViewHolder.getView(R.id.tv_tag);
                //tag
                if(!item.getTimMessage().isSelf()){
                    String msgid = ImUtils.getAudioId(item.getTimMessage().getMsgId());
                    if((item.getTimMessage().getMsgId()+ Config.getInstance().getId()).equals(msgid)){
                        tv_tag_.setVisibility(View.GONE);
                    }else{
                        tv_tag_.setVisibility(View.VISIBLE);
                    }
                }else{
                    tv_tag_.setVisibility(View.GONE);
                }

                // A tap plays the sound, calls saveAudioId with the message id and hides the tag
                // at once, without rebinding the row.
                baseViewHolder.getView(R.id.rl_play_layout_fast).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        MediaManager.playSound(animation,playPath,null);
                        ImUtils.saveAudioId(item.getTimMessage().getMsgId());

                        tv_tag_.setVisibility(View.GONE);
                    }
                });
                break;

        }
        // This fires on every bind of the last data row, not just the first one. That includes
        // binds caused by scrolling back to it or by a refresh.
        if(onLoadOverListener != null){
            if(baseViewHolder.getLayoutPosition() == getData().size()-1){
                onLoadOverListener.isOver();
            }
        }
    }

    /**
     * Adds a 20dp error icon with 15 px side margins, which are raw pixels rather than dp, at the
     * end of the bubble's content layout. Its id R.id.error_view is what removeError searches for.
     * A tap shows a "重新发送" toast.
     */
    protected void addError(LinearLayout contentLayout, TIMMessage message){
        ImageView errorView = new ImageView(mContext);
        errorView.setId(R.id.error_view);
        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(WannengUtils.dp2px(mContext,20),WannengUtils.dp2px(mContext,20));
        errorParams.leftMargin = 15;
        errorParams.rightMargin = 15;
        errorView.setLayoutParams(errorParams);
        errorView.setImageResource(R.mipmap.icon_chat_error);
        errorView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                ToastUtils.showToast(mContext,"重新发送");
                message.copyFrom(message);
            }
        });
        contentLayout.addView(errorView);
    }
    /**
     * Adds the sending spinner using the same R.id.error_view id, so removeError clears either
     * icon. It starts the R.anim.totate animation as soon as the view is added.
     */
    protected void addLoding(LinearLayout contentLayout, TIMMessage message){
        ImageView errorView = new ImageView(mContext);
        errorView.setId(R.id.error_view);
        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(WannengUtils.dp2px(mContext,20),WannengUtils.dp2px(mContext,20));
        errorParams.leftMargin = 15;
        errorParams.rightMargin = 15;
        errorView.setLayoutParams(errorParams);
        errorView.setImageResource(R.mipmap.icon_chat_loding);
        errorView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
            }
        });
        contentLayout.addView(errorView);
        errorView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.totate));
    }
    /**
     * findViewById returns only the first match. convert always calls this before adding an icon,
     * which keeps at most one icon in each layout.
     */
    protected void removeError(LinearLayout contentLayout){
        View errorView = contentLayout.findViewById(R.id.error_view);
        if(errorView != null){
            contentLayout.removeView(errorView);
        }
    }
    public void setAddItemListener(AddItemListener addItemListener){
        this.addItemListener = addItemListener;
    }
    private AddItemListener addItemListener;

    public interface AddItemListener{
        void newItem(ChatBean_v2 item);
    }

    public void setOnLoadOverListener(onLoadOverListener onLoadOverListener){
        this.onLoadOverListener = onLoadOverListener;
    }
    private ChatDetailAdapter.onLoadOverListener onLoadOverListener;

    /**
     * Called from convert whenever the last data row is bound.
     */
    public interface onLoadOverListener{
        void isOver();
    }
}
