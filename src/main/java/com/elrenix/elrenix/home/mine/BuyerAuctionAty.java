/*
 * Shows the buyer's auction hub and gates most of its rows behind the buyer deposit. Each onResume
 * and each pull-to-refresh asks Member.detail for the current user, and onComplete turns the
 * returned buyer_deposit flag into the buyer_deposit field, the icon, the label colours and the
 * deposit amount text. onClick reads that field: with no deposit ("1"), the four list rows open a
 * prompt that leads to the deposit page instead of their own screens. The tutorial link, the hint
 * row and the deposit icon always work, and the icon picks the deposit page or the pledge page
 * from the same field.
 */
package com.elrenix.elrenix.home.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.elrenix.elrenix.home.mine.MyAuction.MyAuction_OrederAty;
import com.elrenix.elrenix.home.mine.auction.MyAuctionBuyerAty;
import com.elrenix.elrenix.home.shop.address.AddressListAty;
import com.elrenix.elrenix.home.tool.WebAty;
import com.elrenix.elrenix.http.Member;

import java.util.Map;

/**
 * 我是买家
 */
public class BuyerAuctionAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.rlv_item1)
    private RelativeLayout rlvitem1;
    @ViewInject(R.id.rlv_item2)
    private RelativeLayout rlvitem2;
    @ViewInject(R.id.rlv_item3)
    private RelativeLayout rlvitem3;
    @ViewInject(R.id.rlv_item4)
    private RelativeLayout rlvitem4;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.iv_seller)
    private ImageView iv_seller;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_01)
    private TextView tv_01;
    @ViewInject(R.id.tv_02)
    private TextView tv_02;
    @ViewInject(R.id.tv_03)
    private TextView tv_03;
    @ViewInject(R.id.tv_04)
    private TextView tv_04;

    /**
     * Starts as "1" (no deposit), so until the first detail response arrives the guarded rows show
     * the deposit prompt; onComplete only ever stores "1" or "2", and any server value other than
     * "1" becomes "2".
     */
    private String buyer_deposit = "1";

    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout flmyauction;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_buyerauction;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("我是买家");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("教程");
    }


    @Override
    protected void requestData() {
        // The listener only sends the request; the spinner is stopped in onComplete, which calls
        // finishRefresh on every response.
        flmyauction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Member.detail(Config.getInstance().getId(),BuyerAuctionAty.this);
                showProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not just once, makes the gate reflect a deposit paid on a page the user
        // just returned from.
        Member.detail(Config.getInstance().getId(),BuyerAuctionAty.this);
        showProgressDialog();
    }

    @Override
    @OnClick({R.id.iv_seller, R.id.rlv_item1, R.id.rlv_item2, R.id.rlv_item3, R.id.rlv_item4,R.id.tv_right,R.id.rlv_item5})
    public void onClick(View view) {
        // without a buyer deposit only the deposit button, the tutorial and the hint page are reachable
        if(view.getId()!=R.id.iv_seller&&view.getId()!=R.id.tv_right&&
                view.getId()!=R.id.rlv_item5&&buyer_deposit.equals("1")){
            // Not cancelable, so the user must pick a button; confirming opens the same deposit
            // page, with type "1", that the icon's no-deposit branch opens.
            new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("您需要充值买家保证金，要去交保证金吗")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            startActivity(SellerAuctionDredgeAty.class, bundle);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    return;
                }
            })
                    .show();
            // Leaves before the switch so the guarded row's own screen is not opened while no
            // deposit is recorded.
            return;
        }
        // Only rlv_item5, tv_right and iv_seller get here while buyer_deposit is "1"; rlv_item1 to
        // rlv_item4 get here only once it is "2".
        switch (view.getId()) {
            case R.id.rlv_item5:
                startActivity(SellerAuctionHintAty.class, null);
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://appapi.example/Mobile/Index/paimaiDesc3");
                bundle.putString("title", "教程");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.iv_seller:
                // With a deposit, the pledge page gets the amount as shown on screen, trimmed,
                // e.g. " 500 " becomes "500"; onComplete filled that text from
                // buyer_deposit_price.
                if(buyer_deposit.equals("1")){
                    Bundle depositBundle = new Bundle();
                    depositBundle.putString("type", "1");
                    startActivity(SellerAuctionDredgeAty.class, depositBundle);
                }else {
                    Bundle depositBundle = new Bundle();
                    depositBundle.putString("type", "1");
                    depositBundle.putString("deposit_price", tv_money.getText().toString().trim());
                    startActivity(SellerAuctionPledgeAty.class, depositBundle);
                }
                break;
            case R.id.rlv_item1:
                startActivity(MyAttentionAty.class, null);
                break;
            case R.id.rlv_item2:
                startActivity(MyAuctionBuyerAty.class, null);
                break;
            case R.id.rlv_item3:
                startActivity(MyAuction_OrederAty.class, null);
                break;
            case R.id.rlv_item4:
                startActivity(AddressListAty.class, null);
                break;

        }
    }


    /**
     * Empty body, so no popup child views are set up by this screen.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {

    }



    @Override
    public void onComplete(int what, String url, String json, String message, Map<String, String> result) {
        super.onComplete(what, url, json, message, result);
        // Called before the URL and code check, so the refresh spinner stops for every response,
        // including failed ones.
        flmyauction.finishRefresh();
        // Only a Member/detail response with code "200" changes the deposit state; other responses
        // leave the screen as it was.
        if (url.contains("Member/detail") && result.get("code").equals("200")) {
            Map<String, String> dataMap = JSONUtils.parseKeyAndValueToMap(result.get("data"));
            // "1" means no deposit: grey #CCCCCC labels and hidden amount; any other value shows
            // the paid icon, dark #222222 labels and the amount.
            if (dataMap.get("buyer_deposit").equals("1")) {
                buyer_deposit="1";
                iv_seller.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.INVISIBLE);
                iv_seller.setImageResource(R.mipmap.icon_buyer);
                tv_01.setTextColor(Color.parseColor("#CCCCCC"));
                tv_02.setTextColor(Color.parseColor("#CCCCCC"));
                tv_03.setTextColor(Color.parseColor("#CCCCCC"));
                tv_04.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                buyer_deposit="2";
                iv_seller.setVisibility(View.VISIBLE);
                iv_seller.setImageResource(R.mipmap.icon_buyer_money);
                tv_money.setVisibility(View.VISIBLE);
                tv_01.setTextColor(Color.parseColor("#222222"));
                tv_02.setTextColor(Color.parseColor("#222222"));
                tv_03.setTextColor(Color.parseColor("#222222"));
                tv_04.setTextColor(Color.parseColor("#222222"));
            }
            // Set in both branches, even while hidden, so the icon click always reads the latest
            // amount.
            tv_money.setText(dataMap.get("buyer_deposit_price"));

        }


    }


}
