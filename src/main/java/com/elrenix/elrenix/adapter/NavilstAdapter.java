/*
 * Fills a RecyclerView with navigation entries, showing each entry's name, icon and hot marker. In
 * edit mode each entry shows either a delete or an add control, chosen by whether its nav id is
 * among the user's ids. The data, the user's id list and the edit and hot flags live on the
 * adapter and are only read at bind time. Callers must therefore notify the adapter after changing
 * them. Clicks on a row, its delete icon or its add icon all go to one RecycleCallBack, together
 * with the parent position given at construction.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MvmMyApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class NavilstAdapter extends RecyclerView.Adapter<NavilstAdapter.DragHolder> {

    private List<MvmMyApplicationInfo.DataEntity.Nav_listEntity.ListEntity> mvmMyApplicationInfo_All = new ArrayList<>();
    private RecycleCallBack mRecycleClick;
    private ImageView del;
    private Context context;
    private int max_num;
    /**
     * Holds at most one entry: onSelect clears it and stores the selected holder's adapter
     * position as both key and value, and onClick clears it.
     */
    public SparseArray<Integer> show = new SparseArray<>();
    private boolean show_del_add_icon = false; // 是否展示编辑按钮
    private boolean show_remen = true; // 是否展示热门标志
    /**
     * Nav ids the user already has; in edit mode an entry whose nav id matches one of these shows
     * delete instead of add.
     */
    private ArrayList<String> User_nav_ids = new ArrayList<>();
    /**
     * Sent back unchanged with every click, so the receiver can tell which outer list this adapter
     * serves.
     */
    private int Father_Position;

    public NavilstAdapter(Context context, RecycleCallBack mRecycleClick, List<MvmMyApplicationInfo.DataEntity.Nav_listEntity.ListEntity> mvmMyApplicationInfo_All, ArrayList<String> user_nav_ids, int father_position) {
        this.mvmMyApplicationInfo_All = mvmMyApplicationInfo_All;
        this.mRecycleClick = mRecycleClick;
        this.context = context;
        this.User_nav_ids = user_nav_ids;
        this.Father_Position = father_position;
    }

    public void setData(List<MvmMyApplicationInfo.DataEntity.Nav_listEntity.ListEntity> mvmMyApplicationInfo_All) {
        // Only swaps the reference and sends no notify, so the caller must refresh the adapter
        // before rows change.
        this.mvmMyApplicationInfo_All = mvmMyApplicationInfo_All;
    }

    @Override
    public NavilstAdapter.DragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_main_my_appliction, parent, false);

        return new NavilstAdapter.DragHolder(v, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(final NavilstAdapter.DragHolder holder, final int position) {

        del = holder.del;
        holder.text.setText(mvmMyApplicationInfo_All.get(position).getName());
        // A null image URL falls back to the bundled default icon, so the icon view is always
        // given something to load.
        if (mvmMyApplicationInfo_All.get(position).getImage() != null) {
            Glide.with(context).load(mvmMyApplicationInfo_All.get(position).getImage()).into(holder.icon);
        } else {
            Glide.with(context).load(R.mipmap.icon_defaut_application).into(holder.icon);
        }

        // The loop shows del if any user id equals the entry's nav id, and otherwise shows the add
        // icon's parent. Example: ids ["3","7"] with nav id "7": at i=0 the ids differ and add is
        // shown, at i=1 they match, so del is shown and the loop breaks. An empty id list shows
        // add.
        if (show_del_add_icon) {
            if (User_nav_ids.size() != 0) {
                for (int i = 0; i < User_nav_ids.size(); i++) {
                    if (!User_nav_ids.get(i).equals(mvmMyApplicationInfo_All.get(position).getNav_id())) {
                        holder.del.setVisibility(View.INVISIBLE);
                        ((View) holder.add.getParent()).setVisibility(View.VISIBLE);
                    } else if (User_nav_ids.get(i).equals(mvmMyApplicationInfo_All.get(position).getNav_id())) {
                        holder.del.setVisibility(View.VISIBLE);
                        ((View) holder.add.getParent()).setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            } else {
                holder.del.setVisibility(View.INVISIBLE);
                ((View) holder.add.getParent()).setVisibility(View.VISIBLE);

            }
        } else {
            // Outside edit mode both the delete icon and the add icon's parent are hidden.
            holder.del.setVisibility(View.INVISIBLE);
            ((View) holder.add.getParent()).setVisibility(View.INVISIBLE);
        }

        // The hot marker shows only when is_hot is "2" and show_remen is set; is_hot must be
        // non-null, since equals is called on it.
        if (mvmMyApplicationInfo_All.get(position).getIs_hot().equals("2") && show_remen) {
            holder.iv_renmen.setVisibility(View.VISIBLE);
        } else {
            holder.iv_renmen.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mvmMyApplicationInfo_All.size();
    }

    /**
     * Read only during binding, so rows already on screen change only after the adapter is
     * notified.
     */
    public void Set_del_add_icon(boolean show_del_add_icon) {
        this.show_del_add_icon = show_del_add_icon;
    }

    public void Set_remen(boolean show_remen) {
        this.show_remen = show_remen;
    }

    public class DragHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, DragHolderCallBack {

        public TextView text;
        public RelativeLayout item;
        public ImageView del;
        public ImageView icon;
        public ImageView add;
        private ImageView iv_renmen;
        private RecycleCallBack mClick;

        public DragHolder(View itemView, RecycleCallBack mClick) {
            super(itemView);
            this.mClick = mClick;

            item = (RelativeLayout) itemView.findViewById(R.id.item);
            text = (TextView) itemView.findViewById(R.id.text);
            del = (ImageView) itemView.findViewById(R.id.del);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            add = (ImageView) itemView.findViewById(R.id.add);
            iv_renmen = (ImageView) itemView.findViewById(R.id.iv_renmen);

            item.setOnClickListener(this);
            del.setOnClickListener(this);
            add.setOnClickListener(this);
        }

        @Override
        public void onSelect() {
            show.clear();
            // The position is taken when the row is selected, and the light gray background marks
            // it until onClear resets it.
            show.put(getAdapterPosition(), getAdapterPosition());
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onClear() {
            itemView.setBackgroundResource(R.color.white);
            // Rebinds every row after the highlight is cleared, so all rows redraw their controls
            // from the current flags and data.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (mClick != null) {
                show.clear();
                // The row, del and add share this handler, so the receiver tells them apart by v;
                // the position is read at click time, not captured at bind.
                mClick.itemOnClick(Father_Position, "NaviList", getAdapterPosition(), v);
            }
        }
    }
}
