/*
 * Nests each subclass layout inside a shared container, shows loading and error views over it, and
 * answers network callbacks by clearing those indicators. Setup runs in a fixed order. onCreate
 * calls initialized() before any view exists. onCreateView inflates the container, builds the
 * progress, error and dialog objects, adds the subclass layout and then runs view injection.
 * onActivityCreated then calls requestData(). The isShowContent flag records whether the last
 * loading indicator was inline or a dialog, and onException uses it to choose how to present the
 * error view.
 */
package com.quatevo.leen_frame.Base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevo.leen_frame.Application.WeApplication;
import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.R;
import com.quatevo.leen_frame.systemBarUtil.ImmersionFragment;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.ViewUtils;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Map;

public abstract class BaseFragment extends ImmersionFragment implements
        IBaseFragement, ApiListener {
    /**
     * Holds the data passed to the most recent onComeIn call.
     */
    protected Object mDataIn;

    protected abstract int getLayoutResId();

    protected abstract void initialized();

    protected abstract void requestData();

    protected boolean isVisible; //fragment 显示状态
    /**
     * 控件
     */
    private RelativeLayout content;
    private View error;
    private View progress;
    private ProgressDialog progressDialog;
    private ImageView loading_gifview;
    /**
     * 状态
     */
    private boolean isShowContent;
    /**
     * True only while the inline progress view is attached, so removeProgressContent removes it
     * just once.
     */
    private boolean isShowing = false;

    /**
     * 应用
     */
    protected WeApplication application;

    /**
     * Activity跳转动画标志（默认为true）
     */
    protected boolean hasAnimiation = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preliminary() runs before onCreateView, so initialized() must not touch the fragment's
        // views, and it needs the host activity to be attached already.
        preliminary();
        showStatus("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aty_base, container, false);
        // The controls must exist before the subclass layout is added into content. Injection runs
        // last so it can find views from both layouts.
        initControls(view);
        setBasicContentView(getLayoutResId());
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is requested only once the host activity exists, after the view hierarchy has been
        // built.
        requestData();
    }


    @Override
    public void onResume() {
        super.onResume();
        showStatus("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onComeIn(Object data) {
        mDataIn = data;
        showStatus("onComeIn");
    }

    @Override
    public void onLeave() {
        showStatus("onLeave");
    }

    @Override
    public void onBack(Object data) {
        showStatus("onBack");
    }


    @Override
    public void onStop() {
        super.onStop();
        showStatus("onStop");
    }

    private void showStatus(String name) {
        Log.d("test", String.format("%s %s", getClass().getName(), name));
    }


    public void initControls(View view) {
        content = (RelativeLayout) view.findViewById(R.id.content);
        // Passing a null listener still marks the container clickable, so taps on empty space are
        // consumed here instead of reaching views beneath it.
        content.setOnClickListener(null);

        // The progress and error views are inflated detached and then reused; they are added to
        // and removed from content on demand.
        progress = View.inflate(getLifecycleActivity(),
                R.layout.loading_content, null);
        error = View.inflate(getLifecycleActivity(), R.layout.layout_error,
                null);
        ImageView iv_refresh = (ImageView) error.findViewById(R.id.iv_refresh);

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh only hides the error view; it does not repeat the request.
                content.removeView(error);
            }
        });

        // The back key and outside taps cannot dismiss the dialog, so only removeProgressDialog
        // closes it.
        progressDialog = new ProgressDialog(getLifecycleActivity(), R.style.loading_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void setBasicContentView(int content_layout) {
        LayoutInflater inflater = (LayoutInflater) getLifecycleActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its layout params are set explicitly to fill
        // the container.
        View root = inflater.inflate(content_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(params);
        content.addView(root);
    }

    private void preliminary() {
        application = (WeApplication) getLifecycleActivity().getApplication();
        initialized();
    }

    public void setBaseContentTrans() {
        content.setBackgroundColor(Color.TRANSPARENT);
    }

    public void onClick(View v) {
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * A null bundle just means no extras. The intent goes through the overridden
     * startActivity(Intent), so the transition rule applies.
     */
    protected void startActivity(Class<?> it, Bundle bundle) {
        Intent intent = new Intent(getLifecycleActivity(), it);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * After launching, this applies the slide-in/slide-out transition whenever hasAnimiation is
     * true, which is its default.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (hasAnimiation)
            getLifecycleActivity().overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_left_out);
    }

    protected void showDialog(String title, String msg) {
        showDialog(title, msg, "确定", null);
    }

    protected void showDialog(String title, String msg, String ok,
                              DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getLifecycleActivity()).setTitle(title)
                .setMessage(msg).setPositiveButton(ok, onClickListener).create()
                .show();
    }

    protected void showDialog(String title, String msg, String ok, String no,
                              DialogInterface.OnClickListener okClickListener,
                              DialogInterface.OnClickListener noClickListener) {
        new AlertDialog.Builder(getLifecycleActivity()).setTitle(title)
                .setMessage(msg).setPositiveButton(ok, okClickListener)
                .setNegativeButton(no, noClickListener).create().show();
    }

    protected void showItemsDialog(String title, int itemsId,
                                   DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getLifecycleActivity()).setTitle(title)
                .setItems(itemsId, onClickListener).show();
    }

    protected void showItemsDialog(String title, CharSequence[] items,
                                   DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getLifecycleActivity()).setTitle(title)
                .setItems(items, onClickListener).show();
    }

    protected void showToast(String msg) {

        // Shows a short toast centred on the screen.
        Toast toast = Toast.makeText(getLifecycleActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(msg);
        toast.show();
    }

    public void onHide() {
    }

    /**
     * Marks the inline style as active for onException. Because progress is a single view, call
     * this at most once before removeProgressContent.
     */
    protected void showProgressContent() {
        isShowContent = true;
        isShowing = true;
        content.addView(progress);
    }

    protected void removeProgressContent() {
        if (isShowing == true) {
            isShowing = false;
            content.removeView(progress);
        }
    }

    /**
     * Records the dialog style, so a later exception takes the non-inline path in onException. It
     * does nothing if the dialog is already showing.
     */
    protected void showProgressDialog() {
        isShowContent = false;
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The content is set after show() so that it replaces the content the dialog installs
            // while being shown.
            progressDialog.setContentView(R.layout.loading_dialog);
        }
    }

    /**
     * Works like the plain variant, but inflates the loading layout itself so it can put tips into
     * its text view.
     */
    protected void showProgressDialog(String tips) {
        isShowContent = false;
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.loading_dialog, null);
            TextView loading_tv_content = (TextView) view.findViewById(R.id.loading_tv_content);
            loading_tv_content.setText(tips);
            progressDialog.setContentView(view);
        }
    }

    public void removeProgressDialog() {
        // The null check lets this run before initControls has created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCancelled() {
        L.e("请求取消了");
        // Both indicators are cleared on each terminal callback: cancel, error, token timeout and
        // completion.
        removeProgressContent();
        removeProgressDialog();
    }

    @Override
    public void onError(String url, Map<String, String> map) {
        // "message" is preferred and "msg" is the fallback. map must not be null.
        if (!TextUtils.isEmpty(map.get("message"))) {
            showToast(map.get("message"));
        } else {
            showToast(map.get("msg"));
        }
        removeProgressContent();
        removeProgressDialog();
    }

    @Override
    public void TokenOvertime() {
        removeProgressContent();
        removeProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        removeProgressContent();
        removeProgressDialog();

    }

    @Override
    public void onException(Exception exception, String msg) {
        try {
            L.e("=====Exception=====", msg);
            L.e("=====Exception=====", exception.toString());
            // Inline style: the error view is removed first, so adding it again never finds it
            // already attached.
            if (isShowContent) {
                content.removeView(error);
                content.addView(error);
            } else {
                // Each of the three branches below takes the same steps: remove the error view if
                // a FrameLayout child is found, dismiss the dialog, then attach the error view.
                if (exception instanceof SocketException
                        || exception instanceof InterruptedIOException
                        || exception instanceof UnknownHostException
                        || exception instanceof UnknownServiceException) {
                    for (int index = 0; index < content.getChildCount(); index++) {
                        if (content.getChildAt(index) instanceof FrameLayout)
                            content.removeView(error);
                    }
                    removeProgressDialog();
                    content.addView(error);
                } else if (exception.toString().contains(
                        "No address associated with hostname")) {
                    for (int index = 0; index < content.getChildCount(); index++) {
                        if (content.getChildAt(index) instanceof FrameLayout)
                            content.removeView(error);
                    }
                    removeProgressDialog();
                    content.addView(error);
                } else {
                    for (int index = 0; index < content.getChildCount(); index++) {
                        if (content.getChildAt(index) instanceof FrameLayout)
                            content.removeView(error);
                    }
                    removeProgressDialog();
                    content.addView(error);
                }
            }
            // After the error view is shown, both loading indicators are cleared, as in the other
            // callbacks.
            exception.printStackTrace();
            removeProgressContent();
            removeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStarted() {

    }
}
