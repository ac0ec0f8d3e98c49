/*
 * Lets the user pick a start and an end address for a route, then opens NewWeatherMapAty with both
 * coordinates. Each address comes back from SetAddressAty through onActivityResult, request code 1
 * for the start and 2 for the end, and its coordinates are kept as strings. For a logged-in user,
 * onResume asks FindTrainWeatherAddress for a saved end address, which onComplete writes into the
 * end fields, and each query also records the route with its distance. isChoiceEndAddress links
 * onActivityResult to onResume so a freshly picked end address is not replaced by the saved one.
 */
package com.elrenix.elrenix.home.weather;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.quatevo.leen_frame.model.PermissionFail;
import com.quatevo.leen_frame.model.PermissionSuccess;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PermissionUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.http.FindTrainWeatherAddress;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.Map;

/**
 * 天气模块首页
 */
@Deprecated
public class WeatherHomeAty extends BaseAty {
    @ViewInject(R.id.et_start_address)
    private TextView et_start_address;
    @ViewInject(R.id.et_end_address)
    private TextView et_end_address;
    /**
     * Kept as decimal strings so they can be sent as they are to FindTrainWeatherAddress and
     * NewWeatherMapAty, and parsed to double only where a Bundle or LatLng needs a number; the
     * initial "0" parses to 0.0.
     */
    private String start_lat = "0";
    private String start_lng = "0";
    private String end_lat = "0";
    private String end_lng = "0";
    /**
     * Becomes true once an end address is picked and is not reset here, so from then on onResume
     * skips the saved-address request for this activity instance.
     */
    private boolean isChoiceEndAddress = false;


    @OnClick({R.id.tv_match_history, R.id.et_start_address, R.id.img_query,
            R.id.img_edit_dove, R.id.et_end_address,R.id.et_end_address})
    @Override
    public void onClick(View v) {
        // Repeat clicks that ClickUtils flags for the same view id are dropped before any
        // navigation, so one tap cannot open two screens.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_match_history:
                if (Config.getInstance().isLogin()) {
                    startActivity(MatchHistoryAty.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                }
                break;
            case R.id.et_start_address:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                // Earlier coordinates are passed only when the field already shows an address, so
                // the picker opens on the last choice; type "2" marks the start picker and "3" the
                // end picker.
                if (!TextUtils.isEmpty(et_start_address.getText().toString())) {
                    bundle.putDouble("lat", Double.parseDouble(start_lat));
                    bundle.putDouble("lng", Double.parseDouble(start_lng));
                }
                startActivityForResult(SetAddressAty.class, bundle, 1);
                break;
            case R.id.et_end_address:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "3");
                if (!TextUtils.isEmpty(et_end_address.getText().toString())) {
                    bundle1.putDouble("lat", Double.parseDouble(end_lat));
                    bundle1.putDouble("lng", Double.parseDouble(end_lng));
                }
                startActivityForResult(SetAddressAty.class, bundle1, 2);
                break;
            case R.id.img_query:
                Bundle bundle2 = new Bundle();
                // Opening the map does not depend on login; only the route record below does.
                if (!TextUtils.isEmpty(start_lat) && !TextUtils.isEmpty(start_lng) && !TextUtils.isEmpty(end_lat) && !TextUtils.isEmpty(end_lng)) {
                    bundle2.putString("startLng", start_lng);
                    bundle2.putString("startLat", start_lat);
                    bundle2.putString("endLng", end_lng);
                    bundle2.putString("endLat", end_lat);
                    startActivity(NewWeatherMapAty.class, bundle2);
                }
                if (Config.getInstance().isLogin()) {
                    LatLng latLng1 = new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng));
                    LatLng latLng2 = new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng));
                    // The distance is truncated to int and sent as a string, so 12345.9 becomes
                    // "12345".
                    double distance = getDistance(latLng1, latLng2);
                    FindTrainWeatherAddress.add(Config.getInstance().getId(), et_start_address.getText().toString(),
                            et_end_address.getText().toString(), start_lng, end_lng, start_lat, end_lat,(int)distance+"",this);
                }

                break;
            case R.id.img_edit_dove:
                Bundle bundle4 = new Bundle();
                bundle4.putString("type", "1");
                bundle4.putString("address", et_end_address.getText().toString());
                bundle4.putDouble("lat", Double.parseDouble(end_lat));
                bundle4.putDouble("lng", Double.parseDouble(end_lng));
                startActivity(DoveAddressAty.class, bundle4);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_home;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Location permissions are requested with request code 1, the same code carried by the
        // PermissionSuccess and PermissionFail methods below.
        PermissionUtil.needPermission(WeatherHomeAty.this, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionUtil together with this activity so the
        // request-code-1 handlers can be reached.
        PermissionUtil.onRequestPermissionsResult(WeatherHomeAty.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 1)
    private void grantPermissionSuccess() {

    }

    @PermissionFail(requestCode = 1)
    private void grantPersmissionFail() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The saved end address is applied only on code "200" with a non-empty data object; the
        // address text is set even when coordinates are missing, and then end_lat and end_lng keep
        // their earlier values.
        if (url.contains("/Api/FindTrainWeatherAddress/get")) {
            if (map.get("code").equals("200")) {
                if (!TextUtils.isEmpty(map.get("data"))) {
                    Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                    et_end_address.setText(data.get("address"));
                    if (!TextUtils.isEmpty(data.get("latitude")) && !TextUtils.isEmpty(data.get("longitude"))) {
                        end_lat = data.get("latitude");
                        end_lng = data.get("longitude");
                    }
                }
            }
        }
        // This branch only logs the successful add.
        if (url.contains("/Api/FindTrainWeatherHistory/add")) {
            if (map.get("code").equals("200")) {
                L.e("赛线添加成功");

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from SetAddressAty, onActivityResult runs before onResume, so the flag it
        // sets already blocks this request and the saved address cannot overwrite the new pick.
        if (Config.getInstance().isLogin() && !isChoiceEndAddress) {
            FindTrainWeatherAddress.get(Config.getInstance().getId(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 marks a chosen address. The coordinates are read as double extras,
        // defaulting to 0.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                et_start_address.setText(data.getStringExtra("address_name"));
                start_lat = String.valueOf(data.getDoubleExtra("lat", 0));
                start_lng = String.valueOf(data.getDoubleExtra("lng", 0));
            }
        }
        // String.valueOf on the double yields text such as "0.0" or "31.2"; unlike the start
        // branch, this one also sets isChoiceEndAddress.
        if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                isChoiceEndAddress = true;
                et_end_address.setText(data.getStringExtra("address_name"));
                end_lat = String.valueOf(data.getDoubleExtra("lat", 0));
                end_lng = String.valueOf(data.getDoubleExtra("lng", 0));
                L.e("aaaaaaaaaaaaaaa" + end_lat);
            }
        }
    }
}
