package com.mivorio.dev223027.app251727;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * The app's one link to the analytics service (see ConfigHolder). skip is the context whose
 * logging the user's opt-out switches.
 */
final class AnalyticsTracker {
    Context skip;

    /**
     * Asks the service for the user's stored opt-out; logging follows its answer.
     */
    final void start(Context context) {
        skip = context.getApplicationContext();
        GoogleAnalytics.getInstance(skip).requestAppOptOut(new AnalyticsOptOutListener(this));
    }
}
