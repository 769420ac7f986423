/*
 * Turns feed date strings into Date objects by trying each known pattern in turn, with formats
 * taken from DateFormatCache. It also formats a Date for display, either as its age against a
 * given now or as a medium date plus a short time.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;

import com.mivorio.dev223027.app2517272015.R;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Feed dates: parsing the dates feeds carry and showing them relative to now.
 */
final class DateUtils {
    /**
     * RSS pubDate as Flickr writes it, its named-zone form, and the ISO 8601 forms of dc:date and Atom.
     */
    private static final String[] FEED_DATE_PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss Z",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    };

    /**
     * Returns null when no pattern reads the whole string.
     */
    static Date parseDate(String dateString) {
        if (dateString == null) {
            return null;
        }
        // Surrounding whitespace would keep a pattern from reaching the end of the string, so it
        // is trimmed first.
        String trimmed = dateString.trim();
        for (String pattern : FEED_DATE_PATTERNS) {
            // Each pattern gets a fresh position: parse moves the index, and a failed try must not
            // carry its offset into the next one.
            ParsePosition position = new ParsePosition(0);
            Date date = DateFormatCache.getFormat(pattern, false).parse(trimmed, position);
            // A parse that stops before the end is rejected, so a later pattern gets a try. For
            // example, an ISO date with milliseconds fails the seconds-only form at the dot and is
            // read by the last pattern.
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        return null;
    }

    static String formatRelativeDate(Context context, Date entryDate, Date currentDate) {
        // Recent entries show a relative age; older ones show the full date and time.
        String displayDate = null;
        if (context != null) {
            long age = currentDate.getTime() - entryDate.getTime();
            // A future date gives a negative age, which skips the relative
            // forms and shows the full date.
            if (age >= 0) {
                // Thresholds: under 1 minute, 1 hour and 1 day show seconds,
                // minutes and hours. Under 3 days shows days plus the time.
                // Values truncate, so 90000 ms gives 1 minute.
                if (age < 60000) {
                    // An age under one second truncates to 0, so an entry dated at the current
                    // time shows a zero-seconds form.
                    long seconds = age / 1000;
                    // The int count picks the plural form. The long argument
                    // is the number that is formatted.
                    displayDate = context.getResources()
                            .getQuantityString(R.plurals.seconds_ago, (int) seconds, seconds);
                } else if (age < 3600000) {
                    long minutes = age / 60000;
                    displayDate = context.getResources()
                            .getQuantityString(R.plurals.minutes_ago, (int) minutes, minutes);
                } else if (age < 86400000) {
                    // Example: an age of 7800000 ms (2 h 10 min) lands here and shows 2 hours.
                    long hours = age / 3600000;
                    displayDate = context.getResources()
                            .getQuantityString(R.plurals.hours_ago, (int) hours, hours);
                } else if (age < 259200000) {
                    // Example: 100000000 ms (about 27.8 h) gives days = 1, followed by the entry's
                    // short time. Exactly 259200000 ms (3 days) falls through to the full date.
                    long days = age / 86400000;
                    displayDate = context.getResources()
                            .getQuantityString(R.plurals.days_ago, (int) days, days) + " - "
                            + DateFormat.getTimeInstance(DateFormat.SHORT).format(entryDate);
                }
            }
        }
        // Reached for ages of 3 days or more, for future dates, and when there
        // is no context.
        if (displayDate == null) {
            // Both formats use the default locale and time zone.
            displayDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(entryDate) + " - "
                    + DateFormat.getTimeInstance(DateFormat.SHORT).format(entryDate);
        }
        return displayDate;
    }
}
