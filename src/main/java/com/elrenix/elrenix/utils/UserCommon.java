package com.elrenix.elrenix.utils;

import android.app.Activity;

import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.CashInitBean;
import com.elrenix.elrenix.bean.WalletBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.cashout.CashOutAty;
import com.elrenix.elrenix.http.Capital;

import java.util.Map;

public class UserCommon {

    /**
     * Shows a progress dialog, loads the member's cash-out init data, then opens CashOutAty with
     * that data under the key "data".
     */
    public static void checkCashStatus(Activity activity,WalletBean bean){
        com.elrenix.elrenix.view.ViewUtil.showProgressDialog(activity);
        Capital.getMemberCashInit(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(final int code, final String msg, final String response, final String intentAction, Map<String, String> headers) {
                super.onComplete(code, msg, response, intentAction, headers);
                final CashInitBean cashInitBean = GsonUtil.GsonToBean(response, CashInitBean.class);
                // The dialog is removed on every callback path (complete, error, exception), so it
                // never stays on screen after the request ends.
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
                IntentUtils.execIntentActivityEvent(activity, CashOutAty.class, new IntentUtils.BundleBuilder().putData("data",cashInitBean.getData()).create());

            }

            @Override
            public void onError(String errorMsg, Map<String, String> headers) {
                super.onError(errorMsg, headers);
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception ex, String intentAction) {
                super.onException(ex, intentAction);
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
            }
        });
    }
}
