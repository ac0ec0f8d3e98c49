/*
 * Shows a two-column staggered grid of picture and video posts, with lists of recommended users
 * whose follow buttons toggle follow state. requestData reads the "type" argument, loads page 1 of
 * the home feed, and wires the scroll listeners, HomeAdapter and the refresh and load-more
 * handlers. onComplete tells responses apart by URL and appends each page to circleList, the list
 * HomeAdapter draws from. SeekVideo sets isrefresh to 2, after which refresh and load-more page
 * through search results for seekvideoname instead of the home feed. pageNum, totalPage,
 * followPosition and isRefresh are shared between the listeners, the adapters and onComplete, so a
 * request's response is read against whatever values they hold when it arrives.
 */
package com.elrenix.elrenix.home.seek.fragment;

import android.animation.Animator;
import android.content.Intent;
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

import androidx.cardview.widget.CardView;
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
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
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
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.circle.ElreNixVideoAty2;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.HorizontalListView;
import com.elrenix.elrenix.view.MyScrollView3;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests made with this fragment as listener report back through onComplete. Only the search
 * issued by SeekVideo with a non-empty name uses its own anonymous listener.
 */
public class SeekVideoFgt extends BaseFgt {
    /**
     * Back-to-top handler. It resets the RecyclerView and the enclosing MyScrollView3 together,
     * because the grid does not scroll on its own (nested scrolling is disabled in requestData),
     * and the outer scroll view holds the offset the user sees.
     */
    @OnClick({R.id.iv_back_top})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back_top:
                rv_circle.smoothScrollToPosition(0);
                scrollview.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * Sits inside scrollview. Its own scroll listener and the scroll view's listener both toggle
     * the parent of img_back_top.
     */
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    /**
     * Backing data for HomeAdapter, which is constructed with this list. Every reload clears it
     * and every response appends to it, followed by a notify call on the adapter.
     */
    private List<ReleaseCicle_list.DataBean> circleList = new ArrayList<>();
    /**
     * Latest recommended-user response. Follow and unfollow successes change the is_follow of the
     * entry at followPosition inside it, then rebuild lv_follow from its data.
     */
    private FindUserByRecommend findUserByRecommend;
    private ReleaseCicle_list releaseCicle_list;

    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    /**
     * Created in requestData. Because onComplete and onActivityResult call it, responses must not
     * arrive before requestData has run.
     */
    private HomeAdapter homeAdapter;

    /**
     * Next page to request. It is reset to 1 on every reload and moved by the refresh and
     * load-more handlers.
     */
    private int pageNum = 1;
    /**
     * Page count reported by the last home-feed response. It is only updated in the
     * "/Api/Article/find" branch, so search paging never consults it.
     */
    private int totalPage = 1;
    private String seed = "";
    /**
     * Request code that onActivityResult matches before redrawing the grid.
     */
    private final int TODELETE = 742;
    /**
     * The "type" argument is read in requestData. "1" drives home-feed paging, and "2" makes
     * refresh clear the grid without a request and makes load-more do nothing.
     */
    public static SeekVideoFgt newInstance(String type){
        Bundle args = new Bundle();
        args.putString("type", type);
        SeekVideoFgt fragment = new SeekVideoFgt();
        fragment.setArguments(args);
        return fragment;
    }
    private HorizontalListView lv_follows;
    private String type;
    /**
     * Replaced wholesale by each recommended-user response and handed to a new FollowAdapters.
     */
    private List<FindUserByRecommend.DataEntity> followList = new ArrayList<>();

