/*
 * A single static call builds the analytics configuration from the given activity. Changing the
 * key or channel means editing only the string resources.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;

import com.mivorio.dev223027.app2517272015.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Starts the app's Umeng session with the app key and channel from resources.
 */
final class SessionHelper {
    static void start(Activity activity) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(activity,
                activity.getString(R.string.umeng_app_key), activity.getString(R.string.umeng_channel)));
    }
}
