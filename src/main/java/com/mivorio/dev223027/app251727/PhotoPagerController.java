/*
 * Holds the pager and a weak reference to the current image. showImage and hideImage forward to
 * the pager, and do nothing when either is missing.
 */
package com.mivorio.dev223027.app251727;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
    PhotoViewPager pager = null;
    private WeakReference imageRef = null;

    public PhotoPagerController(PhotoViewPager pager) {
        this.pager = pager;
        // Stores a reference to null, so imageRef itself is never null after construction.
        setImage(null);
    }

    private ImageView getImage() {
        return imageRef != null ? (ImageView) imageRef.get() : null;
    }

    public final void showImage() {
        ImageView image = getImage();
        if (image != null && pager != null) {
            pager.setImageShown(image, true);
        }
    }

    public final void setImage(ImageView image) {
        // The weak reference keeps the controller from holding the image view alive.
        imageRef = new WeakReference(image);
    }

    public final void hideImage() {
        ImageView image = getImage();
        if (image != null && pager != null) {
            pager.setImageShown(image, false);
        }
    }
}
