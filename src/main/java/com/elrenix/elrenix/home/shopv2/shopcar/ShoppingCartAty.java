/*
 * Shows the signed-in user's shopping cart, with a "guess you like" recommendation list when the
 * cart is empty, and routes checkout to the order page. netAll fetches the cart and rebuilds
 * listGoods as flash-sale, normal, sold-out and off-sale groups. initMivAllThread then totals
 * quantities into the selected, unavailable and buyable counters, which drive the select-all icon,
 * the checkout button and the empty view. Selection edits and adapter state changes go to the
 * server first, and the short timer then reloads the whole cart, so the UI always reflects server
 * state. Checkout may claim the best coupon before opening the order page.
 */
package com.elrenix.elrenix.home.shopv2.shopcar;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopItemAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.api.entity.ShopBodyEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartNetUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartRecyclerView;
import com.elrenix.elrenix.a_v2021.ui.cart.adapter.CartAdapter;
import com.elrenix.elrenix.a_v2021.ui.cart.adapter.CartGiftHorAdapter;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.AddOrderAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.coupon.CouponPopAty;
import com.elrenix.elrenix.http.Coupon;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.utils.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShoppingCartAty extends BaseAty implements View.OnClickListener {

    private AppBarLayout appBar;
    private FrameLayout mTitleReLayoutx;
    private RelativeLayout mTitleReLayout2;
    private RelativeLayout mIvTopBack;
    private ImageView mImgLeft;
    private TextView mTvTitle2;
    private TextView mTvTopOver;
    private LinearLayout mLlTopRight;
    private LinearLayout mLlEdit;
    private LinearLayout mLlSqzx;
    private View mLine;
    private CartRecyclerView mRvContent;
    private RelativeLayout mRlBottom;
    private LinearLayout mTvAll;
    private ImageView mIvAll;
    private LinearLayout mLlNext;
    private LinearLayout mLlMx;
    private TextView mTvTotalPrice;
    private TextView mTvPrice;
    private TextView mTvYouhuiPrice;
    private TextView mTvNext;
    private LinearLayout mLlDelete;
    private LinearLayout mLlGift;
    private TextView mTvTag;
    private TextView mTvRight;
    private RecyclerView mRvGift;
    private LinearLayout mLlGiftNull;
    private TextView mTvName;
    private TextView mTvQcd;
    private LinearLayout empty;

    private SmartRefreshLayout smart;
    private RecyclerView rvBottom;

    /**
     * Shared click handler for the title bar, edit mode, delete, gift and checkout controls,
     * dispatched by view id.
     */
    MyOnClickListenerer onClickListenerer = new MyOnClickListenerer() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.iv_top_back://返回
                    finish();
                    break;
                case R.id.ll_sqzx://申请咨询
                    showTickets();
                    break;
                case R.id.ll_edit://编辑
                    // When the bottom bar is hidden the cart is empty or not loaded yet, so there
                    // is nothing to edit and edit mode is refused.
                    if (mRlBottom.getVisibility() == View.GONE) {
                        return;
                    }
                    // Edit mode swaps the title actions and checkout bar for the done button and
                    // the delete bar; the tv_top_over case restores exactly these five views.
                    mLlTopRight.setVisibility(View.GONE);
                    mIvTopBack.setVisibility(View.GONE);
                    mLlNext.setVisibility(View.GONE);
                    mTvTopOver.setVisibility(View.VISIBLE);
                    mLlDelete.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_top_over://完成(删除)
                    mLlTopRight.setVisibility(View.VISIBLE);
                    mIvTopBack.setVisibility(View.VISIBLE);
                    mLlNext.setVisibility(View.VISIBLE);
                    mTvTopOver.setVisibility(View.GONE);
                    mLlDelete.setVisibility(View.GONE);
                    break;
                case R.id.ll_delete://删除
                    // The adapter handles the deletion itself and reports back through
                    // onDelChange, which reloads the cart.
                    adapter.useDel();
                    break;
                case R.id.tv_right://赠品 （已有赠品的时候）
                    // The gift popup needs loaded cart data, so taps before the first successful
                    // load are ignored.
                    if (entity != null)
                        CartController.getInstance().showPopWindowGifts(mIvAll.getTag().toString(), entity, mTvPrice.getText().toString(), mTvYouhuiPrice.getText().toString(), ShoppingCartAty.this, new CartController.onGiftPopClickListener() {
                            @Override
                            public void onClickNext() {//点击立即结算/领取优惠券
                                toNextCoupon();
                            }

                            @Override
                            public void onClickSelect() {
                                countSelect();
                            }
                        });
                    break;
                case R.id.tv_next://立即结算
                    toNextCoupon();
                    break;
            }
        }
    };
    /**
     * Adapter for the cart groups; it shares listGoods, which netAll clears and refills in place.
     */
    private CartAdapter adapter;
    /**
     * Cart rows grouped by activity; entries whose activity id is TAG_EMPTY hold sold-out or
     * off-sale goods and are never bought.
     */
    private List<CartEntity.DataBean.ListBean> listGoods = new ArrayList<>();
    /**
     * Last parsed cart response; stays null until a load succeeds and is read by checkout, gifts
     * and button text.
     */
    private CartEntity entity;
    private ShopItemAdapter adapterBottom;
    /**
     * Recommended goods, shown under the empty-cart header and paged by page.
     */
    private List<ShopV2ListBean> listTuiJian;
    private CartGiftHorAdapter adapterGifts;
    /**
     * Gift items backing adapterGifts, cleared and refilled on each cart load.
     */
    private List<CartEntity.DataBean.AllGiftListBean> listGifts = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cart_v1;
    }

    /**
     * These three counters are quantity sums (goods_num), not row counts, recomputed by
     * initMivAllThread after each cart load.
     */
    private int goodsSelectNum = 0;//记录商品选择的总数量
    private int goodsEmptyNum = 0; //记录已经失效的总数量
    private int goodsCanBuyNum = 0;//记录可以购买的总数量

    @Override
    protected void initialized() {
        // Views must be bound first because every later step uses them.
        initView();//控件初始化
        UiController.setRecyclerLayoutManager(rvBottom);
        listTuiJian = new ArrayList<>();
        adapterBottom = new ShopItemAdapter(listTuiJian);
        // The empty-cart layout is the header of the recommendation adapter, so the
        // recommendations appear below the empty message; its button just closes the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_cart, null);
        Button btnEmpty = view.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(v -> finish());
        adapterBottom.addHeaderView(view);

        rvBottom.setAdapter(adapterBottom);

        // Pull-to-refresh reloads the cart, and netAll resets page to 1.
        smart.setOnRefreshListener(refreshLayout -> {
            netAll();
        });
        // Load-more only fetches further recommendation pages; it is enabled once netGoodData runs
        // for an empty cart.
        smart.setOnLoadMoreListener(refreshLayout -> {
            page++;
            netGoodData();
        });

        mTvTitle2.setText("购物车");
        showStatusBar(R.id.title_re_layoutx);
        mImgLeft.setOnClickListener(onClickListenerer);
        mLlSqzx.setOnClickListener(onClickListenerer);
        mLlEdit.setOnClickListener(onClickListenerer);
        mTvTopOver.setOnClickListener(onClickListenerer);
        mLlDelete.setOnClickListener(onClickListenerer);
        mTvRight.setOnClickListener(onClickListenerer);
        mTvNext.setOnClickListener(onClickListenerer);
        mIvTopBack.setOnClickListener(v -> finish());
        // The select-all row toggles every buyable item through countSelect, not locally.
        mTvAll.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                countSelect();
            }
        });
        CartController.toMtjStatistics();
        // Retrying from the error view triggers a refresh, which calls netAll.
        setErrorViewListener(() -> smart.autoRefresh());
    }

    /**
     * Used as a short delay: with a 100 ms total and a 1000 ms interval no tick fires, and
     * onFinish reloads the cart about 100 ms after start. It is cancelled in onPause and onDestroy
     * so no reload lands on a paused or finished screen.
     */
    private CountDownTimer timer = new CountDownTimer(100, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            netAll();
        }
    };
    /**
     * Selection value sent to the server: "2" marks goods selected, "1" deselected.
     */
    private String tagSelect;//存储需要选中的状态

    /**
     * 全选/取消全选商品
     */
    private void countSelect() {
        int num = 0;
        int numAll = 0;
        for (CartEntity.DataBean.ListBean listBean : listGoods) {//查看下方商品是否全部选中
            List<CartGoodEntity> list = listBean.getGoods();
            for (CartGoodEntity goods : list) {
                if (!"0".equals(goods.getGoods_is_on_sale())//判断商品是否下架
                        &&//且
                        2 != (goods.getGoods_is_sell_out()))//判断商品是否有货
                {
                    numAll++;
                    if ("2".equals(goods.getSelected()))
                        num++;
                }
            }
        }
        if (num == 0) {
            tagSelect = "2";
        } else if (num == numAll) {
            tagSelect = "1";
        } else if (num != numAll) {
            tagSelect = "2";
        }
        // The new state is written into the local items as well as sent, so the request carries
        // the full list of eligible goods with their target value.
        List<CartGoodEntity> list = new ArrayList<>();
        for (CartEntity.DataBean.ListBean listBean : listGoods) {
            List<CartGoodEntity> goods = listBean.getGoods();
            for (CartGoodEntity ge : goods) {
                if (!"0".equals(ge.getGoods_is_on_sale())//判断商品是否下架
                        &&//且
                        2 != (ge.getGoods_is_sell_out()))//判断商品是否有货
                {
                    ge.setSelected(tagSelect);
                    list.add(ge);
                }
            }
        }
        // The select-all icon only changes after the server accepts the edit with code 200; a
        // failed edit leaves both icon and data as they were.
        CartNetUtils.shopCartEdit(CartNetUtils.code_edit, list, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                if (id == CartNetUtils.code_edit) {
                    BackAllEntity backAllEntity = M.getEntity(strResult, BackAllEntity.class);
                    if (backAllEntity != null && backAllEntity.getCode() == 200) {
                        showProgressDialog();
                        // The timer reloads the cart shortly after, replacing these local changes
                        // with server data and clearing the progress dialog.
                        timer.start();
                        mIvAll.setImageResource("2".equals(tagSelect) ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
                        mIvAll.setTag("2".equals(tagSelect) ? "2" : "1");
                    }
                }
            }
        });
    }

    /**
     * Runs after initialized and sets up the cart list with a swipe-to-reveal menu anchored on the
     * ll_body row view.
     */
    @Override
    protected void requestData() {
        mRvContent.setEnableRightMenu(true);
        mRvContent.setRightScrollView(R.id.ll_body);
        adapter = new CartAdapter(this, listGoods, new CartAdapter.onClickChangeStateListener() {
            // A quantity or selection change inside the adapter triggers a reload through the 100
            // ms timer rather than at once.
            @Override
            public void onStateChange() {
                showProgressDialog();
                timer.start();
            }

            @Override
            public void onDelChange() {
                showProgressDialog();
                netAll();
                mRvContent.closeMenu();
            }
        });
        mRvContent.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 去结算-跳转至结算页
     */
    private void toNextCoupon() {
        if (goodsCanBuyNum == 0) {
            showToast("无有效商品，请重新选择商品");
            return;
        }
        if (M.equals("2", entity.getData().getBtn_type())) {
            //先领券
            if (entity.getData().getBest_coupon().isNeed_apply()) {
                Coupon.receive(Config.getInstance().getId(),
                        entity.getData().getBest_coupon().getCoupon_id(),
                        new LiveApiListener() {
                            @Override
                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                super.onComplete(id, url, strResult, msg, map);
                                showToast("已经成功领取" + entity.getData().getBest_coupon().getName() + "的优惠券~");
                                // Records the claimed coupon with its id, name, amount, scope and
                                // discount type for reporting before moving on.
                                GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType6.getType(), entity.getData().getBest_coupon().getCoupon_id(), entity.getData().getBest_coupon().getName(), entity.getData().getBest_coupon().getMoney(), entity.getData().getBest_coupon().getDiscount_scope(), entity.getData().getBest_coupon().getDiscount_type(), "");
                                toNextOrder();

                            }

                            @Override
                            public void onError(String url, Map<String, String> map) {
                                super.onError(url, map);
                                if ("404".equals(map.get("code"))) {
                                    showToast(map.get("msg"));
                                    toNextOrder();
                                }
                            }

                            @Override
                            public void onException(Exception e, String msg) {
                                super.onException(e, msg);
                            }
                        });
            } else {
                toNextOrder();
            }
        } else {
            toNextOrder();
        }

    }

    /**
     * 去结算
     */
    private void toNextOrder() {
        List<CartController.GoodsListEntity> list = new ArrayList<>();
        for (CartEntity.DataBean.ListBean listBean : listGoods) {
            if (!CartController.TAG_EMPTY.equals(listBean.getActivity_true_id()))
                for (CartGoodEntity goods : listBean.getGoods()) {
                    if ("2".equals(goods.getSelected())) {
                        list.add(new CartController.GoodsListEntity(goods.getGoods_id(), goods.getGoods_num()));
                    }
                }
        }
        boolean onlyToday = false;
        //只有特卖的时候
        if (!M.checkNullEmpty(entity.getData().getToday()) && M.checkNullEmpty(entity.getData().getList())) {
            onlyToday = true;
            M.log("只有特卖商品", "11");
        }
        // The selection check comes after onlyToday is worked out, but nothing is sent when the
        // list is empty.
        if (list.size() == 0) {
            showToast("请选择要购买的商品~");
            return;
        }
        Intent intent = new Intent(this, AddOrderAty.class);
        intent.putExtra(CartController.KEY_GOODLIST, M.toJson(list));
        intent.putExtra(CartController.KEY_ONLYTODAY, onlyToday ? 1 : 0);
        intent.putExtra(CartController.KEY_GOODSNUM, goodsSelectNum);
        intent.putExtra(CartController.KEY_LIVEDETAIL, M.checkNullEmpty(entity.getData().getSale_user_id()) ? "" : entity.getData().getSale_user_id());
        startActivity(intent);
    }

    /**
     * Recommendation page number: 1 means replace the list, higher pages append.
     */
    private int page = 1;

    /**
     * 网络请求-查询购物所有数据
     */
    private void netAll() {
        page = 1;
        CartNetUtils.netCartAll(Config.getInstance().getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ShoppingCartAty.this.onException(new Exception("主动调用"), "");
                showToast("网络错误，请重试");
                removeProgressDialog();
                M.closeRefreshLoad(smart);
                M.log("接口请求失败", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int i) {
                // Only responses tagged with the cart list code are parsed; any other tag still
                // falls through to closing the dialog and refresh below.
                if (i == CartNetUtils.code_list) {
                    M.log("购物车数据", response);
                    entity = M.getEntity(response, CartEntity.class);
                    //数据处理
                    listGoods.clear();
                    listGifts.clear();
                    goodsEmptyNum = 0;
                    if (entity != null && entity.getData().getToday() != null) {
                        //特卖商品
                        if (!M.checkNullEmpty(entity.getData().getToday())) {
                            // Flash-sale goods form a synthetic first group tagged TAG_TODAY with
                            // no header.
                            listGoods.add(new CartEntity.DataBean.ListBean(false, CartController.TAG_TODAY, "", "", "", entity.getData().getToday(), false));
                        }
                        //普通商品
                        for (CartEntity.DataBean.ListBean listBean : entity.getData().getList()) {
                            // Activity id "0" marks goods outside any promotion, shown without a
                            // group header.
                            if ("0".equals(listBean.getActivity_true_id()))
                            {
                                listBean.setNeedHead(false);
                            } else {
                                listBean.setNeedHead(true);
                            }
                            // A group counts as selected only while every item in it is "2". The
                            // loop stops at the first unselected item, so with items [selected,
                            // unselected, selected] the group is unselected and the third item is
                            // not visited.
                            for (CartGoodEntity goods : listBean.getGoods()) {
                                goods.setNChooseStatus(listBean.getRule_name());
                                if (!"2".equals(goods.getSelected())) {
                                    listBean.setSelect(false);
                                    break;
                                } else
                                    listBean.setSelect(true);


                            }
                            listGoods.add(listBean);
                        }
                        //缺货商品
                        if (!entity.getData().getSale_out().isEmpty()) {
                            // Sold-out and off-sale goods each become a trailing group tagged
                            // TAG_EMPTY, which every count and order step treats as unbuyable.
                            listGoods.add(new CartEntity.DataBean.ListBean(false, CartController.TAG_EMPTY, "", "", "", entity.getData().getSale_out(), true));
                        }
                        //下架商品
                        if (!entity.getData().getOff_sale().isEmpty()) {
                            listGoods.add(new CartEntity.DataBean.ListBean(false, CartController.TAG_EMPTY, "", "", "", entity.getData().getOff_sale(), true));
                        }

                        adapter.notifyDataSetChanged();

                        // Counters, select-all icon, button text and the empty view are recomputed
                        // only after listGoods is fully rebuilt.
                        initMivAllThread();

                        mTvPrice.setText(M.toDecimalInt(entity.getData().getCart_all_origin_price()));
                        // The discount is the overall original price minus the cart price, using
                        // BigDecimal on the string forms to avoid float error. Example:
                        // all_origin_price 120 and cart_all_origin_price 100 give 20, shown after
                        // the currency symbol.
                        BigDecimal origin = new BigDecimal(entity.getData().getAll_origin_price() + "");
                        BigDecimal yh = new BigDecimal(entity.getData().getCart_all_origin_price() + "");
                        mTvYouhuiPrice.setText(ShopUtil.Currency_Symbol_Space + M.toDecimalInt(origin.subtract(yh)));
                        //赠品处理
                        if (!M.checkNullEmpty(entity.getData().getAll_gift_list())) {
                            mLlGift.setVisibility(View.VISIBLE);
                            listGifts.addAll(entity.getData().getAll_gift_list());
                            // The gift adapter is created once on the first cart with gifts and
                            // refreshed afterwards, as it holds the same listGifts.
                            if (adapterGifts == null) {
                                adapterGifts = new CartGiftHorAdapter(ShoppingCartAty.this, listGifts, position -> {
                                });
                                mRvGift.setAdapter(adapterGifts);
                            } else {
                                adapterGifts.notifyDataSetChanged();
                            }
                        } else {
                            mLlGift.setVisibility(View.GONE);
                        }

                    } else {
                        showToast("数据格式错误");
                        finish();
                    }
                }
                removeProgressDialog();
                smart.finishRefresh();
            }
        });
    }

    /**
     * 开启线程处理是否无货部分删除选中等按钮逻辑处理
     */
    private void initMivAllThread() {
        goodsSelectNum = 0;
        goodsEmptyNum = 0;
        goodsCanBuyNum = 0;
        new Thread(() -> {
            int num = 0;
            for (CartEntity.DataBean.ListBean listBean : listGoods) {
                List<CartGoodEntity> list = listBean.getGoods();
                for (CartGoodEntity cartGoods : list) {
                    num += Integer.parseInt(cartGoods.getGoods_num());
                    if ("2".equals(cartGoods.getSelected()) && !CartController.TAG_EMPTY.equals(listBean.getActivity_true_id())) {
                        goodsSelectNum += Integer.parseInt(cartGoods.getGoods_num());
                    }
                    if (CartController.TAG_EMPTY.equals(listBean.getActivity_true_id())) {//计算无货商品数量
                        goodsEmptyNum += Integer.parseInt(cartGoods.getGoods_num());
                    } else {
                        goodsCanBuyNum += Integer.parseInt(cartGoods.getGoods_num());
                    }
                }
            }
            // A cart with zero total quantity switches to the empty view and starts loading
            // recommendations, which also enables load-more.
            if (num == 0) {
                runOnUiThread(() -> {
                    mRlBottom.setVisibility(View.GONE);
                    mRvContent.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    netGoodData();
                });
            } else {
                runOnUiThread(() -> {
                    empty.setVisibility(View.GONE);
                    mRlBottom.setVisibility(View.VISIBLE);
                    mRvContent.setVisibility(View.VISIBLE);
                });
            }
            M.log("数量信息", num + "   " + goodsEmptyNum + "  " + goodsSelectNum + "     " + goodsCanBuyNum);
            // Select-all shows as checked only if every buyable piece is selected and at least one
            // exists; in the example above 2 differs from 3, so it stays unchecked with tag "1".
            if (goodsSelectNum == goodsCanBuyNum && goodsCanBuyNum != 0) {
                runOnUiThread(() -> mIvAll.setImageResource(R.mipmap.icon_shopcar_select_true));
                mIvAll.setTag("2");
            } else {
                runOnUiThread(() -> mIvAll.setImageResource(R.mipmap.icon_shopcar_select_false));
                mIvAll.setTag("1");
            }
            runOnUiThread(() -> {
                //结算按钮文字
                if (M.equals("2", entity.getData().getBtn_type())) {
                    mTvNext.setText("领券结算 (" + goodsSelectNum + ")");
                } else {
                    mTvNext.setText("去结算 (" + goodsSelectNum + ")");
                }
                //商品全部无货时，自动变为完成状态
                if (goodsCanBuyNum == 0) {//如果可以购买的商品数量为0
                    mTvAll.setVisibility(View.GONE);
                    mLlTopRight.setVisibility(View.VISIBLE);
                    mIvTopBack.setVisibility(View.VISIBLE);
                    mLlNext.setVisibility(View.VISIBLE);
                    mTvTopOver.setVisibility(View.GONE);
                    mLlDelete.setVisibility(View.GONE);
                    mTvNext.setEnabled(false);
                } else {
                    mTvAll.setVisibility(View.VISIBLE);
                    mTvNext.setEnabled(true);
                }
            });
        }).start();
    }


    /**
     * Binds every view field from the layout; it must run before any listener or adapter setup.
     */
    private void initView() {
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        rvBottom = (RecyclerView) findViewById(R.id.rv_recommend);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        mTitleReLayoutx = (FrameLayout) findViewById(R.id.title_re_layoutx);
        mTitleReLayout2 = (RelativeLayout) findViewById(R.id.title_re_layout2);
        mIvTopBack = (RelativeLayout) findViewById(R.id.iv_top_back);
        mImgLeft = (ImageView) findViewById(R.id.img_left);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mTvTopOver = (TextView) findViewById(R.id.tv_top_over);
        mLlTopRight = (LinearLayout) findViewById(R.id.ll_top_right);
        mLlEdit = (LinearLayout) findViewById(R.id.ll_edit);
        mLlSqzx = (LinearLayout) findViewById(R.id.ll_sqzx);
        mLine = (View) findViewById(R.id.line);
        mRvContent = (CartRecyclerView) findViewById(R.id.rv_content);
        mRlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        mTvAll = (LinearLayout) findViewById(R.id.tv_all);
        mIvAll = (ImageView) findViewById(R.id.iv_all);
        mLlNext = (LinearLayout) findViewById(R.id.ll_next);
        mLlMx = (LinearLayout) findViewById(R.id.ll_mx);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvYouhuiPrice = (TextView) findViewById(R.id.tv_youhui_price);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete);
        mLlGift = (LinearLayout) findViewById(R.id.ll_gift);
        mTvTag = (TextView) findViewById(R.id.tv_tag);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRvGift = (RecyclerView) findViewById(R.id.rv_gift);
        mLlGiftNull = (LinearLayout) findViewById(R.id.ll_gift_null);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvQcd = (TextView) findViewById(R.id.tv_qcd);
        empty = findViewById(R.id.empty);
    }

    /**
     * Opens the coupon popup screen, passing this class's simple name as fromClass, with a
     * slide-up-from-bottom entry animation.
     */
    private void showTickets() {
        IntentUtils.execIntentActivityEvent(this, CouponPopAty.class,
                new IntentUtils.BundleBuilder()
                        .putData("fromClass", getClass().getSimpleName())
                        .create());
        overridePendingTransition(R.anim.popup_bottom_in, 0);
    }

    private String fromClass;

    /**
     * The cart is reloaded on every return to the screen, so changes made on other screens show
     * up; load-more stays off until an empty cart loads recommendations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        netAll();
        page = 1;
        smart.setEnableLoadMore(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * 猜你喜欢的接口
     */
    private void netGoodData() {
        smart.setEnableLoadMore(true);
        //商品列表
        ShopV2.findRecommend(Config.getInstance().getId(), "", "1", page, "", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ShopBodyEntity entity = M.getEntity(strResult, ShopBodyEntity.class);
                if (entity != null) {
                    if (page == 1) {
                        listTuiJian.clear();
                    }
                    listTuiJian.addAll(entity.getData());
                    adapterBottom.notifyDataSetChanged();
                    M.closeRefreshLoad(smart, entity.getCount(), listTuiJian.size());
                } else {
                    M.closeRefreshLoad(smart);
                }
            }

            // On failure the refresh or load state is always closed so the spinner does not keep
            // running; the list is left unchanged.
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                M.closeRefreshLoad(smart);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                M.closeRefreshLoad(smart);
            }
        });
    }


}
