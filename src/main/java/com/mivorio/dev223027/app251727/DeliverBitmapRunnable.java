/*
 * Delivers a cache hit on the loader's handler. It rereads the bitmap by path when it runs and
 * calls the callback only if the bitmap is still there, since the cache may have lost it after the
 * worker checked.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverBitmapRunnable implements Runnable {
    final LoadRequest request;
    final ImageLoadWorker worker;

    DeliverBitmapRunnable(ImageLoadWorker imageLoadWorker, LoadRequest loadRequest) {
        this.worker = imageLoadWorker;
        this.request = loadRequest;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            Bitmap bitmap = this.worker.loader.cache.getBitmap(this.request.path);
            if (bitmap != null) {
                this.request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
