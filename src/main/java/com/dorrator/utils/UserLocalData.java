/*
 * Keeps the logged-in user as one JSON string under Contants.USER_JSON in the private "pkmb_user"
 * store. putUser writes the raw JSON, getUser parses it back through GetJsonDataUtil, and the
 * token is read and cleared through that parsed user, so getToken returns null whenever no
 * readable user is stored.
 */
package com.dorrator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.google.gson.JsonParseException;

/**
 * 本地保存的用户信息
 */
public class UserLocalData {

    private static final String PREFERENCE_NAME = "pkmb_user";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putUser(Context context, String userJson) {
        getPreferences(context).edit().putString(Contants.USER_JSON, userJson).apply();
    }

    /**
     * Null when nothing (or nothing readable) is stored.
     */
    public static UserBean getUser(Context context) {
        String json = getPreferences(context).getString(Contants.USER_JSON, null);
        // An empty string counts as no user, the same as a missing key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GetJsonDataUtil.getUser(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void clearUser(Context context) {
        getPreferences(context).edit().remove(Contants.USER_JSON).apply();
    }

    /**
     * The token is kept inside the stored user, so it is cleared there.
     */
    public static void clearToken(Context context) {
        UserBean user = getUser(context);
        if (user != null) {
            // The user is serialised again with its token set to null and written back, so its
            // other fields stay stored.
            user.setToken(null);
            putUser(context, GetJsonDataUtil.getGson().toJson(user));
        }
        // Removed in every case, whether or not a user was stored.
        getPreferences(context).edit().remove(Contants.TOKEN).apply();
    }

    /**
     * The token is kept inside the stored user.
     */
    public static String getToken(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getToken();
    }
}
