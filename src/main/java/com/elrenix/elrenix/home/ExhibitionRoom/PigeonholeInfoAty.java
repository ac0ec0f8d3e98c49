/*
 * Shows the detail screen for one pigeon: the intent extras are read, the follow bar is adjusted,
 * and then the pigeon record and the owner's home page are requested; onResume runs the view setup
 * and the requests again. Every server reply arrives in onComplete, which matches substrings of
 * the url to fill the pigeon fields, the media gallery, the owner badges and the follow state, or
 * to refresh after a save. Popups built with CommonPopupWindow call back into getChildView, which
 * wires either the share sheet or a status picker whose grid selection drives setData and its
 * date, name, price and death-photo fields. is_guanzhu, pigeon_id and the two response models are
 * shared by the click handlers, the popups and the reply handler, so each action sees whatever the
 * latest reply stored. An EventBus subscription lets the single-pigeon edit screen close this
 * activity.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmNicePigeOnInfoByCircle;
import com.elrenix.elrenix.bean.MvmNicePigeOnInfo_JustRead;
import com.elrenix.elrenix.bean.PigeonImageBean;
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.home.live.utils.GlideCircleBorderTransform;
import com.elrenix.elrenix.home.live.utils.GlideCircleTransform;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.BloodLineageAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_Edit_aty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信鸽详情
 */
