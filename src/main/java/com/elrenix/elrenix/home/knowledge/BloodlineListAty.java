/*
 * Shows a list of bloodline names passed in through the intent and returns the one the user taps
 * as the activity result. Names starting with a Latin letter or a Chinese character are sorted by
 * the first letter of their pinyin. All other names are grouped under "#" and placed after the
 * sorted ones. initialized splits the names into these two groups, and requestData builds the
 * sorted list and sets up the click handler when the first group is not empty.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.view.LetterSort.ContactSortModel;
import com.elrenix.elrenix.view.LetterSort.PinyinComparator;
import com.elrenix.elrenix.view.LetterSort.PinyinUtils;
import com.elrenix.elrenix.view.LetterSort.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodlineListAty extends BaseAty {

    //显示字母的TextView
    @ViewInject(R.id.dialog)
    private TextView dialog;
    //listview
    @ViewInject(R.id.lv_contact)
    private ListView sortListView;
    //标题
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    //当前选中的血统
    @ViewInject(R.id.tv_selected)
    private TextView tv_selected;
    //数据为空
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;

    //字母或汉字开头的血统
    private ArrayList<String> bloodline;
    //非字母、非汉字开头
    private ArrayList<String> otherBloodLine;
    /**
     * Sorted models for the letter and Chinese names, with the "#" models appended at the end. The
     * adapter is built from this list, so click positions index into it.
     */
    private List<ContactSortModel> SourceDateList;
    /**
     * Created only when at least one name falls outside the letter and Chinese groups. Otherwise
     * it stays null, and setAdapter only reads it when otherBloodLine is non-empty.
     */
    private List<ContactSortModel> otherSourceDateList;
    //根据拼音来排列ListView里面的数据类
    private SortAdapter adapter;
    //当前的血缘
    private String selectBlood = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_bloodline_list;
    }

    @Override
    protected void initialized() {
        tv_title.setText("铭鸽库");
        showStatusBar(R.id.title_re_layout);
        otherBloodLine = new ArrayList<>();
        if (getIntent().hasExtra("selectBlood")) {
            selectBlood = getIntent().getStringExtra("selectBlood");
        }
        tv_selected.setText(selectBlood);
        // The bloodline extra must be present, because the list is read right after this check.
        if (getIntent().hasExtra("bloodline")) {
            bloodline = getIntent().getStringArrayListExtra("bloodline");
        }
        String strings[] = new String[bloodline.size()];
        bloodline.toArray(strings);
        // The names are copied out to an array first so that bloodline can be cleared and refilled
        // in place with only the letter and Chinese names. For example, "Janssen" and a name
        // starting with a Chinese character stay, while "1号" moves to otherBloodLine.
        bloodline.clear();
        for (String s : strings) {
            // Each name needs at least one character, since both checks read its first character.
            if (checkA_Z(s) || checkChinese(s)) {
                L.e("汉字" + s);
                bloodline.add(s);
            } else {
                otherBloodLine.add(s);
                L.e("其他" + s);
            }
        }
        if (otherBloodLine.size() != 0) {
            otherSourceDateList = new ArrayList<>();
            for (String name : otherBloodLine) {
                ContactSortModel sortModel = new ContactSortModel();
                // Every name in this group shares the "#" letter, whatever its first character is.
                sortModel.setSortLetters("#");
                sortModel.setName(name);
                otherSourceDateList.add(sortModel);
            }
        }
    }

    @Override
    protected void requestData() {
        if (bloodline.size() == 0) {
            iv_null.setVisibility(View.VISIBLE);
        } else {
            iv_null.setVisibility(View.GONE);
            initDatas();
            initEvents();
            setAdapter();
        }
    }


    private void setAdapter() {
        SourceDateList = filledData(bloodline);
        // Only the pinyin-lettered models are sorted. The "#" models are appended afterwards, so
        // they always come last in their original order.
        Collections.sort(SourceDateList, new PinyinComparator());
        if (otherBloodLine.size() != 0) {
            SourceDateList.addAll(otherSourceDateList);
        }
        //实例化ListView数据适配器
        adapter = new SortAdapter(BloodlineListAty.this, SourceDateList, selectBlood);
        sortListView.setAdapter(adapter);
    }

    //设置数据监听
    private void initEvents() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The selected label is updated before the activity finishes. The chosen name is
                // returned in the select_blood extra with result code 0.
                tv_selected.setText(((ContactSortModel) adapter.getItem(position)).getName());
                Intent intent = new Intent();
                intent.putExtra("select_blood", ((ContactSortModel) adapter.getItem(position)).getName());
                setResult(0, intent);
                finish();
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactSortModel> filledData(ArrayList<String> data) {
        List<ContactSortModel> mSortList = new ArrayList<>();
        ArrayList<String> ars = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            sortModel.setName(data.get(i));
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPinYin(data.get(i));
            // The first character of the pinyin is uppercased. A sort letter is set only when this
            // character is A to Z, and otherwise the model keeps whatever default ContactSortModel
            // has.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!ars.contains(sortString)) {
                    ars.add(sortString);
                }
            }
            mSortList.add(sortModel);
        }
        Collections.sort(ars);
        return mSortList;

    }

    //判断是否大小写字母
    public static boolean checkA_Z(String firstString) {
        // Only ASCII letters count, so accented Latin letters fail this check. An empty string
        // throws from charAt(0).
        char first = firstString.charAt(0);
        if (first >= 'A' && first <= 'Z') {
            return true;
        } else if (first >= 'a' && first <= 'z') {
            return true;
        } else {
            return false;
        }
    }

    //是否为汉字
    public static boolean checkChinese(String firstString) {
        String firstLetter = firstString.substring(0, 1);
        if (firstLetter.matches("[\u4e00-\u9fa5]+")) {
            return true;
        }
        return false;

    }

    private void initDatas() {

    }
}
