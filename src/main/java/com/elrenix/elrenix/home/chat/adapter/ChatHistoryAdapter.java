/*
 * Inflates item_chat_history once for each element of an untyped list. Binding sets nothing on the
 * row, so every row shows the layout exactly as inflated, and the number of rows follows the list
 * size.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ViewHolder> {

    private List list;
    private Context context;
    private onItemClickListener clickListener;

    public ChatHistoryAdapter(List list, Context context, onItemClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_history,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null. Changes to that list show up here
        // only after the adapter is notified.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback contract with no arguments, so an implementer gets no row data from it.
     */
    public interface onItemClickListener{
        void onItemClick();
    }

}
