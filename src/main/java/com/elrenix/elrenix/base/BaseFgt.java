/*
 * Shared base for app fragments that bundles status-bar styling, a post-login callback, phone
 * dialing, date and distance helpers, and tab-strip styling. setLoginResult stores a Runnable that
 * onActivityResult runs whenever a result comes back with LoginAty.LOGIN_RESULT, so a fragment can
 * resume an action after the login screen returns. The status-bar methods read the system
 * status_bar_height dimension to pad or grow title views. showStatusBar chooses dark status-bar
 * icons by device brand and API level. The remaining helpers are stateless conversions for
 * subclasses.
 */
package com.elrenix.elrenix.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.quatevo.leen_frame.Base.BaseFragment;
import com.quatevo.leen_frame.systemBarUtil.ImmersionBar;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFgt extends BaseFragment{
    protected Typeface mTfRegular;
    protected Typeface mTfLight;

    public Runnable result;
    /**
     * Clears any callback held by the host activity, cast to BaseAty, so only this fragment's
     * callback reacts to the login result; any exception from the cast or a detached fragment is
     * swallowed. The stored Runnable is not cleared after it runs, so it fires again on every
     * later login result.
     */
    public void setLoginResult(Runnable result) {
        try{
            ((BaseAty)(getLifecycleActivity())).setLoginResult(null);
        }catch (Exception e){}
        this.result = result;


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LoginAty.LOGIN_RESULT){
            if (result != null)
                result.run();
        }
    }

    private boolean isAddStatusBar = false;
    /**
     * Marks layoutId as the title bar for ImmersionBar. Dark status-bar icons at 0.2 alpha are
     * chosen for a fixed set of Build.BRAND values or on Android N and later; other devices keep
     * the default icons. Brand matching is exact and case-sensitive, and nothing happens if with()
     * returns null.
     */
    public void showStatusBar(int layoutId){
        ImmersionBar bar = ImmersionBar.with(this).titleBar(layoutId);
        if (bar != null){
            String brand = Build.BRAND;
            if (brand.equals("Xiaomi") || brand.equals("OPPO") || brand.equals("htc") || brand.equals("samsung") || brand.equals("360")){
                bar.statusBarDarkFont(true , 0.2f)
                        .init();
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bar.statusBarDarkFont(true , 0.2f)
                            .init();
                }else {
                    bar.init();
                }
            }
        }
    }


    /**
     * Grows the title view's height by the status bar height so content sits below a translucent
     * status bar, and isAddStatusBar makes it happen at most once. For example, a 144 px title on
     * a device with a 72 px status bar becomes 216 px.
     */
    private void initStatusBar(int titleLayout) {
        View title = getLifecycleActivity().findViewById(titleLayout);
        if (!isAddStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && title != null){
                ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                Resources resources = getResources();

                int statusBarHeight = getInternalDimensionSize(resources, "status_bar_height");
                layoutParams.height = layoutParams.height + statusBarHeight;
                title.setLayoutParams(layoutParams);
            }
            isAddStatusBar = true;
        }
    }
    private int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // Looks up the framework's own dimension by name; a missing resource gives id 0, and the
        // method then returns 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public void callPhone(String phone){
        // ACTION_CALL places the call directly instead of opening the dialer, which on Android
        // requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
    public void reflex(TabLayout tabLayout) {
        ViewUtil.reflexTabLayout(tabLayout);
    }

    /**
     * Makes the status bar translucent on KitKat and later and moves headView down with top
     * padding equal to the status bar height; any padding headView already had is replaced, with
     * zero on the other three sides.
     */
    public void setImmerseLayout(View headView){
        //透明状态栏，android4.4+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getLifecycleActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statuHeight = getStatusBarHeight(getLifecycleActivity().getBaseContext());
            headView.setPadding(0,statuHeight,0,0);
        }
    }

    //获取状态栏高度
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Same lookup as getInternalDimensionSize, but through the given context; it returns 0
        // when the dimension is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Returns the month without leading zeros, the month character, then the day as written, taken
     * from a "date time" string whose date part is dash-separated; for example, a date part
     * y-05-07 gives 5月07. Input without a space, or a date part without a dash, gives an empty
     * string.
     */
    public String getDate(String dateTime){
        if (dateTime.contains(" ")){
            String date = dateTime.split(" ")[0];
            if (date.contains("-")){
                String[] mDate = date.split("-");
                String month = mDate[1];
                String day = mDate[2];
                return Integer.valueOf(month)+"月"+day;
            }else {
                return "";
            }

        }else {
            return "";
        }
    }
    /**
     * Applies the shared tab style with fixed colours, size 15 for normal and selected text, a
     * 5-wide indicator and rate 55, and then loads the labels.
     */
    public void initScrollTextTabView(ScrollTextTabView stv, String[] date) {
        stv.setClickColor("#FF4D45");
        stv.setScrollbarColor("#FF4D45");
        stv.setDefaultColor("#A1A1A1");
        stv.setTextSize(15);
        stv.setClickTextSize(15);
        stv.setScrollbarSize(5);
        stv.setScrollFlag(true, -1);
        stv.setScrollbarRate(55);
        stv.beginTextData(date);
    }

    /**
     * Same style as the other overload, but with a caller-chosen text size and bold labels.
     */
    public void initScrollTextTabView(ScrollTextTabView stv,int dp ,String[] date) {
        stv.setClickColor("#FF4D45");
        stv.setScrollbarColor("#FF4D45");
        stv.setDefaultColor("#A1A1A1");
        stv.setTextSize(dp);
        stv.setClickTextSize(dp);
        stv.setTextBoldStyle(Typeface.BOLD);
        stv.setScrollbarSize(5);
        stv.setScrollFlag(true, -1);
        stv.setScrollbarRate(55);
        stv.beginTextData(date);
    }
    /**
     * Empty hooks that subclasses may override to report page visibility.
     */
    public void onResumeBaiduFgtStatistics(String title) {

    }

    public void onPauseBaiduFgtStatistics(String title) {

    }
    /**
     * Great-circle distance in kilometres, computed with the spherical law of cosines on a 6371 km
     * Earth radius after converting degrees to radians. For example, (0,0) to (0,1) gives acos(cos
     * 1°) = 0.01745 rad, about 111.2 km.
     */
    public double getDistance(LatLng from, LatLng to){
        L.e("start:"+from.latitude+"---"+from.longitude+"\nend:"+to.latitude+"---"+to.longitude);
        double fromJing = from.longitude * Math.PI / 180.0;
        double toJing = to.longitude * Math.PI / 180.0;
        double fromWei = from.latitude * Math.PI / 180.0;
        double toWei = to.latitude * Math.PI / 180.0;
        return Math.acos(Math.sin(fromWei) * Math.sin(toWei) + Math.cos(fromWei) * Math.cos(toWei) * Math.cos(toJing - fromJing)) * 6371;

    }
    // 将字符串转为时间戳
    public static long getStringToDate(String time , String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // date starts as the current time, so a ParseException makes the method return now instead
        // of failing.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
