/*
 * Lists collected items in one of three layouts picked by the type field: 1 is a media card, 2 an
 * article card and 3 a goods card. onCreateViewHolder inflates the layout for the current type.
 * onBindViewHolder casts both the holder and the list element to the classes of that same type, so
 * the list contents and the type must agree. Types 1 and 2 read UserCollect.DataBean elements and
 * type 3 reads ShopV2ListBean. Every row, whatever its type, forwards taps to the listener with
 * its position, and setType switches the layout for all rows at once.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.bean.ShopV2ListBean;
import com.elrenix.elrenix.bean.UserCollect;
import com.elrenix.elrenix.home.shopv2.common.ShopUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.Util;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.AlignTextView;
import com.elrenix.elrenix.view.GoodsBgView;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Its elements must be UserCollect.DataBean for types 1 and 2 and ShopV2ListBean for type 3,
     * or the casts in onBindViewHolder throw ClassCastException.
     */
    private List list;
    /**
     * Read by both create and bind, so this one value governs every row.
     */
    private int type = 1;   //1=视频  2=文章  3=商品
    private OnClickItemListener onClickItemListener;

    public CollectionAdapter(int type, Context context, List list, OnClickItemListener onClickItemListener) {
        this.type = type;
        this.context = context;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on the type field, not on viewType, so all rows share one holder
        // class.
        switch (type) {
            case 1:
                return new ViewHolderType1(LayoutInflater.from(context).inflate(R.layout.item_collection_video, parent, false));
            case 2:
                return new ViewHolderType2(LayoutInflater.from(context).inflate(R.layout.item_collection_article, parent, false));
            case 3:
                return new ViewHolderType3(LayoutInflater.from(context).inflate(R.layout.item_collection_goods, parent, false));
            default:
                return null;
        }
    }

    /**
     * Shared Glide options for every cover image: the default picture shows while loading, all
     * disk cache variants are kept, and encoding uses quality 90.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default).diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (type) {
            case 1:
                UserCollect.DataBean dataBean = (UserCollect.DataBean) list.get(position);
                ViewHolderType1 viewHolderType1 = (ViewHolderType1) holder;
                // Element type "1" hides the duration and shows the picture icon, and any other
                // value shows the duration field with the video icon.
                if (dataBean.getType().equals("1")) {
                    viewHolderType1.tvVideotime.setVisibility(View.GONE);
                    viewHolderType1.imgType.setImageResource(R.mipmap.icon_collect_pic);
                } else {
                    viewHolderType1.tvVideotime.setVisibility(View.VISIBLE);
                    viewHolderType1.tvVideotime.setText("0:00");
                    viewHolderType1.imgType.setImageResource(R.mipmap.icon_collect_video);
                }
                // The delete overlay is hidden and the cover shown on every bind, so a recycled
                // holder does not keep another row's visibility.
                viewHolderType1.rlDeleteCover.setVisibility(View.GONE);
                viewHolderType1.imgCover.setVisibility(View.VISIBLE);
                Glide.with(context).load(dataBean.getPicUrl()).apply(requestOptions).into(viewHolderType1.imgCover);
                viewHolderType1.tvContent.setText(M.utf8ToString(dataBean.getContent()));
                viewHolderType1.tvBrowse.setText(dataBean.getBrowseCount());
                // When the value has a space, only the text before the first space is shown; for
                // example "a b c" splits into three parts and part 0, "a", is displayed.
                String collectTime = dataBean.getCollectTime();
                if (collectTime.contains(" ")) {
                    String[] parts = collectTime.split(" ");
                    viewHolderType1.tvDate.setText(parts[0]);
                } else {
                    viewHolderType1.tvDate.setText(collectTime);
                }
                // Runs after the branch above, so the duration text replaces the placeholder set
                // there, and for picture rows the field stays hidden.
                viewHolderType1.tvVideotime.setText(dataBean.getDuration());
                break;
            case 2:
                UserCollect.DataBean articleBean = (UserCollect.DataBean) list.get(position);
                ViewHolderType2 viewHolderType2 = (ViewHolderType2) holder;
                viewHolderType2.tvContent.setText(M.utf8ToString(articleBean.getContent()));
                viewHolderType2.tvBrowse.setText(articleBean.getBrowseCount());
                Glide.with(context).load(articleBean.getPicUrl()).apply(requestOptions).into(viewHolderType2.imgCover);
                // Same rule as type 1: "1" hides the course duration and uses the picture flag,
                // and anything else shows the duration with the video flag.
                if ("1".equals(articleBean.getType())) {
                    viewHolderType2.tvCourse.setVisibility(View.GONE);
                    viewHolderType2.ivFlag.setImageResource(R.mipmap.icon_pic);
                } else {
                    viewHolderType2.tvCourse.setVisibility(View.VISIBLE);
                    viewHolderType2.tvCourse.setText(articleBean.getDuration());
                    viewHolderType2.ivFlag.setImageResource(R.mipmap.icon_video);
                }
                break;
            case 3:
                final ShopV2ListBean shopV2ListBean = (ShopV2ListBean) list.get(position);
                ViewHolderType3 viewHolderType3 = (ViewHolderType3) holder;
                // The title view is reset and punctuation conversion turned off before new text is
                // set, since the holder may carry state from another row.
                viewHolderType3.tvContent.reset();
                viewHolderType3.tvContent.setPunctuationConvert(false);
                viewHolderType3.tvContent.setText(shopV2ListBean.goods_title, TextView.BufferType.NORMAL);
                // Sell-out flag "2" shows the sold-out image; any other value makes it INVISIBLE,
                // so it still takes layout space.
                if ("2".equals(shopV2ListBean.goods_is_sell_out)) {
                    viewHolderType3.goodsSellEmpty.setVisibility(View.VISIBLE);
                } else {
                    viewHolderType3.goodsSellEmpty.setVisibility(View.INVISIBLE);
                }
                viewHolderType3.tvDate.setText(shopV2ListBean.create_time);
                // Goods type "1" shows special_price and any other type shows goods_price, both
                // passed through Util.changTVsize8.
                if ("1".equals(shopV2ListBean.goods_type)) {
                    viewHolderType3.tvPrice.setText(Util.changTVsize8(shopV2ListBean.special_price));
                } else {
                    viewHolderType3.tvPrice.setText(Util.changTVsize8(shopV2ListBean.goods_price));
                }
                // An absent scratch price arrives either empty or as the literal text "null", and
                // both hide the scratch price block.
                if (TextUtils.isEmpty(shopV2ListBean.scratch_price) || "null".equals(shopV2ListBean.scratch_price)) {
                    viewHolderType3.rlScratchPrice.setVisibility(View.GONE);
                } else {
                    viewHolderType3.rlScratchPrice.setVisibility(View.VISIBLE);
                    viewHolderType3.tvOldPrice.setText(shopV2ListBean.scratch_price);
                }
                viewHolderType3.imgCover.setVisibility(View.VISIBLE);
                // An empty image string skips the Glide load.
                if (!TextUtils.isEmpty(shopV2ListBean.goods_image))
                    Glide.with(context).load(shopV2ListBean.goods_image).apply(requestOptions).into(viewHolderType3.imgCover);
                //商品背景展示
                viewHolderType3.goodsBg.bindData(shopV2ListBean);

                // When ShopUtil.isGoodsValid passes, the status block and the similar-goods link
                // are hidden. Otherwise the status block shows sold-out text for goods still on
                // sale whose flag is "2", and off-shelf text for goods not on sale.
                if (ShopUtil.isGoodsValid(shopV2ListBean)) {
                    viewHolderType3.rlGoodsStatus.setVisibility(View.GONE);
                    viewHolderType3.tvAlike.setVisibility(View.GONE);
                } else {
                    viewHolderType3.rlGoodsStatus.setVisibility(View.VISIBLE);
                    if (shopV2ListBean.goods_is_on()) {//没有下架
                        if ("2".equals(shopV2ListBean.goods_is_sell_out)) {//已经售完
                            viewHolderType3.tvGoodsStatus.setText("已售完");
                        }
                    } else {
                        viewHolderType3.tvGoodsStatus.setText("已下架");
                    }
                    //相似推荐
                    viewHolderType3.tvAlike.setVisibility(View.VISIBLE);
                    // The similar-goods link opens with the ShopV2ListBean captured as final at
                    // bind.
                    viewHolderType3.tvAlike.setOnClickListener(new MyOnClickListenerer() {
                        @Override
                        public void onMyClick(View v) {
                            IntentUtils.toGoodsAlikeAty(context, shopV2ListBean);
                        }
                    });
                }
                break;
        }
        // Attached for every type with no null check, so the constructor's listener must not be
        // null; it receives the position captured at bind time.
        holder.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                onClickItemListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null.
        return list.size();
    }

    /**
     * Switches the layout for all rows and asks RecyclerView to rebind them, so the caller must
     * also supply elements that match the new type.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    /**
     * Holder for type 1 rows; its delete overlay is forced hidden during bind.
     */
    public class ViewHolderType1 extends RecyclerView.ViewHolder {
        private RelativeLayout rlDeleteCover;
        private ImageView imgCover;
        private ImageView imgType;
        private TextView tvVideotime;
        private TextView tvContent;
        private TextView tvDate;
        private TextView tvBrowse;

        public ViewHolderType1(@NonNull View itemView) {
            super(itemView);
            rlDeleteCover = itemView.findViewById(R.id.rl_delete_cover);
            imgCover = itemView.findViewById(R.id.img_cover);
            imgType = itemView.findViewById(R.id.img_type);
            tvVideotime = itemView.findViewById(R.id.tv_videotime);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvBrowse = itemView.findViewById(R.id.tv_browse);
        }
    }

    /**
     * Holder for type 2 article rows.
     */
    public class ViewHolderType2 extends RecyclerView.ViewHolder {
        private RelativeLayout rlDeleteCover;
        private ImageView imgCover;
        private ImageView ivWatch;
        private ImageView ivFlag;
        private TextView tvBrowse;
        private TextView tvContent;
        private TextView tvCourse;

        public ViewHolderType2(@NonNull View itemView) {
            super(itemView);
            rlDeleteCover = itemView.findViewById(R.id.rl_delete_cover);
            imgCover = itemView.findViewById(R.id.img_cover);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCourse = itemView.findViewById(R.id.tv_course);
            tvBrowse = itemView.findViewById(R.id.tv_browse);
            ivWatch = itemView.findViewById(R.id.iv_watch);
        }
    }

    /**
     * Holder for type 3 goods rows, including the status block, the similar-goods link and the
     * scratch price views.
     */
    public class ViewHolderType3 extends RecyclerView.ViewHolder {
        private ImageView imgCover;
        private GoodsBgView goodsBg;
        private ImageView goodsSellEmpty;
        private AlignTextView tvContent;
        private TextView tvPrice;
        private TextView tvDate;
        private RelativeLayout rlGoodsStatus;
        private TextView tvGoodsStatus;//下架 已经售完
        private TextView tvAlike;//相似推荐
        private RelativeLayout rlScratchPrice;//划线价显示RR
        private LinearLayout llScratchPrice;//划线价显示LL
        private TextView tvOldPrice;//划线价金额R
        private TextView tvOldPriceF;//划线价金额L

        public ViewHolderType3(@NonNull View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.img_cover);
            goodsBg = itemView.findViewById(R.id.goods_bg);
            goodsSellEmpty = itemView.findViewById(R.id.goods_sell_empty);
            rlGoodsStatus = itemView.findViewById(R.id.rl_goods_status);
            tvGoodsStatus = itemView.findViewById(R.id.tv_goods_status);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAlike = itemView.findViewById(R.id.tv_alike);
            tvPrice = itemView.findViewById(R.id.tv_price);
            rlScratchPrice = itemView.findViewById(R.id.rl_scratch_price);
            llScratchPrice = itemView.findViewById(R.id.ll_scratch_price);
            tvOldPriceF = itemView.findViewById(R.id.tv_old_price_f);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
