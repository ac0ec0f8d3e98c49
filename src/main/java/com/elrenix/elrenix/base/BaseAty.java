package com.elrenix.elrenix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.ViewUtils;
import com.quatevo.leen_frame.Base.BaseActivity;
import com.quatevo.leen_frame.Base.BaseFragment;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.systemBarUtil.ImmersionBar;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.home.login.LoginAty;
import com.elrenix.elrenix.view.ScrollTextTabView;
import com.elrenix.elrenix.view.ViewUtil;
import com.elrenix.elrenix.wanneng.FloatingView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Base of the app's screens. onCreate puts the subclass layout (getLayoutResId) into the shared
 * aty_base container, injects its @ViewInject fields and @OnClick methods, then calls
 * initialized() and requestData(), in that order. As the listener of its own requests it closes
 * the progress dialog on every answer, shows the server's message on an error and the error
 * view on a failed connection.
 */
public abstract class BaseAty extends BaseActivity implements ApiListener {

    protected abstract int getLayoutResId();

    /** Runs once the layout is in place and injected; views may be used here. */
    protected abstract void initialized();

    /** Runs right after initialized(). */
    protected abstract void requestData();

    private View rootView;
    private RelativeLayout content;
    private View layoutView;
    private View error;
    private View progress;
    private ProgressDialog whiteDialog;
    private boolean isShowing;
    private Runnable errorViewListener;

    /** Set by screens that show no error view when a request fails. */
    protected boolean noErrorView;

    /** Screens open with a slide unless this is set to false. */
    protected boolean hasAnimiation = true;

