/*
 * Receives the loaded drawable, which BitmapLoader delivers through its handler.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapLoadCallback {
    void onBitmapLoaded(BitmapDrawable bitmapDrawable);
}
