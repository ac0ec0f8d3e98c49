/*
 * Runs a two-stage form for creating an auction: first the topic, type, start and end time, seller
 * intro, public notice, seller name and phone, then a list of auction pigeons that can be
 * multi-selected and deleted. Every input change calls getisNull, which only recolours the next
 * button. gotonext does the real validation, copies the text fields into the static bean and swaps
 * the basic-info section for the pigeon section. The pigeon list is rebuilt from bean.getPigeon()
 * on every onStart, so changes other screens made to the shared static bean show up on return.
 * Save and upload send the bean through Auction.save, and onComplete switches to a success panel
 * when the server answers code 200. EventBus is registered in initialized and unregistered in
 * onDestroy; the seller-intro and notice names arrive through Event.
 */
package com.elrenix.elrenix.home.mine;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddAuctionBean;
import com.elrenix.elrenix.bean.AddAuctionSellerBean;
import com.elrenix.elrenix.helper.MessageEvent;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface because popups built with
 * setViewOnclickListener(this, 0) call back getChildView, and that is where their child views get
 * wired.
 */
public class AddAuctionAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    //新增拍卖

    private CommonPopupWindow popupWindow;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_add_auction;
    }


    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("新增拍卖");
        // Needed so Event receives AddAuctionSellerBean posts; it must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        // Takes a snapshot of the current date and time into the shared fields. Calendar.MONTH is
        // zero-based and Calendar.HOUR is the 12-hour field (0 to 11), so at 3 pm hour holds 3.
        calendar = Calendar.getInstance();
        //获取年
        Year = calendar.get(Calendar.YEAR);
        //获取月分，从0开始，0是1月
        month = calendar.get(Calendar.MONTH);
        //获取天
        day = calendar.get(Calendar.DAY_OF_MONTH);

