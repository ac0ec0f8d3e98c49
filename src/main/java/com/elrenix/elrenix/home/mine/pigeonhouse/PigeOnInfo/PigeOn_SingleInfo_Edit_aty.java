/*
 * Loads one pigeon's record from the server, shows it in an editable form, and saves the edited
 * record or deletes it. requestData asks for the country list and the pigeon's details, and
 * onComplete sends each response to the right handler by its URL. The pigeon's details go through
 * InitEditView, which fills the widgets and the *_status code fields. Bottom popups from
 * showFollow and SelectRing are wired in getChildView and change those same codes and labels, and
 * a new ring number is checked at once for duplicates. Send checks the form, SetData builds an
 * MvmPigonAddInfo from the codes and widgets, and SendPigeonInfo uploads the media and posts the
 * save. A successful save or delete posts an ActivityFinishEvent on EventBus and closes the
 * screen.
 */
package com.elrenix.elrenix.home.mine.pigeonhouse.PigeOnInfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MvmCountryLst;
import com.elrenix.elrenix.bean.MvmPigeInfo_PigeOnDetail;
import com.elrenix.elrenix.bean.MvmPigonAddInfo;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.bean.PigeonholeInfoBean;
import com.elrenix.elrenix.home.mine.MyPigeonholeInfoAty;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.http.PigeonholeInfo;
import com.elrenix.elrenix.utils.MaxTextLengthFilter;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.elrenix.elrenix.view.YDatePickerDialog;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommonPopupWindow.ViewInterface so that each popup built here with
 * setViewOnclickListener(this, 0) passes its inflated view to getChildView, where the layout
 * resource id decides which listeners are attached. Requests made through PigeonHouse and
 * PigeonholeInfo are given this activity, and their results are told apart in onComplete by a
 * substring of the request URL.
 */
