package com.mivorio.dev223027.app251727;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Returns a placeholder image for the {@link Html} code that we show to the user.
 */
final class PlaceholderImageGetter implements Html.ImageGetter {
    /**
     * Every source gets the same shared transparent drawable, and no image is ever fetched.
     */
    @Override
    public final Drawable getDrawable(String source) {
        return FeedAdapter.placeholderDrawable;
    }
}
