/*
 * Loads bitmaps from app assets by path, answering from the cache when it can and otherwise
 * queuing a request for a background thread. get returns a drawable at once on a cache hit, or
 * null after queuing. In the queued case the worker later posts the result to the callback through
 * mainHandler.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BitmapLoader {
    static final String TAG = BitmapLoader.class.getName();
    final BitmapCache cache;
    final Handler mainHandler = new Handler();
    final ArrayList pendingRequests;
    private final ImageLoadWorker loaderRunnable = new ImageLoadWorker(this);
    WeakReference contextRef = null;
    private Thread loaderThread = new Thread(this.loaderRunnable);

    private BitmapLoader(BitmapCache bitmapCache, Context context) {
        this.cache = bitmapCache;
        this.pendingRequests = new ArrayList();
        this.contextRef = new WeakReference(context);
    }

    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

    public final BitmapDrawable get(String str, BitmapLoadCallback bitmapLoadCallback) {
        if (this.cache.contains(str)) {
            Bitmap bitmap = this.cache.getBitmap(str);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        LoadRequest loadRequest = new LoadRequest(this);
        loadRequest.path = str;
        loadRequest.callback = bitmapLoadCallback;
        this.pendingRequests.add(loadRequest);
        // A Thread can be started only once, so a TERMINATED worker is replaced by a new thread
        // around the same runnable. Otherwise the request waits in the shared list.
        if (this.loaderThread.getState() == Thread.State.NEW) {
            this.loaderThread.start();
        } else if (this.loaderThread.getState() == Thread.State.TERMINATED) {
            this.loaderThread = new Thread(this.loaderRunnable);
            this.loaderThread.start();
        }
        return null;
    }
}
