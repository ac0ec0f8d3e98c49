/*
 * Collects a recipient name, phone number, detail address, a default flag and a four-level region
 * (province, city, county, street), then submits them through MemberAddress.save. requestData
 * splits the locally loaded region data by level into four lists. The bottom popup's ListView
 * shows one shared addressList, which each tab click or item click refills with the children of
 * the last pick. Picking an item stores its id in region/city/area/street, clears the deeper
 * levels, and moves on until a level has no children or a street is picked, then writes the joined
 * names into tv_address. When an "address_id" extra is present, the detail response handled in
 * onComplete refills the form, and save sends the same id back.
 */
package com.elrenix.elrenix.home.shop.address;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.http.MemberAddress;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：新建地址
 */
public class AddAddressAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.cb_defult)
    private CheckBox cb_defult;
    private ListView lv_address;
    private TextView tv_province,tv_city,tv_area,tv_street;
    private View view_01,view_02,view_03,view_04;
    private AddressAdapter addressAdapter;
    /**
     * Stays empty unless an "address_id" extra arrives, and is passed unchanged to save.
     */
    private String address_id="";
    private CommonPopupWindow popupWindow;
    /**
     * Selected region ids per level, where 0 means not chosen; a pick at one level resets every
     * deeper id to 0.
     */
    private int region=0,city=0,area=0,street=0;
    /**
     * Names matching the ids above. They are concatenated without a separator to build tv_address,
     * and are stripped from the stored detail address when editing.
     */
    private String provinceName="",cityeName="",areaName="",streetName="";
    private String is_default="2";//是否是默认 1是2否

    private AddressBeans addressBeans;
    /**
     * Snapshot of the city rows shown when a city was tapped, so the tapped position can still be
     * resolved after addressList is cleared.
     */
    private List<AddressBeans.AddressEntity> cityLists;//二级地址集合
    private List<AddressBeans.AddressEntity> provinceList=new ArrayList<>();//一级地址
    private List<AddressBeans.AddressEntity> cityList=new ArrayList<>();//二级地址
    private List<AddressBeans.AddressEntity> areaList=new ArrayList<>();//三级地址
    private List<AddressBeans.AddressEntity> streetList=new ArrayList<>();//四级地址

    /**
     * The single list backing addressAdapter. Every handler clears and refills this same object in
     * place, because the adapter keeps this reference and reads it on notifyDataSetChanged.
     */
    private List<AddressBeans.AddressEntity> addressList=new ArrayList<>();//当前展示地址集合
    /**
     * Parent id used by the city tab to rebuild its list. It stays 0 until a province has been
     * picked, and while it is 0 the tab ignores clicks.
     */
    private int cityParentId=0;
    /**
     * Same role for the area tab, set when a city is picked.
     */
    private int areaParentId=0;
    /**
     * Same role for the street tab, set when an area is picked.
     */
    private int streetParentId=0;

    /**
     * Snapshot of the area rows shown when an area was tapped, used like cityLists.
     */
    private List<AddressBeans.AddressEntity> areaLists;//三级地址集合

    private List<AddressBeans.AddressEntity> streetLists;//四级地址集合
    Map<String, Object> datas;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_address;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("新建地址");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        //二级地址
        cityLists=new ArrayList<>();
        //三级地址
        areaLists=new ArrayList<>();
        //四级地址
        streetLists=new ArrayList<>();

    }

    @Override
    protected void requestData() {
        // Editing mode. The names for the ids returned by this request are later looked up in the
        // level lists filled below.
        if (getIntent()!=null&&getIntent().hasExtra("address_id")){
            address_id=getIntent().getStringExtra("address_id");
            MemberAddress.detail(address_id,Config.getInstance().getId(),this);
            showProgressDialog();
        }
        // The adapter wraps addressList itself, so later clear/addAll calls followed by
        // notifyDataSetChanged update the popup rows.
        addressAdapter=new AddressAdapter(addressList);
        //省市县街道四级联动
        addressBeans= DataHelper.getAddress(this);//1是省 2是市 3是县 4是街道
        // Each entity goes into the list for its level 1 to 4, and any other level is dropped. The
        // source order is kept, and the province tab relies on that order because it indexes
        // provinceList by list position.
        for (AddressBeans.AddressEntity e:addressBeans.getAddress()){
            switch (e.getLevel()){
                case 1:
                    provinceList.add(e);
                    break;
                case 2:
                    cityList.add(e);
                    break;
                case 3:
                    areaList.add(e);
                    break;
                case 4:
                    streetList.add(e);
                    break;
            }

        }

    }

    @Override
    @OnClick({R.id.tv_address,R.id.tv_right})
    public void onClick(View v) {
        //处理重复点击事件
        if (ClickUtils.isFastDoubleClick1000(v.getId())){
            L.e("重复点击过滤成功");
            return;//取消方法的执行，注意：这里必须写在监听的方法内
        }

        switch (v.getId()){
            case R.id.tv_address:
                // Closes the soft keyboard, then opens the region picker popup anchored at the
                // bottom.
                hideKeyboard();
                showAddress(v);
                break;
            case R.id.tv_done:
                if (TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityeName)||TextUtils.isEmpty(areaName)||TextUtils.isEmpty(streetName)){
                    showToast("请选择地址");
                    return;
                }
                tv_address.setText(provinceName+cityeName+areaName+streetName);
                break;
            case R.id.tv_right:
                // region 0 means no province was picked. Only the top level is required, so a
                // province without cities passes with city, area and street sent as 0.
                if (region==0){
                    showToast("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText().toString())){
                    showToast("请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    showToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_mobile.getText().toString())){
                    showToast("请填写手机号码");
                    return;
                }
                //保存地址
                MemberAddress.save(address_id,Config.getInstance().getId(),region+"",city+"",area+"",street+"",tv_address.getText().toString().trim()+
                        et_address.getText().toString().trim(),et_name.getText().toString().trim(),
                        et_mobile.getText().toString().trim(),cb_defult.isChecked()?"1":"2",this);
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        // The base class handles the response first. Both branches below then test the url.
        super.onComplete(id, url, strResult, msg, responseMap);
        // Any url containing "save" whose code is "200" closes the screen. Any other code leaves
        // the form open for another try.
        if (url.contains("save") && responseMap.get("code").equals("200")) {
            hideKeyboard();
            showToast("地址保存成功");
            finish();
        }
        // Fills the form for editing. Region, city and area go through Integer.parseInt. Street is
        // parsed only when present and not the literal text "null"; otherwise it keeps its current
        // value, 0 on first load.
        if (url.contains("/Api/MemberAddress/detail")){
            Map<String,String> map=JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
            region=Integer.parseInt(map.get("region"));
            city=Integer.parseInt(map.get("city"));
            area=Integer.parseInt(map.get("area"));
            if (map.get("street")!=null &&!map.get("street").equals("null")){
                street=Integer.parseInt(map.get("street"));
            }
            et_name.setText(map.get("name"));
            et_mobile.setText(map.get("mobile"));
            cb_defult.setChecked(map.get("is_default").equals("1")?true:false);
            // Each name is found by a linear search of its level list by id. An id with no match
            // leaves that name as it was, empty on first load.
            for (AddressBeans.AddressEntity e:provinceList){
                if (e.getId()==region){
                    provinceName=e.getName();
                    break;
                }
            }
            for (AddressBeans.AddressEntity e:cityList){
                if (e.getId()==city){
                    cityeName=e.getName();
                    break;
                }
            }
            for (AddressBeans.AddressEntity e:areaList){
                if (e.getId()==area){
                    areaName=e.getName();
                    break;
                }
            }
            for (AddressBeans.AddressEntity e:streetList){
                if (e.getId()==street){
                    streetName=e.getName();
                    break;
                }
            }
             // The stored address carries the region names as a prefix. Each replaceFirst removes
             // the first match of one name in turn, so "P C A S No.5" style text becomes just the
             // typed part, for example "No.5".
             et_address.setText(map.get("address").replaceFirst(provinceName,"").replaceFirst(cityeName,"").replaceFirst(areaName,"").replaceFirst(streetName,""));
            tv_address.setText(provinceName+cityeName+areaName+streetName);
        }
    }

    private void showAddress(View parentView){
        // Prevents opening a second popup on top of one that is already showing.
        if (popupWindow!=null&&popupWindow.isShowing()){
            return;
        }
        // A new popup is built on each open. Passing this activity as the view interface makes the
        // builder call getChildView with the inflated content so it can be wired up.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_choice_address)
                .setBackGroundLevel(0.7f)  //取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int position) {
        // Only the region picker layout is handled here.
        if (layoutResId != R.layout.popup_choice_address) {
            return;
        }
        // The fields are rebound to the views of the newest popup on every build, so choiceType
        // always styles the popup that is currently open.
        lv_address=(ListView)view.findViewById(R.id.lv_address);
        lv_address.setAdapter(addressAdapter);
        tv_province=(TextView)view.findViewById(R.id.tv_province);
        tv_city=(TextView)view.findViewById(R.id.tv_city);
        tv_area=(TextView)view.findViewById(R.id.tv_area);
        tv_street=(TextView)view.findViewById(R.id.tv_street);
        view_01=(View)view.findViewById(R.id.view_01);
        view_02=(View)view.findViewById(R.id.view_02);
        view_03=(View)view.findViewById(R.id.view_03);
        view_04=(View)view.findViewById(R.id.view_04);
        tv_province.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The province tab is always available. It shows every province again and moves
                // the highlight, but keeps the current picks and ids.
                addressList.clear();
                addressList.addAll(provinceList);
                addressAdapter.notifyDataSetChanged();
                choiceType(1);
            }
        });
        tv_city.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Shows the cities whose parent is the last picked province. The list is empty of
                // meaning until a province has been chosen.
                if (cityParentId==0){
                    return;
                }
                addressList.clear();
                for (AddressBeans.AddressEntity e:cityList){
                    if (cityParentId==e.getParent_id()){
                        addressList.add(e);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(2);
            }
        });

        tv_area.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Shows the areas of the last picked city, and does nothing until a city has been
                // chosen.
                if (areaParentId==0){
                    return;
                }
                addressList.clear();
                for (AddressBeans.AddressEntity e:areaList){
                    if (areaParentId==e.getParent_id()){
                        addressList.add(e);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(3);
            }
        });
        tv_street.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Shows the streets of the last picked area, and does nothing until an area has
                // been chosen.
                if (streetParentId==0){
                    return;
                }
                addressList.clear();
                for (AddressBeans.AddressEntity e:streetList){
                    if (streetParentId==e.getParent_id()){
                        addressList.add(e);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(4);
            }
        });
        //关闭弹窗
        View tv_close=view.findViewById(R.id.img_close);
        tv_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Dismissing keeps whatever ids and names were picked so far.
                popupWindow.dismiss();
            }
        });
        // The popup always opens on the full province list. Selection flags from earlier picks
        // remain set, so chosen items still render red.
        addressList.clear();
        addressList.addAll(provinceList);
        addressAdapter.notifyDataSetChanged();
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The branch is chosen by the level of the tapped row, so one listener serves all
                // four levels.
                switch (addressList.get(position).getLevel()){
                    case 1:
                        // Clears every province flag, then marks the one at the same position.
                        // This holds because level-1 rows are shown only as an ordered copy of the
                        // whole provinceList.
                        for (AddressBeans.AddressEntity e:provinceList){
                            e.setC(false);
                        }
                        provinceList.get(position).setC(true);
                        provinceName=addressList.get(position).getName();//记录经过的地址
                        cityeName="";//由于切换省清除在此之后的地址信息
                        areaName="";//由于切换省清除在此之后的地址信息
                        streetName="";//由于切换省清除在此之后的地址信息
                        // Resets the deeper ids so that a city, area or street from the previous
                        // province cannot be saved with the new one.
                        city=0;
                        area=0;
                        street=0;
                        region=addressList.get(position).getId();
                        cityParentId=addressList.get(position).getId();
                        // Puts the province name on tab 1, shows "请选择" on the city tab and moves
                        // the highlight to level 2.
                        choiceType(1,addressList.get(position).getName());
                        //操作当前数据
                        addressList.clear();
                        for (AddressBeans.AddressEntity e:cityList){
                            if (e.getParent_id()==provinceList.get(position).getId()){
                                addressList.add(e);
                            }
                        }
                        // If the province has no cities, the popup closes with the province alone.
                        // For example, province "X" yields tv_address "X" with city, area and
                        // street left at 0.
                        if (addressList.size()==0){
                            popupWindow.dismiss();
                            tv_address.setText(provinceName+cityeName+areaName+streetName);
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // Flags are matched by id, not position, because addressList here is a
                        // filtered subset of cityList and the positions differ.
                        for (AddressBeans.AddressEntity e:cityList){
                            if (e.getId()==addressList.get(position).getId()){
                                e.setC(true);
                            }else {
                                e.setC(false);
                            }
                        }
                        cityeName=addressList.get(position).getName();//记录经过的地址
                        areaName="";//由于切换市清除在此之后的地址信息
                        streetName="";//由于切换市清除在此之后的地址信息
                        area=0;
                        street=0;
                        city=addressList.get(position).getId();
                        areaParentId=addressList.get(position).getId();
                        choiceType(2,addressList.get(position).getName());
                        //操作当前数据
                        cityLists.clear();
                        cityLists.addAll(addressList);
                        addressList.clear();
                        for (AddressBeans.AddressEntity e:areaList){
                            if (e.getParent_id()==cityLists.get(position).getId()){
                                addressList.add(e);
                            }
                        }
                        // A city without areas ends the choice there, with area and street left at
                        // 0.
                        if (addressList.size()==0){
                            popupWindow.dismiss();
                            tv_address.setText(provinceName+cityeName+areaName+streetName);
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // Matched by id for the same reason as the city level.
                        for (AddressBeans.AddressEntity e:areaList){
                            if (e.getId()==addressList.get(position).getId()){
                                e.setC(true);
                            }else {
                                e.setC(false);
                            }
                        }
                        areaName=addressList.get(position).getName();//记录经过的地址
                        streetName="";//由于切换县清除在此之后的地址信息
                        street=0;
                        area=addressList.get(position).getId();
                        streetParentId=addressList.get(position).getId();
                        choiceType(3,addressList.get(position).getName());
                        //操作当前数据
                        areaLists.clear();
                        areaLists.addAll(addressList);
                        addressList.clear();
                        for (AddressBeans.AddressEntity e:streetList){
                            if (e.getParent_id()==areaLists.get(position).getId()){
                                addressList.add(e);
                            }
                        }
                        // An area without streets ends the choice there, with street left at 0.
                        if (addressList.size()==0){
                            popupWindow.dismiss();
                            tv_address.setText(provinceName+cityeName+areaName+streetName);
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // Picking a street finishes the chain. The flag is marked, the popup
                        // closes, and tv_address gets all four names joined.
                        for (AddressBeans.AddressEntity e:streetList){
                            if (e.getId()==addressList.get(position).getId()){
                                e.setC(true);
                            }else {
                                e.setC(false);
                            }
                        }
                        for (AddressBeans.AddressEntity e:addressList){
                            e.setC(false);
                        }
                        addressList.get(position).setC(true);
                        streetName=addressList.get(position).getName();
                        street=addressList.get(position).getId();
                        choiceType(4,addressList.get(position).getName());
                        popupWindow.dismiss();
                        tv_address.setText(provinceName+cityeName+areaName+streetName);
                        break;
                }
            }
        });
    }

    /**
     * Renders whatever list it was given. Here that is addressList, so the adapter sees each
     * in-place refill.
     */
    class AddressAdapter extends BaseAdapter {
        private List<AddressBeans.AddressEntity> list;
        public AddressAdapter(List<AddressBeans.AddressEntity> list) {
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
            // The row id is just the position and carries no region id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when none is recycled, and caches its TextView in the tag so
            // reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(AddAddressAty.this).inflate(R.layout.item_choice_address, null);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            // Picked rows are red and all others gray. Both branches set the color because a
            // recycled row would otherwise keep the color of its previous item.
            if (list.get(position).getC()){
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.red));
            }else {
                viewHolder.tv_address.setTextColor(getResources().getColor(R.color.textGray));
            }
            viewHolder.tv_address.setText(list.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_address;
        }
    }

    /**
     * Highlights the tab of the level being browsed, with red text and a visible underline, and
     * grays out and hides the other three. Texts and selection flags are left unchanged.
     */
    private void choiceType(int type){
        switch (type){
            case 1:
                tv_province.setTextColor(getResources().getColor(R.color.red));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.red));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.red));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * After a pick at level type, shows the picked name on that tab and "请选择" on the next tab,
     * blanks the deeper tabs, and moves the red highlight and underline to the next level.
     */
    private void choiceType(int type,String text){
        switch (type){
            case 1:
                tv_province.setText(text);
                tv_city.setText("请选择");
                tv_area.setText("");
                tv_street.setText("");
                tv_province.setTextColor(getResources().getColor(R.color.textGray));
                tv_city.setTextColor(getResources().getColor(R.color.red));
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            // Levels 2 and 3 leave the tabs above untouched, so those keep the colors and
            // underlines set by earlier calls.
            case 2:
                tv_city.setText(text);
                tv_area.setText("请选择");
                tv_street.setText("");
                tv_city.setTextColor(getResources().getColor(R.color.textGray));
                tv_area.setTextColor(getResources().getColor(R.color.red));
                tv_street.setTextColor(getResources().getColor(R.color.textGray));
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_area.setText(text);
                tv_street.setText("请选择");
                tv_area.setTextColor(getResources().getColor(R.color.textGray));
                tv_street.setTextColor(getResources().getColor(R.color.red));
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
            // Level 4 has no next tab, so the street tab shows the picked name and stays red.
            case 4:
                tv_street.setText(text);
                tv_street.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }


}
