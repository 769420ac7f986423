/*
 * A keyed bitmap store: callers test contains before getBitmap and still check the result for
 * null.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap getBitmap(String str);

    void putBitmap(String str, Bitmap bitmap);

    boolean contains(String str);
}
