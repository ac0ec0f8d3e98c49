/*
 * Shows the user's application list as rows of icon, name, delete badge and hot marker, and
 * forwards clicks on a row or its delete badge to the RecycleCallBack as itemOnClick(0,
 * "UserList", position, view). Through DragHolderCallBack, onSelect highlights a row and records
 * its position in the public show array, and onClear resets the colour and rebinds every row. The
 * show_del_add_icon and show_remen flags are read on each bind, so rows only change after the
 * caller refreshes the list.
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

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragHolder> {
    /**
     * The list is held by reference, not copied. setData swaps it without notifying, so the caller
     * must call a notify method afterwards.
     */
    private ArrayList<MvmMyApplicationInfo.DataEntity.User_listEntity> mvmMyApplicationInfo_User = new ArrayList<>();
    private RecycleCallBack mRecycleClick;
    private Context context;
    /**
     * Keyed and valued by adapter position. It holds at most one entry, because onSelect clears it
     * before putting.
     */
    public SparseArray<Integer> show = new SparseArray<>();

    public DragAdapter(Context context, RecycleCallBack Click, ArrayList<MvmMyApplicationInfo.DataEntity.User_listEntity> mvmMyApplicationInfo_User) {
        this.mvmMyApplicationInfo_User = mvmMyApplicationInfo_User;
        this.mRecycleClick = Click;
        this.context = context;

    }
    public void setData(ArrayList<MvmMyApplicationInfo.DataEntity.User_listEntity> mvmMyApplicationInfo_User){
        this.mvmMyApplicationInfo_User =mvmMyApplicationInfo_User;
    }

    @Override
    public DragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_my_appliction, parent, false);
        return new DragHolder(itemView, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(DragHolder holder, final int position) {
        Glide.with(context).load(R.mipmap.icon_smalltop_del).into(holder.del);
        holder.text.setText(mvmMyApplicationInfo_User.get(position).getName());
        if(mvmMyApplicationInfo_User.get(position).getImage()!=null){
            Glide.with(context).load(mvmMyApplicationInfo_User.get(position).getImage()).into(holder.icon);
        }else{
            Glide.with(context).load(R.mipmap.icon_defaut_application).into(holder.icon);
        }
        // INVISIBLE rather than GONE keeps the badge's space, so toggling edit mode does not shift
        // the row's layout.
        if (show_del_add_icon) {
            holder.del.setVisibility(View.VISIBLE);
        } else {
            holder.del.setVisibility(View.INVISIBLE);
        }
        if (mvmMyApplicationInfo_User.get(position).getIs_hot()!=null){
            // The hot marker needs both is_hot equal to "2" and show_remen true; show_remen starts
            // as true.
            if (mvmMyApplicationInfo_User.get(position).getIs_hot().equals("2")&&show_remen){
                holder.iv_renmen.setVisibility(View.VISIBLE);
            }else {
                holder.iv_renmen.setVisibility(View.GONE);
            }
        }



    }

    @Override
    public int getItemCount() {
        return mvmMyApplicationInfo_User.size();
    }
    private boolean show_del_add_icon = false;

    public void Set_del_add_icon(boolean show_del_add_icon) {
        this.show_del_add_icon = show_del_add_icon;
    }
    private int max_num ;
    public void SetMax_Num(int max_num) {
        this.max_num = max_num;
    }
    private boolean show_remen =true;

    public void Set_remen(boolean show_remen) {
        this.show_remen = show_remen;
    }

    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DragHolderCallBack {
        private RecycleCallBack mClick;
        public ImageView icon;
        public ImageView del;
        public TextView text;
        public RelativeLayout item;
        private ImageView iv_renmen;

        public DragHolder(View view, RecycleCallBack click) {
            super(view);
            mClick = click;
            item = (RelativeLayout) view.findViewById(R.id.item);
            text = (TextView) view.findViewById(R.id.text);
            del = (ImageView) view.findViewById(R.id.del);
            icon = (ImageView) view.findViewById(R.id.icon);
            iv_renmen= (ImageView) view.findViewById(R.id.iv_renmen);
            item.setOnClickListener(this);
            del.setOnClickListener(this);
        }


        @Override
        public void onSelect() {
            show.clear();
            show.put(getAdapterPosition(),getAdapterPosition());
            // Selection turns the row light grey and forces the delete badge visible, whatever
            // show_del_add_icon says.
            itemView.setBackgroundColor(Color.LTGRAY);
            del.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClear() {
            itemView.setBackgroundResource(R.color.white);
            // Rebinding all rows sets each delete badge back to what show_del_add_icon says,
            // undoing the VISIBLE forced by onSelect.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (mClick != null) {
                // A click empties show, dropping any drag selection, before the callback runs.
                // Clicks do nothing when no callback was given.
                show.clear();
                mClick.itemOnClick(0, "UserList", getAdapterPosition(), v);
            }
        }
    }
}
