/*
 * The two banner positions that AdManager passes on when a banner is shown.
 */
package com.mivorio.dev223027.app251727;

/**
 * Where a banner sits, and so which way it slides out when it is auto-hidden.
 */
public enum AdConfig {
    UP,
    DOWN
}
