/*
 * Lets the user put one pigeon into the showroom, or buy a paid normal or golden recommendation
 * slot for it, by choosing a title, a cover image and, when adding, a category. The intent extra
 * type selects one of four modes. The mode decides the labels, which fields must be filled before
 * submit is enabled, and whether submit sends the exhibition request directly or first goes
 * through a payment popup. Network calls receive this activity as listener, so their replies
 * arrive in onComplete or onError, which tell them apart by URL substrings and move the flow on. A
 * cover picked from the gallery is uploaded first, and the upload reply resumes the submit that
 * started it. The three bottom popups share the getChildView callback, which wires each one by its
 * layout id.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ViewPageLimitSellAdapter;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MultimediaBean;
import com.elrenix.elrenix.bean.MvmExhibitionPayInfo;
import com.elrenix.elrenix.bean.NewHomeBean;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.bean.ToExhibitionInfo;
import com.elrenix.elrenix.bean.UpPicBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.home.mine.pigeon_house.WheelPop;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 展示到鸽展新版
 */
public class ShowToExhibitionRoomNewAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    /**
     * Request code passed to the picture selector and matched in onActivityResult to take the
     * chosen gallery image.
     */
    public static final int UPDATA_RESULT_IMAGE = 0xcc;
    /**
     * Fields marked with ViewInject are bound to views by id from the layout; onClick below
     * receives the clicks registered through the OnClick annotation.
     */
    @ViewInject(R.id.rl_add)
    private RelativeLayout rl_add;

    @ViewInject(R.id.ed_pigon_tittle)
    private EditText ed_pigon_tittle;
    @ViewInject(R.id.tv_exhibition_status)
    private TextView tv_exhibition_status;

    @ViewInject(R.id.tv_select)
    private TextView tv_select;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.rl_classify)
    private RelativeLayout rl_classify;

    @ViewInject(R.id.tv_classify_add)
    private TextView tv_classify_add;

    @ViewInject(R.id.tv_classify)
    private TextView tv_classify;

    private boolean ShowBlood = true;
    /**
     * Coin balance text from the account reply; the payment popup shows it and compares it with
     * the price.
     */
    private String MySougebi = "0";
    /**
     * Popup for choosing a cover from a pager built from the exhibition info images; the pager
     * also offers the gallery.
     */
    CommonPopupWindow Pic_popupWindow;
    /**
     * Mode from the intent: pigeon_add, pigeon_edit, pigeon_groom_normal or pigeon_groom_golden.
     * The intent must supply it, because every switch and equals call on type here reads it.
     */
    private String type;
    private String pigeon_id = "";
    /**
     * Id of the existing exhibition entry. It is filled from the exhibition info reply and sent
     * when the entry is removed.
     */
    private String Pigeon_exhibition_id = "";
    /**
     * Set once a pager image has been tapped; until then the done button only shows a toast.
     */
    private boolean hasPic = false;
    /**
     * Original, uncompressed path of the last gallery pick.
     */
    private String Select_pic_url = "";
    /**
     * Cover sent with every submit. It holds either a remote URL (from the loaded info, a pager
     * image or the upload reply) or, while is_blume_pic is true, a local gallery path that still
     * has to be uploaded. Outside pigeon_edit, submit stays disabled while it is empty.
     */
    private String Select_pic_url_back = "";
    /**
     * Pager image that was tapped but not yet confirmed with the done button.
     */
    private String Select_pic_url_pick = "";
    /**
     * Whether parents are shown. Before each submit or payment it becomes is_show_parent, "1" for
     * true and "2" for false.
     */
    private boolean blood_open = true;
    /**
     * Last exhibition info reply. The pager adapter reads its image list, so it must arrive before
     * the picture popup's home reply builds the pager.
     */
    private ToExhibitionInfo toExhibitionInfo;
    private String is_show_parent = "1";
    /**
     * True while the cover is a local gallery file. Submit then uploads Upfile first, and the
     * upload reply clears this flag and resumes the submit.
     */
    private boolean is_blume_pic = false;
    private String Vip_Type = "1";//1使用超级会员折扣 2不使用超级会员折扣 3未开通超级会员
    private String Pigeon_classify;
    private String PayType = "";//1普通 2黄金
    /**
     * Set false while a finger is down or moving on the pager container, and true otherwise.
     */
    private boolean isContinue = true;
    private ViewPager fragment_homepage_viewpager_limitsell;
    private ViewPageLimitSellAdapter mViewPageLimitSellAdapter;
    private RelativeLayout viewPagerContainer;
    private CommonPopupWindow Time_popupWindow;
    private TextView tv_day;
    /**
     * Chosen golden tier. day, PayAmount and gold_price_id are set together from one gold_price
     * entry, either by the time popup or from the first entry when the price list arrives.
     */
    private String day = "";
    private TextView tv_pay_number;
    private String pigeon_name;
    /**
     * Price list reply. rint, the time popup and the price defaults all read it, so none of them
     * may run before it has loaded.
     */
    private MvmExhibitionPayInfo mvmExhibitionPayInfo;
    private TextView tv_commite;
    /**
     * Undiscounted price of the current slot as a string; rint turns it into the price shown.
     */
    private String PayAmount = "";
    private TextView tv_done;
    private TextView tv_vip_sale;
    private TextView tv_my_sougebi;
    private ImageView pop_black;
    private String gold_price_id = "";
    private TextView tv_kaitonghuiyuan;
    private ImageView iv_status;
    /**
     * Shared by the category dialog and the payment popup. The open check in ShowPayPop and the
     * dismiss calls act on whichever of the two was created last.
     */
    private CommonPopupWindow popupWindow;
    private View view_cancle2;
    private View view_cancle;
    /**
     * Category list for the current account, null until the first list reply. The wheel is skipped
     * while it is null, and UpToExhibition looks names up in it.
     */
    ShowRoomClassifyBean showRoomClassifyBean;

    /**
     * 推荐
     */
    private GoodPigeonAdapter goodPigeonAdapter;
    /**
     * Home reply whose pigeon list feeds GoodPigeonAdapter; it is set when the picture popup's
     * home request completes.
     */
    private NewHomeBean homeBean;

    @ViewInject(R.id.iv_select_pic)
    private ImageView iv_select_pic;

    @ViewInject(R.id.view_bg2)
    private View view_bg2;

    @OnClick({R.id.rl_add, R.id.tv_classify_add, R.id.tv_select, R.id.tv_right, R.id.rl_classify})
    @Override
    public void onClick(View v) {
        // Submit (tv_select) only fires when CheckCommitStatus has enabled it. In every mode a
        // pending gallery cover is uploaded first, and the upload reply then continues with the
        // same step the else branch takes here.
        switch (v.getId()) {
            case R.id.rl_classify: {
                if (showRoomClassifyBean != null) {
                    List<String> list = new ArrayList<>();
                    // Names are collected in list order, so the position the wheel returns indexes
                    // the same entry in getData().
                    for (int i = 0; i < showRoomClassifyBean.getData().size(); i++) {
                        list.add(showRoomClassifyBean.getData().get(i).getName());
                    }
                    // The wheel opens on the name currently shown; the chosen position writes that
                    // entry's name back.
                    new WheelPop().showNameListPop(this, list, tv_classify.getText().toString(), new WheelPop.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            tv_classify.setText(showRoomClassifyBean.getData().get(position).getName());
                            // Picking a category can complete the pigeon_add requirements, so the
                            // submit state is checked again.
                            CheckCommitStatus();
                        }
                    });
                }
            }
            break;
            case R.id.rl_add: {
                ShowSelectPicPop();
            }
            break;
            case R.id.tv_classify_add: {
                // Called with no item, so the dialog always opens in create mode.
                showDialogCreateClassify(null, null);
            }
            break;
            case R.id.tv_select: {
                switch (type) {
                    case "pigeon_groom_golden":
                        // Both recommendation modes must pay, so without a pending upload they
                        // open the payment popup.
                        if (is_blume_pic) {
                            GetPicUrL();//获取图片地址
                        } else {
                            ShowPayPop();
                        }
                        break;
                    case "pigeon_groom_normal":
                        if (is_blume_pic) {
                            GetPicUrL();//获取图片地址
                        } else {
                            ShowPayPop();
                        }
                        break;
                    case "pigeon_edit":
                        if (is_blume_pic) {
                            GetPicUrL();//获取图片地址
                        } else {
                            // Edit and add need no payment, so they send the exhibition request
                            // directly.
                            UpToExhibition();
                        }
                        break;
                    case "pigeon_add":
                        if (is_blume_pic) {
                            GetPicUrL();//获取图片地址
                        } else {
                            UpToExhibition();
                        }
                        break;
                }
            }
            break;


            case R.id.tv_right: {
                //我要取消展示
                Pigeon.PigeonDelToExhibition(Pigeon_exhibition_id, ShowToExhibitionRoomNewAty.this);
                showProgressDialog();
            }

            break;
        }
    }

    /**
     * Shows the create or rename dialog for a category; a non-null item fills in its name and
     * switches to rename mode. view_bg2 dims the page while the dialog is up, and every way of
     * closing the dialog hides it again.
     */
    void showDialogCreateClassify(View v, ShowRoomClassifyBean.DataBean item) {
        view_bg2.setVisibility(View.VISIBLE);
        popupWindow = WannengAlertPop.newInstance().showTopWindow(ShowToExhibitionRoomNewAty.this, v, R.layout.layout_show_room_create, new WannengAlertPop.AlertClickListener() {
            @Override
            public void confirm() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void cancle() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void dissmis() {
                view_bg2.setVisibility(View.GONE);
            }

            @Override
            public void settingView(View view) {
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                EditText et_name = view.findViewById(R.id.et_name);
                if (item != null) {
                    et_name.setText(item.getName());
                    tv_title.setText("编辑分类");
                } else {
                    et_name.setText("");
                    tv_title.setText("创建分类");
                }
                // Only the create path sends a request; a rename that passes the checks just
                // closes the dialog. An empty name, or an unchanged name in rename mode, shows a
                // toast and returns before the dialog is dismissed.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        String name = et_name.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast(MainApplication.getApplication(), "请输入分类名称");
                            return;
                        }
                        if (item != null) {
                            if (name.equals(item.getName())) {
                                ToastUtils.showToast(MainApplication.getApplication(), "请修改分类名称");
                                return;
                            }
                        }
                        hideKeyboard11(et_name);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        if (item == null) {
                            createClassify(name);
                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_bg2.setVisibility(View.GONE);
                        hideKeyboard11(et_name);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });
        // Clears the overlay on every dismissal, including those not made through the two buttons.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_bg2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a category for the current account. On success the new name goes straight into the
     * selector and the list is reloaded, so UpToExhibition can match the name to its id once the
     * reload has arrived.
     */
    void createClassify(String name) {
        showProgressDialog();
        PigeonHouse.getPigeonClassifyAdd(Config.getInstance().getId(), name, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                removeProgressDialog();
                tv_classify.setText(name);
                CheckCommitStatus();
                toRequestClassify();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }

    /**
     * Hides the soft keyboard for the field's window and ignores a null field.
     */
    private void hideKeyboard11(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Opens the bottom payment popup for the two recommendation modes. is_show_parent is refreshed
     * first because the buy request reads it. getChildView wires the popup's views and starts the
     * balance and price requests.
     */
    private void ShowPayPop() {
        if (blood_open) {
            is_show_parent = "1";
        } else {
            is_show_parent = "2";
        }
        // Returns while the popup held in popupWindow is still showing, so repeated taps do not
        // stack copies.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomNewAty.this)
                .setView(R.layout.pop_golden_normal_pay)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomNewAty.this, 0)
                .create();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Bottom popup with the pager of existing images; getChildView wires it and requests the home
     * data that builds the pager.
     */
    private void ShowSelectPicPop() {
        if (Pic_popupWindow != null && Pic_popupWindow.isShowing()) return;
        Pic_popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomNewAty.this)
                .setView(R.layout.pop_exhibition_select_pic)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomNewAty.this, 0)
                .create();
        Pic_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Pic_popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Popup listing golden durations above the payment popup; getChildView builds its rows from
     * the loaded price list.
     */
    private void SelectTimePop() {
        if (Time_popupWindow != null && Time_popupWindow.isShowing()) return;
        Time_popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomNewAty.this)
                .setView(R.layout.pop_select_golden_time)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomNewAty.this, 0)
                .create();
        Time_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Time_popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        Time_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // pop_black was shown when the duration row was tapped. Hiding it and setting the
                // window alpha back to 0.7 restores the dimming level the payment popup was opened
                // with.
                if (pop_black != null)
                    pop_black.setVisibility(View.GONE);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_show_to_exhibition_room_new;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // The intent must be read first, because InitView and InitData switch on type and use
        // pigeon_id.
        GetIntent();//获取intent
        InitView();
        InitData();
    }

    private void InitView() {
        // Sets labels per mode; only edit mode shows the cancel-display action in the title bar.
        if (type.equals("pigeon_add")) {
            tv_right.setVisibility(View.GONE);
            tv_title.setText("上传铭鸽展厅");
            tv_select.setText("上传铭鸽展厅");
        } else if (type.equals("pigeon_groom_normal") || type.equals("pigeon_groom_golden")) {
            tv_right.setVisibility(View.GONE);
            tv_title.setText("展示设置");
            tv_select.setText("推荐到展厅");
        } else if (type.equals("pigeon_edit")) {
            tv_title.setText("展示到铭鸽库");
            tv_select.setText("保存");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("取消展示");
            tv_right.setTextColor(getResources().getColor(R.color.red));
        }
        ed_pigon_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the title checks again whether submit may be enabled.
                CheckCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial button state before any reply arrives.
        CheckCommitStatus();
    }


    /**
     * 推荐
     */
    private void initGoodPigeon() {
        // Builds the image pager from toExhibitionInfo, so the info reply must already have
        // arrived.
        mViewPageLimitSellAdapter = new ViewPageLimitSellAdapter(getApplicationContext(), toExhibitionInfo, this);
        mViewPageLimitSellAdapter.start();
        // Keeps up to four pages alive on each side of the current one and puts a 20 px margin
        // between pages.
        fragment_homepage_viewpager_limitsell.setOffscreenPageLimit(4);
        fragment_homepage_viewpager_limitsell.setPageMargin(20);
        fragment_homepage_viewpager_limitsell.setAdapter(mViewPageLimitSellAdapter);
        mViewPageLimitSellAdapter.setOnBlumeItemClickListener(new ViewPageLimitSellAdapter.OnBlumeItemClickListener() {
            @Override
            public void onItemClick(View settingView, int position) {
                // Opens the gallery for one image with the camera allowed, a square crop and
                // compression. The result comes back in onActivityResult under
                // UPDATA_RESULT_IMAGE.
                PictureSelector.create(ShowToExhibitionRoomNewAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .showCropFrame(true)
                        .cropCompressQuality(70)
                        .withAspectRatio(1, 1)
                        .synOrAsy(true)
                        .forResult(UPDATA_RESULT_IMAGE);  //结果回调onActivityResult code
            }
        });
        mViewPageLimitSellAdapter.setOnPicItemClickListener(new ViewPageLimitSellAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(View settingView, int position) {
                hasPic = true;
                // Pager positions run one ahead of getImage(), so position 1 picks the first
                // image. The choice is only kept here; tv_done confirms it as the cover.
                Select_pic_url_pick = toExhibitionInfo.getData().getImage().get(position - 1).getImg_url();
                tv_done.setBackgroundResource(R.drawable.shape_blue_right_bottom_10);
                tv_done.setText("确定");
                tv_done.setTextColor(getResources().getColor(R.color.white));
            }
        });
        // Touches on the wider container are forwarded to the pager, so drags beside the visible
        // page still scroll it.
        viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isContinue = true;
                        break;
                    default:
                        isContinue = true;
                        break;
                }

                return fragment_homepage_viewpager_limitsell.dispatchTouchEvent(event);
            }
        });
    }

    private void InitData() {
        // Requests the pigeon's info with this activity as listener and, at the same time, the
        // category list.
        PigeonholeInfo.NicePigeOnInfo(pigeon_id, ShowToExhibitionRoomNewAty.this);
        toRequestClassify();

    }

    /**
     * Reloads the category list for the current account into showRoomClassifyBean and closes any
     * progress dialog on success, exception or error.
     */
    public void toRequestClassify() {
        PigeonHouse.getPigeonClassifyList(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                showRoomClassifyBean = GsonUtil.GsonToBean(strResult, ShowRoomClassifyBean.class);
                removeProgressDialog();
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                removeProgressDialog();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                removeProgressDialog();
            }
        });
    }


    private void GetIntent() {
        // Each extra is optional here; a missing pigeon_id keeps the empty default.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("pigeon_id")) {
            pigeon_id = getIntent().getStringExtra("pigeon_id");
        }
        if (getIntent().hasExtra("pigeon_name")) {
            pigeon_name = getIntent().getStringExtra("pigeon_name");
        }
        // A passed name pre-fills the title. Otherwise only a hint is shown, so in the modes that
        // need a title, submit stays disabled until one is typed or the info reply supplies it.
        if (!TextUtils.isEmpty(pigeon_name)) {
            ed_pigon_tittle.setText(pigeon_name);
        } else {
            ed_pigon_tittle.setHint("请输入信鸽标题");
        }
    }

    /**
     * Shared setup callback for all three CommonPopupWindow builders here, which it tells apart by
     * layoutResId.
     */
    @Override
    public void getChildView(View view, int layoutResId, int x) {
        if (layoutResId == R.layout.pop_exhibition_select_pic) {//选择图片
            fragment_homepage_viewpager_limitsell = view.findViewById(R.id.fragment_homepage_viewpager_limitsell);
            viewPagerContainer = view.findViewById(R.id.pager_layout);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Pic_popupWindow.dismiss();
                }
            });
            tv_done = view.findViewById(R.id.tv_done);
            tv_done.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Confirming a pager image makes it the cover as a remote URL, so is_blume_pic
                    // is cleared and no upload will run.
                    if (hasPic) {
                        Select_pic_url_back = Select_pic_url_pick;
                        is_blume_pic = false;
                        Glide.with(ShowToExhibitionRoomNewAty.this).load(Select_pic_url_back).into(iv_select_pic);
                        tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
                        tv_exhibition_status.setText("已选择");
                        Pic_popupWindow.dismiss();
                        CheckCommitStatus();
                    } else {
                        showToast("请选择图片");
                    }
                }
            });
            // Opening this popup requests the home data; its reply in onComplete builds the pager
            // through initGoodPigeon.
            Home.getHome(Config.getInstance().getId(), ShowToExhibitionRoomNewAty.this);
            showProgressDialog();
        }
        if (layoutResId == R.layout.pop_golden_normal_pay) {
            view_cancle = view.findViewById(R.id.view_cancle);
            view_cancle.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv_pay_number = view.findViewById(R.id.tv_pay_number);
            TextView tv_pop_tittle = view.findViewById(R.id.tv_pop_tittle);
            tv_my_sougebi = view.findViewById(R.id.tv_my_sougebi);
            tv_commite = view.findViewById(R.id.tv_commite);
            tv_vip_sale = view.findViewById(R.id.tv_vip_sale);
            tv_day = view.findViewById(R.id.tv_day);
            RelativeLayout rl_select_super = view.findViewById(R.id.rl_select_super);
            TextView tv_qixian = view.findViewById(R.id.tv_qixian);
            pop_black = view.findViewById(R.id.pop_black);
            tv_kaitonghuiyuan = view.findViewById(R.id.tv_kaitonghuiyuan);
            iv_status = view.findViewById(R.id.iv_status);
            ImageView iv_chongzhi = view.findViewById(R.id.iv_chongzhi);
            iv_chongzhi.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Opens recharge while the popup stays up; the balance is fetched again only
                    // when SetPayPopData runs again.
                    startActivity(RechargeMoneyAty.class, null);
                }
            });
            tv_commite.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The button's action follows its label, which the balance reply sets to 购买 or
                    // 请充值.
                    if (tv_commite.getText().toString().equals("请充值")) {
                        startActivity(RechargeMoneyAty.class, null);
                    } else if (tv_commite.getText().toString().equals("购买")) {
                        // Buys the slot with the title, cover, parent flag, slot type, the price
                        // as currently shown, and the golden tier id, which is empty for normal
                        // slots.
                        Pigeon.BuyPigeonPosition(Vip_Type, pigeon_id, ed_pigon_tittle.getText().toString().trim(), Select_pic_url_back, is_show_parent, PayType, tv_pay_number.getText().toString().trim(), gold_price_id, ShowToExhibitionRoomNewAty.this);
                        showProgressDialog();
                    }
                }
            });
            final RelativeLayout rl_select_time = view.findViewById(R.id.rl_select_time);
            rl_select_time.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    pop_black.setVisibility(View.VISIBLE);
                    SelectTimePop();
                }
            });
            ImageView iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            rl_select_super.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Members toggle Vip_Type between 1 and 2 and rint recomputes the price;
                    // non-members are sent to the membership page instead. Example: PayAmount 100
                    // at rebate 0.8 shows 100 after switching to 2 and 80 after switching back to
                    // 1.
                    if (Config.getInstance().isVip()) {
                        iv_status.setVisibility(View.VISIBLE);
                        tv_kaitonghuiyuan.setVisibility(View.GONE);
                        if (Vip_Type.equals("1")) {
                            Vip_Type = "2";
                            tv_pay_number.setText(rint(PayAmount));
                            Glide.with(ShowToExhibitionRoomNewAty.this).load(R.mipmap.icon_check_no).into(iv_status);
                        } else if (Vip_Type.equals("2")) {
                            Vip_Type = "1";
                            tv_pay_number.setText(rint(PayAmount));
                            Glide.with(ShowToExhibitionRoomNewAty.this).load(R.mipmap.icon_right_red).into(iv_status);
                        }
                    } else {
                        startActivity(new Intent(ShowToExhibitionRoomNewAty.this, SuperVipCenterAty.class));
                        popupWindow.dismiss();
                    }

                }
            });
            // Sets the slot type sent with the purchase; only golden slots show the duration row.
            switch (type) {
                case "pigeon_groom_golden":
                    tv_pop_tittle.setText("黄金推荐位");
                    tv_qixian.setVisibility(View.VISIBLE);
                    rl_select_time.setVisibility(View.VISIBLE);
                    PayType = "2";
                    break;
                case "pigeon_groom_normal":
                    tv_pop_tittle.setText("普通推荐位");
                    tv_qixian.setVisibility(View.INVISIBLE);
                    rl_select_time.setVisibility(View.INVISIBLE);
                    PayType = "1";
                    break;
            }
            // Requests balance and prices and shows any values already chosen.
            SetPayPopData();
        }
        if (layoutResId == R.layout.pop_select_golden_time) {
            LinearLayout ly_father = view.findViewById(R.id.ly_father);
            // One row per golden tier, with a grey divider between rows but none after the last;
            // three tiers give three rows and two dividers.
            for (int i = 0; i < mvmExhibitionPayInfo.getData().getGold_price().size(); i++) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_select_golden_time, null);
                TextView tv_item = inflate.findViewById(R.id.tv_item1);
                tv_item.setText(mvmExhibitionPayInfo.getData().getGold_price().get(i).getDays() + "天  " + mvmExhibitionPayInfo.getData().getGold_price().get(i).getAmount() + "搜鸽币");
                int finalI = i;
                inflate.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Choosing a row stores that tier and refreshes the payment popup, which
                        // also requests balance and prices again.
                        Time_popupWindow.dismiss();
                        day = mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getDays();
                        PayAmount = mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getAmount();
                        gold_price_id = mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getGold_price_id();
                        SetPayPopData();
                    }
                });
                ly_father.addView(inflate);
                if (i != mvmExhibitionPayInfo.getData().getGold_price().size() - 1) {
                    ly_father.addView(LayoutInflater.from(this).inflate(R.layout.view_line_gray, null));
                }
            }
            view_cancle2 = view.findViewById(R.id.view_cancle2);
            view_cancle2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Time_popupWindow.dismiss();
                }
            });
            AutoRelativeLayout rl_qx = view.findViewById(R.id.rl_qx);
            rl_qx.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Time_popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Refreshes the payment popup; both requests answer in onComplete. Non-members get Vip_Type 3,
     * which makes rint return the full price and shows the join prompt in place of the discount
     * toggle.
     */
    private void SetPayPopData() {
        //获取余额
        AliLive.getAccount(this);
        //获取当前价格
        Pigeon.GetAdPriceList(this);
        showProgressDialog();
        // Day and price are only written once they have been chosen; until then the price list
        // reply fills in the first tier.
        if (!TextUtils.isEmpty(day)) {
            tv_day.setText(day + "天");
        }
        if (!TextUtils.isEmpty(PayAmount)) {
            tv_pay_number.setText(rint(PayAmount));
        }
        if (Config.getInstance().isVip()) {
            iv_status.setVisibility(View.VISIBLE);
            tv_kaitonghuiyuan.setVisibility(View.GONE);
        } else {
            Vip_Type = "3";
            tv_kaitonghuiyuan.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.GONE);
        }
    }

    /**
     * The four-pigeon limit error from adding to the exhibition is handled here instead of by the
     * base class, and non-members are offered the membership page. Every other error goes to
     * super. For this url map must carry a "message" entry.
     */
    @Override
    public void onError(String url, Map<String, String> map) {
        removeProgressDialog();
        /**
         * 只能上传4只铭鸽
         */
        if (url.contains("addPigeonExhibition")
                && map.get("message").equals("只能上传4只铭鸽")) {
            // Members get no dialog here; for them only the progress dialog is closed.
            if (!Config.getInstance().isVip()) {
                WannengAlertPop.newInstance().showAlert("尚未开通会员", "非超级会员仅能展示4羽信鸽，请开通超级会员！", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        ShowToExhibitionRoomNewAty.this.startActivity(SuperVipCenterAty.class, null);
                    }

                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void dissmis() {
                    }

                    @Override
                    public void settingView(View view) {
                    }
                });
            }
        } else {
            super.onError(url, map);
        }
    }

    @Override
    public void onComplete(int what, String url, String result, String msg, Map<String, String> map) {
        // Replies are told apart by URL substring; each branch below handles one request started
        // on this screen.
        super.onComplete(what, url, result, msg, map);
        if (url.contains("/PigeonExhibition/add_pigeon_exhibition")) {
            showToast("成功展示");
            // After a successful add the cover is saved by a separate request. The dovecot screen
            // then opens, and this screen closes together with the pigeon info screen, reached
            // through its static instance field.
            PigeonHouse.getPigeonExhibitionPigeonSaveCoverImg(Select_pic_url_back, pigeon_id, new LiveApiListener());
            startActivity(new Intent(this, DovecotAty.class));
            MyPigeonholeInfoAty.myPigeonholeInfoAty.finish();
            finish();
        }
        if (url.contains("AppPigeonExhibitionAd/payAdPigeonExhibition")) {
            showToast("购买成功");
            // A purchase closes the pigeon picker through its static activity field as well as
            // this screen.
            SelectNicePigeOnAty.activity.finish();
            finish();
        }
        if (url.contains("del_pigeon_exhibition")) {
            // Cancelling leaves the same way as an add: the dovecot screen opens and both detail
            // screens close.
            showToast("取消展示");
            startActivity(new Intent(this, DovecotAty.class));
            MyPigeonholeInfoAty.myPigeonholeInfoAty.finish();
            finish();
        }
        // Upload reply. The remote URL replaces the local path, and submit resumes in the mode's
        // usual way, either the payment popup or the exhibition request.
        if (url.contains("File/upload")) {
            Gson gson = new Gson();
            UpPicBean picBean = gson.fromJson(result, UpPicBean.class);
            Select_pic_url_back = picBean.getUrl();
            is_blume_pic = false;
            switch (this.type) {
                case "pigeon_groom_golden":
                    ShowPayPop();
                    break;
                case "pigeon_groom_normal":
                    ShowPayPop();
                    break;
                case "pigeon_edit":
                    UpToExhibition();
                    break;
                case "pigeon_add":
                    UpToExhibition();
                    break;
            }
        }
        // Builds the pager now that the picture popup's views exist.
        if (url.contains("Home/index")) {
            Gson gson = new Gson();
            homeBean = gson.fromJson(map.get("data"), NewHomeBean.class);
            initGoodPigeon();
        }
        if (url.contains("/AppPigeonExhibitionAd/getAdPriceList")) {
            Gson gson = new Gson();
            // Parsed from the raw result, unlike the home and account replies, which read the data
            // entry of map.
            mvmExhibitionPayInfo = gson.fromJson(result, MvmExhibitionPayInfo.class);
            switch (this.type) {
                case "pigeon_groom_golden":
                    // Falls back to the first golden tier only while the shown texts still read 0,
                    // so a choice made in the time popup is kept. Example: a first tier of 7 days
                    // for 70, with gold_rebate 0.8 and Vip_Type 1, shows 7天 and 56.
                    if (tv_pay_number.getText().toString().equals("0")) {
                        tv_pay_number.setText(rint(mvmExhibitionPayInfo.getData().getGold_price().get(0).getAmount()));
                        PayAmount = mvmExhibitionPayInfo.getData().getGold_price().get(0).getAmount();
                    }
                    if (tv_day.getText().toString().equals("0")) {
                        tv_day.setText(mvmExhibitionPayInfo.getData().getGold_price().get(0).getDays() + "天");
                        day = mvmExhibitionPayInfo.getData().getGold_price().get(0).getDays();
                    }
                    if (TextUtils.isEmpty(gold_price_id)) {
                        gold_price_id = mvmExhibitionPayInfo.getData().getGold_price().get(0).getGold_price_id();
                    }
                    // The rebate is a fraction shown in tenths and truncated: 0.8 gives 8折, and
                    // 0.85 also gives 8.
                    int goldDiscount = (int) (Double.valueOf(mvmExhibitionPayInfo.getData().getGold_rebate()) * 10);
                    tv_vip_sale.setText("超级会员 " + goldDiscount + "折");
                    break;
                case "pigeon_groom_normal":
                    if (tv_pay_number.getText().toString().equals("0")) {
                        tv_pay_number.setText(rint(mvmExhibitionPayInfo.getData().getCommon_price()));
                        PayAmount = mvmExhibitionPayInfo.getData().getCommon_price();
                    }
                    int commonDiscount = (int) (Double.valueOf(mvmExhibitionPayInfo.getData().getCommon_rebate()) * 10);
                    tv_vip_sale.setText("超级会员 " + commonDiscount + "折");
                    // Clears any golden tier id so a normal purchase sends none.
                    gold_price_id = "";
                    break;
            }
        }
        if (url.contains("/Api/Member/getAccount")) {
            // Balance read from the account reply's data map under elrenix_currency.
            MySougebi = JSONUtils.parseKeyAndValueToMap(map.get("data")).get("elrenix_currency");
            if (tv_my_sougebi != null) {
                tv_my_sougebi.setText(MySougebi);
            } else {
                tv_my_sougebi.setText("0");
            }
            // Both texts are parsed as whole numbers, and a balance below the shown price switches
            // the button to recharge. Example: a balance of 50 and a price of 56 give 请充值. The
            // price list and account replies can arrive in either order, so the comparison uses
            // whatever price is shown at that moment.
            if (Integer.valueOf(tv_my_sougebi.getText().toString().trim()) >= Integer.valueOf(tv_pay_number.getText().toString().trim())) {
                tv_commite.setBackgroundResource(R.color.select_red);
                tv_commite.setText("购买");
                tv_commite.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_commite.setBackgroundResource(R.color.select_gray);
                tv_commite.setText("请充值");
                tv_commite.setTextColor(getResources().getColor(R.color.tvgray));
            }
        }
        if (url.contains("/AppPigeonExhibition/getPigeonExhibitionInfo")) {
            Gson gson = new Gson();
            toExhibitionInfo = gson.fromJson(result, ToExhibitionInfo.class);
            // Loads an existing entry into the form: id, category, title, cover and parent flag.
            Pigeon_exhibition_id = toExhibitionInfo.getData().getPigeon_exhibition_id();
            if (toExhibitionInfo.getData().getPigeon_classify() != null) {
                Pigeon_classify = toExhibitionInfo.getData().getPigeon_classify();
            }
            // A category of "0" is shown as empty, so pigeon_add stays disabled until one is
            // chosen.
            tv_classify.setText("0".equals(toExhibitionInfo.getData().getPigeon_classify()) ? "" : toExhibitionInfo.getData().getPigeon_classify());
            if (toExhibitionInfo.getData().getPigeon_exhibition_title() != null && !TextUtils.isEmpty(toExhibitionInfo.getData().getPigeon_exhibition_title())) {
                ed_pigon_tittle.setText(toExhibitionInfo.getData().getPigeon_exhibition_title());
            }
            if (toExhibitionInfo.getData().getCover_img() != null && !TextUtils.isEmpty(toExhibitionInfo.getData().getCover_img())) {
                // A stored cover is a remote URL, so it counts as chosen without any upload.
                Select_pic_url_back = toExhibitionInfo.getData().getCover_img();
                Glide.with(this).load(Select_pic_url_back).into(iv_select_pic);
                tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
                tv_exhibition_status.setText("已选择");
            }
            if (toExhibitionInfo.getData().getIs_show_parent() != null && !TextUtils.isEmpty(toExhibitionInfo.getData().getIs_show_parent())) {
                // "1" turns parent display on and "2" turns it off; any other non-empty value also
                // counts as on.
                is_show_parent = toExhibitionInfo.getData().getIs_show_parent();
                if (toExhibitionInfo.getData().getIs_show_parent().equals("1")) {
                    blood_open = true;
                } else {
                    blood_open = !toExhibitionInfo.getData().getIs_show_parent().equals("2");
                }
            }
            CheckCommitStatus();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //  图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == UPDATA_RESULT_IMAGE) {
            is_blume_pic = true;
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
            // maxSelectNum is 1, so the loop runs once. The compressed file is uploaded when there
            // is one, while the preview uses the original path.
            for (int i = 0; i < list.size(); i++) {
                MultimediaBean multimediaBean = new MultimediaBean();
                if (list.get(i).isCompressed()) {
                    multimediaBean.url = list.get(i).getCompressPath();
                    multimediaBean.img_type = intent.getStringExtra("imageTypePostion");
                    Select_pic_url = list.get(i).getPath();
                    Upfile = new File(list.get(i).getCompressPath());
                } else {
                    multimediaBean.img_type = intent.getStringExtra("imageTypePostion");
                    multimediaBean.url = list.get(i).getPath();
                    Select_pic_url = list.get(i).getPath();
                    Upfile = new File(list.get(i).getPath());
                }
            }
            // The local path becomes the cover and is_blume_pic is set, so the next submit uploads
            // Upfile first.
            Select_pic_url_back = Select_pic_url;
            Glide.with(this).load(Select_pic_url_back).into(iv_select_pic);
            tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
            tv_exhibition_status.setText("已选择");
            CheckCommitStatus();
            // Closes the pager popup if the gallery was opened from it.
            if (Pic_popupWindow != null && Pic_popupWindow.isShowing()) {
                Pic_popupWindow.dismiss();
            }

        }
    }

    /**
     * Enables submit per mode. Both recommendation modes need a title and a cover, pigeon_add also
     * needs a category, and pigeon_edit is always enabled. Each case sets the label again so it
     * matches the mode.
     */
    private void CheckCommitStatus() {
        switch (type) {
            case "pigeon_groom_golden":
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())
                        && (!TextUtils.isEmpty(Select_pic_url_back))
                ) {
                    tv_select.setEnabled(true);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                } else {
                    tv_select.setEnabled(false);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
            case "pigeon_groom_normal":
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())
                        && (!TextUtils.isEmpty(Select_pic_url_back))
                ) {
                    tv_select.setEnabled(true);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                } else {
                    tv_select.setEnabled(false);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
            case "pigeon_edit":
                tv_select.setEnabled(true);
                tv_select.setText("保存");
                tv_select.setTextColor(getResources().getColor(R.color.white));
                tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                break;
            case "pigeon_add":
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())
                        && (!TextUtils.isEmpty(Select_pic_url_back))
                        && (!TextUtils.isEmpty(tv_classify.getText().toString()))
                ) {
                    tv_select.setEnabled(true);
                    tv_select.setText("上传铭鸽展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                } else {
                    tv_select.setEnabled(false);
                    tv_select.setText("上传铭鸽展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
        }

    }

    /**
     * Uploads the pending gallery file; the reply under File/upload continues the submit.
     */
    private void GetPicUrL() {
        //获取图片地址
        FileResource.UploadFile(Upfile, "1", "3", ShowToExhibitionRoomNewAty.this);
        showProgressDialog();
    }

    /**
     * Gallery file waiting to be uploaded, set in onActivityResult.
     */
    File Upfile = null;

    /**
     * Sends the add or edit request; other modes do nothing here. The first matching name in
     * showRoomClassifyBean, which must be loaded, turns the category text into its id, and the id
     * is sent empty if nothing matches. Example: with categories A (id 5) and B (id 9), choosing B
     * sends 9.
     */
    private void UpToExhibition() {
        if (blood_open) {
            is_show_parent = "1";
        } else {
            is_show_parent = "2";
        }
        switch (type) {
            case "pigeon_edit":
            case "pigeon_add":
                String classify = tv_classify.getText().toString();
                if (TextUtils.isEmpty(classify)) {
                    ToastUtils.showToast(MainApplication.getApplication(), "请选择分类");
                    return;
                }
                String pigeon_classify = "";
                for (int i = 0; i < showRoomClassifyBean.getData().size(); i++) {
                    if (classify.equals(showRoomClassifyBean.getData().get(i).getName())) {
                        pigeon_classify = showRoomClassifyBean.getData().get(i).getId();
                        break;
                    }
                }
                Pigeon.PigeonUpToExhibition(pigeon_classify, pigeon_id, Select_pic_url_back, is_show_parent, ed_pigon_tittle.getText().toString().trim(), ShowToExhibitionRoomNewAty.this);
                showProgressDialog();
                break;
        }
    }

    /**
     * Returns the price to show for an amount. With Vip_Type 1 it is the amount times the mode's
     * rebate, rounded to the nearest integer with halves going to even; otherwise the amount is
     * returned unchanged, and other modes keep rebate 1. Example: 99 at rebate 0.85 gives 84.15,
     * so 84; 5 at 0.5 gives 2.5, so 2.
     */
    private String rint(String amount) {
        double rebate = 1;
        switch (type) {
            case "pigeon_groom_golden":
                rebate = Double.valueOf(mvmExhibitionPayInfo.getData().getGold_rebate());
                break;
            case "pigeon_groom_normal":
                rebate = Double.valueOf(mvmExhibitionPayInfo.getData().getCommon_rebate());
                break;
        }
        if (Vip_Type.equals("1")) {
            return String.valueOf((int) Math.rint(Double.valueOf(amount) * rebate));
        } else {
            return amount;
        }
    }

    /**
     * Adapter over the home reply's pigeon list: rounded cover, circular avatar, name and
     * nickname, with a tap opening the pigeon's URL in WebAty under request code 10056. It reads
     * homeBean, so it can only bind after the home reply.
     */
    public class GoodPigeonAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ShowToExhibitionRoomNewAty.this).inflate(R.layout.item_home_good_pigeon_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rounds the corners by 10 and keeps every cache variant on disk.
            RequestOptions imageOptions = new RequestOptions().transform(new GlideRoundTransform(ShowToExhibitionRoomNewAty.this, 10)).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(ShowToExhibitionRoomNewAty.this).load(homeBean.getData().getPigeon().get(position).getImage()).apply(imageOptions).into(((ViewHolder) holder).iv_pigeon_image);

            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(ShowToExhibitionRoomNewAty.this).load(homeBean.getData().getPigeon().get(position).getPic_url()).apply(options).into(((ViewHolder) holder).user_image);

            ((ViewHolder) holder).tv_title.setText(homeBean.getData().getPigeon().get(position).getPigeon_name());
            ((ViewHolder) holder).user_name.setText(homeBean.getData().getPigeon().get(position).getNickname());

            ((ViewHolder) holder).item_good_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(ShowToExhibitionRoomNewAty.this, WebAty.class);
                    intent.putExtra("url", homeBean.getData().getPigeon().get(position).getUrl());
                    intent.putExtra("title", "");
                    startActivityForResult(intent, 10056);
                }
            });
        }

        @Override
        public int getItemCount() {
            return homeBean.getData().getPigeon().size();
        }

        /**
         * Holds the row views, looked up once for each inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout item_good_layout;
            TextView user_name;
            TextView tv_title;
            ImageView iv_pigeon_image;
            ImageView iv_video_play;
            ImageView user_image;

            public ViewHolder(View itemView) {
                super(itemView);
                item_good_layout = itemView.findViewById(R.id.item_good_layout);
                user_name = itemView.findViewById(R.id.user_name);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                iv_pigeon_image = itemView.findViewById(R.id.iv_pigeon_image);
                iv_video_play = itemView.findViewById(R.id.iv_video_play);
                user_image = (ImageView) itemView.findViewById(R.id.user_image);
            }
        }
    }
}
