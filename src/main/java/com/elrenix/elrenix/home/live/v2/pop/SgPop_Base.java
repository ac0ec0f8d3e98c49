/*
 * Base for the live-room popups. A subclass fixes layout, height and placement through one of the
 * constructors; showPop then builds a CommonPopupWindow, shows it either as a drop-down under the
 * root view or at a gravity with a y offset, and only then calls the subclass's initView with the
 * inflated view. While a window is open it sits in a static registry keyed by the subclass's
 * simple name. Dismissing removes that key and calls the onDismissTrigger hook. removeAllPop
 * closes every registered window, and isThisPopShow reports whether a class's popup is registered.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatevo.leen_frame.systemBarUtil.ImmersionBar;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 该类只服务于 直播间 PopupWindow的管理
 */
public abstract class SgPop_Base implements IPopListener {

    /**
     * Shared by every instance; because the key is the concrete class's simple name, two instances
     * of one class share a single entry and the later show overwrites the earlier one.
     */
    private static HashMap<String, CommonPopupWindow> popBaseList = new HashMap<>();

    /**
     * Per-instance window, rebuilt by each showPop call made while no window of this instance is
     * showing.
     */
    private CommonPopupWindow popupWindow;

    private Activity activity;//activity
    private View popRootView;//Pop依赖的根View
    private MvmLiveDetail mvmLiveDetail;

    boolean isOutsideTouchable = true;
    private boolean isDropDown;
    private int height;
    private int layoutId;
    /**
     * Dim level behind the window, passed to the builder as its background level.
     */
    private float alphaDefault = 0.7f;
    /**
     * 0 means unset; showPop then uses bottom gravity.
     */
    private int gravity;
    /**
     * Vertical offset for showAtLocation; when it is 0, no navigation bar height is added either.
     */
    private int yOffsetHeight;
    /**
     * Default animation unless a constructor sets one; a value of 0 builds the window with no
     * animation style.
     */
    private int animStyle = R.style.popup_animbottom;

    public SgPop_Base(int layoutId, int height) {
        this.layoutId = layoutId;
        this.height = height;
    }

    public SgPop_Base(int layoutId, int height, int gravity) {
        this.layoutId = layoutId;
        this.height = height;
        this.gravity = gravity;
    }

    public SgPop_Base(int layoutId, int height, int gravity, int animStyle) {
        this.layoutId = layoutId;
        this.height = height;
        this.gravity = gravity;
        this.animStyle = animStyle;
    }

    public SgPop_Base(int layoutId, int height, int gravity, int animStyle, int yOffsetHeight) {
        this.layoutId = layoutId;
        this.height = height;
        this.gravity = gravity;
        this.animStyle = animStyle;
        this.yOffsetHeight = yOffsetHeight;
    }

    public SgPop_Base(int layoutId, int height, int gravity, int animStyle, int yOffsetHeight, float alphaDefault) {
        this.layoutId = layoutId;
        this.height = height;
        this.gravity = gravity;
        this.animStyle = animStyle;
        this.yOffsetHeight = yOffsetHeight;
        this.alphaDefault = alphaDefault;
    }

    public SgPop_Base(int layoutId, int height, int gravity, int animStyle, boolean isOutsideTouchable) {
        this.layoutId = layoutId;
        this.height = height;
        this.gravity = gravity;
        this.animStyle = animStyle;
        this.isOutsideTouchable = isOutsideTouchable;
    }

    /**
     * The only constructor that sets isDropDown; gravity stays 0 here.
     */
    public SgPop_Base(int layoutId, int height, int animStyle, boolean isDropDown) {
        this.layoutId = layoutId;
        this.height = height;
        this.animStyle = animStyle;
        this.isDropDown = isDropDown;
    }


    @Override
    public void showPop(View rootView, Activity activity, MvmLiveDetail mvmLiveDetail) {
        // A second call while this instance's window is open does nothing, so the stored view,
        // activity and detail are not overwritten.
        if (popupWindow != null && popupWindow.isShowing()) return;

        // Stored before initView runs, since subclasses read them through the getters inside
        // initView.
        this.popRootView = rootView;
        this.mvmLiveDetail = mvmLiveDetail;
        this.activity = activity;

        //绑定xml
        View createView = LayoutInflater.from(activity).inflate(layoutId, null);

        //创建popupwindow
        if (animStyle == 0) {
            popupWindow = new CommonPopupWindow
                    .Builder(activity)
                    .setView(createView)
                    .setBackGroundLevel(alphaDefault)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    .setOutsideTouchable(isOutsideTouchable)
                    .create();
        } else {
            popupWindow = new CommonPopupWindow
                    .Builder(activity)
                    .setView(createView)
                    .setBackGroundLevel(alphaDefault)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    .setAnimationStyle(animStyle)
                    .setOutsideTouchable(isOutsideTouchable)
                    .create();
        }
        // Every dismissal of this window goes through this listener, which keeps the registry in
        // step with the screen.
        popupWindow.setOnDismissListener(generateMyOnDismissListener());

        //定位 Pop在依赖在哪个View 的哪个位置显示
        if (gravity == 0) gravity = Gravity.BOTTOM;
        //有NavigationBar给与适配
        int yOffset = yOffsetHeight;
        // The bar height is added only when an offset was asked for; e.g. an offset of 195 px with
        // a 126 px bar shows at 321 px, while an offset of 0 stays 0 even when a bar exists.
        if (yOffsetHeight != 0 && ImmersionBar.hasNavigationBar(activity)) {
            yOffset += ImmersionBar.getNavigationBarHeight(activity);
        }

        if (isDropDown) {
            popupWindow.showAsDropDown(rootView);
        } else {
            popupWindow.showAtLocation(rootView, gravity, 0, yOffset);
        }
        //初始化Pop内部的View
        initView(createView, activity, mvmLiveDetail);

        // Registered after the window is shown and set up; the dismiss listener removes this key
        // again.
        popBaseList.put(SgPop_Base.this.getClass().getSimpleName(), popupWindow);
    }

    /**
     * 隐藏视图PopupWindow
     */
    public void hidePopupWindow() {
        // Does nothing when the window was never shown or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 关闭View的初始化
     */
    public View.OnClickListener generateClickListener_Close() {
        return new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                hidePopupWindow();
            }
        };
    }

    /**
     * 初始化关闭PopupWindow的监听
     */
    private PopupWindow.OnDismissListener generateMyOnDismissListener() {
        return new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removal is by class name, so it also drops an entry put there by another
                // instance of the same class.
                popBaseList.remove(SgPop_Base.this.getClass().getSimpleName());
                onDismissTrigger();
            }
        };
    }

    /**
     * Empty hook; subclasses override it to react to any dismissal, whether it comes from
     * hidePopupWindow or from removeAllPop.
     */
    public void onDismissTrigger() {

    }

    public MvmLiveDetail getMvmLiveDetail() {
        return mvmLiveDetail;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getPopRootView() {
        return popRootView;
    }

    public static void removeAllPop() {
        //dismiss 会从 popBaseList 中移除, 所以遍历副本
        for (String key : new ArrayList<>(popBaseList.keySet())) {
            CommonPopupWindow popupWindow = popBaseList.get(key);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Clearing also drops entries whose windows were no longer showing.
        popBaseList.clear();
    }

    /**
     * True from a popup's showPop until its dismissal; the tag is a simple class name such as
     * "SgPop_Auction_Type_Select".
     */
    public static boolean isThisPopShow(String popTag) {
        return popBaseList.containsKey(popTag);
    }

}
