/*
 * Runs the account page of the app: a grid of entry views that open native screens or React Native
 * screens, plus a header showing the user's profile, counts, VIP state, certification state, order
 * badges and wallet figures. On each resume while logged in, onResume asks Member.detail for the
 * user record, and onComplete parses the reply into the shared userDetail field and repaints the
 * header. The click handlers, the certification dialogs and showVipAndNoInfo all read that same
 * field, so it is null until the first reply arrives. The about entry requests version data
 * through Index.getVersion. Its reply is stored in getVersion and shown by showUpData, which has
 * CommonPopupWindow call back into getChildView to fill the update popup.
 */
package com.elrenix.elrenix.home.fgt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.utils.UpdateManger;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetVersion;
import com.elrenix.elrenix.bean.MyPageCount;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.helper.StringNumberUtils;
import com.elrenix.elrenix.home.answer.AnswerHome;
import com.elrenix.elrenix.home.answer.InvitationAnswerAty;
import com.elrenix.elrenix.home.chat.util.TIMTool;
import com.elrenix.elrenix.home.circle.FansAty;
import com.elrenix.elrenix.home.circle.FollowAty;
import com.elrenix.elrenix.home.home_v42.KnowNewAty;
import com.elrenix.elrenix.home.mine.AuditingAty;
import com.elrenix.elrenix.home.mine.BindingVipNumberAty;
import com.elrenix.elrenix.home.mine.BuyerAuctionAty;
import com.elrenix.elrenix.home.mine.MyBMoneyAty;
import com.elrenix.elrenix.home.mine.MyCompetitionSeasonAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeAty;
import com.elrenix.elrenix.home.mine.Notice2Aty;
import com.elrenix.elrenix.home.mine.OpinionAty;
import com.elrenix.elrenix.home.mine.PersonDataAty;
import com.elrenix.elrenix.home.mine.SellerAuctionAty;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.mine.SettingAty;
import com.elrenix.elrenix.home.mine.ElreNixChangeId;
import com.elrenix.elrenix.home.mine.authentication.AuthenticationAty;
import com.elrenix.elrenix.home.shopv2.account.MyAccountAty;
import com.elrenix.elrenix.home.shopv2.account.ElrenixCoinAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.user.MyPigeonFriendAty;
import com.elrenix.elrenix.home.shopv2.user.PersonHomePageAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.home.tool.search_pigeon.ToolSearchAty;
import com.elrenix.elrenix.http.Index;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.new_pigeon_man.home.PigeonManHelperHome;
import com.elrenix.elrenix.rn.MainActivity;
import com.elrenix.elrenix.rn.RNBridgeController;
import com.elrenix.elrenix.utils.APKVersionCodeUtils;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.DownloadUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.ElrenixHeadImageView2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that the update popup built in showUpData can hand
 * its inflated view back to getChildView for filling.
 */
