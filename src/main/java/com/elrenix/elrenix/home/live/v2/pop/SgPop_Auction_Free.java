/*
 * Bottom popup where the host enters a pigeon's number, start price, sex, colour and eye type,
 * then starts a free auction. Three text watchers keep two flags and the sex text in step with the
 * start button, which they enable only when the number and price have text and a sex has been
 * picked. Sex and eye are chosen in child popups that write back through an IAuctionFreeListener
 * and clear the dim overlay when dismissed. Pressing start maps the labels to codes and calls
 * Auction.FreeAuction_Start. On success it clears the form, hides this popup and passes the new
 * auction state to ILiveBusiness.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.Map;

/**
 * 直播间-免费竞拍
 */

public class SgPop_Auction_Free extends SgPop_Base {
    private Bundle bundle;
    private ImageView pop_black;
    private TextView tv_sex, tv_eye;
    /**
     * True while the number field holds at least one character. Only the number field's watcher
     * sets or clears it, and all three watchers read it.
     */
    boolean ed_footnumberlock = false;
    /**
     * True while the start price field holds at least one character. Only the price field's
     * watcher sets or clears it, and all three watchers read it.
     */
    boolean tv_startmonrylock = false;
    private ILiveBusiness iLiveBusiness;
    /**
     * Assigned at the end of initView and handed to each child popup. The click handlers read this
     * field when tapped, after initView has returned, so it is already set.
     */
    private IAuctionFreeListener auctionFreeListener;

