/*
 * Asks for confirmation before closing the auction of the current pigeon, using the generic
 * pop_base_normal dialog centered on screen. initView sets the title and a message naming the foot
 * ring number. The number is taken from the topic auction or the free auction, whichever is
 * running. Confirming starts the closing countdown through ILiveBusiness.onAuctionCountDown and
 * hides the popup; the back button just closes it.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

/*************************************
 * 弹出竞拍倒计时
 ************************************/
public class SgPop_Auction_CountDown extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;
    private Bundle bundle;
    private String pigeonId = "";

    public SgPop_Auction_CountDown(ILiveBusiness iLiveBusiness) {
        super(R.layout.pop_base_normal, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {

        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_content = root.findViewById(R.id.tv_content);
        TextView tv_back = root.findViewById(R.id.tv_back);
        TextView tv_sure = root.findViewById(R.id.tv_sure);

        tv_title.setText("结拍");
        // The topic auction is checked first; if neither auction is running, tv_content keeps the
        // layout's default text.
        if (mvmLiveDetail.getData().isAuctionTopicStart()) {
            tv_content.setText("是否对【" + mvmLiveDetail.getData().getAuction().getPigeon_foot_ring_num() + "】\n" +
                    "拍卖鸽进行结拍，结拍将启动倒计时");
        } else if (mvmLiveDetail.getData().isAuctionFreeStart()) {
            tv_content.setText("是否对【" + mvmLiveDetail.getData().getRandom().getPigeon_foot_ring_num() + "】\n" +
                    "拍卖鸽进行结拍，结拍将启动倒计时");
        }

        tv_back.setText("返回");

        tv_sure.setOnClickListener(new MyOnClickListenerer() {

            @Override
            public void onMyClick(View v) {
                // 启动结拍倒计时
                iLiveBusiness.onAuctionCountDown(activity,mvmLiveDetail,new LiveBusinessRunnable(){

                });
                hidePopupWindow();
            }
        });
        tv_back.setOnClickListener(generateClickListener_Close());
    }
}
