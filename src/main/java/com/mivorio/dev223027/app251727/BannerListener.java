/*
 * Callbacks a banner makes to its host when an ad succeeds or a banner view fails.
 */
package com.mivorio.dev223027.app251727;

import android.view.View;

/**
 * Host of a banner: told when an ad arrived and when a banner view failed.
 */
public interface BannerListener {
    void resetCounter();

    void onAdFailed(View view);
}
