/*
 * Runs a form screen for adding one auction pigeon and hands the result back to the
 * auction-editing screen. Text watchers and the sex and eye pickers all call getisNull, which
 * greys the add button until every required field is filled. Sex and eye are picked from bottom
 * popups; getChildView wires their rows, and each row stores a code in sex or eye and shows a
 * label. Tapping add runs getisClick, which checks the fields in order and starts the media
 * upload. When getUpState is false, it builds a PigeonBean with its file list, appends it to
 * ChangeAuctionAty.subjectMainPage's pigeon list and closes.
 */
package com.elrenix.elrenix.home.mine;

import android.content.Intent;
import android.graphics.Color;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AddChangeGzAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.et_price)
    private EditText etprice;
    @ViewInject(R.id.et_title)
    private EditText ettitle;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_fh)
    private TextView tvfh;
    /**
     * Shared by both pickers, so only one sex or eye popup can be open at a time; each open
     * replaces the reference with a newly built window.
     */
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.et_gz_name)
    private EditText etgzname;
    @ViewInject(R.id.tv_sex)
    private TextView tvsex;
    @ViewInject(R.id.et_color)
    private EditText etcolor;
    @ViewInject(R.id.et_blood)
    private EditText etblood;
    @ViewInject(R.id.tv_eye)
    private TextView tveye;
    @ViewInject(R.id.tv_text_number)
    private TextView tvtextnumber;
    @ViewInject(R.id.et_miaoshu)
    private EditText etmiaoshu;
    @ViewInject(R.id.tv_add)
    private TextView tvadd;
    @ViewInject(R.id.et_foot_number)
    private EditText et_foot_number;
    /**
     * Cursor range of the description field, captured on each edit so an over-length insert can be
     * cut back at the cursor.
     */
    int editStart = 0;
    int editEnd = 0;
    @ViewInject(R.id.mrv_pic)
    private MultimediaAuctionRecyclerView mrvpic;
    /**
     * Sex code sent with the pigeon: "1", "2" or "3" from the popup rows, or "" after the clear
     * row.
     */
    private String sex = "";
    /**
     * Eye code sent with the pigeon: "1" to "5" from the popup rows, or "" after the clear row.
     */
    private String eye = "";
    private List<MultimediaAuctionRecyclerView.MultimediaBean> listpige = new ArrayList();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_gz_add;
    }

    @Override
    @OnClick({R.id.tv_sex, R.id.tv_add, R.id.tv_eye})
    public void onClick(View v) {
        //两次点击按钮之间的点击间隔不能少于1000毫秒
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

    private void showFollow(View anchor) {
        // If a picker is already showing, a second tap does nothing rather than stacking another
        // window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // Passing this activity as the view callback makes the builder hand the inflated layout to
        // getChildView, where the row listeners are attached.
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.pop_add_gz_sex).setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置进入退出动画
                .setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(this, 0).create();

        //进入退出的动画，指定 PopupWindow 进入屏幕的方向
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void showEyes(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.pop_add_gz_eye).setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置进入退出动画
                .setAnimationStyle(R.style.popup_animbottom).setViewOnclickListener(this, 0).create();

        //进入退出的动画，指定 PopupWindow 进入屏幕的方向
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Branches on the layout resource, so the one callback serves both the sex popup and the eye
     * popup.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_add_gz_sex://性别切换
                AutoRelativeLayout rlxx = view.findViewById(R.id.rl_xx);

                AutoRelativeLayout rlcx = view.findViewById(R.id.rl_cx);

                AutoRelativeLayout rlwz = view.findViewById(R.id.rl_wz);

                AutoRelativeLayout rlqx = view.findViewById(R.id.rl_qx);

                rlxx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        // Each row dismisses the popup, stores its code, writes the matching label
                        // into tvsex and then rechecks the button, because getisNull reads the
                        // label text, not the code.
                        sex = "1";
                        tvsex.setText("雄性");
                        getisNull();
                    }
                });
                rlcx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        sex = "2";
                        tvsex.setText("雌性");
                        getisNull();
                    }
                });
                rlwz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        sex = "3";
                        tvsex.setText("未知");
                        getisNull();
                    }
                });
                // The clear row empties both the code and the label, so the form counts as
                // incomplete again.
                rlqx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        sex = "";
                        tvsex.setText("");
                        getisNull();
                    }
                });
                break;
            case R.layout.pop_add_gz_eye://眼砂切换
                AutoRelativeLayout rlsy = view.findViewById(R.id.rl_sy);

                AutoRelativeLayout rlyyy = view.findViewById(R.id.rl_yyy);

                AutoRelativeLayout rlhy = view.findViewById(R.id.rl_hy);

                AutoRelativeLayout rlny = view.findViewById(R.id.rl_ny);

                AutoRelativeLayout rlwzy = view.findViewById(R.id.rl_wz);

                AutoRelativeLayout rlqxy = view.findViewById(R.id.rl_qx);

                // Codes map in row order: this row gives "1", then "2", "3", "4", and the unknown
                // row gives "5".
                rlsy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "1";
                        tveye.setText("眼砂");
                        getisNull();
                    }
                });
                rlyyy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "2";
                        tveye.setText("鸳鸯眼");
                        getisNull();
                    }
                });
                rlhy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "3";
                        tveye.setText("黄眼");
                        getisNull();
                    }
                });
                rlny.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "4";
                        tveye.setText("牛眼");
                        getisNull();
                    }
                });
                rlwzy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "5";
                        tveye.setText("未知");
                        getisNull();
                    }
                });
                // Clears the eye choice; with tveye empty, getisNull greys the button and
                // getisClick asks for an eye choice.
                rlqxy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View view) {
                        popupWindow.dismiss();
                        eye = "";
                        tveye.setText("");
                        getisNull();
                    }
                });
                break;
        }
    }


    //自身从定义类
    public class Listener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Rechecks the button only when the field still holds text after the edit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                getisNull();
            }
        }
    }

    /**
     * 控制按钮是否可以点击
     */
    private void getisNull() {

        // The first empty field in this chain greys the button. The blood field is not checked, so
        // it can stay empty.
        if (ettitle.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (etprice.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (et_foot_number.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (tvsex.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (tveye.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (etcolor.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (etgzname.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else if (etmiaoshu.getText().toString().equals("")) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
        } else {
            // Every checked field has text, so the button switches to the red background with
            // white text.
            tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
            tvadd.setTextColor(Color.parseColor("#ffffff"));

        }
    }

    /**
     * 判断提交
     */
    private void getisClick() {
        // Checks in a fixed order and shows a toast for only the first missing item. For example,
        // an empty title plus an empty price shows only the title prompt.
        if (ettitle.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入信鸽标题");
        } else if (etprice.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入起拍价");
        } else if (et_foot_number.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入足环号");
        } else if (etgzname.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入鸽子名称");
        } else if (tvsex.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择信鸽性别");
        } else if (tveye.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择眼砂");
        } else if (etcolor.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入羽色");
        } else if (etmiaoshu.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入描述");
        } else {
            // Starts uploading the picked media; the argument is passed through to the media view
            // as given.
            mrvpic.upFile("3");

            // The pigeon is built only when getUpState returns false. Otherwise the user is told
            // to wait and the form stays open.
            if (!mrvpic.getUpState()) {
                //上传文件列表
                List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> list = new ArrayList<>();
                List<MyAuctionListBean.DataBean.PigeonBean> listpig = new ArrayList<>();
                List<MultimediaAuctionRecyclerView.MultimediaBean> datas = new ArrayList<>();
                list.clear();
                listpig.clear();
                datas.clear();
                datas.addAll(mrvpic.getData());
                for (int i = 0; i < datas.size(); i++) {
                    Log.d("abcd", "鸽子图片: " + datas.get(i).getUrl());
                    // Media type 1 is stored with file type "2", and type 0 with "1"; items of any
                    // other type are left out of the list.
                    if (datas.get(i).getType() == 1) {
                        list.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("","","2",datas.get(i).getUrl(),""));
                    } else if (datas.get(i).getType() == 0) {
                        list.add(new MyAuctionListBean.DataBean.PigeonBean.FilesBeanX("","","1",datas.get(i).getUrl(),""));

                    }
                }

            // Builds the pigeon from the form text plus the sex and eye codes and the file list.
            // The empty strings and the two false flags fill constructor slots this form does not
            // set.
            listpig.add(new MyAuctionListBean.DataBean.PigeonBean("","","",ettitle.getText().toString()
                    , etprice.getText().toString(), et_foot_number.getText().toString(), etgzname.getText().toString(), sex
                    ,eye,etcolor.getText().toString(), etblood.getText().toString(), etmiaoshu.getText().toString(), "", "","","","","","",""
                        ,list,false,false));

                // Writes into a static object owned by ChangeAuctionAty, so that screen must
                // already have set subjectMainPage before this one adds to it.
                ChangeAuctionAty.subjectMainPage.getPigeon().addAll(listpig);
                finish();

            } else {
                ToastUtils.showToast(this, "视频还未上传成功，请稍等");
            }
        }
    }

    @Override
    protected void initialized() {
        // Applies the status bar treatment to the title bar and sets the heading text.
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("添加拍卖鸽");
    }


    @Override
    protected void requestData() {
        // Title, foot number, name, colour and blood use the shared Listener; price and
        // description get their own watchers for extra behaviour.
        ettitle.addTextChangedListener(new Listener());
        etprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvfh is shown only while the price field holds text and hidden once it is empty.
                if (s.toString().length() > 0) {
                    tvfh.setVisibility(View.VISIBLE);
                } else {
                    tvfh.setVisibility(View.GONE);
                }
                // Unlike Listener, this watcher rechecks the button even after the price is
                // cleared.
                getisNull();
            }
        });
        etmiaoshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 300 limit, e.g. "120/300".
                String number = s.toString().length() + "/300";
                tvtextnumber.setText(number);
                editStart = etmiaoshu.getSelectionStart();
                editEnd = etmiaoshu.getSelectionEnd();
                // Over 300 characters, removes from one before the cursor to the selection end.
                // For example, typing a 301st character with the cursor at 301 deletes range 300
                // to 301, leaving 300 characters.
                if (s.length() > 300) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Setting the text fires this watcher again, and the recount then finds 300 or
                    // fewer characters. The cursor is put back at the saved start.
                    etmiaoshu.setText(s);
                    etmiaoshu.setSelection(tempSelection);
                    Toast.makeText(AddChangeGzAty.this, "输入内容不可超过300字", Toast.LENGTH_SHORT).show();

                }
                getisNull();

            }
        });
        et_foot_number.addTextChangedListener(new Listener());
        etgzname.addTextChangedListener(new Listener());
        // Each branch calls getisNull, so the button look is set once at startup from the current
        // field contents.
        if (!tvsex.getText().toString().equals("")) {
            getisNull();
        } else {
            getisNull();
        }
        if (!tveye.getText().toString().equals("")) {
            getisNull();
        } else {
            getisNull();
        }
        etcolor.addTextChangedListener(new Listener());
        etblood.addTextChangedListener(new Listener());
        // Sets the media view to allow adding and editing, then empties its data so the form
        // starts with no pictures.
        mrvpic.addMode(true);
        mrvpic.initAdapter(null);
        mrvpic.setEditMode(true);
        mrvpic.getData().clear();

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards picker results to the media view first, so files chosen in an outside activity
        // reach its list.
        mrvpic.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }



}
