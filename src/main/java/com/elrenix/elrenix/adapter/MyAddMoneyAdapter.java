/*
 * Shows records as RecyclerView rows, one per MyAddMoneyList.DataEntity in the list passed to the
 * constructor. Each bind copies the entry's create_time and elrenix_currency fields straight into
 * the time and amount texts, and writes the fixed text 成功 (success) as the result. Click and
 * long-click listeners can be stored through the two setters.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MyAddMoneyList;

import java.util.ArrayList;

public class MyAddMoneyAdapter extends RecyclerView.Adapter<MyAddMoneyAdapter.ViewHolder>{
    private Activity activity;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * The caller's list is kept by reference, so rows and getItemCount reflect its contents at
     * bind time.
     */
    private ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst;

    public MyAddMoneyAdapter(Activity activity, ArrayList<MyAddMoneyList.DataEntity> myActionOrderlst) {
        this.activity = activity;
        this.myActionOrderlst = myActionOrderlst;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_add_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads create_time and elrenix_currency as public fields directly, not through getters.
        holder.tv_time.setText(myActionOrderlst.get(position).create_time);
        holder.tv_money.setText(myActionOrderlst.get(position).elrenix_currency);
        // The result text is the same for every row, and no field of the entry is consulted for
        // it.
        holder.tv_result.setText("成功");
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the caller's list.
        return myActionOrderlst.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Looks up the row's five text views once per holder, so binding only sets their content.
         */
        public ViewHolder(View view) {
            super(view);
            tv_money = (TextView)view.findViewById(R.id.tv_money);
            tv_result = (TextView)view.findViewById(R.id.tv_result);
            tv_error_hint = (TextView)view.findViewById(R.id.tv_error_hint);
            tv_time = (TextView)view.findViewById(R.id.tv_time);
            get_money_hint = (TextView)view.findViewById(R.id.get_money_hint);
        }
        TextView tv_money,
                tv_result,
                tv_error_hint,
                tv_time,
                get_money_hint;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
