/*
 * Shows the logged-in user's saved addresses and lets the user pick, add, edit or delete one.
 * Tapping a row returns its address and coordinates with result code 1 and finishes. Add and edit
 * go through SetAddressAty under request codes 1 and 2, and their results are sent with
 * FindTrainWeatherAddress.save; delete goes through del. Each server reply comes back in
 * onComplete. A successful save or delete calls autoRefresh, whose listener clears the shared list
 * and fetches again, and the get reply appends the fetched rows to that list.
 */
package com.elrenix.elrenix.home.training;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.DoveHomeAddress;
import com.elrenix.elrenix.home.weather.SetAddressAty;
import com.elrenix.elrenix.http.FindTrainWeatherAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 鸽房地址设置
 */
public class DoveHomeAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.lv_match_history)
    private SwipeMenuListView listView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    /**
     * The adapter holds this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<DoveHomeAddress.DataEntity> list = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Id of the row chosen for editing. It is set by the first swipe item and read back when
     * request code 2 returns, so it links the edit to the save.
     */
    private String id;

    @OnClick({R.id.tv_add_address})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_address) {
            // The add screen opens only from inside the location-permission callback, with type
            // "1" and request code 1, which onActivityResult treats as a new address.
            M.checkPermissionLocation(this, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                startActivityForResult(SetAddressAty.class, bundle, 1);
            });
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // Without a login no fetch happens, so the list stays empty and the empty view set just
        // below is shown.
        if (Config.getInstance().isLogin()){
            FindTrainWeatherAddress.get(Config.getInstance().getId(), this);
        }

        tv_title.setText("鸽舍地址");
        listView.setEmptyView(tv_null);
        addressAdapter = new AddressAdapter(list);
        listView.setAdapter(addressAdapter);
        // The pull-to-refresh listener also runs when onComplete calls autoRefresh after a save or
        // delete.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The clear is required because the get reply appends with addAll; without it,
                // each refresh would duplicate every row.
                list.clear();
                addressAdapter.notifyDataSetChanged();
                if (Config.getInstance().isLogin()) {
                    FindTrainWeatherAddress.get(Config.getInstance().getId(), DoveHomeAty.this);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DoveHomeAty.this, TrainingAssistantAty.class);
                // The address, latitude and longitude go back as strings under "address", "lat"
                // and "lng", with result code 1.
                intent.putExtra("address",list.get(position).getAddress());
                intent.putExtra("lat",list.get(position).getLatitude());
                intent.putExtra("lng",list.get(position).getLongitude());
                setResult(1,intent);
                finish();
            }
        });


        // Each row gets two swipe items of 90 dp each. The order they are added sets their index,
        // so the first is index 0 and the second is index 1 in the click switch below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0x1E, 0x90,
                        0xFF)));
                // set item width
                openItem.setWidth(ToolKit.dip2px(DoveHomeAty.this, 90));
                // set item title
                openItem.setTitle("编辑");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ToolKit.dip2px(DoveHomeAty.this, 90));

                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 starts an edit and index 1 deletes, matching the order the items were
                // added in the creator.
                switch (index) {
                    case 0:
                        // The row id is stored before SetAddressAty is launched, so the save sent
                        // for request code 2 can name the row it replaces.
                        id = list.get(position).getId();
                        Bundle bundle = new Bundle();
                        // The stored latitude and longitude strings must parse as doubles; they
                        // are passed as doubles under "lat" and "lng".
                        bundle.putDouble("lat", Double.parseDouble(list.get(position).getLatitude()));
                        bundle.putDouble("lng", Double.parseDouble(list.get(position).getLongitude()));
                        startActivityForResult(SetAddressAty.class, bundle, 2);
                        break;
                    case 1:
                        // The delete request carries both the row id and the user id. Its reply is
                        // handled by the "del" branch of onComplete, which refreshes the list on
                        // success.
                        FindTrainWeatherAddress.del(list.get(position).getId(), Config.getInstance().getId(), DoveHomeAty.this);
                        showProgressDialog();
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Binds each address row to a one-line item view; the row id it reports is simply the
     * position.
     */
    class AddressAdapter extends BaseAdapter {

        List<DoveHomeAddress.DataEntity> list;

        public AddressAdapter(List<DoveHomeAddress.DataEntity> list) {
            this.list = list;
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
            ViewHolder viewHolder;
            // A new row view is inflated and its TextView cached in the tag only when nothing is
            // recycled; a recycled view reuses the cached holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(DoveHomeAty.this).inflate(R.layout.item_dove_home, null);
                viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_address.setText(list.get(position).getAddress());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        // The three URL checks are separate ifs, not else-ifs, so each reply is tested against all
        // three.
        if (url.contains("/Api/FindTrainWeatherAddress/save")) {
            if (map.get("code").equals("200")) {
                showToast("添加成功");
                // On success autoRefresh runs the refresh listener, which clears the list and
                // fetches again, so the saved row appears without a manual pull.
                smartRefreshLayout.autoRefresh();
            }
        }
        if (url.contains("del")) {
            if (map.get("code").equals("200")) {
                showToast("删除成功");
                smartRefreshLayout.autoRefresh();
            }
        }

        if (url.contains("/Api/FindTrainWeatherAddress/get")) {
            // The refresh spinner is stopped before the code is checked, so a failed fetch still
            // ends it.
            smartRefreshLayout.finishRefresh();
            DoveHomeAddress doveHomeAddress = new Gson().fromJson(strResult, DoveHomeAddress.class);
            // Only a code of 200 appends rows. Because the refresh listener cleared the list
            // first, the appended rows make up the whole list.
            if (doveHomeAddress.getCode()==200){
                list.addAll(doveHomeAddress.getData());
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int mark, int resultCode, Intent data) {
        super.onActivityResult(mark, resultCode, data);
        // SetAddressAty must return result code 1 with address_name and the lng and lat doubles. Any other
        // result code leaves the list unchanged.
        if (mark == 1 && resultCode == 1) {
            if (data!=null){
                // Missing coordinates default to 0 and are sent as the string "0.0", while a
                // longitude of 116.4 is sent as "116.4". An empty string in the id position marks
                // this save as a new address.
                FindTrainWeatherAddress.save(Config.getInstance().getId(), data.getStringExtra("address_name"), String.valueOf(data.getDoubleExtra("lng", 0)),
                        String.valueOf(data.getDoubleExtra("lat", 0)),"",this);
                showProgressDialog();
            }
        }

        if (mark == 2 && resultCode == 1){
            if (data!=null){
                FindTrainWeatherAddress.save(Config.getInstance().getId(), data.getStringExtra("address_name"), String.valueOf(data.getDoubleExtra("lng", 0)),
                        String.valueOf(data.getDoubleExtra("lat", 0)),id,this);
                showProgressDialog();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_dove_home;
    }
}
