/*
 * Runs the single-pigeon entry screen. The user picks a country, builds a leg-ring number in a
 * popup for that country, fills in the other fields and submits a new pigeon record. requestData
 * reads the intent extras and prefills the form, and it also requests the country list, whose
 * reply Send needs before it can build the payload. Each confirmed ring goes to
 * PigeonHouse.CheckRing, and the reply in onComplete sets Ring_Error2, which blocks Send while the
 * ring matches an existing pigeon; marking that pigeon dead from the duplicate popup lifts the
 * block. Popup choices are kept as string codes in the tv_*_status fields, SetData copies them
 * into an MvmPigonAddInfo for PigeonHouse.Add_pigeon, and the add_pigeon reply either returns the
 * data to the caller or opens the success screen.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmCountryLst;
import com.elrenix.elrenix.bean.MvmPigeInfo_PigeOnDetail;
import com.elrenix.elrenix.bean.MvmPigonAddInfo;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.bean.PigeonholeInfoBean;
import com.elrenix.elrenix.home.mine.AddBloodLineageAty;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.MaxTextLengthFilter;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.elrenix.elrenix.view.YDatePickerDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every popup here is built with CommonPopupWindow and receives this activity as its
 * ViewInterface, so the inflated popup comes back through getChildView. Only one popup is held in
 * popupWindow at a time, and every popup button dismisses through that field.
 */
public class PigeOn_SingleInfo_aty extends BaseAty implements CommonPopupWindow.ViewInterface {
    /**
     * Fields marked with ViewInject are bound by xUtils to the view with the given id in the
     * layout returned by getLayoutResId, and they stay null until that injection has run.
     */
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * This row is made visible only after a ring check finds a pigeon with the same ring. Tapping
     * it opens the pop_pige_die confirmation through showFollow code 10.
     */
    @ViewInject(R.id.rl_same_ring)
    private AutoRelativeLayout rl_same_ring;
    @ViewInject(R.id.tv_home_line)
    private TextView tv_home_line;
    /**
     * This divider is shown only when pigeon type 1 is chosen and is hidden for the other types.
     */
    @ViewInject(R.id.tv_pige_type_line)
    private TextView tv_pige_type_line;
    @ViewInject(R.id.tv_borrow_man_line)
    private TextView tv_borrow_man_line;
    @ViewInject(R.id.tv_borrow_time_line)
    private TextView tv_borrow_time_line;
    @ViewInject(R.id.tv_status_line)
    private TextView tv_status_line;
    /**
     * This gray divider replaces the owned-pigeon section when ownership is set to 2 and is hidden
     * again when ownership is 1.
     */
    @ViewInject(R.id.tv_rl_home_gray)
    private TextView tv_rl_home_gray;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;

