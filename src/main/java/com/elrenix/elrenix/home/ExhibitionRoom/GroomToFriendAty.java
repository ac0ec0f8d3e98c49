/*
 * Shows the shared pigeon-friend posts in two ViewPager tabs, "推荐" and "最新加入", each a fragment,
 * plus the same region-filter popup as the recommended-pigeon screen. requestData creates the
 * fragments and asks for the region list. onComplete keeps the parsed regions, which the popup
 * turns into a selectable grid. Tapping a region stores its id in the public Selcet_id field, and
 * confirming calls InitDate on both fragments. Both fragments are constructed with a reference to
 * this activity.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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
import com.elrenix.elrenix.home.ExhibitionRoom.fgt.GroomToFriendFgt;
import com.elrenix.elrenix.home.ExhibitionRoom.fgt.GroomToFriendNewFgt;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Passed to the popup builder in showFollow, so the popup layout can be set up in getChildView.
 */
public class GroomToFriendAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tl_subject_detail)
    private TabLayout tl_subject_detail;
    @ViewInject(R.id.vp_subject_detail)
    private ViewPager vp_subject_detail;
    private VpAdapter vpAdapter;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private GroomToFriendFgt groomToFriendFgt;//推荐
    private GroomToFriendNewFgt groomToFriendNewFgt;//最新加入
    @ViewInject(R.id.iv_right2)
    private ImageView iv_right2;//右边第一个按钮
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Public and with no initial value, so it stays null until a region is tapped in the popup.
     */
    public String Selcet_id;
    private CommonPopupWindow popupWindow;//弹出选择分类View
    @ViewInject(R.id.img_right)
    private ImageView ivright;//右边第二个按钮
    /**
     * Null until the region response arrives. A popup opened earlier shows no regions.
     */
    private MvmAddressInfo mvmAddressInfo;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("鸽友分享");
        ivright.setVisibility(View.VISIBLE);
        iv_right2.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
        iv_right2.setImageResource(R.mipmap.icon_shopping_search);
    }

    @Override
    protected void requestData() {
        // The fragments are created before the region request is sent.
        InitFragment();
        InitData();
    }

    private void InitData() {

        Pigeon.PlaceLst(this);
        showProgressDialog();
    }

    private void InitFragment() {
        // Fresh lists replace the field initializers, so titles and fragments stay paired by
        // index.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        groomToFriendFgt = new GroomToFriendFgt(GroomToFriendAty.this);
        groomToFriendNewFgt = new GroomToFriendNewFgt(GroomToFriendAty.this);
        titleList.add("推荐");
        titleList.add("最新加入");
        fragmentList.add(groomToFriendFgt);
        fragmentList.add(groomToFriendNewFgt);
        // The adapter takes tab titles and fragments in the same order: index 0 is the recommended
        // tab and index 1 the newest tab.
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_subject_detail.setAdapter(vpAdapter);
        // A limit of 2 keeps both tabs' fragments alive, so either one's view can be reached from
        // this activity.
        vp_subject_detail.setOffscreenPageLimit(2);
        tl_subject_detail.setupWithViewPager(vp_subject_detail, true);
        tl_subject_detail.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_subject_detail);
    }

    @Override
    @OnClick({R.id.iv_back_top, R.id.iv_right2,R.id.img_right})
    public void onClick(View view) {
        if(ClickUtils.isFastDoubleClick1000(view.getId())){
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right2:
                startActivity(SearchToFriendAty.class, null);
                break;
            // Looks up rv_circle inside the current tab's fragment view. This needs that
            // fragment's view to exist and to contain a view with that id.
            case R.id.iv_back_top:
                ((RecyclerView) fragmentList.get(vp_subject_detail.getCurrentItem()).getView().findViewById(R.id.rv_circle)).smoothScrollToPosition(0);
                break;
            case R.id.img_right:
                // The popup is anchored to the ViewPager and shown at the bottom.
                showFollow(vp_subject_detail);
                break;
        }
    }
    /**
     * 展示推荐筛选
     * @param view 参考视图
     */
    private void showFollow(View view) {
        // Only a popup that is currently showing blocks a new one. Otherwise a new one is built
        // and getChildView rebuilds the region grid.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }

        popupWindow = new CommonPopupWindow.Builder(GroomToFriendAty.this)
                .setView(R.layout.pop_fliter_place)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilt on each popup opening and shared with the grid adapter, which reads the selection
     * flags from it.
     */
    private ArrayList<PlaceBean> places = new ArrayList<>();
    private String Selcet_Place = "";



    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_fliter_place:
                // Cleared so that reopening the popup does not duplicate the regions.
                places.clear();
                MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_place);
                // Checking mvmAddressInfo in the loop condition leaves the grid empty if no region
                // response has come back.
                for (int i = 0; mvmAddressInfo != null && i < mvmAddressInfo.getData().size(); i++) {
                    PlaceBean placeBean = new PlaceBean();
                    placeBean.setPlace_name(mvmAddressInfo.getData().get(i).getName());
                    placeBean.setPlace_id(mvmAddressInfo.getData().get(i).getId()+"");
                    places.add(placeBean);
                }
                // 恢复上次选中的地区
                if (!Selcet_Place.equals("")) {
                    // The previous choice is restored by name, so every region with a matching
                    // name is highlighted.
                    for (int i = 0; i < places.size(); i++) {
                        if (Selcet_Place.equals(places.get(i).getPlace_name())) {
                            places.get(i).setClick(true);
                        } else {
                            places.get(i).setClick(false);
                        }
                    }
                }
                GridViewAdp place_adapter = new GridViewAdp(places);
                gridView.setAdapter(place_adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single choice. Selcet_id is updated on the tap itself, even when the
                        // popup is then closed without confirming.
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
                ImageView close = (ImageView) view.findViewById(R.id.iv_pop_close);//关闭筛选
                close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Dismisses only, without asking the fragments to reload.
                        popupWindow.dismiss();
                    }
                });
                TextView sure = (TextView) view.findViewById(R.id.tv_sure);//确定以上筛选操作
                /**
                 * 调用网络筛选
                 */
                sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Both tabs reload, not only the visible one, and the popup closes
                        // afterwards.
                        groomToFriendFgt.InitDate();
                        groomToFriendNewFgt.InitDate();
                        popupWindow.dismiss();

                    }
                });
                break;
        }
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The tab lists are not handled here. Only the region list response is parsed, replacing
        // any earlier result.
        if(url.contains("get_region_exhibition_list")){
            mvmAddressInfo = new Gson().fromJson(strResult, MvmAddressInfo.class);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_groom_to_friend;
    }

    /**
     * Works the same as the grid adapter of the recommended-pigeon screen: it draws region names
     * from places and colours them by their selection flag.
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextView(GroomToFriendAty.this);
                ((TextView) convertView).setTextSize(14);
                ((TextView) convertView).setPadding(0, 30, 0, 30);
                ((TextView) convertView).setGravity(Gravity.CENTER);
            }
            // A selected region gets white text on the blue shape, and the rest get blue text on
            // the bordered shape.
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
