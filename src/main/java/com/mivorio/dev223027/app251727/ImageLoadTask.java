/*
 * Looks up an entry's image links through the content resolver off the UI thread, picks one with
 * chooseLink, downloads and decodes it, and caches it in FeedAdapter under the entry URI. Back on
 * the UI thread, it sets the bitmap only if the ImageView's tag is still this task, because a
 * reused view may have started another task.
 */
package com.mivorio.dev223027.app251727;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an entry's thumbnail, caches it, and shows it if the view still waits for this task.
 */
final class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    private final FeedAdapter adapter;
    private final ImageView imageView;

    ImageLoadTask(FeedAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * The media link first when it is preferred and present, else the thumbnail; null if neither.
     */
    static String chooseLink(String mediaLink, String thumb, boolean preferMediaLink) {
        String link = preferMediaLink ? mediaLink : null;
        // Example: with the media link preferred but empty and a thumb present, the thumb is
        // returned; with both empty, the result is null.
        if (link == null || link.equals("")) {
            link = thumb;
        }
        return link == null || link.equals("") ? null : link;
    }

    @Override
    protected Bitmap doInBackground(Uri... entryUris) {
        String link = null;
        Cursor cursor = adapter.context.getContentResolver().query(entryUris[0],
                new String[] {FeedEntries.MEDIA_LINK, FeedEntries.THUMB}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    link = chooseLink(cursor.getString(0), cursor.getString(1), adapter.preferMediaLink);
                }
            } finally {
                cursor.close();
            }
        }
        // With no row or no usable link, the task ends with null, and nothing is downloaded or
        // cached.
        if (link == null) {
            return null;
        }
        try {
            InputStream in = new URL(link).openStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The bitmap is cached before returning, so a view that no longer waits for this
                // task can still find it later.
                FeedAdapter.cacheBitmap(entryUris[0].toString(), bitmap);
                return bitmap;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
