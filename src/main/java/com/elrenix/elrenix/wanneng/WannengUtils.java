/*
 * Static helpers for an Android app: date lists and timestamp conversion, a network check,
 * activity launches with shared-element transitions, and bitmap capture, scaling, compression and
 * saving. The two screenBitmap overloads compose share images from the other helpers. The
 * one-argument form takes a screenshot through captureScreen, scales a bottom logo with
 * imageScale, draws it, then shrinks and compresses the result with qualityCompress1. The
 * seven-argument form draws a poster on a fixed 750x1624 background, using scaleBitmap (which
 * recycles its input), CanvasUtils text drawing and base64ToBitmap, and also ends in
 * qualityCompress1. cutToImageAnimation and cutToImageAnimation2 pair up across two activities
 * through the "cut_to_url" extra and the "agreedName1" transition name, so both must use the same
 * strings.
 */
package com.elrenix.elrenix.wanneng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GlobalValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 万能工具类
 */
public class WannengUtils {

    /**
     * 获取多7个天数（若今天周二，返回数组就是周二、周三、...、周一）
     */
    public static List<String> get7date() {
        // The calendar is set to GMT+8 for the day arithmetic, but the formatter keeps its own
        // default time zone. Calendar handles rollover, so starting on 03月30日 gives 03月30日,
        // 03月31日, 04月01日 and so on.
        List<String> date = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        date.add(format.format(d));
        // Six iterations plus the entry added above give seven dates in all.
        for (int i = 0; i < 6; i++) {
            //把日期往后增加一天.整数往后推,负数往前移动
            c.add(Calendar.DATE, 1);
            //这个时间就是日期往后推一天的结果
            d = c.getTime();
            date.add(format.format(d));
        }
        return date;
    }

    /**
     * 获取多7个天数（若今天周二，返回数组就是周二、周三、...、周一）
     */
    public static List<String> get7date(String formatStr) {
        // Works like the overload above, but with a caller-supplied pattern; an invalid pattern
        // makes the SimpleDateFormat constructor throw IllegalArgumentException before any date is
        // added.
        List<String> date = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date d = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        date.add(format.format(d));
        for (int i = 0; i < 6; i++) {
            //把日期往后增加一天.整数往后推,负数往前移动
            c.add(Calendar.DATE, 1);
            //这个时间就是日期往后推一天的结果
            d = c.getTime();
            date.add(format.format(d));
        }
        return date;
    }

