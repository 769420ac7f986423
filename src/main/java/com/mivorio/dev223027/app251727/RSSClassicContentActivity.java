/*
 * Pager of a feed's stored entries. It runs the same feed query and _id order as the list screen
 * and hands the cursor to an RssFragmentAdapter. It then turns to the page whose _id matches the
 * intent's entry id. getEntryContent is static, so it works on any cursor positioned on an entry.
 */
package com.mivorio.dev223027.app251727;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev223027.app2517272015.R;

/**
 * The entries of one feed, a page each, opened at the entry the intent names.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
    /**
     * Intent extras: the feed URL to query and the _id of the entry to open first.
     */
    static final String EXTRA_FEED = "feed";
    static final String EXTRA_ENTRY_ID = "entry_id";
    /**
     * Links tapped in an entry's content open outside the app.
     */
    boolean openLinksInBrowser = true;
    private Cursor cursor = null;

    /**
     * The entry's content, or its summary when it has none.
     */
    static String getEntryContent(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow(FeedEntries.CONTENT));
        // An empty string counts as missing, so blank content falls back to the summary, which may
        // itself be null.
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow(FeedEntries.SUMMARY));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.rss_content_pager);
        ActivityHelper.configureHomeButton(getSupportActionBar(), true);
        cursor = getContentResolver().query(FeedEntries.CONTENT_URI, null, FeedEntries.FEED + " = ?",
                new String[] {getIntent().getStringExtra(EXTRA_FEED)}, "_id");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssFragmentAdapter(this, this, getSupportFragmentManager(), cursor));
        // With -1 as the default, the scan matches no row unless one has that _id, and the pager
        // stays on page 0.
        long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        // A linear scan over the rows; the position of the first matching row becomes the current
        // page.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndexOrThrow("_id")) == entryId) {
                pager.setCurrentItem(cursor.getPosition());
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActivityHelper.inflateOptionsMenus(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return ActivityHelper.handleOptionsItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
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
        if (cursor != null) {
            // Every page reads from this cursor, so it is closed only when the activity is
            // destroyed.
            cursor.close();
        }
    }
}
