package com.elrenix.elrenix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Gson conversions between JSON text and beans, lists and maps.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A value Gson has already read (e.g. a map for an object field declared as Object) as a
     * bean; a String is parsed as JSON text.
     */
    public static <T> T GsonToBean(Object value, Class<T> cls) {
        if (value == null || value instanceof String) {
            return gson.fromJson((String) value, cls);
        }
        return gson.fromJson(gson.toJsonTree(value), cls);
    }

    /**
     * A JSON array as a list that may be changed (e.g. appended to); null or empty text gives an
     * empty list.
     */
    public static <T> List<T> GsonToList(String json, Class<T[]> cls) {
        T[] array = gson.fromJson(json, cls);
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }

    /** A JSON object as a map; numbers come back as Double, booleans as Boolean. */
    public static <T> Map<String, T> GsonToMaps(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }
}
