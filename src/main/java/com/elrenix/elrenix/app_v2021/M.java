/*
 * Static helpers shared across screens: logging gated by LogSwitch, a custom centred toast, JSON
 * conversion, search-key and soft-keyboard handling, pull-to-refresh wiring, image loading,
 * dialogs, number and time formatting, runtime permission requests and text styling. Most methods
 * stand alone. The shared state is the single current toast, its one-second cancel timer, the view
 * fields of the last inflated toast layout and the shared Glide options. Permission requests go
 * through getPermissions, which calls itself again until the permissions are granted or further
 * prompts are blocked, and checkPermissionLocation builds on it.
 */
package com.elrenix.elrenix.app_v2021;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.utils.UpdateManger;
import com.elrenix.elrenix.a_v2021.utils.permissionutils.OnPermissionCallback;
import com.elrenix.elrenix.a_v2021.utils.permissionutils.XXPermissions;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.HomeAty2;
import com.elrenix.elrenix.home.fgt.ShopFgt2;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M {

    /**
     * Shared Gson instance used only by toJson; parsing in getEntity goes through GsonUtil
     * instead.
     */
    private static Gson gson = new Gson();
    /**
     * Gates every message written through log; when false, log does nothing.
     */
    public static boolean LogSwitch = true; //日志开关

    /**
     * Instantiates four screen classes and logs the configured server addresses, one per line,
     * under a single tag.
     */
    public static void M(String str) {
        HomeAty2 homeAty = new HomeAty2();
        ShopFgt2 shopFgt = new ShopFgt2();
        GoodsDetailsAty ga = new GoodsDetailsAty();
        ShoppingCartAty scat = new ShoppingCartAty();
        log("网络地址", "\n" + Config.getInstance().getBaseUrl() + "\n"
                + Config.getInstance().getShopUrl() + "\n"
                + Config.getInstance().getDovecotUrl() + "\n"
                + Config.getInstance().getDevelopUrl() + "\n"
                + Config.getInstance().getBaseGamesUrl() + "\n"
                + Config.getInstance().getBaseGamesUrl());
    }

    public static void M_Adapter(String tag) {
        log("Adapter调用", tag);
    }

    /**
     * Writes at error level under a prefixed tag; mes is concatenated with an empty string, so a
     * null message prints as the text null.
     */
    public static void log(String TAG, Object mes) {
        if (LogSwitch) {
            Log.e("测试输出_" + TAG, "" + mes);
        }
    }

    /**
     * The one toast currently shown; toastM cancels it before creating a new one, and timerToast
     * cancels it when the timer runs out.
     */
    static Toast toast;

    //监听返回，自己控制toast显示
    static CountDownTimer timerToast = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };
    /**
     * Views of the most recently inflated toast layout; each toastM call replaces them.
     */
    static RelativeLayout taglayout;
    static TextView toasttxt;
    static ImageView toastimg;

    @SuppressLint("ResourceAsColor")
    public static void toastM(Context activity, String mes, int time, @Nullable Integer res) {
        if (toast != null) { //只显示最新一条Toast
            toast.cancel();
            // The old timer is stopped as well, so it cannot fire and cancel the new toast early.
            timerToast.cancel();
        }
        // The toast is created with empty text because its visible content comes from the custom
        // view set below.
        toast = Toast.makeText(activity, "", time);

        RelativeLayout lv = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.toast, null);
        taglayout = lv.findViewById(R.id.toasttag);
        toasttxt = lv.findViewById(R.id.toasttxt);
        toastimg = lv.findViewById(R.id.toastimg);
        // Alpha 153 out of 255 leaves the tag background about 60 percent opaque.
        taglayout.getBackground().setAlpha(153);

        // A null message or image leaves the layout's own default text or picture in place.
        if (mes != null) {
            toasttxt.setText(mes);
        }

        if (res != null) {
            toastimg.setImageResource(res);
        }

        toast.setView(lv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Starting the timer here opens the one-second window for this toast.
        timerToast.start();
    }

    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * Returns null instead of throwing when parsing fails, so callers must check for null; the
     * catch logs whether the input was empty or malformed, with the target class name in the tag.
     */
    public static <T> T getEntity(String json, Class<T> clas) {
        try {
            return GsonUtil.GsonToBean(json, clas);
        } catch (Exception e) {
            if (json.isEmpty()) {
                log("getEntity_Catch_" + clas.getSimpleName(), "数据返回为空：" + json);
            } else {
                log("getEntity_Catch_" + clas.getSimpleName(), "数据返回格式不正确：" + json);
            }
            M.log("Json数据解析异常", e.getMessage() + "   ~~");
            return null;
        }
    }

    public interface EditKeySearchListener {
        void goSearch(String str);
    }

    /**
     * Hooks the keyboard action key of edit: the send action or an Enter key event runs a search
     * with the trimmed text and then hides the keyboard.
     */
    public static void setEditKeySearchListener(EditText edit, EditKeySearchListener listener) {
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                // A hardware Enter key produces both down and up events; the down event is
                // consumed without searching, so the search runs once, on key-up.
                if (event != null && event.getAction() != KeyEvent.ACTION_UP)
                    return true;
                listener.goSearch(edit.getText().toString().trim());
                KeyboardUtil.hideKeyboard(edit); //隐藏键盘
                return true;
            }
            // Other actions return false, so the editor's default handling still runs.
            return false;
        });
    }

    /**
     * 得到测试数据
     *
     * @param size
     * @return
     */
    public static List<String> getTestData(int size) {
        // Each entry combines its index with the current time in milliseconds; a size of zero or
        // less yields an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add("" + i + "测试数据" + System.currentTimeMillis());
        }
        return list;
    }


    /**
     * 测试数据类
     */
    public static class TestEntity {
        private String time;
        private String txt;

        /**
         * Plain holder of two strings; either may be null, and nothing validates them.
         */
        public TestEntity(String time, String txt) {
            this.time = time;
            this.txt = txt;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    /**
     * 吐杯
     *
     * @param view
     * @param msg
     * @param actionStr
     * @param onClickListener
     */
    public static void snake(View view, String msg, String actionStr, View.OnClickListener onClickListener) {
        // Shows a long-duration snackbar with one action button whose click goes to
        // onClickListener.
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction(actionStr, onClickListener)
                .show();
    }


    /**
     * Callbacks for setSmart; both receive the layout that fired the event.
     */
    public interface SmartLister {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    /**
     * Both listeners clear the layout's no-more-data state before delegating, so a state set
     * earlier by closeRefreshLoad does not block the next refresh or load.
     */
    public static void setSmart(SmartRefreshLayout smartRefreshLayout, SmartLister smartLister) {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.resetNoMoreData();
            smartLister.onRefresh(refreshLayout);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.resetNoMoreData();
            smartLister.onLoadMore(refreshLayout);
        });
    }

    /**
     * list is turned into text and parsed as an integer, so it has to be a count such as an
     * Integer or a numeric String; anything else, including a List object, fails to parse and
     * falls into the catch, which just finishes refresh and load. Example with pageSize 10: 0 ends
     * the refresh with no more data, 10 finishes the refresh and marks load-more as exhausted, and
     * 7 finishes both normally.
     */
    public static void closeRefreshLoad(SmartRefreshLayout smartRefreshLayout, Object list, int pageSize) {
        if (smartRefreshLayout != null) {
            try {
                if (Integer.parseInt(list + "") == 0) {  //返回条数为0的时候
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                } else { //返回条数
                    if (Integer.parseInt(list + "") == pageSize) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            } catch (Throwable e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Overload without a count: for a non-null layout it ends the refresh in the no-more-data
     * state, and for null it does nothing.
     */
    public static void closeRefreshLoad(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefreshWithNoMoreData();
        }
    }

    /**
     * Loads through the application-level Glide request manager, so the request follows the
     * application's lifecycle rather than the calling screen's.
     */
    public static void Glide(Context context, String url, ImageView img) {
        com.bumptech.glide.Glide.with(MainApplication.getApplication())
                .load(url).into(img);
    }

    /**
     * Shared options for GlideDeft: the default placeholder while loading, disk caching of both
     * source and transformed images, and quality 90 when Glide re-encodes an image.
     */
    static RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.pic_default) //图片加载出来前，显示的图片
            .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
            .encodeQuality(90); //压缩图片 90%

    public static void GlideDeft(Context context, String url, ImageView img) {
        com.bumptech.glide.Glide.with(MainApplication.getApplication())
                .load(url).apply(requestOptions)
                .into(img);
    }

    /**
     * Same settings as requestOptions except for the user-icon placeholder; the options are built
     * anew on each call.
     */
    public static void GlideDeftIcon(Context context, String url, ImageView img) {
        RequestOptions iconOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_user_default) //图片加载出来前，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .encodeQuality(90); //压缩图片 90%

        com.bumptech.glide.Glide.with(MainApplication.getApplication())
                .load(url).apply(iconOptions)
                .into(img);
    }

    /**
     * 设置关键字变色
     *
     * @param content
     * @param keyWorlds
     * @param color
     * @return
     */
    public static SpannableString getChangeTxtColor(String content, String keyWorlds, String color) {
        // Only the first occurrence is coloured: for content abcab and keyword ab the span covers
        // indexes 0 to 2. Color.parseColor throws IllegalArgumentException for an unrecognised
        // colour string.
        int indexStart = content.indexOf(keyWorlds);
        SpannableString styleSpan = new SpannableString(content);
        if (indexStart != -1) {
            styleSpan.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexStart, indexStart + keyWorlds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styleSpan;
    }

    /**
     * Treats null, an empty string, or any object whose toString is empty as empty; an exception
     * thrown by toString also counts as empty.
     */
    public static boolean checkNullEmpty(Object txt) {
        if (txt == null) return true;
        try {
            if ("".equals(txt)) return true;
            if (txt.toString().isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A null list or one with no elements counts as empty; an exception while checking also yields
     * true.
     */
    public static boolean checkNullEmpty(List obj) {
        if (obj == null) return true;
        try {
            if (obj.isEmpty()) return true;
            if (obj.size() == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Null and zero-length strings count as empty; whitespace-only strings do not.
     */
    public static boolean checkNullEmpty(String txt) {
        if (txt == null) return true;
        try {
            if (txt.isEmpty()) return true;
            if ("".equals(txt)) return true;
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * For numbers, zero and any negative value count as empty.
     */
    public static boolean checkNullEmpty(int txt) {
        return txt <= 0;
    }

    /**
     * Compares text forms after concatenating with an empty string, so null turns into the text
     * null: equals(null, null) is true, and so is equals("5", 5).
     */
    public static boolean equals(String a, Object b) {
        return ("" + a).equals(("" + b));
    }

    /**
     * btn1 labels the right button and btn2 the left; the title is fixed text, and the dialog is
     * built with setTouchOutSide(true).
     */
    public static void showDialog(Context context, String Content, String btn1, String btn2, CommonDialog.OnCloseListener listener) {
        CommonDialog dialog = new CommonDialog(context)
                .setTitle("提示")
                .setContent(Content)
                .setRightButton(btn1)
                .setLeftButton(btn2).setTouchOutSide(true).setOnCloseListener(listener);
        dialog.show();
    }

    public static void showDialog(Context context, String title, String Content, String btn1, String btn2, CommonDialog.OnCloseListener listener) {
        // The fixed title is set first and then replaced by title, so the title argument is what
        // shows; the buttons are labelled as in the overload above.
        CommonDialog dialog = new CommonDialog(context)
                .setTitle("提示")
                .setContent(Content)
                .setRightButton(btn1).setTitle(title)
                .setLeftButton(btn2).setTouchOutSide(true).setOnCloseListener(listener);
        dialog.show();
    }

    public static void showDialogOneBtnNoBack(Context context, String Content, String btn2, CommonDialog.OnCloseListener listener) {
        // Only the left button gets a label, btn2; the right one is given an empty label, and the
        // dialog is built with setTouchOutSide(false).
        CommonDialog dialog = new CommonDialog(context)
                .setTitle("提示")
                .setContent(Content)
                .setRightButton("")
                .setLeftButton(btn2).setTouchOutSide(false).setCancelableBack().setOnCloseListener(listener);
        dialog.show();
    }

    /**
     * Decodes percent escapes and plus signs as UTF-8 URL encoding, so a%20b+c becomes a b c;
     * returns null if the charset is unsupported, while malformed escapes throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String utf8ToString(String str) {
        String utfString = null;
        try {
            utfString = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return utfString;
    }

    public static boolean isDebugVersion(Context context) {
        try {
            // Tests the debuggable bit in the application flags; any exception leads to false
            // below.
            return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Splits seconds into day, hour, minute and second strings, each zero-padded to at least two
     * digits. Example: 90061 gives 1 day (90061 / 86400); the remaining 3661 is 1 hour, then 61 is
     * 1 minute and 1 second, returned as 01, 01, 01, 01. Counts of 100 days or more keep three
     * digits.
     */
    public static String[] toTime(int totalSecond) {
        int day = totalSecond / 3600 / 24;
        int hour = (totalSecond - day * 3600 * 24) / 3600;
        int minute = (totalSecond - day * 3600 * 24 - hour * 3600) / 60;
        int second = totalSecond - day * 3600 * 24 - hour * 3600 - minute * 60;
        String dayStr = day + "";
        String hourStr = hour + "";
        String minuteStr = minute + "";
        String secondStr = second + "";
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }
        if (second < 10) {
            secondStr = "0" + secondStr;
        }
        return new String[]{dayStr, hourStr, minuteStr, secondStr};
    }

    /**
     * 保留1位小数
     *
     * @param num
     * @return
     */
    public static String toDecimalPointOne(String num) {
        try {
            // Rounds to one decimal with half-down, then goes through double, so 2.25 becomes 2.2,
            // 2.26 becomes 2.3 and 3 becomes 3.0, while very large values come out in exponent
            // form such as 1.0E7; unparsable input is returned unchanged.
            num = "" + new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 保留1位小数
     *
     * @param num
     * @return
     */
    public static String toDecimalInt(Object num) {
        // Takes the text form of num, so a null argument becomes the string null, which fails to
        // parse and is returned as it is.
        String sum = num + "";
        try {
            BigDecimal bigDecimal = new BigDecimal(sum);
            // Same half-down rounding to one decimal as toDecimalPointOne, but trailing zeros are
            // then stripped and the value is printed without an exponent: 3.04 becomes 3, 2.50
            // becomes 2.5, 12.35 becomes 12.3, and 100 stays 100.
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN);
            // 去掉到一个小数点后面多余的0
            bigDecimal = bigDecimal.stripTrailingZeros();
            // 转换为string输出，防止出现null
            sum = bigDecimal.toPlainString();
            if ("0.0".equals(sum)) { // 判断是否为0.0
                sum = "0";
            }
        } catch (Exception e) {
            M.log("数字处理出错", e.getMessage());
        }
        return sum;
    }

    /**
     * 强制隐藏输入法键盘
     */
    public static void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if it was shown explicitly, provided it belongs to this
        // view's window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Searches the installed packages one by one for an exact package-name match, rejecting null
     * or empty names up front; on newer Android versions the list holds only packages visible to
     * this app.
     */
    public static boolean checkAppInstalled(Context con, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = con.getPackageManager();//获取packagemanager
        List<PackageInfo> info = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (info == null || info.isEmpty())
            return false;
        for (int i = 0; i < info.size(); i++) {
            //找到了要找的app
            if (pkgName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public interface OnPermissionSuccessListener {
        void permissionSuccess();
    }

    /**
     * 检测权限
     *
     * @param activity
     * @param permissions
     */
    public static void getPermissions(Activity activity, OnPermissionSuccessListener onPermissionSuccessListener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        // The listener runs only when every requested permission is granted; a
                        // partial grant leaves it uncalled.
                        if (allGranted) {
                            onPermissionSuccessListener.permissionSuccess();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        // When further prompts are blocked, the user is offered the settings
                        // screen; declining shows a toast and finishes the activity.
                        if (doNotAskAgain) {
                            new CommonDialog(activity)
                                    .setTitle("权限提示")
                                    .setContent("您当前操作的功能需要相应权限才能使用,请前往设置中开启权限")
                                    .setRightButton("去设置")
                                    .setLeftButton("取消").setTouchOutSide(true).setOnCloseListener((dialog, confirm) -> {
                                        if (confirm) {
                                            UpdateManger.toAppSetting(activity);
                                            dialog.dismiss();
                                        } else {
                                            ToastUtils.showToast(activity, "没有权限,部分功能无法使用");
                                            activity.finish();
                                        }
                                    }).show();
                        } else {
                            // Otherwise the same permissions are requested again, so the prompt
                            // repeats until they are granted or further prompts are blocked.
                            getPermissions(activity, onPermissionSuccessListener, permissions);
                        }
                    }
                });
    }

    public static String packageWx = "com.tencent.mm"; //微信包名

    /**
     * Throws JSONException for text that is not a JSON object.
     */
    public static JSONObject getJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * 定位权限
     *
     * @param activity
     * @param okRun
     */
    public static void checkPermissionLocation(Activity activity, Runnable okRun) {
        // Runs okRun only after fine-location permission is granted, with the denial handling of
        // getPermissions.
        getPermissions(activity, () -> {
            okRun.run(); // 有了权限，执行
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * 获取短链的真是路径
     */
    public static void getRedirectUrl(Context con, String url, onWebFinish onWebFinish) {
        // Loads url in an off-screen WebView and passes on the URL given to onPageFinished, which
        // after redirects is where the page ended up; onStart is never called here.
        WebView webView = new WebView(con);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebFinish.onFinishResult(url);
            }
        });
    }

    /**
     * Callback for getRedirectUrl, which calls only onFinishResult.
     */
    public interface onWebFinish {
        void onStart();

        void onFinishResult(String url);
    }

    /**
     * 创建存放缓存图片的路径,本地缓存图片的位置
     *
     * @return 返回文件路径
     */
    public static String getRootPath(Context context) {

        // Returns the app-specific external directory save_cache with a trailing separator, so
        // callers can append file names directly; getExternalFilesDir creates the directory if it
        // does not exist.
        return context.getExternalFilesDir("save_cache").getPath() + File.separator;
    }

    /**
     * 给TextView里的文字添加渐变色
     *
     * @param v
     * @param str
     * @param colorStart
     * @param colorEnd
     */
    public static void setTextViewTranColors(TextView v, String str, String colorStart, String colorEnd) {
        v.setText(str);
        TextPaint paint = v.getPaint();
        float w = paint.measureText(str);
        // The gradient runs horizontally from x 0 to the measured width of str, and CLAMP extends
        // the end colours past it; the shader stays on the view's paint for any later text.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, w, 0,
                Color.parseColor(colorStart), Color.parseColor(colorEnd), Shader.TileMode.CLAMP);  //两端颜色
        paint.setShader(mLinearGradient);
        v.invalidate();

    }

    /**
     * textView 设置中间横线
     *
     * @param v
     */
    public static void setTextUnderLine(TextView v) {
        // Sets the strike-through flag, drawing a line through the text; setFlags replaces the
        // paint's whole flag set, so any other flags it had are cleared.
        v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
