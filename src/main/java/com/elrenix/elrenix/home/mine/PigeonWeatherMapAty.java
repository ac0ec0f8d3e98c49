/*
 * Activity for a weather map screen. The back button closes it. The reduce button resets the
 * vertical distance label to zero and shows a progress dialog. requestData reads four start and
 * end coordinate extras from the launching Intent and only logs them. The inner WeatherAdapter
 * turns a list of forecast entries into item_weather rows, each with a date, temperature, wind and
 * icon.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.match.Weather;

import java.util.ArrayList;
import java.util.List;

public class PigeonWeatherMapAty extends BaseAty {
    @ViewInject(R.id.rv_weather)
    private RecyclerView rv_weather;
    private WeatherAdapter weatherAdapter;

    private List<Weather> weatherList = new ArrayList<>();

    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    private double start_lng;
    private double start_lat;
    private double end_lat;
    private double end_lng;

    private String url = Config.getInstance().getMojiurl();

    private int num = 1;
    private int dis_km = 50;

    private Weather weather;
    private List<String> distanceList = new ArrayList<>();
    int i = 0;

    /**
     * Both ids are routed here by the xUtils OnClick annotation. Any other view id falls through
     * the switch and is ignored.
     */
    @OnClick({R.id.img_back, R.id.img_reduce})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_reduce:
                // The embedded newlines stack the digit and the two unit characters vertically in
                // the label. The counter i is reset to 0 alongside it.
                tv_distance.setText("0\n公\n里");
                i=0;
                showProgressDialog();
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.view_top);

    }

    @Override
    protected void requestData() {
        // getStringExtra returns null for a missing extra, so the log line then shows "null".
        // These strings are not parsed into the double coordinate fields.
        String startLng = getIntent().getStringExtra("startLng");
        String startLat = getIntent().getStringExtra("startLat");
        String endLng = getIntent().getStringExtra("endLng");
        String endLat = getIntent().getStringExtra("endLat");
        L.e("jjjjjjjjjjjjjjjjj"+startLng+"--"+startLat+"--"+endLng+"--"+endLat);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Supplies the layout BaseAty inflates for this screen; the ViewInject fields are looked up in
     * it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_map;
    }


    /**
     * Keeps the caller's list by reference and does not copy it, so later changes to that list
     * need a notify call before rows refresh.
     */
    class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
        private List<Weather.ResultEntity.FutureEntity> list;

        public WeatherAdapter(List<Weather.ResultEntity.FutureEntity> weather) {
            this.list = weather;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PigeonWeatherMapAty.this).inflate(R.layout.item_weather, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_date.setText(list.get(position).getDate());
            holder.tv_temp.setText(list.get(position).getTemperature());
            holder.tv_wind.setText(list.get(position).getWind());
            // Only the condition-icon text is tested. Any text containing 晴 gets the first icon;
            // every other value, including an empty string, gets the second. A null weather text
            // would throw here.
            if (list.get(position).getWeather().contains("晴")) {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_qing_origin);

            } else {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_duoyun_origin);

            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds the four child views once per inflated row, so binding only sets their contents.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_date;
            TextView tv_temp;
            TextView tv_wind;
            ImageView img_weather;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_temp = itemView.findViewById(R.id.tv_temp);
                tv_wind = itemView.findViewById(R.id.tv_wind);
                img_weather = itemView.findViewById(R.id.img_weather);

            }
        }
    }
}
