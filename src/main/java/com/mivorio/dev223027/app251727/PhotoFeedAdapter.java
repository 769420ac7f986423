/*
 * Feed adapter that fetches each cell's thumbnail through a process-wide Volley ImageLoader once
 * one is set, and otherwise falls back to the base adapter's loading. Each image view's tag holds
 * its pending request, so a rebind can cancel it.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivorio.dev223027.app2517272015.R;

/**
 * Feed grid adapter whose thumbnails come through a shared Volley loader, at the cell size.
 */
public class PhotoFeedAdapter extends FeedAdapter {
    /**
     * Static, so one loader serves every instance; it stays null until setImageLoader is called.
     */
    private static ImageLoader imageLoader = null;

    public PhotoFeedAdapter(Context context, Cursor cursor, int layoutId) {
        super(context, cursor, layoutId);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    @Override
    protected void loadThumbnail(ImageView imageView, Cursor feedRecord) {
        if (imageLoader == null) {
            super.loadThumbnail(imageView, feedRecord);
            return;
        }
        // A recycled cell drops the request of the entry it showed before.
        if (imageView.getTag() instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
        }
        String link = ImageLoadTask.chooseLink(feedRecord.getString(mediaLinkIndex), feedRecord.getString(thumbIndex),
                preferMediaLink);
        // The tag is cleared so that a later rebind finds no request to cancel.
        if (link == null) {
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.rss_feed_default);
        } else {
            // Volley's listener shows nothing while loading (resource 0) and the default drawable
            // on error. The cell size caps the decoded bitmap.
            imageView.setTag(imageLoader.get(link,
                    ImageLoader.getImageListener(imageView, 0, R.drawable.rss_feed_default), thumbWidth, thumbHeight));
        }
    }
}
