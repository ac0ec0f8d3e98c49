/*
 * Shows one row per list element using the item_calendar layout, and reports taps to an optional
 * listener. RecyclerView calls onCreateViewHolder to inflate a row, then onBindViewHolder to
 * attach the tap handler, and the row count follows the list size.
 */
package com.elrenix.elrenix.a_v2021.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    private Context context;
    /**
     * Only the size of this list is read, and a null list gives zero rows.
     */
    private List list;
    private onItemClickListener onItemClickListener;

    public CalendarAdapter(Context context, List list, CalendarAdapter.onItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A null listener leaves rows without a tap handler, so taps do nothing.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Callback that receives the index of the tapped row.
     */
    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1, tv2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            M.log("findviewId","11111111111111111");
            tv1 = itemView.findViewById(R.id.tv_1);
            tv2 = itemView.findViewById(R.id.tv_2);
        }
    }
}
