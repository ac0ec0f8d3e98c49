/*
 * Static helpers for masking strings, sizing a ListView to all its rows, throttling clicks,
 * formatting Unix timestamps in seconds, time gaps between date strings, blending and formatting
 * colors, dp to px, and downloading a picture scaled to 200×200 px. The only shared state is
 * lastClickTime, which both isFastClick overloads read and update under the class lock, so they
 * throttle against each other. Each date method builds its own SimpleDateFormat in the device's
 * default time zone, except the HH:mm:ss formatter in getDistanceTimes2, which uses UTC.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UtilTools {
    /**
     * Time in ms of the last click let through by either isFastClick overload; it starts at 0, so
     * the first click always passes.
     */
    private static long lastClickTime;


    /**
     * @param str      The string to operate
     * @param startLen 头部开始非星号长度
     * @param endLen   尾部非星号长度
     * @describe 将一个字符串中间部分替换成星*****号字符串
     */
    public static String replaceString2Star(String str, int startLen, int endLen) {
        // 步骤一：判断传入的参数是否合法
        if (str == null || str.trim().isEmpty()) {
            return str;
        }
        // Example: ("abcdefghij", 2, 3) has len 10 and star_len 7, so indices 2 to 6 become stars,
        // giving "ab*****hij".
        int len = str.length();
        if (startLen >= len || startLen < 0)
            return str;
        if (endLen >= len || endLen < 0)
            return str;
        // The string is returned unchanged when the kept head and tail leave no middle to mask,
        // e.g. length 5 with startLen 2 and endLen 3.
        if (startLen + endLen >= len)
            return str;
        //创建需要的局部变量
        char[] charArray = str.toCharArray();//将字符串转换为字符数组
        int star_len = len - endLen; //得到末尾非星号字符开始处，即星号段的末尾
        for (int i = startLen; i < star_len; i++) {//起始下标为人为要求的非星号长度
            charArray[i] = '*';//将字符数组下标startLen位置之后字符变成*
        }
        return new String(charArray);
    }

    //设置ListView的高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated without a recycled view and measured with an unspecified spec (0,
        // 0), so its natural height is what gets added.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            //listAdapter.getCount() 返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView); //计算子项 View 的宽高
            listItem.measure(0, 0); //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();//getMeasuredHeight()获取View 上测量的高度。 在 setMeasuredDimension(int, int) 后被设置。
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1 of them: 3 rows of 100 px with 2 px
        // dividers give 300 + 2 × 2 = 304 px. The ListView must already have layout params.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度 //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 防止快速点击
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 1500 ms of the last accepted one returns true and does not move
        // lastClickTime, so repeated taps cannot stretch the window; only an accepted click
        // restarts it.
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same rule, with the window length in ms given by the caller.
     */
    public synchronized static boolean isFastClick(int fastClickTime) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < fastClickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //时间戳转换成字符窜
    public static String UnixToDate_ymd(String timestamp) {
        // The value is parsed as an int count of seconds and multiplied by 1000 for Date's
        // milliseconds; "0" formats as the epoch in the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long lt = new Long(timestamp);
        lt = Integer.parseInt(timestamp);
        Date date = new Date(lt * 1000);
        return sdf.format(date);
    }
    //时间戳转换成字符窜
    public static String UnixToDate_ymd11(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long lt = new Long(timestamp);
        lt = Integer.parseInt(timestamp);
        Date date = new Date(lt * 1000);
        return sdf.format(date);
    }

    //时间戳转换成字符窜
    public static String UnixToDate_ymds(String timestamp) {
        // "yyyy/MM-dd HH:mm:ss" mixes a slash and a dash; getDistanceTimes parses the same
        // pattern, so this method's output can be passed to it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM-dd HH:mm:ss");
        long lt = new Long(timestamp);
        lt = Integer.parseInt(timestamp);
        Date date = new Date(lt * 1000);
        return sdf.format(date);
    }

    public static long[] getDistanceTimes(String str1, String str2) {
        // Both strings use the same pattern as UnixToDate_ymds and the absolute gap is split, so
        // argument order does not matter: a 90,061,000 ms gap gives {1, 1, 1, 1}. If either string
        // fails to parse, all four values stay 0.
        DateFormat df = new SimpleDateFormat("yyyy/MM-dd HH:mm:ss");
        Date one;
        Date two;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new long[]{day, hour, min, sec};
    }

    /**
     * 获取两个颜色的中间色，用于颜色渐变
     *
     * @param nowColor 颜色的初始值（"#00479D"）
     * @param toColor  是变化颜色的结束值（"#640000"）
     * @param percent  是颜色变化的百分比，自己控制0-1
     */
    public static String transColor(String nowColor, String toColor, float percent) {
        // Each channel moves linearly from start to end and is truncated to an int: "#000000" to
        // "#ff0000" at 0.5 gives red 127.5, so "#7f0000". A color shorter than seven characters or
        // with non-hex digits ends in the white fallback.
        try {
            //变换之前颜色
            String colorR = nowColor.substring(1, 3);
            String colorG = nowColor.substring(3, 5);
            String colorB = nowColor.substring(5, 7);
            //变换之后，颜色
            String colorR2 = toColor.substring(1, 3);
            String colorG2 = toColor.substring(3, 5);
            String colorB2 = toColor.substring(5, 7);

            //用16进制表示的颜色
            int xColorR = Integer.parseInt(colorR, 16);
            int xColorG = Integer.parseInt(colorG, 16);
            int xColorB = Integer.parseInt(colorB, 16);

            int xColorR2 = Integer.parseInt(colorR2, 16);
            int xColorG2 = Integer.parseInt(colorG2, 16);
            int xColorB2 = Integer.parseInt(colorB2, 16);
            //一直在加的颜色（按百分比）
            float nextRValue = xColorR + (xColorR2 - xColorR) * percent;
            float nextGValue = xColorG + (xColorG2 - xColorG) * percent;
            float nextBValue = xColorB + (xColorB2 - xColorB) * percent;
            return "#" + String.format("%02x", (int) nextRValue) + String.format("%02x", (int) nextGValue) + String.format("%02x", (int) nextBValue);
        } catch (Exception e) {
            // 颜色格式不合法时返回白色
        }
        return "#ffffff";
    }

    /**
     * 将int转化为rgb字符串
     */
    public static String changeArgb(int color) {

        // Alpha is dropped; each channel is masked and shifted down to 0–255, so 0xFF336699 gives
        // "#336699" in upper case.
        return String.format("#%02X%02X%02X",
                (0xFF0000 & color) >> 16, (0x00FF00 & color) >> 8, (0x0000FF & color));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int getPixelsFromDp(Activity activity, int dpValue) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // densityDpi / 160 is the dp scale and integer math truncates: 10 dp at 420 dpi gives 4200
        // / 160 = 26 px.
        return dpValue * dm.densityDpi / 160;
    }

    // 根据加载到的网络图片生成bitmap
    public static Bitmap netPicToBmp(String src) {
        // A blocking HTTP fetch on the calling thread, so it must run off the main thread, where
        // Android forbids network calls. The result is stretched to exactly 200 × 200 px without
        // keeping the aspect ratio; an undecodable stream gives null.
        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int newWidth = 200;
            int newHeight = 200;

            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / w;
            float scaleHeight = ((float) newHeight) / h;

            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (IOException e) {

            return null;
        }
    }

    //格式化日期
    public static String getDistanceTimes2(String date1, String date2) {
        try {
            String formatStyle = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
            Date beginDate = sdf.parse(date1);
            Date endDate = sdf.parse(date2);
            // The gap is end minus start, formatted as a UTC time of day to read as hh:mm:ss:
            // 3,725,000 ms gives "01:02:05", and hours wrap after 24. Any parse failure gives
            // "00:00:00".
            long diff = endDate.getTime() - beginDate.getTime();
            sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(diff);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    public static void main() {
    }
}
