/*
 * Another version of the match map screen that requests Match.viewMap for the "matchid" extra and
 * deserialises the whole response with Gson into a ViewMap. A code of "1" with isCheck "Y" reaches
 * the weather list, while any other isCheck shows a "try again later" toast. Its inner adapter
 * renders ViewMap forecast entries as date cells, highlighting touched ones.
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

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.ViewMap;
import com.elrenix.elrenix.http.Match;

import java.util.List;
import java.util.Map;

public class NewWeatherMapAtys extends BaseAty {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @ViewInject(R.id.gv_weather)
    private GridView gv_weather;              //天气列表
    private View mapLayout;
    private String matchid = "";

    @Override
    protected void initialized() {

        showStatusBar(R.id.view_top);
        // getExtras() must be non-null; a missing key leaves matchid null for the request.
        matchid = getIntent().getExtras().getString("matchid");

    }


    @Override
    protected void requestData() {
        Match.viewMap(matchid, this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("viewMap")) {
            // Parses the raw response text rather than the flattened map, which gives typed access
            // to nested weather entries.
            ViewMap vm = new Gson().fromJson(strResult, ViewMap.class);
            // Codes other than "1" produce no feedback. Unlike the sibling screen, only an isCheck
            // of exactly "Y" lets the screen proceed.
            if (vm.getCode().equals("1")) {
                if (vm.getIsCheck().equals("Y")) {
                    vm.getWeather().size();
                }else{
                    showToast("暂时无法查看地图，请稍后重试！");
                }
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_new_weather_map;
    }


    /**
     * Same row logic as the sibling screen's adapter, typed on ViewMap forecast entries.
     */
    class NewWeatherAdapter extends BaseAdapter {

        private List<ViewMap.WeatherEntity.ForecastEntity> list;

        public NewWeatherAdapter(List<ViewMap.WeatherEntity.ForecastEntity> forecast) {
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
            // Recycled rows reuse the ViewHolder stored as the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NewWeatherMapAtys.this).inflate(R.layout.item_weather, null);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.lin_bg = (LinearLayout) view.findViewById(R.id.lin_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Touched entries get a red background with white text, and all others get white with
            // black text; setting both colours in each case clears state left on recycled rows.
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
