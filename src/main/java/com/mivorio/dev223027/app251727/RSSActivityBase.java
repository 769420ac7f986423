/*
 * Template for feed list screens. Subclasses supply the layout, feed URL, title, adapter and
 * detail screen. This class queries that feed's stored entries ordered by _id, binds them, and
 * starts a background fetch. openItem either starts the detail screen with the feed and entry id
 * or opens the entry's link. The cursor belongs to this class and is closed in onDestroy.
 */
package com.mivorio.dev223027.app251727;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev223027.app2517272015.R;

/**
 * A screen of one feed's stored entries. It fetches the feed when it opens and on refresh; new
 * entries reach the adapter through the provider's change notice.
 */
public abstract class RSSActivityBase extends SherlockFragmentActivity {
    private static final String TAG = "RSSActivityBase";
    /**
     * Shared with the adapter built in onCreate and read by openItem; it is null only before
     * onCreate.
     */
    protected Cursor mCursor = null;

    protected abstract int getLayoutId();

    protected abstract ContentAction getDisplayMode();

    protected abstract Class getDetailClass();

    protected abstract FeedAdapter createAdapter(Cursor c);

    protected abstract String getFeedUrl();

    protected abstract String getScreenTitle();

    protected abstract void addExtras(Intent intent);

    protected abstract void setAdapter(FeedAdapter adapter);

    protected abstract boolean shouldHideThumbnails();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ActionBar actionBar = getSupportActionBar();
        ActivityHelper.configureHomeButton(actionBar, true);
        ActivityHelper.setBarTitle(actionBar, getScreenTitle());
        mCursor = getContentResolver().query(FeedEntries.CONTENT_URI, null, FeedEntries.FEED + " = ?",
                new String[] {getFeedUrl()}, "_id");
        FeedAdapter adapter = createAdapter(mCursor);
        if (shouldHideThumbnails()) {
            // Set before setAdapter, so the first bind already leaves thumbnails out.
            adapter.showThumbnails = false;
        }
        setAdapter(adapter);
        // Runs on every onCreate, including one after recreation, so the feed is fetched each time
        // the screen is built.
        refresh();
    }

    private void refresh() {
        final ContentResolver resolver = getContentResolver();
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... urls) {
                // Any exception is only logged, and the screen keeps showing the entries already
                // stored.
                try {
                    FeedFetcher.refresh(resolver, urls[0]);
                } catch (Exception e) {
                    Log.w(TAG, "Feed not refreshed: " + e);
                }
                return null;
            }
        }.execute(getFeedUrl());
    }

    /**
     * Opens the entry at that position of the grid: its content in the detail screen, or its
     * link for the link modes.
     */
    protected final void openItem(int position) {
        // moveToPosition returns false for a position outside the rows, such as -1 or the row
        // count, so such taps do nothing.
        if (mCursor == null || !mCursor.moveToPosition(position)) {
            return;
        }
        if (getDisplayMode() == ContentAction.SHOW_RSS_CONTENT) {
            Intent intent = new Intent(this, getDetailClass());
            intent.putExtra(RSSClassicContentActivity.EXTRA_FEED, getFeedUrl());
            // The detail screen finds the entry by this _id in its own query of the same feed.
            intent.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, mCursor.getLong(mCursor.getColumnIndexOrThrow("_id")));
            addExtras(intent);
            startActivity(intent);
        } else {
            LinkOpener.openLink(this, mCursor.getString(mCursor.getColumnIndexOrThrow(FeedEntries.LINK)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActivityHelper.inflateOptionsMenus(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Refresh is caught here, before the shared handler, which never sees it.
        if (menuItem.getItemId() == R.id.refresh) {
            refresh();
            return true;
        }
        return ActivityHelper.handleOptionsItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog id 0 is the about dialog. onCreateDialog runs once per id, so onPrepareDialog
        // updates the dialog each time it is shown.
        return id == 0 ? AboutDialogs.create(this) : super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 0) {
            AboutDialogs.prepare(dialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCursor != null) {
            // The adapter holds this same cursor, so it is closed only when the activity goes
            // away.
            mCursor.close();
        }
    }
}