    public SgPop_Auction_Free(ILiveBusiness iLiveBusiness) {
        // Passes the layout, wrap-content size, bottom gravity, the bottom animation style and the
        // result of ToolKit.dip2px for 65 to the base popup.
        super(R.layout.popwindow_live_auction_item13, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.popup_animbottom, ToolKit.dip2px(MainApplication.getApplication(), 65));
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View popRootView, Activity activity, MvmLiveDetail liveBaseInfo) {
        pop_black = popRootView.findViewById(R.id.pop_black);
        EditText ed_footnumber = popRootView.findViewById(R.id.ed_footnumber);//编号
        RelativeLayout rly_sex = popRootView.findViewById(R.id.rly_sex);
        EditText tv_startmonry = popRootView.findViewById(R.id.tv_startmonry);//起拍价
        TextView tv_start_auction = popRootView.findViewById(R.id.tv_start_auction);//开始竞拍
        tv_sex = popRootView.findViewById(R.id.tv_sex);//雌雄
        EditText tv_color = popRootView.findViewById(R.id.tv_color);//羽色
        tv_eye = popRootView.findViewById(R.id.tv_eye);//砂眼
        RelativeLayout rl_price = popRootView.findViewById(R.id.rl_price);
        RelativeLayout rly_eye = popRootView.findViewById(R.id.rly_eye);
        ImageView bottom_arrow = popRootView.findViewById(R.id.bottom_arrow);
        // Tapping anywhere in the price row moves focus to the start price field and asks the
        // input method to show the keyboard for it.
        rl_price.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                tv_startmonry.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) tv_startmonry.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(tv_startmonry, 0);
            }
        });
        // In this code the sex text is set by onSelectSex and by the reset after a start. This
        // watcher keeps no flag of its own and only re-checks the button.
        tv_sex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button turns red and becomes enabled only when both flags are set and the
                // sex text is neither empty nor "请选择". In every other case it is grey and disabled.
                if (tv_startmonrylock && ed_footnumberlock && tv_sex.length() != 0 && !tv_sex.getText().toString().equals("请选择")) {
                    tv_start_auction.setBackgroundResource(R.drawable.shape_red_next_bg);
                    tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tv_start_auction.setEnabled(true);
                } else {
                    tv_start_auction.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                    tv_start_auction.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_footnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, whitespace included, sets the flag. Trimming happens only when
                // the request is built.
                if (s.length() != 0) {
                    ed_footnumberlock = true;
                    if (tv_startmonrylock && ed_footnumberlock && tv_sex.length() != 0 && !tv_sex.getText().toString().equals("请选择")) {
                        tv_start_auction.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tv_start_auction.setEnabled(true);
                    } else {
                        tv_start_auction.setBackgroundResource(R.drawable.shape_gray_next_bg);
                        tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                        tv_start_auction.setEnabled(false);
                    }
                } else {
                    // Emptying the field greys the button right away, without checking the other
                    // inputs.
                    ed_footnumberlock = false;
                    tv_start_auction.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                    tv_start_auction.setEnabled(false);
                }
            }
        });
        tv_startmonry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag only checks that text is present. The price is sent as typed (trimmed),
                // with no numeric parsing here.
                if (s.length() != 0) {
                    tv_startmonrylock = true;
                    if (tv_startmonrylock && ed_footnumberlock && tv_sex.length() != 0 && !tv_sex.getText().toString().equals("请选择")) {
                        tv_start_auction.setBackgroundResource(R.drawable.shape_red_next_bg);
                        tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tv_start_auction.setEnabled(true);
                    } else {
                        tv_start_auction.setBackgroundResource(R.drawable.shape_gray_next_bg);
                        tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                        tv_start_auction.setEnabled(false);
                    }
                } else {
                    tv_startmonrylock = false;
                    tv_start_auction.setBackgroundResource(R.drawable.shape_gray_next_bg);
                    tv_start_auction.setTextColor(getActivity().getResources().getColor(R.color.tvgray));
                    tv_start_auction.setEnabled(false);
                }
            }
        });

        tv_start_auction.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Maps the sex label to its request code: "雄鸽" gives "1", "雌鸽" gives "2", "未知"
                // gives "3", and any other text gives an empty string.
                String tv_sexss;
                if (tv_sex.getText().toString().equals("雄鸽")) {
                    tv_sexss = "1";
                } else if (tv_sex.getText().toString().equals("雌鸽")) {
                    tv_sexss = "2";
                } else if (tv_sex.getText().toString().equals("未知")) {
                    tv_sexss = "3";
                } else {
                    tv_sexss = "";
                }
                // The button does not depend on eye type. A label that was never picked falls
                // through to "5", the same code as "未知". So "鸳鸯眼" sends "2" and a blank field
                // sends "5".
                String tv_eys;
                if (tv_eye.getText().toString().equals("砂眼")) {
                    tv_eys = "1";
                } else if (tv_eye.getText().toString().equals("鸳鸯眼")) {
                    tv_eys = "2";
                } else if (tv_eye.getText().toString().equals("黄眼")) {
                    tv_eys = "3";
                } else if (tv_eye.getText().toString().equals("牛眼")) {
                    tv_eys = "4";
                } else if (tv_eye.getText().toString().equals("未知")) {
                    tv_eys = "5";
                } else {
                    tv_eys = "5";
                }
                // Each of the three callbacks below (success, exception and error) removes this
                // progress dialog.
                ViewUtil.showProgressDialog(activity);
                // Arguments in order: trimmed number, trimmed start price, user id from Config,
                // room id from the current detail, sex code, eye code, trimmed colour.
                Auction.FreeAuction_Start(ed_footnumber.getText().toString().trim(), tv_startmonry.getText().toString().trim(), Config.getInstance().getId(), getMvmLiveDetail().getData().getRoom_id(), tv_sexss, tv_eys, tv_color.getText().toString().trim(), new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ViewUtil.removeProgressDialog(activity);
                        ToastUtils.showToast(getActivity(), "开拍成功");
                        // Clearing the number, sex and price fires their watchers, which drop both
                        // flags and grey the button. The colour and eye fields keep their values.
                        ed_footnumber.setText("");
                        tv_sex.setText("");
                        tv_sex.setHint("请选择");
                        tv_startmonry.setText("");
                        hidePopupWindow();
                        // onAuctionStart gets the current detail and a runnable. The runnable
                        // reads a detail through getT() and stores it as the current one before
                        // any auction message is forwarded.
                        iLiveBusiness.onAuctionStart(activity, getMvmLiveDetail(), new LiveBusinessRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                iLiveBusiness.setCurrentLiveDetailBean(activity, (MvmLiveDetail) getT());
                                // Only the push activity forwards an auction message. If a topic
                                // auction has started it sends "4" with the auction JSON;
                                // otherwise, if a free auction has started, it sends "9" with the
                                // random JSON. Both checks read the detail returned to this
                                // runnable.
                                if (activity instanceof LiveRoomPushActivity) {
                                    if (((MvmLiveDetail) getT()).getData().isAuctionTopicStart())
                                        ((LiveRoomPushActivity) activity).getLiveAuctionView().onReceiveMsg("4", GsonUtil.GsonString(((MvmLiveDetail) getT()).getData().getAuction()));
                                    else if (((MvmLiveDetail) getT()).getData().isAuctionFreeStart())//【免费竞拍】开始
                                        ((LiveRoomPushActivity) activity).getLiveAuctionView().onReceiveMsg("9", GsonUtil.GsonString(((MvmLiveDetail) getT()).getData().getRandom()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        // Failures only dismiss the dialog. The form keeps its input and the popup
                        // stays open.
                        ViewUtil.removeProgressDialog(activity);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ViewUtil.removeProgressDialog(activity);
                    }
                });
            }
        });
        rly_sex.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // The dim overlay is shown before the child popup opens. onChildPopDismiss hides
                // it again when the child goes away.
                pop_black.setVisibility(View.VISIBLE);
                // Each tap builds a new child popup that shares this popup's business object and
                // listener.
                SgPop_Auction_Free_Sex auction_free_sex = new SgPop_Auction_Free_Sex(iLiveBusiness, auctionFreeListener);
                auction_free_sex.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
            }
        });
        rly_eye.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                pop_black.setVisibility(View.VISIBLE);
                // Same pattern as the sex row: a new eye popup that reports the picked label
                // through onSelectEye.
                SgPop_Auction_Free_Eye auction_free_eye = new SgPop_Auction_Free_Eye(iLiveBusiness, auctionFreeListener);
                auction_free_eye.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
            }
        });
        ImageView iv_pop_back = popRootView.findViewById(R.id.iv_pop_back);
        ImageView iv_pop_close = popRootView.findViewById(R.id.iv_pop_close);
        iv_pop_close.setOnClickListener(generateClickListener_Close());
        iv_pop_back.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                // Back opens the auction type selection popup with the same root view and detail,
                // then hides this one.
                SgPop_Auction_Type_Select auction_type_select = new SgPop_Auction_Type_Select(iLiveBusiness);
                auction_type_select.showPop(getPopRootView(), getActivity(), getMvmLiveDetail());
                hidePopupWindow();
            }
        });

        // The children are given auctionFreeListener, so it must exist before any child opens.
        // Taps arrive only after initView returns.
        initAuctionFreeListener();
    }

    /**
     * Builds the callbacks the child popups use. A picked label is written to the sex or eye field
     * in the select_red colour, and a child dismiss hides the dim overlay.
     */
    private void initAuctionFreeListener() {
        auctionFreeListener = new IAuctionFreeListener() {
            @Override
            public void onSelectSex(String msg) {
                // Setting the text fires the sex watcher, so picking a sex can enable the start
                // button at once.
                tv_sex.setText(msg);
                tv_sex.setTextColor(getActivity().getResources().getColor(R.color.select_red));
            }

            @Override
            public void onSelectEye(String msg) {
                tv_eye.setText(msg);
                tv_eye.setTextColor(getActivity().getResources().getColor(R.color.select_red));
            }

            @Override
            public void onChildPopDismiss() {
                if (pop_black != null)
                    pop_black.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Callback from the sex and eye child popups back to this form.
     */
    protected interface IAuctionFreeListener {
        void onSelectSex(String msg);

        void onSelectEye(String msg);

        void onChildPopDismiss();
    }
}
