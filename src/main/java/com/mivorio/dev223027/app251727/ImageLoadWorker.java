/*
 * A background loop for BitmapLoader that takes requests from the front of the shared pending list
 * until the list is empty. A fresh decode from assets is stored in the cache and its drawable is
 * posted to the loader's handler. A path already cached is answered by posting a lookup instead. A
 * request is dropped without a callback when the context is gone or the asset cannot be opened.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class ImageLoadWorker implements Runnable {
    final BitmapLoader loader;

    ImageLoadWorker(BitmapLoader bitmapLoader) {
        this.loader = bitmapLoader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (this.loader.pendingRequests.size() > 0) {
                LoadRequest loadRequest = (LoadRequest) this.loader.pendingRequests.remove(0);
                // A key that is present but whose bitmap is null is loaded again, which covers
                // entries whose soft reference was cleared.
                if (!this.loader.cache.contains(loadRequest.path) || this.loader.cache.getBitmap(loadRequest.path) == null) {
                    Context context = this.loader.contextRef != null ? (Context) this.loader.contextRef.get() : null;
                    if (context != null) {
                        try {
                            InputStream open = context.getResources().getAssets().open(loadRequest.path);
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), open);
                            open.close();
                            this.loader.cache.putBitmap(loadRequest.path, bitmapDrawable.getBitmap());
                            this.loader.mainHandler.post(new DeliverDrawableRunnable(this, loadRequest, bitmapDrawable));
                        } catch (IOException e) {
                        }
                    }
                } else {
                    this.loader.mainHandler.post(new DeliverBitmapRunnable(this, loadRequest));
                }
            }
        }
    }
}
