/*
 * Home-screen fragment that shows two paged lists of auction entries, both loaded through
 * Auction.findAuction and switched by two tab buttons. requestData reads the arguments, sends the
 * first requests and wires refresh, load-more and scroll listeners. Each request gets a listener
 * from getCompleteListener tagged with its target list; success goes to onComplete2, which parses
 * the JSON and fills data or liveData, and failure rolls back that list's page counter.
 * auctionType is the shared state: tab clicks set it, while refresh, load-more and
 * getScrollableView read it. requestData must run before setScan, because the layout managers are
 * created there.
 */
package com.elrenix.elrenix.home.auction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.AuctionFgt_Bean;
import com.elrenix.elrenix.bean.LiveRoomList;
import com.elrenix.elrenix.home.circle.CameraAty4;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CancleMoveRecycleView;
import com.elrenix.elrenix.view.CancleMoveRecycleView2;
import com.elrenix.elrenix.view.HomeView;
import com.elrenix.elrenix.view.StickyScrollView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：首页 - 拍卖
 */
public class RNAuctionFgt extends BaseFgt implements CommonPopupWindow.ViewInterface, HeaderScrollHelper.ScrollableContainer {
    @ViewInject(R.id.auction)
    private ImageView auction;
    @ViewInject(R.id.live_auction)
    private ImageView live_auction;
    @ViewInject(R.id.rv_circle2)
    private RecyclerView rv_circle2;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    /**
     * Next page to request for the data list, counted from 1; when a response arrives while this
     * is 1, the list is replaced rather than appended.
     */
    private int page = 1;
    /**
     * Page counter for liveData, kept apart from page so each tab pages on its own.
     */
    private int page2 = 1;
    private List<LiveRoomList.DataBean> dataEntityList = new ArrayList<>();
    /**
     * Backing list of auctionAdapter and rv_circle2, filled by responses tagged with anything
     * other than "2".
     */
    private List<AuctionFgt_Bean.DataEntity> data = new ArrayList<>();
    /**
     * Backing list of liveAdapter and rv_circle, filled only by responses tagged "2".
     */
    private List<AuctionFgt_Bean.DataEntity> liveData = new ArrayList<>();
    @ViewInject(R.id.tv_auction)
    private TextView tv_auction;
    @ViewInject(R.id.tv_live)
    private TextView tv_live;
    @ViewInject(R.id.rl_circle2)
    private RelativeLayout rl_circle2;
    @ViewInject(R.id.rl_circle)
    private RelativeLayout rl_circle;
    @ViewInject(R.id.ll_layout2)
    private LinearLayout ll_layout2;
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    private AuctionItemAdp liveAdapter;
    private AuctionItemAdp auctionAdapter;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    /**
     * "1" or "2" from the tab buttons, or "" when an id was passed; decides which counter and list
     * refresh and load-more use.
     */
    private String auctionType = "1";
    @ViewInject(R.id.rb_mine)
    private LottieAnimationView rb_mine;
    @ViewInject(R.id.scrollView)
    private StickyScrollView scrollView;
    @ViewInject(R.id.homeview_home)
    private HomeView homeview_home;
    /**
     * Records whether the home button is currently shown, so hide2 and open2 each run only once
     * per crossing of the scroll threshold.
     */
    private boolean homeview_open = true;
    /**
     * Taken from the arguments; when non-empty the fragment loads a single list filtered by it.
     */
    private String id;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    /**
     * The layout managers given to the two lists. Which pair is used depends on
     * new_layout_manager.
     */
    private CancleMoveRecycleView auctionLayoutManager;
    private CancleMoveRecycleView liveLayoutManager;
    private CancleMoveRecycleView2 newAuctionLayoutManager;
    private CancleMoveRecycleView2 newLiveLayoutManager;
    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @ViewInject(R.id.ll_live_auction)
    private LinearLayout ll_live_auction;
    private boolean new_layout_manager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_auction;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    @Override
    @OnClick({R.id.homeview_home, R.id.iv_back_top, R.id.ll_auction, R.id.ll_live_auction})
    public void onClick(View v) {
        // Clicks that ClickUtils judges too fast for the same view id are dropped before any tab
        // state changes.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.homeview_home:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), CameraAty4.class, null);
                break;
            case R.id.ll_auction:
                // Switching to this tab only swaps icons, colours and visible containers; no
                // request is sent, so the list keeps whatever was already loaded.
                auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_auction_item));
                live_auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_live_click));
                tv_auction.setTextColor(Color.parseColor("#FF4D45"));
                tv_live.setTextColor(Color.parseColor("#A1A1A1"));
                rl_circle2.setVisibility(View.VISIBLE);
                rl_circle.setVisibility(View.GONE);
                // The empty placeholder reflects the list's current contents, because onComplete2
                // may have filled it while the other tab was shown.
                if (data.size() == 0) {
                    ll_layout2.setVisibility(View.VISIBLE);
                } else {
                    ll_layout2.setVisibility(View.GONE);
                }
                // From here on, refresh and load-more use page and data, and getScrollableView
                // returns rv_circle2.
                auctionType = "1";
                break;
            case R.id.ll_live_auction:
                auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_auction2));
                live_auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_live2));
                tv_live.setTextColor(Color.parseColor("#FF4D45"));
                tv_auction.setTextColor(Color.parseColor("#A1A1A1"));
                rl_circle2.setVisibility(View.GONE);
                rl_circle.setVisibility(View.VISIBLE);
                if (liveData.size() == 0) {
                    ll_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_layout.setVisibility(View.GONE);
                }
                // From here on, refresh and load-more use page2 and liveData, and
                // getScrollableView returns rv_circle.
                auctionType = "2";
                break;
            case R.id.iv_back_top:
                // A zero-velocity fling is issued before the smooth scroll back to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * Puts only "id", so requestData gets false from getBoolean for the missing flag and attaches
     * the older layout managers.
     */
    public static RNAuctionFgt newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        RNAuctionFgt fgt = new RNAuctionFgt();
        fgt.setArguments(args);
        return fgt;
    }

    /**
     * Also stores the flag that selects the CancleMoveRecycleView2 managers in requestData.
     */
    public static RNAuctionFgt newInstance(String id, boolean new_layout_manager) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("new_layout_manager", new_layout_manager);
        RNAuctionFgt fgt = new RNAuctionFgt();
        fgt.setArguments(args);
        return fgt;
    }

    /**
     * 获取状态栏高度
     */
    private int getStateBarHeight() {
        // Looks up the platform's status_bar_height dimen; an identifier of 0 means none was
        // found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            // Fallback of 20dp converted to pixels and rounded up, e.g. density 2.75 gives
            // ceil(55.0) = 55 px.
            result = (int) Math.ceil(20 * getResources().getDisplayMetrics().density);
        }
        return result;
    }

    @Override
    protected void requestData() {
        // Pushes the header below the status bar; the cast assumes rl_layout sits in an
        // AutoRelativeLayout.
        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) rl_layout.getLayoutParams();
        layoutParams.topMargin = getStateBarHeight();
        rl_layout.setLayoutParams(layoutParams);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("id")) {
                id = args.getString("id");
            }
            // Both factories always put "id", so this check passes for either; getBoolean yields
            // false when the flag was never put.
            if (args.containsKey("id")) {
                new_layout_manager = args.getBoolean("new_layout_manager");
            }
        }

        // With an id, only one request is sent, using an empty type filter, and its result goes to
        // the status "1" list. The home button and header are hidden, and auctionType becomes "",
        // which later routes refresh and load-more to page and the status "1" list.
        if (!TextUtils.isEmpty(id)) {
            homeview_home.setVisibility(View.GONE);
            rl_layout.setVisibility(View.GONE);
            // page is still 1 here, so the response replaces the data list.
            Auction.findAuction("" + page, "", id, getCompleteListener("1"));
            auctionType = "";
        } else {
            Auction.findAuction("" + page, "1", id, getCompleteListener("1"));
            // Both tabs load in parallel, and each listener is tagged, so responses land in the
            // right list whatever order they arrive in.
            Auction.findAuction("" + page2, "2", id, getCompleteListener("2"));
        }
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts the current tab at page 1, so onComplete2 replaces that list
                // instead of appending to it. Only auctionType "2" uses page2; "1" and "" use
                // page.
                if (!auctionType.equals("2")) {
                    page = 1;
                    Auction.findAuction("" + page, auctionType, id, getCompleteListener(auctionType));
                } else {
                    page2 = 1;
                    Auction.findAuction("" + page2, auctionType, id, getCompleteListener(auctionType));
                }
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!auctionType.equals("2")) {
                    // The counter moves before the request; if the request fails, onError steps it
                    // back, e.g. a failed page 3 leaves page at 2.
                    page++;
                    Auction.findAuction("" + page, auctionType, id, getCompleteListener(auctionType));
                } else {
                    page2++;
                    Auction.findAuction("" + page2, auctionType, id, getCompleteListener(auctionType));
                }
            }
        });
        // A span count of 1 makes each staggered grid a single vertical column. All four managers
        // are built on every call, but only one pair is attached.
        auctionLayoutManager = new CancleMoveRecycleView(1, StaggeredGridLayoutManager.VERTICAL);
        liveLayoutManager = new CancleMoveRecycleView(1, StaggeredGridLayoutManager.VERTICAL);
        newAuctionLayoutManager = new CancleMoveRecycleView2(1, StaggeredGridLayoutManager.VERTICAL);
        newLiveLayoutManager = new CancleMoveRecycleView2(1, StaggeredGridLayoutManager.VERTICAL);
        // liveAdapter shows liveData in rv_circle, and auctionAdapter shows data in
        // rv_circle2.
        liveAdapter = new AuctionItemAdp(liveData);
        auctionAdapter = new AuctionItemAdp(data);
        rv_circle2.setAdapter(auctionAdapter);
        if (new_layout_manager) {
            rv_circle2.setLayoutManager(newAuctionLayoutManager);
        } else {
            rv_circle2.setLayoutManager(auctionLayoutManager);
        }
        // With nested scrolling off, the lists leave scrolling to the enclosing StickyScrollView.
        rv_circle2.setNestedScrollingEnabled(false);
        rv_circle.setNestedScrollingEnabled(false);
        rv_circle.setAdapter(liveAdapter);
        if (new_layout_manager) {
            rv_circle.setLayoutManager(newLiveLayoutManager);
        } else {
            rv_circle.setLayoutManager(liveLayoutManager);
        }
        scrollView.setOnItemListener(new StickyScrollView.StickyScrollViewItemListener() {
            @Override
            public void ItemListener(int scroll_x, int scroll_y, int oldx, int oldy) {
                // Past 300 px of scroll the home button hides and the back-to-top container (the
                // parent of img_back_top) appears; scrolling back to 300 or less reverses this.
                if (scroll_y > 300) {
                    if (homeview_open) {
                        homeview_home.hide2();
                        homeview_open = false;
                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!homeview_open) {
                        homeview_open = true;
                        homeview_home.open2();
                        ((View) img_back_top.getParent()).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 设置列表是否可滚动
     */
    public void setScan(boolean canScroll) {
        // Touches only the CancleMoveRecycleView pair, which is null until requestData has run.
        auctionLayoutManager.setCanScroll(canScroll);
        liveLayoutManager.setCanScroll(canScroll);
    }

    /**
     * statu is captured when the listener is built, so a response always goes to the list that was
     * requested, even if the tab changes before it arrives.
     */
    private ApiListener getCompleteListener(final String statu) {
        return new ApiListener() {


            @Override
            public void onCancelled() {

            }

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                onComplete2(id, url, strResult, msg, map, statu);
            }

            @Override
            public void TokenOvertime() {

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // Both finish calls run because the listener cannot tell whether a refresh or a
                // load-more started the request.
                freshlayout.finishRefresh();
                freshlayout.finishLoadMore();
                // Rolls back the increment made by load-more; a counter already at 1 stays there,
                // so a failed refresh leaves it at 1.
                if (!statu.equals("2")) {
                    if (page > 1) {
                        page--;
                    }
                } else if (page2 > 1) {
                    page2--;
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                // msg is passed as the url and the map as null; onError uses neither.
                onError(msg, null);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onStarted() {

            }
        };
    }

    /**
     * statu picks the target list, with "2" meaning liveData and anything else meaning data. A
     * page value of 1 clears the list before appending, so refresh must reset the page before
     * sending the request.
     */
    public void onComplete2(int id, String url, String result, String msg, Map<String, String> map, String statu) {
        // The base class handles the response before any list is touched.
        super.onComplete(id, url, result, msg, map);
        // Only responses whose url contains the auction find path touch the lists.
        if (url.contains("/Api/Auction/find")) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            Gson gson = new Gson();
            // The "data" entry of the response map is parsed as a JSON array of entries.
            List<AuctionFgt_Bean.DataEntity> auctions = gson.fromJson(map.get("data"), new
                    TypeToken<List<AuctionFgt_Bean.DataEntity>>() {
                    }.getType());
            if (!statu.equals("2")) {
                if (page == 1) {
                    this.data.clear();
                }
                // Appends, e.g. a page 2 response of 10 entries after 10 already loaded leaves 20.
                this.data.addAll(auctions);
                auctionAdapter.notifyDataSetChanged();
                // The placeholder shows only when the whole list is empty, not merely the latest
                // page.
                if (this.data.size() == 0) {
                    ll_layout2.setVisibility(View.VISIBLE);
                } else {
                    ll_layout2.setVisibility(View.GONE);
                }
            } else {
                if (page2 == 1) {
                    liveData.clear();
                }
                liveData.addAll(auctions);
                liveAdapter.notifyDataSetChanged();
                if (liveData.size() == 0) {
                    ll_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_layout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the popup_live_close layout gets a handler: its confirm button triggers the refresh
        // listener for the current tab and then closes the popup.
        if (layoutResId == R.layout.popup_live_close) {
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    freshlayout.autoRefresh();
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public View getScrollableView() {
        // Any other value, including "2" and "", returns rv_circle.
        if ("1".equals(auctionType)) {
            return rv_circle2;
        }
        return rv_circle;
    }


    /**
     * Keeps a reference to the fragment's list rather than a copy, so the clear and addAll calls
     * in onComplete2 show up once notifyDataSetChanged runs.
     */
    class AuctionItemAdp extends RecyclerView.Adapter {
        private List<AuctionFgt_Bean.DataEntity> data;

        public AuctionItemAdp(List<AuctionFgt_Bean.DataEntity> data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches the row itself.
            View v = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_auction_adp, parent, false);
            return new Holder(v);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Holder auctionHolder = (Holder) holder;
            // The listener looks up data.get(position) when clicked, using the position captured
            // at bind time, and opens AuctionInfoAty with that entry's auctionId and userId.
            auctionHolder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getLifecycleActivity(), AuctionInfoAty.class);
                    intent.putExtra("auctionId", data.get(position).getAuction_id());
                    intent.putExtra("userId", data.get(position).getUser_id());
                    startActivity(intent);
                }
            });
            RequestOptions options = new RequestOptions();
            // Replaces the empty options with a circle-cropped request that shows icon_user while
            // loading and caches on disk.
            options = RequestOptions.circleCropTransform()   //裁剪成圆形
                    .placeholder(R.mipmap.icon_user)   //占位图
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);                    //压缩质量（0-100）
            Glide.with(getLifecycleActivity()).load(data.get(position).getPic_url()).apply(options).into(auctionHolder.iv_icon);
            auctionHolder.tv_title.setText(data.get(position).getNickname());
            // The status string picks one of three badge images; any other status leaves iv_state
            // as it was.
            if (data.get(position).getStatus().equals("3")) {
                Glide.with(getLifecycleActivity()).load(R.mipmap.subject_topbar_sell).into(auctionHolder.iv_state);
            } else if (data.get(position).getStatus().equals("2")) {
                Glide.with(getLifecycleActivity()).load(R.mipmap.subject_topbar_unsell).into(auctionHolder.iv_state);
            } else if (data.get(position).getStatus().equals("4")) {
                Glide.with(getLifecycleActivity()).load(R.mipmap.subject_topbar_end).into(auctionHolder.iv_state);
            }
            auctionHolder.tv_content.setText(data.get(position).getTitle());
            auctionHolder.tv_starttime.setText(data.get(position).getStart_time());
            auctionHolder.tv_endtime.setText("  - " + data.get(position).getEnd_time());
            auctionHolder.tv_yushu.setText(data.get(position).getPigeon_count());
            // Concatenating with "" makes the argument a String, so setText cannot treat it as a
            // resource id if the getter returns an int.
            auctionHolder.tv_auction.setText(data.get(position).getBuy_count() + "");
            auctionHolder.tv_user.setText(data.get(position).getBuy_user_count() + "");
            auctionHolder.tv_eye.setText(data.get(position).getViews());
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        ImageView iv_icon;
        ImageView iv_state;
        TextView tv_title;
        TextView tv_content;
        TextView tv_yushu;
        TextView tv_auction;
        TextView tv_user;
        TextView tv_starttime;
        TextView tv_endtime;
        TextView tv_eye;

        public Holder(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            iv_state = v.findViewById(R.id.iv_state);
            tv_title = v.findViewById(R.id.tv_title);
            tv_content = v.findViewById(R.id.tv_content);
            tv_yushu = v.findViewById(R.id.tv_yushu);
            tv_auction = v.findViewById(R.id.tv_auction);
            tv_user = v.findViewById(R.id.tv_user);
            tv_starttime = v.findViewById(R.id.tv_starttime);
            tv_endtime = v.findViewById(R.id.tv_endtime);
            tv_eye = v.findViewById(R.id.tv_eye);
            rootView = v.findViewById(R.id.rootView);
        }
    }
}
