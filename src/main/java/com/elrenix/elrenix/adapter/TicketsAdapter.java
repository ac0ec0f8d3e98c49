/*
 * Binds coupon rows in a list: convert fills each item_ticket row from a CouponFind.DataBean and
 * picks the button label, colours, backgrounds and click action from one of two sources. When
 * knowReceiveStatus is set, the source is the adapter-wide status string; otherwise it is the
 * item's own is_receive flag. Card and button taps are passed as Runnables to
 * IntentUtils.execIntentLoginActivity, and from there they reach the host through CallBack or
 * start a receive request in toGetCoupon. showRedBg chooses between the stock ticket artwork and a
 * remote image for each item, and getDataRegionStr formats the validity range. A successful
 * receive sets the item's is_receive to "2" and rebinds the whole list, so that row then takes the
 * received branch.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.CouponFind;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Coupon;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.SmartRefreshListLayout;

import java.util.List;
import java.util.Map;

/**
 * In status mode every row takes the same label branch, because status is a field and is not read
 * from the item; only member_type, img and the text fields differ from row to row.
 */
public class TicketsAdapter extends BaseQuickAdapter<CouponFind.DataBean, BaseViewHolder> implements SmartRefreshListLayout.CutOutAdapterInterface<CouponFind.DataBean> {
    /**
     * Used to resolve colours and as the starting context for the click actions handed to
     * execIntentLoginActivity.
     */
    private Context context;
    /**
     * Host hooks for card taps, use-button taps and finished receives; each is called without a
     * null check, so it must be set.
     */
    private CallBack callBack;
    /**
     * True selects the status-driven branch in convert. False selects the per-item is_receive
     * branch, whose button requests the coupon through toGetCoupon.
     */
    private boolean knowReceiveStatus;
    /**
     * Read only when knowReceiveStatus is true. The default "5" matches none of the cases "1" to
     * "4", so type stays -1 and rows get the default branch.
     */
    private String status = "5";

    /**
     * Leaves status at "5", so in status mode every row falls to the default branch.
     */
    public TicketsAdapter(Context context, boolean knowReceiveStatus, List<CouponFind.DataBean> list, CallBack callBack) {
        super(R.layout.item_ticket, list);
        this.context = context;
        this.knowReceiveStatus = knowReceiveStatus;
        this.callBack = callBack;
    }

    /**
     * Lets the caller choose the status. In convert, "1" maps to type 2, "2" to type 0, "3" to
     * type 1, "4" to type 3, and anything else goes to the default branch.
     */
    public TicketsAdapter(Context context, boolean knowReceiveStatus, List<CouponFind.DataBean> list, CallBack callBack, String status) {
        super(R.layout.item_ticket, list);
        this.context = context;
        this.knowReceiveStatus = knowReceiveStatus;
        this.callBack = callBack;
        this.status = status;
    }