    /**
     * Holds the ring number without its country prefix, e.g. 2020-1234567. SetData sends this text
     * as foot_ring, while the prefix is kept separately in tv_ring_berore_number and CityCode.
     */
    @ViewInject(R.id.et_ring_number)
    private TextView et_ring_number;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    /**
     * Shows the country prefix: CHN, BE, NL, TW, DV or empty. CheckRing receives this text
     * followed by the text of et_ring_number.
     */
    @ViewInject(R.id.tv_ring_berore_number)
    private TextView tv_ring_berore_number;
    @ViewInject(R.id.et_pigename)
    private EditText et_pigename;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_eye)
    private TextView tv_eye;
    @ViewInject(R.id.et_blood)
    private EditText et_blood;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.et_pinion_color)
    private EditText et_pinion_color;
    /**
     * One edit field serves two statuses. It holds the borrower when the status is 4 and the
     * transfer price when the status is 5, and tv_status_ed_tittle is relabelled to match.
     */
    @ViewInject(R.id.et_borrow_man)
    private EditText et_borrow_man;
    @ViewInject(R.id.et_educator)
    private EditText et_educator;
    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;
    /**
     * Shared date field for the death, loss and borrow dates. SetData reads it according to
     * tv_status_status and falls back to the calendar field's date when it is empty.
     */
    @ViewInject(R.id.tv_borrow_time)
    private TextView tv_borrow_time;
    @ViewInject(R.id.tv_home)
    private TextView tv_home;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_pige_type)
    private TextView tv_pige_type;
    /**
     * Title of the shared person row, which the status popup sets to borrower or to transfer
     * price.
     */
    @ViewInject(R.id.tv_status_ed_tittle)
    private TextView tv_status_ed_tittle;
    @ViewInject(R.id.mrv_pic)
    private MultimediaRecyclerView mrvpic;
    /**
     * This section is shown when ownership 1 is chosen and hidden when ownership 2 is chosen (see
     * SetVisibility).
     */
    @ViewInject(R.id.rl_toot_fbs)
    private AutoLinearLayout rl_toot_fbs;
    /**
     * Title of the shared date row, which the status popup sets to death, loss or borrow time.
     */
    @ViewInject(R.id.tv_status_pop_tittle)
    private TextView tv_status_pop_tittle;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.rl_city)
    private AutoRelativeLayout rl_city;
    @ViewInject(R.id.rl_ring_number_father)
    private AutoRelativeLayout rl_ring_number_father;
    @ViewInject(R.id.rl_pigename_father)
    private AutoRelativeLayout rl_pigename_father;
    @ViewInject(R.id.rl_sex)
    private AutoRelativeLayout rl_sex;
    @ViewInject(R.id.rl_eye)
    private AutoRelativeLayout rl_eye;
    @ViewInject(R.id.rl_blood_father)
    private AutoRelativeLayout rl_blood_father;
    @ViewInject(R.id.rl_birthday)
    private AutoRelativeLayout rl_birthday;
    @ViewInject(R.id.rl_pinion_color_father)
    private AutoRelativeLayout rl_pinion_color_father;
    @ViewInject(R.id.rl_borrow_man_father)
    private AutoRelativeLayout rl_borrow_man_father;
    @ViewInject(R.id.rl_educator)
    private AutoRelativeLayout rl_educator;
    @ViewInject(R.id.rl_borrow_time)
    private AutoRelativeLayout rl_borrow_time;
    @ViewInject(R.id.rl_home)
    private AutoRelativeLayout rl_home;
    @ViewInject(R.id.rl_status)
    private AutoRelativeLayout rl_status;
    @ViewInject(R.id.rl_error)
    private AutoRelativeLayout rl_error;
    @ViewInject(R.id.rl_pige_type_father)
    private AutoRelativeLayout rl_pige_type_father;
    //日历
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Country prefix placed in front of the ring when it is checked and when foot_ring is returned
     * to AddBloodLineageAty. It is empty for the "other" country choice.
     */
    private String CityCode = "";
    /**
     * Parsed country_list reply. It stays null until that reply arrives, and Send refuses to go on
     * while it is null because SetData iterates its list.
     */
    private MvmCountryLst mvmCountryLst;
    /**
     * Payload that every SetData call rebuilds from scratch. After the add_pigeon reply,
     * onComplete reads it back to fill the result intent.
     */
    private MvmPigonAddInfo mvmPigonAddInfo;
    /**
     * Image entries for the payload. SendPigeonInfo clears and refills this list on each submit,
     * so an earlier attempt does not leave duplicate entries.
     */
    private ArrayList<MvmPigonAddInfo.Image> mvmPigonAddInfo_image = new ArrayList<>();
    //足环号
    private MvmPigeInfo_PigeOnDetail mvmPigeInfo_PigeOnDetail;
    /**
     * The single current popup. showFollow refuses to open another while this one is showing, and
     * all popup buttons close through this reference.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Part fields of the ring popups, kept as fields because onEditInputOrPopSelect,
     * ShowRingCander and the get_ring reply read them after the popup that wired them has closed.
     * ed_item11, ed_item2 and ed_item3 belong to the China popup, the 2x fields to Belgium, the 3x
     * fields to the Netherlands and Taiwan, and the 4x fields to Germany. The TextView fields here
     * hold the year chosen with the year picker.
     */
    private TextView ed_item21, ed_item11, ed_item31, ed_item42;
    EditText ed_item22, ed_item3, ed_item2, ed_item32, ed_item41, ed_item43;

    /**
     * Confirm buttons of the China, Belgium, Netherlands/Taiwan and Germany ring popups. Their
     * look is toggled by onEditInputOrPopSelect, or inline for Germany.
     */
    TextView tv_add, tv_add2, tv_add3, tv_add4;
    private String return_year = "";

    /**
     * Codes chosen in popups, with the defaults used if a popup is never opened: origin 1, sex 3
     * (unknown), eye 5 (unknown), status 1 (in loft) and pigeon type 4 (unknown). Country and
     * ownership start empty, and Send insists on both.
     */
    private String tv_from_status = "1";
    private String tv_city_status = "";
    private String tv_sex_status = "3";
    private String tv_eye_status = "5";
    private String tv_home_status = "";
    private String tv_status_status = "1";
    private String tv_pige_type_status = "4";
    private String tv_match_type_status = "";
    private String tv_meet_type_status = "";
    /**
     * While this is true, Send is blocked. It starts true, so a ring must be checked first. It
     * becomes false after a get_ring reply without a match, after the mark-dead reply, or at start
     * when booldflag is booldflag1.
     */
    private boolean Ring_Error2 = true;
    /**
     * Caller marker read from the intent. With booldflag or booldflag1, the add_pigeon reply
     * returns to the caller with result code 1 or 2, and booldflag1 also makes the sex row ignore
     * taps.
     */
    private String booldflag = "";
    private String Sex = "";
    /**
     * Prefill values from the intent: footnumber is a full ring including its country prefix,
     * country is a display name, and years is a year string used for the default birthday.
     */
    private String footnumber = "";
    private String country = "";
    private String years = "";


    private PigeonholeInfoBean pigeonholeInfo;

    /**
     * xUtils routes clicks on the listed ids to this method. Each row opens its popup through
     * showFollow, except the two date rows, the send button and the ring row, which call their own
     * methods.
     */
    @Override
    @OnClick({R.id.rl_city, R.id.rl_sex, R.id.rl_eye, R.id.tv_send, R.id.rl_birthday, R.id.rl_home, R.id.rl_status, R.id.rl_pige_type_father, R.id.rl_borrow_time, R.id.rl_same_ring, R.id.rl_ring_number_father})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                //选择国家
                showFollow(v, "1");
                break;
            case R.id.rl_sex:
                //性别
                if (booldflag.equals("booldflag1")) {
                } else {
                    showFollow(v, "2");
                }


                break;
            case R.id.rl_eye:
                //砂眼鹰眼
                showFollow(v, "3");

                break;
            case R.id.rl_birthday:
                //生日
                Birthday_ShowCander();
                break;
            case R.id.rl_borrow_time:
                //选择日期
                ShowCander();

                break;
            case R.id.rl_home:
                //选择归属-首草登记
                showFollow(v, "4");
                break;
            case R.id.rl_status:
                //鸽子状态-首草登记
                showFollow(v, "6");
                break;
            case R.id.rl_pige_type_father:
                //鸽子类型
                showFollow(v, "7");
                break;

            //发送
            case R.id.tv_send:
                Send();
                break;
            case R.id.rl_ring_number_father:
                // Opens the ring popup for the country already chosen. When no country has been
                // chosen yet, tv_city_status is empty and SelectRing opens nothing.
                SelectRing(v);
                break;
            case R.id.rl_same_ring:
                showFollow(v, "10");
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pige_on_single_info;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("单只录入");

    }

    @Override
    protected void requestData() {
        // InitData must run first, because InitView reads the country, footnumber, years and Sex
        // fields that it fills from the intent.
        InitData();
        InitView();
    }

    private void InitData() {
        // Starts loading the country list early. Its reply sets mvmCountryLst, which Send requires
        // before it can build the payload.
        PigeonHouse.country_list(this);
        //判断单只录入是否是直接录入还是从血统书那里跳过来的
        if (getIntent() != null && getIntent().hasExtra("booldflag")) {
            booldflag = getIntent().getStringExtra("booldflag");
            // With booldflag1 the ring is treated as already checked. Ring_Error2 is cleared here,
            // so Send does not wait for a CheckRing reply.
            if (booldflag.equals("booldflag1")) {
                Ring_Error2 = false;
            }
        }
        //性别
        if (getIntent() != null && getIntent().hasExtra("Sex")) {
            Sex = getIntent().getStringExtra("Sex");
        }
//        鸽子足环号
        if (getIntent() != null && getIntent().hasExtra("footnumber")) {
            footnumber = getIntent().getStringExtra("footnumber");
        }
//        鸽子国家
        if (getIntent() != null && getIntent().hasExtra("country")) {
            country = getIntent().getStringExtra("country");
        }
//        鸽子年份
        if (getIntent() != null && getIntent().hasExtra("years")) {
            years = getIntent().getStringExtra("years");
        }
    }

    private void InitView() {
        //国家处理
        if (!TextUtils.isEmpty(country)) {
            int key = -1;
            switch (country) {
                case "中国":
                    key = 0;
                    break;
                case "比利时":
                    key = 1;
                    break;
                case "荷兰":
                    key = 2;
                    break;
                case "台湾":
                    key = 3;
                    break;
                case "德国":
                    key = 4;
                    break;
                case "其他":
                    key = 5;
                    break;
            }
            switch (key) {
                case 0:
                    CityCode = "CHN";
                    tv_city_status = "1";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("中国");
                    et_ring_number.setText("");
                    if (!TextUtils.isEmpty(footnumber)) {
                        // CHN is three characters long, so substring(3) drops it:
                        // CHN2020-05-123456 becomes 2020-05-123456. The other prefixes are two
                        // characters long and use substring(2).
                        et_ring_number.setText(footnumber.substring(3));
                    }
                    // The birthday defaults to 1 January of the year passed in; for example, years
                    // 2020 gives 2020-01-01.
                    tv_birthday.setText(years + "-01-01");
                    break;
                case 1:
                    CityCode = "BE";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("比利时");
                    tv_city_status = "2";
                    et_ring_number.setText("");
                    if (!TextUtils.isEmpty(footnumber)) {
                        et_ring_number.setText(footnumber.substring(2));
                    }
                    tv_birthday.setText(years + "-01-01");
                    break;
                case 2:
                    CityCode = "NL";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("荷兰");
                    tv_city_status = "3";
                    et_ring_number.setText("");
                    if (!TextUtils.isEmpty(footnumber)) {
                        et_ring_number.setText(footnumber.substring(2));
                    }
                    tv_birthday.setText(years + "-01-01");
                    break;
                case 3:
                    CityCode = "TW";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("台湾");
                    tv_city_status = "6";
                    et_ring_number.setText("");
                    if (!TextUtils.isEmpty(footnumber)) {
                        et_ring_number.setText(footnumber.substring(2));
                    }
                    tv_birthday.setText(years + "-01-01");
                    break;
                case 4:
                    CityCode = "DV";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("德国");
                    tv_city_status = "4";
                    et_ring_number.setText("");
                    if (!TextUtils.isEmpty(footnumber)) {
                        et_ring_number.setText(footnumber.substring(2));
                    }
                    tv_birthday.setText(years + "-01-01");
                    break;
                case 5:
                    // The "other" country has no prefix, so footnumber is used whole. The ring
                    // text is not cleared first, and the default birthday is the fixed 2001-01-01.
                    CityCode = "";
                    tv_ring_berore_number.setText(CityCode);
                    tv_city.setText("其他");
                    tv_city_status = "5";
                    if (!TextUtils.isEmpty(footnumber)) {
                        et_ring_number.setText(footnumber);
                    }
                    tv_birthday.setText("2001-01-01");
                    break;
            }
        }

        //性别处理
        if (!TextUtils.isEmpty(Sex)) {
            // Sex 1 maps to male and sex 2 to female; any other value leaves the default code 3 in
            // place.
            int Si = -1;
            switch (Sex) {
                case "1":
                    Si = 0;
                    break;
                case "2":
                    Si = 1;
                    break;
            }
            switch (Si) {
                case 0:
                    tv_sex.setText("雄性");
                    tv_sex_status = "1";
                    break;
                case 1:
                    tv_sex.setText("雌性");
                    tv_sex_status = "2";
                    break;
            }
        }


        // Prepares the media grid for adding and editing, then empties its data, so a submit
        // carries only media picked on this screen.
        mrvpic.addMode(true);
        mrvpic.setShowImageType(true);
        mrvpic.initAdapter(null);
        mrvpic.setEditMode(true);
        mrvpic.getData().clear();
    }

    /**
     * Opens one of the selection popups by code. Code 1 picks the country, 2 the sex, 3 the eye, 4
     * the ownership, 5 the origin, 6 the status, 7 the pigeon type, 8 the race type, 9 the local
     * race type, and 10 is the duplicate-ring confirmation. All codes use the same builder
     * settings apart from the layout, and only code 10 is centred instead of anchored at the
     * bottom.
     */
    private void showFollow(View v, String follow) {
        // Returns early while a popup is open, so a second tap cannot replace popupWindow and
        // leave the first popup without a reference.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        switch (follow) {
            case "1":
                // setViewOnclickListener(this, 0) hands the inflated view to getChildView, where
                // interfaceOur attaches the listeners for this layout.
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeonifo_city1)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "2":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_add_gz_sex)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "3":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_add_gz_eye)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "4":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_home)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "5":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_from)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "6":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_status)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "7":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_pigetype)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "8":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_racetype)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "9":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeoninfo_df_racetype)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "10":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pige_die)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
        }

    }


    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // All wiring happens in interfaceOur and is keyed by the layout id of the popup that was
        // just inflated.
        interfaceOur(view, layoutResId);
    }

    /**
     * Attaches listeners to a popup's views by layout id. Selection popups write a code into a
     * tv_*_status field, usually update a label, then dismiss; ring popups compose et_ring_number
     * and start CheckRing. Locals declared in one case, such as rl_wz and rl_qx, stay in scope for
     * the later cases of the same switch block, so later cases assign them without declaring them
     * again.
     */
    private void interfaceOur(View view, int layoutResId) {
        switch (layoutResId) {
            //足环重复时将原鸽子标记为死亡
            case R.layout.pop_pige_die:
                TextView tv_back = view.findViewById(R.id.tv_back);
                TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                tv_back.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_go_dredge.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The date sent has the form year/month/day without padding, e.g.
                        // 2024/3/7. The month comes from the calendar field created with the
                        // activity, while the year and day come from a fresh Calendar.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        Calendar today = Calendar.getInstance();
                        // Marks the pigeon found by the last ring check, using the id from
                        // mvmPigeInfo_PigeOnDetail. The form is updated afterwards by onComplete's
                        // save_state branch, which clears the duplicate state.
                        PigeonholeInfo.pigeBiXuSi(mvmPigeInfo_PigeOnDetail.getData().getId(), "", "" + today.get(Calendar.YEAR) + "/" + month + "/" + today.get(Calendar.DAY_OF_MONTH), PigeOn_SingleInfo_aty.this);
                        popupWindow.dismiss();
                    }
                });
                break;

            //性别
            case R.layout.pop_add_gz_sex:
                AutoRelativeLayout rl_xx, rl_cx, rl_wz, rl_qx;
                rl_xx = view.findViewById(R.id.rl_xx);
                rl_cx = view.findViewById(R.id.rl_cx);
                rl_wz = view.findViewById(R.id.rl_wz);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Sex codes 1, 2 and 3 are stored together with the label shown, and SetData sends
                // the code as sex. The cancel button only dismisses, so the previous code stays.
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_sex.setText("雄性");
                        tv_sex_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_sex.setText("雌性");
                        tv_sex_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_sex.setText("未知");
                        tv_sex_status = "3";
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            case R.layout.pop_add_gz_eye:
                AutoRelativeLayout rl_sy, rl_yyy, rl_hy, rl_ny;
                rl_sy = view.findViewById(R.id.rl_sy);
                rl_yyy = view.findViewById(R.id.rl_yyy);
                rl_hy = view.findViewById(R.id.rl_hy);
                rl_ny = view.findViewById(R.id.rl_ny);
                // rl_wz and rl_qx were declared in the sex case. The eye layout has views with the
                // same ids, so the variables are simply reassigned here.
                rl_wz = view.findViewById(R.id.rl_wz);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Eye codes 1 to 5 go into tv_eye_status, which SetData sends as eyed_sand_id.
                rl_sy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("砂眼");
                        tv_eye_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_yyy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("鸳鸯眼");
                        tv_eye_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_hy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("黄眼");
                        tv_eye_status = "3";
                        popupWindow.dismiss();
                    }
                });

                rl_ny.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("牛眼");
                        tv_eye_status = "4";
                        popupWindow.dismiss();
                    }
                });

                rl_wz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("未知");
                        tv_eye_status = "5";
                        popupWindow.dismiss();
                    }
                });

                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            case R.layout.pop_pigeoninfo_home:
                AutoRelativeLayout rl_bs, rl_fbs;
                rl_bs = view.findViewById(R.id.rl_bs);
                rl_fbs = view.findViewById(R.id.rl_fbs);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Ownership 1 also reveals the owned-pigeon section through SetVisibility, and
                // ownership 2 hides it. Send accepts only these two values.
                rl_bs.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_home_status = "1";
                        tv_home.setText("本舍所有");
                        SetVisibility("1");
                        popupWindow.dismiss();
                    }
                });
                rl_fbs.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_home_status = "2";
                        tv_home.setText("非本舍所有");
                        SetVisibility("0");
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            case R.layout.pop_pigeoninfo_from:
                AutoRelativeLayout rl_zzzy, rl_gnyj, rl_gwyj;
                rl_zzzy = view.findViewById(R.id.rl_zzzy);
                rl_gnyj = view.findViewById(R.id.rl_gnyj);
                rl_gwyj = view.findViewById(R.id.rl_gwyj);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Origin codes change only tv_from_status and update no label. SetData sends the
                // code as origin.
                rl_zzzy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_from_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_gnyj.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_from_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_gwyj.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_from_status = "3";
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            case R.layout.pop_pigeoninfo_status:
                AutoRelativeLayout rl_normal, rl_died, rl_lose, rl_borrow, rl_sell;
                rl_normal = view.findViewById(R.id.rl_normal);
                rl_died = view.findViewById(R.id.rl_died);
                rl_lose = view.findViewById(R.id.rl_lose);
                rl_borrow = view.findViewById(R.id.rl_borrow);
                rl_sell = view.findViewById(R.id.rl_sell);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Each status choice first clears the shared date and person fields, so a date or
                // name typed for one status is not sent under another. It then shows only the rows
                // that status uses.
                rl_normal.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_status_status = "1";
                        tv_status.setText("存棚");
                        rl_borrow_time.setVisibility(View.GONE);
                        rl_borrow_man_father.setVisibility(View.GONE);
                        tv_borrow_time_line.setVisibility(View.GONE);
                        tv_status_line.setVisibility(View.GONE);
                        tv_borrow_time.setText("");
                        et_borrow_man.setText("");
                        popupWindow.dismiss();
                    }
                });
                rl_died.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Death and loss show the retitled date row and keep the person row
                        // hidden.
                        tv_status_status = "2";
                        tv_status.setText("死亡");
                        rl_borrow_time.setVisibility(View.VISIBLE);
                        rl_borrow_man_father.setVisibility(View.GONE);
                        tv_status_line.setVisibility(View.VISIBLE);
                        tv_status_pop_tittle.setText("死亡时间");
                        tv_borrow_time.setText("");
                        et_borrow_man.setText("");
                        popupWindow.dismiss();
                    }
                });
                rl_lose.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_status_status = "3";
                        tv_status.setText("丢失");
                        rl_borrow_time.setVisibility(View.VISIBLE);
                        rl_borrow_man_father.setVisibility(View.GONE);
                        tv_status_line.setVisibility(View.VISIBLE);
                        tv_status_pop_tittle.setText("丢失时间");
                        tv_borrow_time.setText("");
                        et_borrow_man.setText("");
                        popupWindow.dismiss();
                    }
                });
                // Borrowing is the only status that shows both the date row and the person row,
                // with the person row titled as the borrower.
                rl_borrow.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_status_status = "4";
                        tv_status.setText("外借");
                        rl_borrow_time.setVisibility(View.VISIBLE);
                        rl_borrow_man_father.setVisibility(View.VISIBLE);
                        tv_borrow_time_line.setVisibility(View.VISIBLE);
                        tv_status_line.setVisibility(View.VISIBLE);
                        tv_status_pop_tittle.setText("外借时间");
                        tv_status_ed_tittle.setText("外借人");
                        tv_borrow_time.setText("");
                        et_borrow_man.setText("");
                        popupWindow.dismiss();
                    }
                });
                // Transfer hides the date row and reuses the person field for the price, which
                // SetData sends as attorn_price.
                rl_sell.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_status_status = "5";
                        tv_status.setText("转让");
                        rl_borrow_time.setVisibility(View.GONE);
                        tv_borrow_time_line.setVisibility(View.GONE);
                        rl_borrow_man_father.setVisibility(View.VISIBLE);
                        tv_status_ed_tittle.setText("转让价格");
                        tv_borrow_time.setText("");
                        et_borrow_man.setText("");
                        popupWindow.dismiss();

                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            case R.layout.pop_pigeoninfo_pigetype:
                AutoRelativeLayout rl_sg, rl_zg, rl_bmg, rl_wzl;
                rl_sg = view.findViewById(R.id.rl_sg);
                rl_zg = view.findViewById(R.id.rl_zg);
                rl_bmg = view.findViewById(R.id.rl_bmg);
                // The "unknown" choice in this layout uses the view id rl_wz.
                rl_wzl = view.findViewById(R.id.rl_wz);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Pigeon type codes run from 1 to 4, and only type 1 shows tv_pige_type_line.
                rl_sg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "1";
                        tv_pige_type.setText("赛鸽");
                        tv_pige_type_line.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                    }
                });
                rl_zg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "2";
                        tv_pige_type.setText("种鸽");
                        tv_pige_type_line.setVisibility(View.GONE);
                        popupWindow.dismiss();
                    }
                });
                rl_bmg.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "3";
                        tv_pige_type.setText("保姆鸽");
                        tv_pige_type_line.setVisibility(View.GONE);
                        popupWindow.dismiss();
                    }
                });
                rl_wzl.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "4";
                        tv_pige_type.setText("未知");
                        tv_pige_type_line.setVisibility(View.GONE);
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;

            case R.layout.pop_pigeoninfo_racetype:
                AutoRelativeLayout rl_dfs, rl_jygp, rl_gps;
                rl_dfs = view.findViewById(R.id.rl_dfs);
                rl_jygp = view.findViewById(R.id.rl_jygp);
                rl_gps = view.findViewById(R.id.rl_gps);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Race type codes 1 to 3 are kept in tv_match_type_status and sent as competition;
                // no label is updated.
                rl_dfs.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_match_type_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_jygp.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_match_type_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_gps.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_match_type_status = "3";
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

            case R.layout.pop_pigeoninfo_df_racetype:
                AutoRelativeLayout rl_xh, rl_jlb;
                rl_xh = view.findViewById(R.id.rl_xh);
                rl_jlb = view.findViewById(R.id.rl_jlb);
                rl_qx = view.findViewById(R.id.rl_qx);
                // Local race codes 1 and 2 are kept in tv_meet_type_status and sent as local_race;
                // no label is updated.
                rl_xh.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_meet_type_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_jlb.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_meet_type_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

            //国家选择，选完后弹出对应的足环弹窗
            case R.layout.pop_pigeonifo_city1:
                AutoRelativeLayout rl_china, rl_bilishi, rl_helan, rl_deguo, rl_tw, rl_other, rl_cancle;
                rl_china = view.findViewById(R.id.rl_china);
                rl_bilishi = view.findViewById(R.id.rl_bilishi);
                rl_helan = view.findViewById(R.id.rl_helan);
                rl_deguo = view.findViewById(R.id.rl_deguo);
                rl_tw = view.findViewById(R.id.rl_tw);
                rl_other = view.findViewById(R.id.rl_other);
                rl_cancle = view.findViewById(R.id.rl_cancle);

                // Each country sets the prefix, the local country code and the name, and clears
                // any ring composed for the previous country. It then closes this popup before
                // SelectRing replaces popupWindow with that country's ring popup. The local codes
                // are China 1, Belgium 2, Netherlands 3, Germany 4, other 5 and Taiwan 6.
                rl_china.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        CityCode = "CHN";
                        tv_city_status = "1";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("中国");
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });

                rl_bilishi.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        CityCode = "BE";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("比利时");
                        tv_city_status = "2";
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });

                rl_helan.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        CityCode = "NL";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("荷兰");
                        tv_city_status = "3";
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });
                rl_deguo.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        CityCode = "DV";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("德国");
                        tv_city_status = "4";
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });
                rl_tw.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        CityCode = "TW";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("台湾");
                        tv_city_status = "6";
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });
                rl_other.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Unlike the other countries, the "other" choice has no prefix and keeps
                        // the current ring text.
                        CityCode = "";
                        tv_ring_berore_number.setText("");
                        tv_city.setText("其他");
                        tv_city_status = "5";
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });
                rl_cancle.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

