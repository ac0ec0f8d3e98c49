/*
 * Shows a paged grid of knowledge items for one catalog, whose name and id arrive as the intent
 * extras catalogName and catalogId, and opens a detail screen for a tapped item. requestData sends
 * the first list request and registers the grid and refresh listeners. Refresh, load-more,
 * returning from a detail page and choosing an order in the popup all send the same
 * KnowLedge.knowledgeList request with this activity as the callback. onComplete parses each reply
 * into knowledgetDataList, replacing it for page 1 and appending for later pages. pageNum,
 * totalPage and ordering are the state these paths share, and the adapter draws whatever
 * knowledgetDataList holds after notifyDataSetChanged.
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
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElrenixTextListAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.lv_videos)
    private GridView lv_videos;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_order)
    private ImageView iv_order;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    private String catalogName = "";
    private String catalogId = "";
    /**
     * Sent unchanged as the isPigeon argument of every list request.
     */
    private String isPigeon = "0";
    /**
     * One-based number of the page last requested; refresh, reordering and returning from a detail
     * page set it back to 1.
     */
    private int pageNum = 1;
    /**
     * Page count taken from the last successful reply; load-more only asks for the next page while
     * pageNum is below it.
     */
    private int totalPage = 1;
    /**
     * Sent with every request, and also picks the detail screen on a tap: "0" opens
     * KnowledgeVideoDetailAty4 and any other value opens KnowledgeArticleDetailAty.
     */
    private String type = "1";
    /**
     * "0" is set by the tv_new choice in the order popup and "1" by tv_hot; the popup highlights
     * whichever is current.
     */
    private String ordering = "0";
    /**
     * Backs the adapter. A page-1 reply replaces this reference with the reply's own list, so
     * other code must read the field each time rather than keep a copy of the list.
     */
    private List<KnowledgeList.DataBean> knowledgetDataList = new ArrayList<>();

    private VideoTabAdapter adapter;
    private CommonPopupWindow popupWindow;

    /**
     * Bound to iv_order through the xUtils OnClick annotation; the only case opens the sort-order
     * popup.
     */
    @OnClick({R.id.iv_order})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order: {
                showOrderView(v);
            }
            break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        catalogName = getIntent().getStringExtra("catalogName");
        catalogId = getIntent().getStringExtra("catalogId");
        tv_title.setText(catalogName);
        ordering = "0";
        // The reply is handled in onComplete, which calls adapter.notifyDataSetChanged, so the
        // adapter must be created before any reply is processed.
        KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", this);
        showProgressDialog();

        adapter = new VideoTabAdapter();
        lv_videos.setAdapter(adapter);
        lv_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Both branches pass the same extras and use request code 999, which
                // onActivityResult checks to reload the list on return.
                if ("0".equals(type)) {
                    Intent intent = new Intent(ElrenixTextListAty.this, KnowledgeVideoDetailAty4.class);
                    intent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                    intent.putExtra("fromSubject", false);
                    intent.putExtra("articleTitle", knowledgetDataList.get(position).getTitle());
                    intent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                    intent.putExtra("date", knowledgetDataList.get(position).getCreateTime());
                    intent.putExtra("image_url", knowledgetDataList.get(position).getCover());
                    startActivityForResult(intent, 999);
                } else {
                    Intent intent = new Intent(ElrenixTextListAty.this, KnowledgeArticleDetailAty.class);
                    intent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                    intent.putExtra("fromSubject", false);
                    intent.putExtra("articleTitle", knowledgetDataList.get(position).getTitle());
                    intent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                    intent.putExtra("date", knowledgetDataList.get(position).getCreateTime());
                    intent.putExtra("image_url", knowledgetDataList.get(position).getCover());
                    startActivityForResult(intent, 999);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and empties the list before the reply
                // arrives, so onComplete fills it from scratch.
                pageNum = 1;
                knowledgetDataList.clear();
                KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", ElrenixTextListAty.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pageNum 2 becomes 3 and page 3 is requested; with pageNum
                // already 3 the end-of-list toast shows instead.
                if (pageNum < totalPage) {
                    pageNum++;
                    KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", ElrenixTextListAty.this);
                } else {
                    showToast("已经到底了！");
                    // No request is sent on this path, so onComplete will not run; the load-more
                    // indicator has to be stopped here.
                    refreshlayout.finishLoadMore(100);
                }
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only replies whose url contains knowledgeList are handled; both refresh indicators are
        // stopped before the code check, so they also stop on a failed reply.
        if (url.contains("knowledgeList")) {
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
            KnowledgeList knowledgeList = new Gson().fromJson(strResult, KnowledgeList.class);
            // A code other than "1" leaves the list, totalPage and the empty-state views
            // unchanged.
            if ("1".equals(knowledgeList.getCode())) {
                // Integer.valueOf throws NumberFormatException if pages is not a decimal integer.
                totalPage = Integer.valueOf(knowledgeList.getPages());
                // Page 1 takes the reply's list as the new backing list; later pages are appended
                // to that same object.
                if (pageNum == 1) {
                    knowledgetDataList.clear();
                    knowledgetDataList = knowledgeList.getData();
                } else {
                    knowledgetDataList.addAll(knowledgeList.getData());
                }
                // An empty result shows iv_null and hides the parent of iv_order, so the order
                // control only appears when there are items.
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

    /**
     * Every method reads the knowledgetDataList field at call time, so the adapter follows the
     * list even after a page-1 reply swaps it.
     */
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
            View view;
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ElrenixTextListAty.this).inflate(R.layout.item_home_pige_ti, null);
                holder.iv_video_cover = (ImageView) view.findViewById(R.id.iv_image);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_collect = (TextView) view.findViewById(R.id.tv_like_number);
                holder.tv_browse_count = (TextView) view.findViewById(R.id.tv_number);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Cover images get rounded corners of radius 10 from GlideRoundTransform, are cached
            // on disk in all forms and encoded at quality 90; the options are rebuilt for every
            // row.
            RequestOptions transform = new RequestOptions().transform(new GlideRoundTransform(ElrenixTextListAty.this, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(ElrenixTextListAty.this).load(knowledgetDataList.get(position).getCover()).apply(transform).into(holder.iv_video_cover);
            holder.tv_time.setText(knowledgetDataList.get(position).getCreateTime());
            holder.tv_title.setText(knowledgetDataList.get(position).getTitle());
            holder.tv_browse_count.setText(knowledgetDataList.get(position).getBrowseCount());
            holder.tv_collect.setText(knowledgetDataList.get(position).getCollect());
            holder.tv_content.setText(knowledgetDataList.get(position).getContent());
            return view;
        }
    }

    /**
     * Holds one row's views so a recycled row is filled without looking them up again.
     */
    private class ViewHolder {
        private ImageView iv_video_cover;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_collect;
        private TextView tv_browse_count;
        private TextView tv_content;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_elrenix_text_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after returning from a detail page
        if (requestCode == 999) {
            // This restarts from page 1, so onComplete replaces the list with the reply.
            pageNum = 1;
            KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", this);
        }
    }

    private void showOrderView(View v) {
        // A second tap while the popup is open does nothing; otherwise a new popup is built on
        // every call.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup dims the background to 0.7, fills the screen width and slides up from the
        // bottom; this activity is passed as its ViewInterface, so getChildView sets up its
        // contents.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_order)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only popup_order is handled. The current ordering is highlighted first, then each choice
        // sets its own highlight, switches ordering and requests page 1 again.
        switch (layoutResId) {
            case R.layout.popup_order: {
                TextView tv_new = view.findViewById(R.id.tv_new);
                TextView tv_hot = view.findViewById(R.id.tv_hot);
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
                        // The list is not cleared here; because pageNum is 1, the reply replaces
                        // the list in onComplete.
                        ordering = "0";
                        pageNum = 1;
                        KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", ElrenixTextListAty.this);
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                });
                tv_hot.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                        tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                        // Same as the tv_new choice, but with ordering "1"; the popup closes as
                        // soon as the request is sent.
                        ordering = "1";
                        pageNum = 1;
                        KnowLedge.knowledgeList(catalogId, "" + pageNum, type, ordering, isPigeon, "", ElrenixTextListAty.this);
                        showProgressDialog();
                        popupWindow.dismiss();
                    }
                });

            }
            break;
        }
    }
}
