/*
 * Shows a bottom popup where the user picks one of two auction kinds. Either choice closes this
 * popup and opens the next one, the free auction or the special-topic auction, on the same root
 * view, activity and live detail, so the next step anchors to the same screen.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

public class SgPop_Auction_Type_Select extends SgPop_Base {

    private Bundle bundle;
    private ILiveBusiness iLiveBusiness;

    public SgPop_Auction_Type_Select(ILiveBusiness iLiveBusiness) {
        // Height wraps content, the window sits at the bottom with the slide-up animation, and it
        // is raised by 65 dp converted to pixels; the base class adds the navigation bar height on
        // top when a bar exists.
        super(R.layout.popwindow_live_auction_item1, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.popup_animbottom, ToolKit.dip2px(MainApplication.getApplication(), 65));
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View contentView, Activity context, MvmLiveDetail mvmLiveDetail) {

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        LinearLayout ll_s_auction = contentView.findViewById(R.id.ll_s_auction);
        LinearLayout ll_z_auction = contentView.findViewById(R.id.ll_z_auction);
        ImageView bottom_arrow = contentView.findViewById(R.id.bottom_arrow);

        iv_close.setOnClickListener(generateClickListener_Close());

        ll_s_auction.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Hiding first leaves only the next popup on screen.
                hidePopupWindow();
                new SgPop_Auction_Free(iLiveBusiness).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
            }
        });

        ll_z_auction.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hidePopupWindow();
                new SgPop_Auction_Topic(iLiveBusiness).showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
            }
        });
    }
}
