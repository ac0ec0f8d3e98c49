/*
 * Passes network callbacks on to the BaseAty it was given, and without one handles errors itself.
 * With an activity, onComplete, onError and onException go straight through. Without one,
 * onComplete and onException do nothing, and onError either opens login or shows the server
 * message as a toast.
 */
package com.elrenix.elrenix.home.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.util.AppManager;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.home.login.LoginAty;

import java.util.Map;

public class LiveApiListener implements ApiListener {
    private BaseAty aty;
    public LiveApiListener(BaseAty aty) {
        this.aty = aty;
    }
    /**
     * Without an activity, every callback is handled here or dropped.
     */
    public LiveApiListener() {
    }
    @Override
    public void onStarted() {

    }
    @Override
    public void onLoading(long count, long current, boolean isUpload) {

    }
    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        if (aty != null) aty.onComplete(id, url, strResult, msg, map);
    }
    @Override
    public void onError(String url, Map<String, String> map) {
        M.log("接口请求错误", url);
        // Without an activity, code "410" opens LoginAty from the top activity with startHomeAty
        // false; any other code shows the message field, or msg when message is empty.
        if (aty != null) aty.onError(url, map);
        else {
            //请求错误在这里处理
            if (map.get("code").equals("410")) {
                Intent intent = new Intent(AppManager.getInstance().getTopActivity(), LoginAty.class);
                intent.putExtra("startHomeAty", false);
                AppManager.getInstance().getTopActivity().startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(map.get("message"))) {
                    showToast(map.get("message"));
                } else {
                    showToast(map.get("msg"));
                }
            }


        }

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onException(Exception e, String msg) {
        if (aty != null) aty.onException(e, msg);
    }

    @Override
    public void TokenOvertime() {

    }

    /**
     * One Toast reused across calls, created on the application context.
     */
    Toast toast;

    protected void showToast(String message) {
        // After the first call the previous toast is cancelled before the new text is shown, so
        // messages replace each other rather than queue.
        if (toast != null) {
            toast.cancel();
        } else {
            toast = Toast.makeText(MainApplication.getApplication().getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(message);
        toast.show();
    }
}
