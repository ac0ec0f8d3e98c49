/*
 * Lists phone book contacts in a ListView, grouped by first letter. A catalog header appears only
 * on the first contact of each letter, found by scanning the list from the start, so the list
 * needs to be sorted by letter for each header to appear once. Each row shows a name, a number, an
 * avatar with a VIP badge and a follow button that fromClass can hide. Button and row taps go to
 * the listener, and nothing happens when the listener is null.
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
import com.elrenix.elrenix.bean.FindPhoneBook;
import com.elrenix.elrenix.home.chat.util.ChatElrenixHeadImageView;

import java.util.List;

/**
 * <p/>
 * 联系人列表
 */
public class ChatTelAdapter extends BaseAdapter {
    private List<FindPhoneBook.DataEntity> list = null;
    private Context mContext;
    private onClickStateChangeListener changeListener;
    /**
     * A value of 3 hides the follow button in every row. Any other value shows it.
     */
    private int fromClass;

    public ChatTelAdapter(Context mContext, List<FindPhoneBook.DataEntity> list, int fromClass, onClickStateChangeListener changeListener) {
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
        // The position doubles as the id, so ids move with the data.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final FindPhoneBook.DataEntity mContent = list.get(position);

        // The holder is cached as the view tag, so recycled rows skip the view lookups. The cast
        // assumes every row came from this method.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with no parent means the root element's layout parameters are ignored.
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
        // Finds the first index whose letter matches this contact's. For [Amy "a", Carl "c", Cody
        // "c"], Carl at 1 shows "C" and Cody at 2 gets 1, so no header is shown for Cody. A null
        // letter makes the scan throw.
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
        viewHolder.name.setText(mContent.getName());
        viewHolder.sgh.setText(mContent.getSg_num());
        viewHolder.headImageView.setHeadUrl(mContent.getPic_url());
        if ("1".equals(mContent.getIs_super())) {
            viewHolder.headImageView.showVip(true);
        } else {
            viewHolder.headImageView.showVip(false);
        }
        // The label follows getIs_follow: one text for 1, the other text for any other value.
        if(1 == mContent.getIs_follow()){
            viewHolder.click.setText("关注");
        }else{
            viewHolder.click.setText("取消关注");
        }

        // Hands the listener the current follow value and the position. The label stays as it is
        // until the data is updated and the list redraws.
        viewHolder.click.setOnClickListener(v -> {
            if(changeListener != null){
                changeListener.onFollow(mContent.getIs_follow(), position);
            }
        });
        // Row taps report the contact object itself.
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
     * The scan is linear and ignores case, so drawing every row costs time that grows with the
     * square of the list size. A contact's own entry always matches, so the result never exceeds
     * its position.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            if (section.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }

        // Reached only for letters absent from the list, never for a letter taken from a listed
        // contact.
        return -1;
    }


    public interface onClickStateChangeListener  {
        void onFollow(int is_follow, int position);

        void onItemClick(FindPhoneBook.DataEntity item);
    }

}
