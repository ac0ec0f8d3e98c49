/*
 * Builds and shows the app's popups from one object: alerts, progress rings, share sheets, pick
 * lists, campaign coupon dialogs, system notices and a four-level address picker, each as a
 * CommonPopupWindow on the current top activity. Each public show method stores its callback in a
 * field and calls a private builder. The builder names a layout, binds its views inside
 * getChildView, stores the created window in commonPopupWindow and shows it. Because the window
 * and listener fields are shared, a later show call replaces what dissmiss, the click handlers and
 * the timers act on, so one instance serves one visible popup at a time. Campaign dialogs talk to
 * the shop API, report closes through CouponPushNetUtils and can chain into a second coupon-list
 * window.
 */
package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.a_v2021.api.CouponPushNetUtils;
import com.elrenix.elrenix.a_v2021.god.GodEnum;
import com.elrenix.elrenix.a_v2021.god.GodUtils;
import com.elrenix.elrenix.adapter.NewUserCouponAdp;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddressBeans;
import com.elrenix.elrenix.bean.BannerBean_v2;
import com.elrenix.elrenix.bean.NewWindowBena;
import com.elrenix.elrenix.bean.SystemWindowBena;
import com.elrenix.elrenix.helper.DataHelper;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.views.seekbar.IndicatorUtils;
import com.elrenix.elrenix.http.Shop;
import com.elrenix.elrenix.utils.BannerIntentUtils;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ShareUtils;
import com.elrenix.elrenix.utils.SmartRefreshAPIFactory;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.DragLayoutHome;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.view.SmartRefreshListLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WannengAlertPop implements WannengPop {

    /**
     * Holds the most recently created window. Every builder overwrites it, and dissmiss, the
     * button handlers, the auto-close timer and the address picker's guard all read it at the
     * moment they run. They therefore act on whichever popup was built last, not necessarily the
     * one that registered them.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Overwritten by every alert-style show call. The builders read it lazily inside click and
     * dismiss handlers, so assigning a new listener before an earlier popup closes redirects that
     * popup's callbacks to the new listener.
     */
    private AlertClickListener alertClickListener;
    /**
     * Read by the list popups and both row adapters. The campaign dialogs also read it: they call
     * confirm(1) after a receive and confirm(-1) when the follow-up window closes. Only the list
     * show methods assign it, so the campaign paths see whatever value an earlier list call left,
     * or null.
     */
    private PopListClickListener popListClickListener;
    /**
     * Assigned in getPopProgress and also handed straight to the WaveView there, which makes its
     * own calls on it.
     */
    private PopProgressListener popProgressListener;
    private WindowManager mWindowManager;


    /**
     * Returns a fresh instance typed as the interface, so each caller gets its own window and
     * listener fields instead of sharing them with other popups.
     */
    public static WannengPop newInstance() {
        return new WannengAlertPop();
    }


    /**
     * Centered alert. The listener must be stored before init runs, because both the getChildView
     * callback and the dismiss listener read the field rather than a captured copy.
     */
    @Override
    public void showAlert(String title, String content, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        init(title, content);
    }

    /**
     * Picks the share icon source in priority order. A non-zero resource id wins. Otherwise an
     * empty iconUrl falls back to the app logo resource, and any other iconUrl selects the URL
     * overload. Example: iconId 0 with iconUrl "" shares R.mipmap.icon_logo, while iconId 0 with a
     * non-empty iconUrl passes the string through to ShareUtils.
     */
    @Override
    public void showShare(String title, String content,String url, int iconId, String iconUrl,AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        if (iconId != 0) {
            initShare(title, content, iconId,url);
        } else {
            if (TextUtils.isEmpty(iconUrl)) {
                initShare(title, content, R.mipmap.icon_logo,url);
            } else {
                initShare(title, content, iconUrl,url);
            }
        }
    }

    /**
     * Shares a ready-made image instead of a link card; the bitmap is captured by the click
     * handlers and only used when a WeChat target is tapped.
     */
    @Override
    public void showImageShare(Bitmap bitmap, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        initShare2(bitmap);
    }

    /**
     * Both progress variants build against the top activity; they differ only in which activity's
     * decor view the window is shown over.
     */
    @Override
    public void showProgress(String title, int color, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        initProgress(title, color);
    }

    @Override
    public void showProgress(Activity activity, String title, int color, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        initProgress(activity, title, color);
    }


    /**
     * Returns the window so the caller can keep or reposition it. When showtop is false,
     * initPopList only creates the window and never shows it, so the caller must show it.
     */
    @Override
    public CommonPopupWindow  showPopList(View view, int itemSize, boolean showtop, PopListClickListener popListClickListener) {
        this.popListClickListener = popListClickListener;
        return initPopList(view, itemSize, showtop);
    }
    /**
     * Same contract as showPopList, but the rows are inflated from the item layout without an
     * icon.
     */
    @Override
    public CommonPopupWindow  showPopList2(View view, int itemSize, boolean showtop, PopListClickListener popListClickListener) {
        this.popListClickListener = popListClickListener;
        return initPopListNoIcon(view, itemSize, showtop);
    }

    /**
     * Full-width list sheet at the bottom of the screen with a cancel entry; it sends no close
     * callback of its own.
     */
    @Override
    public void showBottomPopList(View view, int itemSize, PopListClickListener popListClickListener) {
        this.popListClickListener = popListClickListener;
        initPopList2(view, itemSize);
    }

    /**
     * List dropped below the anchor view. Closing it in any way sends confirm(-1) to the listener.
     */
    @Override
    public void showViewBottomPopList(View view, int itemSize, PopListClickListener popListClickListener) {
        this.popListClickListener = popListClickListener;
        initPopList3(view, itemSize);
    }


    /**
     * isGarey selects the alternate list layout, and height is passed unchanged as the window
     * height in pixels (or a LayoutParams constant).
     */
    @Override
    public void showViewBottomPopList2(View view, int itemSize, PopListClickListener popListClickListener, boolean isGarey, int height) {
        this.popListClickListener = popListClickListener;
        initPopList4(view, itemSize, isGarey, height);
    }


    /**
     * Builds a draggable floating view sized in dp and pinned to the bottom-right of a
     * RelativeLayout parent, 100 dp above the bottom and 50 dp in from the right. The rules only
     * take effect if the caller adds it to a RelativeLayout. For example, width 60 and height 60
     * each become dp2px(60) pixels. The wave inside starts at progress 0 and reports through the
     * given listener.
     */
    @Override
    public View getPopProgress(int width, int height, PopProgressListener popProgressListener) {
        this.popProgressListener = popProgressListener;
        // Inflated with a null parent, so no layout params come from the XML root; the params
        // built below are the only ones the view carries.
        DragLayoutHome draglayout = (DragLayoutHome) LayoutInflater.from(AppManager.getInstance().getTopActivity()).
                inflate(R.layout.floating_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), width), IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), height));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 100);
        params.rightMargin = IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50);
        draglayout.setLayoutParams(params);
        WaveView waveView = (WaveView) draglayout.findViewById(R.id.wave_view);
        waveView.setPopProgressListener(popProgressListener);
        waveView.setWaterProgress(0F);
        return draglayout;
    }

    /**
     * Adds the view through the FloatingView singleton. setWindowView must run before add so the
     * singleton has a view to attach.
     */
    @Override
    public void showPopWindow(Context context, View view) {
        FloatingView.get().setWindowView(view);
        FloatingView.get().add();
    }


    /**
     * showButtomWindow dims the screen behind the sheet to 0.7, while showButtomWindow2 leaves it
     * at 1. In both, the caller fills the given layout from settingView.
     */
    @Override
    public CommonPopupWindow showButtomWindow(Context context, View view, int layoutId, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        return initBottomPop(view, true, layoutId);
    }

    @Override
    public CommonPopupWindow showButtomWindow2(Context context, View view, int layoutId, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        return initBottomPop(view, false, layoutId);
    }

    /**
     * A null view shows the layout at the top of the activity content; otherwise it drops below
     * the given view.
     */
    @Override
    public CommonPopupWindow showTopWindow(Context context, View view, int layoutId, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        return initTopPop(view, layoutId);
    }

    /**
     * showNewPopWindow2 returns the campaign window and forwards activeseat to banner navigation.
     * showNewPopWindow below passes an empty activeseat and discards the window.
     */
    @Override
    public CommonPopupWindow showNewPopWindow2(Context context, View view, NewWindowBena newWindowBena, String activeseat, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        return initPopList5(view, newWindowBena, activeseat);
    }
    @Override
    public void showNewPopWindow(Context context, View view, NewWindowBena newWindowBena, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        initPopList5(view, newWindowBena, "");
    }
    /**
     * Centered notice window; it makes no calls on the alert listener, although the field is still
     * replaced here.
     */
    @Override
    public void showSystemPopWindow(Context context, View view, SystemWindowBena systemWindowBean, AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        initPopList7(view, systemWindowBean);
    }


    /**
     * Shared builder for caller-supplied bottom sheets. CommonPopupWindow inflates layoutId, and
     * settingView receives its root so the caller binds every view. The sheet is then shown flush
     * against the bottom of the anchor's window. isBack true dims the background to 0.7; false
     * leaves it at 1, meaning no dimming.
     */
    private CommonPopupWindow initBottomPop(View view, boolean isBack, int layoutId) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(layoutId)
                .setBackGroundLevel(isBack ? 0.7f : 1f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        // With no listener the layout is shown exactly as inflated, with nothing
                        // bound.
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return commonPopupWindow;
    }

    /**
     * Shorthand for an undimmed bottom sheet built from a caller layout.
     */
    private CommonPopupWindow initBottomPop2(View view, int layoutId) {
        return initBottomPop(view, false, layoutId);
    }

    /**
     * Slides the caller's layout in from the top, with outside touches closing it and no
     * background dimming set. settingView binds the content exactly as in the bottom-sheet
     * builder.
     */
    private CommonPopupWindow initTopPop(View view, int layoutId) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(layoutId)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animtop)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                    }
                }, 0).create();

        // Without an anchor, the activity's android.R.id.content view supplies the window to
        // attach to, and the sheet sits at its top edge.
        if (view == null) {
            commonPopupWindow.showAtLocation((View) AppManager.getInstance().getTopActivity().findViewById(android.R.id.content), Gravity.TOP, 0, 0);
        } else {
            commonPopupWindow.showAsDropDown(view, Gravity.TOP, 0, 0);
        }
        return commonPopupWindow;
    }

    /**
     * Compact list popup whose rows all come from ListAdpater through
     * popListClickListener.setData. getView runs first so the caller can adjust the container
     * before any row is bound. The list gets a fixed height of 50 dp per row; for example, three
     * rows at a density of 3 give a 450 px list.
     */
    private CommonPopupWindow initPopList(View view, int itemSize, boolean showtop) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_popuplist_layout)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (popListClickListener != null) {
                            popListClickListener.getView(view);
                        }
                        RelativeLayout layout_bg = view.findViewById(R.id.layout_bg);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        LinearLayoutManager llm = new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(llm);
                        ListAdpater adpter = new ListAdpater(R.layout.popwindow_popuplist_itam_layout, itemSize);
                        recyclerView.setAdapter(adpter);
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

                        // Sets the RecyclerView height explicitly instead of letting it wrap its
                        // rows. With itemSize 0 the list collapses to zero height.
                        layoutParams.height = itemSize * IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                }, 0).create();
        // Only the showtop case places the window here, just below the anchor; the other case
        // returns it unshown.
        if (showtop) {

            // Places the window in window coordinates. x is the anchor's left edge minus half the
            // width the popup reports; y is the anchor's bottom edge plus 40 px. Example: an
            // anchor at (300, 120) with height 60 and a reported width of 200 gives (200, 220).
            int[] location = new int[2];
            view.getLocationInWindow(location);
            commonPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0] - (commonPopupWindow.getWidth() / 2), location[1] + view.getHeight() + 40);
        }
        return commonPopupWindow;
    }
    /**
     * Identical to initPopList except for the icon-less row layout; the same 50 dp per row height
     * and the same placement rule apply.
     */
    private CommonPopupWindow initPopListNoIcon(View view, int itemSize, boolean showtop) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_popuplist_layout)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (popListClickListener != null) {
                            popListClickListener.getView(view);
                        }
                        RelativeLayout layout_bg = view.findViewById(R.id.layout_bg);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        LinearLayoutManager llm = new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(llm);
                        ListAdpater adpter = new ListAdpater(R.layout.popwindow_popuplist_itam_layout_noicon, itemSize);
                        recyclerView.setAdapter(adpter);
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

                        layoutParams.height = itemSize * IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                }, 0).create();
        if (showtop) {

            int[] location = new int[2];
            view.getLocationInWindow(location);
            commonPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0] - (commonPopupWindow.getWidth() / 2), location[1] + view.getHeight() + 40);
        }
        return commonPopupWindow;
    }

    /**
     * Full-width bottom list with a cancel text. Rows come from ListAdpater with the bottom item
     * layout, and no height is forced, so the list wraps its rows.
     */
    private void initPopList2(View view, int itemSize) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_bottom_popuplist_layout)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        RelativeLayout layout_bg = view.findViewById(R.id.layout_bg);
                        TextView textView = view.findViewById(R.id.tv_cancle);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        // Cancel closes without any callback. No dismiss listener is set here, so
                        // the caller hears nothing when the sheet is closed this way or by an
                        // outside touch; only a row tap calls confirm.
                        textView.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayoutManager llm = new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
                        ListAdpater adpter = new ListAdpater(R.layout.popwindow_bottom_popuplist_itam_layout, itemSize);
                        recyclerView.setAdapter(adpter);
                        recyclerView.setLayoutManager(llm);
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-width list dropped below the anchor. Because the dismiss listener sends confirm(-1), a
     * row tap yields confirm(position) from ListAdpater followed by confirm(-1) once the window
     * closes, so callers receive both values in that order.
     */
    private void initPopList3(View view, int itemSize) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_popuplist_view_layout)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim2)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        RelativeLayout layout_bg = view.findViewById(R.id.layout_bg);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        LinearLayoutManager llm = new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
                        ListAdpater adpter = new ListAdpater(R.layout.popwindow_popuplist_itam_layout, itemSize);
                        recyclerView.setAdapter(adpter);
                        recyclerView.setLayoutManager(llm);
                        // Sizes the background container rather than the RecyclerView, at itemSize
                        // × 50 dp.
                        ViewGroup.LayoutParams layoutParams = layout_bg.getLayoutParams();

                        layoutParams.height = itemSize * IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50);
                        layout_bg.setLayoutParams(layoutParams);
                    }
                }, 0).create();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        commonPopupWindow.showAsDropDown(view);
        // Registered after the window is shown; it still covers every close because PopupWindow
        // consults the listener only at dismiss time.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popListClickListener != null) {
                    popListClickListener.confirm(-1);
                }
            }
        });
    }


    /**
     * Like initPopList3, with three differences: the window height is the caller's value, isgarey
     * swaps in the second layout, and rows use ListAdpater2. The background container is still
     * sized to itemSize × 50 dp inside that window. Any close, including a row tap, also sends
     * confirm(-1).
     */
    private void initPopList4(View view, int itemSize, boolean isgarey, int height) {
        int layoutId = R.layout.popwindow_popuplist_view_layout;
        if (isgarey) {
            layoutId = R.layout.popwindow_popuplist_view_layout2;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(layoutId)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_anim2)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, height)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        RelativeLayout layout_bg = view.findViewById(R.id.layout_bg);
                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                        Activity topActivity = AppManager.getInstance().getTopActivity();
                        LinearLayoutManager llm = new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
                        ListAdpater2 adpter = new ListAdpater2(R.layout.popwindow_popuplist_itam_layout2, itemSize);
                        recyclerView.setAdapter(adpter);
                        recyclerView.setLayoutManager(llm);

                        // Separators come from this decoration, light grey and inset 14 dp on both
                        // sides, so ListAdpater2 has no per-row divider view to manage.
                        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(topActivity)
                                .color(Color.parseColor("#E3E3E3"))
                                .margin(ToolKit.dip2px(topActivity, 14), ToolKit.dip2px(topActivity, 14))
                                .build());

                        ViewGroup.LayoutParams layoutParams = layout_bg.getLayoutParams();

                        layoutParams.height = itemSize * IndicatorUtils.dp2px(AppManager.getInstance().getTopActivity(), 50);
                        layout_bg.setLayoutParams(layoutParams);

                    }
                }, 0).create();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        commonPopupWindow.showAsDropDown(view);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popListClickListener != null) {
                    popListClickListener.confirm(-1);
                }
            }
        });
    }

    /**
     * Rebuilt on every tap of the campaign button from the coupon ids in dialog_action, then sent
     * as the action string of the receive request. Only the dialog code below reads or writes it.
     */
    String dialogAction = "";
    String dialogName = "";
    String dialogMoney = "";
    String dialogScope = "";
    String dialogType = "";

    /**
     * Campaign dialog driven by NewWindowBena. It shows the server image and button text, then
     * either closes itself after a delay (dialog_type "2") or waits for the button. The button's
     * effect depends on dialog_param: "1" receives coupons, "2" sends a plain receive request, "3"
     * opens a banner target. The close paths report dialog_id through
     * CouponPushNetUtils.getClosePop. dialog_type and dialog_param must be non-null, since equals
     * is called on them. Outside touches do not close it.
     */
    private CommonPopupWindow initPopList5(View view, NewWindowBena newWindowBena, String activeseat) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.pop_new_window)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int i) {
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        ImageView tv_cancle = view.findViewById(R.id.tv_cancle);
                        ImageView iv_window_bg = view.findViewById(R.id.iv_window_bg);

                        GlideUtils.loadImageViewNotDefaultSource(view.getContext(), newWindowBena.dialog_image, iv_window_bg);
                        // An empty or null button name keeps the text from the layout.
                        if (!TextUtils.isEmpty(newWindowBena.dialog_button_name)) {
                            tv_ok.setText(newWindowBena.dialog_button_name);
                        }
                        // Timed mode. The delay falls back to 3 seconds when dialog_seconds is not
                        // an integer: "5" closes after 5000 ms, "abc" after 3000 ms. The method
                        // returns before any click listener is attached and before the HOMERED
                        // preference is touched, so in this mode the confirm button is hidden and
                        // this code gives the close image no handler.
                        if (newWindowBena.dialog_type.equals("2")) {
                            int time = 3;
                            try {
                                time = Integer.parseInt(newWindowBena.dialog_seconds);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            int delaySeconds = time;
                            // The isShowing check skips the close report if the window is already
                            // gone. Because it reads the shared field when the timer fires, it
                            // acts on whichever window is current at that moment.
                            HandleUtils.getMainThreadHandler().postDelayed(() -> {
                                if (!(commonPopupWindow == null || !commonPopupWindow.isShowing())) {
                                    commonPopupWindow.dismiss();
                                    CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                }
                            }, delaySeconds * 1000);
                            tv_ok.setVisibility(View.GONE);
                            return;
                        }
                        // Sets the HOMERED preference to true while this dialog is up; only a
                        // completed param "1" receive sets it back to false.
                        if (newWindowBena.checkRed()) {
                            PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", true);
                        }
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Coupon mode: the ids of every coupon in dialog_action are
                                // collected, then the receive is either completed locally or
                                // confirmed by the server, depending on get_type.
                                if (newWindowBena.dialog_param.equals("1")) {

                                    // Round-trips dialog_action through Gson, so whatever type the
                                    // bean holds becomes a list of maps. Each map's coupon_id is
                                    // then joined with commas. Example: entries with coupon_id "7"
                                    // and "9" give dialogAction "7,9"; an empty list leaves it "".
                                    List<Map> coupons = GsonUtil.GsonToList(new Gson().toJson(newWindowBena.dialog_action), Map[].class);
                                    // Reset first because the field outlives each tap and each
                                    // dialog, and appending to an old value would send stale ids.
                                    dialogAction = "";

                                    for (int i = 0; i < coupons.size(); i++) {
                                        if (i == 0) {
                                            dialogAction = dialogAction + coupons.get(i).get("coupon_id");
                                        } else {
                                            dialogAction = dialogAction + "," + coupons.get(i).get("coupon_id");
                                        }
                                    }

                                    // The spinner is only available when the top activity is a
                                    // BaseAty; other activities get no progress indication. Every
                                    // exit below removes it under the same check.
                                    if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                        ((BaseAty) AppManager.getInstance().getTopActivity()).showProgressDialog();
                                    }
                                    // get_type "1" skips the network and finishes at once. It
                                    // records each coupon via initGod, closes the dialog, reports
                                    // the close, clears HOMERED, removes the spinner, sends
                                    // confirm(1) and opens the received-coupon window. dissmiss
                                    // must precede initPopList6, because that call overwrites
                                    // commonPopupWindow and a later dissmiss would close the new
                                    // window instead.
                                    if ("1".equals(newWindowBena.get_type)) {
                                        initGod(coupons);

                                        dissmiss();
                                        CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                        if (newWindowBena.checkRed()) {
                                            PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", false);
                                        }

                                        if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                            ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                        }
                                        if (popListClickListener != null) {
                                            popListClickListener.confirm(1);
                                        }
                                        initPopList6(view, newWindowBena);

                                    } else {
                                        // Server-confirmed receive. Only onComplete runs the same
                                        // completion steps as the local path. onError and
                                        // onException just remove the spinner, leaving the dialog
                                        // open for another tap.
                                        Shop.shopActiveReceiveDialog(Config.getInstance().getId(), newWindowBena.dialog_param, dialogAction, new LiveApiListener() {
                                            @Override
                                            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                                super.onComplete(id, url, strResult, msg, map);
                                                initGod(coupons);

                                                dissmiss();
                                                CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                                if (newWindowBena.checkRed()) {
                                                    PreferencesUtils.putBoolean(MainApplication.getInstance(), "HOMERED", false);
                                                }

                                                if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                    ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                                }
                                                if (popListClickListener != null) {
                                                    popListClickListener.confirm(1);
                                                }
                                                initPopList6(view, newWindowBena);
                                            }

                                            @Override
                                            public void onError(String url, Map<String, String> map) {
                                                super.onError(url, map);
                                                if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                    ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                                }
                                            }

                                            @Override
                                            public void onException(Exception e, String msg) {
                                                super.onException(e, msg);
                                                if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                    ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                                }
                                            }
                                        });
                                    }
                                } else if (newWindowBena.dialog_param.equals("2")) {
                                    if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                        ((BaseAty) AppManager.getInstance().getTopActivity()).showProgressDialog();
                                    }
                                    // Plain receive: dialog_action is turned into text by
                                    // concatenation, so a null action is sent as "null". On
                                    // success the dialog closes, the close is reported and the
                                    // server's msg entry is toasted; on failure the dialog stays
                                    // open.
                                    Shop.shopActiveReceiveDialog(Config.getInstance().getId(), newWindowBena.dialog_param, newWindowBena.dialog_action + "", new LiveApiListener() {
                                        @Override
                                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                                            super.onComplete(id, url, strResult, msg, map);
                                            dissmiss();
                                            CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                            showToast(map.get("msg"));
                                            if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                            }
                                        }

                                        @Override
                                        public void onException(Exception e, String msg) {
                                            super.onException(e, msg);
                                            if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                            }
                                        }

                                        @Override
                                        public void onError(String url, Map<String, String> map) {
                                            super.onError(url, map);
                                            if (AppManager.getInstance().getTopActivity() instanceof BaseAty) {
                                                ((BaseAty) AppManager.getInstance().getTopActivity()).removeProgressDialog();
                                            }
                                        }
                                    });
                                } else if (newWindowBena.dialog_param.equals("3")) {
                                    // Banner mode. The dialog closes first, then dialog_action is
                                    // re-parsed as a BannerBean_v2 and opened with activeseat
                                    // passed along, and the close is reported last. Any other
                                    // dialog_param value makes the button do nothing.
                                    dissmiss();
                                    BannerIntentUtils.startBanner(GsonUtil.GsonToBean(new Gson().toJson(newWindowBena.dialog_action), BannerBean_v2.class), view.getContext(), activeseat);
                                    CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                }
                            }
                        });
                        // The close image reports the close before dismissing and then notifies
                        // the alert listener. Within this dialog, this is the only path that calls
                        // dissmis().
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CouponPushNetUtils.getClosePop(newWindowBena.dialog_id);
                                dissmiss();
                                if (alertClickListener != null) {
                                    alertClickListener.dissmis();
                                }
                            }
                        });
                    }
                }, 0).create();
        // Full-screen and centered over the anchor's window; the dimming at 0.7 hides the screen
        // behind it.
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return commonPopupWindow;
    }

    /**
     * Calls GodUtils.getReceiveDiscount once per coupon, using the CouponType5 type and each
     * coupon field turned into a string. A missing key becomes the text "null", because null + ""
     * yields "null" in Java.
     */
    private void initGod(List<Map> coupons) {
        for (Map map : coupons) {
            GodUtils.getReceiveDiscount(GodEnum.CouponType.CouponType5.getType(), map.get("coupon_id") + "", map.get("name") + "", map.get("money") + "", map.get("use_type") + "", map.get("coupon_type") + "", "");
        }
    }


    /**
     * System notice showing the bean's title and content. With a skip target, the go button
     * navigates through BannerIntentUtils using the CouponDialogType1Centenr type and then closes.
     * Without one, the go button is hidden and back becomes the single button, with a red
     * background and acknowledgement text. This window makes no listener callbacks.
     */
    private void initPopList7(View view, SystemWindowBena systemWindowBena) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.pop_system_window)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        TextView tv_go = view.findViewById(R.id.tv_go);
                        TextView tv_back = view.findViewById(R.id.tv_back);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_content = view.findViewById(R.id.tv_content);

                        tv_title.setText(systemWindowBena.title);
                        tv_content.setText(systemWindowBena.content);

                        tv_back.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View view) {
                                dissmiss();
                            }
                        });

                        // The presence of skip decides the button layout; tapping back only
                        // closes, in both cases.
                        if (systemWindowBena.skip !=null){
                            tv_go.setOnClickListener(new MyOnClickListenerer() {
                                @Override
                                public void onMyClick(View go) {
                                    // Re-serialises skip and parses it as BannerBean_v2, so any
                                    // fields whose names match that bean carry over into the
                                    // navigation.
                                    BannerIntentUtils.startBanner(GsonUtil.GsonToBean(new Gson().toJson(systemWindowBena.skip), BannerBean_v2.class), view.getContext(), GodEnum.CouponDialogType.CouponDialogType1Centenr.getType());
                                    dissmiss();
                                }
                            });
                        }else{
                            tv_go.setVisibility(View.GONE);
                            tv_back.setText("我知道了");
                            tv_back.setBackground(view.getContext().getDrawable(R.drawable.shape_red_bg2));
                        }

                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Follow-up window listing the coupons just received. SmartRefreshListLayout is given a
     * factory whose requestApi reports completion directly instead of issuing a request. Its
     * getBeanClass returns the coupon maps parsed from dialog_action, so toRefresh renders them
     * into NewUserCouponAdp. Refresh and load-more are disabled, so this single load is all the
     * list ever gets.
     */
    private void initPopList6(View view, NewWindowBena newWindowBena) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.pop_new_window2)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popup_anim)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        TextView tv_goto = view.findViewById(R.id.tv_goto);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        ImageView iv_bg = view.findViewById(R.id.iv_bg);
                        // Keeps the layout's own title when the bean has none.
                        if (!TextUtils.isEmpty(newWindowBena.dialog_coupon_title)) {
                            tv_title.setText(newWindowBena.dialog_coupon_title);
                        }
                        GlideUtils.loadImageViewNotDefaultSource(view.getContext(), newWindowBena.dialog_sub_image, iv_bg);
                        SmartRefreshListLayout smartRefreshListLayout = view.findViewById(R.id.smartRefreshListLayout);
                        smartRefreshListLayout.setSmartRefreshAPIFactory(new SmartRefreshAPIFactory() {
                            @Override
                            public void requestApi(int page) {
                                onComplete(0, "", "", "", null);
                            }

                            @Override
                            public List getBeanClass(String resultCode, String responseJson, String jsonData, Map<String, String> params) {

                                // Ignores every argument and re-reads dialog_action each time, so
                                // the list always shows the same coupons as the dialog that led
                                // here.
                                return GsonUtil.GsonToList(new Gson().toJson(newWindowBena.dialog_action), Map[].class);
                            }
                        });
                        NewUserCouponAdp adp = new NewUserCouponAdp(view.getContext());
                        smartRefreshListLayout.setAdapter(adp);
                        smartRefreshListLayout.setEnableLoadMore(false);
                        smartRefreshListLayout.setEnableRefresh(false);
                        // Runs last so the factory and adapter it relies on are already attached.
                        smartRefreshListLayout.toRefresh();
                        tv_goto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dissmiss();
                            }
                        });
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Closing this window sends confirm(-1) to popListClickListener, after the confirm(1)
        // already sent on receive.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popListClickListener != null) {
                    popListClickListener.confirm(-1);

                }
            }
        });
    }

    /**
     * Two-button alert centered over the top activity's decor view. settingView runs before
     * anything else so the caller can hide buttons or restyle them, and the divider check right
     * after depends on that order. The title and content set afterwards replace any text the
     * caller put into those two views.
     */
    private void init(String title, String content) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_wanneng_layout)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int i) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextView tv_back = view.findViewById(R.id.tv_back);
                        TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                        View view1 = view.findViewById(R.id.view1);
                        // Hides the divider between the buttons when either button is gone, so a
                        // single remaining button has no stray separator.
                        if (tv_go_dredge.getVisibility() == View.GONE || tv_back.getVisibility() == View.GONE) {
                            view1.setVisibility(View.GONE);
                        }

                        tv_title.setText(title);
                        tv_content.setText(content);

                        // Each button calls its callback before dismissing. The listener therefore
                        // sees cancle or confirm first, then dissmis from the dismiss listener.
                        // rl_close and outside touches produce only dissmis.
                        tv_back.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null) {
                                    alertClickListener.cancle();
                                }
                                commonPopupWindow.dismiss();
                            }
                        });
                        tv_go_dredge.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null) {
                                    alertClickListener.confirm();
                                }
                                commonPopupWindow.dismiss();
                            }
                        });
                        RelativeLayout relativeLayout = view.findViewById(R.id.rl_close);
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commonPopupWindow.dismiss();
                            }
                        });
                    }
                }, 0).create();
        // Attached before the window is shown, so every way of closing, including outside touches,
        // reaches dissmis.
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (alertClickListener != null) {
                    alertClickListener.dissmis();
                }
            }
        });
        // Anchored on the decor view, so the caller does not need to supply a view.
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Progress window whose ring takes the given colour. Outside touches are off, so only tv_back
     * (cancle, then close) or an outside call to dissmiss closes it, and each close reports
     * dissmis. settingView is invoked both before and after the views are looked up, so the
     * callback runs twice every time the window is built.
     */
    private void initProgress(String title, int color) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_wanneng_progress_layout)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }

                        TextView tv_title = view.findViewById(R.id.tv_title);
                        PercentCircle percentCircle = view.findViewById(R.id.percent_circle);
                        percentCircle.setmRingColor(color);

                        TextView tv_back = view.findViewById(R.id.tv_back);
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        tv_back.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null) {
                                    alertClickListener.cancle();
                                }
                                commonPopupWindow.dismiss();
                            }
                        });
                    }
                }, 0).create();
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (alertClickListener != null) {
                    alertClickListener.dissmis();
                }
            }
        });
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same window as the other initProgress, but shown over the given activity's decor view, while
     * the builder still uses the top activity as its context.
     */
    private void initProgress(Activity activity, String title, int color) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popwindow_wanneng_progress_layout)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }

                        TextView tv_title = view.findViewById(R.id.tv_title);
                        PercentCircle percentCircle = view.findViewById(R.id.percent_circle);
                        percentCircle.setmRingColor(color);

                        TextView tv_back = view.findViewById(R.id.tv_back);
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        tv_back.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null) {
                                    alertClickListener.cancle();
                                }
                                commonPopupWindow.dismiss();
                            }
                        });
                    }
                }, 0).create();
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (alertClickListener != null) {
                    alertClickListener.dissmis();
                }
            }
        });
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Share sheet from popup_share2 limited to WeChat friends and Moments, with the save, from,
     * follow and delete entries hidden. The icon resource is decoded into a Bitmap only when a
     * target is tapped. Each tap shares title, content and url, then closes the sheet.
     */
    private void initShare(String title, String content, int iconId, String url) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popup_share2)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showShare(AppManager.getInstance().getTopActivity(), BitmapFactory.decodeResource(AppManager.getInstance().getTopActivity().getResources(), iconId), "", title, content, url, Wechat.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showShare(AppManager.getInstance().getTopActivity(), BitmapFactory.decodeResource(AppManager.getInstance().getTopActivity().getResources(), iconId), "", title, content, url, WechatMoments.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.iv_cancle).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        // The two WeChat entries are forced visible and the other four forced
                        // gone, whatever the layout's defaults are.
                        lin_wechat.setVisibility(View.VISIBLE);
                        lin_wechat_moment.setVisibility(View.VISIBLE);
                        LinearLayout lin_save = view.findViewById(R.id.lin_save);
                        lin_save.setVisibility(View.GONE);
                        lin_save.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_from = view.findViewById(R.id.lin_from);
                        lin_from.setVisibility(View.GONE);
                        lin_from.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
                        lin_follow.setVisibility(View.GONE);
                        LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
                        lin_delete.setVisibility(View.GONE);
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same sheet as the resource-id overload, but iconUrl is passed to ShareUtils as a string and
     * nothing is decoded here.
     */
    private void initShare(String title, String content, String iconUrl, String url) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popup_share2)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showShare(AppManager.getInstance().getTopActivity(), iconUrl, "", title, content, url, Wechat.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showShare(AppManager.getInstance().getTopActivity(), iconUrl, "", title, content, url, WechatMoments.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.iv_cancle).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        lin_wechat.setVisibility(View.VISIBLE);
                        lin_wechat_moment.setVisibility(View.VISIBLE);
                        LinearLayout lin_save = view.findViewById(R.id.lin_save);
                        lin_save.setVisibility(View.GONE);
                        lin_save.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_from = view.findViewById(R.id.lin_from);
                        lin_from.setVisibility(View.GONE);
                        lin_from.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
                        lin_follow.setVisibility(View.GONE);
                        LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
                        lin_delete.setVisibility(View.GONE);
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same sheet, sharing a finished bitmap instead of a link card. The bitmap is captured and
     * used only on tap, so it must not be recycled while the sheet is open.
     */
    private void initShare2(Bitmap bitmap) {
        commonPopupWindow = new CommonPopupWindow.Builder(AppManager.getInstance().getTopActivity())
                .setView(R.layout.popup_share2)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popup_animbottom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        LinearLayout lin_wechat = view.findViewById(R.id.lin_wechat);
                        lin_wechat.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showImageShare(AppManager.getInstance().getTopActivity(), bitmap, Wechat.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_wechat_moment = view.findViewById(R.id.lin_wechat_moment);
                        lin_wechat_moment.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                ShareUtils.showImageShare(AppManager.getInstance().getTopActivity(), bitmap, WechatMoments.NAME);
                                commonPopupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.iv_cancle).setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        lin_wechat.setVisibility(View.VISIBLE);
                        lin_wechat_moment.setVisibility(View.VISIBLE);
                        LinearLayout lin_save = view.findViewById(R.id.lin_save);
                        lin_save.setVisibility(View.GONE);
                        lin_save.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_from = view.findViewById(R.id.lin_from);
                        lin_from.setVisibility(View.GONE);
                        lin_from.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                commonPopupWindow.dismiss();
                            }
                        });
                        LinearLayout lin_follow = view.findViewById(R.id.lin_follow);
                        lin_follow.setVisibility(View.GONE);
                        LinearLayout lin_delete = view.findViewById(R.id.lin_delete);
                        lin_delete.setVisibility(View.GONE);
                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(AppManager.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Four-level address picker shown as a 514 dp bottom sheet. The address list from DataHelper
     * is split by getLevel, and shownList, the adapter's backing list, is refilled with the
     * children of each chosen entry. parentIds records the id whose children each tab should list,
     * where 0 means that level is not reached yet. Chosen names and ids collect in two maps and go
     * to onAddressSelectedListener once a level has no children, and the sheet then closes.
     */
    @Override
    public void showAddress(View view, WannengPop.OnAddressSelectedListener onAddressSelectedListener) {
        // Returns early while the last-built popup from this instance is still showing, whatever
        // kind it is, so a second sheet is not stacked on top.
        if (!(commonPopupWindow == null || !commonPopupWindow.isShowing())) {
            return;
        }
        final Activity curAty = AppManager.getInstance().getTopActivity();
        View contentView = LayoutInflater.from(curAty).inflate(R.layout.popup_choice_address2, null);
        // Per-tab parent ids: the city tab lists level-2 entries whose parent is cityParentId, and
        // so on down the levels. 0 makes the tab ignore taps.
        final Map<String, Integer> parentIds = new HashMap<String, Integer>();
        parentIds.put("cityParentId", 0);
        parentIds.put("areaParentId", 0);
        parentIds.put("streetParentId", 0);

        // Names start empty so an unreached level adds nothing to the joined text written by
        // onAddressDataNull.
        final Map<String, String> selectedNames = new HashMap<String, String>();
        selectedNames.put("provinceName", "");
        selectedNames.put("cityeName", "");
        selectedNames.put("areaName", "");
        selectedNames.put("streetName", "");

        // Ids start at 0 and are reset to 0 for every lower level whenever a higher level is
        // picked again.
        final Map<String, Integer> selectedIds = new HashMap<String, Integer>();
        selectedIds.put("region", 0);
        selectedIds.put("city", 0);
        selectedIds.put("area", 0);
        selectedIds.put("street", 0);

        final List<AddressBeans.AddressEntity> listPart1 = new ArrayList<AddressBeans.AddressEntity>();
        final List<AddressBeans.AddressEntity> listPart2 = new ArrayList<AddressBeans.AddressEntity>();
        final List<AddressBeans.AddressEntity> listPart3 = new ArrayList<AddressBeans.AddressEntity>();
        final List<AddressBeans.AddressEntity> listPart4 = new ArrayList<AddressBeans.AddressEntity>();
        // The only list the adapter sees. Every tab and item tap clears and refills it in place,
        // then calls notifyDataSetChanged.
        final List<AddressBeans.AddressEntity> shownList = new ArrayList<AddressBeans.AddressEntity>();
        final AddressAdapter addressAdapter;
        addressAdapter = new AddressAdapter(shownList, curAty);
        final List<AddressBeans.AddressEntity> mList = DataHelper.getAddress(curAty).getAddress();
        // Entries with a level outside 1–4 fall through the switch and never appear in the picker.
        for (AddressBeans.AddressEntity addressEntity : mList) {
            int level = addressEntity.getLevel();
            switch (level) {
                case 1:
                    listPart1.add(addressEntity);
                    break;
                case 2:
                    listPart2.add(addressEntity);
                    break;
                case 3:
                    listPart3.add(addressEntity);
                    break;
                case 4:
                    listPart4.add(addressEntity);
                    break;
            }
        }

        final List<AddressBeans.AddressEntity> listPartParentId1 = new ArrayList<AddressBeans.AddressEntity>();
        // Snapshots of shownList taken just before it is cleared, so the tapped position can still
        // be mapped back to the entry it pointed at.
        final List<AddressBeans.AddressEntity> listPartParentId2 = new ArrayList<AddressBeans.AddressEntity>();
        final List<AddressBeans.AddressEntity> listPartParentId3 = new ArrayList<AddressBeans.AddressEntity>();

        ListView lv_address = (ListView) contentView.findViewById(R.id.lv_address);
        lv_address.setAdapter(addressAdapter);

        TextView tv_province = (TextView) contentView.findViewById(R.id.tv_province);
        TextView tv_city = (TextView) contentView.findViewById(R.id.tv_city);
        TextView tv_area = (TextView) contentView.findViewById(R.id.tv_area);
        TextView tv_street = (TextView) contentView.findViewById(R.id.tv_street);

        View view_01 = contentView.findViewById(R.id.view_01);
        View view_02 = contentView.findViewById(R.id.view_02);
        View view_03 = contentView.findViewById(R.id.view_03);
        View view_04 = contentView.findViewById(R.id.view_04);


        // The province tab always re-lists every level-1 entry and moves the highlight, without
        // touching any selection already made.
        tv_province.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                shownList.clear();
                shownList.addAll(listPart1);
                addressAdapter.notifyDataSetChanged();
                choiceType(1, curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
            }
        });
        // Ignored until a province is picked. Afterwards it lists only the level-2 entries whose
        // parent_id equals the chosen province id.
        tv_city.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (parentIds.get("cityParentId") == 0) {
                    return;
                }
                shownList.clear();
                for (AddressBeans.AddressEntity addressee : listPart2) {
                    if (parentIds.get("cityParentId") == addressee.getParent_id()) {
                        shownList.add(addressee);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(2, curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
            }
        });
        // Same rule one level down: it needs a chosen city, and lists level-3 entries under that
        // city.
        tv_area.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (parentIds.get("areaParentId") == 0) {
                    return;
                }
                shownList.clear();
                for (AddressBeans.AddressEntity addressee : listPart3) {
                    if (parentIds.get("areaParentId") == addressee.getParent_id()) {
                        shownList.add(addressee);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(3, curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
            }
        });
        // Same rule for streets: it needs a chosen area, and lists level-4 entries under that
        // area.
        tv_street.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (parentIds.get("streetParentId") == 0) {
                    return;
                }
                shownList.clear();
                for (AddressBeans.AddressEntity addressee : listPart4) {
                    if (parentIds.get("streetParentId") == addressee.getParent_id()) {
                        shownList.add(addressee);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                choiceType(4, curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
            }
        });
        // Closing here does not call the selection listener, so the caller only hears about a
        // completed selection.
        View img_close = contentView.findViewById(R.id.img_close);
        img_close.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        // The picker opens on the province level.
        shownList.clear();
        shownList.addAll(listPart1);
        addressAdapter.notifyDataSetChanged();
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the level of the tapped entry rather than on the active tab, so
                // re-opening an earlier tab and tapping restarts from that level.
                switch (shownList.get(position).getLevel()) {
                    case 1:
                        // Clears the flag on every province and flags the tapped one by the same
                        // index. This relies on shownList holding exactly listPart1 in order at
                        // this level, which both the initial fill and the province tab ensure.
                        for (AddressBeans.AddressEntity addressee : listPart1) {
                            addressee.setC(false);
                        }
                        listPart1.get(position).setC(true);

                        selectedNames.put("provinceName", shownList.get(position).getName());
                        selectedNames.put("cityeName", "");
                        selectedNames.put("areaName", "");
                        selectedNames.put("streetName", "");

                        // Example: tapping province id 44 sets region 44 and cityParentId 44,
                        // resets city, area and street to 0, and fills shownList with the level-2
                        // entries whose parent_id is 44. If there are none, the picker finishes
                        // with only the province.
                        selectedIds.put("region", shownList.get(position).getId());
                        selectedIds.put("city", 0);
                        selectedIds.put("area", 0);
                        selectedIds.put("street", 0);
                        parentIds.put("cityParentId", shownList.get(position).getId());
                        choiceType(1, shownList.get(position).getName(), curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
                        shownList.clear();
                        for (AddressBeans.AddressEntity addressee : listPart2) {
                            if (addressee.getParent_id() == listPart1.get(position).getId()) {
                                shownList.add(addressee);
                            }
                        }
                        if (shownList.size() == 0) {
                            onAddressDataNull(tv_area, selectedNames, selectedIds, onAddressSelectedListener);
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // Flags by id rather than position because shownList holds only the
                        // filtered children, not all of listPart2.
                        for (AddressBeans.AddressEntity addressee : listPart2) {
                            if (addressee.getId() == shownList.get(position).getId()) {
                                addressee.setC(true);
                            } else {
                                addressee.setC(false);
                            }
                        }
                        selectedNames.put("cityeName", shownList.get(position).getName());
                        selectedNames.put("areaName", "");
                        selectedNames.put("streetName", "");

                        selectedIds.put("city", shownList.get(position).getId());
                        selectedIds.put("area", 0);
                        selectedIds.put("street", 0);
                        parentIds.put("areaParentId", shownList.get(position).getId());
                        choiceType(2, shownList.get(position).getName(), curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
                        // Copied before shownList is cleared, since position must still pick out
                        // the tapped city when its children are collected.
                        listPartParentId2.clear();
                        listPartParentId2.addAll(shownList);
                        shownList.clear();
                        for (AddressBeans.AddressEntity addressee : listPart3) {
                            if (addressee.getParent_id() == listPartParentId2.get(position).getId()) {
                                shownList.add(addressee);
                            }
                        }
                        if (shownList.size() == 0) {
                            onAddressDataNull(tv_area, selectedNames, selectedIds, onAddressSelectedListener);
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // Area picked: records the area, resets the street, and sets
                        // streetParentId so a street list could be built from it.
                        for (AddressBeans.AddressEntity addressee : listPart3) {
                            if (addressee.getId() == shownList.get(position).getId()) {
                                addressee.setC(true);
                            } else {
                                addressee.setC(false);
                            }
                        }
                        selectedNames.put("areaName", shownList.get(position).getName());
                        selectedNames.put("streetName", "");

                        selectedIds.put("area", shownList.get(position).getId());
                        selectedIds.put("street", 0);

                        parentIds.put("streetParentId", shownList.get(position).getId());
                        choiceType(3, shownList.get(position).getName(), curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
                        listPartParentId3.clear();
                        listPartParentId3.addAll(shownList);
                        shownList.clear();
                        for (AddressBeans.AddressEntity addressee : listPart4) {
                            if (addressee.getParent_id() == listPartParentId3.get(position).getId()) {
                                shownList.add(addressee);
                            }
                        }
                        // The street list is discarded, so selection always finishes at the area level
                        shownList.clear();
                        if (shownList.size() == 0) {
                            onAddressDataNull(tv_area, selectedNames, selectedIds, onAddressSelectedListener);
                            // Runs after onAddressDataNull has written the joined address into
                            // tv_area, turning that text red.
                            tv_area.setTextColor(curAty.getResources().getColor(R.color.red));
                            return;
                        }
                        addressAdapter.notifyDataSetChanged();
                        break;
                    // Street picked: the flag is set both on the master list and on the shown
                    // entry. The street is stored, its tab updated, and the selection completed.
                    case 4:

                        for (AddressBeans.AddressEntity addressee : listPart4) {
                            if (addressee.getId() == shownList.get(position).getId()) {
                                addressee.setC(true);
                            } else {
                                addressee.setC(false);
                            }
                        }
                        for (AddressBeans.AddressEntity addressee : shownList) {
                            addressee.setC(false);
                        }
                        shownList.get(position).setC(true);

                        selectedNames.put("streetName", shownList.get(position).getName());

                        selectedIds.put("street", shownList.get(position).getId());
                        choiceType(4, shownList.get(position).getName(), curAty, tv_province, tv_city, tv_area, tv_street, view_01, view_02, view_03, view_04);
                        onAddressDataNull(tv_area, selectedNames, selectedIds, onAddressSelectedListener);
                        break;
                }

            }
        });

        // Built only after every listener is attached. contentView is passed directly, so
        // getChildView has nothing left to bind. The background stays undimmed at 1.
        commonPopupWindow = new CommonPopupWindow.Builder(curAty)
                .setView(contentView)
                .setBackGroundLevel(1f)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, ToolKit.dip2px(curAty, 514))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0).create();
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Finishes the picker. It writes the names joined without separators into tv_area: province
     * "A", city "B", area "C" and street "" give "ABC". It then reports all four names and ids,
     * with 0 for unreached levels, and closes the shared window.
     */
    private void onAddressDataNull(TextView tv_area, Map<String, String> selectedNames, Map<String, Integer> selectedIds, WannengPop.OnAddressSelectedListener onAddressSelectedListener) {
//                      选择完成  地址调用
        tv_area.setText(selectedNames.get("provinceName") + "" + selectedNames.get("cityeName") + "" + selectedNames.get("areaName") + "" + selectedNames.get("streetName"));

        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onSelected(selectedNames.get("provinceName"), selectedNames.get("cityeName"), selectedNames.get("areaName"), selectedNames.get("streetName"), selectedIds.get("region"), selectedIds.get("city"), selectedIds.get("area"), selectedIds.get("street"));
        }
        commonPopupWindow.dismiss();
    }

    /**
     * Called after a pick at the given level. It writes the name into that tab, puts the prompt
     * text into the next tab, clears the deeper tabs, and moves the red colour and the underline
     * (view_01 to view_04) to the next level. Level 3 leaves the province and city tabs untouched,
     * and level 4 only writes the street name in red.
     */
    private void choiceType(int level, String name, Context curAty, TextView tv_province, TextView tv_city, TextView tv_area, TextView tv_street, View view_01, View view_02, View view_03, View view_04) {
        switch (level) {
            case 1:
                tv_province.setText(name);
                tv_city.setText("请选择");
                tv_area.setText("");
                tv_street.setText("");
                tv_province.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_city.setTextColor(curAty.getResources().getColor(R.color.red));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_city.setText(name);
                tv_area.setText("请选择");
                tv_street.setText("");
                tv_city.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.red));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.textGray));
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_area.setText(name);
                tv_street.setText("请选择");
                tv_area.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.red));
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_street.setText(name);
                tv_street.setTextColor(curAty.getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Called when a tab is tapped: only colours and underlines change, text stays. Exactly one tab
     * ends up red with its underline visible, and the other three are grey with hidden underlines.
     */
    private void choiceType(int level, Context curAty, TextView tv_province, TextView tv_city, TextView tv_area, TextView tv_street, View view_01, View view_02, View view_03, View view_04) {
        switch (level) {
            case 1:
                tv_province.setTextColor(curAty.getResources().getColor(R.color.red));
                tv_city.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_province.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_city.setTextColor(curAty.getResources().getColor(R.color.red));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_province.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_city.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.red));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.textGray));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.VISIBLE);
                view_04.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_province.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_city.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_area.setTextColor(curAty.getResources().getColor(R.color.textGray));
                tv_street.setTextColor(curAty.getResources().getColor(R.color.red));
                view_01.setVisibility(View.INVISIBLE);
                view_02.setVisibility(View.INVISIBLE);
                view_03.setVisibility(View.INVISIBLE);
                view_04.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Renders whatever shownList holds through the reference it was given, so the picker updates
     * it by changing that list and calling notifyDataSetChanged. A set getC flag draws the row
     * red, otherwise grey.
     */
    class AddressAdapter extends BaseAdapter {

        private List<AddressBeans.AddressEntity> list;
        Context context;

        public AddressAdapter(List<AddressBeans.AddressEntity> list, Context context) {
            this.list = list;
            this.context = context;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled one, keeping the TextView in the tag
            // so later binds skip the lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_address, null);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both colours are set on every bind, because a recycled row keeps the colour from its
            // previous entry.
            if (list.get(position).getC()) {
                holder.tv_address.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.tv_address.setTextColor(context.getResources().getColor(R.color.textGray));
            }
            holder.tv_address.setText(list.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_address;
        }

    }

    /**
     * Closes the current shared window only if it exists and is showing; otherwise it does
     * nothing. The campaign, notice and address code all go through it.
     */
    public void dissmiss() {

        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
    }

    /**
     * The alert listener's four calls. settingView receives the root of each alert, progress,
     * share, top or bottom layout before this class binds it. confirm and cancle come from the
     * alert's two buttons, and cancle also from the progress back button. dissmis follows each
     * alert or progress close, and the campaign close image.
     */
    public interface AlertClickListener {

        public void confirm();

        public void cancle();

        public void dissmis();

        public void settingView(View view);

    }

    /**
     * The list listener's calls. setData runs for each bound row with its position, icon and
     * title, and its view argument is always null. confirm carries the tapped position, 1 after a
     * campaign receive, or -1 when a drop-down list or the coupon window closes. getView receives
     * the popup root before any row is bound, but only in the two compact lists.
     */
    public interface PopListClickListener {

        public void setData(int position, @NonNull View view, ImageView imageView, TextView textView);

        public void confirm(int position);

        public void getView(View view);
    }

    /**
     * Passed on to WaveView in getPopProgress, which makes all calls on it.
     */
    public interface PopProgressListener {

        public void setData(int position, @NonNull View view, ImageView imageView, TextView textView);

        public void confirm();

        void progress(float progress);
    }

    public interface PopWindowListener {

        public void setData(int position, @NonNull View view, ImageView imageView, TextView textView);

        public void confirm();

        void progress(float progress);
    }

    /**
     * Backed by itemSize null strings, so only the count matters and every visible value comes
     * from popListClickListener.setData. For example, itemSize 3 binds positions 0, 1 and 2.
     */
    public class ListAdpater extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdpater(int layoutResId,int itemSize) {
            super(layoutResId,Arrays.asList(new String[itemSize]));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (popListClickListener != null) {
                // Skipped entirely without a listener, leaving each row as inflated.
                popListClickListener.setData(helper.getLayoutPosition(), null, (ImageView) helper.getView(R.id.iv_icon), (TextView) helper.getView(R.id.tv_title));
            }
            // Re-attached on every bind, and the position is read at tap time, so recycled rows
            // report the row actually tapped.
            helper.getView(R.id.item_layout).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    if (popListClickListener != null) {
                        popListClickListener.confirm(helper.getLayoutPosition());
                    }
                    // Dismisses after confirm. In the drop-down lists, the dismiss listener then
                    // sends confirm(-1) as well.
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                }
            });

            // Hides the divider line on the last row only. With three items, row 2 gives 2 + 1 ==
            // 3, so its line is hidden.
            if (helper.getLayoutPosition() + 1 == getItemCount()) {
                helper.getView(R.id.view_line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same row binding and tap behaviour as ListAdpater, but without divider handling, since
     * initPopList4 draws separators through an item decoration.
     */
    public class ListAdpater2 extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdpater2(int layoutResId,int itemSize) {
            super(layoutResId,Arrays.asList(new String[itemSize]));
        }

        @Override
        protected void convert(BaseViewHolder helper,String item) {
            if (popListClickListener != null) {
                popListClickListener.setData(helper.getLayoutPosition(), null, (ImageView) helper.getView(R.id.iv_icon), (TextView) helper.getView(R.id.tv_title));
            }
            helper.getView(R.id.item_layout).setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View view) {
                    if (popListClickListener != null) {
                        popListClickListener.confirm(helper.getLayoutPosition());
                    }
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                }
            });


        }
    }
}
