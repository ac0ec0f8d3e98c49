/*
 * Lists followed users or fans in a ListView, each row with an avatar, a nickname and a check icon
 * that a tap toggles. The selected state lives in each bean's is_select flag rather than in the
 * adapter, so the caller finds the picks by scanning its own list. Rows are recycled through a
 * holder kept in the view's tag.
 */
package com.elrenix.elrenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    private List<GetFollowFans.DataBean> list;
    private Context mContext;
    public FriendsAdapter(List<GetFollowFans.DataBean> list, Context mContext) {

        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its child
        // views are looked up once and cached in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null root the layout's own root layout params are ignored.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_friends, null);
            viewHolder.ll_layout =  view.findViewById(R.id.ll_layout);
            viewHolder.img_header =  view.findViewById(R.id.img_header);
            viewHolder.tv_userName =  view.findViewById(R.id.tv_userName);
            viewHolder.iv_check =  view.findViewById(R.id.iv_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_userName.setText(list.get(position).getNickname() );
        GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), list.get(position).getPic_url(), viewHolder.img_header);
        // The listener is replaced on every bind, so the captured position and holder always match the
        // row now shown. A tap flips the bean flag and redraws only this row's icon.
        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.get(position).setIs_select(!list.get(position).isIs_select());
                if (list.get(position).isIs_select()){
                    viewHolder.iv_check.setImageResource(R.mipmap.icon_check_t);
                }else {
                    viewHolder.iv_check.setImageResource(R.mipmap.icon_check_false1);
                }

            }
        });

        // A recycled row may still show the previous row's icon, so the icon is reset from this
        // bean's flag on every bind.
        if (list.get(position).isIs_select()){
            viewHolder.iv_check.setImageResource(R.mipmap.icon_check_t);
        }else {
            viewHolder.iv_check.setImageResource(R.mipmap.icon_check_false1);
        }

        return view;
    }

    class ViewHolder {
        ImageView img_header;
        TextView tv_userName;
        ImageView iv_check;
        LinearLayout ll_layout;
    }
}
