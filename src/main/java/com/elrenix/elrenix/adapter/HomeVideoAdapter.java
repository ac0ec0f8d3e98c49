/*
 * Fills a two-column feed of picture and video posts. Each card is sized from the screen width and
 * the image's stated size, and is loaded through Glide. Items are offset by any header rows: both
 * the item count and the click handler account for getHeaderLayoutCount. A tap bumps the post's
 * browse count in its bean, then passes the post id, position and cover to ElreNixVideoAty2
 * through WannengUtils.cutToImageAnimation. Items fade in, each delayed by its index.
 */
package com.elrenix.elrenix.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.home.circle.RecommendFgt;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<ReleaseCicle_list.DataBean, BaseViewHolder> {
    /**
     * Reassigned within each bind, first to the card's params and then to the cover's, so it
     * carries no state between rows.
     */
    private ViewGroup.LayoutParams layoutParams;

    private Activity mAct;

    /**
     * The layout id comes from the caller; the views looked up in convert must exist in that
     * layout.
     */
    public HomeVideoAdapter(Activity mAct, int layoutResId, List data) {
        super(layoutResId, data);
        this.mAct = mAct;
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows plus headers.
        return mData.size() + getHeaderLayoutCount();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ReleaseCicle_list.DataBean item) {
        OvalImageView img_cover = holder.getView(R.id.img_cover);
        CardView mCardView = holder.getView(R.id.mCardView);
        ImageView iv_cover_flag = holder.getView(R.id.iv_cover_flag);
        ImageView iv_examine_flag = holder.getView(R.id.iv_examine_flag);
        TextView tv_circle_content = holder.getView(R.id.tv_circle_content);
        TextView tv_circle_name = holder.getView(R.id.tv_circle_name);
        ImageView iv_cover_head = holder.getView(R.id.iv_cover_head);
        TextView tv_browse_count = holder.getView(R.id.tv_browse_count);
        LinearLayout lin_bg = holder.getView(R.id.lin_bg);

        layoutParams = mCardView.getLayoutParams();
        // The card takes half the screen width less 10 px. For example, a 1080 px screen gives 530
        // px.
        layoutParams.width = ToolKit.getScreenWidth(mAct) / 2 - 10;
        mCardView.setLayoutParams(layoutParams);

        layoutParams = img_cover.getLayoutParams();
        layoutParams.width = ToolKit.getScreenWidth(mAct) / 2 - 10;
        // The compressed image's size is used when its URL is present, otherwise the original
        // picture's size.
        if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
            // Heights of 1500 or more are capped at 640 px rather than scaled. Below that, the
            // height scales by the image's aspect ratio: a 800 × 1200 image at width 530 gives
            // 1200 × 530 / 800 = 795 px.
            int cmpPicHeight = (int) Double.parseDouble(item.getCmpPicHeight());
            if (cmpPicHeight >= 1500) {
                layoutParams.height = 640;
            } else {
                layoutParams.height = cmpPicHeight * layoutParams.width / Integer.valueOf(item.getCmpPicWidth());
            }
        } else {
            // The cap test parses the height as a double, but the scaling below uses
            // Integer.valueOf, so both sizes must be integer text here.
            if (Double.valueOf(item.getPicHeight()) >= 1500) {
                layoutParams.height = 640;
            } else {
                layoutParams.height = Integer.valueOf(item.getPicHeight()) * layoutParams.width / Integer.valueOf(item.getPicWidth());
            }
        }
        img_cover.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        // Type "1" marks a picture post, which prefers the compressed URL. Any other type is shown
        // as a video using the original picture URL.
        if ("1".equals(item.getType())) {
            iv_cover_flag.setImageResource(R.mipmap.icon_pic);
            if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
                Glide.with(mAct)
                        .load(item.getCmpPicUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(img_cover);
            } else {
                Glide.with(mAct)
                        .load(item.getPicUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(img_cover);
            }
        } else {
            iv_cover_flag.setImageResource(R.mipmap.icon_video);
            Glide.with(mAct)
                    .load(item.getPicUrl())
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img_cover);
        }
        iv_examine_flag.setVisibility(View.GONE);
        // Only the text before the first "@" is shown, so "hello @bob" displays "hello ". Text
        // that is blank after trimming hides the view.
        String decodedContent = RecommendFgt.utf8ToString(item.getContent());
        if (decodedContent.contains("@")) {
            // A limit of -1 keeps trailing empty parts, so content[0] exists even when the text
            // starts with "@".
            String[] content = decodedContent.split("@", -1);
            tv_circle_content.setText(content[0]);
            if (content[0].trim().length() == 0) {
                tv_circle_content.setVisibility(View.GONE);
            } else {
                tv_circle_content.setVisibility(View.VISIBLE);
                tv_circle_content.setText(content[0]);
            }
        } else {
            if (decodedContent.trim().length() == 0) {
                tv_circle_content.setVisibility(View.GONE);
            } else {
                tv_circle_content.setVisibility(View.VISIBLE);
                tv_circle_content.setText(decodedContent);
            }
        }

        tv_circle_name.setText(item.getUserName());
        RequestOptions headOptions = new RequestOptions();
        headOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_user)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        Glide.with(mAct).load(item.getUserPic()).apply(headOptions).into(iv_cover_head);
        tv_browse_count.setText(item.getBrowseCount());
        mCardView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The count is stored back in the bean as text, so it shows on the next bind.
                // getBrowseCount must hold integer text or the tap throws.
                int browseCount = Integer.parseInt(item.getBrowseCount()) + 1;
                item.setBrowseCount(browseCount + "");
                Intent intent = new Intent(mAct, ElreNixVideoAty2.class);
                // The id and position come from the holder's layout position at tap time, minus
                // the header count, so they map to mData rather than to adapter rows.
                intent.putExtra("articleId", mData.get(holder.getLayoutPosition()- getHeaderLayoutCount()).getId());
                intent.putExtra("position", holder.getLayoutPosition()- getHeaderLayoutCount());
                intent.putExtra("url", item.getPicUrl());
                WannengUtils.cutToImageAnimation(mAct, intent, img_cover, item.getPicUrl());

            }
        });

    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Each item waits 150 ms per index, so index 3 starts after 450 ms. Indices past the data
        // size keep the animator's own delay.
        if (index < mData.size()) {
            anim.setStartDelay(index * 150);
        }
    }
}
