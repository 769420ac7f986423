/*
 * Static front for the analytics libraries. init takes the shared analytics instance and starts
 * the opt-out check through ConfigHolder's tracker. After that, every send happens only while
 * logging is enabled and a service exists, so calls made before init are dropped. startPage sends
 * a view and opens an Umeng page, and keeps the page name so endPage can close it.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.umeng.analytics.MobclickAgent;

/**
 * Sends pages and events to the analytics service while logging is enabled.
 */
final class AnalyticsLogger {
    private static GoogleAnalytics service = null;
    private static boolean enabled = true;
    private static String currentPage = null;

    static void init(Context context) {
        service = GoogleAnalytics.getInstance(context.getApplicationContext());
        ConfigHolder.analyticsTracker.start(context);
    }

    static void setEnabled(Context context, boolean enabled) {
        AnalyticsLogger.enabled = enabled;
    }

    static void logEvent(String category, String action) {
        logEvent(category, action, null);
    }

    static void logEvent(String category, String action, String label) {
        if (enabled && service != null) {
            service.sendEvent(category, action, label);
        }
    }

    static void logLabeledEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    static void flush() {
        if (enabled && service != null) {
            service.dispatch();
        }
    }

    static void startPage(Activity activity, String page) {
        if (enabled && service != null) {
            currentPage = page;
            service.sendView(page);
            MobclickAgent.onPageStart(page);
        }
    }

    /**
     * Closes the remembered page even if logging was switched off after it started, so a started
     * page is always ended. When no page is open, this does nothing.
     */
    static void endPage(Activity activity) {
        if (currentPage != null) {
            MobclickAgent.onPageEnd(currentPage);
            currentPage = null;
        }
    }
}
