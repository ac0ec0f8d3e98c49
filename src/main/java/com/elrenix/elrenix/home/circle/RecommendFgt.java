/*
 * Shows a two-column staggered feed of posts for one of two tabs, picked by the "type" argument.
 * Tab "1" pages through Home.findHomeVideo; tab "2", only when logged in, pages through
 * DoveCircle.getArticleByFollowNew and also loads recommended users through
 * Member.findUserByRecommend. Every request passes this fragment as its callback, and onComplete
 * routes each response by URL substring: it parses the JSON with Gson into the shared lists and
 * switches between the feed, an empty text and a full ListView of recommended users. The shared
 * pageNum is set to 1 on refresh and raised by loadMore, and onComplete clears the list only when
 * it is 1. A follow tap in either user adapter stores followPosition before calling User, so the
 * addFollow or delFollow reply can update that entry.
 */
package com.elrenix.elrenix.home.circle;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.RecycleViewUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * onResume reads type, which requestData assigns from the arguments, and reads the views bound to
 * it.
 */
public class RecommendFgt extends BaseFgt {
    private String down;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout refreshLayout;
    private HomeAdapter homeAdapter;
    /**
     * The same list object is handed to homeAdapter, so every clear or addAll here must be
     * followed by a notify call on homeAdapter before the RecyclerView lays out again.
     */
    private List<ReleaseCicle_list.DataBean> circleList = new ArrayList<>();
    private ReleaseCicle_list releaseCicle_list;
    /**
     * One-based page index shared by refresh, loadMore and onComplete; onComplete treats 1 as a
     * new first page and clears the list before adding.
     */
    private int pageNum = 1;
    private String type;
    private View headView;
    private RecyclerView lv_follows;
    private ImageView iv_close_recommand;
    private LinearLayout ll_recommand;
    /**
     * Request code that onActivityResult compares against before it rebinds or refreshes the feed.
     */
    private final int TODELETE = 742;
    /**
     * Recommended users shown in the horizontal header strip; onComplete reassigns it to the
     * parsed recommendation data.
     */
    private List<FindUserByRecommend.DataEntity> followList = new ArrayList<>();
    private FindUserByRecommend findUserByRecommend;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    /**
     * Makes sure the top header view is added to lv_follow only on the first recommendation
     * response, because each response inflates a new one.
     */
    private boolean isFirst = true;
    /**
     * Same one-time guard for the empty-state header that tab "2" adds to lv_follow when the feed
     * is empty.
     */
    private boolean hasHeader = false;
    /**
     * Reload flag checked in onResume: false makes the next logged-in resume on tab "2" fetch
     * recommendations and refresh; a reload and opening a post both set it back to true.
     */
    private boolean isVideo = true;
    /**
     * True when the follow change came from the full ListView, so that the addFollow reply runs
     * onResume again.
     */
    private boolean isRefresh = false;
    private FollowAdapters followAdapters;
    /**
     * Index into the recommendation data of the user whose follow state is being changed, read
     * back when the server replies.
     */
    private int followPosition;
    /**
     * Stays false until the first onResume finishes, so the first resume never auto-refreshes from
     * the empty-state check.
     */
    private boolean llRecommandVis = false;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    private int scrollDy = 0;

