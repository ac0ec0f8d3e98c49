/*
 * Shows the signed-in user's saved race-line history from the server in a swipeable list, with
 * per-row delete, clear-all from the title bar and a per-row button that opens the weather map for
 * that route. requestData wires the swipe menu, sends the find request and attaches the adapter;
 * onComplete handles both the find reply and the del reply. The datas field is the state shared by
 * all of them: a find reply replaces it, and the adapter reads it on every call. A successful
 * delete triggers a fresh find instead of editing the list locally.
 */
package com.elrenix.elrenix.home.weather;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.TrainWeatherHistoryFind;
import com.elrenix.elrenix.http.FindTrainWeatherHistory;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchHistoryAty extends BaseAty {

    @ViewInject(R.id.lv_match_history)
    private SwipeMenuListView lv_match_history;
    /**
     * Starts empty so the adapter reports zero rows until the first find reply arrives; each later
     * find reply swaps in a new list rather than changing this one.
     */
    private List<TrainWeatherHistoryFind.DataBean> datas = new ArrayList<>();
    private MatchAdapter adapter;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.rl_background)
    private RelativeLayout rl_background;

    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        // Only the title bar's right-hand text is bound to this handler, and it always asks for
        // confirmation before sending the clear request.
        if (v.getId() == R.id.tv_right) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否清除历史赛线");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // an empty history id clears the whole history
                    FindTrainWeatherHistory.del(Config.getInstance().getId(), "", MatchHistoryAty.this);
                    showProgressDialog();
                }
            });
            builder.show();
        }
    }

    @Override
    protected void initialized() {
        // Sets up the title bar so the right-hand text acts as the clear-all button handled in
        // onClick.
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("历史赛线");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("清除");
        tv_right.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    protected void requestData() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ToolKit.dip2px(MatchHistoryAty.this, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

// set creator
        lv_match_history.setMenuCreator(creator);
        // The creator above adds a single item, so index 0 is always the delete item; position
        // indexes datas, so the row's history id is taken from the list as it stands at swipe
        // time.
        lv_match_history.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    // delete
                    FindTrainWeatherHistory.del(Config.getInstance().getId(), datas.get(position).getHistory_id(), MatchHistoryAty.this);
                    showProgressDialog();
                }
                return false;
            }
        });
        // The progress dialog is shown after the request is sent, and each later find or del
        // request is followed in the same way.
        FindTrainWeatherHistory.find(Config.getInstance().getId(), this);
        showProgressDialog();
        // The adapter keeps no copy of the rows; it reads datas directly, so a new list shows only
        // after notifyDataSetChanged.
        adapter = new MatchAdapter();
        lv_match_history.setAdapter(adapter);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The url is matched against the endpoint path to tell the find reply from the del reply.
        // Each reply goes through only the branch whose path it contains.
        if (url.contains("/Api/FindTrainWeatherHistory/find")) {
            // The parsed list replaces datas as a whole, and the branch below picks the screen
            // state from its size.
            datas = new Gson().fromJson(strResult, TrainWeatherHistoryFind.class).getData();
            // An empty history shows the placeholder image on a white background; any rows hide
            // the image and use the gray background behind the list.
            if(datas.size() == 0){
                rl_background.setBackgroundColor(getResources().getColor(R.color.white));
                iv_null.setVisibility(View.VISIBLE);
            }else{
                rl_background.setBackgroundColor(getResources().getColor(R.color.bgGray));
                iv_null.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }

        if (url.contains("/Api/FindTrainWeatherHistory/del")){
            // Only a code of "200" counts as success; any other code leaves the list as it is with
            // no toast.
            if(map.get("code").equals("200")){
                showToast("历史赛线删除成功");
                // Refetching instead of removing the row locally keeps the list matching the
                // server after both a single delete and a clear-all.
                FindTrainWeatherHistory.find(Config.getInstance().getId(), this);
                showProgressDialog();
            }
        }
    }

    /**
     * Rows are backed straight by datas, and the row id is just its position.
     */
    private class MatchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when there is none to recycle; its child views are
            // cached in a ViewHolder stored as the tag, so recycled rows skip the lookups.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MatchHistoryAty.this).inflate(R.layout.item_match_history, null);
                holder.tv_match_name = (TextView) convertView.findViewById(R.id.tv_match_name);
                holder.tv_again = (TextView) convertView.findViewById(R.id.tv_again);
                holder.tv_back_home = (TextView) convertView.findViewById(R.id.tv_back_home);
                holder.tv_from = convertView.findViewById(R.id.tv_from);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding runs on every call, so recycled rows always show the current item; for
            // example, a distance of 300 shows as "300公里".
            holder.tv_match_name.setText(datas.get(position).getDistance() + "公里");
            holder.tv_from.setText(datas.get(position).getStart_address());
            holder.tv_back_home.setText(datas.get(position).getEnd_address());
            // A new listener is set on each bind, replacing the one left on a recycled row, so the
            // button acts on the row now shown.
            holder.tv_again.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The map opens only after the location permission check calls back, carrying
                    // the row's start and end longitude and latitude strings under the four keys
                    // below.
                    M.checkPermissionLocation(MatchHistoryAty.this, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("startLng", datas.get(position).getStart_longitude());
                        bundle.putString("startLat", datas.get(position).getStart_latitude());
                        bundle.putString("endLng", datas.get(position).getEnd_longitude());
                        bundle.putString("endLat", datas.get(position).getEnd_latitude());
                        startActivity(NewWeatherMapAty.class, bundle);
                    });
                }
            });
            return convertView;
        }

        /**
         * Holds the four text views of one inflated row so getView can rebind them without
         * searching the layout again.
         */
        private class ViewHolder {
            TextView tv_match_name;
            TextView tv_again;
            TextView tv_back_home;
            TextView tv_from;
        }
    }

    /**
     * Supplies the layout that BaseAty inflates for this screen, holding the list, refresh layout,
     * empty-state image and title bar.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_match_history;
    }
}
