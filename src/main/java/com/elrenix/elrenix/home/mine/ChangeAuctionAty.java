/*
 * Lets the user edit an existing auction topic that arrives in the intent extras under "listobj"
 * and is held in the static subjectMainPage. requestData fills the form from that object and
 * starts two lookups; their replies reach onComplete, which matches the seller-intro and publicity
 * titles by id. Text watchers and picker callbacks call getisNull to recolor the next button.
 * gotonext validates the fields, copies them into subjectMainPage and switches from the basic-info
 * panel to the pigeon-list panel, which the inner adapter fills from pigeonBeanList, rebuilt in
 * every onStart. tv_add and tv_up send subjectMainPage through Auction.savechange, and a
 * successful save shows the success panel and posts a refresh event.
 */
package com.elrenix.elrenix.home.mine;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddAuctionSellerBean;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.bean.SellerPublicityBean;
import com.elrenix.elrenix.bean.SellerSaidListBean;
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

public class ChangeAuctionAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.img_left)
    private ImageView ivleft;
    @ViewInject(R.id.ll_time_start_father)
    private AutoLinearLayout starttimefather;
    @ViewInject(R.id.ll_time_end_father)
    private AutoLinearLayout endtimefather;
    @ViewInject(R.id.rl_end_time)
    private AutoRelativeLayout rlendtime;
    @ViewInject(R.id.ll_gs_fahter)
    private AutoLinearLayout gsfather;
    @ViewInject(R.id.ll_lx_father)
    private AutoLinearLayout lxfather;
    @ViewInject(R.id.ll_mj_father)
    private AutoLinearLayout mjfather;
    @ViewInject(R.id.ll_jb_father)
    private AutoLinearLayout lljbfather;
    @ViewInject(R.id.ll_gz_father)
    private AutoLinearLayout llgzfather;
    @ViewInject(R.id.ll_other_father)
    private AutoLinearLayout llotherfather;
    @ViewInject(R.id.ll_up_father)
    private AutoLinearLayout llupfather;
    @ViewInject(R.id.rl_del_father)
    private AutoRelativeLayout rldelfather;
    @ViewInject(R.id.tv_lx)
    private TextView tvlx;
    @ViewInject(R.id.tv_start_time)
    private TextView tvstarttime;
    @ViewInject(R.id.tv_end_time)
    private TextView tvendtime;
    @ViewInject(R.id.tv_mj)
    private TextView tvmj;
    @ViewInject(R.id.tv_gs)
    private TextView tvgs;
    @ViewInject(R.id.et_mj_name)
    private EditText etmjname;
    @ViewInject(R.id.et_phone)
    private EditText etphone;
    @ViewInject(R.id.tv_jb_next)
    private TextView tvjbnext;
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.rl_three)
    private AutoRelativeLayout rlthree;
    @ViewInject(R.id.tv_gz_title)
    private TextView tvgztitle;
    @ViewInject(R.id.rl_success)
    private AutoRelativeLayout rlsuccess;
    @ViewInject(R.id.iv_sh)
    private ImageView ivsh;
    @ViewInject(R.id.tv_change_success_title)
    private TextView tvchangesuccesstitle;
    //输入专题
    @ViewInject(R.id.et_zt)
    private EditText etzt;
    @ViewInject(R.id.tv_number)
    private TextView tvnumber;
    @ViewInject(R.id.rv_circle)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tv_achieve)
    private TextView tvachieve;
    @ViewInject(R.id.tv_del)
    private TextView tvdel;
    @ViewInject(R.id.iv_check_all)
    private ImageView ivcheckall;
    /**
     * Rows shown by the adapter, rebuilt from subjectMainPage.getPigeon() in onStart. The tv_del
     * case removes the same index from both lists, so it relies on the two lists staying
     * index-aligned.
     */
    List<MyAuctionListBean.DataBean.PigeonBean> pigeonBeanList = new ArrayList<>();
    AddAuctionAdapter addAuctionAdapter;
    private CommonPopupWindow popupWindow;
    private Calendar calendar;
    /**
     * Date parts read from Calendar in requestData and setTime. Calendar.MONTH is zero-based,
     * while setTime's date callback stores monthOfYear + 1.
     */
    private int Year, month, day, hour, minute, seconds;
    /**
     * Last parsed seller-intro lookup reply, used in onComplete to find the title whose intro id
     * matches the topic.
     */
    SellerSaidListBean bean;
    /**
     * Last parsed publicity lookup reply, matched against the topic's publicity id.
     */
    SellerPublicityBean publicityBean;
    /**
     * Static, so it outlives this activity instance. requestData overwrites it with the intent
     * object. The delete case and a successful save mutate its pigeon list in place.
     */
    public static MyAuctionListBean.DataBean subjectMainPage = new MyAuctionListBean.DataBean();
    /**
     * Cursor bounds captured in the title watcher before an over-long input is trimmed.
     */
    int editEnd;
    int editStart;
    /**
     * Rebuilt on every initTimePicker1 call; only the most recent picker is kept.
     */
    private TimePickerView pvTime1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_auction;
    }

    @Override
    protected void initialized() {
        // Registration lets Event(AddAuctionSellerBean) receive posts on the main thread.
        // onDestroy unregisters it, so the two calls must stay paired.
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("拍卖修改");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        // Requires extras carrying a serializable under "listobj". getExtras returns null when the
        // intent has none, and this line then throws.
        subjectMainPage = (MyAuctionListBean.DataBean) getIntent().getExtras().getSerializable("listobj");
        // Guarantees a non-null pigeon list, because the size(), remove() and clear() calls later
        // in this class use it without checks.
        if (subjectMainPage.getPigeon() == null) {
            List<MyAuctionListBean.DataBean.PigeonBean> listpigeon = new ArrayList<>();
            subjectMainPage.setPigeon(listpigeon);
        }
        // Both lookups are asynchronous. Their results come back through onComplete, so the tvmj
        // and tvgs titles fill in after this method returns.
        Auction.findseller(Config.getInstance().getId(), this);
        Auction.findPublicity(Config.getInstance().getId(), this);
        calendar = Calendar.getInstance();
        Year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        etzt.setText(subjectMainPage.getTitle());
        // Type "1" is traditional bidding and shows the end-time row. Any other value is treated
        // as live video, with the end time blanked and hidden. getType must not be null here.
        if (subjectMainPage.getType().equals("1")) {
            tvlx.setText("传统竞拍");
            tvstarttime.setText(subjectMainPage.getStart_time());
            tvendtime.setText(subjectMainPage.getEnd_time());
            rlendtime.setVisibility(View.VISIBLE);
        } else {
            tvlx.setText("视频直播");
            tvstarttime.setText(subjectMainPage.getStart_time());
            tvendtime.setText("");
            rlendtime.setVisibility(View.GONE);
        }
        etmjname.setText(subjectMainPage.getSeller_name());
        etphone.setText(subjectMainPage.getSeller_mobile());
        // Keeps the topic title at most 20 characters, shows a running counter, and refreshes the
        // next-button style after every edit.
        etzt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a 3-character title the counter reads "(3/20)".
                String shuru = String.valueOf(s.toString().length()) + "/20";
                tvnumber.setText("(" + shuru + ")");
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                editStart = etzt.getSelectionStart();
                editEnd = etzt.getSelectionEnd();
                // When a 21st character is typed with the cursor after it, editStart is 21, so
                // delete(20, 21) removes that character. setText then runs this watcher again on
                // the 20-character text, which passes the check.
                if (s.length() > 20) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etzt.setText(s);
                    etzt.setSelection(tempSelection);
                    Toast.makeText(ChangeAuctionAty.this, "输入内容不可超过20字", Toast.LENGTH_SHORT).show();
                }
                // Runs on every edit, including the re-entry caused by setText above.
                getisNull();
            }
        });
        // Phone and seller name only affect the next-button style, so their watchers just call
        // getisNull.
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getisNull();
            }
        });
        etmjname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getisNull();
            }
        });
        // Starts in the enabled red style without checking the fields. The first edit or type
        // change runs getisNull and corrects it.
        tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_red_next_bg));
        tvjbnext.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Runs each time the activity becomes visible, so the list reflects whatever subjectMainPage
     * holds then, including changes made while another screen was in front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Clearing first stops rows from doubling on repeated onStart calls.
        pigeonBeanList.clear();
        if (subjectMainPage.getPigeon() != null) {
            for (int i = 0; i < subjectMainPage.getPigeon().size(); i++) {
                // Builds a new PigeonBean from each entry's fields rather than adding the entry
                // itself. The two trailing flags are passed as false.
                pigeonBeanList.add(new MyAuctionListBean.DataBean.PigeonBean(subjectMainPage.getPigeon().get(i).getPigeon_id(),
                        subjectMainPage.getPigeon().get(i).getAuction_id(),
                        subjectMainPage.getPigeon().get(i).getUser_id(),
                        subjectMainPage.getPigeon().get(i).getTitle(),
                        subjectMainPage.getPigeon().get(i).getStart_price(),
                        subjectMainPage.getPigeon().get(i).getFoot_ring_num(),
                        subjectMainPage.getPigeon().get(i).getName(),
                        subjectMainPage.getPigeon().get(i).getSex(),
                        subjectMainPage.getPigeon().get(i).getEye(),
                        subjectMainPage.getPigeon().get(i).getPlume_color(),
                        subjectMainPage.getPigeon().get(i).getBlood(),
                        subjectMainPage.getPigeon().get(i).getDescription(),
                        subjectMainPage.getPigeon().get(i).getIs_geshe(),
                        subjectMainPage.getPigeon().get(i).getStatus(),
                        subjectMainPage.getPigeon().get(i).getGet_user_id(),
                        subjectMainPage.getPigeon().get(i).getGet_price(),
                        subjectMainPage.getPigeon().get(i).getCreate_time(),
                        subjectMainPage.getPigeon().get(i).getPigeon_buy_price(),
                        subjectMainPage.getPigeon().get(i).getPigeon_buy_count(),
                        subjectMainPage.getPigeon().get(i).getPigeon_buy_user_count(),
                        subjectMainPage.getPigeon().get(i).getFiles(), false, false));
            }
        }
        // A new adapter and a single-column vertical layout are attached on each onStart, so the
        // list view always binds to the freshly rebuilt pigeonBeanList.
        addAuctionAdapter = new AddAuctionAdapter(pigeonBeanList);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(addAuctionAdapter);
    }

    /**
     * Bound by annotation to every listed view id. Repeat clicks on the same id within the
     * ClickUtils window are dropped before the switch.
     */
    @OnClick({R.id.ll_add_father, R.id.img_left, R.id.tv_up, R.id.tv_jb_next,
            R.id.ll_lx_father, R.id.tv_achieve, R.id.ll_time_start_father, R.id.ll_time_end_father,
            R.id.tv_add, R.id.ll_mj_father, R.id.ll_gs_fahter,
            R.id.tv_del, R.id.ll_del, R.id.ll_check_all,
            R.id.tv_back})
    @Override
    public void onClick(View view) {
        //快速点击处理事件
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // Back goes through three states. With the success panel showing, it closes the
            // screen. On the pigeon panel (basic-info hidden), it returns to the basic-info panel.
            // Otherwise it closes the screen.
            case R.id.img_left:
                //如果成功弹窗存在
                if (rlsuccess.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    if (lljbfather.getVisibility() == View.GONE) {
                        lljbfather.setVisibility(View.VISIBLE);
                        llgzfather.setVisibility(View.GONE);
                    } else {
                        finish();
                    }
                }

                break;
            case R.id.ll_time_start_father:
                // true targets the start time and false the end time, as read in initTimePicker1's
                // callback.
                initTimePicker1(true);
                break;
            case R.id.ll_time_end_father:
                initTimePicker1(false);
                break;
            case R.id.ll_lx_father:
                // Opens the type popup; getChildView wires its three rows.
                showFollow(lxfather);
                break;
            case R.id.ll_gs_fahter:
                // Opens the publicity selection screen with a "show" flag. Its result is not read
                // in this method.
                Bundle bungs = new Bundle();
                bungs.putBoolean("show", true);
                startActivity(SellerAuctionInfoModeAty.class, bungs);
                break;
            case R.id.ll_mj_father:
                Bundle bundlemj = new Bundle();
                bundlemj.putBoolean("show", true);
                bundlemj.putBoolean("showdel", false);
                startActivity(SellerSaidAty.class, bundlemj);
                break;
            case R.id.tv_jb_next:
                gotonext();
                break;
            case R.id.tv_achieve:
                finish();
                break;
            case R.id.ll_add_father:
                startActivity(AddChangeGzAty.class, null);
                break;
            case R.id.tv_add:
                // Status "4" saves without the pigeon-count check that tv_up applies. onComplete
                // shows the "saved" message for "4" and the "submitted, please wait" message for
                // "1".
                subjectMainPage.setAudit_status("4");
                Auction.savechange(subjectMainPage, this);
                break;
            case R.id.tv_up:
                subjectMainPage.setAudit_status("1");
                // Submitting for review needs at least one pigeon in subjectMainPage's list;
                // otherwise only a toast is shown.
                if (subjectMainPage.getPigeon().size() > 0) {
                    Auction.savechange(subjectMainPage, this);
                } else {
                    ToastUtils.showToast(ChangeAuctionAty.this, "请添加拍卖鸽");
                }

                break;
            case R.id.tv_del:
                // Checked rows are removed from pigeonBeanList and subjectMainPage's list at the
                // same index, so both lists shrink in step.
                for (int i = 0; i < pigeonBeanList.size(); i++) {
                    if (pigeonBeanList.get(i).isIsclick()) {
                        pigeonBeanList.remove(i);
                        subjectMainPage.getPigeon().remove(i);
                        // the next item has shifted into this index
                        i--;
                    }
                }
                addAuctionAdapter.notifyDataSetChanged();
                // Each pass overwrites the delete button's style, so the last remaining row
                // decides it. With an empty list the style is left unchanged.
                for (int i = 0; i < pigeonBeanList.size(); i++) {
                    if (!pigeonBeanList.get(i).isIsclick()) {
                        tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                        tvdel.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                        tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                    }
                }
                break;
            case R.id.ll_del:
                // Flips isshow on every row, which enters or leaves selection mode. The rebind
                // then swaps the bottom bar between llupfather and rldelfather.
                if (pigeonBeanList != null && pigeonBeanList.size() > 0) {
                    for (int i = 0; i < pigeonBeanList.size(); i++) {
                        if (pigeonBeanList.get(i).isIsshow()) {
                            pigeonBeanList.get(i).setIsshow(false);
                        } else {
                            pigeonBeanList.get(i).setIsshow(true);
                        }
                    }
                    addAuctionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(ChangeAuctionAty.this, "暂无数据");
                }
                break;
            case R.id.tv_back:
                // Same toggle as ll_del when rows exist. With no rows no bind would run, so the
                // upload bar is restored directly instead.
                if (pigeonBeanList != null && pigeonBeanList.size() > 0) {
                    for (int i = 0; i < pigeonBeanList.size(); i++) {
                        if (pigeonBeanList.get(i).isIsshow()) {
                            pigeonBeanList.get(i).setIsshow(false);
                        } else {
                            pigeonBeanList.get(i).setIsshow(true);
                        }
                    }
                    addAuctionAdapter.notifyDataSetChanged();
                } else {
                    rldelfather.setVisibility(View.GONE);
                    llupfather.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_check_all:
                // Flips each row's isclick on its own rather than setting them all. For example,
                // [checked, unchecked] becomes [unchecked, checked]. The icon and delete style end
                // up matching the last row.
                if (pigeonBeanList != null && pigeonBeanList.size() > 0) {
                    for (int i = 0; i < pigeonBeanList.size(); i++) {
                        if (!pigeonBeanList.get(i).isIsclick()) {
                            pigeonBeanList.get(i).setIsclick(true);
                            ivcheckall.setImageResource(R.mipmap.icon_check_for_list);
                            tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                            tvdel.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            pigeonBeanList.get(i).setIsclick(false);
                            ivcheckall.setImageResource(R.mipmap.icon_no_click);
                            tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                            tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                        }
                    }
                    addAuctionAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Replies are dispatched by URL substring. The intro branch reads the code from the parsed
        // bean, while the other two read it from the map passed in with the reply.
        if (url.contains("/Api/AuctionSellerIntro/find")) {
            bean = new Gson().fromJson(strResult, SellerSaidListBean.class);
            if (bean.getCode() == 200) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Only a matching intro id sets tvmj. No match leaves it unchanged. getisNull
                    // is not called here, so the button style updates on the next edit.
                    if (bean.getData().get(i).getIntro_id().equals(subjectMainPage.getIntro_id())) {
                        tvmj.setText(bean.getData().get(i).getTitle());
                    }
                }
            }
        }
        // A publicity row whose id matches the topic's publicity id supplies the tvgs title.
        if (url.contains("/Api/AuctionSellerPublicity/find") && map.get("code").equals("200")) {
            publicityBean = new Gson().fromJson(strResult, SellerPublicityBean.class);
            for (int j = 0; j < publicityBean.getData().size(); j++) {
                if (publicityBean.getData().get(j).getPublicity_id().equals(subjectMainPage.getPublicity_id())) {
                    tvgs.setText(publicityBean.getData().get(j).getTitle());
                }
            }
        }
        // The save reply's message and icon depend on the audit status set just before the request
        // ("1" submit, "4" save). The form is then hidden in favour of the success panel.
        if (url.contains("/Api/AuctionSeller/save") && map.get("code").equals("200")) {
            if (subjectMainPage.getAudit_status().equals("1")) {
                tvchangesuccesstitle.setText("您的拍卖专题已成功提交，请耐心等候~");
                ivsh.setImageResource(R.mipmap.icon_sh);
            } else if (subjectMainPage.getAudit_status().equals("4")) {
                tvchangesuccesstitle.setText("您的拍卖专题已保存成功");
                ivsh.setImageResource(R.mipmap.icon_add_for_intent);
            }
            llotherfather.setVisibility(View.GONE);
            rlsuccess.setVisibility(View.VISIBLE);
            // Empties the static topic's pigeon list after a save, so a later onStart rebuilds an
            // empty list.
            subjectMainPage.getPigeon().clear();
            // Tells other EventBus subscribers to refresh their lists.
            EventBus.getDefault().post(new MessageEvent("刷新界面"));
        }
    }

    /**
     * Returns early while the popup is still showing, so repeated taps do not stack popups.
     * Passing this as the view listener routes the popup's layout to getChildView.
     */
    private void showFollow(View view) {
        // 防止重复按按钮
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.pop_auction_type).setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0).create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the auction-type layout is handled. Cancel just dismisses, leaving type and labels
     * unchanged.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
        if (layoutResId == R.layout.pop_auction_type) {
            AutoRelativeLayout rlct = (AutoRelativeLayout) view.findViewById(R.id.rl_ct);
            AutoRelativeLayout rlzb = (AutoRelativeLayout) view.findViewById(R.id.rl_zb);
            AutoRelativeLayout rlqx = (AutoRelativeLayout) view.findViewById(R.id.rl_qx);
            rlct.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    tvlx.setText("传统竞拍");
                    popupWindow.dismiss();
                    // The type stored on subjectMainPage selects which branch getisNull and
                    // gotonext take.
                    subjectMainPage.setType("1");
                    rlendtime.setVisibility(View.VISIBLE);
                    getisNull();
                }
            });
            rlzb.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    tvlx.setText("直播竞拍");
                    popupWindow.dismiss();
                    // Clears the end time text because type "2" has no end time. gotonext also
                    // blanks end_time in subjectMainPage for this type.
                    subjectMainPage.setType("2");
                    tvendtime.setText("");
                    rlendtime.setVisibility(View.GONE);
                    getisNull();
                }
            });
            rlqx.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Shows a time dialog and then a date dialog. The date dialog opens on top, so its callback
     * updates Year, month and day before the time callback composes the string.
     */
    private void setTime(final boolean click) {
        calendar = Calendar.getInstance();
        Year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        // The minute < 10 branch pads a single digit, so minute 5 gives ":05:00" and minute 30
        // gives ":30:00". Year, month, day and hour are joined unpadded.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (click) {
                    if (minute < 10) {
                        tvstarttime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":0" + minute + ":" + "00");
                        subjectMainPage.setStart_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":0" + minute + ":00");
                        getisNull();
                    } else {
                        tvstarttime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        subjectMainPage.setStart_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":00");
                        getisNull();
                    }
                } else {
                    if (minute < 10) {
                        tvendtime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":0" + minute + ":" + "00");
                        subjectMainPage.setEnd_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":0" + minute + ":00");
                        getisNull();
                    } else {
                        tvendtime.setText(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00");
                        subjectMainPage.setEnd_time(Year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":00");
                        getisNull();
                    }
                }
            }
        }, hour, minute, true);
        timePickerDialog.show();
        // Stores the chosen month as monthOfYear + 1, turning the zero-based value into a calendar
        // month number.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Year = year;
                month = monthOfYear + 1;
                day = dayOfMonth;
            }
        }, Year, month, day);
        datePickerDialog.show();
    }

    /**
     * Checks seven fields in a fixed order; the first empty one sets the gray style and returns
     * early. Only when all are filled does the button turn red. The end time is not one of them.
     */
    private void getisNull() {
        // Both branches run the same checks, so the button style does not depend on the type.
        if (subjectMainPage.getType().equals("1")) {
            if (etzt.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvlx.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvstarttime.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvmj.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvgs.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (etmjname.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (etphone.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            // All fields are filled, so the red enabled style is set.
            tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_red_next_bg));
            tvjbnext.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (etzt.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvlx.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvstarttime.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvmj.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (tvgs.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (etmjname.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            if (etphone.getText().toString().equals("")) {
                tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_gray_next_bg));
                tvjbnext.setTextColor(Color.parseColor("#A1A1A1"));
                return;
            }
            tvjbnext.setBackground(getResources().getDrawable(R.drawable.shape_red_next_bg));
            tvjbnext.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Validates the basic-info fields in display order and toasts only the first missing one. On
     * success it moves to the pigeon panel and copies the text fields into subjectMainPage. Start
     * and end times are not copied here; the picker callbacks have already written them.
     */
    private void gotonext() {
        // Only type "1" requires an end time. The other branch skips that check and blanks
        // end_time.
        if (subjectMainPage.getType().equals("1")) {
            if (etzt.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入拍卖专题");
                return;
            }
            if (tvlx.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择拍卖类型");
                return;
            }
            if (tvstarttime.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择拍卖开始时间");
                return;
            }
            if (tvendtime.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择拍卖结束时间");
                return;
            }
            if (tvmj.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择卖家介绍");
                return;
            }
            if (tvgs.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择公示信息");
                return;
            }
            if (etmjname.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入卖家姓名");
                return;
            }
            if (etphone.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入联系电话");
                return;
            }
            // Marks the step indicator red and swaps the visible panel; the back button reverses
            // this swap.
            tvgztitle.setTextColor(Color.parseColor("#FF4D45"));
            rlthree.setBackgroundResource(R.drawable.shape_red_yuan);
            lljbfather.setVisibility(View.GONE);
            llgzfather.setVisibility(View.VISIBLE);
            //保存基本内容
            subjectMainPage.setAuction_id(subjectMainPage.getAuction_id());
            subjectMainPage.setUser_id(Config.getInstance().getId());
            subjectMainPage.setTitle(etzt.getText().toString());
            subjectMainPage.setSeller_name(etmjname.getText().toString());
            subjectMainPage.setSeller_mobile(etphone.getText().toString());
        } else {
            if (etzt.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入拍卖专题");
                return;
            }
            if (tvlx.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择拍卖类型");
                return;
            }
            if (tvstarttime.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择拍卖开始时间");
                return;
            }
            if (tvmj.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择卖家介绍");
                return;
            }
            if (tvgs.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请选择公示信息");
                return;
            }
            if (etmjname.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入卖家姓名");
                return;
            }
            if (etphone.getText().toString().equals("")) {
                ToastUtils.showToast(ChangeAuctionAty.this, "请输入联系电话");
                return;
            }
            tvgztitle.setTextColor(Color.parseColor("#FF4D45"));
            rlthree.setBackgroundResource(R.drawable.shape_red_yuan);
            lljbfather.setVisibility(View.GONE);
            llgzfather.setVisibility(View.VISIBLE);
            //保存基本内容
            subjectMainPage.setAuction_id(subjectMainPage.getAuction_id());
            // Clears any end time left from a previous type "1" choice before the topic is saved.
            subjectMainPage.setEnd_time("");
            subjectMainPage.setUser_id(Config.getInstance().getId());
            subjectMainPage.setTitle(etzt.getText().toString());
            subjectMainPage.setSeller_name(etmjname.getText().toString());
            subjectMainPage.setSeller_mobile(etphone.getText().toString());
        }

    }

    /**
     * Unregisters the subscriber registered in initialized, so EventBus drops its reference once
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the TextViews can be set directly. Type "1" fills the
     * seller-intro title; any other type fills the publicity title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddAuctionSellerBean addAuctionSellerBean) throws InterruptedException {
        if (addAuctionSellerBean.getType().equals("1")) {
            tvmj.setText(addAuctionSellerBean.getName());
        } else {
            tvgs.setText(addAuctionSellerBean.getName());
        }
    }

    /**
     * Shows each pigeon row with price, name, foot-ring number, sex icon and first image, and
     * handles selection mode through the rows' isshow and isclick flags.
     */
    private class AddAuctionAdapter extends RecyclerView.Adapter<AddAuctionAdapter.ViewHolder> {
        private ViewGroup.LayoutParams layoutParams;
        List<MyAuctionListBean.DataBean.PigeonBean> listpige;

        /**
         * Holds the same list object as pigeonBeanList, so the activity's add and remove calls
         * show up after notifyDataSetChanged.
         */
        public AddAuctionAdapter(List<MyAuctionListBean.DataBean.PigeonBean> pigeonBeanList) {
            this.listpige = pigeonBeanList;
        }

        /**
         * Gives every position its own view type, so RecyclerView only reuses a holder for the
         * position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvtitle;
            TextView tvfootnumber;
            ImageView ivsex;
            TextView tvname;
            TextView tvprice;
            ImageView ivpic;
            AutoLinearLayout llcb;
            AutoLinearLayout llitemfather;
            ImageView ivckeck;

            public ViewHolder(View view) {
                super(view);
                tvtitle = view.findViewById(R.id.tv_title);
                tvfootnumber = view.findViewById(R.id.tv_foot_number);
                ivsex = view.findViewById(R.id.iv_sex);
                tvname = view.findViewById(R.id.tv_name);
                tvprice = view.findViewById(R.id.tv_prive);
                ivpic = view.findViewById(R.id.iv_pic);
                llcb = view.findViewById(R.id.ll_cb);
                ivckeck = view.findViewById(R.id.iv_check);
                llitemfather = view.findViewById(R.id.ll_item_fater);
            }
        }

        @NonNull
        @Override
        public AddAuctionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(ChangeAuctionAty.this).inflate(R.layout.item_add_auction, parent, false);
            return new ViewHolder(itemview);
        }

        /**
         * Binding also updates activity-level views (the bottom bars and the delete button) from
         * the list state, so each notifyDataSetChanged refreshes them as well.
         */
        @Override
        public void onBindViewHolder(@NonNull AddAuctionAdapter.ViewHolder holder, int position) {
            holder.tvprice.setText("¥ " + listpige.get(position).getStart_price());
            holder.tvname.setText(listpige.get(position).getName());
            // Numbers rows from 1, so position 0 shows as "1." followed by the title.
            holder.tvtitle.setText((position + 1) + "." + listpige.get(position).getTitle());
            holder.tvfootnumber.setText(listpige.get(position).getFoot_ring_num());
            // Sex "1" and "2" pick an icon. Any other value hides the icon instead.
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
            // Uses the URL of the first file whose type is "1". If there is none, the empty string
            // is passed to Glide and the placeholder settings apply.
            String urlpic = "";
            if (listpige.get(position).getFiles() != null && listpige.get(position).getFiles().size() > 0) {
                for (int i = 0; i < listpige.get(position).getFiles().size(); i++) {
                    if (listpige.get(position).getFiles().get(i).getType().equals("1")) {
                        urlpic = listpige.get(position).getFiles().get(i).getUrl();
                        break;
                    }
                }
            }
            Glide.with(ChangeAuctionAty.this).load(urlpic).apply(options).into(holder.ivpic);
            // Each bound row sets the shared bars from its own isshow. ll_del and tv_back flip
            // every row together, so the rows agree.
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
            // The last row's check state decides the delete button's style, since each pass
            // overwrites the previous one.
            for (int i = 0; i < listpige.size(); i++) {
                if (listpige.get(i).isIsclick()) {
                    tvdel.setBackgroundResource(R.drawable.shape_pay_sucess_top_bg);
                    tvdel.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvdel.setBackgroundResource(R.drawable.shape_gray_0_bg);
                    tvdel.setTextColor(Color.parseColor("#A1a1a1"));
                }
            }
            holder.llitemfather.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    // An INVISIBLE checkbox area means the list is not in selection mode. The tap
                    // then opens the edit screen with the row bean and its position as a string.
                    // In selection mode the tap flips isclick and rebinds every row.
                    if (holder.llcb.getVisibility() == View.INVISIBLE) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(ChangeAuctionAty.this, AuctionChangeUpGzAty.class);
                        bundle.putSerializable("listobj", listpige.get(position));
                        bundle.putString("position", position + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (listpige.get(position).isIsclick()) {
                            listpige.get(position).setIsclick(false);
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

        /**
         * Counts the shared list, so the count follows deletions after notifyDataSetChanged.
         */
        @Override
        public int getItemCount() {
            return listpige.size();
        }
    }

    /**
     * Opens a wheel picker for year, month, day, hour and minute (seconds off in setType). It
     * starts at the current time. The chosen date is formatted by getTime and written to the start
     * or end field according to type.
     */
    private void initTimePicker1(boolean type) {
        Date date = new Date(System.currentTimeMillis());

        // The format patterns carry a trailing space, which Double.parseDouble trims before
        // parsing. For example, "07 " parses to 7.
        final int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));

        final int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));

        final int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();

        startDate.set(1900, 0, 1);

        endDate.set(year + 10, month - 1, day);

        // The callback writes the formatted text into the TextView and then copies that text into
        // subjectMainPage, so the two always hold the same string. getisNull is not called here.
        pvTime1 = new TimePickerView.Builder(ChangeAuctionAty.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type) {
                    tvstarttime.setText(getTime(date));
                    subjectMainPage.setStart_time(tvstarttime.getText().toString());
                } else {
                    tvendtime.setText(getTime(date));

                    subjectMainPage.setEnd_time(tvendtime.getText().toString());
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#FF4D45"))
                .setTextColorCenter(Color.parseColor("#FF4D45"))
                .setTextColorOut(Color.parseColor("#A1A1A1"))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null)
                .build();

        pvTime1.show();

    }

    /**
     * Formats in 24-hour time with zero padding, so five past nine in the evening gives "21:05" in
     * the time part.
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