//            中国足环弹窗
            case R.layout.pop_pigeinfo_ring_china:
                // China ring: a year taken from the year picker, a second part and a third part.
                // They are composed as year-part-part.
                ed_item11 = view.findViewById(R.id.ed_item1);
                ed_item2 = view.findViewById(R.id.ed_item2);
                ed_item3 = view.findViewById(R.id.ed_item3);
                tv_add = view.findViewById(R.id.tv_add);
                ImageView iv_close = view.findViewById(R.id.iv_close);
                // setFilters replaces any filters the layout gave these fields. ed_item3 keeps
                // only the character filter from setEditTextInhibitInputSpeChat, and ed_item2 only
                // a MaxTextLengthFilter built with 2.
                setEditTextInhibitInputSpeChat(ed_item3);
                ed_item2.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 2)});

                iv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Tapping the year opens the year picker with type 1, which writes the year into
                // ed_item11 and refreshes the button.
                ed_item11.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShowRingCander("1");
                    }
                });

                // Both typed parts re-evaluate the confirm button after every change. The year
                // field is covered because ShowRingCander calls onEditInputOrPopSelect itself.
                ed_item2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onEditInputOrPopSelect("1");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                ed_item3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onEditInputOrPopSelect("1");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tv_add.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // All three parts are required, and the year may not be later than the
                        // current year. The year text is written by the picker as digits, which
                        // Integer.valueOf parses.
                        if (TextUtils.isEmpty(ed_item2.getText().toString().trim())
                                || TextUtils.isEmpty(ed_item3.getText().toString().trim())
                                || TextUtils.isEmpty(ed_item11.getText().toString().trim())) {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        if (Integer.valueOf(ed_item11.getText().toString().trim()) > calendar.get(Calendar.YEAR)) {
                            showToast("输入的年份不能大于当前年份");
                            return;
                        }
                        // Example: year 2021 with parts 05 and 123456 gives 2021-05-123456, and
                        // CheckRing is sent CHN2021-05-123456. Its reply in onComplete decides
                        // Ring_Error2 and the birthday.
                        et_ring_number.setText(ed_item11.getText().toString().trim() + "-" + ed_item2.getText().toString().trim() + "-" + ed_item3.getText().toString().trim());
                        PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_aty.this);
                        // The popup closes before the check reply arrives. The reply updates the
                        // main form and reads the year still held in ed_item11.
                        popupWindow.dismiss();
                    }
                });

                break;
