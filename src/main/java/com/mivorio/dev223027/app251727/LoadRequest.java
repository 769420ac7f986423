package com.mivorio.dev223027.app251727;

final class LoadRequest {
    public String path;
    public BitmapLoadCallback callback;
    final BitmapLoader loader;

    private LoadRequest(BitmapLoader bitmapLoader) {
        this.loader = bitmapLoader;
    }

    /**
     * The byte argument only selects this constructor, and its value is unused.
     */
    LoadRequest(BitmapLoader bitmapLoader, byte b) {
        this(bitmapLoader);
    }
}
