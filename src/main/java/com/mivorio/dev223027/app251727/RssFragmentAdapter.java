/*
 * Builds one RSSContentFragment for each cursor row: title, link, content from the activity's
 * helper, and a relative date. The activity's current openLinksInBrowser flag is passed along.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssFragmentAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssFragmentAdapter(RSSClassicContentActivity rssClassicContentActivity, 
                              Context context, 
                              FragmentManager fragmentManager, 
                              Cursor cursor) {
        super(context, fragmentManager, cursor);
        activity = rssClassicContentActivity;
    }

    @Override
    public final Fragment createFragment(Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is missing.
        String title = cursor.getString(cursor
                .getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor
                .getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getEntryContent(cursor);
        String dateString = cursor.getString(cursor
                .getColumnIndexOrThrow("pubdate"));
        // An empty or null date becomes an empty string, and so does an unparsable one.
        if (dateString == null || dateString.equals("")) {
            dateString = "";
        } else {
            Date date = DateUtils.parseDate(dateString);
            Date currentDate = new Date();
            if (date != null) {
                dateString = DateUtils.formatRelativeDate(context, date, currentDate);
            } else {
                dateString = "";
            }
        }
        // The browser flag is read once, when the fragment is created.
        return RSSContentFragment.newInstance(title, link, content, dateString, activity.openLinksInBrowser);
    }
}