//            比利时足环
            case R.layout.pop_pigeinfo_ring_bls:
                // Belgium ring: a year from the picker plus one number field, composed as
                // year-number.
                ed_item21 = view.findViewById(R.id.ed_item1);
                ed_item22 = view.findViewById(R.id.ed_item2);
                tv_add2 = view.findViewById(R.id.tv_add);
                ImageView iv_close2 = view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(ed_item22);
                iv_close2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item21.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Year picker type 2 writes into ed_item21.
                        ShowRingCander("2");
                    }
                });

                ed_item22.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onEditInputOrPopSelect("2");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                //点击确定按钮
                tv_add2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The number is tested on its own first. The nested branch then also
                        // requires the year and rejects a year later than the current one.
                        if (TextUtils.isEmpty(ed_item22.getText().toString().trim())) {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        if (!TextUtils.isEmpty(ed_item22.getText().toString().trim()) && !TextUtils.isEmpty(ed_item21.getText().toString().trim())) {
                            if (Integer.valueOf(ed_item21.getText().toString().trim()) > calendar.get(Calendar.YEAR)) {
                                showToast("输入的年份不能大于当前年份");
                                return;
                            } else {
                                // Example: 2020 and 1234567 give 2020-1234567, which is checked as
                                // BE2020-1234567.
                                et_ring_number.setText(ed_item21.getText().toString().trim() + "-" + ed_item22.getText().toString().trim());
                            }
                        } else {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_aty.this);
                        popupWindow.dismiss();
                    }
                });
                break;


