/*
 * Loads one exchange order from the server and sets its status header, address, goods list, price
 * breakdown and bottom action buttons from the order's status code. The order id and goods id come
 * from the launching intent and are read again in requestData, onResume and onNewIntent. onResume
 * and pull-to-refresh both call toRequestDetail, and the response comes back through onComplete
 * into processOrderDetail. Order actions go through OrderOperateImpl with operateCallback, whose
 * receive and cancel hooks fetch the detail again. Payment results arrive either through the
 * Handler passed to toPayOrder or as EventBus messages, and both lead to the same success or
 * failure result page before this screen finishes.
 */
package com.elrenix.elrenix.home.shop.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.adapter.MyV2OrderGoodsExAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.OrderDetail;
import com.elrenix.elrenix.bean.OrderListBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.ServiceTypeAty;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateCallbackV2;
import com.elrenix.elrenix.home.shopv2.common.OrderOperateImpl;
import com.elrenix.elrenix.http.Order;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.CountDownTimeUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：订单详情
 */
public class ExchangeOrderDetailsAty extends BaseAty {
    /**
     * Pull-to-refresh container. Only refresh is enabled, and every response, error or exception
     * calls finishRefresh on it.
     */
    private SmartRefreshLayout refreshLayout;
    private TextView tv_title;
    private ImageView img_right;
    //倒计时控件配置
    private CountDownTimeUtils countDownTimeUtils;//倒计时工具类

    private RelativeLayout order_logistics_status_rl;
    private RelativeLayout rl_services;
    private RelativeLayout rl_phone;
    private RelativeLayout rel_bottom;

    private TextView order_status;
    private TextView order_logistics_status_date;
    private TextView order_status_count_down;
    private TextView order_logistics_status_desc;
    private TextView tv_default;
    private TextView tv_user_name;
    private TextView tv_user_mobile;
    private TextView tv_user_address;
    private TextView tv_goods_total_num;
    private TextView tv_goods_total_price;
    private TextView tv_goods_wallet_price;
    private TextView tv_goods_ship_price;
    private TextView tv_goods_order_price;
    private TextView tv_goods_total_price_rmb;
    private TextView tv_goods_wallet_price_rmb;
    private TextView tv_goods_ship_price_rmb;
    private TextView tv_goods_order_price_rmb;
    private TextView tv_order_code_desc;
    private TextView tv_order_date_desc;
    private TextView tv_order_pay_date_desc;
    private TextView tv_bottom_total_price_desc;
    private TextView tv_bottom_total_price;
    private TextView tv_btn1;
    private TextView tv_btn2;
    private TextView tv_elrenix_coin;

    /**
     * Unlike the other views, these two are bound through the ViewInject annotation instead of
     * being looked up in initView.
     */
    @ViewInject(R.id.tv_goods_sougebi_price)
    TextView tvGoodSougebiPrice;
    @ViewInject(R.id.tv_goods_sougebi_price_rmb)
    TextView tvGoodSougebiPriceRmb;

    private ImageView order_logistics_status_arrow;

    private RecyclerView rv_goods;
    /**
     * Built again on every detail response by initRecycleView, and always constructed with the
     * shared goodsDatas list.
     */
    MyV2OrderGoodsExAdapter orderDetailAdapter;
    private LinearLayout order_logistics_status_desc_ll;
    private LinearLayout ll_no_addrress;//没有地址
    private LinearLayout ll_edit_address;//编辑地址
    private LinearLayout ll_bottom_total_price;//底部合计的ll

    /**
     * Owned by this screen and handed to the adapter. processOrderDetail clears and refills it
     * instead of replacing it, so the adapter keeps pointing at the same list.
     */
    private List<OrderListBean.DataBean.GoodsListBean> goodsDatas;




    /**
     * Holds the last parsed detail response and is null until the first one arrives. Button
     * listeners and the countdown callback read it when they fire, so they act on the newest
     * response.
     */
    private OrderDetail orderDetail;
    /**
     * These start as empty strings, so a launch without the extras still sends a request. Each one
     * is overwritten only when the intent carries that extra.
     */
    private String order_id="";
    private String goods_id="";
    private String editStatus="";
    /**
     * Created in requestData and passed to every OrderOperateImpl call, so completed receive and
     * cancel actions trigger a fresh detail request.
     */
    private OrderOperateCallbackV2 operateCallback;

