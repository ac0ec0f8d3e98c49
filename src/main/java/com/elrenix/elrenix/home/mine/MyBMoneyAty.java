/*
 * Shows the user's buyer and seller deposit status and sends a tap on either icon to one of two
 * follow-up screens. onResume requests the member detail and shows a progress dialog.
 * Pull-to-refresh, registered in requestData, requests the home page and the detail again.
 * onComplete stops the refresh and, for a successful detail response, stores each deposit state as
 * "1" or "2", swaps the icons, shows or hides the amounts and fills them in. onClick reads those
 * stored states and the shown amount to pick the next screen, passing type "1" for buyer and "2"
 * for seller.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ClickUtils;

import java.util.Map;

/**
 * @Description:我的保证金（买家保证金，卖家保证金）
 */
public class MyBMoneyAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_buyer_money)
    private TextView tv_buyer_money;
    @ViewInject(R.id.tv_seller_money)
    private TextView tv_seller_money;
    /**
     * Pull-to-refresh container; its listener is set in requestData and every completed request
     * ends the refresh in onComplete.
     */
    @ViewInject(R.id.rl_listview_refresh)
    private SmartRefreshLayout flmyauction;
    @ViewInject(R.id.iv_buyer)
    private ImageView iv_buyer;
    @ViewInject(R.id.iv_seller)
    private ImageView iv_seller;
    /**
     * Each holds "1" when the server reports that deposit as active and "2" otherwise; they are
     * written only in onComplete and read in onClick.
     */
    private String buyer_deposit, seller_deposit;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_b_money;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("保证金");
        // The right title view is made visible but given empty text.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("");
    }

    @Override
    protected void requestData() {
        // A pull fires two requests; only the Member/detail response changes the views in this
        // class.
        flmyauction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The same member id is passed as both arguments.
                Member.getHomePage(Config.getInstance().getId(), Config.getInstance().getId(), MyBMoneyAty.this);
                Member.detail(Config.getInstance().getId(), MyBMoneyAty.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the states refresh after coming back from the
        // dredge or pledge screens.
        Member.detail(Config.getInstance().getId(), this);
        showProgressDialog();
    }

    @OnClick({R.id.iv_buyer, R.id.iv_seller, R.id.title_back_layout})
    @Override
    public void onClick(View v) {
        // Repeat taps on the same view are filtered by ClickUtils; the filtered tap is logged and
        // ignored.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_seller://卖家保证金
                // An active deposit opens the dredge screen with only the type. Otherwise the
                // pledge screen also gets the amount currently shown.
                if (seller_deposit.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    startActivity(SellerAuctionDredgeAty.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    // This amount is the seller_deposit_price text that onComplete put into this
                    // view, trimmed.
                    bundle.putString("deposit_price", tv_seller_money.getText().toString().trim());
                    startActivity(SellerAuctionPledgeAty.class, bundle);
                }
                break;
            case R.id.iv_buyer://买家保证金
                if (buyer_deposit.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(SellerAuctionDredgeAty.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("deposit_price", tv_buyer_money.getText().toString().trim());
                    startActivity(SellerAuctionPledgeAty.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; it is required by CommonPopupWindow.ViewInterface.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {

    }

    @Override
    public void onComplete(int action, String url, String json, String msg, Map<String, String> jsonMap) {
        super.onComplete(action, url, json, msg, jsonMap);
        // Called for every response, whatever its URL, so the refresh indicator stops even when
        // the detail request is not the one completing.
        flmyauction.finishRefresh();
        if (url.contains("Member/detail")) {
            // Any code other than "200" leaves the previous states and views as they were.
            if (jsonMap.get("code").equals("200")) {
                Map<String, String> userInfo = JSONUtils.parseKeyAndValueToMap(jsonMap.get("data"));
                // For example, "1" stores "1", shows the active icon and hides the amount. Any
                // other value, such as "0", stores "2", shows the pay icon and the amount.
                // INVISIBLE keeps the amount's layout space.
                if (userInfo.get("seller_deposit").equals("1")) {//激活过
                    seller_deposit = "1";
                    iv_seller.setVisibility(View.VISIBLE);
                    tv_seller_money.setVisibility(View.INVISIBLE);
                    iv_seller.setImageResource(R.mipmap.icon_seller_aution);
                } else {//待缴纳
                    seller_deposit = "2";
                    iv_seller.setVisibility(View.VISIBLE);
                    iv_seller.setImageResource(R.mipmap.icon_seller_money);
                    tv_seller_money.setVisibility(View.VISIBLE);
                }
                if (userInfo.get("buyer_deposit").equals("1")) {//激活过
                    buyer_deposit = "1";
                    iv_buyer.setVisibility(View.VISIBLE);
                    tv_buyer_money.setVisibility(View.INVISIBLE);
                    iv_buyer.setImageResource(R.mipmap.icon_buyer);
                } else {//待缴纳
                    buyer_deposit = "2";
                    iv_buyer.setVisibility(View.VISIBLE);
                    tv_buyer_money.setVisibility(View.VISIBLE);
                    iv_buyer.setImageResource(R.mipmap.icon_buyer_money);
                }
                // Both prices are written whether or not their views are visible, so the pledge
                // screen can read them later.
                tv_seller_money.setText(userInfo.get("seller_deposit_price"));
                tv_buyer_money.setText(userInfo.get("buyer_deposit_price"));
            }
        }
    }

}
