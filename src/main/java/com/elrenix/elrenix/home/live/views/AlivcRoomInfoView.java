/*
 * Builds the top overlay of a live room: it inflates one layout into itself and wires up an anchor
 * avatar block, a viewer count with up to three viewer avatars, a sliding welcome banner and three
 * GiftView rows. Each GiftView row gets its own GiftInitListener, which says how an entry is
 * built, animated in, merged when it repeats, timed out and animated away. Plain gifts go through
 * showGift into llgiftcontent inside giftfather. Auction bids go through showAutionprice into
 * rl_price, and auction gifts go through showAutionGift into rl_gift, both inside
 * ll_gift_auction_father. Each of these calls hides the other container. Like counts live in
 * ArchorAvatarView and are only forwarded or read here. setLiveParam and setLiveBusiness supply
 * what the viewer-strip popup receives, and onDestroy releases all three gift rows.
 */
package com.elrenix.elrenix.home.live.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.bean.AlivcLiveUserInfo;
import com.elrenix.elrenix.home.live.bean.GiftBean;
import com.elrenix.elrenix.home.live.bean.HaveLiveDetail;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.listener.OnItemClickListener;
import com.elrenix.elrenix.home.live.listener.OnViewClickListener;
import com.elrenix.elrenix.home.live.roominfo.GiftView;
import com.elrenix.elrenix.home.live.utils.AnimUtils;
import com.elrenix.elrenix.home.live.utils.CornerTransform;
import com.elrenix.elrenix.home.live.utils.NumAnim;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.pop.SgPop_OnlinePeoples;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A RelativeLayout that inflates its content into itself, so every constructor ends in initView
 * and all child views are bound once construction returns.
 */
public class AlivcRoomInfoView extends RelativeLayout {

    /**
     * 头像点击事件
     */
    private OnViewClickListener mOnArchorViewClickListener;

    /**
     * 主播信息
     */
    public AlivcLiveUserInfo mArchorInfo;

    /**
     * 主播头像
     */
    private ArchorAvatarView mArchorInfoView;

    /**
     * 活跃观众
     */
    private ImageView iv1, iv2, iv3;
    /**
     * Bound to R.id.tv_room_id; setRoominfor writes the formatted room number into it.
     */
    private TextView tvsogenumb;

    /**
     * 观看人数
     */
    private TextView tvnumber;
    /**
     * Wraps the three viewer avatar slots; setRoomPeopleNumber hides it for an empty list, and
     * tapping it opens the online viewers popup.
     */
    private RelativeLayout llfather;
    /**
     * rl1 to rl3 wrap the avatar slots iv1 to iv3 and are shown or hidden by viewer count.
     * giftfather holds the plain gift row and ll_gift_auction_father holds both auction rows, and
     * after any show call only one of the two containers is visible.
     */
    private RelativeLayout rl1, rl2, rl3, giftfather, ll_gift_auction_father;
    /**
     * llgiftcontent shows plain gifts, rl_price shows auction bids and rl_gift shows auction
     * gifts; each row is configured by its own listener in initView.
     */
    private GiftView llgiftcontent, rl_price, rl_gift;
    private List<HaveLiveDetail.DataBean.ViewerBean> lists;
    /**
     * Set by setLiveParam and handed to the online viewers popup on each tap of llfather.
     */
    private MvmLiveDetail liveBaseInfo;

    /**
     * 欢迎
     */
    private LinearLayout llwelcome;
    /**
     * The GiftBean most recently passed to any of the three rows; every show call overwrites it.
     */
    private GiftBean bean;

    private OnItemClickListener mItemClickListener;
    private TextView tvwelcome;
    private final String TAG = "AlivcRoomInfoView";
    /**
     * Message codes that UiHandler.handleMessage switches on.
     */
    private static final int UPDATE_LIKE_COUNT = 0;
    private static final int UPDATE_ROOM_INFP = 1;
    private Activity activity;
    private TextView mTvRoomId;
    private int liCount=-1;
    /**
     * The constructor's context, used for dp conversion, animation loading and CornerTransform.
     * Glide loads instead use the application or getContext().
     */
    private Context mcontext;
    /**
     * Set by setLiveBusiness and passed into each new SgPop_OnlinePeoples.
     */
    private ILiveBusiness iLiveBusiness;

    /**
     * Every constructor stores the context before calling initView, because initView reads
     * mcontext for dp conversion and animations.
     */
    public AlivcRoomInfoView(Context context) {
        super(context);
        mcontext = context;
        initView();

    }

