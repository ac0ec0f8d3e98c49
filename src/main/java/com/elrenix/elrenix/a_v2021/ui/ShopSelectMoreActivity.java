/*
 * Shows the goods in one promotion, lets the user add an item to the cart, and shows how far the
 * cart has got toward the promotion's tiers. onResume and the refresh and load-more listeners set
 * page and call netSearchList, and the list response comes back through onComplete. onComplete
 * rebuilds the goods list, rebuilds listGoodsSelect from the server's cart contents, loads the
 * tier rules into listAttached and then calls checkThisActive. checkThisActive totals the cart,
 * chooses amount or unit mode from the first tier, and runs initReduce, initDiscount or initGift
 * according to endType. Those write the tier summary into tvName and the next-tier hint into
 * tvNext.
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
 * Passes itself as the callback for list requests, so their results come back through this class's
 * onComplete, onError and onException overrides.
 */
public class ShopSelectMoreActivity extends BaseAty {

	private RelativeLayout relShopTop;
	private RelativeLayout ivBack;
	private ClearEditText tvSearch;
	private RelativeLayout rlShare;
	private SmartRefreshLayout smart;
	private ListChoiceView choiceView;
	private TextView tvName;
	private LinearLayout empty;
	private MRecyclerView rvContent;
	private TextView tvNext;

	/**
	 * The page number starts at 1, and page 1 makes onComplete replace the list instead of
	 * appending to it.
	 */
	private int page = 1;

	/**
	 * The default goods-source value can be overridden by an intent extra, and the adapter
	 * receives it when it is built in initialized.
	 */
	private String fromClass = "";                 // 来源隐喻

	/**
	 * An empty string means no keyword. Every list request sends this value, and a non-empty value
	 * also fires search-click tracking when an item is added.
	 */
	private String endSearch;                 // 搜索字段
	/**
	 * Chooses which tier builder checkThisActive runs: "reduce", "discount" or "gift". Any other
	 * value shows a toast and finishes the activity.
	 */
	private String endType;
	/**
	 * Promotion id, sent with each list request and shown in the search field after a successful
	 * load.
	 */
	private String endId;

	private List<SelectMoreEntity.DataBean> list;
	private ShopNselectAdapter adapter;

	/**
	 * Holds one entry per cart unit, each with quantity "1" and a unit price. Summing the entries
	 * gives the cart total, and counting them gives the unit count. For example, a cart line with
	 * goods_num "3" and price "10" becomes three entries: total 30, num 3.
	 */
	List<CartController.GoodsSelect> listGoodsSelect = new ArrayList<>();

	LinearLayout llBottomTotalPrice;        // 底部总价清单

	private SelectMoreEntity entity;

	String activeType = "";                 // 活动类型
	/**
	 * tagName labels tier thresholds and tagName2 labels reduction amounts. tagNum is 1 in amount
	 * mode and 2 in unit mode. checkThisActive sets all three before any builder runs.
	 */
	private String tagName = "元";
	private String tagName2 = "件";
	private int tagNum = 1;

	/**
	 * Unit count and cart total, recomputed from listGoodsSelect on every checkThisActive call.
	 */
	private int num;

	/**
	 * Appended after each tier's text. The builders cut the text at the last occurrence to drop
	 * the trailing separator.
	 */
	private String comma = "，";

	private BigDecimal price;

	private TextView tvNowPositon;

	// 活动阶梯
	private List<SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean> listAttached = new ArrayList<>();

