/*
 * Form screen for entering one auction pigeon: title, foot ring number, name, sex, eye type,
 * feather color, bloodline, description, an optional starting price, and pictures or videos held
 * in a MultimediaAuctionRecyclerView. Text watchers, the popup choices and the media view's
 * file-check callback all call getisNull, which paints the add button red when every required
 * field and at least one media item are present, and gray otherwise. Tapping add runs getisClick,
 * which repeats the checks with a toast for the first missing field and starts the upload. If
 * mrvpic.getUpState() is false, it builds an AddAuctionBean.pigeonBean, appends it to the shared
 * AddAuctionAty.bean and closes. The sex and eye choices are kept as code strings, while the
 * checks read the matching labels shown in tvsex and tveye.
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
import com.elrenix.elrenix.bean.AddAuctionBean;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaAuctionRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AddgzAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_text_number)
    private TextView tvtextnumber;//计数用
    @ViewInject(R.id.et_color)
    private EditText etcolor;//羽色
    @ViewInject(R.id.et_miaoshu)
    private EditText etmiaoshu;//描述
    @ViewInject(R.id.et_price)
    private EditText etprice;//起拍价
    @ViewInject(R.id.et_title)
    private EditText ettitle;//信鸽标题
    @ViewInject(R.id.tv_fh)
    private TextView tvfh;
    @ViewInject(R.id.et_gz_name)
    private EditText etgzname;//鸽子名字
    @ViewInject(R.id.et_blood)
    private EditText etblood;//血统
    @ViewInject(R.id.et_foot_number)
    private EditText et_foot_number;//足环号
    /**
     * Holds whichever choice popup was created last; showFollow and showEyes will not open another
     * while it is showing, and the popup row listeners dismiss it through this field.
     */
    private CommonPopupWindow popupWindow;
    @ViewInject(R.id.tv_sex)
    private TextView tvsex;//性别
    @ViewInject(R.id.tv_eye)
    private TextView tveye;//眼砂
    @ViewInject(R.id.mrv_pic)
    private MultimediaAuctionRecyclerView mrvpic;
    @ViewInject(R.id.tv_add)
    private TextView tvadd;
    /**
     * Cursor selection of the description box, captured in its watcher so the over-limit trim can
     * cut the character just before the cursor.
     */
    int editStart = 0;
    int editEnd = 0;
    /**
     * Read from the "key" intent extra in requestData; nothing else in this class reads it.
     */
    String key;
    /**
     * Sex code sent with the pigeon: "1" male, "2" female, "3" unknown, and "" after the cancel
     * row; only the sex popup rows set it.
     */
    private String sex = "";
    /**
     * Eye code sent with the pigeon: "1" to "5" for the five eye popup rows, and "" after the
     * cancel row.
     */
    private String eye = "";

    private List<MultimediaAuctionRecyclerView.MultimediaBean> listpige = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_gz_add;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("添加拍卖鸽");
    }

    @Override
    protected void requestData() {
        key = getIntent().getStringExtra("key");
        // The title, foot number, name, color and bloodline boxes share the Listener class below.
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
                // The price is optional and is not among getisNull's checks, but tvfh is shown
                // only while the box holds text, and every edit still repaints the add button.
                if (s.toString().length() > 0)
                    tvfh.setVisibility(View.VISIBLE);
                else
                    tvfh.setVisibility(View.GONE);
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
                // The counter shows the current length against the limit, e.g. "12/300".
                tvtextnumber.setText(s.toString().length() + "/300");
                editStart = etmiaoshu.getSelectionStart();
                editEnd = etmiaoshu.getSelectionEnd();
                // When an edit leaves more than 300 characters, the text from one before the
                // cursor up to the selection end is deleted, then the text and cursor are written
                // back and a toast is shown; typing a 301st character at the end removes just that
                // character.
                if (s.length() > 300) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etmiaoshu.setText(s);
                    etmiaoshu.setSelection(tempSelection);
                    Toast.makeText(AddgzAty.this, "输入内容不可超过300字", Toast.LENGTH_SHORT).show();
                }
                getisNull();
            }
        });
        et_foot_number.addTextChangedListener(new Listener());
        etgzname.addTextChangedListener(new Listener());
        if (!tvsex.getText().toString().equals("")) getisNull();
        else getisNull();
        if (!tveye.getText().toString().equals("")) getisNull();
        else getisNull();
        etcolor.addTextChangedListener(new Listener());
        etblood.addTextChangedListener(new Listener());
        // Puts the media view into add and edit mode with an empty adapter; its fileCheck callback
        // reruns getisNull so the button color follows the media list.
        mrvpic.addMode(true);
        mrvpic.initAdapter(null);
        mrvpic.setEditMode(true);
        mrvpic.setUpFileFinish(new MultimediaAuctionRecyclerView.UpFileFinish() {
            @Override
            public void upFileFinish() {

            }

            @Override
            public void fileCheck() {
                getisNull();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_sex, R.id.tv_eye, R.id.tv_add})
    public void onClick(View v) {
        // 防重复点击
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
                // Runs the full validation and, if it passes, saves the pigeon and closes.
                getisClick();

                break;
        }
    }

    private void showFollow(View anchor) {
        // Stops a second popup from being stacked on one that is already open.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // setViewOnclickListener(this, 0) makes the builder hand the inflated view to getChildView
        // with the layout id given to setView, and that id picks the branch that wires the rows.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_add_gz_sex)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)//设置此参数获得view实例
                .create();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void showEyes(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_add_gz_eye)
                .setBackGroundLevel(0.7f)//取值范围0.0f-1.0f 值越小越暗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)//设置此参数获得view实例
                .create();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        switch (layoutResId) {
            case R.layout.pop_add_gz_sex: {
                AutoRelativeLayout rlxx = (AutoRelativeLayout) view.findViewById(R.id.rl_xx);
                AutoRelativeLayout rlcx = (AutoRelativeLayout) view.findViewById(R.id.rl_cx);
                AutoRelativeLayout rlwz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
                AutoRelativeLayout rlqx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);

                rlxx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "1";
                        tvsex.setText("雄性");
                        getisNull();
                    }
                });
                rlcx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "2";
                        tvsex.setText("雌性");
                        getisNull();
                    }
                });
                rlwz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "3";
                        tvsex.setText("未知");
                        getisNull();
                    }
                });
                rlqx.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        sex = "";
                        tvsex.setText("");
                        getisNull();
                    }
                });

                break;
            }
            case R.layout.pop_add_gz_eye: {
                AutoRelativeLayout rlsy = (AutoRelativeLayout) view.findViewById(R.id.rl_sy);
                AutoRelativeLayout rlyyy = (AutoRelativeLayout) view.findViewById(R.id.rl_yyy);
                AutoRelativeLayout rlhy = (AutoRelativeLayout) view.findViewById(R.id.rl_hy);
                AutoRelativeLayout rlny = (AutoRelativeLayout) view.findViewById(R.id.rl_ny);
                // Both popups use rl_wz and rl_qx; each lookup searches only the view inflated for
                // its own layout.
                AutoRelativeLayout rlwz = (AutoRelativeLayout) view.findViewById(R.id.rl_wz);
                AutoRelativeLayout rlqx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);

                rlsy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "1";
                        tveye.setText("眼砂");
                        getisNull();
                    }
                });
                rlyyy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "2";
                        tveye.setText("鸳鸯眼");
                        getisNull();
                    }
                });
                rlhy.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "3";
                        tveye.setText("黄眼");
                        getisNull();
                    }
                });
                rlny.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "4";
                        tveye.setText("牛眼");
                        getisNull();
                    }
                });
                rlwz.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                        popupWindow.dismiss();
                        eye = "5";
                        tveye.setText("未知");
                        getisNull();
                    }
                });
                rlqx.setOnClickListener(new MyOnClickListenerer() {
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
    }

    /**
     * Checks, in this order, title, foot number, sex label, eye label, color, name, description
     * and media count. The first empty one paints the button gray (#A1A1A1) and returns. Bloodline
     * and price are not required. The color only shows the form's state; getisClick repeats the
     * checks before saving.
     */
    private void getisNull() {
        if (ettitle.getText().toString().equals("")) {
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
        if (mrvpic.getData().size() <= 0) {
            tvadd.setBackgroundResource(R.drawable.shape_gray_next_bg);
            tvadd.setTextColor(Color.parseColor("#A1A1A1"));
            return;
        }

        // Every required value is present: red background with white text.
        tvadd.setBackgroundResource(R.drawable.shape_red_next_bg);
        tvadd.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Requires the same fields as getisNull, but checks the name before sex and eye, so the toast
     * names the first gap in this order.
     */
    private void getisClick() {
        if (ettitle.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入信鸽标题");
            return;
        }
        if (et_foot_number.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入足环号");
            return;
        }
        if (etgzname.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入鸽子名称");
            return;
        }
        if (tvsex.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择信鸽性别");
            return;
        }
        if (tveye.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择眼砂");
            return;
        }
        if (etcolor.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入羽色");
            return;
        }
        if (etmiaoshu.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入描述");
            return;
        }
        if (mrvpic.getData().size() <= 0) {
            ToastUtils.showToast(this, "请选择图片或视频");
            return;
        }

        // Starts uploading the selected media before the upload state is read below.
        mrvpic.upFile("3");

        // While getUpState() is true only the "uploading" toast appears and nothing is saved, so
        // the user must tap add again to submit.
        if (!mrvpic.getUpState()) {
            List<AddAuctionBean.pigeonBean.fileBean1> fileBeans = new ArrayList<>();
            List<AddAuctionBean.pigeonBean> pigeon = new ArrayList<>();
            List<MultimediaAuctionRecyclerView.MultimediaBean> list = new ArrayList<>();
            list.addAll(mrvpic.getData());
            // Media type 1 maps to file type "2" and type 0 to "1"; other types are skipped. For
            // example, a type-0 photo and a type-1 video give fileBean1("1", url0) and
            // fileBean1("2", url1).
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 1)
                    fileBeans.add(new AddAuctionBean.pigeonBean.fileBean1("2", list.get(i).getUrl()));
                else if (list.get(i).getType() == 0)
                    fileBeans.add(new AddAuctionBean.pigeonBean.fileBean1("1", list.get(i).getUrl()));
            }

            String price = "";
            // An empty price is sent as "0".
            if (etprice.getText().toString().equals("")) {
                price = "0";
            } else {
                price = etprice.getText().toString();
            }

            Log.d("abcd", "getisClick: " + ettitle.getText().toString());
            Log.d("abcd", "getisClick: " + et_foot_number.getText().toString());
            Log.d("abcd", "getisClick: " + etgzname.getText().toString());
            Log.d("abcd", "getisClick: " + etcolor.getText().toString());
            Log.d("abcd", "getisClick: " + etblood.getText().toString());
            Log.d("abcd", "getisClick: " + etmiaoshu.getText().toString());

            // Arguments in constructor order: title, price, foot number, name, sex code, eye code,
            // color, bloodline, description, files, then two false flags.
            pigeon.add(new AddAuctionBean.pigeonBean(ettitle.getText().toString(),
                    price,
                    et_foot_number.getText().toString(),
                    etgzname.getText().toString(),
                    sex,
                    eye,
                    etcolor.getText().toString(),
                    etblood.getText().toString(),
                    etmiaoshu.getText().toString(),
                    fileBeans,
                    false,
                    false));
            // Appends to the static bean of AddAuctionAty, which is how the new pigeon reaches
            // that screen once finish() returns there.
            AddAuctionAty.bean.getPigeon().addAll(pigeon);
            Log.d("abcd", "pigeon: " + AddAuctionAty.bean.getPigeon().get(0).getList().size());
            finish();
        } else {
            ToastUtils.showToast(this, "上传图片中，请稍等");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the media view first so that media picked there is added to its list.
        mrvpic.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared watcher for the title, foot number, name, color and bloodline boxes; it calls
     * getisNull only after an edit that leaves text in the field.
     */
    public class Listener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                getisNull();
            }
        }
    }

}
