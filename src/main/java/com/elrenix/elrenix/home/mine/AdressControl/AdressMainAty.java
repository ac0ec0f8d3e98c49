/*
 * Lists the logged-in member's shipping addresses, refreshing them from the server on every
 * resume, and lets the user add, edit or delete them. It can also act as a picker that hands one
 * address back to the caller. The server list is kept in dataEntityList, which the adapter shares
 * by reference. Network replies come back through onComplete, which tells them apart by URL. The
 * swipe-delete dialog stores the row index in ps before it sends the delete request, so the reply
 * handler can remove that same row once the server confirms.
 */
package com.elrenix.elrenix.home.mine.AdressControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.base.Find;
import com.elrenix.elrenix.bean.DefaultAddress;
import com.elrenix.elrenix.home.shop.address.AddAddressAty;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.http.MemberAddress;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
收货地址主地址
 */
public class AdressMainAty extends BaseAty {

    /**
     * Drops a repeat tap on the same view when ClickUtils reports it as too fast. The add button
     * opens AddAddressAty with no extras, so no address_id is passed; the edit paths below do pass
     * one.
     */
    @Override
    @OnClick(value={R.id.title_back,R.id.tv_add_address})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_add_address:
                startActivity(AddAddressAty.class,null);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_adress_main;
    }

    @Override
    protected void initialized() {
        tv_title.setText("收货地址");
        showStatusBar(R.id.title_re_layout);

    }

    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.rv_noorder_rootview)
    private AutoRelativeLayout rv_noorder_rootview;
    @ViewInject(R.id.lv_address)
    private SwipeMenuListView lv_address;
    private SwipeMenuCreator creator;
    /**
     * The adapter is built around this same list object, so the clear, addAll and remove calls in
     * onComplete only reach the screen after notifyDataSetChanged.
     */
    private List<DefaultAddress.DataBean> dataEntityList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Row index of the delete confirmed in the dialog, read back when the delete reply arrives;
     * only one pending delete is tracked, so a second confirm before the first reply replaces it.
     */
    private int ps;

    /**
     * True means a tapped row opens the editor; a caller that passes isEditAddress=false gets
     * picker mode, where a tap returns the address and closes the screen.
     */
    private boolean isEditAddress = true;

    @Override
    protected void requestData() {
        if(getIntent()!=null&&getIntent().hasExtra("isEditAddress")){
            isEditAddress = getIntent().getBooleanExtra("isEditAddress",true);
        }
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_address_top_view, null);
        lv_address.addHeaderView(headView);
        lv_address.setEmptyView(tv_null);
        if (!Config.getInstance().isLogin()){
            return;
        }
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        lv_address.addFooterView(footView);
        // Without this adapter, the find reply in onComplete still clears and fills the list but
        // has nothing to notify.
        addressAdapter = new AddressAdapter(dataEntityList);
        lv_address.setAdapter(addressAdapter);
        addMenu();
        lv_address.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item addMenu creates, the delete button.
                switch (index) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdressMainAty.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setMessage("是否删除收货地址");
                        builder.setNegativeButton("取消",null);
                        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Saved before the request so that onComplete knows which row to
                                // drop when the server confirms.
                                ps = position;
                                //地址删除
                                MemberAddress.del(Config.getInstance().getId(),dataEntityList.get(position).getAddress_id(),AdressMainAty.this);
                                showProgressDialog();

                            }
                        });
                        builder.show();
                        break;
                }
                return false;
            }
        });

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // position 0 is the header view
              if (position - 1 < 0 || position - 1 >= dataEntityList.size()) {
                  return;
              }
              // Picker mode: the chosen address is handed back to the caller as the result.
              if(!isEditAddress){
                  Intent intent = new Intent(AdressMainAty.this, AddOrderAty.class);
                  // The cast only works if DataBean implements Parcelable. The caller receives
                  // result code 1 with the address in the "address" extra.
                  intent.putExtra("address",(Parcelable) dataEntityList.get(position-1));
                  setResult(1,intent);
                  finish();
              }else{
                  Bundle extras = new Bundle();
                  extras.putString("address_id",dataEntityList.get(position-1).getAddress_id());
                  //进入地址编辑界面
                  startActivity(AddAddressAty.class,extras);

              }
            }
        });
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Matches any URL that contains "find". The list is cleared before parsing, so a reply
        // whose code is not 200 leaves the list empty rather than stale.
        if (url.contains("find")) {
            dataEntityList.clear();
            Find find = new Gson().fromJson(strResult,Find.class);
            if (find.getCode()==200){
                dataEntityList.addAll(find.getData());
            }
            if (addressAdapter != null) {
                addressAdapter.notifyDataSetChanged();
            }
        }
        // A delete counts as done only when the reply map's code is "200". Example: with three
        // addresses and ps = 1, the middle entry is removed locally with no refetch, and the list
        // shrinks to two.
        if (url.contains("/Api/MemberAddress/del") && map.get("code").equals("200")) {
            showToast("删除成功");
            dataEntityList.remove(ps);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddAddressAty, so additions and edits
        // appear without a manual refresh.
        MemberAddress.find(Config.getInstance().getId(),this);
        showProgressDialog();
    }

    /**
     * Binds each address row to its name, mobile, address text, default badge and edit icon.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(AdressMainAty.this).inflate(R.layout.item_address, null);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
                viewHolder.tv_mobile = convertView.findViewById(R.id.tv_mobile);
                viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
                viewHolder.tv_is_default = convertView.findViewById(R.id.tv_is_default);
                viewHolder.img_edit_address = convertView.findViewById(R.id.img_edit_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_address.setText(list.get(position).getAddress());
            // Only the value "1" shows the default badge. INVISIBLE keeps the badge's space so
            // that rows stay aligned.
            viewHolder.tv_is_default.setVisibility(list.get(position).getIs_default().equals("1")?View.VISIBLE:View.INVISIBLE);
            viewHolder.tv_mobile.setText(list.get(position).getMobile());
            viewHolder.tv_name.setText(list.get(position).getName());
            // The listener is set again on every bind, so a recycled row opens the editor for the
            // address it shows now, not the one it was first inflated for.
            viewHolder.img_edit_address.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle extras = new Bundle();
                    extras.putString("address_id",list.get(position).getAddress_id());
                    //进入地址编辑界面
                    startActivity(AddAddressAty.class,extras);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
            private TextView tv_mobile;
            private TextView tv_address;
            private TextView tv_is_default;
            private ImageView img_edit_address;
        }
    }

    /**
     * Gives each swiped row one delete button, 90dp wide after conversion to pixels, with a white
     * title; its index 0 is what the menu click handler switches on.
     */
    private void addMenu() {
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                //删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ToolKit.dip2px(AdressMainAty.this,90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_address.setMenuCreator(creator);
    }
}
