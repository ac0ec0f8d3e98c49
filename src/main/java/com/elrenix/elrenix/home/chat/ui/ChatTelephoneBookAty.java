/*
 * Matches the device's contacts against the server and lists the results in letter groups with
 * search, a side-bar jump and follow buttons. Once READ_CONTACTS is granted, `requestData` reads
 * the contacts and splits them into batches of about 300. It sends the first batch. Each
 * successful `findPhoneBook` response appends its rows to `contacts` and sends the next batch,
 * tracked by `batchIndex`. After the last batch the rows get pinyin and first letters, are sorted,
 * copied to `allContacts`, and the side bar and adapter are built. Follow and unfollow replies
 * update the tapped row through `clickChangePosition`. `fromClass` picks the title, is passed to
 * the adapter, and only at 3 does tapping a row open the card-sharing dialog.
 */
package com.elrenix.elrenix.home.chat.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.ClearEditText;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.utils.Cn2Spell;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindPhoneBook;
import com.elrenix.elrenix.bean.PhoneInfo;
import com.elrenix.elrenix.home.chat.adapter.ChatTelAdapter;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.GetPhoneNumberFromMobile;
import com.elrenix.elrenix.utils.PermissionHelper;
import com.elrenix.elrenix.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatTelephoneBookAty extends BaseAty {

    @ViewInject(R.id.et_userName)
    private ClearEditText editText;

    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.side_bar)
    SideBar sideBar;

    @ViewInject(R.id.iv_null)
    private ImageView ivNull;
    private ChatTelAdapter telAdapter;
    /**
     * phoneContacts holds the device contacts. contacts holds the server matches the adapter shows, changed
     * in place. allContacts is the full sorted copy the search filter uses.
     */
    private List<PhoneInfo> phoneContacts = new ArrayList<PhoneInfo>();
    private List<FindPhoneBook.DataEntity> contacts = new ArrayList<FindPhoneBook.DataEntity>();
    private List<FindPhoneBook.DataEntity> allContacts = new ArrayList<FindPhoneBook.DataEntity>();
    private LinkedList<PhoneInfo> list;

    private PermissionHelper mPermissionHelper;
    /**
     * Index in batches of the next batch to send. It advances after each successful response.
     */
    private int batchIndex = 0;

    /**
     * Slices of `phoneContacts` produced by `averageAssign`, sent to the server one at a time in
     * index order.
     */
    private List<List<PhoneInfo>> batches;

    /**
     * Read from the optional `fromClass` extra, default 1; the values 1, 2 and 3 each set a
     * different title.
     */
    private int fromClass = 1;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_telephone_book_v2;
    }

    @Override
    protected void initialized() {
        if (getIntent().hasExtra("fromClass")) {
            fromClass = getIntent().getIntExtra("fromClass", 1);
        }
        if (1 == fromClass) {
            tv_title.setText("手机联系人");
        } else if (2 == fromClass) {
            tv_title.setText("通讯录");
        } else if (3 == fromClass) {
            tv_title.setText("选择好友");
        }
        showStatusBar(R.id.title_re_layout);

        lv_follow.setOnItemClickListener((parent, view, position, id) -> {

        });

        // Relies on contacts being sorted by first letter, so the first match starts that letter's
        // group.
        sideBar.setOnStrSelectCallBack((index, letter) -> {
            // Scans `contacts`, which holds only the filtered rows while a search is active, so
            // the jump lands within the current result.
            for (int j = 0; j < contacts.size(); j++) {
                if (letter.equalsIgnoreCase(contacts.get(j).getFirstLetter())) {
                    lv_follow.setSelection(j);
                    break;
                }

            }
        });

        editText.setOnClearListener(() -> {
            if (telAdapter == null) {//无关注好友
                return;
            }
            contacts.clear();
            contacts.addAll(allContacts);
            telAdapter.notifyDataSetChanged();
        });

        editText.addTextChangedListener(new TextWatcher() {//输入框文字改变回调
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (telAdapter == null) {//无关注好友
                    return;
                }
                // Rebuilds the shown list from `allContacts` on every change. Matching is a
                // case-sensitive substring test on name (skipped when null), pinyin or `sg_num`.
                contacts.clear();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    for (int j = 0; j < allContacts.size(); j++) {
                        if ((allContacts.get(j).getName() != null && allContacts.get(j).getName().contains(editText.getText().toString())) ||
                                (allContacts.get(j).getPinyin().contains(editText.getText().toString())) ||
                                allContacts.get(j).getSg_num().contains(editText.getText().toString())) {
                            contacts.add(allContacts.get(j));
                        }
                    }
                } else {
                    contacts.addAll(allContacts);
                }

                telAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void requestData() {

        M.getPermissions(this, () -> {
            // Contacts are read only inside the callback handed over together with the
            // READ_CONTACTS permission.
            phoneContacts = GetPhoneNumberFromMobile.getPhoneNumberFromMobile(this);

            batches = new ArrayList<>();
            // Batch count grows by one per 300 contacts: 250 gives 1 batch, 750 gives 3 of 250,
            // and beyond 1200 it is ceil(size / 300), so 1500 gives (1500 + 299) / 300 = 5. With
            // no contacts, n is 1 and `averageAssign` returns one empty batch.
            if (phoneContacts.size() >= 0 && phoneContacts.size() <= 300) {
                batches = ChatTelephoneBookAty.averageAssign(phoneContacts, 1);
            } else if (phoneContacts.size() > 300 && phoneContacts.size() <= 600) {
                batches = ChatTelephoneBookAty.averageAssign(phoneContacts, 2);
            } else if (phoneContacts.size() > 600 && phoneContacts.size() <= 900) {
                batches = ChatTelephoneBookAty.averageAssign(phoneContacts, 3);
            } else if (phoneContacts.size() > 900 && phoneContacts.size() <= 1200) {
                batches = ChatTelephoneBookAty.averageAssign(phoneContacts, 4);
            } else {
                batches = ChatTelephoneBookAty.averageAssign(phoneContacts, (phoneContacts.size() + 299) / 300);
            }
            // Logs the name of every contact in the first batch.
            for (int i = 0; batches.size() > 0 && i < batches.get(0).size(); i++) {
                M.log("通讯录手机号码：", "aaaaaaaaaaaaa" + batches.get(0).get(i).getName());
            }

            if (batches.size() > 0) {
                // Only the first batch is sent here; the remaining batches are chained from
                // `onComplete`, one request at a time.
                Member.findPhoneBook(Config.getInstance().getId(), batches.get(batchIndex), this);
            } else {
                ivNull.setVisibility(View.VISIBLE);
            }

        }, Manifest.permission.READ_CONTACTS);
    }

    public boolean getData() {
        for (int i = 0; i < 300; i++) {
            PhoneInfo info = list.peekLast();
            if (info == null) {
                return false;
            }
            phoneContacts.add(info);
        }
        return true;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);

        if (url.contains("findPhoneBook")) {
            FindPhoneBook phoneBook = new Gson().fromJson(strResult, FindPhoneBook.class);
            // When the code is not 200 nothing further runs, so no later batch is sent and the
            // list is never built.
            if (phoneBook.getCode() == 200) {                //联系人调用如果通不过其他接口调用也不执行
                if (phoneBook.getData() != null) {
                    // Rows from every batch accumulate in contacts. The sorted list is built only
                    // once, after the last batch.
                    batchIndex++;
                    // Rows from each batch are appended in arrival order. Sorting, the side bar
                    // and the adapter are built only when `batchIndex` reaches `batches.size()`.
                    contacts.addAll(phoneBook.getData());

                    if (batches.size() > batchIndex) {
                        Member.findPhoneBook(Config.getInstance().getId(), batches.get(batchIndex), this);
                    } else {
                        if (contacts.size() == 0) {
                            ivNull.setVisibility(View.VISIBLE);
                        } else {
                            ivNull.setVisibility(View.INVISIBLE);
                        }

                        for (FindPhoneBook.DataEntity item : contacts) {
                            String pinyin = Cn2Spell.getPinYin(item.getName());
                            // Any first pinyin character is uppercased and kept as the group key,
                            // not only letters. For example, a pinyin starting with "3" groups
                            // under "3", which sorts after "#" and before "A".
                            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                            item.setPinyin(pinyin);
                            item.setFirstLetter(sortString);

                        }
                        // Stable sort by first letter, so rows in one letter group keep the order
                        // the batches returned them.
                        Collections.sort(contacts, (lhs, rhs) -> lhs.getFirstLetter().compareTo(rhs.getFirstLetter()));

                        List<String> sideLetterStringList = new ArrayList<>();
                        for (FindPhoneBook.DataEntity item : contacts) {
                            boolean addSideLetter = sideLetterStringList.indexOf(item.getFirstLetter()) == -1;
                            if (addSideLetter) {
                                sideLetterStringList.add(item.getFirstLetter());//侧边字母
                            }
                        }

                        Collections.sort(sideLetterStringList);

                        sideBar.setDataResource(sideLetterStringList.toArray(new String[sideLetterStringList.size()]));
                        // Taken after sorting so clearing the search restores the sorted order.
                        allContacts.addAll(contacts);
                        telAdapter = new ChatTelAdapter(this, contacts, fromClass, new ChatTelAdapter.onClickStateChangeListener() {
                            @Override
                            public void onFollow(int followState, int position) {
                                // Stores the tapped row's index in contacts so the follow response
                                // can update that row. followState 1 adds a follow; any other
                                // value removes it.
                                clickChangePosition = position;
                                if (1 == followState) {
                                    // The row is looked up in `contacts`, the list currently
                                    // shown, so `position` must index the filtered list.
                                    User.addFollow(Config.getInstance().getId(), contacts.get(position).getUser_id(), ChatTelephoneBookAty.this);
                                } else {
                                    User.deleteFollowFans(Config.getInstance().getId(), contacts.get(position).getUser_id(), "", ChatTelephoneBookAty.this);
                                }
                                showProgressDialog();
                            }

                            @Override
                            public void onItemClick(FindPhoneBook.DataEntity item) {
                                if (3 == fromClass) {
                                    initDialog(item);
                                }
                            }
                        });
                        lv_follow.setAdapter(telAdapter);
                    }

                } else {
                    // A 200 response with null data shows the empty image and stops the batch
                    // chain.
                    ivNull.setVisibility(View.VISIBLE);
                }
            }
        } else if (url.contains("addFollow")) {
            if ("200".equals(map.get("code"))) {
                showToast("关注成功");
                // After a follow, is_follow becomes 2. The same user is also updated in allContacts,
                // so clearing the filter keeps the new state.
                contacts.get(clickChangePosition).setIs_follow(2);
                for (FindPhoneBook.DataEntity item : allContacts) {
                    if (item.getUser_id().equals(contacts.get(clickChangePosition).getUser_id())) {
                        item.setIs_follow(2);
                    }
                }
                telAdapter.notifyDataSetChanged();
            }
        } else if (url.contains("delFollow")) {
            if ("200".equals(map.get("code"))) {
                showToast("取消关注");
                // Unfollow sets `is_follow` to 1 on the shown row and on the same user in
                // `allContacts`.
                contacts.get(clickChangePosition).setIs_follow(1);
                for (FindPhoneBook.DataEntity item : allContacts) {
                    if (item.getUser_id().equals(contacts.get(clickChangePosition).getUser_id())) {
                        item.setIs_follow(1);
                    }
                }
                telAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits `source` into n contiguous parts whose sizes differ by at most one, giving the first
     * (size % n) parts one extra element. For example, 10 items with n = 3 give [0,4), [4,7) and
     * [7,10). The parts are `subList` views backed by `source`. When n exceeds the size, the
     * trailing parts are empty, and n = 0 throws `ArithmeticException` from the modulo.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<List<T>>();
        //余数
        int remaider = source.size() % n;
        //商
        int number = source.size() / n;
        int offset = 0;
        for (int i = 0; i < n; i++) {
            List<T> value = null;
            if (remaider > 0) {
                //截取得到的子串
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }

    /**
     * Index in `contacts` of the row whose follow button was tapped last; -1 until the first tap.
     */
    private int clickChangePosition = -1;

    /**
     * Shows the contact's picture and name in a 290 x 190 dp dialog. Confirm builds a card from
     * the contact's nickname, picture, `sg_num` and user id plus the current user's id. It returns
     * the card as JSON under `result_json` with result code 10086 and closes the screen.
     */
    private void initDialog(FindPhoneBook.DataEntity item) {
        final AlertDialog dialogShow = new AlertDialog.Builder(ChatTelephoneBookAty.this, R.style.MsBaseDialog).create();
        View viewDialog = LayoutInflater.from(ChatTelephoneBookAty.this).inflate(R.layout.dialog_chat_share_tel, null);
        dialogShow.setView(viewDialog);
        ImageView iv_image = viewDialog.findViewById(R.id.iv_image);
        TextView tv_name = viewDialog.findViewById(R.id.tv_name);
        TextView tv_msg = viewDialog.findViewById(R.id.tv_msg);

        M.Glide(ChatTelephoneBookAty.this, item.getPic_url(), iv_image);
        tv_name.setText(item.getName());

        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            dialogShow.dismiss();
        });
        viewDialog.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            ImConfig.CardEntity entity = new ImConfig.CardEntity(item.getNickname(), item.getPic_url(), item.getSg_num(), item.getUser_id(), Config.getInstance().getId(), "好友名片");
            Intent intent = new Intent();
            intent.putExtra("result_json", M.toJson(entity));
            setResult(10086, intent);
            dialogShow.dismiss();
            finish();
        });
        dialogShow.setCanceledOnTouchOutside(true);
        dialogShow.show();
        WindowManager.LayoutParams layoutParams = dialogShow.getWindow().getAttributes();
        layoutParams.width = ToolKit.dip2px(ChatTelephoneBookAty.this, 290);
        layoutParams.height = ToolKit.dip2px(ChatTelephoneBookAty.this, 190);
        dialogShow.getWindow().setAttributes(layoutParams);


    }
}
