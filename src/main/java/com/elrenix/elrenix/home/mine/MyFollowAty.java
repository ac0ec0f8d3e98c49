/*
 * Lists contacts grouped under index letters, with a wave side bar that jumps the list to a
 * letter. The data is loaded once from Contact.getChineseContacts in initialized, and the same
 * list backs both the adapter and the side-bar lookup. Headers rely on contacts with the same
 * index sitting next to each other.
 */
package com.elrenix.elrenix.home.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFollowAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Filled once in initialized and read by the adapter and the side-bar listener; no other code
     * changes it.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();

    @ViewInject(R.id.rv_contacts)
    private RecyclerView rvContacts;

    @ViewInject(R.id.side_bar)
    private WaveSideBar sideBar;

    @Override
    protected void initialized() {
        tv_title.setText("我的关注");
        showStatusBar(R.id.title_re_layout);

        // Must run before requestData builds the adapter, which reads this list.
        contacts.addAll(Contact.getChineseContacts());
    }


    @Override
    protected void requestData() {
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(new ContactsAdapter(contacts, R.layout.item_contacts));
        sideBar.setTextColor(Color.BLACK);
        sideBar.setMaxOffset(100);
        sideBar.setPosition(WaveSideBar.POSITION_RIGHT);
        sideBar.setTextAlign(0);
        sideBar.setLazyRespond(false);

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scans in list order and scrolls to the first contact whose index matches,
                // placing it at the top; a letter with no contacts does nothing.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_follow;
    }

    class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {
        private int layoutId;
        private List<Contact> contacts;

        public ContactsAdapter(List<Contact> contacts, int layoutId) {
            this.contacts = contacts;
            this.layoutId = layoutId;
        }

        @Override
        public ContactsAdapter.ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so RecyclerView assigns default layout params instead
            // of those of the parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
            return new ContactsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactsAdapter.ContactsViewHolder holder, int position) {
            Contact contact = contacts.get(position);
            // A letter header shows only on the first row of each run of equal indexes: indexes A,
            // A, B give headers at positions 0 and 2.
            if (position == 0) {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(contact.getIndex());
            } else {
                String lastName = contacts.get(position - 1).getIndex();
                if (lastName.equals(contact.getIndex())) {
                    holder.tvIndex.setVisibility(View.GONE);
                } else {
                    holder.tvIndex.setVisibility(View.VISIBLE);
                    holder.tvIndex.setText(contact.getIndex());
                }
            }
            holder.tvName.setText(contact.getName());
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        class ContactsViewHolder extends RecyclerView.ViewHolder {
            public TextView tvIndex, tvName;
            public ImageView ivAvatar;

            public ContactsViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
