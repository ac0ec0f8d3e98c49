/*
 * Shows group members in a RecyclerView as selectable rows, each with a number, a nickname, an
 * avatar with a VIP badge and a check icon. Tapping a row flips the select flag stored on that
 * row's data bean and swaps the icon at once. Binding reads the same flag, so recycled rows show
 * the right state. The adapter keeps the caller's list reference rather than a copy, so a caller
 * holding that list can read the chosen members straight from the beans.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ChatGroupDelEntity;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.List;

public class ChatFriendsDelAdapter extends RecyclerView.Adapter<ChatFriendsDelAdapter.ViewHolder> {

    private Context context;
    private List<ChatGroupDelEntity.DataBean> list;
    private OnClickItemListener onClickItemListener;

    public ChatFriendsDelAdapter(Context context, List<ChatGroupDelEntity.DataBean> list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friends_v2,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Concatenating with an empty string makes setText receive a String, whatever type
        // getSg_num returns.
        holder.tvSgh.setText(list.get(position).getSg_num()+"");
        holder.tv_userName.setText(list.get(position).getNickname());
        holder.img_header.setHeadUrl(list.get(position).getPic_url());
        // The badge appears only when the flag is exactly the string "1". Calling equals on the
        // literal means a null flag simply hides the badge.
        if ("1".equals(list.get(position).getIs_super())) {
            holder.img_header.showVip(true);
        } else {
            holder.img_header.showVip(false);
        }
        // The lambda captures the position from bind time. It updates the icon directly on this
        // holder, with no notify call, so only this row redraws.
        holder.ll_layout.setOnClickListener(v -> {
            list.get(position).setSelect(!list.get(position).isSelect());
            if(list.get(position).isSelect()){
                holder.iv_check.setImageResource(R.mipmap.icon_check_t);
            }else {
                holder.iv_check.setImageResource(R.mipmap.icon_check_false1);
            }

        });
        // Both branches set an image, so a recycled holder never keeps the check state of the row
        // it showed before.
        if(list.get(position).isSelect()){
            holder.iv_check.setImageResource(R.mipmap.icon_check_t);
        }else {
            holder.iv_check.setImageResource(R.mipmap.icon_check_false1);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Its current size is the row count.
        return list.size();
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ChatElrenixHeadImageView img_header;
        TextView tv_userName,tvSgh;
        ImageView iv_check;
        LinearLayout ll_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_header = itemView.findViewById(R.id.img_header);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            iv_check = itemView.findViewById(R.id.iv_check);
            tvSgh=itemView.findViewById(R.id.tv_sgh);
            ll_layout=itemView.findViewById(R.id.ll_layout);

        }

    }

    /**
     * Callback contract that receives an instant-messaging group member info object and a
     * position.
     */
    public interface OnClickItemListener {
        void onItemClick(V2TIMGroupMemberFullInfo item, int position);
    }


}
