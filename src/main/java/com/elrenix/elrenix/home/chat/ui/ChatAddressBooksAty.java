/*
 * Contact book screen. It loads the user's contacts, works out a pinyin string and a first letter
 * for each, sorts them by letter, and feeds them to a list, a side letter bar and a text filter.
 * contacts is the list the adapter shows, and allContacts is the full sorted copy that the filter
 * and the clear button rebuild it from. Tapping a contact opens ChatMsgDetailAty for that
 * contact's group and closes this screen.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.Api;
import com.elrenix.elrenix.a_v2021.utils.Cn2Spell;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ChatAddressBookEntity;
import com.elrenix.elrenix.home.chat.adapter.ChatAddressBookAdapter;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.TimNet;
import com.elrenix.elrenix.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

//通讯录
public class ChatAddressBooksAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.et_userName)
    private ClearEditText et_userName;
    @ViewInject(R.id.iv_null)
    private  ImageView iv_null;
    @ViewInject(R.id.side_bar)
    SideBar sideBar;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;


    // 通讯录 adapter
    private ChatAddressBookAdapter adapter;
    /**
     * contacts is what the adapter shows. allContacts keeps the full sorted list, so filtering can
     * rebuild contacts from it. Both are refilled together on each load.
     */
    private List<ChatAddressBookEntity.DataBean> contacts=new ArrayList<>();
    private List<ChatAddressBookEntity.DataBean> allContacts=new ArrayList<>();
    @Override
    protected void initialized() {
        tv_title.setText("通讯录");
        showStatusBar(R.id.title_re_layout);
        //侧边字母栏：跳到首字母相同的第一项
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            // contacts is sorted by first letter, so the first match is the start of that letter's
            // group. While a filter is active, the index points into the filtered rows.
            for (int i=0;i<contacts.size();i++){
                if (selectStr.equalsIgnoreCase(contacts.get(i).getFirstLetter())) {
                    lv_follow.setSelection(i);
                    return;
                }
            }
        });
        // The adapter exists only once the first response arrives, so clearing the field before
        // that does nothing.
        et_userName.setOnClearListener(()->{
            if (adapter==null){
                return;
            }
            contacts.clear();
            contacts.addAll(allContacts);
            adapter.notifyDataSetChanged();

        });
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same guard as the clear listener: before the data loads, typing does not
                // change any list.
                if (adapter==null){
                    return;
                }
                contacts.clear();
                // Case-sensitive substring match on the nickname (skipped when it is null), the
                // pinyin or sg_num. Typing "zh" keeps a contact whose pinyin is "zhangsan", and
                // empty text restores every contact. Because allContacts is sorted, the filtered
                // rows stay in letter order.
                if (!TextUtils.isEmpty(et_userName.getText().toString())){
                    for (int i=0;i<allContacts.size();i++){
                        if ((allContacts.get(i).getNickname()!=null&&allContacts.get(i).getNickname().contains(et_userName.getText().toString()))
                                ||allContacts.get(i).getPinyin().contains(et_userName.getText().toString())
                                ||allContacts.get(i).getSg_num().contains(et_userName.getText().toString())
                                ){
                            contacts.add(allContacts.get(i));
                        }
                    }
                }else {
                    contacts.addAll(allContacts);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void requestData() {
        netFindFans();
    }

    /**
     * Starts the contact book request; the progress dialog is removed in onComplete.
     */
    private void netFindFans(){
        TimNet.getAddressBook(Config.getInstance().getId(),this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both lists are cleared first, so a repeated response replaces the data instead of
        // appending to it.
        if (url.contains(Api.apiTimGetAddressBook)) {
            contacts.clear();
            allContacts.clear();

            ChatAddressBookEntity chatAddressBookEntity = new Gson().fromJson(strResult, ChatAddressBookEntity.class);
            // contacts is filled first and then decorated in place, so the pinyin and first letter
            // are set on the same objects that the adapter and allContacts hold.
            contacts.addAll(chatAddressBookEntity.getData());
            for (ChatAddressBookEntity.DataBean contact : contacts) {
                String pinYin = Cn2Spell.getPinYin(contact.getNickname());
                // Defaults to "#". It is replaced by the uppercased first character of the pinyin
                // only when Cn2Spell.isEnglish accepts it, so "zhangsan" gives "Z", while an empty
                // pinyin or a leading digit keeps "#".
                String firstLetter="#";
                if (!pinYin.isEmpty()){
                    if (Cn2Spell.isEnglish(pinYin.substring(0, 1).toUpperCase())){
                        firstLetter=pinYin.substring(0, 1).toUpperCase();
                    }
                }
                contact.setPinyin(pinYin);
                contact.setFirstLetter(firstLetter);


            }
            // String comparison puts "#" before the uppercase letters, so unlettered contacts come
            // first. Collections.sort is stable, so within each letter the server order is kept.
            Collections.sort(contacts, (o1, o2) -> o1.getFirstLetter().compareTo(o2.getFirstLetter()));

            // Collects each distinct letter once, such as ["#", "A", "Z"], for the side bar.
            List<String> letters=new ArrayList<String>();
            for (ChatAddressBookEntity.DataBean contact:contacts){
                if (letters.indexOf(contact.getFirstLetter())==-1){
                    letters.add(contact.getFirstLetter());
                }
            }
            Collections.sort(letters);
            // The snapshot is taken after sorting, so restoring from allContacts keeps the letter
            // order.
            allContacts.addAll(contacts);
            sideBar.setDataResource(letters.toArray(new String[letters.size()]));

            // A new adapter is made on every response. A click builds a conversation with the
            // contact's group id and nickname, an empty last message, the current time and the
            // account type "Work", passes it as the "group" extra, and finishes this activity.
            adapter=new ChatAddressBookAdapter(this,contacts,3,(contact)->{
                TIMConversationBean timConversationBean=new TIMConversationBean(contact.getGroup_id(), contact.getNickname(), "", "" +System.currentTimeMillis(), "Work");
                Intent intent=new Intent(this,ChatMsgDetailAty.class);
                intent.putExtra("group",timConversationBean);
                startActivity(intent);
                finish();
            });
            lv_follow.setAdapter(adapter);
            // iv_null is shown whenever contacts is empty, including when the filter matches
            // nothing.
            lv_follow.setEmptyView(iv_null);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_telephone_book_v2;
    }
}
