/*
 * Fetches, claims and dismisses push coupons over HTTP, and shows the pushed coupon in a
 * PopupWindow. The static request methods build xUtils RequestParams and send them through ApiTool
 * to Api.HEAD plus a coupon path. getCouponPush hands parsed data to a caller callback whose data
 * type is what showPopRecommend takes. showPopRecommend inflates a fresh layout, rebinds the view
 * fields through initView, fills them and wires the buttons. Those fields and popupWindow are
 * instance state kept between calls, so only one popup is held at a time.
 */
package com.elrenix.elrenix.a_v2021.api;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.HttpTool.ApiTool;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.http.RequestParams;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.api.entity.CouponPushEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.weight.label.LabelImageView;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.Map;

public class CouponPushNetUtils {
    /**
     * Created lazily on the first getInstance call and reused afterwards, so the popup fields
     * below are shared by every caller of getInstance.
     */
    private static CouponPushNetUtils netUtils;

    public static final CouponPushNetUtils getInstance() {
        if (netUtils == null) {
            netUtils = new CouponPushNetUtils();
        }
        return netUtils;
    }


    /**
     * Request codes passed to ApiTool and handed back as id in onComplete.
     */
    public static final int code_list = 0;
    public static final int code_listAdd = 1;
    public static final int code_closepop = 2;

