/*
 * Shows a seller's view of one free-auction order and lets the seller submit shipping details for
 * it. The list item passed in the launching intent fills the header at startup. Its order id
 * drives a detail request, and the response, routed through onComplete, fills the bid summary, the
 * buyer block and the shipping form and sets status_canpress. While that flag is true, the
 * logistics row opens a bottom popup whose rows set both the shown transport label and the
 * shipping_type code, and text watchers recolor the confirm button as fields change. The confirm
 * tap checks each required field in turn and posts the shipping data, and a successful save reply
 * locks the form.
 */
package com.elrenix.elrenix.home.FreeAuction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.FreeAuctionDetaiAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmFreeAuctionDetailInfo;
import com.elrenix.elrenix.bean.MvmFreeAuctionMainInfo;
import com.elrenix.elrenix.home.mine.ApplyComplain.ApplyComplainAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Subject;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements CommonPopupWindow.ViewInterface so that the transport popup built in showFollow calls
 * back into getChildView, which wires the popup's rows to this activity's fields.
 */
public class FreeAuctionDetail_SellerAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_pigesex)
    private TextView tv_pigesex;
    @ViewInject(R.id.tv_color_eye)
    private TextView tv_color_eye;
    @ViewInject(R.id.tv_footnumber)
    private TextView tv_footnumber;
    @ViewInject(R.id.tv_creat_time)
    private TextView tv_creat_time;
    /**
     * Order summary read from the launching intent in GetIntent. It feeds the header, the order id
     * of the detail request and the pigeon_id sent to the complaint screen, so it must be set
     * before any of those run.
     */
    private MvmFreeAuctionMainInfo.DataEntity selcetMvmFreeAuctionMainInfo;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.rv_my_pigelist_show)
    private RecyclerView rv_my_pigelist_show;//出价的列表
    private FreeAuctionDetaiAdapter freeAuctionDetaiAdapter;//出价的adapter
    /**
     * Bids parsed from the detail response. onComplete appends to it, index 0 fills the top bid
     * row, and the same list instance backs the adapter built in SetAdapter.
     */
    private ArrayList<MvmFreeAuctionDetailInfo.DataEntity.Buy_priceEntity> PriceLst = new ArrayList<>();
    @ViewInject(R.id.auto_ry_more)
    private AutoRelativeLayout auto_ry_more;
    @ViewInject(R.id.auto_ry_more_back)
    private AutoRelativeLayout auto_ry_more_back;
    @ViewInject(R.id.tv_buyer_nickname)
    private TextView tv_buyer_nickname;
    @ViewInject(R.id.tv_elrenix_number)
    private TextView tv_elrenix_number;
    @ViewInject(R.id.tv_outprice)
    private TextView tv_outprice;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.auto_logistics_item)
    private AutoLinearLayout auto_logistics_item;
    @ViewInject(R.id.ed_phonenumber)
    private EditText ed_phonenumber;
    @ViewInject(R.id.ed_container_name)
    private EditText ed_container_name;
    @ViewInject(R.id.tv_traslate_way)
    private TextView tv_traslate_way;
    @ViewInject(R.id.rl_logistics)
    private AutoRelativeLayout rl_logistics;
    /**
     * Kept so the popup's row listeners can dismiss it and showFollow can tell whether one is
     * already showing.
     */
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.tv_ensure_send)
    private TextView tv_ensure_send;
    /**
     * Null until the first successful detail response; the confirm checks read the buyer fields
     * from it, and so do the text watchers.
     */
    private MvmFreeAuctionDetailInfo mvmFreeAuctionDetailInfo;
    /**
     * Becomes true only in InitSellerAndBuyer when the order status is 1 (shown as awaiting
     * shipment). It gates the transport popup and the red button state. Because it comes before
     * the detail-data reads in the watchers' condition, those reads are skipped while no detail
     * has loaded.
     */
    private boolean status_canpress = false;
    @ViewInject(R.id.ly_buyer_normal)
    private LinearLayout ly_buyer_normal;
    @ViewInject(R.id.ly_buyer_empty)
    private LinearLayout ly_buyer_empty;
    @ViewInject(R.id.buyer_name)
    private TextView buyer_name;
    @ViewInject(R.id.ed_note)
    private EditText ed_note;
    @ViewInject(R.id.ed_seller_contact_name)
    private EditText ed_seller_contact_name;
    @ViewInject(R.id.ed_seller_contact_phone)
    private EditText ed_seller_contact_phone;
    @ViewInject(R.id.buyer_phone)
    private TextView buyer_phone;
    @ViewInject(R.id.buyer_address)
    private TextView buyer_address;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * Transport code sent with the save request. Only the popup rows assign it (codes 1 to 4), so
     * it stays null until the seller picks one.
     */
    private String shipping_type;

    /**
     * Handles the five views bound by the OnClick annotation. A click that ClickUtils reports as a
     * repeat for the same view id is logged and dropped before any branch runs.
     */
    @Override
    @OnClick({R.id.auto_ry_more, R.id.auto_ry_more_back, R.id.tv_right, R.id.tv_ensure_send, R.id.rl_logistics})
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {//过滤重复点击
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // Swaps the logistics block for the full bid list and shows the back row; the adapter
            // is rebuilt from the current PriceLst on every tap.
            case R.id.auto_ry_more:
                auto_logistics_item.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.VISIBLE);
                SetAdapter();
                break;
            // Restores the logistics block and hides both the bid list and the back row, reversing
            // the branch above.
            case R.id.auto_ry_more_back:
                auto_logistics_item.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.GONE);
                break;
            case R.id.rl_logistics:
                // The transport popup opens only after a detail response with status 1; before
                // that, or for any other status, the tap does nothing.
                if (status_canpress) {
                    showFollow(auto_logistics_item);
                }
                break;
            case R.id.tv_ensure_send:
                // Checks run in this order, and the first failure shows its toast and returns:
                // transport still on the placeholder label, then empty contact name and contact
                // phone, then the buyer's address, name and mobile from the loaded detail, then
                // empty seller name and seller phone. This check reads the label text while the
                // request sends shipping_type, so the two must be set together.
                if (tv_traslate_way.getText().toString().equals("请选择")) {
                    ToastUtils.showToast(this, "请选择运输方式");
                    return;
                }
                if (TextUtils.isEmpty(ed_container_name.getText().toString())) {
                    ToastUtils.showToast(this, "请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(ed_phonenumber.getText().toString())) {
                    ToastUtils.showToast(this, "请输入联系人电话");
                    return;
                }
                // The buyer fields come from the last detail response, so shipping is blocked
                // until that loaded detail carries the buyer's address, name and mobile.
                if(TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_address())){
                    ToastUtils.showToast(this, "请等待买家输入地址");
                    return;
                }
                if(TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name())){
                    ToastUtils.showToast(this, "请等待买家输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile())){
                    ToastUtils.showToast(this, "请等待买家输入电话");
                    return;
                }
                if (TextUtils.isEmpty(ed_seller_contact_name.getText().toString().trim())){
                    ToastUtils.showToast(this, "请输入卖家姓名");
                    return;
                }
                if (TextUtils.isEmpty(ed_seller_contact_phone.getText().toString().trim())){
                    ToastUtils.showToast(this, "请输入卖家电话");
                    return;
                }
                // Posts the order id, the chosen code and the trimmed form values with this
                // activity as callback. The reply arrives in onComplete under the saveShipping url
                // and locks the form on code 200.
                Subject.SaveFreeShipping(mvmFreeAuctionDetailInfo.getData().getOrder_id(), shipping_type, ed_container_name.getText().toString().trim(), ed_phonenumber.getText().toString().trim(), ed_note.getText().toString().trim(), ed_seller_contact_name.getText().toString().trim(),ed_seller_contact_phone.getText().toString().trim(),this);
                showProgressDialog();
                break;
            // Opens the complaint screen for this order's pigeon, passing its id under the
            // pigeon_id extra.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("pigeon_id", selcetMvmFreeAuctionMainInfo.getPigeon_id());
                intent.setClass(this, ApplyComplainAty.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a fresh adapter over PriceLst and a layout manager with its scrolling switched off,
     * then attaches both to the bid list.
     */
    private void SetAdapter() {
        freeAuctionDetaiAdapter = new FreeAuctionDetaiAdapter(this, PriceLst);
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this);
        myGridLayoutManager.setScrollEnabled(false);
        rv_my_pigelist_show.setLayoutManager(myGridLayoutManager);
        rv_my_pigelist_show.setAdapter(freeAuctionDetaiAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_free_auction_detail_seller;
    }

    /**
     * GetIntent must run before InitView, because InitTopbar reads the item that GetIntent stores.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        GetIntent();
        InitView();
    }

    /**
     * Requests the order detail for the intent item's order id with this activity as callback, and
     * shows a progress dialog while the reply is pending.
     */
    private void AskForAuctionDetail() {
        Auction.MyFreeAuction_Detail(selcetMvmFreeAuctionMainInfo.getOrder_id(), this);
        showProgressDialog();
    }

    /**
     * Starts the detail fetch, which relies on selcetMvmFreeAuctionMainInfo already having been
     * set by GetIntent.
     */
    @Override
    protected void requestData() {
        AskForAuctionDetail();
    }

    /**
     * The launching intent must carry extras holding a serialized summary under the
     * FreeAuction_Seller key.
     */
    private void GetIntent() {
        Bundle bundle = getIntent().getExtras();
        selcetMvmFreeAuctionMainInfo = (MvmFreeAuctionMainInfo.DataEntity) bundle.getSerializable("FreeAuction_Seller");
    }

    /**
     * Sets the fixed title texts, fills the header from the intent item, then attaches the field
     * watchers.
     */
    private void InitView() {
        InitTittlebar();
        InitTopbar();
        IntiListener();
    }

    /**
     * Attaches one enable rule to the contact name, the contact phone (which gets two such
     * watchers) and the seller phone. Each watcher grays the confirm button when an edit starts at
     * position 0. Otherwise it turns the button red only when every requirement holds; if one is
     * missing it keeps the current colors and never grays the button.
     */
    private void IntiListener() {
        ed_container_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked example: typing the first character into an empty field reports start 0,
                // so the button goes gray, while typing a second character reports start 1 and
                // runs the full check. setText calls, such as those in InitSellerAndBuyer, also
                // report start 0 and leave the button gray.
                if (start != 0) {
                    // Requires a contact name and phone, a chosen transport, an awaiting-shipment
                    // order, a buyer name in the loaded detail, and both seller fields non-blank
                    // after trimming.
                    if (ed_container_name.getText().length() != 0 && ed_phonenumber.getText().length() != 0 && (!tv_traslate_way.getText().toString().equals("请选择")) && status_canpress && !TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name()) && !TextUtils.isEmpty(ed_seller_contact_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_seller_contact_name.getText().toString().trim())) {
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule as the contact-name watcher, triggered by edits to the contact phone.
        ed_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start != 0) {
                    if (ed_container_name.getText().length() != 0 && ed_phonenumber.getText().length() != 0 && (!tv_traslate_way.getText().toString().equals("请选择")) && status_canpress && !TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name()) && !TextUtils.isEmpty(ed_seller_contact_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_seller_contact_name.getText().toString().trim())) {
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start != 0) {
                    if (ed_container_name.getText().length() != 0 && ed_phonenumber.getText().length() != 0 && (!tv_traslate_way.getText().toString().equals("请选择")) && status_canpress && !TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name()) && !TextUtils.isEmpty(ed_seller_contact_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_seller_contact_name.getText().toString().trim())) {
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule again, triggered by edits to the seller phone. The seller name field has no
        // watcher of its own, so editing it alone never recolors the button.
        ed_seller_contact_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start != 0) {
                    if (ed_container_name.getText().length() != 0 && ed_phonenumber.getText().length() != 0 && (!tv_traslate_way.getText().toString().equals("请选择")) && status_canpress && !TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name()) && !TextUtils.isEmpty(ed_seller_contact_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_seller_contact_name.getText().toString().trim())) {
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sex codes 1 and 2 pick the two badge icons; any other value hides the badge.
     */
    private void InitTopbar() {
        if (selcetMvmFreeAuctionMainInfo.getPigeon_sex().equals("1")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (selcetMvmFreeAuctionMainInfo.getPigeon_sex().equals("2")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_ci);
        } else {
            tv_pigesex.setVisibility(View.GONE);
        }
        // Both labels start as the unknown placeholder. An empty eye code, code 5 or any code
        // outside 1 to 5 keeps it, and codes 1 to 4 each pick their own label.
        String pigeoneye = "未知";
        String pigeonplume = "未知";
        if (TextUtils.isEmpty(selcetMvmFreeAuctionMainInfo.getPigeon_eye()) || selcetMvmFreeAuctionMainInfo.getPigeon_eye() == null) {
        } else {
            if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("1")) {
                pigeoneye = "砂眼";
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("2")) {
                pigeoneye = "鸳鸯眼";
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("3")) {
                pigeoneye = "黄眼";
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("4")) {
                pigeoneye = "牛眼";
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("5")) {
                pigeoneye = "未知";
            }
        }
        // Plume text is shown as received, and falls back to the placeholder when empty.
        if (TextUtils.isEmpty(selcetMvmFreeAuctionMainInfo.getPigeon_plume()) || selcetMvmFreeAuctionMainInfo.getPigeon_plume() == null) {
        } else {
            pigeonplume = selcetMvmFreeAuctionMainInfo.getPigeon_plume();
        }
        // Joins the two labels with a bar separator; for example, eye code 2 with an empty plume
        // shows the second eye label, the separator, then the placeholder.
        tv_color_eye.setText(pigeoneye + " | " + pigeonplume);
        tv_footnumber.setText(selcetMvmFreeAuctionMainInfo.getPigeon_foot_ring_num());
        tv_creat_time.setText(selcetMvmFreeAuctionMainInfo.getCreate_time());
    }

    /**
     * Shows the complaint action on the right side of the title bar.
     */
    private void InitTittlebar() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("申请客诉");
        tv_title.setText("订单详情");
    }

    /**
     * Routes replies by url substring after the base class has handled them. Only code 200 is
     * acted on; any other code leaves the screen as it was.
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Api/AuctionRandomOrder/detail")) {
            if (map.get("code").equals("200")) {
                mvmFreeAuctionDetailInfo = new Gson().fromJson(strResult, MvmFreeAuctionDetailInfo.class);
                // The bids and the buyer and seller sections are filled only when the parsed data
                // and its bid list are both present. A reply without buy_price leaves
                // status_canpress false, so the form stays inert.
                if (mvmFreeAuctionDetailInfo.getData() != null && mvmFreeAuctionDetailInfo.getData().getBuy_price() != null) {
                    // Appends rather than replaces, so each successful reply adds its bids after
                    // any already held.
                    PriceLst.addAll(mvmFreeAuctionDetailInfo.getData().getBuy_price());
                    // SetPrice_TopItem reads index 0, so it runs only when there is a bid.
                    if (!PriceLst.isEmpty()) {
                        SetPrice_TopItem();
                    }
                    InitSellerAndBuyer();
                }
            }
        }else if (url.contains("Api/AuctionRandomOrder/saveShipping")){
            if (map.get("code").equals("200")){
                ToastUtils.showToast(this,"发货信息已确认");
                // Disabling the button and every input ends further submits and edits, and the
                // button shows the shipped label in gray.
                tv_ensure_send.setEnabled(false);
                tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                tv_ensure_send.setText("已发货");
                tv_status.setText("已发货");
                tv_status.setTextColor(getResources().getColor(R.color.select_red));
                tv_traslate_way.setEnabled(false);
                ed_container_name.setEnabled(false);
                ed_phonenumber.setEnabled(false);
                ed_note.setEnabled(false);
                ed_seller_contact_name.setEnabled(false);
                ed_seller_contact_phone.setEnabled(false);
            }
        }
    }

    /**
     * Status 1 unlocks the form, with a gray confirm button and the seller contact prefilled when
     * present. Any other status locks the form and fills in the saved shipping contact, phone,
     * note and transport label. Statuses 2 and 3 set their own status text, and other values leave
     * tv_status unchanged. In both branches the buyer block shows when a buyer name exists;
     * otherwise the empty-buyer layout shows.
     */
    private void InitSellerAndBuyer() {
        if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("1")) {
            // Set before the seller fields are filled, so the watcher runs that setText triggers
            // see an awaiting-shipment order; those runs report start 0 and keep the button gray.
            status_canpress = true;
            tv_status.setText("待发货");
            tv_ensure_send.setEnabled(true);
            tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
            tv_ensure_send.setText("确认发货");
            ed_container_name.setEnabled(true);
            ed_phonenumber.setEnabled(true);
            ed_note.setEnabled(true);
            ed_seller_contact_name.setEnabled(true);
            ed_seller_contact_phone.setEnabled(true);
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())){
                ed_seller_contact_name.setText(mvmFreeAuctionDetailInfo.getData().getSeller_name());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_mobile())){
                ed_seller_contact_phone.setText(mvmFreeAuctionDetailInfo.getData().getSeller_mobile());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name())) {
                ly_buyer_normal.setVisibility(View.VISIBLE);
                ly_buyer_empty.setVisibility(View.GONE);
                buyer_name.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_name());
                buyer_address.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_address());
                buyer_phone.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile());
            } else {
                ly_buyer_normal.setVisibility(View.GONE);
                ly_buyer_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("2")) {
                tv_status.setText("已发货");
            } else if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("3")) {
                tv_status.setText("已完成");
            }
            status_canpress = false;
            tv_ensure_send.setEnabled(false);
            tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
            tv_ensure_send.setText("已发货");
            ed_container_name.setEnabled(false);
            ed_phonenumber.setEnabled(false);
            ed_note.setEnabled(false);
            ed_seller_contact_name.setEnabled(false);
            ed_seller_contact_phone.setEnabled(false);
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())){
                ed_seller_contact_name.setText(mvmFreeAuctionDetailInfo.getData().getSeller_name());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_mobile())){
                ed_seller_contact_phone.setText(mvmFreeAuctionDetailInfo.getData().getSeller_mobile());
            }
            ed_container_name.setText(mvmFreeAuctionDetailInfo.getData().getShipping_contact());
            ed_phonenumber.setText(mvmFreeAuctionDetailInfo.getData().getShipping_mobile());
            ed_note.setText(mvmFreeAuctionDetailInfo.getData().getShipping_remark());
            // Only codes 1 to 3 map to a label here; any other code leaves the transport label as
            // it was.
            if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("1")) {
                tv_traslate_way.setText("汽运");
                tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
            } else if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("2")) {
                tv_traslate_way.setText("铁路");
                tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
            } else if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("3")) {
                tv_traslate_way.setText("空运");
                tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name())) {
                ly_buyer_normal.setVisibility(View.VISIBLE);
                ly_buyer_empty.setVisibility(View.GONE);
                buyer_name.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_name());
                buyer_address.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_address());
                buyer_phone.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile());
            } else {
                ly_buyer_normal.setVisibility(View.GONE);
                ly_buyer_empty.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the first entry of PriceLst in the summary row above the expandable bid list.
     */
    private void SetPrice_TopItem() {
        tv_buyer_nickname.setText(PriceLst.get(0).getBuyer_nickname());
        tv_elrenix_number.setText(PriceLst.get(0).getBuyer_elrenix_number());
        tv_outprice.setText(PriceLst.get(0).getPrice());
        tv_time.setText(PriceLst.get(0).getCreate_time());
    }

    /**
     * Returns early while a popup is showing; otherwise builds a new one each time. The popup dims
     * the background to level 0.7 and is anchored at the bottom of the given view's window. The
     * builder's view listener hands the inflated layout to getChildView.
     */
    private void showFollow(View rootView) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_select_tranlateway)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Receives the inflated popup layout. Each transport row sets the visible label and its
     * matching shipping_type code together (1 car, 2 rail, 3 air, 4 self pickup), colors the label
     * red and dismisses the popup. The cancel row only dismisses, keeping any earlier choice.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_select_tranlateway:
                AutoRelativeLayout rl_car = view.findViewById(R.id.rl_car);
                AutoRelativeLayout rl_train = view.findViewById(R.id.rl_train);
                AutoRelativeLayout rl_air = view.findViewById(R.id.rl_air);
                AutoRelativeLayout rl_self = view.findViewById(R.id.rl_self);
                AutoRelativeLayout rl_cancle = view.findViewById(R.id.rl_cancle);
                rl_car.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("汽运");
                        shipping_type = "1";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });
                rl_train.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("铁路");
                        shipping_type = "2";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });
                rl_air.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("空运");
                        shipping_type = "3";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });
                rl_self.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("自提");
                        shipping_type = "4";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });
                rl_cancle.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

}
