/*
 * Backs a ListView of followers or friends from which the user picks several people. Each row
 * shows a number, nickname, avatar, VIP badge and check icon. Selection is stored in each
 * DataBean's is_select flag, which a row tap flips, so the caller reads the selection back from
 * the list it passed in. Rows whose fromUsers flag is set are disabled. Inflated rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;

import java.util.List;

public class ChatFriendsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetFollowFans.DataBean> list;

    class ViewHolder{
        ChatElrenixHeadImageView img_header;
        TextView tv_userName;
        LinearLayout ll_layout;
        ImageView iv_check;
        TextView tvSgh;
    }
    private int type = 0;

    public ChatFriendsAdapter(List<GetFollowFans.DataBean> list, Context mContext, int type){
        this.list = list;
        this.mContext = mContext;
        this.type = type;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Because no parent is passed, the root layout parameters in item_friends_v2 are not
            // applied when the row is inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friends_v2, null);
            holder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.img_header = (ChatElrenixHeadImageView) convertView.findViewById(R.id.img_header);
            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.tvSgh = (TextView) convertView.findViewById(R.id.tv_sgh);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSgh.setText(list.get(position).getSgNum());
        holder.tv_userName.setText(list.get(position).getNickname());
        holder.img_header.setHeadUrl(list.get(position).getPic_url());
        ViewHolder finalHolder = holder;
        // A tap flips the bean's flag and updates only this row's icon, without notifying the
        // adapter. getView sets the icon again from the flag the next time the row is bound.
        holder.ll_layout.setOnClickListener(view -> {
            list.get(position).setIs_select(!list.get(position).isIs_select());
            if(list.get(position).isIs_select()){
                finalHolder.iv_check.setImageResource(R.mipmap.icon_check_t);
            }else {
                finalHolder.iv_check.setImageResource(R.mipmap.icon_check_false1);//未选中
            }
        });
        // The VIP badge shows only when is_super is exactly "1". Comparing from the constant side
        // also handles a null value.
        if ("1".equals(list.get(position).getIs_super())){
            holder.img_header.showVip(true);
        }else{
            holder.img_header.showVip(false);
        }
        if(list.get(position).isIs_select()){
            holder.iv_check.setImageResource(R.mipmap.icon_check_t);
        }else {
            holder.iv_check.setImageResource(R.mipmap.icon_check_false1);//未选中
        }
        // A disabled row ignores taps, so its selection cannot be changed here. Its check icon
        // still reflects the stored flag.
        if(list.get(position).isIs_fromUsers()){
            holder.ll_layout.setEnabled(false);
        }else {
            holder.ll_layout.setEnabled(true);
        }
        return convertView;
    }
}
