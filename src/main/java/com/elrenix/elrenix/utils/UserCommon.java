/*
 * Shows a progress dialog, fetches the member's cash-out setup for the id held by Config through
 * Capital, and on completion opens CashOutAty with the parsed data in the bundle under "data". The
 * dialog is removed in each of the three listener callbacks (completion, error and exception), so
 * every way the request can end clears the screen. The bean parameter is not read.
 */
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

    public static void checkCashStatus(Activity activity,WalletBean bean){
        com.elrenix.elrenix.view.ViewUtil.showProgressDialog(activity);
        Capital.getMemberCashInit(Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(final int id, final String url, final String strResult, final String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                // The response is parsed before the dialog is removed and the activity started;
                // the bean's getData() result is what CashOutAty receives.
                final CashInitBean cashInitBean = GsonUtil.GsonToBean(strResult, CashInitBean.class);
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
                IntentUtils.execIntentActivityEvent(activity, CashOutAty.class, new IntentUtils.BundleBuilder().putData("data",cashInitBean.getData()).create());

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                com.elrenix.elrenix.view.ViewUtil.removeProgressDialog(activity);
            }
        });
    }
}
