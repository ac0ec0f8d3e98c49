/*
 * Hosts a FlutterBoost page in a native activity and adjusts it by container URL: "SignPage" is
 * forced to landscape, and "AddSponsorPage" subscribes to Flutter location requests. A request
 * first checks location permissions. If they are held, a Baidu location client runs; if not,
 * PermissionUtil asks for them, and its request-code-1 callbacks either start locating or report
 * failure. Results return as a get_location event carrying code "1" and the province, or code "0"
 * and an empty name. onStart/onStop attach and detach a shared floating view, and onDestroy stops
 * the client and unregisters the listener.
 */
package com.taobao.idlefish.flutterboostexample;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.quatevo.leen_frame.model.PermissionFail;
import com.quatevo.leen_frame.model.PermissionSuccess;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PermissionUtil;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.wanneng.FloatingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Normal模式下的BoostContainerActivity。
 */
public class CustomBoostNormalActivity extends CustomBoostCompatActivity {


    private ProgressDialog progressDialog;


    /**
     * The returned builder targets this class, so pages launched through it get the URL-specific
     * setup in onCreate.
     */
    public static CustomBoostCompatActivity.NewEngineIntentBuilder withNewEngine() {
        return new CustomBoostCompatActivity.NewEngineIntentBuilder(CustomBoostNormalActivity.class);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e(getContainerUrl());
        // Pages opened here under any other URL register no location listener, so their
        // key_get_location events go unanswered by this activity.
        if (getContainerUrl().equals("SignPage")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (getContainerUrl().equals("AddSponsorPage")) {
            initBoostEventLocation();
        }
        // Created in onCreate, so showProgressDialog can use it without a null check once the
        // activity exists.
        progressDialog = new ProgressDialog(this, R.style.loading_dialog);
        progressDialog.setIndeterminate(true);// 设置进度条是否为不明确
        progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
        progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
    }

    public void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The layout is set after show() because show() runs the dialog's own onCreate, which
            // installs the default progress layout and would replace one set earlier.
            progressDialog.setContentView(R.layout.loading_dialog);// 定义progressDialog的样式
        }
    }

    public void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Matched by requestCode 1, the same code passed to needPermission in the location listener.
     * Locating then proceeds exactly as if permission had already been held.
     */
    @PermissionSuccess(requestCode = 1)
    public void grantPermissionSuccess() {// 允许权限
        L.e("grantPermissionSuccess");
        toLocate();
    }


    @PermissionFail(requestCode = 1)
    public void grantPersmissionFail() {// 不允许定位权限,返回定位失败

        // Same payload shape the location callback sends for a null fix, so Flutter sees a denial
        // and a failed fix the same way.
        Map params = new HashMap();

        // 返回定位结果
        params.put("code", "0");
        params.put("name", "");
        FlutterBoost.instance().channel().sendEvent(BoostConst.get_location, params);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands results to PermissionUtil, which routes them to the
        // @PermissionSuccess/@PermissionFail methods carrying the matching request code.
        PermissionUtil.onRequestPermissionsResult(CustomBoostNormalActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Created on the first toLocate call and reused afterwards. It is stopped after each
     * successful fix and in onDestroy.
     */
    private LocationClient mLocationClient = null;

    // 定位
    private void toLocate() {
        // The client is never reset to null, so once it exists, later requests in this activity
        // restart it if a fix has already stopped it.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            }
            return;
        }
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        mLocationClient = new LocationClient(this);
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();


        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        locationOption.setScanSpan(2000);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        locationOption.setIsNeedAddress(true);

        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false，不需要
        locationOption.setIsNeedLocationDescribe(true);

        //需将配置好的LocationClientOption对象传递给LocationClient对象使用
        mLocationClient.setLocOption(locationOption);

        // With a 2000 ms scan span the client keeps reporting. A null location sends a code-"0"
        // event but leaves the client running, so Flutter may get a failure followed later by a
        // success.
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    Map params = new HashMap();

                    // 返回定位结果
                    params.put("code", "0");
                    params.put("name", "");
                    FlutterBoost.instance().channel().sendEvent(BoostConst.get_location, params);
                    return;
                }
                M.log("定位成功", bdLocation.getProvince());
                Map params = new HashMap();

                // 返回定位结果
                params.put("code", "1");
                params.put("name", bdLocation.getProvince());
                FlutterBoost.instance().channel().sendEvent(BoostConst.get_location, params);
                // Stopping after the first fix makes each request one-shot; the next request
                // restarts the client through toLocate.
                mLocationClient.stop();
            }
        });
        //开始定位
        mLocationClient.start();
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first open, so the page reloads
        // its data each time. A send failure is only logged. Putting the constant first avoids
        // calling equals on a null URL.
        if ("pigeon_device_detail".equals(getContainerUrl())) {
            // 页面打开时,刷新页面中的数据
            try {
                FlutterBoost.instance().channel().sendEvent(BoostConst.recharge_page_refresh, new HashMap());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private FlutterBoostPlugin.EventListener locationEvent;

    /**
     * 添加获取定位的监听
     */
    private void initBoostEventLocation() {
        L.e("initBoostEventLocation");
        // Fires for every key_get_location event; the event name and args are ignored.
        locationEvent = new FlutterBoostPlugin.EventListener() {
            @Override
            public void onEvent(String name, Map args) {
                L.e("key_get_location");
                // 先判断获取定位权限
                boolean hasPermission = PermissionUtil.hasPermission(CustomBoostNormalActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (hasPermission) {// 有权限
                    toLocate();
                } else {// 无权限 申请权限 调用请求权限
                    String[] perssions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    PermissionUtil.needPermission(CustomBoostNormalActivity.this, 1, perssions);
                }

            }
        };
        // Paired with removeEventListener in onDestroy so the channel does not keep calling a
        // destroyed activity.
        FlutterBoost.instance().channel().addEventListener(BoostConst.key_get_location, locationEvent);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The floating view is attached only while the activity is visible and detached again in
        // onStop.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running location updates so no get_location event is sent after the page is
        // gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (locationEvent != null) {
            FlutterBoost.instance().channel().removeEventListener(locationEvent);
            locationEvent = null;
        }
    }
}
