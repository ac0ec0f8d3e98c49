/*
 * Shows a route between two coordinates on a Baidu map with a weather forecast at evenly spaced
 * points along it. requestData reads the endpoints and splits the line into segments. It fills
 * latLngList with the start, the division points and the end, then draws the route polyline.
 * getWeathers2 requests weather for one point at a time, walking latLngList by index, and stores
 * each answer in weatherList at the same index. When every point has an answer, the date list is
 * attached and a marker per point shows today's forecast; picking another date redraws every
 * marker for that day. Tapping a marker opens the details for that point, and the share popup
 * sends a composed image of the map snapshot.
 */
package com.elrenix.elrenix.home.weather;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.helper.MapHelper;
import com.elrenix.elrenix.home.match.Weather;
import com.elrenix.elrenix.home.match.Weather2;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen that also listens for marker taps. The lists latLngList, weatherList and distanceList
 * are parallel by index, and choiceWeatherPosition selects which forecast day is drawn.
 */
public class NewWeatherMapAty extends BaseAty implements BaiduMap.OnMarkerClickListener {
    @ViewInject(R.id.mMapView)
    private MapView mMapView;
    private Weather weather;
    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @ViewInject(R.id.ll_share)
    private RelativeLayout ll_share;
    @ViewInject(R.id.iv_share)
    private ImageView iv_share;
    @ViewInject(R.id.tv_map_type)
    private TextView tv_map_type;
    @ViewInject(R.id.tv_share)
    private TextView tv_share;
    @ViewInject(R.id.rv_weather)
    private RecyclerView rv_weather;
    @ViewInject(R.id.drawBitmap)
    private ImageView drawBitmap;
    private CommonPopupWindow popupWindow;
    /**
     * Handler built in a field initializer, so it runs on the thread that creates the activity.
     * Message what=1 carries a point index in obj and opens WeatherDetailsAty with that point's
     * weather entry. onMarkerClick sends these messages from a worker thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("weather", (Serializable) weatherList.get((Integer) msg.obj));
                startActivity(WeatherDetailsAty.class, bundle);
            }
            return false;
        }
    });
    /**
     * Ordered route points: start at index 0, end at the last index, and division points between
     * them once getLatLngLists has run. Weather requests, distance labels, markers and marker
     * hit-testing all index into this list.
     */
    List<LatLng> latLngList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_map;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.view_top);
        // The text share button is hidden and the layout with the animated share icon is shown
        // instead; onClick handles both ids the same way.
        tv_share.setVisibility(View.GONE);
        ll_share.setVisibility(View.VISIBLE);
        GlideUtils.loadGifImageView(this, R.mipmap.icon_gif_share, iv_share);
    }

    private Weather2 weather2;
    private List<Weather2> weatherList = new ArrayList<>();
    /**
     * Passed as the argument of every chained getWeathers2 call after the first.
     */
    private String url = Config.getInstance().getMojiurl();
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Number of segments the route is cut into, so the route gets num + 1 points in total (num - 1
     * division points plus both ends).
     */
    private int num = 1;
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private WeatherAdapter weatherAdapter;
    private BaiduMap mBaiduMap;
    private int dis_km = 50;
    /**
     * One entry per route point: the straight-line distance from the start, as an integer string,
     * shown with a kilometre suffix in the marker labels.
     */
    private List<String> distanceList = new ArrayList<>();

    @Override
    protected void requestData() {
        // Map setup must come before getLatLngLists, because setUpMap draws on mBaiduMap.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        String startLat = getIntent().getStringExtra("startLat");
        String startLng = getIntent().getStringExtra("startLng");
        String endLat = getIntent().getStringExtra("endLat");
        String endLng = getIntent().getStringExtra("endLng");
        // An empty coordinate extra ends setup here, leaving an empty map with no requests and no
        // date list.
        if ("".equals(startLat) || "".equals(startLng) || "".equals(endLat) || "".equals(endLng)) {
            return;
        }
        // A missing extra is null, which passes the empty-string check above, and parseDouble then
        // throws a NullPointerException.
        start_lat = Double.parseDouble(startLat);
        start_lng = Double.parseDouble(startLng);
        end_lat = Double.parseDouble(endLat);
        end_lng = Double.parseDouble(endLng);

        //定义起始点经纬度坐标
        startLatLng = new LatLng(start_lat, start_lng);
        endLatLng = new LatLng(end_lat, end_lng);
        // The two ends go in first; getLatLngLists inserts the division points between them at
        // index 1.
        latLngList.add(startLatLng);
        latLngList.add(endLatLng);

        // The endpoint distance chooses the segment count. For example, dis = 200 falls in (150,
        // 250], so num = 3, which gives two division points, four route points and four weather
        // requests. Anything above 700, or a negative value, gives 9.
        int dis = (int) getDistance(startLatLng, endLatLng);
        if (dis >= 0 && dis <= 150) {
            num = 2;
        } else if (dis > 150 && dis <= 250) {
            num = 3;
        } else if (dis > 250 && dis <= 350) {
            num = 4;
        } else if (dis > 350 && dis <= 500) {
            num = 6;
        } else if (dis > 500 && dis <= 700) {
            num = 7;
        } else {
            num = 9;
        }
        // The returned list is ignored here; the call works through its side effects on the
        // latLngList field and the drawn polyline.
        getLatLngLists(startLatLng, endLatLng, num);

        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(start_lat, start_lng));
        points.add(new LatLng(end_lat, end_lng));
        // The two endpoints are passed to MapHelper.getMax with the map; the date taps make the
        // same call before redrawing.
        MapHelper.getMax(points, mBaiduMap);

        //计算界面上每个天气对应的公里数
        for (LatLng latLng : latLngList) {
            String dis1 = "";
            int distance = (int) getDistance(startLatLng, latLng);
            dis1 = String.valueOf(distance);
            distanceList.add(dis1);
        }
        // Starts the request chain at index i = 0. Each answer triggers the next request until
        // every point has been fetched.
        getWeathers2("");
        mBaiduMap.setOnMarkerClickListener(this);

        // Only the layout manager is set here. The adapter is attached in getWeathers2 once every
        // point has an answer, so date taps cannot run before weatherList is full.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_weather.setLayoutManager(linearLayoutManager);
    }

    /**
     * Cursor into latLngList for the sequential weather requests.
     */
    int i = 0;

    /**
     * 切分线段成num段，获取所有分点的经纬度
     */
    private List<LatLng> getLatLngLists(LatLng startLatLng, LatLng endLatLng, int num) {
        List<LatLng> latLngList = new ArrayList<>();
        //除去首尾，进行num段分割
        for (int i = 1; i < num; i++) {
            if (startLatLng.latitude > endLatLng.latitude) {
                if (startLatLng.longitude > endLatLng.longitude) {
                    //当起点纬度大于终点纬度时，起点经度大于终点经度时
                    double lat = startLatLng.latitude - (startLatLng.latitude - endLatLng.latitude) * i / num;
                    double lng = endLatLng.longitude + (num - i) * (startLatLng.longitude - endLatLng.longitude) / num;
                    LatLng latLng1 = new LatLng(lat, lng);
                    latLngList.add(latLng1);

                } else {
                    //当起点纬度大于终点纬度时，起点经度小于终点经度时
                    double lat = endLatLng.latitude + (startLatLng.latitude - endLatLng.latitude) * i / num;
                    double lng = startLatLng.longitude + (num - i) * (endLatLng.longitude - startLatLng.longitude) / num;
                    LatLng latLng2 = new LatLng(lat, lng);
                    latLngList.add(latLng2);
                }
            } else {
                //当起点纬度小于终点纬度时，起点经度大于终点经度时
                if (startLatLng.longitude > endLatLng.longitude) {
                    // Latitude and longitude both move i/num of the way from the start toward the
                    // end, as in the first branch.
                    double lat = startLatLng.latitude + (endLatLng.latitude - startLatLng.latitude) * i / num;
                    double lng = endLatLng.longitude + (num - i) * (startLatLng.longitude - endLatLng.longitude) / num;
                    LatLng latLng3 = new LatLng(lat, lng);
                    latLngList.add(latLng3);

                } else {
                    //当起点纬度小于终点纬度时，起点经度小于终点经度时
                    double lat = endLatLng.latitude - (endLatLng.latitude - startLatLng.latitude) * i / num;
                    double lng = startLatLng.longitude + (num - i) * (endLatLng.longitude - startLatLng.longitude) / num;
                    LatLng latLng4 = new LatLng(lat, lng);
                    latLngList.add(latLng4);
                }
            }
        }
        // Each insert at index 1 pushes earlier ones toward the end, so the points land in reverse
        // generation order. Generated p1, p2 become start, p2, p1, end. The field's final order
        // therefore depends on which branch produced them.
        for (int i = 0; i < latLngList.size(); i++) {
            this.latLngList.add(1, latLngList.get(i));
        }

        // The polyline is drawn from a sorted copy. The field itself keeps the insertion order,
        // which the weather requests, labels and markers use.
        setUpMap(sortLatlng(this.latLngList, ">"));
        return latLngList;
    }

    /**
     * 坐标排序,判断大小，冒泡排序
     */
    private List<LatLng> sortLatlng(List<LatLng> latLngList, String flag) {
        List<LatLng> list2 = new ArrayList<>();
        List<Integer> result1 = new ArrayList<>();
        List<Holder> list = new ArrayList<>();
        for (int i = 0; i < latLngList.size(); i++) {
            // Each squared term is cast to int on its own before adding, so differences under one
            // degree contribute 0. For example, a latitude gap of 0.5 squares to 0.25, which
            // becomes 0. Points close to the first element can therefore share key 0.
            int res = (int) Math.pow((latLngList.get(0).latitude - latLngList.get(i).latitude), 2) + (int) Math.pow(latLngList.get(0).longitude - latLngList.get(i).longitude, 2);
            result1.add(res);
        }

        for (int i = 0; i < result1.size(); i++) {
            list.add(new Holder(latLngList.get(i), result1.get(i)));
        }

        //冒泡排序按对角线的距离从小到大排序
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i - 1; j++) {
                Holder vo = list.get(j);
                Holder vo1 = list.get(j + 1);
                if (">".equals(flag)) {
                    if (vo.getDistance() > vo1.getDistance()) {
                        list.set(j, vo1);
                        list.set(j + 1, vo);
                    }
                } else {
                    if (vo.getDistance() < vo1.getDistance()) {
                        list.set(j, vo1);
                        list.set(j + 1, vo);
                    }
                }

            }
        }

        for (Holder vo : list) {
            list2.add(vo.getLatLng());
        }
        return list2;
    }

    /**
     * Pairs a point with its integer sort key for sortLatlng.
     */
    class Holder {
        private LatLng latLng;
        private int distance;

        public Holder(LatLng latLng, int distance) {
            this.latLng = latLng;
            this.distance = distance;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        @Override
        public String toString() {
            return "Holder{" +
                    "latLng=" + latLng +
                    ", distance=" + distance +
                    '}';
        }
    }

    /**
     * Draws one polyline through the given points in list order, 6 pixels wide. A polyline needs
     * at least two points, so a shorter list shows a toast instead of drawing.
     */
    public void setUpMap(List<LatLng> latLngList) {
        if (latLngList.size() > 1) {
            List<LatLng> latLngList1 = new ArrayList<>();
            for (int i = 0; i < latLngList.size(); i++) {
                latLngList1.add(latLngList.get(i));
            }
            OverlayOptions option = new PolylineOptions().width(6).color(0xFF018DFF).points(latLngList1);
            mBaiduMap.addOverlay(option);
        } else {
            showToast("没有移动轨迹");
        }
    }

    @OnClick({R.id.img_back, R.id.img_add, R.id.img_reduce, R.id.tv_map_type, R.id.tv_share, R.id.tv_history, R.id.ll_share})
    @Override
    public void onClick(View view) {
        // Taps on the same view too close together are dropped before any branch runs; the check
        // is made per view id.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_share: //分享
            case R.id.ll_share: //分享
                showShareView(getRootView());
                break;
            case R.id.tv_map_type: //切换地图类型
                // The label always names the type the next tap switches to: in normal mode it
                // switches to satellite and the label offers the flat map.
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    tv_map_type.setText("平面\n地图");
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                } else {
                    tv_map_type.setText("卫星\n地图");
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.tv_history: //历史比赛记录
                startActivity(MatchHistoryAty.class, null);
                break;
            case R.id.img_add: //放大
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
                mBaiduMap.setMapStatus(msu);
                break;
            case R.id.img_reduce: //缩小
                MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomOut();
                mBaiduMap.setMapStatus(msu1);
                break;
        }
    }

    /**
     * Horizontal date strip. Selecting a position sets choiceWeatherPosition, clears the map and
     * rebuilds the polyline and every weather marker from that day's forecast.
     */
    class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
        private List<String> list;

        public WeatherAdapter() {
            // The item count comes from this list. getDayBean maps positions 0 to 6 to forecast
            // days and returns null for any other position, so positions beyond 6 would not map to
            // a forecast day.
            this.list = WannengUtils.get7date();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(NewWeatherMapAty.this).inflate(R.layout.item_weather, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_date.setText(list.get(position));
            // Only the selected date gets the image background and white text; every other row is
            // reset, since holders are reused.
            if (choiceWeatherPosition == position) {
                holder.lin_bg.setBackgroundResource(R.mipmap.icon_date_bg);
                holder.tv_date.setTextColor(Color.WHITE);
            } else {
                holder.lin_bg.setBackgroundColor(Color.WHITE);
                holder.tv_date.setTextColor(0xFF888888);
            }
            holder.tv_date.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    List<LatLng> lat = new ArrayList<>();
                    lat.add(new LatLng(start_lat, start_lng));
                    lat.add(new LatLng(end_lat, end_lng));
                    // The map is re-fitted to the endpoints on every tap, even when the same date
                    // is tapped again and the method returns just below.
                    MapHelper.getMax(lat, mBaiduMap);

                    if (choiceWeatherPosition == position) {
                        return;
                    }
                    // clear removes the polyline and every marker, so both are added again below
                    // for the new day.
                    mBaiduMap.clear();
                    choiceWeatherPosition = position;
                    weatherAdapter.notifyDataSetChanged();
                    mMapView.clearAnimation();
                    // Same sorted copy of latLngList as the first drawing, so the route line looks
                    // unchanged.
                    setUpMap(sortLatlng(latLngList, ">"));

                    //界面显示天气
                    for (int i = 0; i < latLngList.size(); i++) {
                        if (weatherList.get(i).getShowapi_res_body().getCityInfo() != null) {
                            View address = LayoutInflater.from(NewWeatherMapAty.this).inflate(R.layout.layout_address_weather, null);
                            TextView tv_weather_text = (TextView) address.findViewById(R.id.tv_weather_text);
                            TextView tv_address = (TextView) address.findViewById(R.id.tv_address);
                            TextView tv_wind = (TextView) address.findViewById(R.id.tv_wind);
                            TextView tv_temperature = (TextView) address.findViewById(R.id.tv_temperature);
                            ImageView img_weather = (ImageView) address.findViewById(R.id.img_weather);
                            if (i == 0) {
                                // The label takes the distanceList entry mirrored from the end.
                                // For example, distances [0, 50, 100] give labels 100, 50 and a
                                // fixed 0 for the last point.
                                tv_address.setText("司：" + distanceList.get(distanceList.size() - i - 1) + "公里");
                            } else if (i == latLngList.size() - 1) {
                                tv_address.setText("终：0公里");
                            } else {
                                tv_address.setText(distanceList.get(distanceList.size() - i - 1) + "公里");
                            }
                            // getDayBean picks the forecast day from choiceWeatherPosition, which
                            // has already been updated above.
                            tv_wind.setText(getDayBean(i).getDay_wind_direction());
                            tv_temperature.setText(getDayBean(i).getNight_air_temperature() + "℃~" + getDayBean(i).getDay_air_temperature() + "℃");
                            tv_weather_text.setText(getDayBean(i).getDay_weather());

                            RequestOptions requestOptions = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                            int finalJ = i;
                            // The marker is created only after the icon has been set into the
                            // inflated view, so the view rendered into the marker includes it.
                            Glide.with(NewWeatherMapAty.this)
                                    .asBitmap().load(getDayBean(i).getDay_weather_pic()).apply(requestOptions).listener(new RequestListener<Bitmap>() {

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // A failed icon load retries once into the image view. The
                                    // retry has no listener, so it adds no marker. Returning true
                                    // tells Glide the failure is handled.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(NewWeatherMapAty.this)
                                                    .asBitmap().load(getDayBean(finalJ).getDay_weather_pic()).apply(requestOptions).into(img_weather);
                                        }
                                    });
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    img_weather.setImageBitmap(resource);
                                    // Anchor (0, 0.5) puts the marker's left edge, vertically
                                    // centred, on the route point.
                                    OverlayOptions overlayOption = new MarkerOptions().anchor(0, 0.5f).position(latLngList.get(finalJ)).icon(BitmapDescriptorFactory.fromView(address));
                                    mBaiduMap.addOverlay(overlayOption);
                                    return false;
                                }
                            }).into(img_weather);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_date;
            LinearLayout lin_bg;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                lin_bg = (LinearLayout) itemView.findViewById(R.id.lin_bg);
            }
        }
    }

    /**
     * 依次请求路线上各点的天气
     */
    private void getWeathers2(String mojiurl) {
        // The dialog is shown for each request in the chain and removed only after the last
        // answer.
        showProgressDialog();
        //请求参数
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("showapi_appid", "YOUR_SHOWAPI_APPID");
        params.addQueryStringParameter("showapi_sign", "YOUR_SHOWAPI_SIGN");
        // The field i selects the point, not the loop variables of the same name elsewhere.
        params.addQueryStringParameter("lng", String.valueOf(latLngList.get(i).longitude));
        params.addQueryStringParameter("lat", String.valueOf(latLngList.get(i).latitude));
        params.addQueryStringParameter("from", "3");
        params.addQueryStringParameter("needMoreDay", "1");

        HttpUtils http = new HttpUtils();
        // GET to the weather endpoint with the point's coordinates and fixed options; the answer
        // is handled in the callback below.
        http.send(HttpRequest.HttpMethod.GET, "http://route.showapi.com/9-5", params, new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The field i is the index of the next point to request. It advances on every
                // answer, a failed one included, and is never reset, so the route is walked once
                // per activity.
                i++;
                // A response is treated as valid only when showapi_res_code is 0. Any other code,
                // including the -1 passed in by onFailure, is replaced by the built-in default
                // JSON.
                weather2 = new Gson().fromJson((String) responseInfo.result, Weather2.class);
                //showapi_res_code==0为请求成功
                if (weather2.getShowapi_res_code() != 0) {
                    //获取天气失败时使用默认数据
                    weather2 = new Gson().fromJson("{\n" +
                            "                  \"showapi_res_error\": \"\",\n" +
                            "                  \"showapi_res_id\": \"291f8c333e9246bda1f27d905047442c\",\n" +
                            "                  \"showapi_res_code\": 0,\n" +
                            "                  \"showapi_res_body\": {\"f1\":{\"day_weather\":\"晴\",\"night_weather\":\"晴\",\"night_weather_code\":\"00\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"3-4级 5.5~7.9m/s\",\"day_weather_code\":\"00\",\"sun_begin_end\":\"06:31|18:16\",\"ziwaixian\":\"中等\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"weekday\":2,\"night_air_temperature\":\"2\",\"day_air_temperature\":\"12\",\"day_wind_direction\":\"西北风\",\"day\":\"20190312\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/00.png\",\"night_wind_direction\":\"西北风\"},\"f2\":{\"day_weather\":\"晴\",\"night_weather\":\"多云\",\"night_weather_code\":\"01\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"0-3级 <5.4m/s\",\"day_weather_code\":\"00\",\"sun_begin_end\":\"06:29|18:17\",\"ziwaixian\":\"中等\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"weekday\":3,\"night_air_temperature\":\"3\",\"day_air_temperature\":\"17\",\"day_wind_direction\":\"西风\",\"day\":\"20190313\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/01.png\",\"night_wind_direction\":\"西北风\"},\"f3\":{\"day_weather\":\"多云\",\"night_weather\":\"晴\",\"night_weather_code\":\"00\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"3-4级 5.5~7.9m/s\",\"day_wind_power\":\"3-4级 5.5~7.9m/s\",\"day_weather_code\":\"01\",\"sun_begin_end\":\"06:28|18:18\",\"ziwaixian\":\"弱\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/01.png\",\"weekday\":4,\"night_air_temperature\":\"4\",\"day_air_temperature\":\"16\",\"day_wind_direction\":\"西北风\",\"day\":\"20190314\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/00.png\",\"night_wind_direction\":\"西北风\"},\"f4\":{\"day_weather\":\"多云\",\"night_weather\":\"多云\",\"night_weather_code\":\"01\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"15%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"0-3级 <5.4m/s\",\"day_weather_code\":\"01\",\"sun_begin_end\":\"06:26|18:19\",\"ziwaixian\":\"最弱\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/01.png\",\"weekday\":5,\"night_air_temperature\":\"1\",\"day_air_temperature\":\"12\",\"day_wind_direction\":\"西北风\",\"day\":\"20190315\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/01.png\",\"night_wind_direction\":\"东南风\"},\"f5\":{\"day_weather\":\"晴\",\"night_weather\":\"晴\",\"night_weather_code\":\"00\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"0-3级 <5.4m/s\",\"day_weather_code\":\"00\",\"sun_begin_end\":\"06:24|18:20\",\"ziwaixian\":\"中等\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"weekday\":6,\"night_air_temperature\":\"0\",\"day_air_temperature\":\"16\",\"day_wind_direction\":\"北风\",\"day\":\"20190316\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/00.png\",\"night_wind_direction\":\"北风\"},\"f6\":{\"day_weather\":\"晴\",\"night_weather\":\"晴\",\"night_weather_code\":\"00\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"0-3级 <5.4m/s\",\"day_weather_code\":\"00\",\"sun_begin_end\":\"06:23|18:21\",\"ziwaixian\":\"中等\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"weekday\":7,\"night_air_temperature\":\"2\",\"day_air_temperature\":\"16\",\"day_wind_direction\":\"南风\",\"day\":\"20190317\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/00.png\",\"night_wind_direction\":\"南风\"},\"f7\":{\"day_weather\":\"晴\",\"night_weather\":\"多云\",\"night_weather_code\":\"01\",\"air_press\":\"1017 hPa\",\"jiangshui\":\"0%\",\"night_wind_power\":\"0-3级 <5.4m/s\",\"day_wind_power\":\"0-3级 <5.4m/s\",\"day_weather_code\":\"00\",\"sun_begin_end\":\"06:21|18:22\",\"ziwaixian\":\"中等\",\"day_weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"weekday\":1,\"night_air_temperature\":\"6\",\"day_air_temperature\":\"17\",\"day_wind_direction\":\"南风\",\"day\":\"20190318\",\"night_weather_pic\":\"http://app1.showapi.com/weather/icon/night/01.png\",\"night_wind_direction\":\"东南风\"},\"now\":{\"aqiDetail\":{\"co\":\"0.233\",\"num\":\"5\",\"so2\":\"2\",\"area\":\"北京\",\"o3\":\"78\",\"no2\":\"5\",\"quality\":\"优质\",\"aqi\":\"24\",\"pm10\":\"17\",\"pm2_5\":\"4\",\"o3_8h\":\"67\",\"primary_pollutant\":\"\"},\"weather_code\":\"00\",\"temperature_time\":\"16:00\",\"wind_direction\":\"北风\",\"wind_power\":\"3级\",\"sd\":\"9%\",\"aqi\":\"24\",\"weather\":\"晴\",\"weather_pic\":\"http://app1.showapi.com/weather/icon/day/00.png\",\"temperature\":\"11\"},\"time\":\"20190312113000\",\"ret_code\":0,\"cityInfo\":{\"c6\":\"beijing\",\"c5\":\"北京\",\"c4\":\"beijing\",\"c3\":\"顺义\",\"c9\":\"中国\",\"c8\":\"china\",\"c7\":\"北京\",\"c17\":\"+8\",\"c16\":\"AZ9010\",\"c1\":\"101010400\",\"c2\":\"shunyi\",\"longitude\":116.716,\"c11\":\"010\",\"latitude\":40.147,\"c10\":\"3\",\"c12\":\"101300\",\"c15\":\"40\"}}\n" +
                            "                }", Weather2.class);
                }
                // Appended in request order, so weatherList[k] belongs to latLngList[k].
                weatherList.add(weather2);
                // Size equality marks the end of the chain, which is why both lists must keep the
                // same length and order.
                if (weatherList.size() == latLngList.size()) {
                    removeProgressDialog();
                    weatherAdapter = new WeatherAdapter();
                    rv_weather.setAdapter(weatherAdapter);

                    // Initial markers show the first forecast day (F1), which matches
                    // choiceWeatherPosition 0 and the highlighted first date.
                    for (int i = 0; i < latLngList.size(); i++) {
                        if (weatherList.get(i).getShowapi_res_body().getCityInfo() != null) {
                            View address = LayoutInflater.from(NewWeatherMapAty.this).inflate(R.layout.layout_address_weather, null);
                            TextView tv_weather_text = (TextView) address.findViewById(R.id.tv_weather_text);
                            TextView tv_address = (TextView) address.findViewById(R.id.tv_address);
                            TextView tv_wind = (TextView) address.findViewById(R.id.tv_wind);
                            TextView tv_temperature = (TextView) address.findViewById(R.id.tv_temperature);
                            ImageView img_weather = (ImageView) address.findViewById(R.id.img_weather);

                            if (i == 0) {
                                tv_address.setText("司:" + distanceList.get(distanceList.size() - i - 1) + "公里");
                            } else if (i == latLngList.size() - 1) {
                                tv_address.setText("终:0公里");
                            } else {
                                tv_address.setText(distanceList.get(distanceList.size() - i - 1) + "公里");
                            }

                            tv_weather_text.setText(weatherList.get(i).getShowapi_res_body().getF1().getDay_weather());
                            tv_wind.setText(weatherList.get(i).getShowapi_res_body().getF1().getDay_wind_direction());
                            tv_temperature.setText(weatherList.get(i).getShowapi_res_body().getF1().getNight_air_temperature() + "℃~" + weatherList.get(i).getShowapi_res_body().getF1().getDay_air_temperature() + "℃");

                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

                            int finalJ = i;
                            // If the main icon load fails, Glide runs this error request for the
                            // same picture URL with the circle-crop options.
                            Glide.with(NewWeatherMapAty.this)
                                    .asBitmap()
                                    .error(Glide.with(NewWeatherMapAty.this)
                                            .asBitmap()
                                            .load(weatherList.get(i).getShowapi_res_body().getF1().getDay_weather_pic())
                                            .apply(requestOptions)
                                    )
                                    .load(weatherList.get(i).getShowapi_res_body().getF1().getDay_weather_pic()).listener(new RequestListener<Bitmap>() {

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // If another date was picked before this icon arrived, the map
                                    // has been cleared for that day, so the today marker is not
                                    // added on top.
                                    if (choiceWeatherPosition != 0) {
                                        return false;
                                    }
                                    img_weather.setImageBitmap(resource);
                                    OverlayOptions overlayOption = new MarkerOptions().anchor(0, 0.5f).position(latLngList.get(finalJ)).icon(BitmapDescriptorFactory.fromView(address));
                                    mBaiduMap.addOverlay(overlayOption);
                                    return false;
                                }
                            }).apply(requestOptions).into(img_weather);
                        }
                    }
                } else {
                    // Requests run one at a time, each started from the previous answer. This
                    // keeps weatherList index i matched to latLngList index i.
                    getWeathers2(url);
                }
            }

            // A failed request is handled like a non-zero result code: the default data is used
            // for this point and the chain continues to the next point.
            @Override
            public void onFailure(HttpException error, String msg) {
                onSuccess(new ResponseInfo<Object>("{\"showapi_res_code\":-1}", 0));
            }
        });
    }

    /**
     * 天气分享弹窗
     */
    private void showShareView(View view) {
        // A second tap while the popup is open does nothing.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                //设置透明度
                .setBackGroundLevel(0.7f)
                //设置宽高
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        LinearLayout lin_wechat = (LinearLayout) view.findViewById(R.id.lin_wechat);
                        LinearLayout lin_follow = (LinearLayout) view.findViewById(R.id.lin_follow);
                        LinearLayout lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
                        LinearLayout lin_from = (LinearLayout) view.findViewById(R.id.lin_from);

                        // Only the WeChat, Moments and cancel actions stay visible.
                        lin_follow.setVisibility(View.GONE);
                        lin_delete.setVisibility(View.GONE);
                        lin_from.setVisibility(View.GONE);

                        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                showProgressDialog();
                                // The snapshot arrives asynchronously. The progress dialog is
                                // removed in the callback on both paths, including the case where
                                // no bitmap is produced.
                                mMapView.getMap().snapshot(bitmap -> {
                                    if (bitmap == null) {
                                        removeProgressDialog();
                                        return;
                                    }
                                    ShareUtils.showImageShare(NewWeatherMapAty.this, screenBitmap(bitmap), Wechat.NAME);
                                    removeProgressDialog();
                                });
                                // The popup closes right away, without waiting for the snapshot
                                // callback.
                                popupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_wechat_moment = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
                        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                showProgressDialog();
                                mMapView.getMap().snapshot(bitmap -> {
                                    if (bitmap == null) {
                                        removeProgressDialog();
                                        return;
                                    }
                                    ShareUtils.showImageShare(NewWeatherMapAty.this, screenBitmap(bitmap), WechatMoments.NAME);
                                    removeProgressDialog();
                                });
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 截取当前窗口可视区域的屏幕
     *
     * @return
     */
    @SuppressLint("NewApi")
    private Bitmap captureScreen() {
        View cv = this.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        if (bmp == null) {
            return null;
        }
        // Marking the bitmap opaque drops the alpha channel from drawing.
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();
        return bmp;
    }

    /**
     * Composes the shared image. The map snapshot is shown in the drawBitmap view so the window
     * capture taken next contains it. The bottom image, scaled to the snapshot width, is painted
     * over the bottom of the capture, and drawBitmap is hidden again.
     */
    private Bitmap screenBitmap(Bitmap mapBitmap) {
        drawBitmap.setVisibility(View.VISIBLE);
        drawBitmap.setImageBitmap(mapBitmap);
        // The bottom image is scaled to the snapshot width so it spans the map image.
        Bitmap bottomBitmap = imageScale(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom), mapBitmap.getWidth());
        Bitmap bitmap = captureScreen();
        Canvas canvas = new Canvas(bitmap);
        // The bottom image's top edge sits at the capture height minus its own height. For
        // example, a 2000-pixel-high capture and a 300-pixel-high bottom image give y = 1700.
        int d_height = bitmap.getHeight() - bottomBitmap.getHeight();
        canvas.drawBitmap(bottomBitmap, 0, d_height, null);
        drawBitmap.setVisibility(View.GONE);
        // The composed image is scaled to 10 pixels narrower than the capture, then passed to
        // WannengUtils.qualityCompress1 with 100.
        return WannengUtils.qualityCompress1(imageScale(bitmap, bitmap.getWidth() - 10), 100);
    }

    /**
     * 按目标宽度等比缩放图片
     */
    public Bitmap imageScale(Bitmap bitmap, int dstWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = (float) dstWidth / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int finalPosition = 0;
        for (int i = 0; i < latLngList.size(); i++) {
            // Exact double comparison works because every marker is placed at a latLngList entry.
            // If nothing matches, index 0 is used, which is the start point.
            if (marker.getPosition().latitude == latLngList.get(i).latitude && marker.getPosition().longitude == latLngList.get(i).longitude) {
                finalPosition = i;
                break;
            }
        }
        int finalI = finalPosition;
        // The index is posted from a worker thread. The handler runs startActivity on its own
        // thread, the one that created the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = finalI;
                handler.sendMessage(msg);
            }
        }).start();
        return false;
    }

    /**
     * Maps choiceWeatherPosition 0 to 6 to forecast days F1 to F7 of point i. Any other value
     * returns null.
     */
    private Weather2.ShowapiResBodyBean.F1Bean getDayBean(int i) {
        Weather2.ShowapiResBodyBean.F1Bean dayBean = null;
        switch (choiceWeatherPosition) {
            case 0: //今天
                dayBean = weatherList.get(i).getShowapi_res_body().getF1();
                break;
            case 1: //明天
                dayBean = weatherList.get(i).getShowapi_res_body().getF2();
                break;
            case 2: //后天
                dayBean = weatherList.get(i).getShowapi_res_body().getF3();
                break;
            case 3: //大后天
                dayBean = weatherList.get(i).getShowapi_res_body().getF4();
                break;
            case 4: //大大后天
                dayBean = weatherList.get(i).getShowapi_res_body().getF5();
                break;
            case 5: //大大大后天
                dayBean = weatherList.get(i).getShowapi_res_body().getF6();
                break;
            case 6: //大大大大后天
                dayBean = weatherList.get(i).getShowapi_res_body().getF7();
                break;
        }
        return dayBean;
    }

    /**
     * Written only by the date strip. It is read by the adapter highlight, by getDayBean, and by
     * the initial marker callbacks, which skip drawing when it is not 0.
     */
    private int choiceWeatherPosition = 0; //0:代表今天天气，6:代表第七天的天气
}