    @Override
    @OnClick({R.id.iv_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                // Position 0 is the recommendation header when one is attached, otherwise the
                // first post.
                rv_circle.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * The type only lives in the arguments Bundle; requestData reads it back under the same "type"
     * key.
     */
    public static RecommendFgt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        RecommendFgt fragment = new RecommendFgt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_circle_recommend;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, tab "2" refreshes whenever the empty-state user list is on
        // screen, so follows made elsewhere show up on return.
        if (llRecommandVis && lv_follow.getVisibility() == View.VISIBLE && type.equals("2")) {
            refreshLayout.autoRefresh();
        }
        llRecommandVis = true;
        // Logging out sets isVideo false, so the first resume after logging in again reloads both
        // the recommendations and the feed.
        if (Config.getInstance().isLogin()) {
            if (type.equals("2") && !isVideo) {
                Member.findUserByRecommend(Config.getInstance().getId(), this);
                refreshLayout.autoRefresh();
                isVideo = true;
            }
        } else {
            isVideo = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void requestData() {
        // Starting from page 1 with an empty list makes the first response replace any earlier
        // content.
        pageNum = 1;
        circleList.clear();
        type = getArguments().getString("type");
        switch (type) {
            case "1":
                Home.findHomeVideo(pageNum, this);
                showProgressDialog();
                break;
            case "2":
                // A logged-out tab "2" sends no request, so its feed stays empty until onResume
                // sees a login.
                if (Config.getInstance().isLogin()) {
                    Member.findUserByRecommend(Config.getInstance().getId(), this);
                    pageNum = 1;
                    DoveCircle.getArticleByFollowNew(pageNum, Config.getInstance().getId(), Config.getInstance().getToken(), this);
                    showProgressDialog();
                }
                break;
        }
        // Besides the refresh layout's own load-more listener further down, RecycleViewUtil gets
        // the list and the loadMore callback to page the feed from scroll position.
        RecycleViewUtil recycleViewUtil = new RecycleViewUtil();//加载更多
        recycleViewUtil.execAutoLoadMore(rv_circle, circleList, new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int p1 = rv_circle.computeVerticalScrollOffset();
                int p2 = rv_circle.computeHorizontalScrollOffset();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rv_circle.setNestedScrollingEnabled(false);
        // The adapter is built over circleList itself, not a copy, which is why onComplete only
        // has to change the list and notify.
        homeAdapter = new HomeAdapter(R.layout.item_circle, circleList);
        // Turns off the base adapter's play-once setting, so startAnim below runs every time a
        // card appears.
        homeAdapter.isFirstOnly(false);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Only tab "2" gets the recommendation header; on tab "1" headView, ll_recommand and
        // lv_follows stay null, and the code below never reaches them because the header count
        // there is 0.
        if (type.equals("2")) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_head_view, null);
            lv_follows = headView.findViewById(R.id.lv_follows);
            iv_close_recommand = headView.findViewById(R.id.iv_close_recommand);
            ll_recommand = headView.findViewById(R.id.ll_recommand);
            // Closing the strip goes through hideUserHead, which also stores the close date.
            iv_close_recommand.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    hideUserHead();
                }
            });
            // The strip adapter starts with the still-empty followList; the recommendation
            // response later sets a new FollowAdapters on lv_follows.
            followAdapters = new FollowAdapters(followList);
            lv_follows.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL, false));
            lv_follows.setAdapter(followAdapters);
            // The header goes in right away, before any data, so an empty strip shows until the
            // recommendations arrive.
            showUserHead();
            headView.findViewById(R.id.img_most).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // 去看看更多
                    startActivity(RecommendedAttentionAty.class, null);
                }
            });
        }
        // Two vertical columns with staggered heights; HomeAdapter sizes each card to half the
        // screen width.
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_circle.setAdapter(homeAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing while the feed is showing removes the header and stamps the close
                // date, so the check below finds a header only when the empty-state list was
                // showing.
                if (lv_follow.getVisibility() != View.VISIBLE) {
                    hideUserHead();
                }
                // With the header still attached, the strip is shown again and its users are
                // fetched again along with the feed.
                if (homeAdapter.getHeaderLayoutCount() > 0) {
                    ll_recommand.setVisibility(View.VISIBLE);
                    Member.findUserByRecommend(Config.getInstance().getId(), RecommendFgt.this);
                    showProgressDialog();
                }
                // Resetting to page 1 makes onComplete clear the old items when the reply arrives.
                pageNum = 1;
                switch (type) {
                    case "1":
                        Home.findHomeVideo(pageNum, RecommendFgt.this);
                        showProgressDialog();
                        break;
                    case "2":
                        DoveCircle.getArticleByFollowNew(pageNum, Config.getInstance().getId(), Config.getInstance().getToken(), RecommendFgt.this);
                        break;
                }
            }
        });
        // Pull-up paging shares loadMore with the scroll-driven paging set up above.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * Requests the next page for the current tab; for example after page 1 has loaded, pageNum
     * becomes 2 and that page is appended in onComplete.
     */
    private void loadMore() {
        // The increment happens before the request, so the reply sees pageNum above 1 and appends
        // instead of clearing.
        pageNum++;
        switch (type) {
            case "1":
                Home.findHomeVideo(pageNum, RecommendFgt.this);
                break;
            case "2":
                DoveCircle.getArticleByFollowNew(pageNum,
                        Config.getInstance().getId(), Config.getInstance().getToken(), RecommendFgt.this);
                break;
        }
    }

    /**
     * Response dispatcher for every request this fragment sends; the checks below are independent
     * ifs, so a URL matching several substrings runs each matching branch.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("getReleaseCircle") || url.contains("getArticleByFollow") || url.contains("/Api/Article/follow")) {
            // The 10 ms delay lets both the refresh and the load-more indicators close, whichever
            // one started the request.
            refreshLayout.finishRefresh(10);
            refreshLayout.finishLoadMore(10);
            // Only a first page replaces the list; later pages append to it.
            if (pageNum == 1) {
                circleList.clear();
            }
            releaseCicle_list = new Gson().fromJson(strResult, ReleaseCicle_list.class);
            circleList.addAll(releaseCicle_list.getData());
            // The empty check runs on the whole list after appending, so it only fires when
            // nothing has been loaded at all.
            if (circleList.size() == 0) {
                switch (type) {
                    case "1":
                        tv_null.setVisibility(View.VISIBLE);
                        lv_follow.setVisibility(View.GONE);
                        break;
                    // An empty tab "2" swaps the feed for the full-screen list of recommended
                    // users and turns off load-more, since there is no next page to fetch.
                    case "2":
                        lv_follow.setVisibility(View.VISIBLE);
                        tv_null.setVisibility(View.GONE);
                        rv_circle.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(false);
                        // hasHeader keeps the empty-state header from stacking up on repeated
                        // empty replies.
                        if (!hasHeader) {
                            View view_01 = LayoutInflater.from(getContext()).inflate(R.layout.item_follow_null_view, null);
                            lv_follow.removeHeaderView(view_01);
                            lv_follow.addHeaderView(view_01);
                            hasHeader = true;
                        }
                        // If the feed reply comes before the recommendation reply,
                        // findUserByRecommend is still null; the exception is caught here and the
                        // findUserByRecommend branch sets this adapter once its data arrives.
                        try {
                            lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            } else {
                switch (type) {
                    case "1":
                        lv_follow.setVisibility(View.GONE);
                        break;
                    case "2":
                        rv_circle.setVisibility(View.VISIBLE);
                        lv_follow.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(true);
                        break;
                }
                tv_null.setVisibility(View.GONE);
            }
            // A full rebind, since the list may have been cleared and refilled.
            homeAdapter.notifyDataSetChanged();
        }
        // Same paging rules for this endpoint, but it inserts a range instead of rebinding
        // everything and shows the empty text based on this page alone.
        if (url.contains("/Api/Article/find")) {
            refreshLayout.finishRefresh(10);
            refreshLayout.finishLoadMore(10);
            ReleaseCicle_list releaseCicle_list = new Gson().fromJson(strResult, ReleaseCicle_list.class);
            if (pageNum == 1) {
                circleList.clear();
            }
            // Because the test uses this page's size, an empty later page also shows tv_null while
            // the earlier posts stay in the list.
            if (releaseCicle_list.getData().size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
            }
            circleList.addAll(releaseCicle_list.getData());
            // Equal sizes mean the list holds only this page, as after a refresh, so a full rebind
            // is used.
            if (circleList.size() == releaseCicle_list.getData().size()) {
                homeAdapter.notifyDataSetChanged();
            } else {
                // The insert start moves past the header rows; for example with 1 header, 10
                // existing posts and a new page of 10, the list holds 20 and the insert begins at
                // 20 - 10 + 1 = 11 for 10 items.
                homeAdapter.notifyItemRangeInserted(circleList.size() - releaseCicle_list.getData().size() + homeAdapter.getHeaderLayoutCount(), releaseCicle_list.getData().size());
            }
        }
        // Recommendation reply: feeds both the full ListView and the header strip from the same
        // parsed list.
        if (url.contains("findUserByRecommend")) {
            findUserByRecommend = new Gson().fromJson(strResult, FindUserByRecommend.class);
            // Builds a new adapter over the parsed data, so lv_follow always shows the latest
            // reply.
            lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
            View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_follow, null);
            LinearLayout linearLayout = topView.findViewById(R.id.lin_top);
            linearLayout.setVisibility(View.GONE);
            // ListView headers have to be added once, so only the first reply attaches the hidden
            // top view.
            if (isFirst) {
                lv_follow.addHeaderView(topView);
                isFirst = false;
            }
            // From here on followList and findUserByRecommend.getData() are the same list object,
            // so the strip and the follow replies index the same entries.
            followList = findUserByRecommend.getData();
            // With no one to recommend, only the inner strip layout is hidden; the header view
            // stays attached to the feed.
            if (followList.size() == 0) {
                ll_recommand.setVisibility(View.GONE);
            }
            lv_follows.setAdapter(new FollowAdapters(followList));
        }
        // A follow succeeded only when the reply map carries code "200"; the entry at
        // followPosition is then marked as followed with 2 and both user lists are rebound.
        if (url.contains("addFollow") && map.get("code").equals("200")) {
            showToast("关注成功");
            // isRefresh is true only for taps in the full ListView; running onResume again there
            // auto-refreshes tab "2" while that list is showing.
            if (isRefresh) {
                onResume();
            }
            findUserByRecommend.getData().get(followPosition).setIs_follow(2);
            lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
            followAdapters.notifyDataSetChanged();
        }
        // Unfollow mirrors the follow branch and sets the entry back to 1, the value both adapters
        // show as "not followed".
        if (url.contains("delFollow") && map.get("code").equals("200")) {
            showToast("取消成功");
            findUserByRecommend.getData().get(followPosition).setIs_follow(1);
            lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
            followAdapters.notifyDataSetChanged();
        }
    }

    /**
     * Failed requests still close the refresh and load-more indicators, or they would keep
     * spinning.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
    }

    /**
     * Horizontal strip of recommended users inside the feed header; cards can be dismissed one by
     * one, and following happens in place with an animation.
     */
    class FollowAdapters extends RecyclerView.Adapter<FollowAdapters.ViewHolder> {

        private List<FindUserByRecommend.DataEntity> list;

        public FollowAdapters(List<FindUserByRecommend.DataEntity> list) {
            this.list = list;
        }

        /**
         * Uses the position as the id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_follows, parent, false));
        }

        /**
         * Click listeners capture position at bind time, so after a removal the rows that follow
         * must be rebound to get their new positions.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv_nickname.setText(list.get(position).getNickname());
            holder.img_header.setHeadUrl(list.get(position).getPic_url());
            // Is_super "1" turns on the VIP mark on the avatar; any other value turns it off,
            // which also clears a recycled holder.
            if (list.get(position).getIs_super().equals("1")) {
                holder.img_header.showVip(true);
            } else {
                holder.img_header.showVip(false);
            }
            holder.img_header.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            holder.id_delete.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Removes the user from the shared list first so that getItemCount already
                    // matches when the removal is announced.
                    list.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding from the removed index to the end refreshes the captured
                    // positions; for example removing index 1 of 4 rebinds the users that were at
                    // 2 and 3 as 1 and 2.
                    notifyItemRangeChanged(position, list.size());
                    // Dismissing the last card removes the whole header through hideUserHead,
                    // which also stores the close date.
                    if (list.size() == 0) {
                        hideUserHead();
                    }
                }
            });
            // Identify "0" hides the badge but keeps its space, and "1" to "4" each pick a badge
            // image; any other value leaves the badge as the recycled holder last showed it.
            switch (list.get(position).getIdentify()) {
                case "0":
                    holder.img_identity.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case "2":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case "3":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case "4":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.tag_guanfang);
                    break;
            }
            // Is_follow 1 shows the follow button; any other value, such as the 2 set after a
            // successful follow, shows the followed state.
            if (list.get(position).getIs_follow() == 1) {
                holder.animation_attention.setImageResource(R.mipmap.icon_circle_follow);
                ((TextView) holder.itemView.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                holder.animation_attention.setImageResource(R.mipmap.icon_circle_has_follow);
                ((TextView) holder.itemView.findViewById(R.id.tv_attention)).setText("已关注");
            }
            // Updates the button right away, before the server answers; isRefresh is set to false
            // so the addFollow reply does not run onResume again from the strip.
            holder.animation_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {
                        isRefresh = false;
                        followPosition = position;
                        // The Lottie animation is loaded by asset name, then played once at 1.8
                        // times speed.
                        holder.animation_attention.setAnimation("Video_Follow_Active.json");
                        ((TextView) ((View) v.getParent()).findViewById(R.id.tv_attention)).setText("已关注");
                        holder.animation_attention.loop(false);
                        holder.animation_attention.playAnimation();
                        holder.animation_attention.setSpeed(1.8f);
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "", RecommendFgt.this);
                        showProgressDialog();
                    } else {
                        isRefresh = false;
                        followPosition = position;
                        // Unfollowing only swaps the static image back, with no animation.
                        holder.animation_attention.setImageResource(R.mipmap.icon_circle_follow);
                        ((TextView) ((View) v.getParent()).findViewById(R.id.tv_attention)).setText("关注");
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "", RecommendFgt.this);
                        showProgressDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the card's child views once per inflated item, so binding does no lookups except
         * the label.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rel_follow_bg;
            ElrenixHeadImageView img_header;
            ImageView img_identity;
            LottieAnimationView animation_attention;
            TextView tv_nickname;
            ImageView id_delete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rel_follow_bg = itemView.findViewById(R.id.rel_follow_bg);
                img_header = itemView.findViewById(R.id.img_header);
                img_identity = itemView.findViewById(R.id.img_identity);
                animation_attention = itemView.findViewById(R.id.animation_attention);
                tv_nickname = itemView.findViewById(R.id.textView4);
                id_delete = itemView.findViewById(R.id.id_delete);
            }
        }
    }

    /**
     * Adapter for the full-screen ListView shown when the feed of tab "2" is empty; each row shows
     * a recommended user and up to four thumbnails of their posts.
     */
    class FollowAdapter extends BaseAdapter {
        private List<FindUserByRecommend.DataEntity> list;

        public FollowAdapter(List<FindUserByRecommend.DataEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // The usual ListView recycling: a new row stores its ViewHolder in the tag, and a
            // reused row reads it back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_follow, null);
                viewHolder.elrenix_head_image_view = view.findViewById(R.id.elrenix_head_image_view);
                viewHolder.img_attention = view.findViewById(R.id.img_attention);
                viewHolder.tv_nickname = view.findViewById(R.id.tv_nickname);
                viewHolder.tv_sg_num = view.findViewById(R.id.tv_sg_num);
                viewHolder.img_01 = view.findViewById(R.id.img_01);
                viewHolder.img_02 = view.findViewById(R.id.img_02);
                viewHolder.img_03 = view.findViewById(R.id.img_03);
                viewHolder.img_04 = view.findViewById(R.id.img_04);
                viewHolder.lin_pic = view.findViewById(R.id.lin_pic);
                viewHolder.img_renzheng = view.findViewById(R.id.img_renzheng);
                viewHolder.iv_head_icon = view.findViewById(R.id.iv_head_icon);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // The avatar view gets the identify value too, besides the picture URL.
            viewHolder.elrenix_head_image_view.setHeadUrl(list.get(position).getPic_url(), list.get(position).getIdentify());
            // The VIP state drives three things together: the avatar mark, the extra head icon and
            // the nickname color. Both branches set all three so that recycled rows are reset.
            if (list.get(position).getIs_super().equals("1")) {
                viewHolder.elrenix_head_image_view.showVip(true);
                viewHolder.iv_head_icon.setVisibility(View.VISIBLE);
                viewHolder.tv_nickname.setTextColor(Color.parseColor("#C69100"));
            } else {
                viewHolder.tv_nickname.setTextColor(Color.parseColor("#222222"));
                viewHolder.elrenix_head_image_view.showVip(false);
                viewHolder.iv_head_icon.setVisibility(View.GONE);
            }
            // Same follow-state rule as the strip: 1 means not yet followed.
            if (list.get(position).getIs_follow() == 1) {
                viewHolder.img_attention.setImageResource(R.mipmap.icon_attention);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                viewHolder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("已关注");
            }
            viewHolder.elrenix_head_image_view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            viewHolder.lin_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(), list.get(position).getUser_id());
                }
            });
            // Same identify mapping as the strip, with larger badge images; values outside "0" to
            // "4" leave a recycled row's badge unchanged.
            switch (list.get(position).getIdentify()) {
                case "0":
                    viewHolder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    break;
                case "2":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;
                case "3":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
                case "4":
                    viewHolder.img_renzheng.setVisibility(View.VISIBLE);
                    viewHolder.img_renzheng.setImageResource(R.mipmap.icon_guanfang);
                    break;
            }
            // Unlike the strip, this row changes nothing until the server replies; isRefresh =
            // true makes the reply run onResume, which refreshes tab "2" while this list is
            // showing.
            viewHolder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {
                        isRefresh = true;
                        followPosition = position;
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "", RecommendFgt.this);
                        showProgressDialog();
                    } else {
                        isRefresh = true;
                        followPosition = position;
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "", RecommendFgt.this);
                        showProgressDialog();
                    }
                }
            });
            viewHolder.tv_nickname.setText(list.get(position).getNickname());
            viewHolder.tv_sg_num.setText(list.get(position).getSg_num());
            // The post count chooses how many thumbnail slots to fill; counts above 4 match no
            // case and leave the slots as the recycled row last had them.
            switch (list.get(position).getPublish().size()) {
                case 0:
                    viewHolder.lin_pic.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);
                    // Pic_url can hold several comma-separated URLs, and only the first one is
                    // loaded as the thumbnail.
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    // INVISIBLE instead of GONE keeps the empty slots' width, so one thumbnail
                    // takes the same space as in a full row of four.
                    viewHolder.img_02.setVisibility(View.INVISIBLE);
                    viewHolder.img_03.setVisibility(View.INVISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.INVISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(viewHolder.img_03);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.VISIBLE);
                    viewHolder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    viewHolder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(viewHolder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(viewHolder.img_02);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(viewHolder.img_03);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(viewHolder.img_04);
                    viewHolder.img_01.setVisibility(View.VISIBLE);
                    viewHolder.img_02.setVisibility(View.VISIBLE);
                    viewHolder.img_03.setVisibility(View.VISIBLE);
                    viewHolder.img_04.setVisibility(View.VISIBLE);
                    break;
            }
            return view;
        }

        class ViewHolder {
            ElrenixHeadImageView elrenix_head_image_view;
            ImageView img_attention;
            TextView tv_nickname;
            TextView tv_sg_num;
            OvalImageView img_01;
            OvalImageView img_02;
            OvalImageView img_03;
            OvalImageView img_04;
            LinearLayout lin_pic;
            ImageView img_renzheng;
            ImageView iv_head_icon;
        }
    }

    /**
     * Binds feed cards: sizes each card from the image's own dimensions, loads cover and avatar
     * through Glide, shows the decoded text and opens the post screen on tap.
     */
    public class HomeAdapter extends BaseQuickAdapter<ReleaseCicle_list.DataBean, BaseViewHolder> {
        private ViewGroup.LayoutParams l_p;

        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        /**
         * Counts only the data rows plus the header rows.
         */
        @Override
        public int getItemCount() {
            return mData.size() + getHeaderLayoutCount();
        }

        @Override
        protected void convert(final BaseViewHolder holder, final ReleaseCicle_list.DataBean item) {
            final OvalImageView img_cover = holder.getView(R.id.img_cover);
            final CardView cardView = holder.getView(R.id.mCardView);
            ImageView iv_cover_flag = holder.getView(R.id.iv_cover_flag);
            ImageView iv_examine_flag = holder.getView(R.id.iv_examine_flag);
            final TextView tv_circle_content = holder.getView(R.id.tv_circle_content);
            final TextView tv_circle_name = holder.getView(R.id.tv_circle_name);
            final ImageView iv_cover_head = holder.getView(R.id.iv_cover_head);
            final TextView tv_browse_count = holder.getView(R.id.tv_browse_count);
            LinearLayout ll_bg = holder.getView(R.id.lin_bg);
            // Each card takes half the screen width less 10 px; for example a 1080 px wide screen
            // gives 530 px.
            l_p = cardView.getLayoutParams();
            l_p.width = ToolKit.getScreenWidth(RecommendFgt.this.getContext()) / 2 - 10;
            cardView.setLayoutParams(l_p);
            l_p = img_cover.getLayoutParams();
            l_p.width = ToolKit.getScreenWidth(RecommendFgt.this.getContext()) / 2 - 10;
            // A compressed image, when present, sets the aspect ratio; otherwise the original
            // picture dimensions are used.
            if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
                int h = (int) Double.parseDouble(item.getCmpPicHeight());
                // Images 1500 px tall or more are capped at a fixed 640 px height instead of being
                // scaled.
                if (h >= 1500) {
                    l_p.height = 640;
                } else {
                    // Multiplying before dividing keeps integer precision; for example height 900,
                    // card width 530 and image width 1200 give 900 * 530 / 1200 = 397.
                    l_p.height = h * l_p.width / Integer.valueOf(item.getCmpPicWidth());
                }
            } else {
                if (Double.valueOf(item.getPicHeight()) >= 1500) {
                    l_p.height = 640;
                } else {
                    // The cast applies to the parsed height alone, so the rest is int arithmetic
                    // exactly as in the compressed-image branch.
                    l_p.height = (int) Double.parseDouble(item.getPicHeight()) * l_p.width / Integer.valueOf(item.getPicWidth());
                }
            }
            img_cover.setLayoutParams(l_p);
            // Placeholder shown while loading, with both the source and the resized image cached
            // on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)//占位图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存全尺寸
                    .encodeQuality(90);
            // Type "1" is shown with the picture flag and prefers the compressed URL; every other
            // type gets the video flag and always loads picUrl.
            if ("1".equals(item.getType())) {
                iv_cover_flag.setImageResource(R.mipmap.icon_pic);
                if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
                    Glide.with(getLifecycleActivity()).load(item.getCmpPicUrl())
                            .transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                            .into(img_cover);
                } else {
                    Glide.with(getLifecycleActivity()).load(item.getPicUrl())
                            .transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                            .into(img_cover);
                }
            } else {
                iv_cover_flag.setImageResource(R.mipmap.icon_video);
                Glide.with(getLifecycleActivity()).load(item.getPicUrl()).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(img_cover);
            }
            // The review flag is hidden for every card in this feed.
            iv_examine_flag.setVisibility(View.GONE);
            // Post text arrives URL-encoded and is decoded first; only the part before the first
            // "@" is shown.
            String content = utf8ToString(item.getContent());
            if (content.contains("@")) {
                // The limit of -1 keeps empty trailing parts, and parts[0] always exists; for
                // example "@name" yields an empty parts[0], so the text view is hidden.
                String[] parts = content.split("@", -1);
                tv_circle_content.setText(parts[0]);
                if (parts[0].trim().length() == 0) {
                    tv_circle_content.setVisibility(View.GONE);
                } else {
                    tv_circle_content.setVisibility(View.VISIBLE);
                    tv_circle_content.setText(parts[0]);
                }
            } else {
                if (content.trim().length() == 0) {
                    tv_circle_content.setVisibility(View.GONE);
                } else {
                    tv_circle_content.setVisibility(View.VISIBLE);
                    tv_circle_content.setText(content);
                }
            }
            tv_circle_name.setText(item.getUserName());
            // The avatar is cropped to a circle, with its own placeholder.
            RequestOptions optionss = new RequestOptions();
            optionss = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)//占位图
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存全尺寸
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity())
                    .load(item.getUserPic())
                    .apply(optionss)
                    .into(iv_cover_head);
            tv_browse_count.setText(item.getBrowseCount());
            // A tap raises the shown view count locally and opens the post screen with the article
            // id, list index, URL and size.
            cardView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Only the item is updated here; the card shows the new count the next time it
                    // is bound.
                    int browseCount = Integer.parseInt(item.getBrowseCount());
                    ++browseCount;
                    item.setBrowseCount(browseCount + "");
                    Intent intent = new Intent(getLifecycleActivity(), ElreNixVideoAty2.class);
                    // The layout position counts header rows, so the header count is subtracted;
                    // for example with the strip attached, a card at layout position 3 is
                    // circleList index 2.
                    intent.putExtra("articleId", circleList.get(holder.getLayoutPosition() - getHeaderLayoutCount()).getId());
                    intent.putExtra("position", holder.getLayoutPosition() - getHeaderLayoutCount());
                    intent.putExtra("url", item.getPicUrl());
                    intent.putExtra("player_width", item.getPicWidth());
                    intent.putExtra("player_height", item.getPicHeight());
                    // Setting isVideo keeps onResume from reloading the feed when the user comes
                    // back from the post.
                    isVideo = true;
                    // WannengUtils.cutToImageAnimation gets both the intent and the cover view,
                    // which it uses to open the post.
                    WannengUtils.cutToImageAnimation(getLifecycleActivity(), intent, img_cover, item.getPicUrl());
                }
            });
        }

        /**
         * Staggers the entry animation by 150 ms per index, for example 600 ms for index 4;
         * indexes at or beyond the list size keep the base delay.
         */
        @Override
        protected void startAnim(Animator anim, int index) {
            super.startAnim(anim, index);
            if (index < circleList.size()) {
                anim.setStartDelay(index * 150);
            }
        }
    }

    /**
     * Adds the header that requestData built; it is only called after headView has been inflated.
     */
    private void showUserHead() {
        homeAdapter.addHeaderView(headView);
    }

    /**
     * Does nothing unless both the adapter and the header exist, so on tab "1" it has no effect.
     */
    private void hideUserHead() {
        //代表不显示这个为你推荐
        if (homeAdapter != null && headView != null) {
            //记录关闭时间
            PreferencesUtils.putString(MainApplication.getInstance(), "follow_user_list", WannengUtils.stampToDate(WannengUtils.genTimeStamp(), "yyyy.MM.dd"));
            homeAdapter.removeHeaderView(headView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code rebinds the feed; a "delete" extra set to true also
        // reloads from page 1 through autoRefresh.
        if (requestCode == TODELETE) {
            homeAdapter.notifyDataSetChanged();
            if (data != null && data.hasExtra("delete")) {
                if (data.getBooleanExtra("delete", false)) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }


    /**
     * Percent-decodes text as UTF-8 (a "+" also becomes a space) and is used on post content in
     * HomeAdapter.
     */
    public static String utf8ToString(String url) {  // url为utf-8编码的url
        String decoded = null;
        try {
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns null only when the UnsupportedEncodingException branch ran.
        return decoded;
    }

}
