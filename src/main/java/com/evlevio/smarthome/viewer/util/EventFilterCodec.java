package com.evlevio.smarthome.viewer.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON of the SDK's props, params and filters, as the native layer takes and gives them.
 */
public class EventFilterCodec {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private EventFilterCodec() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * JSON of a map or list handed to the native layer.
     */
    public static String encode(Object value) {
        return GSON.toJson(value);
    }

    /**
     * null for empty text or text that is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * For generic types, as given by a TypeToken.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
