/*
 * Lets the banner library load each slide through Glide: the path object goes straight to
 * Glide.load, pic_default shows until the image arrives, every cached variant is kept on disk, and
 * re-encoding uses quality 90.
 */
package com.elrenix.elrenix.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
