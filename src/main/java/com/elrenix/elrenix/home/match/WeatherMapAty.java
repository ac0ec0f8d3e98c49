/*
 * A screen for one match, identified by the "matchid" extra read in initialized(). It listens on
 * the default EventBus while alive, and a message containing the map-refresh marker text makes it
 * call Match.viewMap with that id and show a progress dialog. The back button closes the screen.
 * Two static helpers turn degree-minute-second coordinate text into decimal degrees. An inner
 * adapter binds forecast entries into item_weather rows, with an icon chosen from the day
 * condition text.
 */
package com.elrenix.elrenix.home.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.Weather;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherMapAty extends BaseAty {

    @ViewInject(R.id.rv_weather)
    private RecyclerView rv_weather;
    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    private List<Weather> weatherList = new ArrayList<>();
    private Weather weather;
    /**
     * Read from Config once, when the activity instance is constructed, not on each use.
     */
    private String url = Config.getInstance().getMojiurl();

    private WeatherAdapter weatherAdapter;
    private int num = 1;
    private int dis_km = 50;
    private double start_lat;//起点
    private double start_lng;
    private double end_lat;
    private double end_lng;


    private List<String> distanceList = new ArrayList<>();
    private String matchid = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initialized(), so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void requestData() {

    }

    int i = 0;

    private boolean isSuoFang = false;

    @Override
    @OnClick({R.id.img_back, R.id.rl_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.rl_share:


                break;
        }
    }

    @Override
    protected void initialized() {
        // Registering here means events posted before initialized() runs are not received by this
        // screen.
        EventBus.getDefault().register(this);
        showStatusBar(R.id.view_top);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; if it has no "matchid" key, matchid becomes null
        // rather than keeping its "" default.
        matchid = bundle.getString("matchid");
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which showProgressDialog needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //信息内容
        String ev = event.getMessage();
        List<String> notice = Arrays.asList(ev.split(","));
        // Uses contains, so the marker may appear anywhere in the message, for example among other
        // comma-separated parts.
        if (ev.contains("刷新地图")) {
            Match.viewMap(matchid,this);
            showProgressDialog();
        }
    }

    /**
     * The sign comes only from degree, and the signs of minute and second are ignored. Example:
     * (-63, 42, 51) gives 51/60 = 0.85, then 42.85/60 ≈ 0.7142, so the result is ≈ -63.7142.
     */
    public static double convertToDecimal(double degree, double minute, double second) {
        if (degree < 0) {
            return -(Math.abs(degree) + (Math.abs(minute) + Math.abs(second) / 60) / 60);
        } else {
            return Math.abs(degree) + (Math.abs(minute) + Math.abs(second) / 60) / 60;
        }
    }

    /**
     * Splits "-63°42'51" into ["-63", "42", "51"]: the text before ° is the degrees, the text
     * between ° and ' is the minutes, and the text after ' is the seconds. The parts stay strings
     * for the caller to parse. Input without a ' makes the [1] index throw
     * ArrayIndexOutOfBoundsException. A trailing second mark stays attached to the last part.
     */
    public static List<String> covertToString(String value) {
        //"-63°42'51"
        List<String> list = new ArrayList<>();
        String degreeString = value.split("°")[0];
        list.add(degreeString);
        String minuteString = value.split("'")[0].replace(degreeString + "°", "");
        list.add(minuteString);
        String secondString = value.split("'")[1];
        list.add(secondString);
        return list;
    }

    class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
        private List<Weather.DataEntity.ForecastEntity> list;

        public WeatherAdapter(List<Weather.DataEntity.ForecastEntity> items) {
            // Keeps the caller's list reference, so changes to that list show up on the next bind.
            this.list = items;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(WeatherMapAty.this).inflate(R.layout.item_weather, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv_date.setText(list.get(position).getPredictDate());
            // Shows night temperature first, then day temperature, for example "3-12℃".
            holder.tv_temp.setText(list.get(position).getTempNight() + "-" + list.get(position).getTempDay() + "℃");
            holder.tv_wind.setText(list.get(position).getWindDirDay() + list.get(position).getWindLevelDay() + "级");
            // Substring checks pick the icon family from the day condition. For the exact names it
            // lists, the switch below sets the same icon these checks already chose.
            if (list.get(position).getConditionDay().contains("晴")) {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_qing_origin);
            } else if (list.get(position).getConditionDay().contains("云")) {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_duoyun_origin);

            } else if (list.get(position).getConditionDay().contains("雨")) {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_yu_origin);

            } else if (list.get(position).getConditionDay().contains("雪")) {
                holder.img_weather.setImageResource(R.mipmap.icon_weather_xue_origin);
            }
            switch (list.get(position).getConditionDay()) {
                case "晴":
                    holder.img_weather.setImageResource(R.mipmap.icon_weather_qing_origin);
                    break;
                case "多云":
                    holder.img_weather.setImageResource(R.mipmap.icon_weather_duoyun_origin);
                    break;
                case "小雨":
                    holder.img_weather.setImageResource(R.mipmap.icon_weather_yu_origin);
                    break;
                case "阵雨":
                    holder.img_weather.setImageResource(R.mipmap.icon_weather_yu_origin);
                    break;
                case "中雨":
                    holder.img_weather.setImageResource(R.mipmap.icon_weather_yu_origin);
                    break;
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows the list size, so an empty list shows no rows.
            return list.size();
        }

        /**
         * Looks up the row's child views once at creation, so binding only sets their content.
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