    /**
     * Registers for EventBus events. This is paired with the unregister in onDestroy.
     */
    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
    }

    /**
     * On the follow-refresh message, a type "2" fragment calls autoRefresh, which runs the refresh
     * listener installed in requestData. type is only set in requestData, so this relies on that
     * having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        if (event.getMessage().equals("刷新关注")) {
            if(type.equals("2")){
                refreshLayout.autoRefresh();
            }
        }
    }



    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    /**
     * Guards lv_follow.addHeaderView, so repeated recommended-user responses add the header only
     * once.
     */
    private boolean isFirst = true;
    private boolean hasHeader = false;
    /**
     * Tracks whether the recommended users need reloading on resume. It is cleared while logged
     * out and set again after a reload or when a card is opened.
     */
    private boolean isVideo = true;
    /**
     * For a logged-in type "2" fragment, re-requests recommended users and resets paging only when
     * isVideo is false. That happens after a resume while logged out, so logging in and coming
     * back triggers one reload. The list is cleared here without notifying the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Config.getInstance().isLogin()){
            if(type!=null&&type.equals("2")){
                if(!isVideo){
                    Member.findUserByRecommend(Config.getInstance().getId(), this);
                    circleList.clear();
                    pageNum = 1;
                    isVideo = true;
                }
            }
        }else {
            isVideo = false;
        }
    }

    /**
     * Unregisters from EventBus, pairing the registration made in initialized.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before any handler that reads type or homeAdapter. It issues the page 1 home-feed
     * request first, then installs listeners and the adapter while that request is in flight.
     */
    @Override
    protected void requestData() {
        type = getArguments().getString("type");
        pageNum = 1;
        circleList.clear();
        // Stores the display width, in pixels, in heigth. The scroll-view listener below compares
        // the vertical offset against it.
        heigth = getLifecycleActivity().getWindowManager().getDefaultDisplay().getWidth();
        Home.findHomeVideo(pageNum, this);
        showProgressDialog();
        // Shows the back-to-top container once the outer scroll passes heigth and hides it (GONE)
        // otherwise. For example, on a 1080 px wide screen it appears after 1081 px of scrolling.
        scrollview.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy) {
                if(y>heigth){
                    ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                }else{
                    ((View) img_back_top.getParent()).setVisibility(View.GONE);
                }
            }
        });

        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stays 0 unless setScrollThreshold is called, so any non-zero dy counts as
            // significant.
            private int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Combined with the sign check below: with the threshold at 0, dy = -5 counts as
                // scrolling up, while dy = 0 does not.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                // a noticeable move towards the top of the list
                boolean isScrollUp = isSignificantDelta && dy <= 0;
                int y = rv_circle.computeVerticalScrollOffset();
                rv_circle.computeHorizontalScrollOffset();
                // Past one screen height of grid offset, the container is shown only if it is
                // currently INVISIBLE and the user is not scrolling up. A container set to GONE by
                // the scroll-view listener is left alone.
                if (y >= ToolKit.getScreenHeight(getContext())) {
                    if(((View) img_back_top.getParent()).getVisibility()==View.INVISIBLE){
                        if(!isScrollUp){
                            ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    // Within the first screen height, the container is hidden (INVISIBLE) only
                    // while scrolling up, so a downward drag never hides it.
                    if(((View) img_back_top.getParent()).getVisibility()==View.VISIBLE){
                        if(isScrollUp){
                            ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        // Lets the outer MyScrollView3 own the scrolling, so the grid lays out inside the scroll
        // view instead of scrolling separately.
        rv_circle.setNestedScrollingEnabled(false);
        // Built on circleList itself, which is why clearing or appending to that list and then
        // notifying updates the grid.
        homeAdapter = new HomeAdapter(R.layout.item_circle, circleList);
        homeAdapter.openLoadAnimation();
        // Load animations replay on every bind, not only on first appearance. startAnim staggers
        // them by position.
        homeAdapter.isFirstOnly(false);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Two vertical columns, matching HomeAdapter's card width of half the screen minus 10 px.
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_circle.setAdapter(homeAdapter);

        // Pull-to-refresh. It reloads the recommended users when their layout exists, then picks
        // the page according to isrefresh and type.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (ll_recommand != null) {
                    ll_recommand.setVisibility(View.VISIBLE);
                    Member.findUserByRecommend(Config.getInstance().getId(), SeekVideoFgt.this);
                    showProgressDialog();
                }

                // Refresh advances to the next page rather than returning to the first. For
                // example, with pageNum 2 and totalPage 5 it requests page 3, and from page 5 it
                // wraps to page 1.
                if (pageNum < totalPage) {
                    pageNum++;
                } else {
                    pageNum = 1;
                }
                // The old items are dropped before the response arrives, so the next response
                // fills an empty list.
                circleList.clear();
                if(isrefresh==1){
                    switch (type){
                        case "1":
                            Home.findHomeVideo(pageNum, SeekVideoFgt.this);
                            showProgressDialog();
                            break;
                        // Type "2" skips the request. It resets paging and redraws the now empty
                        // grid, then ends the refresh animation itself because no response will do
                        // it.
                        case "2":
                            pageNum = 1;
                            homeAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            break;
                    }
                }else {
                    // Search mode always restarts at page 1. Its response goes to this fragment's
                    // onComplete.
                    pageNum = 1;
                    Member.SearchVideo(seekvideoname, "" + pageNum, SeekVideoFgt.this);
                }
            }
        });
        // Load-more. In home mode it is bounded by totalPage; in search mode it is unbounded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(isrefresh==1){
                    // Requests the next home page while one exists. The find branch of onComplete
                    // appends it to the grid.
                    if (pageNum < totalPage) {
                        pageNum++;
                        switch (type){
                            case "1":
                                Home.findHomeVideo(pageNum, SeekVideoFgt.this);
                                break;
                            // Type "2" requests nothing here.
                            case "2":
                                break;
                        }
                    } else {
                        // At the last page the loading indicator is closed after 1000 ms. Type "1"
                        // then wraps to page 1 without clearing, so page 1 is appended again below
                        // the existing items, while other types show an end-of-list toast.
                        refreshLayout.finishLoadMore(1000);
                        if ("1".equals(type)) {
                            pageNum = 1;
                            Home.findHomeVideo(pageNum, SeekVideoFgt.this);
                            showProgressDialog();
                        }else{
                            showToast("已经到底了！");
                        }
                    }
                }else {
                    // Search paging has no upper bound. A page past the end comes back with no
                    // items, so nothing is appended.
                    pageNum++;
                    Member.SearchVideo(seekvideoname, "" + pageNum, SeekVideoFgt.this);
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_seek_video;
    }


    /**
     * Holds the display width despite its name. It is set in requestData and read by the
     * scroll-view listener.
     */
    int heigth;
    @ViewInject(R.id.scrollview)
    MyScrollView3 scrollview;

    private ImageView iv_close_recommand;
    private View headView;
    private LinearLayout ll_recommand;

    private void onScrollDown() {
        ((View) img_back_top.getParent()).setVisibility(View.GONE);
    }

    private void onScrollUp() {
        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
    }



    /**
     * Records which adapter sent the last follow or unfollow: true for FollowAdapter, false for
     * FollowAdapters. On addFollow success, true makes onComplete call onResume. This is separate
     * from the int isrefresh.
     */
    private boolean isRefresh = false;
    /**
     * Dispatches on substrings of the request URL, so one response can only affect the branches
     * whose path it contains. Each branch parses strResult with Gson into the matching bean.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        super.onComplete(id, url, strResult, msg, responseMap);
        // Search results, requested by the refresh and load-more handlers in search mode. This
        // branch mirrors the anonymous listener in SeekVideo.
        if (url.contains("/Api/Article/search")) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            releaseCicle_list = new Gson().fromJson(strResult, ReleaseCicle_list.class);
            if ("200".equals(releaseCicle_list.getCode())) {
                if ("200".equals(releaseCicle_list.getCode())) {
                    // The empty-state text is decided only on the first page, so a later empty
                    // page leaves the existing items and the hidden text untouched.
                    if (pageNum == 1) {
                        if(releaseCicle_list.getData().size() == 0){
                            tv_null.setVisibility(View.VISIBLE);
                        }else {
                            tv_null.setVisibility(View.GONE);
                        }
                    }
                    circleList.addAll(releaseCicle_list.getData());
                    homeAdapter.notifyDataSetChanged();
                }

            }
        }
        // Home-feed page. The indicators close after 10 ms, and totalPage is refreshed from the
        // reported page count on every page.
        if (url.contains("/Api/Article/find")) {
            refreshLayout.finishRefresh(10);
            refreshLayout.finishLoadMore(10);
            ReleaseCicle_list findUserGetMyArticle = new Gson().fromJson(strResult, ReleaseCicle_list.class);
            totalPage = Integer.valueOf(findUserGetMyArticle.getPages());
            // Unlike the search branch, this checks every page. An empty later page shows the
            // empty text even when earlier items are still in the grid.
            if(findUserGetMyArticle.getData().size() == 0){
                tv_null.setVisibility(View.VISIBLE);
            }else {
                tv_null.setVisibility(View.GONE);
            }
            circleList.addAll(findUserGetMyArticle.getData());
            // Equal sizes mean the list was empty before this page, so the whole grid is redrawn.
            // Otherwise only the new range is inserted.
            if(circleList.size() == findUserGetMyArticle.getData().size()){
                homeAdapter.notifyDataSetChanged();
            }else {
                // The insert starts after the old items, shifted by the header count. For example,
                // with 20 items already and a page of 10, the list becomes 30 and the insert
                // covers positions 20 to 29 when there is no header.
                homeAdapter.notifyItemRangeInserted(circleList.size() - findUserGetMyArticle.getData().size() + homeAdapter.getHeaderLayoutCount(), findUserGetMyArticle.getData().size());
            }
        }
        // Recommended users. A fresh header view is inflated each time, with its top section
        // hidden, but only the first one is attached to lv_follow.
        if (url.contains("findUserByRecommend")) {
            findUserByRecommend = new Gson().fromJson(strResult, FindUserByRecommend.class);
            View headView1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_follow, null);
            LinearLayout linearLayout = headView1.findViewById(R.id.lin_top);
            linearLayout.setVisibility(View.GONE);
            if (isFirst) {
                lv_follow.addHeaderView(headView1);
                isFirst = false;
            }
            // Replaces the list instead of appending to it. An empty result hides the recommend
            // section when it exists.
            followList = findUserByRecommend.getData();
            if(followList.size() == 0 && ll_recommand != null){
                ll_recommand.setVisibility(View.GONE);
            }
            if (lv_follows != null) {
                lv_follows.setAdapter(new FollowAdapters(followList));
            }
        }
        // Follow succeeded. The user at followPosition is marked as followed (2), and lv_follow
        // gets a new FollowAdapter so its icon changes.
        if (url.contains("addFollow")) {
            Map<String, String> map = responseMap;
            if (map.get("code").equals("200")) {
                showToast("关注成功");
                // Only a follow sent from FollowAdapter re-runs onResume. That reloads recommended
                // users only when isVideo is false.
                if(isRefresh){
                    onResume();
                }
                findUserByRecommend.getData().get(followPosition).setIs_follow(2);
                lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
                followAdapters.notifyDataSetChanged();
            }
        }
        // Unfollow succeeded. The entry at followPosition is marked as not followed (1), using the
        // same position and rebuild steps as the follow branch.
        if (url.contains("delFollow")) {
            Map<String, String> map2 = responseMap;
            if (map2.get("code").equals("200")) {
                showToast("取消成功");
                findUserByRecommend.getData().get(followPosition).setIs_follow(1);
                lv_follow.setAdapter(new FollowAdapter(findUserByRecommend.getData()));
                followAdapters.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning with TODELETE always redraws the grid, which also shows browse counts raised by
     * card clicks. A true "delete" extra additionally triggers a full refresh through the refresh
     * listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TODELETE) {
            homeAdapter.notifyDataSetChanged();
            if (data != null && data.hasExtra("delete") && data.getBooleanExtra("delete", false)) {
                refreshLayout.autoRefresh();
            }
        }
    }

    private FollowAdapters followAdapters;
    /**
     * Index of the user whose follow or unfollow request is in flight. The response branches in
     * onComplete use it, so it refers to whichever adapter last set it.
     */
    private int followPosition;
    /**
     * Horizontal strip of recommended users, each sized to a quarter of the screen width after a
     * margin, with a Lottie follow button.
     */
    class FollowAdapters extends BaseAdapter{
        private List<FindUserByRecommend.DataEntity> list;
        /**
         * Screen width in pixels, captured once when the adapter is created.
         */
        private int width= ToolKit.getScreenWidth(getContext());
        public FollowAdapters(List<FindUserByRecommend.DataEntity> list) {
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

        /**
         * Standard holder reuse: the views are found once per inflated row and cached in the tag.
         * tv_attention is still looked up on every bind because it is not in the holder.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_follows, null);
                holder.rel_follow_bg = (RelativeLayout) view.findViewById(R.id.rel_follow_bg);
                holder.img_header = (ImageView) view.findViewById(R.id.img_header);
                holder.img_identity = (ImageView) view.findViewById(R.id.img_identity);
                holder.animation_attention = (LottieAnimationView) view.findViewById(R.id.animation_attention);
                holder.textView4 = (TextView) view.findViewById(R.id.textView4);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView4.setText(list.get(position).getNickname());
            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(list.get(position).getPic_url()).apply(options).into(holder.img_header);
            holder.img_header.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(),list.get(position).getUser_id());

                }
            });
            //标识:0普通用户1实名认证用户2主办方3场商4官方
            switch (list.get(position).getIdentify()) {
                // The cases cover the codes "0" to "4" only. Any other code leaves a recycled
                // row's badge as it was.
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
            // An is_follow of 1 means not yet followed and shows the follow prompt. Any other
            // value shows the followed state.
            if (list.get(position).getIs_follow() == 1) {
                holder.animation_attention.setImageResource(R.mipmap.icon_circle_follow);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("关注");
            } else {
                holder.animation_attention.setImageResource(R.mipmap.icon_circle_has_follow);
                ((TextView) view.findViewById(R.id.tv_attention)).setText("已关注");
            }
            // Updates the row immediately, before the request returns. A follow plays the one-shot
            // Lottie animation, and an unfollow restores the follow icon.
            holder.animation_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {

                        // false keeps the addFollow branch of onComplete from calling onResume for
                        // clicks in this strip.
                        isRefresh = false;
                        followPosition = position;
                        holder.animation_attention.setAnimation("Video_Follow_Active.json");
                        ((TextView) ((View) v.getParent()).findViewById(R.id.tv_attention)).setText("已关注");
                        holder.animation_attention.loop(false);
                        holder.animation_attention.playAnimation();

                        // The request passes the hosting activity, cast to ApiListener, as its
                        // listener. The cast fails at runtime if the activity does not implement
                        // it.
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "",(ApiListener) getLifecycleActivity());
                        showProgressDialog();
                    } else {
                        isRefresh = false;
                        followPosition = position;
                        holder.animation_attention.setImageResource(R.mipmap.icon_circle_follow);
                        ((TextView) ((View) v.getParent()).findViewById(R.id.tv_attention)).setText("关注");
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "",(ApiListener) getLifecycleActivity());
                        showProgressDialog();
                    }
                }
            });


            ViewGroup.LayoutParams layoutParams = holder.rel_follow_bg.getLayoutParams();
            // Splits the screen width, less 30 dp, into four cells. For example, 1080 px at
            // density 3 gives (1080 - 90) / 4 = 247 px after integer division.
            layoutParams.width = (width - ToolKit.dip2px(getContext(), 30.0F)) / 4;
            holder.rel_follow_bg.setLayoutParams(layoutParams);
            return view;
        }

    /**
     * Views cached per row of FollowAdapters. It is separate from FollowAdapter's nested
     * ViewHolder.
     */
    class ViewHolder {
        RelativeLayout rel_follow_bg;
        ImageView img_header;
        ImageView img_identity;
        LottieAnimationView animation_attention;
        TextView textView4;
    }

}

    /**
     * Vertical list of recommended users, each row showing a follow toggle, a nickname, a count
     * and up to four thumbnails of published posts.
     */
    class FollowAdapter extends BaseAdapter {
        private List<FindUserByRecommend.DataEntity> list;
        /**
         * Kept as a field but reassigned on every getView call, so it only refers to the row
         * currently being bound.
         */
        ViewHolder holder = null;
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_follow2, null);
                holder.img_attention = (ImageView) view.findViewById(R.id.img_attention);
                holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                holder.tv_sg_num = (TextView) view.findViewById(R.id.tv_sg_num);
                holder.img_01 = (OvalImageView) view.findViewById(R.id.img_01);
                holder.img_02 = (OvalImageView) view.findViewById(R.id.img_02);
                holder.img_03 = (OvalImageView) view.findViewById(R.id.img_03);
                holder.img_04 = (OvalImageView) view.findViewById(R.id.img_04);
                holder.lin_pic = view.findViewById(R.id.lin_pic);
                holder.img_identity = view.findViewById(R.id.img_identity);
                holder.img_renzheng = view.findViewById(R.id.img_renzheng);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The icon follows the same is_follow convention as FollowAdapters: 1 means not yet
            // followed.
            if (list.get(position).getIs_follow() == 1) {
                holder.img_attention.setImageResource(R.mipmap.icon_attention);
            } else {
                holder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
            }
            // Tapping the thumbnail row opens the user's detail screen.
            holder.lin_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    IntentUtils.toUserDetailAty(getLifecycleActivity(),list.get(position).getUser_id());
                }
            });
            //标识:0普通用户1实名认证用户2主办方3场商4官方
            switch (list.get(position).getIdentify()) {
                // As in FollowAdapters, an unknown code leaves both the small badge and the large
                // badge in their recycled state.
                case "0":
                    holder.img_identity.setVisibility(View.INVISIBLE);
                    holder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    break;
                case "2":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;
                case "3":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
                case "4":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.tag_guanfang);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_guanfang);
                    break;
            }
            // Nothing changes on screen before the response. isRefresh is set to true, so a
            // successful follow also runs onResume.
            holder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {
                        isRefresh = true;
                        followPosition = position;
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "",(ApiListener) getLifecycleActivity());
                        showProgressDialog();
                    } else {
                        isRefresh = true;
                        followPosition = position;
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), "",(ApiListener) getLifecycleActivity());
                        showProgressDialog();
                    }
                }
            });

            holder.tv_nickname.setText(list.get(position).getNickname());
            holder.tv_sg_num.setText(list.get(position).getSg_num());

            // Shows one thumbnail per published entry, for up to four entries. A count of 0 hides
            // the row, and counts above 4 match no case, so a recycled row keeps its previous
            // images.
            switch (list.get(position).getPublish().size()) {
                case 0:
                    holder.lin_pic.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    // Only the first URL of each comma-separated pic_url is loaded. For example,
                    // "a.jpg,b.jpg" loads "a.jpg".
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    holder.img_01.setVisibility(View.VISIBLE);
                    // Unused slots are INVISIBLE rather than GONE, so the filled thumbnails keep
                    // their positions.
                    holder.img_02.setVisibility(View.INVISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(holder.img_04);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.VISIBLE);
                    break;
            }
            return view;
        }


        class ViewHolder {
            ImageView img_attention;
            TextView tv_nickname;
            TextView tv_sg_num;
            OvalImageView img_01, img_02, img_03, img_04;
            LinearLayout lin_pic;
            ImageView img_identity;
            ImageView img_renzheng;
        }
    }
    /**
     * URL-decodes the text as UTF-8, turning "a%20b" and "a+b" into "a b". It returns null only if
     * UTF-8 is unsupported. A malformed escape such as a trailing "%" throws
     * IllegalArgumentException, which is not caught here.
     */
    public static String utf8ToString(String str) {
        String string_gb = null;
        try {
            string_gb = URLDecoder.decode(str,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string_gb;
    }
    /**
     * Grid card adapter. Each card's cover height follows the picture's aspect ratio, with a fixed
     * height for very tall images, and a tap opens the post screen.
     */
    public class HomeAdapter extends BaseQuickAdapter<ReleaseCicle_list.DataBean, BaseViewHolder> {
        private ViewGroup.LayoutParams layoutParams;

        public HomeAdapter(int layoutResId, List<ReleaseCicle_list.DataBean> data) {
            super(layoutResId, data);

        }


        @Override
        public int getItemCount() {
            // Counts the data rows plus any header views.
            return mData.size() + getHeaderLayoutCount();
        }
        /**
         * Sizes the card and cover first, then loads images, then sets text. All values come from
         * the bound item.
         */
        @Override
        protected void convert(BaseViewHolder holder, ReleaseCicle_list.DataBean item) {
            OvalImageView img_cover = (OvalImageView) holder.getView(R.id.img_cover);
            CardView mCardView = (CardView) holder.getView(R.id.mCardView);
            ImageView iv_cover_flag = (ImageView) holder.getView(R.id.iv_cover_flag);
            ImageView iv_examine_flag = (ImageView) holder.getView(R.id.iv_examine_flag);
            TextView tv_circle_content = (TextView) holder.getView(R.id.tv_circle_content);
            TextView tv_circle_name = (TextView) holder.getView(R.id.tv_circle_name);
            ImageView iv_cover_head = (ImageView) holder.getView(R.id.iv_cover_head);
            TextView tv_browse_count = (TextView) holder.getView(R.id.tv_browse_count);
            LinearLayout llbg = holder.getView(R.id.lin_bg);


            layoutParams = mCardView.getLayoutParams();
            // Half the screen width minus 10 px, matching the two grid columns. For example, a
            // 1080 px screen gives 530.
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
            mCardView.setLayoutParams(layoutParams);


            layoutParams = img_cover.getLayoutParams();
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;


            // Prefers the compressed picture's dimensions when its URL is present, and otherwise
            // uses the original picture's dimensions.
            if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
                // The height is parsed as a double and truncated, so "600.7" becomes 600.
                int height = (int) Double.parseDouble(item.getCmpPicHeight());
                // Pictures 1500 px tall or more are capped at a 640 px cover.
                if (height >= 1500) {
                    layoutParams.height = 640;
                } else {
                    // The height is multiplied before dividing to keep precision. For example, 600
                    // high by 800 wide at a width of 530 gives 600 * 530 / 800 = 397.
                    layoutParams.height = height * layoutParams.width / Integer.valueOf(item.getCmpPicWidth());
                }

            } else {
                // The cap is tested on the untruncated double, so 1499.9 is not capped.
                if (Double.valueOf(item.getPicHeight()) >= 1500) {
                    layoutParams.height = 640;
                } else {
                    // This is the same aspect-ratio rule applied to the uncompressed picture's
                    // dimensions. Like the compressed height above, the height is parsed as a
                    // double and then truncated.
                    layoutParams.height = (int) Double.parseDouble(item.getPicHeight()) * layoutParams.width / Integer.valueOf(item.getPicWidth());
                }
            }

            img_cover.setLayoutParams(layoutParams);
            // One set of options is shared by both cover loads: a default placeholder, disk
            // caching of all variants, and encode quality 90.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            // Type "1" is a picture post, which uses the compressed image when one exists. Type
            // "2" is a video post, which loads picUrl as its cover. Other types load no cover.
            if ("1".equals(item.getType())) {
                iv_cover_flag.setImageResource(R.mipmap.icon_pic);
                if (!TextUtils.isEmpty(item.getCmpPicUrl())) {
                    Glide.with(getLifecycleActivity()).load(item.getCmpPicUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(img_cover);
                } else {
                    Glide.with(getLifecycleActivity()).load(item.getPicUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(img_cover);
                }
            } else if ("2".equals(item.getType())) {
                iv_cover_flag.setImageResource(R.mipmap.icon_video);
                Glide.with(getLifecycleActivity()).load(item.getPicUrl()).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(img_cover);
            }


            // The review flag is always hidden in this grid.
            iv_examine_flag.setVisibility(View.GONE);

            String s = item.getContent();
            s= utf8ToString(s);
            // Shows only the text before the first "@". For example, "Nice day@alice" shows "Nice
            // day", and "@alice" hides the text view because the part before the "@" is blank.
            if(s.contains("@")){
                String[] strings = s.split("@", -1);
                tv_circle_content.setText(strings[0]);
                if(strings[0].trim().length() ==0){
                    tv_circle_content.setVisibility(View.GONE);
                }else {
                    tv_circle_content.setVisibility(View.VISIBLE);
                    tv_circle_content.setText(strings[0]);
                }
            }else{
                // Text without an "@" is shown whole unless it is blank.
                if(s.trim().length() ==0){
                    tv_circle_content.setVisibility(View.GONE);
                }else {
                    tv_circle_content.setVisibility(View.VISIBLE);
                    tv_circle_content.setText(s);
                }
            }
            tv_circle_name.setText(item.getUserName());
            RequestOptions options1 = new RequestOptions();
            options1 = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(item.getUserPic()).apply(options1).into(iv_cover_head);
            tv_browse_count.setText(item.getBrowseCount());

            mCardView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Raises the item's browse count in memory only. The card shows the new count
                    // the next time it is bound, for example after onActivityResult redraws the
                    // grid.
                    int df=Integer.parseInt(item.getBrowseCount())+1;
                    item.setBrowseCount(""+df);
                    Intent intent = new Intent(getLifecycleActivity(), ElreNixVideoAty2.class);
                    // The layout position minus the header count gives the index into circleList.
                    // Any header rows would otherwise shift the lookup.
                    intent.putExtra("articleId",circleList.get(holder.getLayoutPosition()-getHeaderLayoutCount()).getId());
                    intent.putExtra("position",holder.getLayoutPosition()-getHeaderLayoutCount());
                    intent.putExtra("url",item.getPicUrl());
                    intent.putExtra("player_width",circleList.get(holder.getLayoutPosition()-getHeaderLayoutCount()).getPicWidth());
                    intent.putExtra("player_height",circleList.get(holder.getLayoutPosition()-getHeaderLayoutCount()).getPicHeight());
                    // Marks the fragment as having opened a post, so onResume does not reload
                    // recommended users on return.
                    isVideo = true;
                    // Hands over the cover view together with the picture URL, as well as the
                    // intent.
                    WannengUtils.cutToImageAnimation(getLifecycleActivity(),intent,img_cover,item.getPicUrl());
                }
            });
        }

        /**
         * Staggers load animations by 150 ms per index, for example 450 ms at index 3. Because
         * animations replay on every bind, the delay keeps growing with position.
         */
        @Override
        protected void startAnim(Animator anim, int index) {
            super.startAnim(anim, index);
            if (index < circleList.size()) {
                anim.setStartDelay(index * 150);
            }
        }
    }

    private String down;
    /**
     * 1 means home-feed mode and 2 means search mode. Only SeekVideo changes it, and it never sets
     * it back to 1.
     */
    private int isrefresh=1;
    /**
     * Search text reused by the refresh and load-more handlers while in search mode.
     */
    private String seekvideoname;
    @ViewInject(R.id.rl_tittle)
    private RelativeLayout rl_tittle;
    /**
     * Entry point for a search. Every call resets paging and clears the grid. Afterwards the
     * fragment stays in search mode, so even an empty-name call makes later refreshes call
     * SearchVideo with an empty name.
     */
    public void SeekVideo(String seekname) {
        seekvideoname=seekname;
        isrefresh=2;
        // An empty name shows the title bar and reloads home page 1. The find branch of onComplete
        // handles that response.
        if(seekname.equals("")){
            rl_tittle.setVisibility(View.VISIBLE);
            circleList.clear();
            pageNum = 1;
            Home.findHomeVideo(pageNum, this);
        }else{
            // A non-empty name hides the title bar and fetches the first page of results through
            // the anonymous listener below, not through onComplete.
            rl_tittle.setVisibility(View.GONE);
            circleList.clear();
            pageNum = 1;
            Member.SearchVideo(seekname, "" + pageNum,
                    new ApiListener() {
                        @Override
                        public void TokenOvertime() {

                        }

                        @Override
                        public void onCancelled() {

                        }

                        @Override
                        public void onComplete(int id, String url,
                                               String strResult, String msg, Map<String, String> map) {
                            // Ends both indicators whatever the result, then appends the results
                            // only on code "200".
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            releaseCicle_list = new Gson().fromJson(strResult, ReleaseCicle_list.class);
                            if ("200".equals(releaseCicle_list.getCode())) {
                                // As in the search branch of onComplete, the empty-state text is
                                // decided only for page 1.
                                if (pageNum == 1) {
                                    if(releaseCicle_list.getData().size() == 0){
                                        tv_null.setVisibility(View.VISIBLE);
                                    }else {
                                        tv_null.setVisibility(View.GONE);
                                    }
                                }
                                circleList.addAll(releaseCicle_list.getData());
                                homeAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {

                        }

                        @Override
                        public void onException(Exception e, String msg) {

                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onStarted() {

                        }
                    });
        }
    }

    @Override
    protected void immersionInit() {

    }
}
