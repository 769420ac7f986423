package com.mivorio.dev223027.app251727;

/**
 * Listens for analytics opt-out changes and passes them to AnalyticsLogger.
 */
final class AnalyticsOptOutListener implements com.google.analytics.tracking.android.as {
    final AnalyticsTracker owner;

    AnalyticsOptOutListener(AnalyticsTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void a(boolean optedOut) {
        // Logging is turned off while optedOut is true and back on when it is false.
        AnalyticsLogger.setEnabled(this.owner.context, !optedOut);
    }
}
