/*
 * Shows two lists of auction entries, auction (type "1") and live (type "2"), each in its own
 * RecyclerView backed by an AuctionItemAdp over a list this fragment owns. requestData reads the
 * arguments, sends the first findAuction requests, wires pull-to-refresh and load-more, attaches
 * layout managers and watches scrolling to swap the floating home view with the back-to-top
 * button. Every request gets a listener from getCompleteListener tagged with a type; onComplete2
 * parses the response and either replaces or appends to the matching list, depending on that
 * list's page counter. The tab clicks set auctionType, which decides the page counter and list
 * that refresh and load-more use, and which RecyclerView getScrollableView returns. A non-empty id
 * argument makes one request with an empty type and hides the home float and the tab bar.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements ViewInterface so CommonPopupWindow can hand it inflated popup views, and
 * ScrollableContainer so the header scroll helper can ask which list is currently scrolling.
 */
public class AuctionFgt extends BaseFgt implements CommonPopupWindow.ViewInterface, HeaderScrollHelper.ScrollableContainer {
    @ViewInject(R.id.scrollView)
    private StickyScrollView scrollView;
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    @ViewInject(R.id.ll_layout2)
    private LinearLayout ll_layout2;
    @ViewInject(R.id.rl_circle)
    private RelativeLayout rl_circle;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.rl_circle2)
    private RelativeLayout rl_circle2;
    @ViewInject(R.id.rv_circle2)
    private RecyclerView rv_circle2;

    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    @ViewInject(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @ViewInject(R.id.rb_mine)//首页按钮
    private LottieAnimationView rb_mine;
    @ViewInject(R.id.homeview_home)//首页悬浮窗
    private HomeView homeview_home;
    @ViewInject(R.id.tv_auction)
    private TextView tv_auction;//拍卖按钮
    @ViewInject(R.id.live_auction)
    private ImageView live_auction;//直播
    @ViewInject(R.id.auction)
    private ImageView auction;//拍卖
    @ViewInject(R.id.tv_live)
    private TextView tv_live;//直播按钮
    @ViewInject(R.id.ll_live_auction)
    private LinearLayout ll_live_auction;//直播
    @ViewInject(R.id.tv_null)
    private TextView tv_null;//空数据
    @ViewInject(R.id.tv_info)
    private TextView tv_info;//空数据提示
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;


    /**
     * Clicks on the same view id that ClickUtils.isFastDoubleClick1000 reports as repeated are
     * dropped before any branch runs. Each tab case restyles both icons and labels, shows one list
     * container and hides the other, then sets auctionType so later refresh, load-more and
     * getScrollableView follow that tab.
     */
    @Override//所有点击事件处理
    @OnClick({R.id.iv_back_top, R.id.homeview_home, R.id.ll_auction, R.id.ll_live_auction})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_top:
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.homeview_home:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), CameraAty4.class, null);
                break;
            case R.id.ll_auction:
                auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_auction_item));
                live_auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_live_click));
                tv_auction.setTextColor(Color.parseColor("#FF4D45"));
                tv_live.setTextColor(Color.parseColor("#A1A1A1"));

                rl_circle2.setVisibility(View.VISIBLE);
                rl_circle.setVisibility(View.GONE);
                // Uses the list as it is now, so switching tabs before the first response arrives
                // shows the empty layout for the auction tab.
                if (data.size() == 0) {
                    ll_layout2.setVisibility(View.VISIBLE);
                } else {
                    ll_layout2.setVisibility(View.GONE);
                }
                auctionType = "1";
                break;
            case R.id.ll_live_auction:
                auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_auction2));
                live_auction.setImageDrawable(getResources().getDrawable(R.mipmap.icon_live2));
                tv_live.setTextColor(Color.parseColor("#FF4D45"));
                tv_auction.setTextColor(Color.parseColor("#A1A1A1"));

                rl_circle2.setVisibility(View.GONE);
                rl_circle.setVisibility(View.VISIBLE);
                // Same empty-state rule as the auction tab, applied to the live list and its
                // ll_layout container.
                if (liveData.size() == 0) {
                    ll_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_layout.setVisibility(View.GONE);
                }
                auctionType = "2";
                break;
        }
    }

    /**
     * Read from the arguments; true attaches the CancleMoveRecycleView2 managers to both lists
     * instead of the CancleMoveRecycleView ones.
     */
    private boolean new_layout_manager;//是否是新的layout_manager

    /**
     * Without the flag, getBoolean in requestData reads false, so the CancleMoveRecycleView
     * managers are used.
     */
    public static AuctionFgt newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        AuctionFgt fragment = new AuctionFgt();
        fragment.setArguments(args);
        return fragment;
    }
    public static AuctionFgt newInstance(String id,boolean new_layout_manager) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("new_layout_manager", new_layout_manager);
        AuctionFgt fragment = new AuctionFgt();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty id puts requestData into single-request mode and is passed on with every
     * findAuction call.
     */
    private String id;
    /**
     * Page counters start at 1 for the auction list (page) and the live list (page2); refresh
     * resets to 1, load-more raises by one, and a failed request lowers again without going below
     * 1.
     */
    private int page = 1;
    private int page2 = 1;
    private List<LiveRoomList.DataBean> dataEntityList = new ArrayList<>();

    /**
     * These two list objects are shared with the adapters built in requestData, so onComplete2
     * must change them in place rather than assign new lists, or the adapters would keep showing
     * the old ones.
     */
    private List<AuctionFgt_Bean.DataEntity> data = new ArrayList<>();
    private List<AuctionFgt_Bean.DataEntity> liveData = new ArrayList<>();

    private AuctionItemAdp liveAdapter;
    private AuctionItemAdp auctionAdapter;

    private CommonPopupWindow popupWindow;

    /**
     * Everything here runs once: arguments, first requests, refresh listeners, layout managers and
     * the scroll listener, in that order.
     */
    @Override
    protected void requestData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("id")) {
                id = arguments.getString("id");
            }
            if (arguments.containsKey("id")) {
                new_layout_manager = arguments.getBoolean("new_layout_manager");
            }
        }
        if (!TextUtils.isEmpty(id)) {//如果有id跳转其他界面过来的
            homeview_home.setVisibility(View.GONE);
            rl_layout.setVisibility(View.GONE);
            // The listener tag "1" routes this response into data, the auction list, even though
            // the request type is empty.
            Auction.findAuction(page + "", "", id, getCompleteListener("1"));
            // "" is neither "1" nor "2"; refresh and load-more then take the page branch and send
            // type "".
            auctionType = "";
        } else {
            // Both lists load at start, each with its own page and tagged listener; responses may
            // arrive in either order because each one writes only its own list.
            Auction.findAuction(page + "", "1", id, getCompleteListener("1"));
            Auction.findAuction(page2 + "", "2", id, getCompleteListener("2"));
        }
        freshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any type other than "2" uses page and the auction list; auctionType is also
                // passed as the listener tag so onComplete2 routes the result the same way.
                if (!auctionType.equals("2")) {//拍卖
                    page = 1;
                    com.elrenix.elrenix.http.Auction.findAuction(page + "", auctionType, id, getCompleteListener(auctionType));
                } else {
                    page2 = 1;
                    com.elrenix.elrenix.http.Auction.findAuction(page2 + "", auctionType, id, getCompleteListener(auctionType));
                }
            }
        });
        freshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!auctionType.equals("2")) {//拍卖
                    // The page is raised before the request; onError lowers it again, so a failed
                    // load-more can be retried for the same page.
                    page++;
                    Auction.findAuction(page + "", auctionType, id, getCompleteListener(auctionType));
                } else {
                    page2++;
                    Auction.findAuction(page2 + "", auctionType, id, getCompleteListener(auctionType));
                }
            }
        });


        // All four managers are built with arguments 1 and StaggeredGridLayoutManager.VERTICAL;
        // only the pair chosen by new_layout_manager is attached.
        auctionLayoutManager = new CancleMoveRecycleView(1, StaggeredGridLayoutManager.VERTICAL);
        liveLayoutManager = new CancleMoveRecycleView(1, StaggeredGridLayoutManager.VERTICAL);
        newAuctionLayoutManager = new CancleMoveRecycleView2(1, StaggeredGridLayoutManager.VERTICAL);
        newLiveLayoutManager = new CancleMoveRecycleView2(1, StaggeredGridLayoutManager.VERTICAL);
        // Each adapter wraps the very list that onComplete2 fills, so notifyDataSetChanged there
        // is enough to redraw.
        liveAdapter = new AuctionItemAdp(liveData);
        auctionAdapter = new AuctionItemAdp(data);

        rv_circle2.setAdapter(auctionAdapter);
        if (new_layout_manager) {
            rv_circle2.setLayoutManager(newAuctionLayoutManager);
        } else {
            rv_circle2.setLayoutManager(auctionLayoutManager);
        }
        // Nested scrolling is off on both lists so scrollView, which contains them, does the
        // scrolling.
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
            public void ItemListener(int x, int y, int oldx, int oldy) {
                // homeview_open makes hide2 and open2 run only when y crosses 300. Example: y
                // going 250 to 320 hides the home view and shows the back-to-top parent; 320 to
                // 400 does nothing; dropping back to 100 opens the home view and hides the
                // back-to-top parent again.
                if (y > 300) {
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

    private CancleMoveRecycleView auctionLayoutManager;
    private CancleMoveRecycleView2 newAuctionLayoutManager;
    private CancleMoveRecycleView2 newLiveLayoutManager;
    private CancleMoveRecycleView liveLayoutManager;

    /**
     * Also set to "" in id mode; read by the refresh and load-more listeners and by
     * getScrollableView.
     */
    private String auctionType = "1";//1是拍卖 2是直播


    //动态设置主页是否可以滚动
    public void setScan(boolean canScroll) {
        // The managers are created in requestData, so this must be called only after requestData
        // has run.
        auctionLayoutManager.setCanScroll(canScroll);
        liveLayoutManager.setCanScroll(canScroll);

    }


    /**
     * 获取接口信息
     *
     * @param types
     * @return
     */
    private ApiListener getCompleteListener(String types) {
        // The type is captured per request, so a response is routed by the list it was asked for,
        // even if the user switched tabs while it was in flight.
        return new ApiListener() {
            @Override
            public void TokenOvertime() {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // Both indicators are stopped whichever one started the request.
                freshlayout.finishRefresh();
                freshlayout.finishLoadMore();
                // A failed load-more gives back the page it raised.
                if (types.equals("2")) {
                    // Example: after a load-more raised page2 to 3, a failure sets it back to 2;
                    // at 1 it stays at 1.
                    if (page2 > 1) {
                        page2--;
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                // Exceptions get the same cleanup as errors; the null map is not read by onError.
                onError(msg, null);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Passes the captured type along so onComplete2 knows which list the result
                // belongs to.
                onComplete2(id, url, strResult, msg, map, types);
            }
        };
    }

    /**
     * 处理接口返回的信息
     *
     * @param id
     * @param url
     * @param result
     * @param message
     * @param map
     * @param types
     */
    public void onComplete2(int id, String url, String result, String message, Map<String, String> map, final String types) {
        // url carries the request path used for matching here; this.data is the
        // auction list field.
        super.onComplete(id, url, result, message, map);
        // Only responses whose url contains the auction find path are handled here; any other url
        // stops after the super call.
        if (url.contains("/Api/Auction/find")) {//拍卖列表
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            // The list is parsed with Gson from the JSON text stored under "data" in the response
            // map.
            List<AuctionFgt_Bean.DataEntity> auctions = new Gson().fromJson(map.get("data"), new TypeToken<List<AuctionFgt_Bean.DataEntity>>() {
            }.getType());
            if (!types.equals("2")) {
                // Page 1 replaces the list, and any later page appends. Example: a page-2 response
                // of 10 entries after 10 already shown leaves 20.
                if (page == 1) {
                    this.data.clear();
                }
                this.data.addAll(auctions);
                auctionAdapter.notifyDataSetChanged();
                // The empty layout depends on the whole list after merging, not only on this
                // response.
                if (this.data.size() == 0) {
                    ll_layout2.setVisibility(View.VISIBLE);
                } else {
                    ll_layout2.setVisibility(View.GONE);
                }
            } else {
                if (page2 == 1) {
                    this.liveData.clear();
                }
                this.liveData.addAll(auctions);
                // Same replace-or-append rule as above, driven by page2 and writing to liveData.
                liveAdapter.notifyDataSetChanged();
                if (this.liveData.size() == 0) {
                    ll_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_layout.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Starts true to match a scroll position of 0, when the home view is open and back-to-top is
     * hidden.
     */
    private boolean homeview_open = true;//首页悬浮窗开启状态

    @Override
    protected void initialized() {

    }


    @Override
    protected void immersionInit() {

    }

    /**
     * 处理弹窗点击事件
     *
     * @param view
     * @param layoutResId
     * @param id
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only popup_live_close is handled: its confirm button triggers autoRefresh, which fires
        // the refresh listener from requestData for the current auctionType, then closes
        // popupWindow.
        switch (layoutResId) {
            case R.layout.popup_live_close:
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        freshlayout.autoRefresh();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public View getScrollableView() {
        // "1" gives the auction list rv_circle2; any other type gives the live list rv_circle.
        if ("1".equals(auctionType)) {
            return rv_circle2;
        } else {
            return rv_circle;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_auction;
    }

    /**
     * 拍卖主页adapter
     */
    class AuctionItemAdp extends RecyclerView.Adapter {
        /**
         * The same list instance the fragment passed in, so the adapter always sees the fragment's
         * latest contents.
         */
        private List<AuctionFgt_Bean.DataEntity> data;

        public AuctionItemAdp(List<AuctionFgt_Bean.DataEntity> data) {
            this.data = data;
        }

        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches item views itself.
            return new Holder(LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_auction_adp, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Holder auctionHolder = (Holder) holder;
            // A new listener is set on every bind, capturing that bind's position; a tap opens
            // AuctionInfoAty with the entry's auction id and user id.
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
            // Avatars are cropped to a circle, show icon_user while loading, are cached on disk in
            // every form, and encoded at quality 90.
            RequestOptions options = new RequestOptions();
            options = options.circleCropTransform().placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(data.get(position).getPic_url()).apply(options).into(auctionHolder.iv_icon);
            auctionHolder.tv_title.setText(data.get(position).getNickname());
            // Statuses "3", "2" and "4" each load their own top-bar image into iv_state; any other
            // status loads nothing into it.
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
            // Concatenating with an empty string turns whatever getBuy_count returns into a String
            // before setText.
            auctionHolder.tv_auction.setText("" + data.get(position).getBuy_count());
            auctionHolder.tv_user.setText("" + data.get(position).getBuy_user_count());
            auctionHolder.tv_eye.setText(data.get(position).getViews());

        }

        @Override
        public int getItemViewType(int position) {
            // Gives the default view type, so every row uses the one Holder layout.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it updates as soon as onComplete2 changes the
            // list.
            return data.size();
        }


    }

    /**
     * 自定义viewholder
     */
    class Holder extends RecyclerView.ViewHolder {
        /**
         * Looks up each row's views once when the row is inflated, so onBindViewHolder only sets
         * content on them.
         */
        LinearLayout rootView;
        ImageView iv_icon, iv_state;
        TextView tv_title, tv_content, tv_starttime, tv_endtime, tv_yushu, tv_auction, tv_user, tv_eye;

        public Holder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_state = itemView.findViewById(R.id.iv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_yushu = itemView.findViewById(R.id.tv_yushu);
            tv_auction = itemView.findViewById(R.id.tv_auction);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_starttime = itemView.findViewById(R.id.tv_starttime);
            tv_endtime = itemView.findViewById(R.id.tv_endtime);
            tv_eye = itemView.findViewById(R.id.tv_eye);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
