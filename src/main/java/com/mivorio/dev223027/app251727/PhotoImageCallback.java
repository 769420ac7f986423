/*
 * Loads a bitmap into a PhotoPagerImageView only while the view still exists and its tag still
 * matches the requested path, ignoring case. This keeps a late load from overwriting a view that
 * was reused for another image.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoImageCallback implements BitmapLoadCallback {

    private final SoftReference viewRef;

    private final String expectedTag;

    public PhotoImageCallback(PhotoPagerImageView view, String path) {
        viewRef = new SoftReference(view);
        expectedTag = path;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        PhotoPagerImageView toLoadView = (PhotoPagerImageView) viewRef.get();
        if (toLoadView != null) {
            Object tag = toLoadView.getTag();
            // A null or non-String tag means no load is pending for this view, so the bitmap is
            // dropped.
            if (tag != null && tag instanceof String) {
                final String tagStr = (String) tag;
                boolean isEqual = tagStr == null ? true : tagStr.equalsIgnoreCase(expectedTag);
                if (isEqual) {
                    toLoadView.setImageBitmapReset(drawable.getBitmap());
                    // Clearing the tag marks the load as done.
                    toLoadView.setTag(null);
                }
            }
        }
    }
}
