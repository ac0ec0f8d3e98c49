/*
 * Feeds a ListView with follow and fan entries grouped by first letter. A letter header is shown
 * only on the first entry of each group, found by a linear scan in getPositionForSection, so
 * headers appear once per letter only when the list is sorted by that letter. Each row shows a
 * name, a number, an avatar with a VIP badge and a follow button whose visibility depends on
 * fromClass. Button taps and row taps go to the listener and are skipped when it is null.
 */
package com.elrenix.elrenix.home.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;

import java.util.List;

/**
 * <p/>
 * 联系人列表
 */
public class ChatSelectFriendsAdapter extends BaseAdapter {
    private List<GetFollowFans.DataBean> list = null;
    private Context mContext;
    private onClickStateChangeListener changeListener;
    /**
     * The value 3 hides the follow button in every row. Any other value shows it.
     */
    private int fromClass;

    public ChatSelectFriendsAdapter(Context mContext, List<GetFollowFans.DataBean> list, int fromClass, onClickStateChangeListener changeListener) {
        this.mContext = mContext;
        this.list = list;
        this.fromClass = fromClass;
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes order.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final GetFollowFans.DataBean mContent = list.get(position);

        // A new row inflates the layout and stores its holder as the view tag. A recycled row gets
        // the holder back from that tag, so the cast depends on every row being made here.
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null root, the layout parameters of the row's root element are not applied.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_tel_chat_v2, null);
            viewHolder.headImageView = view.findViewById(R.id.img_header);
            viewHolder.name = view.findViewById(R.id.tv_username);
            viewHolder.catalog = view.findViewById(R.id.catalog);
            viewHolder.sgh = view.findViewById(R.id.tv_sgh);
            viewHolder.click = view.findViewById(R.id.tv_click);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Gets the index of the first entry sharing this letter. For example, with [Anna "a", Ben
        // "b", Bob "b"], Ben at 1 gets 1 and shows "B", while Bob at 2 also gets 1 and hides the
        // header. The first letter must be non-null, or the scan throws.
        int section = getPositionForSection(mContent.getFirstLetter());

        if (position == section) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(mContent.getFirstLetter().toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        if (3 == fromClass){
            viewHolder.click.setVisibility(View.GONE);
        }else {
            viewHolder.click.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(mContent.getNickname());
        viewHolder.sgh.setText(mContent.getSgNum());
        viewHolder.headImageView.setHeadUrl(mContent.getPic_url());

        // An is_friend value of 1 shows one label, and any other value shows the other.
        if (1 == mContent.getIs_friend()) {
            viewHolder.click.setText("关注");
        }else{
            viewHolder.click.setText("取消关注");
        }
        if ("1".equals(mContent.getIs_super())) {
          viewHolder.headImageView.showVip(true);
        } else {
            viewHolder.headImageView.showVip(false);
        }

        // Passes the current is_friend value and the position. The label is not changed here; it
        // changes only when the data changes and the list redraws.
        viewHolder.click.setOnClickListener(v -> {
            if(changeListener != null){
                changeListener.onFollow(mContent.getIs_friend(), position);
            }
        });
        // The whole row reports its entry object, not its position.
        view.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onItemClick(mContent);
            }
        });
        return view;

    }

    static final class ViewHolder {
        TextView catalog, name, sgh, click;
        ChatElrenixHeadImageView headImageView;
    }

    /**
     * Scans from the start and compares without regard to case. Because every entry matches its
     * own letter, a row always finds an index no greater than its own.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            if (section.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }

        // Returned only for a letter that no entry has, which never happens for a row's own
        // letter.
        return -1;
    }


    public interface onClickStateChangeListener  {
        void onFollow(int is_follow, int position);

        void onItemClick(GetFollowFans.DataBean mContent);
    }

}
