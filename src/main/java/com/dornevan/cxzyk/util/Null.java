package com.dornevan.cxzyk.util;

import org.json.JSONArray;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness check for the values the screens receive from the server and from input fields.
 */
public class Null {

    /**
     * True for null, for text that is empty or only whitespace, and for an empty Collection, Map
     * or JSONArray. Any other non-null object counts as present.
     */
    public static boolean isBlank(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return o.toString().trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof JSONArray) {
            return ((JSONArray) o).length() == 0;
        }
        return false;
    }
}
