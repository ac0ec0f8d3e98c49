/*
 * Right-pane ranking row adapter that shows speed, designated count, foot ID, trimmed date, ullage
 * and loft ID for each entry. It picks one of two result lists by a type string: the two-argument
 * constructor keeps type "0" and sets list, and the three-argument one sets type and lists.
 * getCount and getItem read list only when type is "0" and list is non-null, otherwise lists.
 * getView reuses rows through a tag-cached holder, binds by type, then stripes the background.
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
import com.elrenix.elrenix.bean.GetAppointMatchResult;
import com.elrenix.elrenix.bean.GetMatchResult;

import java.util.List;

public class RankRightAdapter extends BaseAdapter {
    /**
     * 右侧内容
     */
    private Context context;
    /**
     * "0" binds from list and "1" from lists; any other value leaves the row contents unbound.
     */
    private String type = "0";
    private List<GetAppointMatchResult.DataEntity> lists;
    /**
     * Package-private, unlike lists, so other classes in this package can read or replace it
     * directly.
     */
    List<GetMatchResult.DataEntity> list;

    public RankRightAdapter(Context context, String type, List<GetAppointMatchResult.DataEntity> list) {
        this.context = context;
        this.type = type;
        lists = list;
    }

    public RankRightAdapter(Context context, List<GetMatchResult.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // When type is "0" and list is non-null, list is the source; otherwise lists is used, so
        // one of them must be set.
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
            // Inflated against the parent without attaching, so the item's root layout params are
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_right, parent, false);
            viewHold.tv_speed = convertView.findViewById(R.id.right_item_textview0);
            viewHold.tv_designated_num = convertView.findViewById(R.id.right_item_textview1);
            viewHold.tv_foot_id = convertView.findViewById(R.id.right_item_textview2);
            viewHold.tv_date = convertView.findViewById(R.id.right_item_textview3);
            viewHold.tv_ullage = convertView.findViewById(R.id.right_item_textview4);
            viewHold.img_appoint_bg = convertView.findViewById(R.id.img_appoint_bg);
            viewHold.rel_appoint = convertView.findViewById(R.id.rel_appoint);
            viewHold.right_item_textview5 = convertView.findViewById(R.id.right_item_textview5);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        switch (type) {
            case "0":
                viewHold.tv_speed.setText(list.get(position).getSpeed());
                // A designated count of exactly "0" selects the gray badge background; any other
                // string selects the normal one.
                viewHold.img_appoint_bg.setImageResource(list.get(position).getDesignatedNum().equals("0") ? R.mipmap.icon_appoint_match_gray_bg : R.mipmap.icon_appoint_match_bg);
                viewHold.tv_designated_num.setText(list.get(position).getDesignatedNum());
                viewHold.tv_foot_id.setText(list.get(position).getFootID());
                // Drops the last two characters of the date text, so "abcdef" shows "abcd"; a
                // value shorter than two characters throws StringIndexOutOfBoundsException.
                viewHold.tv_date.setText(list.get(position).getDate().substring(0, list.get(position).getDate().length() - 2));
                viewHold.tv_ullage.setText(list.get(position).getUllage());
                viewHold.right_item_textview5.setText(list.get(position).getLoftID());
                break;
            case "1":
                // The badge block is hidden here and the count fixed at "1"; mode "0" never sets
                // rel_appoint visibility, so it stays as inflated there.
                viewHold.rel_appoint.setVisibility(View.GONE);
                viewHold.tv_speed.setText(lists.get(position).getSpeed());
                viewHold.tv_designated_num.setText("1");
                viewHold.tv_foot_id.setText(lists.get(position).getFootID());
                viewHold.tv_date.setText(lists.get(position).getDate().substring(0, lists.get(position).getDate().length() - 2));
                viewHold.tv_ullage.setText(lists.get(position).getUllage());
                viewHold.right_item_textview5.setText(lists.get(position).getLoftID());
                break;
        }
        // Striping runs after binding on every call, even positions white and odd ones gray, so
        // recycled rows lose their previous color.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.color.bgGray);
        }
        return convertView;
    }

    /**
     * View cache stored in the row's tag to skip lookups when a row is reused.
     */
    static class ViewHold {
        TextView tv_speed, tv_designated_num, tv_foot_id, tv_date, right_item_textview5, tv_ullage;
        ImageView img_appoint_bg;
        RelativeLayout rel_appoint;

    }

}
