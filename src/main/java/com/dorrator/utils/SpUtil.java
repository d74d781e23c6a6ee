/*
 * Keeps two settings in the private "pkmb_setting" store: the chosen server environment as an int
 * under "urlType", through the instance from getInstance, and the search history as a Gson JSON
 * array under Contants.HISTORY_KEYWORDS, through static methods. Writes use apply, so they return
 * before the data reaches disk, while later reads in the same process already see the new value.
 */
package com.dorrator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrator.contants.Contants;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存服务器环境和搜索历史
 */
public class SpUtil {

    private static final String PREFERENCE_NAME = "pkmb_setting";
    private static final String URL_TYPE = "urlType";
    private static SpUtil sInstance;

    /**
     * Created lazily once; synchronized so two threads cannot each make one. The instance holds no
     * state of its own; all data lives in the preferences.
     */
    public static synchronized SpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtil();
        }
        return sInstance;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void saveUrl(Context context, int urlType) {
        getPreferences(context).edit().putInt(URL_TYPE, urlType).apply();
    }

    /**
     * 0 (线上) until another environment is chosen.
     */
    public int getUrlType(Context context) {
        return getPreferences(context).getInt(URL_TYPE, 0);
    }

    public static void saveHistoryKeywords(List<String> keywords, Context context) {
        // The whole list replaces the stored one: ["a", "b"] is saved as the string ["a","b"].
        getPreferences(context).edit()
                .putString(Contants.HISTORY_KEYWORDS, GetJsonDataUtil.getGson().toJson(keywords)).apply();
    }

    /**
     * Never null; an editable list.
     */
    public static List<String> getHistoryKeywords(Context context) {
        String json = getPreferences(context).getString(Contants.HISTORY_KEYWORDS, null);
        List<String> list = null;
        if (json != null) {
            try {
                // Typed as ArrayList so Gson builds a list that callers can add to and save back.
                list = GetJsonDataUtil.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                // A corrupt stored value is treated as no history rather than thrown to the
                // caller.
                list = null;
            }
        }
        // Gson also gives null for a stored JSON null; that, a missing key and a parse failure all
        // become a new empty list.
        return list == null ? new ArrayList<String>() : list;
    }
}