	@Override
	protected void initialized() {
		showStatusBar(R.id.rel_shop_top);
		endId = getIntent().getStringExtra(CartController.KEY_ACTIVEID);
		endType = getIntent().getStringExtra(CartController.KEY_ACTIVETYPE);
		M.log("凑单页面", endType + "   " + endId);
		endSearch = "";
		initView();
		fromClass = GodEnum.GoodsFrom.GoodsFrom29.getType();
		if (getIntent().hasExtra(GodEnum.CodeTag.Tag_FromClass.getTag())) {
			fromClass = getIntent().getStringExtra(GodEnum.CodeTag.Tag_FromClass.getTag());
		}
		// Lets the recycler view show the empty layout when the list has no rows.
		rvContent.setEmptyView(empty);
		list = new ArrayList<>();
		// activeType is still "" here. The adapter receives the real name later through
		// addNewActivity.
		adapter = new ShopNselectAdapter(list, fromClass, activeType, (position, bean, view) -> {
			// Search tracking fires only when a keyword is active, and it passes the row position
			// as a string.
			if (!M.checkNullEmpty(endSearch))
				GodUtils.getSearchClick("神策", endSearch, 3,
						position + "", bean.getGoods_id(), bean.getGoods_title());
			ShopV2.shopCartAdd(Config.getInstance().getId(), bean.getGoods_id(), bean.getGoods_price(), "1", "", "",
					"", "", "", "", "",
					new LiveApiListener(this){
						@Override
						public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
							super.onComplete(id, url, strResult, msg, map);
							// Each tag value comes from the first element of its tag list, and an
							// empty list sends "" instead.
							GodUtils.getAddToShoppingCart(1,"",bean.getGoods_id(),bean.getGoods_title(),(M.checkNullEmpty(bean.getTags().getPosition_title_before())?"":bean.getTags().getPosition_title_before().get(0).getLabel()),"","","","",bean.getGoods_origin_price(),bean.getPresent_price(),"",(M.checkNullEmpty(bean.getTags().getPosition_good_price_after())?"":bean.getGoods_price()),(M.checkNullEmpty(bean.getTags().getPosition_distribution_cashback())?"":bean.getTags().getPosition_distribution_cashback().get(0).getMoney()),(M.checkNullEmpty(bean.getTags().getPosition_distribution_share_money())?"":bean.getTags().getPosition_distribution_share_money().get(0).getMoney()),2,"1",activeType);
							removeProgressDialog();
							showToast("宝贝已经放入购物车了，请记得及时付款哦");
							// Records the added unit locally and recomputes tier progress at once,
							// without a server round trip. The next list response replaces
							// listGoodsSelect from cart_has_goods.
							UiController.addCart(view, llBottomTotalPrice, ShopSelectMoreActivity.this, false);
							listGoodsSelect.add(new CartController.GoodsSelect(bean.getGoods_id(), "1", bean.getGoods_price()));
							checkThisActive();
						}
					});
			// The dialog is shown after the request is queued and removed in its callback.
			showProgressDialog();
		});
		rvContent.setAdapter(adapter);

