/*
 * Fragment for one catalog id that shows knowledge items in a grid, each cell a title and a
 * Glide-loaded cover. The id goes from the one-argument constructor into the fragment arguments,
 * and initialized reads it back from there. The inner adapter reads the knowledgeDatas list for
 * both the item count and each cell's content, so the grid shows whatever that list holds when the
 * adapter is asked to redraw.
 */
package com.elrenix.elrenix.home.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.KnowledgeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgeVideoFgt extends BaseFgt {
    @ViewInject(R.id.gv_videos)
    private GridView gv_videos;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    /**
     * Shared with ElrenixAdapter, which reads it on every getCount and getView call; after the
     * list changes, the grid shows the change only once the adapter is notified.
     */
    private List<KnowledgeList.DataBean> knowledgeDatas = new ArrayList<>();
    private ElrenixAdapter adapter;

    /**
     * Set in the constructor and kept in the arguments for the fragment's lifetime, so that a
     * fragment the system recreates through the no-arg constructor reads it back.
     */
    private String catalogId = "";
    private int pageNum = 1;// 页码
    private int totalPage = 1;

    /**
     * Replaces any arguments set earlier with a new bundle holding only "catalogId".
     */
    public KnowledgeVideoFgt(String catalogId) {
        this.catalogId = catalogId;
        Bundle args = new Bundle();
        args.putString("catalogId", catalogId);
        setArguments(args);
    }

    public KnowledgeVideoFgt() {
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_knowlege_video;
    }


    @Override
    protected void initialized() {
        // Expects arguments to be present, as the one-argument constructor sets them; this
        // overwrites the field with the stored value.
        catalogId = getArguments().getString("catalogId");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
    }


    class ElrenixAdapter extends BaseAdapter {
        private int width = 0;

        ElrenixAdapter() {
            // Screen width in pixels, read once when the adapter is built.
            width = ToolKit.getScreenWidth(getContext());
        }

        @Override
        public int getCount() {
            return knowledgeDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return knowledgeDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated and its child views are cached in a ViewHolder tag; a
            // recycled convertView reuses that holder, so findViewById runs once per cell view.
            if (convertView == null) {
                holder = new ViewHolder();
                // With a null root, the layout params of the item layout's root element are not
                // applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_knowledge_video, null);
                holder.tv_knowledge_title = convertView.findViewById(R.id.tv_knowledge_title);
                holder.iv_cover = convertView.findViewById(R.id.iv_cover);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_knowledge_title.setText(knowledgeDatas.get(position).getTitle());

            // The placeholder shows until the cover arrives; DiskCacheStrategy.ALL caches both the
            // fetched data and the decoded result, and 90 is the quality used when Glide encodes a
            // bitmap for the cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // Glide ties the request to the activity's lifecycle, and loading into a recycled
            // ImageView cancels the request left on it by its earlier row.
            Glide.with(getLifecycleActivity()).load(knowledgeDatas.get(position).getCover()).apply(options).into(holder.iv_cover);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_knowledge_title;
            private ImageView iv_cover;
        }
    }

}
