/*
 * Per-row cache of a feed row's views and the entry id the row currently shows.
 */
package com.mivorio.dev223027.app251727;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one feed row, and the entry it shows.
 */
final class RssViewHolder {
    TextView titleView;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbnailView;
    int entryId;
}
