/*
 * Shows a user's saved entries as a date-grouped list in which each row is either a goods card or
 * an article card, picked by the entry's type. The caller passes in the list, and the adapter
 * reads it by reference. onBindViewHolder decides whether to show a date header by comparing each
 * entry's date with the previous row's date. It then fills the matching card and attaches click
 * handlers that open goods or article details, add the goods to the cart through netGwc, or open
 * the similar-goods screen. Delete taps and long presses are passed to the caller's
 * OnClickItemListener with the entry id and the bind-time position.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.MineWayEntity;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.a_v2021.utils.TimeUtils;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.home.shopv2.shopcar.ShoppingCartAty;
import com.elrenix.elrenix.http.ShopV2;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;
import com.elrenix.elrenix.view.ResizeSquareRoundView;

import java.util.List;
import java.util.Map;

public class MineWayAdapter extends RecyclerView.Adapter<MineWayAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is stored by reference, so changes the caller makes to it show up on the next bind
     * or getItemCount. Because the constructor takes a raw List, every element must be a
     * MineWayEntity.DataEntity, or list.get in onBindViewHolder will fail the cast.
     */
    private List<MineWayEntity.DataEntity> list;
    /**
     * Called without a null check by the delete and long-press handlers, so it must be non-null
     * before any row is tapped.
     */
    private OnClickItemListener onClickItemListener;

    /**
     * Both callbacks receive the outer entry's id (DataEntity.getId), not the detail's goods or
     * article id.
     */
    public interface OnClickItemListener {
        void onItemClickDel(String id, int position);
        void onItemLongClickListener(String id, int position);
    }

    public MineWayAdapter(Context context, List list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mineway, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both card types read their content from this one detail object; the outer entry supplies
        // only the type, the date and the id.
        final MineWayEntity.DataEntity.DetailEntity detailEntity = list.get(position).getDetail();

        // A new bean is built on every bind from the detail fields. It feeds goodsBg.bindData and
        // the similar-goods screen. The int sold-out flag becomes a string by concatenation, so 2
        // becomes "2".
        ShopV2ListBean shopV2ListBean = new ShopV2ListBean();
        shopV2ListBean.setGoods_title(detailEntity.getGoods_title());
        shopV2ListBean.setGoods_image(detailEntity.getImage_url());
        shopV2ListBean.setGoods_id(detailEntity.getId());
        shopV2ListBean.setGoods_is_sell_out("" + detailEntity.getIs_sell_out());
        shopV2ListBean.setScratch_price(detailEntity.getScratch_price());
        shopV2ListBean.setGoods_price(detailEntity.getGoods_price());
        shopV2ListBean.setGoods_is_launch(detailEntity.getGoods_is_launch());
        shopV2ListBean.setGoods_launch_img(detailEntity.getGoods_launch_img());
        shopV2ListBean.setGoods_launch_img_text(detailEntity.getGoods_launch_img_text());
        shopV2ListBean.setGoods_launch_font_color(detailEntity.getGoods_launch_font_color());
        //时间
        if (position == 0) {
            holder.llToptime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(list.get(position).getCreate_date().equals(TimeUtils.getNowTime_yyyyMMdd()) ? "今天"
                            : list.get(position).getCreate_date());
        } else if (list.get(position).getCreate_date().equals(list.get(position-1).getCreate_date())) {
            holder.llToptime.setVisibility(View.GONE);
        } else {
            holder.llToptime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(list.get(position).getCreate_date());
        }

        //内容列表
        if ("10".equals(list.get(position).getType()) ){
            holder.llShop.setVisibility(View.VISIBLE);
            holder.llZs.setVisibility(View.GONE);
            // A sold-out value of 2 shows the sold-out label and the find-similar button in place
            // of the cart icon. Otherwise the label is made INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            if(2 == detailEntity.getIs_sell_out()){
                holder.goodsSellEmpty.setVisibility(View.VISIBLE);
                holder.ivGwc.setVisibility(View.GONE);
                holder.ivZxs.setVisibility(View.VISIBLE);

            }else {
                holder.goodsSellEmpty.setVisibility(View.INVISIBLE);
                holder.ivGwc.setVisibility(View.VISIBLE);
                holder.ivZxs.setVisibility(View.GONE);
            }
            M.GlideDeft(context, detailEntity.getImage_url(), holder.ivCover);
            holder.tvGoodsPrice.setText(M.toDecimalInt(detailEntity.getGoods_price()));
            holder.tvShopTitle.setText(detailEntity.getGoods_title());
            // Only null or exactly "0.00" counts as having no strike price. A value such as "0" or
            // "0.0" is still shown. The bean's strike price is blanked in that case before goodsBg
            // reads it below.
            if(detailEntity.getScratch_price() == null || "0.00".equals(detailEntity.getScratch_price())){
                shopV2ListBean.setScratch_price("");
                holder.tvGoodsPriceScratch.setVisibility(View.GONE);
                holder.tvGoodsPriceScratch.setText(detailEntity.getScratch_price());
            }else {
                shopV2ListBean.setScratch_price(detailEntity.getScratch_price());
                holder.tvGoodsPriceScratch.setVisibility(View.VISIBLE);
                holder.tvGoodsPriceScratch.setText(detailEntity.getScratch_price());
            }

            // This runs after the strike-price branch above, so goodsBg sees the adjusted value.
            holder.goodsBg.bindData(shopV2ListBean);
        }else {
            holder.llShop.setVisibility(View.GONE);
            holder.llZs.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(detailEntity.getPost_title());
            holder.tvNumber.setText(detailEntity.getPost_hits());
            holder.tvLikeNumber.setText(detailEntity.getPost_collection());
            M.GlideDeft(context, detailEntity.getCover(), holder.ivZsCover);

            // Only a post type of "0" shows the icon, and a null type hides it.
            if ("0".equals(detailEntity.getPost_type())) holder.ivIcon.setVisibility(View.VISIBLE);
            else holder.ivIcon.setVisibility(View.GONE);
        }

        //商品
        holder.llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id and the GoodsFrom17 source type go into the bundle under their tag
                // keys.
                IntentUtils.execIntentActivity(context, GoodsDetailsAty.class, new IntentUtils.BundleBuilder()
                        .putData("goods_id", detailEntity.getId())
                        .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom17.getType())
                        .create());
            }
        });

        //文章
        holder.llZs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry with a null or empty post type cannot be routed, so a toast is shown
                // instead of opening the article screen.
                if (detailEntity.getPost_type() == null || detailEntity.getPost_type().isEmpty()) {
                    ToastUtils.showToast(context, "文章类型错误");
                } else {
                    IntentUtils.toArticleDetailAty(context, detailEntity.getPost_type(), detailEntity.getId(), detailEntity.getCategory_id());
                }
            }
        });

        //加入购物车
        holder.ivGwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart icon is passed along so the success callback can anchor its message to
                // it.
                netGwc(detailEntity, holder.ivGwc);
            }
        });

        //找相似
        holder.ivZxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toGoodsAlikeAty(context, shopV2ListBean);
            }
        });

        //删除
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, not read from the holder when the
                // tap happens.
                onClickItemListener.onItemClickDel(list.get(position).getId(), position);
            }
        });

        holder.llShop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickItemListener.onItemLongClickListener(list.get(position).getId(), position);
                // Returning true consumes the long press, so the card's click listener does not
                // also fire.
                return true;
            }
        });

        // The article card forwards long presses the same way as the goods card.
        holder.llZs.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickItemListener.onItemLongClickListener(list.get(position).getId(), position);
                return true;
            }
        });
    }

    //加入购物车
    private void netGwc(MineWayEntity.DataEntity.DetailEntity detailEntity, ImageView ivGwc) {
        // Sends the current user's id from Config with the goods id and price. The outcome arrives
        // on the listener: onComplete on success, onError on failure.
        ShopV2.shopCartAdd(Config.getInstance().getId(), detailEntity.getId(), detailEntity.getGoods_price(), "1", "", "", "", "","","","", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);

                // Builds a cart-add report. Each optional tag value is the first element's label
                // or money, or "" when the guard on that list holds. getTags() must be non-null
                // here, or this line throws.
                GodUtils.getAddToShoppingCart(1,"",detailEntity.getId(),detailEntity.getGoods_title(),
                        M.checkNullEmpty(detailEntity.getTags().getPosition_title_before()) ? ""
                                : detailEntity.getTags().getPosition_title_before().get(0).getLabel(),"","","","",
                        detailEntity.getGoods_origin_price(),detailEntity.getPresent_price(),"",
                        M.checkNullEmpty(detailEntity.getTags().getPosition_good_price_after()) || M.checkNullEmpty(detailEntity.getTags().getPosition_good_price_after()) ?
                                "" : detailEntity.getGoods_price(),
                        M.checkNullEmpty(detailEntity.getTags().getPosition_distribution_cashback()) ? "" :
                                detailEntity.getTags().getPosition_distribution_cashback().get(0).getMoney()+"",
                        M.checkNullEmpty(detailEntity.getTags().getPosition_distribution_share_money()) ? "" :
                                detailEntity.getTags().getPosition_distribution_share_money().get(0).getMoney()+"",2,"1","");

                // After reporting, shows the cart confirmation anchored to the cart icon. Its
                // "去购物车" action opens ShoppingCartAty with no extras.
                M.snake(ivGwc, context.getResources().getString(R.string.str_goodsgocart), "去购物车", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.execIntentActivityEvent(context, ShoppingCartAty.class, null);
                    }
                });
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                // On failure only a toast is shown, and no retry is made.
                super.onError(url, map);
                ToastUtils.showToast(context, "添加失败");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    /**
     * Looks up every view in item_mineway once per holder, so each bind reuses the stored
     * references instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llToptime;
        private TextView tvTime;
        private LinearLayout llShop, llLayout;
        private ResizeSquareRoundView rlLayout;
        private ImageView ivCover;
        private GoodsBgView goodsBg;
        private TextView goodsSellEmpty;
        private AlignTextView tvShopTitle;
        private RelativeLayout llLayout1,flScratchPrice;
        private LinearLayout llPrice, llScratchPrice;
        private TextView tvGoodsPrice, tvGoodsPriceScratch, tvSellNum;
        private ImageView ivGwc;
        private TextView ivZxs;
        private LinearLayout llZs;
        private ImageView ivZsCover;
        private ImageView ivIcon;
        private TextView tvTitle, tvNumber, tvLikeNumber;
        private TextView ivDel;
        private LinearLayout llRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llToptime = itemView.findViewById(R.id.ll_toptime);
            tvTime = itemView.findViewById(R.id.tv_time);
            llShop = itemView.findViewById(R.id.ll_shop);
            llLayout = itemView.findViewById(R.id.ll_layout);
            rlLayout = itemView.findViewById(R.id.rl_layout);
            ivCover = itemView.findViewById(R.id.iv_cover);
            goodsBg = itemView.findViewById(R.id.goods_bg);
            goodsSellEmpty = itemView.findViewById(R.id.goods_sell_empty);
            tvShopTitle = itemView.findViewById(R.id.tv_shop_title);
            llLayout1 = itemView.findViewById(R.id.ll_layout1);
            llPrice = itemView.findViewById(R.id.ll_price);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            flScratchPrice = itemView.findViewById(R.id.fl_scratch_price);
            llScratchPrice = itemView.findViewById(R.id.ll_scratch_price);
            tvGoodsPriceScratch = itemView.findViewById(R.id.tv_goods_price_scratch);
            tvSellNum = itemView.findViewById(R.id.tv_sell_num);
            ivGwc = itemView.findViewById(R.id.iv_gwc);
            ivZxs = itemView.findViewById(R.id.iv_zxs);
            llZs = itemView.findViewById(R.id.ll_zs);
            ivZsCover = itemView.findViewById(R.id.iv_zscover);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvLikeNumber = itemView.findViewById(R.id.tv_like_number);
            llRight = itemView.findViewById(R.id.ll_right);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
