/*
 * refresh downloads the feed over HTTP and passes the body to parse. Only after the whole document
 * has been read does it write, in one provider batch that deletes every row tagged with this feed
 * URL and inserts the new items. parse walks the pull events: it opens a ContentValues at each
 * item start, fills it from known child elements and media url attributes, and adds it at the
 * item's end. Any failure throws before the batch exists, so stored rows stay untouched.
 */
package com.mivorio.dev223027.app251727;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.Html;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches an RSS 2.0 feed, as Flickr serves it, and replaces the feed's stored entries with its
 * items. A feed that cannot be fetched or read leaves them as they were.
 */
final class FeedFetcher {
    /**
     * The namespace of the media elements whose url attributes give the thumbnail and the full
     * picture.
     */
    private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";

    static int refresh(ContentResolver resolver, String feedUrl)
            throws IOException, XmlPullParserException, RemoteException, OperationApplicationException {
        ArrayList<ContentValues> items;
        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        // Both timeouts are 15 seconds, so a stalled server ends in an IOException instead of
        // holding the calling thread.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + feedUrl);
            }
            items = parse(connection.getInputStream(), feedUrl);
        } finally {
            // Disconnecting in finally releases the connection whether the status check, the read
            // or the parse fails.
            connection.disconnect();
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // The delete comes first in the batch, so a feed with zero items ends with no stored rows
        // and never keeps rows from an earlier fetch.
        operations.add(ContentProviderOperation.newDelete(FeedEntries.CONTENT_URI)
                .withSelection(FeedEntries.FEED + " = ?", new String[] {feedUrl}).build());
        for (ContentValues item : items) {
            operations.add(ContentProviderOperation.newInsert(FeedEntries.CONTENT_URI).withValues(item).build());
        }
        resolver.applyBatch(FeedEntries.AUTHORITY, operations);
        // The count returned is the number of items inserted, not the number of rows deleted.
        return items.size();
    }

    static ArrayList<ContentValues> parse(InputStream in, String feedUrl) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces processed, media elements carry their own namespace, and plain RSS
        // elements report the empty namespace that the plain check tests.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // A null encoding lets the parser detect the encoding from the document itself.
        parser.setInput(in, null);
        ArrayList<ContentValues> items = new ArrayList<ContentValues>();
        ContentValues item = null;
        // The parser ends a cut-off document without an error: only a closed rss element is a feed.
        boolean whole = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            boolean plain = "".equals(parser.getNamespace());
            // An item end counts only while an item is open, so a stray end tag adds nothing.
            if (event == XmlPullParser.END_TAG && plain && name.equals("item") && item != null) {
                items.add(item);
                item = null;
            } else if (event == XmlPullParser.END_TAG && plain && name.equals("rss")) {
                whole = true;
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            } else if (plain && name.equals("item")) {
                item = new ContentValues();
                item.put(FeedEntries.FEED, feedUrl);
            } else if (item == null) {
                // Elements outside an item, such as the channel's own title and link, are skipped.
                continue;
            } else if (MEDIA_NS.equals(parser.getNamespace()) && name.equals("thumbnail")) {
                item.put(FeedEntries.THUMB, parser.getAttributeValue(null, "url"));
            } else if (MEDIA_NS.equals(parser.getNamespace()) && name.equals("content")) {
                item.put(FeedEntries.MEDIA_LINK, parser.getAttributeValue(null, "url"));
            } else if (plain && name.equals("title")) {
                // nextText reads the element's text and leaves the parser on its end tag, so the
                // loop's next call continues after the element.
                item.put(FeedEntries.TITLE, parser.nextText().trim());
            } else if (plain && name.equals("link")) {
                item.put(FeedEntries.LINK, parser.nextText().trim());
            } else if (plain && name.equals("pubDate")) {
                item.put(FeedEntries.PUBDATE, parser.nextText().trim());
            } else if (plain && name.equals("description")) {
                String html = parser.nextText();
                item.put(FeedEntries.CONTENT, html);
                // The text alone: images leave an object character behind.
                item.put(FeedEntries.SUMMARY, Html.fromHtml(html).toString().replace('\uFFFC', ' ').trim());
            }
        }
        if (!whole) {
            throw new XmlPullParserException("Not a whole RSS document");
        }
        return items;
    }
}
