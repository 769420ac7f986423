/*
 * Maps keys to soft references, so the collector may clear bitmaps under memory pressure. After
 * that, contains stays true and getBitmap returns null. Callers check contains before calling
 * getBitmap.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {
    private final HashMap cacheMap = new HashMap();

    @Override
    public final Bitmap getBitmap(String str) {
        return (Bitmap) ((SoftReference) this.cacheMap.get(str)).get();
    }

    @Override
    public final void putBitmap(String str, Bitmap bitmap) {
        this.cacheMap.put(str, new SoftReference(bitmap));
    }

    @Override
    public final boolean contains(String str) {
        return this.cacheMap.containsKey(str);
    }
}
