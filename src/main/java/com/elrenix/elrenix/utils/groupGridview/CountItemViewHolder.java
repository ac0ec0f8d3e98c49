/*
 * Shows one category entry as a square cover image with its name under it. The constructor sizes
 * both views once from the screen width. render then sets the name and has Glide load the image,
 * showing a placeholder until it arrives.
 */
package com.elrenix.elrenix.utils.groupGridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;

public class CountItemViewHolder extends RecyclerView.ViewHolder {

    TextView tv_shop_name;
    ImageView iv_cover;
    private Context context;

    public CountItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
        // Splits two thirds of the screen width, minus 30 and 14, into three equal columns;
        // integer division drops remainders, e.g. a width of 1080 gives (720 - 44) / 3 = 225.
        params.width = (ToolKit.getScreenWidth(context) * 2 / 3 - 30 - 14) / 3;
        params.height = params.width;
        iv_cover.setLayoutParams(params);
        ViewGroup.LayoutParams nameParams = tv_shop_name.getLayoutParams();
        // The name label is held to the image width, so it lines up with the square image above
        // it.
        nameParams.width = params.width;
        tv_shop_name.setLayoutParams(nameParams);
    }

    public void render(String shopName, String img) {
        tv_shop_name.setText(shopName);
        // ALL keeps both the fetched data and the decoded result in Glide's disk cache, and
        // re-encodes cached images at quality 90.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90)
        ;
        Glide.with(context).load(img)
                .apply(options)
                .into(iv_cover);
    }

}
