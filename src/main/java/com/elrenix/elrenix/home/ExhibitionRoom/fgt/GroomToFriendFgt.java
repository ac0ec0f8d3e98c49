/*
 * Shows a paged, two-column staggered grid of exhibition entries fetched from the server, with
 * pull-to-refresh, load-more, an empty-state image and a back-to-top button. Each time the
 * fragment resumes, InitDate empties the shared list, resets the page to 1 and requests the first
 * page using the host activity's Selcet_id; load-more advances the page and requests the next one.
 * Both requests report back to onComplete, which parses the JSON with Gson, appends the rows to
 * the list that DovecotAdapter also holds, toggles the empty image and notifies the adapter.
 * InitDate uses the adapter that InitView creates, so requestData must have run before the first
 * onResume.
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

//种草&交友
public class GroomToFriendFgt extends BaseFgt {
    /**
     * The button's parent view, not the button itself, is what gets shown and hidden, both by the
     * scroll listener and by the click handler.
     */
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAuctionOrderAdapter myAuctionOrderAdapter;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    private Activity context;
    /**
     * One-based page number, sent as a string. Refresh resets it to 1, and each load-more
     * increments it before its request is made.
     */
    private int page = 1;
    private ArrayList<MyActionOrderList.DataEntity> myActionOrderlst = new ArrayList<>();
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    private boolean scrollFlag;
    /**
     * The adapter receives this same list object through its constructor, so clearing or appending
     * here changes what the grid shows; every change is followed by notifyDataSetChanged.
     */
    private List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> list = new ArrayList<>();
    private DovecotBean dovecotBean;
    private DovecotAdapter adapter;

    public GroomToFriendFgt() {
    }

    public GroomToFriendFgt(Activity mContext) {
        context = mContext;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_groom_tofriend;
    }

    @Override
    protected void immersionInit() {


    }

    @Override
    protected void requestData() {
        InitView();

    }

    @Override
    public void onResume() {
        super.onResume();
        InitDate();


    }

    /**
     * Clears the list and notifies the adapter at once, so old rows disappear before the response
     * arrives. The cast to GroomToFriendAty throws ClassCastException if the fragment is hosted by
     * another activity. The progress dialog opened here is closed in onComplete.
     */
    public void InitDate() {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "", "", ((GroomToFriendAty) getLifecycleActivity()).Selcet_id, this);

        showProgressDialog();
    }

    @Override
    protected void initialized() {
    }

    private void InitView() {
        // Scrolling to position 0 does not bring the button back by itself. The scroll listener
        // only shows it again once the offset reaches a screen height.
        img_back_top.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Clicking scrolls back to the first item and hides the button with INVISIBLE.
                rv_circle.smoothScrollToPosition(0);
                ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
            }
        });

        // The adapter must exist before the refresh listeners are set, because onRefresh calls
        // InitDate, which notifies the adapter.
        initAdapterCircle();

        InitRefreshOrLoadMore();
    }


    private void initAdapterCircle() {
        adapter = new DovecotAdapter(list);
        // 两列纵向瀑布流
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_circle.setAdapter(adapter);
        // Decides visibility of the back-to-top button from the total vertical scroll offset and
        // from the direction of the latest scroll step.
        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int mScrollThreshold;
            boolean isSignificantDelta = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // mScrollThreshold is never assigned here, so it stays 0 and any nonzero dy
                // counts. Negative dy marks the step as scrolling up: dy = -12 gives true, dy = 30
                // gives false. dy = 0 leaves isScrollingUp false.
                isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean isScrollingUp = false;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        isScrollingUp = false;
                    } else {
                        isScrollingUp = true;
                    }
                }

                int scrollYDistance = recyclerView.computeVerticalScrollOffset();//向下滚动的垂直距离
                int scrollXDistance = recyclerView.computeHorizontalScrollOffset(); //向右滚动的水平距离

                // Uses one screen height as the limit. On a 1920 px screen, an offset of 2000 with
                // dy = 30 shows the button, and an offset of 1500 with dy = -40 hides it. An
                // offset of 1500 with dy = 40 leaves the button as it is.
                if (scrollYDistance >= ToolKit.getScreenHeight(getLifecycleActivity())) {
                    if (((View) img_back_top.getParent()).getVisibility() == View.INVISIBLE && !isScrollingUp) {
                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((View) img_back_top.getParent()).getVisibility() == View.VISIBLE && isScrollingUp) {
                        ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
    }


    private void InitRefreshOrLoadMore() {

        // Pull-to-refresh reuses InitDate, so it also clears the list and starts again from page
        // 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InitDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so consecutive load-mores ask for pages
                // 2, 3 and so on until a refresh resets it. The new rows are appended in
                // onComplete.
                page++;
                Pigeon.ExhibitionNicePigeOnList_Groom("", page + "", "10", "6", "", "", ((GroomToFriendAty) getLifecycleActivity()).Selcet_id, GroomToFriendFgt.this);
                showProgressDialog();
            }
        });
    }

    /**
     * Every response, for any url, closes the dialog and stops both the refresh and the load-more
     * animations after a 10 ms delay. Only the exhibition-list url is parsed after that.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        if (url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_list")) {
            MvmGroomNIcePigeOnLst mvmGroomNIcePigeOn = new MvmGroomNIcePigeOnLst();
            mvmGroomNIcePigeOn = new Gson().fromJson(strResult, MvmGroomNIcePigeOnLst.class);
            // A null or empty list adds nothing, which leaves earlier pages in place. The empty
            // image below depends on the whole accumulated list: it shows only when no page so far
            // has returned a row.
            if (mvmGroomNIcePigeOn.getData().getList() != null && mvmGroomNIcePigeOn.getData().getList().size() > 0) {
                list.addAll(mvmGroomNIcePigeOn.getData().getList());
            }
            if(list.size()==0){
                iv_null.setVisibility(View.VISIBLE);
            }else{
                iv_null.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter with optional single header and footer slots. Nothing here calls addHeadView or
     * addFootView, so both sizes stay 0 and every position is a normal item.
     */
    private class DovecotAdapter extends RecyclerView.Adapter<DovecotAdapter.ViewHolder> {
        private View headView; // 头部view

        private int headViewSize = 0;  // 头部view的数量
        private int footViewSize = 0;   // 底部view的数量
        private boolean isAddFoot = false;  // 是否已经添加过了底部view
        private boolean isAddHead = false;  // 是否已经添加过了头部view
        private static final int TYPE_HEADER = 0;  // 头部布局类型
        private static final int TYPE_ITEM = 1; // 内容布局类型
        private static final int TYPE_FOOT = 2; // 底部布局类型
        private View footView;  // view
        private ViewGroup.LayoutParams layoutParams;
        /**
         * The constructor replaces this initial ArrayList with the fragment's list, so both refer
         * to one object.
         */
        List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> list = new ArrayList<>();

        public DovecotAdapter(List<MvmGroomNIcePigeOnLst.DataEntity.ListEntity> result) {
            list = result;
        }

        // 添加头部view
        public void addHeadView(View view) {
            headView = view;
            headViewSize = 1;
            isAddHead = true;
        }

        // 添加底部view
        public void addFootView(View view) {
            footView = view;
            footViewSize = 1;
            isAddFoot = true;
        }

        /**
         * The header takes position 0 and the footer the last position. Example: 4 rows with both
         * views added gives a count of 6, with position 0 the header, 5 the footer and 1 to 4
         * items.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            if (headViewSize == 1 && position == 0) {
                type = TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                type = TYPE_FOOT;
            } else type = TYPE_ITEM;
            return type;
        }

        /**
         * Header and footer holders wrap the stored views directly, while items inflate
         * item_groom_tofriend into the parent without attaching.
         */
        @Override
        public DovecotAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return new DovecotAdapter.ViewHolder(headView);
                case TYPE_FOOT:
                    return new DovecotAdapter.ViewHolder(footView);
                case TYPE_ITEM:
                default: {
                    View v = LayoutInflater.from(getLifecycleActivity())
                            .inflate(R.layout.item_groom_tofriend, parent, false);
                    return new ViewHolder(v);
                }
            }
        }

        /**
         * Item rows read list.get(position) directly, using the adapter position as the list
         * index.
         */
        @Override
        public void onBindViewHolder(@NonNull DovecotAdapter.ViewHolder holder, int position) {

            int type = getItemViewType(position); // 获取当前布局类型
            switch (type) {
                case TYPE_HEADER: {
                    // Full span makes the header stretch across both staggered columns. The cast
                    // needs lin_bg's layout params to be StaggeredGridLayoutManager params.
                    StaggeredGridLayoutManager.LayoutParams headLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    if (headLayoutParams != null) {
                        headLayoutParams.setFullSpan(true);
                    }
                    break;
                }
                case TYPE_FOOT: {
                    StaggeredGridLayoutManager.LayoutParams footLayoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    footLayoutParams.setFullSpan(true);
                    break;
                }
                case TYPE_ITEM:
                default: {
                    layoutParams = holder.mCardView.getLayoutParams();
                    // Each card is half the screen width minus 10 px, and the cover is a square of
                    // that size. On a 1080 px screen both are 530 px.
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    holder.mCardView.setLayoutParams(layoutParams);
                    layoutParams = holder.img_cover.getLayoutParams();
                    layoutParams.width = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    layoutParams.height = ToolKit.getScreenWidth(getLifecycleActivity()) / 2 - 10;
                    holder.img_cover.setLayoutParams(layoutParams);
                    // Three option sets are built per bind. The cover gets a placeholder and an
                    // error image, super users' avatars get a circle with a border of 3, and other
                    // avatars a plain circle. All three cache on disk at quality 90.
                    RequestOptions requestOption = new RequestOptions()
                            .placeholder(R.mipmap.icon_deafaut_pige)   //加载成功之前占位图
                            .error(R.mipmap.icon_pigeon_no_pic)    //加载错误之后的错误图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)        //启用磁盘缓存
                            .encodeQuality(90);//保存的质量
                    RequestOptions requestHeadOption = new RequestOptions()
                            .transform(new GlideCircleBorderTransform(getLifecycleActivity(), 3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)        //启用磁盘缓存
                            .encodeQuality(90);//保存的质量
                    RequestOptions requestOptionCircle = new RequestOptions()
                            .transform(new GlideCircleTransform())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)        //启用磁盘缓存
                            .encodeQuality(90);//保存的质量
                    Glide.with(getLifecycleActivity())
                            .load(list.get(position).getCover_img())
                            .apply(requestOption)
                            .into(holder.img_cover);

                    holder.tv_circle_content.setText(list.get(position).getPigeon_exhibition_title());
                    holder.tv_circle_content2.setText(list.get(position).getAncestry());
                    // Only is_super equal to "1" gets the gold name and title color and the
                    // visible VIP logo. Any other value, or null, sets black text and hides the
                    // logo. Both branches set every view, which matters because holders are
                    // recycled between rows.
                    if (list.get(position).getIs_super() != null) {
                        if (list.get(position).getIs_super().equals("1")) {
                            Glide.with(getLifecycleActivity())
                                    .load(list.get(position).getPic_url())
                                    .apply(requestHeadOption)
                                    .into(holder.iv_cover_head);
                            holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvGoldenVip));
                            holder.iv_vip_logo.setVisibility(View.VISIBLE);
                            holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvGoldenVip));
                        } else {
                            Glide.with(getLifecycleActivity())
                                    .load(list.get(position).getPic_url())
                                    .apply(requestOptionCircle)
                                    .into(holder.iv_cover_head);
                            holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                            holder.iv_vip_logo.setVisibility(View.GONE);
                            holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                        }
                    }else{
                        Glide.with(getLifecycleActivity())
                                .load(list.get(position).getPic_url())
                                .apply(requestOptionCircle)
                                .into(holder.iv_cover_head);
                        holder.tv_circle_name.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                        holder.iv_vip_logo.setVisibility(View.GONE);
                        holder.tv_circle_content.setTextColor(getLifecycleActivity().getResources().getColor(R.color.tvblack));
                    }
                    holder.tv_circle_name.setText(list.get(position).getNickName());
                    holder.tv_fire_num.setText(list.get(position).getBrowse_num());

                    // A sex value of "1" or "2" loads one of two icons into the flag view. Any
                    // other value or null hides the view, again so a recycled holder does not keep
                    // an old icon.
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
                    }else{
                        holder.iv_examine_flag.setVisibility(View.GONE);
                    }
                    // The listener captures the position at bind time. It sends the row's id as a
                    // string, a fixed type of FromCircle and the user_id to PigeonholeInfoAty.
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", list.get(position).getId() + "");
                            bundle.putString("type", "FromCircle");
                            bundle.putString("user_id", list.get(position).getUser_id());
                            startActivity(PigeonholeInfoAty.class, bundle);
                        }
                    });
                    break;
                }
            }
        }

        /**
         * The count is the number of rows plus one for each added header or footer, so it equals
         * list.size() while neither is added.
         */
        @Override
        public int getItemCount() {
            // 如果头部和底部view的数量都为1
            // 总共为数据长度+2
            return list.size() + footViewSize + headViewSize;
        }

        /**
         * Looks up every child view by id. For header or footer views whose layouts lack these
         * ids, findViewById returns null, so only the ids a branch reads must exist.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            OvalImageView img_cover;
            CardView mCardView;
            ImageView iv_examine_flag,iv_cover_head,iv_vip_logo;
            TextView tv_circle_content, tv_circle_content2, tv_circle_name, tv_live, tv_fire_num;
            LinearLayout lin_bg;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Scales the view's sizes with the autolayout utility before the children are
                // looked up, for every holder, including header and footer ones.
                AutoUtils.autoSize(itemView);
                img_cover = itemView.findViewById(R.id.img_cover);
                mCardView = itemView.findViewById(R.id.mCardView);
                iv_examine_flag = itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = itemView.findViewById(R.id.tv_circle_content);
                tv_circle_content2 = itemView.findViewById(R.id.tv_circle_content2);
                tv_circle_name = itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = itemView.findViewById(R.id.iv_cover_head);
                lin_bg = itemView.findViewById(R.id.lin_bg);
                tv_live = itemView.findViewById(R.id.tv_live);
                tv_fire_num = itemView.findViewById(R.id.tv_fire_num);
                iv_vip_logo = itemView.findViewById(R.id.iv_vip_logo);
            }
        }
    }
}