    /** Run when the login screen started for this screen answers LoginAty.LOGIN_RESULT (21). */
    public Runnable result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.aty_base, null);
        setContentView(rootView);
        initControls();
        setBasicContentView(getLayoutResId());
        ViewUtils.inject(this);
        initialized();
        requestData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attach and detach are paired with start and stop, so the floating view follows the
        // visible activity.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    private void initControls() {
        content = (RelativeLayout) rootView.findViewById(R.id.content);
        progress = View.inflate(this, R.layout.loading_content, null);
        error = View.inflate(this, R.layout.layout_error, null);
        ImageView iv_refresh = (ImageView) error.findViewById(R.id.iv_refresh);
        // Retrying removes the error view and runs the screen's retry, when it set one.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.removeView(error);
                if (errorViewListener != null) {
                    errorViewListener.run();
                }
            }
        });
    }

    private void setBasicContentView(int layoutResId) {
        layoutView = LayoutInflater.from(this).inflate(layoutResId, content, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        content.addView(layoutView, 0, params);
    }

    /** The top of the screen's own views, e.g. to anchor popups. */
    public View getRootView() {
        return rootView;
    }

    /** Run by the error view's retry button. */
    public void setErrorViewListener(Runnable errorViewListener) {
        this.errorViewListener = errorViewListener;
    }

    public void setBaseContentTrans() {
        content.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setLoginResult(Runnable result) {
        this.result = result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login result runs the stored action.
        if (resultCode == LoginAty.LOGIN_RESULT) {
            if (result != null) {
                result.run();
            }
        }
    }

    /** The title's back pictures that a screen leaves to this handler close the screen. */
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_img || v.getId() == R.id.img_left) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (hasAnimiation) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /** Target of the layouts' back buttons. */
    public void finish(View v) {
        finish();
    }

    // ---------------- fragments ----------------

    /** The fragment addFragment last showed. */
    protected Fragment currentFragment;

    /** The container addFragment puts fragments in; screens that use addFragment give it. */
    protected int getFragmentContainerId() {
        return 0;
    }

    /**
     * Shows the fragment of that class in getFragmentContainerId(), creating it the first time
     * and keeping it afterwards; the one shown before is hidden. A BaseFragment is told with
     * onLeave / onComeIn(data).
     */
    public void addFragment(Class<? extends Fragment> cls, Object data) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = cls.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
            if (currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).onLeave();
            }
        }
        if (fragment == null) {
            try {
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + tag, e);
            }
            transaction.add(getFragmentContainerId(), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onComeIn(data);
        }
        currentFragment = fragment;
    }

    // ---------------- status bar ----------------

    /**
     * The title view takes the status bar's height on top. As in BaseFgt: the listed brands get
     * dark status text on any API level, others only from API 24.
     */
    public void showStatusBar(int layoutId) {
        ImmersionBar bar = ImmersionBar.with(this).titleBar(layoutId);
        if (bar != null) {
            String brand = Build.BRAND;
            if (brand.equals("Xiaomi") || brand.equals("OPPO") || brand.equals("htc") || brand.equals("samsung") || brand.equals("360")) {
                bar.statusBarDarkFont(true, 0.2f).init();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bar.statusBarDarkFont(true, 0.2f).init();
            } else {
                bar.init();
            }
        }
    }

    /** Dark status bar text over the screen's own top, for screens without a title bar. */
    public void changeStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /** Translucent status bar, headView padded below it. */
    public void setImmerseLayout(View headView) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        headView.setPadding(0, getStatusBarHeight(this), 0, 0);
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // ---------------- messages and progress ----------------

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A progress dialog on a light, see-through background, e.g. while a page builds. */
    public void showProgressDialogWhite() {
        if (whiteDialog == null) {
            whiteDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            whiteDialog.setIndeterminate(true);
            whiteDialog.setCancelable(false);
            whiteDialog.setCanceledOnTouchOutside(false);
        }
        if (!whiteDialog.isShowing()) {
            whiteDialog.show();
        }
    }

    @Override
    public void removeProgressDialog() {
        super.removeProgressDialog();
        if (whiteDialog != null && whiteDialog.isShowing()) {
            whiteDialog.dismiss();
        }
    }

    /** The loading view over the content, until removeProgressContent or an answer. */
    protected void showProgressContent() {
        if (!isShowing) {
            isShowing = true;
            content.addView(progress);
        }
    }

    protected void removeProgressContent() {
        if (isShowing) {
            isShowing = false;
            content.removeView(progress);
        }
    }

    private void showErrorView() {
        if (!noErrorView && error.getParent() == null) {
            content.addView(error, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    // ---------------- keyboard ----------------

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this);
    }

    public void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(view);
    }

    // ---------------- tabs ----------------

    public void reflex(TabLayout tabLayout) {
        ViewUtil.reflexTabLayout(tabLayout);
    }

    /** Same with the given side margin (dp) around each tab's text. */
    public void reflex(TabLayout tabLayout, int marginDp) {
        ViewUtil.reflexTabLayout(tabLayout, marginDp);
    }

    /** Tabs share the width evenly, each with the given left and right margin (dp). */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = ToolKit.dip2px(this, leftDip);
        int right = ToolKit.dip2px(this, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public void initScrollTextTabView(ScrollTextTabView stv) {
        stv.setClickColor("#FF4D45");
        stv.setScrollbarColor("#FF4D45");
        stv.setDefaultColor("#A1A1A1");
        stv.setTextSize(15);
        stv.setClickTextSize(15);
        stv.setScrollbarSize(5);
        stv.setScrollFlag(true, -1);
        stv.setScrollbarRate(55);
    }

    public void initScrollTextTabView(ScrollTextTabView stv, String[] date) {
        initScrollTextTabView(stv);
        stv.beginTextData(date);
    }

    /** Caller-given text size, bold. */
    public void initScrollTextTabView(ScrollTextTabView stv, int dp, String[] date) {
        initScrollTextTabView(stv);
        stv.setTextSize(dp);
        stv.setClickTextSize(dp);
        stv.setTextBoldStyle(android.graphics.Typeface.BOLD);
        stv.beginTextData(date);
    }

    // ---------------- helpers ----------------

    /** ACTION_CALL dials at once and needs the CALL_PHONE permission. */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /** Opens the dialer with the number; the user places the call. */
    public void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /** Great-circle distance in kilometres (6371 km radius). */
    public double getDistance(LatLng from, LatLng to) {
        double fromJing = from.longitude * Math.PI / 180.0;
        double toJing = to.longitude * Math.PI / 180.0;
        double fromWei = from.latitude * Math.PI / 180.0;
        double toWei = to.latitude * Math.PI / 180.0;
        return Math.acos(Math.sin(fromWei) * Math.sin(toWei)
                + Math.cos(fromWei) * Math.cos(toWei) * Math.cos(toJing - fromJing)) * 6371;
    }

    /** URL-encodes text (UTF-8) for the server, e.g. text with emoji. */
    public static String stringToUtf8(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /** Decodes text the server keeps URL-encoded; text that is not encoded comes back as it is. */
    public static String utf8ToString(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public void onResumeBaiduAtyStatistics() {
    }

    public void onPauseBaiduAtyStatistics() {
    }

    // ---------------- ApiListener ----------------

    @Override
    public void onStarted() {
    }

    @Override
    public void onCancelled() {
        removeProgressContent();
        removeProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        removeProgressContent();
        removeProgressDialog();
    }

    /** Shows the server's "message", or else its "msg". */
    @Override
    public void onError(String url, Map<String, String> map) {
        removeProgressContent();
        removeProgressDialog();
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("message"))) {
                showToast(map.get("message"));
            } else if (!TextUtils.isEmpty(map.get("msg"))) {
                showToast(map.get("msg"));
            }
        }
    }

    /** A failed request: the progress goes and the error view (with its retry) shows. */
    @Override
    public void onException(Exception e, String msg) {
        L.e("=====Exception=====", String.valueOf(e));
        removeProgressContent();
        removeProgressDialog();
        showErrorView();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void TokenOvertime() {
        removeProgressContent();
        removeProgressDialog();
    }
}
