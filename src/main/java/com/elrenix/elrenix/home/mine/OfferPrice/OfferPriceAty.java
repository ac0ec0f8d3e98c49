/*
 * Shows the bid list for one auctioned pigeon and, when opened in "logistics" mode, the seller's
 * shipping form for the won order. The intent extras read in GetIntent drive the layout:
 * pige_status "4" gives the unsold view, status "logistics" gives the shipping section and
 * complaint button, and any other status gives the paged bid list. requestData sends the server
 * requests through Subject with this activity as callback, and onComplete sorts each reply by URL
 * into the bid list, the buyer and seller details, or the shipped state. The transport type comes
 * from a bottom popup whose rows are wired in getChildView, and confirming runs only after the
 * form and the buyer details are all filled.
 */
package com.elrenix.elrenix.home.mine.OfferPrice;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.AuctionPriceAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.AuctionPriceMain;
import com.elrenix.elrenix.bean.SellerAndBuyerInfo;
import com.elrenix.elrenix.home.auction.RushMoneyAty;
import com.elrenix.elrenix.home.mine.ApplyComplain.ApplyComplainAty;
import com.elrenix.elrenix.http.Subject;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 信鸽竞拍列表界面
 */
public class OfferPriceAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    /**
     * Log tag used for the extras dump in GetIntent and the click log in the header listener.
     */
    private String TAG = "OfferPriceAty";

    //信鸽信息
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_pigesex)
    private TextView tv_pigesex;

    @ViewInject(R.id.tv_pigeonname)
    private TextView tv_pigeonname;

    @ViewInject(R.id.tv_footnumber)
    private TextView tv_footnumber;

    @ViewInject(R.id.iv_pigeon)
    private CircleImageView iv_pigeon;

    @ViewInject(R.id.rv_my_pigelist)
    private RecyclerView rv_my_pigelist;

    @ViewInject(R.id.tv_buyer_nickname)
    private TextView tv_buyer_nickname;

    @ViewInject(R.id.tv_elrenix_number)
    private TextView tv_elrenix_number;

    @ViewInject(R.id.tv_outprice)
    private TextView tv_outprice;

    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    @ViewInject(R.id.iv_right_arrow1)
    private ImageView iv_right_arrow1;

    @ViewInject(R.id.iv_more)
    private ImageView iv_more;

    @ViewInject(R.id.fl_my_pigelist)
    private SmartRefreshLayout fl_my_pigelist;

    @ViewInject(R.id.rl_pige_information)
    private AutoRelativeLayout rl_pige_information;

    @ViewInject(R.id.rv_noperson_rootview)
    private AutoRelativeLayout rv_noperson_rootview;

    /**
     * Filled from intent extras in GetIntent; Title, not PigeName, is what the header shows as the
     * pigeon name, and PigeName is only logged.
     */
    private String Title;
    private String PigeName;
    private String FootNumber;
    private String Sex;
    /**
     * Image address for the header picture, loaded by Glide only when the extra is present.
     */
    private String Pic;
    /**
     * auction_id and pigeon_id go with every bid list request; pigeon_id also keys the order
     * requests and is forwarded to the complaint and detail screens.
     */
    private String auction_id;
    private String pigeon_id;
    /**
     * "4" selects the unsold layout and skips the bid request; "5" and "6" only change the status
     * label.
     */
    private String pige_status;
    /**
     * "logistics" selects the shipping layout and its three requests; the more row is shown only
     * when this is exactly "show".
     */
    private String status;

    /**
     * Becomes true only when the order reply has order status "1"; it gates the transport popup
     * and the red highlight of the confirm button.
     */
    private boolean status_canpress=false;
    /**
     * Current bid list page: reset to 1 on pull to refresh and incremented before each load more
     * or more button request.
     */
    private int page = 1;
    private boolean canmore = true;
    private boolean ed_container_name_canpress = false;
    private boolean ed_phonenumber_canpress = false;

    //快递改变时的布局操作
    @ViewInject(R.id.rl_logistics)
    private AutoRelativeLayout rl_logistics;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.auto_logistics_item)
    private AutoLinearLayout auto_logistics_item;

    @ViewInject(R.id.ly_endlayout)
    private AutoLinearLayout ly_endlayout;

    @ViewInject(R.id.ly_rvlayout)
    private AutoLinearLayout ly_rvlayout;

    @ViewInject(R.id.rv_my_pigelist_show)
    private RecyclerView rv_my_pigelist_show;

    @ViewInject(R.id.auto_ry_more_back)
    private AutoRelativeLayout auto_ry_more_back;

    @ViewInject(R.id.auto_ry_more)
    private AutoRelativeLayout auto_ry_more;

    @ViewInject(R.id.rv_noorder_rootview)
    private AutoRelativeLayout rv_noorder_rootview;

    @ViewInject(R.id.rv_nalready_lose)
    private AutoRelativeLayout rv_nalready_lose;

    @ViewInject(R.id.tv_status)
    private TextView tv_status;

    //发货操作赋值
    @ViewInject(R.id.buyer_name)
    private TextView buyer_name;

    @ViewInject(R.id.buyer_address)
    private TextView buyer_address;

    @ViewInject(R.id.buyer_phone)
    private TextView buyer_phone;

    @ViewInject(R.id.seller_name)
    private TextView seller_name;

    @ViewInject(R.id.seller_phone)
    private TextView seller_phone;

    @ViewInject(R.id.ed_container_name)
    private EditText ed_container_name;

    @ViewInject(R.id.ed_phonenumber)
    private EditText ed_phonenumber;

    @ViewInject(R.id.ed_note)
    private EditText ed_note;

    @ViewInject(R.id.tv_ensure_send)
    private TextView tv_ensure_send;

    @ViewInject(R.id.tv_traslate_way)//运输方式
    private TextView tv_traslate_way;

    /**
     * Transport code set by the popup rows ("1" to "4"); it stays null until a row is picked, and
     * the confirm check relies on the label no longer showing the placeholder.
     */
    private String shipping_type;

    @ViewInject(R.id.ly_buyer_normal)
    private LinearLayout ly_buyer_normal;//买家信息布局

    @ViewInject(R.id.ly_buyer_empty)
    private LinearLayout ly_buyer_empty;//买家信息为空布局

    //原始数据
    private ArrayList<AuctionPriceMain.DataEntity> auctionPriceBeanArrayList = new ArrayList<>();
    /**
     * Created in requestData and shared by rv_my_pigelist and the expanded rv_my_pigelist_show, so
     * both display the same backing list.
     */
    private AuctionPriceAdapter auctionAdapter;
    private AuctionPriceMain auctionPriceMain;
    /**
     * Set only when the order detail reply arrives; the confirm checks and both text watchers read
     * its buyer fields.
     */
    private SellerAndBuyerInfo sellerAndBuyerInfo;

    /**
     * Holds the latest transport popup so showFollow can skip opening a second one and the row
     * handlers can dismiss it.
     */
    private CommonPopupWindow popupWindow;

    @OnClick({R.id.auto_ry_more, R.id.rl_logistics, R.id.tv_right, R.id.tv_ensure_send, R.id.auto_ry_more_back})
    @Override
    public void onClick(View view) {
        // Dispatches by id for the five views registered in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.auto_ry_more://弹开
                auto_logistics_item.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.VISIBLE);
                // A new non-scrolling manager is attached on each expand, and because the adapter
                // is shared the expanded list shows the same rows as the main bid list.
                MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this);
                myGridLayoutManager.setScrollEnabled(false);
                rv_my_pigelist_show.setLayoutManager(myGridLayoutManager);
                rv_my_pigelist_show.setAdapter(auctionAdapter);
                break;

            // Collapsing only swaps visibility back; the adapter stays attached to the hidden
            // list.
            case R.id.auto_ry_more_back://收回
                auto_logistics_item.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.GONE);
                break;

            case R.id.rl_logistics://快递方式选择
                // The popup opens only after the order reply allowed editing; before that, or for
                // shipped orders, the tap does nothing.
                if(status_canpress){
                    showFollow(ly_endlayout);
                }
                break;


            case R.id.tv_ensure_send://确认发货

                // The label keeps the placeholder text until a popup row replaces it, so this
                // string comparison is the check that a transport type was chosen.
                if(tv_traslate_way.getText().toString().equals("请选择")){
                    ToastUtils.showToast(this,"请选择运输方式");
                    return;
                }

                if(TextUtils.isEmpty(ed_container_name.getText().toString())){
                    ToastUtils.showToast(this,"请输入联系人");
                    return;
                }

                if(TextUtils.isEmpty(ed_phonenumber.getText().toString())){
                    ToastUtils.showToast(this,"请输入联系人电话");
                    return;
                }

                // These three checks read the server's order data rather than form input, so
                // submission stays blocked while the order has no buyer address, name or phone.
                if(TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_address())){
                    ToastUtils.showToast(this,"请输入买家地址");
                    return;
                }

                if(TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_name())){
                    ToastUtils.showToast(this,"请输入买家姓名");
                    return;
                }

                if(TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_mobile())){
                    ToastUtils.showToast(this,"请输入买家电话");
                    return;
                }

                //确认发货的时候还要判断是否有选择运输方式，是否填写表单，是否填写买家寻人栏
                Subject.SaveShipping(sellerAndBuyerInfo.getData().getOrder_id(),shipping_type,ed_container_name.getText().toString().trim(),
                        ed_phonenumber.getText().toString().trim(),ed_note.getText().toString().trim(),OfferPriceAty.this);
                showProgressDialog();
                break;

            case R.id.tv_right:
                // The complaint entry is only visible in logistics mode (see InitView) and passes
                // the pigeon id on.
                Intent intent = new Intent();
                intent.putExtra("pigeon_id",pigeon_id);
                intent.setClass(this,ApplyComplainAty.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 获取布局id
     * @return
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.aty_offer_price;
    }

    /**
     * 初始化工作
     */
    @Override
    protected void initialized() {
        // GetIntent must run first because the following calls dereference Sex, pige_status and
        // status, which it fills from the extras.
        GetIntent();
        InitOfferPriceAty();
        InitView();
        Inittv_ensure_send();
    }

    /**
     * Attaches the same highlight rule to the contact and phone fields: an edit starting at offset
     * 0 greys the button, and any later edit turns it red only when both fields are non-empty, a
     * transport is chosen, editing is allowed and a buyer name exists. Example: typing "ab" into
     * an empty contact field greys on "a" (start 0) and goes red on "b" (start 1) if the rest
     * holds.
     */
    private void Inittv_ensure_send(){
        ed_container_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the offset of the edit, so the button is greyed only when the change
                // begins at the first character, for example typing into an empty field or
                // clearing it from the start.
                if (start==0){
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }else{
                    // When any condition fails the button keeps whatever colour it already had; it
                    // is not reset to grey here.
                    if(ed_container_name.getText().length()==0||ed_phonenumber.getText().length()==0||tv_traslate_way.getText().toString().equals("请选择")||!status_canpress||TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_name())){

                    }else{
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rule as the contact field watcher, so an edit in either field can change the
        // button's colour.
        ed_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start==0){
                    tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
                }else{
                    if(ed_container_name.getText().length()==0||ed_phonenumber.getText().length()==0||tv_traslate_way.getText().toString().equals("请选择")||!status_canpress||TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_name())){

                    }else{
                        tv_ensure_send.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_ensure_send.setTextColor(getResources().getColor(R.color.white));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Makes two separate decisions: the status label from pige_status, then which of the three
     * sections to show from pige_status and status.
     */
    private void InitView() {
        // "5" shows shipped and "6" finished in red; every other value, "4" included, shows not
        // shipped in grey.
        if (pige_status.equals("5")) {
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.select_red));
        } else if(pige_status.equals("6")){
            tv_status.setText("已完成");
            tv_status.setTextColor(getResources().getColor(R.color.select_red));
        } else{
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.qupai_line_gray_cc));
        }

        // Unsold hides the bid list, shipping section and complaint button, and shows only the
        // lost view.
        if (pige_status.equals("4")) {//已流标
            rv_my_pigelist_show.setVisibility(View.GONE);
            ly_endlayout.setVisibility(View.GONE);
            ly_rvlayout.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            rv_nalready_lose.setVisibility(View.VISIBLE);
        } else {
            //已完成和正常竞价
            if (status.equals("logistics")) {//已完成
                rv_my_pigelist_show.setVisibility(View.GONE);
                ly_endlayout.setVisibility(View.VISIBLE);
                ly_rvlayout.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("申请客诉");
            } else {
                // Any status other than "logistics" is treated as normal bidding and shows the bid
                // list section.
                rv_my_pigelist_show.setVisibility(View.GONE);
                ly_endlayout.setVisibility(View.GONE);
                ly_rvlayout.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 信鸽竞价界面初始化
     */
    private void InitOfferPriceAty() {
        showStatusBar(R.id.title_re_layout);

        tv_title.setText("竞拍列表");
        tv_pigeonname.setText(Title);
        tv_footnumber.setText(FootNumber);

        // Only "1" and "2" pick an icon; any other value leaves the label's background as laid
        // out.
        if (Sex.equals("1")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (Sex.equals("2")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_ci);
        }

        // Uses a default image while loading and caches all variants on disk; with no Pic the view
        // keeps its layout image.
        if (Pic != null) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default).diskCacheStrategy
                    (DiskCacheStrategy.ALL).encodeQuality(90);
            Glide.with(this).load(Pic).apply(options).into(iv_pigeon);
        }
    }


    /**
     * Copies the first entry of the loaded list into the header row; onComplete calls it only when
     * the list is non-empty and in logistics mode.
     */
    private void InitFirstItem() {
        tv_buyer_nickname.setText(auctionPriceBeanArrayList.get(0).getBuyer_nickname());
        tv_elrenix_number.setText(auctionPriceBeanArrayList.get(0).getBuyer_elrenix_number());
        tv_outprice.setText(auctionPriceBeanArrayList.get(0).getPrice());
        tv_time.setText(auctionPriceBeanArrayList.get(0).getCreate_time());

    }

    /**
     * Missing extras stay null; audit_status is not stored here but read straight from the intent
     * when the header is tapped.
     */
    private void GetIntent() {
        Title = getIntent().getStringExtra("Title");
        PigeName = getIntent().getStringExtra("PigeName");
        FootNumber = getIntent().getStringExtra("FootNumber");
        Sex = getIntent().getStringExtra("Sex");
        Pic = getIntent().getStringExtra("Pic");
        auction_id = getIntent().getStringExtra("auction_id");
        pigeon_id = getIntent().getStringExtra("pigeon_id");
        pige_status = getIntent().getStringExtra("pige_status");
        status = getIntent().getStringExtra("status");

        Log.e(TAG, "PigeName:" + PigeName + ",FootNumber:" + FootNumber + ",Sex:" + Sex + ",Pic:" + Pic + ",auction_id:" + auction_id + ",pigeon_id:" + pigeon_id);

    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData() {

        // Unsold shows the empty view and sends no request, but the adapter and listeners below
        // are still set up.
        if (pige_status.equals("4")) {//流标
            rv_noperson_rootview.setVisibility(View.VISIBLE);
        } else {
            //请求竞拍列表
            if (status.equals("logistics")) {
                // Logistics mode sends "-1" instead of a page number plus two order requests;
                // onComplete matches replies by URL, so their arrival order does not matter.
                Subject.Subject_AuctionPrice("-1", pigeon_id, auction_id,this);
                Subject.Subject_SellerAndBuyerInfo(pigeon_id,this);
                Subject.AuctionOrderDetail(pigeon_id,this);
                showProgressDialog();
            } else {
                // Normal mode asks for the current page, which is 1 on the first call.
                Subject.Subject_AuctionPrice(String.valueOf(page), pigeon_id, auction_id,this);
                showProgressDialog();
            }
        }

        //竞拍适配器
        auctionAdapter = new AuctionPriceAdapter(this,auctionPriceBeanArrayList);

        // A single-column staggered grid, which lays the bids out as a plain vertical list.
        rv_my_pigelist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_my_pigelist.setAdapter(auctionAdapter);

        //刷新处理
        fl_my_pigelist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request lets the reply's addAll rebuild the list from page 1
                // instead of appending duplicates; this always sends a page number, also in
                // logistics mode.
                page = 1;
                auctionPriceBeanArrayList.clear();
                auctionAdapter.notifyDataSetChanged();
                Subject.Subject_AuctionPrice(String.valueOf(page), pigeon_id, auction_id,OfferPriceAty.this);
            }
        });

        fl_my_pigelist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is not stepped back if the reply is
                // empty or fails.
                page++;
                Subject.Subject_AuctionPrice(String.valueOf(page), pigeon_id, auction_id,OfferPriceAty.this);
            }
        });

        iv_more.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                ((View) iv_more.getParent()).setVisibility(View.GONE);
                page++;
                Subject.Subject_AuctionPrice(String.valueOf(page), pigeon_id, auction_id,OfferPriceAty.this);
                showProgressDialog();
            }
        });

        rl_pige_information.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Opens the pigeon detail screen, forwarding both ids and the audit_status extra
                // this screen was started with.
                Intent intent = new Intent();
                intent.setClass(OfferPriceAty.this, RushMoneyAty.class);
                intent.putExtra("pigeon_id",pigeon_id);
                intent.putExtra("auction_id",auction_id);
                intent.putExtra("audit_status",getIntent().getStringExtra("audit_status"));
                startActivity(intent);
                Log.d(TAG, "onClick: "+getIntent().getStringExtra("audit_status"));
            }
        });

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // The base class runs first for every reply before this screen matches the URL.
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("/Api/AuctionPrice/find")) {//竞拍列表
            // Refresh and load more animations are only finished on a code 200 reply; the parsed
            // body is then checked again before its data is appended.
            if (map.get("code").equals("200")) {
                fl_my_pigelist.finishRefresh();
                fl_my_pigelist.finishLoadMore();

                AuctionPriceMain auctionPriceMain = new Gson().fromJson(strResult,AuctionPriceMain.class);
                if(auctionPriceMain.getCode()==200){
                    // Appends rather than replaces, so pages accumulate until a pull to refresh
                    // clears the list.
                    auctionPriceBeanArrayList.addAll(auctionPriceMain.getData());
                }

                auctionAdapter.notifyDataSetChanged();
                // The more row shows only when exactly three bids are loaded in "show" mode.
                // Example: page 1 returns 3 rows, size 3, row shown; tapping loads page 2 with 3
                // more, size 6, row hidden.
                if (auctionPriceBeanArrayList.size() == 3&&status.equals("show")) {//只有正常状态请求下显示更多
                    ((View) iv_more.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) iv_more.getParent()).setVisibility(View.GONE);
                }

                // With no bids at all the empty view replaces the list, and the more row and the
                // logistics item are hidden.
                if(auctionPriceBeanArrayList.size()==0){
                    rv_noperson_rootview.setVisibility(View.VISIBLE);
                    rv_my_pigelist.setVisibility(View.GONE);
                    ((View) iv_more.getParent()).setVisibility(View.GONE);
                    auto_logistics_item.setVisibility(View.GONE);
                }else {
                    //拿到数据的时候初始化第一条
                    if(status.equals("logistics")){
                        InitFirstItem();
                    }
                    rv_noperson_rootview.setVisibility(View.GONE);
                }

            }
        } else if (url.contains("/Api/AuctionOrder/detail")) {//卖家发货信息
            if (map.get("code").equals("200")) {
                // Kept in the field so the confirm checks and the text watchers can read the buyer
                // data later.
                sellerAndBuyerInfo = new Gson().fromJson(strResult,SellerAndBuyerInfo.class);
                InitSellerAndBuyer();
            }
        }else if (url.contains("/Api/AuctionOrder/saveShipping")){
            // On success the button, transport label and all three fields are disabled and the
            // label shows shipped without reloading the order.
            if (map.get("code").equals("200")) {
                ToastUtils.showToast(this,"发货信息已确认");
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
            }
        }
    }

    /**
     * Fills the seller row, then branches on order status: "1" opens the shipping form for input,
     * any other value shows the saved shipping data read-only.
     */
    private void InitSellerAndBuyer() {
        seller_name.setText(sellerAndBuyerInfo.getData().getSeller_name());
        seller_phone.setText(sellerAndBuyerInfo.getData().getSeller_mobile());

        //订单状态为1时可填写发货信息
      if(sellerAndBuyerInfo.getData().getOrder_status().equals("1")){
          // Editing is enabled but the button starts grey; only the text watchers turn it red.
          status_canpress=true;
          tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
          tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
          tv_ensure_send.setText("确认发货");

          ed_container_name.setEnabled(true);
          ed_phonenumber.setEnabled(true);
          ed_note.setEnabled(true);

          //下面是拿到信息并补充
          if(!TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_name())){
              ly_buyer_normal.setVisibility(View.VISIBLE);
              ly_buyer_empty.setVisibility(View.GONE);
              buyer_name.setText(sellerAndBuyerInfo.getData().getBuyer_name());
              buyer_address.setText(sellerAndBuyerInfo.getData().getBuyer_address());
              buyer_phone.setText(sellerAndBuyerInfo.getData().getBuyer_mobile());
          }else{
              ly_buyer_normal.setVisibility(View.GONE);
              ly_buyer_empty.setVisibility(View.VISIBLE);
          }
          //订单状态不为1时显示已填写的发货信息
      }else {
          // Already shipped: the button and fields are locked and filled with the saved contact,
          // phone and remark.
          status_canpress=false;
          tv_ensure_send.setEnabled(false);
          tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
          tv_ensure_send.setTextColor(getResources().getColor(R.color.tvgray));
          tv_ensure_send.setText("已发货");

          ed_container_name.setEnabled(false);
          ed_phonenumber.setEnabled(false);
          ed_note.setEnabled(false);
          ed_container_name.setText(sellerAndBuyerInfo.getData().getShipping_contact());
          ed_phonenumber.setText(sellerAndBuyerInfo.getData().getShipping_mobile());
          ed_note.setText(sellerAndBuyerInfo.getData().getShipping_remark());

          // Codes "1" to "3" map to the same labels the popup rows set; any other code leaves the
          // label as laid out.
          if(sellerAndBuyerInfo.getData().getShipping_type().equals("1")){
              tv_traslate_way.setText("汽运");
              tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
          }else if(sellerAndBuyerInfo.getData().getShipping_type().equals("2")){
              tv_traslate_way.setText("铁路");
              tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
          }else if(sellerAndBuyerInfo.getData().getShipping_type().equals("3")){
              tv_traslate_way.setText("空运");
              tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
          }

          if(!TextUtils.isEmpty(sellerAndBuyerInfo.getData().getBuyer_name())){
              ly_buyer_normal.setVisibility(View.VISIBLE);
              ly_buyer_empty.setVisibility(View.GONE);
              buyer_name.setText(sellerAndBuyerInfo.getData().getBuyer_name());
              buyer_address.setText(sellerAndBuyerInfo.getData().getBuyer_address());
              buyer_phone.setText(sellerAndBuyerInfo.getData().getBuyer_mobile());
          }else{
              ly_buyer_normal.setVisibility(View.GONE);
              ly_buyer_empty.setVisibility(View.VISIBLE);
          }

      }

    }

    /**
     * Returns early while a popup is showing so taps cannot stack windows; the builder dims the
     * screen to 0.7, spans the full width and receives this activity as ViewInterface, so
     * getChildView wires the inflated rows.
     */
    private void showFollow(View view) {

        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_select_tranlateway)
                .setBackGroundLevel(0.7f)// 取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        // Anchored at the bottom of the window through the passed view, which here is the shipping
        // section.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the transport layout is handled; any other layout id passes through unchanged.
        switch (layoutResId) {
            case R.layout.pop_select_tranlateway:
                AutoRelativeLayout rl_car = (AutoRelativeLayout) view.findViewById(R.id.rl_car);
                AutoRelativeLayout rl_train = (AutoRelativeLayout) view.findViewById(R.id.rl_train);
                AutoRelativeLayout rl_cancle = (AutoRelativeLayout) view.findViewById(R.id.rl_cancle);
                AutoRelativeLayout rl_air = (AutoRelativeLayout) view.findViewById(R.id.rl_air);
                AutoRelativeLayout rl_self = (AutoRelativeLayout) view.findViewById(R.id.rl_self);

                // Each row sets the label, the code sent on confirm and the red colour, then
                // closes the popup: car "1", train "2", air "3", self pickup "4". Picking a row
                // does not recolour the confirm button; that happens on the next edit of the
                // contact or phone field.
                rl_car.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("汽运");
                        shipping_type="1";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });

                rl_train.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("铁路");
                        shipping_type="2";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });

                rl_air.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("空运");
                        shipping_type="3";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });

                rl_self.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_traslate_way.setText("自提");
                        shipping_type="4";
                        tv_traslate_way.setTextColor(getResources().getColor(R.color.select_red));
                        popupWindow.dismiss();
                    }
                });


                // Cancelling closes the popup and keeps any earlier choice.
                rl_cancle.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

        }
    }
}