public class MineFgt2 extends BaseFgt implements CommonPopupWindow.ViewInterface{
    private List<MyPageCount.DataBean> countList=new ArrayList<>();
    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView2 elrenix_head_image_view;
    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.iv_buyer_icon)
    private ImageView iv_buyer_icon;
    @ViewInject(R.id.iv_seller_icon)
    private ImageView iv_seller_icon;

    @ViewInject(R.id.iv_head)
    private ImageView iv_head;
    @ViewInject(R.id.tv_login)
    private TextView tv_login;
    @ViewInject(R.id.img_authentication)
    private ImageView img_authentication;
    @ViewInject(R.id.iv_level_vip)
    private ImageView iv_level_vip;
    @ViewInject(R.id.iv_level_vip_s)
    private ImageView iv_level_vip_s;
    @ViewInject(R.id.tv_user_count)
    private TextView tv_user_count;
    @ViewInject(R.id.tv_authentication)
    private TextView tv_authentication;
    /**
     * Badge for the shopping cart count. It is hidden with INVISIBLE, not GONE, when the count is
     * "0" or the user is logged out, so the layout keeps its space.
     */
    @ViewInject(R.id.tv_car_num)
    private TextView tv_car_num;
    @ViewInject(R.id.rel_authentication)
    private RelativeLayout rel_authentication;
    @ViewInject(R.id.lin_mine_fans)
    private LinearLayout lin_mine_fans;
    @ViewInject(R.id.lin_mine_attention)
    private LinearLayout lin_mine_attention;
    @ViewInject(R.id.img_authentication_type)
    private ImageView img_authentication_type;
    @ViewInject(R.id.tv_vip_status)
    private TextView tv_vip_status;
    @ViewInject(R.id.iv_vip_status)
    private ImageView iv_vip_status;
    @ViewInject(R.id.ll_level_vip)
    private LinearLayout ll_level_vip;

    /**
     * Dot shown while the reply's notify_count is anything other than "0". It is hidden when
     * logged out.
     */
    @ViewInject(R.id.flag_new)
    private View flag_new;

    @ViewInject(R.id.tv_fans_count)
    private TextView tv_fans_count;
    @ViewInject(R.id.tv_follow_count)
    private TextView tv_follow_count;
    @ViewInject(R.id.tv_article_count)
    private TextView tv_article_count;

    /**
     * Block of logged-in header content. onResume shows it when logged in and otherwise sets it
     * INVISIBLE, so the header keeps its height while tv_login is shown in its place.
     */
    @ViewInject(R.id.rl_logined)
    private LinearLayout rl_logined;
    @ViewInject(R.id.tv_coupon_num)
    private TextView tv_coupon_num;
    @ViewInject(R.id.tv_wallet_num)
    private TextView tv_wallet_num;
    @ViewInject(R.id.tv_wait_pay_num)
    private TextView tv_wait_pay_num;
    @ViewInject(R.id.tv_wait_shipping_num)
    private TextView tv_wait_shipping_num;
    @ViewInject(R.id.tv_wait_receive_num)
    private TextView tv_wait_receive_num;
    @ViewInject(R.id.iv_icon_vip)
    private ImageView  iv_icon_vip;
    @ViewInject(R.id.tv_elrenix_num)
    private TextView  tv_elrenix_num;
    @ViewInject(R.id.tv_elrenix_coin_num)
    private TextView  tv_elrenix_coin_num;

    /**
     * Set from each detail reply and passed to SettingAty. It stays null until the first reply
     * arrives.
     */
    private String weixin_nickname;
    /**
     * The update popup currently built. showUpData will not build a second one while this one is
     * showing, and every button inside it dismisses it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * The most recent version reply. getChildView reads it without a null check, so it has to be
     * assigned before showUpData runs, as onComplete does.
     */
    private GetVersion getVersion;
    /**
     * Passed to PersonDataAty when the avatar is tapped. Nothing in this class assigns it after
     * its empty start value.
     */
    private String headerUrl="";

    /**
     * The four VIP tabs. Each one routes separately in onClick, and tabs two and four are
     * login-gated.
     */
    @ViewInject(R.id.ll_vip2_tab1) private LinearLayout ll_vip2_tab1;
    @ViewInject(R.id.ll_vip2_tab2) private LinearLayout ll_vip2_tab2;
    @ViewInject(R.id.ll_vip2_tab3) private LinearLayout ll_vip2_tab3;
    @ViewInject(R.id.ll_vip2_tab4) private LinearLayout ll_vip2_tab4;
    @ViewInject(R.id.iv_vip_status_1) private ImageView  iv_vip_status_1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine2_v2;
    }
    @Override
    protected void initialized() {
    }

    @Override
    @OnClick({R.id.elrenix_head_image_view, R.id.tv_user_name
            , R.id.lin_mine_fans,R.id.liaotain2
            , R.id.lin_mine_attention
            , R.id.ll_mine_service , R.id.ll_mine_setting
            , R.id.tv_dfk , R.id.tv_dfh  , R.id.iv_vip_status
            , R.id.rl_address , R.id.ll_user
            , R.id.tv_dsh , R.id.rl_questions,R.id.rl_collect
            , R.id.ll_praise, R.id.rl_elrenix_coin
            , R.id.rl_update, R.id.tv_tksh, R.id.rl_seller, R.id.rl_deposit, R.id.tv_change_number
            , R.id.rl_buyer, R.id.rl_feedback, R.id.rl_season, R.id.liaotain
            , R.id.rl_coupon, R.id.rl_invite_ask, R.id.rl_answer_home, R.id.rl_lottery
            , R.id.rl_invite_anchor, R.id.rl_pigeonry, R.id.rl_account, R.id.rl_wallet
            , R.id.rl_recharge, R.id.tv_more_order, R.id.ll_mine_message, R.id.rl_message
            , R.id.rl_circle, R.id.tv_llzj, R.id.tv_sc
            , R.id.ll_vip2_tab1, R.id.ll_vip2_tab2, R.id.ll_vip2_tab3, R.id.ll_vip2_tab4
            ,R.id.ll_level_vip,R.id.img_authentication,R.id.rl_course,R.id.rel_authentication
            , R.id.tv_login})
    public void onClick(View view) {
        // Repeated taps are filtered per view id by ClickUtils.isFastDoubleClick1000. A filtered
        // tap ends the handler before any navigation. The call that toMyMatchSeason makes back
        // into onClick also passes through this check.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // Goes to the VIP center whether or not the user is logged in, unlike tab two.
            case R.id.ll_vip2_tab1:
                RNBridgeController.triggerRNViewNavigateTo(this, "new-vip-center", null);
                break;
            // Checks run in order. A logged-out user gets the login screen with no follow-up
            // action. A logged-in user who is not VIP goes to the VIP center. Only a logged-in VIP
            // reaches invite-member. The return and the break have the same effect here.
            case R.id.ll_vip2_tab2://私域会员
                if (!Config.getInstance().isLogin()) {
                    IntentUtils.execIntentLoginActivity(this, null);
                } else {
                    if (!Config.getInstance().isVip()) {
                        RNBridgeController.triggerRNViewNavigateTo(this, "new-vip-center", null);
                        return;
                    }
                    RNBridgeController.triggerRNViewNavigateTo(this, "invite-member", null);
                }
                break;
            case R.id.ll_vip2_tab3://比赛组队
                RNBridgeController.triggerRNViewNavigateTo(this, "search-pigeon-union", null);
                break;
            // Tab four and the course entry share this path. The Runnable opens KnowNewAty only
            // when a detail reply with data is loaded, passing newbie_know_id as category_id.
            // Without that data, it does nothing.
            case R.id.ll_vip2_tab4://鸽导
            case R.id.rl_course:
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        if(userDetail!=null && userDetail.getData()!=null)
                            IntentUtils.execIntentActivity(getLifecycleActivity(), KnowNewAty.class, new IntentUtils.BundleBuilder().putData("category_id",userDetail.getData().newbie_know_id).create());
                    }
                });
                break;
            case R.id.rl_seller://出售中的拍品
                // After the login gate, checkLogin also requires certification. An uncertified
                // user sees the certification dialog instead of SellerAuctionAty.
                IntentUtils.execIntentLoginActivity(this, new Runnable(){
                    @Override
                    public void run() {
                        if (checkLogin()){
                            startActivity(SellerAuctionAty.class, null);
                        }
                    }
                });
                break;
            case R.id.rl_season://我的赛季
                // All login, certification and binding checks for the season screen live in
                // toMyMatchSeason.
                toMyMatchSeason();
                break;
            case R.id.rl_answer_home://我的问答
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), AnswerHome.class, null);
                break;
            case R.id.rl_invite_ask://我的邀请问答
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), InvitationAnswerAty.class, null);
                break;
            case R.id.rl_lottery:
                // The win-prize-record screen is opened with the parameter type set to 1.
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("type", 1);
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "win-prize-record", writableMap);
                break;
            // With identify 1 and audit 0, onComplete turned this icon into a close button for the
            // certification bar, so a tap here only hides the bar. The bar comes back on the next
            // onResume, which sets it VISIBLE again while logged in.
            case R.id.img_authentication://点击状态跳转
                if (userDetail != null && userDetail.getData()!=null){
                    if ( 1 == userDetail.getData().getIdentify() && userDetail.getData().getIdentify_audit() == 0) {
                        rel_authentication.setVisibility(View.GONE);
                        return;
                    }
                    // Audit 1 opens AuditingAty with isSuccess true. Audit 2 opens it with
                    // isSuccess false plus the rejection reasons. Any other value opens
                    // AuthenticationAty with the identify level as a string, for example "1".
                    int identify_audit = userDetail.getData().getIdentify_audit();
                    switch (identify_audit) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isSuccess", true);
                            startActivity(AuditingAty.class, bundle);
                            break;
                        case 2:
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("isSuccess", false);
                            bundle2.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                            startActivity(AuditingAty.class, bundle2);
                            break;
                        default:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("identity", userDetail.getData().getIdentify() + "");
                            startActivity(AuthenticationAty.class, bundle1);
                            break;
                    }
                }
                break;
            case R.id.rel_authentication://认证提示栏
                // Uses the same routing as the icon, but without the close shortcut. So tapping
                // the bar itself when identify is 1 and audit is 0 opens AuthenticationAty with
                // identity "1".
                if (userDetail != null && userDetail.getData() != null) {
                    switch (userDetail.getData().getIdentify_audit()) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isSuccess", true);
                            startActivity(AuditingAty.class, bundle);
                            break;
                        case 2:
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("isSuccess", false);
                            bundle2.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                            startActivity(AuditingAty.class, bundle2);
                            break;
                        default:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("identity", userDetail.getData().getIdentify() + "");
                            startActivity(AuthenticationAty.class, bundle1);
                            break;
                    }
                }
                break;
            case R.id.ll_praise:
                // The dialog shows the name and like count exactly as the header currently
                // displays them, already formatted. Before the first reply, it shows whatever text
                // the layout holds.
                showPraiseDialog(tv_user_name.getText().toString(), tv_article_count.getText().toString());
                break;
            case R.id.rl_invite_anchor:
                // Opens a fixed web page in WebAty, passed as a url and title pair.
                Bundle bundle6 = new Bundle();
                bundle6.putString("url", "http://api.example/Mobile/Index/rechargeDesc5");
                bundle6.putString("title", "主播招募");
                startActivity(WebAty.class, bundle6);
                break;
            case R.id.tv_sc:
            case R.id.rl_collect://我的收藏
                RNBridgeController.triggerRNViewNavigateTo(this, "collection", null);
                break;
            // All four order entries open order-list and differ only in the key. tv_more_order
            // sends "0", tv_dfk "1", tv_dfh "2" and tv_dsh "3". For example, tapping tv_dfh sends
            // key "2".
            case R.id.tv_more_order:
            case R.id.tv_dfk://待付款
            case R.id.tv_dfh://待发货
            case R.id.tv_dsh://待收货
                //我的购买订单
                WritableMap map = Arguments.createMap();
                if (view.getId() ==R.id.tv_dfk ) {
                    map.putString("key", "1");
                }else if (view.getId() ==R.id.tv_dfh ){
                    map.putString("key", "2");
                }else if (view.getId() ==R.id.tv_dsh ){
                    map.putString("key", "3");
                }else if (view.getId() ==R.id.tv_more_order ){
                    map.putString("key", "0");
                }
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "order-list", map);
                // Records a path step in MtjStatistics and writes the same source label into the
                // shared classify bean's order and goods fields. The second and third goods-detail
                // sources are cleared to empty strings.
                MtjStatistics.getInstance().recordPathAppend(new MtjStatistics.PathBean("商城订单", "商城订单"));
                MtjStatistics.getInstance().getClassifyBean().setFrom_wait_pay("我的商城订单");
                MtjStatistics.getInstance().getClassifyBean().setFrom_cancel_order("我的商城订单");
                MtjStatistics.getInstance().getClassifyBean().setFrom_finish_pay("我的商城订单");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail1("我的商城订单");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("");
                MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail3("");
                MtjStatistics.getInstance().getClassifyBean().setFrom_find_alike("我的商城订单");
                MtjStatistics.getInstance().getClassifyBean().setFrom_wait_pay("我的商城订单");

                break;
            case R.id.tv_tksh:
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "shopping-cart", null);
                break;
            // Chooses the screen from the VIP flag cached in Config, which the last detail reply
            // set. VIP users go to talent-level and others go to the VIP center.
            case R.id.ll_level_vip:
                if (Config.getInstance().isVip()) {
                    WritableMap writableMap1 = Arguments.createMap();
                    writableMap1.putString("levelClass", Config.getInstance().getVipLevel());
                    RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "talent-level", null);
                } else {
                    RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "new-vip-center", null);
                }
                break;
            case R.id.tv_change_number://更换鸽号
                startActivity(ElreNixChangeId.class, null);
                break;
            case R.id.rl_circle://鸽客圈
                // Opens the user's own home page by passing the current Config id as userId.
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), PersonHomePageAty.class, new IntentUtils.BundleBuilder().putData("userId",Config.getInstance().getId()).create());
                break;
            case R.id.rl_elrenix_coin:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ElrenixCoinAty.class, null);
                break;
            case R.id.ll_user://我的鸽友
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), MyPigeonFriendAty.class, null);
                break;
            case R.id.rl_buyer://竞拍中的拍品
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), BuyerAuctionAty.class, null);
                break;
            case R.id.rl_deposit:
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), MyBMoneyAty.class, null);
                break;
            case R.id.rl_feedback://意见反馈
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), OpinionAty.class, null);
                break;
            case R.id.rl_recharge://红包充值
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "red-envelope", null);
                break;
            case R.id.rl_account: //我的账户
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), MyAccountAty.class, null);
                break;
            case R.id.rl_wallet: //我的钱包
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "my-account", null);
                break;
            case R.id.tv_llzj://浏览足迹
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "my-tracks", null);
                break;
            case R.id.liaotain2://鸽友助手
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), PigeonManHelperHome.class, null);
                break;
            case R.id.liaotain://鸽友找鸽
                startActivity(ToolSearchAty.class, null);
                break;
            // Opens a fixed web page in WebAty, the same way the anchor recruitment entry does.
            case R.id.rl_questions://常见问题
                Bundle bundle5 = new Bundle();
                bundle5.putString("url", "http://api.example/Mobile/Index/paimaiDesc4");
                bundle5.putString("title", "常见问题");
                startActivity(WebAty.class, bundle5);
                break;
            case R.id.rl_pigeonry://我的鸽舍
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), MyPigeonholeAty.class, null);
                break;
            case R.id.rl_coupon://我的优惠券
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this,"coupon",null);
                break;
            // The avatar and the nickname both open PersonDataAty, but with different extras. The
            // avatar passes headerUrl. The nickname passes the whole userDetail, which is null
            // before the first reply.
            case R.id.elrenix_head_image_view://头像->进入个人资料
                Bundle bundle7 = new Bundle();
                bundle7.putString("headerUrl", headerUrl);
                startActivity(PersonDataAty.class, bundle7);
                break;
            case R.id.tv_user_name://昵称->进入个人资料
                Bundle bundle10 = new Bundle();
                bundle10.putSerializable("userDetail", userDetail);
                startActivity(PersonDataAty.class, bundle10);
                break;
            case R.id.tv_login://登录
                // Opens the login screen with no follow-up action. This view is only visible while
                // logged out.
                IntentUtils.execIntentLoginActivity(getLifecycleActivity());
                break;
            case R.id.ll_mine_setting://设置
                // weixin_nickname is always passed, even when null. weixin_openid is added only
                // when detail data is loaded.
                Bundle bundle8 = new Bundle();
                bundle8.putString("weixin_nickname", weixin_nickname);
                if (userDetail!=null && userDetail.getData()!=null){
                    bundle8.putString("weixin_openid", userDetail.getData().getWeixin_openid());
                }
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), SettingAty.class, bundle8);
                break;
            case R.id.ll_mine_service://联系客服
                // The extra's key and value both come from GodEnum constants, so ServiceTypeAty
                // can read how it was opened.
                Bundle bundle9 = new Bundle();
                bundle9.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType2.getType());
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), ServiceTypeAty.class, bundle9);
                break;
            case R.id.ll_mine_message:
            case R.id.rl_message://通知中心
                IntentUtils.execIntentActivityEvent(getLifecycleActivity(), Notice2Aty.class, null);
                break;
            case R.id.rl_update://关于
                // If M.isDebugVersion returns true, MainActivity opens directly. Otherwise a
                // version request goes out with "2" and the installed version code. Its reply is
                // handled in onComplete, which opens the update popup.
                if (M.isDebugVersion(getLifecycleActivity())) {
                    startActivity(MainActivity.class, null);
                } else {
                    Index.getVersion("2", "" + APKVersionCodeUtils.getVersionCode(getLifecycleActivity()), this);
                }
                break;
            case R.id.rl_address://我的地址
                RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "address", null);
                break;
            case R.id.lin_mine_fans://我的粉丝
                // The local bundle declared in this case stays in scope for the cases below it but
                // is not initialized there. That is why the attention case assigns it a new Bundle
                // before use.
                Bundle bundle = new Bundle();
                bundle.putString("userId", Config.getInstance().getId());
                bundle.putBoolean("hasSearch", true);
                startActivity(FansAty.class, bundle);
                break;
            case R.id.lin_mine_attention://我的关注
                bundle = new Bundle();
                bundle.putString("userId", Config.getInstance().getId());
                bundle.putBoolean("hasSearch", true);
                startActivity(FollowAty.class, bundle);
                break;
            case R.id.iv_vip_status:
                // The Runnable opens the VIP center and does not check login itself, so it relies
                // on the login gate it is handed to.
                IntentUtils.execIntentLoginActivity(this, new Runnable() {
                    @Override
                    public void run() {
                        RNBridgeController.triggerRNViewNavigateTo(MineFgt2.this, "new-vip-center", null);
                    }
                });

                break;
        }
    }


    /**
     * Checks run in order. A logged-out user is sent to login, and the Runnable then re-runs
     * onClick on the rl_season view looked up in the fragment's root view, so that view must still
     * be attached. A logged-in user whose detail has not loaded gets nothing. An uncertified user
     * gets the certification dialog. A certified user with is_shed 1 gets the binding dialog. Only
     * the remaining case opens MyCompetitionSeasonAty.
     */
    private void toMyMatchSeason(){
        if(!Config.getInstance().isLogin()){
            IntentUtils.execIntentLoginActivity(MineFgt2.this, new Runnable(){
                @Override
                public void run() {
                    onClick(getView().findViewById(R.id.rl_season));
                }
            });
            return;
        }
        if (userDetail != null && userDetail.getData() != null) {
            if (userDetail.getData().getIdentify() == 0) {
                AlertDialog.Builder custom = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                // The prompt only asks which text to show. Audit 1 gets the "under review"
                // message, and every other audit value gets the "please certify" message.
                if (userDetail.getData().getIdentify_audit() == 1)
                    custom.setMessage("您当前正在审核中，您要去查看进度吗?");
                else//去认证
                    custom.setMessage("您还没有进行身份认证，您要去认证吗?");
                custom.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads userDetail again when the button is tapped, so a newer reply that
                        // arrived while the dialog was open decides the target. Unlike the click
                        // handlers, the default case here passes no identity extra.
                        int identify_audit = userDetail.getData().getIdentify_audit();
                        switch (identify_audit) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSuccess", true);
                                startActivity(AuditingAty.class, bundle);
                                break;
                            case 2:
                                Bundle bundle2 = new Bundle();
                                bundle2.putBoolean("isSuccess", false);
                                bundle2.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                startActivity(AuditingAty.class, bundle2);
                                break;
                            default:
                                startActivity(AuthenticationAty.class, null);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return;
            } else {
                // is_shed 1 means the member and loft numbers still need binding. The confirm
                // button passes shed_info and identify_true_name to BindingVipNumberAty as
                // serializable extras.
                if(userDetail.getData().getIs_shed()==1){
                    AlertDialog.Builder custom2 = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                    custom2.setMessage("您尚未绑定会员号和棚号");
                    custom2.setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle8 = new Bundle();
                            bundle8.putSerializable("shed_info", userDetail.getData().getShed_info());
                            bundle8.putSerializable("identify_true_name", userDetail.getData().getIdentify_true_name());
                            startActivity(BindingVipNumberAty.class, bundle8);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                // Reached only when the user is logged in, detail is loaded, identify is not 0 and
                // is_shed is not 1.
                startActivity(MyCompetitionSeasonAty.class, null);
            }
        }
    }

    @Override
    protected void immersionInit() {
        // Status bar handling is applied to the ry_mine root.
        showStatusBar(R.id.ry_mine);
    }


    @Override
    public void onResume() {
        super.onResume();
        onResumeBaiduFgtStatistics("我的");
        if (Config.getInstance().isLogin()) {
            rel_authentication.setVisibility(View.VISIBLE);
            rl_logined.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);

            // The reply arrives in onComplete, or a failure in onError, because this fragment is
            // passed as the callback.
            Member.detail(Config.getInstance().getId(), this);
            if (isFirst)
                showProgressDialog();
        } else {
            rel_authentication.setVisibility(View.GONE);
            rl_logined.setVisibility(View.INVISIBLE);
            tv_login.setVisibility(View.VISIBLE);
            tv_wait_pay_num.setVisibility(View.INVISIBLE);
            tv_wait_shipping_num.setVisibility(View.INVISIBLE);
            tv_wait_receive_num.setVisibility(View.INVISIBLE);
            tv_car_num.setVisibility(View.INVISIBLE);
            flag_new.setVisibility(View.INVISIBLE);
            // With a null entity and the user logged out, showVipAndNoInfo writes plain "0" into
            // the money fields and takes its non-VIP branch.
            showVipAndNoInfo(null);
        }
    }

    @Override
    protected void requestData() {
        // Builds downloadUtils around a new ProgressDialog tied to the host activity.
        ProgressDialog progessdialog = new ProgressDialog(getLifecycleActivity());
        downloadUtils = new DownloadUtils(getLifecycleActivity(), progessdialog);
    }
    /**
     * True until the first onPause, so only the first onResume shows the progress dialog.
     */
    private boolean isFirst=true;

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.popup_updata) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_updata = view.findViewById(R.id.tv_updata);
            TextView tv_version = view.findViewById(R.id.tv_version);
            RelativeLayout lin_bg = view.findViewById(R.id.lin_bg);
            RelativeLayout rl_updata_bg = view.findViewById(R.id.rl_updata_bg);
            // An empty click handler makes the background consume taps, so touching it neither
            // dismisses the popup nor reaches the views beneath.
            lin_bg.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                }
            });
            tv_version.setText("v" + getVersion.getData().getVersion());
            tv_content.setText(getVersion.getData().getContent());
            // "1".equals also handles a null is_force, which shows the cancel button like any
            // other value.
            if ("1".equals(getVersion.getData().getIs_force())) {
                //强制更新
                tv_cancel.setVisibility(View.GONE);
            } else {
                //选更新
                tv_cancel.setVisibility(View.VISIBLE);
            }
            tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv_updata.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The download file is named "app_", then the server code, then "_" and the
                    // current time in milliseconds. For code "121", that gives a name starting
                    // "app_121_", which is different on each tap.
                    new UpdateManger(getLifecycleActivity(), getVersion.getData().getApk_url(), "版本更新", "app_" + getVersion.getData().getCode() + "_" + System.currentTimeMillis()).checkUpdate();
                    popupWindow.dismiss();
                }
            });
            // The server code must parse as an int, or parseInt throws. For example, with
            // installed 120 and server "121", the update buttons stay active. With server "120" or
            // lower, the popup switches to the up-to-date state.
            if (APKVersionCodeUtils.getVersionCode(getLifecycleActivity()) < Integer.parseInt(getVersion.getData().getCode()) ) {
                //需要更新
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_updata.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        new UpdateManger(getLifecycleActivity(), getVersion.getData().getApk_url(), "版本更新", "app_" + getVersion.getData().getCode() + "_" + System.currentTimeMillis()).checkUpdate();
                        popupWindow.dismiss();
                    }
                });
            } else {//不需要更新
                // In the up-to-date state, the server content and any cancel button are replaced.
                // The single button now only dismisses the popup, even if is_force was "1".
                tv_content.setText("当前已是最新版本");
                rl_updata_bg.setBackground(getResources().getDrawable(R.mipmap.icon_updata_bg2));
                tv_cancel.setVisibility(View.GONE);
                tv_updata.setText("知道了");
                tv_updata.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Returns true only when logged in and certified (identify != 0). An uncertified user gets the
     * certification dialog and false. Returns false while userDetail has not loaded.
     */
    private boolean checkLogin() {
        if (Config.getInstance().isLogin() && userDetail != null && userDetail.getData() != null) {
            if (userDetail.getData().getIdentify() == 0) {
                AlertDialog.Builder custom = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                if (userDetail.getData().getIdentify_audit() == 1)
                    custom.setMessage("您当前正在审核中，您要去查看进度吗?");
                else//去认证
                    custom.setMessage("您还没有进行身份认证，您要去认证吗?");
                custom.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Routes the same way as toMyMatchSeason's dialog. The audit value is read
                        // when the button is tapped, and the default case opens AuthenticationAty
                        // without extras.
                        int identify_audit = userDetail.getData().getIdentify_audit();
                        switch (identify_audit) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSuccess", true);
                                startActivity(AuditingAty.class, bundle);
                                break;
                            case 2:
                                Bundle bundle2 = new Bundle();
                                bundle2.putBoolean("isSuccess", false);
                                bundle2.putString("identity_reasons", userDetail.getData().getIdentity_reasons());
                                startActivity(AuditingAty.class, bundle2);
                                break;
                            default:
                                startActivity(AuthenticationAty.class, null);
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return false;
            } else {//已认证
                return true;
            }
        }
        return false;
    }

    /**
     * Assigned in requestData.
     */
    private DownloadUtils downloadUtils;
    /**
     * The last parsed Member/detail reply. It is null before the first reply and is replaced by
     * each later one whatever its code. The click handlers, the dialogs and showVipAndNoInfo all
     * read it.
     */
    private UserDetail userDetail;

    @Override
    public void onComplete(int requestId, String url, String result, String param, Map<String, String> headers) {
        super.onComplete(requestId, url, result, param, headers);
        if (url.contains("Member/detail")) {
            // userDetail is replaced before the code is checked. So a reply without code 200 still
            // becomes the data the click handlers see, although the header is not repainted from
            // it.
            userDetail = new Gson().fromJson(result, UserDetail.class);
            if (userDetail.getCode() == 200) {
                // The cover is stored in Config first and then loaded back from Config. Glide
                // draws it circular, with icon_user as the placeholder, and caches it on disk.
                Config.getInstance().setUserCover(userDetail.getData().getPic_url());
                RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user)
                        .circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
                Glide.with(this).load(Config.getInstance().getUserCover()).apply(options).into(iv_head);
                // The VIP flag is true only when is_super is "1" or "3". Any other value clears
                // it, and showVipAndNoInfo reads the flag later in this method.
                Config.getInstance().setIsVip(userDetail.getData().getIs_super().equals("1") || userDetail.getData().getIs_super().equals("3"));
                Config.getInstance().setName(userDetail.getData().getNickname());
                TIMTool.getInstance().updataUserInfo("我的页面，刷新接口TIM更新");
                // Loft id and name in Config are updated only when shed_info is present. A reply
                // without it leaves the previous values in place.
                if (userDetail.getData().getShed_info() != null) {
                    Config.getInstance().setLoftID(userDetail.getData().getShed_info().getNumber());
                    Config.getInstance().setLoftName(userDetail.getData().getShed_info().getName());
                }
                // sgNum is written to preferences and read back for tv_elrenix_num. Other screens
                // reading "sgNum" get the same value.
                PreferencesUtils.putString(getLifecycleActivity(), "sgNum", userDetail.getData().getSg_num());

                elrenix_head_image_view.setHeadUrl(Config.getInstance().getUserCover()
                        ,userDetail.getData().getIdentify()+"");
                tv_user_name.setText(userDetail.getData().getNickname());
                tv_elrenix_num.setText(PreferencesUtils.getString(getLifecycleActivity(), "sgNum"));
                tv_follow_count.setText(StringNumberUtils.strFromatFiveNumber(userDetail.getData().getFollow_count()));//关注数
                tv_fans_count.setText(StringNumberUtils.strFromatFiveNumber(userDetail.getData().getFans_count()));//粉丝数
                tv_article_count.setText(StringNumberUtils.strFromatFiveNumber(userDetail.getData().getZan_count()));//获赞数
                tv_user_count.setText(StringNumberUtils.strFromatFiveNumber(userDetail.getData().getMember_count()));//鸽友数
                weixin_nickname = userDetail.getData().getWeixin_nickname();
                // Runs after setIsVip above, so the VIP branch in showVipAndNoInfo reflects this
                // reply.
                showVipAndNoInfo(userDetail.getData());
                //身份认证部分
                switch (userDetail.getData().getIdentify_audit()) {
                    case 2://审核未通过
                        img_authentication.setVisibility(View.VISIBLE);
                        img_authentication.setImageResource(R.mipmap.icon_perfect);
                        ((TextView) rel_authentication.findViewById(R.id.tv_authentication_word)).setText("认证");
                        tv_authentication.setText("审核失败，请重新提交");
                        break;
                    case 1://审核中
                        img_authentication.setVisibility(View.VISIBLE);
                        img_authentication.setImageResource(R.mipmap.icon_authenticating);
                        ((TextView) rel_authentication.findViewById(R.id.tv_authentication_word)).setText("认证");
                        tv_authentication.setText("认证审核中");
                        break;
                    case 0:
                        rel_authentication.setVisibility(View.VISIBLE);
                        img_authentication.setVisibility(View.VISIBLE);
                        img_authentication.setImageResource(R.mipmap.icon_perfect);
                        ((TextView) rel_authentication.findViewById(R.id.tv_authentication_word)).setText("认证");
                        tv_authentication.setText("您还没有进行身份认证，点击完善");
                        break;
                }
                // Runs after the audit switch and reads the text it set. Identify 1 with audit 0
                // turns the "not certified" prompt into an upgrade hint with a close icon, which
                // is the state the img_authentication click treats as close. Identify 2, 3 and 4
                // hide the bar whatever the audit state, so identify 3 with audit 1 ends hidden.
                switch (userDetail.getData().getIdentify()) {
                    case 1:
                        img_authentication_type.setVisibility(View.VISIBLE);
                        img_authentication_type.setImageResource(R.mipmap.icon_auth_name);
                        if (tv_authentication.getText().toString().trim().equals("您还没有进行身份认证，点击完善"))
                        {
                            tv_authentication.setText("您已通过实名认证，可升级认证");
                            img_authentication.setImageResource(R.mipmap.icon_black_x);
                            ((TextView) rel_authentication.findViewById(R.id.tv_authentication_word)).setText("关闭");
                        }
                        break;
                    case 2:
                        img_authentication_type.setVisibility(View.VISIBLE);
                        img_authentication_type.setImageResource(R.mipmap.icon_auth_zhu);
                        rel_authentication.setVisibility(View.GONE);
                        break;
                    case 3:
                        img_authentication_type.setVisibility(View.VISIBLE);
                        img_authentication_type.setImageResource(R.mipmap.icon_changshang_renzheng);
                        rel_authentication.setVisibility(View.GONE);
                        break;
                    case 4:
                        img_authentication_type.setVisibility(View.VISIBLE);
                        img_authentication_type.setImageResource(R.mipmap.guanfang);
                        rel_authentication.setVisibility(View.GONE);
                        break;
                    case 0:
                        img_authentication_type.setVisibility(View.GONE);
                        break;
                }
                // Each deposit icon is shown only when its deposit field is exactly "2". Any other
                // value, including null, hides it.
                if("2".equals(userDetail.getData().getSeller_deposit()))
                    iv_seller_icon.setVisibility(View.VISIBLE);
                else
                    iv_seller_icon.setVisibility(View.GONE);
                if("2".equals(userDetail.getData().getBuyer_deposit()))
                    iv_buyer_icon.setVisibility(View.VISIBLE);
                else
                    iv_buyer_icon.setVisibility(View.GONE);
            }
            // The badges below are refreshed on every Member/detail reply that carries data,
            // whatever its code, and require every count field to be non-null.
            if (userDetail.getData() != null) {
            if (userDetail.getData().getNotify_count().equals("0"))
                flag_new.setVisibility(View.GONE);
            else
                flag_new.setVisibility(View.VISIBLE);
            tv_wait_pay_num.setVisibility(userDetail.getData().getWait_pay_num().equals("0") ? View.INVISIBLE : View.VISIBLE);
            tv_wait_shipping_num.setVisibility(userDetail.getData().getWait_shipping_num().equals("0") ? View.INVISIBLE : View.VISIBLE);
            tv_wait_receive_num.setVisibility(userDetail.getData().getWait_receive_num().equals("0") ? View.INVISIBLE : View.VISIBLE);
            tv_car_num.setVisibility(userDetail.getData().shop_cart_count.equals("0") ? View.INVISIBLE : View.VISIBLE);
            // Sets each badge's size and text from its count string. Visibility was already
            // decided just above by comparing with "0".
            resetParamForNum(tv_wait_pay_num,userDetail.getData().getWait_pay_num());
            resetParamForNum(tv_wait_shipping_num,userDetail.getData().getWait_shipping_num());
            resetParamForNum(tv_wait_receive_num,userDetail.getData().getWait_receive_num());
            resetParamForNum(tv_car_num,userDetail.getData().shop_cart_count);
            }
        }
        if (url.contains("/Api/Index/getVersion")) {
            L.e("版本" + result);
            getVersion = new Gson().fromJson(result, GetVersion.class);
            showUpData(getView());//弹出更新框
        }
    }

    /**
     * Sizes a badge by the length of its count string, converted from dp with ToolKit.dip2px. "7"
     * gives an 18 by 18 badge showing 7. "12" gives 26 by 18 showing 12. "105" gives 26 by 18
     * showing an ellipsis. An empty string changes neither the size nor the text.
     */
    private void resetParamForNum(TextView textView,String s){
        ViewGroup.LayoutParams rl_num_params = textView.getLayoutParams();
        if(s.length()==1){
            rl_num_params.width = ToolKit.dip2px(getLifecycleActivity(), 18);
            rl_num_params.height = ToolKit.dip2px(getLifecycleActivity(), 18);
            textView.setLayoutParams(rl_num_params);
            textView.setText(s);
        }else if(s.length()==2){
            rl_num_params.width = ToolKit.dip2px(getLifecycleActivity(), 26);
            rl_num_params.height = ToolKit.dip2px(getLifecycleActivity(), 18);
            textView.setLayoutParams(rl_num_params);
            textView.setText(s);
        }else if(s.length()>2){
            rl_num_params.width = ToolKit.dip2px(getLifecycleActivity(), 26);
            rl_num_params.height = ToolKit.dip2px(getLifecycleActivity(), 18);
            textView.setLayoutParams(rl_num_params);
            textView.setText("···");
        }
    }

    //充值过会员显示相关tv_vip_status
    private void showVipAndNoInfo(UserDetail.DataEntity dataEntity) {
        // Fills the wallet, coin and coupon figures, then switches the VIP decorations. The VIP
        // decision comes from Config login and VIP flags, not from dataEntity. With a null entity,
        // the figures become plain "0" without a currency symbol.
        ShopUtil.showTvNumFontBold(tv_wallet_num);
        ShopUtil.showTvNumFontBold(tv_elrenix_coin_num);
        ShopUtil.showTvNumFontBold(tv_coupon_num);
        if(dataEntity!=null){
            String wallet_num = dataEntity.getBalance();
            // An empty balance shows as the currency symbol followed by "0". Any other balance
            // must parse as a BigDecimal, and is then shortened by getShortNumDesc with its second
            // flag true.
            tv_wallet_num.setText(ShopUtil.Currency_Symbol+(TextUtils.isEmpty(wallet_num)?"0":ShopUtil.getShortNumDesc(new BigDecimal(wallet_num).doubleValue(), true)));
            // The coin value must parse as a decimal. intValue drops any fraction, so "12.9"
            // becomes 12 before getShortNumDesc formats it with its flag false.
            tv_elrenix_coin_num.setText(ShopUtil.getShortNumDesc(new BigDecimal(dataEntity.getElrenix_currency()).intValue(), false));
            tv_coupon_num.setText(dataEntity.getCoupon_count());
        }else{
            tv_wallet_num.setText("0");
            tv_elrenix_coin_num.setText("0");
            tv_coupon_num.setText("0");
        }
        // In the VIP branch, the level image comes from the userDetail field rather than from
        // dataEntity.
        if(Config.getInstance().isLogin()&&Config.getInstance().isVip()){
            ll_level_vip.setVisibility(View.VISIBLE);
            iv_level_vip_s.setVisibility(View.VISIBLE);
            iv_level_vip.setVisibility(View.VISIBLE);
            iv_level_vip.setImageResource(ShopUtil.getLevelImgNormal(userDetail.getData().getUser().getShop_level()));
            iv_vip_status.setImageResource(R.mipmap.icon_vip_1_append);
            iv_vip_status_1.setVisibility(View.VISIBLE);
            // With no entity, the expiry text, avatar VIP mark, name colour and VIP icon keep
            // whatever the previous call set, because those need reply data.
            if(dataEntity==null){
                return;
            }
            tv_vip_status.setText("超级会员"+dataEntity.getSuper_end_time()+"到期");
            elrenix_head_image_view.showVip(true);
            tv_user_name.setTextColor(Color.parseColor("#C69100"));
            iv_icon_vip.setVisibility(View.VISIBLE);

        }else{
            ll_level_vip.setVisibility(View.GONE);
            iv_level_vip_s.setVisibility(View.GONE);
            iv_level_vip.setVisibility(View.GONE);
            iv_vip_status_1.setVisibility(View.GONE);
            iv_vip_status.setImageResource(R.mipmap.icon_vip_1_open);
            tv_vip_status.setText("示例网超级会员  ，全场商品下单返现");
            elrenix_head_image_view.showVip(false);
            tv_user_name.setTextColor(Color.parseColor("#222222"));
            iv_icon_vip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // A 404 from Member/detail is ignored here. map must contain "code" for that URL. Every
        // other error goes to the base handler.
        if (url.contains("Api/Member/detail") && map.get("code").equals("404")) {
        } else
            super.onError(url, map);
    }


    private void showUpData(final View view) {
        // Does nothing while an update popup is already showing, so repeated version replies do
        // not stack popups.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Builds a full-screen popup with background level 0.7 and no outside touch. Passing this
        // fragment to setViewOnclickListener is what makes getChildView fill the content.
        popupWindow = new CommonPopupWindow.Builder(getLifecycleActivity())
                .setView(R.layout.popup_updata)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // The anchor is the fragment's root view, which onComplete passes in, so the fragment must
        // still have a view at that point.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, later resumes refresh the data without the progress dialog.
        isFirst=false;
        onPauseBaiduFgtStatistics("我的");
    }

    /**
     * One menu cell. id holds a drawable resource id used as the icon, and num is the count string
     * shown as its badge.
     */
    class Menu {
        private int id;
        private String name;
        private String num;

        public Menu(int id, String name, String num) {
            this.id = id;
            this.name = name;
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adapter over a caller-supplied list of Menu cells. getItemId returns the position. Views are
     * reused through a ViewHolder stored in the tag.
     */
    class MenuAdapter extends BaseAdapter {
        List<Menu> menuList;

        public MenuAdapter(List<Menu> menuList) {
            this.menuList = menuList;
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so layout params from the item's root are not applied
                // by the inflater.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_menu, null);
                viewHolder.tv_menu = convertView.findViewById(R.id.tv_menu);
                viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The Menu id is read as a drawable and drawn above the label. The count is hidden
            // with INVISIBLE when it is "0", and it must not be null.
            Drawable mDrawable = getResources().getDrawable(menuList.get(position).getId());
            //drawable 显示的图片
            viewHolder.tv_menu.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable, null, null);
            viewHolder.tv_menu.setCompoundDrawablePadding(8);
            viewHolder.tv_menu.setText(menuList.get(position).getName());
            viewHolder.tv_num.setText(menuList.get(position).getNum());
            viewHolder.tv_num.setVisibility(menuList.get(position).getNum().equals("0") ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_menu;
            private TextView tv_num;
        }
    }

    /**
     * Builds the dialog, shows it, and only then installs the custom view as the window content.
     * The views were looked up on the inflated customView beforehand, so they are the ones
     * displayed.
     */
    private void showPraiseDialog(String name,String praiseNum) {
        AlertDialog.Builder custom = new AlertDialog.Builder(getLifecycleActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        View customView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.popup_praise, null);
        TextView tv_name = customView.findViewById(R.id.tv_name);
        TextView tv_praise_num = customView.findViewById(R.id.tv_praise_num);
        TextView tv_cancel=customView.findViewById(R.id.tv_cancel);
        LottieAnimationView lottie_loading=customView.findViewById(R.id.animation_praise);
        Dialog dialog = custom.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(customView);//自定义布局应该在这里添加，要在dialog.show()的后面
        tv_name.setText(name);
        tv_praise_num.setText(praiseNum);
        // Plays the Lottie animation from the app's assets once, without looping.
        lottie_loading.setAnimation("Thumbs-up_Active.json");
        lottie_loading.loop(false);
        lottie_loading.playAnimation();
        // The cancel view dismisses the dialog captured from the enclosing method.
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
