/*
 * Shows one goods item that is bought with in-app coins rather than money, using a response
 * fetched by goods id whenever the screen resumes or is pulled to refresh. onComplete parses the
 * response into the detail field and fills the price block, the image and video carousel, the text
 * sections, the detail images and the bottom exchange button. Most click handlers and popups read
 * that cached detail. Tapping the exchange button first asks the server whether the item can still
 * be exchanged. Depending on the answer, it opens a confirmation that leads to the order screen,
 * or greys out the button and shows an alert chosen by error code. The back key is offered to the
 * video view before the activity handles it.
 */
package com.elrenix.elrenix.home.shop.exchange;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.ExchangeAlikeAty;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.MyNestedScrollView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ExchangeGoodsBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailPop;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.http.Exchange;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AdderView;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsImageVideoView;
import com.elrenix.elrenix.view.ResizeSquareView;
import com.elrenix.elrenix.view.SuperPlayerFullScreenUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that popups built here call back into getChildView
 * to bind their content views.
 */
public class ExchangeGoodsDetailsAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_goods_price)
    private TextView tv_goods_price;
    @ViewInject(R.id.tv_elrenix_coin)
    private TextView tv_elrenix_coin;
    @ViewInject(R.id.tv_elrenix_coin2)
    private TextView tv_elrenix_coin2;
    @ViewInject(R.id.tv_goods_price_scratch)
    private TextView tv_goods_price_scratch;
    @ViewInject(R.id.tv_rebate_level)
    private TextView tv_rebate_level;
    @ViewInject(R.id.tv_sell_num)
    private TextView tv_sell_num;
    @ViewInject(R.id.tv_goods_name)
    private AlignTextView tv_goods_name;
    @ViewInject(R.id.tv_rebate_level_scratch)
    private TextView tv_rebate_level_scratch;
    @ViewInject(R.id.tv_ship_info)
    private TextView tv_ship_info;
    @ViewInject(R.id.tv_service_info)
    private TextView tv_service_info;
    @ViewInject(R.id.tv_content_zhuzhi)
    private TextView tv_content_zhuzhi;
    @ViewInject(R.id.tv_content_yongliang)
    private TextView tv_content_yongliang;
    @ViewInject(R.id.tv_info_changshang)
    private TextView tv_info_changshang;
    @ViewInject(R.id.tv_info_jixing)
    private TextView tv_info_jixing;
    @ViewInject(R.id.tv_info_guige)
    private TextView tv_info_guige;
    @ViewInject(R.id.tv_info_baozhuang)
    private TextView tv_info_baozhuang;
    @ViewInject(R.id.tv_info_zhongliang)
    private TextView tv_info_zhongliang;
    @ViewInject(R.id.tv_info_youxiaoqi)
    private TextView tv_info_youxiaoqi;
    @ViewInject(R.id.tv_share_vip)
    private TextView tv_share_vip;
    @ViewInject(R.id.tv_youhuiquan1)
    private TextView tv_youhuiquan1;
    @ViewInject(R.id.tv_youhuiquan2)
    private TextView tv_youhuiquan2;
    @ViewInject(R.id.iv_rebate_level)
    private ImageView iv_rebate_level;
    @ViewInject(R.id.rl_rebate)
    private RelativeLayout rl_rebate;

    @ViewInject(R.id.ll_price)
    private LinearLayout ll_price;
    @ViewInject(R.id.ll_price_coin)
    private LinearLayout ll_price_coin;

    @ViewInject(R.id.rl_sougebi_layout)
    private RelativeLayout rl_sougebi_layout;
    @ViewInject(R.id.tv_sougebi)
    private TextView tv_sougebi;
    @ViewInject(R.id.tv_sougebi2)
    private TextView tv_sougebi2;

    @ViewInject(R.id.rl_lingquan_layout)
    private RelativeLayout rl_lingquan_layout;

    @ViewInject(R.id.ll_vip_open_hint)
    private LinearLayout ll_vip_open_hint;
    @ViewInject(R.id.tv_vip_open)
    private TextView tv_vip_open;
    @ViewInject(R.id.tv_vip_open_hint)
    private TextView tv_vip_open_hint;

    @ViewInject(R.id.ll_huodong_info_layout1)
    private LinearLayout ll_huodong_info_layout1;
    @ViewInject(R.id.ll_yongliang)
    private LinearLayout ll_yongliang;
    @ViewInject(R.id.rl_huodong_layout2)
    private RelativeLayout rl_huodong_layout2;
    @ViewInject(R.id.tv_huodong_info_title_1)
    private TextView tv_huodong_info_title_1;
    @ViewInject(R.id.tv_huodong_info1)
    private TextView tv_huodong_info1;

    @ViewInject(R.id.ll_share_vip)
    private LinearLayout ll_share_vip;
    @ViewInject(R.id.ll_share_novip)
    private LinearLayout ll_share_novip;
    @ViewInject(R.id.smartRefreshLayout)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.head_viewPage)
    private LinearLayout head_viewPage;
    @ViewInject(R.id.layout)
    private RelativeLayout layout;
    @ViewInject(R.id.ll_rebate)
    private LinearLayout ll_rebate;
    @ViewInject(R.id.tv_add_cart)
    private TextView tv_add_cart;

    @ViewInject(R.id.tv_msg)
    private TextView tvMsg;
    //返回到顶部
    @ViewInject(R.id.iv_back_top)
    private ImageView ivBackTop;
    @ViewInject(R.id.tv_content2)
    private TextView tv_content2;
    @ViewInject(R.id.tv_content3)
    private TextView tv_content3;
    @ViewInject(R.id.tv_content4)
    private TextView tv_content4;
    @ViewInject(R.id.tv_content5)
    private TextView tv_content5;
    @ViewInject(R.id.ll_shop_good_xq_img)
    private LinearLayout llShopgoodxqimg;
    @ViewInject(R.id.nest)
    private MyNestedScrollView nest;
    //视频
    @ViewInject(R.id.goods_detail_image_title)
    private LinearLayout goods_detail_image_title;
    @ViewInject(R.id.goods_image_video_view)
    private GoodsImageVideoView goods_image_video_view;
    @ViewInject(R.id.goods_image_video_view_parent)
    private ResizeSquareView goods_image_video_view_parent;
    @ViewInject(R.id.iv_goods_price_bg)
    private ImageView iv_goods_price_bg;

    /**
     * Read from the launching intent; stays empty if the extra is missing, and is sent to the
     * server as it is.
     */
    private String goods_id = "";
    /**
     * Null until the first detail response arrives, and replaced on every reload; handlers that
     * run on user taps check it before use.
     */
    private ExchangeGoodsBean detail;
    private GoodsDetailPop goodsDetailPop;
    private CommonPopupWindow popupWindow;
    /**
     * Origin tag from the intent, passed on to the analytics call and to the order screen.
     */
    private String fromClass = "";

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // Both extras are optional, so the fields keep their empty-string defaults when the intent
        // lacks them.
        if (getIntent() != null && getIntent().hasExtra("goods_id")) {
            goods_id = getIntent().getStringExtra("goods_id");
        }
        if (getIntent() != null && getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_goods_details_exchange;
    }

    @Override
    protected void requestData() {
        nest.setOnScrollOnTopHide(ivBackTop);
        // Created here, before any click can reach the shipping, service or share handlers that
        // use it.
        goodsDetailPop = new GoodsDetailPop();
        // Pull-to-refresh reuses the same request as onResume; onComplete ends the refresh
        // animation.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            toRequestData();
        });
        // Only a single item is shown, so load-more is turned off and only pull-down refresh
        // remains.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the coin balance and exchange status again each time the screen
        // returns to the front, for example after the order or recharge screen opened from here
        // closes.
        toRequestData();
        showProgressDialog();
    }

    private void toRequestData() {// 获取数据
        // Passing this activity as the listener routes the result to onComplete and any failure to
        // onError below.
        Exchange.getGoodsInfo(goods_id, Config.getInstance().getId(), this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Both refresh and load-more are finished on every response, whatever its URL, so the
        // spinner stops even for other requests.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Only the goods detail endpoint is handled here; other responses get just the base class
        // handling.
        if (url.contains("ExchangeGoods/detail")) {
            // The getters below are chained without null checks, so the response is expected to
            // carry data, user and shipping_info objects.
            detail = GsonUtil.GsonToBean(strResult, ExchangeGoodsBean.class);
            tv_sougebi.setText("可用" + detail.getData().getExchange_elrenix_currency() + "搜鸽币兑换");
            tv_sougebi2.setText("当前还有" + detail.getData().getUser().getElrenix_currency() + "个搜鸽币");
            // initMoney and initVideo read the detail field, so they must run after it is assigned
            // above.
            initMoney();
            initVideo(detail);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_goods_name.getLayoutParams();
            // Left margin is 14dp minus the view's own getSpaceLength, cast to int; for example,
            // if dip2px gives 42 and the space length is 6.5, the margin is (int) 35.5 = 35 px.
            layoutParams.leftMargin = (int) (ToolKit.dip2px(MainApplication.getApplication(), 14.0F) - tv_goods_name.getSpaceLength());
            tv_goods_name.setLayoutParams(layoutParams);
            // The aligned text view is reset and punctuation conversion is turned off before the
            // title is set with BufferType.NORMAL.
            tv_goods_name.reset();
            tv_goods_name.setPunctuationConvert(false);
            tv_goods_name.setText(detail.getData().getGoods_title(), TextView.BufferType.NORMAL);
            tv_sell_num.setText("已售 " + detail.getData().getGoods_virtual_sales_sum());
            tv_content_zhuzhi.setText(detail.getData().getGoods_effect());
            tv_content_yongliang.setText(detail.getData().getGoods_usage());
            tv_service_info.setText(detail.getData().getService_title());
            tv_ship_info.setText(detail.getData().getShipping_info().getTitle());

            // When the summary is empty, tv_content2 keeps whatever text it already had.
            if (!TextUtils.isEmpty(detail.getData().getGoods_summary())) {//兑换的简介信息可能为空
                tv_content2.setText(detail.getData().getGoods_summary());
            }

            // Sets the title a second time through the plain setText overload, after the aligned
            // call above.
            tv_goods_name.setText(detail.getData().getGoods_title());
            tv_content3.setText(detail.getData().getGoods_effect());
            tv_content4.setText(detail.getData().getGoods_usage());
            tv_content5.setText(detail.getData().getGoods_storage());

            //底部兑换按钮
            tv_add_cart.setText(detail.getData().getExchange_btn_label());
            // Enabled only when the status, turned into a string by the + "", reads exactly "1"; a
            // numeric 1 and the text "1" both match.
            tv_add_cart.setEnabled("1".equals(detail.getData().getExchange_status() + ""));
            // addCartTextColors is non-null only after showErrorStatus has run once. In that case,
            // the original background and text colours it saved are put back, undoing the grey
            // error styling on reload.
            if (addCartTextColors != null) {
                tv_add_cart.setBackground(addCartBackground);
                tv_add_cart.setTextColor(addCartTextColors);
            }
            // Clickable is set back to true because showErrorStatus sets it to false.
            tv_add_cart.setClickable(true);

            tv_info_changshang.setText(detail.getData().getGoods_brand_name());
            tv_info_jixing.setText(detail.getData().getGoods_drug());
            tv_info_guige.setText(detail.getData().getGoods_spec());
            tv_info_baozhuang.setText(detail.getData().getGoods_package());
            tv_info_zhongliang.setText(detail.getData().getGoods_weight());
            tv_info_youxiaoqi.setText(detail.getData().getGoods_validate());

            // The bar label is shown only when non-empty; nothing here hides tvMsg again, so it
            // stays visible on later reloads.
            if(!detail.getData().getExchange_bar_label().isEmpty()){
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(detail.getData().getExchange_bar_label());
            }

            /**
             * 商品详情图片
             */
            llShopgoodxqimg.removeAllViews();//每次添加之前得删除掉之前的，防止重复出现
            // The list must be non-null and non-empty. Then the image header is shown and one
            // inflated row per entry loads that entry's URL; otherwise the header is hidden.
            if (!M.checkNullEmpty(detail.getData().getGoods_detail_image_list()) && detail.getData().getGoods_detail_image_list().size() > 0) {
                goods_detail_image_title.setVisibility(View.VISIBLE);
                for (int i = 0; i < detail.getData().getGoods_detail_image_list().size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_shop_good_xq_img, null);
                    ImageView imgs = view.findViewById(R.id.goods_detail_image_v2);
                    GlideUtils.loadImageViewSource(MainApplication.getApplication(), detail.getData().getGoods_detail_image_list().get(i).getUrl(), imgs);
                    llShopgoodxqimg.addView(view);
                }
            } else {
                goods_detail_image_title.setVisibility(View.GONE);
            }

            // The analytics event is sent only for the first successful load. isFrist is then
            // cleared, so refreshes and resumes do not report again. A null or empty active name
            // is sent as an empty string.
            if (isFrist) {
                GodUtils.getExchangeProductDetail(fromClass, detail.getData().getId(),
                        detail.getData().getGoods_title(), detail.getData().getGoods_price(),
                        detail.getData().getExchange_amount(), detail.getData().getExchange_elrenix_currency(),
                        detail.getData().getMaster_id(), M.checkNullEmpty(detail.getData().getActive_name()) ? "" : detail.getData().getActive_name());
            }
            isFrist = false;
        }
    }

    private boolean isFrist = true;

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // A 404 code from any request on this listener replaces this screen with ExchangeAlikeAty;
        // other errors get only the base handling.
        if (map.containsKey("code") && "404".equals(map.get("code"))) {
            IntentUtils.execIntentActivityEvent(this, ExchangeAlikeAty.class, null);
            finish();
        }
    }

    /**
     * Original button styling, kept so a later reload can undo the grey error state; both stay
     * null until showErrorStatus first runs.
     */
    private Drawable addCartBackground;
    private ColorStateList addCartTextColors;

    /**
     * Turns the bottom button into a grey, non-clickable label showing the given reason;
     * onComplete restores it on the next successful load.
     */
    private void showErrorStatus(String content) {
        // The originals are captured only on the first call, so repeated errors do not overwrite
        // them with the grey styling.
        if (addCartTextColors == null) {
            addCartBackground = tv_add_cart.getBackground();
            addCartTextColors = tv_add_cart.getTextColors();
        }
        tv_add_cart.setBackground(new ColorDrawable(Color.parseColor("#E3E3E3")));
        tv_add_cart.setTextColor(Color.parseColor("#A1A1A1"));
        tv_add_cart.setClickable(false);
        tv_add_cart.setText(content);
    }

    /**
     * The title text decides the buttons. For the insufficient-coin title, confirm opens the
     * exchange home and cancel opens the recharge screen. For any other title, confirm closes this
     * screen and the cancel button is hidden. Callers must pass the exact title string used in the
     * 405 case for that branch to match.
     */
    private void showErrorAlert(String title, String content) {
        WannengAlertPop.newInstance().showAlert(title, content, new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                if (title.equals("搜鸽币不足")) {
                    ExchangePayResultAty.toExchangeHomeAty(ExchangeGoodsDetailsAty.this);
                } else {
                    finish();
                }
            }

            @Override
            public void cancle() {
                if (title.equals("搜鸽币不足")) {
                    IntentUtils.execIntentActivityEvent(ExchangeGoodsDetailsAty.this, RechargeMoneyAty.class, null);
                }
            }

            @Override
            public void settingView(View view) {
                TextView cancle = view.findViewById(R.id.tv_back);
                TextView confirm = view.findViewById(R.id.tv_go_dredge);
                // Both branches restyle the shared alert layout's tv_back and tv_go_dredge views.
                // Only the insufficient-coin branch also reveals rl_close, since its two buttons
                // both lead elsewhere.
                if (title.equals("搜鸽币不足")) {
                    confirm.setTextColor(Color.parseColor("#ffff4d45"));
                    cancle.setTextColor(Color.parseColor("#ffff4d45"));
                    confirm.setText("任务中心");
                    cancle.setText("去充值");
                    RelativeLayout rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
                    rl_close.setVisibility(View.VISIBLE);
                } else {
                    confirm.setText("确定");
                    cancle.setText("取消");
                    cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void dissmis() {

            }
        });
    }

    @Override
    @OnClick({R.id.tv_share, R.id.rl_ship_info, R.id.rl_fuwu_info, R.id.ll_share_novip, R.id.tv_add_cart, R.id.rl_vip_layout, 2131297834})
    public void onClick(View v) {
        // ClickUtils decides by view id whether this tap repeats a recent one; if so, it is logged
        // and dropped before any action runs.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_vip_layout:
                // Opening the VIP center is wrapped in the Runnable given to the login helper
                // rather than started directly.
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.execIntentActivity(ExchangeGoodsDetailsAty.this, SuperVipCenterAty.class, null);
                    }
                });
                break;
            case R.id.tv_add_cart:
                // Before the first detail response there is nothing to exchange, so the tap is
                // ignored.
                if (detail == null) {
                    return;
                }
                // A logged-out user is sent to login and the tap ends here, so the Runnable-based
                // call below is reached only when logged in.
                if (!Config.getInstance().isLogin()) {
                    IntentUtils.execIntentLoginActivity(this);
                    return;
                }
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {

                        showProgressDialog();
                        // The server checks, for this user and goods id, whether the exchange is
                        // still allowed; success shows the confirmation and failure is sorted by
                        // code in onError.
                        Exchange.checkGoodsState(Config.getInstance().getId(), goods_id, new LiveApiListener(ExchangeGoodsDetailsAty.this) {
                            @Override
                            public void onComplete(int statu, String info, String data, String errormsg, Map<String, String> listMap) {
                                super.onComplete(statu, info, data, errormsg, listMap);
                                ExchangeGoodsDetailsAty.this.removeProgressDialog();
                                // The coin cost in the prompt comes from the detail cached at load
                                // time, not from this check's response.
                                String exchange_elrenix_currency = detail.getData().getExchange_elrenix_currency();
                                WannengAlertPop.newInstance().showAlert("确认兑换", "兑换该商品将消耗您" + exchange_elrenix_currency + "搜鸽币，确认兑换？", new WannengAlertPop.AlertClickListener() {

                                    @Override
                                    public void confirm() {
                                        // The order screen receives the detail data object,
                                        // flag_detail set to true and the origin tag.
                                        IntentUtils.execIntentActivityEvent(ExchangeGoodsDetailsAty.this, ExchangeAddOrderAty.class, new IntentUtils.BundleBuilder().putData("selectedDatas", detail.getData()).putData("flag_detail", true).putData(GodEnum.CodeTag.Tag_FromClass.getTag(), fromClass).create());
                                    }

                                    @Override
                                    public void cancle() {

                                    }

                                    @Override
                                    public void settingView(View view1) {
                                        TextView cancle = view1.findViewById(R.id.tv_back);
                                        TextView confirm = view1.findViewById(R.id.tv_go_dredge);

                                        confirm.setText("确定");
                                        cancle.setText("关闭");
                                    }

                                    @Override
                                    public void dissmis() {

                                    }
                                });
                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                ExchangeGoodsDetailsAty.this.removeProgressDialog();
                                // Each known code greys the button with a short reason and shows a
                                // matching alert. For example, 405 gives the insufficient-coin
                                // alert with task-center and recharge buttons. Any other code
                                // falls through to LiveApiListener's own error handling.
                                switch (map.get("code")) {
                                    case "401":
                                        showErrorStatus("商品被兑光");
                                        showErrorAlert("商品被兑光", "当前商品已被兑换光了，试试其他商品吧！");
                                        break;
                                    case "402":
                                        showErrorStatus("商品已下架");
                                        showErrorAlert("商品已下架", "当前商品已被下架，试试其他商品吧！");
                                        break;
                                    case "403":
                                        showErrorStatus("限兑商品");
                                        showErrorAlert("限兑商品", "此商品为限兑商品，您已超出限兑数量，试试其他商品吧");
                                        break;
                                    case "405":
                                        showErrorStatus("搜鸽币不足");
                                        showErrorAlert("搜鸽币不足", "您的搜鸽币不够了，去完成任务赢更多！");
                                        break;
                                    default:
                                        super.onError(url, map);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_share:
                // The tv_share view closes this screen rather than sharing.
                finish();
                break;
            case R.id.ll_share_novip:
                if(detail != null){
                    // Sharing goes through GoodsDetailPop with the cached detail data, and only
                    // once that data has loaded.
                    goodsDetailPop.showSharePop2(ExchangeGoodsDetailsAty.this, detail.getData());
                }
                break;
            case R.id.rl_ship_info:
                if (detail == null) {
                    return;
                }
                // The popup body comes from the shipping info content; the empty lambda means
                // nothing runs when it closes.
                goodsDetailPop.showFuwuPop("运费说明", detail.getData().getShipping_info().getContent(), this, () -> {
                });
                break;
            case R.id.rl_fuwu_info:
                if (detail == null) {
                    return;
                }
                // Same popup as shipping, filled with the service content string.
                goodsDetailPop.showFuwuPop("服务说明", detail.getData().getService_content(), this, () -> {
                });
                break;
        }
    }

    private void showShareView(View v) {
        // Returns early while a popup is still showing, so taps cannot stack several copies.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        // Builds a bottom-anchored share popup at 0.7 dim level; setViewOnclickListener(this, 0)
        // makes getChildView bind its buttons.
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Quantity picked in the quantity popup; reset to 1 each time that popup is bound.
     */
    private int num = 1;

    @Override
    public void getChildView(View view, int layoutResId, int position) {
        // Any layout other than popup_share is handled as the quantity popup, which reads detail
        // without a null check.
        if (layoutResId != R.layout.popup_share) {
            TextView tv_pop_title = view.findViewById(R.id.tv_pop_title);
            TextView tv_pop_price = view.findViewById(R.id.tv_pop_price);
            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            ImageView img_close = view.findViewById(R.id.img_close);

            tv_pop_title.setText(detail.getData().getGoods_title());
            // The price line shows "¥ " followed by the coin amount, not the money price.
            tv_pop_price.setText("¥ " + detail.getData().getExchange_elrenix_currency());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            Glide.with(this).load(detail.getData().getGoods_image()).apply(options).into(iv_cover);
            num = 1;
            AdderView adderView = view.findViewById(R.id.adderview);
            adderView.tvCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // This local num hides the field, so the field is assigned through the
                    // qualified ExchangeGoodsDetailsAty.this.num.
                    String num = adderView.tvCount.getText().toString();

                    // An entered "0" is rejected with a toast, and the text, the adder and the
                    // field all go back to 1. Other text is parsed, for example "3" sets both the
                    // adder and the field to 3.
                    if ("0".equals(num)) {
                        showToast("数量超出范围～");
                        adderView.tvCount.setText("1");
                        adderView.setValue(1);
                        ExchangeGoodsDetailsAty.this.num = 1;
                    } else {

                        adderView.setValue(Integer.valueOf(num));
                        ExchangeGoodsDetailsAty.this.num = Integer.valueOf(num);
                    }

                    // The reduce button is greyed and disabled exactly when the value sits at the
                    // adder's minimum, so the user cannot go below it.
                    if (adderView.getValue() == adderView.minValue) {
                        adderView.btn_reduce.setBackgroundResource(R.mipmap.icon_reduce_gray);
                        adderView.btn_reduce.setEnabled(false);
                    } else {
                        adderView.btn_reduce.setBackgroundResource(R.mipmap.icon_reduce);
                        adderView.btn_reduce.setEnabled(true);
                    }
                    // Returning false leaves the editor action to the default handling after the
                    // keyboard is hidden.
                    return false;
                }
            });
            adderView.setOnValueChangeListene(new AdderView.OnValueChangeListener() {
                @Override
                public void onValueChange(int value, boolean isAdd) {
                    // Keeps the field in step with plus and minus taps, which do not pass through
                    // the editor listener above.
                    num = value;
                }
            });

            img_close.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        // For the share layout, the delete, follow and from rows are hidden, leaving the two
        // WeChat targets and cancel.
        if (layoutResId == R.layout.popup_share) {
            LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
            LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
            LinearLayout lin_from = view.findViewById(R.id.lin_from);
            lin_delete.setVisibility(View.GONE);
            lin_follow.setVisibility(View.GONE);
            lin_from.setVisibility(View.GONE);
            view.findViewById(R.id.lin_wechat).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (detail == null)
                        return;
                    // Shares the goods image, effect text, brand name and id; the two share
                    // buttons differ only in the platform name passed last.
                    ShareUtils.shareGoodsExchangeDetails(ExchangeGoodsDetailsAty.this, detail.getData().getGoods_image(), "", detail.getData().getGoods_effect(), detail.getData().getGoods_brand_name(), detail.getData().getId(), Wechat.NAME);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.lin_wechat_moment).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (detail == null)
                        return;
                    ShareUtils.shareGoodsExchangeDetails(ExchangeGoodsDetailsAty.this, detail.getData().getGoods_image(), "", detail.getData().getGoods_effect(), detail.getData().getGoods_brand_name(), detail.getData().getId(), WechatMoments.NAME);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's ACTION_DOWN is intercepted. When the video view reports it cannot
        // simply go back, videoToBack handles the key and true stops the activity from closing.
        // Otherwise the default handling runs.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            L.e("KEYCODE_BACK" + goods_image_video_view.videoCanBack());
            if (!goods_image_video_view.videoCanBack()) {//视频控件不能直接返回时，由它先处理返回键
                goods_image_video_view.videoToBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initMoney() {
        // Active type "2" shows the money price plus a "+"-prefixed coin amount. Any other type
        // shows the coin amount alone. The struck-through original price is shown in both cases.
        if ("2".equals(detail.getData().getActive_type())) {
            ll_price.setVisibility(View.VISIBLE);
            ll_price_coin.setVisibility(View.GONE);

            CartController.setFontLeftPriceView(tv_goods_price, detail.getData().getExchange_amount(), 3, false);
            CartController.setFontLeftPriceView(tv_elrenix_coin, "+" + detail.getData().getExchange_elrenix_currency(), 3, false);
        } else {
            ll_price.setVisibility(View.GONE);
            ll_price_coin.setVisibility(View.VISIBLE);
            CartController.setFontLeftPriceView(tv_elrenix_coin2, detail.getData().getExchange_elrenix_currency(), 3, false);
        }

        tv_goods_price_scratch.setText(ShopUtil.Currency_Symbol + detail.getData().getGoods_price());
        ShopUtil.setCenterStrike(tv_goods_price_scratch);
    }

    private void initVideo(ExchangeGoodsBean detail) {
        // The carousel list puts the video first when its URL is non-empty, marked "2" and using
        // the main goods image as its cover. Each gallery image follows, marked "1".
        ArrayList<GoodsImageVideoView.NormalSourceBean> normalSourceBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getData().getGoods_video_url())) {//添加有效视频
            GoodsImageVideoView.NormalSourceBean video = new GoodsImageVideoView.NormalSourceBean(detail.getData().getGoods_video_url(), "2");
            video.setVideoCover(detail.getData().getGoods_image());
            normalSourceBeanList.add(video);
        }
        if (detail.getData().getGoods_image_list() != null && detail.getData().getGoods_image_list().size() > 0) {
            for (int i = 0; i < detail.getData().getGoods_image_list().size(); i++) {
                GoodsImageVideoView.NormalSourceBean image = new GoodsImageVideoView.NormalSourceBean(detail.getData().getGoods_image_list().get(i).getUrl(), "1");
                normalSourceBeanList.add(image);
            }
        }

        // The launch and price fields are copied into a GoodsDetailEntity_v2.DataBean because
        // bindGoodsDetail takes that type, not the exchange bean.
        GoodsDetailEntity_v2.DataBean dataBean = new GoodsDetailEntity_v2.DataBean();
        dataBean.setGoods_is_launch(detail.getData().getGoods_is_launch());
        dataBean.setGoods_launch_img(detail.getData().getGoods_launch_img());
        dataBean.setGoods_launch_img_text(detail.getData().getGoods_launch_img_text());
        dataBean.setGoods_launch_font_color(detail.getData().getGoods_launch_font_color());
        dataBean.setGoods_price(detail.getData().getGoods_price());
        goods_image_video_view.bindGoodsDetail(dataBean);
        // Full-screen enter and exit move the player between the activity and
        // goods_image_video_view_parent through SuperPlayerFullScreenUtil.
        goods_image_video_view.setUIListener(new GoodsImageVideoView.UIListener() {
            @Override
            public void enterFullScreen() {
                SuperPlayerFullScreenUtil.enterFullScreen(ExchangeGoodsDetailsAty.this, goods_image_video_view, goods_image_video_view_parent);
            }

            @Override
            public void exitFullScreen() {
                SuperPlayerFullScreenUtil.exitFullScreen(ExchangeGoodsDetailsAty.this, goods_image_video_view, goods_image_video_view_parent);
            }
        });
        // The media list is handed over last, after binding and the UI listener are in place.
        goods_image_video_view.setDataList(this, normalSourceBeanList, goods_image_video_view_parent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
