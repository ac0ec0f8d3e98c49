/*
 * Shows a read-only detail screen for one pigeon, loaded from the server by PigeOn_id, with a
 * share sheet and a follow/unfollow action. GetIntent copies intent extras into fields, IniView
 * draws the round avatar and attaches a soft-keyboard listener, and Initdata sends the detail
 * request; onResume repeats IniView and Initdata, so the data is fetched again each time the
 * screen resumes. onComplete turns the response into a PigeonholeInfoBean, maps its numeric codes
 * to Chinese labels, rewrites image type codes in place and hands the media list, with any video
 * first, to the MultimediaRecyclerView. Both popups share the single popupWindow field and get
 * their views wired in getChildView. In the status popup the GridViewAdp selection drives setData,
 * which keeps dates, borrower and price in fields across selections. The screen registers with
 * EventBus in initialized, unregisters in onDestroy, and closes itself when the edit screen posts
 * its finish event.
 */
package com.elrenix.elrenix.home.ExhibitionRoom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MvmNicePigeOnInfoByCircle;
import com.elrenix.elrenix.bean.MvmNicePigeOnInfo_JustRead;
import com.elrenix.elrenix.bean.PigeonImageBean;
import com.elrenix.elrenix.bean.PigeonholeInfoBean;
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.home.mine.BloodLineageAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_Edit_aty;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.ShareUtils;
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
 * Implements CommonPopupWindow.ViewInterface so that each popup built with
 * setViewOnclickListener(this, 0) sends its inflated view and layout id back through getChildView.
 */
public class PigeonholeInfoForBloodAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.img_right)
    private TextView img_right;
    @ViewInject(R.id.recycler_view)
    private MultimediaRecyclerView multimediaRecyclerView;
    @ViewInject(R.id.rl_blood)
    private RelativeLayout rl_blood;
    /**
     * ll_layout and view_07 are bound only in getChildView for the status popup, so they stay null
     * until that popup has been built once; the keyboard listener checks ll_layout for that
     * reason.
     */
    private LinearLayout ll_layout;
    private View view_07;
    @ViewInject(R.id.iv_sex)
    private ImageView ivSex;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Starts empty, so the first IniView skips the avatar load; onComplete stores the art-photo
     * URL here, and later IniView calls from onResume show the avatar again before the new
     * response arrives.
     */
    private String Image_url = "";
    private String ImageUrl;
    @ViewInject(R.id.iv_user_icon)
    private ImageView ivUserIcon;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.tv_foot_id)
    private TextView tvFootId;
    @ViewInject(R.id.tv_foot2_id)
    private TextView tvFoot2Id;
    //血统
    @ViewInject(R.id.rvXueTong)
    private TextView rvXueTong;
    //羽色
    @ViewInject(R.id.tvYuSe)
    private TextView tvYuSe;
    //眼沙
    @ViewInject(R.id.tvEye)
    private TextView tvEye;
    //来源
    @ViewInject(R.id.tvFrom)
    private TextView tvFrom;
    //作者（饲养者）
    @ViewInject(R.id.tvAuthor)
    private TextView tvAuthor;
    //鸽子类型
    @ViewInject(R.id.tvType)
    private TextView tvType;
    //鸽子介绍
    @ViewInject(R.id.tv_intro)
    private TextView tvIntro;
    /**
     * Captured once when the activity object is created; it seeds every DatePickerDialog and
     * supplies the fallback dates in the OK handler, so those dates reflect creation time, not the
     * moment of the tap.
     */
    private Calendar c = Calendar.getInstance();

    private CommonPopupWindow popupWindow;
    private GridView gridView;
    private GridViewAdp gridViewAdp;

    /**
     * Holds the pigeon state code 1..5 parsed from the server; the status grid uses checkPosition
     * - 1 as its zero-based selected index.
     */
    private int checkPosition;
    @ViewInject(R.id.tv_pige_title)
    private TextView tv_pige_title;
    @ViewInject(R.id.tv_pige_startprice)
    private TextView tv_pige_startprice;
    @ViewInject(R.id.ly_pige_tittle_price)
    private LinearLayout ly_pige_tittle_price;
    /**
     * position_type and ad_id default to empty strings when the intent lacks them; ad_id is passed
     * on to every share call.
     */
    private String position_type = "";
    private String ad_id = "";
    boolean isExpandDescripe = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pigeonhole_info_for_blood;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("信鸽详情");
        // Registration is needed for onEvent to receive the edit screen's finish event; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        // GetIntent must run before Initdata, because the request reads PigeOn_id, which only
        // GetIntent fills.
        GetIntent();
        IniView();
        Initdata();
    }

    private String user_id;
    private String IntentType;

    /**
     * Each extra is copied only when present, so a missing extra keeps the field's default (null
     * for user_id, IntentType, id and PigeOn_id; empty for position_type and ad_id).
     */
    private void GetIntent() {
        // The title and price row is shown only when ShowPige is exactly "show"; the price gets a
        // yuan sign, e.g. start_price "120" displays as "¥120".
        if (getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) {
            ly_pige_tittle_price.setVisibility(View.VISIBLE);
            tv_pige_title.setText(getIntent().getStringExtra("Title"));
            tv_pige_startprice.setText("¥" + getIntent().getStringExtra("start_price"));
        } else {
            ly_pige_tittle_price.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        if (getIntent().hasExtra("type")) {
            IntentType = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("id")) {
            // Assigns the field declared next to pigeonholeInfo, later sent to BloodLineageAty as
            // "id".
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("position_type")) {
            position_type = getIntent().getStringExtra("position_type");
        }
        if (getIntent().hasExtra("ad_id")) {
            ad_id = getIntent().getStringExtra("ad_id");
        }
        if (getIntent().hasExtra("PigeOn_id")) {
            PigeOn_id = getIntent().getStringExtra("PigeOn_id");
        }
    }

    private String PigeOn_id;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    @ViewInject(R.id.ll_more)
    private LinearLayout ll_more;
    @ViewInject(R.id.ll_more2)
    private LinearLayout ll_more2;

    private MultimediaRecyclerView deathImageView;
    private ImageView ivImage;
    private ImageView ivView;

    /**
     * Loads the stored avatar URL into ivUserIcon when one is known, then attaches a listener that
     * hides or restores the status popup's bottom views as the soft keyboard opens or closes.
     */
    private void IniView() {
        if (!TextUtils.isEmpty(Image_url)) {
            RequestOptions options = new RequestOptions();
            // circleCropTransform plus circleCrop crop the avatar to a circle; the default pigeon
            // icon shows while loading and on error, and DiskCacheStrategy.ALL caches both the
            // source and the transformed image.
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_deafaut_pige)
                    .circleCrop()
                    .error(R.mipmap.icon_deafaut_pige)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(this)
                    .load(Image_url)
                    .apply(options)
                    .into(ivUserIcon);
        }

        // When the keyboard opens, ll_layout and view_07 inside the status popup are made
        // INVISIBLE, which keeps their space in the layout, and they return to VISIBLE when it
        // closes.
        new SoftKeyboardStateHelper(getRootView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                try {
                    // view_07 is bound in the same getChildView call as ll_layout, so a non-null
                    // ll_layout implies view_07 is bound; any other exception is only logged.
                    if (ll_layout != null) {
                        ll_layout.setVisibility(View.INVISIBLE);
                        view_07.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                try {
                    if (ll_layout != null) {
                        ll_layout.setVisibility(View.VISIBLE);
                        view_07.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void Initdata() {
        // Passes this as the callback; the reply comes back in onComplete with a url containing
        // "get_pigeon_info".
        PigeonholeInfo.getPigeonInfo2(PigeOn_id, this);
        showProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PigeOn_SingleInfo_Edit_aty.ActivityFinishEvent event) {
        // MAIN thread mode makes finish() run on the UI thread, whatever thread posted the event.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running both steps makes a return to this screen, for example from BloodLineageAty,
        // show freshly fetched data.
        IniView();
        Initdata();
    }

    private void showMoniMoreView(View view) {
        // The early return keeps a second popup from opening over a visible one, since this popup
        // and the share popup share one field.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pigeonholeinfo_type)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // ADJUST_PAN lets the keyboard pan the window over the status popup's text field instead
        // of resizing it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    @OnClick({R.id.img_right, R.id.pigeon_peidui, R.id.tv_guanzhu, R.id.cons_status_bar})
    public void onClick(View v) {
        // Clicks are routed here by the xUtils @OnClick annotation; cons_status_bar is bound but
        // has no case, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.img_right:
                showShare(v);
                break;
            case R.id.pigeon_peidui:
                // Opens the lineage screen for the pigeon id taken from the intent, tagging the
                // call with intent_type "from_exhibition".
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("intent_type", "from_exhibition");
                startActivity(BloodLineageAty.class, bundle);
                break;
            case R.id.tv_guanzhu:
                // A logged-out user gets a toast and the login screen; startHomeAty false is
                // passed along, and the follow request is not sent.
                if (!Config.getInstance().isLogin()) {
                    showToast("请先登录");
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("startHomeAty", false);
                    startActivity(LoginAty.class, bundle2);
                    return;
                }
                // Compares the pigeon owner's user_id with the logged-in id to block following
                // oneself.
                if (user_id.equals(Config.getInstance().getId())) {
                    showToast("不可以自己关注自己");
                    return;
                }
                // is_guanzhu picks unfollow when true and follow when false; both replies arrive
                // in onComplete, where a url without "get_pigeon_info" only shows the server
                // message.
                if (is_guanzhu) {
                    User.deleteFollowFans(Config.getInstance().getId(), user_id, "", this);
                    showProgressDialog();
                } else {
                    User.addFollow(Config.getInstance().getId(), user_id, this);
                    showProgressDialog();
                }
                break;
        }
    }

    /**
     * 显示分享菜单
     */
    private void showShare(View v) {
        // Same guard as the status popup, because both popups use the one popupWindow field.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // Unlike the status popup, the share sheet uses ADJUST_RESIZE and is anchored to the root
        // view rather than the tapped view.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Bean from the latest successful detail response; stays null until the first code "200"
     * reply.
     */
    private PigeonholeInfoBean pigeonholeInfo;
    /**
     * PigeName and PigeTittle are not assigned here; PigeRing takes the foot ring in onComplete.
     * Inside onComplete the int parameter named id hides this field.
     */
    private String id, PigeName, PigeTittle, PigeRing;

    @Override
    public void onComplete(int id, String url, final String strResult, String msg,
                           Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // The url is matched by substring, not by equality.
        if (url.contains("get_pigeon_info")) {
            // Only code "200" parses a new bean. Any other code shows the server's message and
            // leaves the screen as it was.
            if ("200".equals(map.get("code"))) {
                // Parses the "data" entry of the response map into a fresh bean, so each response
                // starts from new image objects before their type codes are rewritten below.
                pigeonholeInfo = (new Gson()).fromJson(map.get("data"), PigeonholeInfoBean.class);
                tvUserName.setText(pigeonholeInfo.getName());
                // Stores the foot ring; tvFootId shows the same value a few lines below.
                PigeRing = pigeonholeInfo.getFoot_ring();
                //此处显示完整信息
                if (pigeonholeInfo.getSex().equals("1")) {  //雄性
                    // Sex "1" gets the male icon and a blue ring number, "2" the female icon and a
                    // red one; any other value hides the icon and leaves the ring color as it was.
                    ivSex.setImageResource(R.mipmap.icon_sex_man);
                    tvFootId.setTextColor(Color.parseColor("#0099FF"));
                } else if (pigeonholeInfo.getSex().equals("2")) {

                    ivSex.setImageResource(R.mipmap.icon_sex_woman);
                    tvFootId.setTextColor(Color.parseColor("#FF4D45"));
                } else {
                    ivSex.setVisibility(View.GONE);
                }
            } else {
                showToast(map.get("message"));
                // Returning here means the field updates below never read a bean from a failed
                // response; on a first load pigeonholeInfo would still be null.
                return;
            }

            tvFootId.setText(pigeonholeInfo.getFoot_ring());
            tvFoot2Id.setText(pigeonholeInfo.getRing_num());
            rvXueTong.setText(pigeonholeInfo.getAncestry());
            tvYuSe.setText(pigeonholeInfo.getPlumage_color());
            // Eye codes "1" to "5" map to fixed labels; any other value matches no case and leaves
            // tvEye showing its previous text.
            switch (pigeonholeInfo.getEyed_sand_id()) {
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

            // Attach "1" means the pigeon belongs to this loft; any other value also hides
            // ll_more2, and this method never sets ll_more2 visible again.
            if (pigeonholeInfo.getAttach().equals("1")) {
                tvFrom.setText("本舍所有");
            } else {
                tvFrom.setText("非本舍所有");
                ll_more2.setVisibility(View.GONE);
            }
            tvAuthor.setText(pigeonholeInfo.getEducator());
            // An empty pigeon type skips the block, leaving tvType and the remark title as they
            // were; a value outside "1" to "4" does the same.
            if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_type())) {
                switch (pigeonholeInfo.getPigeon_type()) {
                    case "1":
                        tvType.setText("赛鸽");
                        if ("1".equals(pigeonholeInfo.getCompetition())) {
                            // For a racing pigeon with competition "1", local_race "1" titles the
                            // row as association and any other value as club; without competition
                            // "1" the row is titled as a remark.
                            if (pigeonholeInfo.getLocal_race().equals("1"))
                                tv_xiehui_title.setText("协会");
                            else
                                tv_xiehui_title.setText("俱乐部");
                        } else
                            tv_xiehui_title.setText("备注");
                        break;
                    case "2":
                        tvType.setText("种鸽");
                        tv_xiehui_title.setText("备注");
                        break;
                    case "3":
                        tvType.setText("保姆鸽");
                        tv_xiehui_title.setText("备注");
                        break;
                    case "4":
                        tvType.setText("未知");
                        tv_xiehui_title.setText("备注");
                        break;
                }
            }
            // The remark text is shown whatever title the row ended up with.
            tv_xiehui_type.setText(pigeonholeInfo.getRemark());
            // Rewrites each image's numeric img_type in place to its display label, e.g. "2"
            // becomes 血统书照; codes outside "1" to "6" become 未知.
            if (pigeonholeInfo.getImage() != null) {
                for (int i = 0; i < pigeonholeInfo.getImage().size(); i++) {
                    MultimediaRecyclerView.MultimediaBean multimediaBean = pigeonholeInfo.getImage().get(i);
                    switch (multimediaBean.getImg_type()) {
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
            // This scan must come after the rewrite above, because it finds art photos by the
            // label 艺术照, not by the code "1".
            if (pigeonholeInfo.getImage() != null) {
                if (pigeonholeInfo.getImage().size() > 0) {
                    for (int i = 0; i < pigeonholeInfo.getImage().size(); i++) {
                        // Every art photo is loaded into the avatar and stored in Image_url, so
                        // with several art photos the last one in the list is the one that
                        // remains.
                        if (pigeonholeInfo.getImage().get(i).getImg_type().equals("艺术照")) {
                            RequestOptions options = new RequestOptions();
                            options = RequestOptions.circleCropTransform()
                                    .placeholder(R.mipmap.icon_deafaut_pige)
                                    .circleCrop()
                                    .error(R.mipmap.icon_deafaut_pige)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .encodeQuality(90);
                            Glide.with(this)
                                    .load(pigeonholeInfo.getImage().get(i).getUrl())
                                    .apply(options)
                                    .into(ivUserIcon);
                            Image_url = pigeonholeInfo.getImage().get(i).getUrl();
                        }
                    }
                }
                // The video is inserted at index 0 as a type 1 bean, so it is listed first; the
                // avatar scan has already run, so the video is never a candidate for the avatar.
                if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                    MultimediaRecyclerView.MultimediaBean multimediaBean = multimediaRecyclerView.createBean()
                            .setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                    pigeonholeInfo.getImage().add(0, multimediaBean);
                }
                // addMode(false) here contrasts with addMode(true) on the death-photo picker in
                // the status popup.
                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(pigeonholeInfo.getImage());
            } else {
                // A missing image list is replaced with an empty one, so the video insert and
                // initAdapter always receive a list.
                pigeonholeInfo.setImage(new ArrayList<>());
                if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                    MultimediaRecyclerView.MultimediaBean multimediaBean = multimediaRecyclerView.createBean()
                            .setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                    pigeonholeInfo.getImage().add(0, multimediaBean);
                }
                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(pigeonholeInfo.getImage());
            }
            try {
                // A non-numeric state is logged and leaves checkPosition and tv_type unchanged; a
                // number outside 1..5 is stored in checkPosition but leaves tv_type unchanged.
                checkPosition = Integer.parseInt(pigeonholeInfo.getPigeon_state());
                switch (checkPosition) {
                    case 1:
                        tv_type.setText("存棚");
                        break;
                    case 2:
                        tv_type.setText("死亡");
                        break;
                    case 3:
                        tv_type.setText("丢失");
                        break;
                    case 4:
                        tv_type.setText("外借");
                        break;
                    case 5:
                        tv_type.setText("转让");
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Collapses the intro to about two lines with a blue 展开 link when it is too long; an
            // empty extra leaves tvIntro's previous text.
            toggleEllipsize(this, tvIntro, 2, pigeonholeInfo.getExtra(), "展开", "#1790FF", false);
            tvIntro.setClickable(true);
            // LinkMovementMethod is what lets the ClickableSpan inside the collapsed text receive
            // taps.
            tvIntro.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Replies from other requests, such as follow and unfollow, only show the server's
            // message.
            showToast(map.get("message"));
        }
    }

    /**
     * Measuring waits for a global layout pass, because getWidth() is 0 before the view has been
     * laid out; the listener removes itself after its first run, so each call formats the text
     * once.
     */
    public void toggleEllipsize(final Context context, final TextView textView, final int minLines, final String originText, final String endText, final String endColorID, final boolean isExpand) {
        if (TextUtils.isEmpty(originText)) return;
        //动态获得控件宽度才能根据最大轮数来计算截取最大宽度
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    int startIndex = 0;//第一个可见字符索引值
                    CharSequence ellipsizeStr = originText;
                    //获得textView的字体
                    TextPaint paint = textView.getPaint();
                    //获得textView的宽度
                    int width = textView.getWidth();
                    //左右的padding值,如果没有可以忽略
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    //所有行的最大宽度
                    int lineMaxWidth = (width - paddingLeft - paddingRight) * minLines;
                    // Estimates the link's width as one text-size per character; with textSize 40
                    // and "展开" that is 80 px, leaving 1320 - 80 = 1240 px for the body.
                    float endLength = paint.getTextSize() * endText.length();
                    ellipsizeStr = TextUtils.ellipsize(ellipsizeStr, paint, lineMaxWidth - endLength, TextUtils.TruncateAt.END);
                    // A shorter result means TextUtils.ellipsize cut the text; otherwise the full
                    // text fits and is shown without a link.
                    if (ellipsizeStr.length() < originText.length()) {
                        //如果收起，重新计算收起状态文字
                        String startText = ellipsizeStr.subSequence(startIndex, ellipsizeStr.length() - 4) + "..." + endText;
                        SpannableStringBuilder builder = new SpannableStringBuilder(startText);
                        // The span covers only the final endText.length() characters, so only the
                        // link word is tappable.
                        builder.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                // Acts on tvIntro directly rather than the textView
                                                // argument, lifting the line limit and re-entering
                                                // with isExpand true; that branch sets plain
                                                // originText, so "收起" is never displayed.
                                                tvIntro.setEllipsize(null);
                                                tvIntro.setMaxLines(Integer.MAX_VALUE);
                                                toggleEllipsize(PigeonholeInfoForBloodAty.this, tvIntro, 2, originText, "收起", "#1790FF", true);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                // Draws the link in the endColorID hex color with no
                                                // underline.
                                                ds.setColor(Color.parseColor(endColorID));
                                                ds.setUnderlineText(false);
                                            }
                                        }, startText.length() - endText.length(), startText.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(originText);
                    }
                }
                // removeOnGlobalLayoutListener exists from API 16; older devices use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Adapter that shows each PigeonImageBean's img_url in a PhotoView cell with a crossfade;
     * views are reused through a Holder stored in the view tag, and every getItemId returns 0.
     */
    class GridViewAdp2 extends BaseAdapter {

        protected List<PigeonImageBean> dataList;
        public int checkPosition = 0;//选中位置

        public GridViewAdp2(List<PigeonImageBean> dataList) {
            super();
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
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(PigeonholeInfoForBloodAty.this).inflate(R.layout.pigeonholdeinfo_image_item, null);
                holder = new Holder();
                holder.iv_image = view.findViewById(R.id.iv_image);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Failed loads show ic_placeholder; no placeholder is set for the loading phase.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.ic_placeholder);
            Glide.with(PigeonholeInfoForBloodAty.this)
                    .load(dataList.get(position).getImg_url())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(holder.iv_image);
            holder.iv_image.isEnabled();
            return view;
        }

        class Holder {
            PhotoView iv_image;
        }
    }

    private RelativeLayout rl_layout3;
    @ViewInject(R.id.tv_xiehui_title)
    private TextView tv_xiehui_title;
    @ViewInject(R.id.tv_xiehui_type)
    private TextView tv_xiehui_type;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    /**
     * These popup views stay null until getChildView binds them for the status layout, so setData
     * may run only after that popup has been built.
     */
    private LinearLayout llMore, llImage;
    private RelativeLayout rlLayout;
    private TextView tvReset;
    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvInfoTitle;
    private TextView tvChild;
    private TextView tv2Title;
    private EditText editText;
    @ViewInject(R.id.iv_right2)
    private TextView iv_right2;

    /**
     * CommonPopupWindow calls this with each popup's inflated view; the layout id decides whether
     * to wire the status picker or the share sheet.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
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
            // The death-photo picker is editable, unlike the read-only media list on the main
            // screen.
            deathImageView.addMode(true);
            deathImageView.setEditMode(true);
            // Both callbacks set die_image to the first item's URL, or to "" when the picker holds
            // no items.
            deathImageView.setUpFileFinish(new MultimediaRecyclerView.UpFileFinish() {
                @Override
                public void upFileFinish() {
                    if (deathImageView.getData().size() > 0)
                        die_image = deathImageView.getData().get(0).getUrl();
                    else
                        die_image = "";
                }

                @Override
                public void fileCheck() {
                    if (deathImageView.getData().size() > 0)
                        die_image = deathImageView.getData().get(0).getUrl();
                    else
                        die_image = "";
                }
            });
            // Seeds the picker with one bean for the current die_image, so a photo chosen earlier
            // shows again when the popup is rebuilt.
            List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
            list.add(deathImageView.createBean().setUrl(die_image).getMultimediaBean());
            deathImageView.initAdapter(list, 1);
            deathImageView.hideVideo();

            tvCancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // Reset only redraws the current selection through setData; the stored dates, name and
            // price are not cleared.
            tvReset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    setData();
                }
            });
            tvOk.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // When upFile() returns true the handler stops here and the popup stays open.
                    if (deathImageView.upFile()) return;
                    // Calendar.MONTH is zero-based, hence + 1. Empty or "0000-00-00" dates fall
                    // back to c's date as year-month-day with no zero padding, e.g. month index 0
                    // becomes "1", while the date picker writes "/" separated dates.
                    int month = c.get(Calendar.MONTH) + 1;
                    if (TextUtils.isEmpty(die_time) || die_time.equals("0000-00-00"))
                        die_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    if (TextUtils.isEmpty(lose_time) || lose_time.equals("0000-00-00"))
                        lose_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    if (TextUtils.isEmpty(borrow_time) || borrow_time.equals("0000-00-00"))
                        borrow_time = c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);
                    // The handler sends no request; the chosen values only remain in this
                    // activity's fields.
                    popupWindow.dismiss();
                }
            });
            // The label order matches state codes 1..5, so a grid index is always the state code
            // minus one.
            List<String> data = new ArrayList<>();
            data.add("存棚");
            data.add("死亡");
            data.add("丢失");
            data.add("外借");
            data.add("转让");
            gridViewAdp = new GridViewAdp(data);
            // With checkPosition 0, for example when the state never parsed, the index is -1: no
            // cell is highlighted and setData matches no case.
            gridViewAdp.checkPosition = checkPosition - 1;
            setData();
            gridView.setAdapter(gridViewAdp);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap moves the highlight, redraws the grid and switches the visible
                    // sections to the tapped status.
                    gridViewAdp.checkPosition = position;
                    gridViewAdp.notifyDataSetChanged();
                    setData();
                }
            });
        }
        if (layoutResId == R.layout.popup_share) {
            // IntentType chooses which bean supplies the share image, ring number and pigeon id;
            // any other value leaves the WeChat and cancel rows without listeners set here.
            if (IntentType.equals("FromCircle")) {
                LinearLayout linWechat = (LinearLayout) view.findViewById(R.id.lin_wechat);
                // finalImage_url is reassigned, so it is copied to finalImage_url1, which the
                // anonymous listeners can capture; the first pigeon image's URL, or "", is passed
                // as both image arguments.
                String finalImage_url = "";
                if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image() != null)
                    if (mvmNicePigeOnInfoByCircle.getData().getPigeon_image().size() > 0)
                        finalImage_url = mvmNicePigeOnInfoByCircle.getData().getPigeon_image().get(0).getUrl();
                String finalImage_url1 = finalImage_url;
                linWechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Wechat.NAME targets a WeChat chat and WechatMoments.NAME below targets
                        // Moments; the last argument is true only when ShowPige is "show".
                        ShareUtils.showPigeHoleShare(PigeonholeInfoForBloodAty.this, finalImage_url1, finalImage_url1, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【飞羽社】 鸽舍 - " + mvmNicePigeOnInfoByCircle.getData().getFoot_ring(), mvmNicePigeOnInfoByCircle.getData().getPigeon_id(), Wechat.NAME, ad_id, ((getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) ? true : false));
                        popupWindow.dismiss();
                    }
                });
                LinearLayout linWeChatFriends = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
                linWeChatFriends.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShareUtils.showPigeHoleShare(PigeonholeInfoForBloodAty.this, finalImage_url1, finalImage_url1, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【飞羽社】 鸽舍 - " + mvmNicePigeOnInfoByCircle.getData().getFoot_ring(), mvmNicePigeOnInfoByCircle.getData().getPigeon_id(), WechatMoments.NAME, ad_id, ((getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) ? true : false));
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            } else if (IntentType.equals("FromMain")) {
                LinearLayout linWechat = (LinearLayout) view.findViewById(R.id.lin_wechat);
                String finalImage_url = "";
                if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image() != null)
                    if (mvmNicePigeOnInfo_justRead.getData().getPigeon_image().size() > 0)
                        finalImage_url = mvmNicePigeOnInfo_justRead.getData().getPigeon_image().get(0).getUrl();
                String finalImage_url1 = finalImage_url;
                linWechat.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShareUtils.showPigeHoleShare(PigeonholeInfoForBloodAty.this, finalImage_url1, finalImage_url1, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【飞羽社】 鸽舍 - " + mvmNicePigeOnInfo_justRead.getData().getFoot_ring(), mvmNicePigeOnInfo_justRead.getData().getPigeon_id(), Wechat.NAME, ad_id, ((getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) ? true : false));
                        popupWindow.dismiss();
                    }
                });
                LinearLayout linWeChatFriends = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
                linWeChatFriends.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShareUtils.showPigeHoleShare(PigeonholeInfoForBloodAty.this, finalImage_url1, finalImage_url1, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【飞羽社】 鸽舍 - " + mvmNicePigeOnInfo_justRead.getData().getFoot_ring(), mvmNicePigeOnInfo_justRead.getData().getPigeon_id(), WechatMoments.NAME, ad_id, ((getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) ? true : false));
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
            // Delete, save, source and follow rows are hidden for every IntentType; their
            // listeners only dismiss the popup, and the delete listener does nothing.
            LinearLayout linDelete = (LinearLayout) view.findViewById(R.id.lin_delete);
            linDelete.setVisibility(View.GONE);
            linDelete.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                }
            });
            LinearLayout linSave = (LinearLayout) view.findViewById(R.id.lin_save);
            linSave.setVisibility(View.GONE);
            linSave.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            LinearLayout linFrom = (LinearLayout) view.findViewById(R.id.lin_from);
            linFrom.setVisibility(View.GONE);
            linFrom.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            LinearLayout linFollow = (LinearLayout) view.findViewById(R.id.lin_follow);
            linFollow.setVisibility(View.GONE);
            linFollow.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Inputs from the status popup live in these fields, so switching between statuses and back
     * keeps what was entered for each one.
     */
    private String die_time = "", die_image = "";
    private String lose_time = "";

    private String borrow_time = "", borrow_name = "";
    private String attorn_price = "";

    /**
     * Maps the grid index back to state code index + 1 and shows only the sections that status
     * needs: none for 存棚, date and photo for 死亡, date for 丢失, date and borrower for 外借, price for
     * 转让.
     */
    private void setData() {
        //获得类型
        switch (gridViewAdp.checkPosition + 1) {
            case 1:
                //存棚
                llMore.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                break;
            case 2:
                //死亡
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.GONE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                // The date row is only overwritten when a date is stored, so otherwise it keeps
                // what the layout or the previous case left there.
                if (!TextUtils.isEmpty(die_time)) tvChild.setText(die_time);
                tvChild.setTextColor(getResources().getColor(R.color.red));
                // Each setData call replaces the date row's listener, so a tap always edits the
                // date of the currently selected status.
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        //获取日历
                        new DatePickerDialog(PigeonholeInfoForBloodAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                DatePicker datePicker = view;
                                datePicker.getMaxDate();
                                datePicker.getYear();
                                datePicker.getMonth();
                                datePicker.getDayOfMonth();
                                // monthOfYear is zero-based, so index 11 is displayed and stored
                                // as 12; the stored form is year/month/day.
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                die_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // Rebuilds the single-photo picker from die_image, so a photo chosen before
                // switching away is shown again.
                llImage.setVisibility(View.VISIBLE);
                List<MultimediaRecyclerView.MultimediaBean> list = new ArrayList<>();
                list.add(deathImageView.createBean().setUrl(die_image).getMultimediaBean());
                deathImageView.initAdapter(list, 1);
                deathImageView.hideVideo();
                break;
            case 3:
                //丢失
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.GONE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                if (!TextUtils.isEmpty(lose_time)) tvChild.setText(lose_time);
                tvChild.setTextColor(getResources().getColor(R.color.red));
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        //获取日历
                        new DatePickerDialog(PigeonholeInfoForBloodAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                DatePicker datePicker = view;
                                datePicker.getMaxDate();
                                datePicker.getYear();
                                datePicker.getMonth();
                                datePicker.getDayOfMonth();
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                lose_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                llImage.setVisibility(View.GONE);
                break;
            case 4:
                //外借
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.VISIBLE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                if (!TextUtils.isEmpty(borrow_time)) tvChild.setText(borrow_time);
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        //获取日历
                        new DatePickerDialog(PigeonholeInfoForBloodAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                DatePicker datePicker = view;
                                datePicker.getMaxDate();
                                datePicker.getYear();
                                datePicker.getMonth();
                                datePicker.getDayOfMonth();
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                borrow_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                tv2Title.setText("外借人");
                editText.setHint("请输入");
                // One EditText serves two inputs: the borrower watcher is attached and the price
                // watcher detached before setText, so restoring borrow_name cannot overwrite
                // attorn_price.
                editText.removeTextChangedListener(textWatcher2);
                editText.addTextChangedListener(textWatcher);
                editText.setText(borrow_name);
                llImage.setVisibility(View.GONE);
                break;
            case 5:
                //转让
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.VISIBLE);
                // Transfer needs no date, so the date row is hidden and only the price field
                // shows.
                rl_layout3.setVisibility(View.GONE);
                tv2Title.setText("转让价格");
                editText.setHint("请输入");
                editText.removeTextChangedListener(textWatcher);
                // Mirror of the borrower case: the price watcher is attached before setText, so
                // restoring attorn_price writes the same value back.
                editText.addTextChangedListener(textWatcher2);
                editText.setText(attorn_price);
                llImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies every edit of the shared EditText into borrow_name while the 外借 status is selected.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            borrow_name = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Copies every edit of the shared EditText into attorn_price while the 转让 status is selected.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            attorn_price = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Builds the status cells as TextViews in code and reuses them; the selected cell gets white
     * text on a filled blue shape and the others blue text on an outlined shape.
     */
    class GridViewAdp extends BaseAdapter {
        protected List<String> dataList;
        public int checkPosition = 0;//选中位置

        public GridViewAdp(List<String> dataList) {
            super();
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
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = new TextView(PigeonholeInfoForBloodAty.this);
                ((TextView) view).setTextSize(14);
                // setPadding takes pixels, so each cell gets 30 px above and below whatever the
                // screen density.
                view.setPadding(0, 30, 0, 30);
                ((TextView) view).setGravity(Gravity.CENTER);
            }
            // A checkPosition of -1 matches no position, so every cell is drawn unselected.
            if (checkPosition == position) {
                ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
                view.setBackground(getResources().getDrawable(R.drawable.shape_blue_round_s));
            } else {
                ((TextView) view).setTextColor(Color.parseColor("#1790FF"));
                view.setBackground(getResources().getDrawable(R.drawable.shape_blue_round));
            }
            ((TextView) view).setText(dataList.get(position));
            return view;
        }
    }

    /**
     * Starts false, so onClick sends a follow request unless this is set to true.
     */
    private boolean is_guanzhu;

    /**
     * Created empty with the activity; the share popup reads getData() from these beans when a
     * share row is tapped.
     */
    private MvmNicePigeOnInfoByCircle mvmNicePigeOnInfoByCircle = new MvmNicePigeOnInfoByCircle();
    private MvmNicePigeOnInfo_JustRead mvmNicePigeOnInfo_justRead = new MvmNicePigeOnInfo_JustRead();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the death-photo picker so that a photo chosen in another
        // screen reaches it.
        deathImageView.onActivityResult(requestCode, resultCode, data);
    }
}