//获取时分秒
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);


        // The topic watcher keeps the "(n/20)" counter current, trims the text back to 20
        // characters, and re-checks the next button.
        etzt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // The counter shows the raw length, so a 7-character topic shows "(7/20)".
                String tem = temp.length() + "/20";
                tvnumber.setText("(" + tem + ")");
                //光标开始位置
                editStart = etzt.getSelectionStart();
                editEnd = etzt.getSelectionEnd();
                // When a 21st character is typed with the cursor at 21, delete(20, 21) removes the
                // character just before the cursor. That leaves 20 characters, and the cursor is
                // put back at 20. setText re-enters this watcher, but with 20 characters the check
                // fails and the re-entry stops there.
                if (editable.length() > 20) {
                    //如果输入的字数大于20
                    //删除多余输入的字（若不删除，光标位置会出现异常）
                    int tempSelection = Math.max(editStart - (editable.length() - 20), 0);
                    editable.delete(tempSelection, editEnd);
                    etzt.setText(editable);
                    etzt.setSelection(tempSelection);
                    //设置光标位置
                    Toast.makeText(AddAuctionAty.this, "输入内容不可超过20字", Toast.LENGTH_SHORT).show();
                }
                // From this watcher getisNull runs only while the topic is non-empty, so clearing
                // the topic does not repaint the button here.
                if (editable.toString().length() > 0) {
                    getisNull();
                }
            }
        });

        // Each of these five blocks calls getisNull on both branches, so together they just run it
        // five times. The next button gets its starting colour from whatever the fields hold when
        // the screen loads.
        if (tvlx.getText().toString().length() > 0) {
            getisNull();
        } else {
            getisNull();
        }
        if (tvstarttime.getText().toString().length() > 0) {
            getisNull();
        } else {
            getisNull();
        }
        if (tvendtime.getText().toString().length() > 0) {
            getisNull();
        } else {
            getisNull();
        }
        if (tvmj.getText().toString().length() > 0) {
            getisNull();
        } else {
            getisNull();
        }
        if (tvgs.getText().toString().length() > 0) {
            getisNull();
        } else {
            getisNull();
        }

        // The seller-name watcher reruns getisNull for empty and non-empty text alike, so clearing
        // the name turns the next button grey again.
        etmjname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    getisNull();

                } else {
                    getisNull();

                }
            }
        });
        // The phone watcher follows the same rule as the seller-name watcher: any edit, including
        // clearing the field, repaints the next button.
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    getisNull();

                } else {
                    getisNull();

                }
            }
        });
    }

    /**
     * This is a separate ArrayList that holds the same pigeon objects as bean.getPigeon().
     * Removing items from it does not change bean.getPigeon(), so the delete removes them from both.
     */
    List<AddAuctionBean.pigeonBean> listpige = new ArrayList<>();

    /**
     * Runs every time the screen becomes visible, including on return from the add or edit pigeon
     * screens. The list and adapter are rebuilt from the static bean each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bean.getPigeon() != null && bean.getPigeon().size() > 0) {
            freshlayout.setVisibility(View.VISIBLE);
            llnodate.setVisibility(View.GONE);
            // Clearing before addAll stops repeated onStart calls from stacking duplicate copies
            // of the same pigeons.
            listpige.clear();
            listpige.addAll(bean.getPigeon());
            Log.d("abcd", "执行: " + listpige.size());
            // A new adapter is made on each visible start. addAuctionAdapter stays null until this
            // branch has run at least once with a non-empty list.
            addAuctionAdapter = new AddAuctionAdapter(listpige);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(addAuctionAdapter);
        } else {
            // With no pigeons the list area is hidden and the no-data placeholder is shown
            // instead.
            freshlayout.setVisibility(View.GONE);
            llnodate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_jb_next, R.id.ll_lx_father, R.id.img_left, R.id.ll_time_start_father,
            R.id.ll_time_end_father, R.id.ll_mj_father, R.id.ll_gs_fahter, R.id.tv_add,
            R.id.tv_up, R.id.ll_del, R.id.tv_back, R.id.ll_add_father, R.id.tv_del, R.id.ll_check_all, R.id.tv_achieve})
    public void onClick(View view) {
        // Drops a click that isFastDoubleClick1000 flags for the same view id, so a quick double
        // tap on save or upload does not fire it twice.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_check_all://点击全选
                // Flips each pigeon on its own rather than setting all to one value. [selected,
                // unselected] becomes [unselected, selected]. The check-all icon and delete-button
                // style are rewritten for every item, so the last item decides how they end up.
                if (listpige != null && listpige.size() > 0) {
                    for (int i = 0; i < listpige.size(); i++) {
                        if (!listpige.get(i).isIsclick()) {
                            listpige.get(i).setIsclick(true);
                            ivcheckall.setImageResource(R.mipmap.icon_check_for_list);
                            tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                            tvdel.setTextColor(Color.parseColor("#ffffff"));

                        } else {
                            listpige.get(i).setIsclick(false);
                            ivcheckall.setImageResource(R.mipmap.icon_no_click);
                            tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                            tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                        }
                    }
                    // Rebinds all rows so the per-row check icons match the new isclick values.
                    addAuctionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_achieve://点击完成
                finish();
                EventBus.getDefault().post(new MessageEvent("刷新界面"));
                break;
            case R.id.tv_del://点击删除
                // 从后往前删除，避免删除后跳过相邻的选中项
                for (int i = listpige.size() - 1; i >= 0; i--) {
                    if (listpige.get(i).isIsclick()) {
                        // listpige.remove(i) returns the removed pigeon, and List.remove(Object)
                        // then drops the first element equal to it from the bean's list.
                        bean.getPigeon().remove(listpige.remove(i));
                    }
                }

                // The delete button style is rewritten once per remaining item, so the last item
                // in the list decides it. With nothing left, the button keeps whatever style it
                // had.
                for (int i = 0; i < listpige.size(); i++) {
                    if (!listpige.get(i).isIsclick()) {
                        tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                        tvdel.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                        tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                    }
                }
                addAuctionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_back://点击取消
                // Leaving multi-select flips every item's isshow flag back. onBindViewHolder then
                // swaps the bottom bars. With an empty list no row binds, so the bars are swapped
                // here directly.
                if (listpige != null && listpige.size() > 0) {
                    for (int i = 0; i < listpige.size(); i++) {
                        if (listpige.get(i).isIsshow()) {
                            listpige.get(i).setIsshow(false);
                        } else {
                            listpige.get(i).setIsshow(true);
                        }
                    }
                    addAuctionAdapter.notifyDataSetChanged();
                } else {
                    rldelfather.setVisibility(View.GONE);
                    llupfather.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_add://点击暂存
                // Audit status "4" marks a draft save. onComplete reads this same value to choose
                // the "saved" message and icon.
                bean.setAudit_status("4");
                Auction.save(bean, this);
                break;
            case R.id.tv_up://点击上传
                // Audit status "1" marks a submission for review. Unlike the draft save, it goes
                // out only when the bean holds at least one pigeon.
                bean.setAudit_status("1");

                if (bean.getPigeon().size() > 0) {
                    Auction.save(bean, this);
                } else {
                    ToastUtils.showToast(this, "请添加拍卖鸽");
                }
                break;
            // Toggles multi-select mode by flipping every item's isshow flag. The row checkboxes
            // and the delete/upload bar switch then follow in onBindViewHolder.
            case R.id.ll_del:
                if (listpige != null && listpige.size() > 0) {
                    for (int i = 0; i < listpige.size(); i++) {
                        if (listpige.get(i).isIsshow()) {
                            listpige.get(i).setIsshow(false);
                        } else {
                            listpige.get(i).setIsshow(true);
                        }
                    }
                    addAuctionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(this, "暂无数据");
                }
                // Re-applies list versus placeholder visibility from the current size of listpige.
                if (listpige.size() > 0) {
                    freshlayout.setVisibility(View.VISIBLE);
                    llnodate.setVisibility(View.GONE);
                } else {
                    freshlayout.setVisibility(View.GONE);
                    llnodate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_left://点击返回
                // When the pigeon section is showing (basic-info section gone), back returns to
                // the basic-info step. Otherwise the static bean's pigeon and file lists are
                // emptied before leaving, because the bean outlives this activity.
                if (lljbfather.getVisibility() == View.GONE) {
                    lljbfather.setVisibility(View.VISIBLE);
                    llgzfather.setVisibility(View.GONE);
                } else {
                    bean.getPigeon().clear();
                    bean.getFile().clear();
                    finish();
                    EventBus.getDefault().post(new MessageEvent("刷新界面"));
                }
                break;
            case R.id.ll_lx_father://点击拍卖类型
                // Opens the type popup; the choice is applied in getChildView.
                showFollow(lllxfather);
                break;
            case R.id.ll_mj_father://点击卖家介绍
                // The name picked on the seller-intro screen comes back through Event: type "1"
                // fills tvmj, any other type fills tvgs.
                Bundle sellerBundle = new Bundle();
                sellerBundle.putBoolean("show", true);
                sellerBundle.putBoolean("showdel", false);
                startActivity(SellerSaidAty.class, sellerBundle);
                break;
            case R.id.ll_gs_fahter://点击公示信息
                Bundle bundle = new Bundle();
                bundle.putBoolean("show", true);
                startActivity(SellerAuctionInfoModeAty.class, bundle);
                break;
            case R.id.tv_jb_next://点击下一步
                gotonext();
                break;
            case R.id.ll_time_start_father://点击开始时间
                // initTimePicker1(true) writes the start time; the false call below writes the end
                // time.
                initTimePicker1(true);
                break;
            case R.id.ll_time_end_father://点击结束时间
                initTimePicker1(false);
                break;
            case R.id.ll_add_father://点击添加拍卖鸽
                startActivity(AddgzAty.class, null);
                break;

        }
    }


    /**
     * Returns early if the popup is already on screen, so a second tap does not stack another one.
     * The popup is full width, dims the background to 0.7 and opens at the bottom.
     */
    private void showFollow(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_auction_type)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the type popup's three rows. Traditional sets type "1" and shows the end-time row.
     * Live sets type "2" and hides it, matching gotonext, which skips and clears the end time for
     * type "2". The third row only closes the popup.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.pop_auction_type) {
            AutoRelativeLayout rlct = view.findViewById(R.id.rl_ct);
            AutoRelativeLayout rlzb = view.findViewById(R.id.rl_zb);
            AutoRelativeLayout rlqx = view.findViewById(R.id.rl_qx);
            rlct.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    tvlx.setText("传统竞拍");
                    //1:传统竞拍；2: 直播竞拍
                    popupWindow.dismiss();
                    // The type goes into the bean right at selection time, not in gotonext.
                    bean.setType("1");
                    rlendtime.setVisibility(View.VISIBLE);
                    getisNull();
                }
            });
            rlzb.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    tvlx.setText("直播竞拍");
                    //1:传统竞拍；2: 直播竞拍
                    popupWindow.dismiss();
                    bean.setType("2");
                    rlendtime.setVisibility(View.GONE);
                    getisNull();
                }
            });
            rlqx.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 设置时间
     */
    private void setTime(boolean click) {
        // Shows a time dialog and then a date dialog. Both listeners share the Year, month and day
        // fields: onDateSet stores the picked date there, and onTimeSet builds the date string
        // from whatever those fields hold when it fires.
        calendar = Calendar.getInstance();
        //获取年
        Year = calendar.get(Calendar.YEAR);
        //获取月分，从0开始，0是1月
        month = calendar.get(Calendar.MONTH);
        //获取天
        day = calendar.get(Calendar.DAY_OF_MONTH);

//获取时分秒
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        // 时间选择器
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            //onTimeSet回调的是我们选择的时间
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // true writes the start time, false writes the end time. Each branch updates the
                // label, the bean and the next button together.
                if (click) {
                    // Only minutes are zero-padded. 9:05 becomes "9:05:00" and 14:30 becomes
                    // "14:30:00"; the hour and date parts are never padded.
                    if (minute < 10) {
                        tvstarttime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + "0" + minute + ":" + "00");
                        bean.setStart_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + "0" + minute + ":" + "00");
                        getisNull();
                    } else {
                        tvstarttime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        bean.setStart_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        getisNull();
                    }
                } else {
                    if (minute < 10) {
                        tvendtime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + "0" + minute + ":" + "00");
                        bean.setEnd_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + "0" + minute + ":" + "00");
                        getisNull();
                    } else {
                        tvendtime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        bean.setEnd_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        getisNull();
                    }
                }
            }
        }, hour, minute, true);
        timePickerDialog.show();

