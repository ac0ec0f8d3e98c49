/*
 * Declares callbacks for a payment result flag, payment parameters, and share or experience
 * requests passed as strings.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

public interface onVipPay {
    void onPayState(boolean success);
    void toPay(String integral, String num, String type, String log_id);
    void getShareVip(String share_uuid);
    void netExper(String type);
    void netShare(String type, String from, String share_uuid);
}
