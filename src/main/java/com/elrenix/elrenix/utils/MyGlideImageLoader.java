/*
 * Loads banner images with Glide for the youth banner library and accepts either a string path or
 * a BannerBean_v2 item; any other item type leaves the ImageView untouched.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

public class MyGlideImageLoader extends ImageLoader {
    private Context context;

    public MyGlideImageLoader(Context context) {
        this.context=context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof String) {
            String imagePath=(String) path;
            // Any string starting with "http", which includes https, is loaded from the network
            // and stretched with FIT_XY; other strings are treated as local file paths and fitted
            // with FIT_CENTER.
            if (imagePath.startsWith("http")){
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Network and banner loads share the same options: a default placeholder while
                // loading, disk caching of both source and transformed images, and quality 90 when
                // encoding images for the cache.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.pic_default2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                Glide.with(context)
                        .load(imagePath)
                        .apply(options)
                        .into(imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.loadImageViewSourceFile(context,new File(imagePath),imageView);
            }

        }else if (path instanceof BannerBean_v2) {
            // Banner items load their image URL with the same options but do not set a scale type,
            // so the view keeps whatever it already had.
            BannerBean_v2 banner= (BannerBean_v2) path;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(context)
                    .load(banner.getImage())
                    .apply(options)
                    .into(imageView);
        }

    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
