/*
 * Shows the shopping cart as a sectioned list: each activity group in the list is one section,
 * with a header row, one row per good and an empty footer. Bind methods turn group and good fields
 * into visibility, text and click handlers. Select, quantity and delete actions go to CartNetUtils
 * with this adapter as the ApiListener. onComplete then forwards successful edits and deletes to
 * changeStateListener. Favorite and arrival-notice actions instead change the good in place and
 * call notifyDataSetChanged, so the list the caller passed in is read and written directly.
 */
package com.elrenix.elrenix.a_v2021.ui.cart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartNetUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartEntity;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter;
import com.elrenix.elrenix.a_v2021.weight.AdderViewWithDiaLog;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.http.Goods;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer2;
import com.elrenix.elrenix.view.web.GiveAwayDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartAdapter extends SectionedRecyclerViewAdapter<CartAdapter.HeadViewHolder, CartAdapter.ItemViewHolder, CartAdapter.FootViewHolder> implements ApiListener {

    private Activity context;
    /**
     * The caller's own list, kept by reference: section and row counts come from it on every
     * layout, so any change made to it from outside must be followed by a notify call.
     */
    private List<CartEntity.DataBean.ListBean> list;
    private onClickChangeStateListener changeStateListener;

    public CartAdapter(Activity context, List<CartEntity.DataBean.ListBean> list, onClickChangeStateListener changeStateListener) {
        this.context = context;
        this.list = list;
        this.changeStateListener = changeStateListener;
    }

    @Override
    protected int getSectionCount() {
        // One section per activity group, so an empty list shows no rows at all.
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Assumes every group has a non-null goods list; a null list would throw here while
        // counting rows.
        return list.get(section).getGoods().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section gets a footer; onBindSectionFooterViewHolder binds nothing, so the footer
        // is only its static layout.
        return true;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_head_v1, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_item_v1, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected FootViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_foot_v1, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        CartEntity.DataBean.ListBean bean = list.get(section);
        // The colour is set before the visibility check because header views are recycled; a
        // hidden header must still lose the tint left over from an earlier "n-choose" group.
        changeBgColor(holder.llHead, bean.getRule_name());
        // The header is hidden when the group does not ask for one or when its activity id is "0",
        // so those goods show without a group row.
        if (!bean.isNeedHead() || "0".equals(bean.getActivity_true_id())) {
            holder.llHead.setVisibility(View.GONE);
        } else {
            holder.llHead.setVisibility(View.VISIBLE);

            holder.tvName.setText(bean.getStandard_label());
            holder.ivCheck.setImageResource(bean.isSelect() ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
            holder.tvTag.setText(bean.getActivity_name());

            // For these three rule names the link text and its icon are hidden; every other rule
            // shows them, with the wording chosen by has_next_stage below.
            if ("price-down".equals(bean.getRule_name()) || "distribution".equals(bean.getRule_name()) || "n-discounts".equals(bean.getRule_name())) {
                holder.tvQcd.setVisibility(View.GONE);
                holder.ivQcd.setVisibility(View.GONE);
            } else {
                holder.tvQcd.setVisibility(View.VISIBLE);
                holder.ivQcd.setVisibility(View.VISIBLE);
            }
            if (bean.isHas_next_stage()) {
                holder.tvQcd.setText("去瞧瞧");
            } else {
                holder.tvQcd.setText("去凑单");
            }


            // Toggling the group writes "2" (selected) or "1" (unselected) into every good
            // locally, then sends the whole goods list with the group's activity id in one edit
            // request. The check icons only change on the next bind, which depends on the listener
            // reacting to onComplete.
            holder.llIvcheck.setOnClickListener(view -> {
                bean.setSelect(!bean.isSelect());
                for (CartGoodEntity entity : bean.getGoods()) {
                    if (bean.isSelect()) {
                        entity.setSelected("2");
                    } else {
                        entity.setSelected("1");
                    }
                }
                CartNetUtils.shopCartEdit(CartNetUtils.code_edit, bean.getGoods(), bean.getActivity_true_id(), this);
            });
            // The activity id and rule name ride on the view's tags so CartController.toCoudan can
            // read them from the view alone.
            holder.llHead.setTag(R.id.active_id, bean.getActivity_true_id());
            holder.llHead.setTag(R.id.active_type, bean.getRule_name());

            holder.llHead.setOnClickListener(view -> {
                CartController.toCoudan(context, holder.llHead);
            });
        }
    }

    /*修改背景颜色*/
    private void changeBgColor(View view, String type) {
        if ("n-choose".equals(type)) {
            view.setBackgroundColor(context.getResources().getColor(R.color.C_FEF7F7));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(FootViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {

        CartGoodEntity entity = list.get(section).getGoods().get(position);
        // The row tint follows the good's NChooseStatus, not the group's rule: only the value
        // "n-choose" gives the tinted background, and anything else resets it to white.
        changeBgColor(holder.llBody, entity.getNChooseStatus());
        // Rows in the group whose activity id equals TAG_TODAY get the extra label; the same test
        // later chooses the price-reset notice.
        if (CartController.TAG_TODAY.equals(list.get(section).getActivity_true_id())) {
            holder.tvToday.setVisibility(View.VISIBLE);
        } else {
            holder.tvToday.setVisibility(View.GONE);
        }

        M.Glide(context, entity.getGoods_image(), holder.ivGoodsimg);

        CartController.setFontLeftPriceView(holder.tvPrice, entity.getGoods_price());
        holder.ivCheck.setImageResource("2".equals(entity.getSelected()) ? R.mipmap.icon_shopcar_select_true : R.mipmap.icon_shopcar_select_false);
        holder.tvGoodsname.setText(entity.getGoods_title());
        // The gift block is shown only when the attached gift has a title, which means
        // getActivityGift() must not return null.
        if (!M.checkNullEmpty(entity.getActivityGift().getGoods_title())) {
            holder.llInclude.setVisibility(View.VISIBLE);
            GiveAwayDetail.getInstance().initCartView(holder, context, entity.getActivityGift());
        } else {
            holder.llInclude.setVisibility(View.GONE);
        }

        //是否有优惠价
        if (!M.checkNullEmpty(entity.isHas_discount()) && entity.isHas_discount() && !entity.getCart_good_price().isEmpty()) {
            holder.tvTagRed.setVisibility(View.VISIBLE);
            holder.tvTagRed.setText("优惠价" + ShopUtil.Currency_Symbol + entity.getCart_good_price());
        } else {
            holder.tvTagRed.setVisibility(View.GONE);
        }

        // Three row states, checked in this order: off sale ("0"), sold out (2), normal. An
        // off-sale good that is also sold out takes the off-sale branch. In both unsellable states
        // the checkbox becomes INVISIBLE rather than GONE, so the layout keeps its space but the
        // good can't be selected.
        if ("0".equals(entity.getGoods_is_on_sale())) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("已下架");
            holder.tvGoodsmsg.setText("商品已不能购买");
            holder.tvZxs.setVisibility(View.VISIBLE);
            holder.tvZxs.setText("找相似");
            holder.addNum.setVisibility(View.GONE);
            holder.llPrice.setVisibility(View.GONE);
            holder.llIvcheck.setVisibility(View.INVISIBLE);
        } else if (2 == entity.getGoods_is_sell_out()) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("无货");
            holder.tvZxs.setVisibility(View.VISIBLE);
            holder.tvZxs.setText("到货提醒");
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.addNum.setVisibility(View.GONE);
            holder.llIvcheck.setVisibility(View.INVISIBLE);
        } else {
            holder.tvZxs.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.GONE);
            holder.tvGoodsmsg.setText("");
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.addNum.setVisibility(View.VISIBLE);
            holder.llIvcheck.setVisibility(View.VISIBLE);
            // goods_num must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException while binding.
            holder.addNum.setDeftValue(Integer.parseInt(entity.getGoods_num()));
            // For a near-expiry good the stepper is capped at the remaining stock. The notice
            // appears only when the quantity reaches that cap: count 3 with goods_num "3" shows
            // it, while "2" clears it. The test is a string comparison, so "03" would not match.
            if (1 == entity.getTemporary_inventory())//是否是临期
            {
                holder.addNum.setMaxValue(entity.getTemporary_inventory_count());
                if (entity.getGoods_num().equals("" + entity.getTemporary_inventory_count()))
                    holder.tvGoodsmsg.setText("临期商品仅剩" + entity.getTemporary_inventory_count() + "件");
                else
                    holder.tvGoodsmsg.setText("");
            } else if (CartController.TAG_TODAY.equals(list.get(section).getActivity_true_id())) {
                holder.tvGoodsmsg.setText("商品明日将恢复原价，请及时结算哦！");
            } else {
                holder.tvGoodsmsg.setText("");
            }
        }

        // The yellow tag shows the first cashback label when cashback entries exist, otherwise the
        // first share-money label, and is hidden when there are no tags or neither list has
        // entries.
        if (M.checkNullEmpty(entity.getTags())) {
            holder.tvTagYellow.setVisibility(View.GONE);
        } else {
            if (M.checkNullEmpty(entity.getTags().getPosition_distribution_cashback())) {
                if (M.checkNullEmpty(entity.getTags().getPosition_distribution_share_money())) {
                    holder.tvTagYellow.setVisibility(View.GONE);

                } else {
                    holder.tvTagYellow.setVisibility(View.VISIBLE);
                    holder.tvTagYellow.setText(entity.getTags().getPosition_distribution_share_money().get(0).getLabel());
                }
            } else {
                holder.tvTagYellow.setVisibility(View.VISIBLE);
                holder.tvTagYellow.setText(entity.getTags().getPosition_distribution_cashback().get(0).getLabel());
            }
        }

        // A quantity change writes the new count into the shared entity before sending it, so a
        // later rebind shows the new value even before the server answers. The single-item edit
        // carries an empty activity id.
        holder.addNum.setOnValueChangeListene(value -> {
            entity.setGoods_num("" + value);
            List<CartGoodEntity> list = new ArrayList<>();
            list.add(entity);

            CartNetUtils.shopCartEdit(CartNetUtils.code_edit, list, "", CartAdapter.this);
        });

        // Unlike the quantity path, this builds a fresh entity with the selection flipped ("2"→"1"
        // or "1"→"2") and leaves the local good unchanged. The icon updates only after the
        // listener reloads the data. The section index captured at bind time picks the activity
        // id.
        holder.llIvcheck.setOnClickListener(new MyOnClickListenerer2() {
            @Override
            public void onMyClick(View v) {
                List<CartGoodEntity> list = new ArrayList<>();
                list.add(new CartGoodEntity(entity.getGoods_id(), entity.getGoods_price(), entity.getGoods_num(), "2".equals(entity.getSelected()) ? "1" : "2"));
                CartNetUtils.shopCartEdit(CartNetUtils.code_edit, list, CartAdapter.this.list.get(section).getActivity_true_id(), CartAdapter.this);
            }
        });

        // Is_favorite "1" means not yet a favorite, so the button offers to add; any other value
        // offers to remove.
        holder.ivSave.setText("1".equals(entity.getIs_favorite()) ? "加入\n收藏" : "取消\n收藏");

        holder.ivSave.setOnClickListener(view -> initSave(entity));

        // Single delete passes the goods id with a null id list; useDel does the reverse for batch
        // deletes.
        holder.ivDel.setOnClickListener(view -> CartNetUtils.shopCartDel(entity.getGoods_id(), null, CartAdapter.this));

        holder.ivGoodsimg.setOnClickListener(view -> CartController.toDetails(context, entity.getGoods_id()));

        holder.tvGoodsname.setOnClickListener(view -> CartController.toDetails(context, entity.getGoods_id()));

        // One long-press handler is made per view, each bound to this row's entity.
        holder.ivGoodsimg.setOnLongClickListener(setOnLong(entity));
        holder.tvGoodsname.setOnLongClickListener(setOnLong(entity));
        holder.llBody.setOnLongClickListener(setOnLong(entity));

        // The action button is only visible in the off-sale and sold-out states, so the final
        // branch is reached only if those fields change between binding and the click.
        holder.tvZxs.setOnClickListener(view -> {
            //找相似
            if ("0".equals(entity.getGoods_is_on_sale())) {
                ShopV2ListBean bean = new ShopV2ListBean();
                bean.setGoods_title(entity.getGoods_title());
                bean.setGoods_image(entity.getGoods_image());
                bean.setGoods_id(entity.getGoods_id());
                bean.setGoods_is_sell_out("" + entity.getGoods_is_sell_out());
                bean.setScratch_price(entity.getGoods_price());
                bean.setGoods_price(entity.getGoods_price());
                bean.setGoods_is_launch("" + entity.getGoods_is_launch());
                bean.setGoods_launch_img(entity.getGoods_launch_img());
                bean.setGoods_launch_img_text(entity.getGoods_launch_img_text());
                bean.setGoods_launch_font_color(entity.getGoods_launch_font_color());
                IntentUtils.toGoodsAlikeAty(context, bean);
            }
            //到货提醒
            else if (2 == entity.getGoods_is_sell_out()) {
                // Registers an arrival notice for the current user. On success it shows the
                // server's "msg" value, marks the good with goods_is_tip 2 and redraws the whole
                // list.
                Shop.addDelivery(Config.getInstance().getId(), entity.getGoods_id(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        showToast(map.get("msg"));
                        entity.setGoods_is_tip(2);
                        CartAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                    }
                });

            }
            //不操作
            else {
                M.log("不操作", "1111111");
            }
        });
    }


    /*收藏 取消收藏*/
    private void initSave(CartGoodEntity entity) {
        // Adds or removes the favorite depending on the current flag, then flips it ("1"→"2" after
        // adding, "2"→"1" after removing) and redraws everything. Only onComplete is overridden,
        // so failures get LiveApiListener's default handling and the flag stays as it was.
        if ("1".equals(entity.getIs_favorite())) {
            Goods.addFavorite(Config.getInstance().getId(), entity.getGoods_id(), new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    showToast("收藏成功");
                    entity.setIs_favorite("2");
                    CartAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            Goods.delFavorite(Config.getInstance().getId(), entity.getGoods_id(),new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    showToast("取消收藏");
                    entity.setIs_favorite("1");
                    CartAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Responses are told apart by the request id given to CartNetUtils. Only a parsed body
        // with code 200 reaches the listener; other codes, unparseable bodies and other ids are
        // ignored without telling the user.
        if (id == CartNetUtils.code_edit) {
            //编辑购物车
            BackAllEntity entity = M.getEntity(strResult, BackAllEntity.class);
            if (null != entity && entity.getCode() == 200) {
                M.log("选中状态更新_编辑接口", map.get("data"));
                if (null != changeStateListener) {
                    changeStateListener.onStateChange();
                }
            }
        } else if (id == CartNetUtils.code_del) {
            //删除购物车
            BackAllEntity entity = M.getEntity(strResult, BackAllEntity.class);
            if (null != entity && entity.getCode() == 200) {
                if (null != changeStateListener) {
                    changeStateListener.onDelChange();
                }
            }
        }
    }

    @Override
    public void onException(Exception e, String msg) {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // Every failed request, whether edit or delete, gets the same generic failure toast.
        ToastUtils.showToast(context, "操作失败");
    }

    /**
     * Callback for the screen hosting the list: onStateChange after a successful edit (select or
     * quantity), onDelChange after a successful delete. The adapter does not remove deleted goods
     * from its list itself.
     */
    public interface onClickChangeStateListener {
        void onStateChange();

        void onDelChange();
    }

    /**
     * 删除购物车
     */
    public void useDel() {
        // Collects the goods ids of every good marked "2" across all sections. If none are
        // selected it shows a toast; otherwise it asks for confirmation and sends all ids in one
        // delete request.
        List<String> dels = new ArrayList<>();
        for (CartEntity.DataBean.ListBean bean : list) {
            for (CartGoodEntity entity : bean.getGoods()) {
                if ("2".equals(entity.getSelected())) {
                    dels.add(entity.getGoods_id());
                }
            }
        }
        if (!dels.isEmpty() && dels.size() != 0) {
            M.showDialog(context, "提醒", "你确定要删除这些宝贝吗?", "确定", "取消", (dialog, confirm) -> {
                dialog.dismiss();
                if (confirm) {
                    CartNetUtils.shopCartDel(null, dels, CartAdapter.this);
                }
            });
        } else {
            ToastUtils.showToast(context, "请选择商品");
        }
    }


    @Override
    public void TokenOvertime() {

    }

    /**
     * The dialog label follows the favorite flag just like the button text. Choosing true runs the
     * favorite toggle and false deletes the good. Returning true consumes the long press, so the
     * view's click handler does not also fire.
     */
    private View.OnLongClickListener setOnLong(CartGoodEntity entity) {

        return view -> {
            CartController.mDialogCartLongClick(context, "1".equals(entity.getIs_favorite()) ? "加入收藏" : "取消收藏", value -> {
                if (value) {
                    initSave(entity);
                } else {
                    CartNetUtils.shopCartDel(entity.getGoods_id(), null, CartAdapter.this);
                }
            });

            return true;

        };

    }

    /*头部布局*/
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view references are looked up once per holder and reused on every rebind of a
         * recycled header.
         */
        private LinearLayout llHead;
        private ImageView ivCheck;
        private TextView tvTag;
        private TextView tvName;
        private TextView tvQcd;
        private LinearLayout llIvcheck;
        private ImageView ivQcd;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            llHead = itemView.findViewById(R.id.ll_head);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQcd = itemView.findViewById(R.id.tv_qcd);
            llIvcheck = itemView.findViewById(R.id.ll_ivcheck);
            ivQcd = itemView.findViewById(R.id.iv_qcd);
        }
    }


    /*底部布局*/
    public class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * The footer has no views to bind, matching the empty onBindSectionFooterViewHolder.
         */
        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /*内容布局*/
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout llBody;
        private RelativeLayout tagGoodsimg;
        private ImageView ivGoodsimg;
        private LinearLayout tagGoodsname;
        private TextView tvGoodsname;
        private TextView tvPrice;
        private TextView tvTagRed;
        private TextView tvTagYellow;
        private AdderViewWithDiaLog addNum;
        private TextView tvGoodsmsg;
        private TextView tvZxs;
        /**
         * Despite its name this is a TextView, because the favorite action is shown as text with a
         * line break rather than as an icon.
         */
        private TextView ivSave;
        private TextView ivDel;
        private TextView tvState;
        private LinearLayout llPrice;
        private LinearLayout llIvcheck;
        private ImageView ivCheck;
        private TextView tvToday;
        private LinearLayout llInclude;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llBody = itemView.findViewById(R.id.rl_body);
            tagGoodsimg = itemView.findViewById(R.id.tag_goodsimg);
            ivGoodsimg = itemView.findViewById(R.id.iv_goodsimg);
            tagGoodsname = itemView.findViewById(R.id.tag_goodsname);
            tvGoodsname = itemView.findViewById(R.id.tv_goodsname);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTagRed = itemView.findViewById(R.id.tv_tag_red);
            tvTagYellow = itemView.findViewById(R.id.tv_tag_yellow);
            // Quantity stepper. Its listener is replaced on each bind, so a recycled row only ever
            // reports changes for the good it currently shows.
            addNum = itemView.findViewById(R.id.av_num);
            tvGoodsmsg = itemView.findViewById(R.id.tv_goodsmsg);
            tvZxs = itemView.findViewById(R.id.tv_zxs);
            ivSave = itemView.findViewById(R.id.iv_cancle);
            ivDel = itemView.findViewById(R.id.iv_del);
            tvState = itemView.findViewById(R.id.tv_state);
            llPrice = itemView.findViewById(R.id.ll_price);
            llIvcheck = itemView.findViewById(R.id.ll_ivcheck);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvToday = itemView.findViewById(R.id.tv_today);
            // Container for the gift block that GiveAwayDetail fills through this holder.
            llInclude = itemView.findViewById(R.id.ll_inclue);
        }
    }
}
