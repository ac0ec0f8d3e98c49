/*
 * Lists lofts in two ViewPager tabs, 推荐 and 最新加入, each backed by its own fragment, and lets the
 * user filter them by region through a bottom popup. requestData builds the tabs first, then sends
 * Pigeon.PlaceLst, whose response onComplete recognises by URL and parses into mvmAddressInfo.
 * Each time the popup is built, getChildView turns that data into PlaceBean items shown by
 * GridViewAdp. The chosen region lives in the public fields Selcet_Place and Selcet_id, and the
 * confirm and reset buttons call InitDate on both fragments so they reload.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmAddressInfo;
import com.elrenix.elrenix.bean.PlaceBean;
import com.elrenix.elrenix.home.ExhibitionRoom.fgt.GroomGeSheFgt;
import com.elrenix.elrenix.home.ExhibitionRoom.fgt.GroomGeSheNewFgt;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;

import java.util.ArrayList;
import java.util.Map;

public class GroomGeSheAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;

    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;

    @ViewInject(R.id.iv_right2)
    private ImageView iv_right2; //搜索

    @ViewInject(R.id.img_right)
    private ImageView ivright;//筛选

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    private VpAdapter vpAdapter;//上面标题适配器
    private ArrayList<String> titleList = new ArrayList<>();//上面标题栏
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//标题栏fragment

    private GroomGeSheFgt groomGeSheFgt;
    private GroomGeSheNewFgt groomGeSheNewFgt;


    private CommonPopupWindow popupWindow;
    /**
     * Stays null until the region response arrives, so a popup opened before then shows an empty
     * grid.
     */
    private MvmAddressInfo mvmAddressInfo;//地区集合
    private ArrayList<PlaceBean> places = new ArrayList<>();//地区集合
    /**
     * An empty string means no region is chosen, and getChildView only restores a highlight when
     * this is non-empty.
     */
    public String Selcet_Place = "";//选中的文本
    public String Selcet_id = "";//选中的Id

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_groom_ge_she;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("推荐鸽舍");
        ivright.setVisibility(View.VISIBLE);
        iv_right2.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
        iv_right2.setImageResource(R.mipmap.icon_shopping_search);
    }

    @Override
    protected void requestData() {
        InitFragment();
        InitData();
    }

    private void InitData() {
        // The progress dialog is shown after the request is sent.
        Pigeon.PlaceLst(this);
        showProgressDialog();
    }

    private void InitFragment() {
        // Both lists are rebuilt together so tab titles and fragments stay index-aligned: position
        // 0 is groomGeSheFgt, position 1 is groomGeSheNewFgt.
        titleList = new ArrayList<>();//上面标题栏
        fragmentList = new ArrayList<>();//标题栏fragment
        groomGeSheFgt = new GroomGeSheFgt(this);
        groomGeSheNewFgt = new GroomGeSheNewFgt(this);
        titleList.add("推荐");
        titleList.add("最新加入");
        fragmentList.add(groomGeSheFgt);
        fragmentList.add(groomGeSheNewFgt);
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        vp_subject_detail.setOffscreenPageLimit(2);//预加载2个页面
        tl_subject_detail.setupWithViewPager(vp_subject_detail, true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_subject_detail);
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Responses are matched by a substring of the URL, and any other response is left to the
        // base class alone.
        if (url.contains("get_region_exhibition_list")) {
            mvmAddressInfo = new Gson().fromJson(strResult, MvmAddressInfo.class);
        }
    }


    @Override
    @OnClick({R.id.iv_back_top,R.id.iv_right2,R.id.img_right})
    public void onClick(View v) {
        // A fast repeat tap on the same view id is dropped before any action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_top:
                ((ListView) fragmentList.get(vp_subject_detail.getCurrentItem()).getView().findViewById(R.id.lv_music)).smoothScrollToPosition(0);
                break;
            case R.id.iv_right2:
                startActivity(SearchGeSheAty.class,null);
                break;
            case R.id.img_right:
                showFollow(getRootView());
                break;
        }
    }


    private void showFollow(final View view) {
        // Prevents a second popup from being stacked over one that is already showing.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Passing this as the view listener is what routes the inflated pop_fliter_place view into
        // getChildView below.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_fliter_place)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void getChildView(View view, int layoutResId, int position) {

        switch (layoutResId) {
            case R.layout.pop_fliter_place://地区
                // The popup is rebuilt on every opening, so the list is cleared first to avoid
                // duplicating the regions from the last opening.
                places.clear();
                MyGridView gv_place = view.findViewById(R.id.gv_place);
                TextView tv_reset = view.findViewById(R.id.tv_reset);
                if (mvmAddressInfo != null && mvmAddressInfo.getData() != null) {
                    for (int i = 0; i < mvmAddressInfo.getData().size(); i++) {
                        PlaceBean placeBean = new PlaceBean();
                        placeBean.setPlace_name(mvmAddressInfo.getData().get(i).getName());
                        // The id is turned into text by concatenation, so an id of 12 becomes
                        // "12".
                        placeBean.setPlace_id(mvmAddressInfo.getData().get(i).getId() + "");
                        places.add(placeBean);
                    }
                }
                // 恢复上次选中的地区
                if(!Selcet_Place.equals("")){
                    for (int i = 0; i < places.size(); i++) {
                        if (places.get(i).getPlace_name().equals(Selcet_Place)) {
                            places.get(i).setClick(true);
                        } else {
                            places.get(i).setClick(false);
                        }
                    }
                }
                // The adapter holds this same list, so setClick changes made in the listener show
                // once notifyDataSetChanged runs.
                GridViewAdp place_adapter = new GridViewAdp(places);
                gv_place.setAdapter(place_adapter);
                gv_place.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single selection: tapping position 2 of 5 marks only item 2 and records
                        // its name and id. The fields change right away, so closing with the X
                        // still keeps the new choice.
                        for (int i = 0; i < places.size(); i++) {
                            if (i == position) {
                                places.get(i).setClick(true);
                                Selcet_Place = places.get(i).getPlace_name();
                                Selcet_id = places.get(i).getPlace_id();
                            } else {
                                places.get(i).setClick(false);
                            }
                        }
                        place_adapter.notifyDataSetChanged();
                    }
                });

                tv_reset.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // Clearing both fields before the reload makes the fragments fetch without
                        // a region filter.
                        Selcet_Place = "";
                        Selcet_id = "";
                        groomGeSheFgt.InitDate();
                        groomGeSheNewFgt.InitDate();
                        popupWindow.dismiss();
                    }
                });

                ImageView iv_pop_close = view.findViewById(R.id.iv_pop_close);//关闭
                iv_pop_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                TextView tv_sure = view.findViewById(R.id.tv_sure);//确定
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // Confirming reloads both tabs using whatever Selcet_Place and Selcet_id
                        // hold at that moment.
                        groomGeSheFgt.InitDate();
                        groomGeSheNewFgt.InitDate();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * Renders each PlaceBean as a centred TextView and colours it by its click flag.
     */
    class GridViewAdp extends BaseAdapter {
        protected ArrayList<PlaceBean> dataList;
        public int checkPosition = 0;

        public GridViewAdp(ArrayList<PlaceBean> dataList) {
            this.dataList = dataList;
        }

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
            // Every row reports id 0, so the id passed to onItemClick carries nothing, and
            // selection goes by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Styling is applied only when a view is first created, because recycled views keep
            // their size, padding and gravity.
            if (convertView == null) {
                convertView = new TextView(GroomGeSheAty.this);
                ((TextView) convertView).setTextSize(14);
                ((TextView) convertView).setPadding(0, 30, 0, 30);
                ((TextView) convertView).setGravity(Gravity.CENTER);
            }
            // Colour and background are set on every call so that a recycled row never keeps the
            // highlight of the item it showed before. A selected item gets white text on
            // shape_center_blue_bg, and the others get #1790FF text on shape_white_kuang_gray_bg.
            if (dataList.get(position).isClick()) {
                ((TextView) convertView).setTextColor(Color.parseColor("#FFFFFF"));
                convertView.setBackground(getResources().getDrawable(R.drawable.shape_center_blue_bg));
            } else {
                ((TextView) convertView).setTextColor(Color.parseColor("#1790FF"));
                convertView.setBackground(getResources().getDrawable(R.drawable.shape_white_kuang_gray_bg));
            }

            ((TextView) convertView).setText(dataList.get(position).getPlace_name());
            return convertView;
        }
    }


}
