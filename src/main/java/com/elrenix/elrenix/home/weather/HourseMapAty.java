/*
 * Shows a map of one match's homing results: a start point read from the launching intent, one
 * info-card marker per returned entry, and a dashed line from the start to each entry. The
 * activity sets up the map in requestData and asks GameDetails.getHomingInfo for results. Each
 * response fills gamesRankBeans, draws lines, frames the view and adds markers. A row of range
 * tabs repeats the request with another range after clearing the map. Tapping a marker swaps it
 * for a highlighted card. The share popup snapshots the map, adds a bottom watermark and passes
 * the image to WeChat sharing.
 */
package com.elrenix.elrenix.home.weather;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.GamesRankBean;
import com.elrenix.elrenix.bean.GamesSheld;
import com.elrenix.elrenix.helper.MapHelper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the map's marker click listener, registered in requestData, so onMarkerClick
 * receives taps on every overlay it adds.
 */
public class HourseMapAty extends BaseAty implements BaiduMap.OnMarkerClickListener {

    @ViewInject(R.id.mMapView)
    private MapView mMapView;
    @ViewInject(R.id.view_top_title)
    private TextView view_top_title;
    @ViewInject(R.id.tv_history)
    private TextView tv_history;
    @ViewInject(R.id.tv_map_type)
    private TextView tv_map_type;
    @ViewInject(R.id.tv_share)
    private TextView tv_share;
    @ViewInject(R.id.iv_share)
    private ImageView iv_share;
    @ViewInject(R.id.ll_share)
    private RelativeLayout ll_share;
    @ViewInject(R.id.rv_weather)
    private RecyclerView rv_weather;
    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    private BaiduMap mBaiduMap;
    /**
     * Overlays for the entry markers, kept at the same index as gamesRankBeans so onMarkerClick
     * can remove and replace a card by entry index; rebuilt on each bindDataToUi call.
     */
    private List<Overlay> endMarkerOptions;
    private MarkerOptions startMarkerOptions;
    private CommonPopupWindow popupWindow;
    private WeatherAdapter weatherAdapter;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private GamesSheld gamesSheld;
    /**
     * Index of the selected range tab; starts at 0 to match the first request, which requestData
     * makes with position 0.
     */
    private int choiceWeatherPosition = 0;
    /**
     * Index of the entry whose highlighted card is on the map, or -1 when none is; it is set back
     * to -1 whenever the map is cleared for a new range, because the old overlay no longer exists.
     */
    private int onMarkerClickPosition = -1;
    /**
     * Start coordinates parsed from the intent extras; each polyline begins here and the start
     * marker is placed here.
     */
    private double start_lat, start_lng;
    private double end_lat, end_lng;

    /**
     * Match id from the intent; it is sent with every range request.
     */
    private String matchId;
    /**
     * Entries of the latest response; marker, line and card code all index into this list, so it
     * must stay in step with endMarkerOptions.
     */
    private List<GamesRankBean> gamesRankBeans;
    @ViewInject(R.id.drawBitmap)
    private ImageView drawBitmap;//分享时用来绘制图片

