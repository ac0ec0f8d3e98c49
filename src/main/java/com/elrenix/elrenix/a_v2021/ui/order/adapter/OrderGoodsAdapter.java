/*
 * Shows the goods of an order being submitted as a sectioned list: each express-template group is
 * a section whose rows are its goods and whose footer shows that group's chosen delivery option.
 * Rows bind image, name, prices, labels and a quantity control, and which control is visible
 * depends on flags on each goods bean, with later checks overriding earlier ones. Quantity changes
 * become a CartGoodEntity passed to onClickChangeStateListener, either directly or after a
 * successful cart edit request. Footer clicks open a chooser, rewrite the is_default flags in the
 * shared list, report the new freight total from getAllExpressPrice and rebind everything.
 */
package com.elrenix.elrenix.a_v2021.ui.order.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.BackAllEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.ui.cart.CartController;
import com.elrenix.elrenix.a_v2021.ui.cart.CartNetUtils;
import com.elrenix.elrenix.a_v2021.ui.cart.entity.CartGoodEntity;
import com.elrenix.elrenix.a_v2021.ui.order.OrderPopUtils;
import com.elrenix.elrenix.a_v2021.ui.order.entity.OrderEntity;
import com.elrenix.elrenix.a_v2021.utils.headfootadapter.SectionedRecyclerViewAdapter;
import com.elrenix.elrenix.a_v2021.weight.AdderViewWithDiaLog;
import com.elrenix.elrenix.a_v2021.weight.AdderView_v6;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.web.GiveAwayDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提交订单——商品列表
 */
public class OrderGoodsAdapter extends SectionedRecyclerViewAdapter<OrderGoodsAdapter.HeadViewHolder, OrderGoodsAdapter.ItemViewHolder, OrderGoodsAdapter.FootViewHolder> {
    /**
     * Sections come from this list, and it is read live on every bind and every total; the adapter
     * holds the caller's reference, so footer choices that write is_default change the caller's
     * beans too.
     */
    private List<OrderEntity.DataBean.ExpressTemplateGroupBean> list;

    private Activity activity;
    /**
     * Receives quantity and express changes; when it is null, quantity changes are dropped at the
     * start of each listener and express changes are not reported.
     */
    onClickChangeStateListener changeStateListener;

    private OrderEntity.DataBean.ChangeGoodsList changeGoodsList;
    /**
     * Compared with "2" in both quantity listeners: "2" reports a change directly with isAdd
     * false, while any other value reports with isAdd true, for the main adder only after the cart
     * edit request succeeds.
     */
    private String order_from="1";
    private String log_id="";
    /**
     * Builds the adapter without a changeGoodsList; order_from and log_id select the behaviours
     * described at their fields and in onBindItemViewHolder.
     */
    public OrderGoodsAdapter(String order_from,Activity activity, List<OrderEntity.DataBean.ExpressTemplateGroupBean> list,String log_id, onClickChangeStateListener changeStateListener) {
        this.order_from = order_from;
        this.activity = activity;
        this.list = list;
        this.changeStateListener = changeStateListener;
        this.log_id=log_id;
    }

    /**
     * Same as the first constructor, also storing changeGoodsList.
     */
    public OrderGoodsAdapter(String order_from,Activity activity, List<OrderEntity.DataBean.ExpressTemplateGroupBean> list,String log_id, onClickChangeStateListener changeStateListener, OrderEntity.DataBean.ChangeGoodsList changeGoodsList) {
        this.order_from = order_from;
        this.activity = activity;
        this.list = list;
        this.changeStateListener = changeStateListener;
        this.log_id=log_id;
        this.changeGoodsList=changeGoodsList;
    }

    /* 区间数 */
    @Override
    protected int getSectionCount() {
        // One section per express-template group, so an empty list shows no rows or footers.
        return list.size();
    }

    /* 每个区间有多少数据 */
    @Override
    protected int getItemCountForSection(int section) {
        // The rows of a section are the goods of that group, so a group with no goods shows only
        // its footer.
        return list.get(section).getGoods().size();
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Headers, rows and footers are inflated into parent without attaching; the RecyclerView
        // attaches them itself.
        View header = LayoutInflater.from(activity).inflate(R.layout.item_order_head_v1, parent, false);
        return new HeadViewHolder(header);
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(activity).inflate(R.layout.item_order_item_goods, parent, false);
        return new ItemViewHolder(item);
    }

