/*
 * Shows an RSS photo feed as a grid of thumbnails and opens a tapped entry in
 * RSSPhotoContentActivity. The base activity drives loading, and this subclass supplies the layout
 * id, feed URL, detail class and adapter. createAdapter builds one Volley ImageLoader per activity
 * and installs it on PhotoFeedAdapter. onCreate wires up the grid and its layout listener before
 * the base class runs. setAdapter always stores the adapter but hands it to the grid only after
 * onGridLaidOut has set isLaidOut. A long press shares the entry's link as plain text through a
 * chooser.
 */
package com.mivorio.dev223027.app251727;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.mivorio.dev223027.app2517272015.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;

/**
 * Loads content on demand as image grid and opens item in feed
 */
public class Flickr3422 extends RSSActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Four columns is the starting grid width: it seeds numColumns and is passed to setNumColumns
	 * in onCreate.
	 */
	private final int columnCount = 4;
	private final boolean showThumbnails = true;
	private final boolean preferMediaLink = true;
	private final boolean allowShare = true;

	private GridView gridView = null;
	boolean isLaidOut = false;
	int columnWidth = 0;
	int numColumns = columnCount;
	private boolean showHeader = true;
	private boolean hideThumbnails = false;
	FeedAdapter adapter = null;
	private boolean useTextLayout = false;
	private int scrollPosition = 0;
	private int lastPosition = 0;
	int selectedIndex = 0;
	int pendingIndex = 0;

	private ImageLoader imageLoader = null;

	@Override
	protected final int getLayoutId() {
		// useTextLayout is private and never set to true here, so entries always use
		// photo_feed_entry; createAdapter passes this id to each adapter.
		return useTextLayout ? R.layout.photo_feed_entry_text : R.layout.photo_feed_entry;
	}

    @Override
    protected final ContentAction getDisplayMode() {
        return ContentAction.SHOW_RSS_CONTENT;
    }

    @Override
    protected final Class getDetailClass() {
        return RSSPhotoContentActivity.class;
    }

	/**
	 * Runs for each cursor the base class supplies. The request queue and ImageLoader are built
	 * only on the first call and reused after that, so swapping cursors opens no extra queues;
	 * decoded images go through the shared BitmapLruCache instance.
	 */
	@Override
	protected final FeedAdapter createAdapter(Cursor c) {
		// Loader for image loading
		if (imageLoader == null) {
			// Request queue initialization
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			// Cache for images
			ImageLoader.ImageCache cache = BitmapLruCache.getInstance();
			imageLoader = new ImageLoader(requestQueue, cache);
		}

        PhotoFeedAdapter photoAdapter = new PhotoFeedAdapter(this, c, getLayoutId());
        photoAdapter.showThumbnails = showThumbnails;
        photoAdapter.preferMediaLink = preferMediaLink;
        // setImageLoader is static, so it sets the loader for the adapter class as a whole, and it
        // is set again on every call.
        PhotoFeedAdapter.setImageLoader(imageLoader);
		return photoAdapter;

	}

	@Override
	protected final String getFeedUrl() {
		return this.getString(R.string.Flickr3422_rss_feed_url);
	}

    @Override
    protected final String getScreenTitle() {
        return "RSS Photo Feed";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.photo_feed_grid);
		// Resetting the flag means any setAdapter call made before the layout pass only stores the
		// adapter instead of attaching it to the grid.
		isLaidOut = false;
		gridView = (GridView) findViewById(R.id.gridview);
		if (gridView != null) {
			gridView.setOnItemClickListener(this);
			gridView.setOnItemLongClickListener(this);
			gridView.setNumColumns(columnCount);
			ViewTreeObserver vto = gridView.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new GridColumnLayoutListener(this));
		} 

		// The grid is configured before super.onCreate so the listeners and layout hook exist
		// before the base class starts its own setup.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void addExtras(Intent intent) {
		// A null intent is skipped; otherwise three boolean extras are set to true on the intent
		// that opens an item.
		if (intent != null) {
			intent.putExtra("PHOTO_WALLPAPER", true);
			intent.putExtra("PHOTO_DOWNLOAD", true);
			intent.putExtra("PHOTO_TEXT", true);
		}
	}

	@Override
	protected final void setAdapter(FeedAdapter _adapter) {
		adapter = _adapter;
		// If the grid is missing or not yet laid out, the adapter field is all that changes.
		if (gridView != null) {
			// Only attach the adapter once the grid has been laid out
			if (isLaidOut) {
				gridView.setAdapter(adapter);
			}
		} 
	}

	/**
	 * Called once the grid's columns are computed: from now on setAdapter attaches the adapter.
	 */
	final void onGridLaidOut() {
		isLaidOut = true;
	}

	@Override
	protected final boolean shouldHideThumbnails() {
		return hideThumbnails;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_list_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
        openItem(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
		// Negative positions only consume the press. For a valid one the shared cursor moves to
		// that row and its link column is read; getColumnIndexOrThrow throws
		// IllegalArgumentException when the cursor lacks that column.
		if (position >= 0) {
			// Move to the selected feed entry
			Cursor cursor = this.mCursor;
			cursor.moveToPosition(position);
            // Create intent for sharing the entry link as text
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            // An empty link is shared unchanged; any other gets a colon and space appended, so "x"
            // becomes "x: ".
            String msg = url.equals("") ? url : url + ": ";					
            share.putExtra(Intent.EXTRA_TEXT, msg);						
            // Execute the share intent using an activity chooser
            startActivity(Intent.createChooser(share, getString(R.string.share_using)));
		}
		// Returning true marks the long press as handled, so the grid does not also treat it as a
		// click.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
        // Analytics pause is logged after the base class pauses; onResume reverses this and logs
        // before super.onResume.
        MobclickAgent.onPause(this);
    }

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
	}

}
