package com.elrenix.elrenix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GetAppointMatchResults;
import com.elrenix.elrenix.bean.GetMatchResults;

import java.util.List;

/**
 * Right column for the plural result beans. It adds overall-speed, rank and loft columns, and list
 * or lists is chosen by type as in RankRightAdapter.
 */
public class RankRightAdapters extends BaseAdapter {
    /**
     * 右侧内容
     */
    private Context context;
    private String type = "0";
    private List<GetAppointMatchResults.DataEntity> lists;
    List<GetMatchResults.DataEntity> list;

    /**
     * Leaves list null. With type "0", the count falls back to lists while getView reads list.
     */
    public RankRightAdapters(Context context, String type, List<GetAppointMatchResults.DataEntity> list) {
        this.context = context;
        this.type = type;
        lists = list;
    }

    public RankRightAdapters(Context context, List<GetMatchResults.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // type must be non-null. lists is used when type is not "0" or list is null.
        if (type.equals("0") && list != null) {
            return list.size();
        }
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        if (type.equals("0") && list != null) {
            return list.get(position);
        }
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_rights, parent, false);
            viewHold.textView1 = convertView.findViewById(R.id.right_item_textview0);
            viewHold.textView2 = convertView.findViewById(R.id.right_item_textview1);
            viewHold.textView3 = convertView.findViewById(R.id.right_item_textview2);
            viewHold.textView4 = convertView.findViewById(R.id.right_item_textview3);
            viewHold.textView5 = convertView.findViewById(R.id.right_item_textview4);
            viewHold.tv_allSpeed = convertView.findViewById(R.id.tv_allSpeed);
            viewHold.tv_rank = convertView.findViewById(R.id.tv_rank);
            viewHold.tv_loft_id = convertView.findViewById(R.id.tv_loft_id);
            viewHold.img_appoint_bg = convertView.findViewById(R.id.img_appoint_bg);
            viewHold.rel_appoint = convertView.findViewById(R.id.rel_appoint);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        switch (type) {
            case "0":
                viewHold.img_appoint_bg.setImageResource(list.get(position).getDesignatedNum().equals("0") ? R.mipmap.icon_appoint_match_gray_bg : R.mipmap.icon_appoint_match_bg);
                viewHold.textView1.setText(list.get(position).getSpeed());
                viewHold.textView2.setText(list.get(position).getDesignatedNum());
                viewHold.textView3.setText(list.get(position).getFootID());
                // Shows the date minus its last two characters (19 characters become 17). Fewer
                // than two characters throws.
                viewHold.textView4.setText(list.get(position).getDate().substring(0, list.get(position).getDate().length() - 2));
                viewHold.textView5.setText(list.get(position).getUllage());
                // Appending "" passes a String whatever getAllSpeed returns, so setText never
                // treats the value as a resource id.
                viewHold.tv_allSpeed.setText(list.get(position).getAllSpeed() + "");
                viewHold.tv_rank.setText(list.get(position).getRank());
                viewHold.tv_loft_id.setText(list.get(position).getLoftID());
                // When isShow is false, the foot ID is INVISIBLE, keeping its column width. The
                // left adapter hides the name and cup on the same flag.
                if (list.get(position).isShow()) {
                    viewHold.textView3.setVisibility(View.VISIBLE);
                } else {
                    viewHold.textView3.setVisibility(View.INVISIBLE);
                }
                break;
            case "1":
                // This branch never changes textView3 visibility, and the designated column is
                // fixed at "1".
                viewHold.rel_appoint.setVisibility(View.GONE);
                viewHold.textView1.setText(lists.get(position).getSpeed());
                viewHold.textView2.setText("1");
                viewHold.textView3.setText(lists.get(position).getFootID());
                viewHold.textView4.setText(lists.get(position).getDate().substring(0, lists.get(position).getDate().length() - 2));
                viewHold.textView5.setText(lists.get(position).getUllage());
                viewHold.tv_allSpeed.setText(lists.get(position).getAllSpeed() + "");
                viewHold.tv_rank.setText(lists.get(position).getRank());
                viewHold.tv_loft_id.setText(lists.get(position).getLoftID());
                break;
        }
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.color.bgGray);
        }
        return convertView;
    }

    static class ViewHold {
        TextView textView1, textView2, textView3, textView4, tv_allSpeed, tv_rank, tv_loft_id, textView5;
        ImageView img_appoint_bg;
        RelativeLayout rel_appoint;

    }

}
