/*
 * Shows one pigeon from an auction order together with its bid history, seller and buyer contacts
 * and shipping state, and lets the user act on the order. requestData reads the string extras,
 * builds the views and starts two requests: one for the bid list and one for the seller and buyer
 * details. onComplete matches each response by URL substring and updates the screen. The bid
 * response fills the shared list and the first-row views, and the detail response goes to
 * InitSellerAndBuyer, which switches panels by order status. User actions run through onClick and
 * onActivityResult: picking an address and saving it as buyer info, confirming the order, filing a
 * complaint, and expanding or collapsing the full bid list.
 */
package com.elrenix.elrenix.home.mine.MyAuction;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.AuctionPriceAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.AuctionPriceMain;
import com.elrenix.elrenix.bean.SellerAndBuyerInfo;
import com.elrenix.elrenix.home.auction.RushMoneyAty;
import com.elrenix.elrenix.home.mine.ApplyComplain.ApplyComplainAty;
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Subject;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

public class MyAuction_Order_TanslateAty extends BaseAty {
    /**
     * String extras from the launching screen; name, mobile and address are set only in
     * onActivityResult and are read back when the save response arrives.
     */
    private String Tittle,Ring,Pic,pigeon_id,auction_id,address,name,mobile,Sex,Seller_name,Seller_mobile;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_pigeonname)
    private TextView tv_pigeonname;
    @ViewInject(R.id.iv_pigeon)
    private CircleImageView iv_pigeon;
    @ViewInject(R.id.tv_footnumber)
    private TextView tv_footnumber;
    @ViewInject(R.id.tv_pigesex)
    private TextView tv_pigesex;
    @ViewInject(R.id.rl_pige_information)
    private AutoRelativeLayout rl_pige_information;
    @ViewInject(R.id.seller_name)
    private TextView seller_name;
    @ViewInject(R.id.seller_phone)
    private TextView seller_phone;
    @ViewInject(R.id.auto_logistics_item)
    private AutoLinearLayout auto_logistics_item;
    @ViewInject(R.id.rl_logistics)
    private AutoRelativeLayout rl_logistics;
    @ViewInject(R.id.auto_ry_more)
    private AutoRelativeLayout auto_ry_more;
    @ViewInject(R.id.auto_ry_more_back)
    private AutoRelativeLayout auto_ry_more_back;
    @ViewInject(R.id.rv_my_pigelist_show)
    private RecyclerView rv_my_pigelist_show;
    @ViewInject(R.id.rv_noperson_rootview)
    private AutoRelativeLayout rv_noperson_rootview;
    @ViewInject(R.id.tv_buyer_nickname)
    private TextView tv_buyer_nickname;
    @ViewInject(R.id.tv_elrenix_number)
    private TextView tv_elrenix_number;
    @ViewInject(R.id.tv_outprice)
    private TextView tv_outprice;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.ly_endlayout)
    private AutoLinearLayout ly_endlayout;
    @ViewInject(R.id.ly_rvlayout)
    private AutoLinearLayout ly_rvlayout;
    @ViewInject(R.id.ly_ship)
    private LinearLayout ly_ship;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_ensure_send)
    private TextView tv_ensure_send;
    @ViewInject(R.id.ly_buyer_info_normal)
    private LinearLayout ly_buyer_info_normal;
    @ViewInject(R.id.ly_buyer_info_empty)
    private LinearLayout ly_buyer_info_empty;
    @ViewInject(R.id.buyer_name)
    private TextView buyer_name;
    @ViewInject(R.id.buyer_phone)
    private TextView buyer_phone;
    @ViewInject(R.id.buyer_address)
    private TextView buyer_address;
    @ViewInject(R.id.tv_traslate_way)
    private TextView tv_traslate_way;
    @ViewInject(R.id.ed_container_name)
    private TextView ed_container_name;
    @ViewInject(R.id.ed_phonenumber)
    private TextView ed_phonenumber;
    @ViewInject(R.id.ed_note)
    private TextView ed_note;
    /**
     * Bid rows accumulated from bid responses; auctionAdapter shows this same list object, and
     * InitFirstItem reads element 0. Each successful response appends to it, and nothing here
     * clears it.
     */
    private ArrayList<AuctionPriceMain.DataEntity> auctionPriceBeanArrayList = new ArrayList<>();
    private AuctionPriceAdapter auctionAdapter;
    /**
     * Order id used by both the confirm call and the buyer-info save.
     */
    private String order_id;
    @Override
    @OnClick({R.id.auto_ry_more,R.id.auto_ry_more_back,R.id.ly_buyer_info_empty,R.id.tv_ensure_send,R.id.tv_right,R.id.rl_logistics})
    public void onClick(View v){
        // Returning early keeps repeated taps on the same view id, as judged by ClickUtils, from
        // reaching the switch below and starting a second request.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId())
        {
            // Expanding swaps the one-row logistics item for the full bid list and shows the
            // collapse control. The layout manager is rebuilt, but the adapter is the same one, so
            // the list reflects everything loaded so far.
            case R.id.auto_ry_more:
                auto_logistics_item.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.VISIBLE);
                //添加布局管理器
                MyGridLayoutManager layoutManager = new MyGridLayoutManager(this);
                layoutManager.setScrollEnabled(false);//禁止滑动
                rv_my_pigelist_show.setLayoutManager(layoutManager);
                rv_my_pigelist_show.setAdapter(auctionAdapter);
                break;
            // Collapsing restores the logistics item and hides the collapse control; the list's
            // later GONE call overrides the VISIBLE set just before it, so the list ends hidden.
            case R.id.auto_ry_more_back:
                auto_logistics_item.setVisibility(View.VISIBLE);
                rv_my_pigelist_show.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.GONE);
                break;
            case R.id.ly_buyer_info_empty:
                Intent intent = new Intent(this, AddressListAty.class);
                intent.putExtra("Flag","ship");
                // Request code 24 is the value onActivityResult checks, so the two must change
                // together.
                startActivityForResult(intent,24);
                break;
            case R.id.tv_ensure_send:
                // The outcome arrives in onComplete's confirm branch, which disables this button
                // and sets the completed status label.
                Auction.confirm(order_id,"1",this);
                showProgressDialog();
                break;
            case R.id.tv_right:
                Intent complainIntent = new Intent();
                complainIntent.putExtra("pigeon_id",pigeon_id);
                complainIntent.setClass(this, ApplyComplainAty.class);
                startActivity(complainIntent);
                break;
            default:
                break;
        }
    }
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("订单详情");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("申请客诉");
    }

    @Override
    protected void requestData() {
        GetIntent();
        InitView();
        // Two requests run together under one progress dialog; their results come back separately
        // through onComplete, matched by URL.
        Subject.Subject_AuctionPrice("-1",pigeon_id,auction_id,this);
        Subject.Subject_SellerAndBuyerInfo(pigeon_id,this);
        showProgressDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_auction__order_tanslate;
    }
    private void GetIntent()
    {
        Tittle = getIntent().getStringExtra("Tittle");
        Ring = getIntent().getStringExtra("Ring");
        Pic = getIntent().getStringExtra("Pic");
        pigeon_id = getIntent().getStringExtra("pigeon_id");
        auction_id = getIntent().getStringExtra("auction_id");
        Sex = getIntent().getStringExtra("Sex");
        Seller_name = getIntent().getStringExtra("Seller_name");
        Seller_mobile = getIntent().getStringExtra("Seller_mobile");
        // Every extra is read as a string, and any extra the caller did not put stays null; for
        // example, Pic is null when no type "1" file was found.
        order_id = getIntent().getStringExtra("order_id");
    }

    private void InitView()
    {
        // The adapter is given the same list instance that onComplete later appends to, so
        // notifyDataSetChanged is enough to show newly loaded bids.
        auctionAdapter = new AuctionPriceAdapter(this,auctionPriceBeanArrayList);
        //添加布局管理器
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this);
        layoutManager.setScrollEnabled(false);//禁止滑动
        rv_my_pigelist_show.setLayoutManager(layoutManager);
        rv_my_pigelist_show.setAdapter(auctionAdapter);
        seller_name.setText(Seller_name);
        seller_phone.setText(Seller_mobile);
        tv_pigeonname.setText(Tittle);
        tv_footnumber.setText(Ring);
        // Sex "1" and "2" select one of two icons; any other value leaves the view's background
        // unchanged.
        if(Sex.equals("1")){
            tv_pigesex.setBackgroundResource(R.mipmap.icon_xiong);
        }else if(Sex.equals("2")){
            tv_pigesex.setBackgroundResource(R.mipmap.icon_ci);
        }
        // The image is only requested when a URL was passed. The placeholder shows while loading,
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
        // encodeQuality(90) sets the compression quality for cached encodes.
        if(Pic!=null){
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存策略
                    .encodeQuality(90);
            Glide.with(this).load(Pic).apply(options).into(iv_pigeon);
        }

        // Tapping the pigeon block opens RushMoneyAty with only the pigeon and auction ids.
        rl_pige_information.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyAuction_Order_TanslateAty.this,RushMoneyAty.class);
                intent.putExtra("pigeon_id",pigeon_id);
                intent.putExtra("auction_id",auction_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the fixed first-row views from element 0 of the accumulated bid list; it runs after
     * each bid response.
     */
    private void InitFirstItem()
    {
        // no bids loaded: nothing to show in the first row
        if (auctionPriceBeanArrayList.isEmpty()) {
            return;
        }
        tv_buyer_nickname.setText(auctionPriceBeanArrayList.get(0).getBuyer_nickname());
        tv_elrenix_number.setText(auctionPriceBeanArrayList.get(0).getBuyer_elrenix_number());
        tv_outprice.setText(auctionPriceBeanArrayList.get(0).getPrice());
        tv_time.setText(auctionPriceBeanArrayList.get(0).getCreate_time());
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Each branch proceeds only when the map's "code" entry is "200", compared as a string.
        if(url.contains("/Api/AuctionPrice/find")){
            if(map.get("code").equals("200")){
                AuctionPriceMain auctionPriceMain = new Gson().fromJson(strResult, AuctionPriceMain.class);
                // The parsed body's own code gates only the append; the adapter refresh and
                // first-row update below run either way and show whatever the list already held.
                if(auctionPriceMain.getCode()==200){
                    auctionPriceBeanArrayList.addAll(auctionPriceMain.getData());
                }
                auctionAdapter.notifyDataSetChanged();
                InitFirstItem();
            }
        } else if (url.contains("/Api/AuctionOrder/detail")) {
            if(map.get("code").equals("200")){
                SellerAndBuyerInfo sellerAndBuyerInfo = new Gson().fromJson(strResult, SellerAndBuyerInfo.class);
                InitSellerAndBuyer(sellerAndBuyerInfo);
            }
        } else if (url.contains("Api/AuctionBuyer/confirm")) {
            if(map.get("code").equals("200")){
                // After a successful confirm, the gray disabled button and completed label match
                // what a status "3" order shows on reload.
                tv_ensure_send.setEnabled(false);
                tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                tv_status.setText("已完成");
            }
        } else if(url.contains("/Api/AuctionOrder/saveBuyerInfo")){
            // The saved values shown here come from the fields set in onActivityResult before the
            // request, not from a reloaded copy; the empty panel is swapped for the filled one.
            if(map.get("code").equals("200")){
                ToastUtils.showToast(this,"买家信息保存成功");
                ly_buyer_info_empty.setVisibility(View.GONE);
                ly_buyer_info_normal.setVisibility(View.VISIBLE);
                buyer_name.setText(name);
                buyer_phone.setText(mobile);
                buyer_address.setText(address);
            }
        }
    }

    /**
     * Status "1" hides the shipping block and shows either the buyer panel or the empty panel,
     * which opens address picking, depending on whether a buyer name exists. Statuses "2" and "3"
     * fill buyer and shipping fields, and only "2" shows the confirm button. The final switch sets
     * the status label for all three.
     */
    private void InitSellerAndBuyer(SellerAndBuyerInfo data){
        if(data.getData().getOrder_status().equals("1")){
            ly_ship.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(data.getData().getBuyer_name())){
                ly_buyer_info_empty.setVisibility(View.GONE);
                ly_buyer_info_normal.setVisibility(View.VISIBLE);
                buyer_name.setText(data.getData().getBuyer_name());
                if(!TextUtils.isEmpty(data.getData().getBuyer_mobile())){
                    buyer_phone.setText(data.getData().getBuyer_mobile());
                }
                if(!TextUtils.isEmpty(data.getData().getBuyer_address())){
                    buyer_address.setText(data.getData().getBuyer_address());
                }
            }else{
                ly_buyer_info_empty.setVisibility(View.VISIBLE);
                ly_buyer_info_normal.setVisibility(View.GONE);
            }
        }else if(data.getData().getOrder_status().equals("2")||data.getData().getOrder_status().equals("3")){
            if(data.getData().getOrder_status().equals("2")){
                tv_ensure_send.setVisibility(View.VISIBLE);
            }
            // Each field is set only when its value is non-empty, so missing values leave the
            // view's existing text in place.
            if(!TextUtils.isEmpty(data.getData().getBuyer_name())){
                buyer_name.setText(data.getData().getBuyer_name());
            }
            if(!TextUtils.isEmpty(data.getData().getBuyer_mobile())){
                buyer_phone.setText(data.getData().getBuyer_mobile());
            }
            if(!TextUtils.isEmpty(data.getData().getBuyer_address())){
                buyer_address.setText(data.getData().getBuyer_address());
            }
            // Shipping type "1", "2" and "3" show the road, rail and air labels in red (#FF4D45);
            // any other value leaves the text unset.
            if(!TextUtils.isEmpty(data.getData().getShipping_type())){
                if(data.getData().getShipping_type().equals("1")){
                    tv_traslate_way.setText("汽运");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                }else if(data.getData().getShipping_type().equals("2")){
                    tv_traslate_way.setText("铁路");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                }else if(data.getData().getShipping_type().equals("3")){
                    tv_traslate_way.setText("空运");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                }
            }
            if(!TextUtils.isEmpty(data.getData().getShipping_contact())){
                ed_container_name.setText(data.getData().getShipping_contact());
            }
            if(!TextUtils.isEmpty(data.getData().getShipping_mobile())){
                ed_phonenumber.setText(data.getData().getShipping_mobile());
            }
            if(!TextUtils.isEmpty(data.getData().getShipping_remark())){
                ed_note.setText(data.getData().getShipping_remark());
            }
        }
        // For statuses "2" and "3" the shipping-way text is turned red whatever the shipping type;
        // any other status leaves the status label unchanged.
        switch (data.getData().getOrder_status()) {
            case "1":
                tv_status.setText("待发货");
                break;
            case "2":
                tv_status.setText("已发货");
                tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                break;
            case "3":
                tv_status.setText("已完成");
                tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 24 are handled; a null data Intent saves nothing and shows
        // no dialog.
        if (requestCode == 24) {
            if (data != null) {
                name = data.getStringExtra("name");
                mobile = data.getStringExtra("mobile");
                address = data.getStringExtra("address");
                // The picked values are kept in fields so the save-response branch can display
                // them once the server accepts them.
                Subject.SaveBuyerInfo(order_id,name,mobile,address,this);
                showProgressDialog();
            }
        }
    }
}
