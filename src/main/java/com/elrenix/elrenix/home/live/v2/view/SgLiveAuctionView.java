/*
 * A floating auction panel for a live room: it inflates one layout that holds a host panel, a
 * viewer panel and a bid input strip, and shows the right parts based on the live detail bean that
 * ILiveBusiness returns for the activity. Control enters in two ways: setStartAuctionParam, which
 * replays the auction already running as if a message had arrived, and onReceiveMsg, which takes a
 * message sort code from "4" to "12" and its JSON text. Each message is parsed into the shared
 * jsonObject field, reported to ILiveAuctionListener, applied to visibility by
 * showViewStatusContainer and then bound to the text and image fields. setLiveBusiness and
 * setLiveAuctionListener must be called before setStartAuctionParam or any message, because nearly
 * every path dereferences both. A countdown animation and a bid animation share the CanPress flag,
 * which decides whether the bid button opens the offer pop.
 */
package com.elrenix.elrenix.home.live.v2.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.MvmFreeAuctionEnd;
import com.elrenix.elrenix.bean.MvmFreeOutPrice;
import com.elrenix.elrenix.bean.MvmLiveEndInfo;
import com.elrenix.elrenix.bean.MvmOutPrice;
import com.elrenix.elrenix.home.live.LiveRoomPlayActivity;
import com.elrenix.elrenix.home.live.bean.GiftBean;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.utils.CornerTransform;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessImpl;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_CountDown;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_Finish;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_Free_OutPriceList;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_OfferPrice;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_PayDeposit;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_Topic_PigeonDetail;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_Topic_PigeonList;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_Auction_Type_Select;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.DragLayout;

import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 直播间悬浮拍卖样式
 */
public class SgLiveAuctionView extends RelativeLayout implements View.OnClickListener {

    // 拍卖状态
    public static String Auction_Status = "sgLiveAuctionStatus_x"; // 拍卖状态
    /**
     * These status codes are written into currentAuctionStatus by onReceiveMsg. They are plain
     * mutable statics, so each instance sees the same values.
     */
    public static int Auction_Status_UnStart = 0; // 未开始
    public static int Auction_Status_Starting = 1; // 开始
    public static int Auction_Status_End = 2; // 结束
    /**
     * Holds the same value as Auction_Status_End, so a test of currentAuctionStatus against either
     * constant matches both an ended auction and a passed one.
     */
    public static int Auction_Status_Flow = 2; // 流拍

    /**
     * Written by every handled sort in onReceiveMsg: "4", "6", "7", "9" and "12" set Starting, "5"
     * and "10" set End, and "8" and "11" set Flow. Unknown sorts leave it unchanged.
     */
    private int currentAuctionStatus = Auction_Status_UnStart;
    private ILiveAuctionListener iLiveAuctionListener;
    /**
     * Set to true by showViewStatusContainer for start, bid and countdown messages and set back to
     * false by stopAuction. Outside code can only read it, through isOpenAuction().
     */
    private boolean isOpenAuction;
    /**
     * Gates the bid button. It is set to true on start, bid and countdown messages and when the
     * viewer's countdown ends. It is set to false once the countdown animation passes 90 percent
     * of its run.
     */
    private boolean CanPress; // 是否可点击 竞价快结束时无法点击

    private Activity activity;
    private ILiveBusiness iLiveBusiness;
    /**
     * Holds the most recently parsed message. generateJsonObject replaces it on every message
     * before the listener and the binders read it, so it is only valid within the current
     * onReceiveMsg pass.
     */
    private JSONObject jsonObject;
    private LottieAnimationView lottieAnimationView; // 倒计时动画
    private LottieAnimationView lottieAnimationView_money; // 竞价动画

    private RelativeLayout auction_layout_host; // 主播端拍卖切换
    private LinearLayout ll_title_host; // 领养拍卖 原价拍卖 主播端标题布局
    private LinearLayout ll_title_host_left; // 领养拍卖 原价拍卖 鸽子详情显示布局
    private ImageView iv_pic_host; // 图片
    private TextView tv_title_host; // 标题
    private TextView tv_footnumbe_host; // 足环号
    private ImageView iv_sex_host; // 性别
    private TextView tv_price_host; // 价格
    private TextView tv_name_host; // 买家姓名
    private RelativeLayout rl_btn_host; // 显示拍卖状态的按钮
    private TextView tv_btn_name_host; // 显示拍卖状态的按钮文字
    private TextView tv_pigeonlist_seller_host; // 拍卖库存列表

    private LinearLayout ll_title_free_host; // 随机拍卖 显示布局
    private LinearLayout ly_free_outprice_host; // 实时出价记录列表
    private TextView tv_footnumbe_free_host; // 随机拍卖足环号
    private ImageView iv_sex_free_host; // 性别
    private TextView tv_color_eye_host; // 眼睛羽色
    private TextView tv_price_free_host; // 随机价格
    private TextView tv_name_free_host; // 随机最高出价人姓名
    private RelativeLayout rl_btn_free_host; // 随机状态显示按钮
    private TextView tv_btn_name_free_host;

    private RelativeLayout auction_layout_user; // 用户端拍卖切换
    private DragLayout dl_auctionbar; // 领养拍卖 原价拍卖状态下可隐藏显示的view bar
    private RelativeLayout rl_bardetail; // bar点击弹出鸽子详情
    private ImageView iv_pigeon_pic; // 图片
    private TextView tv_tittle; // 鸽子标题
    private TextView tv_ring; // 足环号
    private TextView tv_sex; // 性别
    private TextView tv_price; // 价格
    private TextView tv_name_dl; // 买家姓名
    private TextView tv_pige_number; // 拍品库存 点击后弹出拍品列表
    private RelativeLayout rly_pigeon_list; // 拍品列表
    private ImageView iv_pige_arrow; // 拍品列表点击箭头

    private DragLayout dl_auctionbar_free; // 用户个人随机竞价时的状态view bar
    private RelativeLayout rl_bardetail_free; // 用户点击随机竞价第一行查看详情
    private TextView playlive_tv_ring_free; // 随机竞价足环号
    private TextView playlive_tv_sex_free; // 性别
    private TextView playlive_tv_color_eye; // 鸽子颜色眼睛
    private TextView playlive_tv_price_free; // 随机竞价价格
    private TextView playlive_tv_name_free; // 下一买家姓名
    private RelativeLayout rly_pigeon_list_free; // 查看详情后弹出拍品列表
    private ImageView iv_pige_arrow_free; // 拍品列表点击箭头

    private ImageView iv_show_auction; // 首次隐藏拍卖状态时 显示拍卖状态的小按钮(拍品拍卖 、随机拍卖)
    private LinearLayout ly_auction; // 竞拍输入框
    private ImageView iv_jian;
    private AutofitTextView tv_money;
    private ImageView iv_jia;
    private AutofitTextView tv_money_jia; // 加价幅度;
    private RelativeLayout rl_outprice_btn;

    /**
     * Mirrors the last amount that changeMoney wrote into tv_money and is handed to the offer pop.
     * It stays null until changeMoney has run once on a viewer bind.
     */
    private String offerPrice; // 当前出价
    /**
     * Post-incremented for every bid event, so each GiftBean built in this view gets a different
     * first argument: 0, 1, 2 and so on, for as long as the view lives.
     */
    private int giftidnumber = 0;

