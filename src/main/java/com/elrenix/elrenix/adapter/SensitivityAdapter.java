/*
 * RecyclerView adapter that lists sensitive-entry text rows from a caller-supplied ArrayList and
 * reports row clicks to an optional listener. onCreateViewHolder inflates one row type,
 * onBindViewHolder sets the text and attaches the click handler, and addItem and removeItem change
 * the shared list in place before notifying only the affected row. Because the list is changed
 * directly, the caller's ArrayList and this adapter stay the same data.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;

public class SensitivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private ArrayList<MvmLiveDetail.DataEntity.SensitiveEntity> listitemList;
    private Context myContext;

    public SensitivityAdapter(Context context, ArrayList<MvmLiveDetail.DataEntity.SensitiveEntity> delivery) {
        myContext = context;
        this.listitemList = delivery;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so outside changes to it show up here only
        // after a notify call.
        return listitemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(myContext).inflate(R.layout.item_sensitivity, parent, false);
        // Every row uses this one holder type, whatever the viewType.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards the cast, since the method accepts the base ViewHolder type.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHold = (ItemViewHolder) holder;
            itemViewHold.mTitle.setText(listitemList.get(position).getContent());
            // The listener is read at bind time, so rows bound before setOnItemClickLitener have
            // no click handler until they are rebound. The reported position is the holder's
            // current adapter position at click time.
            if (mOnItemClickLitener != null) {
                itemViewHold.llfather.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        int currentPosition = itemViewHold.getAdapterPosition();
                        // NO_POSITION means the holder was removed or its position is pending a
                        // layout pass, so the click is dropped instead of passing -1 on.
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemClickLitener.onItemClick(itemViewHold.llfather, currentPosition);
                    }
                });
            }
        }
    }

    /**
     * position must be from 0 to size inclusive, or ArrayList throws IndexOutOfBoundsException.
     * Only the inserted row is notified, so rows after it are not rebound.
     */
    public void addItem(int position, MvmLiveDetail.DataEntity.SensitiveEntity collegeSelect) {
        listitemList.add(position, collegeSelect);
        notifyItemInserted(position);
    }

    /**
     * ArrayList.remove(int) throws IndexOutOfBoundsException outside 0..size-1; later rows are not
     * rebound, but clicks stay right because they read the live adapter position.
     */
    public void removeItem(int position) {
        listitemList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Receives the clicked row's container view and its current adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Binds the title text and the container that takes clicks.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        LinearLayout llfather;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llfather = itemView.findViewById(R.id.ll_father);
        }
    }
}
