/*
 * Shows a detailed weather screen from a Weather2 object passed in the launching Intent under
 * "weather". requestData reads that object, fills the header views with the current conditions,
 * city and update time, then attaches WeatherAdapter to the embedded list. The adapter takes its
 * row count from dataList, built by WannengUtils.get7date, and for each row pulls a forecast day
 * through getDayInfo, which maps positions 0 to 6 onto the F1 to F7 beans. Both weather and
 * dataList must be set in requestData before the list asks for rows.
 */
package com.elrenix.elrenix.home.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.Widget.view.ListViewForScrollView;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.match.Weather2;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeatherDetailsAty extends BaseAty {
    @ViewInject(R.id.img_weather)
    private ImageView img_weather;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_weather)
    private TextView tv_weather;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_temperature)
    private TextView tv_temperature;
    @ViewInject(R.id.tv_wind)
    private TextView tv_wind;
    @ViewInject(R.id.lv_weather)
    private ListViewForScrollView lv_weather;
    @ViewInject(R.id.tv_date_y)
    private TextView tv_date_y;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    /**
     * Set only from the Intent extra; all header text and every list row is read from its
     * showapi_res_body.
     */
    private Weather2 weather;
    /**
     * One MM-dd date string per list row; its size is the adapter's row count, and the row index
     * also picks the forecast bean in getDayInfo.
     */
    private List<String> dataList;

    @Override
    protected void requestData() {
        if (getIntent().hasExtra("weather")) {
            weather = (Weather2) getIntent().getExtras().getSerializable("weather");
        }

        // Both crop calls make the image round, DiskCacheStrategy.ALL lets Glide keep the
        // downloaded image and the transformed result on disk, and encodeQuality(90) sets the
        // quality used when encoding the cached result.
        RequestOptions options2 = new RequestOptions();
        options2 = options2.circleCropTransform()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);
        Glide.with(WeatherDetailsAty.this)
                .load(weather.getShowapi_res_body().getNow().getWeather_pic())
                .apply(options2)
                .into(img_weather);

        // The API time is parsed as a 14-digit yyyyMMddHHmmss value and shown again as HH:mm with
        // the label suffix; a value ending in 083000 shows 08:30.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date1 = null;
        try {
            date1 = dateFormat1.parse(weather.getShowapi_res_body().getTime());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm更新");
            String dateStr = dateFormat2.format(date1);
            tv_time.setText(dateStr);

            SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM-dd");
            // The day label uses the device clock, not the API time. Because it sits inside the
            // try, a parse failure above leaves both tv_time and tv_date_y unset.
            tv_date_y.setText("今天" + dateFormat3.format(new Date(System.currentTimeMillis())));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_weather.setText(weather.getShowapi_res_body().getNow().getWeather());
        tv_city.setText(weather.getShowapi_res_body().getCityInfo().getC3());
        tv_temperature.setText(weather.getShowapi_res_body().getNow().getTemperature() + "℃");
        tv_wind.setText(weather.getShowapi_res_body().getNow().getWind_direction() + weather.getShowapi_res_body().getNow().getWind_power());
        dataList = WannengUtils.get7date("MM-dd");
        lv_weather.setAdapter(new WeatherAdapter());
        // The list is a ListViewForScrollView inside scrollView, and filling it can move the
        // scroll position, so scrollTo(0,0) is queued through ThreadUtil with a 100 delay argument
        // to show the page from its top.
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        },100);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_weather_details;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Binds one row per dataList entry, using the ViewHolder pattern so item_weather_details is
     * inflated only when no recycled view is passed in.
     */
    class WeatherAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(WeatherDetailsAty.this).inflate(R.layout.item_weather_details, null);
                viewHolder.tv_week = convertView.findViewById(R.id.tv_week);
                viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
                viewHolder.tv_weather = convertView.findViewById(R.id.tv_weather);
                viewHolder.tv_wind = convertView.findViewById(R.id.tv_wind);
                viewHolder.tv_temperature = convertView.findViewById(R.id.tv_temperature);
                viewHolder.img_weather = convertView.findViewById(R.id.img_weather);
                // Storing the holder as the tag lets a recycled convertView reuse its looked-up
                // child views in the else branch.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A value outside 1 to 7 matches no case and leaves whatever text the recycled row
            // showed last.
            switch (getDayInfo(position).getWeekday()) {//周一到周日 1-7的形式返回
                case 1:
                    viewHolder.tv_week.setText("星期一");
                    break;
                case 2:
                    viewHolder.tv_week.setText("星期二");
                    break;
                case 3:
                    viewHolder.tv_week.setText("星期三");
                    break;
                case 4:
                    viewHolder.tv_week.setText("星期四");
                    break;
                case 5:
                    viewHolder.tv_week.setText("星期五");
                    break;
                case 6:
                    viewHolder.tv_week.setText("星期六");
                    break;
                case 7:
                    viewHolder.tv_week.setText("星期日");
                    break;
            }
            // The date string and the forecast bean share the same position, so dataList order has
            // to line up with F1 through F7.
            viewHolder.tv_date.setText(dataList.get(position));
            viewHolder.tv_weather.setText(getDayInfo(position).getDay_weather());
            // Direction and power go on two lines; the temperature cell likewise puts the day
            // value above the night value, each with a ℃ suffix.
            viewHolder.tv_wind.setText(getDayInfo(position).getDay_wind_direction() + "\n"
                    + getDayInfo(position).getDay_wind_power());
            viewHolder.tv_temperature.setText(getDayInfo(position).getDay_air_temperature() + "℃" + "\n"
                    + getDayInfo(position).getNight_air_temperature() + "℃");


            RequestOptions options2 = new RequestOptions();
            options2 = options2.circleCropTransform()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(WeatherDetailsAty.this)
                    .load(getDayInfo(position).getDay_weather_pic())
                    .apply(options2)
                    .into(viewHolder.img_weather);
            return convertView;
        }

        class ViewHolder {
            TextView tv_week;
            TextView tv_date;
            TextView tv_weather;
            TextView tv_wind;
            TextView tv_temperature;
            ImageView img_weather;
        }
    }

    /**
     * Maps a row position to its forecast bean: 0 gives F1, 1 gives F2, on up to 6 giving F7, and
     * any other position returns null. It is called several times per row, running the switch
     * again each time.
     */
    private Weather2.ShowapiResBodyBean.F1Bean getDayInfo(int position) {
        Weather2.ShowapiResBodyBean.F1Bean f1Bean = null;
        switch (position) {
            case 0:
                f1Bean = weather.getShowapi_res_body().getF1();
                break;
            case 1:
                f1Bean = weather.getShowapi_res_body().getF2();
                break;
            case 2:
                f1Bean = weather.getShowapi_res_body().getF3();
                break;
            case 3:
                f1Bean = weather.getShowapi_res_body().getF4();
                break;
            case 4:
                f1Bean = weather.getShowapi_res_body().getF5();
                break;
            case 5:
                f1Bean = weather.getShowapi_res_body().getF6();
                break;
            case 6:
                f1Bean = weather.getShowapi_res_body().getF7();
                break;
        }
        return f1Bean;
    }
}
