/*
 * Wider right-pane ranking row adapter that also shows total speed, rank and loft ID, and in mode
 * "0" hides the foot ID for rows whose isShow is false. One of two result lists feeds it according
 * to a type string: the two-argument constructor keeps type "0" and sets list, and the
 * three-argument one sets type and lists. getCount and getItem read list only for type "0" with a
 * non-null list, otherwise lists. getView reuses rows through a tag-cached holder, binds per type,
 * then applies alternating backgrounds.
 */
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

public class RankRightAdapters extends BaseAdapter {
    /**
     * 右侧内容
     */
    private Context context;
    /**
     * "0" reads list and "1" reads lists; other values leave row contents untouched.
     */
    private String type = "0";
    private List<GetAppointMatchResults.DataEntity> lists;
    List<GetMatchResults.DataEntity> list;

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
        // Falls back to lists whenever type is not "0" or list is null, so one of them must be
        // non-null.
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
            // Uses item_rank_rights, which must contain the extra total speed, rank and loft ID
            // views looked up below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_rights, parent, false);
            viewHold.tv_speed = convertView.findViewById(R.id.right_item_textview0);
            viewHold.tv_designated_num = convertView.findViewById(R.id.right_item_textview1);
            viewHold.tv_foot_id = convertView.findViewById(R.id.right_item_textview2);
            viewHold.tv_date = convertView.findViewById(R.id.right_item_textview3);
            viewHold.tv_ullage = convertView.findViewById(R.id.right_item_textview4);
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
                // The gray badge background is chosen only when the designated count string equals
                // "0".
                viewHold.img_appoint_bg.setImageResource(list.get(position).getDesignatedNum().equals("0") ? R.mipmap.icon_appoint_match_gray_bg : R.mipmap.icon_appoint_match_bg);
                viewHold.tv_speed.setText(list.get(position).getSpeed());
                viewHold.tv_designated_num.setText(list.get(position).getDesignatedNum());
                viewHold.tv_foot_id.setText(list.get(position).getFootID());
                // Removes the final two characters of the date text, so "abcdef" shows "abcd";
                // text shorter than two characters throws StringIndexOutOfBoundsException.
                viewHold.tv_date.setText(list.get(position).getDate().substring(0, list.get(position).getDate().length() - 2));
                viewHold.tv_ullage.setText(list.get(position).getUllage());
                // Appending "" turns whatever getAllSpeed returns into a String before it reaches
                // setText.
                viewHold.tv_allSpeed.setText(list.get(position).getAllSpeed() + "");
                viewHold.tv_rank.setText(list.get(position).getRank());
                viewHold.tv_loft_id.setText(list.get(position).getLoftID());
                // Both outcomes set visibility explicitly, so a recycled row hidden earlier
                // becomes visible again when isShow is true; INVISIBLE keeps the column's width.
                if (list.get(position).isShow()) {
                    viewHold.tv_foot_id.setVisibility(View.VISIBLE);
                } else {
                    viewHold.tv_foot_id.setVisibility(View.INVISIBLE);
                }
                break;
            case "1":
                // This branch never changes tv_foot_id visibility, and the designated column is
                // fixed at "1".
                viewHold.rel_appoint.setVisibility(View.GONE);
                viewHold.tv_speed.setText(lists.get(position).getSpeed());
                viewHold.tv_designated_num.setText("1");
                viewHold.tv_foot_id.setText(lists.get(position).getFootID());
                viewHold.tv_date.setText(lists.get(position).getDate().substring(0, lists.get(position).getDate().length() - 2));
                viewHold.tv_ullage.setText(lists.get(position).getUllage());
                viewHold.tv_allSpeed.setText(lists.get(position).getAllSpeed() + "");
                viewHold.tv_rank.setText(lists.get(position).getRank());
                viewHold.tv_loft_id.setText(lists.get(position).getLoftID());
                break;
        }
        // Applied after binding on every call: even positions white, odd positions gray.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.color.bgGray);
        }
        return convertView;
    }

    /**
     * Holder cached in the view tag to avoid repeated lookups on reuse.
     */
    static class ViewHold {
        TextView tv_speed, tv_designated_num, tv_foot_id, tv_date, tv_allSpeed, tv_rank, tv_loft_id, tv_ullage;
        ImageView img_appoint_bg;
        RelativeLayout rel_appoint;

    }

}
