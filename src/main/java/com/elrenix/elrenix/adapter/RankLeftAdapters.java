/*
 * Two-pane ranking list rows: this adapter fills the left column (name plus either a rank number
 * or a cup image) from one of two result lists picked by a type string. The constructor chosen
 * decides the mode: the two-argument one keeps type at "0" and fills list, while the
 * three-argument one sets type and fills lists. getCount and getItem use list only when type is
 * "0" and list is non-null, otherwise lists. getView reuses rows through a tag-cached holder,
 * stripes rows white and gray, and binds fields by type.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GetAppointMatchResults;
import com.elrenix.elrenix.bean.GetMatchResults;

import java.util.List;

public class RankLeftAdapters extends BaseAdapter {
    private Context context;
    /**
     * Mode selector: "0" binds from list, "1" binds from lists; in getView any other value leaves
     * the row's text and images unbound.
     */
    private String type = "0";
    /**
     * Rows for the three-argument constructor, read when type is not "0" or list is null.
     */
    private List<GetAppointMatchResults.DataEntity> lists;
    /**
     * Rows for the two-argument constructor, used only while type stays "0".
     */
    private List<GetMatchResults.DataEntity> list;

    public RankLeftAdapters(Context context, String type, List<GetAppointMatchResults.DataEntity> list) {
        this.context = context;
        this.type = type;
        lists = list;
    }

    public RankLeftAdapters(Context context, List<GetMatchResults.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With type "0" and list set, list is the source; every other combination falls back to
        // lists, so the two must not both be null.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflated with no parent, so root layout params from the item XML are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_left, null);
            viewHold.textView = (TextView) convertView.findViewById(R.id.left_container_textview0);
            viewHold.img_cup = (ImageView) convertView.findViewById(R.id.left_container_img);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);


            // The holder is stored in the view's tag so a recycled convertView skips the
            // findViewById lookups on the next bind.
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Even positions are white and odd ones gray, e.g. 0 white, 1 gray, 2 white; set on every
        // bind because recycled rows keep their old background.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.color.bgGray);
        }
        switch (type) {
            case "0":
                viewHold.tv_name.setText(list.get(position).getName());
                // The text color comes from getRank, but the number shown below is getAllRank; "7"
                // gives red, "11" gives black, and a non-numeric value throws
                // NumberFormatException.
                if (Integer.parseInt(list.get(position).getRank()) <= 10) {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.textBlack));
                }
                // All-ranks "1" to "3" hide the number and show a matching cup image; isShow
                // switches cup and name between VISIBLE and INVISIBLE, so hidden rows keep their
                // height.
                if (list.get(position).getAllRank().equals("1")) {
                    if (list.get(position).isShow()) {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.VISIBLE);
                        viewHold.tv_name.setVisibility(View.VISIBLE);
                    } else {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.INVISIBLE);
                        viewHold.tv_name.setVisibility(View.INVISIBLE);
                    }
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup1);
                } else if (list.get(position).getAllRank().equals("2")) {
                    if (list.get(position).isShow()) {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.VISIBLE);
                        viewHold.tv_name.setVisibility(View.VISIBLE);
                    } else {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.INVISIBLE);
                        viewHold.tv_name.setVisibility(View.INVISIBLE);
                    }
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup2);
                } else if (list.get(position).getAllRank().equals("3")) {
                    if (list.get(position).isShow()) {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.VISIBLE);
                        viewHold.tv_name.setVisibility(View.VISIBLE);
                    } else {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.INVISIBLE);
                        viewHold.tv_name.setVisibility(View.INVISIBLE);
                    }
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup3);
                } else {
                    // Other ranks show the number instead of a cup; each branch sets both textView
                    // and img_cup visibility so a recycled cup row does not carry its cup over.
                    if (list.get(position).isShow()) {
                        viewHold.textView.setVisibility(View.VISIBLE);
                        viewHold.img_cup.setVisibility(View.GONE);
                        viewHold.tv_name.setVisibility(View.VISIBLE);
                    } else {
                        viewHold.textView.setVisibility(View.GONE);
                        viewHold.img_cup.setVisibility(View.INVISIBLE);
                        viewHold.tv_name.setVisibility(View.INVISIBLE);
                    }
                    viewHold.textView.setText(list.get(position).getAllRank());
                }
                break;
            // This mode ignores isShow and never changes tv_name visibility; the color test and
            // the displayed text both use getAllRank.
            case "1":
                viewHold.tv_name.setText(lists.get(position).getName());
                if (Integer.parseInt(lists.get(position).getAllRank()) <= 10) {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewHold.textView.setTextColor(context.getResources().getColor(R.color.textBlack));
                }
                if (lists.get(position).getAllRank().equals("1")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup1);

                } else if (lists.get(position).getAllRank().equals("2")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup2);

                } else if (lists.get(position).getAllRank().equals("3")) {
                    viewHold.textView.setVisibility(View.GONE);
                    viewHold.img_cup.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setImageResource(R.mipmap.icon_cup3);

                } else {
                    viewHold.textView.setVisibility(View.VISIBLE);
                    viewHold.img_cup.setVisibility(View.GONE);
                    viewHold.textView.setText(lists.get(position).getAllRank());
                }
                break;
        }


        return convertView;
    }

    /**
     * View cache kept in the row's tag so rebinding avoids repeated lookups.
     */
    static class ViewHold {
        TextView tv_name, textView;
        ImageView img_cup;
    }

}
