/*
 * Shows the signed-in user's collected items in a swipe-menu list with pull-to-refresh and paging,
 * and lets the user cancel a collection from the list. requestData sends the first page request,
 * builds the adapter and wires every listener. All server replies come back through onComplete,
 * which dispatches on a URL substring. A list reply fills or extends collectVideos and updates
 * totalPage; a cancel reply removes the row at deletePos and calls onChangeListener. The fields
 * page, totalPage and deletePos are shared between the listeners and onComplete, so deletePos must
 * still name the chosen row when its cancel reply arrives.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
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
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.weight.CommonDialog;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserCollect;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.http.Video;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionVideoFgt extends BaseFgt {

    /**
     * Empty-state image, switched to VISIBLE or GONE in onComplete after every list or cancel
     * reply.
     */
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    @ViewInject(R.id.listView)
    private SwipeMenuListView listView;//收藏列表

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    private CollectionAdapter adapter;
    /**
     * Backing list for the adapter; click, swipe and long-press handlers index it directly with
     * the row position.
     */
    private List<UserCollect.DataBean> collectVideos = new ArrayList<>();
    /**
     * page is the 1-based page last requested and totalPage is the server's page count; load-more
     * only requests another page while page < totalPage.
     */
    private int page = 1, totalPage = 1;
    /**
     * Set when a cancel request is sent and read when its reply reaches onComplete, which removes
     * the row at this index.
     */
    private int deletePos;
    /**
     * Called after each successful cancel; assigned through setOnChangeListener.
     */
    private onChangeListener onChangeListener;

    public void setOnChangeListener(CollectionVideoFgt.onChangeListener l) {
        onChangeListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_collection_video;
    }


    @Override
    protected void initialized() {


    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void requestData() {
        // Requests the current page, which is 1 on the first call; every list request in this
        // class passes the literal "2" as the third argument.
        DoveCircle.getUserCollect(Config.getInstance().getId(), "" + page, "2", this);
        showProgressDialog();
        adapter = new CollectionAdapter();
        listView.setAdapter(adapter);
        // Adds two buttons to each row's swipe menu in a fixed order: the grey "取消" button gets
        // index 0 and the red "删除" button gets index 1. These indices are the values handled in
        // onMenuItemClick.
        SwipeMenuCreator creator = menu -> {

            SwipeMenuItem openItem = new SwipeMenuItem(getLifecycleActivity().getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(0xc9,
                    0xc9, 0xCE)));
            // set item width
            openItem.setWidth(ToolKit.dip2px(getContext(), 90));

            openItem.setTitle("取消");

            openItem.setTitleSize(18);

            openItem.setTitleColor(Color.WHITE);

// add to menu
            menu.addMenuItem(openItem);


            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext().getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                    37)));
            // set item width
            deleteItem.setWidth(ToolKit.dip2px(getContext(), 90));
            // set item title
            deleteItem.setTitle("删除");
            // set item title fontsize
            deleteItem.setTitleSize(18);

            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {

                // Index 0 only closes the menu. Index 1 sends the cancel request for the swiped
                // row and records its position.
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        L.e("pos:" + position + "==index:" + index);
                        Video.ArticleFavoriteCancel(Config.getInstance().getId(), collectVideos.get(position).getId(), CollectionVideoFgt.this);
                        showProgressDialog();
                        deletePos = position;
                        break;
                }

                // In this swipe-menu library, returning false lets it close the open menu after
                // the click.
                return false;
            }
        });
        // Opens ElreNixVideoAty2 for the tapped row, passing its id as "articleId" and its picture
        // URL as "url".
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getLifecycleActivity(), ElreNixVideoAty2.class);
            intent.putExtra("articleId", collectVideos.get(position).getId());
            intent.putExtra("url", collectVideos.get(position).getPicUrl());
            startActivity(intent, null);
        });

        listView.setLongClickable(true);
        // A long press asks for confirmation first, and only the right button sends the cancel.
        // Returning true consumes the long press, so no item click follows it.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            new CommonDialog(getLifecycleActivity())
                    .setTitle("提示")
                    .setContent("是否删除此条收藏记录?")
                    .setRightButton("删除")
                    .setLeftButton("取消")
                    .setTouchOutSide(true)
                    .setOnCloseListener((dialog, isRight) -> {
                        if (isRight) {
                            showProgressDialog();
                            Video.ArticleFavoriteCancel(Config.getInstance().getId(), collectVideos.get(position).getId(), this);
                            deletePos = position;
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1, so onComplete clears the old rows before adding the
                // new reply.
                page = 1;
                DoveCircle.getUserCollect(Config.getInstance().getId(), "" + page, "2", CollectionVideoFgt.this);
                showProgressDialog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a load-more on page 2 requests page 3. The next load-more only
                // shows the toast and ends the load-more animation after 1000 ms, without a
                // request.
                if (page < totalPage) {
                    page++;
                    DoveCircle.getUserCollect(Config.getInstance().getId(), "" + page, "2", CollectionVideoFgt.this);
                    showProgressDialog();
                } else {
                    showToast("已经到底了！");
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    /**
     * URL-decodes the text as UTF-8, so "a%20b" and "a+b" both become "a b". It returns null only
     * if UTF-8 is unsupported; a malformed escape makes URLDecoder throw IllegalArgumentException,
     * which is not caught here.
     */
    public static String utf8ToString(String unicodeString) {
        String result = null;
        try {
            result = java.net.URLDecoder.decode(unicodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both animations are ended on every reply, because the handler does not know whether a
        // refresh or a load-more started the request.
        refreshLayout.finishRefresh(1000);
        refreshLayout.finishLoadMore(1000);
        if (url.contains("Api/MemberFavorite/find")) {
            UserCollect userCollect = new Gson().fromJson(strResult, UserCollect.class);
            // Page 1 replaces the list, and any later page is appended to the rows already loaded.
            if (page == 1) {
                collectVideos.clear();
            }
            collectVideos.addAll(userCollect.getData());
            // The page count arrives as a string; Integer.valueOf throws NumberFormatException if
            // it is not numeric.
            totalPage = Integer.valueOf(userCollect.getPages());
            if (collectVideos.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
        if (url.contains("Api/Article/favoriteCancel")) {
            showToast("取消收藏成功");
            // Removes the row recorded when the cancel was sent, then refreshes the list and empty
            // state and notifies the listener.
            collectVideos.remove(deletePos);
            adapter.notifyDataSetChanged();
            if (collectVideos.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
            onChangeListener.onChange();
        }
    }

    /**
     * Caches the child views of one row so that a recycled row view skips findViewById; it is
     * stored as the row view's tag.
     */
    private class ViewHolder {
        ImageView img_cover;
        TextView tv_content, tv_browse, tv_date, tv_videotime;
        ImageView img_type;
        RelativeLayout rl_delete_cover;
    }

    class CollectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectVideos.size();
        }

        @Override
        public Object getItem(int position) {
            return collectVideos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A layout is inflated only when there is no recycled view; otherwise the cached
            // holder is taken from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collection_video, null);
                viewHolder.img_cover = convertView.findViewById(R.id.img_cover);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.tv_browse = convertView.findViewById(R.id.tv_browse);
                viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
                viewHolder.rl_delete_cover = convertView.findViewById(R.id.rl_delete_cover);
                viewHolder.tv_videotime = convertView.findViewById(R.id.tv_videotime);
                viewHolder.img_type = convertView.findViewById(R.id.img_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Type "1" rows show the picture icon and hide the duration. Any other type shows the
            // video icon and the duration view.
            if (collectVideos.get(position).getType().equals("1")) {
                viewHolder.tv_videotime.setVisibility(View.GONE);
                viewHolder.img_type.setImageResource(R.mipmap.icon_collect_pic);
            } else {
                viewHolder.tv_videotime.setVisibility(View.VISIBLE);
                viewHolder.tv_videotime.setText("0:00");
                viewHolder.img_type.setImageResource(R.mipmap.icon_collect_video);
            }
            // Each bind hides the delete cover and shows the cover image.
            viewHolder.rl_delete_cover.setVisibility(View.GONE);
            viewHolder.img_cover.setVisibility(View.VISIBLE);
            // The placeholder shows until the picture loads; both the source and the transformed
            // image are cached on disk and re-encoded at quality 90.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(collectVideos.get(position).getPicUrl()).apply(options).into(viewHolder.img_cover);
            viewHolder.tv_content.setText(utf8ToString(collectVideos.get(position).getContent()));
            viewHolder.tv_browse.setText(collectVideos.get(position).getBrowseCount());
            String time = collectVideos.get(position).getCollectTime();
            // Keeps only the text before the first space, so a date-time value shows its date
            // part. A value without a space is shown whole.
            if (time.contains(" ")) {
                String[] times = time.split(" ");
                viewHolder.tv_date.setText(times[0]);
            } else {
                viewHolder.tv_date.setText(collectVideos.get(position).getCollectTime());
            }

            // Runs for every row and replaces the "0:00" set above with the item's duration.
            viewHolder.tv_videotime.setText(collectVideos.get(position).getDuration());

            return convertView;
        }
    }

    /**
     * Callback used to report that a collection was cancelled.
     */
    public interface onChangeListener {
        void onChange();
    }
}