//            荷兰、台湾足环，弹窗一样
            case R.layout.pop_pigeinfo_ring_hl:
            // The Netherlands and Taiwan popups share view ids, so this one case wires both, and
            // both use type 3 for the picker and the button state.
            case R.layout.pop_pigeinfo_ring_tw:
                ed_item31 = view.findViewById(R.id.ed_item1);
                ed_item32 = view.findViewById(R.id.ed_item2);
                tv_add3 = view.findViewById(R.id.tv_add);
                ImageView iv_close3 = view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(ed_item32);
                iv_close3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item31.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShowRingCander("3");
                    }
                });

                ed_item32.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onEditInputOrPopSelect("3");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                //点击确定按钮
                tv_add3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (TextUtils.isEmpty(ed_item32.getText().toString().trim()) || TextUtils.isEmpty(ed_item31.getText().toString().trim())) {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        if (Integer.valueOf(ed_item31.getText().toString().trim()) > calendar.get(Calendar.YEAR)) {
                            showToast("输入的年份不能大于当前年份");
                            return;
                        }
                        // Composed as year-number. The prefix NL or TW from tv_ring_berore_number
                        // is added only for the check.
                        et_ring_number.setText(ed_item31.getText().toString().trim() + "-" + ed_item32.getText().toString().trim());
                        PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_aty.this);
                        popupWindow.dismiss();
                    }
                });
                break;


