/*
 * Static accessors over the default MMKV store, one key per value. The column list is kept as Gson
 * JSON, the two user records as Parcelables, and flags and the dictionary as plain values. Saving
 * the user also pushes its token into AppConfig. setToken can be called on its own to reload the
 * token from whatever user is stored.
 */
package com.zalderix.carbon_android.common;

import android.text.TextUtils;

import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.login.bean.ResLogin;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.common.network.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataManager {

    public static List<ResColumn> getColumn() {
        String decodeString = MMKV.defaultMMKV().decodeString("column");
        // A missing, empty or unparsable entry falls through to an empty list; a parse failure is
        // only printed.
        if (!TextUtils.isEmpty(decodeString)) {
            try {
                Type type = new TypeToken<List<ResColumn>>() {
                }.getType();
                return new Gson().fromJson(decodeString, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static boolean setColumn(List<ResColumn> columnList) {
        String json = new Gson().toJson(columnList);
        return MMKV.defaultMMKV().encode("column", json);
    }

    public static boolean isModifyUser() {
        // Both flags default to false when never saved.
        return MMKV.defaultMMKV().decodeBool("modify", false);
    }

    public static boolean setModifyUser(boolean modify) {
        return MMKV.defaultMMKV().encode("modify", modify);
    }


    public static boolean isAgree() {
        return MMKV.defaultMMKV().decodeBool("agree", false);
    }

    public static boolean setAgree(boolean agree) {
        return MMKV.defaultMMKV().encode("agree", agree);
    }

    public static ResLogin getUser() {
        // Null when nothing is stored under "user"; callers such as the article screen treat that
        // as not logged in.
        return MMKV.defaultMMKV().decodeParcelable("user", ResLogin.class);
    }

    public static boolean setUser(ResLogin user) {
        boolean result = MMKV.defaultMMKV().encode("user", user);
        // Runs after the write, so the token comes from what was just stored, not from the
        // argument.
        setToken();
        return result;
    }

    public static ResUserLogin getLoginUser() {
        return MMKV.defaultMMKV().decodeParcelable("user_login", ResUserLogin.class);
    }

    public static boolean setLoginUser(ResUserLogin user) {
        return MMKV.defaultMMKV().encode("user_login", user);
    }

    public static String getDict() {
        return MMKV.defaultMMKV().decodeString("dict");
    }

    public static boolean setDict(String dict) {
        return MMKV.defaultMMKV().encode("dict", dict);
    }

    public static void setToken() {
        ResLogin user = getUser();
        if (user != null) {
            // The prefix and token are joined with no separator added: prefix "A" and token "b"
            // give "Ab". The head is set separately.
            AppConfig.get().setToken(user.getTokenPrefix() + user.getToken());
            AppConfig.get().setTokenHead(user.getTokenHead());
        } else {
            // With no stored user, both values are reset to empty strings.
            AppConfig.get().setToken("");
            AppConfig.get().setTokenHead("");
        }
    }
}
