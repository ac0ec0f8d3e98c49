/*
 * Marks a target point from the "lat" and "lng" extras on a Baidu map and, when the button is
 * tapped, takes one location fix and opens ToMapApp's popup for that point. requestData parses the
 * coordinates, falls back to the defaults on failure and sets up the map. It then asks for
 * fine-location permission. Inside the permission callback it builds the LocationClient, registers
 * the listener, adds the marker and centres the map. The button works only after that callback has
 * created the client, and the listener stops the client after its first fix.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.Manifest;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.utils.ToMapApp;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer2;

public class NewMapActivity extends BaseAty {
    @ViewInject(R.id.mMapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Default coordinates, kept whenever the extras are missing or not numeric.
     */
    double lat = 39.045776;
    double lng = 117.263620;
    String startAddress = "";
    private String endAddress = "北京天安门广场";
    @ViewInject(R.id.btn_intent)
    private Button btnIntent;
    LocationClient mLocationClient = null;

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_top);
    }

    @Override
    protected void requestData() {
        try {
            // A missing extra makes parseDouble throw NullPointerException and bad text throws
            // NumberFormatException. lng is parsed first, so if only lat fails, lng takes the new
            // value and lat keeps its default.
            lng = Double.parseDouble(getIntent().getStringExtra("lng"));
            lat = Double.parseDouble(getIntent().getStringExtra("lat"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBaiduMap = mMapView.getMap();
        //  去掉地图缩放按钮
        mMapView.showZoomControls(false);
        // The own-location layer is off, so only the target marker is drawn.
        mBaiduMap.setMyLocationEnabled(false);
        // Everything in this lambda runs from the M.getPermissions callback for
        // ACCESS_FINE_LOCATION, so mLocationClient stays null until it runs.
        M.getPermissions(this, () -> {
            //定位初始化
            mLocationClient = new LocationClient(this);
            //通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A 10000 ms span asks for repeated fixes, but the listener stops the client at the
            // first one.
            option.setScanSpan(10000);

            // Address lookup is requested because the listener reads getAddrStr into startAddress.
            option.setIsNeedAddress(true);
            //可选，设置是否需要地址描述
            option.setIsNeedLocationDescribe(true);
            //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
            mLocationClient.setLocOption(option);

            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(final BDLocation location) {
                    // Stopping at once means each tap that calls start gives one fix and one
                    // popup.
                    mLocationClient.stop();
                    //mMapView 销毁后不在处理新接收的位置
                    if (location == null || mMapView == null) {
                        return;
                    }
                    startAddress = location.getAddrStr();
                    // The popup gets the target coordinates from the intent, not the device's
                    // position.
                    ToMapApp.showPop(NewMapActivity.this, lat, lng);
                }
            });
            // Anchor 0.5, 0.5 centres the icon on the target point.
            OverlayOptions marker = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_games_marker_start));
            mBaiduMap.addOverlay(marker);
            //定义地图状态
            LatLng latLng = new LatLng(lat, lng);
            // newLatLng changes only the map centre, so the current zoom is kept.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }, Manifest.permission.ACCESS_FINE_LOCATION);

        btnIntent.setOnClickListener(new MyOnClickListenerer2() {
            @Override
            public void onMyClick(View v) {
                // Before the permission callback has run there is no client, and a tap does
                // nothing.
                if (mLocationClient != null) {
                    mLocationClient.start();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }
}
