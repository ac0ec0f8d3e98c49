/*
 * Shows a map screen for the match whose id comes from the "matchid" extra, by calling
 * Match.viewMap and parsing its response. When the response has code "1" and isCheck is not "N",
 * it reads the match start point from matchLat and matchLng. Each of these accepts either a plain
 * decimal or degree-minute-second text, decoded through covertToString and convertToDecimal. The
 * end point is read from loftLat and loftLng. An inner adapter renders forecast entries as date
 * cells and highlights those marked as touched.
 */
package com.elrenix.elrenix.home.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.Weather;
import com.elrenix.elrenix.http.Match;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewWeatherMapAty extends BaseAty {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @ViewInject(R.id.gv_weather)
    private GridView rv_weather;

    private Weather weather;
    private NewWeatherAdapter weatherAdapter;
    private List<Weather> weatherList = new ArrayList<>();

    private String url = Config.getInstance().getMojiurl();

    private double num = 1;
    private int dis_km = 100;
    private double start_lat;//起点纬度
    private double start_lng;//起点经度
    private double end_lat;//终点纬度
    private double end_lng;//终点经度
    private List<String> distanceList = new ArrayList<>();
    private String matchid = "";

    @Override
    protected void initialized() {

        showStatusBar(R.id.view_top);

        //赛事ID
        matchid = getIntent().getExtras().getString("matchid");

    }


    @Override
    protected void requestData() {
        // The dialog is shown right after the request is queued; BaseAty's callbacks are where
        // responses arrive.
        Match.viewMap(matchid, this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Proceeds only when code is "1"; any isCheck value other than "N" continues to the
        // coordinate parsing.
        if (url.contains("viewMap") && map.get("code").equals("1")) {
            if (map.get("isCheck").equals("N")) {
                showToast("暂无法查看！");
                return;
            }
            // A plain decimal is tried first, and on NumberFormatException the text is split as
            // degrees, minutes and seconds. For example, "30°15'36" gives 30 + (15 + 36/60)/60 =
            // 30.26.
            try {
                start_lat = Double.parseDouble(map.get("matchLat"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                List<String> li = covertToString(map.get("matchLat"));
                start_lat = convertToDecimal(Double.parseDouble(li.get(0)), Double.parseDouble(li.get(1)), Double.parseDouble(li.get(2)));
            }
            try {
                start_lng = Double.parseDouble(map.get("matchLng"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                List<String> li = covertToString(map.get("matchLng"));
                start_lng = convertToDecimal(Double.parseDouble(li.get(0)), Double.parseDouble(li.get(1)), Double.parseDouble(li.get(2)));
            }
            // The loft coordinates are parsed only as plain decimals, without the
            // degree-minute-second fallback.
            end_lat = Double.parseDouble(map.get("loftLat"));
            end_lng = Double.parseDouble(map.get("loftLng"));
            BigDecimal b1 = new BigDecimal(Double.toString(dis_km));



        }

    }

    /*
    度分秒转换为十进制
     */
    public double convertToDecimal(double degrees, double minutes, double seconds) {

        // Absolute values are summed and the sign of degrees is applied once at the end, so (-30,
        // 15, 36) gives -30.26; the signs of minutes and seconds are ignored.
        double decimal = Math.abs(degrees) + (Math.abs(minutes) + Math.abs(seconds) / 60.0) / 60.0;

        if (degrees < 0) {
            return -decimal;
        }
        return decimal;

    }

    /**
     * Splits text shaped like D°M'S into three strings. "30°15'36" gives ["30", "15", "36"].
     * "30°15'" gives seconds "0", because split drops the trailing empty piece and leaves one
     * element.
     */
    public List<String> covertToString(String latlng) {
        List<String> list = new ArrayList<>();
        String dimiao
                = latlng.split("°")[0];
        list.add(dimiao);
        // The minutes come from the text before the first apostrophe, with the degrees prefix and
        // the degree sign removed.
        String fenzhong = latlng.split("'")[0].replace(dimiao + "°", "");
        list.add(fenzhong);
        String miao = latlng.split("'").length > 1 ? latlng.split("'")[1] : "0";
        list.add(miao);
        return list;
    }

    int index = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_new_weather_map;
    }

    /**
     * Shows one date cell per forecast entry; the list reference is kept as passed in, not copied.
     */
    class NewWeatherAdapter extends BaseAdapter {

        private List<Weather.DataEntity.ForecastEntity> list;

        public NewWeatherAdapter(List<Weather.DataEntity.ForecastEntity> forecast) {
            this.list = forecast;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            // New rows are inflated and get a ViewHolder stored as their tag; recycled rows reuse
            // that tag, so the row layout must keep the tv_date and lin_bg ids.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NewWeatherMapAty.this).inflate(R.layout.item_weather, null);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.lin_bg = (LinearLayout) view.findViewById(R.id.lin_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both colours are set in each branch, because a recycled row could otherwise keep the
            // highlight of the entry it showed before.
            if (list.get(position).isTouch()) {
                holder.lin_bg.setBackgroundColor(getResources().getColor(R.color.red));
                holder.tv_date.setTextColor(getResources().getColor(R.color.bgWhite));
            } else {
                holder.lin_bg.setBackgroundColor(getResources().getColor(R.color.bgWhite));
                holder.tv_date.setTextColor(getResources().getColor(R.color.textBlack));
            }
            holder.tv_date.setText(list.get(position).getPredictDate());


            return view;
        }

        class ViewHolder {
            TextView tv_date;
            LinearLayout lin_bg;
        }
    }


}
