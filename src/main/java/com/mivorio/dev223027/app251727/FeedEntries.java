/*
 * Names the provider authority, the collection URI and the column keys shared by FeedFetcher,
 * FeedProvider and the readers. An entry's own URI is CONTENT_URI with its row id appended.
 */
package com.mivorio.dev223027.app251727;

import android.net.Uri;

/**
 * The stored feed entries (FeedProvider): one row per item, under the address of its feed.
 */
public final class FeedEntries {
    public static final String AUTHORITY = "com.mivorio.dev223027.app251727.feed";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
    public static final String FEED = "feed";
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String LINK = "link";
    public static final String CONTENT = "content";
    public static final String PUBDATE = "pubdate";
    public static final String THUMB = "thumb";
    public static final String MEDIA_LINK = "media_link";

    /**
     * The class holds only constants, so it is never instantiated.
     */
    private FeedEntries() {
    }
}
