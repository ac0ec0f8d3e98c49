/*
 * Lets the user put one pigeon, named by the "pigeon_id" and "type" intent extras, into the
 * exhibition library or buy a normal or golden recommendation slot for it, each with a title, a
 * cover image and a show-parent toggle. requestData reads the extras, sets the texts for the type
 * and requests the existing exhibition info, whose reply pre-fills the title, cover and toggle.
 * The submit button first uploads a newly picked gallery image if there is one. It then either
 * posts the exhibition directly (add or edit) or opens a pay popup that loads the balance and
 * price list and sends the purchase. Three CommonPopupWindows use this activity as their
 * ViewInterface. Every server reply lands in onComplete, which matches it by URL substring and
 * starts the next step.
 */
package com.elrenix.elrenix.home.GroomNicePigeOn;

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
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.MultimediaBean;
import com.elrenix.elrenix.bean.MvmExhibitionPayInfo;
import com.elrenix.elrenix.bean.NewHomeBean;
import com.elrenix.elrenix.bean.ToExhibitionInfo;
import com.elrenix.elrenix.bean.UpPicBean;
import com.elrenix.elrenix.home.live.RechargeElreNixMoney.RechargeMoneyAty;
import com.elrenix.elrenix.home.live.utils.GlideRoundTransform;
import com.elrenix.elrenix.home.mine.DovecotAty;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.home.shopv2.vip.SuperVipCenterAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.FileResource;
import com.elrenix.elrenix.http.Home;
import com.elrenix.elrenix.http.Pigeon;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Screen for the exhibition or recommendation setup; BaseAty calls getLayoutResId, initialized and
 * requestData, and routes network replies to onComplete and onError.
 */
public class ShowToExhibitionRoomAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    //选择系统相册
    public final static int UPDATA_RESULT_IMAGE =204 ;
    /**
     * popupWindow is the pay popup, Time_popupWindow the golden-duration list and Pic_popupWindow
     * the cover picker; each is built anew on every open unless it is already showing.
     */
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow Time_popupWindow;
    private CommonPopupWindow Pic_popupWindow;
    private boolean ShowBlood=true;
    private View view_cancle,view_cancle2;
    /**
     * Balance string from the account reply; the button logic compares it against the shown price.
     */
    private String MySougebi="0";
    private TextView tv_commite;
    private TextView tv_my_sougebi;
    private TextView tv_vip_sale;
    /**
     * Stays "" when the extra is missing; it is sent with the info, purchase and exhibition
     * requests.
     */
    private String pigeon_id="";
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    private TextView tv_day;
    @ViewInject(R.id.tv_select)
    private TextView tv_select;
    @ViewInject(R.id.tv_exhibition_status)
    private TextView tv_exhibition_status;
    @ViewInject(R.id.iv_main_pic)
    private ImageView iv_main_pic;
    @ViewInject(R.id.rl_add)
    private RelativeLayout rl_add;
    private String type;
    /**
     * Filled from the exhibition info reply and used by the delete request, so it stays "" until
     * that reply arrives.
     */
    private String Pigeon_exhibition_id="";
    private String Pigeon_classify;
    /**
     * Set once an existing image is tapped in the picker pager; tv_done refuses to confirm while
     * it is false.
     */
    private boolean hasPic=false;
    @ViewInject(R.id.iv_select_pic)
    private ImageView iv_select_pic;
    /**
     * Original local path of the last gallery pick, even when a compressed copy is what gets
     * uploaded.
     */
    private String Select_pic_url="";
    /**
     * The cover that is previewed, checked by CheckCommitStatus and submitted: a remote URL from
     * the info reply or the picker, or a local path after a gallery pick until the upload reply
     * swaps in the server URL.
     */
    private String Select_pic_url_back="";
    /**
     * Candidate URL tapped in the picker, copied into Select_pic_url_back only when tv_done
     * confirms it.
     */
    private String Select_pic_url_pick="";
    @ViewInject(R.id.iv_blood_tog)
    private ImageView iv_blood_tog;
    /**
     * Mirrors the toggle image; is_show_parent is derived from it ("1" on, "2" off) right before
     * each submit or pay popup.
     */
    private boolean blood_open=false;
    private String is_show_parent="1";
    private TextView tv_pay_number;
    /**
     * True from a gallery pick until the upload succeeds or a pager image is confirmed; while
     * true, submit uploads Upfile before doing anything else.
     */
    private boolean is_blume_pic=false;
    /**
     * "1" means the super-member discount applies, "2" a member has switched it off, "3" the user
     * is not a member; rint discounts only for "1".
     */
    private String Vip_Type="1";
    private ToExhibitionInfo toExhibitionInfo;
    /**
     * "1" for a normal slot, "2" for a golden one, set when the pay popup is built and sent with
     * the purchase.
     */
    private String PayType="";
    /**
     * Records whether a finger is down on the picker pager: false on down and move, true
     * otherwise.
     */
    private  boolean isContinue = true;
    private TextView tv_done;
    private ViewPageLimitSellAdapter mViewPageLimitSellAdapter;
    private ViewPager fragment_homepage_viewpager_limitsell;
    private RelativeLayout viewPagerContainer;
    private ImageView iv_status;
    private TextView tv_kaitonghuiyuan;
    private ImageView pop_black;
    /**
     * day, PayAmount and gold_price_id describe the chosen golden duration; they stay empty until
     * the user picks one or the price-list reply defaults them to the first entry.
     */
    private String day="";
    private String PayAmount="";
    /**
     * Price list and rebates from getAdPriceList; rint and the duration popup read it, so it must
     * be loaded before either runs.
     */
    private MvmExhibitionPayInfo mvmExhibitionPayInfo;
    private String gold_price_id="";
    @ViewInject(R.id.ed_pigon_tittle)
    private EditText ed_pigon_tittle;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_show_to_exhibition_room;
    }

    @Override
    @OnClick({R.id.tv_select, R.id.tv_right, R.id.rl_add})
    public void onClick(View v) {
        // tv_right is only visible for pigeon_edit, where it deletes the exhibition; rl_add opens
        // the cover picker; tv_select submits.
        switch (v.getId()) {
            case R.id.rl_add:
                ShowSelectPicPop();
                break;
            case R.id.tv_right:
                // Uses the id from the info reply, so the delete is sent with "" if that reply has
                // not come back yet.
                Pigeon.PigeonDelToExhibition(Pigeon_exhibition_id,ShowToExhibitionRoomAty.this);
                showProgressDialog();
                break;
            case R.id.tv_select:

                // When a local photo was picked, it is uploaded first. The "File/upload" reply
                // then resumes the same branch with the server URL. is_blume_pic is cleared once
                // the upload succeeds or an existing image is confirmed in the picker popup.
                switch(type)
                {
                    case "pigeon_add"://展示到鸽库

                        if (is_blume_pic){
                            GetPicUrL();
                        }else{
                            UpToExhibition();
                        }

                        break;
                    case "pigeon_edit"://编辑

                        if (is_blume_pic){
                            GetPicUrL();
                        }else {
                            UpToExhibition();
                        }

                        break;
                    case "pigeon_groom_golden"://黄金推荐

                        if (is_blume_pic){
                            GetPicUrL();
                        }else{
                            ShowPayPop();
                        }

                        break;
                    case "pigeon_groom_normal"://普通推荐

                        if (is_blume_pic){
                            GetPicUrL();
                        }else{
                            ShowPayPop();
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Opens the bottom pay sheet for the two recommendation types; its views are wired in
     * getChildView.
     */
    private void ShowPayPop(){
        // is_show_parent is refreshed before the showing check, so the purchase always sends the
        // current toggle state.
        if (blood_open){
            is_show_parent="1";
        }else{
            is_show_parent="2";
        }
        if (popupWindow!=null&&popupWindow.isShowing()){
            return;
        }
        // The activity is passed as the popup's ViewInterface, so its getChildView branch for
        // pop_golden_normal_pay wires the views.
        popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomAty.this)
                .setView(R.layout.pop_golden_normal_pay)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomAty.this, 0)
                .create();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every new picker popup reaches getChildView, which starts a fresh home request and so
     * rebuilds the pager.
     */
    private void ShowSelectPicPop(){
        if (Pic_popupWindow!=null&&Pic_popupWindow.isShowing()){
            return;
        }
        Pic_popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomAty.this)
                .setView(R.layout.pop_exhibition_select_pic)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomAty.this, 0)
                .create();
        Pic_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Pic_popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opened from the duration row of the pay popup right after pop_black is shown over it.
     */
    private void SelectTimePop(){
        if (Time_popupWindow!=null&&Time_popupWindow.isShowing()){
            return;
        }
        Time_popupWindow = new CommonPopupWindow.Builder(ShowToExhibitionRoomAty.this)
                .setView(R.layout.pop_select_golden_time)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(ShowToExhibitionRoomAty.this, 0)
                .create();
        Time_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Time_popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);

        // Runs on every dismissal, whether from an item, the cancel area or rl_qx.
        Time_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(pop_black!=null){
                    pop_black.setVisibility(View.GONE);
                }
                // Sets the window alpha back to 0.7, the level the pay popup is built with, so the
                // page stays dimmed while the pay popup remains open.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
            }
        });
    }


    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        GetIntent();
        InitView();
        InitData();
    }

    /**
     * Requires the "type" extra: a null type throws at the first equals, and unknown types keep
     * the layout's default texts.
     */
    private void InitView() {
        if (type.equals("pigeon_add")){
            tv_right.setVisibility(View.GONE);
            tv_title.setText("展示到铭鸽库");
            Glide.with(ShowToExhibitionRoomAty.this).load(R.mipmap.bg_pigeon_add).into(iv_main_pic);
            tv_select.setText("展现到铭鸽库");
        }else if (type.equals("pigeon_groom_normal")||type.equals("pigeon_groom_golden")){
            tv_right.setVisibility(View.GONE);
            tv_title.setText("展示设置");
            Glide.with(ShowToExhibitionRoomAty.this).load(R.mipmap.bg_pigeon_groom).into(iv_main_pic);
            tv_select.setText("推荐到展厅");
        }else if (type.equals("pigeon_edit")){
            tv_title.setText("展示到铭鸽库");
            Glide.with(ShowToExhibitionRoomAty.this).load(R.mipmap.bg_pigeon_add).into(iv_main_pic);
            tv_select.setText("保存");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("取消展示");
            tv_right.setTextColor(getResources().getColor(R.color.red));
        }

        // Re-checks the submit button on every edit, because three of the four types need a
        // non-blank title.
        ed_pigon_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CheckCommitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only flips local state and the image; nothing is sent until submit or purchase reads
        // blood_open.
        iv_blood_tog.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (blood_open){
                    blood_open=false;
                    iv_blood_tog.setBackgroundResource(R.mipmap.icon_toggle_off);
                }else{
                    blood_open=true;
                    iv_blood_tog.setBackgroundResource(R.mipmap.icon_toggle_on);
                }
            }
        });

        // For pigeon_edit this enables submit at once; the other types stay disabled until the
        // title and cover are both present.
        CheckCommitStatus();
    }

    /**
     * Runs on the Home/index reply; the pager adapter is built from toExhibitionInfo, so the
     * exhibition info reply must have arrived before the picker is opened.
     */
    private void initGoodPigeon(){
        mViewPageLimitSellAdapter = new ViewPageLimitSellAdapter(getApplicationContext(), toExhibitionInfo,this);
        mViewPageLimitSellAdapter.start();
        // Keeps up to 4 pages alive on each side and leaves a 20 px gap between pages.
        fragment_homepage_viewpager_limitsell.setOffscreenPageLimit(4);
        fragment_homepage_viewpager_limitsell.setPageMargin(20);
        fragment_homepage_viewpager_limitsell.setAdapter(mViewPageLimitSellAdapter);
        mViewPageLimitSellAdapter.setOnBlumeItemClickListener(new ViewPageLimitSellAdapter.OnBlumeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picks one image, camera allowed, cropped 1:1 and compressed; the result comes
                // back to onActivityResult under UPDATA_RESULT_IMAGE.
                PictureSelector.create(ShowToExhibitionRoomAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .previewImage(true)//是否可预览大图
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)//图片压缩
                        .compress(true)
                        .minimumCompressSize(100)
                        .showCropFrame(true)
                        .cropCompressQuality(70)
                        .withAspectRatio(1,1)
                        .synOrAsy(true)
                        .forResult(UPDATA_RESULT_IMAGE);
            }
        });

        mViewPageLimitSellAdapter.setOnPicItemClickListener(new ViewPageLimitSellAdapter.OnPicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hasPic=true;
                // The position is offset by one: position 1 reads the first entry of the info
                // image list, position 2 the second.
                Select_pic_url_pick= toExhibitionInfo.getData().getImage().get(position-1).getImg_url();
                tv_done.setBackgroundResource(R.drawable.shape_blue_right_bottom_10);
                tv_done.setText("确定");
                tv_done.setTextColor(getResources().getColor(R.color.white));
            }
        });

        //触摸时停止滑动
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
        PigeonholeInfo.NicePigeOnInfo(pigeon_id,ShowToExhibitionRoomAty.this);
    }

    /**
     * A missing extra leaves type null and pigeon_id "".
     */
    private void GetIntent() {
        if (getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("pigeon_id")){
            pigeon_id=getIntent().getStringExtra("pigeon_id");
        }
    }

    /**
     * Called once for each popup as it is created; layoutResId says which popup's views to wire.
     */
    @Override
    public void getChildView(View view, int layoutResId, int loadType) {
        if (layoutResId==R.layout.pop_exhibition_select_pic){
            fragment_homepage_viewpager_limitsell= (ViewPager) view.findViewById(R.id.fragment_homepage_viewpager_limitsell);
            viewPagerContainer = (RelativeLayout) view.findViewById(R.id.pager_layout);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Pic_popupWindow.dismiss();
                }
            });
            tv_done = (TextView) view.findViewById(R.id.tv_done);
            // Confirms a pager image as the cover; without a tapped image it only shows a toast.
            tv_done.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (hasPic){
                        // A confirmed pager image replaces any pending gallery pick, and clearing
                        // is_blume_pic stops submit from uploading the old Upfile.
                        Select_pic_url_back=Select_pic_url_pick;
                        is_blume_pic=false;
                        Glide.with(ShowToExhibitionRoomAty.this).load(Select_pic_url_back).into(iv_select_pic);
                        tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
                        tv_exhibition_status.setText("已选择");
                        Pic_popupWindow.dismiss();
                        CheckCommitStatus();
                    }else {
                        showToast("请选择图片");
                    }
                }
            });
            // Loads the home data each time the picker opens; its reply calls initGoodPigeon to
            // fill the pager.
            Home.getHome(Config.getInstance().getId(), ShowToExhibitionRoomAty.this);
            showProgressDialog();
        }

        if (layoutResId==R.layout.pop_golden_normal_pay){
            view_cancle = view.findViewById(R.id.view_cancle);
            view_cancle.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv_pay_number= (TextView) view.findViewById(R.id.tv_pay_number);
            // This local shadows the activity's tv_title field and is the popup's own heading.
            TextView tv_title= (TextView) view.findViewById(R.id.tv_pop_tittle);
            ImageView iv_chongzhi = (ImageView) view.findViewById(R.id.iv_chongzhi);
            tv_my_sougebi = (TextView) view.findViewById(R.id.tv_my_sougebi);
            tv_commite = (TextView) view.findViewById(R.id.tv_commite);
            tv_vip_sale = (TextView) view.findViewById(R.id.tv_vip_sale);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            RelativeLayout rl_select_super = (RelativeLayout) view.findViewById(R.id.rl_select_super);
            TextView tv_qixian = (TextView) view.findViewById(R.id.tv_qixian);
            pop_black =  view.findViewById(R.id.pop_black);
            tv_kaitonghuiyuan = (TextView) view.findViewById(R.id.tv_kaitonghuiyuan);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);

            iv_chongzhi.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    startActivity(RechargeMoneyAty.class,null);
                }
            });

            // The label decides the action; the account reply sets it to "购买" when the balance
            // covers the price and to "请充值" otherwise.
            tv_commite.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (tv_commite.getText().toString().equals("请充值")){
                        startActivity(RechargeMoneyAty.class,null);
                    }else if(tv_commite.getText().toString().equals("购买")){


                        // Sends the shown price text as the amount, with gold_price_id left "" for
                        // a normal slot by the price-list reply.
                        Pigeon.BuyPigeonPosition(Vip_Type,
                                pigeon_id,
                                ed_pigon_tittle.getText().toString().trim(),
                                Select_pic_url_back,
                                is_show_parent,
                                PayType,
                                tv_pay_number.getText().toString().trim(),
                                gold_price_id,
                                ShowToExhibitionRoomAty.this);
                        showProgressDialog();
                    }
                }
            });

            RelativeLayout rl_select_time = (RelativeLayout) view.findViewById(R.id.rl_select_time);
            rl_select_time.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    pop_black.setVisibility(View.VISIBLE);
                    SelectTimePop();
                }
            });
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });

            rl_select_super.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                    // Members toggle the discount; non-members are sent to the member centre and
                    // the pay popup closes.
                    if(Config.getInstance().isVip()){
                        iv_status.setVisibility(View.VISIBLE);
                        tv_kaitonghuiyuan.setVisibility(View.GONE);
                        if (Vip_Type.equals("1")){
                            Vip_Type="2";
                            // After switching to "2", rint returns PayAmount unchanged, so "100"
                            // shows 100; switching back to "1" with a rebate of 0.8 shows 80.
                            tv_pay_number.setText(rint(PayAmount));
                            Glide.with(ShowToExhibitionRoomAty.this).load(R.mipmap.icon_check_no).into(iv_status);
                        }else if(Vip_Type.equals("2")){
                            Vip_Type="1";
                            tv_pay_number.setText(rint(PayAmount));
                            Glide.with(ShowToExhibitionRoomAty.this).load(R.mipmap.icon_right_red).into(iv_status);
                        }
                    }else{
                        startActivity(new Intent(ShowToExhibitionRoomAty.this,SuperVipCenterAty.class));
                        popupWindow.dismiss();
                    }

                }
            });



            // The duration row and its label are shown only for golden slots; for normal slots
            // they stay INVISIBLE so the layout keeps its height.
            switch(type){
                case "pigeon_groom_golden"://黄金推荐

                    tv_title.setText("黄金推荐位");
                    tv_qixian.setVisibility(View.VISIBLE);
                    rl_select_time.setVisibility(View.VISIBLE);
                    PayType="2";
                    break;
                case "pigeon_groom_normal"://普通推荐

                    tv_title.setText("普通推荐位");
                    tv_qixian.setVisibility(View.INVISIBLE);
                    rl_select_time.setVisibility(View.INVISIBLE);
                    PayType="1";
                    break;
            }

            // Fills the popup and fires the balance and price requests whose replies finish
            // setting it up.
            SetPayPopData();
        }

        if (layoutResId==R.layout.pop_select_golden_time){
            LinearLayout ly_father = (LinearLayout) view.findViewById(R.id.ly_father);
            // Adds one row per gold_price entry and a divider between rows but not after the last;
            // three entries give three rows and two dividers.
            for (int i = 0; i < mvmExhibitionPayInfo.getData().getGold_price().size(); i++) {
                View itemView = LayoutInflater.from(ShowToExhibitionRoomAty.this).inflate(R.layout.item_select_golden_time,null);
                TextView tv_item1 = (TextView) itemView.findViewById(R.id.tv_item1);
                tv_item1.setText(mvmExhibitionPayInfo.getData().getGold_price().get(i).getDays()+"天  "+mvmExhibitionPayInfo.getData().getGold_price().get(i).getAmount()+"搜鸽币");
                // A final copy is needed because the anonymous listener can only capture
                // effectively final locals.
                int finalI = i;
                itemView.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Stores the chosen duration, then SetPayPopData reprices and requests the
                        // balance again, so the buy or recharge label is recomputed for the new
                        // price.
                        Time_popupWindow.dismiss();
                        day=mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getDays();
                        PayAmount=mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getAmount();
                        gold_price_id=mvmExhibitionPayInfo.getData().getGold_price().get(finalI).getGold_price_id();
                        SetPayPopData();

                    }
                });
                ly_father.addView(itemView);
                if (i!=mvmExhibitionPayInfo.getData().getGold_price().size()-1){
                    View divider = LayoutInflater.from(ShowToExhibitionRoomAty.this).inflate(R.layout.view_line_gray,null);
                    ly_father.addView(divider);
                }
            }


            view_cancle2= view.findViewById(R.id.view_cancle2);
            view_cancle2.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Time_popupWindow.dismiss();
                }
            });

            AutoRelativeLayout rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
            rl_qx.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Time_popupWindow.dismiss();
                }
            });

        }

    }

    /**
     * Both requests go out on every call; their replies fill the balance, the discount text and
     * any price fields still at "0", while day and PayAmount, once chosen, are written here
     * directly.
     */
    private void SetPayPopData(){
        AliLive.getAccount(this);
        Pigeon.GetAdPriceList(this);
        showProgressDialog();
        if (!TextUtils.isEmpty(day)){
            tv_day.setText(day+"天");
        }
        if (!TextUtils.isEmpty(PayAmount)){
            tv_pay_number.setText(rint(PayAmount));
        }
        // Non-members are forced to "3", so rint never discounts for them; members keep whatever
        // the toggle last set.
        if(Config.getInstance().isVip()){
            iv_status.setVisibility(View.VISIBLE);
            tv_kaitonghuiyuan.setVisibility(View.GONE);
        }else{
            Vip_Type="3";
            tv_kaitonghuiyuan.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String url, Map<String, String> msg) {
        removeProgressDialog();
        if (url.contains("addPigeonExhibition")&&msg.get("message").equals("只能上传4只铭鸽")) {
            boolean VIP = Config.getInstance().isVip();
            if (!VIP) {
                WannengAlertPop.newInstance().showAlert("尚未开通会员", "非超级会员仅能展示4羽信鸽，请开通超级会员！", new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        startActivity(SuperVipCenterAty.class, null);
                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {

                    }

                    @Override
                    public void settingView(View vMask) {

                    }
                });
            }

            // Returns without calling super, so a member who hits this limit only sees the
            // progress dialog close.
            return;
        }
        super.onError(url,msg);
    }

    @Override
    public void onComplete(int what, String url, String json, String msg, Map<String, String> map) {
        super.onComplete(what, url, json, msg, map);
        if (url.contains("/PigeonExhibition/add_pigeon_exhibition")){
            showToast("成功展示");
            startActivity(new Intent(ShowToExhibitionRoomAty.this, DovecotAty.class));
            // Relies on the static MyPigeonholeInfoAty instance still referring to a live activity
            // when the add or edit succeeds.
            MyPigeonholeInfoAty.myPigeonholeInfoAty.finish();
            finish();
        }

        if (url.contains("AppPigeonExhibitionAd/payAdPigeonExhibition")){
            showToast("购买成功");
            // Likewise needs SelectNicePigeOnAty.activity set, since the purchase closes it along
            // with this screen.
            SelectNicePigeOnAty.activity.finish();
            finish();
        }

        if (url.contains("del_pigeon_exhibition")){
            showToast("取消展示");
            startActivity(new Intent(ShowToExhibitionRoomAty.this, DovecotAty.class));
            MyPigeonholeInfoAty.myPigeonholeInfoAty.finish();
            finish();
        }

        if (url.contains("File/upload")){
            // The server URL replaces the local path, so the exhibition or purchase request below
            // sends the uploaded address.
            Select_pic_url_back= new Gson().fromJson(json,UpPicBean.class).getUrl();
            is_blume_pic=false;
            switch(type)
            {
                case "pigeon_add"://展示到鸽库
                    UpToExhibition();
                    break;
                case "pigeon_edit"://编辑
                    UpToExhibition();
                    break;
                case "pigeon_groom_golden"://黄金推荐
                    ShowPayPop();
                    break;
                case "pigeon_groom_normal"://普通推荐
                    ShowPayPop();
                    break;
            }
        }


        if (url.contains("Home/index")){
            // homeBean must be set before the nested adapter is used, since it reads it for every
            // item.
            homeBean  = new Gson().fromJson(map.get("data"), NewHomeBean.class);
            initGoodPigeon();
        }

        if (url.contains("/AppPigeonExhibitionAd/getAdPriceList")){
            // Defaults come from the first gold entry only while the fields still read "0" or are
            // empty, so a duration the user picked is not overwritten when SetPayPopData fetches
            // the list again.
            mvmExhibitionPayInfo=new Gson().fromJson(json, MvmExhibitionPayInfo.class);
            switch(type)
            {
                case "pigeon_groom_golden"://黄金推荐
                    if (tv_pay_number.getText().toString().equals("0")){
                        tv_pay_number.setText(rint(mvmExhibitionPayInfo.getData().getGold_price().get(0).getAmount()));
                        PayAmount=mvmExhibitionPayInfo.getData().getGold_price().get(0).getAmount();
                    }
                    if (tv_day.getText().toString().equals("0")){
                        tv_day.setText(mvmExhibitionPayInfo.getData().getGold_price().get(0).getDays()+"天");
                        day=mvmExhibitionPayInfo.getData().getGold_price().get(0).getDays();
                    }
                    if (TextUtils.isEmpty(gold_price_id)){
                        gold_price_id=mvmExhibitionPayInfo.getData().getGold_price().get(0).getGold_price_id();
                    }
                    // Converts the rebate to a tenths figure by truncation: "0.8" gives 8, "0.85"
                    // gives 8.5 then 8, shown as "超级会员 8折".
                    int goldDiscount = (int) (Double.valueOf(mvmExhibitionPayInfo.getData().getGold_rebate())*10);
                    tv_vip_sale.setText("超级会员 "+goldDiscount+"折");
                    break;
                case "pigeon_groom_normal"://普通推荐
                    if (tv_pay_number.getText().toString().equals("0")){
                        tv_pay_number.setText(rint(mvmExhibitionPayInfo.getData().getCommon_price()));
                        PayAmount=mvmExhibitionPayInfo.getData().getCommon_price();
                    }
                    int commonDiscount = (int) (Double.valueOf(mvmExhibitionPayInfo.getData().getCommon_rebate())*10);
                    tv_vip_sale.setText("超级会员 "+commonDiscount+"折");
                    // Normal slots have no duration, so the purchase is sent with an empty
                    // gold_price_id.
                    gold_price_id="";
                    break;
            }

        }


        if (url.contains("/Api/Member/getAccount")) {
            // A missing balance shows "0". Both texts must parse as integers; balance 80 against
            // price 80 gives "购买", 50 against 80 gives "请充值".
            Map<String, String> prize_map = JSONUtils.parseKeyAndValueToMap(map.get("data"));
            MySougebi = prize_map.get("elrenix_currency");
            if (MySougebi!=null){
                tv_my_sougebi.setText(MySougebi);
            }else{
                tv_my_sougebi.setText("0");
            }
            if (Integer.valueOf(tv_my_sougebi.getText().toString().trim())>=Integer.valueOf(tv_pay_number.getText().toString().trim())){
                tv_commite.setBackgroundResource(R.color.select_red);
                tv_commite.setText("购买");
                tv_commite.setTextColor(getResources().getColor(R.color.white));
            }else{
                tv_commite.setBackgroundResource(R.color.select_gray);
                tv_commite.setText("请充值");
                tv_commite.setTextColor(getResources().getColor(R.color.tvgray));
            }
        }

        if (url.contains("/AppPigeonExhibition/getPigeonExhibitionInfo")){
            // Pre-fills the form from an existing exhibition; a null or empty title or cover
            // leaves the current field untouched.
            toExhibitionInfo=new Gson().fromJson(json, ToExhibitionInfo.class);
            Pigeon_exhibition_id=toExhibitionInfo.getData().getPigeon_exhibition_id();
            if (toExhibitionInfo.getData().getPigeon_classify()!=null){
                Pigeon_classify=toExhibitionInfo.getData().getPigeon_classify();
            }
            if (toExhibitionInfo.getData().getPigeon_exhibition_title()!=null){
                if (!TextUtils.isEmpty(toExhibitionInfo.getData().getPigeon_exhibition_title())){
                    ed_pigon_tittle.setText(toExhibitionInfo.getData().getPigeon_exhibition_title());
                }
            }
            if (toExhibitionInfo.getData().getCover_img()!=null){
                if (!TextUtils.isEmpty(toExhibitionInfo.getData().getCover_img())){
                    Select_pic_url_back=(toExhibitionInfo.getData().getCover_img());
                    Glide.with(ShowToExhibitionRoomAty.this).load(Select_pic_url_back).into(iv_select_pic);
                    tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
                    tv_exhibition_status.setText("已选择");
                }
            }
            // "1" turns the toggle on and "2" off; any other non-empty value also turns it on.
            if (toExhibitionInfo.getData().getIs_show_parent()!=null){
                if (!TextUtils.isEmpty(toExhibitionInfo.getData().getIs_show_parent())){
                    is_show_parent=(toExhibitionInfo.getData().getIs_show_parent());
                    if (toExhibitionInfo.getData().getIs_show_parent().equals("1")){
                        blood_open=true;
                        iv_blood_tog.setBackgroundResource(R.mipmap.icon_toggle_on);
                    }else if(toExhibitionInfo.getData().getIs_show_parent().equals("2")){
                        blood_open=false;
                        iv_blood_tog.setBackgroundResource(R.mipmap.icon_toggle_off);
                    }else{
                        blood_open=true;
                        iv_blood_tog.setBackgroundResource(R.mipmap.icon_toggle_on);
                    }
                }
            }
            CheckCommitStatus();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
           if (requestCode == UPDATA_RESULT_IMAGE) {
                is_blume_pic=true;
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // maxSelectNum(1) yields at most one item; if more came back, the last would win.
                for (int i = 0; i < selectList.size(); i++) {
                    MultimediaBean bean = new MultimediaBean();
                    // When compressed, the compressed file is uploaded but the preview and
                    // Select_pic_url use the original path.
                    if (selectList.get(i).isCompressed()) {
                        bean.url=selectList.get(i).getCompressPath();
                        bean.img_type=data.getStringExtra("imageTypePostion");
                        Select_pic_url=selectList.get(i).getPath();
                        Upfile=new File(selectList.get(i).getCompressPath());
                    } else {
                        bean.img_type=data.getStringExtra("imageTypePostion");
                        bean.url=selectList.get(i).getPath();
                        Select_pic_url=selectList.get(i).getPath();
                        Upfile=new File(selectList.get(i).getPath());
                    }
                }
                // The local path becomes the cover at once, so CheckCommitStatus can enable submit
                // before the upload has run.
                Select_pic_url_back=Select_pic_url;
                Glide.with(ShowToExhibitionRoomAty.this).load(Select_pic_url_back).into(iv_select_pic);
               tv_exhibition_status.setTextColor(getResources().getColor(R.color.tvblue));
               tv_exhibition_status.setText("已选择");
                CheckCommitStatus();
               if(Pic_popupWindow!=null&&Pic_popupWindow.isShowing()){
                   Pic_popupWindow.dismiss();
               }
            }
        }
    }

    /**
     * Enables submit for add, golden and normal only when the trimmed title and
     * Select_pic_url_back are both non-empty; edit is always enabled, and an unknown type changes
     * nothing.
     */
    private void CheckCommitStatus(){
        switch(type)
        {
            case "pigeon_add"://展示到鸽库
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())&&!TextUtils.isEmpty(Select_pic_url_back)){
                    tv_select.setEnabled(true);
                   tv_select.setText("展现到铭鸽库");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                }else{
                    tv_select.setEnabled(false);
                    tv_select.setText("展现到铭鸽库");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
            case "pigeon_edit"://编辑
                tv_select.setEnabled(true);
                tv_select.setText("保存");
                tv_select.setTextColor(getResources().getColor(R.color.white));
                tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                break;
            case "pigeon_groom_golden"://黄金推荐
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())&&!TextUtils.isEmpty(Select_pic_url_back)){
                    tv_select.setEnabled(true);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                }else{
                    tv_select.setEnabled(false);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
            case "pigeon_groom_normal"://普通推荐
                if (!TextUtils.isEmpty(ed_pigon_tittle.getText().toString().trim())&&!TextUtils.isEmpty(Select_pic_url_back)){
                    tv_select.setEnabled(true);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.white));
                    tv_select.setBackgroundResource(R.color.qupai_blue_0x17);
                }else{
                    tv_select.setEnabled(false);
                    tv_select.setText("推荐到展厅");
                    tv_select.setTextColor(getResources().getColor(R.color.unselect_gray));
                    tv_select.setBackgroundResource(R.color.select_gray);
                }
                break;
        }
    }

    /**
     * Uploads the file from the last gallery pick, which onActivityResult sets together with
     * is_blume_pic; the reply resumes the submit branch.
     */
    private void GetPicUrL(){
        FileResource.UploadFile(Upfile, "1", "3", ShowToExhibitionRoomAty.this);
        showProgressDialog();
    }


    /**
     * Add sends an empty classify, while edit sends the one from the info reply; both succeed
     * through the add_pigeon_exhibition URL.
     */
    private void UpToExhibition(){
        if (blood_open){
            is_show_parent="1";
        }else{
            is_show_parent="2";
        }
        switch(type)
        {
            case "pigeon_add"://添加到展示厅
                Pigeon.PigeonUpToExhibition("",pigeon_id,Select_pic_url_back, is_show_parent,ed_pigon_tittle.getText().toString().trim(),ShowToExhibitionRoomAty.this);
                showProgressDialog();
                break;
            case "pigeon_edit"://修改展示
                Pigeon.PigeonUpToExhibition(Pigeon_classify,pigeon_id,Select_pic_url_back, is_show_parent,ed_pigon_tittle.getText().toString().trim(),ShowToExhibitionRoomAty.this);
                showProgressDialog();
                break;
        }
    }

    /**
     * Applies the rebate for the type and rounds with Math.rint, which rounds halves to even: 5 at
     * 0.5 gives 2.5, then 2, while 15 at 0.5 gives 7.5, then 8.
     */
    private String rint(String num){
        double rebate=1;
        switch (type){
            case "pigeon_groom_golden":
                rebate=Double.valueOf(mvmExhibitionPayInfo.getData().getGold_rebate()).doubleValue();
                break;
            case "pigeon_groom_normal":
                rebate=Double.valueOf(mvmExhibitionPayInfo.getData().getCommon_rebate()).doubleValue();
                break;
        }
        if (Vip_Type.equals("1")){
            // Only Vip_Type "1" is discounted; "2" and "3" return the input string unchanged.
            return String.valueOf((int) Math.rint(Double.valueOf(num).doubleValue()*rebate));
        }else{
            return num;
        }

    }



    /**
     * RecyclerView adapter over homeBean's pigeon list; it needs homeBean loaded by the Home/index
     * reply before it is bound or counted.
     */
    public class GoodPigeonAdapter extends RecyclerView.Adapter{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ShowToExhibitionRoomAty.this).inflate(R.layout.item_home_good_pigeon_layout, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            // Main image with corners rounded by GlideRoundTransform(10) and fully disk-cached;
            // the avatar below is circle-cropped.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(ShowToExhibitionRoomAty.this, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

            Glide.with(ShowToExhibitionRoomAty.this)
                    .load(homeBean.getData().getPigeon().get(position).getImage())
                    .apply(requestOptions).into(((ViewHolder)holder).iv_pigeon_image);

            RequestOptions ro = new RequestOptions();
            Glide.with(ShowToExhibitionRoomAty.this)
                    .load(homeBean.getData().getPigeon().get(position).getPic_url())
                    .apply(RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90))
                    .into(((ViewHolder)holder).user_image);


            ((ViewHolder)holder).tv_title.setText(homeBean.getData().getPigeon().get(position).getPigeon_name());
            ((ViewHolder)holder).user_name.setText(homeBean.getData().getPigeon().get(position).getNickname());


            ((ViewHolder)holder).item_good_layout.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(ShowToExhibitionRoomAty.this, WebAty.class);
                    // Opens the item's page in WebAty with an empty title, under request code
                    // 10056.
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
         * Holds the item views; iv_video_play is looked up but not set in onBindViewHolder.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

            RelativeLayout item_good_layout;
            ImageView iv_pigeon_image,iv_video_play,user_image;
            TextView user_name,tv_title;

            public ViewHolder( View itemView) {
                super(itemView);
                item_good_layout=(RelativeLayout) itemView.findViewById(R.id.item_good_layout);
                user_name =(TextView) itemView.findViewById(R.id.user_name);
                tv_title =(TextView) itemView.findViewById(R.id.tv_title);
                iv_pigeon_image =(ImageView) itemView.findViewById(R.id.iv_pigeon_image);
                iv_video_play =(ImageView) itemView.findViewById(R.id.iv_video_play);
                user_image =(ImageView) itemView.findViewById(R.id.user_image);
            }
        }

    }

    private NewHomeBean homeBean;
    private GoodPigeonAdapter goodPigeonAdapter;

    /**
     * Local file for the pending gallery pick, the compressed copy when one exists; it is uploaded
     * only while is_blume_pic is true.
     */
    File Upfile=null;
}
