/*
 * Holds one shared AnalyticsTracker, created when this class is first loaded.
 */
package com.mivorio.dev223027.app251727;

final class ConfigHolder {
    public static final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
}