    /**
     * 修改订单状态后跳转支付结果页
     */
    private void onEditOrderStatus() {
        showProgressDialog();
        // Sends status "1" for this order. When this listener's onComplete runs, the success
        // result page opens and this screen closes.
        Order.editStatus(Config.getInstance().getId(), order_id, "1", new LiveApiListener(this){
            @Override
            public void onComplete(int event, String content, String json, String type, Map<String, String> outHeader) {
                super.onComplete(event, content, json, type, outHeader);
                onPaySuccess();
                finish();
            }
        });

    }

    @Override
    @OnClick({R.id.rl_phone, R.id.img_right, R.id.tv_tel, R.id.rl_services})
    public void onClick(View v) {
        // Repeat taps on the same view id that ClickUtils flags as too fast are dropped, so a
        // double tap cannot open two pages or place two calls.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.img_right:
            case R.id.rl_services:
                // The from-class tag tells ServiceTypeAty which contact type opened it. The
                // title-bar icon and the services row both take this path.
                Bundle bundle=new Bundle();
                bundle.putString(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.ContactType.ContactType6.getType());
                IntentUtils.execIntentActivityEvent(this, ServiceTypeAty.class,bundle);
                break;
            case R.id.rl_phone:
            case R.id.tv_tel:
                // The customer-service number comes from the loaded order. Before the first
                // response, or when the field is empty, the user only sees a toast.
                if (orderDetail!=null&&orderDetail.getData()!=null&&!TextUtils.isEmpty(orderDetail.getData().getCs_tel())){
                    call(orderDetail.getData().getCs_tel());
                }else {
                    showToast("电话为空");
                }

                break;
        }
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so payment messages posted while this
        // screen exists reach onMessageEvent.
        EventBus.getDefault().register(this);
        initData();
        // initView must run before the lines below, because tv_title and img_right are only looked
        // up there and would otherwise still be null.
        initView();
        tv_title.setText("订单详情");
        img_right.setImageResource(R.mipmap.icon_service_black);
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    private void initData() {
        goodsDatas=new ArrayList<>();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // The detail is a single object, so loading more is turned off and only pull-down refresh
        // is used.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull fetches the detail again. The spinner is stopped in onComplete, onError
                // or onException.
                toRequestDetail();
            }
        });

        tv_title = findViewById(R.id.tv_title);
        img_right = findViewById(R.id.img_right);
        order_logistics_status_rl = findViewById(R.id.order_logistics_status_rl);
        order_status = findViewById(R.id.order_status);
        order_logistics_status_date = findViewById(R.id.order_logistics_status_date);
        order_status_count_down = findViewById(R.id.order_status_count_down);
        order_logistics_status_desc_ll = findViewById(R.id.order_logistics_status_desc_ll);
        order_logistics_status_desc = findViewById(R.id.order_logistics_status_desc);
        order_logistics_status_arrow = findViewById(R.id.order_logistics_status_arrow);
        ll_no_addrress = findViewById(R.id.ll_no_addrress);
        ll_edit_address = findViewById(R.id.ll_edit_address);

        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        tv_default = findViewById(R.id.tv_default);
        tv_user_address = findViewById(R.id.tv_user_address);
        rv_goods = findViewById(R.id.rv_goods);

        tv_goods_total_num = findViewById(R.id.tv_goods_total_num);
        tv_goods_total_price = findViewById(R.id.tv_goods_total_price);
        tv_goods_wallet_price = findViewById(R.id.tv_goods_wallet_price);
        tv_goods_ship_price = findViewById(R.id.tv_goods_ship_price);
        tv_goods_order_price = findViewById(R.id.tv_goods_order_price);
        tv_goods_total_price_rmb = findViewById(R.id.tv_goods_total_price_rmb);
        tv_goods_wallet_price_rmb = findViewById(R.id.tv_goods_wallet_price_rmb);
        tv_goods_ship_price_rmb = findViewById(R.id.tv_goods_ship_price_rmb);
        tv_goods_order_price_rmb = findViewById(R.id.tv_goods_order_price_rmb);

        tv_order_code_desc = findViewById(R.id.tv_order_code_desc);
        tv_order_date_desc = findViewById(R.id.tv_order_date_desc);
        tv_order_pay_date_desc = findViewById(R.id.tv_order_pay_date_desc);
        tv_elrenix_coin = findViewById(R.id.tv_elrenix_coin);

        rl_services = findViewById(R.id.rl_services);
        rl_phone = findViewById(R.id.rl_phone);
        rel_bottom = findViewById(R.id.rel_bottom);
        ll_bottom_total_price = findViewById(R.id.ll_bottom_total_price);
        tv_bottom_total_price = findViewById(R.id.tv_bottom_total_price);
        tv_bottom_total_price_desc = findViewById(R.id.tv_bottom_total_price_desc);

        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
    }

    //----------------------------------------------------------初始化recycleview
    private void initRecycleView() {
        // Guards against a call before any detail has been parsed, since the adapter is built from
        // the response's status and id.
        if (orderDetail == null) {
            return;
        }
        // Status and order id are fixed when the adapter is constructed, which is why a new
        // adapter is made for each response instead of once in initView.
        orderDetailAdapter=new MyV2OrderGoodsExAdapter(goodsDatas,ExchangeOrderDetailsAty.this,false,orderDetail.getData().getOrder_status(),orderDetail.getData().getOrder_id());
        rv_goods.setLayoutManager(new MyLayoutManager_Linear(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list moves with the surrounding page instead of
        // scrolling on its own.
        rv_goods.setNestedScrollingEnabled(false);
        rv_goods.setAdapter(orderDetailAdapter);
    }

    @Override
    protected void requestData() {
        // These extras are read here for the first request. onResume and onNewIntent read them
        // again, so a later intent replaces both ids.
        if (getIntent()!=null&&getIntent().hasExtra("order_id")){
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent()!=null&&getIntent().hasExtra("goods_id")){
            goods_id = getIntent().getStringExtra("goods_id");
        }
        // The callback is created before any detail arrives, so every button listener built later
        // in processOrderDetail has a callback to pass on.
        initOrderCallback();
    }


    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        // The detail request uses this activity as its listener, so failures end up here and must
        // stop the refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        refreshLayout.finishRefresh();
        // Runs for every response this activity listens to. Only responses whose URL contains the
        // detail path are parsed; others just end the refresh and the dialog.
        removeProgressDialog();
        if (url.contains("ShopOrder/detail")){
            // The parsed JSON replaces the whole previous order object. If the parse yields null,
            // processOrderDetail returns without touching the views.
            orderDetail = new Gson().fromJson(strResult, OrderDetail.class);
            processOrderDetail();
        }
    }

    private void processOrderDetail() {
        if (orderDetail == null) {
            return;
        }
        // The raw status code is written first and then replaced by a label in the matching switch
        // branch. The default branch keeps the raw code on screen.
        order_status.setText(orderDetail.getData().getOrder_status());
        order_logistics_status_date.setText(orderDetail.getData().getCreate_time());
        // The address block is always shown with the order's contact name, phone and address, and
        // the empty-address placeholder is hidden.
        ll_no_addrress.setVisibility(View.GONE);
        ll_edit_address.setVisibility(View.VISIBLE);
        tv_user_name.setText(orderDetail.getData().getContact_name());
        tv_user_mobile.setText(orderDetail.getData().getContact_mobile());
        tv_user_address.setText(orderDetail.getData().getContact_address());

        // The adapter must exist before notifyDataSetChanged is called, so it is built before the
        // list is refilled.
        initRecycleView();
        goodsDatas.clear();
        goodsDatas.addAll(orderDetail.getData().getGoods_list());
        orderDetailAdapter.notifyDataSetChanged();

        tv_goods_total_num.setText("共"+getTotalGoodsNum()+"件，");
        tv_goods_total_price_rmb.setText("¥ "+ orderDetail.getData().getGoods_price());
        tv_goods_wallet_price_rmb.setText("-¥ "+orderDetail.getData().getBalance());
        // Unlike the other amounts, the coin deduction has no currency sign, only a leading minus.
        tvGoodSougebiPriceRmb.setText("-"+orderDetail.getData().getElrenix_currency_price());
        tv_goods_ship_price_rmb.setText("¥ "+orderDetail.getData().getShipping_fee());
        tv_goods_order_price_rmb.setText("¥ "+ orderDetail.getData().getOrder_amount());
        tv_order_code_desc.setText(orderDetail.getData().getOrder_sn());
        tv_order_date_desc.setText(orderDetail.getData().getCreate_time());
        tv_order_pay_date_desc.setText(orderDetail.getData().getPay_time());
        tv_elrenix_coin.setText("兑换商品不支持退换货/此次兑换将消耗您"+orderDetail.getData().getElrenix_currency_price()+"搜鸽币");
        // Any timer left from an earlier response is cancelled first, so refreshing a pending
        // order never leaves two countdowns writing to the same view.
        if (countDownTimeUtils!=null){
            countDownTimeUtils.cancle();
            countDownTimeUtils=null;
        }
        //这里处理订单列表状态显示问题
        switch (orderDetail.getData().getOrder_status()) {
            // Status "1" means awaiting payment: a countdown runs toward the deadline from
            // getRemainTime, and the two buttons cancel or pay. Each branch sets only some views,
            // so visibility and listeners set for an earlier response stay in place unless this
            // branch sets them again.
            case "1":
                // 待支付
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("待付款");
                order_logistics_status_date.setText("");
                // Milliseconds left until the deadline. Zero or less means the deadline has
                // passed.
                long remainTime = getRemainTime();
                if (remainTime>0){
                    // When the timer finishes, the order is cancelled through OrderOperateImpl
                    // with false as the last argument, the same call as the expired branch below.
                    // The cancel button passes true instead.
                    countDownTimeUtils = new CountDownTimeUtils(order_status_count_down, "#ffff4d45", "#ffff4d45", remainTime, "订单已关闭", new CountDownTimeUtils.OnCountDownFinish() {
                        @Override
                        public void onFinish() {
                            //取消订单动态展示
                            OrderOperateImpl.cancelOrder(ExchangeOrderDetailsAty.this,operateCallback, orderDetail.getData(), false);
                        }
                    });
                    countDownTimeUtils.RunTimer();
                }else {
                    // An order already past its deadline is shown as closed and cancelled at once,
                    // without starting a timer.
                    order_status_count_down.setText("订单已关闭");
                    //取消订单动态展示
                    OrderOperateImpl.cancelOrder(this,operateCallback, orderDetail.getData(), false);
                }
                ll_bottom_total_price.setVisibility(View.VISIBLE);
                // showBottomTextTotal hides the bottom total views. If the amount is empty it sets
                // it to "0" on the order, so the pay button below then sends "0".
                showBottomTextTotal();
                tv_btn1.setText("取消订单");
                tv_btn2.setText("付款");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));
                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.cancelOrder(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData(), true);
                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order id, number and amount are read when the button is
                                // tapped. The handler receives the payment result, and a null
                                // goods_id is sent as an empty string.
                                OrderOperateImpl.toPayOrder(ExchangeOrderDetailsAty.this,
                                        operateCallback,
                                        orderDetail.getData().getOrder_id(),
                                        orderDetail.getData().getOrder_sn(),
                                        orderDetail.getData().getOrder_amount(),
                                        handler,
                                        "2","","",goods_id==null?"":goods_id);

                            }
                        });
                break;
            // Statuses "6" and "8" use the same closed layout as "4": no total, an empty left
            // button with its listener removed, and a delete button on the right.
            case "6":
            case "8":
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("交易关闭");
                order_logistics_status_date.setVisibility(View.GONE);

                ll_bottom_total_price.setVisibility(View.GONE);
                tv_btn1.setText("");
                tv_btn2.setText("删除订单");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));


                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.deleteOrder(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            // A paid order gets no actions, so the whole bottom bar is hidden.
            case "2":
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("已付款");
                order_logistics_status_date.setText("");
                rel_bottom.setVisibility(View.GONE);
                break;
            // Shipped order: the status row and the left button both open logistics, and the right
            // button confirms receipt.
            case "3":
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("已发货");
                order_status.setTextColor(Color.parseColor("#ffff4d45"));
                order_logistics_status_date.setVisibility(View.GONE);
                order_logistics_status_date.setText(orderDetail.getData().getPay_time());
                order_logistics_status_arrow.setVisibility(View.VISIBLE);
                order_logistics_status_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderOperateImpl.showLogistics(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });

                ll_bottom_total_price.setVisibility(View.GONE);
                tv_btn1.setText("查看物流");
                tv_btn2.setText("确认收货");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));
                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.showLogistics(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.sureReceive(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            // Partial shipment: the row text gives the number of packages, so 3 yields
            // 该订单已被拆成3个包裹发出，点击查看物流, and tapping the row opens logistics. The whole bottom bar is
            // hidden in this branch.
            case "11":
                order_logistics_status_desc_ll.setVisibility(View.VISIBLE);
                order_status.setText("部分发货");
                order_status.setTextColor(Color.parseColor("#ffff4d45"));
                order_logistics_status_date.setVisibility(View.GONE);
                order_logistics_status_date.setText(orderDetail.getData().getPay_time());
                order_logistics_status_desc.setText("该订单已被拆成"+orderDetail.getData().getShipping_num()+"个包裹发出，点击查看物流");
                order_logistics_status_arrow.setVisibility(View.VISIBLE);
                order_logistics_status_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderOperateImpl.showLogistics(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });

                rel_bottom.setVisibility(View.GONE);
                ll_bottom_total_price.setVisibility(View.GONE);
                tv_bottom_total_price.setText(orderDetail.getData().getOrder_amount());
                tv_btn1.setText("查看物流");
                tv_btn2.setVisibility(View.GONE);
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));
                tv_btn1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.showLogistics(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.sureReceive(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            // Status "4" uses the same closed layout and delete action as "6" and "8".
            case "4":
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("交易关闭");
                order_logistics_status_date.setVisibility(View.GONE);

                ll_bottom_total_price.setVisibility(View.GONE);
                tv_btn1.setText("");
                tv_btn2.setText("删除订单");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));

                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        OrderOperateImpl.deleteOrder(ExchangeOrderDetailsAty.this, operateCallback, orderDetail.getData());
                    }
                });
                break;
            // Completed orders keep the bottom total visible and fill it with the order amount.
            case "5":
                order_logistics_status_desc_ll.setVisibility(View.GONE);
                order_status.setText("交易完成");
                order_logistics_status_date.setVisibility(View.GONE);

                ll_bottom_total_price.setVisibility(View.VISIBLE);
                tv_bottom_total_price.setText(orderDetail.getData().getOrder_amount());
                tv_btn1.setText("");
                tv_btn2.setText("删除订单");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_pay_sucess_top_bg));
                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                    }
                });
                break;
            // Any other code is shown as an abnormal order: the status row is hidden, the right
            // button gets a gray background, and both earlier listeners are replaced.
            default:
                order_logistics_status_rl.setVisibility(View.GONE);
                tv_btn2.setText("订单异常");
                tv_btn2.setBackground(getDrawable(R.drawable.shape_gray_unable));
                tv_btn1.setText("");
                tv_btn1.setOnClickListener(null);
                tv_btn2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                    }
                });

        }


    }

