/*
 * Runs the seller's hub screen: on every resume and on pull-to-refresh it sends the
 * auction-parameter and member-detail requests for the current user id, and onComplete saves the
 * notice text and the deposit state that the click handler reads later. While seller_deposit is
 * "1", taps on most menu rows open a dialog that offers SellerAuctionDredgeAty with type "2"
 * instead of the row's own screen. The deposit state also picks the icon, decides whether the
 * amount is visible, and sets five menu labels to grey or dark.
 */
package com.elrenix.elrenix.home.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.FreeAuction.FreeAuctionMainAty;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.Member;

import java.util.Map;

/**
 * 我是卖家
 */
public class SellerAuctionAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.iv_seller)
    private ImageView iv_seller;
    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;
    @ViewInject(R.id.tv_03)
    private TextView tv_03;
    @ViewInject(R.id.tv_04)
    private TextView tv_04;
    @ViewInject(R.id.tv_05)
    private TextView tv_05;

    /**
     * Pull-to-refresh container; every network response calls finishRefresh on it, whether or not
     * a pull started the request.
     */
    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout flmyauction;
    /**
     * Holds "1" or "2" from the Member/detail response; it stays null until that response arrives,
     * so the deposit gate in onClick stays off until then.
     */
    private String seller_deposit;
    /**
     * Notice text from Auction/getParam, passed to MyAuctionAty as the "notice" extra; it is null
     * if that request has not succeeded.
     */
    private String notice;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sellerauction;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("我是卖家");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        // A pull repeats the same two requests as onResume and shows the progress dialog; both
        // answers come back through onComplete.
        flmyauction.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Auction.getParam(Config.getInstance().getId(), SellerAuctionAty.this);
                Member.detail(Config.getInstance().getId(), SellerAuctionAty.this);
                showProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the deposit state after the user returns from the
        // deposit screens.
        Auction.getParam(Config.getInstance().getId(), this);
        Member.detail(Config.getInstance().getId(), this);
        showProgressDialog();
    }

    @Override
    @OnClick({R.id.rlv_item1, R.id.rlv_item2, R.id.rlv_item3, R.id.rlv_item4,
            R.id.rlv_item5, R.id.iv_seller, R.id.rlv_item6})
    public void onClick(View view) {
        // Gate: when seller_deposit is "1", any click other than the deposit icon, the right title
        // view or row 6 shows the deposit prompt and returns before the switch. For example,
        // tapping rlv_item1 with seller_deposit "1" opens the dialog instead of AddAuctionAty, and
        // with "2" it opens AddAuctionAty.
        if (view.getId() != R.id.iv_seller && view.getId() != R.id.tv_right && view.getId() != R.id.rlv_item6
                && "1".equals(seller_deposit)) {
            new AlertDialog.Builder(this)
                    .setTitle("您需要充值卖家保证金，要去交保证金吗")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2");
                            // Type "2" tells SellerAuctionDredgeAty to use the seller deposit
                            // price and seller_deposit flag.
                            startActivity(SellerAuctionDredgeAty.class, bundle);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }
        // Reached only when the gate did not fire; each row id opens its own screen.
        switch (view.getId()) {
            case R.id.rlv_item1:
                startActivity(AddAuctionAty.class, null);
                break;
            case R.id.rlv_item3:
                Bundle sellerBundle = new Bundle();
                sellerBundle.putBoolean("show", false);
                sellerBundle.putBoolean("showdel", false);
                startActivity(SellerSaidAty.class, sellerBundle);
                break;
            case R.id.rlv_item2:
                Intent auctionIntent = new Intent(SellerAuctionAty.this,MyAuctionAty.class);
                auctionIntent.putExtra("notice", notice );
                startActivity(auctionIntent);
                break;
            case R.id.rlv_item4:
                Bundle publicityBundle = new Bundle();
                publicityBundle.putBoolean("show", false);
                startActivity(SellerAuctionInfoModeAty.class, publicityBundle);
                break;
            case R.id.rlv_item5:
                startActivity(FreeAuctionMainAty.class, null);
                break;
            case R.id.rlv_item6:  //拍卖与竞拍说明
                startActivity(SellerAuctionHintAty.class, null);
                break;
            // The deposit icon is never gated, so it branches on the state itself.
            case R.id.iv_seller: //卖家保证金
                if ("1".equals(seller_deposit)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    startActivity(SellerAuctionDredgeAty.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    // Passes the amount shown in tv_money, which onComplete fills from
                    // seller_deposit_price.
                    bundle.putString("deposit_price", tv_money.getText().toString().trim());
                    startActivity(SellerAuctionPledgeAty.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onComplete(int what, String url, String message, String tag, Map<String, String> data) {
        super.onComplete(what, url, message, tag, data);
        flmyauction.finishRefresh();
        // Responses are told apart by a substring of the request url, so both checks run for each
        // response.
        if (url.contains("Auction/getParam")) {
            if (data.get("code").equals("200") ) {
                // Replaces the response map with the parsed inner "data" object before the notice
                // is read.
                data = JSONUtils.parseKeyAndValueToMap(data.get("data"));
                notice = data.get("paimai_web_msg");
            }
        }

        if (url.contains("Member/detail")) {
            if (data.get("code").equals("200")) {
                Map<String, String> stringStringMap1 = JSONUtils.parseKeyAndValueToMap(data.get("data"));
                // A value of "1" greys the menu and hides the amount; any other value, for example
                // "0", is stored as "2" and shows the amount in dark labels.
                if (stringStringMap1.get("seller_deposit").equals("1")) {
                    seller_deposit = "1";
                    iv_seller.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps tv_money's layout space while hiding it.
                    tv_money.setVisibility(View.INVISIBLE);
                    iv_seller.setImageResource(R.mipmap.icon_seller_aution);
                    tv_01.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_02.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_03.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_04.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_05.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    seller_deposit = "2";
                    iv_seller.setVisibility(View.VISIBLE);
                    iv_seller.setImageResource(R.mipmap.icon_seller_money);
                    tv_money.setVisibility(View.VISIBLE);
                    tv_01.setTextColor(Color.parseColor("#FF222222"));
                    tv_02.setTextColor(Color.parseColor("#FF222222"));
                    tv_03.setTextColor(Color.parseColor("#FF222222"));
                    tv_04.setTextColor(Color.parseColor("#FF222222"));
                    tv_05.setTextColor(Color.parseColor("#FF222222"));
                }
                // The amount text is set in both branches, even while it is hidden.
                tv_money.setText(stringStringMap1.get("seller_deposit_price"));
            }
        }
    }

    /**
     * Required by CommonPopupWindow.ViewInterface; this screen builds no popup, so there is
     * nothing to fill in.
     */
    @Override
    public void getChildView(View view, int layoutId, int value) {

    }

}