    /**
     * 生成当前时间戳 秒
     *
     * @return
     */
    public static long genTimeStamp() {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 时间戳转日期
     *
     * @param time 时间戳 秒
     * @return
     */
    public static String stampToDate(long time, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        // Converts seconds back to milliseconds in long arithmetic; the caller must pass seconds,
        // not milliseconds.
        Date date = new Date(time * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * long 转天数
     *
     * @param time
     * @return
     */
    public static long[] intFormat(long time) {
        // Splits a count of seconds into {day, hour, min, s} by subtracting each larger unit
        // before dividing. For example 90061 gives day 1 (86400), which leaves 3661, then hour 1,
        // min 1, s 1, so {1, 1, 1, 1}.
        long day = time / 60 / 60 / 24;
        long hour = (time - day * 60 * 60 * 24) / 60 / 60;
        long min = (time - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
        long s = (time - day * 60 * 60 * 24 - hour * 60 * 60 - min * 60);
        return new long[]{day, hour, min, s};
    }

    /**
     * 日期格式转换
     *
     * @param data
     * @param sourceFormat
     * @param targetFormat
     * @return
     */
    public static String stampToDate(String data, String sourceFormat, String targetFormat) {
        // On a parse failure the stack trace is printed and date stays null, so the method returns
        // "" instead of throwing.
        SimpleDateFormat sdr = new SimpleDateFormat(sourceFormat);
        Date date = null;
        try {
            date = sdr.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        if (date == null) return "";
        return sdf.format(date);
    }

    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return true,网络可用,false,网络断开
     */
    public static boolean isNetwork(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which this method
        // reports as false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 页面跳转
     */
    public static void startIntent(Activity activity, Class<?> clazz, Bundle bundle, int flag) {
        Intent intent = new Intent(activity, clazz);
        // Only flag 1 changes the launch flags; any other value starts the activity with default
        // flags.
        if (flag == 1) {//需要重新加载
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 保存文件到本地.
     */
    public static void savaFile(String fileAdd, Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 100. IO errors are printed and not rethrown, and
        // the finally block closes the stream whether or not writing succeeded.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileAdd);
            // 把数据写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭文件流
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 质量压缩图片（质量压缩可不改变图片大小，但若想使用压缩后的图片，需要质量压缩后的Bitmap对象生成byte
     * 数组，再利用该数组生成Bitmap对象，即下面的bytes，再利用BitmapFactory生成对象bm）
     *
     * @param bmp     原图
     * @param maxSize 最大值 单位KB
     * @return
     */
    public static Bitmap qualityCompress1(Bitmap bmp, int maxSize) {
        // Starts with a quality-100 encoding so the loop can first check whether any compression
        // is needed at all.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 95;
        // 循环判断压缩后图片是否大于maxSize,大于继续压缩
        while ((baos.toByteArray().length / 1024) > maxSize) {
            baos.reset();// 重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            if (options <= 5) {
                break;
            }
            options -= 5;// 每次都减少5
        }
        byte[] bytes = baos.toByteArray();// 转换数组
        // Decoding the JPEG bytes gives a new Bitmap with the same dimensions whose pixels carry
        // the compression loss; the input bitmap is not recycled here.
        bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        try {
            baos.reset();
            baos.flush();// 刷新此缓冲区的输出流
            baos.close();// 关闭此输出流并释放与此流有关的所有系统资源
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 将view绘制到bitmap
     *
     * @param view        要生成的view
     * @param needShowNav 未使用
     */
    public static Bitmap getViewBitmap(View view, boolean needShowNav) {
        // needShowNav is ignored; both values give the same bitmap.
        return getViewBitmap2(view);
    }

    private static Bitmap getViewBitmap2(View view) {
        // Relies on the measured size, so the view must already have been measured; a zero width
        // or height makes createBitmap throw IllegalArgumentException.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        L.e("copyByCanvas: width=" + w + ",height=" + h);

        // ARGB_8888 keeps transparency from the view's own drawing.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在指定的canvas上面
        view.draw(canvas);
        //保存画布状态
        canvas.save();
        return bitmap;
    }

    /**
     * 保存图片到相册
     *
     * @param context
     * @param bitmap
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        L.d("Build.BRAND============" + Build.BRAND);
        // Files go to an "elrenix" folder under external storage, named by the current
        // milliseconds. mkdir creates only this last folder level, and two saves in the same
        // millisecond get the same name, so the second one overwrites the first.
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "elrenix";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = currentTimeMillis + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // The media-scan broadcast is sent only after the stream is closed, so the scanner
            // sees the whole file.
            FileOutputStream fos = new FileOutputStream(file);
            // 压缩率 100表示不压缩，把压缩后的数据存放到fos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // 刷新此缓冲区的输出流
            fos.flush();
            // 关闭此输出流并释放与之关联的所有系统资源
            fos.close();
            // 通过Uri发送广播通知相册更新
            Uri uri = Uri.fromFile(file);
            // 使其在系统相册中显示
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取屏幕图片
     *
     * @param activity
     * @return
     */
    @SuppressLint("NewApi")
    public static Bitmap captureScreen(Activity activity) {
        // The returned bitmap is the decor view's drawing cache; it is null when no cache could be
        // built, and the method then returns null.
        View cv = activity.getWindow().getDecorView();
        // 允许当前窗口保存缓存信息
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        if (bmp == null) {
            return null;
        }
        // Marks the capture as opaque, because a full window screenshot has no meaningful alpha.
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();
        return bmp;
    }

    /**
     * 把Bitmap 生成宽度为 width 等比例缩放图片
     *
     * @param bitmap 原图
     * @param width  目标宽度
     * @return
     */
    public static Bitmap imageScale(Bitmap bitmap, int width) {
        // The ratio comes from the width alone and is applied to both axes to keep the aspect
        // ratio. For example, 1080x1920 scaled to width 540 gives ratio 0.5 and a 540x960 result.
        int bmpWidth = bitmap.getWidth(); // 原图宽
        int bmpHeight = bitmap.getHeight(); // 原图高
        float ratio = (float) width / bmpWidth;// 缩放比率
        // 缩放图片所需的变换矩阵：Matrix
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // 利用矩阵生成新的Bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * Returns {width, height} in pixels. It starts from getMetrics, then overwrites the values
     * with the raw size through reflection on API 14–16, or with getRealSize on API 17 and up. Any
     * reflection failure is swallowed and the earlier values are kept.
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        //考虑到虚拟按键的情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {

            }

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception ignored) {
            }

        }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }

    /**
     * 截屏并在底部添加 logo 图片
     *
     * @param activity
     * @return
     */
    public static Bitmap screenBitmap(Activity activity) {
        // The logo is scaled to the screenshot's width and drawn flush with the bottom edge at y =
        // screenshot height − logo height. For example, a 1080x2340 capture with a 200-pixel-high
        // logo gets the logo at y 2140.
        Bitmap bg = WannengUtils.captureScreen(activity);
        Bitmap bottomBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_map_bottom);
        bottomBitmap = WannengUtils.imageScale(bottomBitmap, bg.getWidth());
        Canvas canvas = new Canvas(bg);
        canvas.drawBitmap(bottomBitmap, 0, bg.getHeight() - bottomBitmap.getHeight(), null);
        // Shrinks the width by 10 pixels (1080 becomes 1070) with the same ratio for the height,
        // then compresses to about 100 KB.
        Bitmap ress = WannengUtils.imageScale(bg, bg.getWidth() - 10);
        ress = WannengUtils.qualityCompress1(ress, 100);
        return ress;
    }

    /**
     * Builds a share poster: type "1" is the live-stream variant and type "2" the lottery variant.
     * The background is forced to 750x1624, so every fixed coordinate below is in that space
     * regardless of screen size.
     */
    public static Bitmap screenBitmap(String type, String nickName, String des1, Bitmap bottomBitmap, String des2, String originBitmapStr, Activity activity) {
        Bitmap tempBg = null;
        try {
            //bg
            if (type.equals("1")) {
                tempBg = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.live_share_bg1).copy(Bitmap.Config.ARGB_8888, true);
                tempBg = Bitmap.createScaledBitmap(tempBg, 750, 1624, false);
            } else if (type.equals("2")) {
                tempBg = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.live_share_bg2).copy(Bitmap.Config.ARGB_8888, true);
                tempBg = Bitmap.createScaledBitmap(tempBg, 750, 1624, false);
            }
            //二维码
            bottomBitmap = scaleBitmap(bottomBitmap, 366, 366);
            Canvas canvas = new Canvas(tempBg);
            //画标题
            String title = "";
            // Any type other than "1" gets the lottery wording here and in the second line.
            if (type.equals("1")) {
                title = "我正在参加" + nickName + "的直播";
            } else {
                title = "我正在参加" + nickName + "的抽奖";
            }
            String title1 = "";
            if (type.equals("1")) {
                title1 = "一起来看吧！";
            } else {
                title1 = "一起来抽吧！";
            }

            int textSize;
            // Each outer branch computes the same thing: 750 times the smaller of screenWidth/750
            // and screenHeight/1624. On a 1080x2340 screen, 1.44 is less than about 1.441, so the
            // result is 1080.
            float resizedWidthReal = 750;
            if (1f * GlobalValue.getScreenHeight() / GlobalValue.getScreenWidth() > 1.0f * 1624 / 750) {
                if (1f * GlobalValue.getScreenWidth() / 750 > 1.0f * GlobalValue.getScreenHeight() / 1624) {
                    resizedWidthReal = 1f * GlobalValue.getScreenHeight() / 1624 * 750;
                } else {
                    resizedWidthReal = 1f * GlobalValue.getScreenWidth() / 750 * 750;
                }
            } else {
                if (1f * GlobalValue.getScreenWidth() / 750 > 1.0f * GlobalValue.getScreenHeight() / 1624) {
                    resizedWidthReal = 1f * GlobalValue.getScreenHeight() / 1624 * 750;
                } else {
                    resizedWidthReal = 1f * GlobalValue.getScreenWidth() / 750 * 750;
                }
            }
            // Fits the title into two fifths of that width. With width 1080 and an 11-character
            // title (5 + a 3-character nickName + 3), 432 / 11 is about 39.27, which truncates to
            // 39 px.
            textSize = (int) (resizedWidthReal / 5 * 2 / title.length());
            L.e("resizedWidthReal" + resizedWidthReal + "computedTextSize" + textSize);

            // The second line is placed 294 below the second value returned for the first line.
            float[] topTop = CanvasUtils.drawTextCenter(activity, canvas, new Paint(), title, tempBg.getWidth() / 2, 284, false, true, R.color.white, textSize, TypedValue.COMPLEX_UNIT_PX);
            int space = 10;
            CanvasUtils.drawTextCenter(activity, canvas, new Paint(), title1, tempBg.getWidth() / 2, (int) (topTop[1] + 294), false, true, R.color.white, textSize, TypedValue.COMPLEX_UNIT_PX);
            if (type.equals("1")) {
                // Live variant: QR code at (192, 654), des1 centered on the poster's middle, and
                // the 140x140 decoded image at (460, 1194).
                canvas.drawBitmap(bottomBitmap, 192, 654, null);
                CanvasUtils.drawTextCenter(activity, canvas, new Paint(), des1, tempBg.getWidth() / 2, tempBg.getHeight() / 2, false, true, R.color.white, textSize, TypedValue.COMPLEX_UNIT_PX);
                Bitmap tempOriginBitmap = base64ToBitmap(originBitmapStr);
                tempOriginBitmap = scaleBitmap(tempOriginBitmap, 140, 140);
                canvas.drawBitmap(tempOriginBitmap, 460, 1194, null);
            } else {
                int top = 0;
                // Draws des2 in pieces of 8 characters from y 803 down, each next line lower by
                // the drawn height plus space * 2 / 5 = 4; a piece starts at index 8 of the
                // previous remainder, right after the characters already drawn.
                while (des2.length() > 8) {
                    float[] floats = CanvasUtils.drawTextCenter(activity, canvas, new Paint(), des2.substring(0, 8), tempBg.getWidth() / 2, top + 803, false, true, R.color.red, textSize, TypedValue.COMPLEX_UNIT_PX);
                    // space * 2 / 5 is integer math and gives 4. The compound assignment then
                    // narrows the float sum back to int, so a returned height of 39.6 adds 43 to
                    // top.
                    top += space * 2 / 5 + floats[1];
                    des2 = des2.substring(8);
                }
                // Draws the remainder of up to 8 characters; a des2 of 8 characters or fewer is
                // drawn as this single line at y 803.
                CanvasUtils.drawTextCenter(activity, canvas, new Paint(), des2, tempBg.getWidth() / 2, top + 803, false, true, R.color.red, textSize, TypedValue.COMPLEX_UNIT_PX);
                // The lottery variant puts the 140x140 image lower, at (462, 1271).
                Bitmap tempOriginBitmap = base64ToBitmap(originBitmapStr);
                tempOriginBitmap = scaleBitmap(tempOriginBitmap, 140, 140);
                canvas.drawBitmap(tempOriginBitmap, 462, 1271, null);
            }
        } catch (Exception e) {
            // Any exception is only printed, and whatever has been drawn so far is still
            // compressed and returned.
            e.printStackTrace();
        }
        return qualityCompress1(tempBg, 100);
    }

    /**
     * 根据Base转换成bitmap对象
     *
     * @param imgBase64String
     * @return
     */
    public static Bitmap base64ToBitmap(String imgBase64String) {
        // Base64.DEFAULT accepts line breaks in the input; malformed base64 throws
        // IllegalArgumentException, and bytes that are not an image decode to null.
        byte[] decode = Base64.decode(imgBase64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * 重新设置新的图片的尺寸，回收旧的图片，设置图片使用完毕后回收
     *
     * @param oldBitmap
     * @param width     新的宽度
     * @param height    新的高度
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap oldBitmap, int width, int height) {
        // Scales each axis separately to the exact target, so the aspect ratio can change; 200x100
        // scaled to 366x366 uses factors 1.83 and 3.66. Filtering is off, and the input is
        // recycled after the copy is made.
        if (oldBitmap == null) {
            return null;
        }
        int oldHeight = oldBitmap.getHeight();
        int oldWidth = oldBitmap.getWidth();
        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0,
                oldWidth, oldHeight, matrix, false);
        if (!oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * The context argument is unused; application resources supply the density. The result is
     * truncated, so 10 dp at density 1.5 gives 15 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, MainApplication.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * Rounds by adding 0.5 before truncating; 14 sp at scaledDensity 2.0 gives 28.5, which becomes
     * 28.
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * MainApplication.getApplication().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The inverse of sp2px with the same rounding; 30 px at scaledDensity 2.0 gives 15.5, which
     * becomes 15.
     */
    public static int px2sp(Context context, float pxVal) {
        return (int) (pxVal / MainApplication.getApplication().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The URL travels in the "cut_to_url" extra so that cutToImageAnimation2 in the started
     * activity can load the same image. A null view falls back to a plain launch without a shared
     * element.
     */
    public static void cutToImageAnimation(Activity activity, Intent intent, View view, String url) {
        intent.putExtra("cut_to_url", url);
        ActivityOptions options = null;
        if (view != null) {
            view.setTransitionName("agreedName1");
            options = ActivityOptions.makeSceneTransitionAnimation(activity,
                    Pair.create(view, "agreedName1"));
        }
        if (options != null) {
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Called in the target activity: it applies the same transition name, loads the URL from this
     * activity's intent, and uses one 200 ms bounds-and-transform set for both entering and
     * exiting.
     */
    public static void cutToImageAnimation2(Activity activity,ImageView imageView) {
        imageView.setTransitionName("agreedName1");
        GlideUtils.loadImageViewNotDefaultSource(activity,activity.getIntent().getStringExtra("cut_to_url"),imageView);


        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        set.addTarget(imageView);
        set.setDuration(200);
        activity.getWindow().setSharedElementEnterTransition(set);
        activity.getWindow().setSharedElementExitTransition(set);

    }

    /**
     * Same as cutToImageAnimation2, but it shows a bitmap it is given instead of loading the URL
     * extra.
     */
    public static void cutToImageAnimation3(Activity activity,ImageView imageView,Bitmap bitmap) {
        imageView.setTransitionName("agreedName1");
        imageView.setImageBitmap(bitmap);

        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeTransform());
        set.addTarget(imageView);
        set.setDuration(200);
        activity.getWindow().setSharedElementEnterTransition(set);
        activity.getWindow().setSharedElementExitTransition(set);

    }


    /**
     * 获取排行榜数组
     */
    public static List<String> getRankList() {
        // A new list with the same six labels is built on each call, so callers may change it
        // freely.
        List<String> rankList = new ArrayList<>();
        rankList.add("前10名");
        rankList.add("前20名");
        rankList.add("前50名");
        rankList.add("前100名");
        rankList.add("前200名");
        rankList.add("全部");
        return rankList;
    }

    public static String getDoubleDecimalFormat(float value) {
        // Rounds half-up to two places, so 3.145f prints as "3.15" if the float holds a value at
        // or above 3.145. The default locale decides the decimal separator.
        return String.format("%.2f", value);
    }

    /**
     * Chooses the settings screen by API level. On 26 and up it uses the official package extra,
     * on 21–25 the "app_package" and "app_uid" extras, and on 19 the app details page. Any failure
     * to start the activity is printed and swallowed.
     */
    public static void open(Context context) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // On API 21–25 the notification settings screen reads these two extras to pick the
                // app.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //这种方案适用于 API 19, 即4.4
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
