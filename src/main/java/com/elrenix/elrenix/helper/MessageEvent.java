package com.elrenix.elrenix.helper;

/**
 * An EventBus event carrying one text, e.g. "刷新界面" or "支付成功".
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
