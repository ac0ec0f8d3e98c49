/*
 * Shows each string of an array as text in its own RecyclerView row and reports taps and long
 * presses on a row with that row's string. The array is kept by reference. Its length sets the row
 * count, and a row's position indexes straight into it.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;

public class ChatIconAdapter extends RecyclerView.Adapter<ChatIconAdapter.ViewHolder> {

    private String[] icons;
    private Context context;
    private onItemClickListener clickListener;

    public ChatIconAdapter(String[] icons, Context context, onItemClickListener clickListener) {
        this.icons = icons;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_icon,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each string is shown as plain text in the row's single TextView.
        holder.tvIcon.setText(icons[position]);
        holder.itemView.setOnClickListener(v -> {
            // The listener is called without a null check, so the constructor must be given one.
            clickListener.onItemClick(icons[position]);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true marks the long press as handled, so the row's plain click does not
            // also fire for the same touch.
            clickListener.onItemLongClick(icons[position]);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // The length is fixed once the array exists, so the row count never changes for this
        // adapter.
        return icons.length;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIcon=itemView.findViewById(R.id.tv_icon);
        }
    }

    public interface onItemClickListener{
        void onItemClick(String icon);
        void onItemLongClick(String icon);
    }
}