public class PigeOn_SingleInfo_Edit_aty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.et_educator)
    private EditText et_educator;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    /**
     * Country prefix for the ring number (CHN, BE, NL, DV or TW, and empty for the "other"
     * country). It is written next to the ring field, so the text sent to CheckRing is prefix plus
     * ring.
     */
    private String CityCode = "";
    private MvmPigeInfo_PigeOnDetail mvmPigeInfo_PigeOnDetail;
    /**
     * The single popup currently shown. Each showFollow or SelectRing call replaces it, and every
     * listener in getChildView dismisses whatever this field holds at the moment of the click.
     */
    private CommonPopupWindow popupWindow;

    @ViewInject(R.id.tv_rl_home_gray)
    private TextView tv_rl_home_gray;
    @ViewInject(R.id.tv_status_line)
    private TextView tv_status_line;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_pige_type)
    private TextView tv_pige_type;
    @ViewInject(R.id.rl_pige_type_father)
    private AutoRelativeLayout rl_pige_type_father;
    @ViewInject(R.id.tv_pige_type_line)
    private TextView tv_pige_type_line;
    @ViewInject(R.id.tv_status_pop_tittle)
    private TextView tv_status_pop_tittle;
    @ViewInject(R.id.tv_status_ed_tittle)
    private TextView tv_status_ed_tittle;
    @ViewInject(R.id.rl_borrow_man_father)
    private AutoRelativeLayout rl_borrow_man_father;
    @ViewInject(R.id.tv_borrow_time_line)
    private TextView tv_borrow_time_line;
    @ViewInject(R.id.rl_borrow_time)
    private AutoRelativeLayout rl_borrow_time;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.rl_status)
    private AutoRelativeLayout rl_status;
    @ViewInject(R.id.rl_same_ring)
    private AutoRelativeLayout rl_same_ring;
    @ViewInject(R.id.rl_error)
    private AutoRelativeLayout rl_error;
    @ViewInject(R.id.rl_toot_fbs)
    private AutoLinearLayout rl_toot_fbs;
    @ViewInject(R.id.tv_home_line)
    private TextView tv_home_line;
    @ViewInject(R.id.tv_borrow_man_line)
    private TextView tv_borrow_man_line;

    @ViewInject(R.id.tv_borrow_time)
    private TextView tv_borrow_time;
    @ViewInject(R.id.et_borrow_man)
    private EditText et_borrow_man;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.rl_home)
    private AutoRelativeLayout rl_home;
    @ViewInject(R.id.tv_home)
    private TextView tv_home;
    @ViewInject(R.id.et_pigename)
    private EditText et_pigename;
    @ViewInject(R.id.et_blood)
    private EditText et_blood;
    @ViewInject(R.id.et_pinion_color)
    private EditText et_pinion_color;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_eye)
    private TextView tv_eye;
    @ViewInject(R.id.rl_pigename_father)
    private AutoRelativeLayout rl_pigename_father;
    @ViewInject(R.id.rl_ring_number_father)
    private AutoRelativeLayout rl_ring_number_father;
    @ViewInject(R.id.rl_pinion_color_father)
    private AutoRelativeLayout rl_pinion_color_father;
    @ViewInject(R.id.rl_blood_father)
    private AutoRelativeLayout rl_blood_father;
    @ViewInject(R.id.rl_city)
    private AutoRelativeLayout rl_city;
    @ViewInject(R.id.rl_sex)
    private AutoRelativeLayout rl_sex;
    @ViewInject(R.id.rl_eye)
    private AutoRelativeLayout rl_eye;
    @ViewInject(R.id.rl_birthday)
    private AutoRelativeLayout rl_birthday;
    @ViewInject(R.id.rl_educator)
    private AutoRelativeLayout rl_educator;
    /**
     * Holds only the part of the ring number after the country prefix, for example 2020-01-1234
     * for a Chinese ring. SetData sends this text, without the prefix, as the foot ring.
     */
    @ViewInject(R.id.et_ring_number)
    private TextView et_ring_number;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    /**
     * Shows CityCode next to the ring field. Its text is put in front of et_ring_number's text
     * whenever the ring is checked with CheckRing.
     */
    @ViewInject(R.id.tv_ring_berore_number)
    private TextView tv_ring_berore_number;
    @ViewInject(R.id.mrv_pic)
    private MultimediaRecyclerView mrvpic;

    /**
     * Captured once when the activity is created, so every "current year" and "today" used in the
     * year checks and default dates below comes from that moment, not from the moment of the tap.
     */
    private final java.util.Calendar calendar2 = Calendar.getInstance();
    /**
     * Null until the country_list response is parsed. Send refuses to save while it is still null,
     * because SetData walks its list to turn the country name into an id.
     */
    private MvmCountryLst mvmCountryLst;
    /**
     * Rebuilt from scratch by each SetData call and then filled further with media by
     * SendPigeonInfo before it is posted with Save_pigeon.
     */
    private MvmPigonAddInfo mvmPigonAddInfo;
    /**
     * Reused between saves. SendPigeonInfo clears it before adding the image entries of the
     * current attempt, so a retry does not repeat images.
     */
    private ArrayList<MvmPigonAddInfo.Image> mvmPigonAddInfo_image = new ArrayList<>();
    /**
     * True while the last ring check found the ring on another pigeon. Send refuses to save while
     * it is set, and the save_state response or a clean ring check sets it back to false.
     */
    private boolean Ring_Error2 = false;

    /**
     * Year fields of the ring popups, kept as fields so that ShowRingCander and the get_ring
     * handler can read or fill them after getChildView returns. They are null until the matching
     * popup has been shown at least once.
     */
    private TextView ed_item11, ed_item21, ed_item31, ed_item42;
    private String return_year = "";
    /**
     * Each *_status string is the server code behind a label on screen. The defaults match the
     * "unknown" or first option of each switch: sex 3 and eye 5 are unknown, pigeon type 4 is
     * unknown, and state 1 is "kept in the loft".
     */
    private String tv_from_status = "1";
    private String tv_city_status = "";
    private String tv_sex_status = "3";
    private String tv_eye_status = "5";
    private String tv_home_status = "";
    private String tv_status_status = "1";
    private String tv_pige_type_status = "4";
    /**
     * Match type and local race have no widget on this screen. They are filled only from the
     * loaded record or from the racetype popups, and they are sent only when not empty.
     */
    private String tv_match_type_status = "";
    private String tv_meet_type_status = "";
    private String booldflag = "";
    /**
     * Id of the pigeon being edited, read from the "id" extra. It is used to load, save and delete
     * the record, and also to tell whether a duplicate ring belongs to this same pigeon.
     */
    private String pigeon_id = "";
    /**
     * Stays null until the get_pigeon_info response arrives. The send button does nothing until
     * then.
     */
    private PigeonholeInfoBean pigeonholeInfo;
    /**
     * Read from the intent and passed on unchanged to MyPigeonholeInfoAty after a successful save.
     */
    private String isToExhibition = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pige_on_single_info_edit;
    }


    /**
     * Sends each click on the bound views to a handler. Taps on the country, sex, eye, ownership,
     * state and type rows open a selection popup through showFollow with a type code. The ring row
     * opens the entry popup for the current country, and the duplicate-ring row opens the centred
     * popup for marking the other pigeon as dead.
     */
    @Override
    @OnClick({
            R.id.tv_right,
            R.id.tv_send,
            R.id.rl_borrow_time,
            R.id.rl_ring_number_father,
            R.id.rl_birthday,
            R.id.rl_city,
            R.id.rl_sex,
            R.id.rl_eye,
            R.id.rl_home,
            R.id.rl_status,
            R.id.rl_pige_type_father,
            R.id.rl_same_ring
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                showDelAlert(pigeon_id);
                break;
            case R.id.tv_send:
                // Before the pigeon's details are loaded, a tap on send is ignored.
                if(pigeonholeInfo!=null){
                    // sourceSex is the sex label worked out from the loaded record. If the label
                    // now shown differs, the user must first confirm the warning that pedigree and
                    // pairing links will be removed; an unchanged sex saves at once.
                    if(tv_sex.getText().toString().equals(sourceSex)){
                        Send();
                    }else{
                        showSexChangeAlert();
                    }
                }
                break;
            case R.id.rl_birthday:
                Birthday_ShowCander();
                break;
            case R.id.rl_borrow_time:
                ShowCander();
                break;
            case R.id.rl_same_ring:
                showFollow(view, "10");
                break;
            case R.id.rl_ring_number_father:
                SelectRing(view);
                break;
            case R.id.rl_city:
                showFollow(view, "1");
                break;
            case R.id.rl_sex:
                showFollow(view, "2");
                break;
            case R.id.rl_eye:
                showFollow(view, "3");
                break;
            case R.id.rl_home:
                showFollow(view, "4");
                break;
            case R.id.rl_status:
                showFollow(view, "6");
                break;
            case R.id.rl_pige_type_father:
                showFollow(view, "7");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the shared alert popup with red confirm and grey cancel buttons. Only confirm goes on
     * to Send; cancel and dismiss leave the form as it is.
     */
    private void showSexChangeAlert() {
        WannengAlertPop.newInstance().showAlert("提示",
                "确定更改当前信鸽性别，删除血统表关系及配对信息？",
                new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        Send();
                    }

                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void settingView(View loginPop) {
                        TextView tv_back = (TextView) loginPop.findViewById(R.id.tv_back);
                        TextView tv_go_dredge = (TextView) loginPop.findViewById(R.id.tv_go_dredge);
                        tv_go_dredge.setText("确定");
                        tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        tv_back.setText("取消");
                    }

                    @Override
                    public void dissmis() {
                    }
                });
    }

    /**
     * Asks for confirmation before deleting. Confirm calls toDelReal with the given id, and the
     * response is handled by the del_pigeon branch of onComplete, which closes the screen.
     */
    private void showDelAlert(String pigeon_id) {
        WannengAlertPop.newInstance().showAlert("提示",
                "您确认删除当前信鸽信息，展厅显示以及血统表关系？",
                new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void confirm() {
                        toDelReal(pigeon_id);
                    }

                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void settingView(View loginPop) {
                        TextView tv_back = (TextView) loginPop.findViewById(R.id.tv_back);
                        TextView tv_go_dredge = (TextView) loginPop.findViewById(R.id.tv_go_dredge);
                        tv_go_dredge.setText("确定");
                        tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        tv_back.setText("取消");
                    }

                    @Override
                    public void dissmis() {
                    }
                });
    }

    /**
     * Asks the server to delete the pigeon. The name of the call does not change the meaning:
     * onComplete expects a URL containing /Pigeon/del_pigeon.
     */
    void toDelReal(String id) {
        PigeonHouse.DelRing(id, this);
    }

    /**
     * Sets up the title bar: the right-hand button becomes a red delete action that onClick sends
     * to showDelAlert.
     */
    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("删除");
        tv_right.setTextColor(getResources().getColor(R.color.select_red));
    }

    /**
     * InitView must run first so that the media list is in edit mode before the loaded record is
     * given to it in InitEditView.
     */
    @Override
    protected void requestData() {
        InitView();
        InitData();
    }

    /**
     * Starts both requests this screen needs: the country list, which Send needs, and the pigeon's
     * details, which fill the form. The progress dialog is shown after the details request is
     * made.
     */
    private void InitData() {
        PigeonHouse.country_list(this);
        if (getIntent() != null && getIntent().hasExtra("booldflag")) {
            booldflag = getIntent().getStringExtra("booldflag");
        }
        if (getIntent() != null && getIntent().hasExtra("isToExhibition")) {
            isToExhibition = getIntent().getStringExtra("isToExhibition");
        }
        // Assumes the intent carries extras with an "id"; without a Bundle here getString would be
        // called on null.
        Bundle extras = getIntent().getExtras();
        pigeon_id = extras.getString("id");
        PigeonholeInfo.getPigeonInfo(pigeon_id, this);
        showProgressDialog();
    }

    /**
     * Puts the media list into add, show-image-type and edit mode. The watcher on the opinion
     * field reacts to nothing.
     */
    private void InitView() {


        et_opinion.addTextChangedListener(new TextWatcher() {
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

        // These mode calls come before initAdapter in InitEditView, which runs only after the
        // details response arrives.
        mrvpic.addMode(true);
        mrvpic.setShowImageType(true);
        mrvpic.setEditMode(true);


    }

    /**
     * Copies the loaded PigeonholeInfoBean into the widgets and the *_status codes. It works in
     * this order: media, country and ring, then name, sex, eye, plumage, ancestry, birthday and
     * breeder, then ownership, state, type, race codes and opinion. Each code switch covers only
     * the listed values, so an unknown code leaves both the label and the default *_status field
     * as they were.
     */
    private void InitEditView() {
        //视频 图片
        if (pigeonholeInfo.getImage() != null) {

            // Replaces each image's numeric type code with its display label, so that "1" becomes
            // the art-photo label and "2" the pedigree-photo label. Any other code becomes the
            // "unknown" label. SendPigeonInfo later maps the labels back to codes 1 to 6.
            for (int i = 0; i < pigeonholeInfo.getImage().size(); i++) {
                String img_type = pigeonholeInfo.getImage().get(i).getImg_type();
                switch (img_type) {
                    case "1":
                        pigeonholeInfo.getImage().get(i).setImg_type("艺术照");
                        break;
                    case "2":
                        pigeonholeInfo.getImage().get(i).setImg_type("血统书照");
                        break;
                    case "3":
                        pigeonholeInfo.getImage().get(i).setImg_type("生活照");
                        break;
                    case "4":
                        pigeonholeInfo.getImage().get(i).setImg_type("鸽眼照");
                        break;
                    case "5":
                        pigeonholeInfo.getImage().get(i).setImg_type("翅膀照");
                        break;
                    case "6":
                        pigeonholeInfo.getImage().get(i).setImg_type("其他");
                        break;
                    default:
                        pigeonholeInfo.getImage().get(i).setImg_type("未知");
                        break;
                }
                pigeonholeInfo.getImage().get(i).setIs_show(pigeonholeInfo.getImage().get(i).getIs_show());
            }
            // A video URL is added as a type-1 bean at index 0, ahead of the images, so the media
            // list shows the video first.
            if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                MultimediaRecyclerView.MultimediaBean videoItem = mrvpic.createBean().setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                if (pigeonholeInfo.getImage() == null) {
                    pigeonholeInfo.setImage(new ArrayList<>());
                }
                pigeonholeInfo.getImage().add(0, videoItem);
            }
            mrvpic.initAdapter(pigeonholeInfo.getImage());
        } else {
            if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_video())) {
                MultimediaRecyclerView.MultimediaBean videoItem = mrvpic.createBean().setType(1).setUrl(pigeonholeInfo.getPigeon_video()).getMultimediaBean();
                if (pigeonholeInfo.getImage() == null) {
                    pigeonholeInfo.setImage(new ArrayList<>());
                }
                pigeonholeInfo.getImage().add(0, videoItem);
                mrvpic.initAdapter(pigeonholeInfo.getImage());
            } else {
                // With neither images nor video the adapter is started with null, which leaves the
                // media list empty for the user to fill.
                mrvpic.initAdapter(null);
            }
        }
        //国别
        switch (pigeonholeInfo.getCountry_id()) {
            // Each country case sets the prefix and the code for the country field, then shows the
            // stored ring without its prefix. China drops the first three characters, as many as
            // in CHN, so a stored CHN2020-01-1234 is shown as 2020-01-1234.
            case "1":
                CityCode = "CHN";
                tv_city_status = "1";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("中国");
                et_ring_number.setText("");
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring().substring(3));
                }

                break;
            case "2":
                CityCode = "BE";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("比利时");
                tv_city_status = "2";
                et_ring_number.setText("");
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    // Belgium, the Netherlands, Germany and Taiwan drop two characters, matching
                    // their two-letter prefixes BE, NL, DV and TW.
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring().substring(2));
                }

                break;
            case "3":
                CityCode = "NL";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("荷兰");
                tv_city_status = "3";
                et_ring_number.setText("");
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring().substring(2));
                }

                break;
            case "4":
                CityCode = "DV";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("德国");
                tv_city_status = "4";
                et_ring_number.setText("");
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring().substring(2));
                }

                break;
            case "5":
                CityCode = "";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("其他");
                tv_city_status = "5";
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    // The "other" country has no prefix, so the stored ring is shown whole. Unlike
                    // the other cases, the ring field is not cleared first.
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring());
                }

                break;
            case "6":
                CityCode = "TW";
                tv_ring_berore_number.setText(CityCode);
                tv_city.setText("台湾");
                tv_city_status = "6";
                et_ring_number.setText("");
                if (!TextUtils.isEmpty(pigeonholeInfo.getFoot_ring())) {
                    et_ring_number.setText(pigeonholeInfo.getFoot_ring().substring(2));
                }

                break;
        }
        //编辑
        if (!TextUtils.isEmpty(pigeonholeInfo.getName())) {
            et_pigename.setText(pigeonholeInfo.getName());
        }
        // An empty sex code counts as unknown (3). Codes 1 to 3 set both the label and
        // tv_sex_status, so the sex label shown here is the one later compared with sourceSex.
        if (TextUtils.isEmpty(pigeonholeInfo.getSex())) {
            tv_sex.setText("未知");
            tv_sex_status = "3";
        } else {
            switch (pigeonholeInfo.getSex()) {
                case "1":
                    tv_sex.setText("雄性");
                    tv_sex_status = "1";

                    break;
                case "2":
                    tv_sex.setText("雌性");
                    tv_sex_status = "2";

                    break;
                case "3":
                    tv_sex.setText("未知");
                    tv_sex_status = "3";

                    break;
            }
        }
        // Eye codes 1 to 4 pick a named eye type and 5 means unknown. Any other code leaves the
        // default code 5 together with whatever the label shows in the layout.
        switch (pigeonholeInfo.getEyed_sand_id()) {
            case "1":
                tv_eye.setText("砂眼");
                tv_eye_status = "1";

                break;
            case "2":
                tv_eye.setText("鸳鸯眼");
                tv_eye_status = "2";

                break;
            case "3":
                tv_eye.setText("黄眼");
                tv_eye_status = "3";

                break;
            case "4":
                tv_eye.setText("牛眼");
                tv_eye_status = "4";

                break;
            case "5":
                tv_eye.setText("未知");
                tv_eye_status = "5";

                break;
        }
        if (!TextUtils.isEmpty(pigeonholeInfo.getPlumage_color())) {
            et_pinion_color.setText(pigeonholeInfo.getPlumage_color());
        }
        //血统
        if (!TextUtils.isEmpty(pigeonholeInfo.getAncestry())) {
            et_blood.setText(pigeonholeInfo.getAncestry());
        }
        if (!TextUtils.isEmpty(pigeonholeInfo.getBirthday())) {
            tv_birthday.setText(pigeonholeInfo.getBirthday());
        }
        //培育人
        if (!TextUtils.isEmpty(pigeonholeInfo.getEducator())) {
            et_educator.setText(pigeonholeInfo.getEducator());
        }
        //本舍所有非本舍所有
        switch (pigeonholeInfo.getAttach()) {
            // Ownership 1 (owned by this loft) shows the extra details block through
            // SetVisibility("1"). Ownership 2 hides it and shows the grey placeholder.
            case "1":
                tv_home_status = "1";
                tv_home.setText("本舍所有");
                SetVisibility("1");
                break;
            case "2":
                tv_home_status = "2";
                tv_home.setText("非本舍所有");
                SetVisibility("0");
                break;
        }
        //信鸽状态
        if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_state()) && pigeonholeInfo.getPigeon_state() != null) {
            switch (pigeonholeInfo.getPigeon_state()) {
                case "1":
                    tv_status_status = "1";
                    tv_status.setText("存棚");
                    // State 1 (kept in the loft) hides both the time row and the person row and
                    // empties their values, so nothing from a previous state is sent.
                    rl_borrow_time.setVisibility(View.GONE);
                    rl_borrow_man_father.setVisibility(View.GONE);
                    tv_borrow_time_line.setVisibility(View.GONE);
                    tv_status_line.setVisibility(View.GONE);
                    tv_borrow_time.setText("");
                    et_borrow_man.setText("");
                    break;
                case "2":
                    tv_status_status = "2";
                    tv_status.setText("死亡");
                    // Dead (2) and lost (3) show only the time row, titled with the matching kind
                    // of time, and load the stored date into it.
                    rl_borrow_time.setVisibility(View.VISIBLE);
                    rl_borrow_man_father.setVisibility(View.GONE);
                    tv_status_line.setVisibility(View.VISIBLE);
                    tv_status_pop_tittle.setText("死亡时间");
                    if (!TextUtils.isEmpty(pigeonholeInfo.getDie_time())) {
                        tv_borrow_time.setText(pigeonholeInfo.getDie_time());
                    }
                    et_borrow_man.setText("");
                    break;
                case "3":
                    tv_status_status = "3";
                    tv_status.setText("丢失");
                    rl_borrow_time.setVisibility(View.VISIBLE);
                    rl_borrow_man_father.setVisibility(View.GONE);
                    tv_status_line.setVisibility(View.VISIBLE);
                    tv_status_pop_tittle.setText("丢失时间");
                    if (!TextUtils.isEmpty(pigeonholeInfo.getLose_time())) {
                        tv_borrow_time.setText(pigeonholeInfo.getLose_time());
                    }
                    et_borrow_man.setText("");
                    break;
                case "4":
                    tv_status_status = "4";
                    tv_status.setText("外借");
                    // Lent out (4) shows both rows: the time row with the lending date and the
                    // text row titled for the borrower's name.
                    rl_borrow_time.setVisibility(View.VISIBLE);
                    rl_borrow_man_father.setVisibility(View.VISIBLE);
                    tv_borrow_time_line.setVisibility(View.VISIBLE);
                    tv_status_line.setVisibility(View.VISIBLE);
                    tv_status_pop_tittle.setText("外借时间");
                    tv_status_ed_tittle.setText("外借人");
                    if (!TextUtils.isEmpty(pigeonholeInfo.getBorrow_time())) {
                        tv_borrow_time.setText(pigeonholeInfo.getBorrow_time());
                    }
                    if (!TextUtils.isEmpty(pigeonholeInfo.getBorrow_name())) {
                        et_borrow_man.setText(pigeonholeInfo.getBorrow_name());
                    }
                    break;
                case "5":
                    tv_status_status = "5";
                    tv_status.setText("转让");
                    rl_borrow_time.setVisibility(View.GONE);
                    tv_borrow_time_line.setVisibility(View.GONE);
                    // Transferred (5) reuses the text row for the transfer price, hides the time
                    // row and clears the time, so the same EditText holds either a borrower's name
                    // or a price depending on the state.
                    rl_borrow_man_father.setVisibility(View.VISIBLE);
                    tv_status_ed_tittle.setText("转让价格");
                    if (!TextUtils.isEmpty(pigeonholeInfo.getAttorn_price())) {
                        et_borrow_man.setText(pigeonholeInfo.getAttorn_price());
                    }
                    tv_borrow_time.setText("");
                    break;
            }
        }
        //信鸽类型
        if (!TextUtils.isEmpty(pigeonholeInfo.getPigeon_type()) && pigeonholeInfo.getPigeon_type() != null) {
            switch (pigeonholeInfo.getPigeon_type()) {
                case "1":
                    tv_pige_type_status = "1";
                    tv_pige_type.setText("赛鸽");
                    tv_pige_type_line.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tv_pige_type_status = "2";
                    tv_pige_type.setText("种鸽");
                    tv_pige_type_line.setVisibility(View.GONE);
                    break;
                case "3":
                    tv_pige_type_status = "3";
                    tv_pige_type.setText("保姆鸽");
                    tv_pige_type_line.setVisibility(View.GONE);
                    break;
                case "4":
                    tv_pige_type_status = "4";
                    tv_pige_type.setText("未知");
                    tv_pige_type_line.setVisibility(View.GONE);
                    break;
            }
        }
        //参赛类型
        if (!TextUtils.isEmpty(pigeonholeInfo.getCompetition()) && pigeonholeInfo.getCompetition() != null) {
            switch (pigeonholeInfo.getCompetition()) {
                case "1":
                    tv_match_type_status = "1";
                    break;
                case "2":
                    tv_match_type_status = "2";
                    break;
                case "3":
                    tv_match_type_status = "3";
                    break;
            }
        }
        //本地参赛类型
        if (!TextUtils.isEmpty(pigeonholeInfo.getLocal_race()) && pigeonholeInfo.getLocal_race() != null) {
            switch (pigeonholeInfo.getLocal_race()) {
                case "1":
                    tv_meet_type_status = "1";
                    break;
                case "2":
                    tv_meet_type_status = "2";
                    break;
            }
        }
        //备注
        if (!TextUtils.isEmpty(pigeonholeInfo.getRemark())) {
        }
        //意见建议
        if (!TextUtils.isEmpty(pigeonholeInfo.getExtra())) {
            et_opinion.setText(pigeonholeInfo.getExtra());
        }

    }

    /**
     * Builds a bottom popup for the given type code and shows it on top of the tapped view.
     * getChildView then wires its items. The check stops a second popup from opening while one is
     * still showing. Codes: 1 country, 2 sex, 3 eye, 4 ownership, 5 origin, 6 state, 7 pigeon
     * type, 8 match type, 9 local race, 10 duplicate ring.
     */
    private void showFollow(View view, String type) {

        if (popupWindow == null || !popupWindow.isShowing()) {
            switch (type) {
                case "1"://国别
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeonifo_city1)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "2"://性别
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_add_gz_sex)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "3"://眼
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_add_gz_eye)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "4"://本舍所有or非本舍所有
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_home)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "5"://信鸽来源
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_from)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "6"://状态
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_status)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "7"://鸽子类型
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_pigetype)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "8"://参赛鸽子类型
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_racetype)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case "9"://本地参赛鸽子类型
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pigeoninfo_df_racetype)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                // The duplicate-ring popup is the only one placed at Gravity.CENTER; every other
                // one slides in from the bottom.
                case "10"://足环重复时 将原鸽子设为死亡
                    popupWindow = new CommonPopupWindow.Builder(this)
                            .setView(R.layout.pop_pige_die)
                            .setBackGroundLevel(0.7f)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popup_animbottom)
                            .setViewOnclickListener(this, 0)
                            .create();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
            }
        }
    }

    /**
     * Called back with each popup's inflated view and layout id. For ring layouts it attaches the
     * year pickers, input filters, enable watchers and an add button that builds the ring text and
     * checks it. For choice layouts, each row sets a *_status code and label and then dismisses.
     * The local variables rl_xx, rl_cx, rl_wz and rl_qx are reused for different rows in each
     * layout.
     */
    @Override
    public void getChildView(View view, int layoutResId, int position) {
        AutoRelativeLayout rl_xx, rl_cx, rl_wz, rl_qx;
        switch (layoutResId) {
            // The Chinese ring has three parts: year, a second part and a third part. The add
            // button is enabled only when all three are filled, and the year is chosen from a
            // picker rather than typed.
            case R.layout.pop_pigeinfo_ring_china:
                TextView tv_add2;
                EditText et_china_second;
                EditText et_china_third;
                ImageView iv_close;
                et_china_third = (EditText) view.findViewById(R.id.ed_item3);
                et_china_second = (EditText) view.findViewById(R.id.ed_item2);
                ed_item11 = (TextView) view.findViewById(R.id.ed_item1);
                tv_add2 = (TextView) view.findViewById(R.id.tv_add);
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(et_china_third);
                // Setting this filter on the second part replaces any earlier filters on that
                // field. The third part instead gets the letter filter from
                // setEditTextInhibitInputSpeChat.
                et_china_second.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 2)});
                iv_close.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item11.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShowRingCander("1");
                    }
                });
                et_china_second.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both watchers run the same completeness test, so the button turns blue
                        // and enabled when the last empty part is filled, and grey and disabled
                        // again when any part is emptied.
                        if (et_china_second.getText().length() > 0 && et_china_third.getText().length() > 0 && ed_item11.getText().length() > 0) {
                            tv_add2.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add2.setTextColor(getResources().getColor(R.color.white));
                            tv_add2.setEnabled(true);
                        } else {
                            tv_add2.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add2.setTextColor(getResources().getColor(R.color.tvgray));
                            tv_add2.setEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_china_third.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (et_china_second.getText().length() > 0 && et_china_third.getText().length() > 0 && ed_item11.getText().length() > 0) {
                            tv_add2.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add2.setTextColor(getResources().getColor(R.color.white));
                            tv_add2.setEnabled(true);
                        } else {
                            tv_add2.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add2.setTextColor(getResources().getColor(R.color.tvgray));
                            tv_add2.setEnabled(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tv_add2.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The button checks completeness again on click, using trimmed text,
                        // because the watchers look at raw lengths that may include spaces.
                        if (!TextUtils.isEmpty(et_china_second.getText().toString().trim()) && !TextUtils.isEmpty(et_china_third.getText().toString().trim()) && !TextUtils.isEmpty(ed_item11.getText().toString().trim())) {
                            // Rejects a year later than calendar2's year. The field is filled by
                            // ShowRingCander, so it holds the picked year as digits.
                            if (Integer.valueOf(ed_item11.getText().toString().trim()) > calendar2.get(Calendar.YEAR)) {
                                showToast("输入的年份不能大于当前年份");
                                return;
                            }
                            // Joins the parts with hyphens: year 2020, second 01 and third 1234
                            // give 2020-01-1234. The text sent to CheckRing is then
                            // CHN2020-01-1234, and the result comes back in onComplete's get_ring
                            // branch.
                            String code = ed_item11.getText().toString().trim() + "-" + et_china_second.getText().toString().trim() + "-" + et_china_third.getText().toString().trim();
                            et_ring_number.setText(code);
                            PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_Edit_aty.this);
                            popupWindow.dismiss();
                        } else {
                            showToast("请输入完整的足环号");
                        }
                    }
                });
                break;
            // The Belgian ring has two parts, year and number. Its watcher only changes the
            // button's colours and never disables it, so the click handler's own completeness
            // check is the real guard.
            case R.layout.pop_pigeinfo_ring_bls:
                TextView tv_add3;
                EditText et_bls_second;
                ImageView iv_close3;
                ed_item21 = (TextView) view.findViewById(R.id.ed_item1);
                et_bls_second = (EditText) view.findViewById(R.id.ed_item2);
                tv_add3 = (TextView) view.findViewById(R.id.tv_add);
                iv_close3 = (ImageView) view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(et_bls_second);
                iv_close3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item21.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        ShowRingCander("2");
                    }
                });
                et_bls_second.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (et_bls_second.getText().length() > 0 && ed_item21.getText().length() > 0) {
                            tv_add3.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add3.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_add3.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add3.setTextColor(getResources().getColor(R.color.tvgray));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tv_add3.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (!TextUtils.isEmpty(et_bls_second.getText().toString().trim()) && !TextUtils.isEmpty(ed_item21.getText().toString().trim())) {
                            if (Integer.valueOf(ed_item21.getText().toString().trim()) > calendar2.get(Calendar.YEAR)) {
                                showToast("输入的年份不能大于当前年份");
                                return;
                            }
                            // A year of 2020 and a number of 123456 give 2020-123456, which is
                            // checked as BE2020-123456.
                            String code = ed_item21.getText().toString().trim() + "-" + et_bls_second.getText().toString().trim();
                            et_ring_number.setText(code);
                            PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_Edit_aty.this);
                            popupWindow.dismiss();
                        } else {
                            showToast("请输入完整的足环号");
                        }
                    }
                });
                break;
            // The Netherlands and Taiwan share one handler because their rings have the same
            // year-number form. The layout id is kept only to decide which type code the year
            // picker is opened with.
            case R.layout.pop_pigeinfo_ring_hl:
            case R.layout.pop_pigeinfo_ring_tw:
                TextView tv_add4;
                EditText et_tw_second;
                ImageView iv_close4;
                ed_item31 = (TextView) view.findViewById(R.id.ed_item1);
                et_tw_second = (EditText) view.findViewById(R.id.ed_item2);
                tv_add4 = (TextView) view.findViewById(R.id.tv_add);
                iv_close4 = (ImageView) view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(et_tw_second);
                iv_close4.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                ed_item31.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Types 3 and 6 both write into ed_item31 in ShowRingCander, so the choice
                        // only tells the two countries apart, not the target field.
                        if (layoutResId == R.layout.pop_pigeinfo_ring_hl) {
                            ShowRingCander("3");
                        } else {
                            ShowRingCander("6");
                        }
                    }
                });
                et_tw_second.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (et_tw_second.getText().length() > 0 && ed_item31.getText().length() > 0) {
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
                tv_add4.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (!TextUtils.isEmpty(et_tw_second.getText().toString().trim()) && !TextUtils.isEmpty(ed_item31.getText().toString().trim())) {
                            if (Integer.valueOf(ed_item31.getText().toString().trim()) > calendar2.get(Calendar.YEAR)) {
                                showToast("输入的年份不能大于当前年份");
                                return;
                            }

                            String code = ed_item31.getText().toString().trim() + "-" + et_tw_second.getText().toString().trim();

                            et_ring_number.setText(code);
                            PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_Edit_aty.this);
                            popupWindow.dismiss();
                        } else {
                            showToast("请输入完整的足环号");
                        }
                    }
                });
                break;
            // The German ring is ordered first part, year, third part. Here ed_item1 is the free
            // first part and ed_item2 is the year. Both text parts get the letter filter, and the
            // watchers only change the button's colours.
            case R.layout.pop_pigeinfo_ring_dg:
                TextView tv_add5;
                EditText et_dg_second;
                ImageView iv_close5;
                EditText ed_item23;
                ed_item42 = (TextView) view.findViewById(R.id.ed_item2);
                et_dg_second = (EditText) view.findViewById(R.id.ed_item3);
                ed_item23 = (EditText) view.findViewById(R.id.ed_item1);
                tv_add5 = (TextView) view.findViewById(R.id.tv_add);
                iv_close5 = (ImageView) view.findViewById(R.id.iv_close);
                setEditTextInhibitInputSpeChat(ed_item23);
                setEditTextInhibitInputSpeChat(et_dg_second);
                iv_close5.setOnClickListener(new MyOnClickListenerer() {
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
                ed_item23.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (ed_item23.getText().length() > 0 && ed_item42.getText().length() > 0 && et_dg_second.getText().length() > 0) {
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
                et_dg_second.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (ed_item23.getText().length() > 0 && ed_item42.getText().length() > 0 && et_dg_second.getText().length() > 0) {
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
                tv_add5.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (!TextUtils.isEmpty(ed_item23.getText().toString().trim()) && !TextUtils.isEmpty(ed_item42.getText().toString().trim()) && !TextUtils.isEmpty(et_dg_second.getText().toString().trim())) {
                            if (Integer.valueOf(ed_item42.getText().toString().trim()) > calendar2.get(Calendar.YEAR)) {
                                showToast("输入的年份不能大于当前年份");
                                return;
                            }
                            // A first part of 0123, a year of 2020 and a third part of 456 give
                            // 0123-2020-456, checked as DV0123-2020-456. Only the middle part is
                            // compared with the current year.
                            String code = ed_item23.getText().toString().trim() + "-" + ed_item42.getText().toString().trim() + "-" + et_dg_second.getText().toString().trim();
                            et_ring_number.setText(code);
                            PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_Edit_aty.this);
                            popupWindow.dismiss();

                        } else {
                            showToast("请输入完整的足环号");
                        }
                    }
                });

                break;
            // Countries without a fixed format enter the whole ring as free text, with no year
            // check and no input filter. The prefix is empty here, so the check sends the text as
            // it is.
            case R.layout.pop_pigeinfo_ring_qt://手动录入
                TextView tv_add6;

                EditText et_qt_second;
                ImageView iv_close1;
                et_qt_second = (EditText) view.findViewById(R.id.ed_item1);
                tv_add6 = (TextView) view.findViewById(R.id.tv_add);
                iv_close1 = (ImageView) view.findViewById(R.id.iv_close);
                et_qt_second.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (et_qt_second.getText().length() > 0) {
                            tv_add6.setBackgroundResource(R.drawable.shape_bule_bg);
                            tv_add6.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv_add6.setBackgroundResource(R.drawable.shape_gray_bg_02);
                            tv_add6.setTextColor(getResources().getColor(R.color.tvgray));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                iv_close1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();

                    }
                });
                tv_add6.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        if (!TextUtils.isEmpty(et_qt_second.getText().toString().trim())) {
                            String code = et_qt_second.getText().toString().trim();
                            et_ring_number.setText(code);
                            PigeonHouse.CheckRing(tv_ring_berore_number.getText().toString() + et_ring_number.getText().toString().trim(), PigeOn_SingleInfo_Edit_aty.this);
                            popupWindow.dismiss();

                        } else {
                            showToast("请输入完整的足环号");
                        }
                    }
                });

                break;
            // Choosing a country sets the prefix and code, clears the old ring, dismisses this
            // popup and at once opens the ring-entry popup for the new country through SelectRing.
            case R.layout.pop_pigeonifo_city1:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_china);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_bilishi);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_helan);
                AutoRelativeLayout rl_deguo = (AutoRelativeLayout) view.findViewById(R.id.rl_deguo);
                AutoRelativeLayout rl_tw = (AutoRelativeLayout) view.findViewById(R.id.rl_tw);
                AutoRelativeLayout rl_other = (AutoRelativeLayout) view.findViewById(R.id.rl_other);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_cancle);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // Clearing et_ring_number is needed because the old ring's format belongs
                        // to the previous country's prefix.
                        CityCode = "CHN";
                        tv_city_status = "1";
                        tv_ring_berore_number.setText(CityCode);
                        tv_city.setText("中国");
                        et_ring_number.setText("");
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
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
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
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
                // The "other" choice does not clear the ring text, so a ring typed earlier stays
                // in the field when the free-text popup opens.
                rl_other.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        CityCode = "";
                        tv_ring_berore_number.setText("");
                        tv_city.setText("其他");
                        tv_city_status = "5";
                        popupWindow.dismiss();
                        SelectRing(v);
                    }
                });

                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
            // The sex choices only set tv_sex_status and the label. The warning about changing sex
            // is given later, when send is tapped, by comparing this label with sourceSex.
            case R.layout.pop_add_gz_sex:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_xx);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_cx);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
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
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_sy);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_yyy);
                AutoRelativeLayout rl_hy = (AutoRelativeLayout) view.findViewById(R.id.rl_hy);
                AutoRelativeLayout rl_ny = (AutoRelativeLayout) view.findViewById(R.id.rl_ny);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_eye.setText("砂眼");
                        tv_eye_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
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
            // Ownership choices use the same codes and SetVisibility calls as InitEditView, so the
            // details block follows the choice at once.
            case R.layout.pop_pigeoninfo_home:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_bs);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_fbs);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        tv_home_status = "1";
                        tv_home.setText("本舍所有");
                        SetVisibility("1");
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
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
            // Origin has no label on this screen, so a choice here only changes tv_from_status,
            // which SetData sends as the origin.
            case R.layout.pop_pigeoninfo_from:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_zzzy);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_gnyj);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_gwyj);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        tv_from_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        tv_from_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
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
            // Each state row sets the same row visibility as the matching case in InitEditView,
            // but always clears the time and text values, so a date or name from the previous
            // state cannot be sent with the new one.
            case R.layout.pop_pigeoninfo_status:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_normal);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_died);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_lose);
                AutoRelativeLayout rl_borrow = (AutoRelativeLayout) view.findViewById(R.id.rl_borrow);
                AutoRelativeLayout rl_sell = (AutoRelativeLayout) view.findViewById(R.id.rl_sell);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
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
                // Dead and lost show only the time row. An empty time is later replaced in SetData
                // with calendar2's date.
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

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
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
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
                // Lent out shows both the time row and the borrower row.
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
                // Transferred hides the time row and retitles the text row for the price.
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
            // Type choices set the code and show the extra line only for racing pigeons (1). Here
            // rl_wz holds the nanny-pigeon row, and the layout's rl_wz row is the unknown type.
            case R.layout.pop_pigeoninfo_pigetype:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_sg);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_zg);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_bmg);
                AutoRelativeLayout rl_type_unknown = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "1";
                        tv_pige_type.setText("赛鸽");
                        tv_pige_type_line.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_pige_type_status = "2";
                        tv_pige_type.setText("种鸽");
                        tv_pige_type_line.setVisibility(View.GONE);

                        popupWindow.dismiss();
                    }
                });
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {

                        tv_pige_type_status = "3";
                        tv_pige_type.setText("保姆鸽");
                        tv_pige_type_line.setVisibility(View.GONE);
                        popupWindow.dismiss();
                    }
                });
                rl_type_unknown.setOnClickListener(new MyOnClickListenerer() {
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
            // The match-type and local-race popups only store codes; no label on this screen shows
            // the choice.
            case R.layout.pop_pigeoninfo_racetype:
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_dfs);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_jygp);
                rl_wz = (AutoRelativeLayout) view.findViewById(R.id.rl_gps);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_match_type_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_match_type_status = "2";
                        popupWindow.dismiss();
                    }
                });
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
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
                rl_xx = (AutoRelativeLayout) view.findViewById(R.id.rl_xh);
                rl_cx = (AutoRelativeLayout) view.findViewById(R.id.rl_jlb);
                rl_qx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_meet_type_status = "1";
                        popupWindow.dismiss();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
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
            // Confirm asks the server to mark the pigeon that already holds the ring as dead,
            // using the id from the last get_ring response. The cancel button only dismisses.
            case R.layout.pop_pige_die:

                TextView tv_back, tv_go_dredge;

                tv_back = (TextView) view.findViewById(R.id.tv_back);
                tv_go_dredge = (TextView) view.findViewById(R.id.tv_go_dredge);
                tv_back.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                tv_go_dredge.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        // The date is sent as year/month/day with slashes and no zero padding. The
                        // month is taken from calendar2 plus one, because Calendar months start at
                        // 0, while the year and day come from a new Calendar.
                        int month = calendar2.get(Calendar.MONTH) + 1;
                        final java.util.Calendar calendar = Calendar.getInstance();
                        PigeonholeInfo.pigeBiXuSi(mvmPigeInfo_PigeOnDetail.getData().getId(), "", calendar.get(Calendar.YEAR) + "/" + month + "/" + calendar.get(Calendar.DAY_OF_MONTH), PigeOn_SingleInfo_Edit_aty.this);
                        popupWindow.dismiss();
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * "1" shows the extra details block and its lines and hides the grey placeholder. "0" hides
     * the block, shows the placeholder and calls ClearfbsView. Any other value changes nothing.
     */
    private void SetVisibility(String type) {
        switch (type) {
            case "0":
                rl_toot_fbs.setVisibility(View.GONE);
                tv_rl_home_gray.setVisibility(View.VISIBLE);
                ClearfbsView();
                break;
            case "1":
                rl_toot_fbs.setVisibility(View.VISIBLE);
                rl_status.setVisibility(View.VISIBLE);
                rl_pige_type_father.setVisibility(View.VISIBLE);

                tv_home_line.setVisibility(View.VISIBLE);
                tv_borrow_man_line.setVisibility(View.VISIBLE);
                tv_rl_home_gray.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Date picker for the state's time row. It opens on today's date and writes the choice in the
     * same year-month-day form that SetData sends.
     */
    private void ShowCander() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                dp.getMaxDate();
                dp.getYear();
                dp.getMonth();
                dp.getDayOfMonth();
                // DatePicker months start at 0, so month + 1 is needed: picking March gives month
                // 2, written as 3.
                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                tv_borrow_time.setText(date);
            }
        },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dlg.show();


    }

    /**
     * Year-only picker for the ring popups. Only the chosen year is written, into the year field
     * of the popup named by the type code, so it must be called while that popup's field has been
     * set up by getChildView.
     */
    private void ShowRingCander(String type) {
        Calendar c = Calendar.getInstance();
        YDatePickerDialog dlg = new YDatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                dp.getMaxDate();
                dp.getYear();
                dp.getMonth();
                dp.getDayOfMonth();
                // Types 3 and 6 share ed_item31 because the Netherlands and Taiwan popups are
                // wired by the same branch of getChildView.
                switch (type) {
                    case "1":
                        ed_item11.setText(year + "");
                        break;
                    case "2":
                        ed_item21.setText(year + "");
                        break;
                    case "3":
                    case "6":
                        ed_item31.setText(year + "");
                        break;
                    case "4":
                        ed_item42.setText(year + "");
                        break;
                }
            }
        },
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dlg.show();


    }

    /**
     * Birthday picker. It opens on January 1 of the ring's year when one can be read from the ring
     * text, and otherwise on January 1 of the current year.
     */
    private void Birthday_ShowCander() {
        String maxDate = "";
        final Calendar c = Calendar.getInstance();
        // The year is taken from the ring only for China, Belgium and the Netherlands with a
        // non-empty ring, whose ring text starts with the year. For 2020-01-1234, substring(0, 4)
        // gives 2020. Other countries and an empty ring use the current year.
        if (et_ring_number.getText().toString() == null || TextUtils.isEmpty(et_ring_number.getText().toString()) || (!tv_city_status.equals("1") && !tv_city_status.equals("2") && !tv_city_status.equals("3"))) {
            maxDate = String.valueOf(c.get(Calendar.YEAR));
        } else {
            maxDate = et_ring_number.getText().toString().substring(0, 4);
        }
        String temMax=maxDate;
        DatePickerDialog dlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                dp.getMaxDate();
                int nowYear = dp.getYear();
                dp.getMonth();
                dp.getDayOfMonth();
                // A year later than now is refused with a toast, and the birthday becomes that
                // date moved into the starting year. Picking a later year with March 5 and a
                // starting year of 2020 gives 2020-3-5.
                if (nowYear > c.get(Calendar.YEAR)) {
                    showToast("设置年份不能大于年份");
                    tv_birthday.setText(temMax + "-" + (month + 1) + "-" + dayOfMonth);
                } else {
                    tv_birthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, Integer.valueOf(maxDate), 0, 1);
        dlg.show();


    }


    /**
     * Media picked in other screens come back through onActivityResult. The media list must handle
     * them first so that its data includes the new items before their visibility is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mrvpic.onActivityResult(requestCode, resultCode, data);
        // 未设置或隐藏的图片默认设为显示
        for (int i = 0; i < mrvpic.getData().size(); i++) {
            // New or hidden items (empty or "0" is_show) are set to "1", so every item in the list
            // is sent as shown. The loop reads mrvpic's data afresh on each pass.
            if (TextUtils.isEmpty(mrvpic.getData().get(i).getIs_show())
                    || "0".equals(mrvpic.getData().get(i).getIs_show())) {
                mrvpic.getData().get(i).setIs_show("1");
            }

        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checks the form and then saves. The country list must be loaded first because SetData needs
     * it. If it is missing, the request is made again and the user is asked to retry.
     */
    private void Send() {
        if (mvmCountryLst == null) {
            PigeonHouse.country_list(this);
            showToast("国家列表加载中，请稍后再试");
            return;
        }
        // SetData must run before the checks below, because they read the foot ring from the
        // freshly built mvmPigonAddInfo rather than from the widgets.
        SetData();
        // Owned (1) and not owned (2) go through the same checks: a country, a non-empty ring and
        // no pending duplicate-ring flag. Any other ownership, including the empty default, asks
        // the user to choose one.
        if (tv_home_status.equals("1")) {
            if (TextUtils.isEmpty(tv_city_status) || tv_city_status == null) {
                showToast("请输入国家");
                return;
            }
            if (TextUtils.isEmpty(mvmPigonAddInfo.getFoot_ring()) || mvmPigonAddInfo.getFoot_ring() == null) {
                showToast("请输入换足号");
                return;
            }


            // A ring found on another pigeon blocks the save until that pigeon is marked as dead
            // or a different ring is entered.
            if (Ring_Error2) {
                showToast("请填入正确的足环号");
                return;
            } else {

                SendPigeonInfo();
            }

        } else if (tv_home_status.equals("2")) {
            if (TextUtils.isEmpty(tv_city_status) || tv_city_status == null) {
                showToast("请输入国家");
                return;
            }

            if (TextUtils.isEmpty(mvmPigonAddInfo.getFoot_ring()) || mvmPigonAddInfo.getFoot_ring() == null) {
                showToast("请输入换足号");
                return;
            }
            if (Ring_Error2) {
                showToast("请填入正确的足环号");
                return;
            } else {
                SendPigeonInfo();


            }

        } else {
            showToast("请选择归属");
            return;
        }

    }

    /**
     * Starts the media upload with mode "3". The save is posted only if getUpState reports false;
     * otherwise the user is told to wait, and nothing is sent until send is tapped again.
     */
    private void SendPigeonInfo() {

        //视频 图片
            mrvpic.upFile("3");

            // The image payload is rebuilt from mrvpic's current data on every attempt. Images
            // (type 0) become key-value entries, and a video (type 1) becomes the pigeon_video
            // field.
            if (!mrvpic.getUpState()) {
                ArrayList<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> files = new ArrayList<>();
                ArrayList<String> strings = new ArrayList<>();
                ArrayList<MultimediaRecyclerView.MultimediaBean> imageList = new ArrayList<>();
                files.clear();
                strings.clear();
                imageList.clear();
                imageList.addAll(mrvpic.getData());

                for (int i = 0; i < imageList.size(); i++) {
                    Log.d("abcd", "鸽子图片: " + imageList.get(i).getUrl());
                    if (imageList.get(i).getType() == 1) {
                        files.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "2", imageList.get(i).getUrl(), ""));
                    } else if (imageList.get(i).getType() == 0) {
                        files.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("", "", "1", imageList.get(i).getUrl(), ""));

                    }
                }


                // The video field is reset first, so removing the video from the list sends an
                // empty video. With several type-1 items, the last one in the list is the one
                // sent.
                mvmPigonAddInfo_image.clear();
                mvmPigonAddInfo.setPigeon_video("");

                for (int i = 0; i < mrvpic.getData().size(); i++) {
                    MvmPigonAddInfo.Image mvmimage = new MvmPigonAddInfo.Image();

                    // Images without a label are skipped. A label outside the six known ones, such
                    // as the "unknown" label from InitEditView, still adds an entry but leaves its
                    // key unset.
                    if ((mrvpic.getData().get(i)).getType() == 0 && !TextUtils.isEmpty(mrvpic.getData().get(i).getImg_type())) {

                        switch (mrvpic.getData().get(i).getImg_type()) {
                            case "艺术照":
                                mvmimage.setKey("1");

                                break;
                            case "血统书照":
                                mvmimage.setKey("2");
                                break;
                            case "生活照":
                                mvmimage.setKey("3");

                                break;
                            case "鸽眼照":
                                mvmimage.setKey("4");
                                break;
                            case "翅膀照":
                                mvmimage.setKey("5");
                                break;
                            case "其他":
                                mvmimage.setKey("6");
                                break;

                        }
                        mvmimage.setValue(mrvpic.getData().get(i).getUrl());

                        mvmimage.setIs_show(mrvpic.getData().get(i).getIs_show());

//        键：key 值：value,1:艺术照2:血统书照 3:生活照4鸽眼照5翅膀照6其他
                        mvmPigonAddInfo_image.add(mvmimage);

                    } else if (mrvpic.getData().get(i).getType() == 1) {

                        mvmPigonAddInfo.setPigeon_video(mrvpic.getData().get(i).getUrl());
                    }
                }

                mvmPigonAddInfo.setImagelst(mvmPigonAddInfo_image);

                // Posts the save for this pigeon id. The save_pigeon branch of onComplete then
                // reports success and opens the info screen.
                PigeonHouse.Save_pigeon(mvmPigonAddInfo, pigeon_id, this);
                showProgressDialog();
            } else {
                ToastUtils.showToast(this, "视频或照片还未上传成功，请稍等");

            }
    }

    /**
     * Sex label of the record as loaded, made from its code in onComplete. Codes other than 1 to 3
     * stay as the raw code, which never matches a label, so a later save then always shows the
     * sex-change warning.
     */
    String sourceSex;
    /**
     * Builds a new MvmPigonAddInfo from the *_status codes and the widgets. Optional text fields
     * are set only when not empty, while plumage colour, ancestry and breeder fall back to the
     * "unknown" text when empty.
     */
    private void SetData() {
        mvmPigonAddInfo = new MvmPigonAddInfo();
        //国籍
        String country_id = tv_city_status;
        // The country id starts as the screen's country code but is replaced by the id of any list
        // entry whose name equals the label shown. With several equal names, the last match wins.
        for (int k = 0; k < mvmCountryLst.getData().getList().size(); k++) {

            if (mvmCountryLst.getData().getList().get(k).getName().equals(tv_city.getText().toString().trim())) {
                country_id = mvmCountryLst.getData().getList().get(k).getId();
            }
        }

        if (!TextUtils.isEmpty(country_id)) {
            mvmPigonAddInfo.setCountry_id(country_id);
        }


        //足环号
        if (!TextUtils.isEmpty(et_ring_number.getText().toString().trim()) && et_ring_number.getText() != null) {
            // Only the part after the prefix is stored as the foot ring; the prefix is not added
            // here.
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
        //血统

        if (!TextUtils.isEmpty(et_blood.getText().toString().trim()) && et_blood.getText() != null) {
            mvmPigonAddInfo.setAncestry(et_blood.getText().toString().trim());
        } else {
            mvmPigonAddInfo.setAncestry("未知");
        }

        //归属
        if (!TextUtils.isEmpty(tv_home_status)) {
            mvmPigonAddInfo.setAttach(tv_home_status);
        }
        if (!TextUtils.isEmpty(et_opinion.getText().toString().trim()) && et_opinion.getText() != null) {
            mvmPigonAddInfo.setExtra(et_opinion.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tv_status_status)) {
            mvmPigonAddInfo.setPigeon_state(tv_status_status);
        }
        //        鸽子状态
        int month = calendar2.get(Calendar.MONTH) + 1;
        // Dead, lost and lent-out states need a time. An empty time row is filled with calendar2's
        // date in year-month-day form without zero padding, so March 5 gives month 3 and day 5.
        // States 1 and 6 send no time.
        switch (tv_status_status) {
            case "1":
//                    存棚
                break;
            case "2":
//                   死亡时间
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setDie_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setDie_time(calendar2.get(Calendar.YEAR) + "-" + month + "-" + calendar2.get(Calendar.DAY_OF_MONTH));
                }

                break;
            case "3":
//                    丢失时间
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setLose_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setLose_time(calendar2.get(Calendar.YEAR) + "-" + month + "-" + calendar2.get(Calendar.DAY_OF_MONTH));
                }

                break;
            case "4":
//                    外借时间
                if (!TextUtils.isEmpty(tv_borrow_time.getText().toString().trim())) {
                    mvmPigonAddInfo.setBorrow_time(tv_borrow_time.getText().toString().trim());
                } else {
                    mvmPigonAddInfo.setBorrow_time(calendar2.get(Calendar.YEAR) + "-" + month + "-" + calendar2.get(Calendar.DAY_OF_MONTH));
                }
//                    外借人
                if (!TextUtils.isEmpty(et_borrow_man.getText().toString().trim()) && et_borrow_man.getText() != null) {
                    // The same EditText gives the borrower's name in state 4 and the transfer
                    // price in state 5, matching how the state switch retitles its row.
                    mvmPigonAddInfo.setBorrow_name(et_borrow_man.getText().toString().trim());
                }

                break;
            case "5":
//                    转让价格
                if (!TextUtils.isEmpty(et_borrow_man.getText().toString().trim()) && et_borrow_man.getText() != null) {
                    mvmPigonAddInfo.setAttorn_price(et_borrow_man.getText().toString().trim());
                }
                break;
            case "6":
                break;
        }
        //来源
        if (!TextUtils.isEmpty(tv_from_status)) {
            mvmPigonAddInfo.setOrigin(tv_from_status);
        }
        //鸽子类型
        if (!TextUtils.isEmpty(tv_pige_type_status)) {
            mvmPigonAddInfo.setPigeon_type(tv_pige_type_status);
        }

        //比赛鸽子类型

        if (!TextUtils.isEmpty(tv_match_type_status)) {
            mvmPigonAddInfo.setCompetition(tv_match_type_status);
        }

