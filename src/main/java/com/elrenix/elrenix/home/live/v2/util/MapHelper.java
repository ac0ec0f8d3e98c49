/*
 * Collects HTTP request parameters in one HashMap: append puts a pair, replacing any earlier value
 * for that key, and returns the same helper; create returns that map.
 */
package com.elrenix.elrenix.home.live.v2.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：创建http请求参数
 */
public class MapHelper {
    private Map<String, String> map = new HashMap<>();

    public MapHelper append(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Map<String, String> create() {
        return map;
    }
}
