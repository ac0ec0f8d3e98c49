/*
 * Lists the goods attached to a knowledge item and opens a goods detail page on tap. Each row
 * shows the cover, the title with its spec, and the price. A tap first records a statistics
 * origin, then passes the goods id, the knowledge id and a source tag to the detail screen.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.bean.KnowledgeDetail;
import com.elrenix.elrenix.home.shop.aty.GoodsDetailsAty;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.mtj_event.MtjStatistics;

import java.util.List;

public class KnowGoodsAdapter extends BaseQuickAdapter<KnowledgeDetail.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * This field hides the base adapter's own mContext, so image loading and navigation here use
     * the context given to the constructor.
     */
    private Context mContext;
    private String know_id = "";
    public KnowGoodsAdapter(@Nullable List<KnowledgeDetail.DataBean.GoodsListBean> data, Context mContext, String know_id) {
        super(R.layout.item_know_goods, data);
        this.mContext = mContext;
        this.know_id = know_id;

    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeDetail.DataBean.GoodsListBean item) {
        GlideUtils.loadImageViewSource(mContext, item.getImage_url(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getGoods_title() + " " + item.getGoods_spec());
        helper.setText(R.id.tv_price, "¥" + item.getGoods_price());
        helper.itemView.setOnClickListener(view -> {
            // The first origin level is set to "知识" and levels two and three are cleared, so
            // values left by an earlier entry path are not kept.
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail1("知识");
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail2("");
            MtjStatistics.getInstance().getClassifyBean().setFrom_goods_detail3("");
            IntentUtils.execIntentActivity(mContext, GoodsDetailsAty.class, new IntentUtils.BundleBuilder()
                    .putData("goods_id", item.getGoods_id())
                    .putData("know_id", know_id)
                    .putData(GodEnum.CodeTag.Tag_FromClass.getTag(), GodEnum.GoodsFrom.GoodsFrom6.getType())
                    .create());
        });
    }
}
