/*
 * An Android screen edits an existing pigeon exhibition entry. requestData reads the pigeon id
 * from the "data" extra, loads its detail, and loads three keyword lists (types "1", "2" and "3")
 * into the blood, educator and colour beans. InitEditView copies the detail into the form and
 * turns coded values into the Chinese labels shown on screen. Pickers then change those labels
 * together with the status fields. On send, SetData writes the form back into the shared
 * _pigeonDataBean, SendPigeonInfo turns labels back into codes once mrvpic's uploads are done, and
 * the save response closes the screen.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.ShowRoomRv1Adapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;
import com.elrenix.elrenix.bean.ShowRoomPigeonKeywordsBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaShowRoomRecyclerView;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowRoomPigeonEditAty extends BaseAty implements CommonPopupWindow.ViewInterface {


    @ViewInject(R.id.mrv_pic)
    private MultimediaShowRoomRecyclerView mrvpic;
    @ViewInject(R.id.et_pigeon_title)
    private EditText et_pigeon_title;

    @ViewInject(R.id.rl_pigeon_name)
    private RelativeLayout rl_pigeon_name;
    @ViewInject(R.id.et_pigeon_name)
    private TextView et_pigeon_name;

    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;

    //血统
    @ViewInject(R.id.tv_blood)
    private TextView tv_blood;
    @ViewInject(R.id.rl_blood_father)
    private RelativeLayout rl_blood_father; //血统
    @ViewInject(R.id.rl_blood1)
    private RelativeLayout rl_blood1; //血统未知时显示
    @ViewInject(R.id.et_blood1)
    private EditText et_blood1;
    //品色
    @ViewInject(R.id.tv_color)
    private TextView tv_color;
    @ViewInject(R.id.rl_pinion_color_father)
    private RelativeLayout rl_pinion_color_father; //品色
    @ViewInject(R.id.rl_color1)
    private RelativeLayout rl_color1; //品色
    @ViewInject(R.id.et_color1)
    private EditText et_color1;
    //性别
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.rl_sex)
    private RelativeLayout rl_sex; //性别
    /**
     * Starts at "3" and changes only together with tv_sex's text, in the wheel picker, the sex
     * popup and InitEditView. SetData copies it into the bean's sex field, so the server gets the
     * code and never the label.
     */
    private String tv_sex_status = "3";  //1雄 2雌 3未知
    //育种人
    @ViewInject(R.id.tv_educator)
    private TextView tv_educator;
    @ViewInject(R.id.rl_educator)
    private RelativeLayout rl_educator; //育种
    @ViewInject(R.id.rl_educator1)
    private RelativeLayout rl_educator1; //育种未知时显示
    @ViewInject(R.id.et_educator1)
    private EditText et_educator1;

    //砂眼
    @ViewInject(R.id.tv_eye)
    private TextView tv_eye;
    @ViewInject(R.id.rl_eye)
    private RelativeLayout rl_eye; //砂眼
    /**
     * Starts at "5" and changes only together with tv_eye's text. SetData copies it into the
     * bean's eyed_sand_id.
     */
    private String tv_eye_status = "5"; //1砂眼 2鸳鸯眼 3黄眼 4牛眼 5未知
    @ViewInject(R.id.rl_error)
    private RelativeLayout rl_error; //错环
    private boolean Ring_Error2 = false;
    @ViewInject(R.id.rl_same_ring)
    private RelativeLayout rl_same_ring; //环同
    /**
     * The loaded sex as a label, such as "雄性", or the raw code if it is not 1 to 3. tv_send
     * compares it with tv_sex's current text to decide whether a confirmation is needed.
     */
    String sourceSex = "";
    @ViewInject(R.id.rl_pigeon_title)
    private RelativeLayout rl_pigeon_title;
    @ViewInject(R.id.rl_pigeon_title_line)
    private View rl_pigeon_title_line;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_send)
    private TextView tv_send; //发布按钮

    /**
     * Null until the detail response arrives, and tv_send does nothing while it is null. After
     * that, the same object is filled by SetData, rebuilt by SendPigeonInfo and posted by the save
     * request.
     */
    ShowRoomPigeonDataBean _pigeonDataBean;
    String pigeon_id;
    /**
     * Each keyword bean stays null until its request returns. A tap on the matching row while it
     * is null only starts a new request, so the user has to tap again once the list has arrived.
     */
    ShowRoomPigeonKeywordsBean showRoomPigeonKeywordsBeanBlood;
    ShowRoomPigeonKeywordsBean showRoomPigeonKeywordsBeanEducator;
    ShowRoomPigeonKeywordsBean showRoomPigeonKeywordsBeanColor;
    /**
     * True unless the intent carries a "show_title" extra set to false. When false, requestData
     * hides the title row and its divider.
     */
    boolean show_title = true;
    /**
     * Dispatches by view id. An id that matches no branch below is ignored, so binding a view here
     * without adding a branch has no effect.
     */
    @OnClick({2131298538, R.id.rl_sex, R.id.rl_eye, 2131298613, 2131298752, 2131298509, 2131298678, R.id.tv_send,
            2131298499, R.id.rl_same_ring, 2131298715, R.id.tv_right, R.id.rl_blood_father, R.id.rl_educator, R.id.rl_pinion_color_father})
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.rl_sex) {
            // The switch in onSelect maps the chosen label back to its code, so label and code
            // always change together. For example, index 1 shows "雌性" and sets tv_sex_status to
            // "2".
            final List<String> dataList = new ArrayList<>();
            dataList.add("雄性");
            dataList.add("雌性");
            dataList.add("未知");
            // 性别
            new WheelPop().showNameListPop(ShowRoomPigeonEditAty.this, dataList, tv_sex.getText().toString(), new WheelPop.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    tv_sex.setText(dataList.get(index));
                    switch (dataList.get(index)) {
                        case "雄性":
                            tv_sex_status = "1";
                            break;
                        case "雌性":
                            tv_sex_status = "2";

                            break;
                        case "未知":
                            tv_sex_status = "3";

                            break;
                    }
                }
            });

        } else if (id == R.id.rl_educator) {
            // 育种人
            if (showRoomPigeonKeywordsBeanEducator != null) {
                // The wheel lists the names in the keyword list's own order, so the index passed
                // to onSelect points back into getData() directly.
                final List<String> dataList = new ArrayList<>();
                for (int i = 0; i < showRoomPigeonKeywordsBeanEducator.getData().size(); i++) {
                    dataList.add(showRoomPigeonKeywordsBeanEducator.getData().get(i).getName());
                }
                new WheelPop().showNameListPop(ShowRoomPigeonEditAty.this, dataList, tv_educator.getText().toString(), new WheelPop.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        tv_educator.setText(showRoomPigeonKeywordsBeanEducator.getData().get(index).getName());
                        // Choosing "未知" reveals the free-text row et_educator1. SetData then saves
                        // that text instead of the label.
                        if (showRoomPigeonKeywordsBeanEducator.getData().get(index).getName().equals("未知")) {
                            rl_educator1.setVisibility(View.VISIBLE);
                        } else {
                            rl_educator1.setVisibility(View.GONE);
                        }

                    }
                });
            } else {
                // No list is cached yet, so the list is fetched and nothing is shown on this tap.
                toRequestKeywords2();
            }

        } else if (id == R.id.rl_eye) {
            // 砂眼
            final List<String> dataList = new ArrayList<>();
            dataList.add("砂眼");
            dataList.add("鸳鸯眼");
            dataList.add("黄眼");
            dataList.add("牛眼");
            dataList.add("未知");
            new WheelPop().showNameListPop(ShowRoomPigeonEditAty.this, dataList, tv_eye.getText().toString(), new WheelPop.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    tv_eye.setText(dataList.get(index));
                    switch (dataList.get(index)) {
                        case "砂眼":
                            tv_eye_status = "1";

                            break;
                        case "鸳鸯眼":
                            tv_eye_status = "2";

                            break;
                        case "黄眼":
                            tv_eye_status = "3";

                            break;
                        case "牛眼":
                            tv_eye_status = "4";

                            break;
                        case "未知":
                            tv_eye_status = "5";

                            break;
                    }
                }
            });
        } else if (id == R.id.rl_same_ring) {
            // 环同
            showFollow(v, "10"); //环同

        } else if (id == R.id.rl_pinion_color_father) {
            // 品色
            if (showRoomPigeonKeywordsBeanColor != null) {
                final List<String> dataList = new ArrayList<>();
                for (int i = 0; i < showRoomPigeonKeywordsBeanColor.getData().size(); i++) {
                    dataList.add(showRoomPigeonKeywordsBeanColor.getData().get(i).getName());
                }
                new WheelPop().showNameListPop(ShowRoomPigeonEditAty.this, dataList, tv_color.getText().toString(), new WheelPop.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        tv_color.setText(showRoomPigeonKeywordsBeanColor.getData().get(index).getName());
                        // Same rule as the breeder picker: "未知" reveals et_color1, and any other
                        // name hides it.
                        if (showRoomPigeonKeywordsBeanColor.getData().get(index).getName().equals("未知")) {
                            rl_color1.setVisibility(View.VISIBLE);
                        } else {
                            rl_color1.setVisibility(View.GONE);
                        }

                    }
                });
            } else {
                // Fetches the type "3" list instead of opening the picker.
                toRequestKeywords3();
            }

        } else if (id == R.id.rl_blood_father) {
            // 血统
            if (showRoomPigeonKeywordsBeanBlood != null) {
                final List<String> dataList = new ArrayList<>();
                for (int i = 0; i < showRoomPigeonKeywordsBeanBlood.getData().size(); i++) {
                    dataList.add(showRoomPigeonKeywordsBeanBlood.getData().get(i).getName());
                }
                new WheelPop().showNameListPop(ShowRoomPigeonEditAty.this, dataList, tv_blood.getText().toString(), new WheelPop.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        tv_blood.setText(showRoomPigeonKeywordsBeanBlood.getData().get(index).getName());
                        // Same rule again: "未知" reveals et_blood1, and any other name hides it.
                        if (showRoomPigeonKeywordsBeanBlood.getData().get(index).getName().equals("未知")) {
                            rl_blood1.setVisibility(View.VISIBLE);
                        } else {
                            rl_blood1.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Fetches the type "1" list instead of opening the picker.
                toRequestKeywords1();
            }


        } else if (id == R.id.tv_send) {
            // Saving waits for the detail to load. An unchanged sex saves at once. A changed sex
            // needs confirmation first: for example, a pigeon loaded with "1" has sourceSex "雄性",
            // and if "未知" is picked the alert appears.
            if (_pigeonDataBean != null) {
                if (tv_sex.getText().toString().equals(sourceSex)) {
                    Send();
                } else {
                    showSexChangeAlert();
                }
            }

        }
    }

    /**
     * Only confirm goes on to Send. Cancel and dismiss leave the form untouched, so the user can
     * change the sex back or try again.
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
                    public void dissmis() {

                    }

                    @Override
                    public void settingView(View alertView) {
                        TextView tv_back = alertView.findViewById(R.id.tv_back);
                        TextView tv_go_dredge = alertView.findViewById(R.id.tv_go_dredge);
                        // settingView relabels the alert's two buttons and recolours the confirm
                        // one before it is shown.
                        tv_go_dredge.setText("确定");
                        tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        tv_back.setText("取消");
                    }
                });
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        // The pigeon id may be absent. toRequestDetail then sends no request, and the form stays
        // unfilled.
        pigeon_id = getIntent().getStringExtra("data");
        if (getIntent().hasExtra("show_title")) {
            show_title = getIntent().getBooleanExtra("show_title", true);
        }
        // Configures mrvpic before any data exists. InitEditView later gives it the loaded media
        // through initAdapter.
        InitView();
        if (!show_title) {
            rl_pigeon_title.setVisibility(View.GONE);
            rl_pigeon_title_line.setVisibility(View.GONE);
        }
        // Four requests run at the same time. The detail and the keyword lists do not wait for
        // each other, and a picker only needs its own list.
        toRequestDetail();
        toRequestKeywords();
    }

    void toRequestDetail() {
        // An empty id skips the request entirely. No progress dialog is shown, and _pigeonDataBean
        // stays null.
        if (!TextUtils.isEmpty(pigeon_id)) {
            showProgressDialog();
            PigeonHouse.getPigeonExhibitionPigeonDetail(Config.getInstance().getId(), pigeon_id, new LiveApiListener(this) {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    _pigeonDataBean = GsonUtil.GsonToBean(strResult, ShowRoomPigeonDataBean.class);
                    // A detail without an image list gets an empty one, which Send clears and
                    // refills like any other.
                    if (_pigeonDataBean.getData().getPigeon_image() == null) {
                        _pigeonDataBean.getData().setPigeon_image(new ArrayList<>());
                    }
                    // Converts the stored code into the label that tv_sex will show. Empty or "3"
                    // becomes "未知", and "1" or "2" become the sex labels. Any other code is kept
                    // raw, so it will not equal a picked label and sending will ask for
                    // confirmation.
                    sourceSex = _pigeonDataBean.getData().getSex();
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
                    // Runs only after sourceSex is set, so the form and the comparison base come
                    // from the same response.
                    InitData();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                }
            });
        }
    }

    private void InitData() {
        InitEditView();
    }

    /**
     * Three independent requests. They can complete in any order, and each one sets only its own
     * field.
     */
    private void toRequestKeywords() {
        toRequestKeywords1();
        toRequestKeywords2();
        toRequestKeywords3();
    }

    private void toRequestKeywords1() {
        // The type "1" response fills showRoomPigeonKeywordsBeanBlood, which feeds the bloodline
        // picker.
        PigeonHouse.getPigeonExhibitionPigeonKeywordList(Config.getInstance().getId(), "1", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                showRoomPigeonKeywordsBeanBlood = GsonUtil.GsonToBean(strResult, ShowRoomPigeonKeywordsBean.class);

            }
        });
    }

    private void toRequestKeywords2() {
        // The type "2" response fills showRoomPigeonKeywordsBeanEducator, which feeds the breeder
        // picker.
        PigeonHouse.getPigeonExhibitionPigeonKeywordList(Config.getInstance().getId(), "2", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                showRoomPigeonKeywordsBeanEducator = GsonUtil.GsonToBean(strResult, ShowRoomPigeonKeywordsBean.class);

            }
        });
    }

    private void toRequestKeywords3() {
        // The type "3" response fills showRoomPigeonKeywordsBeanColor, which feeds the colour
        // picker.
        PigeonHouse.getPigeonExhibitionPigeonKeywordList(Config.getInstance().getId(), "3", new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                showRoomPigeonKeywordsBeanColor = GsonUtil.GsonToBean(strResult, ShowRoomPigeonKeywordsBean.class);

            }
        });
    }

    private void InitView() {
        mrvpic.setCurrentViewId(mrvpic.getId());
        mrvpic.addMode(true);
        mrvpic.setShowImageType(true);
        mrvpic.setEditMode(true);
    }

    private void InitEditView() {
        if (_pigeonDataBean.getData().getPigeon_image() != null) {
            for (int i = 0; i < _pigeonDataBean.getData().getPigeon_image().size(); i++) {
                final MultimediaShowRoomRecyclerView.MultimediaBean multimediaBean = _pigeonDataBean.getData().getPigeon_image().get(i);
                // Rewrites each image's type code in place with its label, because the grid shows
                // labels. SendPigeonInfo maps the six labels back to 1 to 6. Any other code
                // becomes "未知", which has no mapping back there.
                switch (multimediaBean.getImg_type()) {
                    case "1":
                        multimediaBean.setImg_type("艺术照");
                        break;
                    case "2":
                        multimediaBean.setImg_type("血统书照");
                        break;
                    case "3":
                        multimediaBean.setImg_type("生活照");
                        break;
                    case "4":
                        multimediaBean.setImg_type("鸽眼照");
                        break;
                    case "5":
                        multimediaBean.setImg_type("翅膀照");
                        break;
                    case "6":
                        multimediaBean.setImg_type("其他");
                        break;
                    default:
                        multimediaBean.setImg_type("未知");
                        break;
                }
            }
            // A video URL is inserted at index 0 as a type 1 item. It therefore leads the grid,
            // and SendPigeonInfo recognises it by that type and stores it as pigeon_video again.
            if (!TextUtils.isEmpty(_pigeonDataBean.getData().getPigeon_video())) {
                MultimediaShowRoomRecyclerView.MultimediaBean multimediaBean = mrvpic.createBean().setType(1).setUrl(_pigeonDataBean.getData().getPigeon_video()).getMultimediaBean();
                _pigeonDataBean.getData().getPigeon_image().add(0, multimediaBean);
            }
            mrvpic.isShowRoom(true);
            mrvpic.initAdapter(_pigeonDataBean.getData().getPigeon_image());
            // The callback retries a save. When an upload finishes and mrvpic no longer reports an
            // upload in progress, SendPigeonInfo runs again and posts the bean.
            mrvpic.setUpFileFinish(new MultimediaShowRoomRecyclerView.UpFileFinish() {
                @Override
                public void upFileFinish() {
                    if (!mrvpic.getUpState() && !mrvpic.getUpState()) {
                        SendPigeonInfo();
                    }
                }

                @Override
                public void fileCheck() {

                }
            });
        } else {
            // Not reached from toRequestDetail, which gives a detail without an image list an
            // empty one. The adapter would be set up with no data and no upload-finish callback.
            mrvpic.initAdapter(null);
        }
        // The title, name and extra fields are filled only when the server sent a value, so the
        // layout's own text stays otherwise.
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getPigeon_exhibition_title())) {
            et_pigeon_title.setText(_pigeonDataBean.getData().getPigeon_exhibition_title());
        }
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getName())) {
            et_pigeon_name.setText(_pigeonDataBean.getData().getName());
        }
        // An empty or "未知" ancestry shows "未知" and opens the free-text row. That row is not
        // pre-filled, so its text starts out empty after loading.
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getAncestry()) && !_pigeonDataBean.getData().getAncestry().equals("未知")) {
            tv_blood.setText(_pigeonDataBean.getData().getAncestry());
            rl_blood1.setVisibility(View.GONE);
        } else {
            tv_blood.setText("未知");
            rl_blood1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getEducator()) && !_pigeonDataBean.getData().getEducator().equals("未知")) {
            tv_educator.setText(_pigeonDataBean.getData().getEducator());
            rl_educator1.setVisibility(View.GONE);
        } else {
            tv_educator.setText("未知");
            rl_educator1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getPlumage_color()) && !_pigeonDataBean.getData().getPlumage_color().equals("未知")) {
            tv_color.setText(_pigeonDataBean.getData().getPlumage_color());
            rl_color1.setVisibility(View.GONE);
        } else {
            tv_color.setText("未知");
            rl_color1.setVisibility(View.VISIBLE);
        }
        // An empty sex is treated as "3". Any other unexpected code leaves tv_sex and
        // tv_sex_status as they were.
        switch (TextUtils.isEmpty(_pigeonDataBean.getData().getSex()) ? "3" : _pigeonDataBean.getData().getSex()) {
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
        // Codes 1 to 5 set both the label and the status. Any other value leaves tv_eye's text as
        // it was and tv_eye_status at its current value.
        switch (_pigeonDataBean.getData().getEyed_sand_id()) {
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
        if (!TextUtils.isEmpty(_pigeonDataBean.getData().getExtra())) {
            et_opinion.setText(_pigeonDataBean.getData().getExtra());
        }

    }

    private void showFollow(View v, String type) {
        // Returns early while a popup is open, so two popups are never stacked.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Only "2" and "3" build a popup. Any other type, such as "4" or "10", returns without
        // showing anything.
        switch (type) {
            case "2": //性别
                // The builder's setViewOnclickListener(this, 0) makes getChildView wire the rows
                // of the inflated layout.
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_add_gz_sex1)


                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case "3"://砂眼
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.pop_add_gz_eye1)


                        .setBackGroundLevel(0.7f)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.popup_animbottom)
                        .setViewOnclickListener(this, 0)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);


                break;
            case "4":

                break;
        }
    }

    /**
     * Shows a bottom list popup of keyword names. A tap writes the chosen name into the field
     * chosen by type ("1" blood, "2" educator, "3" colour), shows or hides that field's free-text
     * row depending on whether the name is "未知", and then closes the popup.
     */
    private void showKeywords(View v, final List<ShowRoomPigeonKeywordsBean.DataBean> showRoomPigeonKeywordsBeans, final String type) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_add_rv1, null);
        RelativeLayout rl_qx = view.findViewById(R.id.rl_qx);
        rl_qx.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Uses the field popupWindow, which is assigned below before the popup is shown,
                // so this dismisses this same popup.
                popupWindow.dismiss();
            }
        });
        RecyclerView rv_circle = view.findViewById(R.id.rv_circle);
        rv_circle.setLayoutManager(new MyLayoutManager_Linear(this, RecyclerView.VERTICAL, false));
        ShowRoomRv1Adapter showRoomRv1Adapter = new ShowRoomRv1Adapter(showRoomPigeonKeywordsBeans);
        rv_circle.setAdapter(showRoomRv1Adapter);

        showRoomRv1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (type == "1") {
                    tv_blood.setText(showRoomPigeonKeywordsBeans.get(position).getName());
                    if (showRoomPigeonKeywordsBeans.get(position).getName().equals("未知")) {
                        rl_blood1.setVisibility(View.VISIBLE);
                    } else {
                        rl_blood1.setVisibility(View.GONE);
                    }
                } else if (type == "2") {
                    tv_educator.setText(showRoomPigeonKeywordsBeans.get(position).getName());
                    if (showRoomPigeonKeywordsBeans.get(position).getName().equals("未知")) {
                        rl_educator1.setVisibility(View.VISIBLE);
                    } else {
                        rl_educator1.setVisibility(View.GONE);
                    }
                } else if (type == "3") {
                    tv_color.setText(showRoomPigeonKeywordsBeans.get(position).getName());
                    if (showRoomPigeonKeywordsBeans.get(position).getName().equals("未知")) {
                        rl_color1.setVisibility(View.VISIBLE);
                    } else {
                        rl_color1.setVisibility(View.GONE);
                    }
                }

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });


        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(view)


                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Holds the one popup currently in use. It is shared by showFollow, showKeywords and the row
     * listeners, which all dismiss through it.
     */
    private CommonPopupWindow popupWindow;


    @Override
    protected int getLayoutResId() {
        return R.layout.aty_show_room_pigeon_edit;
    }


    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Wires the rows by layout id. Each choice sets the label and the matching status code
        // together, then closes the popup. The "取消" row only closes it.
        switch (layoutResId) {
            case R.layout.pop_add_gz_eye1: // 砂眼
                RelativeLayout rl_sy = view.findViewById(R.id.rl_sy); // 砂眼
                RelativeLayout rl_yyy = view.findViewById(R.id.rl_yyy); //鸳鸯眼
                RelativeLayout rl_hy = view.findViewById(R.id.rl_hy); //黄眼
                RelativeLayout rl_ny = view.findViewById(R.id.rl_ny); //牛眼
                RelativeLayout rl_wz = view.findViewById(R.id.rl_wz); //未知
                RelativeLayout rl_qx = view.findViewById(R.id.rl_qx); //取消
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
            case R.layout.pop_add_gz_sex1://性别
                RelativeLayout rl_xx = view.findViewById(R.id.rl_xx);
                RelativeLayout rl_cx = view.findViewById(R.id.rl_cx);
                // The names differ from the eye case because switch cases share one scope in Java,
                // so the names rl_wz and rl_qx are already taken.
                RelativeLayout rl_wz1 = view.findViewById(R.id.rl_wz);
                RelativeLayout rl_qx1 = view.findViewById(R.id.rl_qx);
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
                rl_wz1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        tv_sex.setText("未知");
                        tv_sex_status = "3";
                        popupWindow.dismiss();
                    }
                });
                rl_qx1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mrvpic handles the result first, so newly picked media is already in getData() before
        // the loop below checks it.
        mrvpic.onActivityResult(requestCode, resultCode, data);
        boolean flag = false;
        for (int i = 0; i < mrvpic.getData().size(); i++) {
            L.e("mrvpic" + mrvpic.getData().get(i).getIs_show());
            // Any item whose is_show is empty or "0" is set to "1". For example, items with "",
            // "0" and "1" end up as "1", "1" and "1", and the adapter refreshes only when
            // something changed.
            if (TextUtils.isEmpty((mrvpic.getData().get(i).getIs_show()))
                    || "0".equals(mrvpic.getData().get(i).getIs_show())) {
                mrvpic.getData().get(i).setIs_show("1");
                flag = true;
            }

        }
        if (flag) {
            mrvpic.updateAdapter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void Send() {
        // Clearing the image list and the video lets SendPigeonInfo rebuild both from mrvpic's
        // current items, so removed media is dropped from the save.
        _pigeonDataBean.getData().getPigeon_image().clear();
        _pigeonDataBean.getData().setPigeon_video("");
        // SetData must run before SendPigeonInfo so that the posted bean carries the form's
        // current values.
        SetData();
        SendPigeonInfo();
    }

    private void SendPigeonInfo() {
        // Starts any pending uploads. If mrvpic still reports an upload in progress, a toast asks
        // the user to wait, and the upFileFinish callback calls this method again later.
        mrvpic.upFile("3");
        if (!mrvpic.getUpState()) {
            for (int i = 0; i < mrvpic.getData().size(); i++) {
                MultimediaShowRoomRecyclerView.MultimediaBean multimediaBean = new MultimediaShowRoomRecyclerView.MultimediaBean();
                // Only type 0 items with a non-empty image type become images. Type 0 items
                // without one are left out of the save.
                if (mrvpic.getData().get(i).getType() == 0 && !TextUtils.isEmpty(mrvpic.getData().get(i).getImg_type())) {
                    switch (mrvpic.getData().get(i).getImg_type()) {
                        case "艺术照":
                            multimediaBean.setType(1);
                            break;
                        case "血统书照":
                            multimediaBean.setType(2);
                            break;
                        case "生活照":
                            multimediaBean.setType(3);
                            break;
                        case "鸽眼照":
                            multimediaBean.setType(4);
                            break;
                        case "翅膀照":
                            multimediaBean.setType(5);
                            break;
                        case "其他":
                            multimediaBean.setType(6);
                            break;
                    }
                    multimediaBean.setUrl(mrvpic.getData().get(i).getUrl());
                    multimediaBean.setIs_show(mrvpic.getData().get(i).getIs_show());
                    _pigeonDataBean.getData().getPigeon_image().add(multimediaBean);
                } else if (mrvpic.getData().get(i).getType() == 1) {
                    // Type 1 items set the video. If there are several, the last one's URL is the
                    // one kept.
                    _pigeonDataBean.getData().setPigeon_video(mrvpic.getData().get(i).getUrl());
                }

            }
            // The screen itself is the listener, so its onComplete handles the save response and
            // closes the screen.
            PigeonHouse.getPigeonExhibitionPigeonSave(Config.getInstance().getId(), _pigeonDataBean, this);
            showProgressDialog();
        } else {
            ToastUtils.showToast(this, "视频或照片还未上传成功，请稍等");
        }
    }

    /**
     * Title, name and extra overwrite the bean only when non-empty, so clearing one of them keeps
     * the stored value. For the three keyword fields, "未知" takes the free-text entry instead:
     * tv_color "未知" with et_color1 "X" saves "X", and with et_color1 empty it saves "未知".
     */
    private void SetData() {
        if (!TextUtils.isEmpty(et_pigeon_title.getText().toString())) {
            _pigeonDataBean.getData().setPigeon_exhibition_title(et_pigeon_title.getText().toString());

        }
        if (!TextUtils.isEmpty(et_pigeon_name.getText().toString())) {
            _pigeonDataBean.getData().setName(et_pigeon_name.getText().toString());

        }
        if (!TextUtils.isEmpty(tv_color.getText().toString())) {
            if (tv_color.getText().toString().equals("未知")) {
                _pigeonDataBean.getData().setPlumage_color(TextUtils.isEmpty(et_color1.getText().toString()) ? "未知" : et_color1.getText().toString());
            } else {
                _pigeonDataBean.getData().setPlumage_color(tv_color.getText().toString());
            }

        } else {
            _pigeonDataBean.getData().setPlumage_color("未知");
        }

        if (!TextUtils.isEmpty(tv_blood.getText().toString())) {
            if (tv_blood.getText().toString().equals("未知")) {
                _pigeonDataBean.getData().setAncestry(TextUtils.isEmpty(et_blood1.getText().toString()) ? "未知" : et_blood1.getText().toString());
            } else {
                _pigeonDataBean.getData().setAncestry(tv_blood.getText().toString());
            }

        } else {
            _pigeonDataBean.getData().setAncestry("未知");
        }
        if (!TextUtils.isEmpty(tv_educator.getText().toString())) {
            if (tv_educator.getText().toString().equals("未知")) {
                _pigeonDataBean.getData().setEducator(TextUtils.isEmpty(et_educator1.getText().toString()) ? "未知" : et_educator1.getText().toString());
            } else {
                _pigeonDataBean.getData().setEducator(tv_educator.getText().toString());
            }
        } else {
            _pigeonDataBean.getData().setEducator("未知");
        }
        if (!TextUtils.isEmpty(et_opinion.getText().toString())) {
            _pigeonDataBean.getData().setExtra(et_opinion.getText().toString());
        }
        // Both status fields start non-empty and are only ever set to codes, so these checks
        // always pass as the code stands.
        if (!TextUtils.isEmpty(tv_sex_status)) {
            _pigeonDataBean.getData().setSex(tv_sex_status);
        }
        if (!TextUtils.isEmpty(tv_eye_status)) {
            _pigeonDataBean.getData().setEyed_sand_id(tv_eye_status);
        }
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Matches by path substring. A successful save shows a toast and closes the screen, and
        // the delete path is handled the same way.
        if (url.contains("/PigeonExhibition/save_pigeon")) {

            showToast("修改成功");
            finish();
        }
        if (url.contains("/Pigeon/del_pigeon")) {
            showToast("删除成功");
            finish();
        }
    }

    /**
     * 禁止EditText输入字母及横线
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Checks the whole inserted text at once. Returning "" drops all of it, and returning null
        // keeps it. For example, pasting "ab12" inserts nothing, not just the digits.
        InputFilter filter = new InputFilter() {
            @Override

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[a-zA-Z-——]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // setFilters replaces every filter already on the EditText, such as a length limit, with
        // this single one.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 禁止Edittext输入空格
     */
    public static void clearEditTextInhibitInputSpeChat(EditText editText) {
        // Same mechanism for spaces: any inserted text that contains a space is dropped whole, so
        // pasting "a b" inserts nothing.
        InputFilter filter = new InputFilter() {
            @Override

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[ ]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // This also replaces all existing filters, so applying both helpers to one EditText leaves
        // only the last one in effect.
        editText.setFilters(new InputFilter[]{filter});
    }
}
