/*
 * Shows one user's circle posts as a paged two-column feed of cards and opens a post's detail
 * screen when a card is tapped. requestData reads userId, type, token and isPlace from the
 * arguments, sets up the layout manager and an adapter over the shared circleList, and starts the
 * first fetch. Pull-to-refresh resets pageNum to 1 and clears the list. Load-more increments
 * pageNum. Both then call toRequestData, whose success callback appends that page's posts to
 * circleList and shows or hides tv_null. CircleAdapter holds the same list instance, so appending
 * and then calling notifyDataSetChanged is what updates the cards.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ReleaseCicle_list;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.DoveCircle;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.CancleMoveRecycleView2;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.wanneng.WannengUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonCircleFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {


    @ViewInject(R.id.rv_circle)
    public RecyclerView rv_circle;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;
    private CircleAdapter circleAdapter;
    /**
     * Shared with CircleAdapter by reference. Refresh clears it, and each fetch appends to it.
     */
    private List<ReleaseCicle_list.DataBean> circleList = new ArrayList();
    private ReleaseCicle_list releaseCicle_list;
    private String userId, type;
    /**
     * The next page to request. It starts at 1, and every load-more raises it before the request
     * is sent.
     */
    private int pageNum = 1;
    private CancleMoveRecycleView2 staggeredGridLayoutManager;
    private final int TODELETE = 742;
    private boolean flag = false;
    private String token;



    /**
     * When the system recreates the fragment it calls this constructor, so requestData restores
     * the fields from the arguments.
     */
    public PersonCircleFgt() {

    }

    /**
     * The values are kept both in the fields and in the arguments, because after recreation only
     * the arguments are left.
     */
    public PersonCircleFgt(String userId, String type, String token) {
        this.userId = userId;
        this.type = type;
        this.token = token;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        args.putString("token", token);
        setArguments(args);
    }

    /**
     * isPlace is stored in needNewLayoutManager. Both branches of requestData build the same
     * two-column layout manager. The values go in the arguments too, which the system keeps when it
     * recreates the fragment through the no-arg constructor; requestData reads them back.
     */
    public PersonCircleFgt(String userId, String type, String token, boolean isPlace) {
        this.userId = userId;
        this.type = type;
        this.token = token;
        this.needNewLayoutManager = isPlace;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        args.putString("token", token);
        args.putBoolean("isPlace", isPlace);
        setArguments(args);

    }

    public static PersonCircleFgt newInstance(String userId, String type, String token) {
        return new PersonCircleFgt(userId, type, token);
    }

    public static PersonCircleFgt newInstance(String userId, String type, String token,boolean isPlace) {
        return new PersonCircleFgt(userId, type, token,isPlace);
    }
    /**
     * Filled from the "isPlace" argument in requestData.
     */
    private boolean needNewLayoutManager;
    @Override
    protected void requestData() {
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");
        token = getArguments().getString("token");
        needNewLayoutManager = getArguments().getBoolean("isPlace");
        // The adapter receives circleList itself, so later changes to the list reach it without
        // passing the list again.
        circleAdapter = new CircleAdapter(circleList);
         if(needNewLayoutManager){
             staggeredGridLayoutManager = new CancleMoveRecycleView2(2, LinearLayoutManager.VERTICAL);
         }else{
             staggeredGridLayoutManager = new CancleMoveRecycleView2(2, LinearLayoutManager.VERTICAL);
         }
        rv_circle.setLayoutManager(staggeredGridLayoutManager);
        rv_circle.setItemAnimator(new DefaultItemAnimator());
        rv_circle.setAdapter(circleAdapter);
        toRequestData();
        // Whichever callback of toRequestData fires also removes this dialog.
        showProgressDialog();
        mRefreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh resets to page 1 and clears the list first, because onComplete appends
                // each response to circleList. The adapter is told at once, so no card of the old
                // list stays shown.
                pageNum = 1;
                circleList.clear();
                circleAdapter.notifyDataSetChanged();
                toRequestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The page number goes up before the request, even if that request then fails. For
                // example, after pages 1 and 2 have loaded, pageNum is 2 and the next load-more
                // asks for page 3.
                pageNum++;
                toRequestData();
            }
        });


    }

    @Override
    protected void initialized() {

    }


    private void toRequestData() {
        // Sends the page number as a string, the logged-in id from Config and the id of the user
        // whose posts are shown.
        DoveCircle.getArticlefind(pageNum + "", Config.getInstance().getId(), userId, new LiveApiListener((BaseAty) getLifecycleActivity()) {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                // Both the refresh and the load-more indicators are finished with a 100 ms delay,
                // whichever one started the request, so neither stays spinning.
                mRefreshLayout.finishRefresh(100);
                mRefreshLayout.finishLoadMore(100);
                releaseCicle_list = new Gson().fromJson(strResult, ReleaseCicle_list.class);
                // Appends, not replaces; this is why the refresh listener clears the list before
                // fetching page 1.
                circleList.addAll(releaseCicle_list.getData());
                // tv_null depends on the whole accumulated list, so an empty later page keeps the
                // cards already shown.
                if (circleList.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.GONE);
                }
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
                mRefreshLayout.finishRefresh(100);
                mRefreshLayout.finishLoadMore(100);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
                mRefreshLayout.finishRefresh(100);
                mRefreshLayout.finishLoadMore(100);
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_person_circle;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View getScrollableView() {
        return rv_circle;
    }


    private class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

        private ViewGroup.LayoutParams layoutParams;

        class ViewHolder extends RecyclerView.ViewHolder {

            CardView mCardView;
            OvalImageView img_cover;
            ImageView iv_cover_flag;
            ImageView iv_cover_head;
            ImageView iv_status_check;
            ImageView iv_examine_flag;
            TextView tv_circle_name;
            TextView tv_circle_content;
            TextView tv_browse_count;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.autoSize(view);
                img_cover = (OvalImageView) view.findViewById(R.id.img_cover);
                mCardView = (CardView) view.findViewById(R.id.mCardView);
                iv_cover_flag = (ImageView) view.findViewById(R.id.iv_cover_flag);
                iv_examine_flag = (ImageView) view.findViewById(R.id.iv_examine_flag);
                tv_circle_content = (TextView) view.findViewById(R.id.tv_circle_content);
                tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
                iv_cover_head = (ImageView) view.findViewById(R.id.iv_cover_head);
                tv_browse_count = (TextView) view.findViewById(R.id.tv_browse_count);
                iv_status_check = (ImageView) view.findViewById(R.id.iv_status_check);

            }
        }

        private List<ReleaseCicle_list.DataBean> circleList;

        public CircleAdapter(List<ReleaseCicle_list.DataBean> circleList) {
            this.circleList = circleList;
        }

        @Override
        public CircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CircleAdapter.ViewHolder(LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_circle, parent, false));
        }

        @Override
        public void onBindViewHolder(final CircleAdapter.ViewHolder holder, final int position) {

            // The card width is half the screen width minus 10 px; on a 1080 px screen that is
            // 530.
            layoutParams = holder.mCardView.getLayoutParams();
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
            holder.mCardView.setLayoutParams(layoutParams);

            layoutParams = holder.img_cover.getLayoutParams();
            layoutParams.width = ToolKit.getScreenWidth(getContext()) / 2 - 10;
            // A picture height of 1500 or more gets a fixed cover height of 640. Otherwise the
            // height is scaled by width using integer math: height 1000 and width 800 at cover
            // width 530 give 1000*530/800 = 662.
            if (Double.valueOf(circleList.get(position).getPicHeight()) >= 1500) {
                layoutParams.height = 640;
            } else {
                layoutParams.height = (int) Double.parseDouble(circleList.get(position).getPicHeight()) * layoutParams.width / Integer.valueOf(circleList.get(position).getPicWidth());
            }
            holder.img_cover.setLayoutParams(layoutParams);
            RequestOptions headOptions = new RequestOptions().placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            // Type "1" loads picUrl with the picture icon. Type "2" loads gifUrl with the video
            // icon. Any other type sets neither, so the recycled holder keeps what it showed
            // before.
            if ("1".equals(circleList.get(position).getType())) {
                holder.iv_cover_flag.setImageResource(R.mipmap.icon_pic);
                Glide.with(getLifecycleActivity()).load(circleList.get(position).getPicUrl())
                        .apply(headOptions).into(holder.img_cover);
            } else if ("2".equals(circleList.get(position).getType())) {
                holder.iv_cover_flag.setImageResource(R.mipmap.icon_video);
                Glide.with(getLifecycleActivity()).load(circleList.get(position).getGifUrl())
                        .apply(headOptions).into(holder.img_cover);
            }


            holder.iv_examine_flag.setVisibility(View.GONE);

            // The content arrives URL-encoded, so it is decoded before the "@" check.
            String content = utf8ToString(circleList.get(position).getContent());

            // Only the text before the first "@" is shown; "hi @bob" shows "hi ". A post that
            // starts with "@" has an empty first part, so its text view is hidden.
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
            holder.tv_circle_name.setText(circleList.get(position).getUserName());

            RequestOptions options_head = new RequestOptions();
            RequestOptions headOptions2 = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(circleList.get(position).getUserPic())
                    .apply(headOptions2).into(holder.iv_cover_head);
            holder.tv_browse_count.setText(circleList.get(position).getBrowseCount());
            // The listener captures position when the item is bound, so the click opens the post
            // that was shown at that position at the time of binding.
            holder.mCardView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Passes the post id and the picture's width and height as strings, then hands
                    // the intent to cutToImageAnimation along with the cover view and picUrl.
                    Intent intent = new Intent(getLifecycleActivity(), ElreNixVideoAty2.class);
                    intent.putExtra("articleId", circleList.get(position).getId());
                    intent.putExtra("player_width", circleList.get(position).getPicWidth());
                    intent.putExtra("player_height", circleList.get(position).getPicHeight());

                    WannengUtils.cutToImageAnimation(getLifecycleActivity(), intent,
                            holder.img_cover, circleList.get(position).getPicUrl());

                }
            });

            // 自己发布且待审核的作品显示审核标识，大小为封面宽度的三分之一
            if ("0".equals(circleList.get(position).getAudit_status())
                    && circleList.get(position).getUser_id().equals(Config.getInstance().getId())) {
                holder.iv_status_check.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams checkParams = (RelativeLayout.LayoutParams) holder.iv_status_check.getLayoutParams();
                // layoutParams now holds the cover's params, since it was reassigned from the
                // card's params above. On a 1080 px screen the cover is 530 wide, which makes the
                // badge 176 by 176.
                checkParams.width = layoutParams.width / 3;
                checkParams.height = layoutParams.width / 3;
                holder.iv_status_check.setLayoutParams(checkParams);
            } else {
                holder.iv_status_check.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return circleList.size();
        }

    }


    /**
     * URLDecoder turns percent-escapes into characters and "+" into a space, so "a%40b+c" becomes
     * "a@b c". If the decoder throws, the stack trace is printed and the method returns null.
     */
    public static String utf8ToString(String urlStr) {
        String urlDecoderStr = null;
        try {
            urlDecoderStr = URLDecoder.decode(urlStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlDecoderStr;
    }
}
