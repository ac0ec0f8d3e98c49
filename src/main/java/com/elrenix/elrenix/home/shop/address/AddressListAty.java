/*
 * Shows the logged-in member's saved delivery addresses. Depending on how the screen was opened, a
 * row tap either returns the chosen address to the calling screen or opens the editor for it. The
 * list is fetched again in every onResume, and onComplete refills dataEntityList, which the
 * adapter reads directly. onComplete also handles the delete reply, using the index saved in ps.
 * Deletion is offered by long press and by a one-item swipe menu, and both go through a
 * confirmation dialog. When the default address was edited, the refreshed default is kept in
 * editEndBean and handed back with result code 1 on finish or back press.
 */
package com.elrenix.elrenix.home.shop.address;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.Find;
import com.elrenix.elrenix.bean.DefaultAddress;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.http.MemberAddress;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressListAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.lv_address)
    private SwipeMenuListView lv_address;

    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    private AddressAdapter addressAdapter;
    private List<DefaultAddress.DataBean> dataEntityList = new ArrayList<>();

    /**
     * Read from the "isEditAddress" extra. When true and Flag is not "ship", tapping a row opens
     * the editor instead of returning the address.
     */
    private boolean isEditAddress = true;//是否是编辑地址
    /**
     * Read from the "Flag" extra. The value "ship" makes a row tap return name, mobile and address
     * as separate string extras with result code 24.
     */
    private String Flag = "other";

    @Override
    @OnClick({R.id.tv_add_address, R.id.tv_right})
    public void onClick(View v) {
        // Repeated taps on the same view id inside the ClickUtils window are dropped.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_add_address:
                startActivity(AddAddressAty.class, null);
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_address_list;
    }

    @Override
    protected void initialized() {
        tv_title.setText("收货地址");
        showStatusBar(R.id.title_re_layout);

    }

    /**
     * Set when the edit icon of the default address is tapped. It is cleared only when a row tap
     * returns a chosen address to the caller.
     */
    private boolean isDeftEdit = false;//是否修改默认地址

    @Override
    public void finish() {
        // Applies only after the default address was edited and a refreshed default was found;
        // otherwise the activity finishes without setting a result here.
        if (isDeftEdit && editEndBean != null) {
            Intent intent = new Intent(this, AddOrderAty.class);
            intent.putExtra("address", editEndBean);
            setResult(1, intent);
        }
        super.finish();
    }

    @Override
    protected void requestData() {
        if (getIntent() != null && getIntent().hasExtra("isEditAddress")) {
            isEditAddress = getIntent().getBooleanExtra("isEditAddress", true);
        }

        if (getIntent() != null && getIntent().hasExtra("Flag")) {
            Flag = getIntent().getStringExtra("Flag");
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_address_top_view, null);
        // The header is added before the login check, so row positions in the listeners below are
        // shifted by one: position 1 is dataEntityList index 0.
        lv_address.addHeaderView(view);
        lv_address.setEmptyView(tv_null);
        // Without login, no adapter, footer or listeners are installed, and the list shows only
        // its header and empty view.
        if (!Config.getInstance().isLogin()) {
            return;
        }
        View _view = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        lv_address.addFooterView(_view);
        addressAdapter = new AddressAdapter(dataEntityList);
        lv_address.setAdapter(addressAdapter);
        addMenu();

        lv_address.setLongClickable(true);
        lv_address.setOnItemLongClickListener((parent, view1, position, id) -> {
            // list positions include the header view
            int index = position - lv_address.getHeaderViewsCount();
            // With one header, a long press on position 3 gives index 2. Presses on the header or
            // footer fall outside the range and are only consumed.
            if (index >= 0 && index < dataEntityList.size()) {
                delDialog(index);
            }
            return true;
        });

        // The creator adds just one item, so index 0 is the delete button. The position is passed
        // to delDialog as a list index as it is.
        lv_address.setOnMenuItemClickListener((position, menu, index) -> {
            if (index == 0) {
                delDialog(position);
            }
            return false;
        });

        lv_address.setOnItemClickListener((parent, view1, position, id) -> {
            // Position 0 is the header and size + 1 is the footer; with 4 addresses, only
            // positions 1 to 4 pass.
            if (position < 1 || position > dataEntityList.size()) {
                return;
            }
            if (Flag.equals("ship")) {
                //修改了收货地址
                Intent intent = new Intent(AddressListAty.this, AddOrderAty.class);
                intent.putExtra("name", dataEntityList.get(position - 1).getName());
                intent.putExtra("mobile", dataEntityList.get(position - 1).getMobile());
                intent.putExtra("address", dataEntityList.get(position - 1).getAddress());
                // Cleared so that finish() does not overwrite this result with editEndBean.
                isDeftEdit = false;
                setResult(24, intent);
                finish();
            } else {
                if (!isEditAddress) {
                    // Passes the tapped address's name, region, city, area and street to GodUtils
                    // before returning it.
                    initGod(dataEntityList.get(position - 1));
                    Intent intent = new Intent(AddressListAty.this, AddOrderAty.class);
                    // The whole DataBean goes back as the "address" extra, unlike the "ship"
                    // branch, which sends separate strings.
                    intent.putExtra("address", dataEntityList.get(position - 1));
                    isDeftEdit = false;
                    setResult(1, intent);
                    finish();
                } else {
                    //addAddressAty
                    Bundle bundle = new Bundle();
                    bundle.putString("address_id", dataEntityList.get(position - 1).getAddress_id());
                    startActivity(AddAddressAty.class, bundle);
                }
            }
        });
    }

    private void delDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除收货地址");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("删除", (dialog, which) -> {
            // Remembered so the delete reply in onComplete knows which row to remove. The list is
            // not touched until the server answers.
            ps = position;
            MemberAddress.del(Config.getInstance().getId(), dataEntityList.get(position).getAddress_id(), this);
            showProgressDialog();
        });
        builder.show();
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Any URL containing "find" is treated as the list reply. The list is cleared before
        // parsing, so a non-200 reply leaves it empty and the empty view shows.
        if (url.contains("find")) {
            dataEntityList.clear();
            Find find = new Gson().fromJson(strResult, Find.class);
            if (find.getCode() == 200) {
                dataEntityList.addAll(find.getData());
                addressAdapter.notifyDataSetChanged();
                if (isDeftEdit) {
                    // While the default-edit flag is set, the last entry whose is_default is "1"
                    // becomes the bean returned on exit. If no entry is marked, editEndBean keeps
                    // its earlier value.
                    for (DefaultAddress.DataBean dataBean : dataEntityList) {
                        if ("1".equals(dataBean.getIs_default())) {
                            editEndBean = dataBean;
                        }
                    }
                }
            } else if (addressAdapter != null) {
                addressAdapter.notifyDataSetChanged();
            }
        }
        // Removes the row at ps only after a delete reply whose code is "200".
        if (url.contains("/Api/MemberAddress/del") && map.get("code").equals("200")) {
            showToast("删除成功");
            dataEntityList.remove(ps);
            addressAdapter.notifyDataSetChanged();
        }
    }

    private DefaultAddress.DataBean editEndBean;
    private int ps;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddAddressAty, so additions and edits
        // made there show up.
        MemberAddress.find(Config.getInstance().getId(), this);
        showProgressDialog();
    }

    private SwipeMenuCreator creator;

    private void addMenu() {
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,0x25)));
                // set item width
                deleteItem.setWidth(ToolKit.dip2px( AddressListAty.this,90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        lv_address.setMenuCreator(creator);
    }

    /**
     * Holds the same list object as dataEntityList, so changes made in onComplete show here after
     * notifyDataSetChanged.
     */
    class AddressAdapter extends BaseAdapter {
        private List<DefaultAddress.DataBean> list;

        public AddressAdapter(List<DefaultAddress.DataBean> list) {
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
            // Ids are simply positions, so they change when rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused through the ViewHolder stored as the view's
            // tag. Every field is rebound each time because a reused view still shows its previous
            // row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddressListAty.this).inflate(R.layout.item_address, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
                holder.tv_address = convertView.findViewById(R.id.tv_address);
                holder.tv_is_default = convertView.findViewById(R.id.tv_is_default);
                holder.img_edit_address = convertView.findViewById(R.id.img_edit_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_address.setText(list.get(position).getAddress());
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they are the default.
            holder.tv_is_default.setVisibility(list.get(position).getIs_default().equals("1") ? View.VISIBLE : View.INVISIBLE);
            holder.tv_mobile.setText(list.get(position).getMobile());
            holder.tv_name.setText(list.get(position).getName());
            // A fresh listener is set on each bind so it captures the row's current position, not
            // the one the recycled view first showed.
            holder.img_edit_address.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if ("1".equals(dataEntityList.get(position).getIs_default())) {
                        // Only editing the default address arms the result returned in finish()
                        // and onBackPressed().
                        isDeftEdit = true;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("address_id", list.get(position).getAddress_id());
                    startActivity(AddAddressAty.class, bundle);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name, tv_mobile, tv_address, tv_is_default;
            private ImageView img_edit_address;

        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as finish(), before super.onBackPressed() closes the activity.
        if (isDeftEdit && editEndBean != null) {
            Intent intent = new Intent(this, AddOrderAty.class);
            intent.putExtra("address", editEndBean);
            setResult(1, intent);
        }
        super.onBackPressed();
    }

    private void initGod(DefaultAddress.DataBean dataEntity) {
        GodUtils.getSelectReceiverAddress(dataEntity.getName(),
                dataEntity.getRegion_name(),
                dataEntity.getCity_name(),
                dataEntity.getArea_name(),
                dataEntity.getAddress());
    }
}
