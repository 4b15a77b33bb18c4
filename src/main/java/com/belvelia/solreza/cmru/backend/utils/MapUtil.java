/*
 * Small helpers that build a HashMap from entries, create a single entry, and look up a key with a
 * fallback value.
 */
package com.belvelia.solreza.cmru.backend.utils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtil {
    public static <T, U> HashMap<T, U> newHashMap(List<Map.Entry<T, U>> list) {
        HashMap<T, U> hashMap = new HashMap<>();
        for (Map.Entry<T, U> entry : list) {
            // Entries with a repeated key overwrite earlier ones, so the last one wins.
            hashMap.put(entry.getKey(), entry.getValue());
        }
        return hashMap;
    }

    public static <T, U> Map.Entry<T, U> newEntry(T t, U u) {
        return new AbstractMap.SimpleEntry<>(t, u);
    }

    public static <T, U> U getOrDefault(Map<T, U> map, T t, U u) {
        // A key that is present with a null value returns null, not the default.
        return map.containsKey(t) ? map.get(t) : u;
    }
}
