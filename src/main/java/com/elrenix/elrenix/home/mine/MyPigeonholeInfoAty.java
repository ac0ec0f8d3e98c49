/*
 * Shows one pigeon's details and lets the owner change its state or share it. initialized
 * registers for EventBus, requestData wires the back-to-top scroll listener, and every onResume
 * re-reads the intent extras, requests the pigeon by id and shows a progress dialog. onComplete
 * then parses the get_pigeon_info response into pigeonholeInfo, turns numeric codes into labels,
 * builds the media list and sets the upload button. Both popups share one popupWindow field, and
 * getChildView wires whichever layout was inflated. The state popup keeps draft fields (die_time,
 * borrow_name and the rest) until OK sends them with savaPigeonInfo, and a 200 reply to that save
 * triggers a fresh fetch.
 */
package com.elrenix.elrenix.home.mine;

import android.app.Activity;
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
import android.util.Log;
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
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.PigeonImageBean;
import com.elrenix.elrenix.bean.PigeonholeInfoBean;
import com.elrenix.elrenix.helper.SoftKeyboardStateHelper;
import com.elrenix.elrenix.home.GroomNicePigeOn.ShowToExhibitionRoomNewAty;
import com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo.PigeOn_SingleInfo_Edit_aty;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.elrenix.elrenix.view.MultimediaRecyclerView.MultimediaBean;
import com.elrenix.elrenix.view.MyScrollView2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so the popups built with setViewOnclickListener(this,
 * 0) come back to getChildView, which branches on the layout id to find and wire their views.
 */
