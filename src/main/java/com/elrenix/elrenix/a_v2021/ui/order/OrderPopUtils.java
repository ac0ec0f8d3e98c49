/*
 * Shows the order page's popups. These are the delivery choice, the price breakdown of activities,
 * coupon selection (fetched from the server or taken from a given list), the VIP coupon claim, and
 * a lookup of a recommender number. Each popup reports its outcome through one of the listener
 * interfaces declared at the end, and then closes itself with removePop. The coupon popup and the
 * recommender popup fill their content from network callbacks. The recommender result is held in
 * the bean field until submit passes it back.
 */
package com.elrenix.elrenix.a_v2021.ui.order;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopMineCardAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.MineCardEntity;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.OrderCouponAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.PopActiveDetailsAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.adapter.PopOrderVipCouponAdapter;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;
import com.elrenix.elrenix.a_v2021.ui.order.entity.VipAllCouponEntity;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.InitOrderBean;
import com.elrenix.elrenix.bean.VaildeRecommendBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.view.MySpaceDecoration_Linear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shared instance that shows one order-page popup at a time. Every show method calls removePop
 * first, so opening one closes any other. View fields point only at the latest inflated popup.
 * bean and expressInfoBean are set afresh each time their popup opens.
 */
public class OrderPopUtils {

    /**
     * Views of the recommender popup, bound by initViewRecommend. llBottom and tvTitle1 are also
     * rebound by initViewUpTran, so they refer to whichever of those two popups was inflated last.
     */
    private ClearEditText etSearch;
    private ImageView flClose;
    private Button btnSearch;
    private TextView tvMoney;
    private LinearLayout llLine2;
    private Button btnSubmit;
    private LinearLayout llBottom;
    private LinearLayout llbg;
    private TextView tvTitle1;
    private TextView tvLine1;
    private TextView tvLine3;

    private ImageView mIvClose;

    //快递选择元素
    private RecyclerView rvContent;

    //优惠券元素
    private MRecyclerView mRvContent;
    private ImageView mIvSelect;
    private TextView mTvTitle2;
    private LinearLayout mTvUnuse;
    private TextView mTvTitle1;
    private LinearLayout mLlBottom;
    private LinearLayout empty;

    //活动详情
    private TextView mTvGyh;
    private TextView mTvHj;

    //会员红包券
    private ImageView mIvLingqu;
    private RecyclerView mRvContenttop;


    //变量
    private static OrderPopUtils orderPopUtils;
    /**
     * The popup currently open, or null after removePop. Most show methods assign it from
     * UiController.creatPopWindow; showPopVipCoupon builds it directly.
     */
    private PopupWindow popupWindow;
    /**
     * Delivery option picked in the delivery popup. The adapter callback writes it and the submit
     * button reads it.
     */
    private OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean expressInfoBean;

    /**
     * Outcome of the recommender popup. The caller may pass it in, netSearch replaces it or sets
     * it to null, and submit returns it as it stands.
     */
    private VaildeRecommendBean bean;

    /**
     * Created on the first call and never cleared here, so every caller shares the same view
     * fields and popup.
     */
    public static OrderPopUtils getInstance() {
        if (null == orderPopUtils) {
            orderPopUtils = new OrderPopUtils();
        }
        return orderPopUtils;
    }

    /**
     * 快递方式选择弹窗
     *
     * @param activity
     */
    public void showPopUpTran(List<OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean> list, String region_id, Activity activity, onChangeListener onChangeListener) {

        removePop();

        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_select_tran, null);

        this.initViewUpTran(rootView);
        this.expressInfoBean = null;

