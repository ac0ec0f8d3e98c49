/*
 * Shows blocked-user entries from QueryBlackListByUserId in a RecyclerView: avatar through Glide,
 * nickname, a badge chosen by the identify code, and a remove button. Taps on the row and on the
 * remove button go to two optional listeners set through setters. Both are attached in
 * onBindViewHolder, so a listener set after rows are bound reaches only rows bound later.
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
import com.elrenix.elrenix.bean.QueryBlackListByUserId;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QureyBlackAdapter extends RecyclerView.Adapter<QureyBlackAdapter.ViewHolder> {
    Context context;
    /**
     * Null until setOnMoveClickListener is called; while null, remove buttons get no handler from
     * this adapter.
     */
    private OnMoveClickListener onMoveClickListener;
    /**
     * Null until setOnItemClickListener is called; while null, rows get no handler from this
     * adapter.
     */
    private OnItemClickListener mOnItemClickListener;
    List<QueryBlackListByUserId.DataEntity> Rinkinglist;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnMoveClickListener(OnMoveClickListener onMoveClickListener) {
        this.onMoveClickListener = onMoveClickListener;
    }

    public QureyBlackAdapter(Context context, List<QueryBlackListByUserId.DataEntity> list) {
        this.context = context;
        this.Rinkinglist = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_block, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(Rinkinglist.get(position).getPic_url()).into(holder.cimg_buyer_headimg);
        ((View) holder.iv_remove.getParent()).setVisibility(View.VISIBLE);
        holder.tv_buyer_name.setText(Rinkinglist.get(position).getNickname());
        // reset visibility of recycled views before applying the badge
        holder.img_renzheng.setVisibility(View.VISIBLE);
        // Codes 0 to 4 are handled: 0 hides the badge, and 1 to 4 each pick a badge image. Any
        // other code leaves the badge visible with whatever background it already had.
        switch (Rinkinglist.get(position).getIdentify()) {
            case 0:
                holder.img_renzheng.setVisibility(View.GONE);
                break;
            case 1:
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_sm);
                break;
            case 2:
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_zb);
                break;
            case 3:
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_cs);
                break;
            case 4:
                holder.img_renzheng.setBackgroundResource(R.mipmap.icon_gf);
                break;
        }
        // A handler is attached only if a listener exists when this row binds.
        if (mOnItemClickListener != null) {
            holder.rl_1.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Reports the position captured at bind time, not a position looked up again
                    // when the tap happens.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        if (onMoveClickListener != null) {
            holder.iv_remove.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    onMoveClickListener.onMoveClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return Rinkinglist.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnMoveClickListener {
        void onMoveClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView cimg_buyer_headimg;
        ImageView img_renzheng;
        TextView tv_buyer_name;
        LinearLayout rl_1;
        ImageView iv_remove;

        public ViewHolder(View inflate) {
            super(inflate);
            // Runs the autolayout scaling on the inflated row before its child views are looked
            // up.
            AutoUtils.autoSize(inflate);
            rl_1 = (LinearLayout) inflate.findViewById(R.id.rl_1);
            cimg_buyer_headimg = (CircleImageView) inflate.findViewById(R.id.cimg_buyer_headimg);
            img_renzheng = (ImageView) inflate.findViewById(R.id.img_renzheng);
            tv_buyer_name = (TextView) inflate.findViewById(R.id.tv_buyer_name);
            iv_remove = inflate.findViewById(R.id.iv_remove);
        }

    }

}
