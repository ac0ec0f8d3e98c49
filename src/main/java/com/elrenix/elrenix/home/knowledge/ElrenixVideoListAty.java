/*
 * Shows a paged grid of knowledge items for one catalog, whose name and id arrive as intent
 * extras. requestData sends the first page request and wires up the grid, pull-to-refresh and
 * load-more. Every request goes through KnowLedge.knowledgeList with this activity as the
 * callback, and responses whose url contains "knowledgeList" are merged in onComplete. The shared
 * fields pageNum, totalPage, type and ordering shape each request: page 1 replaces the list and
 * later pages append to it. Tapping an item opens a detail screen with request code 999, and the
 * order popup switches ordering between "0" and "1" and reloads from page 1.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.KnowledgeList;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElrenixVideoListAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    @ViewInject(R.id.lv_videos)
    private GridView lv_videos;
    /**
     * The adapter reads the knowledgetDataList field on every call, so when onComplete assigns a
     * new list object to the field, the grid picks it up at the next notifyDataSetChanged.
     */
    private VideoTabAdapter adapter;

    @ViewInject(R.id.iv_order)
    private ImageView iv_order;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String catalogName = "";
    private String catalogId = "";

    /**
     * isPigeon, type and ordering are sent as strings on every list request.
     */
    private String isPigeon = "0";
    /**
     * pageNum is the page most recently requested and starts at 1. totalPage holds the pages value
     * from the last successful response and caps load-more.
     */
    private int pageNum = 1;
    private int totalPage = 1;

    /**
     * When type is "0", a tap opens the video detail screen and the duration label is shown. Any
     * other value opens the article detail screen and hides the duration.
     */
    private String type = "0";
    private String ordering = "0";

    private CommonPopupWindow popupWindow;
    private List<KnowledgeList.DataBean> knowledgetDataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_elrenix_video_list;
    }

    @Override
    @OnClick({R.id.iv_order})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_order) {
            showOrderView(v);
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // If an extra is absent, getStringExtra returns null, which replaces the "" defaults.
        catalogName = getIntent().getStringExtra("catalogName");
        catalogId = getIntent().getStringExtra("catalogId");
        tv_title.setText(catalogName);

        // Resetting ordering to "0" makes the first load match the tv_new entry, which the popup
        // highlights for "0".
        ordering = "0";
        KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", this);
        showProgressDialog();

        adapter = new VideoTabAdapter();
        lv_videos.setAdapter(adapter);
        lv_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes knowledgetDataList directly, just as getItemId returns the
                // position itself.
                if ("0".equals(type)) {
                    Intent videoDetailIntent = new Intent(ElrenixVideoListAty.this, KnowledgeVideoDetailAty4.class);
                    videoDetailIntent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                    videoDetailIntent.putExtra("fromSubject", false);
                    videoDetailIntent.putExtra("articleTitle", knowledgetDataList.get(position).getTitle());
                    videoDetailIntent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                    videoDetailIntent.putExtra("date", knowledgetDataList.get(position).getCreateTime());
                    videoDetailIntent.putExtra("image_url", knowledgetDataList.get(position).getCover());
                    startActivityForResult(videoDetailIntent, 999);
                } else {
                    Intent knowledgeDetailIntent = new Intent(ElrenixVideoListAty.this, KnowledgeArticleDetailAty.class);
                    knowledgeDetailIntent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                    knowledgeDetailIntent.putExtra("fromSubject", false);
                    knowledgeDetailIntent.putExtra("articleTitle", knowledgetDataList.get(position).getTitle());
                    knowledgeDetailIntent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                    knowledgeDetailIntent.putExtra("date", knowledgetDataList.get(position).getCreateTime());
                    knowledgeDetailIntent.putExtra("image_url", knowledgetDataList.get(position).getCover());
                    startActivityForResult(knowledgeDetailIntent, 999);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 lets onComplete replace the list instead of appending to
                // it.
                pageNum = 1;
                knowledgetDataList.clear();
                KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", ElrenixVideoListAty.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3, pages 2 and 3 are requested in turn. At pageNum 3
                // the end message is shown and the load-more indicator is closed at once, because
                // no response will arrive to close it.
                if (pageNum < totalPage) {
                    pageNum += 1;
                    KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", ElrenixVideoListAty.this);
                } else {
                    showToast("已经到底了！");
                    refreshLayout.finishLoadMore(100);
                }
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("knowledgeList")) {
            // Both indicators are finished whichever gesture started the request, and this happens
            // before the code check, so they also stop when the code is not "1".
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
            KnowledgeList knowledgeList = new Gson().fromJson(strResult, KnowledgeList.class);
            if ("1".equals(knowledgeList.getCode())) {
                // pages arrives as a string. A value that is not numeric makes Integer.valueOf
                // throw NumberFormatException.
                totalPage = Integer.valueOf(knowledgeList.getPages());
                if (pageNum == 1) {
                    knowledgetDataList.clear();
                    // Page 1 takes the response's own list object. Later pages addAll into that
                    // same object.
                    knowledgetDataList = knowledgeList.getData();
                } else {
                    knowledgetDataList.addAll(knowledgeList.getData());
                }
                // An empty result shows iv_null and hides the parent of the order button, so
                // ordering cannot be changed on an empty list.
                if (knowledgetDataList.size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                    ((View) iv_order.getParent()).setVisibility(View.GONE);
                } else {
                    iv_null.setVisibility(View.GONE);
                    ((View) iv_order.getParent()).setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            // Returning from a detail screen started with 999 reloads from page 1, so the list is
            // replaced.
            pageNum = 1;
            KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", this);
        }
    }

    private class VideoTabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return knowledgetDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return knowledgetDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means any layout params from the item's root tag
                // are not applied.
                convertView = LayoutInflater.from(ElrenixVideoListAty.this).inflate(R.layout.item_video_tab, null);
                holder.iv_video_cover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
                holder.tv_browse_count = (TextView) convertView.findViewById(R.id.tv_browse_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The placeholder is shown until the cover loads. DiskCacheStrategy.ALL keeps both the
            // source and the transformed images on disk.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(ElrenixVideoListAty.this).load(knowledgetDataList.get(position).getCover()).apply(options).into(holder.iv_video_cover);

            holder.tv_title.setText(knowledgetDataList.get(position).getTitle());
            holder.tv_browse_count.setText(knowledgetDataList.get(position).getBrowseCount());
            holder.tv_duration.setText(knowledgetDataList.get(position).getVideoTime());

            // Visibility is set on every bind because a recycled view keeps whatever state it had
            // for its previous item.
            if ("0".equals(type)) {
                holder.tv_duration.setVisibility(View.VISIBLE);
            } else {
                holder.tv_duration.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            private ImageView iv_video_cover;
            private TextView tv_title;
            private TextView tv_duration;
            private TextView tv_browse_count;
        }
    }

    private void showOrderView(View v) {
        // This stops a second popup from being stacked on one that is already showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // This activity is passed as the popup's ViewInterface, so getChildView sets up the
        // inflated popup_order views each time the popup is created.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_order)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置高宽
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.popup_order) {
            TextView tv_new = (TextView) view.findViewById(R.id.tv_new);
            TextView tv_hot = (TextView) view.findViewById(R.id.tv_hot);
            // The highlight follows the current ordering, so reopening the popup marks the option
            // last chosen.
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

                    // The new order is requested from page 1, so onComplete replaces the list.
                    pageNum = 1;
                    KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", ElrenixVideoListAty.this);
                    showProgressDialog();
                    // The popup is dismissed after the request is sent, and the next tap on
                    // iv_order builds a new one.
                    popupWindow.dismiss();
                }
            });

            tv_hot.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                    tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                    ordering = "1";
                    // This mirrors the tv_new handler but with ordering "1", reloading from page 1
                    // so the list is replaced.
                    pageNum = 1;

                    KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", ElrenixVideoListAty.this);
                    showProgressDialog();
                    popupWindow.dismiss();
                }
            });
        }
    }
}