//日期选择器
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Year = year;
                // Adds 1 so the stored month is 1-based for the text; DatePicker reports
                // monthOfYear starting at 0.
                month = monthOfYear + 1;
                day = dayOfMonth;
            }
        }, Year, month, day);
        datePickerDialog.show();
    }


    //获取一些值是否不为空
    private void getisNull() {
        // Recomputes only the next button's look. The first empty field in order greys it, and
        // once all are filled it turns red with white text. Type "1" also requires an end time;
        // any other type ignores it. Because it calls bean.getType().equals, the bean's type must
        // be non-null by the time this runs.
        if (bean.getType().equals("1")) {
            if (etzt.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvlx.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvstarttime.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvendtime.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvmj.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvgs.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (etmjname.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (etphone.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_red_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            if (etzt.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvlx.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvstarttime.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvmj.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (tvgs.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (etmjname.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else if (etphone.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
            } else {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_red_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }


    //点击下一步
    private void gotonext() {
        // Checks fields in the same order as getisNull, so the toast names the first missing field
        // and each press reports at most one problem.
        if (bean.getType().equals("1")) {
            if (etzt.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入拍卖专题");
            } else if (tvlx.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择拍卖类型");
            } else if (tvstarttime.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择拍卖开始时间");
            } else if (tvendtime.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择拍卖结束时间");
            } else if (tvmj.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择卖家介绍");
            } else if (tvgs.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择公示信息");
            } else if (etmjname.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入卖家姓名");
            } else if (etphone.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入联系电话");
            } else {
                // On success the step indicator turns red, the basic-info section is hidden and
                // the pigeon section is shown.
                tvgztitle.setTextColor(Color.parseColor("#FF4D45"));
                rlthree.setBackgroundResource(R.drawable.shape_red_yuan);
                lljbfather.setVisibility(View.GONE);
                llgzfather.setVisibility(View.VISIBLE);
                // The auction id is cleared to empty, and the owner comes from Config's current
                // id. Start and end times were already written when they were picked.
                bean.setAuction_id("");
                bean.setUser_id(Config.getInstance().getId());
                bean.setTitle(etzt.getText().toString());
                bean.setSeller_name(etmjname.getText().toString());
                bean.setSeller_mobile(etphone.getText().toString());

            }
        } else {
            if (etzt.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入拍卖专题");
            } else if (tvlx.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择拍卖类型");
            } else if (tvstarttime.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择拍卖开始时间");
            } else if (tvmj.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择卖家介绍");
            } else if (tvgs.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请选择公示信息");
            } else if (etmjname.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入卖家姓名");
            } else if (etphone.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请输入联系电话");
            } else {
                tvgztitle.setTextColor(Color.parseColor("#FF4D45"));
                rlthree.setBackgroundResource(R.drawable.shape_red_yuan);
                lljbfather.setVisibility(View.GONE);
                llgzfather.setVisibility(View.VISIBLE);
                bean.setAuction_id("");
                // Type "2" clears the end time, so one picked while the type was "1" is not sent
                // with a live auction.
                bean.setEnd_time("");
                bean.setUser_id(Config.getInstance().getId());
                bean.setTitle(etzt.getText().toString());
                bean.setSeller_name(etmjname.getText().toString());
                bean.setSeller_mobile(etphone.getText().toString());

            }
        }
    }

    /**
     * Runs on the main thread so it can update views. The parameter shadows the static bean field,
     * so in this method bean is the event payload, while getisNull still reads the static form
     * bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddAuctionSellerBean bean) throws InterruptedException {
        if (bean.getType().equals("1")) {
            tvmj.setText(bean.getName());
            getisNull();
        } else {
            tvgs.setText(bean.getName());
            getisNull();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static bean's lists are emptied on destroy so the next instance starts without
        // pigeons. Other bean fields such as title, type and times are not reset here.
        bean.getPigeon().clear();
        bean.getFile().clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The BaseAty network callback for every request this screen makes. Only the save path is
     * handled, and only when map holds code "200".
     */
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        Log.e("7987987987987+data", map.toString());
        Log.e("7987987987987+jsonStr", strResult);
        if (url.contains("/Api/AuctionSeller/save")) {
            if (map.get("code").equals("200")) {
                // The audit status set just before the save picks the success text and icon: "1"
                // for submitted, "4" for saved.
                if (bean.getAudit_status().equals("1")) {
                    tvsuccesstitle.setText("您的拍卖专题已成功提交，请耐心等候~");
                    ivsh.setImageResource(R.mipmap.icon_sh);
                } else if (bean.getAudit_status().equals("4")) {
                    tvsuccesstitle.setText("您的拍卖专题已保存成功");
                    ivsh.setImageResource(R.mipmap.icon_add_for_intent);
                }
                llotherfather.setVisibility(View.GONE);
                rlsuccess.setVisibility(View.VISIBLE);
                // The sent pigeons are removed from the static bean so they do not carry into a
                // new auction.
                bean.getPigeon().clear();
            }
        }
    }

    /**
     * 拍卖添加界面的拍卖鸽列表
     */
    private class AddAuctionAdapter extends RecyclerView.Adapter<AddAuctionAdapter.ViewHolder> {
        List<AddAuctionBean.pigeonBean> list;
        private ViewGroup.LayoutParams layoutParams;

        public AddAuctionAdapter(List<AddAuctionBean.pigeonBean> list) {
            this.list = list;
        }

        /**
         * Returning the position gives every row its own view type. RecyclerView pools holders by
         * type, so a holder is never reused for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public AddAuctionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddAuctionAty.this).inflate(R.layout.item_add_auction, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddAuctionAdapter.ViewHolder holder, int position) {
            holder.tvprice.setText("¥ " + listpige.get(position).getStart_price());
            holder.tvname.setText(listpige.get(position).getName());
            holder.tvtitle.setText((position + 1) + "." + listpige.get(position).getTitle());
            holder.tvfootnumber.setText(listpige.get(position).getFoot_ring_num());
            // Sex "1" and "2" choose an icon; any other value hides the icon with INVISIBLE so the
            // row keeps its layout.
            if (listpige.get(position).getSex().equals("1")) {
                holder.ivsex.setImageResource(R.mipmap.icon_xiong);
            } else if (listpige.get(position).getSex().equals("2")) {
                holder.ivsex.setImageResource(R.mipmap.icon_ci);
            } else {
                holder.ivsex.setVisibility(View.INVISIBLE);
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            String url = "";
            // The thumbnail is the URL of the first media entry whose type is "1". If no entry has
            // type "1", url stays empty; Glide still runs with the placeholder set in options.
            if (listpige.get(position).getList() != null &&
                    listpige.get(position).getList().size() > 0) {
                for (int i = 0; i < listpige.get(position).getList().size(); i++) {
                    if (listpige.get(position).getList().get(i).getType().equals("1")) {
                        url = listpige.get(position).getList().get(i).getUrl();
                        break;
                    }
                }
                Glide.with(AddAuctionAty.this)
                        .load(url)
                        .apply(options)
                        .into(holder.ivpic);
            }
            // isshow drives both this row's checkbox and the bottom bars (delete bar versus upload
            // bar). Every bound row rewrites the bars, and the toggles flip all items together, so
            // they normally agree.
            if (listpige.get(position).isIsshow()) {
                holder.llcb.setVisibility(View.VISIBLE);
                llupfather.setVisibility(View.GONE);
                rldelfather.setVisibility(View.VISIBLE);
            } else {
                holder.llcb.setVisibility(View.INVISIBLE);
                rldelfather.setVisibility(View.GONE);
                llupfather.setVisibility(View.VISIBLE);
            }

            if (listpige.get(position).isIsclick()) {
                holder.ivckeck.setImageResource(R.mipmap.icon_check_for_list);
            } else {
                holder.ivckeck.setImageResource(R.mipmap.icon_no_click);
            }
            // Rewrites the delete button style once per item, so the last item in listpige decides
            // the final style.
            for (int i = 0; i < listpige.size(); i++) {
                if (listpige.get(i).isIsclick()) {
                    tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                    tvdel.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                    tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                }
            }
            holder.llfatheritem.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // An invisible checkbox means the list is not in multi-select mode, so a tap
                    // opens the edit screen with the pigeon serialized under "listobj" and its
                    // position as a string. In multi-select mode the tap toggles isclick instead.
                    if (holder.llcb.getVisibility() == View.INVISIBLE) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(AddAuctionAty.this, AddAuctionChangeGzAty.class);
                        bundle.putSerializable("listobj", listpige.get(position));
                        bundle.putString("position", position + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (listpige.get(position).isIsclick()) {
                            listpige.get(position).setIsclick(false);
                            // The notifyDataSetChanged that follows rebinds this row, and binding
                            // sets the icon from isIsclick, so the icon set here only lasts until
                            // that redraw.
                            holder.ivckeck.setImageResource(R.mipmap.icon_check_for_list);
                            addAuctionAdapter.notifyDataSetChanged();
                        } else {
                            listpige.get(position).setIsclick(true);
                            holder.ivckeck.setImageResource(R.mipmap.icon_no_click);
                            addAuctionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds each row's views once when the holder is created, so binding does not repeat the
         * findViewById lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvtitle;
            private final TextView tvfootnumber;
            private final ImageView ivsex;
            private final TextView tvname;
            private final TextView tvprice;
            private final ImageView ivpic;
            private final AutoLinearLayout llcb;
            private final ImageView ivckeck;
            private final AutoLinearLayout llfatheritem;

            public ViewHolder(View itemView) {
                super(itemView);
                tvtitle = itemView.findViewById(R.id.tv_title);
                tvfootnumber = itemView.findViewById(R.id.tv_foot_number);
                ivsex = itemView.findViewById(R.id.iv_sex);
                tvname = itemView.findViewById(R.id.tv_name);
                tvprice = itemView.findViewById(R.id.tv_prive);
                ivpic = itemView.findViewById(R.id.iv_pic);
                llcb = itemView.findViewById(R.id.ll_cb);
                ivckeck = itemView.findViewById(R.id.iv_check);
                llfatheritem = itemView.findViewById(R.id.ll_item_fater);
            }
        }
    }


    @ViewInject(R.id.img_left)
    private ImageView ivleft;
    @ViewInject(R.id.ll_check_all)
    private AutoLinearLayout llcheckall;
    @ViewInject(R.id.tv_del)
    private TextView tvdel;
    @ViewInject(R.id.tv_achieve)
    private TextView tvachieve;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.tv_gz_title)
    private TextView tvgztitle;
    @ViewInject(R.id.rl_one)
    private AutoRelativeLayout rlone;
    @ViewInject(R.id.ll_up_father)
    private AutoLinearLayout llupfather;
    @ViewInject(R.id.tv_up)
    private TextView tvup;
    @ViewInject(R.id.tv_add)
    private TextView tvadd;
    @ViewInject(R.id.tv_back)
    private TextView tvback;
    @ViewInject(R.id.rl_three)
    private AutoRelativeLayout rlthree;

    @ViewInject(R.id.ll_jb_father)
    private AutoLinearLayout lljbfather;
    @ViewInject(R.id.tv_jb_title)
    private TextView tvjbtitle;
    @ViewInject(R.id.ll_lx_father)
    private AutoLinearLayout lllxfather;
    @ViewInject(R.id.tv_lx)
    private TextView tvlx;
    @ViewInject(R.id.ll_time_start_father)
    private AutoLinearLayout lltimestartfather;
    @ViewInject(R.id.ll_time_end_father)
    private AutoLinearLayout lltimeendfather;
    @ViewInject(R.id.ll_mj_father)
    private AutoLinearLayout llmjfather;
    @ViewInject(R.id.ll_gs_fahter)
    private AutoLinearLayout llgsfather;
    @ViewInject(R.id.ll_gz_father)
    private AutoLinearLayout llgzfather;
    @ViewInject(R.id.ll_other_father)
    private AutoLinearLayout llotherfather;
    @ViewInject(R.id.ll_add_father)
    private AutoRelativeLayout lladdfather;
    @ViewInject(R.id.ll_del_father)
    private AutoRelativeLayout lldelfather;
    @ViewInject(R.id.ll_dr_father)
    private AutoRelativeLayout lldrfather;
    @ViewInject(R.id.rl_del_father)
    private AutoRelativeLayout rldelfather;
    @ViewInject(R.id.tv_mj)
    private TextView tvmj;
    @ViewInject(R.id.tv_gs)
    private TextView tvgs;
    @ViewInject(R.id.tv_start_time)
    private TextView tvstarttime;
    @ViewInject(R.id.tv_end_time)
    private TextView tvendtime;
    @ViewInject(R.id.tv_jb_next)
    private TextView tvjbnext;
    @ViewInject(R.id.rl_end_time)
    private AutoRelativeLayout rlendtime;
    @ViewInject(R.id.rl_success)
    private AutoRelativeLayout rlsuccess;
    @ViewInject(R.id.tv_success_title)
    private TextView tvsuccesstitle;
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;
    @ViewInject(R.id.ll_no_date)
    private AutoLinearLayout llnodate;
    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;
    @ViewInject(R.id.iv_check_all)
    private ImageView ivcheckall;
    @ViewInject(R.id.tv_number)
    private TextView tvnumber;
    @ViewInject(R.id.et_zt)
    private EditText etzt;
    @ViewInject(R.id.et_mj_name)
    private EditText etmjname;
    @ViewInject(R.id.et_phone)
    private EditText etphone;
    @ViewInject(R.id.iv_sh)
    private ImageView ivsh;
    /**
     * Date and time parts shared between requestData, setTime and its dialog listeners. month
     * holds either a zero-based Calendar value or a 1-based onDateSet value, depending on which
     * one wrote it last.
     */
    private int hour;
    private int minute;
    private int seconds;
    private int day;
    private int month;
    private int Year;
    private Calendar calendar;
    private TimePickerView pvTime1;
    /**
     * Cursor bounds saved by the topic watcher just before it trims text over 20 characters.
     */
    int editStart;
    int editEnd;

    /**
     * Static, so it is shared with other screens and outlives this activity; that is why back,
     * onDestroy and a successful save empty its lists by hand. getisNull and gotonext read its
     * type.
     */
    public static AddAuctionBean bean = new AddAuctionBean();
    AddAuctionAdapter addAuctionAdapter;


    //时间选择器
    private void initTimePicker1(boolean flag) {
        // The local Year, month and day are doubles parsed from formatted text and shadow the int
        // fields. Double.parseDouble trims the trailing space the patterns add, so "03 " parses to
        // 3.0.
        Date now = new Date(System.currentTimeMillis());//获取当前时间
        double Year = Double.parseDouble(new SimpleDateFormat("yyyy ").format(now));
        double month = Double.parseDouble(new SimpleDateFormat("MM ").format(now));
        double day = Double.parseDouble(new SimpleDateFormat("dd ").format(now));
        // 时间选择器
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // month - 1 converts the 1-based MM value to Calendar's zero-based month; a current month
        // of 03 becomes index 2, in a year ten above the current one.
        endDate.set((int) Year + 10, (int) month - 1, (int) day);


        // The picker shows year, month, day, hour and minute, with seconds hidden. The picked date
        // is formatted by getTime and written to both the label and the bean.
        pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (flag) {
                    tvstarttime.setText(getTime(date));
                    bean.setStart_time(tvstarttime.getText().toString());
                    Log.d("abcd", "开始时间: " + tvstarttime.getText().toString());
                } else {
                    tvendtime.setText(getTime(date));
                    bean.setEnd_time(tvendtime.getText().toString());
                    Log.d("abcd", "结束时间: " + tvendtime.getText().toString());

                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                .setDividerColor(Color.parseColor("#FF4D45"))
                .setTextColorCenter(Color.parseColor("#FF4D45"))
                .setTextColorOut(Color.parseColor("#A1A1A1"))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null).build();
        pvTime1.show();
    }


    /**
     * Formats with zero-padded fields and a 24-hour HH, so a time of 9:05 in the evening is
     * written as 21:05 in the time part.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
