/*
 * Lets the user edit one pigeon entry of an auction and writes the edits back into the list held
 * statically by ChangeAuctionAty. requestData reads the entry and its list index from the launch
 * intent, fills every field, turns the entry's files into media items for the picker view, and
 * only then attaches text watchers. Each watcher and each popup choice calls getisNull, which
 * paints the submit button grey or red. A tap on that button runs getisClick, which checks the
 * same fields in the same order. If mrvpic.getUpState() then returns false, it copies the fields
 * into the shared entry and finishes.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaAuctionRecyclerView;
import com.elrenix.elrenix.view.MultimediaAuctionRecyclerView.MultimediaBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改拍卖鸽子界面
 */

public class AuctionChangeUpGzAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    /**
     * Cursor range saved by the description watcher just before it trims text beyond 300
     * characters.
     */
    int editStart = 0;
    int editEnd = 0;
    /**
     * One popup field shared by the sex and eye pickers: while either popup is showing, taps on
     * both pickers are ignored, and the row handlers dismiss it through this field.
     */
    private CommonPopupWindow popupWindow;

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.et_title)
    private EditText ettitle;

    @ViewInject(R.id.et_price)
    private EditText etprice;

    @ViewInject(R.id.et_foot_number)
    private EditText et_foot_number;

    @ViewInject(R.id.et_gz_name)
    private EditText etgzname;

    @ViewInject(R.id.et_color)
    private EditText etcolor;

    @ViewInject(R.id.tv_fh)
    private TextView tvfh;

    @ViewInject(R.id.tv_sex)
    private TextView tvsex;

    @ViewInject(R.id.et_blood)
    private EditText etblood;

    @ViewInject(R.id.et_miaoshu)
    private EditText etmiaoshu;

    @ViewInject(R.id.mrv_pic)
    private MultimediaAuctionRecyclerView mrvpic;

    @ViewInject(R.id.tv_text_number)
    private TextView tvtextnumber;

    @ViewInject(R.id.tv_add)
    private TextView tvadd;
    String price;
    String blood;
    @ViewInject(R.id.tv_eye)
    private TextView tveye;
    /**
     * Codes stored back into the entry: sex "1" to "3", eye "1" to "5", and an empty string when
     * nothing is chosen. getisNull and getisClick test the paired TextView labels, not these
     * codes, so each handler sets code and label together.
     */
    private String sex = "", eye = "";
    private List<MultimediaAuctionRecyclerView.MultimediaBean> listpige = new ArrayList<>();
    /**
     * Entry being edited, taken from the "listobj" extra. It is static, so it is replaced each
     * time requestData runs and is visible to any code that reads this class field.
     */
    public static MyAuctionListBean.DataBean.PigeonBean subjectMainPage;
    /**
     * Index of this entry within ChangeAuctionAty.subjectMainPage.getPigeon(); getisClick
     * overwrites the element at this index.
     */
    int position;

    /**
     * Media items built from the entry's files and handed to the picker view as its starting
     * content.
     */
    List<MultimediaAuctionRecyclerView.MultimediaBean> dataList = new ArrayList<>();

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("修改拍卖鸽");
    }

    @Override
    protected void requestData() {

        // Both extras must be present. A missing bundle or "listobj" makes the calls below throw
        // NullPointerException. "position" arrives as a string, so a missing or non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        subjectMainPage = (MyAuctionListBean.DataBean.PigeonBean) bundle.getSerializable("listobj");
        position =  Integer.valueOf(bundle.getString("position"));
        Log.d("abcd","额: "+position);
        ettitle.setText(subjectMainPage.getTitle());
        etprice.setText(subjectMainPage.getStart_price());
        // The price suffix label starts visible because the price field is filled just above; the
        // price watcher hides it again whenever that field is emptied.
        tvfh.setVisibility(View.VISIBLE);
        et_foot_number.setText(subjectMainPage.getFoot_ring_num());
        etgzname.setText(subjectMainPage.getName());
        // A null sex or eye code throws here. A code outside the listed values leaves the stored
        // code empty and the label as the layout set it.
        if (subjectMainPage.getSex().equals("1")) {
            sex = "1";
            tvsex.setText("雄");
        } else if (subjectMainPage.getSex().equals("2")) {
            sex = "2";
            tvsex.setText("雌");
        } else if (subjectMainPage.getSex().equals("3")) {
            sex = "3";
            tvsex.setText("未知");
        }
        if (subjectMainPage.getEye().equals("1")) {
            eye = "1";
            tveye.setText("砂眼");
        } else if (subjectMainPage.getEye().equals("2")) {
            eye = "2";
            tveye.setText("鸳鸯眼");
        } else if (subjectMainPage.getEye().equals("3")) {
            eye = "3";
            tveye.setText("黄眼");
        } else if (subjectMainPage.getEye().equals("4")) {
            eye = "4";
            tveye.setText("牛眼");
        } else if (subjectMainPage.getEye().equals("5")) {
            eye = "5";
            tveye.setText("未知");
        }
        etcolor.setText(subjectMainPage.getPlume_color());
        etblood.setText(subjectMainPage.getBlood());
        etmiaoshu.setText(subjectMainPage.getDescription());
        // Shows only the bare length at first; the description watcher switches the label to the
        // "n/300" form on its first change.
        tvtextnumber.setText(subjectMainPage.getDescription().length() + "");
        tvadd.setText("修改");
        // Files of type "1" become media items of type 0, and every other file type becomes type
        // 1; getisClick maps type 0 back to "1" and type 1 to "2". With dataList empty on the
        // first call, index i equals its size, so add(i, ...) appends in file order.
        for (int i = 0; i < subjectMainPage.getFiles().size(); i++) {
            if (subjectMainPage.getFiles().get(i).getType().equals("1")) {
                MultimediaBean multimediaBean = mrvpic.createBean().setType(0).setUrl(subjectMainPage.getFiles().get(i).getUrl()).getMultimediaBean();
                dataList.add(i, multimediaBean);
            } else {
                MultimediaBean multimediaBean = mrvpic.createBean().setType(1).setUrl(subjectMainPage.getFiles().get(i).getUrl()).getMultimediaBean();
                dataList.add(i, multimediaBean);
            }
        }
        mrvpic.addMode(true);
        mrvpic.setEditMode(true);
        mrvpic.initAdapter(dataList);


        // Watchers are attached only after every field is filled, so the setText calls above do
        // not fire them; getisNull is then run directly below to set the starting button look.
        ettitle.addTextChangedListener(new Listener());

        etprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike Listener, this watcher also runs getisNull when the field becomes empty,
                // so clearing the price greys the button at once.
                if (s.toString().length() > 0) {
                    tvfh.setVisibility(View.VISIBLE);
                } else {
                    tvfh.setVisibility(View.GONE);
                }
                getisNull();
            }
        });

        etmiaoshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter uses the untrimmed length; if trimming follows, the re-entrant call
                // caused by the edit below writes the corrected "300/300".
                String desc = s.toString().length() + "/300";
                tvtextnumber.setText(desc);
                editStart = etmiaoshu.getSelectionStart();
                editEnd = etmiaoshu.getSelectionEnd();
                // Removes the overflow just before the cursor. Example: 290 characters, 20 pasted
                // at offset 100, giving 310 with the cursor at 120. tempSelection is 120 - (310 -
                // 300) = 110, so characters 110 to 120 are deleted, the last 10 pasted, and the
                // cursor lands at 110.
                if (s.length() > 300) {
                    int tempSelection = editStart - (s.length() - 300);
                    s.delete(tempSelection, editEnd);
                    // The delete and this setText each fire the watcher again, but those calls see
                    // at most 300 characters, so they only refresh the counter and the button.
                    etmiaoshu.setText(s);
                    etmiaoshu.setSelection(tempSelection);
                    Toast.makeText(AuctionChangeUpGzAty.this, "输入内容不可超过300字", Toast.LENGTH_SHORT).show();
                }
                getisNull();
            }
        });


        et_foot_number.addTextChangedListener(new Listener());
        etgzname.addTextChangedListener(new Listener());
        // Both branches here and below call getisNull, so the button look is computed once the
        // initial sex and eye labels are in place.
        final String sexText = tvsex.getText().toString();
        if (sexText.equals("")) {
            getisNull();
        } else {
            getisNull();
        }
        final String eyeText = tveye.getText().toString();
        if (eyeText.equals("")) {
            getisNull();
        } else {
            getisNull();
        }
        etcolor.addTextChangedListener(new Listener());
        etblood.addTextChangedListener(new Listener());

    }

    @OnClick({R.id.tv_sex, R.id.tv_eye, R.id.tv_add})
    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as repeats on the same view id are dropped before any popup
        // or save can start.
        if (ClickUtils.isFastDoubleClick1000(v.getId())) {
            L.e("重复点击过滤成功");
            return;
        }

        switch (v.getId()) {
            case R.id.tv_sex:
                showFollow(tvsex);
                break;
            case R.id.tv_eye:
                showEyes(tveye);
                break;
            case R.id.tv_add:
                getisClick();
                break;
        }
    }

    private void showFollow(View anchorView) {
        // If a popup from either picker is already open, the tap is ignored instead of opening a
        // second one.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // This activity is passed as the CommonPopupWindow.ViewInterface, and getChildView wires
        // the rows under the pop_add_gz_sex case.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_add_gz_sex)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void showEyes(View anchorView) {
        // Same single-popup guard as showFollow; the rows of this layout are wired under the
        // pop_add_gz_eye case of getChildView.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_add_gz_eye)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {

        // Switches on the popup layout id. Each row dismisses the shared popup, stores a code and
        // a label, then reruns getisNull. The cancel rows rl_qx clear both, which getisNull treats
        // as no choice, so the button turns grey.
        switch (layoutResId) {
            case R.layout.pop_add_gz_sex:
                AutoRelativeLayout rl_xx = view.findViewById(R.id.rl_xx);
                AutoRelativeLayout rl_cx = view.findViewById(R.id.rl_cx);
                AutoRelativeLayout rl_wz = view.findViewById(R.id.rl_wz);
                AutoRelativeLayout rl_qx = view.findViewById(R.id.rl_qx);
                rl_xx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "1";
                        tvsex.setText("雄性");
                        getisNull();
                    }
                });
                rl_cx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "2";
                        tvsex.setText("雌性");
                        getisNull();
                    }
                });
                rl_wz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "3";
                        tvsex.setText("未知");
                        getisNull();
                    }
                });
                rl_qx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "";
                        tvsex.setText("");
                        getisNull();
                    }
                });
                break;

            case R.layout.pop_add_gz_eye:
                AutoRelativeLayout rl_sy = view.findViewById(R.id.rl_sy);
                AutoRelativeLayout rl_yyy = view.findViewById(R.id.rl_yyy);
                AutoRelativeLayout rl_hy = view.findViewById(R.id.rl_hy);
                AutoRelativeLayout rl_ny = view.findViewById(R.id.rl_ny);
                // Both popup layouts use the ids rl_wz and rl_qx; here they are looked up inside
                // the eye layout's view.
                AutoRelativeLayout rl_wz1 = view.findViewById(R.id.rl_wz);
                AutoRelativeLayout rl_qx1 = view.findViewById(R.id.rl_qx);
                rl_sy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "1";
                        tveye.setText("眼砂");
                        getisNull();
                    }
                });
                rl_yyy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "2";
                        tveye.setText("鸳鸯眼");
                        getisNull();
                    }
                });
                rl_hy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "3";
                        tveye.setText("黄眼");
                        getisNull();
                    }
                });
                rl_ny.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "4";
                        tveye.setText("牛眼");
                        getisNull();
                    }
                });
                rl_wz1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "5";
                        tveye.setText("未知");
                        getisNull();
                    }
                });
                rl_qx1.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "";
                        tveye.setText("");
                        getisNull();
                    }
                });
                break;

        }

    }


    /**
     * TextWatcher shared by the title, foot ring number, name, colour and blood fields. It reruns
     * getisNull only when the text is non-empty, so emptying one of these fields leaves the button
     * look unchanged until another check runs.
     */
    public class Listener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                getisNull();
            }
        }
    }

    /**
     * Tests eight required fields in a fixed order and stops at the first empty one, giving the
     * button a grey background and grey text; only when all are filled does it turn red with white
     * text. Blood is not tested, so it stays optional. The button stays clickable in both states,
     * because getisClick repeats the checks.
     */
    private void getisNull() {
        if (ettitle.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (etprice.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (et_foot_number.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (tvsex.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (tveye.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (etcolor.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (etgzname.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        if (etmiaoshu.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }
        tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
        tvadd.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Validates in the same order as getisNull and shows a prompt for the first empty field. Media
     * and the shared entry are touched only after every check passes.
     */
    private void getisClick() {
        if (ettitle.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入信鸽标题");
            return;
        }
        if (etprice.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入起拍价");
            return;
        }
        if (et_foot_number.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入足环号");
            return;
        }
        if (tvsex.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请选择信鸽性别");
            return;
        }
        if (tveye.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请选择眼砂");
            return;
        }
        if (etcolor.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入羽色");
            return;
        }
        if (etgzname.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入鸽子名称");
            return;
        }
        if (etmiaoshu.getText().toString().equals("")) {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "请输入描述");
            return;
        }
        // upFile("3") runs on every valid tap. If getUpState() then returns true, nothing is saved
        // and a please-wait toast appears, so the user must tap again.
        mrvpic.upFile("3");
        if (!mrvpic.getUpState()) {

            List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> listfiles = new ArrayList<>();
            List<MultimediaBean> list = new ArrayList<>();
            // The picker's data is copied into a raw list and each element cast to MultimediaBean;
            // items whose type is neither 0 nor 1 are left out of listfiles.
            List mediaList = new ArrayList<>();
            mediaList.addAll(mrvpic.getData());
            for (int i = 0; i < mediaList.size(); i++) {
                if (((MultimediaBean) mediaList.get(i)).getType() == 1) {
                    // Only two arguments carry data here: the third is the type code that
                    // requestData later reads with getType, and the fourth is the URL. The rest
                    // are empty strings.
                    MyAuctionListBean.DataBean.PigeonBean.FilesBeanX filesBeanX = new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX
                            ("", "", "2", ((MultimediaBean) mediaList.get(i)).getUrl(), "");
                    listfiles.add(filesBeanX);
                } else if (((MultimediaBean) mediaList.get(i)).getType() == 0) {
                    MyAuctionListBean.DataBean.PigeonBean.FilesBeanX filesBeanX = new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX
                            ("", "", "1", ((MultimediaBean) mediaList.get(i)).getUrl(), "");
                    listfiles.add(filesBeanX);
                }
            }

            // Writes go straight into the element at position in ChangeAuctionAty's static list.
            // That list must still hold this index, or get throws IndexOutOfBoundsException. Id,
            // status, buyer, purchase-count and time fields are blanked, and the media list is
            // replaced by listfiles.
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setAuction_id("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setPigeon_id("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setUser_id("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setTitle(ettitle.getText().toString());
            if (etprice.getText().toString().equals("")) {
                price = "0";
            } else {
                price = etprice.getText().toString();
            }
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setStart_price(price);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setFoot_ring_num(et_foot_number.getText().toString());
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setName(etgzname.getText().toString());
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setSex(sex);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setEye(eye);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setPlume_color(etcolor.getText().toString());
            // Blood is optional, so an empty field is stored as an empty string.
            if (etblood.getText().toString().equals("")) {
                blood = "";
            } else {
                blood = etblood.getText().toString();
            }
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setBlood(blood);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setDescription(etmiaoshu.getText().toString());
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setIs_geshe("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setStatus("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setGet_user_id("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setGet_price("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setCreate_time("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setPigeon_buy_price("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setPigeon_buy_count("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setPigeon_buy_user_count("");
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setFiles(listfiles);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setIsclick(false);
            ChangeAuctionAty.subjectMainPage.getPigeon().get(position).setIsshow(false);

            // Returns to the previous screen with the shared entry already changed in place; no
            // result intent is set.
            finish();

        } else {
            ToastUtils.showToast(AuctionChangeUpGzAty.this, "视频还未上传成功，请稍等");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker view gets the result before the base class, so media returned to this
        // activity reaches it.
        mrvpic.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_gz_add;
    }
}
