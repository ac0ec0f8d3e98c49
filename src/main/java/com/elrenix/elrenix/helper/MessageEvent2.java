package com.elrenix.elrenix.helper;

/**
 * An EventBus event of a live room's end: the room's closing data (JSON) and, as the second
 * text, its like count.
 */
public class MessageEvent2 {
    private String message;
    private String message2;

    public MessageEvent2(String message, String message2) {
        this.message = message;
        this.message2 = message2;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }
}
