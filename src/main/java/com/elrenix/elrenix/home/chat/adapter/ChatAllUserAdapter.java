/*
 * Binds group members from the Tencent IM SDK to a RecyclerView of icon tiles with names. Two
 * sentinel user IDs in the list mark add and delete tiles, which show a fixed gray icon and no
 * name, while other members show their nickname and face image. Each tap calls the listener with
 * the member and a type code: 1 for the add tile, -1 for the delete tile and 0 for a real member.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.List;

/**
 * 群成员头像列表适配器
 */

public class ChatAllUserAdapter extends RecyclerView.Adapter<ChatAllUserAdapter.ViewHolder> {

    private Context context;
    private List<V2TIMGroupMemberFullInfo> list ;
    /**
     * Called without a null check on every tap, so it must be supplied.
     */
    private OnClickItemListener onClickItemListener;

    public ChatAllUserAdapter(Context context, List<V2TIMGroupMemberFullInfo> list, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list =list;
        this.onClickItemListener=onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so layout params come from the
        // parent and RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_users_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getUserID must be non-null for every entry because equals is called on it; the sentinel
        // checks come first, so the add and delete tiles never show a member name.
        if (list.get(position).getUserID().equals("Custom_Ms_Chat_Add")) {
            // The name is cleared explicitly because the holder may be recycled from a member tile
            // that showed one.
            holder.tvName.setText("");
            holder.ivIcon.setImageResource(R.mipmap.icon_add_gray);
        } else if (list.get(position).getUserID().equals("Custom_Ms_Chat_delete")) {
            holder.tvName.setText("");
            holder.ivIcon.setImageResource(R.mipmap.icon_del_gray);
        } else {
            holder.tvName.setText(list.get(position).getNickName());
            M.GlideDeft(context, list.get(position).getFaceUrl(), holder.ivIcon);
        }
        holder.itemView.setOnClickListener(v -> {
            // The same ID checks used for display pick the type code, so the code sent always
            // matches the tile shown.
            if (list.get(position).getUserID().equals("Custom_Ms_Chat_Add")) {
                onClickItemListener.onItemClick(list.get(position),1);
            } else if (list.get(position).getUserID().equals("Custom_Ms_Chat_delete")) {
                onClickItemListener.onItemClick(list.get(position),-1);
            }else {
                onClickItemListener.onItemClick(list.get(position),0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sentinel entries count as items, so the total includes the add and delete tiles when the
        // list holds them.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView  tvName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Child views are looked up once per holder, and later binds reuse them.
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickItemListener{
        void onItemClick(V2TIMGroupMemberFullInfo user,int type);
    }

}
