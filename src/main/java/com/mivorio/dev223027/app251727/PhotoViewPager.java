/*
 * Pager that remembers which page image is currently shown, as its pages report it, so it can
 * return that image to unit zoom about its centre.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The galleries' pager. A drag on a zoomed photo pans it (the photo reports that it can scroll);
 * the page turns when the photo is whole or at its edge.
 */
public class PhotoViewPager extends ViewPager {
    private ImageView shownImage = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hiding clears the record only if it names this same image, so a late hide from the page just
     * left cannot erase the newly shown one.
     */
    public final void setImageShown(ImageView image, boolean shown) {
        if (shown) {
            shownImage = image;
        } else if (shownImage == image) {
            shownImage = null;
        }
    }

    /**
     * Called when a page is selected: its photo shows whole, whatever zoom it was left with.
     */
    public final void resetState() {
        if (shownImage instanceof PhotoPagerImageView) {
            PhotoPagerImageView image = (PhotoPagerImageView) shownImage;
            image.scaleFactor = 1.0f;
            image.zoomTo(1.0f, image.getWidth() / 2f, image.getHeight() / 2f);
        }
    }
}
