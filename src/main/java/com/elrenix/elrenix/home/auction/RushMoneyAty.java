/*
 * Shows one auction lot's detail page and lets the user bid on it: requestData asks the server for
 * the lot, and onComplete fills the banner, traits, bid list, countdown and bid controls from the
 * reply. Replies are routed in onComplete and onError by matching substrings of the request URL,
 * so one activity handles the lot, follow, report, bid and bid-list requests. A bid event arriving
 * through EventBus for the same auction and pigeon triggers a fresh lot request, and a lot with
 * status "2" also starts AuctionService with both ids. A single Timer counts outTime down once per
 * second, and intFormat writes days, hours, minutes and seconds on the UI thread. Popups share one
 * popupWindow field and are filled in getChildView, where menuType picks between the
 * report-or-block menu and the list of report reasons.
 */
package com.elrenix.elrenix.home.auction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.KillBean;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.home.mine.SellerAuctionDredgeAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Feedback;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyScrollView2;
import com.elrenix.elrenix.view.VetialRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/****
 * 抢购参拍-详情
 */
public class RushMoneyAty extends BaseAty implements CommonPopupWindow.ViewInterface
{


    @ViewInject(R.id.img_menu)
    private ImageView img_menu;
    @ViewInject(R.id.scrollView)
    private MyScrollView2 scrollView;
    @ViewInject(R.id.tv_more)
    private TextView tv_more;
    @ViewInject(R.id.tv_intro)
    private TextView tv_intro;
    @ViewInject(R.id.listView)
    private RecyclerView listView;
    @ViewInject(R.id.tv_count)
    private TextView tv_count;
    @ViewInject(R.id.rl_bg)
    private RelativeLayout rl_bg;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    /**
     * Holds the current highest price from the lot reply; changeMoney also reads it back as the
     * floor that the minus button cannot go below.
     */
    @ViewInject(R.id.tv_moneying)
    private TextView tv_moneying;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_user_count)
    private TextView tv_user_count;
    @ViewInject(R.id.tv_my_pigeon_house_information_status_show)
    private TextView tv_my_pigeon_house_information_status_show;
    @ViewInject(R.id.rl_kill_layout)
    private RelativeLayout rl_kill_layout;
    @ViewInject(R.id.rl_kill_end_layout)
    private RelativeLayout rl_kill_end_layout;
    @ViewInject(R.id.ll_layout)
    private LinearLayout ll_layout;
    @ViewInject(R.id.ll_layout2)
    private LinearLayout ll_layout2;
    @ViewInject(R.id.iv_icon_share)
    private ImageView iv_icon_share;
    @ViewInject(R.id.img_Attention)
    private TextView img_Attention;
    /**
     * Hidden both when the page is opened with type "2" and when the lot reply gives
     * pigeon_is_follow "3".
     */
    @ViewInject(R.id.rl_layout5)
    private RelativeLayout rl_layout5;
    @ViewInject(R.id.Ly_finall_price)
    private LinearLayout Ly_finall_price;
    @ViewInject(R.id.tv_money_state)
    private TextView tv_money_state;
    @ViewInject(R.id.tv_final_price)
    private TextView tv_final_price;
    @ViewInject(R.id.tv_result)
    private TextView tv_result;
    @ViewInject(R.id.Ly_upzoon)
    private LinearLayout Ly_upzoon;
    @ViewInject(R.id.Ly_up_down_zoon)
    private LinearLayout Ly_up_down_zoon;
    @ViewInject(R.id.tv_pigeon_name)
    private TextView tv_pigeon_name;
    /**
     * Holds the bid step from jia_price; changeMoney parses it on every plus or minus press.
     */
    @ViewInject(R.id.tv_money_jia)
    private TextView tv_money_jia;
    @ViewInject(R.id.iv_auction_state)
    private ImageView iv_auction_state;
    @ViewInject(R.id.title_re_layout)
    private RelativeLayout title_re_layout;
    @ViewInject(R.id.rl_kill_layout_text)
    private TextView rl_kill_layout_text;
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;


    @ViewInject(R.id.iv_sex)
    private ImageView iv_sex;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;

    @ViewInject(R.id.tv_xuetong)
    private TextView tv_xuetong;

    @ViewInject(R.id.tv_eye)
    private TextView tv_eye;

    @ViewInject(R.id.tv_yuse)
    private TextView tv_yuse;

    /**
     * Holds the amount the user will bid; the bid dialog shows it and Auction.goBuy sends it, so
     * it must always contain a plain integer.
     */
    @ViewInject(R.id.tv_money)
    private TextView tv_money;

    /**
     * Its icon shows whether one more minus press can still lower the bid; changeMoney swaps it
     * between the active and the grey drawable.
     */
    @ViewInject(R.id.iv_jian)
    private ImageView iv_jian;

    @ViewInject(R.id.tv_start_money)
    private TextView tv_start_money;

    /**
     * Countdown row; it is visible only for status "1" (counting to the start) and "2" (counting
     * to the end).
     */
    @ViewInject(R.id.ly_sche)
    private LinearLayout ly_sche;

    @ViewInject(R.id.tv_sgnum)
    private TextView tv_sgnum;

    @ViewInject(R.id.tv_pigeon_info)
    private TextView tv_pigeon_info;

    @ViewInject(R.id.banner)
    private Banner banner;

    @ViewInject(R.id.fl_content3)
    private FrameLayout fl_content3;

    @ViewInject(R.id.iv_buyer_icon)
    private ImageView iv_buyer_icon;

    @ViewInject(R.id.iv_seller_icon)
    private ImageView iv_seller_icon;

    /**
     * Both ids start empty rather than null, so the equals checks in Event never meet a null
     * field; pigeon_id is overwritten with the server's value after each lot reply.
     */
    private String auction_id = "";
    private String pigeon_id = "";
    private KillAdapter killAdapter;
    /**
     * circleList is what KillAdapter shows: either circleListAll itself or a subList view of its
     * first three entries, switched by tv_more and by each new bid list.
     */
    private List<KillBean> circleList = new ArrayList<KillBean>();
    private List<KillBean> circleListAll = new ArrayList<KillBean>();

    /**
     * Created once in onComplete and cancelled either by its own task when outTime reaches 0 or in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Follow state from pigeon_is_follow: "1" means not followed, "2" followed and "3" hides the
     * follow controls. Until a reply arrives it is empty, so a follow tap takes the delPigeon
     * branch.
     */
    private String isAttention = "";
    private String isBackList = "";
    /**
     * Every file of the lot, as the reply listed it; the share popup takes its image from the
     * first entry of type "1".
     */
    private List<MyAuctionListBean.DataBean.FilesBean> FileList = new ArrayList<>();

    /**
     * Set from FileList each time the share popup is built; if no file has type "1" it keeps its
     * previous value, null at first.
     */
    private String ImageUrl;
    private String nickname;
    private String PigeName;
    private String PigeRing;
    private String pigeon_title;
    private String PigeTittle;
    /**
     * KillAdapter reads it to choose between the winning and the leading label for the first row,
     * so it must be set before the list is refreshed.
     */
    private String PigeStatus; //当前鸽子的状态

    private float moveY;
    private int scrolly;
    /**
     * True while the header is in its transparent state; the scroll listener flips it so the
     * header switch runs once per crossing of transYTop, not on every scroll event.
     */
    private boolean close = true;
    /**
     * Kept as text and parsed in changeMoney; ChangeState also shows it as the final price.
     */
    private String pigeon_high_price;

    /**
     * Defaults to "1"; only the value "2" changes the layout, hiding the bid and follow areas in
     * initialized.
     */
    private String type = "1";

    @Override
    protected  int getLayoutResId()
    {
        return R.layout.aty_rush_money;
    }


    /**
     * Stops the countdown, the AuctionService started for a running lot, and EventBus delivery
     * before the activity goes away; without the unregister, later MessageEvents would still reach
     * this destroyed activity.
     */
    @Override
    protected  void  onDestroy()
    {
        if (timer != null)
        {
            timer.cancel();
        }
        stopService(new Intent(RushMoneyAty.this,AuctionService.class));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    @OnClick({R.id.img_Attention, R.id.img_right_attention, R.id.img_menu, R.id.iv_back_top, R.id.ll_praise, R.id.tv_more, R.id.rl_kill_layout, R.id.iv_jia,
            R.id.iv_jian, R.id.iv_icon_share})
    public void onClick(View view)
    {
        // A repeat click on the same view id that ClickUtils rejects is dropped here, so a double
        // tap cannot send two bids or two follow requests.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId())
        {
            case R.id.img_menu:
                menuType = 1;
                showChoice(view);
                break;
            // Toggles between the first three bids and the full list. When collapsed, circleList
            // has at most three entries and this expands it; when expanded with more than three,
            // it collapses. tv_more is only visible when there are more than three bids, so the
            // size test tells the two states apart.
            case R.id.tv_more:
                if (circleList.size() > 3)
                {
                    circleList = circleListAll.subList(0,3);
                    if (killAdapter!=null)
                    {
                        killAdapter.notifyDataSetChanged();
                    }
                    tv_more.setText("点击查看更多");
                } else {
                    circleList = circleListAll;
                    if (killAdapter!=null)
                    {
                        killAdapter.notifyDataSetChanged();
                    }
                    tv_more.setText("点击收起更多");
                }
                break ;
            case R.id.iv_icon_share:
                showShare(view);
                break;
            // Following needs a login; without one the user is sent to the login screen. With
            // isAttention "1" the lot is followed through Auction.auctionFavorite, otherwise the
            // follow is removed through Auction.delPigeon; the button text is updated only when
            // the reply comes back to onComplete.
            case R.id.img_Attention:
                if (Config.getInstance().isLogin())
            {
                if (isAttention.equals("1"))
                {
                    Auction.auctionFavorite(Config.getInstance().getId(), auction_id, pigeon_id, this);
                } else {
                    Auction.delPigeon(Config.getInstance().getId(), pigeon_id, this);
                }
            } else {
                IntentUtils.execIntentLoginActivity(RushMoneyAty.this);
            }
                break;

            case R.id.iv_back_top:
                scrollView.scrollTo(0,0);
                break;


            // Asks for confirmation with the amount in tv_money before calling Auction.goBuy;
            // success is handled in onComplete under AuctionPrice/goBuy and a 403 reply in
            // onError.
            case R.id.rl_kill_layout:
                new AlertDialog.Builder(RushMoneyAty.this)
                        .setTitle("您确定以【"+Integer.parseInt(tv_money.getText().toString())+"元】的价格出价吗？")
                        .setCancelable(false)
                        .setPositiveButton("出价", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Auction.goBuy(Config.getInstance().getId(), auction_id, pigeon_id, tv_money.getText().toString().trim(), RushMoneyAty.this);

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).show();
                break;

            // Plus and minus only change tv_money locally; nothing is sent until the bid button is
            // confirmed.
            case R.id.iv_jia:
                changeMoney(true);
                break;

            case R.id.iv_jian:
                changeMoney(false);

                break;

        }
    }









    /**
     * One field shared by every popup on this page; each show method returns early while it
     * reports showing, so at most one of these popups is open at a time.
     */
    private CommonPopupWindow popupWindow;


    /**
     * Opens the share sheet at the bottom of the root view; its buttons are wired in getChildView
     * under popup_share.
     */
    private void showShare(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }




    /**
     * Receives every MessageEvent posted on EventBus, on the main thread. The message must be a
     * JSON object with auction_id and pigeon_id; a message that is not JSON or lacks either key
     * ends in the JSONException branch and is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) throws InterruptedException
    {
        String message = event.getMessage();

        JSONObject object = null;
        try {
            object = new JSONObject(message);
            // JSONObject.get returns an Object, so the match holds only when the value equals the
            // stored id string; for a match the page shows who bid and how much, then reloads the
            // lot so prices, bid list and countdown follow the new bid.
            if (object.get("auction_id").equals(auction_id) && object.get("pigeon_id").equals(pigeon_id))
            {
                showToast(object.getString("nickname")+"出价【"+object.getString("price")+"元】");

                Auction.getPigeon(pigeon_id,Config.getInstance().getId(),this);


            }

        } catch (JSONException e){
            e.printStackTrace();

        }

    }

    /**
     * Steps the bid in tv_money by the amount in tv_money_jia. Plus always adds one step; minus
     * subtracts one step only if the result stays at or above the current highest price in
     * tv_moneying, so the bid can never drop below it.
     */
    private void changeMoney(boolean isAdd)
    {
        try
        {
            if (isAdd)
            {
                // Plus has no upper limit; any price above pigeon_high_price turns the minus icon
                // active. Example: high 100, step 10, tv_money 100 gives 110 and an active minus
                // icon.
                int price = Integer.parseInt(tv_money.getText().toString()) + Integer.parseInt(tv_money_jia.getText().toString());
                tv_money.setText(price + "");
                if (price > Integer.parseInt(pigeon_high_price))
                {
                    iv_jian.setImageDrawable(getResources().getDrawable(R.drawable.auction_jian_snap));
                }
            } else
            {
                int price = Integer.parseInt(tv_money.getText().toString());
                // Example with high 100 and step 10: from 110 the minus gives 100, since 100 is
                // not below 100; from 100 it would give 90, which is below 100, so the text is set
                // back to 100 unchanged.
                if (price - Integer.parseInt(tv_money_jia.getText().toString()) < Integer.parseInt(tv_moneying.getText().toString()))
                {
                    tv_money.setText(price + "");
                } else
                {
                    int pricezhi = price - Integer.parseInt(tv_money_jia.getText().toString());
                    tv_money.setText(pricezhi + "");
                    // Looks one step ahead: after lowering 110 to 100, another step would give 90,
                    // below the high 100, so the minus icon turns grey to show no further decrease
                    // is possible.
                    if (pricezhi - Integer.parseInt(tv_money_jia.getText().toString()) < Integer.parseInt(pigeon_high_price)) {
                        iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_noclick_jian));

                    }
                }
            }

        } catch (NumberFormatException e)
        {
            // Any field that is empty or not an integer, including a null pigeon_high_price before
            // the first lot reply, ends here and leaves tv_money as it was.
            e.printStackTrace();
        }
    }


    /**
     * Reads the ids and page type from the launching Intent, registers for bid events, sets up the
     * scrolling header and attaches an empty bid list; the data itself arrives later through
     * requestData and onComplete.
     */
    @Override
    protected  void initialized()
    {
        showStatusBar(R.id.title_re_layout);

        // Registered here and unregistered in onDestroy; the pair must stay balanced or EventBus
        // reports the subscriber as already registered.
        EventBus.getDefault().register(this);

        if (getIntent().hasExtra("auction_id"))
        {
            auction_id=getIntent().getStringExtra("auction_id");
        }
        if (getIntent().hasExtra("pigeon_id"))
        {
            pigeon_id=getIntent().getStringExtra("pigeon_id");
        }
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        // Type "2" hides the bidding area, the follow row and the header background, and shows the
        // auction state badge instead.
        if (type.equals("2")){
            ll_layout.setVisibility(View.INVISIBLE);
            rl_layout5.setVisibility(View.GONE);
            rl_bg.setVisibility(View.INVISIBLE);
            iv_auction_state.setVisibility(View.VISIBLE);
        }
        tv_title.setText("");

        // Both offsets are 180 dp converted to pixels; at a density of 3 this gives 540 px.
        // transYTop is a float so the alpha division in onScroll keeps its fraction.
        transY = IndicatorUtils.dp2px(this, 180.0F);
        transYTop = IndicatorUtils.dp2px(this, 180.0F);



        //使rl_bg向下偏移
        rl_bg.setTranslationY(transY);

        //给scrollview设置监听
        scrollView.setOnScrollListener(new MyScrollView2.OnScrollListener()
        {
            // Called with the new scroll position; the header moves from transparent with a
            // pushed-down background to an opaque bar with the lot title as the page scrolls past
            // transYTop.
            @Override
            public void onScroll(int scrollY, int oldScrollY)
            {
                // Below the threshold the background rises with the scroll: at 540 px offset and
                // scrollY 200, rl_bg sits at 340 px.
                if (scrollY < transYTop) {
                    rl_bg.setTranslationY(transY - scrollY);//rl_bg的偏移随滑动距离减小

                    // Float division gives a fade from 0 to 255. Example: scrollY 270 and
                    // transYTop 540 give 0.5 × 255 = 127.
                    int alpha = (int) (scrollY / transYTop * 255);//使自定义标题栏随滑动变的不透明
                    setSystemBarAlpha(alpha);
                }
                if (scrollY >= transYTop) {
                    // Runs only on the first event at or past the threshold: the header becomes
                    // fully opaque, shows pigeon_title, pins rl_bg at 0 and switches to the dark
                    // back icon.
                    if (close)
                    {
                        close = false;
                        title_re_layout.getBackground().setAlpha(0);
                        setSystemBarAlpha(255);
                        tv_title.setText(pigeon_title);
                        rl_bg.setTranslationY(0);
                        img_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_black_finish));


                    }

                } else {
                    // Runs only on the first event back below the threshold, undoing the title and
                    // back icon; the alpha is then driven again by the branch above.
                    if (!close)
                    {
                        close = true;
                        setSystemBarAlpha(0);
                        img_left.setImageDrawable(getResources().getDrawable(R.mipmap.icon_finish));
                        tv_title.setText("");
                    }
                }

            }

        });

        // Starts the header fully transparent to match scroll position 0.
        setSystemBarAlpha(0);



        // The adapter reads circleList each time it binds, so later code only needs to reassign
        // circleList and call notifyDataSetChanged.
        killAdapter = new KillAdapter();
        listView.setAdapter(killAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        listView.setLayoutManager(layoutManager);

    }


    /**
     * 设置标题栏背景透明度
     * @param alpha
     */
    private void setSystemBarAlpha(int alpha) {
        // Only the alpha changes; the colour stays white, so 0 leaves the header see-through and
        // 255 makes it solid white.
        title_re_layout.setBackgroundColor(Color.argb(alpha,255,255,255));
    }



    /**
     * Both hold the same 180 dp pixel value set in initialized; transY is the start offset of
     * rl_bg and transYTop the scroll distance at which the header turns opaque.
     */
    private float transYTop;
    private int transY;

    /**
     * Loads the lot for pigeon_id and the logged-in user id; the reply arrives in onComplete under
     * Auction/getPigeon and the same call is repeated by Event after each matching bid.
     */
    @Override
    protected  void requestData()
    {
        Auction.getPigeon(pigeon_id, Config.getInstance().getId(), this);
        showProgressDialog();

    }

    /**
     * Every request from this page returns here; each block checks a different substring of the
     * URL and acts only when the reply map has code "200".
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map)
    {
        super.onComplete(id, url, strResult, msg, map);

        if (url.contains("addReport"))
        {
            if (map.get("code").equals("200"))
            {
                showToast("举报成功");
            }
        }
        //获取当前的竞拍鸽子的详情信息
        if (url.contains("Auction/getPigeon"))
        {
            // The data field is parsed into a flat map of strings, and every lookup below reads
            // from it; nested values such as files and buy_price stay as JSON text for Gson.
            if (map.get("code").equals("200")) {
                map = JSONUtils.parseKeyAndValueToMap(map.get("data"));

                // Sets the bid to the current high price; after jia_price is stored below,
                // changeMoney(true) raises it by one step, so the first offered bid is high plus
                // step.
                pigeon_high_price = map.get("pigeon_high_price");
                tv_money.setText(pigeon_high_price);

                FileList.clear();

                // FileList is cleared before filling, so repeated lot replies replace the files
                // rather than appending to them.
                List<MyAuctionListBean.DataBean.FilesBean> fileList = new Gson().fromJson(map.get("files"), new TypeToken<List<MyAuctionListBean.DataBean.FilesBean>>() {
                }.getType());

                List<MyAuctionListBean.DataBean.FilesBean> bannerFiles = new ArrayList<>();

                bannerFiles.clear();
                bannerFiles.addAll(fileList);
                FileList.addAll(fileList);
                PigeTittle = map.get("pigeon_title");
                PigeName = map.get("pigeon_name");
                PigeRing = map.get("pigeon_foot_ring_num");

                // Removes only the first file of type "2" from the banner list, because of the
                // break; later type "2" files stay in the banner, while FileList keeps every file.
                for (int i = 0; i < bannerFiles.size(); i++)
                {
                    if (bannerFiles.get(i).getType().equals("2"))
                    {
                        bannerFiles.remove(i);
                        break;
                    }
                }

                // GlideImageLoader casts each item to FilesBean, so the banner must always be
                // given a list of those beans.
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(bannerFiles);
                banner.start();

                // Status decides the countdown target and the artwork. With status "1" outTime
                // counts to the start: a start of 1000 s and a current time of 400 s give 600 s.
                // Status "2" counts to the end instead.
                if ("1".equals(map.get("status")))
                {

                    outTime = Integer.parseInt(map.get("pigeon_start_time_strto")) - Integer.parseInt(map.get("pigeon_current_time_strto"));

                    rl_bg.setBackground(getResources().getDrawable(R.mipmap.icon_bg_start));
                    ly_sche.setVisibility(View.VISIBLE);
                    iv_auction_state.setImageResource(0);

                } else if ("2".equals(map.get("status")))
                {
                    outTime = Integer.parseInt(map.get("pigeon_end_time_strto")) - Integer.parseInt(map.get("pigeon_current_time_strto"));
                    rl_bg.setBackground(getResources().getDrawable(R.mipmap.icon_bg_ing));
                    ly_sche.setVisibility(View.VISIBLE);
                    iv_auction_state.setImageResource(R.mipmap.icon_auctioning_pop);
                    // Only a running lot starts AuctionService, passing both ids; onDestroy stops
                    // it.
                    Intent serviceIntent = new Intent(RushMoneyAty.this, AuctionService.class);

                    serviceIntent.putExtra("auction_id", auction_id);
                    serviceIntent.putExtra("pigeon_id", pigeon_id);
                    startService(serviceIntent);

                } else if ("3".equals(map.get("status"))) {
                    // Status "3" and any other status do not set outTime, so it keeps its last
                    // value; on a first load that is 0, and the timer draws zeros once and stops.
                    ly_sche.setVisibility(View.GONE);

                    rl_bg.setBackground(getResources().getDrawable(R.mipmap.icon_bg_end));
                    iv_auction_state.setImageResource(R.mipmap.icon_end_auction_pop);
                } else {
                    ly_sche.setVisibility(View.GONE);
                    rl_bg.setBackground(getResources().getDrawable(R.mipmap.icon_auction_state_liupai));
                    iv_auction_state.setImageResource(R.mipmap.icon_no_auction_pop);
                }

                // Only one Timer runs at a time; later getPigeon replies just overwrite outTime.
                // It ticks every 1000 ms starting at once. A negative value is clamped to 0, so
                // the display never shows negative parts. At 0 the timer cancels itself after a
                // last draw of 0:0:0:0.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (outTime < 0) {
                                outTime = 0;
                            }
                            // intFormat reads outTime before the decrement, so the first tick, run
                            // at once when scheduled, shows the full remaining time.
                            intFormat();
                            if (outTime == 0) {
                                timer.cancel();
                                timer = null;
                            }
                            outTime--;
                        }
                    }, 0, 1000);
                }
                // ChangeState runs after pigeon_high_price is stored, since it shows that value as
                // the final price for statuses "3" and "4".
                ChangeState(map.get("status"));
                PigeStatus = map.get("status");
                tv_pigeon_name.setText(map.get("pigeon_title"));
                pigeon_title = map.get("pigeon_title");
                isAttention = map.get("pigeon_is_follow");
                // Status "1" leaves the follow button with its layout default; "2" shows it as
                // followed and "3" hides both the button and rl_layout5.
                if ("2".equals(isAttention)) {
                    img_Attention.setBackgroundDrawable(getResources().getDrawable(R.drawable.alivc_send_bt));
                    img_Attention.setText("已关注");
                } else if ("3".equals(isAttention)) {
                    img_Attention.setVisibility(View.GONE);
                    rl_layout5.setVisibility(View.GONE);
                }

                tv_moneying.setText(map.get("pigeon_high_price"));
                tv_start_money.setText(map.get("pigeon_start_price"));
                if ("1".equals(map.get("pigeon_sex")))
                {
                    tv_sex.setText("雄性");
                    iv_sex.setImageResource(R.mipmap.icon_sex_man);
                } else {
                    tv_sex.setText("雌性");
                    iv_sex.setImageResource(R.mipmap.icon_sex_woman);
                }
                // Missing blood-line text and the literal string "null" both show the unknown
                // label.
                if (TextUtils.isEmpty(map.get("pigeon_blood")) || map.get("pigeon_blood").equals("null"))
                {
                    tv_xuetong.setText("未知");
                } else {
                    tv_xuetong.setText(map.get("pigeon_blood"));
                }

                // Codes "1" to "5" pick an eye-colour label; any other code leaves tv_eye with its
                // previous text.
                switch (map.get("pigeon_eye")) {
                    case "1":
                        tv_eye.setText("砂眼");
                        break;
                    case "2":
                        tv_eye.setText("鸳鸯眼");
                        break;
                    case "3":
                        tv_eye.setText("黄眼");
                        break;
                    case "4":
                        tv_eye.setText("牛眼");
                        break;
                    case "5":
                        tv_eye.setText("未知");
                        break;
                }

                tv_yuse.setText(map.get("pigeon_plume_color"));
                tv_start_time.setText(map.get(""));
                tv_end_time.setText(map.get("pigeon_end_time"));
                tv_count.setText(map.get("pigeon_buy_count"));
                tv_user_count.setText(map.get("pigeon_buy_user_count"));


                // The media list is built only while multimediaBeanArray is empty, so later lot
                // replies do not duplicate it; if no file has type "1" or "2", it is rebuilt on
                // every reply.
                if (multimediaBeanArray.size() == 0) {
                    MyAuctionListBean.DataBean dataBean = new MyAuctionListBean.DataBean();
                    dataBean.setFiles(fileList);
                    dataBean.setIntro_desc(map.get("pigeon_desc"));
                    InitDate(dataBean);
                }


                // Same show-three-or-all rule as tv_more: four bids give circleList the first
                // three and a visible tv_more, zero bids show the ll_layout2 placeholder.
                circleListAll = new Gson().fromJson(map.get("buy_price"), new TypeToken<List<KillBean>>() {
                }.getType());
                if (circleListAll.size() > 3) {
                    circleList = circleListAll.subList(0, 3);
                } else {
                    circleList = circleListAll;
                }
                if (circleListAll.size()==0)
                {
                    ll_layout2.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.GONE);
                }else {
                    ll_layout2.setVisibility(View.GONE);
                    if (circleListAll.size() > 3) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                }


                // PigeStatus was set above, so the rebinding rows already see the current status.
                killAdapter.notifyDataSetChanged();


                // From here on pigeon_id is the server's value, which later follow, bid and share
                // calls use.
                pigeon_id = map.get("pigeon_id");
                tv_pigeon_info.setText(map.get("pigeon_name") + "  " + map.get("pigeon_foot_ring_num"));
                // The reply gives times in seconds; stampToDate turns them into the date text and
                // replaces the earlier setText of tv_start_time.
                tv_start_time.setText(stampToDate(Long.parseLong(map.get("pigeon_start_time_strto"))));
                tv_end_time.setText(stampToDate(Long.parseLong(map.get("pigeon_end_time_strto"))));

                // The step must be stored before changeMoney(true), which reads it to raise the
                // bid above the high price.
                tv_money_jia.setText(map.get("jia_price"));
                changeMoney(true);


            }
        }


        // Updates the follow button only after the server confirms, and keeps isAttention in step
        // so the next tap takes the opposite branch in onClick.
        if (url.contains("addPigeon") || url.contains("delPigeon"))
        {
            if (map.get("code").equals("200"))
            {
                if (url.contains("addPigeon"))
                {
                    img_Attention.setBackgroundDrawable(getResources().getDrawable(R.drawable.alivc_send_bt));
                    img_Attention.setText("已关注");
                    isAttention = "2";
                } else {
                    img_Attention.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_order_video_red_bg2));
                    img_Attention.setText("关注");
                    isAttention = "1";
                }
                showToast(url.contains("addPigeon") ? "关注成功" : "取消成功");
            }
        }

        // After a confirmed bid, posts a MessageEvent with type "3", the bid price and the user's
        // nickname; EventBus delivers it to every registered MessageEvent subscriber, this
        // activity's Event method included.
        if (url.contains("AuctionPrice/goBuy"))
        {
            if (map.get("code").equals("200"))
            {
                JSONObject object = new JSONObject();
                try {
                    object.put("type", "3");
                    object.put("price", tv_money.getText().toString().trim());
                    object.put("nickname", Config.getInstance().getName());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(new MessageEvent(object.toString()));

            }
        }


        // Replaces the bid list with the reply's data, using the same show-three-or-all and
        // empty-placeholder rules as the lot reply.
        if (url.contains("AuctionPrice/find"))
        {
            if (map.get("code").equals("200"))
            {
                circleListAll = new Gson().fromJson(map.get("data"), new TypeToken<List<KillBean>>()
                {
                }.getType());
                if (circleListAll.size() > 3)
                {
                    circleList = circleListAll.subList(0, 3);
                } else {
                    circleList = circleListAll;
                }



                killAdapter.notifyDataSetChanged();

            if (circleListAll.size()==0)
            {
                ll_layout2.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
            }else {
                ll_layout2.setVisibility(View.GONE);
                if (circleListAll.size() > 3) {
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    tv_more.setVisibility(View.GONE);
                }
            }

            }

        }


    }

    /**
     * A 403 reply to a bid opens a dialog with the server's message whose positive button opens
     * SellerAuctionDredgeAty with type "1"; it returns early, so the base error handling is
     * skipped for that case only.
     */
    @Override
    public void onError(String url, Map<String, String> params) {
        if (url.contains("AuctionPrice/goBuy")) {
            if (params.get("code").equals("403")) {
                new AlertDialog.Builder(RushMoneyAty.this)
                        .setTitle(params.get("msg"))
                        .setCancelable(false)
                        .setPositiveButton("去缴纳", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle b = new Bundle();
                                b.putString("type", "1");
                                startActivity(SellerAuctionDredgeAty.class, b);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return;
            }
            super.onError(url, params);
        }
        super.onError(url, params);
    }


    /**
     * Sets the bid area from the status code: "3" and "4" replace the bid button with the
     * final-price block, "1" shows a disabled button, and any other status shows an enabled bid
     * button.
     */
    private void ChangeState(String status)
    {
        if (status.equals("3"))
        {
            rl_kill_layout.setVisibility(View.GONE);
            rl_kill_end_layout.setVisibility(View.VISIBLE);
            Ly_upzoon.setVisibility(View.GONE);
            Ly_up_down_zoon.setVisibility(View.GONE);
            Ly_finall_price.setVisibility(View.VISIBLE);
            tv_final_price.setText(pigeon_high_price);
            tv_money_state.setText("中标价");
            tv_result.setText("已结拍");
        } else if (status.equals("4")) {
            rl_kill_layout.setVisibility(View.GONE);
            rl_kill_end_layout.setVisibility(View.VISIBLE);
            Ly_upzoon.setVisibility(View.GONE);
            Ly_up_down_zoon.setVisibility(View.GONE);
            Ly_finall_price.setVisibility(View.VISIBLE);
            tv_final_price.setText(pigeon_high_price);
            tv_money_state.setText("流拍");
            tv_result.setText("已流拍");
        } else if (status.equals("1")) {
            // Disabling the layout stops its click, so no bid dialog can open before the auction
            // starts.
            rl_kill_layout.setVisibility(View.VISIBLE);
            rl_kill_layout.setBackground(getResources().getDrawable(R.drawable.shape_gray_unable));
            rl_kill_layout_text.setText("未开拍");
            rl_kill_layout.setEnabled(false);

        } else {
            rl_kill_layout.setVisibility(View.VISIBLE);
            rl_kill_layout.setBackground(getResources().getDrawable(R.drawable.shape_kill));
            rl_kill_layout_text.setText("出价");
            rl_kill_layout.setEnabled(true);

        }
    }


    @ViewInject(R.id.tv_day)
    private TextView tv_day;

    @ViewInject(R.id.tv_h)
    private TextView tv_h;

    @ViewInject(R.id.tv_m)
    private TextView tv_m;

    @ViewInject(R.id.tv_s)
    private TextView tv_s;

    /**
     * Remaining seconds for the countdown; written by onComplete on the main thread and
     * decremented by the timer thread once per second.
     */
    private int outTime;

    /**
     * Splits outTime into days, hours, minutes and seconds. Example: 90061 s gives 1 day (86400),
     * leaving 3661, so 1 hour, 1 minute and 1 second.
     */
    private void intFormat() {
        // Copies the field into final locals so the Runnable, run later on the UI thread, shows
        // one consistent split even if the timer has moved on.
        final int outTime = this.outTime;
        final int day = (outTime / 60 / 60) / 24;
        final int h = (outTime - day * 24 * 60 * 60) / 60 / 60;
        final int m = (outTime - day * 24 * 60 * 60 - h * 60 * 60) / 60;
        final int s = outTime - day * 24 * 60 * 60 - h * 60 * 60 - m * 60;
        // The TimerTask runs on a background thread, so the TextViews are only touched through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_day.setText("" + day);
                tv_h.setText("" + h);
                tv_m.setText("" + m);
                tv_s.setText("" + s);
            }
        });
    }




    /**
     * Builds the menu popup from popup_authentication; what it contains depends on menuType, which
     * onClick sets to 1 before calling this.
     */
    private void showChoice(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)   //popup选择界面 如果按钮有点击事件则需要在此处添加
                .create();

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Callback of CommonPopupWindow.ViewInterface, registered on each builder through
     * setViewOnclickListener; the branch is chosen by the popup's layout id.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {

        switch (layoutResId) {
            case R.layout.popup_authentication:
                // Type 1 is the short menu with report and block; type 0 is the list of eight
                // report reasons, reached through the report entry.
                switch (menuType) {
                    case 0:
                        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
                        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
                        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
                        TextView tv_04 = (TextView) view.findViewById(R.id.tv_04);
                        TextView tv_05 = (TextView) view.findViewById(R.id.tv_05);
                        TextView tv_06 = (TextView) view.findViewById(R.id.tv_06);
                        TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
                        TextView tv_08 = (TextView) view.findViewById(R.id.tv_08);

                        tv_01.setText("侵害他人权益");
                        tv_02.setText("违规广告");
                        tv_03.setText("政治有害类");
                        tv_04.setText("暴力、恐怖主义");
                        tv_05.setText("淫秽色情类");
                        tv_06.setText("诈骗类");
                        tv_07.setText("赌博类");
                        tv_08.setText("其他有害类");

                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });

                        // One listener serves all eight reasons; the tag set on each view, 1 to 8,
                        // is sent as the reason of Feedback.addReport for this auction, and the
                        // reply shows a toast in onComplete.
                        MyOnClickListenerer listenerer = new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                Feedback.addReport(Config.getInstance().getId(), auction_id, "", v.getTag() + "", RushMoneyAty.this);
                                showProgressDialog();
                                popupWindow.dismiss();
                            }
                        };

                        tv_01.setOnClickListener(listenerer);
                        tv_01.setTag(1);
                        tv_02.setOnClickListener(listenerer);
                        tv_02.setTag(2);
                        tv_03.setOnClickListener(listenerer);
                        tv_03.setTag(3);
                        tv_04.setOnClickListener(listenerer);
                        tv_04.setTag(4);
                        tv_05.setOnClickListener(listenerer);
                        tv_05.setTag(5);
                        tv_06.setOnClickListener(listenerer);
                        tv_06.setTag(6);
                        tv_07.setOnClickListener(listenerer);
                        tv_07.setTag(7);
                        tv_08.setOnClickListener(listenerer);
                        tv_08.setTag(8);
                        break;
                    // Reuses the eight-row layout but keeps only the first two rows, hiding the
                    // others and their dividers.
                    case 1:
                        TextView tv_11 = (TextView) view.findViewById(R.id.tv_01);
                        TextView tv_12 = (TextView) view.findViewById(R.id.tv_02);
                        TextView tv_13 = (TextView) view.findViewById(R.id.tv_03);
                        TextView tv_14 = (TextView) view.findViewById(R.id.tv_04);
                        TextView tv_15 = (TextView) view.findViewById(R.id.tv_05);
                        TextView tv_16 = (TextView) view.findViewById(R.id.tv_06);
                        TextView tv_17 = (TextView) view.findViewById(R.id.tv_07);
                        TextView tv_18 = (TextView) view.findViewById(R.id.tv_08);
                        View view_11 = view.findViewById(R.id.view_02);
                        View view_12 = view.findViewById(R.id.view_03);
                        View view_13 = view.findViewById(R.id.view_04);
                        View view_14 = view.findViewById(R.id.view_05);
                        View view_15 = view.findViewById(R.id.view_06);
                        View view_16 = view.findViewById(R.id.view_07);

                        tv_11.setText("举报");
                        tv_12.setText("拉黑");
                        tv_12.setTextColor(getResources().getColor(R.color.red));
                        tv_13.setVisibility(View.GONE);
                        tv_14.setVisibility(View.GONE);
                        tv_15.setVisibility(View.GONE);
                        tv_16.setVisibility(View.GONE);
                        tv_17.setVisibility(View.GONE);
                        tv_18.setVisibility(View.GONE);
                        view_11.setVisibility(View.GONE);
                        view_12.setVisibility(View.GONE);
                        view_13.setVisibility(View.GONE);
                        view_14.setVisibility(View.GONE);
                        view_15.setVisibility(View.GONE);
                        view_16.setVisibility(View.GONE);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                popupWindow.dismiss();
                            }
                        });

                        // The popup is dismissed before showBlack, because showBlack returns
                        // without doing anything while popupWindow still reports it is showing;
                        // menuType 0 makes the next build show the reason list.
                        tv_11.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                menuType = 0;
                                popupWindow.dismiss();
                                showBlack(v);
                            }
                        });
                        // Opens the block confirmation; the request is sent only from its done
                        // button.
                        tv_12.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                menuType = 1;
                                popupWindow.dismiss();
                                showBlackList(v);
                            }
                        });
                        break;
                }
                break;
            case R.layout.popup_share:
                LinearLayout lin_wechat = (LinearLayout) view.findViewById(R.id.lin_wechat);

                // Picks the first file of type "1" as the share image; the same URL is passed
                // twice to ShareUtils.
                if (FileList != null)
                {
                    for (int i = 0; i < FileList.size(); i++)
                    {
                        if (FileList.get(i).getType().equals("1"))
                        {
                            ImageUrl = FileList.get(i).getUrl();
                            break;
                        }
                    }
                }
                // Both share targets send the same text and title built from the stored title,
                // name and ring number, differing only in the Wechat or WechatMoments platform
                // name.
                lin_wechat.setOnClickListener(new MyOnClickListenerer()
                {
                    @Override
                    public void onMyClick(View v)
                    {
                        ShareUtils.showAuctionShare(RushMoneyAty.this, ImageUrl, ImageUrl, "想买真正的血统鸽成绩鸽，先看好拍卖鸽每一个细节再决定！", "【搜鸽网】 拍卖鸽 - " + PigeTittle + " " + PigeName + " " + PigeRing, pigeon_id, Wechat.NAME);

                        popupWindow.dismiss();
                    }
                });

                LinearLayout lin_wechat_moment = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
                lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShareUtils.showAuctionShare(RushMoneyAty.this, ImageUrl, ImageUrl, "想买真正的血统鸽成绩鸽，先看好拍卖鸽每一个细节再决定！", "【搜鸽网】 拍卖鸽 - " + PigeTittle + " " + PigeName + " " + PigeRing, pigeon_id, WechatMoments.NAME);
                        popupWindow.dismiss();
                    }
                });

                View tv_cancel = view.findViewById(R.id.tv_cancel);

                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // These four entries of the shared layout are hidden on this page; their listeners
                // stay set but cannot be tapped while gone.
                LinearLayout lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
                lin_delete.setVisibility(View.GONE);
                lin_delete.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                    }
                });
                LinearLayout lin_save = (LinearLayout) view.findViewById(R.id.lin_save);
                lin_save.setVisibility(View.GONE);
                lin_save.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                LinearLayout lin_from = (LinearLayout) view.findViewById(R.id.lin_from);
                lin_from.setVisibility(View.GONE);
                lin_from.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        showChoice(v);
                    }
                });
                LinearLayout lin_follow = (LinearLayout) view.findViewById(R.id.lin_follow);
                lin_follow.setVisibility(View.GONE);
                lin_follow.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

            //拉黑确认
            case R.layout.popup_black_list:

                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Dismisses first, then sends User.addBlackList with auction_id and shows progress
                // until the reply.
                view.findViewById(R.id.tv_done).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        User.addBlackList(Config.getInstance().getId(), auction_id, RushMoneyAty.this);
                        showProgressDialog();
                    }
                });


                break;
        }
    }

    /**
     * Takes Unix time in seconds, so it multiplies by 1000 for Date; formatting uses the device's
     * default time zone. Example: 86400 s in UTC gives "1970/01/02/  00:00".
     */
    public String stampToDate(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/  HH:mm");
        Date date = new Date(seconds * 1000);
        return simpleDateFormat.format(date);
    }



    /**
     * 1 builds the report-or-block menu and 0 the reason list; it must be set before the popup is
     * created because getChildView reads it during creation.
     */
    private int menuType;



    /**
     * Same popup layout as showChoice; the caller sets menuType 0 so it shows the report reasons.
     */
    private void showBlack(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_authentication)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }




    /**
     * Unlike the other popups, it is centred on the given view.
     */
    private void showBlackList(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_black_list)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }



    /**
     * Decodes percent-escapes and plus signs with UTF-8, so "a%20b+c" becomes "a b c"; it returns
     * null only if the charset is unsupported.
     */
    public static String utf8ToString(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Shows a dialog with a name, a count and a one-shot Lottie thumbs-up animation loaded from
     * the asset file; the cancel text closes it.
     */
    private void showPraiseDialog(String name, String num) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_praise, null);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_praise_num = (TextView) view.findViewById(R.id.tv_praise_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LottieAnimationView animation_praise = view.findViewById(R.id.animation_praise);

        // The custom view is set on the window after show, so it replaces the default content
        // created when the dialog is shown.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        tv_name.setText(name);
        tv_praise_num.setText(num);
        animation_praise.setAnimation("Thumbs-up_Active.json");
        animation_praise.loop(false);
        animation_praise.playAnimation();

        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the rows of circleList; row 0 is always the highest bid, labelled as leading, or as
     * the winner once the status is "3", while all other rows are labelled as out.
     */
    private class KillAdapter extends RecyclerView.Adapter<KillAdapter.ViewHolder>
    {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RushMoneyAty.this).inflate(R.layout.item_kill, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder helper, int position) {


            // Each row loads the buyer image as a circle, with a placeholder while loading and for
            // failed loads.
            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);


            Glide.with(RushMoneyAty.this).load(circleList.get(position).getBuyer_image()).apply(options).into(helper.ivPigeicon);

            helper.tvName.setText(circleList.get(position).getBuyer_nickname());
            helper.tvSougehao.setText(circleList.get(position).getBuyer_elrenix_number());
            helper.tvMoney.setText(circleList.get(position).getPrice());
            helper.tvTime.setText(circleList.get(position).getCreate_time());


            // Status "3" changes only the first row's label; colours and the out label for other
            // rows are the same in both branches.
            if (PigeStatus.equals("3"))
            {
                if (position==0)
                {
                    helper.tvIconState.setText("得标");
                    helper.tvIconState.setBackground(getResources().getDrawable(R.drawable.shape_order_bg1));
                    helper.tvIconState.setTextColor(Color.parseColor("#FFFFFF"));
                    helper.tvMoney.setTextColor(Color.parseColor("#FF4D45"));
                    helper.tv1.setTextColor(Color.parseColor("#FF4D45"));

                } else {
                    helper.tvIconState.setText("出局");
                    helper.tvIconState.setBackground(getResources().getDrawable(R.drawable.shape_order_bg2));
                    helper.tvIconState.setTextColor(Color.parseColor("#A1A1A1"));
                    helper.tvMoney.setTextColor(Color.parseColor("#A1A1A1"));
                    helper.tv1.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }else {
                if (position==0)
                {
                    helper.tvIconState.setText("领先");
                    helper.tvIconState.setBackground(getResources().getDrawable(R.drawable.shape_order_bg1));
                    helper.tvIconState.setTextColor(Color.parseColor("#FFFFFF"));
                    helper.tvMoney.setTextColor(Color.parseColor("#FF4D45"));
                    helper.tv1.setTextColor(Color.parseColor("#FF4D45"));

                } else {
                    helper.tvIconState.setText("出局");
                    helper.tvIconState.setBackground(getResources().getDrawable(R.drawable.shape_order_bg2));
                    helper.tvIconState.setTextColor(Color.parseColor("#A1A1A1"));
                    helper.tvMoney.setTextColor(Color.parseColor("#A1A1A1"));
                    helper.tv1.setTextColor(Color.parseColor("#A1A1A1"));
                }
            }

        }

        /**
         * Counts circleList, which may be only the first three bids, so the list length follows
         * the tv_more state.
         */
        @Override
        public  int getItemCount()
        {
            return circleList.size();
        }

        /**
         * Looks up each row's child views once, when the row is created, so binding does not
         * search the tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder
        {

            private ImageView ivPigeicon;
            private TextView tvName;
            private TextView tvSougehao;
            private TextView tvMoney;
            private TextView tvTime;
            private LinearLayout llLayout;
            private ImageView ivIcon;
            private TextView tvIconState;
            private RelativeLayout rlLayout2;
            private TextView tv1;



            public ViewHolder(final View itemView)
            {

                super(itemView);

                ivPigeicon = (ImageView) itemView.findViewById(R.id.iv_pigeicon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvSougehao = (TextView) itemView.findViewById(R.id.tv_sougehao);
                tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                llLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvIconState = (TextView) itemView.findViewById(R.id.tv_icon_state);
                rlLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_layout2);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);


            }
        }
    }



    /**
     * 轮播图片加载器
     */
    public static class GlideImageLoader extends ImageLoader
    {

        /**
         * The banner gives each item as an Object; it must be a FilesBean, whose URL Glide loads
         * into the slide.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView)
        {
            //Glide 加载图片简单用法
            Glide.with(context).load(((MyAuctionListBean.DataBean.FilesBean)path).getUrl()).into(imageView);
        }
    }

    @ViewInject(R.id.recycler_view)
    private VetialRecyclerView vetialRecyclerView;

    /**
     * Filled once by InitDate and handed to vetialRecyclerView; its emptiness is what onComplete
     * checks before building it.
     */
    private ArrayList<VetialRecyclerView.MultimediaBean> multimediaBeanArray = new ArrayList<>();

    /**
     * Converts the lot's files of type "1" and "2" into media beans for vetialRecyclerView,
     * skipping any other type, then shows the description text.
     */
    public void InitDate(MyAuctionListBean.DataBean data) {
        if (data.getFiles() != null)
        {
            for (int i = 0; i < data.getFiles().size(); i++)
            {
                if (data.getFiles().get(i).getType().equals("1")) {
                    VetialRecyclerView.MultimediaBean multimediaBean = vetialRecyclerView.createBean()
                            .setType(0)
                            .setUrl(data.getFiles().get(i).getUrl())
                            .getMultimediaBean();

                    // Each bean is appended in the order of its source file. Type "1" maps to bean
                    // type 0 and "2" maps to bean type 1.
                    multimediaBeanArray.add(multimediaBean);
                }
                else if (data.getFiles().get(i).getType().equals("2"))
                {


                    VetialRecyclerView.MultimediaBean multimediaBean = vetialRecyclerView.createBean()
                            .setType(1)
                            .setUrl(data.getFiles().get(i).getUrl())
                            .getMultimediaBean();

                    multimediaBeanArray.add(multimediaBean);
                }

            }
        }


        // The media list is given to the view only after every bean is built, so the adapter
        // starts with the full list.
        vetialRecyclerView.addMode(false);

        vetialRecyclerView.initAdapter(multimediaBeanArray);

        tv_my_pigeon_house_information_status_show.setText(data.getIntro_desc());
    }
}
