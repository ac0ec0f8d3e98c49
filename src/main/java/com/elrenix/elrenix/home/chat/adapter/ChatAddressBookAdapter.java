/*
 * Shows an address-book list as rows with an avatar, nickname, number field and VIP badge, and
 * puts a letter header above the first row for each first letter. Rows are recycled through a
 * ViewHolder stored in the view tag. For each row, getView asks getPositionForSection for the
 * first index whose letter matches, and shows the header only when that index is this row. Row
 * taps go to the listener given at construction, and a fromClass of 3 hides the action button.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.ChatAddressBookEntity;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;

import java.util.List;

/**
 * 通讯录适配器
 */
public class ChatAddressBookAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatAddressBookEntity.DataBean> list = null;
    private onClickStateChangeListener changeListener ;
    /**
     * Caller mode flag; only the value 3 is checked, and it hides the action button.
     */
    private int fromClass;

    public ChatAddressBookAdapter(Context mContext, List<ChatAddressBookEntity.DataBean> list, int fromClass, onClickStateChangeListener changeListener) {
        this.mContext = mContext;
        this.list = list;
        this.fromClass = fromClass;
        this.changeListener = changeListener;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        final  ChatAddressBookEntity.DataBean mContent=list.get(position);

        // Child lookups are inflated and cached only for a new row; a recycled row takes its
        // holder back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tel_chat_v2, null);
            viewHolder.headImageView = (ChatElrenixHeadImageView) view.findViewById(R.id.img_header);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.sgh = (TextView) view.findViewById(R.id.tv_sgh);
            viewHolder.click = (TextView) view.findViewById(R.id.tv_click);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 获取该首字母第一次出现的位置
        int section = getPositionForSection(mContent.getFirstLetter());

        // 如果当前位置等于该首字母第一次出现的位置，则认为此条目需要显示标签
        if (position == section) {
            // Example: with letters a, a, b, rows 0 and 2 show headers A and B, while row 1 finds
            // section 0 and hides its header. Letters match ignoring case, and rows with the same
            // letter read as one group only when the list keeps them next to each other.
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(mContent.getFirstLetter()
                    .toUpperCase());
        } else {
            // Hiding is needed because a recycled row may still show a header from its previous
            // position.
            viewHolder.catalog.setVisibility(View.GONE);
        }

        if (3 == fromClass) {
            viewHolder.click.setVisibility(View.GONE);
        } else {
            viewHolder.click.setVisibility(View.VISIBLE);
        }

        viewHolder.name.setText(list.get(position).getNickname());
        viewHolder.sgh.setText(list.get(position).getSg_num());

        viewHolder.headImageView.setHeadUrl(list.get(position).getPic_url());
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(mContent.getIs_super())) {
            viewHolder.headImageView.showVip(true);
        } else {
            viewHolder.headImageView.showVip(false);
        }

        // The listener is replaced on every bind so a recycled row reports the item it now shows.
        view.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onItemClick(mContent);
            }
        });

        return view;

    }

    static final class ViewHolder {
        TextView name;
        TextView catalog;
        ChatElrenixHeadImageView headImageView;
        TextView sgh;
        TextView click;
    }

    /**
     * 获取首字母在列表中第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(String firstLetter) {
        // A linear scan from the start, so each call is O(n) and binding every row costs O(n²)
        // over the list; firstLetter must be non-null because equalsIgnoreCase is called on it.
        for (int i = 0; i < getCount(); i++) {
            if (firstLetter.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        // Never reached from getView, because the row's own letter matches at its own index or
        // earlier.
        return -1;
    }

    public interface onClickStateChangeListener {
        void onItemClick(ChatAddressBookEntity.DataBean dataBean);
    }

}
