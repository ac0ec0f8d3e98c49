/*
 * Shows a list of users as rows with an avatar loaded by Glide, a nickname, and an identity badge
 * chosen from the identify code. The remove control in each row is hidden by hiding its parent
 * view. A click listener, if set before rows bind, receives the clicked view and the position
 * captured at bind time.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.findKickBean;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveBlockAdapter extends RecyclerView.Adapter<LiveBlockAdapter.ViewHolder> {


    Context context;
    /**
     * Stored as passed, without a copy; every bind reads it by position, and getItemCount reads
     * its size, so it must be non-null.
     */
    List<findKickBean.DataBean> Rinkinglist;

    /**
     * Takes effect only for rows bound afterwards, since onBindViewHolder attaches the click
     * handler only when a listener exists.
     */
    public void setOnItemClickListener(LiveBlockAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // 声明自定义的监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 定义成员变量
    private LiveBlockAdapter.OnItemClickListener mOnItemClickListener;

    public LiveBlockAdapter(Context context, List<findKickBean.DataBean> rinkinglist) {
        this.context = context;
        Rinkinglist = rinkinglist;
    }

    @NonNull
    @Override
    public LiveBlockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_block, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveBlockAdapter.ViewHolder holder, final int position) {
        // Glide loads the avatar URL into the round image view, keyed to the adapter's context.
        Glide.with(context).load(Rinkinglist.get(position).getPic_url()).into(holder.cimg_buyer_headimg);//头像
        ((View) holder.iv_remove.getParent()).setVisibility(View.GONE);
        holder.tv_buyer_name.setText(Rinkinglist.get(position).getNickname());
        // Code 0 hides the badge, and codes 1 to 4 show it with a different icon each. Any other
        // code leaves the badge as this holder last showed it, and a null code throws
        // NullPointerException in the String switch.
        switch (Rinkinglist.get(position).getIdentify()) {
            case "0":
                holder.img_renzheng.setVisibility(View.GONE);
                break;
            case "1":
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_sm);
                break;
            case "2":
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_zb);
                break;
            case "3":
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_cs);
                break;
            case "4":
                holder.img_renzheng.setVisibility(View.VISIBLE);
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_gf);
                break;
        }
        if (mOnItemClickListener != null) {
            // position is the final parameter captured at bind time, so the callback gets the
            // index the row had when it was bound.
            holder.rl_1.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Rinkinglist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_1;
        CircleImageView cimg_buyer_headimg;

        ImageView img_renzheng;

        TextView tv_buyer_name;
        ImageView iv_remove;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row's dimensions to the screen before its views are
            // looked up.
            AutoUtils.autoSize(itemView);
            rl_1 = (LinearLayout) itemView.findViewById(R.id.rl_1);
            cimg_buyer_headimg = (CircleImageView) itemView.findViewById(R.id.cimg_buyer_headimg);
            img_renzheng = (ImageView) itemView.findViewById(R.id.img_renzheng);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }
}
