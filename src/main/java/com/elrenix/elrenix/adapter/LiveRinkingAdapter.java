/*
 * Shows a live room's ranking as RecyclerView rows, one per LiveRinkingBean.DataBean in the list
 * passed to the constructor. Each bind loads the avatar with Glide and shows a badge chosen by the
 * user's identify number. It sets the nickname and number. It then shows either a gift-count block
 * or a works-and-fans block, depending on whether the entry's currency amount is positive. Row
 * clicks are wired on the rootView child and reported with the whole itemView and the row's layout
 * position.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.LiveRinkingBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 直播间排行榜适配器
 */
public class LiveRinkingAdapter extends RecyclerView.Adapter<LiveRinkingAdapter.ViewHolder> {

    Context context;

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The caller's list is kept by reference. Rows show whatever it holds when they bind, and
     * getItemCount reads its current size.
     */
    List<LiveRinkingBean.DataBean> Rinkinglist;
    public LiveRinkingAdapter(List<LiveRinkingBean.DataBean> Rinkinglist, Context context) {
        this.Rinkinglist = Rinkinglist;
        this.context = context;
    }

    @NonNull
    @Override
    public LiveRinkingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_pop_live_ranklst, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveRinkingAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(Rinkinglist.get(position).getPic_url()).into(holder.cimg_buyer_headimg);
        // getUser_identify is switched as a number. 0 hides the badge, and 1 to 4 each show a
        // different mipmap as the badge background. Other values fall to default, which leaves the
        // badge view as it is.
        switch (Rinkinglist.get(position).getUser_identify()) {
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
        holder.tv_elrenix_number.setText(Rinkinglist.get(position).getElrenix_number());
        // Only a positive amount selects the gift block. An amount of 25 shows rl_gift with the
        // text 25. An amount of 0 or below shows rl_fans with 作品 (works) and 粉丝 (fans) counts, for
        // example 作品 3 粉丝 10. The two blocks are always set to opposite visibility.
        if (Rinkinglist.get(position).getElrenix_currency() > 0) {
            holder.rl_gift.setVisibility(View.VISIBLE);
            holder.rl_fans.setVisibility(View.GONE);
            // Prefixing "" builds a String, so the number is shown as text. Without it, the number
            // could go to the setText(int) overload, which looks up a string resource.
            holder.tv_gift_number.setText("" + Rinkinglist.get(position).getElrenix_currency());
        } else {
            holder.rl_gift.setVisibility(View.GONE);
            holder.rl_fans.setVisibility(View.VISIBLE);
            holder.tv_fans_number_work_number.setText("作品 " + Rinkinglist.get(position).getUser_article() + " 粉丝 " + Rinkinglist.get(position).getUser_fans());
        }

        // The listener sits on rootView rather than on itemView, so only taps inside rootView
        // count. The callback still receives itemView.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.rootView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Rinkinglist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Lets the AutoLayout library adjust the row's sizes once, when the holder is created
            // and before the child views are looked up.
            AutoUtils.autoSize(itemView);
            cimg_buyer_headimg = itemView.findViewById(R.id.cimg_buyer_headimg);
            img_renzheng = itemView.findViewById(R.id.img_renzheng);
            tv_buyer_name = itemView.findViewById(R.id.tv_buyer_name);
            tv_elrenix_number = itemView.findViewById(R.id.tv_elrenix_number);
            rl_gift = itemView.findViewById(R.id.rl_gift);
            tv_gift_number = itemView.findViewById(R.id.tv_gift_number);
            rl_fans = itemView.findViewById(R.id.rl_fans);
            tv_fans_number_work_number = itemView.findViewById(R.id.tv_fans_number_work_number);
            // The item layout must contain a rootView child, because onBindViewHolder sets the
            // click listener on it.
            rootView = itemView.findViewById(R.id.rootView);
        }

        CircleImageView cimg_buyer_headimg;
        ImageView img_renzheng;
        TextView tv_buyer_name,
                tv_elrenix_number,
                tv_gift_number,
                tv_fans_number_work_number;
        RelativeLayout rl_gift,
                rl_fans;
        AutoRelativeLayout rootView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
