/*
 * Builds its two children in code rather than from a layout, with every constructor ending in
 * init: a circular avatar filling the view and a small mark pinned to its lower right, hidden at
 * first.
 */
package com.elrenix.elrenix.home.chat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 聊天中的用户头像：圆形头像，右下角为会员标记。
 * The round avatar of a chat row with the VIP mark at its lower right; the mark is hidden until
 * showVip(true).
 */
public class ChatElrenixHeadImageView extends RelativeLayout {
    private CircleImageView userHeadImage;
    private ImageView ivHeadVip;

    public ChatElrenixHeadImageView(Context context) {
        super(context);
        init(context);
    }

    public ChatElrenixHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatElrenixHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        userHeadImage = new CircleImageView(context);
        // The default head shows until setHeadUrl loads a picture.
        userHeadImage.setImageResource(R.mipmap.icon_userhead);
        addView(userHeadImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ivHeadVip = new ImageView(context);
        ivHeadVip.setImageResource(R.mipmap.icon_vip_level);
        // 14 dp in pixels, truncated: at density 2.0 the mark is 28 px square.
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        LayoutParams vipParams = new LayoutParams(size, size);
        vipParams.addRule(ALIGN_PARENT_RIGHT);
        vipParams.addRule(ALIGN_PARENT_BOTTOM);
        // Added after the avatar, so the mark is drawn on top of it.
        addView(ivHeadVip, vipParams);
        ivHeadVip.setVisibility(GONE);
    }

    /*设置头像图*/
    public void setHeadUrl(String url) {
        // Placeholder and error image are both the default head, so while loading or after a
        // failed load the avatar looks unchanged.
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_userhead).error(R.mipmap.icon_userhead))
                .into(userHeadImage);
    }

    //是否显示vip图标
    public void showVip(boolean showVip) {
        ivHeadVip.setVisibility(showVip ? VISIBLE : GONE);
    }
}
