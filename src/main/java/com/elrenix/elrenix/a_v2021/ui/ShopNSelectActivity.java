/*
 * Shows a paged, searchable list of goods for one bundle promotion, chosen by the "active_id"
 * extra, in which buying a set number of items costs a fixed group price, and lets the user add
 * items to the cart. Every list request goes through netSearchList with the current page, keyword
 * and the choice view's sort, and the response reaches onComplete. There the adapter's list is
 * replaced or extended, and the promotion rule and the items already in the cart are read. Cart
 * items live in listGoodsSelect as one entry per unit. Both the response handler and the adapter's
 * add-to-cart callback change that list and then call sortGoodsSelect, which redraws the bottom
 * total and the "buy N more" hint. onResume reloads page one, so cart state is fetched again
 * whenever the screen returns.
 */
package com.elrenix.elrenix.a_v2021.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.Widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.ShopNselectAdapter;
import com.elrenix.elrenix.a_v2021.api.SelectMoreNetUtils;
import com.elrenix.elrenix.a_v2021.api.entity.SelectMoreEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ListChoiceView;
import com.elrenix.elrenix.home.shopv2.common.ShopAdapterUtil;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 凑单   满N件享活动价
 */

public class ShopNSelectActivity extends BaseAty {
    private RelativeLayout relShopTop;
    private RelativeLayout ivBack;
    private ClearEditText tvSearch;
    private RelativeLayout rlShare;
    private SmartRefreshLayout smart;
    private ListChoiceView choiceView;
    private LinearLayout empty;
    private TextView tvNext;
    /**
     * 1-based page index: reset to 1 on refresh and resume, incremented on load-more. A page 1
     * response replaces the list instead of appending to it.
     */
    private int page = 1;
    private String endId;
    /**
     * Current search keyword. Empty means no filter, and it also skips the search-click tracking
     * when an item is added to the cart.
     */
    private String endSearch;
    private ShopNselectAdapter adapter;
    private List<SelectMoreEntity.DataBean> list;
    private String fromClass = ""; //数据来源
    /**
     * Starts empty and is filled from the response's activity name, then handed to the adapter
     * through addNewActivity.
     */
    String activeType = "";//活动类型

    private MRecyclerView rvContent;
    LinearLayout llBottomTotalPrice;
    private TextView tvPrice;
    private TextView tvName;
    /**
     * One entry per unit in the cart for this promotion, each with quantity "1", so its size is
     * the unit count used for grouping.
     */
    List<CartController.GoodsSelect> listGoodsSelect = new ArrayList<>();
    /**
     * Parsed from the rule's num in onComplete. sortGoodsSelect divides by it, so it must be
     * positive before that method runs.
     */
    private int endActiveNums = 0; //凑单，活动要求商品数量
    private double endActivePrice = 0; //每凑满一组的活动价格

    @Override
    protected void initialized() {
        showStatusBar(R.id.rel_shop_top);
        endId = getIntent().getStringExtra("active_id");
        endSearch = "";
        initView();
        // The source defaults to GoodsFrom25 and is replaced only when the intent carries the
        // from-class tag.
        fromClass = GodEnum.GoodsFrom.GoodsFrom25.getType();
        if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
            fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
        }

        rvContent.setEmptyView(empty);

