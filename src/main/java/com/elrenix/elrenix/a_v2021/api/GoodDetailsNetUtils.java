/*
 * Fills a goods detail screen from a GoodsDetailEntity_v2 and builds a popup that lists the
 * promotions the item has joined. One lazily created shared instance holds the views it last
 * looked up. initGoodsHeadView and showPopCuXiao each look their views up again before writing to
 * them. The popup reference is shared by showPopCuXiao, removePop and onClick. For each activity
 * the popup inflates a row, joins its gift titles or attach strings into comma-separated text, and
 * picks the tag style and button label from the VIP flags. Gift rules also get a nested adapter
 * that draws the gift groups.
 */
package com.elrenix.elrenix.a_v2021.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.api.entity.GoodsDetailEntity_v2;
import com.elrenix.elrenix.a_v2021.ui.UiController;
import com.elrenix.elrenix.a_v2021.weight.MRecyclerView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class GoodDetailsNetUtils implements View.OnClickListener {
    /**
     * Shared instance. It is created on the first getInstance call with no locking.
     */
    private static GoodDetailsNetUtils netUtils;
    private LinearLayout llShopgoodxqimg, goods_detail_image_title;
    private TextView tv_content2, tv_content3, tv_content4, tv_content5, tv_info_zhongliang, tv_info_youxiaoqi, tv_info_changshang, tv_info_jixing, tv_info_guojia, tv_info_guige, tv_info_baozhuang;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static final GoodDetailsNetUtils getInstance() {
        if (netUtils == null) {
            netUtils = new GoodDetailsNetUtils();
        }
        return netUtils;
    }

    /**
     * Looks up every detail view in the given activity, writes each text field from getData(),
     * then rebuilds the detail image strip. The view fields are overwritten on each call, so they
     * always point at the last activity passed in.
     */
    public void initGoodsHeadView(GoodsDetailsAty aty, GoodsDetailEntity_v2 goodsDetailEntity) {
        goods_detail_image_title = aty.findViewById(R.id.goods_detail_image_title);
        tv_content2 = aty.findViewById(R.id.tv_content2);
        tv_content3 = aty.findViewById(R.id.tv_content3);
        tv_content4 = aty.findViewById(R.id.tv_content4);
        tv_content5 = aty.findViewById(R.id.tv_content5);
        tv_info_changshang=aty.findViewById(R.id.tv_info_changshang);
        tv_info_jixing=aty.findViewById(R.id.tv_info_jixing);
        tv_info_guojia=aty.findViewById(R.id.tv_info_guojia);
        tv_info_guige=aty.findViewById(R.id.tv_info_guige);
        tv_info_baozhuang=aty.findViewById(R.id.tv_info_baozhuang);
        tv_info_zhongliang=aty.findViewById(R.id.tv_info_zhongliang);
        tv_info_youxiaoqi=aty.findViewById(R.id.tv_info_youxiaoqi);
        llShopgoodxqimg = aty.findViewById(R.id.ll_shop_good_xq_img);
        tv_content2.setText(goodsDetailEntity.getData().getGoods_summary(), TextView.BufferType.NORMAL);
        tv_content3.setText(goodsDetailEntity.getData().getGoods_effect(), TextView.BufferType.NORMAL);
        tv_content4.setText(goodsDetailEntity.getData().getGoods_usage(), TextView.BufferType.NORMAL);
        tv_content5.setText(goodsDetailEntity.getData().getGoods_storage(), TextView.BufferType.NORMAL);
        tv_info_changshang.setText(goodsDetailEntity.getData().getGoods_brand_name());
        tv_info_jixing.setText(goodsDetailEntity.getData().getGoods_drug());
        // A null or empty brand country is replaced with a fixed label.
        tv_info_guojia.setText(TextUtils.isEmpty(goodsDetailEntity.getData().getGoods_brand_country())?"中国品牌":goodsDetailEntity.getData().getGoods_brand_country());
        tv_info_guige.setText(goodsDetailEntity.getData().getGoods_spec());
        tv_info_baozhuang.setText(goodsDetailEntity.getData().getGoods_package());
        tv_info_zhongliang.setText(goodsDetailEntity.getData().getGoods_weight());
        tv_info_youxiaoqi.setText(goodsDetailEntity.getData().getGoods_validate());
        // Old image rows are cleared first, so a repeat call does not add a second set of images.
        llShopgoodxqimg.removeAllViews();
        // Inflates one item per image URL and adds them in list order. A null or empty list hides
        // the image section title instead.
        if (goodsDetailEntity.getData().getGoods_detail_image_list() != null && goodsDetailEntity.getData().getGoods_detail_image_list().size() > 0) {
            for (int i = 0; i < goodsDetailEntity.getData().getGoods_detail_image_list().size(); i++) {
                View view = LayoutInflater.from(aty).inflate(R.layout.item_shop_good_xq_img, null);
                ImageView imageView = view.findViewById(R.id.goods_detail_image_v2);
                GlideUtils.loadImageViewSource(MainApplication.getApplication(), goodsDetailEntity.getData().getGoods_detail_image_list().get(i).getUrl(), imageView);
                llShopgoodxqimg.addView(view);
            }
        } else {
            goods_detail_image_title.setVisibility(View.GONE);
        }
    }

    private TextView tvTitle, tvTag, tvTop, tvGo, tvBottom;
    private LinearLayout llLayout, llDetailHotItem;
    private ImageView imgClose;
    private PopupWindow popupWindow;
    private MRecyclerView rvContent;

    @SuppressLint("SetTextI18n")
    public void showPopCuXiao(Activity context, GoodsDetailEntity_v2.DataBean data, View.OnClickListener onClickListener) {
        // Any popup already open is dismissed and dropped before a new one is built, so at most
        // one exists at a time.
        removePop();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_detail_hot_v2, null);
        // Must run before the loop, because the loop adds its rows to llLayout, which this call
        // sets.
        initViewCuXiao(view);
        for (int i = 0; i < data.getJoin_activity().size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_detail_hot_item_v2, null);
            TextView tvTag = v.findViewById(R.id.tv_tag);
            TextView top = v.findViewById(R.id.tv_top);
            TextView go = v.findViewById(R.id.tv_go);
            TextView bottom = v.findViewById(R.id.tv_bottom);
            tvTag.setText(data.getJoin_activity().get(i).getName());
            // A VIP-only activity shown to a user who is not VIP gets the outlined tag and the
            // sign-up label. Every other case gets the red tag and the other label.
            if (data.getJoin_activity().get(i).isVip_status()&&!Config.getInstance().isVip()){
                tvTag.setBackgroundResource(R.drawable.drawline_4line_5round_f0ddbc_d4ae7f_tran);
                go.setText("去开通超级会员");
            }else{
                tvTag.setBackgroundResource(R.drawable.gradient_red_round360);
                go.setText("去凑单");
            }
            MRecyclerView rv = v.findViewById(R.id.rv_content);
            // Each text is followed by a comma. For example, attach ["A","B"] gives "A,B,", which
            // is cut back to "A,B" below.
            StringBuffer stringBuffer = new StringBuffer();
            if ("gift".equals(data.getJoin_activity().get(i).getActivity_rule())) {
                // only the first gift of each group is listed
                for (List<GoodsDetailEntity_v2.DataBean.JoinActivityBean.GiftListBean> giftListBeans :
                        data.getJoin_activity().get(i).getGift_list()) {
                    for (GoodsDetailEntity_v2.DataBean.JoinActivityBean.GiftListBean giftListBean : giftListBeans) {
                        stringBuffer.append(giftListBean.getStitle() + ",");
                        break;
                    }
                }
            } else {
                // Non-gift rules list every attach string, not just the first.
                for (String attach : data.getJoin_activity().get(i).getAttach()) {
                    stringBuffer.append(attach + ",");
                }
            }
            // The go button is hidden for price-down, distribution and n-discounts rules, and for
            // any special-gift activity. It is shown in every other case.
            if ("price-down".equals(data.getJoin_activity().get(i).getActivity_rule())||
                    "distribution".equals(data.getJoin_activity().get(i).getActivity_rule())||
                    (data.getJoin_activity().get(i).isSpecial_gift())||
                    "n-discounts".equals(data.getJoin_activity().get(i).getActivity_rule())
            ) {
                go.setVisibility(View.GONE);
            } else {
                go.setVisibility(View.VISIBLE);
            }
            if ("n-choose".equals(data.getJoin_activity().get(i).getActivity_rule())) {
                // Keeps the text up to the last comma, or the whole buffer when it has no comma,
                // such as when it is empty. For n-choose the text goes on the top line, and the
                // bottom line keeps its layout visibility.
                top.setText(stringBuffer.indexOf(",") != -1 ? stringBuffer.substring(0, stringBuffer.lastIndexOf(",")) : stringBuffer);
            } else if ("gift".equals(data.getJoin_activity().get(i).getActivity_rule())) {
                bottom.setVisibility(View.VISIBLE);
                // A special gift that has a name shows only that name. Otherwise the joined
                // first-gift titles are shown, followed by the limit tips text.
                if(!M.checkNullEmpty(data.getJoin_activity().get(i).isSpecial_gift())&&!M.checkNullEmpty(data.getJoin_activity().get(i).getSpecial_gift_name())) {
                    bottom.setText(data.getJoin_activity().get(i).getSpecial_gift_name());
                }else{
                    bottom.setText((stringBuffer.indexOf(",") != -1 ? stringBuffer.substring(0, stringBuffer.lastIndexOf(",")) : stringBuffer)+data.getJoin_activity().get(i).getLimit_gift_tips());
                }
            } else {
                bottom.setText(stringBuffer.indexOf(",") != -1 ? stringBuffer.substring(0, stringBuffer.lastIndexOf(",")) : stringBuffer);
                bottom.setVisibility(View.VISIBLE);
            }

            //点击后处理
            go.setTag(R.id.active_type, data.getJoin_activity().get(i).getActivity_rule());
            // The rule, id and VIP-gate flag are stored as tags so the caller's single listener
            // can tell rows apart. The flag uses the same test as the label chosen above.
            go.setTag(R.id.active_id, data.getJoin_activity().get(i).getActivity_id());
            go.setTag(R.id.active_vip, data.getJoin_activity().get(i).isVip_status()&&!Config.getInstance().isVip());
            go.setOnClickListener(onClickListener);
            //设置rv
            if ("gift".equals(data.getJoin_activity().get(i).getActivity_rule())) {
                // Only gift rules get a nested adapter. All other rows leave rv without one.
                rv.setAdapter(new GoodsDetailsHotSportAdapter(data.getJoin_activity().get(i).getGift_list(), context));
            }
            llLayout.addView(v);
        }
        // The close icon and the submit button both go to this object's onClick, which dismisses
        // the popup.
        imgClose.setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        // The field is null at this point because removePop ran first. The stored window is what
        // removePop dismisses later.
        popupWindow = UiController.creatPopWindow(context, popupWindow, view);
    }

    /**
     * Does nothing when there is no popup. Otherwise it dismisses the popup if it is showing and
     * always clears the reference.
     */
    public void removePop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    private void initViewCuXiao(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        imgClose = view.findViewById(R.id.img_close);
        llLayout = view.findViewById(R.id.ll_layout);
    }

    @Override
    public void onClick(View v) {
        // Both ids end the popup. Any other id is ignored.
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.btn_submit:
                removePop();
                break;
        }

    }

    /**
     * Shows one row per gift group, and each row lists every gift in its group.
     */
    public class GoodsDetailsHotSportAdapter extends RecyclerView.Adapter<GoodsDetailsHotSportAdapter.ViewHodler> {
        private List<List<GoodsDetailEntity_v2.DataBean.JoinActivityBean.GiftListBean>> joinActivityBean;
        private Context context;

        public GoodsDetailsHotSportAdapter(List<List<GoodsDetailEntity_v2.DataBean.JoinActivityBean.GiftListBean>> joinActivityBean,
                                           Context context) {
            this.joinActivityBean = joinActivityBean;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_hot, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHodler holder, int position) {
            // Rows are recycled, so the previous group's gift views are removed before new ones
            // are added.
            holder.llContent.removeAllViews();
            for (int i = 0; i < joinActivityBean.get(position).size(); i++) {
                View view;
                // "currency" gifts show an amount followed by a fixed unit suffix. All other gifts
                // show a title and an image.
                if ("currency".equals(joinActivityBean.get(position).get(i).getType())) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_hot_type2, null);
                    TextView tv = view.findViewById(R.id.tv);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    // The tag shows super_name only when is_super is the string "2". Otherwise it
                    // is hidden and blanked, so a recycled row does not keep an old tag.
                    if ("2".equals(joinActivityBean.get(position).get(i).getIs_super())) {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(joinActivityBean.get(position).get(i).getSuper_name());
                    } else {
                        tvTag.setVisibility(View.GONE);
                        tvTag.setText("");
                    }
                    tv.setText(joinActivityBean.get(position).get(i).getCurrency() + "个示例币");
                    holder.llContent.addView(view);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_hot_type1, null);
                    TextView tv = view.findViewById(R.id.tv);
                    tv.setText(joinActivityBean.get(position).get(i).getGoods_title());
                    ImageView img = view.findViewById(R.id.iv);
                    M.Glide(context, joinActivityBean.get(position).get(i).getImage_url(), img);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    if ("2".equals(joinActivityBean.get(position).get(i).getIs_super())) {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(joinActivityBean.get(position).get(i).getSuper_name());
                    } else {
                        tvTag.setVisibility(View.GONE);
                        tvTag.setText("");
                    }
                    holder.llContent.addView(view);
                }
                // This runs inside the loop, so the row title ends up as the stitle of the group's
                // last gift. An empty group leaves the recycled title unchanged.
                holder.tvTitle.setText(joinActivityBean.get(position).get(i).getStitle());
            }
        }

        @Override
        public int getItemCount() {
            // Counts groups, not individual gifts.
            return joinActivityBean.size();
        }

        public class ViewHodler extends RecyclerView.ViewHolder {
            private TextView tvTitle;
            private LinearLayout llContent;

            public ViewHodler(@NonNull View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.tv_title);
                llContent = itemView.findViewById(R.id.ll_content);
            }
        }
    }
}
