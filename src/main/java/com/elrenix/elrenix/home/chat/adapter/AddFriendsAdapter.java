/*
 * Binds a list of recommended users to list rows and reuses inflated rows through a ViewHolder
 * kept in each row's tag. Each row shows a nickname, a number field, an avatar and a VIP badge,
 * hides the letter header, and labels its action button from the entity's follow flag. Taps go to
 * the listener passed at construction: the button reports the current follow flag with the row
 * position, and the row itself reports the entity. Nothing happens on a tap when the listener is
 * null.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.FindUserByRecommend;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;

import java.util.List;

/**
 * 添加好友适配器
 */

public class AddFriendsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and read live by getCount and getView, so its size must not
     * change between counting and binding.
     */
    private List<FindUserByRecommend.DataEntity> list;
    private Context mContext;
    private onClickStateChangeListener changeListener ;

    public AddFriendsAdapter(List<FindUserByRecommend.DataEntity> list, Context context, onClickStateChangeListener changeListener) {
        this.list = list;
        this.mContext = context;
        this.changeListener = changeListener;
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
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final  FindUserByRecommend.DataEntity entity=list.get(position);
        // A null convertView means there is no row to recycle yet, so the holder is built once and
        // stored as the tag; otherwise the tag from an earlier inflation is reused and
        // findViewById is not called again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tel_chat_v2, null);
            holder.headImageView = (ChatElrenixHeadImageView)convertView.findViewById(R.id.img_header);
            holder.name = (TextView)convertView.findViewById(R.id.tv_username);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.sgh = (TextView) convertView.findViewById(R.id.tv_sgh);
            holder.click=convertView.findViewById(R.id.tv_click);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.catalog.setVisibility(View.GONE); // 设置字母索引不显示

        holder.name.setText(entity.getNickname());
        holder.sgh.setText(entity.getSg_num());

        holder.headImageView.setHeadUrl(entity.getPic_url());
        holder.headImageView.showVip(true);
        // An is_follow of 1 selects the first label and any other value the second; the label is
        // set on every bind because a recycled row still carries the previous row's text.
        if (1 == entity.getIs_follow()) {
            holder.click.setText("关注");
        } else {
            holder.click.setText("取消关注");
        }
        // is_super is compared as the string "1", so null or any other value hides the badge, and
        // this check decides the badge state that the row finally shows.
        if ("1".equals(entity.getIs_super())) {
            holder.headImageView.showVip(true);
        } else {
            holder.headImageView.showVip(false);
        }

        // Listeners are reassigned on each bind so a recycled row reports the entity and position
        // it now shows, not those of its earlier use.
        holder.click.setOnClickListener(v -> {
            if (changeListener != null) {
                // The adapter does not change is_follow itself, so the button text changes only
                // when the row is bound again.
                changeListener.onFollow(entity.getIs_follow(), position);
            }
        });

        convertView.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onItemClick(entity);
            }
        });

        return convertView;
    }

    /**
     * Row tap callbacks: onFollow receives the follow flag and list position, and onItemClick
     * receives the whole entity.
     */
    public interface onClickStateChangeListener {
        void onFollow(int isFollow, int position);

        void onItemClick(FindUserByRecommend.DataEntity entity);
    }

    class ViewHolder {
        private TextView name;
        private TextView catalog;
        private ChatElrenixHeadImageView headImageView;
        private TextView sgh;
        private TextView click;
    }

}
