/*
 * Shows the result of a finished auction: the top bidder's avatar and nickname, the pigeon's foot
 * ring number, sex icon and winning price, and badges for buyer and seller deposits. Two
 * constructors take either an MvmLiveEndInfo or an MvmFreeAuctionEnd. initView reads whichever one
 * was set, preferring the end info, and fills the same views from matching getters. The know
 * button closes the popup through the base class close listener.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MvmFreeAuctionEnd;
import com.elrenix.elrenix.bean.MvmLiveEndInfo;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;

import de.hdodenhof.circleimageview.CircleImageView;

/*************************************
 * 结拍弹出结拍详情
 ************************************/
public class SgPop_Auction_Finish extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;
    private Bundle bundle;
    private MvmLiveEndInfo mvmLiveEndInfo;
    private MvmFreeAuctionEnd mvmFreeAuctionEnd;

    /**
     * Each constructor sets only its own result object and leaves the other null; that null is how
     * initView picks its branch.
     */
    public SgPop_Auction_Finish(ILiveBusiness iLiveBusiness, MvmLiveEndInfo mvmLiveEndInfo) {
        super(R.layout.popwindow_live_auction_item12, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
        this.iLiveBusiness = iLiveBusiness;
        this.mvmLiveEndInfo = mvmLiveEndInfo;
    }
    public SgPop_Auction_Finish(ILiveBusiness iLiveBusiness, MvmFreeAuctionEnd mvmFreeAuctionEnd) {
        super(R.layout.popwindow_live_auction_item12, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
        this.iLiveBusiness = iLiveBusiness;
        this.mvmFreeAuctionEnd = mvmFreeAuctionEnd;
    }

    @Override
    public void initView(View root, Activity activity, MvmLiveDetail mvmLiveDetail) {

        CircleImageView iv_pic = (CircleImageView) root.findViewById(R.id.iv_pic);
        ImageView iv_attestation = (ImageView) root.findViewById(R.id.iv_attestation);
        TextView tv_name = (TextView) root.findViewById(R.id.tv_name);
        ImageView iv_sell = (ImageView) root.findViewById(R.id.iv_sell);
        ImageView iv_buy = (ImageView) root.findViewById(R.id.iv_buy);
        TextView tv_foot_number = (TextView) root.findViewById(R.id.tv_foot_number);
        ImageView iv_sex = (ImageView) root.findViewById(R.id.iv_sex);
        TextView tv_price = (TextView) root.findViewById(R.id.tv_price);
        TextView tv_know = (TextView) root.findViewById(R.id.tv_know);


        if (mvmLiveEndInfo != null) {
            // Deposit code "2" shows the buyer badge and any other value hides it. equals is
            // called on the getter's result, so the deposit field must not be null.
            if (mvmLiveEndInfo.getBuyer_deposit().equals("2")) {
                iv_buy.setVisibility(View.VISIBLE);
            } else {
                iv_buy.setVisibility(View.GONE);
            }
            if (mvmLiveEndInfo.getSeller_deposit().equals("2")) {
                iv_sell.setVisibility(View.VISIBLE);
            } else {
                iv_sell.setVisibility(View.GONE);
            }

            // The image request is tied to the activity held by the base class, not the activity
            // parameter.
            Glide.with(getActivity()).load(mvmLiveEndInfo.getHigh_price_buyer_image()).into(iv_pic);
            tv_name.setText(mvmLiveEndInfo.getHigh_price_buyer_nickname());
            tv_foot_number.setText(mvmLiveEndInfo.getPigeon_foot_ring_num());
            tv_price.setText(mvmLiveEndInfo.getHigh_price());
            // Sex code "1" picks icon_xiong, "2" picks icon_ci, and any other value hides the icon
            // entirely.
            if (mvmLiveEndInfo.getPigeon_sex().equals("1")) {
                iv_sex.setBackgroundResource(R.mipmap.icon_xiong);
            } else if (mvmLiveEndInfo.getPigeon_sex().equals("2")) {
                iv_sex.setBackgroundResource(R.mipmap.icon_ci);
            } else {
                iv_sex.setVisibility(View.GONE);
            }
            tv_know.setOnClickListener(generateClickListener_Close());
        } else {
            // Reached only when no end info was given. If the free auction result is also null, no
            // view is filled and tv_know gets no close listener.
            if (mvmFreeAuctionEnd != null) {
                // Same deposit rule as the end-info branch: "2" shows the badge, anything else
                // hides it, and the value must not be null.
                if (mvmFreeAuctionEnd.getBuyer_deposit().equals("2")) {
                    iv_buy.setVisibility(View.VISIBLE);
                } else {
                    iv_buy.setVisibility(View.GONE);
                }
                if (mvmFreeAuctionEnd.getSeller_deposit().equals("2")) {
                    iv_sell.setVisibility(View.VISIBLE);
                } else {
                    iv_sell.setVisibility(View.GONE);
                }

                Glide.with(getActivity()).load(mvmFreeAuctionEnd.getHigh_price_buyer_image()).into(iv_pic);
                tv_name.setText(mvmFreeAuctionEnd.getHigh_price_buyer_nickname());
                tv_foot_number.setText(mvmFreeAuctionEnd.getPigeon_foot_ring_num());
                tv_price.setText(mvmFreeAuctionEnd.getHigh_price());
                // Same sex mapping as above: "1" is icon_xiong, "2" is icon_ci, otherwise hidden.
                if (mvmFreeAuctionEnd.getPigeon_sex().equals("1")) {
                    iv_sex.setBackgroundResource(R.mipmap.icon_xiong);
                } else if (mvmFreeAuctionEnd.getPigeon_sex().equals("2")) {
                    iv_sex.setBackgroundResource(R.mipmap.icon_ci);
                } else {
                    iv_sex.setVisibility(View.GONE);
                }
                tv_know.setOnClickListener(generateClickListener_Close());
            }
        }
    }
}
