/*
 * Shows a paged two-column grid of live rooms and opens the chosen room for playback. requestData
 * sets up the list and sends the first request. Pull-to-refresh resets page to 1 and load-more
 * raises it. Each reply reaches onComplete, which clears the shared dataEntityList on page 1,
 * appends otherwise, and redraws LiveAdapter, which reads that same list. A scroll listener shows
 * a back-to-top button after one screen height of scrolling, and getChildView fills in two popups
 * built through CommonPopupWindow, one of them opened from onActivityResult.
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
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.LiveRoomList;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AliLiveListAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;

    /**
     * Popup from showFollow; kept so a second call while it is showing returns early, and so its
     * close button can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;

    private LiveAdapter liveAdapter;

    /**
     * Page number sent with every find request; 1 means the reply replaces the list rather than
     * extending it.
     */
    private int page = 1;

    /**
     * Backing list shared with LiveAdapter by reference, so it is changed in place and never
     * reassigned.
     */
    private List<LiveRoomList.DataBean> dataEntityList = new ArrayList<>();

    @ViewInject(R.id.tv_null)
    private RelativeLayout tv_null;
    String anchorname = "";
    private boolean homeview_open = true;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("直播列表");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_ali_live_list;
    }

    @Override
    @OnClick({R.id.iv_back_top})
    public void onClick(View v) {
        // Ignores a second click on the same view id within the one-second window checked by
        // ClickUtils.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_top:
                rv_circle.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void requestData() {
        // The adapter wraps dataEntityList itself, so the clear and addAll calls in onComplete
        // show up after notifyDataSetChanged.
        liveAdapter = new LiveAdapter(dataEntityList);
        // Sends the first page request, passing this activity, whose onComplete handles replies
        // whose URL contains the find path.
        LiveRoom.find(Config.getInstance().getId(),page+"",this);
        showProgressDialog();
        rv_circle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_circle.setAdapter(liveAdapter);
        freshlayout.setOnRefreshListener((refreshLayout) -> {
            // Refresh starts over at page 1, so onComplete clears the old rows before adding the
            // new ones.
            page = 1;
            LiveRoom.find(Config.getInstance().getId(),page+"",this);
        });
        freshlayout.setOnLoadMoreListener((refreshLayout) -> {
            // Page is raised before the request, so replies for page 2, 3 and so on are appended.
            page++;
            LiveRoom.find(Config.getInstance().getId(),page+"",this);
        });

        rv_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned, so it stays 0 and any nonzero dy counts as a significant move.
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Example: dy = -15 gives 15 > 0, so the move is significant and, being negative,
                // counts as scrolling up; dy = 0 is not significant and counts as not up.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean isScrollUp = false;

                if (isSignificantDelta) {
                    if (dy <= 0) {
                        isScrollUp = true;
                    } else {

                        isScrollUp = false;
                    }
                } else {
                    isScrollUp = false;
                }
                // Total distance scrolled from the top of the list, compared with one screen
                // height below.
                int verticalScrollOffset = rv_circle.computeVerticalScrollOffset();
                int horizontalScrollOffset = rv_circle.computeHorizontalScrollOffset();

                // Past one screen height the button's parent is shown on any move that is not
                // upward; below it, the parent is hidden only on an upward move, so it stays while
                // the user keeps scrolling down near the top.
                if (verticalScrollOffset >= ToolKit.getScreenHeight(AliLiveListAty.this)) {
                    // Visibility is toggled on the button's parent container, not on the button,
                    // and only when it is in the opposite state.
                    if (((View) img_back_top.getParent()).getVisibility() == View.INVISIBLE && !isScrollUp) {

                        ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                        homeview_open = false;
                    }
                } else if (((View) img_back_top.getParent()).getVisibility() == View.VISIBLE) {
                    if (isScrollUp) {
                        ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                        homeview_open = true;
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only replies to the live room find request are handled; refresh and load-more are both
        // finished first so neither spinner keeps running, whatever the result code.
        if (url.contains("Api/LiveRoom/find")) {
            freshlayout.finishRefresh();
            freshlayout.finishLoadMore();
            Log.d("abcd","列表请求: "+strResult);
            // Parses the whole reply; any code other than 200 leaves the list and the notice
            // untouched.
            LiveRoomList result = new Gson().fromJson(strResult, LiveRoomList.class);
            if(result.getCode() == 200){
                // On page 1 the old rows are dropped; later pages append, so the list grows across
                // load-more calls.
                if (page == 1) {
                    dataEntityList.clear();
                }
                dataEntityList.addAll(result.getData());
                // The empty placeholder follows the combined list size, so an empty later page
                // does not show it while earlier rows remain.
                if(dataEntityList.size() == 0){
                    tv_null.setVisibility(View.VISIBLE);

                }else{
                    tv_null.setVisibility(View.GONE);
                }
                liveAdapter.notifyDataSetChanged();
                // The notice view is shown only when the notice is not empty; its text is set
                // either way.
                if(TextUtils.isEmpty(result.getNotice())){
                    tv_info.setVisibility(View.GONE);
                }else{
                    tv_info.setVisibility(View.VISIBLE);
                }
               tv_info.setText(result.getNotice());
            }
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_kicout_live:
                TextView tv_date = view.findViewById(R.id.tv_date);
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // Dismisses the kicked-out popup stored by KicOutLive.
                        KicOutwindow.dismiss();
                    }
                });
                tv_date.setText("您已被主播请出房间");
                break;
            case R.layout.popup_live_close:
                TextView tv_close = view.findViewById(R.id.tv_sure);
                tv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // Closing this popup also starts a list refresh, which resets page to 1
                        // through the refresh listener.
                        freshlayout.autoRefresh();
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Kicked-out popup, kept so KicOutLive can skip showing a second one and so its button can
     * dismiss it.
     */
    private CommonPopupWindow KicOutwindow;
    private void showFollow(View view) {
        // A popup that is already showing is left as is; otherwise a new one is built each time
        // and replaces the field.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                return;
            }
        }

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_live_close)
                //遮罩层颜色范围0~1
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // Centred in the window; the passed view only supplies the window to show in.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void KicOutLive(View view) {
        if (KicOutwindow != null) {
            if (KicOutwindow.isShowing()) {
                return;
            }
        }

        KicOutwindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_kicout_live)
                //遮罩层颜色范围0~1
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        KicOutwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: result 2000 reads the anchorname extra and
        // shows the kicked-out popup anchored on tv_info; any other result does nothing.
        switch (resultCode) {

            case 2000:
                anchorname = data.getStringExtra("anchorname");
                KicOutLive(tv_info);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter over circleList, which is the activity's dataEntityList; one optional header and one
     * optional footer are counted around the rows.
     */
    private class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

        private static final int TYPE_HEADER = 0;  //说明是带有Header的
        private static final int TYPE_ITEM = 1;    //说明是不带有header和footer的
        private static final int TYPE_FOOT = 2;    //说明是footer的
        private View headView;
        /**
         * Header and footer sizes are 0 or 1 and are added into getItemCount.
         */
        private int headViewSize = 0;
        private View footView;
        private int footViewSize = 0;
        private boolean isAddFoot = false;
        private boolean isAddHead = false;

        private ViewGroup.LayoutParams layoutParams;
        private List<LiveRoomList.DataBean> circleList;

        public LiveAdapter(List<LiveRoomList.DataBean> circleList) {
            this.circleList = circleList;
        }

        public void addHeadView(View headView) {
            this.headView = headView;
            headViewSize = 1;
            isAddHead = true;
        }

        public void addFootView(View footView) {
            this.footView = footView;
            footViewSize = 1;
            isAddFoot = true;
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 is the header; with a footer, the last position is the
            // footer; everything else is a row. Example: 4 rooms plus a footer give 5 items, and
            // position 4 is the footer.
            if (headViewSize == 1 && position == 0) {
                return TYPE_HEADER;
            } else if (footViewSize == 1 && position == getItemCount() - 1) {
                return TYPE_FOOT;
            }
            return TYPE_ITEM;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(headView);
            } else if (viewType == TYPE_FOOT) {
                return new ViewHolder(footView);
            }
            View view = LayoutInflater.from(AliLiveListAty.this).inflate(R.layout.item_circle, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER:
                    // Full span makes the header stretch across both grid columns.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.setFullSpan(true);
                    }
                    break;
                case TYPE_ITEM:
                    holder.tv_live.setVisibility(View.VISIBLE);
                    this.layoutParams = holder.mCardView.getLayoutParams();
                    // Each card is half the screen width less 10 px; on a screen 1080 px wide that
                    // is 530.
                    this.layoutParams.width = ToolKit.getScreenWidth(AliLiveListAty.this) / 2 - 10;
                    holder.mCardView.setLayoutParams(this.layoutParams);
                    this.layoutParams = holder.img_cover.getLayoutParams();
                    this.layoutParams.width = ToolKit.getScreenWidth(AliLiveListAty.this) / 2 - 10;
                    // A cover image keeps its aspect ratio; a blank one gets a fixed height of 200
                    // px.
                    if (!TextUtils.isEmpty(circleList.get(position).getCover_image().trim())) {
                        // A height of "0.00" is treated as a 200 by 200 square cover, and the bean
                        // itself is changed so later binds see the same values.
                        if (circleList.get(position).getCover_height().equals("0.00")) {
                            circleList.get(position).setCover_height("200");
                            circleList.get(position).setCover_width("200");
                        }
                        // The cast applies to the parsed height before multiplying, and the
                        // division is integer. Example: height "400.00", width "200" and card
                        // width 530 give 400 * 530 / 200 = 1060.
                        this.layoutParams.height = (int) Double.parseDouble(circleList.get(position).getCover_height()) * this.layoutParams.width / Integer.valueOf(circleList.get(position).getCover_width());
                    } else {
                        this.layoutParams.height = 200;
                    }
                    holder.img_cover.setLayoutParams(this.layoutParams);
                    // Placeholder shown while loading; both original and transformed images are
                    // cached on disk.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.pic_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);
                    holder.iv_cover_flag.setImageResource(R.mipmap.icon_video);
                    Glide.with(AliLiveListAty.this).load(circleList.get(position).getCover_image())
                            .apply(requestOptions)
                            .into(holder.img_cover);
                    holder.iv_examine_flag.setVisibility(View.GONE);
                    String content = circleList.get(position).getTitle();
                    Log.d("abcd","直播间描述: "+content);
                    // Only the text before the first "@" is shown; example "Great game @host"
                    // shows "Great game ". A blank title, or blank text before "@", hides the
                    // view.
                    if (content.contains("@")) {
                        String[] parts = content.split("@", -1);
                        holder.tv_circle_content.setText(parts[0]);
                        if (parts[0].trim().length() == 0) {
                            holder.tv_circle_content.setVisibility(View.GONE);
                        } else {
                            holder.tv_circle_content.setVisibility(View.VISIBLE);
                            holder.tv_circle_content.setText(parts[0]);
                        }
                    } else {
                        if (content.trim().length() == 0) {
                            holder.tv_circle_content.setVisibility(View.GONE);
                        } else {
                            holder.tv_circle_content.setVisibility(View.VISIBLE);
                            holder.tv_circle_content.setText(content);
                        }
                    }
                    holder.tv_circle_name.setText(circleList.get(position).getAnchor_nickname());
                    // The empty options are replaced at once by circle-crop options for the round
                    // avatar.
                    RequestOptions requestOptionsHead = new RequestOptions();
                    //圆形头像
                    requestOptionsHead = RequestOptions.circleCropTransform()
                            .placeholder(R.mipmap.icon_user)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .encodeQuality(90);
                    Glide.with(AliLiveListAty.this).load(circleList.get(position).getAnchor_pic_url()).apply(requestOptionsHead).into(holder.iv_cover_head);
                    holder.tv_browse_count.setText(circleList.get(position).getOnline_num() + "");
                    // The listener captures the bound position; a tap adds one to the local online
                    // count and opens the room by its room id. The count text changes only when
                    // the row is bound again.
                    holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View view) {
                            // online_num is turned into a string and parsed back into an int
                            // before adding 1.
                            int onlineCount = Integer.parseInt(String.valueOf(circleList.get(position).getOnline_num())) + 1;
                            circleList.get(position).setOnline_num(onlineCount);
                            LiveRoomPlayActivity.intentStartLiveActivity(circleList.get(position).getRoom_id());
                        }
                    });
                    break;
                case TYPE_FOOT:
                    //footView的item占满
                    StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) holder.lin_bg.getLayoutParams();
                    // Full span so the footer covers both columns; return ends the bind.
                    layoutParams1.setFullSpan(true);
                    return;
            }
        }

        @Override
        public int getItemCount() {
            // Example: 6 rooms with no header and no footer give 6.
            return circleList.size() + headViewSize + footViewSize;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            OvalImageView img_cover;
            CardView mCardView;
            ImageView iv_cover_flag;
            ImageView iv_cover_head;
            ImageView iv_examine_flag;
            TextView tv_circle_content;
            TextView tv_circle_name;

            TextView tv_browse_count;
            LinearLayout lin_bg;
            TextView tv_live;

            /**
             * Finds every row widget by id; for a header or footer view, ids that view does not
             * contain come back null.
             */
            public ViewHolder(View view) {
                super(view);
                img_cover = view.findViewById(R.id.img_cover);
                mCardView = view.findViewById(R.id.mCardView);
                iv_cover_flag = view.findViewById(R.id.iv_cover_flag);
                iv_examine_flag = view.findViewById(R.id.iv_examine_flag);
                tv_circle_content = view.findViewById(R.id.tv_circle_content);
                tv_circle_name = view.findViewById(R.id.tv_circle_name);
                iv_cover_head = view.findViewById(R.id.iv_cover_head);
                tv_browse_count = view.findViewById(R.id.tv_browse_count);

                lin_bg = view.findViewById(R.id.lin_bg);
                tv_live = view.findViewById(R.id.tv_live);
            }
        }
    }
}
