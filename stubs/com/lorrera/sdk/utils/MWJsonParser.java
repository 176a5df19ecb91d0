// Stand-in for the Lorrera mediation SDK's JSON reader (com.lorrera.sdk.utils.MWJsonParser): the
// value a JSON text holds (an object, an array, or a plain value).
package com.lorrera.sdk.utils;

import org.json.JSONException;
import org.json.JSONTokener;

public final class MWJsonParser {
    private MWJsonParser() {}

    /** Throws IllegalArgumentException for text that is not JSON. */
    public static Object parse(String json) {
        try {
            return new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
