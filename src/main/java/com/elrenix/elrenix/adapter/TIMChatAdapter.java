/*
 * Shows chat messages as list rows, choosing one of four registered layouts (text, image, video,
 * audio) by the item's view type. Each bind asks the item for its sender profile and styles the
 * name asynchronously. It then shows a sending spinner or a failure icon for the user's own
 * messages, then fills the message body by type. Remote media addresses are read through
 * reflection, and remote video and audio are routed through the application's proxy. The spinner
 * and the failure icon share one view id, so removeError clears whichever is present before a new
 * one is added.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.ChatBean;
import com.elrenix.elrenix.home.circle.VideoPlayAty1;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CenterAlignImageSpan;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.MediaManager;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TIMChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    public static final int ITEM_TEXT = 1;
    public static final int ITEM_IMAGE = 2;
    public static final int ITEM_VIDEO = 3;
    public static final int ITEM_AUDIO = 4;
    public static final int ITEM_SYSTEM = 5;
    /**
     * Kept separately from the base class context because the profile callback and click handlers
     * inflate drawables and start activities with it.
     */
    private Context mContext;
    /**
     * Pixel value of 7.5dp, computed once and used to shrink the VIP icon drawn inside the sender
     * name.
     */
    private int dpwidth;
    public TIMChatAdapter(Context context) {
        // Starts empty; rows are supplied later through the base adapter's data methods.
        super(new ArrayList<ChatBean>());
        mContext=context;
        addItemType(ITEM_TEXT, R.layout.chat_item_text_layout);
        addItemType(ITEM_IMAGE, R.layout.chat_item_image_layout);
        addItemType(ITEM_VIDEO, R.layout.chat_item_video_layout);
        addItemType(ITEM_AUDIO, R.layout.chat_item_audio_layout);
        dpwidth = WannengUtils.dp2px(mContext, 7.5f);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChatBean item) {
        final ElrenixHeadImageView elrenixHeadImageView = helper.getView(R.id.tv_user_head);
        final TextView tv_user_name = helper.getView(R.id.tv_user_name);
        final ImageView iv_head_icon = helper.getView(R.id.iv_head_icon);
        // Tags the name view with the item it is bound to, so the asynchronous profile callback
        // can tell whether the row still shows the same item.
        tv_user_name.setTag(R.id.tv_user_name, item);
        item.getUserInfo(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                // The profile may arrive after the row was recycled for another message; a tag
                // mismatch means these results belong to an older item and must not overwrite the
                // row.
                if (tv_user_name.getTag(R.id.tv_user_name) != item) {
                    return;
                }
                elrenixHeadImageView.setHeadUrl(timUserProfile.getFaceUrl());
                String name="";
                if (TextUtils.isEmpty(timUserProfile.getNickName())){
                    name=timUserProfile.getIdentifier();
                }else {
                    name=timUserProfile.getNickName();
                }
                SpannableString spannableString = null;
                String result="";
                // A sender counts as VIP only when the custom info holds a "Super" entry whose
                // bytes, read as a String, equal "1"; a missing entry takes the plain branch.
                if (timUserProfile.getCustomInfo().get("Super")!=null&&new String(timUserProfile.getCustomInfo().get("Super")).equals("1")){
                    if (helper.getItemViewType()==ITEM_TEXT){
                        TextView tv_text=helper.getView(R.id.tv_text);
                        tv_text.setTextColor(Color.parseColor("#C69100"));
                    }
                    iv_head_icon.setVisibility(View.VISIBLE);
                    tv_user_name.setTextColor(Color.parseColor("#C69100"));
                    elrenixHeadImageView.showVip(true);
                    // Three spaces are left before the colon so one of them can be replaced by the
                    // icon. For the name "Ann", result is "Ann   :" (length 7), so the span covers
                    // index 4 to 5, the middle space, leaving a space on each side of the icon.
                    result=name+"   :";
                    Drawable drawable = mContext.getDrawable(R.mipmap.icon_elrenix_vip);
                    // Each dimension is reduced by dpwidth from the drawable's intrinsic size so
                    // the icon fits the name's text line.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth()-dpwidth, drawable.getIntrinsicHeight()-dpwidth);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, 1);
                    spannableString = new SpannableString(result);
                    spannableString.setSpan(imageSpan,result.length()-3,result.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }else {
                    // Colours are reset in this branch too because rows are recycled, and a row
                    // that last showed a VIP sender would otherwise keep the VIP colours.
                    if (helper.getItemViewType()==ITEM_TEXT){
                        TextView tv_text=helper.getView(R.id.tv_text);
                        tv_text.setTextColor(Color.parseColor("#222222"));
                    }
                    iv_head_icon.setVisibility(View.GONE);
                    tv_user_name.setTextColor(Color.parseColor("#8F8F8F"));
                    elrenixHeadImageView.showVip(false);
                    result=name+":";
                }
                if (spannableString!=null){
                    tv_user_name.setText(spannableString);
                }else {
                    tv_user_name.setText(result);
                }
            }
        });
        // Only the user's own messages carry a send state; rows for received messages just have
        // any leftover indicator removed.
        if (item.getTimMessage().isSelf()) {
            if (item.getTimMessage().status() == TIMMessageStatus.Sending) {
                // removeError runs before adding a spinner so a recycled row never shows two
                // indicators; it removes the spinner as well, since both use the same id.
                removeError((LinearLayout) helper.getView(R.id.content_layout));
                addLoding((LinearLayout) helper.getView(R.id.content_layout), item.getTimMessage());
            } else if (item.getTimMessage().status() == TIMMessageStatus.SendSucc) {
                removeError((LinearLayout) helper.getView(R.id.content_layout));
            } else if (item.getTimMessage().status() == TIMMessageStatus.SendFail) {
                removeError((LinearLayout) helper.getView(R.id.content_layout));
                addError((LinearLayout) helper.getView(R.id.content_layout), item.getTimMessage());
            }
        } else {
            removeError((LinearLayout) helper.getView(R.id.content_layout));
        }
        switch (helper.getItemViewType()) {
            case ITEM_TEXT:
                try {
                    // If the element is not a text element, the cast throws and the row shows the
                    // fixed fallback text instead.
                    helper.setText(R.id.tv_text, ((TIMTextElem) item.getTimElem()).getText());
                } catch (Exception e) {
                    helper.setText(R.id.tv_text, "未知消息");
                }
                break;
            case ITEM_IMAGE:
                TIMImageElem timImageElem = (TIMImageElem) item.getTimElem();
                try {
                    String url = "";
                    // A sent image is shown from its local file path; a received one uses the URL
                    // of the first entry in its image list.
                    if (item.getTimMessage().isSelf()) {
                        url = timImageElem.getPath();
                    } else {
                        url = timImageElem.getImageList().get(0).getUrl();
                    }
                    GlideUtils.loadImageViewCenterRound(mContext,url,helper.getView(R.id.iv_image),6);
                    String finalUrl = url;
                    helper.getView(R.id.iv_image).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Intent intent=new Intent(mContext, VideoPlayAty1.class);
                            intent.putExtra("imageUrl",finalUrl);
                            mContext.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ITEM_VIDEO:
                final TIMVideoElem timVideoElem = (TIMVideoElem) item.getTimElem();
                TIMSnapshot timSnapshot = timVideoElem.getSnapshotInfo();
                TIMVideo videoInfo=timVideoElem.getVideoInfo();
                String videoUrl="";
                String imageUrl="";
                // Received videos need reflection to find their download addresses; the video
                // address goes through the proxy, while the snapshot address is used as is.
                if (!item.getTimMessage().isSelf()) {
                    // the remote download urls are only reachable through the private "urls" field
                    Class cl1 = videoInfo.getClass();
                    try {
                        Field lanfield = cl1.getDeclaredField("urls");
                        lanfield.setAccessible(true);
                        List<String> names = (List<String>) lanfield.get(videoInfo);
                        videoUrl= MainApplication.getProxy(mContext).getProxyUrl(names.get(0));
                        Field field = timSnapshot.getClass().getDeclaredField("urls");
                        field.setAccessible(true);
                        List<String> namesimag = (List<String>) field.get(timSnapshot);
                        imageUrl=namesimag.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    videoUrl = timVideoElem.getVideoPath();
                    imageUrl = timVideoElem.getSnapshotPath();
                }
                GlideUtils.loadImageViewCenterRound(mContext,imageUrl,helper.getView(R.id.iv_image),6);
                // The duration is always read from the element's video info, whichever branch
                // supplied the URLs.
                helper.setText(R.id.tv_video_time, WannengUtils.stampToDate(timVideoElem.getVideoInfo().getDuaration(),"mm:ss"));
                String finalVideoUrl = videoUrl;
                helper.getView(R.id.iv_image).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        Intent intent=new Intent(mContext, VideoPlayAty1.class);
                        // The player receives the address under "videUrl", while the image handler
                        // above uses "imageUrl"; VideoPlayAty1 tells the two modes apart by these
                        // keys.
                        intent.putExtra("videUrl", finalVideoUrl);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case ITEM_AUDIO:
                TIMSoundElem timSoundElem = (TIMSoundElem) item.getTimElem();
                String path = "";
                // Received audio is played from the first address in the element's urls field,
                // routed through the proxy; own recordings play from their local path.
                if (!item.getTimMessage().isSelf()) {
                    Class cls = timSoundElem.getClass();
                    Field fields = null;
                    try {
                        fields = cls.getDeclaredField("urls");
                        fields.setAccessible(true);
                        List<String> names = (List<String>) fields.get(timSoundElem);
                        path = MainApplication.getProxy(mContext).getProxyUrl(names.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    path = timSoundElem.getPath();
                }
                // The play button's background animation is passed to MediaManager so playback can
                // drive it.
                final AnimationDrawable drawable = (AnimationDrawable) helper.getView(R.id.iv_play_audio_fast).getBackground();
                ((TextView) helper.getView(R.id.tv_audio_time_fast)).setText(timSoundElem.getDuration() + "\"");
                String finalPath = path;
                helper.getView(R.id.iv_play_audio_fast).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        MediaManager.playSound(drawable, finalPath, null);
                    }
                });
                break;
        }

    }
    /**
     * Adds a 20dp failure icon to the end of the content layout with a raw 26-pixel left margin.
     * It uses the shared indicator id so removeError can later find and remove it.
     */
    protected void addError(final LinearLayout contont, final TIMMessage timMessage) {
        ImageView imageView = new ImageView(mContext);
        imageView.setId(R.id.error_view);
        int size = WannengUtils.dp2px(mContext, 20);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size, size);
        linearParams.leftMargin = 26;
        imageView.setLayoutParams(linearParams);
        imageView.setImageResource(R.mipmap.icon_chat_error);
        imageView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
            }
        });
        contont.addView(imageView);
    }

    /**
     * Same layout as addError, but with a loading image that starts the rotation animation
     * straight away; removing the view via removeError drops it along with its animation.
     */
    protected void addLoding(final LinearLayout contont, final TIMMessage timMessage) {
        ImageView imageView = new ImageView(mContext);
        imageView.setId(R.id.error_view);
        int size = WannengUtils.dp2px(mContext, 20);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size, size);
        linearParams.leftMargin = 26;
        imageView.setLayoutParams(linearParams);
        imageView.setImageResource(R.mipmap.icon_chat_loding);
        imageView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
            }
        });
        contont.addView(imageView);
        Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.totate);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Looks up only the first view with the indicator id, so each call removes at most one
     * indicator.
     */
    protected void removeError(LinearLayout contont) {
        View view = contont.findViewById(R.id.error_view);
        if (null != view) {
            contont.removeView(view);
        }
    }
    private AddItemListener addItemListener;

    public void setAddItemListener(AddItemListener addItemListener) {
        this.addItemListener = addItemListener;
    }

    public interface AddItemListener {
        void newItem(ChatBean message);
    }
}
