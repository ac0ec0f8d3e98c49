/*
 * Lists the user's collected articles page by page and lets each one be opened or removed.
 * requestData sends the first page request and wires the adapter, a two-item swipe menu, row click
 * and long-click handlers, and refresh and load-more. onComplete handles two kinds of response: a
 * list page, which replaces the list on page 1 and appends otherwise, and a removal, which drops
 * the row at deletePos. Both removal paths, swipe and long-click, record deletePos before the
 * response comes back, and a removal ends by notifying onChangeListener.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserCollect;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionArticleFgt extends BaseFgt {

    @ViewInject(R.id.listView)
    private SwipeMenuListView listView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    /**
     * 1-based page counter: refresh resets it to 1 and load-more increments it before requesting,
     * and onComplete checks it to decide between replacing and appending.
     */
    private int page = 1;
    private CollectionAdapter adapter;

    /**
     * Row index of the most recent removal request; the removal branch of onComplete deletes
     * exactly this index from collectArticles.
     */
    private int deletePos;

    private List<UserCollect.DataBean> collectArticles = new ArrayList<>();
    /**
     * Must be set before any removal completes, because onComplete calls it directly after
     * removing a row.
     */
    private onChangeListener onChangeListener;

    public void setOnChangeListener(CollectionArticleFgt.onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void requestData() {

        //获取收藏的文章
        DoveCircle.getUserCollect(Config.getInstance().getId(), page + "", "1", this);
        // The adapter reads collectArticles directly, so the list stays empty until onComplete
        // fills it and calls notifyDataSetChanged.
        showProgressDialog();

        adapter = new CollectionAdapter();
        listView.setAdapter(adapter);
        // Every row gets two 90dp items: index 0, grey "取消", and index 1, red "删除", which matches
        // the switch below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getLifecycleActivity()
                        .getApplicationContext());
                item1.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                item1.setWidth(ToolKit.dip2px(getContext(), 90));
                item1.setTitle("取消");
                item1.setTitleSize(18);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);

                SwipeMenuItem item2 = new SwipeMenuItem(getContext()
                        .getApplicationContext());
                item2.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                item2.setWidth(ToolKit.dip2px(getContext(), 90));
                item2.setTitle("删除");
                item2.setTitleSize(18);
                item2.setTitleColor(Color.WHITE);
                menu.addMenuItem(item2);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 only closes the menu through the false return; index 1 sends the removal
                // for the article at that row.
                switch (index) {
                    case 0:
                        // 取消
                        break;
                    case 1:
                        // 取消收藏
                        L.e("pos:" + position + "==" + "index:" + index);
                        DoveCircle.saveUserCollect(Config.getInstance().getId(),
                                collectArticles.get(position).getId(), "-1", "1", "1", CollectionArticleFgt.this);
                        showProgressDialog();

                        // Records the row so the removal branch of onComplete can drop it from the
                        // list.
                        deletePos = position;
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // A row tap opens the detail page of the article at that position.
        listView.setOnItemClickListener((parent, row, position, id) -> {
            //跳转到文章详情页面
            toArticleDetailAty(collectArticles.get(position));

        });


        listView.setLongClickable(true);
        // Returning true consumes the long press, so the row's normal click does not also open the
        // article.
        listView.setOnItemLongClickListener((parent, row, position, id) -> {
            new CommonDialog(getLifecycleActivity())
                    .setTitle("提示")
                    .setContent("是否删除此条收藏记录?")
                    .setRightButton("删除")
                    .setLeftButton("取消")
                    .setTouchOutSide(true)
                    .setOnCloseListener((dialog, confirmed) -> {
                        // Only the confirm button sends the removal, using the same call and
                        // deletePos bookkeeping as the swipe menu.
                        if (confirmed) {
                            showProgressDialog();
                            DoveCircle.saveUserCollect(Config.getInstance().getId(),
                                    collectArticles.get(position).getId(), "-1", "1", "1", CollectionArticleFgt.this);

                            deletePos = position;
                            dialog.dismiss();
                        }
                    }).show();
            return true;
        });


        // Pull-to-refresh goes back to page 1, which makes onComplete clear the list before adding
        // the results.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            DoveCircle.getUserCollect(Config.getInstance().getId(), page + "", "1", this);
            showProgressDialog();
        });

        // Load-more asks for the next page; onComplete then appends, e.g. 10 rows on page 1 plus
        // 10 on page 2 gives 20.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            DoveCircle.getUserCollect(Config.getInstance().getId(), page + "", "1", this);
            showProgressDialog();
        });
    }

    /**
     * 跳转到 文章详情页面
     *
     * @param collection
     */
    public void toArticleDetailAty(UserCollect.DataBean collection) {
        // Type "0" opens the detail page in mode "0" and every other type in mode "1"; the
        // adapter, by contrast, treats "1" as picture and everything else as video.
        if ("0".equals(collection.getType())) {
            AppManager.getInstance().getTopActivity();
            IntentUtils.toArticleDetailAty(getLifecycleActivity(), "0", collection.getId(),collection.getCategory_id());
        } else {
            IntentUtils.toArticleDetailAty(getLifecycleActivity(), "1", collection.getId(),collection.getCategory_id());
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both animations are ended on every response, with a 1000 ms delay, whichever gesture
        // started the request.
        refreshLayout.finishRefresh(1000);
        refreshLayout.finishLoadMore(1000);
        if (url.contains("/Api/MemberFavorite/find")) {
            UserCollect article = new Gson().fromJson(strResult, UserCollect.class);
            // Replacing only on page 1 keeps refresh from duplicating rows while load-more pages
            // accumulate.
            if (page == 1) {
                collectArticles.clear();
            }

            collectArticles.addAll(article.getData());
            // The empty-state image is shown only when the whole list, not just this page, has no
            // rows.
            if (collectArticles.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/Know/favorite")) {   // 取消收藏
            showToast("取消收藏成功");
            // Removes the row recorded when the removal was requested, then updates the list and
            // the empty-state image.
            collectArticles.remove(deletePos);
            adapter.notifyDataSetChanged();
            if (collectArticles.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
            onChangeListener.onChange();
        }
    }

    /**
     * URL-decodes a string as UTF-8, so "a+b%20c" becomes "a b c"; it returns null if the charset
     * is rejected.
     */
    public static String utf8ToString(String msg) {
        String ret = null;
        try{
            ret = URLDecoder.decode(msg,"UTF-8");
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Backed directly by collectArticles, so every list change must be followed by
     * notifyDataSetChanged.
     */
    class CollectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectArticles.size();
        }

        @Override
        public Object getItem(int position) {
            return collectArticles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated once and keep their looked-up views in the tag; recycled rows
            // reuse them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collection_article, null);
                holder.img_cover = convertView.findViewById(R.id.img_cover);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_browse = convertView.findViewById(R.id.tv_browse);
                holder.tv_course = convertView.findViewById(R.id.tv_course);
                holder.iv_flag = convertView.findViewById(R.id.iv_flag);
                holder.rl_delete_cover = convertView.findViewById(R.id.rl_delete_cover);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // the content is URL-encoded
            String content = utf8ToString(collectArticles.get(position).getContent());
            holder.tv_content.setText(content);
            holder.tv_browse.setText(collectArticles.get(position).getBrowseCount());
            // Glide caches the cover on disk and shows pic_default until it has loaded.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity())
                    .load(collectArticles.get(position).getPicUrl())
                    .apply(options)
                    .into(holder.img_cover);

            // Type "1" is drawn as a picture with no duration; any other type shows the duration
            // text and the video icon.
            boolean isPicture = "1".equals(collectArticles.get(position).getType());
            if (isPicture) {
                holder.tv_course.setVisibility(View.GONE);
                holder.iv_flag.setImageResource(R.mipmap.icon_pic);
            } else {
                holder.tv_course.setVisibility(View.VISIBLE);
                holder.tv_course.setText(collectArticles.get(position).getDuration());
                holder.iv_flag.setImageResource(R.mipmap.icon_video);
            }

            return convertView;
        }
    }

    /**
     * Holds one row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView img_cover, iv_flag;
        RelativeLayout rl_delete_cover;

        TextView tv_content, tv_browse, tv_course;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_collection_article;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Called after each successful removal so the host can react to the changed collection.
     */
    public interface onChangeListener {
        void onChange();
    }
}
