/*
 * Keeps one chosen map point in lat, lng, hasPoint and addressName. requestData seeds it from the
 * extras, or from a single device location fix. Every change goes through setPoint, which updates
 * the fields, the coordinate boxes, the lone marker and the camera. setPoint can also start a
 * reverse geocode, whose reply arrives later and fills in addressName. Submitting needs hasPoint.
 * The map view gets each lifecycle call forwarded, and onDestroy releases the location client and
 * the geocoder.
 */
package com.elrenix.elrenix.home.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.data.DataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks a point on the map: a loft address ("type" "1"), a release point ("2") or a home point
 * ("3"). It starts at the "lat"/"lng" extras when given (and the "address" extra names it), else
 * at the device's location; typed coordinates move the point, and each point is turned into an
 * address. Confirming returns result code 1 with "address_name" and the "lat"/"lng" doubles, and
 * sends the same point as a map (address, latitude, longitude) under Key_Map_Pos for the Flutter
 * side.
 */
public class SetAddressAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.map_view)
    private MapView mapView;
    @ViewInject(R.id.et_lat)
    private EditText et_lat;
    @ViewInject(R.id.et_lng)
    private EditText et_lng;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    private double lat;
    private double lng;
    /**
     * Stays false until setPoint first runs; until then, submitting only shows a toast.
     */
    private boolean hasPoint = false;
    /**
     * May still be empty when the user submits, for example if no address was found for typed
     * coordinates, and it is sent as it is.
     */
    private String addressName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_set_address;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // A missing or unknown type falls back to the loft-address title.
        String type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            tv_title.setText("选择司放地点");
        } else if ("3".equals(type)) {
            tv_title.setText("选择归巢地点");
        } else {
            tv_title.setText("选择鸽舍地址");
        }
        baiduMap = mapView.getMap();
        // Created once per screen and destroyed in onDestroy. Every lookup's reply arrives through
        // the listener set here.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // No address found keeps the one shown; the point itself is still usable.
                if (result != null && !TextUtils.isEmpty(result.getAddress())) {
                    addressName = result.getAddress();
                    tv_address.setText(addressName);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Both coordinate extras must be present; if either one is missing, the device location is
        // used instead.
        if (getIntent().hasExtra("lat") && getIntent().hasExtra("lng")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
                addressName = getIntent().getStringExtra("address");
                tv_address.setText(addressName);
            }
            // A lookup runs only when no address came with the extras. For example, lat 30.5, lng
            // 114.3 and a named address are shown as given.
            setPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0),
                    TextUtils.isEmpty(addressName));
        } else {
            locate();
        }
    }

    /**
     * Asks the location service once for the device position.
     */
    private void locate() {
        // The client is built and its listener registered only once; later taps on the location
        // button just start it again.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll coordinates are in the Baidu map's own system, so the marker can use them
            // directly.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first reply means each locate call gives at most one fix.
                    locationClient.stop();
                    // Only GPS, network, offline and cache fixes count. Any other result type, or
                    // a null location, asks the user to type coordinates and leaves the point as
                    // it was.
                    if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                            && location.getLocType() != BDLocation.TypeNetWorkLocation
                            && location.getLocType() != BDLocation.TypeOffLineLocation
                            && location.getLocType() != BDLocation.TypeCacheLocation)) {
                        showToast("定位失败，请输入经纬度");
                        return;
                    }
                    if (!TextUtils.isEmpty(location.getAddrStr())) {
                        addressName = location.getAddrStr();
                        tv_address.setText(addressName);
                    }
                    // The reverse lookup runs only when the fix came without an address string.
                    setPoint(location.getLatitude(), location.getLongitude(), TextUtils.isEmpty(location.getAddrStr()));
                }
            });
        }
        locationClient.start();
    }

    /**
     * Moves the marker and the map to the point and shows its coordinates; with lookUp the point
     * is turned into an address.
     */
    private void setPoint(double lat, double lng, boolean lookUp) {
        this.lat = lat;
        this.lng = lng;
        hasPoint = true;
        et_lat.setText(String.valueOf(lat));
        et_lng.setText(String.valueOf(lng));
        LatLng latLng = new LatLng(lat, lng);
        // Clearing first keeps a single marker on the map.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 14f));
        if (lookUp) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1));
        }
    }

    @OnClick({R.id.img_back, R.id.tv_location, R.id.tv_search, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_location:
                locate();
                break;
            case R.id.tv_search:
                // Latitude runs -90..90 and longitude -180..180.
                double inLat;
                double inLng;
                try {
                    // An empty box or text that is not a number throws here and shows the same
                    // toast as an out-of-range value.
                    inLat = Double.parseDouble(et_lat.getText().toString().trim());
                    inLng = Double.parseDouble(et_lng.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的经纬度");
                    return;
                }
                // For example, a latitude of 95 or a longitude of -181 is rejected.
                if (inLat < -90 || inLat > 90 || inLng < -180 || inLng > 180) {
                    showToast("请输入正确的经纬度");
                    return;
                }
                // The old name is cleared so a new point never carries the previous point's
                // address.
                addressName = "";
                tv_address.setText("");
                setPoint(inLat, inLng, true);
                break;
            case R.id.tv_submit:
                if (!hasPoint) {
                    showToast("请先选择位置");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("address_name", addressName);
                data.putExtra("lat", lat);
                data.putExtra("lng", lng);
                // The result gives lat and lng as doubles, while the map below carries them as
                // strings, for example 30.5 becomes "30.5".
                setResult(1, data);
                Map<String, String> map = new HashMap<>();
                map.put("address", addressName);
                map.put("latitude", String.valueOf(lat));
                map.put("longitude", String.valueOf(lng));
                DataManager.getInstance().sendData(DataManager.Key_Map_Pos, map);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to receive its host activity's resume, pause and destroy calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is null when the start came from extras and the location button was never
        // pressed.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The geocoder and map are released before super.onDestroy runs.
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