    /**
     * 处理优惠券弹窗数据
     *
     * @param userId    用户id
     * @param showPage  页面类型
     * @param goods_id  商品id
     * @param brand_id  品牌id
     * @param send_type 来源
     */
    public static void getCouponPush(String userId, String showPage, String goods_id, String brand_id, String send_type, onDataBackListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("user_id", userId);
        requestParams.addQueryStringParameter("show_page", showPage);
        requestParams.addQueryStringParameter("goods_id", goods_id);
        requestParams.addQueryStringParameter("brand_id", brand_id);
        requestParams.addQueryStringParameter("send_type", send_type);
        // A GET with all five values as query parameters. The anonymous LiveApiListener overrides
        // only onComplete, so every other callback keeps the base behaviour.
        new ApiTool().getApi(code_list, Api.HEAD + Api.apiCouponPush, requestParams, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                CouponPushEntity couponPushEntity = M.getEntity(strResult, CouponPushEntity.class);
                if (couponPushEntity != null) {
                    if (couponPushEntity.getData() != null) {
                        // The listener runs only when the body parses, data is present and
                        // M.equals matches "2" against is_show. In every other case the call ends
                        // with no callback.
                        if (M.equals("2", couponPushEntity.getData().getIs_show())) {
                            listener.onDataBack(couponPushEntity.getData());
                        }
                    }
                }
            }

        });
    }

    /**
     * 处理领取
     *
     * @param userId    用户id
     * @param coupon_id 优惠券id
     */
    public static void getCouponPushAdd(String userId, String coupon_id, ApiListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("user_id", userId);
        requestParams.addBodyParameter("coupon_id", coupon_id);
        // A POST with user_id and coupon_id in the body. The caller's ApiListener receives every
        // callback unchanged, including the failure ones.
        new ApiTool().postApi(code_listAdd, Api.HEAD + Api.apiCouponPushAdd, requestParams,
                listener);
    }

    /**
     * 弹窗关闭设置
     *
     * @param dialog_id 弹窗id
     */
    public static void getClosePop(String dialog_id) {
        RequestParams requestParams = new RequestParams();
        // The user id is read from Config at call time rather than passed in.
        requestParams.addQueryStringParameter("user_id", Config.getInstance().getId());
        requestParams.addQueryStringParameter("dialog_id", dialog_id);
        new ApiTool().getApi(code_closepop, Api.HEAD + Api.apiPostClosePop, requestParams,
                new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg,
                                           Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        M.log("主动关闭弹窗", strResult + "   ~~~");
                    }
                });
    }

    /**
     * 接口回调
     */
    public interface onDataBackListener {
        public void onDataBack(CouponPushEntity.DataBean datas);
    }

    /**
     * 优惠券弹窗视图
     */
    private PopupWindow popupWindow;
    private TextView tvLogo;
    private ImageView ivClose;
    private ImageView ivLogo;
    LabelImageView tagimg;
    private LinearLayout tagMoney;
    private TextView tvPrice;
    private TextView tvYuan;
    private TextView tvName;
    private TextView tvTime;
    TextView tvBtn;
    private RelativeLayout rlBg;
    private TextView tvBottomleft;
    private TextView tvBottomright;

    /**
     * 显示优惠券弹窗，anchorViewId 为 -1 时显示在底部，否则显示在该控件上方
     */
    public void showPopRecommend(int anchorViewId, CouponPushEntity.DataBean bean, Activity activity, String
            code_id) {
        M.log("优惠券弹窗数据", M.toJson(bean) + "  ~~~");
        // Dismisses and drops any popup still held before the fields are rebound to the new
        // layout. Without this step, the old window would stay on screen with no reference left to
        // close it.
        removePop();
        View contentView = LayoutInflater
                .from(activity)
                .inflate(R.layout.pop_coupon_bottom, null);
        initView(contentView);
        tagimg.setLabelVisual(false);
        // A get_type of "2" sets up the claim state. Any other value treats the coupon as already
        // held: it runs godCoupon at once and shows the use button with a count label. The
        // button's tag records this state for the click handler.
        if (bean.getGet_type().equals("2")) {
            tvBtn.setText("立即领取");
            tvBtn.setTag("2");
        } else {
            // This call comes before the label text is set because godCoupon rewrites an empty or
            // "0" limit_num to "1" on the bean. As a result, the label reads 已领x1 rather than
            // ending in an empty or zero count.
            godCoupon(bean);
            tvBtn.setText("去使用");
            tvBtn.setTag("1");
            tagimg.setLabelVisual(true);
            tagimg.setLabelText("已领x" + bean.getLimit_num());
        }
        if (!M.checkNullEmpty(bean.getImg())) {
            GlideUtils.loadImageViewSource(activity, bean.getImg(), tagimg);
        }
        rlBg.getBackground().setAlpha(153);

        tvPrice.setText(bean.getMoney());
        tvName.setText(bean.getCoupon_info());
        // Each hyphen in the start and end times becomes a dot, and the two values are joined by
        // one hyphen. The range separator therefore stays distinct from the separators inside each
        // value.
        tvTime.setText(bean.getUse_start_time().replaceAll("-", ".") + "-" + bean.getUse_end_time().replaceAll("-", "."));
        tvBottomleft.setText(ShopUtil.getCouponTypeStr(bean.getUse_type()+""));
        tvBottomright.setText(bean.getBottom_text());
        tvLogo.setText(bean.getPush_message());

        // The handler reads the tag rather than get_type, so after a successful claim the same
        // button switches from claiming to opening the coupon's target.
        tvBtn.setOnClickListener(v -> {
            if (tvBtn.getTag().toString().equals("2")) {
                //领取优惠券
                getCouponPushAdd(Config.getInstance().getId(), bean.getId(), new ApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg,
                                           Map<String, String> map) {
                        BackAllEntity baseEntity = M.getEntity(strResult, BackAllEntity.class);
                        // Only a parsed body with code 200 moves the popup into the use state and
                        // runs godCoupon. Any other reply, and every empty failure callback below,
                        // leaves the button as it was, so it can be tapped to claim again.
                        if (baseEntity != null && baseEntity.getCode() == 200) {
                            godCoupon(bean);
                            tvBtn.setText("去使用");
                            tvBtn.setTag("1");
                            tagimg.setLabelVisual(true);
                            tagimg.setLabelText("已领x" + bean.getLimit_num());
                        }
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                    }

                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                    }

                    @Override
                    public void TokenOvertime() {
                    }
                });
            } else {
                removePop();
                // The popup is removed before navigating. The target comes from the coupon's param
                // fields, and code_id is passed through from the caller.
                BannerIntentUtils.toMstartActivity(activity, "2", bean.getParam().getAndroid_param_name(), bean.getParam().getAndroid_param(), code_id);
            }

        });
        //关闭按钮
        ivClose.setOnClickListener(v -> {
            removePop();
        });


        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        popupWindow.setHeight(ToolKit.dip2px(activity, 125));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        //优惠券弹窗
        if (anchorViewId != -1) {
            View anchorView = activity.getWindow().getDecorView().findViewById(anchorViewId);
            // The content has not been laid out yet, so it is measured with unspecified specs (0)
            // to get its natural size for the offset arithmetic.
            contentView.measure(0, 0);
            int measuredWidth = contentView.getMeasuredWidth();
            int measuredHeight = contentView.getMeasuredHeight();
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight - 15);
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView().getRootView(),
                    Gravity.BOTTOM, 0, 50);
        }
    }

    /**
     * Calls GodUtils.getReceiveDiscount once per claimed unit, so a limit_num of "3" gives three
     * calls. A use_type of "1" maps to 全场通用, "2" to 指定商品 and anything else to 指定品牌; a coupon_type
     * of "2" maps to 快递券 and anything else to 满减券. The rewrite to "1" is stored on the bean, so
     * later reads see "1". A non-numeric limit_num makes Integer.parseInt throw.
     */
    final void godCoupon(CouponPushEntity.DataBean bean) {
        //数量为空或0时按1处理
        if (M.checkNullEmpty(bean.getLimit_num()) || "0".equals(bean.getLimit_num())) {
            bean.setLimit_num("1");
        }
        for (int i = 0; i < Integer.parseInt(bean.getLimit_num()); i++) {
            String type = "1".equals(bean.getUse_type()) ? "全场通用" : "2".equals(bean.getUse_type()) ? "指定商品" : "指定品牌";
            GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType8.getType(), bean.getId(),
                    bean.getName(), bean.getMoney(), type, "2".equals(bean.getCoupon_type()) ? "快递券" : "满减券", "");
        }
    }
    /**
     * Does nothing when no popup is held. Otherwise it dismisses the popup if it is showing and
     * clears the reference, so a second call has no effect.
     */
    public void removePop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    /**
     * Must run on each newly inflated content view before any field is used; until then the fields
     * still point at the previous popup's views.
     */
    private void initView(View view) {

        tvLogo = view.findViewById(R.id.tv_logo);
        ivClose = view.findViewById(R.id.iv_close);
        ivLogo = view.findViewById(R.id.iv_logo);

        tagimg = view.findViewById(R.id.tagimg);
        tagMoney = view.findViewById(R.id.tag_money);
        tvPrice = view.findViewById(R.id.tv_price);
        tvYuan = view.findViewById(R.id.tv_yuan);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvBottomleft = view.findViewById(R.id.tv_bottomleft);
        tvBottomright = view.findViewById(R.id.tv_bottomright);
        rlBg = view.findViewById(R.id.rl_bg);
    }


}
