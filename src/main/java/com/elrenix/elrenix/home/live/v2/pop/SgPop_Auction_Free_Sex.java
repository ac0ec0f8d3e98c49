/*
 * Shows a bottom-anchored sex picker for a free-auction pigeon and reports the choice back through
 * the listener it is given. Each of the three options passes a fixed label to onSelectSex and then
 * hides the popup. The cancel row uses the base close listener, and onDismissTrigger also tells
 * the listener through onChildPopDismiss.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/**
 * Description: 选择性别
 */
public class SgPop_Auction_Free_Sex extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;

    private SgPop_Auction_Free.IAuctionFreeListener auctionFreeListener;
    private Bundle bundle;

    /**
     * The listener must be non-null, because every option click and every dismissal calls it
     * without a check.
     */
    public SgPop_Auction_Free_Sex(ILiveBusiness iLiveBusiness,
                                  SgPop_Auction_Free.IAuctionFreeListener auctionFreeListener){
        super(R.layout.pop_select_sex, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,0);
        this.iLiveBusiness = iLiveBusiness;
        this.auctionFreeListener = auctionFreeListener;
    }

    @Override
    public void initView(View popView, final Activity activity, final MvmLiveDetail liveBaseInfo) {
        RelativeLayout rlCar = (RelativeLayout) popView.findViewById(R.id.rl_car);
        RelativeLayout rlTrain = (RelativeLayout) popView.findViewById(R.id.rl_train);
        RelativeLayout rlAir = (RelativeLayout) popView.findViewById(R.id.rl_air);
        RelativeLayout rlCancle = (RelativeLayout) popView.findViewById(R.id.rl_cancle);

        // The row ids are used as they stand: rl_car sends the male label, rl_train the female
        // label and rl_air the unknown label, so changing the layout mapping changes the reported
        // value.
        rlCar.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
               auctionFreeListener.onSelectSex("雄鸽");
                hidePopupWindow();
            }
        });
        rlTrain.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                auctionFreeListener.onSelectSex("雌鸽");
                hidePopupWindow();
            }
        });
        rlAir.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
               auctionFreeListener.onSelectSex("未知");
                hidePopupWindow();
            }
        });
        rlCancle.setOnClickListener(generateClickListener_Close());
    }

    @Override
    public void onDismissTrigger() {
        super.onDismissTrigger();

        // Runs after the base dismiss handling so the parent flow learns that this child popup has
        // closed.
        auctionFreeListener.onChildPopDismiss();
    }
}
