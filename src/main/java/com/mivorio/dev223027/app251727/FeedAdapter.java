/*
 * Binds feed entry rows from a cursor to list rows. The constructor resolves every column index
 * once. newView inflates a row and caches its subviews in an RssViewHolder. bindView fills that
 * holder for each row: the entry id, a thumbnail, the title rendered from HTML, a summary that is
 * hidden when it adds nothing, and a relative date. Thumbnails come from a static cache of soft
 * references that all adapters share, keyed by entry URI; on a miss an ImageLoadTask is started.
 * When the cursor reloads, onContentChanged finds the entry that was first on screen and scrolls
 * so it stays in place.
 */
package com.mivorio.dev223027.app251727;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter that manages a ListView backed by a list of feed entries.
 */
public class FeedAdapter extends CursorAdapter {
    /**
     * Stays null unless assigned elsewhere; while it is null, onContentChanged does no scroll
     * restoring.
     */
    protected ListView listView;
    protected final LayoutInflater inflater;
    protected int layoutId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected boolean showThumbnails;
    protected Context context;
    protected int idIndex;
    protected int titleIndex;
    protected int summaryIndex;
    protected int linkIndex;
    protected int contentIndex;
    protected int pubDateIndex;
    protected int thumbIndex;
    protected int mediaLinkIndex;
    /**
     * When true, the media_link column is tried before the thumb column as the image source.
     */
    protected boolean preferMediaLink = false;
    /**
     * Thumbnail size in pixels; newView only resizes when both values are nonzero.
     */
    protected int thumbWidth;
    protected int thumbHeight;
    protected int thumbGravity;
    /**
     * When true, the list has one header row before the first entry, and onContentChanged
     * subtracts it from visible positions.
     */
    protected boolean hasHeader;
    /**
     * Static, so every FeedAdapter shares it. Maps an entry URI string to a SoftReference of a
     * Bitmap, with an initial capacity of 15. The concurrent map allows access from threads other
     * than the UI thread.
     */
    protected final static ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
    /**
     * This one transparent drawable stands in for every inline image in titles.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Every <img> in a title is rendered through this getter, which returns the shared transparent
     * placeholder.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    public FeedAdapter(Context context, Cursor listCursor, int layoutId) {
        // The true argument turns on auto-requery, so content changes reach onContentChanged
        // below.
        super(context, listCursor, true);
        showThumbnails = false;
        thumbWidth = 0;
        thumbHeight = 0;
        thumbGravity = Gravity.CENTER;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column, so
        // the cursor must carry all eight columns named here.
        idIndex = listCursor.getColumnIndexOrThrow("_id");
        titleIndex = listCursor.getColumnIndexOrThrow("title");
        summaryIndex = listCursor.getColumnIndexOrThrow("summary");
        linkIndex = listCursor.getColumnIndexOrThrow("link");
        contentIndex = listCursor.getColumnIndexOrThrow("content");
        pubDateIndex = listCursor.getColumnIndexOrThrow("pubdate");
        thumbIndex = listCursor.getColumnIndexOrThrow("thumb");
        mediaLinkIndex = listCursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        // This is the final value, so thumbnails are enabled for every new adapter.
        showThumbnails = true;
        listView = null;
        hasHeader = false;
    }

    /**
     * Keeps a soft reference to a loaded thumbnail, keyed by its entry URI.
     */
    static void cacheBitmap(String key, Bitmap bitmap) {
        // A null bitmap is ignored, so nothing is cached for a failed load.
        if (bitmap != null) {
            // The soft reference lets the garbage collector reclaim the bitmap under memory
            // pressure. An existing entry under the same key is replaced.
            bitmapCache.put(key, new SoftReference(bitmap));
        }
    }

    /**
     * Takes effect only for rows inflated after the call, because newView applies the size when it
     * builds a row.
     */
    public final void setThumbnailSize(int w, int h) {
        thumbWidth = w;
        thumbHeight = h;
    }

    /**
     * Chooses the thumbnail for one row: a cached bitmap if one is still alive, otherwise the
     * default drawable when the entry has no image link, otherwise a blank view and a new
     * ImageLoadTask. Every exception is swallowed, which leaves the view in whatever state it
     * reached.
     */
    protected void loadThumbnail(ImageView imageView, Cursor feedRecord) {
        if (imageView != null && feedRecord != null) {
            // Drops any task reference an earlier bind stored on this recycled view, before a new
            // one may be set below.
            imageView.setTag(null);
            try {
                // The cache key is the entry URI. For example, id 42 gives CONTENT_URI followed by
                // "/42".
                Uri supplyUri = ContentUris.withAppendedId(FeedEntries.CONTENT_URI, feedRecord.getInt(idIndex));
                if (supplyUri != null) {
                    Bitmap cacheI = null;
                    String uriStr = supplyUri.toString();
                    SoftReference ref = (SoftReference) bitmapCache.get(uriStr);
                    if (ref != null) {
                        cacheI = (Bitmap) ref.get();
                        // The soft reference was cleared, so the stale entry is removed and the
                        // thumbnail is loaded again below.
                        if (cacheI == null) {
                            bitmapCache.remove(uriStr);
                        }
                    }
                    if (cacheI != null) {
                        imageView.setImageBitmap(cacheI);
                        imageView.setTag(null);
                    } else {
                        String link = null;
                        if (preferMediaLink) {
                            link = feedRecord.getString(mediaLinkIndex);
                        }
                        // An empty string counts as missing, the same as null, so the thumb column
                        // is tried next.
                        if (link == null || link.equals("")) {
                            link = feedRecord.getString(thumbIndex);
                        }
                        if (link == null || link.equals("")) {
                            // Neither column has a link, so the bundled default image is shown and
                            // no task starts.
                            imageView.setImageResource(R.drawable.rss_feed_default);
                        } else {
                            // Clears the bitmap a recycled row may still show from another entry
                            // while the new one loads.
                            imageView.setImageBitmap(null);
                            ImageLoadTask task = new ImageLoadTask(
                                    this, imageView);
                            // The tag holds the running task, so a later bind of this view can
                            // replace it.
                            imageView.setTag(task);
                            // The task receives the entry URI, not the chosen link string.
                            task.execute(supplyUri);
                        }
                    }
                }
            } catch (Exception e) {
                // Ignore all errors.
            }
        }
    }

