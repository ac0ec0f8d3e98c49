/*
 * Static helpers for media and display text: checking whether a named service is running,
 * URL-decoding, formatting millisecond durations as Chinese unit text or mm:ss, converting ASCII
 * to full-width, grabbing a video's first frame on a background thread, loading a video frame with
 * Glide, shrinking the decimal part of a price, unescaping a few HTML entities, widening large
 * images in HTML and masking a phone number. The methods share no state. Each frame-grabbing call
 * creates its own MediaMetadataRetriever and thread, and hands the frame either to an ImageView or
 * to an IDataListener as a saved file path.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.utils.data.IDataListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Util {

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceWorked(Context context, String serviceName) {
        // Matches on ComponentName.getClassName(), so serviceName must be the fully qualified
        // class name of the service.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static String getUrlDecodeText(String encodedText) {
        // UTF-8 must be supported on every Java platform, so the catch branch is not expected to
        // run; the empty string is only its fallback.
        String text = "";
        try {
            text = URLDecoder.decode(encodedText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 把视频时长毫秒值转换成日期
     */
    public static String timeStampToDate(long second) {
        // Example: 3,725,400 ms gives hour = 1, minute = 62 - 60 = 2, a = 3725.4 s, b = 3720, c =
        // round(5.4) = 5, so the result is "1时2分5秒".
        int hour = (int) (second / (1000 * 60 * 60));
        int minute = (int) (second / (1000 * 60) - hour * 60);
        float a = (second / (float) 1000);
        float b = hour * 60 * 60 + minute * 60;
        int c = Math.round(a - b);
        String date = hour + "时" + minute + "分" + c + "秒";
        // Leading zero units are dropped: hours are left out when 0, and minutes as well when both
        // are 0.
        if (hour == 0) {
            if (minute == 0) {
                date = c + "秒";
            } else {
                date = minute + "分" + c + "秒";
            }
        } else {
            date = hour + "时" + minute + "分" + c + "秒";
        }

        return date;
    }

    /**
     * 把视频时长毫秒值转换成分秒00:00
     */
    public static String timeStampToMSDate(int second) {
        // Seconds are truncated: 125,900 ms gives minute = 2 and b = 125 - 120 = 5, so "02:05".
        // Minutes are not folded into hours, so 3,600,000 ms shows as "60:00".
        int minute = second / (1000 * 60);
        int b = second / 1000 - minute * 60;

        String date = minute + "分" + b + "秒";
        if (minute == 0) {
            date = "00:" + String.format("%02d", b);
        } else {
            date = String.format("%02d", minute) + ":" + String.format("%02d", b);
        }

        return date;
    }

    /**
     * 把视频时长毫秒值转换成分秒00:00 向上计算
     */
    public static String timeStampToMSDate2(int second) {
        int minute = second / (1000 * 60);
        // Unlike timeStampToMSDate, any fraction of a second rounds up: 125,100 ms gives
        // ceil(125.1 - 120) = 6, so "02:06".
        int b = (int) Math.ceil(second / 1000f - minute * 60);

        String date = minute + "分" + b + "秒";
        if (minute == 0) {
            date = "00:" + String.format("%02d", b);
        } else {
            date = String.format("%02d", minute) + ":" + String.format("%02d", b);
        }

        return date;
    }

    /**
     * Half-width to full-width: the space (32) becomes the ideographic space U+3000 (12288), and
     * every other char below 127 is shifted by 65248 (0xFEE0), e.g. 'A' (65) becomes U+FF21. Chars
     * from 127 up are kept.
     */
    public static String ToSBC(String input) {
        //半角转全角：
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);

    }


    /**
     * 获取网络视频的第一帧图片
     */
    public static void loadFirstNetVideoBitmap(final String videoUrl, final ImageView imageView, final Activity activity) {
        // The header-map form of setDataSource is the one that accepts a network URL; the fetch
        // runs on a new thread because it reads from the network.
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    retriever.setDataSource(videoUrl, new HashMap());
                    //获得第一帧图片
                    final Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null) {
                        // The view is only touched through runOnUiThread, since views may be
                        // changed only on the main thread; with a null activity the frame is
                        // fetched and then dropped.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * 获取网络视频第一帧图片文件
     */
    public static void getNetVideoFirstBitmapFile(final String videoUrl, final IDataListener dataListener) {
        // A null or empty URL is logged and the listener is never called, so the caller gets no
        // callback in that case.
        if (TextUtils.isEmpty(videoUrl)) {
            L.e("videoUrl is null");
            return;
        }
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    retriever.setDataSource(videoUrl, new HashMap());
                    //获得第一帧图片
                    final Bitmap bitmap = retriever.getFrameAtTime();

                    if (bitmap != null) {
                        // receive runs on the worker thread, and only when a frame was obtained,
                        // so a listener that updates views must switch to the main thread itself.
                        String filePath = FileUtil.saveBitmapToFile(bitmap);
                        dataListener.receive(filePath);
                    }
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * 获取本地视频第一帧图片文件
     */
    public static void getLocalVideoFirstBitmapFile(final String videoUrl, final IDataListener dataListener) {
        if (TextUtils.isEmpty(videoUrl)) {
            L.e("videoUrl is null");
            return;
        }
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The single-argument setDataSource takes a local file path instead of a
                    // network URL.
                    retriever.setDataSource(videoUrl);
                    //获得第一帧图片
                    final Bitmap bitmap = retriever.getFrameAtTime();

                    if (bitmap != null) {
                        String filePath = FileUtil.saveBitmapToFile(bitmap);
                        dataListener.receive(filePath);
                    }
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 加载视频截图
     *
     * @param frame   截取的帧时间，单位为微秒
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView iv, long frame) {
        RequestOptions requestOptions;
        {
            //实例化RequestOptions,frame是核心方法
            requestOptions = RequestOptions.frameOf(frame);
            //获取最接近帧时间的一帧（不一定是关键帧）
            requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

            //Transformation 是 Glide 提供的图片变换（transformation）的类
            requestOptions.transform(new BitmapTransformation() {
                // Glide mixes these bytes into the disk cache key; the fixed per-app string gives
                // this pass-through transformation the same key on every call.
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    try {
                        messageDigest.update((context.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //不做变换，原样返回 Bitmap
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

            });

        }

        // Glide decodes the video at url with the options above and shows the chosen frame in iv.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv);

    }

    /**
     * The span covers the first decimal point and everything after it at 60% size: for "12.50" the
     * characters ".50" shrink. A string without '.' is returned unstyled.
     */
    public static SpannableString changTVsize(String price) {
        SpannableString ss = new SpannableString(price);

        boolean containsPoint = price.contains(".");
        if (containsPoint) {
            ss.setSpan(new RelativeSizeSpan(0.6f), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }

    /**
     * Same as changTVsize, with the decimal part at 80% size.
     */
    public static SpannableString changTVsize8(String price) {
        SpannableString ss = new SpannableString(price);

        boolean containsPoint = price.contains(".");
        if (containsPoint) {
            ss.setSpan(new RelativeSizeSpan(0.8f), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }

    /**
     * This is a single pass with &amp; decoded after &lt; and &gt;, so "&amp;lt;" ends as "&lt;",
     * not "<".
     */
    public static String translation(String data) {
        // Only these five named entities are decoded; numeric ones such as "&#39;" pass through as
        // they are.
        return data.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&copy;", "©");
    }


    /**
     * 调整html中图片的宽度，使其适配屏幕
     *
     * @param tempMinWidth 默认屏幕宽度
     * @return 直接返回可在webview加载的字符串
     */
    public static String getWebContent(String htmlContent, int tempMinWidth) {
        // 解析html文本
        Document doc = Jsoup.parse(htmlContent);
        // 图片
        Elements contents = doc.getElementsByTag("img");
        // Only img tags whose src ends in png, jpg, jpeg or webp (after lower-casing) are touched,
        // so a src with a query string such as "a.png?x=1" is left alone.
        for (Element content : contents) {
            String imgUrl = content.attributes().get("src");
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = imgUrl.toLowerCase();
                if (imgUrl.endsWith("png") ||
                        imgUrl.endsWith("jpg") ||
                        imgUrl.endsWith("jpeg") ||
                        imgUrl.endsWith("webp")) {
                    String width = content.attributes().get("width");

                    if (!TextUtils.isEmpty(width)) {
                        L.e("tempWidth" + width + "--" + tempMinWidth);
                        // A width such as "300px" or "50%" is not a plain number and is left
                        // as it is.
                        try {
                            float tempWidth = Float.parseFloat(width);
                            // Example with tempMinWidth 360: width "400" becomes "100%" with
                            // height "auto", while width "300" is kept.
                            if (tempWidth > tempMinWidth) {
                                // 比较
                                content.attr("width", "100%").attr("height", "auto");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An image with no width attribute is always stretched to the full width.
                        content.attr("width", "100%").attr("height", "auto");
                    }
                }
            }
        }
        // Jsoup's toString gives the whole document, with html, head and body wrappers added
        // around a fragment.
        return doc.toString();
    }


    /**
     * 电话号码脱敏处理
     */
    public static String getPhoneShort(String phone) {

        StringBuilder sb = new StringBuilder(phone);

        // The span from index 3 up to length - 2 is replaced by len + 1 stars, which equals that
        // span's length (length - 5). Example: "12345678901" (11 chars) gives len 5, six stars, so
        // "123******01".
        int len = phone.length() - 2 - 3 - 1;
        String star = "";
        for (int i = len; i >= 0; i--) {
            star = star + "*";
        }
        sb.replace(3, phone.length() - 2, star);

        return sb.toString();
    }

}
