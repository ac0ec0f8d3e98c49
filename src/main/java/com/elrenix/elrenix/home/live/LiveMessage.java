/*
 * Builds the JSON text of a live message. The map is serialized with Gson and embedded as a string
 * under msg, next to the numeric type and an empty userInfo. On a JSONException it returns the
 * literal error.
 */
package com.elrenix.elrenix.home.live;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class LiveMessage {
    public static final int MESSAGE_TYPE_SEND_MESSAGE = 0x1;
    public static final int MESSAGE_TYPE_AUCTION = 0x2;

    public static String createMessageBody(int messageType, Map<String, Object> map) {
        Gson gson = new Gson();
        String msg = gson.toJson(map);
        JSONStringer jsStringer = new JSONStringer();
        try {
            return jsStringer
                    .object()
                    .key("type").value(messageType)
                    .key("userInfo").value("")
                    .key("msg").value(msg).endObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "error";
        }
    }
}
