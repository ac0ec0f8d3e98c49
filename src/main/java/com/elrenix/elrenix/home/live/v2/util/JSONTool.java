/*
 * A small chained builder around one JSONObject: put adds a string pair and returns the same tool,
 * printing any JSONException instead of throwing, and create returns that same object.
 */
package com.elrenix.elrenix.home.live.v2.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：json拼接
 */
public class JSONTool {
    private JSONObject object = new JSONObject();

    public JSONTool() {
    }

    public JSONTool put(String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject create() {
        return object;
    }
}
