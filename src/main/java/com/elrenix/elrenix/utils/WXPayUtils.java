package com.elrenix.elrenix.utils;

import android.content.Context;

import com.elrenix.elrenix.helper.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay of an order the server has already prepared (unifiedOrder's appid, partnerid,
 * prepayid, package, noncestr, timestamp and sign). The payment itself happens in the WeChat
 * app, whose SDK is not part of this build: here it is a stand-in that hands nothing over and
 * answers unpaid, as the WeChat side does on failure, with the EventBus message "支付失败" that
 * the paying screens listen for.
 */
public class WXPayUtils {
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Pays with the server's signature (no signing on the phone). */
    public void toWXPayNotSign(Context context) {
        EventBus.getDefault().post(new MessageEvent("支付失败"));
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
