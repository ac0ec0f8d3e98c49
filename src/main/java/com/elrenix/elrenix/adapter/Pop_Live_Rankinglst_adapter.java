/*
 * Plain RecyclerView adapter for a live ranking list. Each row shows a Glide-loaded avatar, an
 * identity badge chosen from user_identify, the nickname coloured by is_super with a VIP icon, a
 * number field, and either a gift total or work and fan counts. The Activity and the list come
 * from the constructor, and the list is read on every bind and count. Row clicks reach the
 * listener given to setOnItemClickListener, but only on rows bound after it was set.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.LiveRinkingBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Pop_Live_Rankinglst_adapter extends RecyclerView.Adapter<Pop_Live_Rankinglst_adapter.ViewHolder> {
    private Activity activity;
    /**
     * Stored by reference, not copied, so changes the caller makes appear once the adapter is
     * notified.
     */
    List<LiveRinkingBean.DataBean> Rinkinglist;
    /**
     * Typed as MyAuctionOrderAdapter's interface rather than the one nested here, so callers must
     * pass that type.
     */
    private MyAuctionOrderAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MyAuctionOrderAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public Pop_Live_Rankinglst_adapter(Activity activity, List<LiveRinkingBean.DataBean> rankinglist) {
        this.activity = activity;
        Rinkinglist = rankinglist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's own params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_live_ranklst, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Glide.with(activity)
                .load(Rinkinglist.get(position).getPic_url())
                .into(holder.cimg_buyer_headimg);

        //身份认证（0普通用户1实名认证2直播认证3超声2.0认证4官方）

        switch (Rinkinglist.get(position).getUser_identify()) {
            // Case 0 hides the badge and cases 1-4 show it with their icon. Unknown
            // values leave the badge as it was.
            case 0:
                holder.img_renzheng.setVisibility(View.GONE);
                break;
            case 1:
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_sm);
                break;
            case 2:
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_zb);
                break;
            case 3:
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_cs);
                break;
            case 4:
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_gf);
                break;
            default:
                break;
        }

        holder.tv_buyer_name.setText(Rinkinglist.get(position).getNickname());

        //赋值用户名字是否vip
        if (Rinkinglist.get(position).getIs_super().equals("1")) {

            // Both branches set the colour and the VIP icon, so a reused row is never left in the
            // wrong state. "1" gives gold text with the icon; anything else gives dark grey text
            // without it.
            holder.tv_buyer_name.setTextColor(Color.parseColor("#FFC347"));
            holder.elrenix_vip.setVisibility(View.VISIBLE);
        } else {
            holder.tv_buyer_name.setTextColor(Color.parseColor("#222222"));
            holder.elrenix_vip.setVisibility(View.GONE);
        }
        holder.tv_elrenix_number.setText(Rinkinglist.get(position).getElrenix_number());

        //区分显示 礼物和粉丝数
        if (Rinkinglist.get(position).getElrenix_currency() > 0) {
            // A positive currency shows the gift block. Zero or a negative value shows the counts
            // instead; for example, 3 articles and 12 fans give "作品 3 粉丝 12".
            holder.rl_gift.setVisibility(View.VISIBLE);
            holder.rl_fans.setVisibility(View.GONE);
            // Appending "" turns the number into a string, so setText takes it as text instead of
            // treating an int as a resource id.
            holder.tv_gift_number.setText(Rinkinglist.get(position).getElrenix_currency() + "");
        } else {
            holder.rl_gift.setVisibility(View.GONE);
            holder.rl_fans.setVisibility(View.VISIBLE);
            holder.tv_fans_number_work_number.setText("作品 " + Rinkinglist.get(position).getUser_article() + " " + "粉丝 " + Rinkinglist.get(position).getUser_fans());
        }


        // With no listener set, no click handler is attached at all, and a row bound earlier keeps
        // none until it is rebound.
        if (mOnItemClickListener != null) {
            holder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The position is read when the tap happens, so the callback gets the row's
                    // current layout position even if items moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Rinkinglist.size();
    }

    //每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, RecyclerView's pool only hands a holder back to
        // the same position. Each position therefore gets its own inflated view instead of sharing
        // recycled ones.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView cimg_buyer_headimg;
        ImageView img_renzheng;
        TextView tv_buyer_name;
        TextView tv_elrenix_number;


        RelativeLayout rl_gift;
        TextView tv_gift_number;

        RelativeLayout rl_fans;
        TextView tv_fans_number_work_number;

        AutoRelativeLayout rootView;
        ImageView elrenix_vip;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);//按屏幕适配item中以px设置的尺寸
            cimg_buyer_headimg = (CircleImageView) itemView.findViewById(R.id.cimg_buyer_headimg);
            img_renzheng = (ImageView) itemView.findViewById(R.id.img_renzheng);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            tv_elrenix_number = (TextView) itemView.findViewById(R.id.tv_elrenix_number);


            rl_gift = (RelativeLayout) itemView.findViewById(R.id.rl_gift);
            tv_gift_number = (TextView) itemView.findViewById(R.id.tv_gift_number);
            rl_fans = (RelativeLayout) itemView.findViewById(R.id.rl_fans);
            tv_fans_number_work_number = (TextView) itemView.findViewById(R.id.tv_fans_number_work_number);

            // The view with this id must be an AutoRelativeLayout in the layout, or the cast
            // throws when the holder is built.
            rootView = (AutoRelativeLayout) itemView.findViewById(R.id.rootView);
            elrenix_vip = (ImageView) itemView.findViewById(R.id.elrenix_vip);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int postion);
    }
}
