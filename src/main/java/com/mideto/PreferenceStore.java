/*
 * Reads and writes booleans and strings in the app's default SharedPreferences, which are loaded
 * once and cached in prefs.
 */
package com.mideto;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideto.stm32utils.MainActivity;

public final class PreferenceStore {

    @Nullable
    public static SharedPreferences prefs = null;

    public static boolean getBoolean2(String key, boolean b) {
        return getPrefs().getBoolean(key, b);
    }

    @NonNull
    public static SharedPreferences getPrefs() {
        // The first call must come after MainActivity.instance is set, since the store is loaded
        // from it.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance);
        }
        return prefs;
    }

    public static void putBoolean2(String key, boolean b) {
        // commit writes synchronously on the calling thread, and its success result is dropped.
        getPrefs().edit().putBoolean(key, b).commit();
    }

    public static void putString2(String key, String name) {
        getPrefs().edit().putString(key, name).commit();
    }
}