public class MyPigeonholeInfoAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_right2)
    private TextView iv_right2;
    /**
     * Shown only when the server's attach field is "1"; its text, background and enabled state
     * then follow is_exhibition in onComplete.
     */
    @ViewInject(R.id.iv_pigeon_cool)
    private TextView iv_pigeon_cool;//上传铭鸽展厅
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tvType)
    private TextView tvType;
    @ViewInject(R.id.tvFrom)
    private TextView tvFrom;
    @ViewInject(R.id.tvEye)
    private TextView tvEye;
    @ViewInject(R.id.tvYuSe)
    private TextView tvYuSe;
    @ViewInject(R.id.tv_intro)
    private TextView tvIntro;
    @ViewInject(R.id.iv_user_icon)
    private ImageView ivUserIcon;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.iv_sex)
    private ImageView ivSex;
    @ViewInject(R.id.tv_foot_id)
    private TextView tvFootId;
    @ViewInject(R.id.tv_foot2_id)
    private TextView tvFoot2Id;
    @ViewInject(R.id.rvXueTong)
    private TextView rvXueTong;
    @ViewInject(R.id.tvAuthor)
    private TextView tvAuthor;
    @ViewInject(R.id.recycler_view)
    private MultimediaRecyclerView multimediaRecyclerView;
    @ViewInject(R.id.scroll)
    private MyScrollView2 scrollView;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout rl_hint;
    @ViewInject(R.id.iv_back_top)
    private ImageView img_back_top;
    @ViewInject(R.id.img_right)
    private TextView img_right;
    @ViewInject(R.id.tv_xiehui_type)
    private TextView tv_xiehui_type;
    @ViewInject(R.id.tv_xiehui_title)
    private TextView tv_xiehui_title;
    @ViewInject(R.id.rl_blood)
    private RelativeLayout rl_blood;
    @ViewInject(R.id.ll_more)
    private LinearLayout ll_more;
    @ViewInject(R.id.ll_more2)
    private LinearLayout ll_more2;
    boolean isExpandDescripe = false;//默认未展开详情介绍内容
    @ViewInject(R.id.ly_pige_tittle_price)
    private LinearLayout ly_pige_tittle_price;
    @ViewInject(R.id.tv_pige_title)
    private TextView tv_pige_title;
    @ViewInject(R.id.tv_pige_startprice)
    private TextView tv_pige_startprice;

    /**
     * One field serves both the share popup and the state popup; each show method returns early
     * while it is showing, so only one of them can be open at a time.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Set from the "id" intent extra in onResume and used for the fetch and for the edit, pairing,
     * bloodline and exhibition screens.
     */
    private String id;
    /**
     * Null until a get_pigeon_info response with code "200" is parsed; the pairing click, both
     * popups and the share actions read it, so they depend on that response having arrived.
     */
    private PigeonholeInfoBean pigeonholeInfo;
    /**
     * URL of the last art photo drawn into the avatar, so onResume can draw it again at once while
     * the new fetch is still running.
     */
    private String Image_url = "";
    /**
     * Holds the state code as a 1-based number, matching the server's pigeon_state; GridViewAdp
     * keeps the same choice 0-based, so the two differ by one.
     */
    private String ImageUrl;
    private GridView gridView;
    /**
     * Stays 0 until pigeon_state parses as a number; 0 becomes grid index -1, which highlights no
     * state.
     */
    private int checkPosition;//判断信鸽状态
    private ImageView ivImage;
    private TextView tvReset;
    private TextView tvOk;
    private LinearLayout llMore;
    private LinearLayout llImage;
    private TextView tv2Title;
    private RelativeLayout rlLayout;
    private RelativeLayout rl_layout3;
    /**
     * This view and the other popup views below are found in getChildView, so they stay null until
     * the state popup is first built; the keyboard listener in onResume checks ll_layout for null
     * for this reason.
     */
    private LinearLayout ll_layout;
    private View view_07;
    private TextView tvInfoTitle;
    private EditText editText;
    private TextView tvChild;
    public static Activity myPigeonholeInfoAty;
    private GridViewAdp gridViewAdp;
    /**
     * Created once, when the activity is created, so the default dates on OK and the date pickers'
     * start dates come from that moment, not from the time of the click.
     */
    private Calendar c = Calendar.getInstance();
    /**
     * The image picker inside the state popup, separate from multimediaRecyclerView on the page.
     * Because the field has the same name as its class, expressions such as
     * MultimediaRecyclerView.getData() call this field, while type uses like new
     * MultimediaRecyclerView.UpFileFinish() still mean the class.
     */
    private MultimediaRecyclerView MultimediaRecyclerView;
    /**
     * "1" means already in the exhibition hall and "2" means it may be uploaded; onResume first
     * takes it from the intent, and onComplete then replaces it with the server's is_exhibition.
     */
    private String isToExhibition;
    private String exhibition_count = "";
    private int limit_exhibition_count = 4;

    private TextView tvCancel;

    private String PigeName;
    private String PigeRing;
    private String PigeTittle;
    private ImageView ivView;

    /**
     * Draft values for the state popup. They start empty, are seeded from pigeonholeInfo (dates
     * equal to "0000-00-00" are skipped), are changed by date pickers, watchers and uploads, and
     * are sent only by OK.
     */
    private String die_time = "";
    private String die_image = "";
    private String lose_time = "";
    private String borrow_time = "";
    private String borrow_name = "";
    private String attorn_price = "";

    /**
     * The seven ids are bound through the xUtils OnClick annotation. A click is dropped whenever
     * ClickUtils reports a fast repeat for the same view id, which keeps a double tap from opening
     * two screens or two popups.
     */
    @Override
    @OnClick({R.id.iv_back_top, R.id.img_right, R.id.iv_right2, R.id.tv_type, R.id.iv_pigeon_cool, R.id.rl_blood, R.id.pigeon_peidui})
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.img_right:
                showShare(v);
                break;
            case R.id.iv_back_top:
                // The container is hidden here without waiting for the scroll listener, which
                // would also hide it once scrollY drops below 300.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_right2://编辑
                // The edit screen gets the pigeon id, and when it posts ActivityFinishEvent this
                // screen finishes through onEvent.
                Intent intent = new Intent(this, PigeOn_SingleInfo_Edit_aty.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_type://鸽信息弹窗
                showMoniMoreView(v);
                break;
            case R.id.iv_pigeon_cool://上传铭鸽展厅
                // Only "2" opens the upload screen; "1", null or any other value does nothing. The
                // pigeon name falls back to "" when no data has loaded yet.
                if (null != isToExhibition && !isToExhibition.equals("1")) {
                    if (isToExhibition.equals("2")) {
                        //直接进入上传铭鸽展厅界面
                        Intent exhibitionIntent = new Intent();
                        exhibitionIntent.putExtra("type", "pigeon_add");
                        exhibitionIntent.putExtra("pigeon_id", id);
                        exhibitionIntent.putExtra("pigeon_name", pigeonholeInfo != null ? pigeonholeInfo.getName() : "");
                        exhibitionIntent.setClass(MyPigeonholeInfoAty.this, ShowToExhibitionRoomNewAty.class);
                        startActivity(exhibitionIntent);
                    }
                }
                break;
            case R.id.pigeon_peidui://配对
                // Passes the id together with the sex code from the loaded data, so it reads
                // pigeonholeInfo.
                Bundle pairBundle = new Bundle();
                pairBundle.putString("id", id);
                pairBundle.putString("sex", pigeonholeInfo.getSex());
                startActivity(PairAty.class, pairBundle);
                break;
            case R.id.rl_blood:
                // intent_type "from_geshe" tells the bloodline screen where it was opened from;
                // the row that leads here is hidden when the screen was started with a "child"
                // extra.
                Bundle bloodBundle = new Bundle();
                bloodBundle.putString("id", id);
                bloodBundle.putString("intent_type", "from_geshe");
                startActivity(AddBloodLineageAty.class, bloodBundle);
                break;
        }
    }

    /**
     * Builds the share popup from popup_share at 0.7 background dim; its buttons are wired in
     * getChildView's popup_share branch.
     */
    private void showShare(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_share)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // ADJUST_RESIZE, shown at the bottom of the root view; the state popup instead uses
        // ADJUST_PAN and is anchored to the clicked view.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Registers for EventBus here, paired with the unregister in onDestroy. The price header shows
     * only when the "ShowPige" extra equals "show"; hasExtra is checked first so equals is not
     * called on a missing value, and the start price gets a "¥" prefix.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("信鸽详情");
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show")) {
            ly_pige_tittle_price.setVisibility(View.VISIBLE);
            tv_pige_title.setText(getIntent().getStringExtra("Title"));
            tv_pige_startprice.setText("¥" + getIntent().getStringExtra("start_price"));
        } else {
            ly_pige_tittle_price.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps this instance in the public static myPigeonholeInfoAty field and installs the scroll
     * listener that drives the back-to-top button.
     */
    @Override
    protected void requestData() {
        myPigeonholeInfoAty = this;
        //在滑动回调中，判断滑动距离是否大于等于300，如果大于，就显示返回置顶按钮。
        scrollView.setOnScrollListener(new MyScrollView2.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int oldScrollY) {
                // A threshold of 300: scrollY 299 hides the button's container and 300 shows it.
                if (scrollY >= 300) {
                    ((View) img_back_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) img_back_top.getParent()).setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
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

    /**
     * Runs on every resume, so coming back from edit, pairing or upload fetches the pigeon again
     * and redraws the page. The cached avatar is drawn first with circle crop, a placeholder and
     * an error image.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(Image_url)) {
            // 修改请求选项，使用圆形裁剪
            RequestOptions requestOptions = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_deafaut_pige)  // 设置占位图
                    .circleCrop()
                    .error(R.mipmap.icon_deafaut_pige)  // 加载失败时显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  // 缓存所有类型的数据
                    .encodeQuality(90);  // 设置图像编码的质量

            Glide.with(this)
                    .load(Image_url)
                    .apply(requestOptions)
                    .into(ivUserIcon);
        }
        // id changes only when the extra is present; without it the previous value is used for the
        // request.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            Log.d("abcd", "onResume: " + id);
        }
        if (getIntent().hasExtra("isToExhibition")) {
            isToExhibition = getIntent().getStringExtra("isToExhibition");
        }
        if (getIntent().hasExtra("exhibition_count")) {
            exhibition_count = getIntent().getStringExtra("exhibition_count");
        }
        if (getIntent().hasExtra("child")) {
            rl_blood.setVisibility(View.GONE);
        }
        // The response arrives in onComplete, which fills the page.
        PigeonholeInfo.getPigeonInfo(id, this);
        showProgressDialog();


        // A new keyboard helper and listener are created on each resume. While the keyboard is
        // open, the state popup's bottom bar (ll_layout and view_07) is made invisible, and it is
        // shown again when the keyboard closes.
        SoftKeyboardStateHelper softKeyboardHelper = new SoftKeyboardStateHelper(getRootView());
        softKeyboardHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                try {
                    if (null != ll_layout) {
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
                    if (null != ll_layout) {
                        ll_layout.setVisibility(View.VISIBLE);
                        view_07.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the state popup from pigeonholeinfo_type; getChildView fills it. ADJUST_PAN keeps the
     * popup's edit field visible by panning the window when the keyboard opens.
     */
    private void showMoniMoreView(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pigeonholeinfo_type)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Both endpoints report here and are told apart by a substring of the URL. Any URL that does
     * not contain get_pigeon_info, the save reply included, goes through the else branch and shows
     * the server's message as a toast.
     */
    @Override
    public void onComplete(int requestId, String url, String strResult, String msg, Map<String,
            String> map) {
        super.onComplete(requestId, url, strResult, msg, map);

        if (url.contains("Pigeon/get_pigeon_info")) {
            // Any code other than "200" for the fetch returns at once and leaves every view as it
            // was.
            if ("200".equals(map.get("code"))) {
                pigeonholeInfo = new Gson().fromJson(map.get("data"), PigeonholeInfoBean.class);
                tvUserName.setText(pigeonholeInfo.getName());
                PigeRing = pigeonholeInfo.getFoot_ring();
                // Sex "1" gives the male icon with a blue ring number, "2" the female icon with
                // red; any other value hides the icon and leaves the default ring colour.
                if ("1".equals(pigeonholeInfo.getSex())) {
                    ivSex.setImageResource(R.mipmap.icon_sex_man);
                    tvFootId.setTextColor(Color.parseColor("#0099FF"));
                } else if ("2".equals(pigeonholeInfo.getSex())) {
                    ivSex.setImageResource(R.mipmap.icon_sex_woman);
                    tvFootId.setTextColor(Color.parseColor("#FF4D45"));
                } else {
                    ivSex.setVisibility(View.GONE);
                }
            } else {
                return;
            }
            tvFootId.setText(pigeonholeInfo.getFoot_ring());
            tvFoot2Id.setText(pigeonholeInfo.getRing_num());
            rvXueTong.setText(pigeonholeInfo.getAncestry());
            tvYuSe.setText(pigeonholeInfo.getPlumage_color());
            // Mapped in two steps: the server code "1" to "5" is shifted down to "0" to "4" and
            // then given a label, for example "3" to "2" to 黄眼. Any other value becomes "-1",
            // which matches no case, so tvEye keeps its previous text.
            String eye = pigeonholeInfo.getEyed_sand_id();
            switch (eye) {
                case "1":
                    eye = "0";
                    break;
                case "2":
                    eye = "1";
                    break;
                case "3":
                    eye = "2";
                    break;
                case "4":
                    eye = "3";
                    break;
                case "5":
                    eye = "4";
                    break;
                default:
                    eye = "-1";
                    break;
            }
            switch (eye) {
                //1=砂眼 2=鸳鸯眼 3=黄眼 4=牛眼 5=未知
                case "0":
                    tvEye.setText("砂眼");
                    break;
                case "1":
                    tvEye.setText("鸳鸯眼");
                    break;
                case "2":
                    tvEye.setText("黄眼");
                    break;
                case "3":
                    tvEye.setText("牛眼");
                    break;
                case "4":
                    tvEye.setText("未知");
                    break;
            }

            // attach "1" means the pigeon belongs to this loft: the upload button shows and the
            // source reads 本舍所有. Otherwise the upload button and ll_more2 are hidden.
            if (pigeonholeInfo.getAttach().equals("1")) {
                iv_pigeon_cool.setVisibility(View.VISIBLE);
                tvFrom.setText("本舍所有");
            } else {
                iv_pigeon_cool.setVisibility(View.GONE);
                tvFrom.setText("非本舍所有");
                ll_more2.setVisibility(View.GONE);
            }
            tvAuthor.setText(pigeonholeInfo.getEducator());
            // An empty type leaves tvType unchanged. Otherwise it maps like the eye code, for
            // example "2" to "1" to 种鸽; unknown codes become "-1" and set no text.
            if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_type())) {
                String type = pigeonholeInfo.getPigeon_type();
                switch (type) {
                    case "1":
                        type = "0";
                        break;
                    case "2":
                        type = "1";
                        break;
                    case "3":
                        type = "2";
                        break;
                    case "4":
                        type = "3";
                        break;

                    default:
                        type = "-1";
                        break;
                }
                switch (type) {
                    //1=赛鸽 2=种鸽 3=保姆鸽 4=未知
                    case "0":
                        tvType.setText("赛鸽");
                        break;
                    case "1":
                        tvType.setText("种鸽");
                        break;
                    case "2":
                        tvType.setText("保姆鸽");
                        break;
                    case "3":
                        tvType.setText("未知");
                        break;
                }
            }
            tv_xiehui_type.setText(pigeonholeInfo.getRemark());
            // Rewrites each image's numeric img_type in place into its Chinese label, for example
            // "1" to "0" to 艺术照; unknown codes become 未知. The avatar loop below looks for the
            // label 艺术照, so this rewrite has to run first.
            if (null != pigeonholeInfo.getImage()) {
                int count = pigeonholeInfo.getImage().size();
                for (int i = 0; i < count; i++) {
                    MultimediaBean multimediaBean = pigeonholeInfo.getImage().get(i);
                    String img_type = multimediaBean.getImg_type();
                    switch (img_type) {
                        case "1":
                            img_type = "0";
                            break;
                        case "2":
                            img_type = "1";
                            break;
                        case "3":
                            img_type = "2";
                            break;
                        case "4":
                            img_type = "3";
                            break;
                        case "5":
                            img_type = "4";
                            break;
                        case "6":
                            img_type = "5";
                            break;
                        default:
                            img_type = "-1";
                            break;
                    }
                    switch (img_type) {
                        //1=艺术照 2=血统书照 3=生活照 4=鸽眼照 5=翅膀照 6=其他
                        case "0":
                            multimediaBean.setImg_type("艺术照");
                            break;
                        case "1":
                            multimediaBean.setImg_type("血统书照");
                            break;
                        case "2":
                            multimediaBean.setImg_type("生活照");
                            break;
                        case "3":
                            multimediaBean.setImg_type("鸽眼照");
                            break;
                        case "4":
                            multimediaBean.setImg_type("翅膀照");
                            break;
                        case "5":
                            multimediaBean.setImg_type("其他");
                            break;
                        default:
                            multimediaBean.setImg_type("未知");
                            break;
                    }
                }

            }
            if (null != pigeonholeInfo.getImage()) {
                if (pigeonholeInfo.getImage().size() > 0) {
                    int count = pigeonholeInfo.getImage().size();
                    for (int i = 0; i < count; i++) {
                        final String img_type = pigeonholeInfo.getImage().get(i).getImg_type();
                        // Each art photo starts a Glide load into the same avatar view, so with
                        // several art photos the last one ends up shown, and Image_url keeps its
                        // URL for onResume.
                        if (img_type.equals("艺术照")) {
                            // 修改请求选项，使用圆形裁剪
                            RequestOptions requestOptions = RequestOptions.circleCropTransform()
                                    .placeholder(R.mipmap.icon_deafaut_pige)  // 设置占位图
                                    .circleCrop()
                                    .error(R.mipmap.icon_deafaut_pige)  // 加载失败时显示的图片
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)  // 缓存所有类型的数据
                                    .encodeQuality(90);  // 设置图像编码的质量

                            Glide.with(this)
                                    .load(pigeonholeInfo.getImage().get(i).getUrl())
                                    .apply(requestOptions)
                                    .into(ivUserIcon);
                            Image_url = pigeonholeInfo.getImage().get(i).getUrl();
                        }
                    }
                }
                // The video becomes a type-1 bean at index 0 of pigeonholeInfo's own image list,
                // so it shows first. It also means the share popup, which reads index 0, gets the
                // video URL when a video exists.
                if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                    MultimediaBean multimediaBean = multimediaRecyclerView.createBean().setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                    pigeonholeInfo.getImage().add(0, multimediaBean);
                }
                // addMode(false) puts the page's media list in display mode; only the popup's
                // picker is put in add and edit mode.
                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(pigeonholeInfo.getImage());

            } else {
                // A null image list is replaced with an empty one, so the video insert, the
                // adapter and the share popup's size check all have a list to work on.
                pigeonholeInfo.setImage(new ArrayList<MultimediaBean>());
                if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                    MultimediaBean multimediaBean = multimediaRecyclerView.createBean().setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                    pigeonholeInfo.getImage().add(0, multimediaBean);
                }
                multimediaRecyclerView.addMode(false);
                multimediaRecyclerView.initAdapter(pigeonholeInfo.getImage());
            }

            // pigeon_state 1 to 5 sets the state label. A value that does not parse leaves both
            // checkPosition and the label unchanged; a number outside 1 to 5 is stored but sets no
            // label.
            try {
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
            // Collapses the description to 2 lines with a blue 展开 link. LinkMovementMethod is
            // needed so that taps reach the ClickableSpan inside the text.
            toggleEllipsize(MyPigeonholeInfoAty.this, tvIntro, 2, pigeonholeInfo.getExtra(), "展开", "#1790FF", false);
            tvIntro.setClickable(true);
            tvIntro.setMovementMethod(LinkMovementMethod.getInstance());

            // The server value replaces the one from the intent. "1" disables the button and makes
            // it grey with 已上传铭鸽展厅; "2" enables it and makes it blue; any other value leaves it as
            // it was.
            isToExhibition = pigeonholeInfo.getIs_exhibition();
            if (null != isToExhibition) {
                if (isToExhibition.equals("1")) {
                    iv_pigeon_cool.setEnabled(false);
                    iv_pigeon_cool.setText("已上传铭鸽展厅");
                    iv_pigeon_cool.setBackground(getResources().getDrawable(R.drawable.round_gray4_solid));
                } else if (isToExhibition.equals("2")) {
                    iv_pigeon_cool.setEnabled(true);
                    iv_pigeon_cool.setText("上传铭鸽展厅");
                    iv_pigeon_cool.setBackground(getResources().getDrawable(R.drawable.round_blue6));
                }
            }
        } else {
            showToast(map.get("message"));
        }

        // A successful save fetches the pigeon again, so the page and checkPosition show the new
        // state.
        if (url.contains("Pigeon/save_pigeon_api")) {
            if (map.get("code").equals("200")) {
                PigeonholeInfo.getPigeonInfo(id, this);
            }
        }
    }

    /**
     * Formats the text only after the first global layout, because the view's width is unknown
     * before then. In collapsed mode the text is cut to fit minLines, with space left for endText,
     * and a clickable endText is appended. In expanded mode the full text is set with no link, so
     * the 收起 text passed in from the click is not shown. An empty originText returns before any
     * listener is added.
     */
    public void toggleEllipsize(Context context, final TextView textView, final int minLines, final String originText, final String endText, final String endColorID, final boolean isExpand) {
        // 1.判空
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        // 2.监听TextView渲染完成的事件回调，在这个时候才确定textView被分配的width
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override

            public void onGlobalLayout() {

                //业务逻辑核心代码：
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    // 3.获取textView的宽度
                    int textWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    // 4.获取整个textView的Paint
                    TextPaint paint = textView.getPaint();
                    // 5.执行省略方法
                    float originWidth = textView.getTextSize() * endText.length();
                    // The budget is the line width times minLines, minus the text size times
                    // endText's length as a rough width for the link. For example, a 1000 px wide
                    // view, textSize 40 and endText 展开 give 2000 − 80 = 1920 px.
                    originWidth = (float) textWidth * minLines - originWidth;
                    // TextUtils.ellipsize returns the original when it fits the budget; otherwise
                    // it returns a shorter copy ending in an ellipsis character, and the shorter
                    // length is what the next check detects.
                    CharSequence ellipsis = TextUtils.ellipsize(originText, paint, originWidth, TextUtils.TruncateAt.END);

                    // 6.判断长度
                    if (ellipsis.length() < originText.length()) {
                        // 6.1 重新拼接文本
                        String newText = ellipsis.subSequence(0, ellipsis.length() - 4) + "..." + endText;
                        SpannableStringBuilder builder = new SpannableStringBuilder(newText);
                        // 6.2 给【展开或者关闭】添加颜色，因为有颜色就有ClickableSpan事件
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override

                            public void onClick(View view) {
                                // Clears the ellipsize and line limit on tvIntro and formats it
                                // again with isExpand true, which sets the full text on the next
                                // layout pass.
                                tvIntro.setEllipsize(null);
                                tvIntro.setMaxLines(Integer.MAX_VALUE);
                                toggleEllipsize(MyPigeonholeInfoAty.this, tvIntro, 2, originText, "收起", "#1790FF", true);
                            }

                            @Override

                            public void updateDrawState(TextPaint ds) {
                                // Gives the link its own colour with no underline instead of the
                                // default link style.
                                ds.setColor(Color.parseColor(endColorID));
                                ds.setUnderlineText(false);  // 去除下划线
                            }
                        };
                        // The span covers only the trailing endText. For example, a 9-character
                        // newText ending in 展开 gets the span from 7 to 9.
                        builder.setSpan(clickableSpan, newText.length() - endText.length(), newText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(originText);
                    }
                }
                //清除监听，避免回调多次
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Called when a popup's content view is created. The state branch finds the popup's views,
     * seeds the drafts from pigeonholeInfo, sets up the death-photo picker, wires cancel, reset
     * and OK, and builds the state grid. The share branch wires the two WeChat targets and hides
     * the other options.
     */
    @Override
    public void getChildView(View view, int layoutResId, int position) {
        if (layoutResId == R.layout.pigeonholeinfo_type) {//鸽信息弹窗
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            gridView = view.findViewById(R.id.gridView);
            tvInfoTitle = (TextView) view.findViewById(R.id.tv_info_title);
            tvChild = (TextView) view.findViewById(R.id.tv_child);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvReset = (TextView) view.findViewById(R.id.tv_reset);
            tvOk = (TextView) view.findViewById(R.id.tv_ok);
            tv2Title = (TextView) view.findViewById(R.id.tv_2_title);
            llMore = (LinearLayout) view.findViewById(R.id.ll_more_info);
            llImage = (LinearLayout) view.findViewById(R.id.ll_image);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            MultimediaRecyclerView = (MultimediaRecyclerView) view.findViewById(R.id.image_bixusi);
            view_07 = view.findViewById(R.id.view_07);
            rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            rl_layout3 = (RelativeLayout) view.findViewById(R.id.rl_layout3);
            editText = (EditText) view.findViewById(R.id.ed_from_person);

            // Dates equal to "0000-00-00" are skipped, so those drafts keep their current value,
            // which is "" on first open. die_img, borrow_name and attorn_price are copied as they
            // are.
            die_image = pigeonholeInfo.getDie_img();
            if (!"0000-00-00".equals(pigeonholeInfo.getDie_time())) {
                die_time = pigeonholeInfo.getDie_time();
            }
            if (!"0000-00-00".equals(pigeonholeInfo.getLose_time())) {
                lose_time = pigeonholeInfo.getLose_time();
            }
            if (!"0000-00-00".equals(pigeonholeInfo.getBorrow_time())) {
                borrow_time = pigeonholeInfo.getBorrow_time();
            }

            borrow_name = pigeonholeInfo.getBorrow_name();
            attorn_price = pigeonholeInfo.getAttorn_price();

            // The picker is put in add and edit mode. Both callbacks copy the first item's URL
            // into die_image, or "" when the list is empty, so the draft follows uploads and
            // removals.
            MultimediaRecyclerView.addMode(true);
            MultimediaRecyclerView.setEditMode(true);
            MultimediaRecyclerView.setUpFileFinish(new MultimediaRecyclerView.UpFileFinish() {
                @Override
                public void upFileFinish() {
                    if (MultimediaRecyclerView.getData().size() > 0) {
                        die_image = MultimediaRecyclerView.getData().get(0).getUrl();
                    } else {
                        die_image = "";
                    }
                }

                @Override
                public void fileCheck() {
                    if (MultimediaRecyclerView.getData().size() > 0) {
                        die_image = MultimediaRecyclerView.getData().get(0).getUrl();
                    } else {
                        die_image = "";
                    }
                }
            });
            // Starts the picker with one bean holding the current death photo URL.
            List<MultimediaBean> list = new ArrayList<>();
            list.add(MultimediaRecyclerView.createBean().setUrl(die_image).getMultimediaBean());
            MultimediaRecyclerView.initAdapter(list, 1);
            MultimediaRecyclerView.hideVideo();
            tvCancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Reset restores every draft from pigeonholeInfo, including raw "0000-00-00" dates,
            // and redraws the fields. The selected state in the grid is not changed.
            tvReset.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    die_time = pigeonholeInfo.getDie_time();
                    die_image = pigeonholeInfo.getDie_img();
                    lose_time = pigeonholeInfo.getLose_time();
                    borrow_time = pigeonholeInfo.getBorrow_time();
                    borrow_name = pigeonholeInfo.getBorrow_name();
                    attorn_price = pigeonholeInfo.getAttorn_price();

                    setData();
                }
            });
            tvOk.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // When upFile() returns true, nothing is sent and the popup stays open.
                    if (MultimediaRecyclerView.upFile()) {
                        return;
                    }
                    // Calendar.MONTH counts from 0, so 1 is added. Dates that are empty or
                    // "0000-00-00" default to the calendar's date as year-month-day without zero
                    // padding, so March 4 gives -3-4 after the year. Dates picked in the dialog
                    // use "/" instead.
                    int month = c.get(Calendar.MONTH) + 1;

                    if (TextUtils.isEmpty(die_time) || die_time.equals("0000-00-00")) {
                        die_time = c.get(Calendar.YEAR) + "-" + month + "-"
                                + c.get(Calendar.DAY_OF_MONTH);
                    }
                    if (TextUtils.isEmpty(lose_time) || lose_time.equals("0000-00-00")) {
                        lose_time = c.get(Calendar.YEAR) + "-" + month + "-"
                                + c.get(Calendar.DAY_OF_MONTH);
                    }
                    if (TextUtils.isEmpty(borrow_time) || borrow_time.equals("0000-00-00")) {
                        borrow_time = c.get(Calendar.YEAR) + "-" + month + "-"
                                + c.get(Calendar.DAY_OF_MONTH);
                    }

                    // All three dates, the borrower and the price are sent whichever state is
                    // chosen. The state is the grid index plus one, for example index 3 (外借) sends
                    // "4", and an index of -1 sends "0". The reply reaches onComplete.
                    PigeonholeInfo.savaPigeonInfo(pigeonholeInfo.getId(), die_image, "" + (gridViewAdp.checkPosition + 1), die_time, lose_time, borrow_time, borrow_name, attorn_price, MyPigeonholeInfoAty.this);
                    popupWindow.dismiss();
                }
            });
            // The order has to match the server codes 1 to 5, because index + 1 is the code that
            // gets sent.
            List<String> states = new ArrayList<>();
            states.add("存棚");
            states.add("死亡");
            states.add("丢失");
            states.add("外借");
            states.add("转让");
            gridViewAdp = new GridViewAdp(states);
            // Converts the 1-based state to a grid index, for example state 2 to index 1 (死亡).
            // setData must run after gridViewAdp is assigned, because it reads
            // gridViewAdp.checkPosition.
            gridViewAdp.checkPosition = checkPosition - 1;
            setData();
            gridView.setAdapter(gridViewAdp);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap moves the selection, redraws the grid colours, and swaps the popup
                    // fields through setData.
                    gridViewAdp.checkPosition = position;
                    gridViewAdp.notifyDataSetChanged();
                    setData();
                }
            });

        }
        if (layoutResId == R.layout.popup_share) {
            LinearLayout lin_wechat = (LinearLayout) view.findViewById(R.id.lin_wechat);
            // The first media URL, or "" when there is none. It is passed as both the image and
            // the URL argument and is captured once, when the popup is built.
            String finalImage_url = (null != pigeonholeInfo.getImage() && pigeonholeInfo.getImage().size() > 0) ? pigeonholeInfo.getImage().get(0).getUrl() : "";
            lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The WeChat and Moments handlers differ only in the platform name. The last
                    // argument is true only when the screen was opened with ShowPige equal to
                    // "show".
                    ShareUtils.showPigeHoleShare(MyPigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例平台】 鸽舍 - " + pigeonholeInfo.getFoot_ring(), pigeonholeInfo.getId(), Wechat.NAME, "", getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
                    popupWindow.dismiss();
                }
            });
            LinearLayout lin_wechat_moment = (LinearLayout) view.findViewById(R.id.lin_wechat_moment);
            lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    ShareUtils.showPigeHoleShare(MyPigeonholeInfoAty.this, finalImage_url, finalImage_url, "走进鸽舍，走近铭鸽！真实看鸽友手中铭鸽，好不好你说的算！", "【示例平台】 鸽舍 - " + pigeonholeInfo.getFoot_ring(), pigeonholeInfo.getId(), WechatMoments.NAME, "", getIntent().hasExtra("ShowPige") && getIntent().getStringExtra("ShowPige").equals("show"));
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
            // Delete, save, from and follow are hidden for this screen; the listeners stay
            // attached to hidden views.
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
        }
    }

    /**
     * Shows the fields for the selected state. Code 1 hides the extra fields; 2 shows the date and
     * death photo; 3 shows the date; 4 shows the date and the borrower; 5 shows only the price.
     * The switch uses index + 1, so index -1 matches no case and changes nothing.
     */
    private void setData() {
        switch (gridViewAdp.checkPosition + 1) {
            case 1:// 'id', '1=存棚, 2=死亡, 3=丢失, 4=外借, 5=转让',
                llMore.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                break;
            case 2:
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.GONE);
                rl_layout3.setVisibility(View.VISIBLE);
                tvInfoTitle.setText("时间");
                // The date label is set only when the draft is non-empty, so otherwise it keeps
                // its earlier text.
                if (!TextUtils.isEmpty(die_time)) {
                    tvChild.setText(die_time);
                }
                tvChild.setTextColor(getResources().getColor(R.color.red));
                tvChild.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The picker opens on the date held in c, not on the draft's date. The
                        // chosen date is written as year/month/day into both the label and
                        // die_time.
                        DatePickerDialog dialog = new DatePickerDialog(MyPigeonholeInfoAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                view.getMaxDate();
                                view.getYear();
                                view.getMonth();
                                view.getDayOfMonth();
                                // monthOfYear counts from 0, so 1 is added: the fourth day of
                                // March becomes /3/4.
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                die_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    }
                });
                llImage.setVisibility(View.VISIBLE);
                List<MultimediaBean> dieImages = new ArrayList<>();
                // Rebuilds the one-slot picker from the die_image draft, so an uploaded photo is
                // still there when 死亡 is chosen again.
                dieImages.add(MultimediaRecyclerView.createBean().setUrl(die_image).getMultimediaBean());
                MultimediaRecyclerView.initAdapter(dieImages, 1);
                MultimediaRecyclerView.hideVideo();
                break;
            case 3:
                llMore.setVisibility(View.VISIBLE);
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
                        // Same flow as the death date, but the result goes into lose_time.
                        DatePickerDialog dialog = new DatePickerDialog(MyPigeonholeInfoAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                view.getMaxDate();
                                view.getYear();
                                view.getMonth();
                                view.getDayOfMonth();
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                lose_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    }
                });
                llImage.setVisibility(View.GONE);
                break;
            case 4:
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
                        // Same flow as the death date, but the result goes into borrow_time.
                        DatePickerDialog dialog = new DatePickerDialog(MyPigeonholeInfoAty.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                view.getMaxDate();
                                view.getYear();
                                view.getMonth();
                                view.getDayOfMonth();
                                tvChild.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                tvChild.setTextColor(getResources().getColor(R.color.red));
                                borrow_time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    }
                });
                tv2Title.setText("外借人");
                editText.setHint("请输入");
                // States 4 and 5 share one EditText. Removing the other watcher before adding this
                // one makes typing update only borrow_name, and setText runs after that so the
                // shown text comes from this state's draft.
                editText.removeTextChangedListener(textWatcher2);
                editText.addTextChangedListener(textWatcher);
                editText.setText(borrow_name);
                llImage.setVisibility(View.GONE);
                break;
            case 5:
                llMore.setVisibility(View.VISIBLE);
                rlLayout.setVisibility(View.VISIBLE);
                rl_layout3.setVisibility(View.GONE);
                tv2Title.setText("转让价格");
                editText.setHint("请输入");
                // The reverse swap: only attorn_price follows the field, then the saved price is
                // shown.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher2);
                editText.setText(attorn_price);
                llImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies every change of the shared field into borrow_name while state 4 (外借) is shown.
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
     * Copies every change of the shared field into attorn_price while state 5 (转让) is shown.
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


    /**
     * Passes activity results to the popup's picker, so images picked on other screens reach it
     * and its upload callbacks can update die_image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MultimediaRecyclerView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public way to finish this activity from outside the class.
     */
    public void FinishAty() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_pigeonhole_info;
    }

    /**
     * Grid of state names. checkPosition is the 0-based selected index, which getView and setData
     * read and getChildView writes.
     */
    class GridViewAdp extends BaseAdapter {
        public int checkPosition = 0;
        protected List<String> dataList;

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
            // The TextView is created and styled only when no view is given to reuse: 14 sp text,
            // 30 px of vertical padding, centred.
            if (convertView == null) {
                TextView textView = new TextView(MyPigeonholeInfoAty.this);
                convertView = textView;
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 30);
                textView.setGravity(Gravity.CENTER);
            }
            TextView textView = (TextView) convertView;
            // Colours are set again on every bind because a reused view may have been the selected
            // one: white on a filled blue shape when selected, blue text on the outline shape
            // otherwise.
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
     * Shows image URLs from PigeonImageBean in zoomable PhotoViews, with a holder cached in each
     * row's tag.
     */
    class GridViewAdp2 extends BaseAdapter {
        public int checkPosition = 0;
        protected List<PigeonImageBean> dataList;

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
            Holder holder;
            // The row is inflated once and its holder stored in the tag, so reused rows skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyPigeonholeInfoAty.this).inflate(R.layout.pigeonholdeinfo_image_item, null);
                holder = new Holder();
                holder.iv_image = (PhotoView) convertView.findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else holder = (Holder) convertView.getTag();

            // A failed load shows ic_placeholder, and a successful one fades in with a cross-fade.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.ic_placeholder);
            Glide.with(MyPigeonholeInfoAty.this)
                    .load(dataList.get(position).getImg_url())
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
