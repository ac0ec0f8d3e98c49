/*
 * Bottom popup listing five fixed eye labels and a cancel row for the free auction form. Tapping a
 * label passes it to the parent's IAuctionFreeListener through onSelectEye and then hides this
 * popup. The cancel row uses the base close listener. The dismiss hook forwards through
 * onChildPopDismiss so the parent can hide its dim overlay.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/**
 * 直播间-免费竞拍-砂眼选择
 */

public class SgPop_Auction_Free_Eye extends SgPop_Base {
    private Bundle bundle;
    private ILiveBusiness iLiveBusiness;
    /**
     * Supplied by the parent form. Every row click and the dismiss hook call it without a null
     * check.
     */
    private SgPop_Auction_Free.IAuctionFreeListener auctionFreeListener;

    public SgPop_Auction_Free_Eye(ILiveBusiness iLiveBusiness, SgPop_Auction_Free.IAuctionFreeListener auctionFreeListener) {
        // Base constructor with the layout, wrap-content size, bottom gravity and 0.
        super(R.layout.pop_add_gz_eye_live, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);
        this.iLiveBusiness = iLiveBusiness;
        this.auctionFreeListener = auctionFreeListener;
    }

    @Override
    public void initView(View popRootView, Activity activity, MvmLiveDetail myLiveDetail) {
        RelativeLayout rl_sy = popRootView.findViewById(R.id.rl_sy);
        RelativeLayout rl_yyy = popRootView.findViewById(R.id.rl_yyy);
        RelativeLayout rl_hy = popRootView.findViewById(R.id.rl_hy);
        RelativeLayout rl_ny = popRootView.findViewById(R.id.rl_ny);
        RelativeLayout rl_wz = popRootView.findViewById(R.id.rl_wz);
        RelativeLayout rl_qx = popRootView.findViewById(R.id.rl_qx);
        rl_sy.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The parent maps exactly these label strings to the codes "1" to "5". Changing a
                // label here therefore needs the matching change in the parent's mapping.
                auctionFreeListener.onSelectEye("砂眼");
                hidePopupWindow();
            }
        });
        rl_yyy.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                auctionFreeListener.onSelectEye("鸳鸯眼");
                hidePopupWindow();
            }
        });
        rl_hy.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                auctionFreeListener.onSelectEye("黄眼");
                hidePopupWindow();
            }
        });
        rl_ny.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                auctionFreeListener.onSelectEye("牛眼");
                hidePopupWindow();
            }
        });
        rl_wz.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                auctionFreeListener.onSelectEye("未知");
                hidePopupWindow();
            }
        });
        rl_qx.setOnClickListener(generateClickListener_Close());
    }

    @Override
    public void onDismissTrigger() {
        // Runs the base dismiss handling first, then tells the parent form so it can hide its dim
        // overlay.
        super.onDismissTrigger();
        auctionFreeListener.onChildPopDismiss();
    }
}
