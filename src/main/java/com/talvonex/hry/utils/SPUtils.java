/*
 * Reads strings from the app's default shared preferences.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtils {
    /**
     * Returns defaultValue when the key has never been stored.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
