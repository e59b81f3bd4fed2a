/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed get and put
 * calls; every put writes asynchronously through apply.
 */
package com.evvirio.qyhl.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (login state, tokens, cached home data, last_version_code).
 */
public class SharePrefsUtil {
    private static final String FILE_NAME = "qyhl_prefs";
    private static SharePrefsUtil instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private SharePrefsUtil(Context appContext) {
        // Only the application context is stored, so passing an activity never keeps that activity
        // alive.
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharePrefsUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is rebuilt if a different application context comes in.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharePrefsUtil(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so a get right after it sees the new value,
        // while the disk write happens later.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
