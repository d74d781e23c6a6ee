/*
 * Reads a boolean from the private "pkmb_preferences" store, giving defaultValue when the key is
 * absent.
 */
package com.dorrator.utils;

import android.content.Context;

/**
 * SharedPreferences 读取
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "pkmb_preferences";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }
}
