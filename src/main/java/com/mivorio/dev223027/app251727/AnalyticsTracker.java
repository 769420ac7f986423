/*
 * Keeps the application context and asks the analytics service for the stored opt-out, passing
 * itself to the listener that receives the answer.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * The app's one link to the analytics service (see ConfigHolder). context is the one whose
 * logging the user's opt-out switches.
 */
final class AnalyticsTracker {
    Context context;

    /**
     * Asks the service for the user's stored opt-out; logging follows its answer.
     */
    final void start(Context context) {
        // The application context is stored, not whatever screen was passed in.
        this.context = context.getApplicationContext();
        GoogleAnalytics.getInstance(this.context).requestAppOptOut(new AnalyticsOptOutListener(this));
    }
}
