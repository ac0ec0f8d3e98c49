/*
 * Shows a list of goods rows, each with image, title, price, activity tags and an editable
 * quantity. The user changes the quantity with plus and minus buttons or by typing into a pop-up.
 * Every change follows the same steps: parse the number, reject values under 1, write it back into
 * the item's good_num, refresh the quantity text and the whole list, then notify the host through
 * OnSwipeListener so it can recompute the total. getGoodsNum does the parsing, with 1 as its
 * fallback. Tapping the image or title opens the goods detail screen for the item's id.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.home.shopv2.shopcar.InputPop;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class ShopV2OrderAdapter extends BaseQuickAdapter<GoodsDetailEntity_v2.DataBean, BaseViewHolder> {
    /**
     * Used to start the detail activity; the keyboard service is fetched through mContext from the
     * base adapter instead.
     */
    private Context context;
    /**
     * Optional; it is checked for null before every total-price callback.
     */
    private OnSwipeListener swipeListener;
    private RecyclerView recyclerView;

    public ShopV2OrderAdapter(@Nullable List<GoodsDetailEntity_v2.DataBean> data, Context context, OnSwipeListener swipeListener, RecyclerView recyclerView) {
        super(R.layout.item_shoporder_v2, data);
        this.context = context;
        this.swipeListener = swipeListener;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item) {
        // Hides the divider on the last row only. With three items, position 2 equals 3 - 1, so
        // that row has none.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }

        helper.setText(R.id.tv_goods_num, item.getGood_Num());
        helper.setText(R.id.tv_goods_name, item.getGoods_title() + "");
        GlideUtils.loadImageViewSource2(MainApplication.getApplication(), item.getGoods_image(), (ImageView) helper.getView(R.id.iv_goods_image));

        // Special goods show goods_price and the special block, with no tags. Other goods show the
        // original price and whatever tags showTagView picks.
        if (item.isSpecialGoods()) {
            helper.setText(R.id.tv_goods_price, item.getGoods_price());
            helper.setGone(R.id.rl_special, true);
            helper.setGone(R.id.rl_tag, false);
        } else {
            helper.setText(R.id.tv_goods_price, item.getGoods_origin_price());
            showTagView(helper, item);
            helper.setGone(R.id.rl_special, false);
        }

        // Invalid goods get a grey title (#ff9b9b9b) instead of the normal #ff222222.
        if (ShopUtil.isGoodsValid(item)) {
            helper.setTextColor(R.id.tv_goods_name, Color.parseColor("#ff222222"));
        } else {
            helper.setTextColor(R.id.tv_goods_name, Color.parseColor("#ff9b9b9b"));
        }

        TextView tv_goods_num = (TextView) helper.getView(R.id.tv_goods_num);
        tv_goods_num.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The pop-up is seeded with the current quantity. Whatever the user enters goes to
                // updateNum with no EditText and isKeyboard false, so this path never hides the
                // keyboard.
                new InputPop().showAlertNormal(mContext, tv_goods_num, item.getGood_Num(), new InputPop.onDataInput() {
                    @Override
                    public void onInput(String content) {
                        updateNum(helper, item, null, content, false);
                    }
                });
            }
        });

        //商品详情
        helper.getView(R.id.iv_goods_image).setOnClickListener(getGoodsClickListener(item, null));
        helper.getView(R.id.tv_goods_name).setOnClickListener(getGoodsClickListener(item, null));

        //加
        helper.getView(R.id.iv_goods_add).setOnClickListener(getAddClickListener(helper, item, null));

        //减
        helper.getView(R.id.iv_goods_remove).setOnClickListener(getRemoveClickListener(helper, item, null));
    }

    /**
     * Empty input is ignored. Non-numeric text falls back to 1 through getGoodsNum, so typing
     * "abc" sets the quantity to 1. Input such as "0" or "-3" parses below 1 and leaves the
     * quantity unchanged.
     */
    private void updateNum(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item, EditText editText, String content, boolean isKeyboard) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        //数量
        int goods_num = getGoodsNum(content);

        if (goods_num < 1) {
            return;
        }

        // The quantity is stored back as a string, the form in which the item keeps it.
        item.setGood_num("" + goods_num);
        showAddRemoveView(helper, item);

        updateGoodsComputeInfo();
        // Rebinds every row, which re-applies the divider, prices, colours and listeners for the
        // new data.
        notifyDataSetChanged();

        if (swipeListener != null) {
            swipeListener.onChangeTotalPrice();//改了金额
        }

        // Only the keyboard path rebinds a second time and hides the keyboard for the given field.
        if (isKeyboard) {
            notifyDataSetChanged();
            hideKeyboard(editText);
        }
    }

    private void hideKeyboard(EditText editText) {
        // Returns early for a null field. convert passes null to every listener it builds, so
        // calls coming from there do nothing.
        if (editText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Adds one with no upper bound: "2" becomes 3, and an unparseable quantity counts as 1 and
     * becomes 2. It then runs the same write-back, refresh and callback steps as updateNum.
     */
    public View.OnClickListener getAddClickListener(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item, EditText editText) {
        return v -> {
            //数量
            int goods_num = getGoodsNum(item.getGood_Num()) + 1;

            item.setGood_num("" + goods_num);
            showAddRemoveView(helper, item);

            updateGoodsComputeInfo();
            notifyDataSetChanged();

            if (swipeListener != null) {
                swipeListener.onChangeTotalPrice();
            }

            hideKeyboard(editText);
        };
    }

    public View.OnClickListener getRemoveClickListener(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item, EditText editText) {
        return v -> {
            //数量
            int goods_num = getGoodsNum(item.getGood_Num()) - 1;

            // Stops at 1. Removing from "1" gives 0 and returns before anything changes, so this
            // button never takes the quantity below 1.
            if (goods_num < 1) {
                return;
            }

            item.setGood_num("" + goods_num);
            showAddRemoveView(helper, item);

            updateGoodsComputeInfo();
            notifyDataSetChanged();

            if (swipeListener != null) {
                swipeListener.onChangeTotalPrice();
            }

            hideKeyboard(editText);
        };
    }

    /**
     * Parses the quantity string and returns 1 whenever parsing throws, for example on null, empty
     * or non-numeric text such as "2a".
     */
    public int getGoodsNum(String goods_num) {
        int num = 1;

        try {
            num = Integer.parseInt(goods_num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    public void updateGoodsComputeInfo() {

    }

    /**
     * Only the quantity label is refreshed here; the full rebind comes afterwards from
     * notifyDataSetChanged.
     */
    private void showAddRemoveView(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item) {
        helper.setText(R.id.tv_goods_num, item.getGood_Num());
    }

    private MyOnClickListenerer getGoodsClickListener(GoodsDetailEntity_v2.DataBean item, EditText editText) {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hideKeyboard(editText);

                // Opens GoodsDetailsAty with the item's id under the "goods_id" key.
                IntentUtils.execIntentActivity(context, GoodsDetailsAty.class, new IntentUtils.BundleBuilder()
                        .putData("goods_id", item.getGoods_id()).create());
            }
        };
    }

    private void showTagView(BaseViewHolder helper, GoodsDetailEntity_v2.DataBean item) {
        // The tag block shows only when an active object exists, reports isActivity, and has
        // non-empty meta.
        if (item.getActive() != null && item.getActive().isActivity() && !TextUtils.isEmpty(item.getActive().getMeta())) {
            helper.setGone(R.id.rl_tag, true);

            // Meta is a comma-separated list. Java's split drops trailing empty pieces, so "a,"
            // yields just "a" and takes the one-tag branch.
            String[] tags = item.getActive().getMeta().split(",");
            if (tags.length == 1) {
                helper.setGone(R.id.tv_tag1, true);
                helper.setGone(R.id.tv_tag2, false);
                helper.setGone(R.id.tv_tag3, false);
                helper.setText(R.id.tv_tag1, tags[0]);
            } else if (tags.length == 2) {
                helper.setGone(R.id.tv_tag1, true);
                helper.setGone(R.id.tv_tag2, true);
                helper.setGone(R.id.tv_tag3, false);
                helper.setText(R.id.tv_tag1, tags[0]);
                helper.setText(R.id.tv_tag2, tags[1]);
            } else {
                helper.setGone(R.id.tv_tag1, true);
                helper.setGone(R.id.tv_tag2, true);
                helper.setGone(R.id.tv_tag3, true);
                helper.setText(R.id.tv_tag1, tags[0]);
                helper.setText(R.id.tv_tag2, tags[1]);
                helper.setText(R.id.tv_tag3, tags[2]);
            }
        } else {
            helper.setGone(R.id.rl_tag, false);
        }

    }

    /**
     * Called after every accepted quantity change so the host can recompute the total price.
     */
    public interface OnSwipeListener {
        void onChangeTotalPrice();
    }
}