        list = new ArrayList<>();
        adapter = new ShopNselectAdapter(list, fromClass,
                activeType,
                (position, bean, view) -> {
                    // Only while a keyword is active is the add recorded as a search click, with
                    // the row position and the goods id and title.
                    if (!M.checkNullEmpty(endSearch)) {
                        //神策搜索加购埋点
                        GodUtils.getSearchClick("神策", endSearch, 3, position + ""
                                , bean.getGoods_id(), bean.getGoods_title());
                    }
                    // Adds one unit of the tapped goods at its listed price, with the result
                    // delivered to the listener below.
                    ShopV2.shopCartAdd(Config.getInstance().getId(), bean.getGoods_id(), bean.getGoods_price(), "1", "", "",
                            "", "", "", "", "",
                            new LiveApiListener(ShopNSelectActivity.this) {
                                @Override
                                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                    super.onComplete(id, url, strResult, msg, map);
                                    GodUtils.getAddToShoppingCart(1, "", bean.getGoods_id(), bean.getGoods_title()
                                            , M.checkNullEmpty(bean.getTags().getPosition_title_before()) ?
                                                    "" :
                                                    bean.getTags().getPosition_title_before().get(0).getLabel()
                                            , "", "", "", ""
                                            , bean.getGoods_origin_price(), bean.getPresent_price(), ""
                                            , M.checkNullEmpty(bean.getTags().getPosition_good_price_after()) ? "" : bean.getGoods_price()
                                            , M.checkNullEmpty(bean.getTags().getPosition_distribution_cashback()) ? ""
                                                    : bean.getTags().getPosition_distribution_cashback().get(0).getMoney()
                                            , M.checkNullEmpty(bean.getTags().getPosition_distribution_share_money()) ?
                                                    "" : bean.getTags().getPosition_distribution_share_money().get(0).getMoney()
                                            , 2
                                            , "1"
                                            , activeType
                                    );
                                    ShopNSelectActivity.this.removeProgressDialog();
                                    showToast("宝贝已经放入购物车了，请记得及时付款哦");
                                    // Runs the add-to-cart feedback on the tapped view and the
                                    // bottom cart bar.
                                    UiController.addCart(view, llBottomTotalPrice, ShopNSelectActivity.this,
                                            false);
                                    // Mirrors the add locally as one unit instead of refetching,
                                    // then recomputes the total and hint.
                                    listGoodsSelect.add(new CartController.GoodsSelect(bean.getGoods_id(), 1 + "", bean.getGoods_price()));
                                    sortGoodsSelect();
                                }
                            });
                    // The dialog is shown after the request is queued and removed in the
                    // listener's onComplete.
                    showProgressDialog();
                });
        rvContent.setAdapter(adapter);

        //购物车
        llBottomTotalPrice.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                IntentUtils.execIntentActivityEvent(ShopNSelectActivity.this, ShoppingCartAty.class, null);
            }
        });
    }

    @Override
    protected void requestData() {
        M.setSmart(smart, new M.SmartLister() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                netSearchList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                netSearchList();
            }
        });

        // A submitted keyword or a cleared field both go through autoRefresh, which reaches
        // onRefresh and so resets page to 1.
        M.setEditKeySearchListener(tvSearch, searchKey -> {
            endSearch = searchKey;
            smart.autoRefresh();
        });
        tvSearch.setOnClearListener(() -> {
            endSearch = "";
            smart.autoRefresh();
        });

        // Sort changes from the choice view are routed through the refresh layout, so they get the
        // same page handling as pull-to-refresh.
        choiceView.setDataListener(new ShopAdapterUtil.DataListener() {
            @Override
            public void onLoadMore() {
                smart.autoLoadMore();
            }

            @Override
            public void onRefresh() {
                smart.autoRefresh();
            }
        });

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only list responses are handled here. Any other id is left to the base class.
        if (id == SelectMoreNetUtils.code_list) {
            M.log("凑单接口回调", strResult + "  ~~");
            SelectMoreEntity entity = M.getEntity(strResult, SelectMoreEntity.class);
            if (entity != null) {
                // Cleared first so the cart units in this response are not counted on top of
                // earlier ones. It is refilled below only when activity info is present.
                listGoodsSelect.clear();
                if (page == 1) {
                    list.clear();
                }
                list.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                // Passes the server's total count and the loaded size so the refresh layout can
                // stop its indicators.
                M.closeRefreshLoad(smart, entity.getCount(), list.size());

                //神策活动加购埋点
                if (!M.checkNullEmpty(entity.getActive_info())) {
                    activeType = entity.getActive_info().getName();
                    adapter.addNewActivity(activeType);
                // condition is the price of one full group and num is the group size. For example,
                // "99" and "3" mean any 3 items for 99.
                endActivePrice = Double.parseDouble(entity.getActive_info().getRule_info().getCondition());
                endActiveNums = Integer.parseInt(entity.getActive_info().getRule_info().getNum());
                tvName.setText(entity.getActive_info().getName());

                // Expands each cart line into goods_num single-unit entries. A line with goods_num
                // "2" at 50 adds two entries priced 50.
                for (SelectMoreEntity.CartHasGoodsBean cartBean : entity.getCart_has_goods()) {
                    for (int i = 0; i < Integer.parseInt(cartBean.getGoods_num()); i++) {
                        listGoodsSelect.add(new CartController.GoodsSelect(cartBean.getId(), 1 + "", cartBean.getGoods_price()));
                    }
                }

                sortGoodsSelect();

                // Passes the activity name followed by the activity id in parentheses.
                UiController.setEditOnClickListenerWithTouch(tvSearch, entity.getActive_info().getName()+"("+endId+")");
                }
            } else {
                // An unparsable response closes the indicators and dialog and leaves the screen.
                showToast("活动信息获取失败");
                M.closeRefreshLoad(smart);
                removeProgressDialog();
                finish();
            }
        }
    }

    /**
     * 根据数据 构建 展示销售价格，和需要再买几件
     */
    final void sortGoodsSelect() {
        // Sorts from most to least expensive; equal prices give 0. Full groups are counted from
        // the front, so the priciest units get the group price and the cheapest are left over at
        // their own price.
        Collections.sort(listGoodsSelect, (o1, o2) -> {
            double diff = Double.parseDouble(o2.getGoodsPrice()) - Double.parseDouble(o1.getGoodsPrice());
            if (diff == 0) {
                return (int) (Double.parseDouble(o2.getGoodsPrice()) - Double.parseDouble(o1.getGoodsPrice()));
            } else {
                return Double.compare(diff, 0);
            }
        });

        // num_v is the count of full groups and num_vv the units left over. For example, 7 units
        // with a group size of 3 give 2 groups and 1 unit left.
        int num_v = listGoodsSelect.size() / endActiveNums;
        int num_vv = listGoodsSelect.size() % endActiveNums;
        if (listGoodsSelect.size() - num_vv == endActiveNums * num_v) {
            // With nothing left over, the total is the group price times the groups, so 2 groups
            // at 99 shows 198. The hint asks for one more full group. Both texts are overwritten
            // below when units are left over.
            tvPrice.setText(ShopUtil.Currency_Symbol_Space + M.toDecimalInt("" + endActivePrice * num_v));
            tvNext.setText(M.getChangeTxtColor("再买" + endActiveNums + "件,立享优惠", endActiveNums + "", "#FF4D45"));
            if (num_vv != 0) {
                //有未凑满一组的商品，按原价累加
                BigDecimal bd = new BigDecimal("0");
                if (new BigDecimal(listGoodsSelect.size())
                        .compareTo(new BigDecimal(endActiveNums)) >= 0) {
                    // Leftover units sit at the end of the sorted list, starting at index
                    // endActiveNums * num_v.
                    for (int i = endActiveNums * num_v; i < listGoodsSelect.size(); i++) {
                        bd = bd.add(new BigDecimal(listGoodsSelect.get(i).getGoodsPrice()));
                    }
                } else {
                    // Fewer units than one group, so every unit counts at its own price.
                    for (CartController.GoodsSelect item : listGoodsSelect) {
                        bd = bd.add(new BigDecimal(item.getGoodsPrice()));
                    }
                }
                // Group total plus the leftover sum. For example, 2 × 99 plus a leftover of 20
                // shows 218.
                tvPrice.setText(ShopUtil.Currency_Symbol_Space + M.toDecimalInt(new BigDecimal(endActivePrice * num_v)
                        .add(bd).toString()));
                // Units still needed to close the next group. For example, 3 * (2 + 1) - 7 = 2.
                int next_num = endActiveNums * (num_v + 1) - listGoodsSelect.size();
                tvNext.setText(M.getChangeTxtColor("再买" + next_num + "件,立享优惠", next_num + "","#FF4d45"));
            } else {
                // An empty cart keeps the texts set above: a zero total and "buy endActiveNums
                // more".
                if (listGoodsSelect.size() != 0) {
                    String tag = "";
                    //设置提醒
                    if (M.checkNullEmpty(list) || list.size() == 0 || M.checkNullEmpty(list.get(0).getTags())
                            || M.checkNullEmpty(list.get(0).getTags().getPosition_activity())) {
                        tag = M.toDecimalInt(endActivePrice) + "元" + endActiveNums + "件";
                    } else {
                        List<SelectMoreEntity.DataBean.TagsBean.PositionActivityBean> positionActivity = list.get(0).getTags().getPosition_activity();
                        tag = positionActivity.get(0).getLabel();
                    }
                    tvNext.setText(M.getChangeTxtColor("已享" + tag, tag, "#FF4d45"));
                }
            }
        } else {
            BigDecimal bd = new BigDecimal("0");
            for (CartController.GoodsSelect item : listGoodsSelect) {
                bd = bd.add(new BigDecimal(item.getGoodsPrice()));
            }
            tvPrice.setText(ShopUtil.Currency_Symbol_Space + M.toDecimalInt(bd));
            int next_num = endActiveNums - listGoodsSelect.size();
            tvNext.setText(M.getChangeTxtColor("再买" + next_num + "件,立享优惠", next_num + "", "#FF4d45"));
        }

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        super.onError(url, map);
        // Closes the refresh and load-more indicators on failure so they do not keep spinning.
        M.closeRefreshLoad(smart);
    }

    @Override
    public void onException(Exception e, String msg) {
        super.onException(e, msg);
        M.closeRefreshLoad(smart);
    }

    /**
     * 凑单列表
     */
    private void netSearchList() {
        // Uses the current page, keyword and choice-view sort. The activity is the callback, so
        // the result arrives in onComplete or onError.
        SelectMoreNetUtils.netNSelectList(Config.getInstance().getId(), endId,
                choiceView.sort,
                choiceView.sort_mode,
                page, endSearch, "3", this);
    }

    private void initView() {
        relShopTop = (RelativeLayout) findViewById(R.id.rel_shop_top);
        ivBack = (RelativeLayout) findViewById(R.id.iv_back);
        tvSearch = (ClearEditText) findViewById(R.id.tv_search);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        choiceView = (ListChoiceView) findViewById(R.id.choice_view);
        tvName = (TextView) findViewById(R.id.tv_name);
        empty = (LinearLayout) findViewById(R.id.empty);
        rvContent = (MRecyclerView) findViewById(R.id.rv_content);
        tvNext = (TextView) findViewById(R.id.tv_next);
        llBottomTotalPrice = (LinearLayout) findViewById(R.id.ll_bottom_total_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads page one. The response rebuilds the cart units, so
        // changes made on the cart screen show in the total.
        showProgressDialog();
        page = 1;
        netSearchList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopnselect;
    }
}
