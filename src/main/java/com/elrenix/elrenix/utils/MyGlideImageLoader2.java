/*
 * Banner image loader that sends every string path and every BannerBean_v2 image through
 * GlideUtils' round-rect loader; other item types load nothing.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.elrenix.elrenix.bean.BannerBean_v2;
import com.youth.banner.loader.ImageLoader;

public class MyGlideImageLoader2 extends ImageLoader {
    private Context context;

    public MyGlideImageLoader2(Context context) {
        this.context = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof String) {
            // Strings are not split into network and local paths here; the whole value goes
            // straight to loadImageViewRoundRect2.
            GlideUtils.loadImageViewRoundRect2(context, (String) path, imageView);

        } else if (path instanceof BannerBean_v2) {
            BannerBean_v2 bean = (BannerBean_v2) path;
            GlideUtils.loadImageViewRoundRect2(context, bean.getImage(), imageView);
        }

    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