//            德国足环
            case R.layout.pop_pigeinfo_ring_dg:
                // Germany ring: a first typed part, the picked year in the middle and a third
                // typed part, composed as part-year-part. For example, 12345, 2020 and 678 give
                // 12345-2020-678, which is checked as DV12345-2020-678.
                ed_item41 = view.findViewById(R.id.ed_item1);
                ed_item42 = view.findViewById(R.id.ed_item2);
                ed_item43 = view.findViewById(R.id.ed_item3);
                tv_add4 = view.findViewById(R.id.tv_add);
                ImageView iv_close4 = view.findViewById(R.id.iv_close);
                // Only the two typed parts get the character filter; the middle part is the year
                // filled by the picker.
                setEditTextInhibitInputSpeChat(ed_item41);
                setEditTextInhibitInputSpeChat(ed_item43);
                iv_close4.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item42.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShowRingCander("4");
                    }
                });

                ed_item41.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onEditInputOrPopSelect("4");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                ed_item43.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same completeness test as case 4 of onEditInputOrPopSelect, written
                        // inline for the third part.
                        if (ed_item41.getText().length() > 0 && ed_item42.getText().length() > 0 && ed_item43.getText().length() > 0) {
                            tv_add4.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add4.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_add4.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add4.setTextColor(getResources().getColor(R.color.tvgray));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                //点击确定按钮
                tv_add4.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (TextUtils.isEmpty(ed_item41.getText().toString().trim()) || TextUtils.isEmpty(ed_item42.getText().toString().trim()) || TextUtils.isEmpty(ed_item43.getText().toString().trim())) {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        // Here the year is the middle field, ed_item42, so that is the field
                        // compared with the current year.
                        if (Integer.valueOf(ed_item42.getText().toString().trim()) > calendar.get(Calendar.YEAR)) {
                            showToast("输入的年份不能大于当前年份");
                            return;
                        }
                        et_ring_number.setText(ed_item41.getText().toString().trim() + "-" + ed_item42.getText().toString().trim() + "-" + ed_item43.getText().toString().trim());
                        PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_aty.this);
                        popupWindow.dismiss();
                    }
                });
                break;
            //            其他足环
            case R.layout.pop_pigeinfo_ring_qt:
                // "Other" ring: one free-text field with no character filter. The prefix is empty,
                // so CheckRing receives the typed text alone.
                EditText ed_item51 = view.findViewById(R.id.ed_item1);
                TextView tv_add5 = view.findViewById(R.id.tv_add);
                ImageView iv_close5 = view.findViewById(R.id.iv_close);
                ed_item51.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Changes only the button's look; the click handler below still checks for
                        // empty text.
                        if (ed_item51.getText().length() > 0) {
                            tv_add5.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add5.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_add5.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add5.setTextColor(getResources().getColor(R.color.tvgray));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                iv_close5.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_add5.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (TextUtils.isEmpty(ed_item51.getText().toString().trim())) {
                            showToast("请输入完整的足环号");
                            return;
                        }
                        et_ring_number.setText(ed_item51.getText().toString().trim());
                        PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_aty.this);
                        popupWindow.dismiss();
                    }
                });
                break;


        }
    }

    /**
     * Value 1 shows the owned-pigeon rows and hides the gray divider. Value 0 hides that section,
     * shows the divider and calls ClearfbsView. Any other value changes nothing.
     */
    private void SetVisibility(String home_status) {
        switch (home_status) {
            case "1":
                rl_toot_fbs.setVisibility(View.VISIBLE);
                rl_status.setVisibility(View.VISIBLE);
                rl_pige_type_father.setVisibility(View.VISIBLE);
                tv_home_line.setVisibility(View.VISIBLE);
                tv_borrow_man_line.setVisibility(View.VISIBLE);
                tv_rl_home_gray.setVisibility(View.GONE);
                break;
            case "0":
                rl_toot_fbs.setVisibility(View.GONE);
                tv_rl_home_gray.setVisibility(View.VISIBLE);
                ClearfbsView();
                break;
        }
    }

    private void ClearfbsView() {
    }

    /**
     * Recolours a ring popup's confirm button: blue with white text when every part of that popup
     * is filled, gray otherwise. Only type 1 also enables or disables the button; types 2 to 4
     * rely on the empty checks in their click handlers. It reads the fields of the popup for that
     * type, so it must only be called after that popup has been wired.
     */
    private void onEditInputOrPopSelect(String type) {
        switch (type) {
            case "1":
                if (ed_item2.getText().length() > 0 && ed_item3.getText().length() > 0 && ed_item11.getText().length() > 0) {
                    tv_add.setBackgroundResource(R.drawable.shape_bule_bg);
                    tv_add.setTextColor(getResources().getColor(R.color.white));
                    tv_add.setEnabled(true);
                } else {
                    tv_add.setBackgroundResource(R.drawable.shape_gray_bg_02);
                    tv_add.setTextColor(getResources().getColor(R.color.tvgray));
                    tv_add.setEnabled(false);
                }
                break;
            case "2":
                if (ed_item22.getText().length() > 0 && ed_item21.getText().length() > 0) {
                    tv_add2.setBackgroundResource(R.drawable.shape_bule_bg);
                    tv_add2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_add2.setBackgroundResource(R.drawable.shape_gray_bg_02);
                    tv_add2.setTextColor(getResources().getColor(R.color.tvgray));
                }
                break;
            case "3":
            case "6":
                if (ed_item32.getText().length() > 0 && ed_item31.getText().length() > 0) {
                    tv_add3.setBackgroundResource(R.drawable.shape_bule_bg);
                    tv_add3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_add3.setBackgroundResource(R.drawable.shape_gray_bg_02);
                    tv_add3.setTextColor(getResources().getColor(R.color.tvgray));
                }
                break;
            case "4":
                if (ed_item41.getText().length() > 0 && ed_item42.getText().length() > 0 && ed_item43.getText().length() > 0) {
                    tv_add4.setBackgroundResource(R.drawable.shape_bule_bg);
                    tv_add4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_add4.setBackgroundResource(R.drawable.shape_gray_bg_02);
                    tv_add4.setTextColor(getResources().getColor(R.color.tvgray));
                }
                break;

        }
    }

    /**
     * Date picker for the status date, opening on today. The chosen date is written as
     * year-month-day, with the 0-based month plus one and no zero padding; for example, 5 March
     * 2024 gives 2024-3-5.
     */
    private void ShowCander() {
        final Calendar c = Calendar.getInstance();
        // 创建一个日历弹框
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                view.getMaxDate();
                view.getYear();
                view.getMonth();
                view.getDayOfMonth();
                tv_borrow_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        },
                // 设置初始日期
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Year picker for the ring popups. Only the chosen year is kept: it is written into the year
     * field of the popup named by type, and the confirm button is then refreshed.
     */
    private void ShowRingCander(String type) {
        final Calendar c = Calendar.getInstance();
        // 创建一个日历弹框
        YDatePickerDialog dialog = new YDatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                view.getMaxDate();
                view.getYear();
                view.getMonth();
                view.getDayOfMonth();

                // Types match onEditInputOrPopSelect: 1 China, 2 Belgium, 3 or 6
                // Netherlands/Taiwan, 4 Germany (middle field).
                switch (type) {
                    case "1":
                        ed_item11.setText("" + year);
                        onEditInputOrPopSelect(type);
                        break;
                    case "2":
                        ed_item21.setText("" + year);
                        onEditInputOrPopSelect(type);
                        break;
                    case "3":
                    case "6":
                        ed_item31.setText("" + year);
                        onEditInputOrPopSelect(type);
                        break;
                    case "4":
                        ed_item42.setText("" + year);
                        onEditInputOrPopSelect(type);
                        break;
                }
            }
        },
                // 设置初始日期
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Birthday picker. When the country is China, Belgium or the Netherlands and a ring has been
     * entered, it opens on 1 January of the year in the first four characters of et_ring_number;
     * the ring popups of those countries put the picked year first. Otherwise it opens on 1
     * January of the current year.
     */
    private void Birthday_ShowCander() {
        final Calendar c = Calendar.getInstance();
        String s_year;
        if (et_ring_number.getText().toString() != null && !TextUtils.isEmpty(et_ring_number.getText().toString()) && (tv_city_status.equals("1") || tv_city_status.equals("2") || tv_city_status.equals("3"))) {
            s_year = et_ring_number.getText().toString().substring(0, 4);
        } else {
            s_year = String.valueOf(c.get(Calendar.YEAR));
        }
        final String finalS_year = s_year;
        // 创建一个日历弹框
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                view.getMaxDate();
                int y = view.getYear();
                view.getMonth();
                view.getDayOfMonth();
                // A year later than now is refused with a toast and replaced by the starting year,
                // keeping the chosen month and day. For example, a starting year of 2020 and a
                // pick of 2030-4-2 gives 2020-4-2.
                if (y > c.get(Calendar.YEAR)) {
                    showToast("设置年份不能大于年份");
                    tv_birthday.setText(finalS_year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                } else {
                    tv_birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        },
                // 设置初始日期
                Integer.valueOf(s_year), 0, 1);
        dialog.show();
    }


    /**
     * Hands picker results to the media grid first. It then marks every item whose is_show is
     * empty or 0 as 1, so new media default to shown; SendPigeonInfo copies is_show into each
     * image entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mrvpic.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < mrvpic.getData().size(); i++) {
            if (TextUtils.isEmpty(mrvpic.getData().get(i).getIs_show()) || "0".equals(mrvpic.getData().get(i).getIs_show())) {
                mrvpic.getData().get(i).setIs_show("1");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Entry point for submitting. Without the country list it requests the list again and stops,
     * because SetData needs mvmCountryLst. Both ownership values run the same checks: a country, a
     * non-empty foot ring and Ring_Error2 false. Any other ownership value asks the user to choose
     * one.
     */
    private void Send() {
        if (mvmCountryLst == null) {
            PigeonHouse.country_list(this);
            showToast("国家列表加载中，请稍后再试");
            return;
        }
        // SetData runs before the checks because they read foot_ring from the payload it builds.
        SetData();
        if (tv_home_status.equals("1")) {
            if (TextUtils.isEmpty(tv_city_status)) {
                showToast("请输入国家");
                return;
            }
            if (TextUtils.isEmpty(mvmPigonAddInfo.getFoot_ring())) {
                showToast("请输入换足号");
                return;
            }
            if (Ring_Error2 == true) {
                showToast("请填入正确的足环号");
                return;
            }
            SendPigeonInfo();
        } else if (tv_home_status.equals("2")) {
            if (TextUtils.isEmpty(tv_city_status)) {
                showToast("请输入国家");
                return;
            }
            if (TextUtils.isEmpty(mvmPigonAddInfo.getFoot_ring())) {
                showToast("请输入换足号");
                return;
            }
            if (Ring_Error2 == true) {
                showToast("请填入正确的足环号");
                return;
            }
            SendPigeonInfo();
        } else {
            showToast("请选择归属");
        }
    }

    /**
     * Starts the media upload and builds the request only when mrvpic.getUpState() returns false.
     * While it returns true, the user is asked to wait and must press send again.
     */
    private void SendPigeonInfo() {
        mrvpic.upFile("3");
        if (!mrvpic.getUpState()) {
            List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> picInfos_p = new ArrayList<>();
            List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> video = new ArrayList<>();
            List<MultimediaRecyclerView.MultimediaBean> temp = new ArrayList<>();
            picInfos_p.clear();
            video.clear();
            temp.clear();
            temp.addAll(mrvpic.getData());

            for (int i = 0; i < temp.size(); i++) {
                Log.d("abcd", "鸽子图片: " + temp.get(i).getUrl());
                if (temp.get(i).getType() == 1) {
                    picInfos_p.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "2", temp.get(i).getUrl(), ""));
                } else if (temp.get(i).getType() == 0) {
                    picInfos_p.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "1", temp.get(i).getUrl(), ""));
                }
            }
            mvmPigonAddInfo_image.clear();
            // Builds the image list. Pictures (type 0) that have a label become key/value entries,
            // pictures without a label are left out, and a video (type 1) sets pigeon_video, so
            // with several videos the last one wins.
            for (int k = 0; k < mrvpic.getData().size(); k++) {
                MvmPigonAddInfo.Image image = new MvmPigonAddInfo.Image();
                image.setIs_show(mrvpic.getData().get(k).getIs_show());
                if (mrvpic.getData().get(k).getType() == 0) {
                    if (!TextUtils.isEmpty(mrvpic.getData().get(k).getImg_type())) {
                        String imgType = mrvpic.getData().get(k).getImg_type();
                        int labelIndex = -1;
                        // Label to key: 艺术照 1, 血统书照 2, 生活照 3, 鸽眼照 4, 翅膀照 5, 其他 6. A label outside
                        // this list leaves the key unset, but the entry is still added.
                        switch (imgType) {
                            case "艺术照":
                                labelIndex = 0;
                                break;
                            case "血统书照":
                                labelIndex = 1;
                                break;
                            case "生活照":
                                labelIndex = 2;
                                break;
                            case "鸽眼照":
                                labelIndex = 3;
                                break;
                            case "翅膀照":
                                labelIndex = 4;
                                break;
                            case "其他":
                                labelIndex = 5;
                                break;
                        }
                        switch (labelIndex) {
                            case 0:
                                image.setKey("1");
                                break;
                            case 1:
                                image.setKey("2");
                                break;
                            case 2:
                                image.setKey("3");
                                break;
                            case 3:
                                image.setKey("4");
                                break;
                            case 4:
                                image.setKey("5");
                                break;
                            case 5:
                                image.setKey("6");
                                break;
                        }
                        image.setValue(mrvpic.getData().get(k).getUrl());
                        image.setIs_show(mrvpic.getData().get(k).getIs_show());
                        mvmPigonAddInfo_image.add(image);
                    }
                } else if (mrvpic.getData().get(k).getType() == 1) {

                    mvmPigonAddInfo.setPigeon_video(mrvpic.getData().get(k).getUrl());
                }
            }
            mvmPigonAddInfo.setImagelst(mvmPigonAddInfo_image);
            // The progress dialog appears after the request has started, and the add_pigeon reply
            // in onComplete decides where the screen goes next.
            PigeonHouse.Add_pigeon(mvmPigonAddInfo, this);
            showProgressDialog();
        } else {
            ToastUtils.showToast(PigeOn_SingleInfo_aty.this, "视频或照片还未上传成功，请稍等");

        }

    }

    /**
     * Copies the form into a new MvmPigonAddInfo. Text fields are trimmed and set only when
     * non-empty, except plumage colour, ancestry and educator, which fall back to 未知. Codes from
     * the popups are copied when non-empty.
     */
    private void SetData() {
        mvmPigonAddInfo = new MvmPigonAddInfo();

        // Looks up the server's country id by matching the displayed country name against the
        // country_list reply. tv_city_status keeps the local 1–6 code. This needs mvmCountryLst,
        // which only the country_list reply sets.
        String country_id = tv_city_status;
        // If several list entries share the name, the last one wins. If none matches, the local
        // code from tv_city_status is sent as country_id.
        for (int i = 0; i < mvmCountryLst.getData().getList().size(); i++) {
            if (mvmCountryLst.getData().getList().get(i).getName().equals(tv_city.getText().toString().trim())) {
                country_id = mvmCountryLst.getData().getList().get(i).getId();
            }
        }
        if (!TextUtils.isEmpty(country_id)) {
            mvmPigonAddInfo.setCountry_id(country_id);
        }
        // foot_ring is sent without the country prefix.
        if (!TextUtils.isEmpty(et_ring_number.getText().toString().trim()) && et_ring_number.getText() != null) {
            mvmPigonAddInfo.setFoot_ring(et_ring_number.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(et_pigename.getText().toString().trim()) && et_pigename.getText() != null) {
            mvmPigonAddInfo.setName(et_pigename.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tv_sex_status)) {
            mvmPigonAddInfo.setSex(tv_sex_status);
        }

        if (!TextUtils.isEmpty(tv_eye_status)) {
            mvmPigonAddInfo.setEyed_sand_id(tv_eye_status);
        }
        if (!TextUtils.isEmpty(et_pinion_color.getText().toString().trim()) && et_pinion_color.getText() != null) {
            mvmPigonAddInfo.setPlumage_color(et_pinion_color.getText().toString().trim());
        } else {
            mvmPigonAddInfo.setPlumage_color("未知");
        }
        if (!TextUtils.isEmpty(et_blood.getText().toString().trim()) && et_blood.getText() != null) {
            mvmPigonAddInfo.setAncestry(et_blood.getText().toString().trim());
        } else {
            mvmPigonAddInfo.setAncestry("未知");
        }
        if (!TextUtils.isEmpty(tv_home_status)) {
            mvmPigonAddInfo.setAttach(tv_home_status);
        }

        if (!TextUtils.isEmpty(et_opinion.getText().toString().trim()) && et_opinion.getText() != null) {
            mvmPigonAddInfo.setExtra(et_opinion.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tv_status_status)) {
            mvmPigonAddInfo.setPigeon_state(tv_status_status);
        }

        // Missing dates default to the calendar field's date written as year-month-day, e.g.
        // 2024-3-5. That field is created with the activity, so the default is the day the screen
        // was opened.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Status 1 adds no extra fields. Statuses 2, 3 and 4 each send the shared date under their
        // own field name, status 4 also sends the borrower, and status 5 sends the price from the
        // shared person field.
        switch (tv_status_status) {
            case "1":
                break;
            case "2":
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setDie_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setDie_time(calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            case "3":
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setLose_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setLose_time(calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;

            case "4":
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setBorrow_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setBorrow_time(calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (!TextUtils.isEmpty(et_borrow_man.getText().toString().trim()) && et_borrow_man.getText() != null) {
                    mvmPigonAddInfo.setBorrow_name(et_borrow_man.getText().toString().trim());
                }
                break;
            case "5":
                if (!TextUtils.isEmpty(et_borrow_man.getText().toString().trim()) && et_borrow_man.getText() != null) {
                    mvmPigonAddInfo.setAttorn_price(et_borrow_man.getText().toString().trim());
                }
                break;
        }
        if (!TextUtils.isEmpty(tv_from_status)) {
            mvmPigonAddInfo.setOrigin(tv_from_status);
        }
        if (!TextUtils.isEmpty(tv_pige_type_status)) {
            mvmPigonAddInfo.setPigeon_type(tv_pige_type_status);
        }

        if (!TextUtils.isEmpty(tv_match_type_status)) {
            mvmPigonAddInfo.setCompetition(tv_match_type_status);
        }
        if (!TextUtils.isEmpty(tv_meet_type_status)) {
            mvmPigonAddInfo.setLocal_race(tv_meet_type_status);
        }
        if (!TextUtils.isEmpty(et_educator.getText().toString().trim()) && et_educator.getText() != null) {
            mvmPigonAddInfo.setEducator(et_educator.getText().toString().trim());
        } else {
            mvmPigonAddInfo.setEducator("未知");
        }

        // The birthday may be the prefilled 1 January of the ring year, the value set by the last
        // get_ring reply, or a date the user picked.
        if (!TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
            mvmPigonAddInfo.setBirthday(tv_birthday.getText().toString().trim());
        }
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // Replies are matched by a substring of their url. The checks below are independent, so
        // each reply is tested against all of them after the base class has handled it.
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("Country/country_list")) {
            Gson gson = new Gson();
            // Send stays blocked until this assignment has happened.
            mvmCountryLst = gson.fromJson(strResult, MvmCountryLst.class);
        }


        if (url.contains("/Pigeon/add_pigeon")) {

            // Callers that passed booldflag or booldflag1 receive the new id from the reply's data
            // map plus the details entered, with result code 1 or 2. In that intent, foot_ring
            // includes CityCode, e.g. BE2020-1234567. Any other caller is sent to
            // PigeOn_Add_Successaty.
            if (booldflag.equals("booldflag")) {
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                Intent intent = new Intent(PigeOn_SingleInfo_aty.this, AddBloodLineageAty.class);
                intent.putExtra("id", data.get("id"));
                intent.putExtra("foot_ring", CityCode + mvmPigonAddInfo.getFoot_ring());
                intent.putExtra("sex", mvmPigonAddInfo.getSex());
                intent.putExtra("eye", mvmPigonAddInfo.getEyed_sand_id());
                intent.putExtra("name", mvmPigonAddInfo.getName());
                intent.putExtra("ancestry", mvmPigonAddInfo.getAncestry());
                intent.putExtra("plumage_color", mvmPigonAddInfo.getPlumage_color());
                intent.putExtra("extra", mvmPigonAddInfo.getExtra());
                setResult(1, intent);
                finish();
            } else if (booldflag.equals("booldflag1")) {
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                Intent intent = new Intent(PigeOn_SingleInfo_aty.this, AddBloodLineageAty.class);
                intent.putExtra("id", data.get("id"));
                intent.putExtra("foot_ring", CityCode + mvmPigonAddInfo.getFoot_ring());
                intent.putExtra("sex", mvmPigonAddInfo.getSex());
                intent.putExtra("eye", mvmPigonAddInfo.getEyed_sand_id());
                intent.putExtra("name", mvmPigonAddInfo.getName());
                intent.putExtra("ancestry", mvmPigonAddInfo.getAncestry());
                intent.putExtra("plumage_color", mvmPigonAddInfo.getPlumage_color());
                intent.putExtra("extra", mvmPigonAddInfo.getExtra());
                setResult(2, intent);
                finish();
            } else {
                startActivity(new Intent(PigeOn_SingleInfo_aty.this, PigeOn_Add_Successaty.class));
                finish();
            }
        }

        if (url.contains("Pigeon/get_ring")) {
            Gson gson = new Gson();

            mvmPigeInfo_PigeOnDetail = gson.fromJson(strResult, MvmPigeInfo_PigeOnDetail.class);

            // A reply with data and a message other than 暂无数据 means the ring already belongs to a
            // pigeon. Send is then blocked, the duplicate row appears and the ring turns red;
            // otherwise the ring is accepted and shown in blue.
            if (mvmPigeInfo_PigeOnDetail.getData() != null && !mvmPigeInfo_PigeOnDetail.getMessage().equals("暂无数据")) {
                Ring_Error2 = true;
                rl_same_ring.setVisibility(View.VISIBLE);

                tv_ring_berore_number.setTextColor(getResources().getColor(R.color.select_red));
                et_ring_number.setTextColor(getResources().getColor(R.color.select_red));
            } else {
                Ring_Error2 = false;
                rl_same_ring.setVisibility(View.GONE);
                tv_ring_berore_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
                et_ring_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
            }

            // Each check also resets the birthday to 1 January of the year held in the current
            // country's ring popup; for example, a Belgian ring with 2020 gives 2020-01-01. This
            // replaces any birthday picked earlier, and the "other" country gets 2001-01-01.
            switch (tv_city_status) {
                case "1":
                    tv_birthday.setText(ed_item11.getText().toString() + "-01-01");
                    break;
                case "2":
                    tv_birthday.setText(ed_item21.getText().toString() + "-01-01");
                    break;
                case "6":
                case "3":
                    tv_birthday.setText(ed_item31.getText().toString() + "-01-01");
                    break;
                case "4":
                    tv_birthday.setText(ed_item42.getText().toString() + "-01-01");
                    break;
                case "5":
                    tv_birthday.setText("2001-01-01");
                    break;
            }
        }

        // Once the original pigeon has been marked dead, the ring no longer conflicts, so the
        // duplicate state set by the get_ring branch is undone.
        if (url.contains("save_state")) {
            showToast("原鸽子已死亡");
            Ring_Error2 = false;
            rl_same_ring.setVisibility(View.GONE);
            tv_ring_berore_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
            et_ring_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
        }
    }

    /**
     * 禁止输入字母、破折号和汉字
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {

        // The class covers ASCII letters, the CJK range U+4E00 to U+9FA5 and the dash characters
        // written in it. Returning an empty string drops the whole inserted chunk if any character
        // in it matches, so pasting 12a3 inserts nothing; returning null keeps the input.
        // setFilters replaces any earlier filters on the field, including a length limit set in
        // the layout.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[a-zA-Z-——\\u4e00-\\u9fa5]+");
                if (emoji.matcher(source.toString()).find())
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 禁止输入空格
     *
     * @param editText
     */
    public static void clearEditTextInhibitInputSpeChat(EditText editText) {

        // Works the same way as the filter above: any inserted chunk containing a space is dropped
        // entirely.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[ ]");
                if (emoji.matcher(source.toString()).find())
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * Opens the ring popup that matches tv_city_status, and the layout id then selects the wiring
     * in interfaceOur. It does not check for an open popup, which is why the country popup
     * dismisses itself before calling it. An empty or unknown status opens nothing.
     */
    private void SelectRing(View v) {
        switch (tv_city_status) {
            case "1":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_china)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "2":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_bls)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "3":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_hl)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "4":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_dg)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "5":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_qt)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "6":
                popupWindow = new CommonPopupWindow
                        .Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_tw)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

}
