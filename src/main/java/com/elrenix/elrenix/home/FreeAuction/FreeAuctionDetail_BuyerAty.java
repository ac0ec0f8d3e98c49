/*
 * Shows one free-auction order to its buyer. GetIntent takes the list entry passed under
 * "FreeAuction_Buyer", and initialized fills the title bar and the pigeon summary from it.
 * requestData then asks for the order detail by order id, so it relies on that entry being set
 * first. onComplete picks its handling by URL: the detail reply fills the bid list, the top bid
 * row and the seller, buyer and shipping sections according to status; the confirm reply marks the
 * order done; and the saveBuyerInfo reply shows the address that was picked. Picking an address
 * goes through AddressListAty with request code 24, and onActivityResult keeps name, mobile and
 * address in fields for that reply to display.
 */
package com.elrenix.elrenix.home.FreeAuction;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Subject;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.MyGridLayoutManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Map;

//随手拍--买家订单详情
public class FreeAuctionDetail_BuyerAty extends BaseAty {

    @ViewInject(R.id.rv_my_pigelist_show)
    private RecyclerView rv_my_pigelist_show;
    private FreeAuctionDetaiAdapter freeAuctionDetaiAdapter;
    /**
     * Bids from the detail reply. The first one feeds the top row, and the whole list backs the
     * adapter built in SetAdapter. Each detail reply appends to it.
     */
    private ArrayList<MvmFreeAuctionDetailInfo.DataEntity.Buy_priceEntity> PriceLst = new ArrayList<>();
    private MvmFreeAuctionDetailInfo mvmFreeAuctionDetailInfo;
    @ViewInject(R.id.rl_logistics)
    private AutoRelativeLayout rl_logistics;//物流信息
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.auto_logistics_item)
    private AutoLinearLayout auto_logistics_item;
    @ViewInject(R.id.auto_ry_more_back)
    private AutoRelativeLayout auto_ry_more_back;
    @ViewInject(R.id.auto_ry_more)
    private AutoRelativeLayout auto_ry_more;
    //F - 画面参数
    @ViewInject(R.id.tv_elrenix_number)
    private TextView tv_elrenix_number;// 搜鸽号
    @ViewInject(R.id.tv_buyer_nickname)
    private TextView tv_buyer_nickname;
    @ViewInject(R.id.tv_outprice)
    private TextView tv_outprice;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    //Seller
    @ViewInject(R.id.ly_ship)
    private LinearLayout ly_ship;//ship
    @ViewInject(R.id.ly_buyer_info_empty)
    private LinearLayout ly_buyer_info_empty;
    @ViewInject(R.id.ly_buyer_info_normal)
    private LinearLayout ly_buyer_info_normal;
    @ViewInject(R.id.ly_seller_info_empty)
    private LinearLayout ly_seller_info_empty;
    @ViewInject(R.id.ly_seller_info_normal)
    private LinearLayout ly_seller_info_normal;

    @ViewInject(R.id.tv_status)
    private TextView tv_status;//随拍状态
    @ViewInject(R.id.tv_ensure_send)
    private TextView tv_ensure_send;
    //Title
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_pigesex)
    private TextView tv_pigesex;//雌雄
    @ViewInject(R.id.tv_color_eye)
    private TextView tv_color_eye;//眼色 | 羽色
    @ViewInject(R.id.tv_footnumber)
    private TextView tv_footnumber;//足环
    @ViewInject(R.id.tv_creat_time)
    private TextView tv_creat_time;//创建时间

    //Buyer Info
    @ViewInject(R.id.buyer_name)
    private TextView buyer_name;
    @ViewInject(R.id.buyer_phone)
    private TextView buyer_phone;
    @ViewInject(R.id.buyer_address)
    private TextView buyer_address;
    @ViewInject(R.id.ed_seller_contact_name)
    private TextView ed_seller_contact_name;
    @ViewInject(R.id.ed_seller_contact_phone)
    private TextView ed_seller_contact_phone;
    @ViewInject(R.id.tv_traslate_way)
    private TextView tv_traslate_way;//运输方式
    @ViewInject(R.id.ed_container_name)
    private TextView ed_container_name;//联系人
    @ViewInject(R.id.ed_phonenumber)
    private TextView ed_phonenumber;//联系人电话
    @ViewInject(R.id.ed_note)
    private TextView ed_note;//备注
    /**
     * Order entry passed in from the list. It supplies the order id for every request, the pigeon
     * id for the complaint screen and the fields shown in the top bar.
     */
    private MvmFreeAuctionMainInfo.DataEntity selcetMvmFreeAuctionMainInfo;//选中的数据
    private String shipping_type;
    /**
     * name, mobile and address hold the address returned in onActivityResult until the
     * saveBuyerInfo reply writes them into the buyer views.
     */
    private String name;
    private String mobile;
    private String address;
    private String order_id;
    private boolean status_canpress = false;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        GetIntent();
        InitView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_free_auction_detail_buyer;
    }

    @Override
    protected void requestData() {
        AskForAuctionDetail();
    }

    private void AskForAuctionDetail() {
        // The reply is handled in onComplete under the detail URL.
        Auction.MyFreeAuction_Detail(selcetMvmFreeAuctionMainInfo.getOrder_id(), this);
        showProgressDialog();
    }

    private void GetIntent() {
        // getExtras() is used without a null check, so this activity expects to be started with
        // the bundle that the list fragment builds.
        selcetMvmFreeAuctionMainInfo = (MvmFreeAuctionMainInfo.DataEntity) getIntent().getExtras().getSerializable("FreeAuction_Buyer");
    }

    private void InitView() {
        InitTittlebar();
        InitTopbar();
    }

    private void InitTittlebar() {
        //右上角添加客诉入口
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("申请客诉");
        tv_title.setText("订单详情");
    }

    private void InitTopbar() {
        //性别
        if (selcetMvmFreeAuctionMainInfo.getPigeon_sex().equals("1")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (selcetMvmFreeAuctionMainInfo.getPigeon_sex().equals("2")) {
            tv_pigesex.setBackgroundResource(R.mipmap.icon_ci);
        } else {
            tv_pigesex.setVisibility(View.GONE);
        }
        //鸽眼色
        String eye_info = "未知";
        if (!TextUtils.isEmpty(selcetMvmFreeAuctionMainInfo.getPigeon_eye()) && selcetMvmFreeAuctionMainInfo.getPigeon_eye() != null) {
            if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("1")) {
                eye_info = "砂眼";//1
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("2")) {
                eye_info = "鸳鸯眼";//2
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("3")) {
                eye_info = "黄眼";//3
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("4")) {
                eye_info = "牛眼";//4
            } else if (selcetMvmFreeAuctionMainInfo.getPigeon_eye().equals("5")) {
                eye_info = "未知";//5
            }
        }
        //鸽羽色
        String plume_info = "未知";
        // An empty plume keeps 未知; otherwise the raw plume text is used as is.
        if (TextUtils.isEmpty(selcetMvmFreeAuctionMainInfo.getPigeon_plume()) || selcetMvmFreeAuctionMainInfo.getPigeon_plume() == null) {
        } else {
            plume_info = selcetMvmFreeAuctionMainInfo.getPigeon_plume();
        }
        //展示数据
        tv_color_eye.setText(eye_info + " | " + plume_info);
        //足环
        tv_footnumber.setText(selcetMvmFreeAuctionMainInfo.getPigeon_foot_ring_num());
        //创建时间
        tv_creat_time.setText(selcetMvmFreeAuctionMainInfo.getCreate_time());
    }

    @Override
    @OnClick({R.id.tv_right, R.id.auto_ry_more, R.id.auto_ry_more_back, R.id.ly_buyer_info_empty, R.id.tv_ensure_send})
    public void onClick(View v) {
        //重复卡顿点击的监听
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ensure_send://确认收件
                // Confirms receipt of this order, passing "2" as the second argument. The reply
                // under Api/AuctionBuyer/confirm disables this button.
                Auction.confirm(selcetMvmFreeAuctionMainInfo.getOrder_id(),"2", this);
                showProgressDialog();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // The complaint screen gets the pigeon id from the passed entry, not the order id.
                intent.putExtra("pigeon_id", selcetMvmFreeAuctionMainInfo.getPigeon_id());
                intent.setClass(this, ApplyComplainAty.class);
                startActivity(intent);
                break;
            // Swaps the logistics block for the bid list and shows the back control. The adapter
            // is rebuilt from PriceLst on every tap.
            case R.id.auto_ry_more:
                auto_logistics_item.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.VISIBLE);
                SetAdapter();
                break;
            // Undoes the three visibility changes made by auto_ry_more.
            case R.id.auto_ry_more_back:
                auto_logistics_item.setVisibility(View.VISIBLE);
                auto_ry_more_back.setVisibility(View.GONE);
                rv_my_pigelist_show.setVisibility(View.GONE);
                break;
            case R.id.ly_buyer_info_empty://填写收件信息
                Intent auctionIntent = new Intent(this, AddressListAty.class);
                auctionIntent.putExtra("Flag", "ship");
                // Request code 24 must match the check in onActivityResult, which sends the chosen
                // address to the server.
                startActivityForResult(auctionIntent, 24);
                break;
        }
    }

    private void SetAdapter() {
        // The grid manager has scrolling turned off, so the list does not scroll on its own.
        freeAuctionDetaiAdapter = new FreeAuctionDetaiAdapter(this, PriceLst);
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this);
        myGridLayoutManager.setScrollEnabled(false);
        rv_my_pigelist_show.setLayoutManager(myGridLayoutManager);
        rv_my_pigelist_show.setAdapter(freeAuctionDetaiAdapter);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        //随拍详情
        if (url.contains("Api/AuctionRandomOrder/detail")) {
            if (map.get("code").equals("200")) {
                Gson gson = new Gson();
                mvmFreeAuctionDetailInfo = new MvmFreeAuctionDetailInfo();
                // The empty instance made just above is replaced by the parsed result.
                mvmFreeAuctionDetailInfo = gson.fromJson(strResult, MvmFreeAuctionDetailInfo.class);
                //有数据
                if (mvmFreeAuctionDetailInfo.getData() != null && mvmFreeAuctionDetailInfo.getData().getBuy_price() != null) {
                    //show price
                    PriceLst.addAll(mvmFreeAuctionDetailInfo.getData().getBuy_price());
                    //外层只需要展示一项 其他的放到底层adapter里面去展示
                    if (!PriceLst.isEmpty()) {
                        // Called only when at least one bid exists, since SetPrice_TopItem reads
                        // index 0.
                        SetPrice_TopItem();
                    }
                    // Runs even when buy_price is an empty list, as long as it isn't null.
                    InitSellerAndBuyer();
                }
            }
        }
        //确认收件
        else if (url.contains("Api/AuctionBuyer/confirm")) {
            if (map.get("code").equals("200")) {
                // On success the button is disabled, greyed and the status set to done. The detail
                // is not requested again.
                tv_ensure_send.setEnabled(false);
                tv_ensure_send.setBackgroundResource(R.drawable.shape_gray_next_bg);
                tv_status.setText("已完成");
            }
        } else if (url.contains("/Api/AuctionRandomOrder/saveBuyerInfo")) {
            if (map.get("code").equals("200")) {
                ToastUtils.showToast(this, "买家信息保存成功");
                // Both buyer blocks are made visible, then filled with the fields stored in
                // onActivityResult.
                ly_buyer_info_empty.setVisibility(View.VISIBLE);
                ly_buyer_info_normal.setVisibility(View.VISIBLE);
                buyer_name.setText(name);
                buyer_phone.setText(mobile);
                buyer_address.setText(address);
            }
        }
    }

    private void InitSellerAndBuyer() {
        // Status "1": the shipping block is hidden. Seller and buyer each show their filled block
        // when a name is present, or else their empty block. The buyer's empty block is a click
        // target that opens the address picker.
        if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("1")) {
            ly_ship.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())) {
                ly_seller_info_normal.setVisibility(View.VISIBLE);
                ly_seller_info_empty.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())) {
                    ed_seller_contact_name.setText(mvmFreeAuctionDetailInfo.getData().getSeller_name());
                }
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_mobile())) {
                    ed_seller_contact_phone.setText(mvmFreeAuctionDetailInfo.getData().getSeller_mobile());
                }
            } else {
                ly_seller_info_normal.setVisibility(View.GONE);
                ly_seller_info_empty.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name())) {
                ly_buyer_info_empty.setVisibility(View.VISIBLE);
                ly_buyer_info_normal.setVisibility(View.VISIBLE);
                buyer_name.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_name());
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile())) {
                    buyer_phone.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile());
                }
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_address())) {
                    buyer_address.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_address());
                }
            } else {
                ly_buyer_info_empty.setVisibility(View.VISIBLE);
                ly_buyer_info_normal.setVisibility(View.GONE);
            }
        } else if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("2") || mvmFreeAuctionDetailInfo.getData().getStatus().equals("3")) {
            if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("2")) {//已发货
                tv_status.setText("已发货");
                tv_ensure_send.setVisibility(View.VISIBLE);
            } else if (mvmFreeAuctionDetailInfo.getData().getStatus().equals("3")) {//确认收货
                tv_status.setText("已完成");
            }

            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())) {
                ly_seller_info_normal.setVisibility(View.VISIBLE);
                ly_seller_info_empty.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_name())) {
                    ed_seller_contact_name.setText(mvmFreeAuctionDetailInfo.getData().getSeller_name());
                }
                if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getSeller_mobile())) {
                    ed_seller_contact_phone.setText(mvmFreeAuctionDetailInfo.getData().getSeller_mobile());
                }
            } else {
                ly_seller_info_normal.setVisibility(View.GONE);// seller_info
                ly_seller_info_empty.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_name())) {
                buyer_name.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_name());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile())) {
                buyer_phone.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_mobile());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getBuyer_address())) {
                buyer_address.setText(mvmFreeAuctionDetailInfo.getData().getBuyer_address());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getShipping_type())) {
                // Shipping types "1", "2" and "3" each get a label and the red text colour. Any
                // other value leaves the view as it is.
                if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("1")) {
                    tv_traslate_way.setText("汽运");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                } else if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("2")) {
                    tv_traslate_way.setText("铁路");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                } else if (mvmFreeAuctionDetailInfo.getData().getShipping_type().equals("3")) {
                    tv_traslate_way.setText("空运");
                    tv_traslate_way.setTextColor(Color.parseColor("#FF4D45"));
                }
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getShipping_contact())) {
                ed_container_name.setText(mvmFreeAuctionDetailInfo.getData().getShipping_contact());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getShipping_mobile())) {
                ed_phonenumber.setText(mvmFreeAuctionDetailInfo.getData().getShipping_mobile());
            }
            if (!TextUtils.isEmpty(mvmFreeAuctionDetailInfo.getData().getShipping_remark())) {
                ed_note.setText(mvmFreeAuctionDetailInfo.getData().getShipping_remark());
            }
        }
        // Runs after the branches above. For "1" it is the only place the status text is set. For
        // "2" and "3" it sets the same text again and colours the transport text even when no
        // shipping type came back. Any other status leaves tv_status unchanged.
        switch (mvmFreeAuctionDetailInfo.getData().getStatus()) {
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


    //设置顶部数据  顶部这里只显示第一条出价
    private void SetPrice_TopItem() {
        // Reads only the first bid. The caller has already checked that PriceLst isn't empty.
        tv_buyer_nickname.setText(PriceLst.get(0).getBuyer_nickname());
        tv_elrenix_number.setText(PriceLst.get(0).getBuyer_elrenix_number());
        tv_outprice.setText(PriceLst.get(0).getPrice());
        tv_time.setText(PriceLst.get(0).getCreate_time());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 24 with a returned Intent counts, and resultCode is not checked. The
        // three values are stored so the saveBuyerInfo reply can show them.
        if (requestCode == 24 && data != null) {
            name = data.getStringExtra("name");
            mobile = data.getStringExtra("mobile");
            address = data.getStringExtra("address");
            // Sends the picked address for this order. The reply is handled in onComplete under
            // the saveBuyerInfo URL.
            Subject.FreeSaveBuyerInfo(selcetMvmFreeAuctionMainInfo.getOrder_id(), name, mobile, address, this);
            showProgressDialog();
        }
    }
}
