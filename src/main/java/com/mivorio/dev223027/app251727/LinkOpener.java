/*
 * Static helpers. One answers whether the wallpaper feature is offered for the store this build
 * targets; the other hands a URL to whatever app views it.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app, and tells what the devices of this build's store allow.
 */
final class LinkOpener {
    /**
     * The Amazon store's devices don't let an app set the wallpaper.
     */
    static boolean isWallpaperSupported() {
        return AppStore.getCurrent() != AppStore.AMAZON_APP_STORE;
    }

    /**
     * Throws ActivityNotFoundException when no app opens the link.
     */
    static void openLink(Context context, String url) {
        // The system picks the app that handles the URI's scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