    /**
     * Fills a row built by newView. Rows without a holder tag are left unchanged.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final String debugInfo = "bindView" + cursor.getPosition();

        if (view != null && cursor != null) {
            RssViewHolder holder = (RssViewHolder) view.getTag();
            if (holder != null) {
                // Records which entry the row shows, so onContentChanged can find the first
                // visible entry again.
                holder.entryId = cursor.getInt(idIndex);
                if (showThumbnails && holder.thumbnailView != null) {
                    loadThumbnail(holder.thumbnailView, cursor);
                }

                if (holder.titleView != null) {
                    String title = cursor.getString(titleIndex);
                    if (title != null) {
                        // Renders the title markup. Inline images all become the transparent
                        // placeholder.
                        holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }

                if (holder.descriptionView != null) {
                    String summary = cursor.getString(summaryIndex);
                    if (summary != null) {
                        final String title = cursor.getString(titleIndex);
                        // isVisible is true when the summary is empty or equals the title, and in
                        // that case the description is hidden. For example, title "News" with
                        // summary "News" gives GONE.
                        final boolean isVisible = summary.equals(title) || summary.equals("");
                        if (!isVisible) {
                            // Strips leading whitespace only. For example, "  \nText" becomes
                            // "Text".
                            holder.descriptionView.setText(summary.replaceAll("^\\s+", ""));

                            // A recycled row may have been hidden by an earlier bind, so its
                            // visibility is restored here.
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if (holder.dateView != null) {
                    String dateString = cursor.getString(pubDateIndex);
                    if (dateString != null && !dateString.equals("")) {
                        // The current time is read at each bind, so the relative text reflects
                        // when the row was bound. A null from parseDate leaves the date blank.
                        final Date entryDate = DateUtils.parseDate(dateString);
                        final Date currentDate = new Date();
                        if (entryDate != null) {
                            holder.dateView.setText(DateUtils.formatRelativeDate(this.context, entryDate, currentDate));
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Inflates a row without attaching it, since the ListView adds it itself. Builds the holder
     * that bindView reads.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View rowView = inflater.inflate(layoutId, parent, false);

        if (rowView != null) {
            RssViewHolder holder = new RssViewHolder();

            holder.titleView = (TextView) rowView.findViewById(titleViewId);
            holder.descriptionView = (TextView) rowView.findViewById(descriptionViewId);
            holder.dateView = (TextView) rowView.findViewById(dateViewId);

            // When thumbnails are off, the holder keeps no image view, and bindView skips loading.
            if (showThumbnails) {
                holder.thumbnailView = (ImageView) rowView.findViewById(thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }
            // Both sizes must be nonzero. For example, setThumbnailSize(96, 0) keeps the layout's
            // own size. The params are FrameLayout ones, centered.
            if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnailView != null) {
                holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, 
                        Gravity.CENTER));
                // The optional selector overlay gets the same size as the thumbnail.
                ImageView selector = (ImageView) rowView.findViewById(R.id.thumbnail_selector);
                if (selector != null) {
                    selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, 
                            Gravity.CENTER));
                }
            }

            // bindView and onContentChanged both read the holder back from this tag.
            rowView.setTag(holder);
        }

        return rowView;
    }

    /**
     * Captures the first visible entry before the requery and restores it afterwards. For example,
     * first visible position 5 with a header gives positionOfInterest 4 and, say, entry id 77. If
     * id 77 is now at cursor index 7, newIdx = 7 - 4 + 5 = 8, which is index 7 plus the header
     * row.
     */
    @Override
    protected void onContentChanged() {
        final int positionOfInterest;
        final int idOfInterest;
        if (listView != null) {
            int firstIndex = listView.getFirstVisiblePosition();
            // The header occupies list position 0, so one is subtracted to get the cursor index.
            if (hasHeader) {
                firstIndex--;
            }
            positionOfInterest = firstIndex;
            // A negative index means the header itself is first on screen, so no entry is tracked.
            if (firstIndex < 0) {
                idOfInterest = -1;
            } else {
                View firstChild = listView.getChildAt(0);
                RssViewHolder holder = firstChild != null ? (RssViewHolder) firstChild.getTag() : null;
                idOfInterest = holder != null ? holder.entryId : -1;
            }
        } else {
            positionOfInterest = 0;
            idOfInterest = -1;
        }

        // Requeries the cursor; the values captured above describe the old data.
        super.onContentChanged();
        if (idOfInterest != -1 && listView != null) {
            int idx = 0;
            Cursor cursor = getCursor();
            // Linear scan over the new cursor, looking for the captured id.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(idIndex) == idOfInterest) {
                        // The entry kept its index, so the list already shows it in place.
                        if (idx != positionOfInterest) {
                            final int newIdx = (idx - positionOfInterest) + listView.getFirstVisiblePosition();
                            int offset = 0;
                            View firstChild = listView.getChildAt(0);
                            if (firstChild != null) {
                                // The first child's top, for example -20, preserves the partial
                                // pixel scroll.
                                offset = firstChild.getTop();
                            }
                            listView.setSelectionFromTop(newIdx, offset);
                        }
                        break;
                    }
                    idx++;
                } while (cursor.moveToNext());
            }
        }
    }
}
