/*
 * Lets the user choose a start point and an end point, then opens a weather map for the pair and,
 * when logged in, saves the pair with its distance. Each point is either picked as an address on
 * another screen or typed as two three-part coordinate values. The visibility of each point's
 * input panel is the mode flag that onClick and the reverse-geocode listener both read. Picked
 * points arrive through onActivityResult, and a saved end point is loaded from the server in
 * onComplete. For each typed point, its name is found by reverse geocoding before the save request
 * is sent, and when both points are typed the two lookups run one after the other through
 * addressList.
 */
package com.elrenix.elrenix.home.training;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quatevo.leen_frame.model.PermissionFail;
import com.quatevo.leen_frame.model.PermissionSuccess;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.PermissionUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.match.WeatherMapAty;
import com.elrenix.elrenix.home.weather.MatchHistoryAty;
import com.elrenix.elrenix.home.weather.NewWeatherMapAty;
import com.elrenix.elrenix.home.weather.SetAddressAty;
import com.elrenix.elrenix.http.FindTrainWeatherAddress;
import com.elrenix.elrenix.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingAssistantAty extends BaseAty {


    @ViewInject(R.id.tv_start)
    private TextView tv_start;
    /**
     * Visible means the start point is typed as coordinates, and gone means it comes from the
     * address picker; the query handler and the geocoder listener both branch on this state.
     */
    @ViewInject(R.id.lin_start)
    private LinearLayout lin_start;
    /**
     * The three start-latitude fields are parsed as doubles and combined by
     * WeatherMapAty.convertToDecimal; each group of three fields below works the same way.
     */
    @ViewInject(R.id.et_start_lat_d)
    private EditText et_start_lat_d;
    @ViewInject(R.id.et_start_lat_f)
    private EditText et_start_lat_f;
    @ViewInject(R.id.et_start_lat_m)
    private EditText et_start_lat_m;
    @ViewInject(R.id.et_start_lng_d)
    private EditText et_start_lng_d;
    @ViewInject(R.id.et_start_lng_f)
    private EditText et_start_lng_f;
    @ViewInject(R.id.et_start_lng_m)
    private EditText et_start_lng_m;
    @ViewInject(R.id.tv_end)
    private TextView tv_end;
    /**
     * Same mode flag as lin_start, for the end point.
     */
    @ViewInject(R.id.lin_end)
    private LinearLayout lin_end;
    @ViewInject(R.id.et_end_lat_d)
    private EditText et_end_lat_d;
    @ViewInject(R.id.et_end_lat_f)
    private EditText et_end_lat_f;
    @ViewInject(R.id.et_end_lat_m)
    private EditText et_end_lat_m;
    @ViewInject(R.id.et_end_lng_d)
    private EditText et_end_lng_d;
    @ViewInject(R.id.et_end_lng_f)
    private EditText et_end_lng_f;
    @ViewInject(R.id.et_end_lng_m)
    private EditText et_end_lng_m;

    @ViewInject(R.id.tv_start_address)
    private TextView tv_start_address;
    @ViewInject(R.id.tv_end_address)
    private TextView tv_end_address;

    /**
     * Last address name chosen for each point, put back on the address label when the user
     * switches from coordinate mode back to address mode; it starts as the default label text.
     */
    private String startAddress="放飞地搜索";
    private String endAddress="归巢地搜索";

    /**
     * The string "0" marks a coordinate that has not been set, and the query handler stops while
     * any of the four equals it. Values are kept as strings because they go straight into the
     * Bundle and the save request.
     */
    private String start_lat = "0";
    private String start_lng = "0";
    private String end_lat = "0";
    private String end_lng = "0";



    /**
     * Holds typed points under the keys "startAddress" and "endAddress" so the geocoder can be
     * asked for their names; entries are overwritten, never removed.
     */
    Map<String,LatLng> address=new HashMap<>();
    private GeoCoder code;
    /**
     * Reverse-geocoded names in arrival order; with both points typed, index 0 is the start and
     * index 1 the end.
     */
    List<String> addressList=new ArrayList<>();

    /**
     * Only reverse lookups are requested, so the forward-geocode callback is left empty.
     */
    OnGetGeoCoderResultListener onGetGeoCoderResultListener=new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Both points typed: the first result names the start and triggers the end lookup, and
            // the second completes the pair, so addressList grows to 1 and then 2 before the save.
            if (lin_start.getVisibility() ==View.VISIBLE&&lin_end.getVisibility() ==View.VISIBLE) {
                addressList.add(reverseGeoCodeResult.getAddress());
                if (addressList.size() == 1) {
                    // The second lookup is started from inside the callback so the two names
                    // arrive in a known order.
                    code.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(address.get("endAddress")).newVersion(1));
                } else if (addressList.size() == 2) {
                    if (Config.getInstance().isLogin()) {
                        // The distance is cast to int, dropping the fraction, so 12345.8 is sent
                        // as "12345".
                        double distance = getDistance(new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng)),
                                new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng)));
                        // Arguments are user id, start name, end name, then both longitudes before
                        // both latitudes, then distance; this activity receives the response.
                        FindTrainWeatherAddress.add(Config.getInstance().getId(), addressList.get(0), addressList.get(1), start_lng, end_lng, start_lat, end_lat
                                , "" + (int) distance, TrainingAssistantAty.this);
                    }
                }
            }else if(lin_start.getVisibility() ==View.VISIBLE){
                // Only the start was typed, so this result names the start, and the end name is
                // read from the label the picker filled.
                if (Config.getInstance().isLogin()) {
                    double distance = getDistance(new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng)),
                            new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng)));
                    FindTrainWeatherAddress.add(Config.getInstance().getId(), reverseGeoCodeResult.getAddress(), tv_end_address.getText().toString(), start_lng, end_lng, start_lat, end_lat
                            , "" + (int) distance, TrainingAssistantAty.this);
                }
            }else{
                // Only the end was typed, so this result names the end, and the start name comes
                // from its label.
                if (Config.getInstance().isLogin()) {
                    double distance = getDistance(new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng)),
                            new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng)));
                    FindTrainWeatherAddress.add(Config.getInstance().getId(), tv_start_address.getText().toString(), reverseGeoCodeResult.getAddress(), start_lng, end_lng, start_lat, end_lat
                            , "" + (int) distance, TrainingAssistantAty.this);
                }
            }

        }
    };
    @OnClick({R.id.tv_start, R.id.img_query,R.id.tv_end,R.id.tv_start_address,R.id.tv_end_address,R.id.tv_right,R.id.tv_match_history})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                // Toggles the end panel; while it is visible the address label shows a
                // coordinate-mode hint, and when it is hidden the label gets back endAddress.
                lin_end.setVisibility(lin_end.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tv_end.setText(lin_end.getVisibility()!=View.GONE?"地址搜索":"经纬度搜索");
                if (lin_end.getVisibility()==View.VISIBLE){
                    tv_end_address.setText("归巢地经纬度");
                }else{
                    tv_end_address.setText(endAddress);
                }
                break;
            case R.id.tv_start:
                // Mirrors the end toggle above, for the start panel.
                lin_start.setVisibility(lin_start.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tv_start.setText(lin_start.getVisibility()!=View.GONE?"地址搜索":"经纬度搜索");
                if (lin_start.getVisibility()==View.VISIBLE){
                    tv_start_address.setText("放飞地经纬度");
                }else{
                    tv_start_address.setText(startAddress);
                }
                break;
            case R.id.tv_start_address:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "2");
                // Passes the current start point only once one is set, so the picker can open at
                // it.
                if (!start_lat.equals("0")) {
                    bundle2.putDouble("lat", Double.parseDouble(start_lat));
                    bundle2.putDouble("lng", Double.parseDouble(start_lng));
                }
                // Request code 1 routes the picked result back to the start point in
                // onActivityResult.
                startActivityForResult(SetAddressAty.class, bundle2, 1);
                break;
            case R.id.tv_end_address:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "3");
                // Same as the start case, with request code 2 for the end point.
                if (!end_lat.equals("0")) {
                    bundle3.putDouble("lat", Double.parseDouble(end_lat));
                    bundle3.putDouble("lng", Double.parseDouble(end_lng));
                }
                startActivityForResult(SetAddressAty.class, bundle3, 2);
                break;
            case R.id.tv_match_history:
                IntentUtils.execIntentActivityEvent(TrainingAssistantAty.this,
                        MatchHistoryAty.class, null);
                break;
            case R.id.tv_right:
                // The result for request code 3 replaces the end point in onActivityResult.
                startActivityForResult(DoveHomeAty.class, null, 3);
                break;
            case R.id.img_query:
                // A typed point is recomputed on every query, and any empty field stops the query
                // with a toast before anything else runs.
                if (lin_start.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_start_lat_d.getText().toString()) || TextUtils.isEmpty(et_start_lat_f.getText().toString()) || TextUtils.isEmpty(et_start_lat_m.getText().toString())
                            || TextUtils.isEmpty(et_start_lng_d.getText().toString()) || TextUtils.isEmpty(et_start_lng_f.getText().toString()) || TextUtils.isEmpty(et_start_lng_m.getText().toString())) {
                        showToast("请输入放飞地经纬度");
                        return;
                    }
                    // The double from convertToDecimal is turned into a string with +, matching
                    // how picked values are stored.
                    start_lat = WeatherMapAty.convertToDecimal(Double.parseDouble(et_start_lat_d.getText().toString()), Double.parseDouble(et_start_lat_f.getText().toString()),
                            Double.parseDouble(et_start_lat_m.getText().toString())) + "";
                    start_lng = WeatherMapAty.convertToDecimal(Double.parseDouble(et_start_lng_d.getText().toString()), Double.parseDouble(et_start_lng_f.getText().toString()),
                            Double.parseDouble(et_start_lng_m.getText().toString())) + "";
                }
                if (lin_end.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_end_lat_d.getText().toString()) || TextUtils.isEmpty(et_end_lat_f.getText().toString()) || TextUtils.isEmpty(et_end_lat_m.getText().toString())
                            || TextUtils.isEmpty(et_end_lng_d.getText().toString()) || TextUtils.isEmpty(et_end_lng_f.getText().toString()) || TextUtils.isEmpty(et_end_lng_m.getText().toString())) {
                        showToast("请输入归巢地经纬度");
                        return;
                    }
                    end_lat = WeatherMapAty.convertToDecimal(Double.parseDouble(et_end_lat_d.getText().toString()), Double.parseDouble(et_end_lat_f.getText().toString()),
                            Double.parseDouble(et_end_lat_m.getText().toString())) + "";
                    end_lng = WeatherMapAty.convertToDecimal(Double.parseDouble(et_end_lng_d.getText().toString()), Double.parseDouble(et_end_lng_f.getText().toString()),
                            Double.parseDouble(et_end_lng_m.getText().toString())) + "";
                }
                Bundle bundle = new Bundle();
                // Checked after the typed fields are converted, so a point counts as set if it was
                // typed now or picked earlier.
                if (start_lat.equals("0")||start_lng.equals("0")||end_lat.equals("0")||end_lng.equals("0")){
                    showToast("请填写放飞地和归巢地");
                    return;
                }
                bundle.putString("startLng",start_lng);
                bundle.putString("startLat",start_lat);
                bundle.putString("endLng",end_lng);
                bundle.putString("endLat",end_lat);
                // The map screen opens first; naming and saving the pair continue through the
                // geocoder callback or the direct save below.
                startActivity(NewWeatherMapAty.class,bundle);

                // Only typed points are stored for lookup; picked points already have names on
                // their labels.
                if (lin_start.getVisibility() ==View.VISIBLE){
                    address.put("startAddress",new LatLng(Double.parseDouble(start_lat),Double.parseDouble(start_lng)));
                }
                if (lin_end.getVisibility() ==View.VISIBLE){
                    address.put("endAddress",new LatLng(Double.parseDouble(end_lat),Double.parseDouble(end_lng)));
                }

                // When both points are typed, only the start lookup is started here, and the
                // listener then asks for the end.
                if (lin_start.getVisibility() ==View.VISIBLE&&lin_end.getVisibility() ==View.VISIBLE){
                    code.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(address.get("startAddress")).newVersion(1));
                }else if(lin_start.getVisibility() ==View.VISIBLE){
                    code.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(address.get("startAddress")).newVersion(1));
                }else if(lin_end.getVisibility() ==View.VISIBLE){
                    code.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(address.get("endAddress")).newVersion(1));
                }else{
                    // Neither point was typed, so both names are already on the labels and the
                    // save needs no geocoding.
                    if (Config.getInstance().isLogin()) {
                        double distance=getDistance(new LatLng(Double.parseDouble(start_lat),Double.parseDouble(start_lng)),
                                new LatLng(Double.parseDouble(end_lat),Double.parseDouble(end_lng)));
                        FindTrainWeatherAddress.add(Config.getInstance().getId(), tv_start_address.getText().toString(), tv_end_address.getText().toString(), start_lng, end_lng, start_lat, end_lat
                                , ""+(int)distance, TrainingAssistantAty.this);
                    }

                }

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_training_assistant;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        // Only a logged-in user has a saved pair to load; the response is handled in onComplete.
        if (Config.getInstance().isLogin()) {
            FindTrainWeatherAddress.get(Config.getInstance().getId(), this);
        }

        // Request code 1 ties this request to the annotated handlers at the end of the class.
        PermissionUtil.needPermission(this, 1, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // The query handler calls code.reverseGeoCode, so the geocoder and its listener must exist
        // before the first query.
        code = GeoCoder.newInstance();
        code.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only responses for the saved-address lookup are handled here; other urls get only the
        // base handling.
        if (url.contains("/Api/FindTrainWeatherAddress/get")) {
            if (map.get("code").equals("200") && !TextUtils.isEmpty(map.get("data"))) {
                List<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(map.get("data"));
                if (list.size() != 0) {
                    // The first saved entry fills the end point only, and the start point is left
                    // as it was.
                    tv_end_address.setText(list.get(0).get("address"));
                    end_lat = list.get(0).get("latitude");
                    end_lng = list.get(0).get("longitude");
                    endAddress=tv_end_address.getText().toString();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears old geocoder names on each resume, so after returning from the map the next query
        // counts from zero again.
        addressList.clear();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with result code 1 and non-null data, and their coordinates
        // come as double extras turned into strings.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            tv_start_address.setText(data.getStringExtra("address_name"));
            start_lat = String.valueOf(data.getDoubleExtra("lat", 0));
            start_lng = String.valueOf(data.getDoubleExtra("lng", 0));
            startAddress=tv_start_address.getText().toString();
        }
        if (requestCode == 2 && resultCode == 1 && data != null) {
            tv_end_address.setText(data.getStringExtra("address_name"));
            end_lat = String.valueOf(data.getDoubleExtra("lat", 0));
            end_lng = String.valueOf(data.getDoubleExtra("lng", 0));
            endAddress=tv_end_address.getText().toString();
        }

        // The result for request code 3 is taken with any result code as long as data is present,
        // and its coordinates come as string extras.
        if (requestCode==3&&data!=null){
            tv_end_address.setText(data.getStringExtra("address"));
            end_lat = data.getStringExtra("lat");
            end_lng = data.getStringExtra("lng");
            endAddress=tv_end_address.getText().toString();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionUtil, which calls the handler annotated with the same
        // request code.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when the location permissions are granted, and does nothing more.
     */
    @PermissionSuccess(requestCode = 1)
    private void grantPermissionSuccess() {

    }

    /**
     * Runs when they are refused, and does nothing, so the rest of the screen behaves the same
     * either way.
     */
    @PermissionFail(requestCode = 1)
    private void grantPersmissionFail() {

    }
}
