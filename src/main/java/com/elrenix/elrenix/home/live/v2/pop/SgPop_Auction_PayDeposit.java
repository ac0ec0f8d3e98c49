/*
 * Tells the user that taking part in an auction needs a deposit and, on confirm, fetches the
 * current member's details to decide what to do next. The room host is treated as seller and
 * anyone else as buyer, and the matching deposit status chooses the branch. If that status is
 * already "2", the popup closes and the live business gets a one-entry map to refresh the current
 * pigeon. Otherwise a listener on a shared DataManager key is registered and the deposit activity
 * is started with the role type, so data later sent to that key refreshes the live view.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quatevo.leen_frame.util.JSONUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.mine.SellerAuctionDredgeAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.utils.data.IDataListener;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 未交纳保证金
 *         待交纳保证金的提示弹窗
 */
public class SgPop_Auction_PayDeposit extends SgPop_Base{
    private ILiveBusiness iLiveBusiness;
    private Bundle bundle;

    public SgPop_Auction_PayDeposit(ILiveBusiness iLiveBusiness){
        super(R.layout.pop_base_normal, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER,0);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View popView, final Activity activity, final MvmLiveDetail liveBaseInfo) {
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvBack = (TextView) popView.findViewById(R.id.tv_back);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);

        tvTitle.setText("尚未开通拍卖");
        tvContent.setText("参与拍卖需交纳 保证金");
        tvBack.setOnClickListener(generateClickListener_Close());
        tvSure.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The progress dialog stays up until one of the three callbacks below removes it.
                ViewUtil.showProgressDialog(getActivity());

                /**
                 * 这里是为了请求用户的个人信息，判断卖家是否开启了拍卖相关信息权限
                 * 当用户点击"确定"开通保证金，需判断当前用户角色是卖鸽者还是买鸽者*/
                Member.detail(Config.getInstance().getId(), new LiveApiListener(){
                    @Override
                    public void onComplete(int total, String page, String api, String func, Map<String, String> mapResult) {
                        super.onComplete(total, page, api, func, mapResult);

                        // The popup is hidden as soon as the details arrive, before the deposit
                        // status is known.
                        hidePopupWindow();
                        ViewUtil.removeProgressDialog(getActivity());

                        // The response's data entry is parsed into a flat map. A missing
                        // seller_deposit or buyer_deposit key gives null, which the equals checks
                        // below treat as not paid.
                        Map<String ,String> map = JSONUtils.parseKeyAndValueToMap(mapResult.get("data"));
                        final String sellerDeposit = map.get("seller_deposit");
                        final String buyerDeposit = map.get("buyer_deposit");

                        Intent intent = new Intent(getActivity(), SellerAuctionDredgeAty.class);
                        Bundle bundle = new Bundle();
                        // The role comes from the room, not from the member details. A host gets
                        // type "2" and everyone else gets type "1", and this type is what the
                        // deposit activity receives.
                        if (liveBaseInfo.getData().isUserHost()) {
                            /**-------------------------    若当前用户为卖鸽者     ----------------------------*/
                            bundle.putString("type", "2"); //2 为卖鸽者 1为买鸽者
                            // Only the exact string "2" counts as paid. For example, a host whose
                            // seller_deposit is "2" gets the toast and the update with
                            // {seller_deposit=2}, and no activity starts. With "1", the flow falls
                            // through to the listener and the activity launch.
                            if ("2".equals(sellerDeposit)) {
                                ToastUtils.showToast(MainApplication.getApplication(),"您已经缴纳保证金");

                                HashMap<String ,String> map1 = new HashMap<>();
                                map1.put("seller_deposit","2");

                                //TODO  可以手动修改数据之后刷新布局，也可以直接走接口请求直播信息再刷新布局。
                                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, liveBaseInfo,map1);
                                hidePopupWindow();
                                // Returning here skips both the listener registration and the
                                // start of the deposit activity.
                                return;
                            }
                            // Registered before the activity starts, so anything later sent under
                            // Key_Live_Deposit reaches onAuctionUpdateCurrentPigeon with the
                            // captured activity and live detail.
                            DataManager.getInstance().addListener("Key_Live_Deposit", new IDataListener() {
                                @Override
                                public <T> void receive(T data) {
                                    //返回了交纳的数据。刷新

                                    iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, liveBaseInfo,data);
                                }
                            });
                        } else {
                            /**-------------------------    若当前用户为买鸽者     ----------------------------*/
                            bundle.putString("type", "1"); //2 为卖鸽者 1为买鸽者
                            // Applies the same rule as the seller branch to buyer_deposit, with
                            // {buyer_deposit=2} as the update.
                            if ("2".equals(buyerDeposit)) {
                                ToastUtils.showToast(MainApplication.getApplication(),"您已经缴纳保证金");

                                HashMap<String ,String> map1 = new HashMap<>();
                                map1.put("buyer_deposit","2");

                                //TODO  可以手动修改数据之后刷新布局，也可以直接走接口请求直播信息再刷新布局。
                                iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, liveBaseInfo,map1);
                                hidePopupWindow();
                                return;
                            }

                            DataManager.getInstance().addListener("Key_Live_Deposit", new IDataListener() {
                                @Override
                                public <T> void receive(T data) {
                                    //返回了交纳的数据。刷新
                                    iLiveBusiness.onAuctionUpdateCurrentPigeon(activity, liveBaseInfo,data);
                                }
                            });

                        }
                        // The bundle is attached only on the unpaid paths, because both paid
                        // branches return before this point.
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onException(Exception ex, String api) {
                        super.onException(ex, api);
                        // This override only clears the progress dialog; the popup is not hidden
                        // here.
                        ViewUtil.removeProgressDialog(getActivity());
                    }

                    @Override
                    public void onError(String api, Map<String, String> mapResult) {
                        super.onError(api, mapResult);
                        // Like the exception path, an error leaves the popup open and only removes
                        // the progress dialog in this override.
                        ViewUtil.removeProgressDialog(getActivity());
                    }
                });
            }
        });
    }
}