		// The bottom total bar opens the shopping cart. On return, onResume reloads page 1 and
		// picks up the new cart contents.
		llBottomTotalPrice.setOnClickListener(new MyOnClickListenerer() {
			@Override
			public void onMyClick(View v) {
				IntentUtils.execIntentActivityEvent(ShopSelectMoreActivity.this, ShoppingCartAty.class, null);
			}
		});
	}

	@Override
	protected void requestData() {
		// A refresh resets page to 1 and a load-more increments it, so page always matches the
		// request in flight when onComplete reads it.
		M.setSmart(smart, new M.SmartLister() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				netSearchList();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				page += 1;
				netSearchList();
			}
		});

		// Submitting a keyword stores it and then triggers autoRefresh, which reaches onRefresh
		// and reloads from page 1.
		M.setEditKeySearchListener(tvSearch, s -> {
			endSearch = s;
			smart.autoRefresh();
		});

		// Clearing the field drops the keyword and reloads the unfiltered list from page 1.
		tvSearch.setOnClearListener(() -> {
			endSearch = "";
			smart.autoRefresh();
		});

		// Sort changes in the choice view are routed through the refresh layout. netSearchList
		// reads choiceView.sort and sort_mode at request time.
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
		// Only the list response is handled here, and other request ids go to the base class
		// alone.
		if (id == SelectMoreNetUtils.code_list) {
			M.log("凑单接口回调", strResult + "  ~~");
			entity = M.getEntity(strResult, SelectMoreEntity.class);
			if (entity != null) {
				// The server's cart contents replace local picks on every list response, so units
				// added by the cart callback are recounted from cart_has_goods on the next load.
				listGoodsSelect.clear();
				listAttached.clear();
				// Page 1 replaces the list and later pages append. page is set before the request,
				// in the refresh and load-more listeners.
				if (page == 1) list.clear();
				list.addAll(entity.getData());
				adapter.notifyDataSetChanged();
				if (!M.checkNullEmpty(entity.getActive_info())) {
					activeType = entity.getActive_info().getName();
					adapter.addNewActivity(activeType);
				}
				// Receives the server's total count and the loaded size, so the refresh layout can
				// stop its animation and judge whether more pages exist.
				M.closeRefreshLoad(smart, entity.getCount(), list.size());
				for (SelectMoreEntity.CartHasGoodsBean bean : entity.getCart_has_goods()) {
					// goods_num is expanded into that many single-unit entries, so "2" adds two
					// entries at the same price.
					for (int i = 0; i < Integer.parseInt(bean.getGoods_num()); i++) {
						listGoodsSelect.add(new CartController.GoodsSelect(bean.getId(), "1", bean.getGoods_price()));
					}
				}
				// Orders units from highest to lowest price. The difference is truncated to int,
				// so prices such as 10.5 and 10.2 compare equal, and the stable sort keeps their
				// existing order.
				Collections.sort(listGoodsSelect, (o1, o2) -> {
					double result = Double.parseDouble(o2.getGoodsPrice()) - Double.parseDouble(o1.getGoodsPrice());
					if (result == 0) {
						return (int) (Double.parseDouble(o2.getGoodsPrice()) - Double.parseDouble(o1.getGoodsPrice()));
					}
					return (int) result;
				});
				// 初始化活动
				if (!M.checkNullEmpty(entity.getActive_info()))
					listAttached.addAll(entity.getActive_info().getRule_info().getAttached());
				checkThisActive();
				if (!M.checkNullEmpty(entity.getActive_info()))
					UiController.setEditOnClickListenerWithTouch(tvSearch, entity.getActive_info().getName() + "(" + endId + ")");
			} else {
				showToast("活动信息获取失败");
				M.closeRefreshLoad(smart);
				finish();
			}
			// Removes the dialog shown by onResume or by an add-to-cart tap.
			removeProgressDialog();
		}
	}

	/**
	 * Runs on every resume, including the first, so coming back from the cart always reloads page
	 * 1 and recounts cart units.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showProgressDialog();
		page = 1;
		netSearchList();
	}

	/**
	 * 满赠
	 *
	 * @param typeNum
	 */
	private void initGift(BigDecimal typeNum) {
		// The gift summary lists each tier threshold, then appends the rule's get_gift_max_number
		// after the trailing separator is removed. A favorable_policy of "2" switches the wording
		// to the repeating form.
		StringBuffer ss = new StringBuffer();
		BigDecimal su;
		String stage;
		String gift_num_address;
		if ("2".equals(entity.getActive_info().getRule_info().getFavorable_policy())) {
			stage = "每满";
			gift_num_address = "优惠不封顶";
		} else {
			stage = "满";
			gift_num_address = "";
		}
		for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
			ss.append(stage + e.getNumber() + tagName + "获赠品" + comma);

		}
		int index;
		if (gift_num_address.isEmpty()) {
			index = ss.indexOf(comma);
			tvName.setText(index != -1 ? ss.substring(0, ss.lastIndexOf(comma)) + entity.getActive_info().getRule_info
					().getGet_gift_max_number() : ss + entity.getActive_info().getRule_info()
					.getGet_gift_max_number());
		} else {
			index = ss.indexOf(comma);
			tvName.setText(index != -1 ? ss.substring(0, ss.lastIndexOf(comma)) + entity.getActive_info().getRule_info
					().getGet_gift_max_number() : ss + entity.getActive_info().getRule_info()
					.getGet_gift_max_number());
		}

		// 下一级文案
		BigDecimal nt1 = new BigDecimal(listAttached.get(0).getNumber());
		// Walks the tiers to find the next one to show, using the same pattern as initDiscount and
		// initReduce. With tiers 100/200/300: a total of 50 shows 100; 150 advances index to 1,
		// shows 200 and stops because 100 ≤ 150 < 200; 350 passes every tier and ends on 300.
		// Because index is incremented once per non-last pass, it stays equal to the position of
		// e.
		index = 0;
		BigDecimal nt2;
		for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
			su = new BigDecimal(e.getNumber());
			if (typeNum.compareTo(nt1) < 0) {
				tvNext.setText(stage + M.toDecimalInt(e.getNumber()) + tagName + "，获赠品。");
				break;
			} else if (index == listAttached.size() - 1) {
				if (typeNum.compareTo(su) >= 0) tvNext.setText(stage + M.toDecimalInt(e.getNumber()) +
						tagName + "，获赠品。");
				break;
			} else {
				nt2 = new BigDecimal(listAttached.get(++index).getNumber());                // 先让他自增一次，再设置值
				tvNext.setText(stage + M.toDecimalInt(listAttached.get(index).getNumber()) + tagName + "，获赠品。");
				if (typeNum.compareTo(su) >= 0 && typeNum.compareTo(nt2) < 0) break;
			}
		}
	}

	/**
	 * 满折
	 *
	 * @param typeNum
	 */
	private void initDiscount(BigDecimal typeNum) {
		// Each tier reads as threshold plus discount, and the trailing separator is removed before
		// the text goes into tvName.
		StringBuffer ss = new StringBuffer();
		for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
			ss.append("满" + M.toDecimalInt(e.getNumber()) + tagName + "享" + M.toDecimalInt(e.getDiscount()) + "折" + comma);
		}
		int index = ss.indexOf(comma);
		tvName.setText(index != -1 ? ss.substring(0, ss.lastIndexOf(comma)) : ss);

		BigDecimal nt1 = new BigDecimal(listAttached.get(0).getNumber());
		index = 0;
		BigDecimal nt2;
		// Same walk as in initGift: below the first tier it shows the first tier, between tiers it
		// shows the next one, and past the last tier it repeats the last.
		for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
			BigDecimal su = new BigDecimal(e.getNumber());
			if (typeNum.compareTo(nt1) < 0) {
				tvNext.setText("满" + M.toDecimalInt(e.getNumber()) + tagName + "，享" + M.toDecimalInt(e.getDiscount()) + "折。");
				break;
			} else if (index == listAttached.size() - 1) {
				if (typeNum.compareTo(su) >= 0) tvNext.setText("满" + M.toDecimalInt(e.getNumber()) + tagName + "，享" + M.toDecimalInt(e.getDiscount()) + "折。");
				break;
			} else {
				nt2 = new BigDecimal(listAttached.get(++index).getNumber());                // 先让他自增一次，再设置值
				tvNext.setText("满" + M.toDecimalInt(listAttached.get(index).getNumber()) + tagName + "，享" + M.toDecimalInt(listAttached.get(index).getDiscount()) + "折。");
				if (typeNum.compareTo(su) >= 0 && typeNum.compareTo(nt2) < 0) break;
			}
		}
	}

	/**
	 * A maxNum of -1 means uncapped. Only the first tier's threshold and reduction drive the
	 * repeating-reduction branch.
	 */
	private void initReduce(BigDecimal typeNum, BigDecimal goodsNum) {
		int maxNum = -1;
		BigDecimal nt1 = new BigDecimal(listAttached.get(0).getNumber());
		BigDecimal ntReP = new BigDecimal(listAttached.get(0).getPrice());

		// A favorable_policy other than "2" gives plain tiered reductions, walked like the
		// discount tiers. "2" gives a repeating reduction per threshold, capped or not by
		// max_values_type.
		if (!"2".equals(entity.getActive_info().getRule_info().getFavorable_policy())) {
			/**
			 * 满减
			 */
			int index;
			BigDecimal nt2;
			StringBuffer ss = new StringBuffer();
			for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
				ss.append("满" + M.toDecimalInt(e.getNumber()) + tagName + "减" + M.toDecimalInt(e.getPrice
						()) + tagName2 + comma);
			}
			index = ss.indexOf(comma);
			tvName.setText(index != -1 ? ss.substring(0, ss.lastIndexOf(comma)) : ss);

			BigDecimal su;
			index = 0;
			for (SelectMoreEntity.ActiveInfoBean.RuleInfoBean.Attachedbean e : listAttached) {
				su = new BigDecimal(e.getNumber());
				if (typeNum.compareTo(nt1) < 0) {
					tvNext.setText("满" + M.toDecimalInt(e.getNumber()) + tagName + "，减" + M.toDecimalInt
							(e.getPrice()) + "元");
					break;
				} else if (index == listAttached.size() - 1) {
					if (typeNum.compareTo(su) >= 0) tvNext.setText("满" + M.toDecimalInt(e.getNumber()) + tagName + "，减" + M
							.toDecimalInt(e.getPrice()) + "元。");
					break;
				} else {
					nt2 = new BigDecimal(listAttached.get(++index).getNumber());                // 先让他自增一次，再设置值
					tvNext.setText("满" + M.toDecimalInt(listAttached.get(index).getNumber()) + tagName + "，减" + M
							.toDecimalInt(listAttached.get(index).getPrice()) + "元。");
					if (typeNum.compareTo(su) >= 0 && typeNum.compareTo(nt2) < 0) break;
				}
			}
		} else {
			/**
			 * 满返
			 */
			BigDecimal allmoney;                                // 总金额上限
			BigDecimal peakprice;                               // 金额书减后的最大值
			if ("1".equals(entity.getActive_info().getRule_info().getMax_values_type())) {
				if (tagNum == 1) {                              // 按金额
					allmoney = new BigDecimal(entity.getActive_info().getRule_info().getMax_values());
					// In amount mode, the integer division counts how many reductions fit under
					// the cap. For example, a cap of 50 with a 20 reduction gives 2 times, and
					// peakprice is 40.
					maxNum = allmoney.intValue() / ntReP.intValue();            //减最高上限的次数
					peakprice = ntReP.multiply(new BigDecimal(maxNum));
					tvName.setText("每满" + M.toDecimalInt(nt1) + tagName + "减" + M
							.toDecimalInt(ntReP) + tagName2 + "，最高优惠" + M.toDecimalInt
							(peakprice) + tagName2);
				} else {                                        // 按件数
					allmoney = new BigDecimal(entity.getActive_info().getRule_info().getMax_values());
					// Evaluated left to right: a cap of 50, a reduction of 20 and a threshold of 3
					// give 50/20 = 2, then 2*3 = 6 units.
					int maxi = allmoney.intValue() / ntReP.intValue() * nt1.intValue();
					maxNum = maxi;
					tvName.setText("每满" + M.toDecimalInt(nt1) + tagName + "减" + M
							.toDecimalInt(ntReP) + tagName2 + "，最高优惠" + M.toDecimalInt(entity.getActive_info().getRule_info().getMax_values()) + tagName2);
				}
			} else {
				maxNum = -1;                               // 这时候因为不封顶，所以maxNum不参与计算，置-1
				tvName.setText("每满" + M.toDecimalInt(nt1) + tagName + "减" + M
						.toDecimalInt(ntReP) + tagName2 + "，优惠不封顶");
			}
			tvNext.setText("满" + M.toDecimalInt(nt1) + tagName + "减" + M.toDecimalInt(ntReP) + tagName2);          // 初始化提示多少钱再减一次
			if (typeNum.compareTo(nt1) >= 0) {
				BigDecimal thisnum;                // 刚好凑够几次
				// Counts the full thresholds reached: 250 against a threshold of 100 gives 2.5,
				// and intValue uses 2.
				thisnum = new BigDecimal(Double.parseDouble("" + typeNum) / Double.parseDouble("" + nt1));
				if ("1".equals(entity.getActive_info().getRule_info().getMax_values_type())) {    // 按最高优惠来
					// Amount mode at or above the cap count shows the capped tier and returns. For
					// example, with a threshold of 100, a reduction of 20 and a cap of 50, maxNum
					// is 2, so a total of 250 shows 200 and 40.
					if (tagNum == 1 && thisnum.intValue() >= maxNum) {      // 按金额，并且已经或已超过最高优惠
						if (typeNum.compareTo(new BigDecimal(entity.getActive_info().getRule_info().getMax_values())) >= 0) {// 比上限大则就是下个金额就是封顶的
							tvNext.setText("满" + M.toDecimalInt(nt1.multiply(new BigDecimal(maxNum))) + tagName + "减" + M
									.toDecimalInt(ntReP.multiply(new BigDecimal(maxNum))) + tagName2);
							return;
						}
					} else if (tagNum != 1 && typeNum.intValue() >= maxNum) {             // 按商品个数，并且已经超过了最高优惠的个数
						if (goodsNum.compareTo(new BigDecimal(maxNum)) >= 0) { // 商品大于等于上限个数，提示最高凑多少
							tvNext.setText("满" + M
									.toDecimalInt(maxNum) + tagName + "减" + entity.getActive_info().getRule_info().getMax_values() + tagName2);
							return;
						}
					}
					// 以上判断都通过了，但是超过最高金额，就要向上提示次数了。
					tvNext.setText("满" + M.toDecimalInt(nt1.multiply(new BigDecimal(thisnum.intValue() + 1))) + tagName + "减" + M
							.toDecimalInt(ntReP.multiply(new BigDecimal(thisnum.intValue() + 1))) + tagName2);
				} else {                                             // 不按最高优惠来，没有限制，继续提示加价
					tvNext.setText("满" + M.toDecimalInt(nt1.multiply(new BigDecimal(thisnum.intValue() + 1))) + tagName + "减" + M
							.toDecimalInt(ntReP.multiply(new BigDecimal(thisnum.intValue() + 1))) + tagName2);
				}
			}
		}
	}

	/**
	 * 校验
	 */
	final void checkThisActive() {
		// Recomputes all progress from listGoodsSelect and listAttached, and it is called both
		// after a list load and after each add-to-cart.
		M.log("活动阶梯", M.toJson(listAttached));
		// 先确定是按件还是按价计算
		price = new BigDecimal("0");
		num = 0;
		for (CartController.GoodsSelect e : listGoodsSelect) {
			price = price.add(new BigDecimal(e.getGoodsPrice()));
			num += 1;
		}
		// Every builder reads listAttached.get(0), so an empty tier list stops here with a toast.
		if (listAttached == null || listAttached.isEmpty()) {
			showToast("获取活动失败");
			return;
		}
		BigDecimal typeNum;
		// The first tier's type sets the mode for all tiers: "1" measures the cart total, and any
		// other value measures the unit count.
		if ("1".equals(listAttached.get(0).getType())) {//阶梯类型 1金额 2商品件数
			tagName = "元";
			tagNum = 1;
			typeNum = price;
			tagName2 = "元";
		} else {
			tagName = "件";
			tagNum = 2;
			typeNum = new BigDecimal(num);
			tagName2 = "元";
		}
		if (tagNum == 1) {
			tvNowPositon.setText("已满\n" + M.toDecimalInt(price) + tagName);
		} else {
			tvNowPositon.setText("已满\n" + num + tagName);
		}
		// The builders depend on the tagName, tagNum and typeNum values set above, so this
		// dispatch must come after them.
		switch (endType) {
			case "reduce":
				initReduce(typeNum,new BigDecimal(num));
				break;
			case "discount":
				initDiscount(typeNum);
				break;
			case "gift":
				initGift(typeNum);
				break;
			default:
				showToast("活动出错，暂时无法访问");
				finish();
				break;
		}
	}


	@Override
	public void onError(String url, Map<String, String> map) {
		super.onError(url, map);
		// Stops the refresh or load-more animation so the list can be pulled again.
		M.closeRefreshLoad(smart);
	}

	@Override
	public void onException(Exception e, String msg) {
		super.onException(e, msg);
		// Stops the refresh animation after an exception, matching onError.
		M.closeRefreshLoad(smart);
	}

	/**
	 * Sends the user id, promotion id, current sort settings, page and keyword, and the response
	 * returns to onComplete under SelectMoreNetUtils.code_list.
	 */
	private void netSearchList() {
		SelectMoreNetUtils.netGoodsList(Config.getInstance().getId(), endId, choiceView.sort, choiceView
				.sort_mode, page, endSearch, this);
	}

	/**
	 * Must run before any view field is used. initialized calls it before setEmptyView and before
	 * the adapter is attached.
	 */
	private void initView() {
		relShopTop = findViewById(R.id.rel_shop_top);
		ivBack = findViewById(R.id.iv_back);
		tvSearch = findViewById(R.id.tv_search);
		rlShare = findViewById(R.id.rl_share);
		smart = findViewById(R.id.smart);
		choiceView = findViewById(R.id.choice_view);
		tvName = findViewById(R.id.tv_name);
		empty = findViewById(R.id.empty);
		rvContent = findViewById(R.id.rv_content);
		tvNext = findViewById(R.id.tv_next);
		llBottomTotalPrice = findViewById(R.id.ll_bottom_total_price);
		tvNowPositon = findViewById(R.id.tv_nowposition);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shopselectmore;
	}
}
