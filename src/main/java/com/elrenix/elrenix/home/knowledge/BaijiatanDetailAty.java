/*
 * Shows one guest's profile header with a paged, refreshable list of that guest's knowledge items
 * below it. The header comes from the Parcelable person extra, and catalogId and guestId are sent
 * with every find request. toRefresh, toLoadMore and the sort popup all set page before calling
 * Knowledge2.find. onComplete passes each find response to processNetData, which uses page to
 * choose between replacing and appending the adapter's data. A bottom popup lets the user pick one
 * of two sort options.
 */
package com.elrenix.elrenix.home.knowledge;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ElrenixAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.BaiKnowledgeList;
import com.elrenix.elrenix.bean.NewHome2Bean;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 百家谈的详情,也是 搜鸽小知识  搜鸽去哪儿?  列表
 */
public class BaijiatanDetailAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_course)
    private TextView tv_course;
    @ViewInject(R.id.tv_description)
    private TextView tv_description;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.lv_datas)
    private RecyclerView lv_datas;
    @ViewInject(R.id.tv_null)
    private ImageView tv_null;
    @ViewInject(R.id.iv_order)
    private ImageView iv_order;
    @ViewInject(R.id.top_bg)
    private RelativeLayout top_bg;

    private ElrenixAdapter adapter;

    private List dataList;

    /**
     * Only set when the intent carries a person extra, and then it fills the header views.
     */
    private BaiKnowledgeList.DataBean person;

    private String catalogId = "";

    private String guestId = "";

    /**
     * "0" highlights the tv_new option in the sort popup and "1" highlights the tv_hot option. The
     * two option clicks change it.
     */
    private String ordering = "0";

    /**
     * One-based page of the last find request. processNetData treats page 1 as a replacement of
     * the list and any later page as an addition to it.
     */
    private int page = 1;

    private String type = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_baijia_detail;
    }

    @OnClick({R.id.iv_order})
    @Override
    public void onClick(View v) {
        // The iv_order view is the only one this handler responds to. It opens the sort popup.
        if (v.getId() == R.id.iv_order) {
            showOrderView(v);
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.top_bg);
        if (getIntent().hasExtra("catalogId")) {
            catalogId = getIntent().getStringExtra("catalogId");
        }
        if (getIntent().hasExtra("guestId")) {
            guestId = getIntent().getStringExtra("guestId");
        }
        if (getIntent().hasExtra("person")) {
            person = getIntent().getParcelableExtra("person");
            tv_title.setText(person.getGuestName());
            tv_name.setText(person.getGuestName());
            // The header shows the number of courses with a course suffix appended.
            tv_course.setText(person.getVcount() + "个课程");
            tv_description.setText(person.getContent());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(BaijiatanDetailAty.this).load(person.getImage()).apply(requestOptions).into(iv_cover);
        }
    }

    @Override
    protected void requestData() {
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
        dataList = new ArrayList<>();
        // The adapter receives catalogId and holds the list data itself. processNetData and the
        // empty check work through its upData, loadData and getData.
        adapter = new ElrenixAdapter(this, catalogId);
        // Draws a 1px divider in #E3E3E3 between rows, inset 14dp on each side.
        lv_datas.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1).color(Color.parseColor("#E3E3E3"))
                .margin(ToolKit.dip2px(MainApplication.getApplication(), 14), ToolKit.dip2px(MainApplication.getApplication(), 14))
                .build());
        lv_datas.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        lv_datas.setAdapter(adapter);
        // Loads the first page. The progress dialog stays up until onComplete removes it.
        toRefresh();
        showProgressDialog();
    }


    /**
     * 刷新
     */
    private void toRefresh() {
        // Going back to page 1 makes processNetData replace the adapter data rather than append to
        // it.
        page = 1;
        // Only the presence of the type extra is checked. BaijiatanAty adds it for one catalog
        // title.
        if (getIntent().hasExtra("type")) {
            type = "where";
            Knowledge2.find(catalogId, page, guestId, "", this);
        } else {
            type = "";
            Knowledge2.find(catalogId, page, guestId, "", this);
        }
    }


    /**
     * 加载更多
     */
    private void toLoadMore() {
        // The page is advanced without checking a page count. If a later response has no list
        // array, the adapter data is left as it was.
        page++;
        if (getIntent().hasExtra("type")) {
            type = "where";
            Knowledge2.find(catalogId, page, guestId, "", this);
        } else {
            type = "";
            Knowledge2.find(catalogId, page, guestId, "", this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both indicators are stopped on every response, because the same find response ends
        // either a refresh or a load-more.
        freshlayout.finishRefresh(100);
        freshlayout.finishLoadMore(100);
        removeProgressDialog();
        if (url.contains("find")) {
            processNetData(strResult, NewHome2Bean.DataBean.KnowledgeBean[].class);
        }
    }

    /**
     * Reads data.list from the response with fastjson and converts it with Gson into items of the
     * given array's element type. When the list is present, page decides whether it replaces (page
     * 1) or extends (later pages) the adapter data. Whether or not the list is present, the empty
     * image is then set from the adapter's current data.
     */
    protected <T> void processNetData(String result, Class<T[]> clz) {
        JSONObject json = JSONObject.parseObject(result).getJSONObject("data");
        if (json.getJSONArray("list") != null) {
            List<T> allData = GsonUtil.GsonToList(json.getJSONArray("list").toString(), clz);
            if (page == 1) {
                adapter.upData(allData);
            } else {
                adapter.loadData(allData);
            }
        }
        // Null or empty adapter data shows the empty image. For example, an empty page 1 clears
        // the list and shows it.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            tv_null.setVisibility(View.GONE);
        } else tv_null.setVisibility(View.VISIBLE);
    }


    private CommonPopupWindow popupWindow;

    /**
     * 展示全部 排序方式
     */
    private void showOrderView(View view) {
        // A tap while the popup is already showing is ignored, so two popups never stack.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Builds a full-width bottom popup that dims the screen behind it. This activity is passed
        // as its view callback, and getChildView below binds the option views.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_order)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.popup_order) {
            TextView tv_new = (TextView) view.findViewById(R.id.tv_new);
            TextView tv_hot = (TextView) view.findViewById(R.id.tv_hot);
            // The options are recolored each time the popup is built, so the current ordering
            // value is shown as selected.
            if ("0".equals(ordering)) {
                tv_new.setTextColor(getResources().getColor(R.color.select_order));
                tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
            } else {
                tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
            }
            tv_new.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    tv_new.setTextColor(getResources().getColor(R.color.select_order));
                    tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
                    ordering = "0";
                    // The request starts again from page 1, so its result replaces the list.
                    page = 1;
                    Knowledge2.find(catalogId, page, guestId, "", BaijiatanDetailAty.this);
                    showProgressDialog();
                    popupWindow.dismiss();
                }
            });
            tv_hot.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                    tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                    // Records the tv_hot choice so the next popup highlights it, and reloads from
                    // the first page.
                    ordering = "1";
                    page = 1;
                    Knowledge2.find(catalogId, page, guestId, "", BaijiatanDetailAty.this);
                    showProgressDialog();
                    popupWindow.dismiss();
                }
            });
        }
    }
}
