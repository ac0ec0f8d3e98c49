/*
 * Shows live rooms in a two-column staggered grid, paging them from LiveRoom.find and opening a
 * room through LiveRoom.detail. requestData wires the adapter and the refresh and load-more
 * listeners, then asks for the first page. Every reply lands in onComplete, which fills the shared
 * dataEntityList that LiveAdapter reads directly, so each change must be followed by
 * notifyDataSetChanged. page and loadingMore are shared by the refresh, load-more and error
 * callbacks to keep the page number in step with what has loaded. A detail reply either shows a
 * popup whose confirm button reloads the list or starts LiveRoomPlayActivity. A result code of
 * 2000 on return shows the pop_kicout_live popup.
 */
package com.elrenix.elrenix.home.live;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LiveRoomList;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveFgt extends BaseFgt implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.tv_null)
    private RelativeLayout tv_null;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    /**
     * Created in requestData around dataEntityList itself, so the adapter sees every change to
     * that list and only needs notifyDataSetChanged to redraw.
     */
    private LiveAdapter liveAdapter;
    /**
     * Page number sent to LiveRoom.find, starting at 1. Refresh resets it to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True from a load-more request until its answer, so a failed one can step page back.
     */
    private boolean loadingMore;
    /**
     * Shared with LiveAdapter as its circleList. onComplete clears it only for page 1 and
     * otherwise appends, so it grows across load-more pages.
     */
    private List<LiveRoomList.DataBean> dataEntityList = new ArrayList<>();
    /**
     * Filled from the anchorname extra when a 2000 result comes back in onActivityResult.
     */
    String anchorname = "";
    private boolean homeview_open = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_live;
    }

    @Override
    @OnClick({R.id.iv_back_top, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                rv_circle.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void initialized() {
    }


    @Override
    protected void requestData() {
        // The adapter is built before the request so that the reply, which arrives later in
        // onComplete, can call notifyDataSetChanged on it.
        liveAdapter = new LiveAdapter(dataEntityList);
        LiveRoom.find(Config.getInstance().getId(), page + "", this);
        showProgressDialog();
        // Two vertical columns; onBindViewHolder sizes each card to half the screen width to
        // match.
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_circle.setAdapter(liveAdapter);
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts over from page 1 and drops any pending load-more flag.
                // A late error from the old load-more then leaves page at 1 instead of stepping it
                // to 0.
                page = 1;
                loadingMore = false;

                LiveRoom.find(Config.getInstance().getId(), page + "", LiveFgt.this);
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so that page names the page being fetched. For
                // example, after page 1 loads this asks for page 2, and onError or onException
                // steps it back to 1 if that request fails.
                page++;
                loadingMore = true;
                LiveRoom.find(Config.getInstance().getId(), page + "", LiveFgt.this);
            }
        });
    }

    @Override
    protected void immersionInit() {
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                rv_circle.computeVerticalScrollOffset();
                rv_circle.computeHorizontalScrollOffset();
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Matches by URL substring, because the list endpoint and the detail endpoint share this
        // callback.
        if (url.contains("Api/LiveRoom/find")) {
            // Any list answer ends a pending load-more. Both indicators are stopped because the
            // reply does not say whether refresh or load-more started it.
            loadingMore = false;
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            Log.d("abcd", "列表请求: " + strResult);
            LiveRoomList liveRoomList = new Gson().fromJson(strResult, LiveRoomList.class);
            // Replies whose code is not 200 leave the list, the empty view and the notice
            // unchanged.
            if (liveRoomList.getCode() == 200) {
                // Page 1 replaces the list, as on first load, refresh or toRefresh; later pages
                // append. For example, with 10 rooms shown, a page 2 reply of 6 rooms leaves 16.
                if (page == 1) {
                    dataEntityList.clear();
                }
                dataEntityList.addAll(liveRoomList.getData());
                // The empty view is judged on the combined list, so an empty later page keeps the
                // rooms already shown.
                if (dataEntityList.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                liveAdapter.notifyDataSetChanged();
                // The notice banner comes from the same list reply and is hidden when its text is
                // blank.
                if (!TextUtils.isEmpty(liveRoomList.getNotice())) {
                    tv_info.setVisibility(View.VISIBLE);
                    tv_info.setText(liveRoomList.getNotice());
                } else {
                    tv_info.setVisibility(View.GONE);
                }
            }
        }
        if (url.contains("/Api/LiveRoom/detail")) {
            // The reply body under data is flattened into string keys and values, and status picks
            // the outcome.
            Map<String, String> parms = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            if (parms.get("status").equals("1")) {
                // Status 1 shows the popup_live_close dialog anchored to tv_info; its confirm
                // button reloads the list.
                showFollow(tv_info);
            } else if (parms.get("status").equals("2")) {
                // Status 2 opens the player with the room and anchor taken from the reply and the
                // viewer's own id, name and cover taken from Config.
                Intent intent = new Intent();
                //用来标记需要查询的直播间id
                intent.putExtra("room_id", parms.get("room_id"));
                intent.putExtra("streamerId", parms.get("anchor_id"));
                intent.putExtra("avatar", Config.getInstance().getUserCover());
                intent.putExtra("user_id", Config.getInstance().getId());
                intent.putExtra("nick_name", Config.getInstance().getName());
                intent.putExtra("is_follow", parms.get("is_follow"));
                intent.putExtra("sg_num", PreferencesUtils.getString(getLifecycleActivity(), "sgNum"));
                intent.setClass(getLifecycleActivity(), LiveRoomPlayActivity.class);

                // Request code 1000; onActivityResult checks only the result code.
                startActivityForResult(intent, 1000);

            } else if (parms.get("status").equals("3")) {

            }
        }
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // tag is the error text or the reply here, not the URL, so a pending load-more is what
        // steps back.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        if (freshlayout != null) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Only a failed list request that was a load-more steps page back. For example, a failing
        // page 3 returns page to 2, so the next load-more asks for 3 again.
        if (url != null && url.contains("Api/LiveRoom/find") && loadingMore) {
            loadingMore = false;
            page--;
        }
        if (freshlayout != null) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
        }
    }

    private CommonPopupWindow popupWindow;
    private CommonPopupWindow KicOutwindow;

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_kicout_live:
                TextView tv_date = view.findViewById(R.id.tv_date);

                TextView tv_sure = view.findViewById(R.id.tv_sure);

                // The listener reads KicOutwindow when clicked, by which time KicOutLive has
                // stored the built window in that field.
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        KicOutwindow.dismiss();
                    }
                });
                tv_date.setText("您已被主播请出房间");
                break;
            case R.layout.popup_live_close:
                TextView tv_sure1 = view.findViewById(R.id.tv_sure);

                tv_sure1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Confirming reloads the list through the refresh listener, which resets
                        // page to 1 before requesting.
                        freshlayout.autoRefresh();
                        popupWindow.dismiss();
                    }
                });

                break;
        }
    }

    private void showFollow(View view) {
        // Returns early while an earlier instance is still showing, so repeated detail replies do
        // not stack dialogs.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // A new window is built on each call and stored in the field, so the confirm listener in
        // getChildView dismisses this instance.
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.popup_live_close)
                //设置弹窗的宽高
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this,0)
                .create();
        //弹窗位置设置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void KicOutLive(View view) {
        // Same guard as showFollow; a new window replaces the field only when none is showing.
        if (KicOutwindow != null && KicOutwindow.isShowing()) return;
        KicOutwindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.pop_kicout_live)
                //设置弹窗的宽高
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this,0)
                .create();
        //弹窗位置设置
        KicOutwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 2000 result must carry a data Intent, because its anchorname extra is read directly.
        if (resultCode == 2000) {
            anchorname = data.getStringExtra("anchorname");
            KicOutLive(tv_info);
        }
    }

    /**
     * Reloads from page 1 without touching loadingMore; the reply clears and refills the list in
     * onComplete.
     */
    public void toRefresh() {
        page = 1;
        LiveRoom.find(Config.getInstance().getId(), page + "", LiveFgt.this);
    }

    /**
     * Renders rooms as cards and counts an optional single header view and an optional single
     * footer view in the item total.
     */
    private class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
        private List<LiveRoomList.DataBean> circleList;
        private static final int TYPE_HEADER = 0;  //说明是带有Header的
        private static final int TYPE_FOOT = 2;  //说明是带有Footer的
        private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
        /**
         * Either 0 or 1; addHeadView and addFootView set it to 1, and it is added to getItemCount.
         */
        private int headViewSize = 0;
        private int footViewSize = 0;
        private boolean isAddFoot = false;
        private boolean isAddHead = false;
        private View headView;
        private View footView;


        public LiveAdapter(List<LiveRoomList.DataBean> circleList) {
            this.circleList = circleList;
        }

        public void addHeadView(View view) {
            headView = view;
            headViewSize = 1;
            isAddHead = true;
        }

        public void addFootView(View view) {
            footView = view;
            footViewSize = 1;
            isAddFoot = true;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            // For example, 4 rooms plus a header and a footer give 6 positions: 0 is the header, 5
            // is the footer and 1 to 4 are items. The header test comes first, so position 0 stays
            // the header even with no rooms.
            if (headViewSize == 1 && position == 0) {
                type = TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                type = TYPE_FOOT;
            } else {
                type = TYPE_ITEM;
            }
            return type;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header and footer reuse the single view passed to addHeadView or addFootView
            // rather than inflating a new one.
            switch (viewType) {
                case TYPE_HEADER:
                    return new ViewHolder(headView);
                case TYPE_FOOT:
                    return new ViewHolder(footView);
                default:
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_live, parent, false);
                    return new ViewHolder(view);
            }
        }

        private ViewGroup.LayoutParams layoutParams;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_HEADER:
                    // Header and footer rows span both columns of the staggered grid.
                    StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    if (headLayoutParams != null) {
                        headLayoutParams.setFullSpan(true);
                    }
                    break;
                case TYPE_FOOT:
                    StaggeredGridLayoutManager.LayoutParams footLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    footLayoutParams.setFullSpan(true);
                    break;
                default:
                    holder.tv_live.setVisibility(View.VISIBLE);
                    layoutParams = holder.mCardView.getLayoutParams();
                    // Half the screen width minus 10 px, so two cards fit side by side.
                    layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
                    holder.mCardView.setLayoutParams(layoutParams);
                    layoutParams = holder.img_cover.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
                    // The cover height keeps the image's aspect ratio at the card width. A stored
                    // height of 0.00 is first replaced by a 200 by 200 square, so the result
                    // equals the width.
                    if (!TextUtils.isEmpty(circleList.get(position).getCover_image().trim())) {
                        if (circleList.get(position).getCover_height().equals("0.00")) {
                            circleList.get(position).setCover_height("200");
                            circleList.get(position).setCover_width("200");
                        }
                        // The cast applies to the parsed height alone, then integer math follows:
                        // height 300.5, cover width 400 and card width 530 give 300 * 530 / 400 =
                        // 397. cover_width must be an integer string because it goes through
                        // Integer.valueOf.
                        layoutParams.height = (int) Double.parseDouble(circleList.get(position).getCover_height()) * layoutParams.width /
                                Integer.valueOf(circleList.get(position).getCover_width());
                    } else {
                        // With no cover URL the image gets a fixed 200 px height.
                        layoutParams.height = 200;
                    }
                    holder.img_cover.setLayoutParams(layoutParams);

                    // pic_default shows until the cover loads, and Glide caches both the source
                    // and the resized image on disk.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.pic_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);

                    holder.iv_cover_flag.setImageResource(R.mipmap.icon_video);
                    Glide.with(getLifecycleActivity())
                            .load(circleList.get(position).getCover_image())
                            .apply(options)
                            .into(holder.img_cover);
                    holder.iv_examine_flag.setVisibility(View.GONE);

                    String tv_content = circleList.get(position).getTitle();
                    Log.d("abcd", "直播间描述: " + tv_content);
                    if (!TextUtils.isEmpty(tv_content)) {
                        // Only the text before the first @ is shown. 'Night show@alice' shows
                        // 'Night show', while '@alice' hides the view because that part is blank.
                        if (tv_content.contains("@")) {
                            String[] parts = tv_content.split("@", -1);
                            holder.tv_circle_content.setText(parts[0]);
                            if (parts[0].trim().length() == 0) {
                                holder.tv_circle_content.setVisibility(View.GONE);
                            } else {
                                holder.tv_circle_content.setVisibility(View.VISIBLE);
                                holder.tv_circle_content.setText(parts[0]);
                            }
                        } else {
                            if (tv_content.trim().length() == 0) {
                                holder.tv_circle_content.setVisibility(View.GONE);
                            } else {
                                holder.tv_circle_content.setVisibility(View.VISIBLE);
                                holder.tv_circle_content.setText(tv_content);
                            }
                        }
                    } else {
                        holder.tv_circle_content.setVisibility(View.GONE);
                    }
                    holder.tv_circle_name.setText(circleList.get(position).getAnchor_nickname());
                    RequestOptions mRequestOptions = new RequestOptions();
                    // The avatar is cropped to a circle, with icon_user shown until it loads.
                    options = RequestOptions.circleCropTransform()
                            .placeholder(R.mipmap.icon_user)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);
                    Glide.with(getLifecycleActivity())
                            .load(circleList.get(position).getAnchor_pic_url())
                            .apply(options)
                            .into(holder.iv_cover_head);
                    holder.tv_browse_count.setText(circleList.get(position).getOnline_num() + "");
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            // Raises the cached online count by one in the list only; the card
                            // shows the new count on its next bind, because nothing is notified
                            // here.
                            int online_num = Integer.parseInt(String.valueOf(circleList.get(position).getOnline_num())) + 1;
                            circleList.get(position).setOnline_num(online_num);
                            // The detail request is handed to IntentUtils.execIntentLoginActivity
                            // as a Runnable, and its reply reaches onComplete under the detail
                            // URL.
                            IntentUtils.execIntentLoginActivity(LiveFgt.this, new Runnable() {
                                @Override
                                public void run() {
                                    LiveRoom.detail(circleList.get(position).getRoom_id(),
                                            Config.getInstance().getId(), LiveFgt.this);
                                    showProgressDialog();
                                }
                            });
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Rooms plus 0 or 1 header and 0 or 1 footer.
            return circleList.size() + headViewSize + footViewSize;
        }

        /**
         * Every field is looked up by id. For header and footer views, ids missing from that view
         * leave fields null, and binding uses only lin_bg for them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private OvalImageView img_cover;
            private CardView mCardView;
            private ImageView iv_cover_flag;
            private ImageView iv_examine_flag;
            private TextView tv_circle_content;

            private TextView tv_circle_name;
            private ImageView iv_cover_head;
            private TextView tv_browse_count;
            private ImageView tv_live;
            private LinearLayout lin_bg;

            public ViewHolder(View itemView) {
                super(itemView);
                img_cover = itemView.findViewById(R.id.img_cover);
                mCardView = itemView.findViewById(R.id.mCardView);
                iv_cover_flag = itemView.findViewById(R.id.iv_cover_flag);
                iv_examine_flag = itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = itemView.findViewById(R.id.tv_circle_content);
                tv_circle_name = itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = itemView.findViewById(R.id.iv_cover_head);
                tv_browse_count = itemView.findViewById(R.id.tv_browse_count);
                lin_bg = itemView.findViewById(R.id.lin_bg);
                tv_live = itemView.findViewById(R.id.tv_live);
            }
        }
    }
}
