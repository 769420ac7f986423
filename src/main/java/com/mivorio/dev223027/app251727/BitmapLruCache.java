/*
 * A process-wide LRU bitmap cache for Volley's ImageLoader, sized in kilobytes. Entries are
 * weighed by their pixel bytes in KB. A bitmap whose width or height reaches 2048 is scaled to
 * 1024x1024 before it is stored. getInstance creates the single instance lazily with
 * double-checked locking on the volatile field.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.Bitmap;

public class BitmapLruCache extends android.support.v4.util.LruCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
    private static volatile BitmapLruCache instance = null;

    private BitmapLruCache() {
        // Capacity is a quarter of the maximum heap in KB. For example, a 256 MB heap gives 262144
        // KB / 4 = 65536 KB, matching the KB units of sizeOf.
        this((int) ((Runtime.getRuntime().maxMemory() / 1024) / 4));
    }

    private BitmapLruCache(int i) {
        super(i);
    }

    public static Bitmap scaleBitmapIfNecessary(Bitmap bitmap) {
        if (bitmap != null) {
            // Scales only when either side is 2048 or more. For example, 3000x1500 becomes
            // 1024x1024, ignoring aspect ratio, while 2047x2047 is kept.
            if (!(bitmap.getHeight() < 2048 && bitmap.getWidth() < 2048)) {
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true);
                if (createScaledBitmap != null) {
                    bitmap = createScaledBitmap;
                }
            }
        }
        return bitmap;
    }

    public static BitmapLruCache getInstance() {
        if (instance == null) {
            synchronized (BitmapLruCache.class) {
                if (instance == null) {
                    instance = new BitmapLruCache();
                }
            }
        }
        return instance;
    }

    @Override
    public final Bitmap getBitmap(String str) {
        return (Bitmap) get(str);
    }

    @Override
    public final void putBitmap(String str, Bitmap bitmap) {
        Bitmap scaleBitmapIfNecessary = scaleBitmapIfNecessary(bitmap);
        if (scaleBitmapIfNecessary != null) {
            scaleBitmapIfNecessary = scaleBitmapIfNecessary(scaleBitmapIfNecessary);
            put(str, scaleBitmapIfNecessary);
        }
    }

    @Override
    protected final int sizeOf(Object key, Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
