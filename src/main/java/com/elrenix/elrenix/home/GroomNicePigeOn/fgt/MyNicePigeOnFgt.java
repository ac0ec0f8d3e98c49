/*
 * Lists pigeon showcase entries for the id held in Config in a two-column staggered grid, with
 * pull-to-refresh, load-more and a back-to-top button. Every request goes through
 * Pigeon.MyNicePigeOnList with the page number as a string, a page size of "10", that id, and this
 * fragment as the callback. For responses whose url holds the exhibition-list path, onComplete
 * parses the result, clears list on page 1 and appends the new entries. It then switches between
 * the empty view and the grid and notifies DovecotAdapter, which reads the same list instance.
 * page and list are the state shared by the resume, refresh, load-more and response paths.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn.fgt;

import android.app.Activity;
import android.os.Bundle;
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
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.MyAuctionOrderAdapter;
import com.elrenix.elrenix.adapter.NicePigonRvAdapter;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmExhibitionPigenlst;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoAty;
import com.elrenix.elrenix.home.live.utils.NumberUtils;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

public class MyNicePigeOnFgt extends BaseFgt {
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private boolean scrollFlag;

    /**
     * One-based page number. onResume and refresh set it to 1, load-more increments it, and
     * onComplete treats page 1 as a fresh list.
     */
    private int page = 1;
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    /**
     * Replaced by each parsed response; only its data list and count are read.
     */
    private MvmExhibitionPigenlst mvmExhibitionPigenlst = new MvmExhibitionPigenlst();
    /**
     * The same instance is passed to DovecotAdapter, so any clear or addAll here is what the grid
     * shows after the next notifyDataSetChanged.
     */
    private ArrayList<MvmExhibitionPigenlst.DataEntity.ListEntity> list = new ArrayList<>();
    private MyAuctionOrderAdapter myAuctionOrderAdapter;
    private NicePigonRvAdapter nicePigonRvAdapter;
    private DovecotAdapter adapter;

    private Activity context;

    public MyNicePigeOnFgt() {
    }

    public MyNicePigeOnFgt(Activity context) {
        this.context = context;
    }

    /**
     * Each resume asks for page 1 again, so coming back reloads the first ten entries; onComplete
     * clears list before adding them.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // "" + page turns the int into the string the request takes; for example, 1 becomes "1".
        Pigeon.MyNicePigeOnList("" + page,
                 "10",
                 "",
                 Config.getInstance().getId(),
                 "",
                 MyNicePigeOnFgt.this);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_my_nice_pigeon;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    /**
     * Holds the empty state; onComplete shows it instead of rv_circle when the response count is
     * "0".
     */
    @ViewInject(R.id.rv_my_nicepigeon_rootview)
    private RelativeLayout rv_my_nicepigeon_rootview;

    @Override
    protected void requestData() {
        InitView();

    }

    private void InitView() {
        // Tapping scrolls back to the first item and hides the button's parent. The scroll
        // listener shows it again once the offset passes one screen height.
        img_back_top.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                rv_circle.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.GONE);
            }
        });
        // Built over the shared list before any response arrives, so the grid starts empty and
        // fills when onComplete notifies it.
        adapter = new DovecotAdapter(list);
        Pigeon.MyNicePigeOnList("" + page,
                "10",
                "",
                Config.getInstance().getId(),
                "",
                this);
        // The dialog is removed in onComplete, together with the refresh and load-more indicators.
        showProgressDialog();
        // Two vertical columns; onBindViewHolder sizes each card to half the screen width so two
        // fit side by side.
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        rv_circle.setAdapter(adapter);
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With mScrollThreshold at 0, any nonzero dy is significant, and a negative one,
                // moving toward the top, sets isScrollDown; a dy of 0 leaves it false.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean isScrollDown = false;
                if (isSignificantDelta) {
                    if (dy <= 0) {
                        isScrollDown = true;
                    }
                }
                int verticalOffset = recyclerView.computeVerticalScrollOffset();//上下滑动偏移量
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();//左右偏移量
                int screenHeight = ToolKit.getScreenHeight(getLifecycleActivity());
                // 滑过一屏后才显示回到顶部按钮
                if (verticalOffset >= screenHeight) {
                    // Example with a 2000 px screen: at offset 2100 and dy 30, the button's parent
                    // is shown. At offset 1500 and dy -40, it is set INVISIBLE if it was visible.
                    // Any other state leaves it as it is.
                    if (((View) img_back_top.getParent()).getVisibility() != View.VISIBLE && !isScrollDown) {
                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((View) img_back_top.getParent()).getVisibility() == View.VISIBLE && isScrollDown) {
                        ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        InitRefreshOrLoadMore();

    }

    /**
     * Both listeners make the same request as onResume, differing only in how page and list are
     * set before it.
     */
    private void InitRefreshOrLoadMore() {

        // Refresh resets to page 1 and clears the list before the request returns. The adapter is
        // told at once, so no card of the old list stays shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                Pigeon.MyNicePigeOnList("" + page,
                        "10",
                        "",
                        Config.getInstance().getId(),
                        "",
                        MyNicePigeOnFgt.this);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call, so a response for page 2 is appended after the
                // first ten entries instead of replacing them.
                page++;
                Pigeon.MyNicePigeOnList("" + page,
                        "10",
                        "",
                        Config.getInstance().getId(),
                        "",
                        MyNicePigeOnFgt.this);
            }
        });
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both indicators are ended with a 10 ms delay, whichever action started the request.
        // onError and onException do the same, so the spinner also stops on failure.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("/PigeonExhibition/get_pigeon_exhibition_list")) {
            Gson gson = new Gson();
            // Only a code of 200 updates the list and the empty view; any other code still reaches
            // notifyDataSetChanged with list unchanged.
            mvmExhibitionPigenlst = gson.fromJson(strResult, MvmExhibitionPigenlst.class);
            if (mvmExhibitionPigenlst.getCode() == 200) {
                // This clear covers the first load and onResume, which reset page without clearing
                // list.
                if (page == 1) {
                    list.clear();
                }
                if (mvmExhibitionPigenlst.getData().getList() != null && mvmExhibitionPigenlst.getData().getList().size() > 0) {
                    list.addAll(mvmExhibitionPigenlst.getData().getList());
                }
                // count is compared as text, so only the exact string "0" shows the empty state;
                // an empty list with any other count keeps the grid visible.
                if (mvmExhibitionPigenlst.getData().getCount().equals("0")) {
                    rv_my_nicepigeon_rootview.setVisibility(View.VISIBLE);
                    rv_circle.setVisibility(View.GONE);
                } else {
                    rv_my_nicepigeon_rootview.setVisibility(View.GONE);
                    rv_circle.setVisibility(View.VISIBLE);

                }

            }
            adapter.notifyDataSetChanged();


        }
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // Only the indicators are ended here; list and page keep their values.
        super.onError(url, map);
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
    }

    @Override
    public void onException(Exception exception, String msg) {
        super.onException(exception, msg);
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
    }


    /**
     * Adapter over the fragment's list, with optional single header and footer slots. Each add
     * method sets its slot size to 1, and getItemCount and getItemViewType both take those sizes
     * into account.
     */
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {
        private View headView;//头布局
        private View footView;//尾布局
        /**
         * Shared scratch field, reused in onBindViewHolder first for the card and then for the
         * cover image.
         */
        private ViewGroup.LayoutParams layoutParams;
        private int headViewSize = 0;//头部数量
        private int footViewSize = 0;//尾部数量
        private boolean isAddFoot = false;
        private boolean isAddHead = false;

        private static final int TYPE_HEADER = 0;  //头部
        private static final int TYPE_ITEM = 1;  //普通条目
        private static final int TYPE_FOOT = 2;  //尾部

        private ArrayList<MvmExhibitionPigenlst.DataEntity.ListEntity> list = new ArrayList<>();

        public DovecotAdapter(ArrayList<MvmExhibitionPigenlst.DataEntity.ListEntity> list) {
            this.list = list;

        }

        /**
         * 添加头部布局
         */
        public void addHeadView(View headView) {
            this.headView = headView;
            headViewSize = 1;
            isAddHead = true;
        }

        /**
         * 添加尾部布局
         */
        public void addFootView(View footView) {
            this.footView = footView;
            footViewSize = 1;
            isAddFoot = true;
        }

        @Override
        public int getItemViewType(int position) {
            // The header takes position 0, the footer takes the last position, and everything else
            // is an item. With 10 entries and both views added, position 0 is the header, 1 to 10
            // are items, and 11 is the footer.
            int type = TYPE_ITEM;
            //是否是头布局
            if (headViewSize == 1 && position == 0) {
                type = TYPE_HEADER;
            } else if (footViewSize == 1 && position == (getItemCount() - 1)) {
                type = TYPE_FOOT;
            }
            return type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer reuse the single stored view; an unknown type falls through to the
            // item layout.
            View view = null;

            switch (viewType) {
                case TYPE_HEADER:
                    view = headView;
                    return new ViewHolder(view);

                case TYPE_ITEM://开始获取自定义布局条目
                    view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_my_pigeon, parent, false);
                    return new ViewHolder(view);
                case TYPE_FOOT:
                    view = footView;
                    return new ViewHolder(view);

            }
            view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_my_pigeon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            switch (getItemViewType(position)) {

                case TYPE_HEADER: {
                    // Full span makes the header stretch across both columns; the params are those
                    // of lin_bg, which ViewHolder looks up.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.setFullSpan(true);
                    }
                    break;
                }
                case TYPE_FOOT: {
                    //找到item的LinearLayout
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    //setFullSpan 一行只布局一个Item,如果上述代码将这个属性设为false,效果是Foot和前一个Item在一行中.
                    params.setFullSpan(true);

                    break;
                }
                case TYPE_ITEM: {
                    holder.tv_circle_name.setText(list.get(position).getAncestry());
                    // Sex "1" shows icon_xiong; "2" and any other value show icon_ci.
                    if (list.get(position).getSex().equals("1")) {
                        Glide.with(getLifecycleActivity()).load(R.mipmap.icon_xiong).into(holder.iv_cover_head);
                    } else if (list.get(position).getSex().equals("2")) {
                        Glide.with(getLifecycleActivity()).load(R.mipmap.icon_ci).into(holder.iv_cover_head);
                    } else  {
                        Glide.with(getLifecycleActivity()).load(R.mipmap.icon_ci).into(holder.iv_cover_head);
                    }

                    // getBrowse_num must be a decimal integer string, since Integer.valueOf parses
                    // it before NumberUtils.formatNum formats the count.
                    holder.tv_views_number.setText(NumberUtils.formatNum(getLifecycleActivity(), Integer.valueOf(list.get(position).getBrowse_num())));


                    layoutParams = holder.mCardView.getLayoutParams();
                    // Half the screen width less 10 px: on a screen 1080 px wide, the card is 530
                    // px wide and the cover 530 by 530.
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    holder.mCardView.setLayoutParams(layoutParams);

                    layoutParams = holder.img_cover.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    layoutParams.height = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;

                    holder.img_cover.setLayoutParams(layoutParams);
                    holder.tv_circle_content.setText(list.get(position).getPigeon_exhibition_title());

                    // The same icon is shown while loading and on failure. DiskCacheStrategy.ALL
                    // caches both the source and the transformed image.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.icon_pigeon_no_pic)
                            .error(R.mipmap.icon_pigeon_no_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);
                    Glide.with(getLifecycleActivity()).load(list.get(position).getCover_img()).apply(options).into(holder.img_cover);


                    // The listener captures the bound position, so a click opens PigeonholeInfoAty
                    // for that entry. The bundle carries the entry id, the Config user id and type
                    // "FromCircle".
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + list.get(position).getId());
                            bundle.putString("user_id", Config.getInstance().getId());
                            bundle.putString("type", "FromCircle");
                            startActivity(PigeonholeInfoAty.class, bundle);
                        }
                    });
                    break;
                }
            }


        }

        @Override
        public int getItemCount() {
            // Header and footer each add one slot: 10 entries with neither give 10, and with both
            // give 12.
            return list.size() + footViewSize + headViewSize;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            CardView mCardView;
            OvalImageView img_cover;
            ImageView iv_examine_flag;
            TextView tv_circle_content;
            TextView tv_circle_content2;
            TextView tv_circle_name;
            TextView tv_views_number;
            TextView tv_fire_num;
            TextView tv_live;
            ImageView iv_cover_head;
            LinearLayout lin_bg;

            /**
             * AutoUtils.autoSize scales the view before the lookups. For a header or footer view
             * whose layout lacks these ids, findViewById returns null for them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.autoSize(itemView);
                img_cover = (OvalImageView) itemView.findViewById(R.id.img_cover);
                mCardView = (CardView) itemView.findViewById(R.id.mCardView);
                iv_examine_flag = (ImageView) itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = (TextView) itemView.findViewById(R.id.tv_circle_content);
                tv_circle_content2 = (TextView) itemView.findViewById(R.id.tv_circle_content2);
                tv_circle_name = (TextView) itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = (ImageView) itemView.findViewById(R.id.iv_cover_head);
                lin_bg = itemView.findViewById(R.id.lin_bg);
                tv_live = itemView.findViewById(R.id.tv_live);
                tv_fire_num = itemView.findViewById(R.id.tv_fire_num);
                tv_views_number = itemView.findViewById(R.id.tv_views_number);
            }
        }
    }
}
