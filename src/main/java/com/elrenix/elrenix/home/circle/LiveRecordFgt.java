/*
 * Shows one user's recorded live replays as a paged two-column grid of cards, and opens the player
 * screen when a card is tapped. Pages are fetched with DoveCircle.getfindReplay for the userId
 * kept in the fragment arguments. The fetches come from requestData, onResume, pull-to-refresh and
 * load-more, and all of them share pageNum. onComplete parses each response into circleList, which
 * CircleAdapter reads directly, while onError and onException only stop the refresh indicators.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.MvmfindReplayInfo;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CancleMoveRecycleView2;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveRecordFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

    private CircleAdapter circleAdapter;
    @ViewInject(R.id.rv_circle)
    private RecyclerView rv_circle;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    /**
     * Built in requestData with 2 and GridLayoutManager.VERTICAL, and set as the grid's layout
     * manager.
     */
    private CancleMoveRecycleView2 staggeredGridLayoutManager;
    /**
     * Cards on screen. Page 1 replaces the list, later pages are appended, and the adapter reads
     * it by index.
     */
    private List<MvmfindReplayInfo.DataEntity> circleList = new ArrayList<>();
    /**
     * One-based page, sent to the server as a string. onComplete reads it to choose between
     * replacing and appending.
     */
    private int pageNum = 1;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Last parsed response. Only its code and data are read, right after parsing.
     */
    private MvmfindReplayInfo releaseCicle_list;
    private final int TODELETE = 742;
    private String userId;

    /**
     * No-argument constructor for the system to recreate the fragment. userId then comes back from
     * the arguments in requestData.
     */
    public LiveRecordFgt(){}
    /**
     * Only userId is kept, in the arguments too, and the other two arguments are ignored.
     */
    public LiveRecordFgt(String userId, String type, String money) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }
    /**
     * Forwards to the three-argument constructor, which keeps userId in the arguments.
     */
    public static LiveRecordFgt newInstance(String userId, String type, String money) {
        return new LiveRecordFgt(userId,type,money);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_live_record;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void immersionInit() {

    }

    /**
     * Every resume reloads from page 1, which onComplete puts in place of the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        // Clearing before the request keeps old cards off the screen while page 1 loads.
        if (circleList.size() > 0) {
            circleList.clear();
            circleAdapter.notifyDataSetChanged();
        }
        DoveCircle.getfindReplay(userId,String.valueOf(pageNum), this);
        showProgressDialog();
    }

    @Override
    protected void requestData() {
        userId = getArguments().getString("userId");
        circleAdapter = new CircleAdapter();
        staggeredGridLayoutManager = new CancleMoveRecycleView2(2, GridLayoutManager.VERTICAL );

        rv_circle.setLayoutManager(staggeredGridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rv_circle.setItemAnimator(itemAnimator);//设置默认动画
        rv_circle.setAdapter(circleAdapter);
        DoveCircle.getfindReplay(userId,String.valueOf(pageNum), this);
        showProgressDialog();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is cleared at once, and the adapter told; onComplete then puts page 1 in
                // its place.
                circleList.clear();
                circleAdapter.notifyDataSetChanged();
                DoveCircle.getfindReplay(userId,String.valueOf(pageNum), LiveRecordFgt.this);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so onComplete sees a page above 1 and appends.
                pageNum++;
                DoveCircle.getfindReplay(userId,pageNum + "", LiveRecordFgt.this);

            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("findReplay")) {
            // The indicators stop 100 ms later, on every findReplay response, whether or not its
            // code is 200.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
            releaseCicle_list = new Gson().fromJson(strResult, MvmfindReplayInfo.class);
            if (200 == releaseCicle_list.getCode()) {
                // Page 1 replaces the list and later pages append to it. The empty view is decided
                // only on page 1, so an empty later page leaves it as it was.
                if (pageNum == 1) {
                    circleList.clear();
                    if (releaseCicle_list.getData().size() == 0) {
                        tv_null.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                    }
                }
                circleList.addAll(releaseCicle_list.getData());
                circleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed request stops both indicators so the list can be pulled again. The list and pageNum
     * are left as they were.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(100);
    }

    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
        /**
         * Reused between binds. It holds the layout params of whichever view is being resized.
         */
        private ViewGroup.LayoutParams layoutParams;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_live, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            layoutParams = holder.mCardView.getLayoutParams();
            // Each card is half the screen width minus 10 pixels, so a 1080-pixel screen gives
            // 530. The cover gets the same width and a fixed height of 640.
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
            holder.mCardView.setLayoutParams(layoutParams);

            layoutParams = holder.img_cover.getLayoutParams();
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
            layoutParams.height = 640;
            holder.img_cover.setLayoutParams(layoutParams);


            RequestOptions options = null;
            options = new RequestOptions().placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            // Cover shows a default picture until it loads and is cached on disk.
            Glide.with(getLifecycleActivity()).load(circleList.get(position).getCover_image()).apply(options).into(holder.img_cover); //加载图片

            // Both flag images are always hidden in this list.
            holder.iv_cover_flag.setVisibility(View.GONE);
            holder.iv_examine_flag.setVisibility(View.GONE);

            // Titles arrive URL-encoded and are decoded first, so "%40" turns into "@" and counts
            // as a separator below.
            String title = utf8ToString(circleList.get(position).getTitle());

            if (title.contains("@")) {

                // Only the text before the first "@" is shown. A limit of -1 keeps trailing empty
                // parts, so split[0] always exists. For "Race day@team" the card shows "Race day",
                // while "@team" leaves an empty first part and hides the title.
                String[] split = title.split("@", -1);
                holder.tv_circle_content.setText(split[0]);
                if (split[0].trim().length() == 0) {
                    holder.tv_circle_content.setVisibility(View.GONE);
                } else {
                    holder.tv_circle_content.setVisibility(View.VISIBLE);
                    holder.tv_circle_content.setText(split[0]);
                }
            } else {
                // A title made only of spaces hides the text view instead of leaving a blank line.
                if (title.trim().length() == 0) {
                    holder.tv_circle_content.setVisibility(View.GONE);
                } else {
                    holder.tv_circle_content.setVisibility(View.VISIBLE);
                    holder.tv_circle_content.setText(title);
                }

            }
            // The view count goes into tv_browse_count, and the replay duration is shown in the
            // tv_circle_name view.
            holder.tv_browse_count.setText(circleList.get(position).getViews());
            holder.tv_circle_name.setText(circleList.get(position).getDuration());

            holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The player screen gets the replay's url and replay_id as extras.
                    Intent intent = new Intent(getLifecycleActivity(), Live_Recordaty.class);
                    intent.putExtra("url", circleList.get(position).getUrl());
                    intent.putExtra("replay_id", circleList.get(position).getReplay_id());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return circleList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            OvalImageView img_cover;//封面
            ImageView iv_cover_flag;
            ImageView iv_examine_flag;
            TextView tv_circle_name; //时长
            TextView tv_browse_count; //浏览次数
            TextView tv_circle_content;//标题
            ImageView iv_cover_head;
            CardView mCardView;//整个布局


            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the item layout with AutoUtils before its views are looked up.
                AutoUtils.autoSize(itemView);
                img_cover = itemView.findViewById(R.id.img_cover);
                mCardView = itemView.findViewById(R.id.mCardView);
                iv_cover_flag = itemView.findViewById(R.id.iv_cover_flag);
                iv_examine_flag = itemView.findViewById(R.id.iv_examine_flag);
                tv_circle_content = itemView.findViewById(R.id.tv_circle_content);
                tv_circle_name = itemView.findViewById(R.id.tv_circle_name);
                iv_cover_head = itemView.findViewById(R.id.iv_cover_head);
                tv_browse_count = itemView.findViewById(R.id.tv_browse_count);
            }

        }
    }

    @Override
    public View getScrollableView() {
        return rv_circle;
    }

    /**
     * URL 解码（UTF-8），失败时返回 null
     */
    public static String utf8ToString(String utf8) {

        String decoded = null;
        try {
            // URLDecoder turns each "%xx" sequence into a byte, reads the bytes as UTF-8 and turns
            // '+' into a space, so "a%20b+c" becomes "a b c".
            decoded = URLDecoder.decode(utf8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decoded;
    }

}
