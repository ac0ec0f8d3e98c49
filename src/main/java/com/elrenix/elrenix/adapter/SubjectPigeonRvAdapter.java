/*
 * Shows a list of auction pigeons in a RecyclerView, filling each row with title, ring number, sex
 * icon, prices, counts and the first image whose type is "1". Built from an auction page bean, it
 * also overlays a per-pigeon status badge when the page status is "3" or "4". Built from a bare
 * pigeon list, it shows no badges. Click and long-click listeners are optional and receive the
 * row's layout position at the time of the tap.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class SubjectPigeonRvAdapter extends RecyclerView.Adapter<SubjectPigeonRvAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Null when the list constructor is used, which hides every status badge.
     */
    private MyAuctionListBean.DataBean subjectMainPage;
    private List<MyAuctionListBean.DataBean.PigeonBean> listdata;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private ViewGroup.LayoutParams layoutParams;

    public SubjectPigeonRvAdapter(Activity activity, MyAuctionListBean.DataBean bean) {
        this.activity = activity;
        subjectMainPage = bean;
        // The list is the bean's own pigeon list, so the status lookup in onBindViewHolder indexes
        // the same entries as the displayed rows.
        listdata = bean.getPigeon();
    }

    public SubjectPigeonRvAdapter(Activity activity, List<MyAuctionListBean.DataBean.PigeonBean> listdata) {
        this.activity = activity;
        this.listdata = listdata;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mOnItemLongClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_subject_pigeon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are attached at bind time, so rows bound before a listener is set get it only
        // once they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it reflects the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click is delivered afterwards.
                    return true;
                }
            });
        }

        holder.tv_title.setText(listdata.get(position).getTitle());
        holder.tv_footnumber.setText(listdata.get(position).getFoot_ring_num());
        // Sex "1" and "2" each select an icon; any other value leaves the background as it was.
        if (listdata.get(position).getSex().equals("1")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_xiong);
        } else if (listdata.get(position).getSex().equals("2")) {
            holder.tv_sex.setBackgroundResource(R.mipmap.icon_ci);
        }
        holder.tv_price.setText(listdata.get(position).getPigeon_buy_price());
        // Only the starting price gets the currency sign; the current price is shown exactly as
        // returned.
        holder.tv_startprice.setText("¥" + listdata.get(position).getStart_price());
        holder.tv_price_time.setText(listdata.get(position).getPigeon_buy_count());
        holder.tv_person_time.setText(listdata.get(position).getPigeon_buy_user_count());
        holder.tv_view_time.setText(listdata.get(position).getViews());
        // Loads only when the first file has a url, then uses the first file of type "1"; with no
        // such file the image view is not set for this row.
        if (listdata.get(position).getFiles() != null && !listdata.get(position).getFiles().isEmpty()) {
            if (listdata.get(position).getFiles().get(0).getUrl() != null) {
                for (int i = 0; i < listdata.get(position).getFiles().size(); i++) {
                    if (listdata.get(position).getFiles().get(i).getType().equals("1")) {
                        // A placeholder is shown while loading, both original and transformed
                        // images are disk-cached, and the encode quality is 90.
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .encodeQuality(90);
                        Glide.with(activity)
                                .load(listdata.get(position).getFiles().get(i).getUrl())
                                .apply(options)
                                .into(holder.iv_pigeon);
                        break;
                    }
                }
            }
        }

        // 这一段用于显示竞拍会场的状态
        if (subjectMainPage!= null && (subjectMainPage.getStatus().equals("3") || subjectMainPage.getStatus().equals("4"))) {
            holder.iv_conner_status.setVisibility(View.VISIBLE);
            if (subjectMainPage.getPigeon().get(position).getStatus().equals("1")) {
                // 流拍
                Glide.with(activity).load(R.mipmap.icon_no_auction).into(holder.iv_conner_status);
                // The price-state icon is changed only for pigeon statuses 1 to 3; for the others
                // it keeps whatever the layout or earlier binding set.
                holder.iv_price_state.setImageResource(R.mipmap.icon_clap_price);
            } else if (subjectMainPage.getPigeon().get(position).getStatus().equals("2")) {
                // 正在拍卖
                Glide.with(activity).load(R.mipmap.icon_in_the_auction).into(holder.iv_conner_status);
                holder.iv_price_state.setImageResource(R.mipmap.icon_current_price);
            } else if (subjectMainPage.getPigeon().get(position).getStatus().equals("3")) {
                // 卖出
                Glide.with(activity).load(R.mipmap.icon_have_sold_out).into(holder.iv_conner_status);
                holder.iv_price_state.setImageResource(R.mipmap.icon_pat_price);
            } else if (subjectMainPage.getPigeon().get(position).getStatus().equals("4")) {
                // 未拍到
                Glide.with(activity).load(R.mipmap.icon_have_lose).into(holder.iv_conner_status);
            } else if (subjectMainPage.getPigeon().get(position).getStatus().equals("5")) {
                // 寄鸽
                Glide.with(activity).load(R.mipmap.icon_have_send).into(holder.iv_conner_status);
            } else if (subjectMainPage.getPigeon().get(position).getStatus().equals("6")) {
                // 完成
                Glide.with(activity).load(R.mipmap.icon_have_finish).into(holder.iv_conner_status);
            }
        } else {
            holder.iv_conner_status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (listdata == null)
            return 0;
        return listdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView reuses a holder only at the
        // same position, so leftover images, badges and sex icons are never carried to a different
        // row.
        return position;
    }

    /**
     * Caches each row's child views once, when the row is created, so binding does not look them
     * up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pigeon;
        ImageView iv_price_state;
        ImageView iv_conner_status;
        RelativeLayout rootView;
        TextView tv_title;
        TextView tv_footnumber;
        TextView tv_sex;
        TextView tv_price;// 当前价格
        TextView tv_startprice;// 起拍价
        TextView tv_price_time;
        TextView tv_person_time;
        TextView tv_view_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_footnumber = (TextView) itemView.findViewById(R.id.tv_footnumber);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price_time = (TextView) itemView.findViewById(R.id.tv_price_time);
            tv_person_time = (TextView) itemView.findViewById(R.id.tv_person_time);
            tv_startprice = itemView.findViewById(R.id.tv_startprice);
            tv_view_time = (TextView) itemView.findViewById(R.id.tv_view_time);
            iv_pigeon = itemView.findViewById(R.id.iv_pigeon);
            iv_conner_status = itemView.findViewById(R.id.iv_conner_status);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            iv_price_state = itemView.findViewById(R.id.iv_price_state);
        }
    }

    /**
     * ItemClick的回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its layout position at the time of the tap.
         */
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Called on a long press with the row view and its layout position; the long press is
         * consumed after this returns.
         */
        void onItemLongClick(View v, int position);
    }

}
