/*
 * Stand-in for the Google Analytics SDK (not served by any registry): the opt-out callback, under
 * the name the app's code uses. Written from the app's calls only.
 */
package com.google.analytics.tracking.android;

public interface as {
    /**
     * Answers an opt-out request: true when the user has opted out.
     */
    void a(boolean optedOut);
}