    public AlivcRoomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();

    }

    public AlivcRoomInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        initView();

    }

    /**
     * Delegates entirely to the avatar view's setChangeGzColor.
     */
    public void setChange() {
        mArchorInfoView.setChangeGzColor();
    }


    /**
     * Binds every child view first, then moves both gift containers into place, then installs one
     * listener per gift row, and finally installs the viewer-strip click. The listeners reference
     * views and fields bound earlier in this method.
     */
    private void initView() {
        // Passing this as the parent attaches the inflated children directly, so root is this view
        // and later lookups search its own tree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.alivc_live_room_info_layout, this);
        mArchorInfoView = (ArchorAvatarView) root.findViewById(R.id.ahrchor_info_view);
        tvnumber = (TextView) root.findViewById(R.id.tv_numberss);
        iv1 = (ImageView) root.findViewById(R.id.iv_one1);
        iv2 = (ImageView) root.findViewById(R.id.iv_two1);
        iv3 = (ImageView) root.findViewById(R.id.iv_three1);
        llgiftcontent = (GiftView) root.findViewById(R.id.llgiftcontent);
        giftfather = (RelativeLayout) root.findViewById(R.id.ll_gift_father);
        rl_price = (GiftView) root.findViewById(R.id.rl_price);
        rl_gift = (GiftView) root.findViewById(R.id.rl_gift);
        ll_gift_auction_father= (RelativeLayout) root.findViewById(R.id.ll_gift_auction_father);
        // Places the plain gift container 230dp from the top with 14dp on both sides, converted to
        // pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftfather.getLayoutParams();
        layoutParams.setMargins(IndicatorUtils.dp2px(mcontext, 14), IndicatorUtils.dp2px(mcontext, 230), IndicatorUtils.dp2px(mcontext, 14), 0);
        giftfather.setLayoutParams(layoutParams);
        // Applies the same margins to the auction container, so both containers sit in the same
        // spot while the show methods swap their visibility.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) giftfather.getLayoutParams();
        layoutParams1.setMargins(IndicatorUtils.dp2px(mcontext, 14), IndicatorUtils.dp2px(mcontext, 230), IndicatorUtils.dp2px(mcontext, 14), 0);
        ll_gift_auction_father.setLayoutParams(layoutParams1);
        rl1 = (RelativeLayout) root.findViewById(R.id.rl_one1);
        rl2 = (RelativeLayout) root.findViewById(R.id.rl_two1);
        rl3 = (RelativeLayout) root.findViewById(R.id.rl_three1);
        tvsogenumb = (TextView) root.findViewById(R.id.tv_room_id);
        llwelcome = (LinearLayout) root.findViewById(R.id.ll_welcome);
        tvwelcome = (TextView) root.findViewById(R.id.tv_welcome_name);
        llfather = (RelativeLayout) root.findViewById(R.id.ll_father1);

        // Plain gift row: each entry shows the sender's avatar and name, the gift image and name,
        // and an "xN" count. A repeat of the same gift from the same sender merges into the
        // existing entry.
        llgiftcontent.setGiftInitListener(new GiftView.GiftInitListener<GiftBean>() {
            /**+
             * 礼物弹出动画初始化调用，根据接口返回对View中的数据进行赋值
             * @param view 当前View
             * @param gift 数据
             * @return
             */
            @Override
            public View initView(View view, GiftBean gift) {
                ImageView im_gift_image = (ImageView) view.findViewById(R.id.iv_gift_image);
                LinearLayout rl_gift_bg = (LinearLayout) view.findViewById(R.id.rl_gift_bg);
                TextView tv_gift_count = (TextView) view.findViewById(R.id.tv_gift_count);
                TextView tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
                ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                ImageView iv_sell = (ImageView) view.findViewById(R.id.iv_sell);
                ImageView iv_buy = (ImageView) view.findViewById(R.id.iv_buy);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView iv_sf = (ImageView) view.findViewById(R.id.iv_sf);

                // The null check comes first, so a missing flag or any value other than "1" falls
                // to the black background and colours.
                if (gift.getIs_super()!=null&&gift.getIs_super().equals("1")) {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_vip_bg);
                    tv_title.setTextColor(Color.parseColor("#FFFA52"));
                    tv_gift_name.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_bg_black);
                    tv_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_gift_name.setTextColor(Color.parseColor("#ADC6FF"));
                }

                // The sender avatar gets a 40dp CornerTransform. skipMemoryCache makes each load
                // bypass Glide's memory cache, while DiskCacheStrategy.ALL keeps both the source
                // and the transformed image on disk.
                CornerTransform cornerTransform_gift = new CornerTransform(mcontext, IndicatorUtils.dp2px(mcontext, 40));
                cornerTransform_gift.setExceptCorner(false, false, false, false);
                //如果你想让所有图片都通用这种方式的话，可以把以下配置放到Application里，全局配置
                RequestOptions requestOptions_gift = new RequestOptions()
                        .transform(cornerTransform_gift)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);

                // Shows the batch size, for example "x3" for a bean sent with num_size 3, and
                // copies that value into theGiftCount.
                tv_gift_count.setText("x" + gift.getTheSendGiftSize());
                gift.setTheGiftCount(gift.getTheSendGiftSize());
                // Loading through the application context ties the request to the application
                // lifecycle rather than to this view.
                Glide.with(MainApplication.getApplication()).load(gift.getGiftImg()).into(im_gift_image);
                tv_gift_name.setText(gift.getGiftName());
                tv_title.setText("送出 ");
                Glide.with(MainApplication.getApplication()).load(gift.getUserimg()).apply(requestOptions_gift).into(iv_pic);
                if (gift.isSell()) {
                    iv_sell.setVisibility(VISIBLE);
                } else {
                    iv_sell.setVisibility(GONE);
                }
                if (gift.isBuy()) {
                    iv_buy.setVisibility(VISIBLE);
                } else {
                    iv_buy.setVisibility(GONE);
                }
                tv_name.setText(gift.getUserName());
                //按身份显示标识图标，身份为 0 时隐藏
                switch (gift.getIdentify()) {
                    case "1":
                        iv_sf.setBackgroundResource(R.mipmap.icon_sm);
                        break;
                    case "2":
                        iv_sf.setBackgroundResource(R.mipmap.icon_zb);
                        break;
                    case "3":
                        iv_sf.setBackgroundResource(R.mipmap.icon_cs);
                        break;
                    case "4":
                        iv_sf.setBackgroundResource(R.mipmap.icon_gf);
                        break;
                    case "0":
                        iv_sf.setVisibility(View.GONE);
                        break;
                }
                return view;
            }

            /**
             * 创建view列表，可复用
             * @return
             */
            @Override
            public View createView() {
                // Inflated with no parent, so the view comes back unattached for the gift row to
                // add.
                return LayoutInflater.from(getContext()).inflate(R.layout.gift_animation_item, null);
            }

            /**
             * 给礼物View增加动画，自行处理
             * @param view 当前View
             */
            @Override
            public void addAnim(View view) {
                // Builds two separate copies of the entry animation: one slides in the whole entry
                // and the other animates the gift icon.
                final TextView textView = (TextView) view.findViewById(R.id.tv_gift_count);
                ImageView im_icon = (ImageView) view.findViewById(R.id.iv_gift_image);

                Animation inAnimation = AnimUtils.getInAnimation(mcontext);
                Animation animation_gift_content = AnimUtils.getInAnimation(mcontext);

                final NumAnim numAnim = new NumAnim();
                animation_gift_content.setStartTime(500);
                // The listener is attached after startAnimation and still fires, because an
                // Animation only begins on the next drawn frame.
                view.startAnimation(inAnimation);
                im_icon.startAnimation(animation_gift_content);
                animation_gift_content.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // INVISIBLE rather than GONE keeps the count's space in the layout, so the
                        // entry does not change width when the count reappears.
                        textView.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the icon has finished, the count is shown and NumAnim plays on it.
                        textView.setVisibility(View.VISIBLE);
                        numAnim.start(textView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }

            /**
             * 退出动画
             * @param view
             */
            @Override
            public long outAnim(View view) {
                //设置出动画
                AnimationSet outAnim = (AnimationSet) AnimationUtils.loadAnimation(mcontext, R.anim.gift_out);
                // Returns the duration in ms of the animation loaded from R.anim.gift_out. The
                // cast requires that resource's root element to be a set.
                view.startAnimation(outAnim);
                return outAnim.getDuration();
            }

            /**
             * 礼物数据是否是相同礼物的判断
             * @param oldBean 礼物列表中已存在的数据
             * @param newBean 新增的数据
             * @return
             */
            @Override
            public boolean checkUnique(GiftBean oldBean, GiftBean newBean) {
                //判断是否是同一个数据，这里自定根据情况处理
                return oldBean.getTheGiftId() == newBean.getTheGiftId() && oldBean.getTheUserId() == newBean.getTheUserId();
            }

            /**
             * 礼物停留时间操作
             * @param gift 当前数据
             * @return
             */
            @Override
            public boolean runTime(GiftBean gift) {
                // Each call takes 1000 ms off the stay time and reports whether any remains. For
                // example, 3000 gives true (2000), true (1000) and then false (0). A stay time of
                // 1000 or less gives false on the first call.
                gift.setGiftStayTime(gift.getGiftStayTime() - 1000);
                return gift.getGiftStayTime() > 0;
            }

            /**
             * 相同数据处理，刷新数据
             * @param view 当前view
             * @param oldBean 已存在数据
             * @param newBean 新增数据
             * @return
             */
            @Override
            public View onUpdate(View view, GiftBean oldBean, GiftBean newBean) {

                //更新playView的数据
                oldBean.setGiftStayTime(newBean.getGiftStayTime());
                // Counts add up while the stay time is replaced rather than extended. For example,
                // an entry at 3 merged with a new bean of 2 becomes 5, shows "x5", and restarts
                // from the new bean's stay time.
                int sendGiftSize = oldBean.getTheSendGiftSize();
                sendGiftSize = sendGiftSize+newBean.getTheSendGiftSize();
                oldBean.setTheSendGiftSize(sendGiftSize);
                // With a null view only the bean data is merged; with a view the count pops from
                // 2.5x back to normal size over 1000 ms, overshooting slightly.
                if (view != null) {
                    ImageView im_icon = (ImageView) view.findViewById(R.id.iv_gift_image);
                    TextView nummber = (TextView) view.findViewById(R.id.tv_gift_count);
                    Glide.with(MainApplication.getApplication()).load(newBean.getGiftImg()).into(im_icon);
                    nummber.setText("x" + sendGiftSize);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(nummber, "scaleX", new float[]{2.5F, 1.0F});
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(nummber, "scaleY", new float[]{2.5F, 1.0F});
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(1000);
                    animSet.setInterpolator(new OvershootInterpolator());
                    animSet.playTogether(scaleX, scaleY);
                    animSet.start();

                }
                return view;
            }
        });
        // Auction bid row: each entry shows the bidder's avatar, name and price. Repeat bids are
        // not merged, because onUpdate leaves the existing bean alone.
        rl_price.setGiftInitListener(new GiftView.GiftInitListener<GiftBean>() {
            @Override
            public View initView(View view, GiftBean gift) {
                ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                ImageView iv_sell = (ImageView) view.findViewById(R.id.iv_sell);
                ImageView iv_buy = (ImageView) view.findViewById(R.id.iv_buy);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView iv_sf = (ImageView) view.findViewById(R.id.iv_sf);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

                LinearLayout rl_gift_bg = (LinearLayout) view.findViewById(R.id.ll_gift_bg);
                // The same null-guarded flag check as the plain row, but here the price text
                // changes colour instead of a gift name.
                if (gift.getIs_super()!=null&&gift.getIs_super().equals("1")) {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_vip_bg);
                    tv_title.setTextColor(Color.parseColor("#FFFA52"));
                    tv_price.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_bg_black);
                    tv_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_price.setTextColor(Color.parseColor("#FFFA52"));
                }

                CornerTransform cornerTransform_gift = new CornerTransform(mcontext, IndicatorUtils.dp2px(mcontext, 40));
                cornerTransform_gift.setExceptCorner(false, false, false, false);
                //如果你想让所有图片都通用这种方式的话，可以把以下配置放到Application里，全局配置
                RequestOptions requestOptions_gift = new RequestOptions()
                        .transform(cornerTransform_gift)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                // Copies the batch size into theGiftCount even though this entry shows no count.
                gift.setTheGiftCount(gift.getTheSendGiftSize());
                tv_title.setText("竞拍出价 ");
                Glide.with(MainApplication.getApplication()).load(gift.getUserimg()).apply(requestOptions_gift).into(iv_pic);
                if (gift.isSell()) {
                    iv_sell.setVisibility(VISIBLE);
                } else {
                    iv_sell.setVisibility(GONE);
                }
                if (gift.isBuy()) {
                    iv_buy.setVisibility(VISIBLE);
                } else {
                    iv_buy.setVisibility(GONE);
                }
                tv_name.setText(gift.getUserName());
                // Shows the bid with a currency sign, for example a price of 150 shows "¥150".
                tv_price.setText("¥" + gift.getPrice());
                //按身份显示标识图标，身份为 0 时隐藏
                switch (gift.getIdentify()) {
                    case "1":
                        iv_sf.setBackgroundResource(R.mipmap.icon_sm);
                        break;
                    case "2":
                        iv_sf.setBackgroundResource(R.mipmap.icon_zb);
                        break;
                    case "3":
                        iv_sf.setBackgroundResource(R.mipmap.icon_cs);
                        break;
                    case "4":
                        iv_sf.setBackgroundResource(R.mipmap.icon_gf);
                        break;
                    case "0":
                        iv_sf.setVisibility(View.GONE);
                        break;
                }
                return view;
            }
            /**
             * 创建view列表，可复用
             * @return
             */
            @Override
            public View createView() {
                // Uses the bid layout instead of the gift layout; like the other rows, the view
                // comes back unattached.
                return LayoutInflater.from(getContext()).inflate(R.layout.gift_animation_price, null);
            }
            /**
             * 给礼物View增加动画，自行处理
             * @param view 当前View
             */
            @Override
            public void addAnim(View view) {
                Animation inAnimation = AnimUtils.getInAnimation(mcontext);
                Animation animation_gift_content = AnimUtils.getInAnimation(mcontext);

                final NumAnim numAnim = new NumAnim();
                animation_gift_content.setStartTime(500);
                animation_gift_content.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Only the entry as a whole is animated in; none of its child views starts an
                // animation of its own.
                view.startAnimation(inAnimation);

            }
            /**
             * 退出动画
             * @param view
             */
            @Override
            public long outAnim(View view) {
                //设置出动画
                AnimationSet outAnim = (AnimationSet) AnimationUtils.loadAnimation(mcontext, R.anim.gift_out);
                view.startAnimation(outAnim);
                return outAnim.getDuration();
            }
            /**
             * 礼物数据是否是相同礼物的判断
             * @param oldBean 礼物列表中已存在的数据
             * @param newBean 新增的数据
             * @return
             */

            @Override
            public boolean checkUnique(GiftBean oldBean, GiftBean newBean) {
                //判断是否是同一个数据，这里自定根据情况处理
                return oldBean.getTheGiftId() == newBean.getTheGiftId() && oldBean.getTheUserId() == newBean.getTheUserId();
            }

            /**
             * 礼物停留时间操作
             * @param gift 当前数据
             * @return
             */
            @Override
            public boolean runTime(GiftBean gift) {
                gift.setGiftStayTime(gift.getGiftStayTime() - 1000);
                return gift.getGiftStayTime() > 0;
            }

            /**
             * 相同数据处理，刷新数据
             * @param view 当前view
             * @param oldBean 已存在数据
             * @param newBean 新增数据
             * @return
             */
            @Override
            public View onUpdate(View view, GiftBean oldBean, GiftBean newBean) {
                // Changes neither the stay time nor the price of the existing bean and returns
                // null, so a repeated bid from the same user for the same gift id updates nothing
                // on screen.
                return null;
            }
        });
        // Auction gift row: it matches the plain gift row, except that the count is removed from
        // the layout while the icon animates and a merge restarts NumAnim instead of the scale
        // pop.
        rl_gift.setGiftInitListener(new GiftView.GiftInitListener<GiftBean>() {
            @Override
            public View initView(View view, GiftBean gift) {
                ImageView im_gift_image = (ImageView) view.findViewById(R.id.iv_gift_image);
                TextView tv_gift_count = (TextView) view.findViewById(R.id.tv_gift_count);
                TextView tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
                ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                ImageView iv_sell = (ImageView) view.findViewById(R.id.iv_sell);
                ImageView iv_buy = (ImageView) view.findViewById(R.id.iv_buy);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView iv_sf = (ImageView) view.findViewById(R.id.iv_sf);
                LinearLayout rl_gift_bg = (LinearLayout) view.findViewById(R.id.rl_gift_bg);
                CornerTransform cornerTransform_gift = new CornerTransform(mcontext, IndicatorUtils.dp2px(mcontext, 40));
                cornerTransform_gift.setExceptCorner(false, false, false, false);
                //如果你想让所有图片都通用这种方式的话，可以把以下配置放到Application里，全局配置
                RequestOptions requestOptions_gift = new RequestOptions()
                        .transform(cornerTransform_gift)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                // Unlike the plain row, the rounded-avatar options are built before the background
                // is chosen; the order does not affect the result.
                if (gift.getIs_super()!=null&&gift.getIs_super().equals("1")) {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_vip_bg);
                    tv_title.setTextColor(Color.parseColor("#FFFA52"));
                    tv_gift_name.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    rl_gift_bg.setBackgroundResource(R.drawable.shape_gift_bg_black);
                    tv_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_gift_name.setTextColor(Color.parseColor("#ADC6FF"));
                }

                tv_gift_count.setText("x" + gift.getTheSendGiftSize());
                gift.setTheGiftCount(gift.getTheSendGiftSize());
                Glide.with(MainApplication.getApplication()).load(gift.getGiftImg()).into(im_gift_image);
                tv_gift_name.setText(gift.getGiftName());
                tv_title.setText("送出 ");
                Glide.with(MainApplication.getApplication()).load(gift.getUserimg()).apply(requestOptions_gift).into(iv_pic);
                if (gift.isSell()) {
                    iv_sell.setVisibility(VISIBLE);
                } else {
                    iv_sell.setVisibility(GONE);
                }
                if (gift.isBuy()) {
                    iv_buy.setVisibility(VISIBLE);
                } else {
                    iv_buy.setVisibility(GONE);
                }
                tv_name.setText(gift.getUserName());
                //按身份显示标识图标，身份为 0 时隐藏
                switch (gift.getIdentify()) {
                    case "1":
                        iv_sf.setBackgroundResource(R.mipmap.icon_sm);
                        break;
                    case "2":
                        iv_sf.setBackgroundResource(R.mipmap.icon_zb);
                        break;
                    case "3":
                        iv_sf.setBackgroundResource(R.mipmap.icon_cs);
                        break;
                    case "4":
                        iv_sf.setBackgroundResource(R.mipmap.icon_gf);
                        break;
                    case "0":
                        iv_sf.setVisibility(View.GONE);
                        break;
                }
                return view;
            }

            /**
             * 创建view列表，可复用
             * @return
             */
            @Override
            public View createView() {
                return LayoutInflater.from(getContext()).inflate(R.layout.gift_animation_item, null);
            }

            /**
             * 给礼物View增加动画，自行处理
             * @param view 当前View
             */
            @Override
            public void addAnim(View view) {
                final TextView textView = (TextView) view.findViewById(R.id.tv_gift_count);
                ImageView im_icon = (ImageView) view.findViewById(R.id.iv_gift_image);

                Animation inAnimation = AnimUtils.getInAnimation(mcontext);
                Animation animation_gift_content = AnimUtils.getInAnimation(mcontext);

                final NumAnim numAnim = new NumAnim();
                animation_gift_content.setStartTime(500);
                animation_gift_content.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // GONE takes the count out of the layout until the icon animation ends, so
                        // the entry can reflow when the count appears.
                        textView.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        textView.setVisibility(View.VISIBLE);
                        numAnim.start(textView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Here the listener is attached before either animation starts; the whole entry
                // and the icon each run their own copy.
                view.startAnimation(inAnimation);
                im_icon.startAnimation(animation_gift_content);

            }

            /**
             * 退出动画
             * @param view
             */
            @Override
            public long outAnim(View view) {
                //设置出动画
                AnimationSet outAnim = (AnimationSet) AnimationUtils.loadAnimation(mcontext, R.anim.gift_out);
                view.startAnimation(outAnim);
                return outAnim.getDuration();
            }

            /**
             * 礼物数据是否是相同礼物的判断
             * @param oldBean 礼物列表中已存在的数据
             * @param newBean 新增的数据
             * @return
             */

            @Override
            public boolean checkUnique(GiftBean oldBean, GiftBean newBean) {
                //判断是否是同一个数据，这里自定根据情况处理
                return oldBean.getTheGiftId() == newBean.getTheGiftId() && oldBean.getTheUserId() == newBean.getTheUserId();
            }

            /**
             * 礼物停留时间操作
             * @param gift 当前数据
             * @return
             */
            @Override
            public boolean runTime(GiftBean gift) {
                gift.setGiftStayTime(gift.getGiftStayTime() - 1000);
                return gift.getGiftStayTime() > 0;
            }

            /**
             * 相同数据处理，刷新数据
             * @param view 当前view
             * @param oldBean 已存在数据
             * @param newBean 新增数据
             * @return
             */
            @Override
            public View onUpdate(View view, GiftBean oldBean, GiftBean newBean) {

                //更新playView的数据
                oldBean.setGiftStayTime(newBean.getGiftStayTime());
                // Counts add up here too, for example 4 plus 1 shows "x5", and the stay time is
                // replaced by the new bean's value.
                int sendGiftSize = oldBean.getTheSendGiftSize();
                sendGiftSize = sendGiftSize+newBean.getTheSendGiftSize();
                oldBean.setTheSendGiftSize(sendGiftSize);
                if (view != null) {
                    ImageView im_icon = (ImageView) view.findViewById(R.id.iv_gift_image);
                    TextView nummber = (TextView) view.findViewById(R.id.tv_gift_count);
                    Glide.with(MainApplication.getApplication()).load(newBean.getGiftImg()).into(im_icon);
                    nummber.setText("x" + sendGiftSize);
                    // A fresh NumAnim plays on the count after every merge.
                    final NumAnim numAnim = new NumAnim();
                    numAnim.start(nummber);
                }
                return view;
            }
        });
        // Every tap builds a new popup from the stored business object, activity and live detail,
        // anchored on this view's root. Until setLiveParam and setLiveBusiness have run, those
        // values are null.
        llfather.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                final SgPop_OnlinePeoples sgPop_onlinePeoples = new SgPop_OnlinePeoples(iLiveBusiness);
                sgPop_onlinePeoples.showPop(getRootView(), activity, liveBaseInfo);
            }
        });

    }

    /**
     * 送礼物
     *
     * @param gift_id         礼物id
     * @param user_id         用户id
     * @param user_name       用户name
     * @param gift_name       礼物名称
     * @param user_pic        头像
     * @param is_auction_sell 是否是竞拍物
     * @param is_auction_buy  是否是竞拍
     * @param price           价格
     * @param identify        身份
     */
    public void showGift(int gift_id, int user_id, String user_name, String gift_name, String user_pic, boolean is_auction_sell, boolean is_auction_buy,
                         int price, String identify, int num_size,String is_super,String img,String extra) {
        // Shows the plain container and hides the auction one before queuing the gift, so a plain
        // gift that arrives during an auction display hides the auction rows.
        ll_gift_auction_father.setVisibility(GONE);
        giftfather.setVisibility(VISIBLE);
        bean = new GiftBean(gift_id, user_id, user_name, is_super,identify, price, user_pic, is_auction_sell, is_auction_buy,img,gift_name,extra);
        // The batch size is set before put so that initView can show it as the "xN" count.
        bean.setTheSendGiftSize(num_size);
        llgiftcontent.put(bean);
    }

    /**
     * Unlike the other two show methods, this takes the caller's bean as it is, so its identify,
     * is_super and price must already be set for initView to read.
     */
    public void showAutionprice(GiftBean bean){
        ll_gift_auction_father.setVisibility(View.VISIBLE);
        giftfather.setVisibility(GONE);
        this.bean = bean;
        rl_price.put(this.bean);
    }
    /**
     * Builds the bean the same way as showGift, but shows the auction container and queues the
     * gift on rl_gift.
     */
    public void showAutionGift(int gift_id, int user_id, String user_name, String gift_name, String user_pic, boolean is_auction_sell, boolean is_auction_buy,
                               int price, String identify, int num_size,String is_super,String img,String extra) {
        ll_gift_auction_father.setVisibility(VISIBLE);
        giftfather.setVisibility(GONE);
        bean = new GiftBean(gift_id, user_id, user_name, is_super,identify, price, user_pic, is_auction_sell, is_auction_buy,img,gift_name,extra);
        bean.setTheSendGiftSize(num_size);
        rl_gift.put(bean);
    }
    /**
     * 设置主播信息，头像跟昵称
     *
     * @param archorInfo
     */
    public void setArchorInfo(AlivcLiveUserInfo archorInfo) {
        // A null argument leaves the previous anchor and its display untouched.
        if (archorInfo == null) {
            return;
        }
        mArchorInfo = archorInfo;
        mArchorInfoView.setData(archorInfo.getNickName(), archorInfo.getAvatar());
    }

    /**
     * 设置房间号
     *
     * @param number
     */
    public void setRoominfor(String number) {
        // For example, "123" becomes "搜鸽号:123"; String.format renders a null argument as "null".
        tvsogenumb.setText(String.format("搜鸽号:%s", number));
    }

    public void setViewerItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Calling this again replaces the stored listener; the avatar's click handler always reads the
     * current field.
     */
    public void setArchorViewClickListener(OnViewClickListener listener) {
        mOnArchorViewClickListener = listener;
        mArchorInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnArchorViewClickListener.onClick();
            }
        });
    }

    /**
     * 设置在看人数以及头像
     *
     * @param list
     * @param number
     */
    public void setRoomPeopleNumber(List<MvmLiveDetail.DataEntity.ViewerEntity> list, String number) {

        // A null or empty number keeps whatever count is already shown.
        if (!TextUtils.isEmpty(number)) {
            tvnumber.setText(number);
        }

        // Any exception raised while building the avatar requests is printed and swallowed,
        // leaving the strip as it was.
        try {
            RequestOptions requestOptions = new RequestOptions();
            // Circle-crops each avatar, shows R.mipmap.icon_user until the load finishes, and
            // caches both source and result on disk.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // A null list leaves the strip unchanged, while an empty list hides it.
            if (list != null ) {
                if (list.size() == 0) {
                    llfather.setVisibility(GONE);
                } else if (list.size() == 1) {
                    llfather.setVisibility(VISIBLE);
                    rl3.setVisibility(GONE);
                    rl2.setVisibility(GONE);
                    rl1.setVisibility(VISIBLE);
                    // The error request reloads the same URL with the same options, so a failed
                    // load is tried once more. Only this single-viewer load goes through the
                    // application context.
                    Glide.with(MainApplication.getApplication()).asBitmap().error(Glide.with(getContext()).
                            asBitmap().load(list.get(0).getPic_url()).apply(options)).load(list.get(0).getPic_url())
                            .transition(new BitmapTransitionOptions().crossFade()).apply(options).
                            into(iv1);
                } else if (list.size() == 2) {
                    llfather.setVisibility(VISIBLE);
                    rl3.setVisibility(GONE);
                    rl2.setVisibility(VISIBLE);
                    rl1.setVisibility(VISIBLE);
                    // List order fills the slots from the highest-numbered visible one down. With
                    // two viewers, list[0] goes into iv2 and list[1] into iv1. With three or more,
                    // list[0] goes into iv3, list[1] into iv2 and list[2] into iv1, and any
                    // further entries are ignored.
                    Glide.with(getContext()).asBitmap().error(Glide.with(getContext()).asBitmap()
                            .load(list.get(0).getPic_url()).apply(options)).load(list.get(0).getPic_url())
                            .transition(new BitmapTransitionOptions().crossFade()).apply(options).
                            into(iv2);
                    Glide.with(getContext()).asBitmap().error(Glide.with(getContext()).asBitmap()
                            .load(list.get(1).getPic_url()).apply(options)).load(list.get(1).getPic_url())
                            .transition(new BitmapTransitionOptions().crossFade()).apply(options).
                            into(iv1);

                } else if (list.size() >= 3) {
                    llfather.setVisibility(VISIBLE);
                    rl2.setVisibility(VISIBLE);
                    rl1.setVisibility(VISIBLE);
                    rl3.setVisibility(VISIBLE);

                    Glide.with(getContext()).asBitmap().error(Glide.with(getContext()).asBitmap().load(list.get(0).getPic_url()).apply(options)).
                            load(list.get(0).getPic_url()).transition(new BitmapTransitionOptions().crossFade()).
                            apply(options).into(iv3);
                    Glide.with(getContext()).asBitmap().error(Glide.with(getContext()).asBitmap().load(list.get(1).getPic_url()).apply(options)).load(list.get(1).getPic_url()).
                            transition(new BitmapTransitionOptions().crossFade()).apply(options).
                            into(iv2);
                    Glide.with(getContext()).asBitmap().error(Glide.with(getContext()).asBitmap().load(list.get(2).getPic_url()).apply(options)).load(list.get(2).getPic_url()).
                            transition(new BitmapTransitionOptions().crossFade()).apply(options).
                            into(iv1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点赞数变更
     *
     * @param likeCount 负数代表更新后点赞数要减去likeCount，正数代表要加上likeCount
     */
    public void updateLikeCount(int likeCount) {
        // Adds the delta to the avatar view's current count; for example, 10 and a delta of -3
        // gives 7.
        mArchorInfoView.updateViewerCount(mArchorInfoView.likeCount + likeCount);
    }

    /**
     * 设置点赞数
     *
     * @param likeCount 新的点赞数
     */
    public void setLikeCount(int likeCount) {
        mArchorInfoView.updateViewerCount(likeCount);
    }

    /**
     * 获取当前点赞数
     */
    public int getNewLikeCount() {
        // Reads the same field as getLikeCount, so the two methods always return the same value.
        return mArchorInfoView.likeCount;
    }

    public int getLikeCount() {
        return mArchorInfoView.likeCount;
    }

    /**
     * 欢迎进入直播间
     *
     * @param name
     */
    public void setWelcome(String name) {
        llwelcome.setVisibility(View.VISIBLE);
        tvwelcome.setText(name);
        // Slides the banner in from 5000 px to the right of its place to its normal position over
        // 1000 ms, with a constant 1 px vertical offset. fillAfter keeps it at its end position
        // until stop() fades it out.
        TranslateAnimation animation = new TranslateAnimation(5000, 0, 1, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        llwelcome.startAnimation(animation);
        // The listener is attached after the start and still fires on the next frame. Its end
        // callback chains the 2000 ms fade, so the banner is gone about three seconds after this
        // call.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The null check on llgiftcontent also covers rl_price and rl_gift, because initView uses all
     * three before it returns.
     */
    public void onDestroy() {
        if (llgiftcontent != null) {
            llgiftcontent.onDestroy();
            rl_price.onDestroy();
            rl_gift.onDestroy();
        }
    }


    /**
     * Fades the banner from fully opaque to transparent over 2000 ms; fillAfter keeps it invisible
     * until the end callback runs.
     */
    private void stop() {

        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        llwelcome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the held fill-after state, and GONE frees the
                // banner's space; the next setWelcome makes it visible again.
                llwelcome.clearAnimation();
                llwelcome.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Holds its context only weakly, so queued messages do not keep the context alive. Messages
     * that arrive after the context has been collected are dropped, and each code handled here
     * does nothing.
     */
    private static class UiHandler extends Handler {
        WeakReference<Context> contextWeakReference;

        public UiHandler(Looper loop, Context context) {
            super(loop);
            contextWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (contextWeakReference.get() == null) {
                return;
            }

            switch (msg.what) {
                case UPDATE_LIKE_COUNT:

                    break;
                case UPDATE_ROOM_INFP:

                    break;
                default:

                    break;
            }
        }

    }

    /**
     * Both values are only read when the viewer strip is tapped, so this must run before that tap
     * for the popup to receive them.
     */
    public void setLiveParam(Activity activity, MvmLiveDetail liveBaseInfo) {
        this.activity = activity;
        this.liveBaseInfo = liveBaseInfo;
    }

    /**
     * Gives callers direct access to the avatar view, which also holds the like count that the
     * methods above read and update.
     */
    public ArchorAvatarView getArchorInfoView() {
        return mArchorInfoView;
    }

    /**
     * Stored for the online viewers popup, which receives it on each tap of the viewer strip.
     */
    public void setLiveBusiness(ILiveBusiness iLiveBusiness) {
        this.iLiveBusiness = iLiveBusiness;
    }

}
