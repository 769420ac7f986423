/*
 * Broadcast receiver that shows a success toast on any broadcast, but only while the gallery has a
 * wallpaper change pending, then clears that flag so later broadcasts stay silent.
 */
package com.mivorio.dev223027.app251727;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery19347WallpaperReceiver extends BroadcastReceiver
{

    final Gallery19347 gallery;

    Gallery19347WallpaperReceiver(Gallery19347 gallery)
    {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (gallery.wallpaperPending)
        {
            gallery.showToast("Wallpaper set successfully.");
            gallery.wallpaperPending = false;
        }
    }
}