//    隐藏底部合计信息
    private void showBottomTextTotal(){
            // The amount is changed on the shared order object, not only for display, so later
            // readers of the order see "0" instead of an empty string.
            if (TextUtils.isEmpty(orderDetail.getData().getOrder_amount())){
                //订单金额为空时置为0
                orderDetail.getData().setOrder_amount("0");
            }
            tv_bottom_total_price_desc.setVisibility(View.GONE);
            tv_bottom_total_price.setVisibility(View.GONE);
    }

    //获取订单支付剩余时间
    private long getRemainTime() {
        // Returns how many milliseconds remain until 24 hours after the order was created.
        if (orderDetail == null) {
            return 0;
        }
        long current = 0;
        long after24 = 0;
        // A 10-digit stamp is treated as seconds and scaled to milliseconds; any other length is
        // taken as milliseconds already. For example, creation 1700000000 becomes 1700000000000,
        // plus 86400000 gives 1700086400000. A non-numeric stamp throws NumberFormatException,
        // which is not caught here.
        if (orderDetail.getData().getCreate_time_stamp().length() == 10) {
            after24 = Long.parseLong(orderDetail.getData().getCreate_time_stamp()) * 1000 + 60 * 60 * 24 * 1000L;
        } else {
            after24 = Long.parseLong(orderDetail.getData().getCreate_time_stamp()) + 60 * 60 * 24 * 1000L;
        }
        // The current time comes from the response, not the device clock, so a wrong phone clock
        // does not move the deadline. Continuing the example, 1700003600 becomes 1700003600000,
        // leaving 82800000 ms, or 23 hours.
        if (orderDetail.getData().getCurrent_time_stamp().length() == 10) {
            current = Long.parseLong(orderDetail.getData().getCurrent_time_stamp()) * 1000;
        } else {
            current = Long.parseLong(orderDetail.getData().getCurrent_time_stamp());
        }
        L.e("currentTime" + current + "\nafter24remainTime" + after24);
        return after24 - current;
    }

    private void initOrderCallback() {
        // The receive and cancel hooks both fetch the detail again, so the screen shows the
        // order's new status.
        operateCallback = new OrderOperateCallbackV2() {
            @Override
            public void onPayOrder(String orderSn, String payType, String payExtra1, String payExtra2, String payExtra3) {

            }

            @Override
            public void onSureReceive(OrderListBean.DataBean dataBean) {
                //确定收货刷新详情即可
                toRequestDetail();
            }

            @Override
            public void onCancelOrder(OrderListBean.DataBean dataBean) {
                //取消订单成功刷新详情即可
                toRequestDetail();
            }

            @Override
            public void onDeleteOrder(OrderListBean.DataBean dataBean) {

            }
        };
    }



    //获取全部商品数量
    private int getTotalGoodsNum() {
        int result = 0;
        // An entry whose goods_num is null or not a whole number throws inside the try and is
        // skipped. So quantities "2", "x" and "3" add up to 5, which the summary shows as 共5件，.
        for (int i = 0; i < orderDetail.getData().getGoods_list().size(); i++) {
            String goods_num = orderDetail.getData().getGoods_list().get(i).getGoods_num();
            try {
                result += Integer.parseInt(goods_num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its finish callback cannot run cancelOrder after the screen is
        // gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimeUtils!=null){
            countDownTimeUtils.cancle();
        }
    }

    /**
     * Delivered on the main thread. Any message whose text contains the success or failure phrase
     * starts the same flow as the Handler result codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent messageEvent){
            String message = messageEvent.getMessage();
            // On success, onEditOrderStatus marks the order, opens the result page and finishes. A
            // FinishedWaittingOrder analytics event is also recorded, with its source taken from
            // the statistics classification.
            if (message.contains("支付成功")){
                onEditOrderStatus();
                Map<String,String> map = new HashMap<>();
                map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
                MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map);
            }
            // On failure, the progress dialog is removed, the result page opens with pay_status
            // false, and this screen closes.
            if (message.contains("支付失败")){
                removeProgressDialog();
                onPayFail();
                finish();
            }
        }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details_exchange;
    }

    //----------------------------------------------------------直接支付的结果处理

    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback(){
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only messages with what equal to 1 carry a payment result. obj is cast to a string
            // map and its resultStatus entry is read.
            if (msg.what == 1) {
                String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                switch (resultStatus) {
                    case "9000":// 判断resultStatus 为9000则代表支付成功
                        editStatus = "1";
                        onEditOrderStatus();
                        //收集数据
                        Map<String,String> map = new HashMap<>();
                        map.put("来源1", MtjStatistics.getInstance().getClassifyBean().getFrom_finish_pay());
                        MtjStatistics.getInstance().recordEventHasClassify("FinishedWaittingOrder", MtjStatistics.getInstance().generateEventPath("完成付款订单"), map);
                        break;
                    // Every code other than 9000 is handled as a failure, with the same steps as
                    // the EventBus failure message.
                    default:
                        //提示页面，支付失败
                        removeProgressDialog();
                        onPayFail();
                        finish();
                        break;
                }
                L.e("支付结果" + msg.obj.toString());
            }
            // Returning false means the Handler may also pass the message to its own
            // handleMessage, which does nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched every time the screen returns to the foreground, so changes made
        // on other screens show up. The progress dialog shown afterwards is removed in onComplete.
        if (getIntent()!=null&&getIntent().hasExtra("order_id")){
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent()!=null&&getIntent().hasExtra("goods_id")){
            goods_id = getIntent().getStringExtra("goods_id");
        }
        toRequestDetail();
        showProgressDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one getIntent returns. onResume runs after
        // onNewIntent and then requests the detail for the new order id.
        setIntent(intent);
        if (getIntent()!=null&&getIntent().hasExtra("order_id")){
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent()!=null&&getIntent().hasExtra("goods_id")){
            goods_id = getIntent().getStringExtra("goods_id");
        }
    }

    private void toRequestDetail() {
        // The activity itself is the response listener, so the result arrives in onComplete,
        // onError or onException.
        Order.detail(Config.getInstance().getId(), order_id, this);
    }


    private void onPaySuccess() {
        // CLEAR_TOP together with SINGLE_TOP reuses a result page already in the task instead of
        // stacking a new one. The intent carries the order id and pay_status true.
        IntentUtils.execIntentActivity(this, ExchangePayResultAty.class,
                new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id).putData("pay_status", true).create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }


    private void onPayFail() {
        // Same as onPaySuccess except that pay_status is false.
        IntentUtils.execIntentActivity(this, ExchangePayResultAty.class,
                new IntentUtils.BundleBuilder()
                        .putData("order_id", order_id).putData("pay_status", false).create(), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
