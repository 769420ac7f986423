/*
 * Stores feed entries in one SQLite table and serves them by content URI: ENTRIES means the whole
 * table and ENTRY means one row by id. Before every query, update and delete, select and
 * selectArgs turn either URI into a where clause and its arguments. Each write sends a change
 * notice on CONTENT_URI, except inside applyBatch. There a per-thread flag holds notices back
 * until the single one sent after the transaction ends.
 */
package com.mivorio.dev223027.app251727;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The feed entries behind FeedEntries.CONTENT_URI, in SQLite. Readers hear of every change.
 */
public class FeedProvider extends ContentProvider {
    private static final int ENTRIES = 1;
    private static final int ENTRY = 2;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(FeedEntries.AUTHORITY, "entries", ENTRIES);
        matcher.addURI(FeedEntries.AUTHORITY, "entries/#", ENTRY);
    }

    /**
     * The flag is kept per thread, so a batch on one thread does not silence notices from writes
     * made on another.
     */
    private final ThreadLocal<Boolean> batching = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };
    private SQLiteOpenHelper helper;

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Database file name and schema version 1; onCreate builds the table the first time
            // the file is opened.
            super(context, "feeds.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column names match FeedEntries. Because feed is NOT NULL, an insert without a feed
            // URL fails.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed TEXT NOT NULL, title TEXT, "
                    + "summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * An entry's URI selects that entry alone, within any other selection; its id is the first
     * argument (selectArgs).
     */
    private static String select(Uri uri, String selection) {
        if (matcher.match(uri) == ENTRY) {
            // Example: entries/42 with selection "feed = ?" gives "_id = ? AND (feed = ?)" with
            // args [42, url]. The brackets keep an OR in the caller's selection inside the id
            // match.
            return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
        }
        if (matcher.match(uri) != ENTRIES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return selection;
    }

    private static String[] selectArgs(Uri uri, String[] selectionArgs) {
        if (matcher.match(uri) != ENTRY) {
            return selectionArgs;
        }
        ArrayList<String> args = new ArrayList<String>();
        // The row id goes first so it lines up with the placeholder that select puts at the front.
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[args.size()]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query("entries", projection, select(uri, selection),
                selectArgs(uri, selectionArgs), null, null, sortOrder);
        // Cursors watch the collection URI, so a change notice about any row reaches every open
        // cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), FeedEntries.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return matcher.match(uri) == ENTRY ? "vnd.android.cursor.item/vnd.mivorio.entry"
                : "vnd.android.cursor.dir/vnd.mivorio.entry";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // select is called here only for its check: an unknown URI throws before anything is
        // written.
        select(uri, null);
        long id = helper.getWritableDatabase().insertOrThrow("entries", null, values);
        notifyChange();
        return ContentUris.withAppendedId(FeedEntries.CONTENT_URI, id);
    }

    /**
     * Applies the operations in one transaction, with one change notice: a refresh replaces a
     * feed's entries without readers seeing it half done.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        // The flag is set after the transaction begins, so each operation the base class applies
        // inside it skips its own notice.
        batching.set(true);
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            // The transaction is marked successful only if every operation succeeded. An exception
            // leaves it unmarked, and endTransaction rolls it back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            // The flag is cleared before the final notice, or notifyChange would skip it; that
            // notice goes out even after a rollback.
            batching.set(false);
            db.endTransaction();
            notifyChange();
        }
    }

    private void notifyChange() {
        if (!batching.get()) {
            getContext().getContentResolver().notifyChange(FeedEntries.CONTENT_URI, null);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete("entries", select(uri, selection), selectArgs(uri, selectionArgs));
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("entries", values, select(uri, selection),
                selectArgs(uri, selectionArgs));
        notifyChange();
        return count;
    }
}