public class PigeonholeInfoAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    private String ImageUrl;
    private MultimediaRecyclerView deathImageView;
    /**
     * Seed for the status grid's selection. getChildView hands checkPosition - 1 to the adapter,
     * so the default 0 becomes -1, which highlights no cell and matches no case in setData.
     */
    private int checkPosition;
    private TextView tvCancel;
    private GridView gridView;
    private TextView tvOk;
    private TextView tvReset;
    private ImageView ivImage;
    private LinearLayout llImage;
    private TextView tvChild;
    /**
     * Adapter for the status grid. It is created in getChildView and read by setData, so setData
     * depends on the status popup having been built first.
     */
    private GridViewAdp gridViewAdp;
    /**
     * Holds the popup currently on screen. showShare and showMoniMoreView both return early while
     * it is showing, and the click handlers inside either popup close it through this field.
     */
    private CommonPopupWindow popupWindow;
    private TextView tvInfoTitle;
    private TextView tv2Title;
    private EditText editText;
    private LinearLayout llMore;
    private LinearLayout ll_layout;
    private View view_07;
    private RelativeLayout rlLayout;
    private RelativeLayout rl_layout3;

    private String PigeTittle;//显示在首页上的信息标题
    private String PigeName;//信鸽名
    private ImageView ivView;

    private String PigeRing;
    /**
     * Origin of the screen, from the "type" extra. "FromCircle" and "FromMain" decide which
     * request Initdata sends and which model the share popup reads; any other value sends no
     * request. Both places call equals on it, so the extra has to be present.
     */
    private String IntentType;
    /**
     * Pigeon id from the "id" extra; sent by the FromCircle request and by the refresh that
     * follows a save.
     */
    private String id;//传过来的信鸽id

    @ViewInject(R.id.img_right)
    private TextView img_right;

    @ViewInject(R.id.iv_sex)
    private ImageView ivSex;

    @ViewInject(R.id.tv_foot_id)
    private TextView tvFootId;

    @ViewInject(R.id.tvEye)
    private TextView tvEye;

    @ViewInject(R.id.rvXueTong)
    private TextView rvXueTong;

    @ViewInject(R.id.tvYuSe)
    private TextView tvYuSe;

    @ViewInject(R.id.tvFrom)
    private TextView tvFrom;

    @ViewInject(R.id.tvAuthor)
    private TextView tvAuthor;

    @ViewInject(R.id.recycler_view)
    private MultimediaRecyclerView multimediaRecyclerView;

    @ViewInject(R.id.tvType)
    private TextView tvType;

    @ViewInject(R.id.iv_user_icon)
    private ImageView ivUserIcon;

    @ViewInject(R.id.rl_blood)
    private RelativeLayout rl_blood;

    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;

    @ViewInject(R.id.tv_intro)
    private TextView tv_intro;

    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.iv_right2)
    private TextView iv_right2;
    @ViewInject(R.id.ll_more)
    private LinearLayout ll_more;
    @ViewInject(R.id.ll_more2)
    private LinearLayout ll_more2;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    @ViewInject(R.id.tv_foot2_id)
    private TextView tv_foot2_id;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_pige_title)
    private TextView tv_pige_title;//显示在首页上的信息标题
    @ViewInject(R.id.tv_pige_startprice)
    private TextView tv_pige_startprice;//起拍价
    @ViewInject(R.id.ly_pige_tittle_price)
    private LinearLayout ly_pige_tittle_price;

    @ViewInject(R.id.iv_head_icon)
    private ImageView iv_head_icon;
    @ViewInject(R.id.tv_geshe_master_name)
    private TextView tv_geshe_master_name;
    @ViewInject(R.id.iv_renzheng)
    private ImageView iv_renzheng;
    @ViewInject(R.id.tv_sg_num)
    private TextView tv_sg_num;
    @ViewInject(R.id.tv_guanzhu)
    private TextView tv_guanzhu;
    @ViewInject(R.id.iv_icon_seller)
    private ImageView iv_icon_seller;
    @ViewInject(R.id.iv_icon_buyer)
    private ImageView iv_icon_buyer;
    @ViewInject(R.id.tv_xiehui_title)
    private TextView tv_xiehui_title;
    @ViewInject(R.id.tv_xiehui_type)
    private TextView tv_xiehui_type;
    @ViewInject(R.id.rl_main_guanzhu)
    private RelativeLayout rl_main_guanzhu;
    @ViewInject(R.id.rl_to_self_main)
    private RelativeLayout rl_to_self_main;
    /**
     * Owner of the shown pigeon, from the "user_id" extra. It is compared with the logged-in id to
     * hide the follow bar and refuse self-follow, and is used for the home-page request, the
     * follow calls and the profile link. IniView calls equals on it, so the extra is required.
     */
    private String user_id;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;
    @ViewInject(R.id.iv_icon_vip)
    private ImageView iv_icon_vip;
    @ViewInject(R.id.iv_icon_shiming)
    private ImageView iv_icon_shiming;
    @ViewInject(R.id.pigeon_peidui)
    private RelativeLayout pigeon_peidui;//配对系谱的点击事件
    /**
     * Whether the viewer follows the owner. It is set from is_follow in the home-page reply,
     * flipped by the addFollow and delFollow replies, and read by the follow button to choose
     * which call to send.
     */
    private boolean is_guanzhu;
    /**
     * Pigeon id from the latest detail reply, not from the intent. The pairing link sends it, so
     * it is null until a detail reply has arrived.
     */
    private String pigeon_id;
    boolean isExpandDescripe = false;

    @OnClick(value = {2131298717, R.id.img_right, R.id.pigeon_peidui, R.id.tv_guanzhu, R.id.rl_to_self_main, R.id.iv_head_icon})
    @Override
    public void onClick(View v) {
        // Dispatch for the views bound by the OnClick annotation; an id with no case below does
        // nothing.
        switch (v.getId()) {
            case R.id.img_right://去分享

                showShare(v);

                break;
            case R.id.iv_head_icon://去看个人资料
            case R.id.rl_to_self_main://去看个人资料
                IntentUtils.toUserDetailAty(this, user_id);

                break;
            case R.id.tv_guanzhu://去关注/取消关注
                // A guest is sent to the login screen with startHomeAty set to false in the
                // bundle, and the handler stops before any follow call.
                if (!Config.getInstance().isLogin()) {//没有登录
                    showToast("请先登录");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle);
                    return;
                }
                // Refuses to follow one's own pigeon here too, although IniView already hides the
                // follow bar in that case.
                if (user_id.equals(Config.getInstance().getId())) {//不可以关注自己
                    showToast("不可以自己关注自己");
                    return;
                }
                // is_guanzhu is not changed here. The delFollow or addFollow branch of onComplete
                // flips it and swaps the button image when the reply arrives; the progress dialog
                // is shown after the request call.
                if (is_guanzhu) {//取消关注
                    User.deleteFollowFans(Config.getInstance().getId(), user_id, "", this);
                    showProgressDialog();
                } else {
                    User.addFollow(Config.getInstance().getId(), user_id, this);
                    showProgressDialog();
                }

                break;
            case R.id.pigeon_peidui:
                //信鸽配对系谱
                Bundle bundle = new Bundle();
                // Opens the pedigree screen for pigeon_id from the latest detail reply, with
                // intent_type set to "from_exhibition"; a tap before any reply sends a null id.
                bundle.putString("id", pigeon_id);
                bundle.putString("intent_type", "from_exhibition");
                startActivity(BloodLineageAty.class, bundle);
                break;

        }
    }

    private void showShare(View v) {
        // Returns while a popup is showing, so repeated taps cannot stack share sheets.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // The builder gets this activity as its ViewInterface, so getChildView is called with the
        // popup_share layout id and wires the share targets; the background is dimmed to level
        // 0.7.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        //解决弹出popupWindow之后输入法会被遮盖的问题
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the activity's root view with gravity BOTTOM and zero offsets, so the
        // full-width sheet sits on the bottom edge.
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);//在底部显示

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeonhole_info;
    }

    @Override
    protected void initialized() {

        showStatusBar(R.id.title_re_layout);
        tv_title.setText("信鸽详情");
        // Registered here and unregistered in onDestroy; onEvent only receives events posted while
        // the screen is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {

        // The order matters: GetIntent fills user_id, IntentType, id, ad_id and position_type,
        // IniView then compares user_id, and Initdata reads the rest to choose its request.
        GetIntent();//获取intent 设置逻辑
        IniView();
        Initdata();
    }

    private void GetIntent() {
        // The auction header appears only when ShowPige equals "show"; the start price is prefixed
        // with the yuan sign, so an extra of "100" shows as ¥100.
        if (getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) {
            ly_pige_tittle_price.setVisibility(View.VISIBLE);
            tv_pige_title.setText(getIntent().getStringExtra("Title"));
            tv_pige_startprice.setText("¥" + getIntent().getStringExtra("start_price"));
        } else {
            ly_pige_tittle_price.setVisibility(View.GONE);
        }

        // Each extra below is copied only when present, so missing ones keep their defaults:
        // user_id, IntentType and id stay null, while ad_id and position_type stay empty strings.
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }

        if (getIntent().hasExtra("type")) {
            IntentType = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // Only the presence of "child" matters, not its value; it hides the bloodline row.
        if (getIntent().hasExtra("child")) {

            rl_blood.setVisibility(View.GONE);

        }
        if (getIntent().hasExtra("position_type")) {

            position_type = getIntent().getStringExtra("position_type");
        }

        if (getIntent().hasExtra("ad_id")) {

            ad_id = getIntent().getStringExtra("ad_id");
        }
    }

    private void IniView() {

        // The follow bar is hidden for one's own pigeon. Each branch replaces the scroll view's
        // layout params outright, so width MATCH_PARENT and height WRAP_CONTENT are set again
        // along with the margins.
        if (user_id.equals(Config.getInstance().getId())) {
            //如果是自己的信鸽信息,那么隐藏了关注一栏
            rl_main_guanzhu.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            scrollview.setLayoutParams(linearParams);
        } else {
            rl_main_guanzhu.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 200 pixel bottom margin while the follow bar is visible; LayoutParams
            // margins are pixels, so the gap in dp varies with screen density.
            linearParams.setMargins(0, 0, 0, 200);//4个参数按顺序分别是左上右下
            scrollview.setLayoutParams(linearParams);
        }


        if (!TextUtils.isEmpty(Image_url)) {

            RequestOptions options2 = new RequestOptions();
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .circleCrop()
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
        }


        // Keyboard listener on the root view. ll_layout and view_07 belong to the status popup and
        // are only found in getChildView, so the null check skips the toggle until that popup
        // exists; an exception in either callback is printed instead of propagating.
        new SoftKeyboardStateHelper(getRootView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                try {
                    // view_07 is assigned in the same getChildView pass as ll_layout, so checking
                    // ll_layout also covers it.
                    if (ll_layout != null) {
                        ll_layout.setVisibility(View.INVISIBLE);//软键盘弹出的时候
                        view_07.setVisibility(View.INVISIBLE);//软键盘弹出的时候
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSoftKeyboardClosed() {
                try {
                    if (ll_layout != null) {
                        ll_layout.setVisibility(View.VISIBLE);//软键盘收回的时候
                        view_07.setVisibility(View.VISIBLE);//软键盘收回的时候

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void Initdata() {

        // Each recognised origin sends two requests, the pigeon record and the owner's home page,
        // and both replies come back to onComplete in an order this code does not fix. Any other
        // type sends nothing and shows no progress dialog.
        if (IntentType.equals("FromCircle")) {
            //这里区分是从圈子过来的
            Pigeon.NicePigeonInfo_FromCircle(id, this);
            Member.getHomePage(Config.getInstance().getId(), user_id, this);
            showProgressDialog();
        } else if (IntentType.equals("FromMain")) {
            // Main-page entries are fetched by ad_id and position_type instead of the pigeon id;
            // both are empty strings when the extras are absent.
            Pigeon.NicePigeonInfo_FromMain(ad_id, position_type, this);
            Member.getHomePage(Config.getInstance().getId(), user_id, this);
            showProgressDialog();
        }

    }

    /**
     * Delivered on the main thread when the single-pigeon edit screen posts its finish event, and
     * closes this screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PigeOn_SingleInfo_Edit_aty.ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Runs IniView and Initdata again on each resume, so returning from another screen
        // re-sends the detail and home-page requests and refreshes the follow state.
        super.onResume();
        IniView();
        Initdata();


    }


    //#################弹出栏操作#############

    private void showMoniMoreView(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pigeonholeinfo_type)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        //解决弹出popupWindow之后输入法会被遮盖的问题
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//在底部显示

    }

    /**
     * Sent by the FromMain request and passed on to the share helper; empty unless the intent
     * carries the extra.
     */
    private String position_type = "";
    private String ad_id = "";
    /**
     * Both models are replaced wholesale by each matching detail reply in onComplete; the share
     * popup reads the one that matches IntentType.
     */
    private MvmNicePigeOnInfoByCircle mvmNicePigeOnInfoByCircle = new MvmNicePigeOnInfoByCircle();
    private MvmNicePigeOnInfo_JustRead mvmNicePigeOnInfo_justRead = new MvmNicePigeOnInfo_JustRead();//从首页过来

    @Override
    public void onComplete(int what, String url, String result, String msg, Map<String, String> hashMap) {
        super.onComplete(what, url, result, msg, hashMap);


        // Urls are matched by substring, and each block runs on its own, so one response can only
        // feed blocks whose substring it contains.
        if (url.contains("/Api/Member/delFollow")) {
            ToastUtils.showToast(this, "取消关注");

            is_guanzhu = false;//没有关注
            tv_guanzhu.setBackgroundResource(R.mipmap.icon_no_guangzhu_blue);


        }

        if (url.contains("/Api/Member/addFollow")) {
            ToastUtils.showToast(this, "关注成功");
            is_guanzhu = true;//已经关注
            tv_guanzhu.setBackgroundResource(R.mipmap.icon_guangzhu_already);

        }

        // Main-page detail reply: the body is parsed with Gson into the JustRead model, which
        // stays in mvmNicePigeOnInfo_justRead for the share popup. The title row shows the ad
        // title.
        if (url.contains("ShowAppPigeonExhibitionAd/getAdPigeonInfo")) {
            mvmNicePigeOnInfo_justRead = new Gson().fromJson(result, MvmNicePigeOnInfo_JustRead.class);
            //重新获取id,重新赋值
            tvUserName.setText(mvmNicePigeOnInfo_justRead.getData().getAd_title());
            PigeRing = mvmNicePigeOnInfo_justRead.getData().getFoot_ring();
            pigeon_id = mvmNicePigeOnInfo_justRead.getData().getPigeon_id();
            // is_show_parent "1" shows the pairing row and any other value hides it. This branch
            // calls equals directly, so the field must be in the reply, while the circle branch
            // also treats an empty value as hidden.
            if (mvmNicePigeOnInfo_justRead.getData().getIs_show_parent().equals("1")) {
                pigeon_peidui.setVisibility(View.VISIBLE);
            }else{
                pigeon_peidui.setVisibility(View.GONE);
            }


            // Sex "1" is male with a blue foot-ring color and "2" female with red; any other value
            // hides the sex icon and leaves the ring color as it was.
            if (mvmNicePigeOnInfo_justRead.getData().getSex().equals("1")) {
                ivSex.setImageResource(R.mipmap.icon_sex_man);
                tvFootId.setTextColor(Color.parseColor("#0099FF"));
            } else if (mvmNicePigeOnInfo_justRead.getData().getSex().equals("2")) {
                ivSex.setImageResource(R.mipmap.icon_sex_woman);
                tvFootId.setTextColor(Color.parseColor("#FF4D45"));
            } else {
                ivSex.setVisibility(View.GONE);
            }

            // A null foot ring leaves the previous text in place, whereas an empty ring_num clears
            // tv_foot2_id.
            if (mvmNicePigeOnInfo_justRead.getData().getFoot_ring() != null) {
                tvFootId.setText(mvmNicePigeOnInfo_justRead.getData().getFoot_ring());
            }
            if (!TextUtils.isEmpty(mvmNicePigeOnInfo_justRead.getData().getRing_num())) {
                tv_foot2_id.setText(mvmNicePigeOnInfo_justRead.getData().getRing_num());
            } else {
                tv_foot2_id.setText("");
            }
            rvXueTong.setText(mvmNicePigeOnInfo_justRead.getData().getAncestry());
            tvYuSe.setText(mvmNicePigeOnInfo_justRead.getData().getPlumage_color());
            String level = mvmNicePigeOnInfo_justRead.getData().getEyed_sand_id();

            // Eye codes 1 to 5 map to eye-type labels; any other code, such as "6", matches no
            // case and leaves tvEye showing its earlier text.
            switch (level) {
                case "1":
                    tvEye.setText("砂眼");

                    break;
                case "2":
                    tvEye.setText("鸳鸯眼");

                    break;
                case "3":
                    tvEye.setText("黄眼");

                    break;
                case "4":
                    tvEye.setText("牛眼");

                    break;
                case "5":
                    tvEye.setText("未知");

                    break;
            }
            // When M.checkNullEmpty passes or attach is anything but "1", the row shows 非本舍所有 and
            // hides ll_more2; only "1" shows 本舍所有, and that branch does not make ll_more2 visible
            // again.
            if (M.checkNullEmpty(mvmNicePigeOnInfo_justRead.getData().getAttach()) || !mvmNicePigeOnInfo_justRead.getData().getAttach().equals("1")) {

                tvFrom.setText("非本舍所有");

                ll_more2.setVisibility(View.GONE);
            } else {
                tvFrom.setText("本舍所有");

            }
            tvAuthor.setText(mvmNicePigeOnInfo_justRead.getData().getEducator());

            RequestOptions options2 = new RequestOptions();
            // The cover is the ad image, cropped to a circle, with the default pigeon icon as
            // placeholder and on error; DiskCacheStrategy.ALL caches both the source and the
            // transformed result.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .circleCrop()
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(this).load(mvmNicePigeOnInfo_justRead.getData().getAd_img()).apply(options).into(ivUserIcon);
            if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image() != null) {

                // Rewrites each media item's img_type in place from its numeric code to a label,
                // so "2" becomes 血统书照 and an unknown "9" becomes 未知. The art-photo scan below
                // compares against the label, so this loop has to run first.
                for (int i = 0; i < mvmNicePigeOnInfo_justRead.getData().getPigeon_image().size(); i++) {
                    MultimediaRecyclerView.MultimediaBean multimediaBean = mvmNicePigeOnInfo_justRead.getData().getPigeon_image().get(i);

                    String Mc_type = multimediaBean.getImg_type();
                    switch (Mc_type) {

                        case "1":
                            multimediaBean.setImg_type("艺术照");

                            break;
                        case "2":
                            multimediaBean.setImg_type("血统书照");

                            break;
                        case "3":
                            multimediaBean.setImg_type("生活照");

                            break;
                        case "4":
                            multimediaBean.setImg_type("鸽眼照");

                            break;
                        case "5":
                            multimediaBean.setImg_type("翅膀照");

                            break;
                        case "6":
                            multimediaBean.setImg_type("其他");

                            break;

                        default:
                            multimediaBean.setImg_type("未知");

                            break;
                    }


                }

            }
            if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image() != null) {

                // Scans every item and keeps the last match; in this branch a match sets Image_url
                // from the ad image url.
                if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image().size() > 0) {
                    //不为空
                    //从多个图片里面找到类型为艺术照
                    for (int i = 0; i < mvmNicePigeOnInfo_justRead.getData().getPigeon_image().size(); i++) {
                        if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image().get(i).getImg_type().equals("艺术照")) {
                            Image_url = mvmNicePigeOnInfo_justRead.getData().getAd_img();
                        }
                    }


                }

                //添加视频
                if (!TextUtils.isEmpty(mvmNicePigeOnInfo_justRead.getData().getPigeon_video())) {

                    //用户有视频
                    //添加一个视频
                    MultimediaRecyclerView.MultimediaBean bean = multimediaRecyclerView.createBean()
                            .setType(1)
                            .setUrl(mvmNicePigeOnInfo_justRead.getData().getPigeon_video())
                            .getMultimediaBean();
                    // The video bean goes to index 0 of the same list the adapter receives, so the
                    // video is the first media tile. The list belongs to the model, so the share
                    // popup's get(0) later sees this video bean.
                    mvmNicePigeOnInfo_justRead.getData().getPigeon_image().add(0, bean);
                }

                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(mvmNicePigeOnInfo_justRead.getData().getPigeon_image());


            } else {
                // With no image list in the reply, an empty list is stored on the model first, so
                // a video can still be inserted and both the adapter and the share popup get a
                // list rather than null.
                mvmNicePigeOnInfo_justRead.getData().setPigeon_image(new ArrayList<MultimediaRecyclerView.MultimediaBean>());
                if (!TextUtils.isEmpty(mvmNicePigeOnInfo_justRead.getData().getPigeon_video())) {

                    //用户有视频
                    //添加一个视频
                    MultimediaRecyclerView.MultimediaBean bean = multimediaRecyclerView.createBean()
                            .setType(1)
                            .setUrl(mvmNicePigeOnInfo_justRead.getData().getPigeon_video())
                            .getMultimediaBean();
                    mvmNicePigeOnInfo_justRead.getData().getPigeon_image().add(0, bean);
                }

                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(mvmNicePigeOnInfo_justRead.getData().getPigeon_image());

            }


            //备注


            toggleEllipsize(this, tv_intro, 2, mvmNicePigeOnInfo_justRead.getData().getExtra(), "展开", "#1790FF", false);
            // toggleEllipsize only attaches a layout listener, so the text is set on the next
            // layout pass; LinkMovementMethod is what lets the ClickableSpan it adds receive taps.
            // An empty extra returns early and leaves the previous text.
            tv_intro.setClickable(true);
            tv_intro.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // Owner home-page reply. On code 200, data is parsed from its JSON into a new map that
        // replaces hashMap for the rest of this method, and each field below is read from that map
        // as a string.
        if (url.contains("/Api/Member/getHomePage")) {

            //如果code=200获取data
            if (hashMap.get("code").equals("200")) {

                hashMap = JSONUtils.parseKeyAndValueToMap(hashMap.get("data"));

                //针对头像显示,是否是vip
                RequestOptions options11 = new RequestOptions().transform(new GlideCircleBorderTransform(this, 3))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);
                //普通用户 圆形头像
                RequestOptions options = new RequestOptions().transform(new GlideCircleTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .encodeQuality(90);

                // is_super "1" gets a circular avatar with a border of width 3, the VIP icon and a
                // golden name; "2" gets a plain circle, no VIP icon and a black name; any other
                // value loads no avatar.
                switch (hashMap.get("is_super")) {//特邀会员

                    case "1"://特邀会员
                        Glide.with(this).load(hashMap.get("pic_url")).apply(options11).into(iv_head_icon);
                        iv_icon_vip.setVisibility(View.VISIBLE);
                        tv_geshe_master_name.setTextColor(getResources().getColor(R.color.tvGoldenVip));
                        break;
                    case "2"://不是特邀会员
                        Glide.with(this).load(hashMap.get("pic_url")).apply(options).into(iv_head_icon);
                        iv_icon_vip.setVisibility(View.GONE);
                        tv_geshe_master_name.setTextColor(getResources().getColor(R.color.tvblack));
                        break;
                }
                // As the reply uses it, is_follow "1" means not following and "2" means following;
                // other values leave is_guanzhu and the button unchanged.
                if (hashMap.get("is_follow").equals("1")) {//没有关注
                    is_guanzhu = false;
                    tv_guanzhu.setBackgroundResource(R.mipmap.icon_no_guangzhu_blue);

                } else if (hashMap.get("is_follow").equals("2")) {//已经关注
                    is_guanzhu = true;
                    tv_guanzhu.setBackgroundResource(R.mipmap.icon_guangzhu_already);
                }
                //设置昵称
                tv_geshe_master_name.setText(hashMap.get("nickname"));
                // identify is parsed as an int, so a non-numeric value throws
                // NumberFormatException. Codes 0, 5 and unknown values hide both badges; codes 1
                // to 4 each show a small tag and a larger badge, with a distinct icon pair per
                // code.
                switch (Integer.valueOf(hashMap.get("identify"))) {
                    case 0://啥也不是
                        iv_renzheng.setVisibility(View.GONE);//渲染
                        iv_icon_shiming.setVisibility(View.GONE);
                        break;
                    case 1://认证会员
                        iv_renzheng.setVisibility(View.VISIBLE);//渲染
                        iv_renzheng.setImageResource(R.mipmap.icon_small_shiming_renzheng);

                        iv_icon_shiming.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                        iv_icon_shiming.setVisibility(View.VISIBLE);

                        break;
                    case 2://个人认证管理员
                        iv_renzheng.setVisibility(View.VISIBLE);//渲染
                        iv_renzheng.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);

                        iv_icon_shiming.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                        iv_icon_shiming.setVisibility(View.VISIBLE);

                        break;
                    case 3://商家认证
                        iv_renzheng.setVisibility(View.VISIBLE);//渲染
                        iv_renzheng.setImageResource(R.mipmap.icon_small_changshang_renzheng);

                        iv_icon_shiming.setImageResource(R.mipmap.icon_changshang_renzheng1);
                        iv_icon_shiming.setVisibility(View.VISIBLE);

                        break;
                    case 4://官方认证
                        iv_renzheng.setVisibility(View.VISIBLE);//渲染
                        iv_renzheng.setImageResource(R.mipmap.tag_guanfang);
                        iv_icon_shiming.setImageResource(R.mipmap.icon_guanfang);
                        iv_icon_shiming.setVisibility(View.VISIBLE);
                        break;
                    case 5://其他认证
                        iv_renzheng.setVisibility(View.GONE);//渲染
                        iv_icon_shiming.setVisibility(View.GONE);
                        break;
                    default://啥也不是
                        iv_icon_shiming.setVisibility(View.GONE);
                        iv_renzheng.setVisibility(View.GONE);//渲染
                        break;
                }

                //卖方保证金
                if ("2".equals(hashMap.get("seller_deposit"))) {
                    // Only "2" turns a deposit icon on, and this code only ever sets them visible,
                    // so once shown an icon stays shown on later replies.
                    iv_icon_seller.setVisibility(View.VISIBLE);
                }
                //买方保证金
                if ("2".equals(hashMap.get("buyer_deposit"))) {
                    iv_icon_buyer.setVisibility(View.VISIBLE);
                }
                //设置哥币数量
                tv_sg_num.setText(hashMap.get("sg_num"));

            }


        }


        // Circle detail reply: the same field mapping as the main-page branch, except that the
        // title comes from the exhibition title, the cover from cover_img, and an empty
        // is_show_parent is handled explicitly.
        if (url.contains("/ShowPigeonExhibition/get_pigeon_exhibition_info")) {
            mvmNicePigeOnInfoByCircle = new Gson().fromJson(result, MvmNicePigeOnInfoByCircle.class);
            //重新获取id,重新赋值
            tvUserName.setText(mvmNicePigeOnInfoByCircle.getData().getPigeon_exhibition_title());
            PigeRing = mvmNicePigeOnInfoByCircle.getData().getFoot_ring();
            if(!TextUtils.isEmpty(mvmNicePigeOnInfoByCircle.getData().getIs_show_parent())){
                if (mvmNicePigeOnInfoByCircle.getData().getIs_show_parent().equals("1")) {
                    pigeon_peidui.setVisibility(View.VISIBLE);
                }else{
                    pigeon_peidui.setVisibility(View.GONE);
                }
            }else{
                pigeon_peidui.setVisibility(View.GONE);
            }

            // pigeon_id is refreshed here for the pairing link.
            pigeon_id = mvmNicePigeOnInfoByCircle.getData().getPigeon_id();
            //性别
            if (mvmNicePigeOnInfoByCircle.getData().getSex().equals("1")) {
                ivSex.setImageResource(R.mipmap.icon_sex_man);
                tvFootId.setTextColor(Color.parseColor("#0099FF"));
            } else if (mvmNicePigeOnInfoByCircle.getData().getSex().equals("2")) {
                ivSex.setImageResource(R.mipmap.icon_sex_woman);
                tvFootId.setTextColor(Color.parseColor("#FF4D45"));
            } else {
                ivSex.setVisibility(View.GONE);
            }

            if (mvmNicePigeOnInfoByCircle.getData().getFoot_ring() != null) {
                tvFootId.setText(mvmNicePigeOnInfoByCircle.getData().getFoot_ring());
            }
            if (!TextUtils.isEmpty(mvmNicePigeOnInfoByCircle.getData().getRing_num())) {
                tv_foot2_id.setText(mvmNicePigeOnInfoByCircle.getData().getRing_num());
            } else {
                tv_foot2_id.setText("");
            }
            rvXueTong.setText(mvmNicePigeOnInfoByCircle.getData().getAncestry());
            tvYuSe.setText(mvmNicePigeOnInfoByCircle.getData().getPlumage_color());
            String level = mvmNicePigeOnInfoByCircle.getData().getEyed_sand_id();
            switch (level) {
                case "1":
                    tvEye.setText("砂眼");
                    break;
                case "2":
                    tvEye.setText("鸳鸯眼");

                    break;
                case "3":
                    tvEye.setText("黄眼");

                    break;
                case "4":
                    tvEye.setText("牛眼");

                    break;
                case "5":
                    tvEye.setText("未知");

                    break;

            }
            // Unlike the main-page branch, attach is compared with equals directly, so this reply
            // must carry it; "1" shows 本舍所有 and anything else shows 非本舍所有 and hides ll_more2.
            if (mvmNicePigeOnInfoByCircle.getData().getAttach().equals("1")) {
                tvFrom.setText("本舍所有");

            } else {
                tvFrom.setText("非本舍所有");
                ll_more2.setVisibility(View.GONE);

            }
            tvAuthor.setText(mvmNicePigeOnInfoByCircle.getData().getEducator());


            RequestOptions options2 = new RequestOptions();
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .circleCrop()
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            // Cover loaded with the same circular options as the main-page branch.
            Glide.with(this).load(mvmNicePigeOnInfoByCircle.getData().getCover_img()).apply(options).into(ivUserIcon);


            if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image() != null) {

                // The same code-to-label rewrite as in the main-page branch; the art-photo scan
                // below depends on it.
                for (int i = 0; i < mvmNicePigeOnInfoByCircle.getData().getPigeon_image().size(); i++) {
                    MultimediaRecyclerView.MultimediaBean multimediaBean = mvmNicePigeOnInfoByCircle.getData().getPigeon_image().get(i);

                    String Mc_type = multimediaBean.getImg_type();
                    switch (Mc_type) {

                        case "1":
                            multimediaBean.setImg_type("艺术照");

                            break;
                        case "2":
                            multimediaBean.setImg_type("血统书照");

                            break;
                        case "3":
                            multimediaBean.setImg_type("生活照");

                            break;
                        case "4":
                            multimediaBean.setImg_type("鸽眼照");

                            break;
                        case "5":
                            multimediaBean.setImg_type("翅膀照");

                            break;
                        case "6":
                            multimediaBean.setImg_type("其他");

                            break;

                        default:
                            multimediaBean.setImg_type("未知");

                            break;
                    }


                }

            }


            if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image() != null) {

                if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image().size() > 0) {
                    //不为空
                    //从多个图片里面找到类型为艺术照
                    for (int i = 0; i < mvmNicePigeOnInfoByCircle.getData().getPigeon_image().size(); i++) {
                        // Here a match stores that item's own url, and the last art photo in the
                        // list wins: with art photos at indexes 1 and 3, Image_url ends up as the
                        // url at index 3.
                        if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image().get(i).getImg_type().equals("艺术照")) {
                            Image_url = mvmNicePigeOnInfoByCircle.getData().getPigeon_image().get(i).getUrl();
                        }
                    }


                }
                //添加视频
                if (!TextUtils.isEmpty(mvmNicePigeOnInfoByCircle.getData().getPigeon_video())) {
                    //用户有视频
                    //添加一个视频
                    MultimediaRecyclerView.MultimediaBean bean = multimediaRecyclerView.createBean()
                            .setType(1)
                            .setUrl(mvmNicePigeOnInfoByCircle.getData().getPigeon_video())
                            .getMultimediaBean();
                    // Inserted at index 0 as in the main-page branch, so the video is the first
                    // tile and also what the share popup's get(0) returns.
                    mvmNicePigeOnInfoByCircle.getData().getPigeon_image().add(0, bean);
                }

                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(mvmNicePigeOnInfoByCircle.getData().getPigeon_image());

            } else {
                // An empty list is stored first so that the video insert and initAdapter work on a
                // real list.
                mvmNicePigeOnInfoByCircle.getData().setPigeon_image(new ArrayList<MultimediaRecyclerView.MultimediaBean>());
                if (!TextUtils.isEmpty(mvmNicePigeOnInfoByCircle.getData().getPigeon_video())) {

                    //用户有视频
                    //添加一个视频
                    MultimediaRecyclerView.MultimediaBean bean = multimediaRecyclerView.createBean()
                            .setType(1)
                            .setUrl(mvmNicePigeOnInfoByCircle.getData().getPigeon_video())
                            .getMultimediaBean();
                    mvmNicePigeOnInfoByCircle.getData().getPigeon_image().add(0, bean);
                }
                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(mvmNicePigeOnInfoByCircle.getData().getPigeon_image());

            }


            //备注
            toggleEllipsize(this, tv_intro, 2, mvmNicePigeOnInfoByCircle.getData().getExtra(), "展开", "#1790FF", false);
            tv_intro.setClickable(true);
            tv_intro.setMovementMethod(LinkMovementMethod.getInstance());

        }
        // After a save reply with code 200, the pigeon record is requested again by id through
        // PigeonholeInfo.getPigeonInfo.
        if (url.contains("Pigeon/save_pigeon_api")) {
            if (hashMap.get("code").equals("200")) {
                PigeonholeInfo.getPigeonInfo(id, this);
            }

        }

    }

    /**
     * Shows content in tv cut to about maxLine lines with a clickable endText, or in full when
     * isExpand is true. The work waits for a one-shot global layout listener because the view's
     * width is 0 until it has been laid out. Tapping the end text calls this method again on
     * tv_intro with isExpand true and "收起", and that call sets the full text with no span.
     */
    public void toggleEllipsize(Context context, final TextView tv,
                                final int maxLine, final String content, final String endText,
                                final String endColorID, final boolean isExpand) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final String originText = content;
        tv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 如果已经是展开状态，设置为原文
                        if (isExpand) {
                            tv.setText(originText);
                        } else {
                            // 获得textView信息
                            int padding_left = tv.getPaddingLeft();
                            int padding_right = tv.getPaddingRight();
                            TextPaint paint = tv.getPaint();

                            //为结尾文字预留的宽度
                            float lastCharacterWidth = endText.length() * tv.getTextSize();
                            // Worked example: width 1080, padding 30 on each side, maxLine 2 and
                            // end text "展开" at text size 42 give (1080 - 60) * 2 - 2 * 42 = 1956
                            // pixels, which TextUtils.ellipsize measures as one long line.
                            float device_width = tv.getWidth();
                            //maxLine 行的可用宽度减去结尾文字的宽度
                            device_width = (device_width - padding_left - padding_right) * maxLine - lastCharacterWidth;

                            //按可用宽度截取
                            CharSequence ellipsizeText = TextUtils.ellipsize(
                                    originText, paint, device_width, TextUtils.TruncateAt.END);
                            //如果截取后的长度小于总长度,就要开启截断功能
                            if (ellipsizeText.length() < originText.length()) {
                                // ellipsize ends the cut text with a single ellipsis character.
                                // The last 4 characters are dropped and "..." plus endText
                                // appended, so a cut "ABCDEFGH…" of length 9 becomes "ABCDE...展开".
                                String leftTv = ellipsizeText.subSequence(0, ellipsizeText.length() - 4) + "..." + endText;
                                SpannableStringBuilder ssb = new SpannableStringBuilder(leftTv);
                                // The span runs from leftTv.length() - endText.length() to the
                                // end, so only the end text is tappable; it is drawn in endColorID
                                // without an underline.
                                ssb.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        /*
                                         * 需要做两件事
                                         * 1、设置 TextView的展开属性
                                         * 2、递归调用
                                         */
                                        //取消省略属性
                                        tv_intro.setEllipsize(null);
                                        // Removes the line limit and the ellipsis on tv_intro
                                        // before the recursive call sets the full text, so the
                                        // whole description can wrap.
                                        tv_intro.setMaxLines(Integer.MAX_VALUE);
                                        toggleEllipsize(PigeonholeInfoAty.this, tv_intro, 2, originText, "收起", "#1790FF", true);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor(endColorID));
                                        ds.setUnderlineText(false);
                                    }
                                }, leftTv.length() - endText.length(), leftTv.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv.setText(ssb);
                            } else {
                                // The text already fits the budget, so it is shown unchanged with
                                // no link.
                                tv.setText(originText);
                            }

                        }
                        //这个是在大于 16的api 直接删除监听,小于16删除另一个全局监听
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself after one pass; otherwise the setText
                            // above would cause another layout and run it again.
                            // removeOnGlobalLayoutListener exists from API 16, and older versions
                            // use the deprecated name.
                            tv.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            tv.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        }
                    }
                }
        );
    }

    /**
     * ViewInterface callback from CommonPopupWindow, called with the inflated popup view and its
     * layout id; the layout id selects between the status picker and the share sheet.
     */
    @Override
    public void getChildView(View view, int layoutResId, int position) {
        // Status popup: every view field that setData and the keyboard listener use is found here,
        // so those paths only work after this popup has been built once.
        if (layoutResId == R.layout.pigeonholeinfo_type) {
            tvCancel = view.findViewById(R.id.tv_cancel);
            gridView = view.findViewById(R.id.gridView);
            tvInfoTitle = view.findViewById(R.id.tv_info_title);
            tvChild = view.findViewById(R.id.tv_child);
            ivImage = view.findViewById(R.id.iv_image);
            tvReset = view.findViewById(R.id.tv_reset);
            tvOk = view.findViewById(R.id.tv_ok);
            tv2Title = view.findViewById(R.id.tv_2_title);
            llMore = view.findViewById(R.id.ll_more_info);
            llImage = view.findViewById(R.id.ll_image);
            ll_layout = view.findViewById(R.id.ll_layout);
            deathImageView = view.findViewById(R.id.image_bixusi);
            view_07 = view.findViewById(R.id.view_07);
            rlLayout = view.findViewById(R.id.rl_layout);
            rl_layout3 = view.findViewById(R.id.rl_layout3);
            editText = view.findViewById(R.id.ed_from_person);
            // The death-photo picker is editable and limited to one item by initAdapter(list, 1);
            // both callbacks keep die_image equal to the first item's url, or empty when the list
            // is empty.
            deathImageView.addMode(true);
            deathImageView.setEditMode(true);
            deathImageView.setUpFileFinish(new MultimediaRecyclerView.UpFileFinish() {
                @Override
                public void upFileFinish() {
                    if (deathImageView.getData().size() > 0) {
                        die_image = deathImageView.getData().get(0).getUrl();
                    } else {
                        die_image = "";
                    }
                }

                @Override
                public void fileCheck() {
                    if (deathImageView.getData().size() > 0) {

                        die_image = deathImageView.getData().get(0).getUrl();
                    } else {
                        die_image = "";
                    }
                }
            });
            // Seeds the picker with a bean for the current die_image, so reopening the popup shows
            // the earlier photo url.
            List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
            list.add(deathImageView.createBean().setUrl(die_image).getMultimediaBean());
            deathImageView.initAdapter(list, 1);
            deathImageView.hideVideo();
            tvCancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();

                }
            });
            tvReset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    setData();
                }
            });
            tvOk.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // When upFile() returns true the handler stops here and the popup stays open;
                    // the next tap on OK repeats the check.
                    if (deathImageView.upFile()) {
                        return;
                    }

                    // Calendar.MONTH is 0-based, hence + 1. A missing date, or the placeholder
                    // 0000-00-00, defaults to the date held in c, written as year-month-day
                    // without zero padding: month index 2 and day 7 give "<year>-3-7". Dates
                    // chosen in the picker use slashes instead.
                    int month = c.get(Calendar.MONTH) + 1;

                    if (TextUtils.isEmpty(die_time) || die_time.equals("0000-00-00")) {
                        die_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    }
                    if (TextUtils.isEmpty(lose_time) || lose_time.equals("0000-00-00")) {
                        lose_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    }
                    if (TextUtils.isEmpty(borrow_time) || borrow_time.equals("0000-00-00")) {
                        borrow_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    }

                    // Once the defaults are filled the popup closes; the values stay in the fields
                    // and are shown again the next time the popup opens.
                    popupWindow.dismiss();
                }
            });
            // The labels are fixed in this order and setData's cases depend on it, so inserting a
            // label would shift every later case.
            List<String> states = new ArrayList<>();
            states.add("存棚");
            states.add("死亡");
            states.add("丢失");
            states.add("外借");
            states.add("转让");
            gridViewAdp = new GridViewAdp(states);
            // With the default checkPosition of 0 this is -1: no cell is highlighted and setData
            // changes nothing until a status is tapped.
            gridViewAdp.checkPosition = checkPosition - 1;
            // setData runs before the adapter is attached, so the field rows already match the
            // seeded selection when the grid first draws.
            setData();
            gridView.setAdapter(gridViewAdp);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap records the index, redraws the grid so only that cell is highlighted,
                    // and lets setData show the fields for that status.
                    gridViewAdp.checkPosition = position;
                    gridViewAdp.notifyDataSetChanged();
                    setData();
                }
            });


        }
        // Share popup: the image, title and pigeon id come from the model that matches IntentType;
        // for any other type the share targets get no listener.
        if (layoutResId == R.layout.popup_share) {
            //选择类型
            if (IntentType.equals("FromCircle")) {
                LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                String image_url = "";//传过去的图片
                // Uses the first media item's url, or an empty string when the list is missing or
                // empty. Because onComplete puts any video at index 0, a pigeon with a video
                // passes the video url.
                if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image() != null && mvmNicePigeOnInfoByCircle.getData().getPigeon_image().size() > 0) {
                    //取第一张图片
                    image_url = mvmNicePigeOnInfoByCircle.getData().getPigeon_image().get(0).getUrl();
                }
                final String finalImage_url = image_url;
                //微信好友
                lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        // The arguments are the image url twice, a fixed tagline, a title built
                        // from the foot ring, the pigeon id, the WeChat friends platform name,
                        // ad_id, and whether ShowPige equals "show"; the popup closes after the
                        // call.
                        ShareUtils.showPigeHoleShare(PigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例站】 鸽舍 - " + mvmNicePigeOnInfoByCircle.getData().getFoot_ring(), mvmNicePigeOnInfoByCircle.getData().getPigeon_id(), Wechat.NAME, ad_id, getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
                        popupWindow.dismiss();

                    }
                });
                //微信朋友圈
                LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                // The same share call with the Moments platform name.
                lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {

                        ShareUtils.showPigeHoleShare(PigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例站】 鸽舍 - " + mvmNicePigeOnInfoByCircle.getData().getFoot_ring(), mvmNicePigeOnInfoByCircle.getData().getPigeon_id(), WechatMoments.NAME, ad_id, getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
                        popupWindow.dismiss();


                    }
                });
                //取消
                View tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();

                    }
                });
            } else if (IntentType.equals("FromMain")) {
                // The same wiring as the circle branch, reading the main-page model instead.
                LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                String image_url = "";//传过去的图片
                if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image() != null && mvmNicePigeOnInfo_justRead.getData().getPigeon_image().size() > 0) {
                    //取第一张图片
                    image_url = mvmNicePigeOnInfo_justRead.getData().getPigeon_image().get(0).getUrl();
                }
                final String finalImage_url = image_url;
                //微信好友
                lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        ShareUtils.showPigeHoleShare(PigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例站】 鸽舍 - " + mvmNicePigeOnInfo_justRead.getData().getFoot_ring(), mvmNicePigeOnInfo_justRead.getData().getPigeon_id(), Wechat.NAME, ad_id, getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
                        popupWindow.dismiss();

                    }
                });
                //微信朋友圈
                LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {

                        ShareUtils.showPigeHoleShare(PigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例站】 鸽舍 - " + mvmNicePigeOnInfo_justRead.getData().getFoot_ring(), mvmNicePigeOnInfo_justRead.getData().getPigeon_id(), WechatMoments.NAME, ad_id, getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
                        popupWindow.dismiss();


                    }
                });
                //取消
                View tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();

                    }
                });

            }
            // These share-sheet entries are hidden on this screen; their listeners only close the
            // popup or do nothing.
            LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
            lin_delete.setVisibility(View.GONE);
            lin_delete.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                }
            });
            LinearLayout lin_save = view.findViewById(R.id.lin_save);
            lin_save.setVisibility(View.GONE);
            lin_save.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();

                }
            });
            LinearLayout lin_from = view.findViewById(R.id.lin_from);
            lin_from.setVisibility(View.GONE);
            lin_from.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();
                }
            });
            //关注
            LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
            lin_follow.setVisibility(View.GONE);
            lin_follow.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();

                }
            });


        }


    }

    /**
     * Captured once when the activity is created; the date-picker start dates and the OK defaults
     * both use this moment, not the time of the tap.
     */
    private Calendar c = Calendar.getInstance();
    /**
     * Status details kept between popup openings: setData writes them back into the views and the
     * OK handler fills empty dates. Picker-chosen dates are stored as year/month/day.
     */
    private String die_time = "";
    /**
     * Url of the single death photo, kept in step with the picker by its upload and check
     * callbacks.
     */
    private String die_image = "";
    private String lose_time = "";
    private String borrow_time = "";
    private String borrow_name = "";
    private String attorn_price = "";
    /**
     * Art-photo url set by the scans in onComplete and checked by IniView.
     */
    private String Image_url = "";

    /**
     * Shows the status-popup fields for the selected grid cell and rebinds them to the stored
     * values. Each call registers the date click listener again or swaps the text watcher, so the
     * reset button restores the stored values by calling this again.
     */
    private void setData() {
        // The adapter index is 0-based and these cases are 1-based, in the order of states: 0 存棚 is
        // case 1 through 4 转让 is case 5. Any other value, including -1, matches no case and leaves
        // the views as they are.
        switch (gridViewAdp.checkPosition + 1) {
            case 1://存棚
                // 存棚 needs no extra fields.
                llMore.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                break;
            case 2://死亡
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.GONE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                tvChild.setTextColor(getResources().getColor(R.color.red));
                // A stored date is shown again; when it is empty, tvChild keeps whatever text it
                // already had.
                if (!TextUtils.isEmpty(die_time)) {
                    tvChild.setText(die_time);
                }
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The picker opens on the date held in c, not on the stored die_time.
                        new DatePickerDialog(
                                PigeonholeInfoAty.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker v, int year, int month, int dayOfMonth) {
                                        DatePicker d = v;
                                        d.getMaxDate();
                                        d.getYear();
                                        d.getMonth();
                                        d.getDayOfMonth();
                                        // The picker's month is 0-based: month index 4 and day 9
                                        // show and store "<year>/5/9".
                                        tvChild.setText(year + "/" + (month + 1) + "/" + dayOfMonth);

                                        tvChild.setTextColor(getResources().getColor(R.color.red));
                                        die_time = year + "/" + (month + 1) + "/" + dayOfMonth;

                                    }
                                },
                                c.get(Calendar.YEAR), // 传入年份
                                c.get(Calendar.MONTH), // 传入月份
                                c.get(Calendar.DAY_OF_MONTH) // 传入天数
                        ).show();

                    }
                });
                // Rebuilds the one-item picker from die_image each time 死亡 is selected, so a photo
                // chosen earlier reappears.
                llImage.setVisibility(View.VISIBLE);
                List<MultimediaRecyclerView.MultimediaBean> images = new ArrayList<>();
                images.add(deathImageView.createBean().setUrl(die_image).getMultimediaBean());
                deathImageView.initAdapter(images, 1);
                deathImageView.hideVideo();
                break;
            case 3://丢失
                llMore.setVisibility(View.VISIBLE);
                // 丢失 uses only the date row; the photo row and the text row are hidden.
                llImage.setVisibility(View.GONE);
                rlLayout.setVisibility(View.GONE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                if (!TextUtils.isEmpty(lose_time)) {
                    tvChild.setText(lose_time);
                }
                tvChild.setTextColor(getResources().getColor(R.color.red));
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        new DatePickerDialog(
                                PigeonholeInfoAty.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker v, int year, int month, int dayOfMonth) {
                                        DatePicker d = v;
                                        d.getMaxDate();
                                        d.getYear();
                                        d.getMonth();
                                        d.getDayOfMonth();
                                        tvChild.setText(year + "/" + (month + 1) + "/" + dayOfMonth);

                                        tvChild.setTextColor(getResources().getColor(R.color.red));
                                        lose_time = year + "/" + (month + 1) + "/" + dayOfMonth;

                                    }
                                },
                                c.get(Calendar.YEAR), // 传入年份
                                c.get(Calendar.MONTH), // 传入月份
                                c.get(Calendar.DAY_OF_MONTH) // 传入天数
                        ).show();

                    }
                });
                break;
            // 外借 shows both the date row and the text row, where the text is the borrower name.
            case 4://外借
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.VISIBLE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                if (!TextUtils.isEmpty(borrow_time)) {
                    tvChild.setText(borrow_time);
                }
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        new DatePickerDialog(
                                PigeonholeInfoAty.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker v, int year, int month, int dayOfMonth) {
                                        DatePicker d = v;
                                        d.getMaxDate();
                                        d.getYear();
                                        d.getMonth();
                                        d.getDayOfMonth();
                                        tvChild.setText(year + "/" + (month + 1) + "/" + dayOfMonth);

                                        tvChild.setTextColor(getResources().getColor(R.color.red));
                                        borrow_time = year + "/" + (month + 1) + "/" + dayOfMonth;

                                    }
                                },
                                c.get(Calendar.YEAR), // 传入年份
                                c.get(Calendar.MONTH), // 传入月份
                                c.get(Calendar.DAY_OF_MONTH) // 传入天数
                        ).show();
                    }
                });
                tv2Title.setText("外借人");
                editText.setHint("请输入");
                // The price watcher is removed before the name watcher is added and the text set,
                // so setText cannot write the borrower name into attorn_price; setText itself
                // fires onTextChanged and stores the same value back into borrow_name.
                editText.removeTextChangedListener(textWatcher2);
                editText.addTextChangedListener(textWatcher);
                editText.setText(borrow_name);
                llImage.setVisibility(View.GONE);
                break;
            case 5://转让
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.VISIBLE);
                // 转让 hides the date row and reuses the same EditText for the price, with the
                // watchers swapped the other way.
                rl_layout3.setVisibility(View.GONE);
                tv2Title.setText("转让价格");
                editText.setHint("请输入");
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher2);
                editText.setText(attorn_price);
                llImage.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Copies the text into borrow_name on each change while it is attached.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            borrow_name = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Copies the text into attorn_price as typed; no number check is made here.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            attorn_price = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is also forwarded to deathImageView, which is only assigned once
        // getChildView has built the status popup.
        deathImageView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid adapter for the status labels; checkPosition is the one highlighted index, and -1 or
     * any index outside the list highlights none.
     */
    class GridViewAdp extends BaseAdapter {


        protected List<String> dataList;
        public int checkPosition = 0;

        public GridViewAdp(List<String> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are plain TextViews built in code on first use and reused afterwards, with 30
            // pixels of padding top and bottom and 14sp text.
            if (convertView == null) {
                TextView textView = new TextView(PigeonholeInfoAty.this);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 30);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            }
            TextView textView = (TextView) convertView;
            // The selected cell gets white text on shape_blue_round_s, the others blue text on
            // shape_blue_round.
            if (checkPosition == position) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_blue_round_s));
            } else {
                textView.setTextColor(Color.parseColor("#1790FF"));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_blue_round));
            }
            textView.setText(dataList.get(position));
            return convertView;
        }
    }

    /**
     * Adapter for PigeonImageBean items: each row is inflated from pigeonholdeinfo_image_item and
     * its PhotoView is loaded by Glide with a cross-fade, showing ic_placeholder on error.
     */
    class GridViewAdp2 extends BaseAdapter {


        protected List<PigeonImageBean> dataList;
        public int checkPosition = 0;


        public GridViewAdp2(List<PigeonImageBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Holder pattern: the PhotoView is looked up once per inflated row, kept in the view's
            // tag and reused for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(PigeonholeInfoAty.this).inflate(R.layout.pigeonholdeinfo_image_item, null);
                holder = new Holder();
                holder.iv_image = convertView.findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }


            RequestOptions options = new RequestOptions()
                    .error(R.drawable.ic_placeholder);//加载失败显示图片
            Glide.with(PigeonholeInfoAty.this).load(dataList.get(position).getImg_url())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(holder.iv_image);

            holder.iv_image.isEnabled();

            return convertView;
        }

        class Holder {
            PhotoView iv_image;
        }
    }
}
