/*
 * Shows the recommended-pigeon list as a paged grid with pull-to-refresh, load-more, a back-to-top
 * button and a bottom popup that filters by region. requestData builds the list and sends two
 * requests: the first list page and the region list. Both responses come back through onComplete,
 * which tells them apart by URL: list pages are appended to pigeons, and region data is kept in
 * mvmAddressInfo for the popup. The state shared between callbacks is page, pigeons and
 * Selcet_Place_id. Every list request sends the current page and Selcet_Place_id, so whichever
 * region was picked last also applies to later refreshes and load-mores.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.adapter.NicePigonLstGroomAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmAddressInfo;
import com.elrenix.elrenix.bean.MvmGroomNIcePigeOnLst;
import com.elrenix.elrenix.bean.PlaceBean;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.elrenix.elrenix.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * It implements CommonPopupWindow.ViewInterface and passes itself to the popup builder in
 * showFollow, so the popup layout can be set up in getChildView.
 */
public class GroomPigeonAty extends BaseAty implements CommonPopupWindow.ViewInterface{
    @ViewInject(R.id.rv_hot_pigeon)
    private RecyclerView rv_hot_pigeon;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout smartRefreshLayout;
    private NicePigonLstGroomAdapter nicePigonRvAdapter;
    /**
     * Holds every page loaded so far, not only the latest one.
     */
    private List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> pigeons = new ArrayList<>();
    /**
     * A 1-based page number sent as a string. Refresh and filter confirm set it back to 1, and
     * load-more raises it before sending. For example, after two load-mores it is 3.
     */
    private int page = 1;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.iv_right2)
    private ImageView iv_right2;//右边第一个按钮
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Stays null until the region response arrives. A popup opened before then shows an empty
     * grid.
     */
    private MvmAddressInfo mvmAddressInfo;
    private CommonPopupWindow popupWindow;//弹出选择分类View
    @ViewInject(R.id.img_right)
    private ImageView ivright;//右边第二个按钮

    @Override
    @OnClick({R.id.iv_back_top, R.id.iv_right2,R.id.img_right})
    public void onClick(View view) {
        // A tap that ClickUtils flags as too soon after the last tap on the same view id is
        // dropped before the switch.
        if(ClickUtils.isFastDoubleClick1000(view.getId())){
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right2:
                startActivity(SearchNicePigeOnAty.class, null);
                break;
            case R.id.iv_back_top:
                // Hides the button's parent container. The scroll listener shows it again only
                // once the offset passes one screen height.
                rv_hot_pigeon.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                break;
            case R.id.img_right:
                showFollow(rv_hot_pigeon);
                break;
        }
    }
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("推荐铭鸽");
        ivright.setVisibility(View.VISIBLE);
        iv_right2.setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_classify);
        iv_right2.setImageResource(R.mipmap.icon_shopping_search);
    }



    @Override
    protected void requestData() {
        // The dialog is shown before the views are built, and GetHot_PigonList shows it again
        // after sending its requests.
        showProgressDialog();
        InitView();
        GetHot_PigonList();
    }
    private void GetHot_PigonList() {
        // First list request. page is 1 here, and Selcet_Place_id still holds its initial value
        // because no region has been picked yet.
        Pigeon.ExhibitionNicePigeOnList_Groom("1",page + "", "10", "6", "", "",Selcet_Place_id, this);
        // Loads the regions for the filter popup. The response lands in the
        // get_region_exhibition_list branch of onComplete.
        Pigeon.PlaceLst(this);
        showProgressDialog();
    }
    private void InitView() {
        MyGridLayoutManager manager = new MyGridLayoutManager(this);
        rv_hot_pigeon.setLayoutManager(manager);
        rv_hot_pigeon.setAdapter(nicePigonRvAdapter);
        // The adapter is built over pigeons itself, so every refresh works by changing pigeons and
        // then calling notifyDataSetChanged.
        nicePigonRvAdapter = new NicePigonLstGroomAdapter(GroomPigeonAty.this, pigeons);
        rv_hot_pigeon.setAdapter(nicePigonRvAdapter);
        nicePigonRvAdapter.setOnItemClickListener(new MyAuctionOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // id and user_id are read from pigeons at the tapped position, so pigeons has to stay
                // in step with what the adapter shows.
                bundle.putString("id", pigeons.get(position).getId() + "");
                bundle.putString("type", "FromCircle");
                bundle.putString("user_id", pigeons.get(position).getUser_id());
                startActivity(PigeonholeInfoAty.class, bundle);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page goes back to 1 and pigeons is emptied before the request, because onComplete
                // only appends. Without the clear, page 1 would show up twice.
                page = 1;
                pigeons.clear();
                Pigeon.ExhibitionNicePigeOnList_Groom("1",page + "", "10", "6", "", "",Selcet_Place_id,
                        GroomPigeonAty.this);
                showProgressDialog();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not rolled back when a page comes back empty, so the next load-more asks
                // for the page after that one.
                page++;
                Pigeon.ExhibitionNicePigeOnList_Groom("1",page + "", "10", "6", "", "",Selcet_Place_id,
                        GroomPigeonAty.this);
                showProgressDialog();
            }
        });
        rv_hot_pigeon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This field is 0 unless setScrollThreshold is called, so any nonzero dy counts as
            // significant.
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                // Counts as scrolling up only for a significant delta with dy <= 0. With the
                // threshold at 0, dy = -5 gives true, and dy = 0 gives false because the delta is
                // not significant.
                boolean scrollUp = isSignificantDelta && dy <= 0;
                int offset = recyclerView.computeVerticalScrollOffset();
                recyclerView.computeHorizontalScrollOffset();
                // Past one screen of scroll and not moving up, the button is shown. Within the
                // first screen and moving up, it is hidden. For example, with a 1920 px screen,
                // offset 2000 and dy = +30, the button appears.
                if (offset >= ToolKit.getScreenHeight(GroomPigeonAty.this)) {
                    if (((View) img_back_top.getParent()).getVisibility() == View.INVISIBLE && !scrollUp) {
                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((View) img_back_top.getParent()).getVisibility() == View.VISIBLE && scrollUp) {
                        ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both finish calls run for every response, the region list included, and each ends its
        // animation after a 10 ms delay.
        smartRefreshLayout.finishRefresh(10);
        smartRefreshLayout.finishLoadMore(10);
        // Both request types share this one callback, so a substring of the URL decides which
        // branch handles the result.
        if(url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_list")) {
            MvmGroomNIcePigeOnLst nicePigeOnLst = new MvmGroomNIcePigeOnLst();
            nicePigeOnLst = new Gson().fromJson(strResult, MvmGroomNIcePigeOnLst.class);
            // Items are only ever appended, and the reset happens at each call site. A null or
            // empty list leaves pigeons as it was, so loading more past the last page adds nothing.
            if (nicePigeOnLst.getData().getList() != null && nicePigeOnLst.getData().getList().size() > 0) {
                pigeons.addAll(nicePigeOnLst.getData().getList());
            }
            // When nothing is loaded, the whole refresh layout is hidden, and its pull gestures
            // with it. A later non-empty list response makes it visible again.
            if (pigeons.size() == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }
            nicePigonRvAdapter.notifyDataSetChanged();
        }
        if(url.contains("get_region_exhibition_list")){
            // The region data is replaced on every region response and is read each time the popup
            // is built.
            mvmAddressInfo = new Gson().fromJson(strResult, MvmAddressInfo.class);
        }
    }
    /**
     * 展示推荐筛选
     *
     * @param view 参考视图
     */
    private void showFollow(View view) {
        // Only a popup that is currently showing blocks a new one. Otherwise a fresh popup is
        // built, so getChildView runs again and rebuilds places.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }

        // The popup spans the full width, takes the height of its content, slides in from the
        // bottom and dims the background to a 0.7 level.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_fliter_place)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilt from mvmAddressInfo each time the popup opens. It also backs the grid adapter, so
     * selection flags are written straight into these items.
     */
    private ArrayList<PlaceBean> places = new ArrayList<>();
    /**
     * Selcet_Place keeps the chosen region name across popup openings to restore the highlight.
     * Selcet_Place_id is the id sent with list requests.
     */
    private String Selcet_Place = "";
    private String Selcet_Place_id = "";

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_fliter_place:
                // Cleared first so that reopening the popup does not append the regions a second
                // time.
                places.clear();
                MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_place);
                // The null check is part of the loop condition, so a missing region response just
                // leaves the grid empty.
                for (int i = 0; mvmAddressInfo != null && i < mvmAddressInfo.getData().size(); i++) {
                    PlaceBean placeBean = new PlaceBean();
                    placeBean.setPlace_name(mvmAddressInfo.getData().get(i).getName());
                    placeBean.setPlace_id(mvmAddressInfo.getData().get(i).getId() + "");
                    places.add(placeBean);
                }
                // 恢复上次选中的地区
                if (!Selcet_Place.equals("")) {
                    // The highlight is restored by matching names, not ids, so every region with
                    // the chosen name gets marked.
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
                        // Single choice: only the tapped row is flagged. Selcet_Place_id changes
                        // right away even if the popup is then closed without confirming, so later
                        // refreshes and load-mores use it too.
                        for (int i = 0; i < places.size(); i++) {
                            if (i == position) {
                                places.get(i).setClick(true);
                                Selcet_Place = places.get(i).getPlace_name();
                                Selcet_Place_id = places.get(i).getPlace_id();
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
                        // Closing only dismisses the popup and sends no request.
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
                        popupWindow.dismiss();
                        // The same reset as pull-to-refresh. The list is rebuilt from page 1 for
                        // the chosen region, because onComplete only appends.
                        page = 1;
                        pigeons.clear();
                        Pigeon.ExhibitionNicePigeOnList_Groom("1",page + "", "10", "6", "", "",Selcet_Place_id,
                                GroomPigeonAty.this);
                        showProgressDialog();

                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.groom_pigeon_aty;
    }

    /**
     * Draws the region grid from the list it is given, which is places itself, so
     * notifyDataSetChanged after a tap repaints the new selection.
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
            // Builds a centred 14sp TextView in code when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = new TextView(GroomPigeonAty.this);
                ((TextView) convertView).setTextSize(14);
                ((TextView) convertView).setPadding(0, 30, 0, 30);
                ((TextView) convertView).setGravity(Gravity.CENTER);
            }
            // A selected region shows white text on the blue shape. All others show blue text on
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
