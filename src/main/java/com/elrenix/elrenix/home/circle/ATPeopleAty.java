/*
 * Shows the current user's fans from the findFans request as a checkable list and returns the
 * checked entries to the calling screen. requestData reads any earlier picks from the "oldAT"
 * extra and starts the request. onComplete turns the response into entries, puts names that start
 * with a letter or a Chinese character first in pinyin order, adds the rest after them under "#",
 * and then creates the adapter. The list, the select-all box, the search preview row and the
 * confirm button all read and change the same checked flags on the entries in sortList.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.GetATList;
import com.elrenix.elrenix.bean.GetFollowFans;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.LetterSort.PersonPinyinComparator;
import com.elrenix.elrenix.view.LetterSort.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * AT好友
 */
public class ATPeopleAty extends BaseAty {

    @ViewInject(R.id.lv_people)
    private ListView lv_people;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.cb_all)
    private CheckBox cb_all;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;


    /**
     * Typed text is matched against names in sortList, and the match is shown in rl_result.
     */
    @ViewInject(R.id.tv_search)
    private EditText tv_search;
    @ViewInject(R.id.rl_check_all)
    private RelativeLayout rl_check_all;
    /**
     * Holds the single preview row that initialized inflates; setData fills it in.
     */
    @ViewInject(R.id.rl_result)
    private RelativeLayout rl_result;
    @ViewInject(R.id.line)
    private View line;



    /**
     * Collects every fan from the response that has a non-empty name. Entries are added on each
     * findFans response and never removed.
     */
    private List<GetATList.DataEntity> getATListList = new ArrayList<>();
    // 之前传递过来的被@人
    private List<GetATList.DataEntity> oldATList = new ArrayList<>();
    /**
     * Entries whose name starts with a Latin letter or a Chinese character; filledData gives them
     * their header letter.
     */
    private ArrayList<GetATList.DataEntity> atList = new ArrayList<>();
    /**
     * Entries whose name starts with anything else; they get the "#" header and go after the
     * sorted part.
     */
    private ArrayList<GetATList.DataEntity> otherAtList = new ArrayList<>();
    /**
     * The list the adapter shows and the only list whose checked flags are read when confirming.
     * The preview row and the select-all box change these same objects.
     */
    private ArrayList<GetATList.DataEntity> sortList = new ArrayList<>();
    private ArrayList<GetATList.DataEntity> resultList = new ArrayList<>();
    /**
     * 是否是全选
     */
    private boolean isChoice = false;
    private int page = 0;
    /**
     * Stays null until the first findFans response arrives, because onComplete is where it is
     * created.
     */
    private PeopleAdapter peopleAdapter;
    /**
     * Holds the latest search text; it is reset each time the search text changes.
     */
    private String searchName;

    @Override
    @OnClick({R.id.tv_right, R.id.cb_all,R.id.rl_check_all})
    public void onClick(View v) {
        // Drops clicks that the utility reports as too soon after the last click with the same
        // view id.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (v.getId()) {
            case R.id.cb_all:
            case R.id.rl_check_all:
                // Toggles between checking every row and unchecking every row, using isChoice
                // rather than the box's own state. A click on the checkbox or on its surrounding
                // layout therefore has the same effect.
                if (!isChoice) {
                    isChoice = true;
                    cb_all.setChecked(true);
                    for (int i = 0; i < sortList.size(); i++) {
                        sortList.get(i).setChecked(true);
                    }
                } else {
                    isChoice = false;
                    cb_all.setChecked(false);
                    for (int i = 0; i < sortList.size(); i++) {
                        sortList.get(i).setChecked(false);
                    }
                }
                peopleAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_right://右侧文字
                // Collects the checked entries in display order: first the sorted letter and
                // Chinese names, then the "#" group.
                List<GetATList.DataEntity> peopleList = new ArrayList<>();
                for (GetATList.DataEntity entity : sortList) {
                    if (entity.isChecked()) {
                        peopleList.add(entity);
                    }
                }
                for (GetATList.DataEntity p : peopleList){
                    L.e(p.toString());
                }
                Intent intent = new Intent();
                intent.putExtra("peopleList", (Serializable) peopleList);
                // The caller gets result code 104 with the checked entries as a Serializable list
                // under "peopleList".
                setResult(104, intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_at_people;
    }

    @Override
    protected void initialized() {
        tv_right.setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("选择好友");
        tv_right.setText("确定");
        line.setVisibility(View.GONE);

        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 每输入一个字符都会调用的方法，获取实时的搜索关键字
                searchName = tv_search.getText().toString();
                // An empty query hides the preview. Otherwise the row stays hidden unless a name
                // contains the text. The match is case-sensitive.
                if (!TextUtils.isEmpty(searchName)){
                    rl_result.setVisibility(View.GONE);
                    for (int i = 0; i < sortList.size(); i++) {
                        // Each match rewrites the same preview row, so the last matching entry in
                        // sortList is the one left on screen. For example, typing "an" with
                        // "Anna", "Dan" and "Jan" in that order shows "Jan".
                        if (sortList.get(i).getUserName().contains(searchName)){
                            rl_result.setVisibility(View.VISIBLE);
                            setData(sortList.get(i));
                        }
                    }
                }else {
                    rl_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts one list-row layout at index 0 of rl_result. setData finds its views by id inside
        // this row, so this must run before any search text is entered.
        rl_result.addView(LayoutInflater.from(this).inflate(R.layout.item_at, null),0);
    }

    /**
     * Binds one entry to the preview row the same way getView binds a list row, except that no
     * letter header is shown. The entry is the same object held in sortList, so a change made here
     * shows up in the list and is included on confirm.
     */
    private void setData(GetATList.DataEntity entity) {
        ImageView img_header = rl_result.findViewById(R.id.img_header);
        TextView tv_userName = rl_result.findViewById(R.id.tv_userName);
        CheckBox cb_choice = rl_result.findViewById(R.id.cb_choice);
        TextView tvLetter = rl_result.findViewById(R.id.tv_catagory);
        ImageView img_rz = rl_result.findViewById(R.id.img_rz);
        ImageView img_rzs = rl_result.findViewById(R.id.img_rzs);


        tvLetter.setVisibility(View.GONE);
        tv_userName.setText(entity.getUserName());
        RequestOptions flitOptions = new RequestOptions();
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_default_friend)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .encodeQuality(90);

        Glide.with(ATPeopleAty.this)
                .load(entity.getPicUrl())
                .apply(requestOptions)
                .into(img_header);
        // Shows the entry's current checked state, so a row already checked in the list appears
        // checked here too.
        cb_choice.setChecked(entity.isChecked());
            cb_choice.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {


                    if (cb_choice.isChecked()) {
                        entity.setChecked(true);
                    } else {
                        entity.setChecked(false);
                    }
                    peopleAdapter.notifyDataSetChanged();

                    // Checks every row again after each toggle. The select-all box is checked only
                    // if no entry is left unchecked.
                    int allChecked = 1;
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortList.get(i).isChecked() == false) {
                            allChecked = 0;
                        }
                    }
                    if (allChecked == 1) {
                        isChoice = true;
                        cb_all.setChecked(true);
                    } else {
                        isChoice = false;
                        cb_all.setChecked(false);
                    }
                    // The preview closes after one toggle while the search text stays. Typing
                    // again shows it again.
                    rl_result.setVisibility(View.GONE);
                }
            });
            // Identify values 1 to 4 each choose a pair of large and small badge icons. A value of
            // 0 clears both images, and any other value leaves them unchanged.
            switch (entity.getIdentify()) {
                case 0:
                    img_rz.setImageResource(0);
                    img_rzs.setImageResource(0);
                    break;
                case 1:
                    img_rz.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    img_rzs.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    img_rz.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    img_rzs.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    img_rz.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    img_rzs.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    img_rz.setImageResource(R.mipmap.icon_guanfang);
                    img_rzs.setImageResource(R.mipmap.tag_guanfang);
                    break;
            }


    }

    @Override
    protected void requestData() {
        // Can be null when the caller sends no "oldAT" extra; onComplete checks for this before
        // pre-checking rows.
        oldATList = (List<GetATList.DataEntity>) getIntent().getSerializableExtra("oldAT");
        // Asks for page 0 of the current user's fans; the reply comes back through onComplete.
        Member.findFans(page, Config.getInstance().getId(), this);
        showProgressDialog();


        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only the findFans reply is handled; other replies stop after the base class handles
        // them.
        if (url.contains("Member/findFans")) {
            GetFollowFans getFollowFans = new Gson().fromJson(strResult, GetFollowFans.class);
            for (int i = 0; i < getFollowFans.getData().size(); i++) {
                // 将粉丝信息放到一个bean中
                GetATList.DataEntity dataBean = new GetATList.DataEntity();
                // 头像
                dataBean.setPicUrl(getFollowFans.getData().get(i).getPic_url());
                // userId
                dataBean.setId(getFollowFans.getData().get(i).getUser_id());
                // 认证
                dataBean.setIdentify(getFollowFans.getData().get(i).getIdentify());
                // 用户名称
                dataBean.setUserName(getFollowFans.getData().get(i).getNickname());
                // Fans with an empty nickname are left out. This also ensures that checkA_Z and
                // checkChinese never get an empty string.
                if (!TextUtils.isEmpty(dataBean.getUserName())) {
                    getATListList.add(dataBean);
                }
            }
            // The empty-state text depends on the raw response size, so nameless fans still count
            // as a non-empty reply.
            if (getFollowFans.getData().size() == 0) {
                tv_null.setVisibility(View.VISIBLE);
                rl_check_all.setVisibility(View.INVISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
                rl_check_all.setVisibility(View.VISIBLE);

            }
            // 遍历bean，进行分类，判断首字符是否是字母/汉字
            for (GetATList.DataEntity Atdata : getATListList) {
                // Sorts each named entry into a group by its first character. For example, "Anna"
                // and "张三" go to atList, while "_x" and "9z" go to otherAtList with "#".
                if (checkA_Z(Atdata.getUserName()) || checkChinese(Atdata.getUserName())) {
                    atList.add(Atdata);
                } else {
                    // 非字母/汉字
                    Atdata.setSortLetters("#");
                    otherAtList.add(Atdata);
                }
            }
            // Turns each name into pinyin to set its header letter, then sorts the result with
            // PersonPinyinComparator before the "#" group is added at the end.
            sortList = this.filledData(atList);
            // 排序A-Z
            Collections.sort(sortList, new PersonPinyinComparator());
            // 添加非字母/汉字数据
            if (otherAtList.size() != 0) {
                sortList.addAll(otherAtList);
            }
            peopleAdapter = new PeopleAdapter();
            lv_people.setAdapter(peopleAdapter);

            // 判断是否回显AT
            if (oldATList != null && oldATList.size() > 0) {
                // Resets every row, then checks only the rows whose id equals an id in the earlier
                // picks. Earlier picks with ids no longer in the list are dropped.
                for (int i = 0; i < sortList.size(); i++) {
                    sortList.get(i).setChecked(false);
                    for (int j = 0; j < oldATList.size(); j++) {
                        if (sortList.get(i).getId().equals(oldATList.get(j).getId())) {
                            sortList.get(i).setChecked(true);
                        }
                    }
                }
                // Sets the select-all box to match the restored picks: it is checked only when
                // every row was picked before.
                int allChecked = 1;
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isChecked() == false) {
                        allChecked = 0;
                    }
                }
                if (allChecked == 1) {
                    isChoice = true;
                    cb_all.setChecked(true);
                } else {
                    isChoice = false;
                    cb_all.setChecked(false);
                }
            }
            peopleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows sortList with a letter header on the first row of each group. SectionIndexer is used
     * only to find where each group starts; getSections gives no section array.
     */
    class PeopleAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return sortList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // The entry is read fresh from sortList on every bind, so checked-state changes appear
            // after notifyDataSetChanged.
            final GetATList.DataEntity entity = sortList.get(position);
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ATPeopleAty.this).inflate(R.layout.item_at, null);
                holder.img_header = view.findViewById(R.id.img_header);
                holder.tv_userName = view.findViewById(R.id.tv_userName);
                holder.cb_choice = view.findViewById(R.id.cb_choice);
                holder.tvLetter = view.findViewById(R.id.tv_catagory);
                holder.img_rz = view.findViewById(R.id.img_rz);
                holder.img_rzs = view.findViewById(R.id.img_rzs);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // 根据position获取首字母，再找到该首字母第一次出现的位置
            int selection = getPositionForSection(getSectionForPosition(position));
            // A header appears only on the first row of its letter. For example, with sort letters
            // A, A, B, position 1 gives section 'A', whose first position is 0, so the header is
            // hidden. Position 2 gives 'B', whose first position is 2, so "B" is shown.
            if (position == selection) {
                // 如果该位置是首字母第一次出现的位置，说明是新的分组，头标为显示，并把对应字母显示出来
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(entity.getSortLetters());
            } else {
                // 该组已有数据，则隐藏头标
                holder.tvLetter.setVisibility(View.GONE);
            }

            holder.tv_userName.setText(sortList.get(position).getUserName());
            RequestOptions flitOptions = new RequestOptions();
            RequestOptions requestOptions = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_default_friend)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);

            Glide.with(ATPeopleAty.this)
                    .load(sortList.get(position).getPicUrl())
                    .apply(requestOptions)
                    .into(holder.img_header);
            holder.cb_choice.setChecked(sortList.get(position).isChecked());
            // A new listener is set on every bind, so a recycled row always changes the entry at
            // its current position.
            holder.cb_choice.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {


                    if (holder.cb_choice.isChecked()) {
                        sortList.get(position).setChecked(true);
                    } else {
                        sortList.get(position).setChecked(false);
                    }
                    notifyDataSetChanged();

                    int allChecked = 1;
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortList.get(i).isChecked() == false) {
                            allChecked = 0;
                        }
                    }
                    if (allChecked == 1) {
                        isChoice = true;
                        cb_all.setChecked(true);
                    } else {
                        isChoice = false;
                        cb_all.setChecked(false);
                    }

                }
            });
            // Identify 0 makes both badges invisible; 1 to 4 set the icons. No case here makes an
            // invisible badge visible again.
            switch (sortList.get(position).getIdentify()) {
                case 0:
                    holder.img_rz.setVisibility(View.INVISIBLE);
                    holder.img_rzs.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.img_rz.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    holder.img_rz.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    holder.img_rz.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    holder.img_rz.setImageResource(R.mipmap.icon_guanfang);
                    holder.img_rzs.setImageResource(R.mipmap.tag_guanfang);
                    break;
            }
            // 整行点击不做处理，只能通过CheckBox选择
            view.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                }
            });

            return view;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * The section index is the first character of a sort letter taken as a number, as
         * getSectionForPosition returns it. The method returns the first matching row, or -1 when
         * no row matches.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            // 遍历所有数据
            for (int i = 0; i < getCount(); i++) {
                // 找到首字母等于传进来字母的第一个位置并返回
                if (sortList.get(i).getSortLetters().toUpperCase()
                        .charAt(0) == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the first character of the sort letter as its code, e.g. 'B' becomes 66 and "#"
         * becomes 35.
         */
        @Override
        public int getSectionForPosition(int position) {
            // 根据传进来的position返回对应的排序首字母
            return sortList.get(position).getSortLetters().charAt(0);
        }

        /**
         * Caches one row's views in the row's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_userName, tvLetter;
            ImageView img_header, img_rz, img_rzs;
            CheckBox cb_choice;
        }
    }

    /**
     * 判断首字符是否是英文字母
     */
    public static boolean checkA_Z(String name) {
        // Only ASCII letters count; the string must be non-empty, because charAt(0) is read
        // without a check.
        char c = name.charAt(0);
        if (c >= 'a' && c <= 'z') {
            return true;
        } else if (c >= 'A' && c <= 'Z') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断首字符是否是汉字
     */
    public static boolean checkChinese(String word) {
        // The range U+4E00 to U+9FA5 covers the basic CJK Unified Ideographs block; only the first
        // character is tested.
        String reg = "[\\u4e00-\\u9fa5]+";
        String substring = word.substring(0, 1);
        if (substring.matches(reg)) {
            return true;
        }
        return false;
    }

    /**
     * 为ListView填充数据，并转换为拼音
     */
    private ArrayList<GetATList.DataEntity> filledData(ArrayList<GetATList.DataEntity> date) {
        // Returns a new list with the same entry objects in the same order; it does not sort them.
        ArrayList<GetATList.DataEntity> mSortList = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            GetATList.DataEntity friend = date.get(i);
            // 汉字转拼音
            String name =
                    PinyinUtils.getPinYin(date.get(i).getUserName());

            // Only a first pinyin letter from A to Z sets a header letter. Any other first
            // character leaves the entry's sort letter as it was.
            String matchResult = "[A-Z]";
            String sortString = name.substring(0, 1).toUpperCase();
            // 判断拼音是否满足regix条件
            boolean match = sortString.matches(matchResult);

            if (match) {
                // 该首字母是属于A-Z的值
                friend.setSortLetters(sortString.toUpperCase());
                // 将用于标记首字母的是否出现过的list，存入首字母String
                if (!list.contains(sortString)) {
                    list.add(sortString);
                }
            }

            // Each input entry is added, whether or not its first letter matched, so the output
            // has the same length as the input.
            mSortList.add(friend);
        }
        // 根据list得到的首字母，排序
        Collections.sort(list);
        // The sorted letter list is local to this method and is not returned; callers get only the
        // entries.
        return mSortList;
    }
}
