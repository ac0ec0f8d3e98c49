/*
 * Backs a ListView of checkable rows from one of two lists, chosen by the type string. The
 * two-argument constructor leaves type at "0" and shows LoftPigeon entries by foot id. The
 * three-argument constructor stores the AppointMatch entries and the given type, and any type
 * other than "0" shows those entries by name and pigeon total. Each row's checkbox mirrors the
 * entry's isChecked flag, and nothing here writes that flag back.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.AppointMatch;
import com.elrenix.elrenix.bean.LoftPigeon;

import java.util.List;

public class MatchAdapter extends BaseAdapter {
    private Context context;
    private List<LoftPigeon.DataBean> footNums;
    private List<AppointMatch.DataEntity> dataBeen;
    /**
     * Every method compares against "0". "0" selects footNums and any other value selects
     * dataBeen, so the list for the chosen branch must not be null.
     */
    private String type="0";


    public MatchAdapter(Context context, List<LoftPigeon.DataBean> footNums) {
        this.context = context;
        this.footNums = footNums;
    }

    public MatchAdapter(Context context, List<AppointMatch.DataEntity> dataBeen, String type) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.type = type;
    }

    @Override
    public int getCount() {
        if (type.equals("0")){
            return footNums.size();
        }else {
            return dataBeen.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (type.equals("0")){
            return footNums.get(position);
        }else {
            return dataBeen.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index, so it does not stay with an entry if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row carries its ViewHolder in the view tag, so findViewById runs only for
        // newly inflated rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_up_match, null);
            viewHolder.checkbox_match = (CheckBox) view.findViewById(R.id.checkbox_match);
            viewHolder.tv_foot_num = (TextView) view.findViewById(R.id.tv_foot_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (type.equals("0")){
            viewHolder.tv_foot_num.setText("足环号:"+footNums.get(position).getFootId());
            viewHolder.checkbox_match.setChecked(footNums.get(position).isChecked());
        }else {
            // For an entry named A with 12 pigeons, the text is A, then a tab, then (注：12只）.
            viewHolder.tv_foot_num.setText(dataBeen.get(position).getAppointName()+"\t(注："+dataBeen.get(position).getTotalPigeon()+"只）");
            viewHolder.checkbox_match.setChecked(dataBeen.get(position).isChecked());
        }


        return view;
    }

    public static class ViewHolder {
        private CheckBox checkbox_match;
        private TextView tv_foot_num;
    }

}
