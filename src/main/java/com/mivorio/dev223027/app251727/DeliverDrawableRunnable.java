/*
 * Delivers a freshly decoded drawable on the loader's handler. It holds the drawable itself, so
 * the callback gets it even if the cache has since dropped the bitmap.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.drawable.BitmapDrawable;

final class DeliverDrawableRunnable implements Runnable {
    final BitmapDrawable drawable;
    final LoadRequest request;
    final ImageLoadWorker worker;

    DeliverDrawableRunnable(ImageLoadWorker imageLoadWorker, LoadRequest loadRequest, BitmapDrawable bitmapDrawable) {
        this.worker = imageLoadWorker;
        this.request = loadRequest;
        this.drawable = bitmapDrawable;
    }

    @Override
    public final void run() {
        if (this.request.callback != null) {
            this.request.callback.onBitmapLoaded(this.drawable);
        }
    }
}
