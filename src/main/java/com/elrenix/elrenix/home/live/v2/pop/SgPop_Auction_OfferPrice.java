/*
 * Asks the user to confirm a bid at a given price in a centered dialog, then sends the bid for
 * whichever auction mode the live room is in. The price string is shown in the prompt and passed
 * unchanged to the request. On confirm, the topic auction is checked first and the free auction
 * second. Each path shows a progress dialog and calls its request; on success it hides the popup
 * and shows a success toast.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.Map;

/**
 * Description: 付款：竞拍
 */
public class SgPop_Auction_OfferPrice extends SgPop_Base {

    private ILiveBusiness iLiveBusiness;
    /**
     * Kept as the caller's string and never parsed, so formatting or validation must happen before
     * construction. For example, "120" is shown as ¥120 and sent as "120".
     */
    private String offerPrice;

    public SgPop_Auction_OfferPrice(ILiveBusiness iLiveBusiness,String offerPrice){
        super(R.layout.pop_base_normal, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER,0);
        this.iLiveBusiness = iLiveBusiness;
        this.offerPrice = offerPrice;
    }

    @Override
    public void initView(View popView, final Activity activity, final MvmLiveDetail liveBaseInfo) {
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvBack = (TextView) popView.findViewById(R.id.tv_back);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);

        tvTitle.setText("提示");
        tvContent.setText("是否以 ¥" + offerPrice + " 的价格出价本拍卖鸽");
        tvBack.setOnClickListener(generateClickListener_Close());
        tvSure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // If both flags are true, the topic auction wins. If neither is true, the click
                // does nothing and the popup stays open with no feedback.
                if (liveBaseInfo.getData().isAuctionTopicStart()) {

                    ViewUtil.showProgressDialog(getActivity());
                    // Takes the configured user id, and reads the auction, pigeon and room ids
                    // from getMvmLiveDetail() rather than from the liveBaseInfo parameter.
                    Auction.goBuy_Live(Config.getInstance().getId(), getMvmLiveDetail().getData().getAuction().getAuction_id()
                            , getMvmLiveDetail().getData().getAuction().getPigeon_id(), offerPrice, getMvmLiveDetail().getData().getRoom_id(), new LiveApiListener(){
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            ViewUtil.removeProgressDialog(getActivity());
                            hidePopupWindow();
                            ToastUtils.showToast(getActivity(),"出价成功");
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            ViewUtil.removeProgressDialog(getActivity());
                            // On error the popup stays open so the user can retry or go back, and
                            // the server message under the msg key is toasted.
                            ToastUtils.showToast(getActivity(),map.get("msg"));
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e ,msg);
                            // An exception only clears the progress dialog; no toast is shown here
                            // and the popup stays open.
                            ViewUtil.removeProgressDialog(getActivity());
                        }
                    });

                } else if (liveBaseInfo.getData().isAuctionFreeStart()){
                    ViewUtil.showProgressDialog(getActivity());
                    // The free auction sends no auction id. It bids on the pigeon held in the
                    // room's random field, and its callbacks mirror the topic path.
                    Auction.goBuyFree_Live(Config.getInstance().getId(),getMvmLiveDetail().getData().getRandom().getPigeon_id()
                            , offerPrice,getMvmLiveDetail().getData().getRoom_id(),new LiveApiListener(){
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            ViewUtil.removeProgressDialog(getActivity());
                            hidePopupWindow();
                            ToastUtils.showToast(getActivity(),"出价成功");
                        }

                        @Override
                        public void onError(String url, Map<String, String> map) {
                            super.onError(url, map);
                            ViewUtil.removeProgressDialog(getActivity());
                            ToastUtils.showToast(getActivity(),map.get("msg"));
                        }

                        @Override
                        public void onException(Exception e, String msg) {
                            super.onException(e ,msg);
                            ViewUtil.removeProgressDialog(getActivity());
                        }
                    });
                }

            }
        });
    }
}
