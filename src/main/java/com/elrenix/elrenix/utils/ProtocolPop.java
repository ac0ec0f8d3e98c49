/*
 * Shows a full-screen privacy-policy popup, with the policy loaded in a WebView, unless Config
 * already reports agreement. Accepting runs the caller's callback, saves the agreement and the
 * version code, and starts third-party initialisation. Declining dismisses the popup, and its
 * dismiss listener then opens a hint popup through showAlert. In that hint, one button closes
 * every activity and the other reopens the policy. Two boolean fields carry each button choice to
 * the dismiss listeners, so each flag is set before the matching dismiss() call.
 */
package com.elrenix.elrenix.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.wanneng.WannengAlertPop;

/**
 * 隐私政策弹窗
 */
public class ProtocolPop  {
    /**
     * Replaced on every showProtocolPop call; the click handlers and exitAll act on whichever
     * instance is current.
     */
    private CommonPopupWindow protocolPop;
    private CommonPopupWindow commonPopupWindow;
    /**
     * Set only by the decline button, so the dismiss listener can tell a decline from an accept,
     * which also dismisses.
     */
    private boolean isPressProtocolNoAgree;
    /**
     * Set only by the hint's think-again button; read when the hint closes.
     */
    private boolean isPressHintThink;

    public void showProtocolPop(Activity activity, Runnable runnale) {
        if (Config.getInstance().isAgreeProtocol())
            return;
        // Reset because a reopened popup keeps this same object; without the reset, an accept
        // after think-again would still show the hint.
        isPressProtocolNoAgree=false;
        final View contentView = LayoutInflater
                .from(activity).inflate(R.layout.popup_protocol, null);
        TextView tv_protocol_no = contentView.findViewById(R.id.tv_protocol_no);
        TextView tv_protocol_yes = contentView.findViewById(R.id.tv_protocol_yes);
        BridgeWebView webview = contentView.findViewById(R.id.webview);

        tv_protocol_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before dismiss(), which triggers the listener that reads it.
                isPressProtocolNoAgree=true;
                protocolPop.dismiss();
            }
        });  tv_protocol_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is skipped; the callback runs before the flag is saved and
                // before the popup closes.
                if (runnale!=null){
                    runnale.run();
                }
                PreferencesUtils.putBoolean(activity,"isAgreeProtocol",true);
                Config.getInstance().setVersionCode(APKVersionCodeUtils.getVersionCode(MainApplication.getApplication()));
                protocolPop.dismiss();
                MainApplication.getApplication().thirdPartInit();
            }
        });
        webview.getSettings().setBuiltInZoomControls(false);
        webview.loadUrl("https://appapi.example/Mobile/Index/privacy");
        protocolPop = new CommonPopupWindow.Builder(activity)
                .setView(contentView)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        protocolPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Accept leaves this flag false, so only a decline reaches the hint.
                if (isPressProtocolNoAgree){
                    showAlert(activity, "提示", "十分抱歉，若您不同意《示例网隐私政策》，我们将无法为您提供服务。", new WannengAlertPop.AlertClickListener() {
                        @Override
                        public void cancle() {
                            // Close-app choice; isPressHintThink is still false here, so the hint
                            // closing inside exitAll does not reopen the policy.
                            exitAll();
                        }

                        @Override
                        public void confirm() {
                            // Think-again choice; the yes handler dismisses right after this, and
                            // dissmis then sees the flag and reopens the policy.
                            isPressHintThink=true;
                        }

                        @Override
                        public void dissmis() {
                            if (isPressHintThink){
                                // Builds a fresh policy popup with the same activity and callback,
                                // so decline and think-again can repeat any number of times.
                                showProtocolPop(activity, runnale);
                            }
                        }

                        @Override
                        public void settingView(View v) {
                            TextView tv_back = v.findViewById(R.id.tv_back);
                            tv_back.setText("关闭应用");
                            tv_back.setVisibility(View.VISIBLE);
                            TextView tv_go_dredge = v.findViewById(R.id.tv_go_dredge);
                            tv_go_dredge.setText("我再想想");
                            tv_go_dredge.setVisibility(View.VISIBLE);
                            tv_go_dredge.setTextColor(Color.parseColor("#ffff4d45"));
                        }
                    });
                }
            }
        });

        protocolPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * 不同意协议后显示的提示弹窗
     */
    private void showAlert(Activity context, String title, String content, WannengAlertPop.AlertClickListener alertClickListener) {
        // Cleared on each show so an earlier think-again cannot reopen the policy from this hint.
        isPressHintThink=false;
        final View contentView = LayoutInflater
                .from(context).inflate(R.layout.popup_protocol_hint, null);
        TextView tv_protocol_no = contentView.findViewById(R.id.tv_protocol_no);
        TextView tv_protocol_yes = contentView.findViewById(R.id.tv_protocol_yes);

        // Each button calls the listener before dismissing, so confirm's flag is already set when
        // dissmis runs.
        tv_protocol_no.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (alertClickListener != null) {
                    alertClickListener.cancle();
                }
                commonPopupWindow.dismiss();
            }
        });  tv_protocol_yes.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                if (alertClickListener != null) {
                    alertClickListener.confirm();
                }
                commonPopupWindow.dismiss();

            }
        });

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(contentView)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (alertClickListener != null)
                    alertClickListener.dissmis();
            }
        });
        commonPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    private void exitAll() {
        if (commonPopupWindow!=null && commonPopupWindow.isShowing()){
            commonPopupWindow.dismiss();
        }
        if (protocolPop!=null && protocolPop.isShowing()){
            protocolPop.dismiss();
        }
        AppManager.getInstance().exitAllActivity();
    }
}
