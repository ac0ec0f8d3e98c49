/*
 * Shows a row of round avatars loaded by Glide from the given urls. setHeadImages rebuilds the
 * whole row on each call. Each avatar is shifted right by the avatar size minus the overlap. The
 * click handlers read the listener field only when tapped, so setItemClickListener may be called
 * before or after the images are set.
 */
package com.elrenix.elrenix.wanneng;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 重叠的头像组：each avatar is laid a little over the one before it, left to right. A tap on an
 * avatar tells the item listener its index.
 */
public class ImageOverlayView extends FrameLayout {
    private static final int AVATAR_SIZE_DP = 28;
    private static final int OVERLAP_DP = 10;
    private static final int BORDER_DP = 1;

    private ItemOnClickListener itemClickListener;

    public ImageOverlayView(Context context) {
        super(context);
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the avatars shown with one per url, in order.
     */
    public void setHeadImages(List<String> urls) {
        // Old avatars are removed first so that a repeated call replaces the row instead of
        // appending to it; an empty list leaves the view empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (AVATAR_SIZE_DP * density);
        // At density 2 the size is 56 px and the step is 56 - 20 = 36 px, so the third avatar
        // starts at 72 px. A FrameLayout draws later children on top, so each avatar covers the
        // right 20 px of the one before it.
        int step = size - (int) (OVERLAP_DP * density);
        for (int i = 0; i < urls.size(); i++) {
            // The loop index is copied into a final local so that each click handler reports its
            // own position.
            final int index = i;
            CircleImageView avatar = new CircleImageView(getContext());
            avatar.setBorderColor(0xFFFFFFFF);
            avatar.setBorderWidth((int) (BORDER_DP * density));
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = step * i;
            addView(avatar, params);
            // The load runs asynchronously; the default head image shows while it loads and stays
            // if the load fails.
            Glide.with(getContext()).load(urls.get(i))
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_userhead).error(R.mipmap.icon_userhead))
                    .into(avatar);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(v, index);
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemOnClickListener {
        void OnItemClick(View view, int position);
    }
}
