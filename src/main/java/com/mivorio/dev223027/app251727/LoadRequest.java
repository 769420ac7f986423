/*
 * One queued load: the asset path and the callback that receives the result.
 */
package com.mivorio.dev223027.app251727;

final class LoadRequest {
    public String path;
    public BitmapLoadCallback callback;
    final BitmapLoader loader;

    LoadRequest(BitmapLoader bitmapLoader) {
        this.loader = bitmapLoader;
    }
}
