/*
 * Shows a catalog's knowledge items of one type in a grid, with pull-to-refresh, page-by-page
 * loading and a newest/hottest sort popup. It must be created through newInstance, because
 * initialized reads catalogId and type from the arguments. requestData sends the page-1 request
 * and wires up the listeners; each response sets totalPage and either replaces or extends
 * knowledgetDataList, which the adapter reads directly. Refreshing, changing the sort, or
 * returning from a detail screen all reset pageNum to 1 so the next response replaces the list
 * instead of appending to it.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.os.Bundle;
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
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.KnowledgeList;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoTabFgt extends BaseFgt implements CommonPopupWindow.ViewInterface {

        private String catalogId = "";
        @ViewInject(R.id.lv_videos)
        private GridView lv_videos;
        @ViewInject(R.id.refreshLayout)
        private SmartRefreshLayout refreshLayout;
        @ViewInject(R.id.iv_null)
        private ImageView iv_null;
        @ViewInject(R.id.iv_order)
        private ImageView iv_order;
        @OnClick(R.id.iv_order)
        public void onClick(View view){
            switch (view.getId()){
                case R.id.iv_order:
                    showOrderView(view);
                    break;

            }
        }
        private CommonPopupWindow popupWindow;
        private VideoTabAdapter adapter;
        /**
         * Never reassigned, so every request sends "0" for this flag.
         */
        private String isPigeon = "0";
        /**
         * pageNum is the last page requested; totalPage comes from the server's page count, and
         * load-more stops once pageNum reaches it.
         */
        private int pageNum = 1;
        private int totalPage = 1;
        /**
         * "0" shows the duration text and opens the video detail screen; any other value hides the
         * duration and opens the article detail screen.
         */
        private String type ="0";
        /*最新或者最热*/
        private String ordering = "0";


        @Override
        protected int getLayoutResId() {
            return R.layout.fgt_video_tab;
        }

        @Override
        protected void immersionInit() {
        }
        /**
         * Puts catalogId and type into the arguments bundle, where initialized reads them back
         * after the framework recreates the fragment.
         */
        public static VideoTabFgt newInstance(String catalogId,String type) {
            Bundle args = new Bundle();
            args.putString("catalogId", catalogId);
            args.putString("type", type);
            VideoTabFgt fragment = new VideoTabFgt();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Requires newInstance arguments; a fragment created without them has null arguments here.
         */
        @Override
        protected void initialized() {
            catalogId = getArguments().getString("catalogId");
            type = getArguments().getString("type");
        }

        /**
         * The adapter reads this field on every call, so replacing the list in onComplete takes
         * effect without giving the adapter a new list.
         */
        private List<KnowledgeList.DataBean> knowledgetDataList = new ArrayList<>();
        @Override
        protected void requestData() {

            // Each time this runs it starts from the newest-first ordering, whatever was chosen
            // before.
            ordering = "0";
            KnowLedge.knowledgeList(catalogId, pageNum + "",type,ordering, isPigeon,"", this);
            showProgressDialog();
            adapter = new VideoTabAdapter();
            lv_videos.setAdapter(adapter);
            // The clicked position is used as an index into knowledgetDataList; request code 999
            // is what makes onActivityResult reload the list when the detail screen returns.
            lv_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("0".equals(type)) {
                        Intent intent = new Intent(getLifecycleActivity(), KnowledgeVideoDetailAty4.class);
                        intent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                        intent.putExtra("fromSubject", false);
                        intent.putExtra("articleTitle",knowledgetDataList.get(position).getTitle());
                        intent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                        intent.putExtra("date",knowledgetDataList.get(position).getCreateTime());
                        intent.putExtra("image_url",knowledgetDataList.get(position).getCover());
                        startActivityForResult(intent, 999);
                    } else {
                        Intent intent = new Intent(getLifecycleActivity(), KnowledgeArticleDetailAty.class);
                        intent.putExtra("articleId", knowledgetDataList.get(position).getKnowledgeId());
                        intent.putExtra("fromSubject", false);
                        intent.putExtra("articleTitle",knowledgetDataList.get(position).getTitle());
                        intent.putExtra("browse", knowledgetDataList.get(position).getBrowseCount());
                        intent.putExtra("date",knowledgetDataList.get(position).getCreateTime());
                        intent.putExtra("image_url",knowledgetDataList.get(position).getCover());
                        startActivityForResult(intent, 999);
                    }
                }
            });

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The list is emptied at once and reloaded from page 1; the response then
                    // replaces it because pageNum is 1.
                    pageNum =1;
                    knowledgetDataList.clear();
                    KnowLedge.knowledgeList(catalogId, pageNum + "", type,ordering,isPigeon,"", VideoTabFgt.this);
                    showProgressDialog();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // With pageNum 2 and totalPage 3, page 3 is requested; at page 3 a toast is
                    // shown and the load indicator closes, because no request is sent.
                    if (pageNum < totalPage) {
                        pageNum++;
                        KnowLedge.knowledgeList(catalogId, pageNum + "",type,ordering, isPigeon,"", VideoTabFgt.this);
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
                // Both indicators close for every knowledgeList response, even when its code is
                // not "1".
                refreshLayout.finishRefresh(100);
                refreshLayout.finishLoadMore(100);
                KnowledgeList knowledgeData = new Gson().fromJson(strResult, KnowledgeList.class);
                if ("1".equals(knowledgeData.getCode())) {
                    // The page count arrives as a string and is parsed here; load-more compares
                    // pageNum against it.
                    totalPage = Integer.valueOf(knowledgeData.getPages());
                    if (pageNum == 1) {
                        knowledgetDataList.clear();
                        // On page 1 the field is pointed at the response's own list, and later
                        // pages are appended to that same list.
                        knowledgetDataList = knowledgeData.getData();
                    } else {
                        knowledgetDataList.addAll(knowledgeData.getData());
                    }
                    // An empty result shows the placeholder image and hides the sort row; any
                    // items reverse both.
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
            if(requestCode == 999) {
                // Reloads from page 1 with the current ordering. onComplete replaces the list only
                // when pageNum is 1 and appends otherwise.
                pageNum = 1;
                KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", this);
            }
        }
        /**
         * 排序弹窗
         */
        private void showOrderView(View view) {
            // Returns early while the popup is already open, so taps do not stack popups.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            popupWindow = new CommonPopupWindow.Builder(getLifecycleActivity())
                    .setView(R.layout.popup_order)
                    .setBackGroundLevel(0.7f)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popup_animbottom)
                    //设置子View点击事件
                    .setViewOnclickListener(this, 0)
                    .create();
            // The popup is bound in getChildView, which the builder calls back through
            // setViewOnclickListener(this, 0).
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Binds the sort popup, highlighting the current ordering. A choice re-requests the list
         * with the new ordering from page 1.
         */
        @Override
        public void getChildView(View view, int layoutResId, int value) {
            switch (layoutResId) {
                case R.layout.popup_order:
                    TextView tv_new = (TextView) view.findViewById(R.id.tv_new);
                    TextView tv_hot = (TextView) view.findViewById(R.id.tv_hot);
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
                            // Resetting to page 1 makes onComplete replace the list instead of
                            // adding the new order's items after the old ones.
                            pageNum = 1;
                            KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", VideoTabFgt.this);
                            showProgressDialog();
                            popupWindow.dismiss();
                        }
                    });
                    tv_hot.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            tv_hot.setTextColor(getResources().getColor(R.color.select_order));
                            tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
                            ordering = "1";
                            pageNum = 1;
                            KnowLedge.knowledgeList(catalogId, pageNum + "", type, ordering, isPigeon, "", VideoTabFgt.this);
                            showProgressDialog();
                            popupWindow.dismiss();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * Every method reads the fragment's knowledgetDataList field, so its count and rows follow
         * whichever list that field holds.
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

                ViewHolder holder = null;
                View view = null;
                // A recycled convertView already carries its ViewHolder as a tag, so the item
                // views are looked up only when a row is first inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_video_tab, null);
                    holder.iv_video_cover = (ImageView) view.findViewById(R.id.iv_video_cover);
                    holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                    holder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
                    holder.tv_browse_count = (TextView) view.findViewById(R.id.tv_browse_count);

                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                // Cover images are cached on disk in all forms, and the placeholder shows until
                // loading finishes.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default2).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                Glide.with(getLifecycleActivity()).load(knowledgetDataList.get(position).getCover()).apply(options).into(holder.iv_video_cover);
                holder.tv_title.setText(knowledgetDataList.get(position).getTitle());
                holder.tv_browse_count.setText(knowledgetDataList.get(position).getBrowseCount());
                holder.tv_duration.setText(knowledgetDataList.get(position).getVideoTime());
                // Rows are reused, so visibility has to be set both ways on every bind; only type
                // "0" shows the duration.
                if ("0".equals(type)) {
                    holder.tv_duration.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_duration.setVisibility(View.GONE);
                }
                return view;
            }

            /**
             * Holds the row's views so they are looked up once per inflated row.
             */
            private class ViewHolder {
                private ImageView iv_video_cover;
                private TextView tv_title;
                private TextView tv_duration;
                private TextView tv_browse_count;
            }
        }
    }
