package com.fenrotia.c8l8k8j.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences file. initContext must run first (AppLoader.onCreate).
 */
public class SharePreferenceUtils {
    private static final String SP_NAME = "config";
    /**
     * Null until initContext runs; every getter and putter dereferences it.
     */
    private static SharedPreferences sp;

    public static void initContext(Context context) {
        // The application context is used, so this static field keeps no activity alive.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously; the new value is readable from sp at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
