/*
 * Shows search suggestions as rows of highlighted text and reports the tapped suggestion's goods
 * name to a listener. Each row's text comes from the entry's highlight HTML, rendered with
 * Html.fromHtml. The caller's list is read by reference.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.entity.SearchTipsEntity;

import java.util.List;

public class SearchTipsAdapter extends RecyclerView.Adapter<SearchTipsAdapter.ViewHolder> {
    private Context context;
    /**
     * The raw list's elements are cast to SearchTipsEntity.ListEntity at bind time, so they must
     * be of that type.
     */
    private List list;
    private String key;
    private OnClickItemListener onClickItemListener;

    public SearchTipsAdapter(Context context, List list, String key, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.list = list;
        this.key = key;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcenter_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchTipsEntity.ListEntity searchTipsEntity = (SearchTipsEntity.ListEntity) list.get(position);

        // Html.fromHtml turns markup in the highlight string into styled text, so matched parts
        // can look different from the rest of the row.
        holder.text.setText(Html.fromHtml(((SearchTipsEntity.ListEntity) list.get(position)).getHighlight()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. In that case taps are ignored instead of failing.
                if (onClickItemListener != null){
                    onClickItemListener.onItemClick(searchTipsEntity.getGoods_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickItemListener {
        void onItemClick(String value);
    }

    /**
     * Stores the new key and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void addNewKey(String key) {
        this.key = key;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);
        }
    }

}