    @Override
    public void onClick(View v) {
        // Routes every registered child view by its id. Ids with no case fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.ll_title_host_left:
            case R.id.rl_bardetail:// 主播端查看竞拍中状态详情
                // Reads the pigeon_id of the auction entity in the current live detail. The host's
                // left title area and the viewer's bar detail both open the same detail pop for
                // the lot being auctioned.
                SgPop_Auction_Topic_PigeonDetail sgPop_auction_pigeon_detail = new SgPop_Auction_Topic_PigeonDetail(iLiveBusiness, iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_id());
                sgPop_auction_pigeon_detail.showPop(v, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
                break;
            case R.id.rl_btn_host: // 领养竞拍/原价竞拍
            case R.id.rl_btn_free_host: // 随机竞拍
                // The host's end-auction buttons for topic and random auctions both open the
                // countdown pop. That pop is anchored on this whole view rather than on the tapped
                // button.
                SgPop_Auction_CountDown sgPop_auction_count_down = new SgPop_Auction_CountDown(iLiveBusiness);
                sgPop_auction_count_down.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));

                break;
            case R.id.ly_free_outprice_host: // 随机竞拍实时出价记录
            case R.id.rl_bardetail_free: // 随机竞拍详情 查看实时出价
                // The host's random bid list and the viewer's random bar detail both open the live
                // bid record pop, anchored on the tapped view.
                SgPop_Auction_Free_OutPriceList sgPop_auction_free_outpricelist = new SgPop_Auction_Free_OutPriceList(iLiveBusiness);
                sgPop_auction_free_outpricelist.showPop(v, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));

                break;
            case R.id.rl_outprice_btn: // 开启竞拍输入框
                // CanPress is false during the last tenth of the countdown animation, so a tap in
                // that window only shows the too-late toast.
                if (CanPress) {
                    // 判断用户买家是否交保证金 sg_pop_auction_deposit
                    if (!TextUtils.isEmpty(iLiveBusiness.getCurrentPlayerBuyerDeposit(activity)) && "2".equals(iLiveBusiness.getCurrentPlayerBuyerDeposit(activity))) {
                        // offerPrice carries the amount that is currently shown in tv_money, as
                        // last set by changeMoney.
                        SgPop_Auction_OfferPrice sgPop_auction_offerPrice = new SgPop_Auction_OfferPrice(iLiveBusiness, offerPrice);
                        sgPop_auction_offerPrice.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
                    } else { // 弹出支付保证金弹窗
                        SgPop_Auction_PayDeposit sgPop_auction_payDeposit = new SgPop_Auction_PayDeposit(iLiveBusiness);
                        sgPop_auction_payDeposit.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
                    }

                } else {
                    ToastUtils.showToast(activity, "出手太晚了");
                }
                break;

            // The minus and plus buttons step tv_money by one increment. changeMoney keeps the
            // amount from going below the current price plus one increment.
            case R.id.iv_jian: // 金额减
                changeMoney(false);
                break;
            case R.id.iv_jia: // 金额加
                changeMoney(true);
                break;
            case R.id.tv_pige_number: // 库存查看列表
            case R.id.tv_pigeonlist_seller_host: // 主播端库存查看列表 弹出拍品列表
                SgPop_Auction_Topic_PigeonList sgPop_auction_pigeonList = new SgPop_Auction_Topic_PigeonList(iLiveBusiness);
                sgPop_auction_pigeonList.showPop(v, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
                break;
            case R.id.iv_pige_arrow: // 用户端拍品拍卖切换
                // The viewer's arrow collapses or expands the drag bar. A close then reveals the
                // small reopen button through the listener that initUserAuctionView sets.
                dl_auctionbar.toggle();
                break;
            case R.id.iv_pige_arrow_free: // 用户端随机拍卖隐藏切换
                dl_auctionbar_free.toggle();
                break;
            case R.id.iv_show_auction: // 显示拍品拍卖
                // The topic auction is checked first, so it wins when both flags are true. If
                // neither auction is running, the tap does nothing and the reopen button stays
                // visible.
                if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                    ((View) iv_show_auction.getParent()).setVisibility(GONE);
                    dl_auctionbar.setVisibility(VISIBLE);
                    // The bar is made visible and then toggled, which reverses the collapsed state
                    // that was left by the close that revealed this button.
                    dl_auctionbar.toggle();
                } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                    ((View) iv_show_auction.getParent()).setVisibility(GONE);
                    dl_auctionbar_free.setVisibility(VISIBLE);
                    dl_auctionbar_free.toggle();
                }
                break;
            default:
                break;
        }
    }

    public void setLiveBusiness(ILiveBusiness iLiveBusiness) {
        this.iLiveBusiness = iLiveBusiness;
    }

    public SgLiveAuctionView(Context context) {
        super(context);
        // Every constructor funnels into initView, so the child references are bound whether the
        // view is built in code or inflated from XML.
        initView(context);
    }

    public SgLiveAuctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SgLiveAuctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SgLiveAuctionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so view.findViewById and findViewById search the same tree.
        View view = inflate(context, R.layout.layout_live_action, this);

        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        // Both Lottie assets are set once here. initLottieAnimCountDown and
        // initLottieAnimOfferPrice set them again before each play.
        lottieAnimationView.setAnimation("Gift_CountDown.json");
        lottieAnimationView_money = findViewById(R.id.lottieAnimationView_money);
        lottieAnimationView_money.setAnimation("Gift_OfferOver.json");

        auction_layout_host = view.findViewById(R.id.auction_layout_host);
        ll_title_host = view.findViewById(R.id.ll_title_host);
        ll_title_host_left = view.findViewById(R.id.ll_title_host_left);
        iv_pic_host = view.findViewById(R.id.iv_pic_host);
        tv_title_host = view.findViewById(R.id.tv_title_host);
        tv_footnumbe_host = view.findViewById(R.id.tv_footnumbe_host);
        iv_sex_host = view.findViewById(R.id.iv_sex_host);
        tv_price_host = view.findViewById(R.id.tv_price_host);
        tv_name_host = view.findViewById(R.id.tv_name_host);
        rl_btn_host = view.findViewById(R.id.rl_btn_host);
        tv_btn_name_host = view.findViewById(R.id.tv_btn_name_host);
        tv_pigeonlist_seller_host = view.findViewById(R.id.tv_pigeonlist_seller_host);
        ll_title_free_host = view.findViewById(R.id.ll_title_free_host);
        ly_free_outprice_host = view.findViewById(R.id.ly_free_outprice_host);
        tv_footnumbe_free_host = view.findViewById(R.id.tv_footnumbe_free_host);
        iv_sex_free_host = view.findViewById(R.id.iv_sex_free_host);
        tv_color_eye_host = view.findViewById(R.id.tv_color_eye_host);
        tv_price_free_host = view.findViewById(R.id.tv_price_free_host);
        tv_name_free_host = view.findViewById(R.id.tv_name_free_host);
        rl_btn_free_host = view.findViewById(R.id.rl_btn_free_host);
        tv_btn_name_free_host = view.findViewById(R.id.tv_btn_name_free_host);


        auction_layout_user = view.findViewById(R.id.auction_layout_user);
        dl_auctionbar = view.findViewById(R.id.dl_auctionbar);
        rl_bardetail = view.findViewById(R.id.rl_bardetail);
        iv_pigeon_pic = view.findViewById(R.id.iv_pigeon_pic);
        tv_tittle = view.findViewById(R.id.tv_tittle);
        tv_ring = view.findViewById(R.id.tv_ring);
        tv_sex = view.findViewById(R.id.tv_sex);
        tv_price = view.findViewById(R.id.tv_price);
        tv_name_dl = view.findViewById(R.id.tv_name_dl);
        tv_pige_number = view.findViewById(R.id.tv_pige_number);
        rly_pigeon_list = view.findViewById(R.id.rly_pigeon_list);
        iv_pige_arrow = view.findViewById(R.id.iv_pige_arrow);

        dl_auctionbar_free = view.findViewById(R.id.dl_auctionbar_free);
        rl_bardetail_free = view.findViewById(R.id.rl_bardetail_free);
        playlive_tv_ring_free = view.findViewById(R.id.playlive_tv_ring_free);
        playlive_tv_sex_free = view.findViewById(R.id.playlive_tv_sex_free);
        playlive_tv_color_eye = view.findViewById(R.id.playlive_tv_color_eye);
        playlive_tv_price_free = view.findViewById(R.id.playlive_tv_price_free);
        playlive_tv_name_free = view.findViewById(R.id.playlive_tv_name_free);
        rly_pigeon_list_free = view.findViewById(R.id.rly_pigeon_list_free);
        iv_pige_arrow_free = view.findViewById(R.id.iv_pige_arrow_free);

        iv_show_auction = view.findViewById(R.id.iv_show_auction);

        ly_auction = view.findViewById(R.id.ly_auction);
        iv_jian = view.findViewById(R.id.iv_jian);
        tv_money = view.findViewById(R.id.tv_money);
        iv_jia = view.findViewById(R.id.iv_jia);
        tv_money_jia = view.findViewById(R.id.tv_money_jia);
        rl_outprice_btn = view.findViewById(R.id.rl_outprice_btn);


        // Each view registered here routes its clicks into the onClick switch above. A view added
        // to the layout needs both a registration here and a case there.
        ll_title_host_left.setOnClickListener(this);
        ly_free_outprice_host.setOnClickListener(this);
        rl_bardetail_free.setOnClickListener(this);
        rl_bardetail.setOnClickListener(this);
        rl_outprice_btn.setOnClickListener(this);
        iv_jian.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        tv_pige_number.setOnClickListener(this);
        tv_pigeonlist_seller_host.setOnClickListener(this);
        ll_title_host.setOnClickListener(this);
        iv_pige_arrow.setOnClickListener(this);
        iv_pige_arrow_free.setOnClickListener(this);
        rl_btn_host.setOnClickListener(this);
        rl_btn_free_host.setOnClickListener(this);
        iv_show_auction.setOnClickListener(this);
    }

    public void setLiveAuctionListener(ILiveAuctionListener iLiveAuctionListener) {
        this.iLiveAuctionListener = iLiveAuctionListener;
    }

    /**
     * 启动拍卖相关数据
     *
     * @param activity
     */
    public void setStartAuctionParam(Activity activity) {
        // The activity must be stored before bindDataToView, because every
        // getCurrentLiveDetailBean call in this class takes it as its argument.
        this.activity = activity;
        // 进入直播间直接查看是否启动或存在拍卖
        // 1 若主播端直接显示主播端拍卖的界面
        // 2 若用户端直接显示用户端拍卖的界面
        bindDataToView();

    }

    /**
     * Turns the state already held in the live detail into a synthetic message. A running topic
     * auction becomes sort "4" with its auction entity as JSON, a running random auction becomes
     * sort "9" with its random entity, and no running auction calls stopAuction. The topic auction
     * is checked before the random one on both sides.
     */
    private void bindDataToView() {
        if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            // 主播端判断 isAuctionTopicStart || is_auction_pigeon_start
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖开始启动模拟 绑定的界面显示
                onReceiveMsg("4", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction()));
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机竞价开始启动模拟 绑定的界面显示 4->9
                onReceiveMsg("9", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom()));
            } else {
                // 拍卖未启动
                stopAuction();
            }
        } else { // 观看端
            // 直播间类型为1时不显示拍卖
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRoom_type().equals("1")) {
                // For viewers, a room_type of "1" hides the whole panel before any auction flag is
                // read, even if an auction is running.
                stopAuction();
                return;
            }

            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖开始启动模拟 绑定的界面显示
                onReceiveMsg("4", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction()));
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机竞价开始启动模拟 绑定的界面显示 4->9
                onReceiveMsg("9", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom()));
            } else {
                // 拍卖未启动
                stopAuction();
            }
        }
    }

    /**
     * 主播端发起拍卖 判断当前是否交押金 未交押金 弹窗支付押金
     */
    public void execPushAuction() {
        // Acts only for the host; on a viewer's screen the call does nothing.
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            // Without a paid seller deposit the host gets the deposit pop instead of the type
            // selection pop, whatever the auction state is.
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isPaySellerDeposit()) {
                // If either auction type is already running, only a toast is shown and no new
                // auction is offered.
                if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart() || iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                    ToastUtils.showToast(activity, "拍卖进行中");
                } else {

                    // 发起模拟接收参数
                    try {
                        // The current auction entity, serialized through Gson and parsed back,
                        // reaches the listener before the type selection pop opens. A
                        // JSONException is only printed, and the pop still opens.
                        iLiveAuctionListener.onReceiveStartAuction(new JSONObject(GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    SgPop_Auction_Type_Select sgPop_auction_type_select = new SgPop_Auction_Type_Select(iLiveBusiness);
                    sgPop_auction_type_select.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
                }

            } else {
                // 弹窗支付押金
                SgPop_Auction_PayDeposit sgPop_auction_payDeposit = new SgPop_Auction_PayDeposit(iLiveBusiness);
                sgPop_auction_payDeposit.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
            }
        }
    }

    /**
     * 停止拍卖
     */
    private void stopAuction() {
        setOpenAuction(false);
        auction_layout_host.setVisibility(GONE);
        auction_layout_user.setVisibility(GONE);
        ly_auction.setVisibility(GONE);
        if (activity instanceof LiveRoomPlayActivity) {
            ((LiveRoomPlayActivity) activity).resetCommentListBottom();
        }
    }


    /**
     * Each sort runs the same steps in a fixed order: set the status, parse the message, call the
     * listener, update the live detail flags, set visibility, then bind the data. Unknown sorts
     * are ignored. Any exception is printed and swallowed, so a failure stops the pass at the
     * failing step while the steps already run stay in effect.
     */
    public void onReceiveMsg(String msgSort, String msg) {
        try {
            switch (msgSort) {
                case "4":
                    // 启动拍品拍卖
                    currentAuctionStatus = Auction_Status_Starting;
                    generateJsonObject(msgSort, msg);
                    iLiveAuctionListener.onReceiveStartAuction(jsonObject);
                    // Marks the topic auction in the shared bean before showViewStatusContainer
                    // and the binders read its flags in this same pass.
                    iLiveBusiness.getCurrentLiveDetailBean(activity).getData().setIs_auction("2");
                    // optString returns an empty string when pigeon_id is missing, so the current
                    // pigeon is updated with "" rather than null.
                    iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), jsonObject.optString("pigeon_id"));
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushStartAuction(jsonObject);

                    break;
                case "5":
                    // 结束拍品拍卖
                    currentAuctionStatus = Auction_Status_End;
                    generateJsonObject(msgSort, msg);
                    // The listener is told before the end pop is shown. It receives the same
                    // jsonObject instance that the binders then read.
                    iLiveAuctionListener.onReceiveStopAuction(jsonObject);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据

                    bindViewPushStopAuction(jsonObject);
                    // 请求服务器刷新直播详情
                    iLiveBusiness.getLiveDetail(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), new LiveBusinessRunnable() {
                        @Override
                        public void run() {
                            super.run();
                            iLiveBusiness.setCurrentLiveDetailBean(activity, (MvmLiveDetail) getT());
                            if (!iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                                stopAuction();
                            } else {
                                onReceiveMsg("4", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction()));
                            }
                        }
                    }, "end");


                    break;
                // A topic bid calls no listener here. The listener gets onReceiveOfferPrice from
                // bindViewPushOfferPrice, together with a GiftBean built from the bid.
                case "6":
                    // 设置出价
                    currentAuctionStatus = Auction_Status_Starting;
                    generateJsonObject(msgSort, msg);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushOfferPrice(jsonObject);
                    break;
                case "7":
                    // 倒计时
                    currentAuctionStatus = Auction_Status_Starting;
                    generateJsonObject(msgSort, msg);
                    // The listener learns about the countdown before the host's end button is
                    // disabled and the countdown animation starts.
                    iLiveAuctionListener.onReceiveCountDown(jsonObject);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushCountDown(jsonObject);
                    break;
                case "8":
                    // 流拍
                    currentAuctionStatus = Auction_Status_Flow;
                    generateJsonObject(msgSort, msg);
                    iLiveAuctionListener.onReceiveFlowAuction(jsonObject);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushFlowAuction(jsonObject);
                    // 请求服务器
                    iLiveBusiness.getLiveDetail(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), new LiveBusinessRunnable() {
                        @Override
                        public void run() {
                            super.run();
                            iLiveBusiness.setCurrentLiveDetailBean(activity, (MvmLiveDetail) getT());
                            if (!iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                                stopAuction();
                            } else {
                                onReceiveMsg("4", GsonUtil.GsonString(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction()));
                            }
                        }
                    }, "end");

                    break;
                case "9":
                    // 随机拍卖开始
                    currentAuctionStatus = Auction_Status_Starting;
                    generateJsonObject(msgSort, msg);
                    //设置模拟数据
                    iLiveAuctionListener.onReceiveStartAuction(jsonObject);
                    // Marks the random auction in the shared bean before the layout and the
                    // binders read it in this pass.
                    iLiveBusiness.getCurrentLiveDetailBean(activity).getData().setIs_random_pigeon("2");

                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushStartAuction(jsonObject);


                    break;
                case "10":
                    // 随机结束
                    currentAuctionStatus = Auction_Status_End;
                    generateJsonObject(msgSort, msg);
                    // A random end does not fetch the live detail again, unlike a topic end. The
                    // panel is closed by showViewStatusContainer alone.
                    iLiveAuctionListener.onReceiveStopAuction(jsonObject);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushStopAuction(jsonObject);

                    // Reset to an empty string only after showViewStatusContainer and
                    // bindViewPushStopAuction have read the bean in this pass.
                    iLiveBusiness.getCurrentLiveDetailBean(activity).getData().setIs_random_pigeon("");
                    break;
                case "11":
                    // 随机流拍
                    currentAuctionStatus = Auction_Status_Flow;
                    generateJsonObject(msgSort, msg);
                    iLiveAuctionListener.onReceiveFlowAuction(jsonObject);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushFlowAuction(jsonObject);

                    // As with sort "10", the reset comes after the layout and the flow binder have
                    // run.
                    iLiveBusiness.getCurrentLiveDetailBean(activity).getData().setIs_random_pigeon("");
                    break;
                case "12":
                    // 设置出价
                    currentAuctionStatus = Auction_Status_Starting;
                    generateJsonObject(msgSort, msg);
                    // 显示对应布局
                    showViewStatusContainer(msgSort, msg);
                    //更新数据
                    bindViewPushOfferPrice(jsonObject);
                    break;
                default:

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateJsonObject(String msgSort, String msg) throws JSONException {
        // An empty or null message gives an empty object and a log line, so later optString reads
        // yield "" and the Gson conversions see an empty object. Non-empty text that is not valid
        // JSON throws JSONException up to the catch in onReceiveMsg.
        if (TextUtils.isEmpty(msg)) {
            jsonObject = new JSONObject();
            L.e("广播" + msgSort + "收到空消息");
        } else {
            jsonObject = new JSONObject(msg);
        }
    }

    /**
     * 每进直播间 或启动拍卖 模拟推流显示布局
     *
     * @param msgSort
     * @param msg
     */
    private void showViewStatusContainer(String msgSort, String msg) {
        // On the host side the input strip is always hidden and the host panel always shown before
        // the switch. A stop case then hides the host panel again.
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {// 主播端
            ly_auction.setVisibility(GONE); // 竞拍区域
            auction_layout_host.setVisibility(VISIBLE); // 主播端拍卖区域
            auction_layout_user.setVisibility(GONE); // 用户端拍卖区域

            switch (msgSort) {
                case "4":
                    // 启动拍品拍卖
                case "6":
                    // 设置出价
                    CanPress = true;
                    setOpenAuction(true);
                    ll_title_host.setVisibility(VISIBLE);
                    ll_title_free_host.setVisibility(GONE);
                    break;
                case "5":
                    // 结束拍品拍卖
                case "8":
                    // 流拍
                    if (!iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                        stopAuction();
                    }

                    break;
                case "7":
                    // 倒计时
                    CanPress = true;
                    // A countdown message carries no auction type, so the running flag chooses
                    // between the topic title and the random title. If neither flag is set, only
                    // CanPress changes.
                    if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                        setOpenAuction(true);
                        ll_title_host.setVisibility(VISIBLE);
                        ll_title_free_host.setVisibility(GONE);
                    } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                        setOpenAuction(true);
                        ll_title_host.setVisibility(GONE);
                        ll_title_free_host.setVisibility(VISIBLE);
                    }

                    break;
                case "9":
                    // 随机拍卖开始
                    // 主播端启动
                case "12":
                    // 设置出价
                    CanPress = true;
                    setOpenAuction(true);
                    ll_title_host.setVisibility(GONE);
                    ll_title_free_host.setVisibility(VISIBLE);
                    break;
                case "10":
                    // 随机结束
                case "11":
                    // 流拍

                    stopAuction();
                    break;
                default:

                    break;
            }
        } else {//用户端

            // On the viewer side the input strip and the viewer panel are always shown first, and
            // the switch then picks which drag bar is visible.
            ly_auction.setVisibility(VISIBLE); // 竞拍区域
            auction_layout_host.setVisibility(GONE); // 主播端拍卖区域
            auction_layout_user.setVisibility(VISIBLE); // 用户端拍卖区域

            switch (msgSort) {
                case "4":
                    // 拍品拍卖开始推流模拟
                case "6":
                    // 拍品拍卖设置出价
                    CanPress = true;
                    setOpenAuction(true);
                    dl_auctionbar.setVisibility(VISIBLE);
                    dl_auctionbar_free.setVisibility(GONE);
                    break;
                case "5":
                    // 拍品拍卖结束
                case "8":
                    // 拍品拍卖流拍
                    if (!iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                        stopAuction();
                    }
                    break;
                case "7":
                    // 倒计时
                    CanPress = true;
                    if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                        setOpenAuction(true);
                        dl_auctionbar.setVisibility(VISIBLE);
                        dl_auctionbar_free.setVisibility(GONE);
                    } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                        setOpenAuction(true);
                        dl_auctionbar.setVisibility(GONE);
                        dl_auctionbar_free.setVisibility(VISIBLE);
                    }


                    break;
                case "9":
                    // 随机拍卖开始推流
                case "12":
                    // 随机竞价出价
                    CanPress = true;
                    setOpenAuction(true);
                    dl_auctionbar.setVisibility(GONE);
                    dl_auctionbar_free.setVisibility(VISIBLE);
                    break;
                case "10":
                    // 随机拍卖结束
                case "11":
                    // 随机拍卖流拍
                    stopAuction();
                    break;
                default:

                    break;
            }
            // Runs after the switch, so it can follow a stopAuction call in the same pass. The
            // comment list is raised only for a running topic auction with a non-empty pigeon_id,
            // or for a running random auction.
            if (activity instanceof LiveRoomPlayActivity) {
                if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart() && !TextUtils.isEmpty(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_id())) {
                    ((LiveRoomPlayActivity) activity).modifyCommentListBottom();
                } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                    ((LiveRoomPlayActivity) activity).modifyCommentListBottom();
                }
            }
        }
    }

    /**
     * 推流数据加载准备
     *
     * @param jsonObject
     */
    private void bindViewPushStartAuction(JSONObject jsonObject) {
        // 主播端
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            // The running flag, not the message sort, chooses the binder. Sort "4" and sort "9"
            // therefore land in the same method and are split here.
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖开始推流模拟
                bindViewHostAuctionTitle(jsonObject);
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖开始推流
                bindViewHostAuctionFreeTitle(jsonObject);
            }
        } else {

            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖开始推流模拟
                initUserAuctionView();
                bindViewUserAuctionTitle(jsonObject);
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖开始推流
                initUserAuctionView();
                bindViewUserAuctionFreeTitle(jsonObject);
            }
        }
    }

    private void initUserAuctionView() {
        ViewGroup.LayoutParams layoutParams_auctionbar = dl_auctionbar.getLayoutParams();
        // The bar spans the screen width minus 28dp. If dip2px returns 84 for 28dp, a screen 1080
        // pixels wide gives a bar width of 996 pixels.
        layoutParams_auctionbar.width = GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 28);
        dl_auctionbar.setLayoutParams(layoutParams_auctionbar);

        ViewGroup.LayoutParams layoutParams_auctionbar_free = dl_auctionbar_free.getLayoutParams();
        layoutParams_auctionbar_free.width = GlobalValue.getScreenWidth() - ToolKit.dip2px(MainApplication.getApplication(), 28);
        dl_auctionbar_free.setLayoutParams(layoutParams_auctionbar_free);
        // A close of either bar shows the container of the small reopen button, which onClick
        // hides again when it is tapped. Opening a bar does nothing.
        dl_auctionbar.setOnChangeListenern(new DragLayout.OnChangeListenern() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                ((View) iv_show_auction.getParent()).setVisibility(VISIBLE);
            }
        });
        dl_auctionbar_free.setOnChangeListenern(new DragLayout.OnChangeListenern() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                ((View) iv_show_auction.getParent()).setVisibility(VISIBLE);
            }
        });
    }

    /**
     * A live detail with no auction entity is first filled with auction_id, pigeon_count and
     * pigeon_id from the message. The pigeon_id check that follows then has something to read.
     */
    private void fillMissingAuction(JSONObject jsonObject) {
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction() == null) {
            //补充拍卖相关参数
            HashMap<String, String> hashMap = new HashMap<>();
            // optString turns a missing key into "", so the stored values are never null even when
            // the message lacks them.
            hashMap.put("auction_id", jsonObject.optString("auction_id"));
            hashMap.put("pigeon_count", jsonObject.optString("pigeon_count"));
            hashMap.put("pigeon_id", jsonObject.optString("pigeon_id"));
            iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), hashMap);
        }
    }

    /**
     * 绑定用户端拍品拍卖界布局
     *
     * @param jsonObject
     */
    private void bindViewUserAuctionTitle(JSONObject jsonObject) {
        fillMissingAuction(jsonObject);
        // A missing pigeon_id makes the viewer panel INVISIBLE, which keeps its layout space, and
        // removes the input strip, so no bid can be made without a lot.
        if (TextUtils.isEmpty(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_id())) {
            auction_layout_user.setVisibility(View.INVISIBLE);
            ly_auction.setVisibility(View.GONE);
        } else {
            auction_layout_user.setVisibility(VISIBLE);
            // 主播单独填写拍卖参数
            MvmLiveDetail.DataEntity.AuctionEntity msgbean = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveDetail.DataEntity.AuctionEntity.class);
            iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), msgbean);

            ((View) iv_show_auction.getParent()).setVisibility(GONE);
            ly_auction.setVisibility(VISIBLE);


            CornerTransform transformation = new CornerTransform(getContext(), ToolKit.dip2px(getContext(), 10));
            transformation.setExceptCorner(false, true, false, true);
            // Glide skips the memory cache and caches the source data on disk, showing the
            // placeholder until the image loads. The corner transform uses a 10dp radius.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default).transform(transformation).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
            Glide.with(MainApplication.getApplication()).load(msgbean.getPigeon_image()).apply(options).into(iv_pigeon_pic);
            tv_tittle.setText(msgbean.getPigeon_title());
            tv_ring.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_ring.setText(msgbean.getPigeon_foot_ring_num());
            // A sex value of "1" or "2" selects one of two background icons. Any other value hides
            // the sex view.
            if (msgbean.getPigeon_sex().equals("1")) {
                tv_sex.setVisibility(View.VISIBLE);
                tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
            } else if (msgbean.getPigeon_sex().equals("2")) {
                tv_sex.setVisibility(View.VISIBLE);
                tv_sex.setBackgroundResource(R.mipmap.icon_ci);
            } else {
                tv_sex.setVisibility(View.GONE);
            }

            tv_name_dl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Both a null nickname and the literal text "null" leave the buyer name blank.
            if (msgbean.getHigh_price_buyer_nickname() == null || msgbean.getHigh_price_buyer_nickname().equals("null")) {
                tv_name_dl.setText("");
            } else {
                tv_name_dl.setText(msgbean.getHigh_price_buyer_nickname());
            }
            tv_price.setText("¥" + msgbean.getHigh_price());
            tv_pige_number.setText(msgbean.getPigeon_count());

            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_money_jia.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // Only the whole part of the increment is kept, so "10.50" is shown as "10".
            // changeMoney parses this text with Integer.parseInt.
            if (msgbean.getJia_price().contains(".")) {
                tv_money_jia.setText(msgbean.getJia_price().split("\\.")[0]);
            } else {
                tv_money_jia.setText(msgbean.getJia_price());
            }

            // tv_money starts at the highest price and changeMoney(true) then adds one increment.
            // With a high price of 200 and an increment of 10 it shows 210, and the minus button
            // is disabled because 210 is not above 200 + 10.
            tv_money.setText(msgbean.getHigh_price());

            // 界面刷新后 模拟金额加要重新计算
            changeMoney(true);
        }
    }

    /**
     * 绑定用户端随机拍卖布局
     *
     * @param jsonObject
     */
    private void bindViewUserAuctionFreeTitle(JSONObject jsonObject) {
        // The random message is parsed as a RandomEntity and written into the bean. changeMoney
        // later reads its high price and start price from the bean.
        MvmLiveDetail.DataEntity.RandomEntity msgbean = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveDetail.DataEntity.RandomEntity.class);
        iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), msgbean);

        playlive_tv_ring_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        playlive_tv_ring_free.setText(msgbean.getPigeon_foot_ring_num());
        if (msgbean.getPigeon_sex().equals("1")) {
            playlive_tv_sex_free.setVisibility(VISIBLE);
            playlive_tv_sex_free.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (msgbean.getPigeon_sex().equals("2")) {
            playlive_tv_sex_free.setVisibility(VISIBLE);
            playlive_tv_sex_free.setBackgroundResource(R.mipmap.icon_ci);
        } else {
            playlive_tv_sex_free.setVisibility(GONE);
        }
        // Eye codes "1" to "4" map to four labels, and any other value maps to the unknown label.
        // An empty plume also shows the unknown label. The text has the form "eye | plume".
        if (TextUtils.isEmpty(msgbean.getPigeon_eye()) || msgbean.getPigeon_eye() == null) {
            playlive_tv_color_eye.setText("未知" + " | " + (TextUtils.isEmpty(msgbean.getPigeon_plume()) || msgbean.getPigeon_plume() == null ? "未知" : msgbean.getPigeon_plume()));
        } else {
            String pigeon_eye;
            if (msgbean.getPigeon_eye().equals("1")) {
                pigeon_eye = "砂眼";
            } else if (msgbean.getPigeon_eye().equals("2")) {
                pigeon_eye = "鸳鸯眼";
            } else if (msgbean.getPigeon_eye().equals("3")) {
                pigeon_eye = "黄眼";
            } else if (msgbean.getPigeon_eye().equals("4")) {
                pigeon_eye = "牛眼";
            } else {
                pigeon_eye = "未知";
            }
            playlive_tv_color_eye.setText(pigeon_eye + " | " + (TextUtils.isEmpty(msgbean.getPigeon_plume()) ? "未知" : msgbean.getPigeon_plume()));
        }

        playlive_tv_price_free.setText("¥" + msgbean.getHigh_price());
        playlive_tv_name_free.setText(msgbean.getHigh_price_buyer_nickname());

        tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv_money_jia.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        if (msgbean.getJia_price().contains(".")) {
            tv_money_jia.setText(msgbean.getJia_price().split("\\.")[0]);
        } else {
            tv_money_jia.setText(msgbean.getJia_price());
        }
        // Starts from the random auction's highest price, or its start price when no bid above 0
        // exists yet, then one increment is added below.
        tv_money.setText(!TextUtils.isEmpty(msgbean.getHigh_price()) && Integer.parseInt(msgbean.getHigh_price()) > 0 ? msgbean.getHigh_price() : msgbean.getPigeon_start_price());

        // 界面刷新后 模拟金额加要重新计算
        changeMoney(true);
    }

    /**
     * 观看端加价减价
     *
     * @param isPlus true 加价 false减价
     */
    private void changeMoney(boolean isPlus) {
        // The floor is taken from the bean and not from tv_money. For a topic auction it is the
        // auction's high price. For a random auction it is the high price if above 0, otherwise
        // the start price. The smallest amount allowed is that floor plus one increment.
        try {
            String high_price = "";
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                high_price = iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getHigh_price();
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                if (!TextUtils.isEmpty(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom().getHigh_price()) && Integer.parseInt(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom().getHigh_price()) > 0) {
                    high_price = iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom().getHigh_price();
                } else {
                    high_price = iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getRandom().getPigeon_start_price();
                }

            }
            // A plus step adds one increment to the shown amount. The minus button is enabled only
            // when the new amount is above the smallest allowed amount. With a floor of 200, an
            // increment of 10 and 210 shown, a plus step gives 220, which is above 210, so minus
            // is enabled.
            if (isPlus) {
                int money = Integer.parseInt(tv_money.getText().toString()) + Integer.parseInt(tv_money_jia.getText().toString());
                tv_money.setText(money + "");
                offerPrice = String.valueOf(money);
                // When neither auction is running, high_price stays "" and this parse throws. The
                // new amount and offerPrice are already stored at that point, but the minus button
                // keeps its old state.
                if (money > Integer.parseInt(high_price) + Integer.parseInt(tv_money_jia.getText().toString())) {
                    iv_jian.setImageDrawable(getResources().getDrawable(R.drawable.auction_jian_snap));
                    iv_jian.setEnabled(true);
                } else {
                    iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_noclick_jian));
                    iv_jian.setEnabled(false);
                }
            } else {
                // A minus step only goes down if the result stays at or above the smallest allowed
                // amount, and it disables minus when a further step would fall below it. With a
                // floor of 200, an increment of 10 and 230 shown: 220, then 210 with minus
                // disabled, because 200 is below 210.
                int money = Integer.parseInt(tv_money.getText().toString());
                if ((money - Integer.parseInt(tv_money_jia.getText().toString())) < Integer.parseInt(high_price) + Integer.parseInt(tv_money_jia.getText().toString())) {
                    iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_noclick_jian));
                    iv_jian.setEnabled(false);
                    // When a step would go too low, the amount is written back unchanged, which
                    // still refreshes offerPrice to the shown value.
                    tv_money.setText(money + "");
                    offerPrice = String.valueOf(money);
                } else {
                    iv_jian.setImageDrawable(getResources().getDrawable(R.drawable.auction_jian_snap));
                    iv_jian.setEnabled(true);
                    money -= Integer.parseInt(tv_money_jia.getText().toString());
                    if ((money - Integer.parseInt(tv_money_jia.getText().toString())) < Integer.parseInt(high_price) + Integer.parseInt(tv_money_jia.getText().toString())) {
                        iv_jian.setImageDrawable(getResources().getDrawable(R.mipmap.icon_noclick_jian));
                        iv_jian.setEnabled(false);

                    }
                    tv_money.setText(money + "");
                    offerPrice = String.valueOf(money);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定主播端领养竞拍/原价竞拍 竞价中布局
     *
     * @param jsonObject
     */
    private void bindViewHostAuctionTitle(JSONObject jsonObject) {
        // Fills the auction entity from the message if the bean has none, so the pigeon_id check
        // below reads a real object.
        fillMissingAuction(jsonObject);
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction() == null || TextUtils.isEmpty(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_id())) {
            // Without a pigeon_id, only the lot count is shown and the detail area is made
            // INVISIBLE. The end button keeps whatever state it had.
            ll_title_host_left.setVisibility(View.INVISIBLE);
            tv_pigeonlist_seller_host.setText(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_count());
            return;
        }

        ll_title_host_left.setVisibility(View.VISIBLE);
        // Brings the end button back to its red, enabled state with the end-auction label, undoing
        // the gray disabled state that bindViewPushCountDown sets.
        rl_btn_host.setBackgroundResource(R.drawable.shape_red_stop_auction_bg);
        rl_btn_host.setEnabled(true);
        tv_btn_name_host.setText("结拍");
        tv_pigeonlist_seller_host.setText(iLiveBusiness.getCurrentLiveDetailBean(activity).getData().getAuction().getPigeon_count());

        // The message is parsed as an AuctionEntity and stored before the image and text are
        // filled from that parsed object.
        MvmLiveDetail.DataEntity.AuctionEntity msgbean = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveDetail.DataEntity.AuctionEntity.class);
        iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), msgbean);

        CornerTransform transformation = new CornerTransform(getContext(), ToolKit.dip2px(getContext(), 10));
        transformation.setExceptCorner(false, true, false, true);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default).transform(transformation).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).encodeQuality(90);
        Glide.with(MainApplication.getApplication()).load(msgbean.getPigeon_image()).apply(options).into(iv_pic_host);

        tv_title_host.setText(msgbean.getPigeon_title()); // 鸽子名字
        tv_footnumbe_host.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_footnumbe_host.setText(msgbean.getPigeon_foot_ring_num());
        String pigeon_sex = msgbean.getPigeon_sex();
        // The "1".equals form stays safe when the sex field is null, and any value other than "1"
        // or "2" makes the icon INVISIBLE.
        if ("1".equals(pigeon_sex)) {
            iv_sex_host.setVisibility(View.VISIBLE);
            iv_sex_host.setImageResource(R.mipmap.icon_sex_x);
        } else if ("2".equals(pigeon_sex)) {
            iv_sex_host.setVisibility(View.VISIBLE);
            iv_sex_host.setImageResource(R.mipmap.icon_xsex_woman);
        } else {
            iv_sex_host.setVisibility(View.INVISIBLE);
        }
        tv_price_host.setText(msgbean.getHigh_price());
        tv_name_host.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_name_host.setText(msgbean.getHigh_price_buyer_nickname()); // 最高出价
    }

    /**
     * 绑定主播端随机竞价
     *
     * @param jsonObject
     */
    private void bindViewHostAuctionFreeTitle(JSONObject jsonObject) {
        // Brings the random end button back to enabled and red. A countdown for the random auction
        // disables it.
        rl_btn_free_host.setBackgroundResource(R.drawable.shape_red_stop_auction_bg);
        rl_btn_free_host.setEnabled(true);
        tv_btn_name_free_host.setText("结拍");

        MvmLiveDetail.DataEntity.RandomEntity msgbean = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveDetail.DataEntity.RandomEntity.class);
        iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), msgbean);

        tv_footnumbe_free_host.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_footnumbe_free_host.setText(msgbean.getPigeon_foot_ring_num());
        String pigeon_sex = msgbean.getPigeon_sex();
        if (pigeon_sex.equals("1")) {
            iv_sex_free_host.setVisibility(View.VISIBLE);
            iv_sex_free_host.setImageResource(R.mipmap.icon_xiong);
        } else if (pigeon_sex.equals("2")) {
            iv_sex_free_host.setVisibility(View.VISIBLE);
            iv_sex_free_host.setImageResource(R.mipmap.icon_ci);
        } else {
            iv_sex_free_host.setVisibility(View.INVISIBLE);
        }
        tv_name_free_host.setText(msgbean.getHigh_price_buyer_nickname());
        // 起拍价为空时显示最高出价
        tv_price_free_host.setText(TextUtils.isEmpty(msgbean.getPigeon_start_price()) ? msgbean.getHigh_price() : msgbean.getPigeon_start_price());
        if (TextUtils.isEmpty(msgbean.getPigeon_eye()) || msgbean.getPigeon_eye() == null) {
            tv_color_eye_host.setText("未知" + " | " + (TextUtils.isEmpty(msgbean.getPigeon_plume()) || msgbean.getPigeon_plume() == null ? "未知" : msgbean.getPigeon_plume()));
        } else {
            String pigeon_eye;
            if (msgbean.getPigeon_eye().equals("1")) {
                pigeon_eye = "砂眼";
            } else if (msgbean.getPigeon_eye().equals("2")) {
                pigeon_eye = "鸳鸯眼";
            } else if (msgbean.getPigeon_eye().equals("3")) {
                pigeon_eye = "黄眼";
            } else if (msgbean.getPigeon_eye().equals("4")) {
                pigeon_eye = "牛眼";
            } else {
                pigeon_eye = "未知";
            }
            tv_color_eye_host.setText(pigeon_eye + " | " + (TextUtils.isEmpty(msgbean.getPigeon_plume()) ? "未知" : msgbean.getPigeon_plume()));

        }

    }

    /**
     * 绑定推流结拍数据
     *
     * @param jsonObject
     */
    private void bindViewPushStopAuction(JSONObject jsonObject) {
        // The finish pop is chosen by the running flag: MvmLiveEndInfo for a topic auction and
        // MvmFreeAuctionEnd for a random one. The host and viewer branches build the same pops. If
        // neither flag is set, no pop is shown.
        if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            // 主播端
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖结束模拟 弹出结拍效果 主播端
                MvmLiveEndInfo mvmLiveEndInfo = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveEndInfo.class);
                // The finish pop gets a new LiveBusinessImpl rather than the iLiveBusiness field
                // that the rest of this view uses.
                SgPop_Auction_Finish sgPop_auction_finish = new SgPop_Auction_Finish(new LiveBusinessImpl(), mvmLiveEndInfo);
                sgPop_auction_finish.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机竞拍结束模拟
                MvmFreeAuctionEnd mvmFreeAuctionEnd = GsonUtil.GsonToBean(jsonObject.toString(), MvmFreeAuctionEnd.class);
                SgPop_Auction_Finish sgPop_auction_finish = new SgPop_Auction_Finish(new LiveBusinessImpl(), mvmFreeAuctionEnd);
                sgPop_auction_finish.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));

            }

        } else {
            // 用户端
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖结束模拟 弹出结拍效果
                MvmLiveEndInfo mvmLiveEndInfo = GsonUtil.GsonToBean(jsonObject.toString(), MvmLiveEndInfo.class);
                SgPop_Auction_Finish sgPop_auction_finish = new SgPop_Auction_Finish(new LiveBusinessImpl(), mvmLiveEndInfo);
                sgPop_auction_finish.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));

            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机竞拍结束模拟
                MvmFreeAuctionEnd mvmFreeAuctionEnd = GsonUtil.GsonToBean(jsonObject.toString(), MvmFreeAuctionEnd.class);
                SgPop_Auction_Finish sgPop_auction_finish = new SgPop_Auction_Finish(new LiveBusinessImpl(), mvmFreeAuctionEnd);
                sgPop_auction_finish.showPop(this, activity, iLiveBusiness.getCurrentLiveDetailBean(activity));
            }
        }
    }

    /**
     * For each side and auction type, the panel is first rebound from the message, then the
     * message is parsed again as a bid bean and stored, and then a GiftBean goes to the listener
     * before the bid animation plays.
     */
    private void bindViewPushOfferPrice(JSONObject jsonObject) {
        if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            // 主播端
            if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖出价
                bindViewHostAuctionTitle(jsonObject);
                MvmOutPrice mvmOutPrice = GsonUtil.GsonToBean(jsonObject.toString(), MvmOutPrice.class);
                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), mvmOutPrice);

                // The GiftBean takes the bidder's nickname, image, price and super flag from the
                // bid. Its seller and buyer deposit flags are true only for the value "2". The
                // remaining arguments are fixed values.
                GiftBean giftBean = new GiftBean(giftidnumber++, 1, mvmOutPrice.getHigh_price_buyer_nickname(), "", mvmOutPrice.getHigh_price_buyer_image(), 3000, mvmOutPrice.getHigh_price_buyer_image(), "2".equals(mvmOutPrice.getSeller_deposit()), "2".equals(mvmOutPrice.getBuyer_deposit()), "", mvmOutPrice.getHigh_price(), mvmOutPrice.getHigh_price_buyer_super());
                iLiveAuctionListener.onReceiveOfferPrice(jsonObject, giftBean);
                initLottieAnimOfferPrice();
            } else if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖出价
                bindViewHostAuctionFreeTitle(jsonObject);
                MvmFreeOutPrice mvmFreeOutPrice = GsonUtil.GsonToBean(jsonObject.toString(), MvmFreeOutPrice.class);
                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), mvmFreeOutPrice);

                GiftBean giftBean = new GiftBean(giftidnumber++, 1, mvmFreeOutPrice.getHigh_price_buyer_nickname(), "", mvmFreeOutPrice.getHigh_price_buyer_image(), 3000, mvmFreeOutPrice.getHigh_price_buyer_image(), "2".equals(mvmFreeOutPrice.getSeller_deposit()), "2".equals(mvmFreeOutPrice.getBuyer_deposit()), "", mvmFreeOutPrice.getHigh_price(), mvmFreeOutPrice.getHigh_price_buyer_super());
                iLiveAuctionListener.onReceiveOfferPrice(jsonObject, giftBean);
                initLottieAnimOfferPrice();
            }

        } else { // 用户端
            if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖出价
                bindViewUserAuctionTitle(jsonObject);
                MvmOutPrice mvmOutPrice = GsonUtil.GsonToBean(jsonObject.toString(), MvmOutPrice.class);
                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), mvmOutPrice);

                GiftBean giftBean = new GiftBean(giftidnumber++, 1, mvmOutPrice.getHigh_price_buyer_nickname(), "", mvmOutPrice.getHigh_price_buyer_image(), 3000, mvmOutPrice.getHigh_price_buyer_image(), "2".equals(mvmOutPrice.getSeller_deposit()), "2".equals(mvmOutPrice.getBuyer_deposit()), "", mvmOutPrice.getHigh_price(), mvmOutPrice.getHigh_price_buyer_super());
                iLiveAuctionListener.onReceiveOfferPrice(jsonObject, giftBean);
                initLottieAnimOfferPrice();
            } else if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖出价
                bindViewUserAuctionFreeTitle(jsonObject);
                MvmFreeOutPrice mvmFreeOutPrice = GsonUtil.GsonToBean(jsonObject.toString(), MvmFreeOutPrice.class);
                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), mvmFreeOutPrice);

                GiftBean giftBean = new GiftBean(giftidnumber++, 1, mvmFreeOutPrice.getHigh_price_buyer_nickname(), "", mvmFreeOutPrice.getHigh_price_buyer_image(), 3000, mvmFreeOutPrice.getHigh_price_buyer_image(), "2".equals(mvmFreeOutPrice.getSeller_deposit()), "2".equals(mvmFreeOutPrice.getBuyer_deposit()), "", mvmFreeOutPrice.getHigh_price(), mvmFreeOutPrice.getHigh_price_buyer_super());
                iLiveAuctionListener.onReceiveOfferPrice(jsonObject, giftBean);
                initLottieAnimOfferPrice();
            }
        }
    }

    /**
     * On the host side a countdown grays out and disables the end button, changes its label and
     * plays the countdown. On the viewer side it only plays the countdown. The end of the
     * animation then drives animatorListener.
     */
    private void bindViewPushCountDown(JSONObject jsonObject) {
        // 主播端
        if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                rl_btn_host.setBackgroundResource(R.drawable.shape_gray_stop_auction_bg);
                rl_btn_host.setEnabled(false);
                tv_btn_name_host.setText("结拍中");
                initLottieAnimCountDown();
            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                rl_btn_free_host.setBackgroundResource(R.drawable.shape_gray_stop_auction_bg);
                rl_btn_free_host.setEnabled(false);
                tv_btn_name_free_host.setText("结拍中");
                initLottieAnimCountDown();
            }

        } else {


            // 用户端
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                initLottieAnimCountDown();

            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                initLottieAnimCountDown();
            }
        }

    }

    private void initLottieAnimCountDown() {
        // A bid animation that is still showing is cancelled and hidden, so the two Lottie views
        // never play at the same time.
        if (lottieAnimationView_money.isShown()) {
            lottieAnimationView_money.cancelAnimation();
            lottieAnimationView_money.setVisibility(View.GONE);
        }
        lottieAnimationView.setVisibility(VISIBLE);
        lottieAnimationView.setAnimation("Gift_CountDown.json");
        lottieAnimationView.playAnimation();
        // The listeners are removed before being added, so repeated countdown messages do not
        // stack copies that would fire onAuctionEnd or toggle CanPress more than once.
        lottieAnimationView.removeUpdateListener(animatorUpdateListener);
        lottieAnimationView.addAnimatorUpdateListener(animatorUpdateListener);

        lottieAnimationView.removeAnimatorListener(animatorListener);
        lottieAnimationView.addAnimatorListener(animatorListener);
    }

    private void initLottieAnimOfferPrice() {
        // A bid interrupts the countdown. The end listener is detached before the cancel, so an
        // interrupted countdown never reaches the end handling below. initLottieAnimCountDown
        // attaches it again for the next countdown.
        lottieAnimationView.removeAnimatorListener(animatorListener);
        if (lottieAnimationView.isShown()) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
        // A bid that arrives while the bid animation is still playing does not restart it, so
        // rapid bids produce one continuous effect.
        if (!lottieAnimationView_money.isAnimating()) {
            lottieAnimationView_money.setVisibility(VISIBLE);
            lottieAnimationView_money.setAnimation("Gift_OfferOver.json");
            lottieAnimationView_money.playAnimation();
        }

    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {


        }

        @Override
        public void onAnimationEnd(Animator animation) {
            lottieAnimationView.setVisibility(View.GONE);
            System.out.println("动画结束监听+");
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
                iLiveBusiness.onAuctionEnd(activity, iLiveBusiness.getCurrentLiveDetailBean(activity), new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();
                        iLiveBusiness.setCurrentLiveDetailBean(activity, (MvmLiveDetail) getT());
                    }
                });
            } else {
                CanPress = true;
                lottieAnimationView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // At 90 percent or more of the countdown, bidding is locked; for example, a tap at a
            // fraction of 0.92 gets the too-late toast. Any frame below 0.9, such as a replay from
            // the start, unlocks it again.
            if (valueAnimator.getAnimatedFraction() >= 0.9f) {
                CanPress = false;
            } else if (!CanPress) {
                CanPress = true;
            }
        }
    };

    /**
     * Branches by side and auction type but runs nothing in any branch. For sorts "8" and "11",
     * the visible effect comes from showViewStatusContainer, plus the live detail refresh that
     * onReceiveMsg starts for sort "8".
     */
    private void bindViewPushFlowAuction(JSONObject jsonObject) {
        // 主播端
        if (this.iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isUserHost()) {
            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖流拍

            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖流拍

            }

        } else { // 用户端

            if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionTopicStart()) {
                // 拍品拍卖流拍

            } else if (iLiveBusiness.getCurrentLiveDetailBean(activity).getData().isAuctionFreeStart()) {
                // 随机拍卖流拍

            }
        }
    }

    /**
     * Reports whether the last handled message left an auction panel open, as set by
     * showViewStatusContainer and cleared by stopAuction.
     */
    public boolean isOpenAuction() {
        return isOpenAuction;
    }

    private void setOpenAuction(boolean openAuction) {
        isOpenAuction = openAuction;
    }

    /**
     * Callbacks from this view to its host screen. onReceiveMsg calls most of them,
     * execPushAuction also calls onReceiveStartAuction, and bindViewPushOfferPrice calls
     * onReceiveOfferPrice. The listener is dereferenced without a null check, so it must be set
     * before any message.
     */
    public interface ILiveAuctionListener {
        /**
         * 启动拍卖
         *
         * @param jsonObject
         */
        void onReceiveStartAuction(JSONObject jsonObject);

        /**
         * 结束拍卖
         *
         * @param jsonObject
         */
        void onReceiveStopAuction(JSONObject jsonObject);

        /**
         * 设置出价
         *
         * @param jsonObject
         * @param giftBean
         */
        void onReceiveOfferPrice(JSONObject jsonObject, GiftBean giftBean);

        /**
         * 设置倒计时
         *
         * @param jsonObject
         */
        void onReceiveCountDown(JSONObject jsonObject);

        /**
         * 流拍
         *
         * @param jsonObject
         */
        void onReceiveFlowAuction(JSONObject jsonObject);
    }
}
