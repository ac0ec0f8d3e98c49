/*
 * Loads the current user's friends from the server and lets the user pick one whose card is shared
 * into a group conversation. `requestData` starts the request. `onComplete` fills `friends` and
 * `allFriends`, gives each row a pinyin and a first letter, sorts the rows, feeds the distinct
 * letters to the side bar and builds the adapter. The search box and the side bar then work on
 * `friends`, which is rebuilt from `allFriends`. Tapping a row opens a dialog that previews the
 * card against the group taken from the `group` extra. Confirming returns the card as JSON and
 * closes the screen.
 */
package com.elrenix.elrenix.home.chat.ui;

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
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.home.chat.adapter.ChatSelectFriendsAdapter;
import com.elrenix.elrenix.home.chat.bean.TIMConversationBean;
import com.elrenix.elrenix.home.chat.util.ImConfig;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.view.SideBar;
import com.elrenix.elrenix.view.imimages.TeamHeadSynthesizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatSelectFriendsAty extends BaseAty {
    @ViewInject(R.id.et_userName)
    private ClearEditText editText;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.side_bar)
    SideBar sideBar;

    @ViewInject(R.id.iv_null)
    private ImageView ivNull;
    /**
     * Stays null until the first friend response arrives. The clear and text listeners check it,
     * so typing before the data loads does nothing.
     */
    private ChatSelectFriendsAdapter adapter;
    /**
     * friends is the list the adapter shows and is changed in place. allFriends keeps the full sorted
     * result so the search box can rebuild friends from it.
     */
    private List<GetFollowFans.DataBean> friends = new ArrayList<GetFollowFans.DataBean>();
    private List<GetFollowFans.DataBean> allFriends = new ArrayList<GetFollowFans.DataBean>();
    private int fromClass = 1;
    /**
     * Group named in the dialog preview, read from the optional `group` extra; `initDialog`
     * dereferences it for every tap.
     */
    private TIMConversationBean groupBean;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_telephone_book_v2;
    }

    @Override
    protected void initialized() {
        if (getIntent().hasExtra("group")) {
            groupBean = (TIMConversationBean) getIntent().getSerializableExtra("group");
        }
        if (getIntent().hasExtra("fromClass")) {
            fromClass = getIntent().getIntExtra("fromClass", 1);
        }
        tv_title.setText("选择好友");
        showStatusBar(R.id.title_re_layout);

        lv_follow.setOnItemClickListener((parent, view, position, id) -> {

        });

        // The first row whose letter matches is the start of that group, because friends is sorted
        // by first letter. While a filter is active, only the filtered rows are searched.
        sideBar.setOnStrSelectCallBack((index, letter) -> {
            for (int j = 0; j < friends.size(); j++) {
                if (letter.equalsIgnoreCase(friends.get(j).getFirstLetter())) {
                    lv_follow.setSelection(j);
                    break;
                }

            }
        });

        editText.setOnClearListener(() -> {
            if (adapter == null) {//无关注好友
                return;
            }
            // Refills the same list object rather than replacing it, so the adapter built around
            // `friends` keeps showing the current rows.
            friends.clear();
            friends.addAll(allFriends);
            adapter.notifyDataSetChanged();
        });

        editText.addTextChangedListener(new TextWatcher() {//输入框文字改变回调
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter == null) {//无关注好友
                    return;
                }
                // Every keystroke rebuilds the result from `allFriends`, so deleting characters
                // widens the match again. A row matches when the text is a case-sensitive
                // substring of its nickname (skipped when null), its pinyin or its `sgNum`; for
                // example "zh" matches pinyin "zhangsan".
                friends.clear();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    for (int j = 0; j < allFriends.size(); j++) {
                        if ((allFriends.get(j).getNickname() != null && allFriends.get(j).getNickname().contains(editText.getText().toString())) ||
                                (allFriends.get(j).getPinyin().contains(editText.getText().toString())) ||
                                allFriends.get(j).getSgNum().contains(editText.getText().toString())) {
                            friends.add(allFriends.get(j));
                        }
                    }
                } else {
                    friends.addAll(allFriends);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void requestData() {
        netFindFans();
    }

    private void netFindFans() {
        // The progress dialog stays up until `onComplete` removes it, which it does for every
        // response before checking the URL.
        showProgressDialog();
        Member.findEachFans(1, Config.getInstance().getId(), this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();

        // Both friend endpoints produce the same JSON shape and are handled identically.
        if (url.contains("/Api/Member/selectFriend") || url.contains("/Api/Member/findFans")) {
            // Both lists are cleared first so a repeated response replaces the rows instead of
            // appending duplicates.
            friends.clear();
            allFriends.clear();
            GetFollowFans getFollowFans = new Gson().fromJson(strResult, GetFollowFans.class);
            friends.addAll(getFollowFans.getData());
            for (GetFollowFans.DataBean item : friends) {
                String pinyin = Cn2Spell.getPinYin(item.getNickname());
                // Empty pinyin gives "#". Otherwise the first pinyin character is uppercased and
                // kept only if `Cn2Spell.isEnglish` accepts it, else "#"; for example "li" becomes
                // "L" when "L" is accepted.
                String sortString = pinyin.isEmpty() ? "#" : (Cn2Spell.isEnglish(pinyin.substring(0, 1).toUpperCase()) ? pinyin.substring(0, 1).toUpperCase() : "#");
                item.setPinyin(pinyin);
                item.setFirstLetter(sortString);

            }
            // Plain string comparison puts "#" (0x23) ahead of "A"-"Z". `Collections.sort` is
            // stable, so rows with the same letter keep the server's order.
            Collections.sort(friends, (lhs, rhs) -> {
                // 按照中文汉字首字母进行升序排序
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());//ASCII字符比较大小
            });

            // Collects each first letter once, in order of first appearance, then sorts them to
            // match the list order used by the side bar callback.
            List<String> sideLetterStringList = new ArrayList<>();
            for (GetFollowFans.DataBean item : friends) {
                boolean addSideLetter = sideLetterStringList.indexOf(item.getFirstLetter()) == -1;
                if (addSideLetter) {
                    sideLetterStringList.add(item.getFirstLetter());//侧边字母
                }
            }

            Collections.sort(sideLetterStringList);
            // Copied only after sorting, so filtered results keep the same letter order as the
            // full list.
            allFriends.addAll(friends);
            sideBar.setDataResource(sideLetterStringList.toArray(new String[sideLetterStringList.size()]));
            adapter = new ChatSelectFriendsAdapter(this, friends, 3, new ChatSelectFriendsAdapter.onClickStateChangeListener() {


                @Override
                public void onFollow(int position, int pos) {

                }

                @Override
                public void onItemClick(GetFollowFans.DataBean item) {
                    initDialog(item);
                }
            });
            lv_follow.setAdapter(adapter);

            // Decides whether to show the empty-state image from the full result, before any
            // filtering.
            if (M.checkNullEmpty(friends)) {
                ivNull.setVisibility(View.VISIBLE);
            } else {
                ivNull.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a 290 x 190 dp dialog showing the group's avatar and name and a "[好友名片]" line with
     * the tapped friend's nickname.
     */
    private void initDialog(GetFollowFans.DataBean item) {
        final AlertDialog dialogShow = new AlertDialog.Builder(
                ChatSelectFriendsAty.this, R.style.MsBaseDialog)
                .create();
        View viewDialog = LayoutInflater.from(ChatSelectFriendsAty.this)
                .inflate(R.layout.dialog_chat_share_tel, null);
        dialogShow.setView(viewDialog);
        ImageView iv_image = viewDialog.findViewById(R.id.iv_image);
        TextView tv_name = viewDialog.findViewById(R.id.tv_name);
        TextView tv_msg = viewDialog.findViewById(R.id.tv_msg);
        // When the group has no avatar URL, one is derived from its group id and written back onto
        // `groupBean`, so later taps reuse it.
        if (groupBean.getGroup_url().isEmpty()){
            groupBean.setGroup_url(TeamHeadSynthesizer.getGroupConversationAvatar(groupBean.getGroup_id()));
        }
        M.GlideDeftIcon(ChatSelectFriendsAty.this, groupBean.getGroup_url(), iv_image);

        tv_name.setText(groupBean.getGroup_name());
        tv_msg.setText("[好友名片]" + item.getNickname());

        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            dialogShow.dismiss();
        });
        // Confirm packs the friend's nickname, picture, `sgNum`, user id and the current user's id
        // into a card. It returns the card as JSON under `result_json` with result code 10086,
        // then closes the dialog and the screen.
        viewDialog.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            ImConfig.CardEntity entity = new ImConfig.CardEntity(item.getNickname(), item.getPic_url(), item.getSgNum(), item.getUser_id(), Config.getInstance().getId(), "好友名片");
            Intent intent = new Intent();
            intent.putExtra("result_json", M.toJson(entity));
            setResult(10086, intent);
            dialogShow.dismiss();
            finish();
        });
        dialogShow.setCanceledOnTouchOutside(true);
        dialogShow.show();
        // Width and height are converted from dp to pixels for this device and applied to the
        // dialog's window after it is shown.
        WindowManager.LayoutParams layoutParams = dialogShow.getWindow().getAttributes();
        layoutParams.width = ToolKit.dip2px(ChatSelectFriendsAty.this, 290);
        layoutParams.height = ToolKit.dip2px(ChatSelectFriendsAty.this, 190);
        dialogShow.getWindow().setAttributes(layoutParams);
    }
}
