/*
 * A bottom popup lists auction items fetched page by page from the server and lets the host start
 * one from a swipe menu on each row. initView builds the adapter over the shared dataEntityList,
 * loads page 1 through getIntentAuction and installs the menu from addMenu. Pull-to-refresh resets
 * page to 1 and load-more increments it, and both reuse getIntentAuction, which clears the list
 * only for page 1. Pressing a row's menu item calls Auction.startAuction, then passes the result
 * to iLiveBusiness.onAuctionStart, whose runnable stores the updated live detail and, in a push
 * activity, forwards the auction or random payload to the live auction view.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.ToolKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AuctionFgt_Bean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SgPop_Auction_Topic extends SgPop_Base {

    /**
     * Kept so the back button can build the type-selection popup and so a started auction can be
     * reported back to the live room.
     */
    private ILiveBusiness iLiveBusiness;


    public SgPop_Auction_Topic(ILiveBusiness iLiveBusiness) {
        // Arguments passed to SgPop_Base are the content layout, WRAP_CONTENT, bottom gravity, the
        // bottom animation style and 65dp converted to pixels for the current screen density.
        super(R.layout.popwindow_live_auction_item2, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                R.style.popup_animbottom, ToolKit.dip2px(MainApplication.getApplication(), 65));
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View view, Activity activity, MvmLiveDetail mvmLiveDetail) {
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_pop_back);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_pop_close);
        SmartRefreshLayout rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_pop_refresh);
        SwipeMenuListView recyclerView = (SwipeMenuListView) view.findViewById(R.id.rv_pop_auction);
        RelativeLayout rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
        ImageView bottom_arrow = (ImageView) view.findViewById(R.id.bottom_arrow);

        iv_back.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The selection popup reuses this popup's root view, activity and live detail, so
                // going back keeps the same anchor and room data before this popup hides.
                new SgPop_Auction_Type_Select(iLiveBusiness).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                hidePopupWindow();
            }
        });

        // The list and adapter are recreated on each initView call, and the adapter reads this
        // very list, so later fetches must mutate it rather than replace it.
        dataEntityList = new ArrayList<>();
        auctionItemAdp = new AuctionItemAdp(recyclerView);
        recyclerView.setAdapter(auctionItemAdp);
        page = 1;
        getIntentAuction(page, recyclerView, rl_refresh, rl_no_date);
        addMenu(recyclerView);
        recyclerView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes dataEntityList directly; the row's auction id is sent together
                // with the current user id from Config and the room id of the live detail.
                Auction.startAuction(dataEntityList.get(position).getAuction_id(), Config.getInstance().getId(), mvmLiveDetail.getData().getRoom_id(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        Log.d("abcd", "开拍: " + strResult);
                        // Finishing both refresh and load-more here stops any spinner still
                        // running from an earlier fetch, whichever one it was.
                        rl_refresh.finishRefresh();
                        rl_refresh.finishLoadMore();
                        iLiveBusiness.onAuctionStart(activity, mvmLiveDetail, new LiveBusinessRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                // The runnable's payload is cast to MvmLiveDetail and stored as
                                // the current live detail before any message is sent from it.
                                MvmLiveDetail liveDetail = (MvmLiveDetail) getT();
                                iLiveBusiness.setCurrentLiveDetailBean(activity, liveDetail);
                                if (activity instanceof LiveRoomPushActivity){
                                    // A topic auction takes precedence: it sends message "4" with
                                    // the auction as JSON; otherwise a free auction sends "9" with
                                    // the random data; if neither flag is set, nothing is sent.
                                    if (liveDetail.getData().isAuctionTopicStart()) {
                                        ((LiveRoomPushActivity)activity).getLiveAuctionView().onReceiveMsg("4", GsonUtil.GsonString(liveDetail.getData().getAuction()));

                                    } else if (liveDetail.getData().isAuctionFreeStart()) {
                                        ((LiveRoomPushActivity)activity).getLiveAuctionView().onReceiveMsg("9", GsonUtil.GsonString(liveDetail.getData().getRandom()));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        rl_refresh.finishRefresh();
                        rl_refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        rl_refresh.finishRefresh();
                        rl_refresh.finishLoadMore();
                    }
                });
                // Returning false tells SwipeMenuListView to close the opened menu after the
                // click.
                return false;
            }
        });

        iv_close.setOnClickListener(generateClickListener_Close());

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getIntentAuction clear the list, so a refresh replaces
                // the rows instead of appending duplicates.
                page = 1;
                getIntentAuction(page, recyclerView, rl_refresh, rl_no_date);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so successive load-mores ask for 2, 3, and
                // so on, and their results are appended.
                page++;
                getIntentAuction(page, recyclerView, rl_refresh, rl_no_date);
            }
        });
    }

    /**
     * page is 1-based and shared by the first load, refresh and load-more; only the value 1 clears
     * the list.
     */
    private int page;
    private LayoutInflater mInflater;
    private List<AuctionFgt_Bean.DataEntity> dataEntityList;
    private AuctionItemAdp auctionItemAdp;
    private AuctionFgt_Bean auctionFgt_bean;
    private Bundle bundle;

    /**
     * type is the page number, sent as a string (page 3 becomes "3") with a fixed "2" as the
     * second argument. Page 1 replaces the list and other pages append: 10 rows from page 1
     * followed by 5 from page 2 give 15.
     */
    private void getIntentAuction(int type, SwipeMenuListView recyclerView, SmartRefreshLayout smart, RelativeLayout rl_no_date) {
        Auction.findAuction(type + "", "2", Config.getInstance().getId(), new LiveApiListener() {

            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                smart.finishRefresh();
                smart.finishLoadMore();

                if (type == 1) {
                    dataEntityList.clear();
                }
                Gson gson = new Gson();
                auctionFgt_bean = gson.fromJson(strResult, AuctionFgt_Bean.class);
                // A response with null data adds nothing, so an empty first page leaves the list
                // empty and the no-data view appears.
                if (auctionFgt_bean.getData() != null) {
                    dataEntityList.addAll(auctionFgt_bean.getData());
                }
                auctionItemAdp.notifyDataSetChanged();
                // With no rows at all, the refresh layout itself is hidden and rl_no_date shown in
                // its place; any rows bring the list back.
                if (dataEntityList.size() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    rl_no_date.setVisibility(View.GONE);
                } else {
                    smart.setVisibility(View.GONE);
                    rl_no_date.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // On failure the list and the view visibility stay as they were; only the spinners
                // are stopped.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        });
    }

    /**
     * The adapter reads the popup's dataEntityList directly and keeps the list view so that a tap
     * on a row's icon can open that row's swipe menu.
     */
    class AuctionItemAdp extends BaseAdapter {

        SwipeMenuListView swipeMenuListView;

        public AuctionItemAdp(SwipeMenuListView swipeMenuListView) {
            this.swipeMenuListView = swipeMenuListView;
        }

        @Override
        public int getCount() {
            return dataEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they change whenever the list is cleared or
            // reordered.
            return position;
        }

        class ViewHolder {
            public ViewHolder(View convertView) {
                iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
                tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                iv_state_pic = (ImageView) convertView.findViewById(R.id.iv_state_pic);
                ll_father = (LinearLayout) convertView.findViewById(R.id.ll_father);
            }

            ImageView iv_pic;
            TextView tv_title;
            TextView tv_start_time;
            TextView tv_number;
            ImageView iv_state_pic;
            LinearLayout ll_father;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.popwindow_live_auction_listview_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }
            //拍卖状态
            if (getMvmLiveDetail().getData().isAuctionTopicStart()) {//正在拍卖
                // The icon depends on two things: whether a topic auction is running in the room,
                // and whether the row's status is "2". Status "2" shows icon_auction_pop while an
                // auction runs and the gray waiting icon otherwise; any other status shows
                // icon_start_auction_pop in both cases.
                if (dataEntityList.get(position).getStatus().equals("2")) {//待拍卖
                    holder.iv_state_pic.setImageResource(R.mipmap.icon_auction_pop);
                } else {
                    holder.iv_state_pic.setImageResource(R.mipmap.icon_start_auction_pop);
                }
            } else {//没拍卖
                if (dataEntityList.get(position).getStatus().equals("2")) {//待拍卖
                    holder.iv_state_pic.setImageResource(R.mipmap.icon_wait_auction_gray);
                } else {
                    holder.iv_state_pic.setImageResource(R.mipmap.icon_start_auction_pop);
                }
            }

            // Tapping the icon opens the swipe menu only for status "2" rows; swiping by hand is
            // not limited this way.
            holder.iv_state_pic.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (dataEntityList.get(position).getStatus().equals("2")) {//待拍卖
                        swipeMenuListView.smoothOpenMenu(position);
                    }
                }
            });

            Glide.with(getActivity()).load(dataEntityList.get(position).getIntro_image()).into(holder.iv_pic);
            holder.tv_title.setText(dataEntityList.get(position).getTitle());
            holder.tv_start_time.setText(dataEntityList.get(position).getStart_time());
            // Appending "" turns the count into a String, so setText never takes a numeric count
            // as a resource id.
            holder.tv_number.setText(dataEntityList.get(position).getPigeon_count() + "");

            holder.ll_father.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });

            return convertView;
        }
    }


    /**
     * The creator gives each row's menu a single item, a red background 90dp wide with a white
     * title of size 17, so the index in onMenuItemClick is always 0 and is ignored there.
     */
    private void addMenu(SwipeMenuListView recyclerView) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());

                openItem.setBackground(getActivity().getResources().getDrawable(R.drawable.pop_live_auction_red_20_bg));
                openItem.setWidth(ToolKit.dip2px(getActivity(), 90));
                openItem.setTitle("开始拍卖");
                openItem.setTitleSize(17);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        recyclerView.setMenuCreator(creator);
    }

}
