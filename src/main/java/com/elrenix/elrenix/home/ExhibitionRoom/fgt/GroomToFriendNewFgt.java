/*
 * Shows a paged, two-column staggered grid of exhibition entries for the category picked in the
 * host GroomToFriendAty, with pull-to-refresh, load-more and a back-to-top button. InitDate resets
 * to page 1 and requests data through Pigeon with this fragment as callback, and load-more asks
 * for the next page the same way. onComplete parses each matching response with Gson and appends
 * it to the list field, which the inner adapter holds as the same instance, so a
 * notifyDataSetChanged is all it takes to redraw. The adapter binds each card's cover, title,
 * avatar, VIP styling and sex icon, and opens PigeonholeInfoAty with the entry's ids on tap.
 */
package com.elrenix.elrenix.home.ExhibitionRoom.fgt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.DovecotBean;
import com.elrenix.elrenix.bean.MvmGroomNIcePigeOnLst;
import com.elrenix.elrenix.bean.MyActionOrderList;
import com.elrenix.elrenix.home.ExhibitionRoom.GroomToFriendAty;
import com.elrenix.elrenix.home.ExhibitionRoom.PigeonholeInfoAty;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroomToFriendNewFgt extends BaseFgt {

    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;//返回顶部

    @ViewInject(R.id.iv_null)
    private ImageView iv_null;//暂无内容图片

    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Page number sent with each request; InitDate sets it back to 1 and load-more raises it by
     * one before asking for the next page.
     */
    private int page = 1;
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    /**
     * Loaded entries for every page so far; the adapter is built on this same list object, so
     * clear and addAll here change what the grid shows.
     */
    private List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> list = new ArrayList<>();

    private MyAuctionOrderAdapter myAuctionOrderAdapter;
    private Activity context;
    private DovecotAdapter adapter;
    private DovecotBean dovecotBean;

    public GroomToFriendNewFgt() {
    }

    public GroomToFriendNewFgt(Activity context) {
        this.context = context;
    }

    /**
     * Reloads from page 1 on every resume, so returning from a detail screen drops the pages
     * loaded by earlier scrolling.
     */
    @Override
    public void onResume() {
        super.onResume();
        InitDate();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_tofriend;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    /**
     * Wires the views, adapter and listeners; loading itself starts from onResume through
     * InitDate.
     */
    @Override
    protected void requestData() {
        InitView();
    }

    /**
     * Starts a fresh load: the list is emptied and the grid notified first so old cards vanish
     * before the request, and the response then appends into the empty list. The page size is
     * fixed at "10", and the host must be a GroomToFriendAty because its Selcet_id is read through
     * a cast. The adapter null check covers a call made before InitView has created the adapter.
     */
    public void InitDate() {
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "", "", "",
                ((GroomToFriendAty)getLifecycleActivity()).Selcet_id, this);
        showProgressDialog();

    }

    private boolean scrollFlag; // 标记是否滑动

    /**
     * Sets up the back-to-top button, a two-column vertical staggered grid, a scroll listener that
     * shows or hides that button, and the refresh and load-more handlers.
     */
    private void InitView() {
        //返回顶部
        img_back_top.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                rv_circle.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
            }

        });

        adapter = new DovecotAdapter(list);

        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//列数，方向
        rv_circle.setAdapter(adapter);
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Minimum absolute dy that counts as a real scroll; it starts at 0, so any nonzero dy
            // is treated as significant.
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Decides the button's visibility from scroll direction and depth: dy above the
            // threshold and positive gives isHide false, negative gives isHide true, and dy of 0
            // leaves it false. With a screen height of 1920, an offset of 2000 and dy 30 shows the
            // button if it is hidden, while an offset of 1500 and dy -30 hides it if it is shown.
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean isHide = false;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        isHide = false;
                    } else {
                        isHide = true;
                    }
                }
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int scrollRange = recyclerView.computeHorizontalScrollOffset();


                //判断是否显示回到顶端按钮（根据屏幕余数划分）
                if (scrollOffset >= ToolKit.getScreenHeight(getLifecycleActivity())) {
                    if (((View) img_back_top.getParent()).getVisibility() == View.INVISIBLE && !isHide) {
                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((View) img_back_top.getParent()).getVisibility() == View.VISIBLE && isHide) {
                        ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });

        // A pull-down refresh runs the same page-1 reset as onResume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InitDate();
            }
        });

        // Requests the next page; onComplete appends its entries after the ones already in the
        // list rather than replacing them.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "", "", "",
                        ((GroomToFriendAty) getLifecycleActivity()).Selcet_id, GroomToFriendNewFgt.this);
                showProgressDialog();
            }
        });

    }


    /**
     * Handles every network callback for this fragment: the progress dialog is removed and both
     * refresh and load-more indicators are finished after 10 ms for any URL, but only the
     * exhibition-list URL changes the data.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);

        if (url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_list")) {

            MvmGroomNIcePigeOnLst mvmGroomPigeOnLst = new MvmGroomNIcePigeOnLst();
            // Gson parsing yields the response object; the nested null checks stop a missing data
            // or list block from throwing, and such a response adds nothing.
            mvmGroomPigeOnLst = new Gson().fromJson(strResult, MvmGroomNIcePigeOnLst.class);

            if (mvmGroomPigeOnLst != null && mvmGroomPigeOnLst.getData() != null
                    && mvmGroomPigeOnLst.getData().getList() != null) {
                if (mvmGroomPigeOnLst.getData().getList().size() > 0) {
                    list.addAll(mvmGroomPigeOnLst.getData().getList());
                }
            }

            //暂无内容图片
            if (list.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();

        }
    }


    /**
     * RecyclerView adapter over the fragment's shared entry list, with optional single header and
     * footer views that each take a full row of the staggered grid.
     */
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {

        List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> list = new ArrayList<>();

        /**
         * Keeps the passed list by reference, not a copy, which is what lets the fragment's clear
         * and addAll reach the grid.
         */
        public DovecotAdapter(List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> list) {
            this.list = list;
        }

        private View headView;
        private int headViewSize = 0;
        private View footView;//底部view
        private int footViewSize = 0;//底部 大小
        private boolean isAddFoot = false;//是否添加了 底部view
        private boolean isAddHead = false;

        /**
         * Registers one header view; its size flag of 1 adds a slot at position 0 to getItemCount.
         */
        public void addHeadView(View headView) {
            this.headView = headView;
            headViewSize = 1;
            isAddHead = true;
        }

        /**
         * Registers one footer view; its size flag of 1 adds a slot at the last position.
         */
        public void addFootView(View footView) {
            this.footView = footView;
            footViewSize = 1;
            isAddFoot = true;
        }

        //设置条目布局类型
        @Override
        public int getItemViewType(int position) {
            //第一个item为HeaderView
            if (headViewSize == 1 && position == 0) return TYPE_HEADER;
            //最后一个item设置为footerView
            else if (footViewSize == 1 && position == getItemCount() - 1) return TYPE_FOOT;
            //其余item均为正常的layout_item
            return TYPE_ITEM;
        }

        static final int TYPE_HEADER = 0;  //头部
        static final int TYPE_ITEM = 1;    //正常
        static final int TYPE_FOOT = 2;    //底部

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            switch (viewType) {
                case TYPE_HEADER:
                    holder = new ViewHolder(headView);
                    break;
                case TYPE_ITEM:
                default:
                    //正常的layout_item
                    View itemView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_groom_tofriend, parent, false);
                    holder = new ViewHolder(itemView);
                    break;
                case TYPE_FOOT:
                    holder = new ViewHolder(footView);
                    break;
            }
            return holder;
        }

        private ViewGroup.LayoutParams layoutParams;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            int type = getItemViewType(position);
            switch (type) {
                case TYPE_HEADER://头部 将其变为通栏模式
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    if (params != null) {
                        params.setFullSpan(true);
                    }
                    break;
                case TYPE_ITEM://Item
                    //卡片瀑布流宽度（图片长宽一样 设置图片宽度 卡片与图片一样大）

                    layoutParams = holder.mCardView.getLayoutParams();
                    // Card width is half the screen width minus 10 pixels, so on a 1080-pixel
                    // screen each card is 530 pixels wide.
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    holder.mCardView.setLayoutParams(layoutParams);


                    //图片
                    layoutParams = holder.img_cover.getLayoutParams();
                    // The cover is made square at the same size as the card width, 530 by 530 on a
                    // 1080-pixel screen.
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    layoutParams.height = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    holder.img_cover.setLayoutParams(layoutParams);

                    // Cover loads show a default pigeon image while pending and a no-picture image
                    // on failure, with full disk caching.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.icon_deafaut_pige)//图片加载出来前，显示的图片
                            .error(R.mipmap.icon_pigeon_no_pic)//图片加载失败后，显示的图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//全缓存
                            .encodeQuality(90);//图片质量

                    RequestOptions optionsCircle = new RequestOptions()
                            .transform(new GlideCircleTransform())//圆形头像
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//全缓存
                            .encodeQuality(90);//图片质量


                    Glide.with(getLifecycleActivity()).load(list.get(position).getCover_img())
                            .apply(options)
                            .into(holder.img_cover);

                    holder.tv_circle_content.setText(list.get(position).getPigeon_exhibition_title());

                    holder.tv_circle_content2.setText(list.get(position).getAncestry());


                    //VIP 样式
                    if (list.get(position).getIs_super() != null) {
                        if (list.get(position).getIs_super().equals("1")) {

                            RequestOptions vipCircleOptions = new RequestOptions()
                                    .transform(new GlideCircleBorderTransform(getLifecycleActivity(), 3))//圆形头像,边框3像素
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//全缓存
                                    .encodeQuality(90);//图片质量

                            Glide.with(getLifecycleActivity()).load(list.get(position).getPic_url())
                                    .apply(vipCircleOptions)
                                    .into(holder.iv_cover_head);


                            holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvGoldenVip));
                            holder.iv_vip_logo.setVisibility(View.VISIBLE);
                            holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvGoldenVip));

                        } else {
                            RequestOptions normalCircleOptions = new RequestOptions()
                                    .transform(new GlideCircleTransform())//圆形头像
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//全缓存
                                    .encodeQuality(90);//图片质量;


                            Glide.with(getLifecycleActivity()).load(list.get(position).getPic_url())
                                    .apply(normalCircleOptions)
                                    .into(holder.iv_cover_head);

                            holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                            holder.iv_vip_logo.setVisibility(View.GONE);
                            holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                        }
                    } else {
                        Glide.with(getLifecycleActivity()).load(list.get(position).getPic_url())
                                .apply(optionsCircle)
                                .into(holder.iv_cover_head);

                        holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                        holder.iv_vip_logo.setVisibility(View.GONE);
                        holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                    }

                    holder.tv_circle_name.setText(list.get(position).getNickName());

                    holder.tv_fire_num.setText(list.get(position).getBrowse_num());

                    //性别图标
                    if (list.get(position).getSex() != null) {
                        if (list.get(position).getSex().equals("1")) {
                            holder.iv_examine_flag.setVisibility(View.VISIBLE);
                            Glide.with(getLifecycleActivity())
                                    .load(R.mipmap.icon_card_xiong)

                                    .into(holder.iv_examine_flag);
                        } else if (list.get(position).getSex().equals("2")) {
                            holder.iv_examine_flag.setVisibility(View.VISIBLE);
                            Glide.with(getLifecycleActivity())
                                    .load(R.mipmap.icon_card_ci)

                                    .into(holder.iv_examine_flag);
                        } else {
                            holder.iv_examine_flag.setVisibility(View.GONE);
                        }
                    } else {
                        holder.iv_examine_flag.setVisibility(View.GONE);
                    }


                    // A tap opens PigeonholeInfoAty with the entry's id, its user_id and the fixed
                    // type "FromCircle" for the entry bound at this position.
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", list.get(position).getId() + "");
                            bundle.putString("type", "FromCircle");
                            bundle.putString("user_id", list.get(position).getUser_id());
                            startActivity(PigeonholeInfoAty.class, bundle);
                        }
                    });

                    break;
                case TYPE_FOOT://底部 将其变为通栏模式
                    ((StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams()).setFullSpan(true);
                    break;

            }

        }

        /**
         * Entries plus one slot each for a header and footer when set; 10 entries with both gives
         * 12, with the header at 0 and the footer at 11.
         */
        @Override
        public int getItemCount() {
            return list.size() + footViewSize + headViewSize;
        }


        /**
         * Holds the card's child views; for header and footer views that lack these ids, the
         * matching fields stay null.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            OvalImageView img_cover;//封面
            CardView mCardView;//卡片
            ImageView iv_examine_flag;//性别图标
            TextView tv_circle_content;//标题
            TextView tv_circle_content2;
            TextView tv_circle_name;//用户名
            ImageView iv_cover_head;//用户头像
            LinearLayout lin_bg;//整个瀑布流
            TextView tv_live;//人数
            TextView tv_fire_num;//火力值
            ImageView iv_vip_logo;//vip logo


            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the inflated view's dimensions with AutoUtils before the children are
                // looked up.
                AutoUtils.autoSize(itemView);//百分比适配
                img_cover = itemView.findViewById(R.id.img_cover);//封面
                mCardView = itemView.findViewById(R.id.mCardView);//卡片
                iv_examine_flag = itemView.findViewById(R.id.iv_examine_flag);//性别图标
                tv_circle_content = itemView.findViewById(R.id.tv_circle_content);//标题
                tv_circle_content2 = itemView.findViewById(R.id.tv_circle_content2);
                tv_circle_name = itemView.findViewById(R.id.tv_circle_name);//用户名
                iv_cover_head = itemView.findViewById(R.id.iv_cover_head);//用户头像
                lin_bg = itemView.findViewById(R.id.lin_bg);
                tv_live = itemView.findViewById(R.id.tv_live);
                tv_fire_num = itemView.findViewById(R.id.tv_fire_num);
                iv_vip_logo = itemView.findViewById(R.id.iv_vip_logo);//vip logo
            }
        }
    }
}