    /**
     * Runs on every bind, including for recycled rows, so each branch sets the label, listener,
     * backgrounds and logo again rather than relying on the inflated defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CouponFind.DataBean item) {
        helper.setText(R.id.tv_ticket_name, item.getCoupon_name());

        // The boolean given to this helper's setGone is a visible flag (true shows, false hides),
        // the same way showRedBg uses it; only the last row shows view_bottom. With three items,
        // positions 0 and 1 hide it and position 2 shows it.
        if (helper.getLayoutPosition() != (getData().size() - 1)) {
            helper.setVisible(R.id.view_top, true);
            helper.setGone(R.id.view_bottom, false);
        } else {
            helper.setVisible(R.id.view_top, true);
            helper.setGone(R.id.view_bottom, true);
        }

        // Stays -1 unless the status switch maps it; for example, status "3" gives type 1, the
        // expired layout.
        int type = -1;
        if (knowReceiveStatus) {
            switch (status) {
                case "1":
                    type = 2;
                    break;
                case "2":
                    type = 0;
                    break;
                case "3":
                    type = 1;
                    break;
                case "4":
                    type = 3;
                    break;
            }
            // Cases 0 and 1 are the inactive states. They set the button listener to null so a
            // recycled row cannot keep an earlier click action, and they use the transparent or
            // grey button shapes.
            switch (type) {
                case 0:
                    helper.setText(R.id.tv_get_ticket, "已使用");
                    helper.getView(R.id.tv_get_ticket).setOnClickListener(null);
                    helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                    helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                    // A member_type of "2" gets the VIP artwork and gold logo text, "3" gets the
                    // new-user logo over the showRedBg background, and any other value hides the
                    // logo.
                    if ("2".equals(item.getMember_type())) {
                        helper.setGone(R.id.image, false);
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.icon_vip_sale);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.color.transparent);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_gray_vip_corner);
                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, Color.parseColor("#FFD495"));
                        helper.setText(R.id.tv_vip_logo, "VIP专属");
                    } else if ("3".equals(item.getMember_type())) {
                        // showRedBg sets the card and strip backgrounds first; the next line then
                        // replaces only the button shape.
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);

                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, ContextCompat.getColor(context, R.color.white));
                        helper.setText(R.id.tv_vip_logo, "新人礼包");
                    } else {
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setGone(R.id.tv_vip_logo, false);
                    }
                    break;
                case 1:
                    helper.setText(R.id.tv_get_ticket, "已失效");
                    helper.getView(R.id.tv_get_ticket).setOnClickListener(null);
                    // The expired artwork is set up front, and the member_type branches below
                    // either set it again or replace it with the VIP image.
                    helper.setBackgroundRes(R.id.rl_background, R.mipmap.ticket_no_top);
                    helper.setBackgroundRes(R.id.tv_ticket_type, R.mipmap.ticket_no_bottom);
                    helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                    helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                    if ("2".equals(item.getMember_type())) {
                        helper.setGone(R.id.image, false);
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.icon_vip_sale);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.color.transparent);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_gray_vip_corner);
                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, Color.parseColor("#FFD495"));
                        helper.setText(R.id.tv_vip_logo, "VIP专属");
                    } else if ("3".equals(item.getMember_type())) {
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.ticket_no_top);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.mipmap.ticket_no_bottom);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);

                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, ContextCompat.getColor(context, R.color.white));
                        helper.setText(R.id.tv_vip_logo, "新人礼包");
                    } else {
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.ticket_no_top);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.mipmap.ticket_no_bottom);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setGone(R.id.tv_vip_logo, false);
                    }
                    break;
                // Case 2 and the default case differ only in label text; both keep the button
                // active and send taps to toUseCoupon.
                case 2:
                    if ("2".equals(item.getMember_type())) {
                        helper.setText(R.id.tv_get_ticket, "未使用");
                        // The action is handed as a Runnable to execIntentLoginActivity rather
                        // than run directly. getLayoutPosition is read when the click fires, not
                        // at bind time, so it reflects where the row currently sits.
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.icon_vip_sale);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.color.transparent);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_gray_vip_corner);
                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, Color.parseColor("#FFD495"));
                        helper.setText(R.id.tv_vip_logo, "VIP专属");
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                        helper.setGone(R.id.image, false);
                    } else if ("3".equals(item.getMember_type())) {
                        helper.setText(R.id.tv_get_ticket, "未使用");
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {

                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));

                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, ContextCompat.getColor(context, R.color.white));
                        helper.setText(R.id.tv_vip_logo, "新人礼包");

                    } else {
                        helper.setText(R.id.tv_get_ticket, "未使用");
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {

                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                        helper.setGone(R.id.tv_vip_logo, false);
                    }

                    break;
                // Case 3 ignores member_type: every row gets the new-user logo and the showRedBg
                // background, whatever the item is.
                case 3:
                    helper.setText(R.id.tv_get_ticket, "去使用");
                    helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {

                            IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                @Override
                                public void run() {
                                    toUseCoupon(item, helper.getLayoutPosition());
                                }
                            });
                        }
                    });
                    showRedBg(helper, item);
                    helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                    helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));

                    helper.setGone(R.id.tv_vip_logo, true);
                    helper.setTextColor(R.id.tv_vip_logo, ContextCompat.getColor(context, R.color.white));
                    helper.setText(R.id.tv_vip_logo, "新人礼包");
                    break;
                // Reached for type -1, which means any status outside "1" to "4", including the
                // default "5".
                default:
                    if ("2".equals(item.getMember_type())) {
                        helper.setText(R.id.tv_get_ticket, "使用");
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        helper.setBackgroundRes(R.id.rl_background, R.mipmap.icon_vip_sale);
                        helper.setBackgroundRes(R.id.tv_ticket_type, R.color.transparent);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_gray_vip_corner);
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                        helper.setGone(R.id.image, false);
                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, Color.parseColor("#FFD495"));
                        helper.setText(R.id.tv_vip_logo, "VIP专属");
                    } else if ("3".equals(item.getMember_type())) {
                        helper.setText(R.id.tv_get_ticket, "使用");
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                        helper.setGone(R.id.tv_vip_logo, true);
                        helper.setTextColor(R.id.tv_vip_logo, ContextCompat.getColor(context, R.color.white));
                        helper.setText(R.id.tv_vip_logo, "新人礼包");
                    } else {
                        helper.setText(R.id.tv_get_ticket, "使用");
                        helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                                    @Override
                                    public void run() {
                                        toUseCoupon(item, helper.getLayoutPosition());
                                    }
                                });
                            }
                        });
                        showRedBg(helper, item);
                        helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                        helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
                        helper.setGone(R.id.tv_vip_logo, false);
                    }
                    break;
            }
        } else {
            // Per-item mode, where is_receive "2" marks a coupon that has already been received.
            // Both branches still attach toGetCoupon; they differ only in label, button shape and
            // text colour.
            if ("2".equals(item.getIs_receive())) {
                helper.setText(R.id.tv_get_ticket, "已领取");
                helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        IntentUtils.execIntentLoginActivity(context, new Runnable() {
                            @Override
                            public void run() {
                                toGetCoupon(item.getCoupon_id(), helper.getLayoutPosition());
                            }
                        });
                    }
                });
                showRedBg(helper, item);
                helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_trans_corner);
                helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.white));
            } else {
                helper.setText(R.id.tv_get_ticket, "点击领取");
                helper.getView(R.id.tv_get_ticket).setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        IntentUtils.execIntentLoginActivity(context, new Runnable() {
                            @Override
                            public void run() {
                                toGetCoupon(item.getCoupon_id(), helper.getLayoutPosition());
                            }
                        });
                    }
                });
                // Unreceived rows get the grey shape with red text, unlike the white text on a
                // transparent shape used for received rows.
                showRedBg(helper, item);
                helper.setBackgroundRes(R.id.tv_get_ticket, R.drawable.shape_gray_corner);
                helper.setTextColor(R.id.tv_get_ticket, ContextCompat.getColor(context, R.color.red));
            }
        }

        // A tap on the card area calls onCall in both modes, again passed through
        // execIntentLoginActivity.
        helper.getView(R.id.rl_background).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentLoginActivity(context, new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCall(item, helper.getLayoutPosition());
                    }
                });
            }
        });
        // A use_type other than "1", "2" or "3" leaves the tv_ticket_type text as it was.
        if ("1".equals(item.getUse_type())) {
            helper.setText(R.id.tv_ticket_type, "全场通用");
        } else if ("2".equals(item.getUse_type())) {
            helper.setText(R.id.tv_ticket_type, "指定商品");
        } else if ("3".equals(item.getUse_type())) {
            helper.setText(R.id.tv_ticket_type, "指定分类");
        }
        // money must not be null. Only the integer part is shown: "12.50" splits on the escaped
        // dot into "12", while "30" is shown as it is. The escape is needed because split takes a
        // regex; a bare "." would match every character, leave an empty array, and make index 0
        // throw.
        String money = item.getMoney();
        if (money.contains(".")) {
            helper.setText(R.id.tv_ticket_value, money.split("\\.")[0]);
        } else {
            helper.setText(R.id.tv_ticket_value, money);
        }

        helper.setText(R.id.tv_ticket_time, getDataRegionStr(item));


    }

    /**
     * Shows the card area and the type strip, then picks the artwork. With no img, the stock
     * ticket images are used and the image view is hidden; with an img, both backgrounds turn
     * transparent and Glide loads img into the image view using the application context.
     * TextUtils.isEmpty treats null and "" the same way.
     */
    private void showRedBg(BaseViewHolder holder, final CouponFind.DataBean item) {
        if (TextUtils.isEmpty(item.img)) {
            holder.setGone(R.id.rl_background, true);
            holder.setGone(R.id.tv_ticket_type, true);
            holder.setGone(R.id.image, false);
            holder.setBackgroundRes(R.id.rl_background, R.mipmap.ticket_top);
            holder.setBackgroundRes(R.id.tv_ticket_type, R.mipmap.ticket_bottom);
        } else {
            holder.setGone(R.id.rl_background, true);
            holder.setGone(R.id.tv_ticket_type, true);
            holder.setGone(R.id.image, true);
            holder.setBackgroundRes(R.id.rl_background, R.color.transparent);
            holder.setBackgroundRes(R.id.tv_ticket_type, R.color.transparent);
            GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), item.img, (ImageView) holder.getView(R.id.image));
        }
    }

    /**
     * Builds "start-end" from each time, keeping only the part before the first space and
     * replacing "-" with ".", so a start of "A-B-C T" becomes "A.B.C". A null side adds nothing,
     * so two nulls give "-". The method is static and reads only the entity.
     */
    public static String getDataRegionStr(CouponFind.DataBean entity) {
        String sTime = entity.getUse_start_time();
        String eTime = entity.getUse_end_time();
        String timeStr = "";
        if (sTime != null) {
            if (sTime.contains(" ")) {
                timeStr += sTime.split(" ")[0].replaceAll("-", ".");
            } else {
                timeStr += sTime.replaceAll("-", ".");
            }
        }
        timeStr += "-";
        if (eTime != null) {
            if (eTime.contains(" ")) {
                timeStr += eTime.split(" ")[0].replaceAll("-", ".");
            } else {
                timeStr += eTime.replaceAll("-", ".");
            }
        }
        return timeStr;
    }

    /**
     * Forwards the item to the host's onUseCoupon.
     */
    private void toUseCoupon(CouponFind.DataBean item, int position) {
        callBack.onUseCoupon(item);
    }

    /**
     * Sends a receive request for couponId using the id from Config. pos is the row position read
     * when the click fired, and it picks which item to update when the response arrives.
     */
    private void toGetCoupon(String couponId, int pos) {
        Coupon.receive(Config.getInstance().getId(), couponId, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // Marks the item as received locally instead of fetching the list again, then
                // rebinds every row so this one moves to the received branch; onReceiveCoupon runs
                // after that rebind.
                getData().get(pos).setIs_receive("2");
                notifyDataSetChanged();

                callBack.onReceiveCoupon();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                // The error text comes from the "msg" entry of map.
                showToast(map.get("msg"));
            }

            // Exceptions are passed only to the super handler, with no toast and no change to the
            // data.
            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
    }

    /**
     * onCall and onUseCoupon run from the Runnables given to execIntentLoginActivity on card or
     * button taps; onReceiveCoupon runs from the receive response in toGetCoupon.
     */
    public interface CallBack {
        void onCall(CouponFind.DataBean item, int position);

        void onUseCoupon(CouponFind.DataBean item);

        void onReceiveCoupon();
    }
}
