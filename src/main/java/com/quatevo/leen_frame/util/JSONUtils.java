package com.quatevo.leen_frame.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Flattens one level of JSON into strings: each top-level key maps to its value as text, nested
 * objects and arrays as their JSON text (so callers parse "data" again), JSON null as "null".
 */
public class JSONUtils {
    private JSONUtils() {
    }

    /**
     * Map of a JSON object's top-level keys. Text that is not a JSON object (null, empty, an array,
     * plain text) gives an empty map.
     */
    public static Map<String, String> parseKeyAndValueToMap(String source) {
        if (source == null || source.length() == 0) {
            return new HashMap<String, String>();
        }
        try {
            return parseKeyAndValueToMap(new JSONObject(source));
        } catch (JSONException e) {
            L.e("JSONUtils", e.getMessage());
            return new HashMap<String, String>();
        }
    }

    private static Map<String, String> parseKeyAndValueToMap(JSONObject object) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /**
     * One map per object of a JSON array; entries that are not objects are skipped. Text that is
     * not a JSON array gives an empty list.
     */
    public static List<Map<String, String>> parseKeyAndValueToMapList(String source) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (source == null || source.length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(source);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(parseKeyAndValueToMap(object));
                }
            }
        } catch (JSONException e) {
            L.e("JSONUtils", e.getMessage());
        }
        return list;
    }
}