    @Override
    @OnClick({R.id.img_back, R.id.img_add, R.id.img_reduce, R.id.ll_share, R.id.tv_share, R.id.tv_history, R.id.tv_map_type})
    public void onClick(View view) {
        // A tap on the same view id that ClickUtils reports as a fast repeat is dropped before any
        // action runs.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_add://放大
                MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomIn();
                mBaiduMap.setMapStatus(msu1);
                break;
            case R.id.img_reduce://缩小
                MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomOut();
                mBaiduMap.setMapStatus(msu2);
                break;
            case R.id.tv_history:
                startActivity(MatchHistoryAty.class, null);
                break;
            case R.id.tv_map_type:
                // The label always names the type a tap would switch to, so while satellite is
                // shown the label names the flat map; requestData starts in satellite mode with
                // the matching label.
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    tv_map_type.setText("平面\n地图");
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                } else {
                    tv_map_type.setText("卫星\n地图");
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.tv_share:
            // Both share controls open the same popup; initialized hides tv_share and shows
            // ll_share.
            case R.id.ll_share:
                showShareView(getRootView());
                break;
        }
    }

    /**
     * 分享页面
     */
    private void showShareView(View parent) {
        // Returns early while the popup is open, so repeated taps cannot stack a second window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                //设置弹窗布局
                .setBackGroundLevel(0.7f)
                //设置背景暗度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置窗口大小
                .setAnimationStyle(R.style.popup_animbottom)
                //设置窗口进出动画
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(final View view, int layoutResId, int value) {
                        //获取popupWindow的子View和所对应的ResId
                        LinearLayout wechatLin = view.findViewById(R.id.lin_wechat);
                        LinearLayout wechatMomentLin = view.findViewById(R.id.lin_wechat_moment);
                        LinearLayout followLin = view.findViewById(R.id.lin_follow);
                        LinearLayout deleteLin = view.findViewById(R.id.lin_delete);
                        LinearLayout fromLin = view.findViewById(R.id.lin_from);
                        // The shared popup layout has more rows than this screen uses, so the
                        // follow, delete and source rows are hidden.
                        followLin.setVisibility(View.GONE);
                        deleteLin.setVisibility(View.GONE);
                        fromLin.setVisibility(View.GONE);
                        wechatLin.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showProgressDialog();
                                // The snapshot is delivered later through the callback, so the
                                // progress dialog is removed in that callback on both the null
                                // path and the share path, not here.
                                mMapView.getMap().snapshot(bitmap -> {
                                    if (bitmap == null) {
                                        removeProgressDialog();
                                        return;
                                    }
                                    ShareUtils.showImageShare(HourseMapAty.this, screenBitmap(bitmap), Wechat.NAME);
                                    removeProgressDialog();
                                });
                                // Runs right after the snapshot is requested, before its callback,
                                // so the popup closes while the image is still being prepared.
                                popupWindow.dismiss();
                            }
                        });
                        wechatMomentLin.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                showProgressDialog();
                                mMapView.getMap().snapshot(bitmap -> {
                                    if (bitmap == null) {
                                        removeProgressDialog();
                                        return;
                                    }
                                    ShareUtils.showImageShare(HourseMapAty.this, screenBitmap(bitmap), WechatMoments.NAME);
                                    removeProgressDialog();
                                });
                                popupWindow.dismiss();
                            }
                        });

                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 截取当前窗口的画面
     */
    @SuppressLint("NewApi")
    private Bitmap captureScreen() {
        // Reads the whole window through the decor view's drawing cache, so the capture holds
        // whatever is on screen at that moment, including the visible drawBitmap; returns null
        // when no cache bitmap is produced.
        View cv = getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        if (bmp == null) {
            return null;
        }
        // Marks the capture as opaque before it is drawn on and scaled.
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();
        return bmp;
    }

    /**
     * 地图截图之后添加底部水印
     */
    private Bitmap screenBitmap(Bitmap bitmap) {
        // The snapshot must be on screen before captureScreen runs, because the capture reads the
        // window and not the snapshot bitmap.
        drawBitmap.setVisibility(View.VISIBLE);
        drawBitmap.setImageBitmap(bitmap);//把截取到的地图画面设置到这里
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom);//获取底部水印
        // Scales the watermark to the snapshot's width with its aspect kept; for example a 750 by
        // 120 watermark and a 1080 wide snapshot give a factor of 1.44 and about 1080 by 173.
        watermark = imageScale(watermark, bitmap.getWidth());

        Bitmap canvasBitmap = captureScreen();
        Canvas canvas = new Canvas(canvasBitmap);
        // Draws the watermark flush with the bottom edge: the top is the capture height minus the
        // scaled watermark height, for example 1920 minus 173 gives 1747.
        canvas.drawBitmap(watermark, 0, canvasBitmap.getHeight() - watermark.getHeight(), null);//把水印画上去
        drawBitmap.setVisibility(View.GONE);
        // Hides the helper view again, then shrinks the capture to ten pixels narrower than its
        // width and passes it to WannengUtils.qualityCompress1 with 100.
        return WannengUtils.qualityCompress1(imageScale(canvasBitmap, canvasBitmap.getWidth() - 10), 100);
    }

    /**
     * Scales both axes by dst_w divided by the source width, so the aspect ratio holds. The cast
     * to float matters: integer division would give 0 for any narrower target. Example: 1080 by
     * 1920 scaled to 1070 gives a factor of about 0.9907 and a height of about 1902.
     */
    public Bitmap imageScale(Bitmap bitmap, int dst_w) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_w);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    @Override
    protected void initialized() {
        // Sets the title, swaps the text share button for the animated image button and tints the
        // status bar area.
        view_top_title.setText("归巢分布");
        tv_share.setVisibility(View.GONE);
        ll_share.setVisibility(View.VISIBLE);
        //加载本地android Gif动图
        GlideUtils.loadGifImageView(this, R.mipmap.icon_gif_share, iv_share);
        showStatusBar(R.id.view_top);
    }

    @Override
    protected void requestData() {
        // Must run before any map call, because every later method uses mBaiduMap.
        mBaiduMap = mMapView.getMap();
        tv_history.setVisibility(View.GONE);
        matchId = getIntent().getStringExtra("matchId");
        String startLat = getIntent().getStringExtra("startLat");
        String startLng = getIntent().getStringExtra("startLng");
        mBaiduMap.setOnMarkerClickListener(this);
        //水平线性RecyclerView
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Range tabs scroll horizontally; their adapter is attached below, once the map type and
        // label are set.
        rv_weather.setLayoutManager(linearLayoutManager1);

        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //MAP_TYPE_NORMAL 普通图；MAP_TYPE_SATELLITE 卫星图；MAP_TYPE_NONE 空白地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        tv_map_type.setText("平面\n地图");
        weatherAdapter = new WeatherAdapter();
        rv_weather.setAdapter(weatherAdapter);
        // The first request is made only when both start extras differ from the empty string;
        // otherwise the map stays empty.
        if (!"".equals(startLat) && !"".equals(startLng)) {
            start_lat = Double.parseDouble(startLat);
            start_lng = Double.parseDouble(startLng);
            // Position 0 asks for the "10" range, which matches choiceWeatherPosition's starting
            // value.
            toRequestNetData(0, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    // The payload is parsed from the "data" entry of the response map; a null bean
                    // or a null result list leaves the map untouched.
                    gamesSheld = GsonUtil.GsonToBean(map.get("data"), GamesSheld.class);
                    if (gamesSheld != null && gamesSheld.getUser_result() != null) {
                        gamesRankBeans = gamesSheld.getUser_result();
                        // Lines are drawn before markers, so the cards added by bindDataToUi are
                        // added after the lines.
                        setUpMap(gamesRankBeans);
                        if (!M.checkNullEmpty(gamesRankBeans)) {
                            List<LatLng> latLngList = new ArrayList<>();
                            latLngList.add(new LatLng(start_lat, start_lng));
                            latLngList.add(new LatLng(Double.parseDouble(gamesRankBeans.get(0).getLatitude()), Double.parseDouble(gamesRankBeans.get(0).getLongitude())));
                            // The start point and the first entry's coordinates are handed to
                            // MapHelper.getMax together with the map; this step is skipped when
                            // the list is empty.
                            MapHelper.getMax(latLngList, mBaiduMap);
                        }
                        bindDataToUi();
                    }
                }
            });
        }
    }

    /**
     * 设置数据到标记点
     */
    private void bindDataToUi() {
        // Creates a fresh list on each call and adds one overlay per entry in list order, so
        // overlay i always belongs to gamesRankBeans entry i.
        endMarkerOptions = new ArrayList<>();
        for (int i = 0; i < gamesRankBeans.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_address_games_marker, null);
            bindMarkerData(view, i);
            // The anchor of 0.0 by 0.5 puts the left-middle point of the card at the coordinate,
            // so the card extends to the right of the homing point.
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.0f, 0.5f)//marker上下左右的锚点，也就是marker的什么地方标记在地图的位置。0.5f几乎为中心，1.0f几乎为右下角，默认为0.5f。
                    .position(new LatLng(Double.parseDouble(gamesRankBeans.get(i).getLatitude()), Double.parseDouble(gamesRankBeans.get(i).getLongitude())))
                    .title("归巢地")
                    .icon(BitmapDescriptorFactory.fromView(view));
            Overlay marker = mBaiduMap.addOverlay(markerOptions);
            endMarkerOptions.add(marker);
        }
        M.log("更新视图bindDataToUi", "bindDataToUi");
        // The start marker uses a centered icon and the title "司放地", which onMarkerClick checks to
        // ignore taps on it.
        startMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)//marker上下左右的锚点，也就是marker的什么地方标记在地图的位置。0.5f几乎为中心，1.0f几乎为右下角，默认为0.5f。
                .position(new LatLng(start_lat, start_lng))
                .title("司放地")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_games_marker_start));
        mBaiduMap.addOverlay(startMarkerOptions);
    }

    /**
     * 点击类型请求网络数据
     */
    private void toRequestNetData(int positon, ApiListener listener) {
        // Maps a tab index to the range string sent to the server. Indexes 0 to 5 give "10", "20",
        // "50", "100", "200" and "all"; any other index falls to the default and gets "10".
        String range2;
        switch (positon) {
            case 0:
            default:
                range2 = "10";
                break;
            case 1:
                range2 = "20";
                break;
            case 2:
                range2 = "50";
                break;
            case 3:
                range2 = "100";
                break;
            case 4:
                range2 = "200";
                break;
            case 5:
                range2 = "all";
                break;
        }
        // The request is asynchronous; the caller's listener receives the response and does all
        // map updates.
        GameDetails.getHomingInfo(range2, matchId, listener);
    }

    /**
     * 进行排序,list传入需要排序的集合，flag为">"时升序，否则降序
     */
    private List<LatLng> sortLatlng(List<LatLng> list, String flag) {
        List<Integer> distanceList = new ArrayList<>(); //用来存放两点之间的距离
        List<LatLng> sortList = new ArrayList<>(); //最终的list
        List<Holder> holderList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) { //计算两点之间的距离
            int x = (int) Math.pow((list.get(0).latitude - list.get(i).latitude), 2); //计算纬度的差的平方
            int y = (int) Math.pow((list.get(0).longitude - list.get(i).longitude), 2); //计算经度的差的平方
            distanceList.add(x + y);  //将距离放入集合
        }
        for (int i = 0; i < distanceList.size(); i++) { //将距离和坐标进行封装
            Holder holder = new Holder(list.get(i), distanceList.get(i));
            holderList.add(holder);
        }
        for (int i = 0; i < holderList.size(); i++) { //冒泡排序算法，按距离排序，并且将坐标也排列了
            for (int j = 0; j < holderList.size() - i - 1; j++) {
                if (">".equals(flag)) {
                    if (holderList.get(j).getDistance() > holderList.get(j + 1).getDistance()) {
                        Holder temp = holderList.get(j); //交换坐标
                        holderList.set(j, holderList.get(j + 1));
                        holderList.set(j + 1, temp);
                    }
                } else {
                    if (holderList.get(j).getDistance() < holderList.get(j + 1).getDistance()) {
                        Holder temp = holderList.get(j); //交换坐标
                        holderList.set(j, holderList.get(j + 1));
                        holderList.set(j + 1, temp);
                    }
                }
            }
        }
        for (Holder holder : holderList) { //最终将坐标转移到返回的list中
            sortList.add(holder.getLatLng());
        }
        return sortList;
    }

    /**
     * 设置移动轨迹
     */
    public void setUpMap(List<GamesRankBean> list) {
        // Each entry gets its own two-point dashed polyline from the start point to its
        // coordinates, 10 pixels wide in opaque blue. With no entries, a toast is shown and the
        // map is moved to the start point.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<LatLng> polylines = new ArrayList<>();//坐标的集合
                polylines.add(new LatLng(start_lat, start_lng));
                polylines.add(new LatLng(Double.parseDouble(list.get(i).getLatitude()), Double.parseDouble(list.get(i).getLongitude())));
                //样式
                PolylineOptions ooPolyline = new PolylineOptions()
                        .width(10)
                        .dottedLine(true)
                        .color(0xFF1790FF)
                        .points(polylines);

                mBaiduMap.addOverlay(ooPolyline);
            }
        } else {
            showToast("没有移动轨迹");
            // Animates the map so the start point is centered when there are no lines to show.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newLatLng(new LatLng(start_lat, start_lng)));
        }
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
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_map;
    }

    /**
     * Highlights the tapped entry's card. It ignores the start marker, then finds the entry by
     * comparing the marker's position with each bean's parsed coordinates. The comparison uses
     * exact equality, which works because the markers were built from the same parsed strings. If
     * nothing matches, the index stays 0.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        /**如果marker是开始点就直接返回*/
        if ("司放地".equals(marker.getTitle())) {
            return false;
        }
        int onMarkerClickPPosition = 0;
        for (int i = 0; i < gamesRankBeans.size(); i++) {
            if (marker.getPosition().latitude == Double.parseDouble(gamesRankBeans.get(i).getLatitude()) && marker.getPosition().longitude == Double.parseDouble(gamesRankBeans.get(i).getLongitude())) {
                onMarkerClickPPosition = i;
                break;
            }
        }
        /**如果构造的名次和当前位置已经是一样的，就直接返回*/
        if (onMarkerClickPosition == onMarkerClickPPosition) {
            return false;
        }
        /**隐藏当前点的marker*/
        marker.remove();
        /**加载之前构造position的marker*/
        if (onMarkerClickPosition != -1) {
            endMarkerOptions.get(onMarkerClickPosition).remove();
            final View view1 = LayoutInflater.from(HourseMapAty.this).inflate(R.layout.layout_address_games_marker, null);
            bindMarkerData(view1, onMarkerClickPosition);
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.0f, 0.5f)//marker上下左右的锚点，也就是marker的什么地方标记在地图的位置。0.5f几乎为中心，1.0f几乎为右下角，默认为0.5f。
                    .position(new LatLng(Double.parseDouble(gamesRankBeans.get(onMarkerClickPosition).getLatitude()), Double.parseDouble(gamesRankBeans.get(onMarkerClickPosition).getLongitude())))
                    .title("归巢地")
                    .icon(BitmapDescriptorFactory.fromView(view1));
            Overlay marker1 = mBaiduMap.addOverlay(markerOptions);
            endMarkerOptions.set(onMarkerClickPosition, marker1);
        }
        /**加载当前之后构造position的marker*/
        final View view = LayoutInflater.from(HourseMapAty.this).inflate(R.layout.layout_address_games_marker_p, null);
        bindMarkerData(view, onMarkerClickPPosition);
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.0f, 0.5f)//marker上下左右的锚点，也就是marker的什么地方标记在地图的位置。0.5f几乎为中心，1.0f几乎为右下角，默认为0.5f。
                .position(new LatLng(Double.parseDouble(gamesRankBeans.get(onMarkerClickPPosition).getLatitude()), Double.parseDouble(gamesRankBeans.get(onMarkerClickPPosition).getLongitude())))
                .title("归巢地")
                .icon(BitmapDescriptorFactory.fromView(view));
        Overlay marker1 = mBaiduMap.addOverlay(markerOptions);
        endMarkerOptions.set(onMarkerClickPPosition, marker1);
        // Records the new highlight so the next tap can restore this card.
        onMarkerClickPosition = onMarkerClickPPosition;
        return false;
    }

    /**
     * Fills the five text views that both marker layouts share from entry position; the name line
     * joins the nickname, the count and the suffix "羽", and the distance gets "KM" appended.
     */
    private void bindMarkerData(View view, int position) {
        TextView tv_name = (TextView) view.findViewById(R.id.games_marker_name);
        TextView tv_rank = (TextView) view.findViewById(R.id.games_marker_rank);
        TextView tv_ullage = (TextView) view.findViewById(R.id.games_marker_ullige);
        TextView tv_speed = (TextView) view.findViewById(R.id.games_marker_score_speed);
        TextView tv_back_time = (TextView) view.findViewById(R.id.games_marker_back_time);
        tv_name.setText(gamesRankBeans.get(position).getNickname() + " " + gamesRankBeans.get(position).getNum() + "羽");
        tv_rank.setText(gamesRankBeans.get(position).getRank());
        tv_ullage.setText(gamesRankBeans.get(position).getDistance() + "KM");
        tv_speed.setText(gamesRankBeans.get(position).getSpeed());
        tv_back_time.setText(gamesRankBeans.get(position).getBack_time());
    }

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
     * Range tabs whose labels come from WannengUtils.getRankList(); a label's position is the
     * index toRequestNetData turns into a range, so the list order must match cases 0 to 5.
     */
    class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
        private List<String> list;

        public WeatherAdapter() {
            list = WannengUtils.getRankList();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HourseMapAty.this).inflate(R.layout.item_weather, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.tv_date.setText(list.get(position));
            // Only the tab at choiceWeatherPosition gets the image background and white text; the
            // others are drawn white with gray text.
            if (choiceWeatherPosition == position) {
                holder.lin_bg.setBackgroundResource(R.mipmap.icon_date_bg);
                holder.tv_date.setTextColor(Color.WHITE);
            } else {
                holder.lin_bg.setBackgroundColor(Color.WHITE);
                holder.tv_date.setTextColor(Color.GRAY);
            }
            holder.tv_date.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The selection moves only when the response arrives, so a request that never
                    // completes leaves the old tab highlighted.
                    toRequestNetData(position, new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // The highlight is reset and the map cleared before the response is
                            // parsed, so even a failed parse leaves the map blank instead of
                            // showing the old range.
                            onMarkerClickPosition = -1;
                            mBaiduMap.clear();
                            choiceWeatherPosition = position;
                            // Rebinds every tab so the old selection loses its highlight and the
                            // new one gains it.
                            weatherAdapter.notifyDataSetChanged();

                            gamesSheld = GsonUtil.GsonToBean(map.get("data"), GamesSheld.class);
                            if (gamesSheld != null && gamesSheld.getUser_result() != null) {
                                gamesRankBeans = gamesSheld.getUser_result();
                                // An empty or missing result list shows a toast and leaves the map
                                // cleared, with no lines or markers.
                                if (M.checkNullEmpty(gamesRankBeans)) {
                                    showToast("数据获取失败");
                                    mBaiduMap.clear();
                                    return;
                                }
                                setUpMap(gamesRankBeans);
                                List<LatLng> latLngList = new ArrayList<>();
                                latLngList.add(new LatLng(start_lat, start_lng));
                                latLngList.add(new LatLng(Double.parseDouble(gamesRankBeans.get(0).getLatitude()), Double.parseDouble(gamesRankBeans.get(0).getLongitude())));
                                MapHelper.getMax(latLngList, mBaiduMap);
                                setUpMap(gamesRankBeans);
                                // Markers are rebuilt last, which also replaces endMarkerOptions
                                // with overlays for the new entries.
                                bindDataToUi();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // The tab count is the size of the label list loaded in the constructor; the list is
            // not reloaded later.
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_date;
            LinearLayout lin_bg;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both views are looked up once per holder and reused on each bind.
                tv_date = itemView.findViewById(R.id.tv_date);
                lin_bg = itemView.findViewById(R.id.lin_bg);
            }

        }
    }
}
