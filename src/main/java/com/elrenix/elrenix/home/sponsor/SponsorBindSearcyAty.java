/*
 * Provides a club search screen built on BaseSearchAty. It adds a custom toolbar and two lists:
 * recommendations in recycler_view and paged club results in rv_circle. toRequestData asks
 * Sponsor.getClubList for the current region_id, pageNum and search text, with this activity as
 * listener. onComplete picks out the club-list response by URL and passes data.list to
 * processNetData. A region list is fetched at start, or on the first filter tap if still empty.
 * Its first entry is a 全国 item with an empty id, and choosing any entry resets paging and reloads.
 * toolbar1 and toolbar2 swap when the base class moves between content and history views.
 */
package com.elrenix.elrenix.home.sponsor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.NormalAdapter;
import com.elrenix.elrenix.adapter.SponsorSearchAdapter;
import com.elrenix.elrenix.base.BaseSearchAty;
import com.elrenix.elrenix.bean.RegionBean;
import com.elrenix.elrenix.bean.SponsorClubBean;
import com.elrenix.elrenix.bean.SponsorRecommendBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.http.Sponsor;
import com.elrenix.elrenix.utils.BusinessPopupUtil;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SponsorBindSearcyAty extends BaseSearchAty {

    private TextView tv_cancel;
    private RelativeLayout toolbar1, toolbar2;
    private NormalAdapter normalAdapter;
    private List<NormalAdapter.T2> recommendList;
    /**
     * region_type and region_id are always set together in setRegionParam. Both are empty when 全国
     * or any entry without an id is chosen.
     */
    public String region_type = "";//筛选
    public String region_id = "";
    /**
     * This list is filled by either region fetch and read by the region popup; an empty list makes
     * a filter tap fetch it again.
     */
    private List<RegionBean> regionBeanList;
    TextView filter_tv;
    LinearLayout filter_ll;

    @Override
    public void initData() {
        regionBeanList = new ArrayList<>();
        recommendList = new ArrayList<>();
    }

    @Override
    public void initToolbar() {
        // The toolbar is inflated without a parent, so it gets explicit width and height params
        // when it is added to rl_title below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sponsor_toolbar, null);
        toolbar1 = view.findViewById(R.id.toolbar1);
        toolbar2 = view.findViewById(R.id.toolbar2);
        TextView tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        filter_ll = view.findViewById(R.id.filter_ll);
        filter_tv = view.findViewById(R.id.filter_tv);
        filter_ll.setOnClickListener(this);

        // This fills the inherited et_search field with this toolbar's input box.
        et_search = view.findViewById(R.id.et_search);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        rl_title.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initRecycleView() {
        // recommendList is the list normalAdapter draws. getRecommendList adds items to it and
        // then calls notifyDataSetChanged.
        normalAdapter = new NormalAdapter(recommendList);
        recycler_view.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(normalAdapter);

        // Search results use the inherited sourceDataList, which processNetData fills from
        // club-list responses.
        quickAdapter = new SponsorSearchAdapter(sourceDataList, this);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        rv_circle.setAdapter(quickAdapter);
    }

    @Override
    public void toRequestData() {
        // The page number is sent as a string, and content is the current search text held by the
        // base class.
        Sponsor.getClubList(region_id, pageNum + "", "3", "", content, this);
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // This activity is the listener for club-list requests. The URL check keeps only club-list
        // responses here, and other responses stop at the base handler.
        if (url.contains("/province/Club/ClubList")) {
            JSONObject jsonObject = JSONObject.parseObject(strResult);
            processNetData(jsonObject.getJSONObject("data").getJSONArray("list"), SponsorClubBean[].class);
        }
    }

    /**
     * Opening the screen loads page 1 of clubs in content mode with the empty view hidden, then
     * loads recommendations and prefetches regions.
     */
    @Override
    protected void requestData() {
        pageNum = 1;
        toRequestData();
        showContent();
        tv_null.setVisibility(View.GONE);
        getRecommendList();

        //地区筛选列表
        GameDetails.getClubRegionList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Clearing first means a repeated fetch replaces the regions instead of adding
                // duplicates.
                regionBeanList.clear();
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                if (jsonObject.getJSONArray("data")!=null) {
                    List<RegionBean> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), RegionBean[].class);
                    regionBeanList.addAll(list);
                }
                // The 全国 entry is added only when the server returned regions. For example, 3
                // regions give a list of 4 with 全国 at index 0. An empty response leaves the list
                // empty, so the next filter tap fetches again.
                if (regionBeanList.size()>0){
                    RegionBean regionBean = new RegionBean();
                    regionBean.setName("全国");
                    regionBean.setRegion_id("");
                    regionBeanList.add(0,regionBean);
                }
            }
        });
    }

    private void getRecommendList() {
        Sponsor.getRecommendList(region_id, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                JSONObject jsonObject = JSONObject.parseObject(strResult);
                // Each recommendation bean is wrapped in a NormalAdapter.T2 before it is added,
                // and the list is redrawn once after the loop.
                if (jsonObject.getJSONArray("data")!=null) {
                    List<SponsorRecommendBean> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), SponsorRecommendBean[].class);
                    for (int i = 0;i<list.size();i++){
                        NormalAdapter.T2 t = new NormalAdapter.T2<>();
                        t.setT(list.get(i));
                        recommendList.add(t);
                    }
                    normalAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * tv_search switches to the history view, and tv_cancel runs execSearch through the inherited
     * method.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                showHistory();
                break;
            case R.id.tv_cancel:
                execSearch();
                break;
            case R.id.filter_ll:
                // A list already loaded opens the popup at once. Otherwise the regions are fetched
                // behind a progress dialog.
                if (regionBeanList.size()>0) {
                    showRegionPop();
                }else {
                    showProgressDialog();
                    GameDetails.getClubRegionList(new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            // The dialog is removed in all three callbacks so it cannot stay on
                            // screen. The popup opens only if the fetched list ended up non-empty.
                            removeProgressDialog();
                            regionBeanList.clear();
                            JSONObject jsonObject = JSONObject.parseObject(strResult);
                            if (jsonObject.getJSONArray("data")!=null) {
                                List<RegionBean> list = GsonUtil.GsonToList(jsonObject.getJSONArray("data").toString(), RegionBean[].class);
                                regionBeanList.addAll(list);
                            }
                            if (regionBeanList.size()>0){
                                RegionBean regionBean = new RegionBean();
                                regionBean.setName("全国");
                                regionBean.setRegion_id("");
                                regionBeanList.add(0,regionBean);
                                showRegionPop();
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            removeProgressDialog();
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e, msg);
                            removeProgressDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showHistory() {
        super.showHistory();
        // In history mode the second toolbar replaces the first; showContent reverses the swap.
        toolbar1.setVisibility(View.GONE);
        toolbar2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        toolbar1.setVisibility(View.VISIBLE);
        toolbar2.setVisibility(View.GONE);
    }

    /**
     * 选择地区弹窗
     */
    private void showRegionPop() {
        // The popup is anchored on filter_ll and is given filter_tv and view_bg2 along with the
        // cached regions. A choice comes back through setRegionParam.
        BusinessPopupUtil.getInstance().showClubRegionListPop(view_bg2, filter_ll, filter_tv,regionBeanList, new BusinessPopupUtil.OnPopSelected() {
            @Override
            public void onSelected(RegionBean regionBean) {
                setRegionParam(regionBean);
            }
        });
    }

    private void setRegionParam(RegionBean regionBean) {
        // An empty region id clears both filter fields. Any other id sets region_type "2" and
        // stores that id.
        if (TextUtils.isEmpty(regionBean.getRegion_id())){
            region_type= "";
            region_id= "";
        }else {
            region_type = "2";
            region_id = regionBean.getRegion_id();
        }
        // Paging restarts at 1 before the reload, so results for the new region begin from the
        // first page.
        pageNum =1;
        toRequestData();
    }

}
