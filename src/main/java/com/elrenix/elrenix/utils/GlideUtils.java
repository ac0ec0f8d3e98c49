/*
 * Static helpers that each build a Glide RequestOptions (placeholder, disk cache strategy, and a
 * crop, fit, rounding or circle transform) and start a load. Most helpers load into an ImageView.
 * The listener variants load into a SimpleTarget whose onResourceReady does nothing, so callers
 * receive the bitmap only through their RequestListener. The helpers keep no state of their own,
 * and each call starts an independent request tied to the context it is given.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;

import java.io.File;

public class GlideUtils {

    public static void loadImageViewSource(final Context context, String path, ImageView mImageView) {
        // DATA caches only the fetched source data on disk, so the image is decoded again on each
        // load. pic_default is shown while the request runs.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_default).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewSourceWithEmpty(final Context context, String path, ImageView mImageView, int Default) {
        // Works like loadImageViewSource, except that the caller picks the placeholder drawable by
        // resource id.
        RequestOptions requestOptions = new RequestOptions().placeholder(Default).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewSourceFile(final Context context, File path, ImageView mImageView) {
        // Uses the same options as loadImageViewSource, but the source is a local File instead of
        // a path string.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_default).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewSource1(final Context context, String path, ImageView mImageView) {
        // Builds exactly the same options and request as loadImageViewSource.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_default).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewNotDefaultSource(final Context context, String path, ImageView mImageView) {
        // No placeholder is set, so nothing specific is shown while the request runs.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }
    public static void loadImageViewNotDefaultSourceCenter(final Context context, String path, ImageView mImageView) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio, so
        // nothing is cropped.
        RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewNotDefaultSourceListener(final Context context, String path, ImageView mImageView, RequestListener listener) {
        // The listener receives both the failure and the success callbacks. Returning true from
        // either callback stops Glide from updating the view itself.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .listener(listener)
                .into(mImageView);
    }

    public static void loadImageViewSource2(final Context context, String path, ImageView mImageView) {
        // Combines a fitCenter scale with the icon_empty_img_order placeholder.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.icon_empty_img_order).diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter();
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewCenterCrop(final Context context, String path, ImageView mImageView) {
        // A null path returns before any request starts, so the view keeps its current image. An
        // empty string still goes through to Glide.
        if (path == null) {
            return;
        }

        // encodeQuality(90) sets the compression quality Glide uses when it encodes bitmaps.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_default).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().encodeQuality(90);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewCenterRound(final Context context, String path, ImageView mImageView, int corners) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
        // The value from IndicatorUtils.dp2px is passed as the pixel corner radius of
        // RoundedCorners.
        requestOptions.transform(new RoundedCorners(IndicatorUtils.dp2px(context, corners)));
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadImageViewCenterRound2(Context context, String url, ImageView targetView, int radius) {
        // The radius is converted with ToolKit.dip2px before it reaches RoundedCornersTransform.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ToolKit.dip2px(context, radius));
        roundedCornersTransform.setNeedCorner(true, true, false, false);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.pic_default2)
                .transform(roundedCornersTransform);

        // asBitmap decodes a single still bitmap, so an animated GIF shows only one frame. No disk
        // cache strategy is set here, so Glide's default applies.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(targetView);
    }

    public static void loadImageViewCenterRoundByListener(Context context, String path, RequestListener<Bitmap> listener) {
        RequestOptions cropOptions = new RequestOptions();
        // circleCropTransform() yields options with a circular crop, and the placeholder, cache
        // strategy and quality are chained onto them.
        RequestOptions circleCrop = cropOptions.circleCropTransform()
                .placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.DATA)
                .encodeQuality(90);
        // The SimpleTarget ignores the result, so the cropped bitmap reaches the caller only
        // through the listener's onResourceReady.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(circleCrop)
                .listener(listener)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    }
                });
    }

    public static void loadImageViewCenterRoundByListener(Context context, String path, int corners, RequestListener<Bitmap> listener) {
        // Same flow as the circle-crop overload, but the bitmap gets rounded corners of the given
        // dp size instead of a circle.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
        requestOptions.transform(new RoundedCorners(IndicatorUtils.dp2px(context, corners)));
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .listener(listener)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    }
                });
    }

    public static void loadImageViewByListener(Context context, String path, RequestListener<Bitmap> listener) {
        // Loads the bitmap with no transform and hands it to the caller only through the listener.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .listener(listener)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    }
                });
    }


    public static void loadImageViewCircle(final Context context, String path, ImageView mImageView) {
        RequestOptions cropOptions = new RequestOptions();
        // Builds a circle-cropped avatar load with icon_user as the placeholder.
        RequestOptions circleCrop = cropOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
        Glide.with(context).load(path).apply(circleCrop)
                .into(mImageView);
    }

    public static void loadImageViewSourceX1(final Context context, String path, ImageView mImageView) {
        RequestOptions cropOptions = new RequestOptions();
        // icon_user is also the error drawable. ALL caches both the source data and the
        // transformed result on disk.
        RequestOptions circleCrop = cropOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_user).
                error(R.mipmap.icon_user).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
        // A second request for the same path and options, attached below as the error request. If
        // the first load fails, Glide runs this one once before showing the error drawable.
        RequestBuilder<Bitmap> errorReq = Glide.with(MainApplication.getApplication()).asBitmap()
                .load(path)
                .apply(circleCrop);
        // This request is bound to the application, not the caller's context, so it is not paused
        // or cancelled with the caller's screen.
        Glide.with(MainApplication.getApplication()).asBitmap()
                .error(errorReq)
                .load(path)
                .transition(new BitmapTransitionOptions().crossFade())
                .apply(circleCrop)
                .into(mImageView);
    }

    public static void GuideClearMemory(Context context) {
        // Empties Glide's memory cache and bitmap pool. Glide requires this call to run on the
        // main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 加载本地gif资源
     *
     * @param context
     * @param drawableId
     * @param mImageView
     */
    public static void loadGifImageView(final Context context, int drawableId, ImageView mImageView) {
        // Passes the resource id directly to Glide, which decides from the decoded data whether to
        // show an animated GIF or a still image.
        Glide.with(context).load(drawableId).into(mImageView);
    }

    public static void loadBitmap(String url, RequestListener<Bitmap> listener) {
        // setDefaultRequestOptions replaces the defaults of the RequestManager that Glide returns
        // for this context, so frame(0L) and centerCrop also apply to later requests made through
        // that same manager.
        Glide.with(MainApplication.getInstance())
                .setDefaultRequestOptions(new RequestOptions().frame(0L).centerCrop())
                .asBitmap()
                .load(url)
                .listener(listener)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    }
                });
    }

    public static void loadImgAndGif(Context context, String path, ImageView mImageView, int defaultResource) {
        // A null or empty path returns at once, and the view keeps whatever it showed before.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Zero means the caller gave no placeholder. The three-argument overload passes 0, for
        // example, so pic_default is used.
        defaultResource = defaultResource == 0 ? R.drawable.pic_default : defaultResource;
        RequestOptions requestOptions = new RequestOptions().placeholder(defaultResource).diskCacheStrategy(DiskCacheStrategy.DATA);
        // The check is case-sensitive and compares the whole string, so "a.GIF" or "a.gif?w=1"
        // takes the non-GIF branch and loads as a normal drawable.
        if (path.endsWith("gif")) {
            // asGif decodes the data as an animated GIF.
            Glide.with(context).asGif()
                    .load(path)
                    .apply(requestOptions)
                    .into(mImageView);
        } else {
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgAndGif(Context context, String path, ImageView mImageView) {
        // Delegates with 0 so that the default pic_default placeholder is chosen.
        loadImgAndGif(context, path, mImageView, 0);
    }

    public static void loadImageViewRoundRect2(Context context, String url, ImageView targetView) {
        // The later transform replaces the centerCrop transformation. GlideRoundTransform
        // center-crops on its own before rounding, so the image is still cropped. Constructing it
        // with 10 also sets the static radius that every GlideRoundTransform instance reads.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.pic_default)
                .transform(new GlideRoundTransform(10))
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(targetView);
    }
}
