/*
 * Gallery page image view that extends the zoomable ImageViewTouch with one call, which swaps in a
 * new bitmap while resetting the inherited scale factor to 1.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The photo of a gallery page.
 */
public class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the photo whole, with any zoom and pan of the previous one dropped.
     */
    public final void setImageBitmapReset(Bitmap bitmap) {
        scaleFactor = 1.0f;
        applyImage(bitmap, null, false);
    }
}