    @Override
    protected FootViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View footer = LayoutInflater.from(activity).inflate(R.layout.item_order_foot_v1, parent, false);
        return new FootViewHolder(footer);
    }

    /**
     * Every section gets a footer, because that footer carries the group's delivery choice.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return true;
    }

    /**
     * Holds the entity built by the latest quantity change from any row.
     */
    CartGoodEntity cartGoodEntity;
    /**
     * Adds goods_num over rows whose exchange purchase is both enabled (status) and chosen
     * (state), then only logs the total; for example two such rows with 2 and 3 give 5. Each
     * counted goods_num must parse as an int.
     */
    public void getGoodsNums(){
        int redeemGoodNum=0;
        for(int i=0;i<list.size();i++){
            for(int j=0;j<list.get(i).getGoods().size();j++){
                OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean item = list.get(i).getGoods().get(j);
                if(item.getChange_goods_status()){
                    if(item.getChange_goods_state()){
                        redeemGoodNum=redeemGoodNum+Integer.parseInt(item.getGoods_num());
                    }
                }
            }
        }
        Log.d("redeemGoodNum",redeemGoodNum+"");
    }
    /**
     * Headers have no data to bind.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        // section picks the group and position the goods inside it, both as indexed by the base
        // adapter.
        OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean bean = list.get(section).getGoods().get(position);
        GlideUtils.loadImgAndGif(activity,bean.getGoods_image(),holder.mIvImage,R.mipmap.pic_default2);
        // goods_num is held as a string, and Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        holder.mAvNum.setDeftValue(Integer.parseInt(bean.getGoods_num()));
        holder.mTvName.setText(bean.getGoods_title());
        // mTvYj holds the original price, so it is struck through; the price step below shows it
        // only for discounted goods.
        ShopUtil.setCenterStrike(holder.mTvYj);
        //设置字体模式
        holder.mTvYhj.setTypeface(MainApplication.getApplication().num_typeface_medium);
        holder.mTvYj.setTypeface(MainApplication.getApplication().num_typeface_medium);

        if(!(M.checkNullEmpty(bean.getActivity_gift().getGoods_title()))){
            holder.llIncludeGiveAway.setVisibility(View.VISIBLE);
            GiveAwayDetail.getInstance().initOrderDetailView(holder,activity,bean.getActivity_gift());
        }else{
            holder.llIncludeGiveAway.setVisibility(View.GONE);
        }
        //是否是拼团商品
        if(bean.getIs_splicing_good().equals("1")){
            holder.tvJoinGroup.setVisibility(View.VISIBLE);
            holder.tagYhj.setVisibility(View.GONE);
            holder.tvJoinGroupPrice.setVisibility(View.VISIBLE);
            holder.mAvNum.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.VISIBLE);
        }else{
            holder.tvJoinGroup.setVisibility(View.GONE);
            holder.tvJoinGroupPrice.setVisibility(View.GONE);
            holder.mAvNum.setVisibility(View.VISIBLE);
            holder.mAvNumNoDialog.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.GONE);
        }
        // This and the next three checks run after the group-buy branch, so any of them switches a
        // row to llFakeNum whatever that branch chose.
        if(!M.checkNullEmpty(log_id)){
            holder.mAvNum.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.VISIBLE);
        }
        if(!M.checkNullEmpty(bean.getIs_new_user_good())&&bean.getIs_new_user_good().equals("1")){
            holder.mAvNum.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.VISIBLE);
        }
        if(!M.checkNullEmpty(bean.getIs_sign_in())&&bean.getIs_sign_in().equals("1")){
            holder.mAvNum.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.VISIBLE);
        }
        if(!M.checkNullEmpty(bean.getIs_luck_draw())&&bean.getIs_luck_draw().equals("1")){
            holder.mAvNum.setVisibility(View.GONE);
            holder.llFakeNum.setVisibility(View.VISIBLE);
        }
        //是否开启兑换购买
        if(!M.checkNullEmpty(bean.getChange_goods_status())){
            if(bean.getChange_goods_status()){
                if(bean.getChange_goods_state()){
                    holder.mAvNum.setVisibility(View.GONE);
                    holder.llFakeNum.setVisibility(View.GONE);
                    holder.mAvNumNoDialog.setVisibility(View.VISIBLE);
                    // purchase_num goes in as the maximum and 1 as the minimum, with the current
                    // goods_num as the starting value.
                    holder.mAvNumNoDialog.setMaxValue(bean.getPurchase_num());
                    holder.mAvNumNoDialog.setDeftValue(Integer.parseInt(bean.getGoods_num()));
                    holder.mAvNumNoDialog.setMinValue(1);
                    // Changes from the exchange adder never send the cart edit request; they are
                    // reported at once, with isAdd false only when order_from is "2".
                    holder.mAvNumNoDialog.setOnValueChangeListene(newCount -> {
                        if(changeStateListener==null)
                            return;
                        List<CartGoodEntity> ll = new ArrayList<>();
                        // Shared field. Every change in any row overwrites it; the cart edit
                        // callback below reports the entry held in its own ll instead.
                        cartGoodEntity=new CartGoodEntity();
                        cartGoodEntity.setGoods_id(bean.getGoods_id());
                        cartGoodEntity.setSelected("2");
                        cartGoodEntity.setGoods_num(""+newCount);
                        cartGoodEntity.setGoods_price(bean.getGoods_price() + "");
                        ll.add(cartGoodEntity);
                        if ("2".equals(order_from)) {
                            changeStateListener.onStateChange(cartGoodEntity,false);
                        } else {
                            changeStateListener.onStateChange(cartGoodEntity,true);
                        }
                    });
                }else{
                    holder.mAvNum.setVisibility(View.GONE);
                    holder.mAvNumNoDialog.setVisibility(View.GONE);
                    holder.llFakeNum.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only the first three labels are read, each written into mTvHdbq in turn; for example
        // with labels A, B, C and D the view ends on C.
        if (!M.checkNullEmpty(bean.getLabel())) {
            holder.llHdbq.setVisibility(View.VISIBLE);
            bean.getIs_splicing_good().equals("1");
            int i = 0;
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean.LabelBean labelBean : bean.getLabel()) {
                if (i == 0) {
                    if (i == 0) {
                            holder.mTvHdbq.setVisibility(View.VISIBLE);
                            holder.mTvHdbq.setText(bean.getLabel().get(0).getString());
                    }
                } else if (i == 1) {
                    holder.mTvHdbq.setVisibility(View.VISIBLE);
                    holder.mTvHdbq.setText(bean.getLabel().get(1).getString());
                } else if (i == 2) {
                    holder.mTvHdbq.setVisibility(View.VISIBLE);
                    holder.mTvHdbq.setText(bean.getLabel().get(2).getString());
                }
                i++;
            }
        }else{
            holder.llHdbq.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the note's space in the layout while it is hidden.
        if("1".equals(bean.getIs_today_good())){
            holder.tvHdsm.setVisibility(View.VISIBLE);
            holder.tvHdsm.setText("今日特卖商品不参与其他活动及优惠");
        }else{
            holder.tvHdsm.setVisibility(View.INVISIBLE);
        }
        //设置库存，是否是临期商品，是否临期商品用完
        //1是临期商品
        if (1 == bean.getTemporary_inventory()) {
            holder.mAvNum.setMaxValue(bean.getTemporary_inventory_count());
            if (bean.getGoods_num().equals("" + bean.getTemporary_inventory_count())) {
                holder.mTvKc.setVisibility(View.VISIBLE);
                holder.mTvKc.setText("临期商品仅剩" + bean.getTemporary_inventory_count() + "件");
            } else {
                holder.mTvKc.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mTvKc.setVisibility(View.INVISIBLE);
        }
        //设置活动价优惠价
        if (bean.isHas_discount()) {
            holder.mTvYj.setVisibility(View.VISIBLE);
            holder.tagYhj.setVisibility(View.VISIBLE);
            CartController.setFontLeftPriceView(holder.mTvYhj, bean.getCart_good_price());
            holder.mTvYj.setText(ShopUtil.Currency_Symbol_Space + M.toDecimalInt(bean.getGoods_origin_price()));
        } else {
            holder.mTvYj.setVisibility(View.INVISIBLE);
            holder.tagYhj.setVisibility(View.GONE);
            CartController.setFontLeftPriceView(holder.mTvYhj, bean.getGoods_price());
        }


        // With order_from "2" the change is reported directly as isAdd false; otherwise a cart
        // edit is sent, and the change is reported as isAdd true only when the reply parses to a
        // BackAllEntity with code 200, so a failed edit reports nothing.
        holder.mAvNum.setOnValueChangeListene(newCount -> {
            if(changeStateListener==null)
                return;
            List<CartGoodEntity> ll = new ArrayList<>();
            cartGoodEntity=new CartGoodEntity();
            cartGoodEntity.setGoods_id(bean.getGoods_id());
            cartGoodEntity.setSelected("2");
            cartGoodEntity.setGoods_num(""+newCount);
            cartGoodEntity.setGoods_price(bean.getGoods_price() + "");
            ll.add(cartGoodEntity);
            if ("2".equals(order_from)) {
                changeStateListener.onStateChange(cartGoodEntity,false);
            } else {
                CartNetUtils.shopCartEdit(CartNetUtils.code_edit, ll, "", new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        // The request code is checked so that only the reply to the edit request
                        // is handled.
                        if (id == CartNetUtils.code_edit) {
                            BackAllEntity bea = M.getEntity(strResult, BackAllEntity.class);
                            if (bea != null && bea.getCode() == 200) {
                                changeStateListener.onStateChange(ll.get(0),true);
                            }
                        }
                    }
                });
            }
        });
    }



    /**
     * Opens the goods detail screen for goods_id, tagging the source as GoodsFrom34 under the
     * Tag_FromClass key.
     */
    private void toDetails(String goods_id) {
        IntentUtils.execIntentActivity(activity, GoodsDetailsAty.class,new IntentUtils.BundleBuilder()
                .putData("goods_id",goods_id)
                .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom34)
                .create());
    }

    @Override
    protected void onBindSectionFooterViewHolder(FootViewHolder holder, int section) {
        // The first express option flagged "1" is used. With none, the arrow is hidden, the click
        // listener is removed, and the footer texts are cleared.
        OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean bean=null;
        // getExpress_info must not be null for any shown group; the loop stops at the first option
        // flagged "1".
        for (OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean infoBean : list.get(section).getExpress_info()) {
            if ("1".equals(infoBean.getIs_default())) {
                bean=infoBean;
                break;
            }
        }
        if(bean!=null){
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.mTvName.setText(bean.getExpress_name());
            holder.mTvPrice.setTypeface(MainApplication.getApplication().num_typeface_medium);
            // free_type 3 shows a zero price and tags the row "3", which makes a click only ask
            // for an address; other types show the freight price and express type and tag the row
            // "0".
            if (3 == bean.getFree_type()) {
                holder.mTvPrice.setText("0");
                holder.mLlPsfs.setTag("3");
                holder.mTvPsfs.setText("配送方式");
            } else {
                holder.mTvPrice.setText(bean.getFreight_price() + "");
                holder.mLlPsfs.setTag("0");
                holder.mTvPsfs.setText(bean.getExpress_type() + "");
            }
            OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean finalBean = bean;
            // The tag is read when the click happens, so it reflects the last bind of this footer.
            holder.mLlPsfs.setOnClickListener(v -> {
                if ("3".equals(holder.mLlPsfs.getTag().toString())) {
                    ToastUtils.showToast(activity, "请先选择地址");
                    return;
                }
                // The chooser gets the current express_id; on a choice, options whose express_id
                // equals the chosen one become "1" and all others "2", which is what the footer
                // bind and both totals read.
                OrderPopUtils.getInstance().showPopUpTran(list.get(section).getExpress_info(), finalBean.getExpress_id(), activity, chosen -> {
                    for (OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean infoBean : list.get(section).getExpress_info()) {
                        if (infoBean.getExpress_id().equals(chosen.getExpress_id())) {
                            infoBean.setIs_default("1");
                        } else {
                            infoBean.setIs_default("2");
                        }
                    }
                    // The new total goes to the listener before the rebind, and
                    // notifyDataSetChanged redraws every footer from the rewritten flags.
                    if (changeStateListener != null)
                        changeStateListener.onExpressChange(getAllExpressPrice());
                    notifyDataSetChanged();
                });
            });
        }else{
            holder.ivRight.setVisibility(View.INVISIBLE);
            holder.mLlPsfs.setOnClickListener(null);
            holder.mTvName.setText("");
            holder.mTvPrice.setText("");
            holder.mTvPsfs.setText("");
        }
    }


    /**
     * Adds the freight of the first option flagged "1" in each group, using BigDecimal so decimal
     * sums stay exact; for example 5 and 7.5 give 12.5 before formatting. Groups without such an
     * option add nothing, and an empty list gives 0.
     */
    public String getAllExpressPrice() {
        BigDecimal ex=new BigDecimal("0");
        for (OrderEntity.DataBean.ExpressTemplateGroupBean expressTemplateGroupBean : list) {
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean infoBean : expressTemplateGroupBean.getExpress_info()) {
                if("1".equals(infoBean.getIs_default())){
                    ex=ex.add(new BigDecimal(infoBean.getFreight_price()));
                    break;
                }
            }
        }
        return M.toDecimalPointOne(ex.toString());
    }

    /**
     * Builds one freight entry per option flagged "1" in each group, each carrying that group's
     * goods id and price pairs; unlike getAllExpressPrice the loop does not break, so every
     * flagged option adds an entry and a group with none adds nothing.
     */
    public List<CartController.ShopFreightEnity> getAllExpressId() {
        List<CartController.ShopFreightEnity> ids = new ArrayList<>();
        for (OrderEntity.DataBean.ExpressTemplateGroupBean expressTemplateGroupBean : list) {
            List<CartController.ShopFreightEnity.GoodsBean> ll = new ArrayList<>();
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.GoodsBean goodsBean : expressTemplateGroupBean.getGoods()) {
                ll.add(new CartController.ShopFreightEnity.GoodsBean(goodsBean.getGoods_id() + "", goodsBean.getGoods_price() + ""));
            }
            for (OrderEntity.DataBean.ExpressTemplateGroupBean.ExpressInfoBean infoBean : expressTemplateGroupBean.getExpress_info()) {
                if("1".equals(infoBean.getIs_default())){
                    ids.add(new CartController.ShopFreightEnity(infoBean.getTemplate_id(), infoBean.getExpress_id(), ll));
                }
            }
        }
        return ids;
    }


    /**
     * onStateChange gets the quantity change and the isAdd flag chosen from order_from;
     * onExpressChange gets the freight total string from getAllExpressPrice.
     */
    public interface onClickChangeStateListener {
        void onStateChange(CartGoodEntity cartGoodEntity,boolean isAdd);

        void onExpressChange(String ex);
    }

    /**
     * Swaps in the new list reference and rebinds every section, row and footer.
     */
    public void addNewData(List<OrderEntity.DataBean.ExpressTemplateGroupBean> newsList) {
        this.list = newsList;
        this.notifyDataSetChanged();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each row view once per inflated row, so binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvImage;
        private TextView mTvName;
        private LinearLayout mRight;
        private LinearLayout mLlYhj;
        private TextView mTvYhj;
        private TextView mTvYj;
        private AdderViewWithDiaLog mAvNum;
        private AdderView_v6 mAvNumNoDialog;
        private TextView mTvHdbq;
        private TextView mTvHdbq2;
        private TextView mTvHdbq3;
        private LinearLayout llHdbq;//标签大布局
        private TextView mTvKc;
        private TextView tagYhj; //优惠价标签
        private TextView tvHdsm;//特卖商品说明
        private TextView tvJoinGroup; //参团
        private TextView tvJoinGroupPrice;

        /**
         * Shown in place of both adders for rows whose quantity control is hidden.
         */
        private LinearLayout llFakeNum;
        private LinearLayout llIncludeGiveAway;//赠品

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mRight = (LinearLayout) itemView.findViewById(R.id.right);
            mLlYhj = (LinearLayout) itemView.findViewById(R.id.ll_yhj);
            mTvYhj = (TextView) itemView.findViewById(R.id.tv_yhj);
            mTvYj = (TextView) itemView.findViewById(R.id.tv_yj);
            mAvNum = (AdderViewWithDiaLog) itemView.findViewById(R.id.av_num);
            mAvNumNoDialog = (AdderView_v6) itemView.findViewById(R.id.av_num_no_dialog);
            mTvHdbq = (TextView) itemView.findViewById(R.id.tv_hdbq);
            mTvHdbq2 = (TextView) itemView.findViewById(R.id.tv_hdbq2);
            mTvHdbq3 = (TextView) itemView.findViewById(R.id.tv_hdbq3);
            llHdbq = (LinearLayout) itemView.findViewById(R.id.ll_bq);
            mTvKc = (TextView) itemView.findViewById(R.id.tv_kc);
            tagYhj = (TextView) itemView.findViewById(R.id.tag_yhj);
            tvHdsm = (TextView) itemView.findViewById(R.id.tv_hdsm);
            tvJoinGroup =  itemView.findViewById(R.id.tv_join_group);
            tvJoinGroupPrice =  itemView.findViewById(R.id.tag_join_group);
            llFakeNum =  itemView.findViewById(R.id.ll_fake_num);
            llIncludeGiveAway =  itemView.findViewById(R.id.ll_inclue);
        }
    }

    /**
     * Holds the delivery row views; mLlPsfs carries the "3" or "0" tag that its click listener
     * reads.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private LinearLayout mLlPsfs;
        private TextView mTvPrice;
        private TextView mTvPsfs;
        private ImageView ivRight;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlPsfs = (LinearLayout) itemView.findViewById(R.id.ll_psfs);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvPsfs = (TextView) itemView.findViewById(R.id.tv_psfs);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
        }
    }
}
