/*
 * Stand-in for the Google Analytics SDK (not served by any registry): takes the app's pages and
 * events and writes them to the log, and keeps the user's opt-out flag in the app's private
 * preferences. Written from the app's calls only; nothing is sent anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class GoogleAnalytics {
    public static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance = null;
    private final Context context;
    private final SharedPreferences store;
    private int pending = 0;

    private GoogleAnalytics(Context context) {
        this.context = context;
        store = context.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void setAppOptOut(boolean optOut) {
        store.edit().putBoolean("opt_out", optOut).commit();
    }

    public void requestAppOptOut(as callback) {
        callback.a(store.getBoolean("opt_out", false));
    }

    public void sendView(String page) {
        hit("view " + page);
    }

    public void sendEvent(String category, String action, String label) {
        hit("event " + category + " / " + action + (label != null ? " / " + label : ""));
    }

    public void dispatch() {
        Log.i(TAG, "dispatched " + pending + " hits");
        pending = 0;
    }

    private void hit(String text) {
        pending++;
        Log.i(TAG, text);
    }
}