//      本地鸽子类型
        if (!TextUtils.isEmpty(tv_meet_type_status)) {
            mvmPigonAddInfo.setLocal_race(tv_meet_type_status);
        }

        if (!TextUtils.isEmpty(et_educator.getText().toString().trim()) && et_educator.getText() != null) {
            mvmPigonAddInfo.setEducator(et_educator.getText().toString().trim());
        } else {
            mvmPigonAddInfo.setEducator("未知");
        }
        // Birthday is sent only if one was picked, loaded, or set by a ring check.
        if (!TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
            mvmPigonAddInfo.setBirthday(tv_birthday.getText().toString().trim());
        }

    }

    // 接口数据回调
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        // The base class handles the response first. Each branch below then picks a request by URL
        // substring, and since they are separate if statements, one URL could match more than one
        // branch.
        super.onComplete(id, url, strResult, msg, map);
        // Keeps the parsed country list for SetData. Until this response arrives, Send only asks
        // for it again.
        if (url.contains("Country/country_list")) {

            Gson gson = new Gson();
            mvmCountryLst = gson.fromJson(strResult, MvmCountryLst.class);
        }

        // After a save, an ActivityFinishEvent is posted, and the info screen is opened with the
        // same id and exhibition extra before this screen finishes.
        if (url.contains("/Pigeon/save_pigeon")) {

            showToast("修改成功");
            EventBus.getDefault().post(new ActivityFinishEvent(""));
            Intent intentmy = new Intent(this, MyPigeonholeInfoAty.class);
            intentmy.putExtra("id", pigeon_id);
            intentmy.putExtra("isToExhibition", isToExhibition);
            startActivity(intentmy);
            finish();
        }
        // After a delete, the event is posted and the screen closes without opening another one.
        if (url.contains("/Pigeon/del_pigeon")) {
            showToast("删除成功");
            EventBus.getDefault().post(new ActivityFinishEvent(""));
            finish();
        }
        // Result of CheckRing. The ring counts as a duplicate only when data came back, the
        // message is not the "no data" text, and the returned id differs from the pigeon being
        // edited. Editing pigeon 42 and getting id 42 back is no error, while getting 57 back
        // flags the ring.
        if (url.contains("Pigeon/get_ring")) {
            Gson gson = new Gson();
            mvmPigeInfo_PigeOnDetail = gson.fromJson(strResult, MvmPigeInfo_PigeOnDetail.class);
            // A duplicate turns the prefix and ring red and shows the row that offers to mark the
            // other pigeon as dead. A clean result turns them back to the normal colour.
            if (mvmPigeInfo_PigeOnDetail.getData() != null && !mvmPigeInfo_PigeOnDetail.getMessage().equals("暂无数据")
                    && !String.valueOf(mvmPigeInfo_PigeOnDetail.getData().getId()).equals(pigeon_id)) {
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
            // Every ring check also resets the birthday to January 1 of the year just entered in
            // the ring popup, so 2020 gives 2020-01-01. The "other" country, which has no year
            // field, gets the fixed 2001-01-01.
            switch (tv_city_status) {

                case "1":
                    tv_birthday.setText(ed_item11.getText().toString() + "-01-01");
                    break;
                case "2":
                    tv_birthday.setText(ed_item21.getText().toString() + "-01-01");
                    break;
                case "3":
                case "6":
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
        // Response to marking the other pigeon as dead: the duplicate flag is cleared and the
        // warning row hidden, which lets Send go ahead with the same ring.
        if (url.contains("save_state")) {
            showToast("原鸽子已死亡");
            Ring_Error2 = false;
            rl_same_ring.setVisibility(View.GONE);
            tv_ring_berore_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
            et_ring_number.setTextColor(getResources().getColor(R.color.qupai_blue_0x17));
        }
        // Parses the record from the "data" entry of the response map, works out the sex label for
        // the later sex-change check, and then fills the form. InitEditView must come after
        // sourceSex is set, because both depend on this response.
        if (url.contains("Pigeon/get_pigeon_info")) {
            pigeonholeInfo = new Gson().fromJson(map.get("data"), PigeonholeInfoBean.class);
            sourceSex = pigeonholeInfo.getSex();
            if (TextUtils.isEmpty(sourceSex)) {
                sourceSex = "未知";
            } else {
                switch (sourceSex) {
                    case "1":
                        sourceSex = "雄性";
                        break;
                    case "2":
                        sourceSex = "雌性";
                        break;
                    case "3":
                        sourceSex = "未知";
                        break;
                }
            }

            InitEditView();
        }
    }

    /**
     * 设置EditText不可输入字母及横线
     *
     * @param mEditText
     */
    public static void setEditTextInhibitInputSpeChat(EditText mEditText) {
        // Input filter for ring parts. When the pattern finds a match anywhere in the inserted
        // text, the whole insertion is replaced with an empty string, so pasting text that
        // contains one matching character drops all of it.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[a-zA-Z-\u2014\u2014]+");
                Matcher emojiMatcher = emoji.matcher(s.toString());
                if (emojiMatcher.find()) {
                    // Returning null keeps the inserted text as it is. Since setFilters replaces
                    // the field's filter array, this filter takes the place of any filters set
                    // before.
                    return "";
                } else {
                    return null;
                }
            }
        };
        mEditText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 设置EditText不可输入空格
     *
     * @param mEditText
     */
    public static void clearEditTextInhibitInputSpeChat(EditText mEditText) {
        // Same approach as above, but the whole insertion is dropped if it contains a plain space.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[ ]");
                Matcher emojiMatcher = emoji.matcher(s.toString());
                if (emojiMatcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        mEditText.setFilters(new InputFilter[]{filter});
    }


    /**
     * Opens the ring-entry popup whose format fits the current country code, anchored at the
     * bottom. An empty or unknown code opens nothing, so the ring row does nothing until a country
     * is known.
     */
    private void SelectRing(View view) {

        switch (tv_city_status) {
            case "1":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_china)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case "2":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_bls)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case "3":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_hl)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case "4":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_dg)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case "5":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_qt)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case "6":
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_pigeinfo_ring_tw)
                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void ClearfbsView() {
    }

    /**
     * Inner event posted on EventBus after a successful save or delete; the message is always an
     * empty string here. As a non-static inner class, each instance holds a reference to this
     * activity.
     */
    public class ActivityFinishEvent {
        private String message;

        public ActivityFinishEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