        // The adapter's pick is kept in the expressInfoBean field, cleared when the popup opens.
        // If the user submits without picking, the listener is not called and the choice stays.
        rvContent.setAdapter(new PopOrderVipCouponAdapter(activity, list, region_id, expressInfoBean -> OrderPopUtils.this.expressInfoBean = expressInfoBean));

        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            removePop();
        });
        // Submit closes the popup in both cases, but calls the listener only when a row was
        // picked.
        rootView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (expressInfoBean != null) {
                onChangeListener.onChangeListener(expressInfoBean);
            }
            removePop();
        });


        popupWindow = UiController.creatPopWindow(activity, popupWindow, rootView, ToolKit.dip2px(activity, 359.0F));
    }

    /**
     * 活动详情弹窗
     *
     * @param activity
     */
    public void showPopActivieDetails(List<OrderEntity.DataBean.ActivityDetailsTipsBean> list, String goods_amount, String actual_goods_amount, Activity activity) {

        removePop();

        // The list shown starts with a synthetic "goods total" row, built from goods_amount with
        // the currency symbol, followed by the caller's activity rows.
        List<OrderEntity.DataBean.ActivityDetailsTipsBean> t_list = new ArrayList<>();
        t_list.add(new OrderEntity.DataBean.ActivityDetailsTipsBean(
                "商品总价"
                , (ShopUtil.Currency_Symbol + M.toDecimalInt(goods_amount))
        ));
        t_list.addAll(list);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_activiedetails, null);
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        PopActiveDetailsAdapter adapter = new PopActiveDetailsAdapter(t_list, activity);
        rvContent.setAdapter(adapter);

        //底部元素
        mTvGyh = rootView.findViewById(R.id.tv_gyh);
        mTvHj = rootView.findViewById(R.id.tv_hj);
        // The saving is goods_amount minus actual_goods_amount, worked out in BigDecimal. For
        // example, "100.00" and "85.50" give "14.50", which is then shown with the minus and
        // currency symbols. Both strings must be numeric, because new BigDecimal throws
        // NumberFormatException on empty or other text.
        mTvGyh.setText(ShopUtil.Symbol_Sub
                + ShopUtil.Currency_Symbol
                + M.toDecimalInt(new BigDecimal(goods_amount).subtract(new BigDecimal(actual_goods_amount)).toString())
        );
        mTvHj.setText(
                ShopUtil.Currency_Symbol
                        + M.toDecimalInt(actual_goods_amount)
        );
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            removePop();
        });
        rootView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            removePop();
        });


        popupWindow = UiController.creatPopWindow(activity, popupWindow, rootView, ToolKit.dip2px(activity, 393.0F));
    }

    /**
     * 优惠券选择弹窗
     *
     * @param activity
     */
    public void showPopSelectCoupon(String type, String order_id, List<CartController.GoodsListEntity> goods_list, String selectId, Activity activity, onSelectCouponListener onChangeListener) {

        removePop();

        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_coupon, null);
        initViewSelectCoupon(rootView);


        //设置选中
        if (selectId.isEmpty()) {
            mIvSelect.setImageResource(
                    "4".equals(type)
                            ? R.mipmap.icon_select_2
                            : R.mipmap.icon_select_3
            );
        } else {
            mIvSelect.setImageResource(R.mipmap.icon_select_1_1);
            mIvSelect.setImageResource(
                    R.mipmap.icon_select_1
            );
        }
        //不使用
        mTvUnuse.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // A null coupon tells the caller that the user chose not to use any coupon.
                onChangeListener.onSelectChange(
                        null
                );
                removePop();
            }
        });

        mRvContent.setEmptyView(empty);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            removePop();
        });

        // Each cart line is sent with its goods id and quantity, with the sku id and coupon id
        // left empty.
        List<InitOrderBean.GoodsCouponListBean> goodsCouponListBeans = new ArrayList<>();
        for (CartController.GoodsListEntity goodsListEntity : goods_list) {
            goodsCouponListBeans.add(
                    new InitOrderBean.GoodsCouponListBean(
                            goodsListEntity.getGoods_id()
                            , ""//sku_id
                            , goodsListEntity.getGoods_num()
                            , "" //coupon_id
                    )
            );
        }
        // The popup is shown at the end of this method, before the reply arrives, so the list is
        // filled only later inside onComplete.
        ShopV2.getMemberCoupon(Config.getInstance().getId()
                , 1, type, order_id, (ArrayList<InitOrderBean.GoodsCouponListBean>) goodsCouponListBeans, new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);

                        // Expects strResult to carry a "data" array.
                        List<MineCardEntity.DataEntity> dataEntityList = GsonUtil.GsonToList(JSONObject.parseObject(strResult).getJSONArray("data").toString(), MineCardEntity.DataEntity[].class);

                        //保证第一个是选中的
                        int position = 0;
                        for (MineCardEntity.DataEntity dataEntity : dataEntityList) {
                            if (selectId.equals(dataEntity.getCoupon_id())) {
                                Collections.swap(dataEntityList, position, 0);
                                break;
                            }
                            position++;
                        }

                        // These calls read the mRvContent field when the reply arrives. If another
                        // coupon popup is opened before that, the reply fills the newer popup's
                        // list.
                        mRvContent.setLayoutManager(new MyLayoutManager_Linear(activity, RecyclerView.VERTICAL, false));
                        mRvContent.addItemDecoration(new MySpaceDecoration_Linear(ToolKit.dip2px(MainApplication.getApplication(), 10.0F)));
                        mRvContent.setAdapter(new ShopMineCardAdapter(
                                dataEntityList
                                , type
                                , selectId
                                , activity
                                , dataEntity -> {
                            // Tapping a coupon returns it to the caller and closes the popup.
                            onChangeListener.onSelectChange(
                                    dataEntity
                            );
                            removePop();
                        }));
                    }
                });


        popupWindow = UiController.creatPopWindow(activity, popupWindow, rootView, ToolKit.dip2px(activity, 414.0F));
    }

    /**
     * 优惠券选择弹窗
     *
     * @param activity
     */
    public void showPopSelectCoupon2(String type, String selectId, List<MineCardEntity.DataEntity> dataEntityList, Activity activity, onSelectCouponListener onChangeListener) {

        removePop();

        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_coupon, null);
        initViewSelectCoupon(rootView);


        //设置选中
        if (selectId.isEmpty()) {
            mIvSelect.setImageResource(
                    "4".equals(type)
                            ? R.mipmap.icon_select_2
                            : R.mipmap.icon_select_3
            );
        } else {
            mIvSelect.setImageResource(R.mipmap.icon_select_1_1);
            mIvSelect.setImageResource(
                    R.mipmap.icon_select_1_1
            );
        }
        //不使用
        mTvUnuse.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                onChangeListener.onSelectChange(
                        null
                );
                removePop();
            }
        });

        mRvContent.setEmptyView(empty);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            removePop();
        });

        mRvContent.setLayoutManager(new MyLayoutManager_Linear(activity, RecyclerView.VERTICAL, false));
        mRvContent.addItemDecoration(new MySpaceDecoration_Linear(ToolKit.dip2px(MainApplication.getApplication(), 10.0F)));
        mRvContent.setAdapter(new ShopMineCardAdapter(
                dataEntityList
                , type
                , selectId
                , activity
                , dataEntity -> {
            onChangeListener.onSelectChange(
                    dataEntity
            );
            removePop();
        }));

        popupWindow = UiController.creatPopWindow(activity, popupWindow, rootView, ToolKit.dip2px(activity, 414.0F));
    }


    /**
     * 会员红包券
     *
     * @param activity
     */
    public void showPopVipCoupon(VipAllCouponEntity vipAllCouponEntity, Activity activity, onGetVipCouponListener onChangeListener) {

        removePop();

        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_vipcoupon, null);
        initViewTranMoney(rootView);

        //设置红包列表
        mRvContenttop.setAdapter(new OrderCouponAdapter(activity, vipAllCouponEntity.getData(), coupon -> {
        }));

        //领取红包icon
        mIvLingqu.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Joins every coupon id and cuts off the trailing comma. For example, ids 12 and
                // 15 become "12,15," and then "12,15". An empty list gives "". The popup stays
                // open after the callback.
                StringBuffer sb = new StringBuffer();
                for (VipAllCouponEntity.DataBean dataBean : vipAllCouponEntity.getData()) {
                    sb.append(dataBean.getCoupon_id() + ",");
                }
                // 去掉末尾的逗号
                onChangeListener.onGetVipCoupon(
                        sb.indexOf(",") != -1 ? sb.substring(0, sb.lastIndexOf(","))
                                : sb.toString()
                );
            }
        });

        // This popup is built directly instead of through creatPopWindow. It is 309 by 385 dp,
        // centred on the decor view, and uses its own background. The window behind it is dimmed
        // to 0.4 while it shows and restored to 1.0 when it is dismissed.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.bg_vip_redhonebao));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        //设置PopupWindow的宽度和高度
        popupWindow.setWidth(ToolKit.dip2px(activity, 309.0F));
        popupWindow.setHeight(ToolKit.dip2px(activity, 385.0F));
        popupWindow.setAnimationStyle(R.style.popup_animbottom);
        UiController.changeBackgroud(activity, .4f);
        popupWindow.setOnDismissListener(() -> {
            UiController.changeBackgroud(activity, 1.0f);
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,
                0,
                0);
    }

    /**
     * 添加tjr
     *
     * @param goods_list  商品list
     * @param activity
     * @param onDataLister
     */
    public void showPopRecommend(String goods_list, VaildeRecommendBean vaildeRecommendBean, Activity activity, onDataListener onDataLister) {

        this.removePop();

        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_order_tjr, null);
        this.initViewRecommend(rootView);


        // bean starts from the value passed in. When null is passed, submit returns null unless
        // a search in this popup is accepted.
        this.bean = vaildeRecommendBean;
        // A passed-in result fills in the number and the offer text straight away; otherwise the
        // offer area keeps its layout default.
        if (null != vaildeRecommendBean) {
            this.initRecommend();
        }

        //输入监听
        M.setEditKeySearchListener(etSearch, searchMobile -> {
            M.hideSoftKeyboard(etSearch);
            netSearch(
                    searchMobile
                    , goods_list
                    , activity
            );
        });
        btnSearch.setOnClickListener(v -> {
            M.hideSoftKeyboard(etSearch);
            netSearch(
                    etSearch.getText().toString()
                    , goods_list
                    , activity
            );
        });
        // Submit returns whatever bean holds at that moment, which is null if the last lookup
        // failed, even when a valid bean was passed in.
        btnSubmit.setOnClickListener(v -> {
            if (null != onDataLister) {
                onDataLister.onDataListener(
                        bean
                );
            }
            removePop();
        });
        flClose.setOnClickListener(v -> {
            M.hideSoftKeyboard(etSearch);
            removePop();
        });


        popupWindow = UiController.creatPopWindow(activity, popupWindow, rootView);
    }

    /**
     * 初始化推荐页面
     */
    private void initRecommend() {
        // Needs bean and bean.getData() to be non-null. The search box shows the stored number, or
        // stays blank if it is empty. Part of the title is coloured #FF4D45 through
        // getChangeTxtColor.
        etSearch.setText(M.checkNullEmpty(bean.getData().getSgNum()) ? "" : bean.getData().getSgNum());
        llbg.setVisibility(View.VISIBLE);
        tvMoney.setText(M.getChangeTxtColor(
                bean.getData().getDialog_title()
                , bean.getData().getDialog_title_highlight()
                , "#FF4D45"
        ));
        tvLine3.setText(bean.getData().getDialog_msg());
    }

    /**
     * 搜索搜哥号
     *
     * @param elrenixNumber
     * @param goodsList
     * @param activity
     */
    private void netSearch(String elrenixNumber, String goodsList, Activity activity) {
        // Only an empty string is rejected before the request; the length is not checked here.
        if (elrenixNumber.isEmpty()) {
            ToastUtils.showToast(activity, "请输入7位搜鸽号~");
            return;
        }
        OrderNetUtils.validateRecommend(
                Config.getInstance().getId()
                , elrenixNumber
                , goodsList
                , new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // There are three outcomes. Code 200 with is_dialog 2 keeps the bean,
                        // stores the typed number in it and shows the offer. Code 200 with any
                        // other is_dialog, or any other code, clears bean, hides the offer and
                        // shows a toast.
                        bean = GsonUtil.GsonToBean(strResult, VaildeRecommendBean.class);
                        if (bean.getCode() == 200) {
                            if (2 == bean.getData().getIs_dialog()) {
                                bean.getData().setSgNum(elrenixNumber);
                                initRecommend();
                            } else {
                                bean = null;
                                llbg.setVisibility(View.INVISIBLE);
                                ToastUtils.showToast(activity, "您输入的搜鸽号当前未享有推广优惠权利~");
                            }
                        } else {
                            bean = null;
                            llbg.setVisibility(View.INVISIBLE);
                            ToastUtils.showToast(activity, "未找到此用户~~");
                        }
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);

                        // On an exception or an error the offer is hidden and bean is cleared,
                        // with no toast.
                        llbg.setVisibility(View.INVISIBLE);
                        bean = null;
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);

                        llbg.setVisibility(View.INVISIBLE);
                        bean = null;
                    }
                }
        );
    }


    /**
     * Binds only the views the delivery popup uses; rvContent must be set before showPopUpTran
     * attaches its adapter.
     */
    private void initViewUpTran(View s) {
        llBottom = s.findViewById(R.id.ll_bottom);
        tvTitle1 = s.findViewById(R.id.tv_title1);
        rvContent = s.findViewById(R.id.rv_content);
    }


    /**
     * Binds the claim icon and the coupon list of the VIP popup; both are used by showPopVipCoupon
     * right after inflation.
     */
    private void initViewTranMoney(View s) {
        mIvLingqu = s.findViewById(R.id.iv_lingqu);
        mRvContenttop = s.findViewById(R.id.rv_contenttop);
    }


    private void initViewRecommend(View s) {
        llbg = s.findViewById(R.id.ll_bg);
        llBottom = s.findViewById(R.id.ll_bottom);
        tvTitle1 = s.findViewById(R.id.tv_title1);
        flClose = s.findViewById(R.id.fl_close);
        etSearch = s.findViewById(R.id.et_search);
        btnSearch = s.findViewById(R.id.btn_search);
        tvLine1 = s.findViewById(R.id.tv_line1);
        llLine2 = s.findViewById(R.id.ll_line2);
        tvMoney = s.findViewById(R.id.tv_money);
        tvLine3 = s.findViewById(R.id.tv_line3);
        btnSubmit = s.findViewById(R.id.btn_submit);
    }

    /**
     * Dismisses the popup only if it is still showing, then drops the reference. A second call
     * does nothing, which lets every close path call it.
     */
    public void removePop() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    /**
     * Shared by both coupon popups, because they inflate the same layout.
     */
    private void initViewSelectCoupon(View s) {
        mLlBottom = s.findViewById(R.id.ll_bottom);
        mTvTitle1 = s.findViewById(R.id.tv_title1);
        mIvClose = s.findViewById(R.id.iv_close);
        mTvUnuse = s.findViewById(R.id.tv_unuse);
        mTvTitle2 = s.findViewById(R.id.tv_title2);
        mIvSelect = s.findViewById(R.id.iv_select);
        mRvContent = s.findViewById(R.id.rv_content);
        this.empty = s.findViewById(R.id.empty);
    }

    /**
     * Receives null when no recommender passed validation.
     */
    public interface onDataListener {
        void onDataListener(VaildeRecommendBean bean);
    }

    /**
     * 回调
     */
    public interface onChangeListener {
        void onChangeListener(OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean bean);
    }

    /**
     * Receives null when the user chose "don't use".
     */
    public interface onSelectCouponListener {
        void onSelectChange(MineCardEntity.DataEntity dataEntity);
    }

    public interface onGetVipCouponListener {
        /**
         * couponIds is a comma-separated list of every coupon id shown in the popup.
         */
        void onGetVipCoupon(String couponIds);
    }
}
