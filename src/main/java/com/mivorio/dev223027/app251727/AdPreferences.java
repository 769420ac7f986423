/*
 * Reads the auto-hide ads switch from the default shared preferences; it counts as off until the
 * user turns it on.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The ad settings of the app's preferences (res/xml/preferences.xml).
 */
final class AdPreferences {
    static final String KEY_AUTO_HIDE = "auto_hide_ads";

    static boolean isAutoHideEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_AUTO_HIDE, false);
    }
}
