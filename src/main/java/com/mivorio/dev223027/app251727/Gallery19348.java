/*
 * Presents the photos from the Gallery19348_photo_files array as swipeable pages, where the
 * current photo can be set as wallpaper, shared or shown with captions, while banner ads and
 * analytics follow the lifecycle. Each action starts from the pager's current index: getPhotoPath
 * converts it to an asset path, which createShareIntent turns into a content URI and
 * setAsWallpaper opens as a stream. captionVisible is the caption flag shared by these methods. It
 * comes from the saved bundle, is pushed to fragments on page events and on the captions item, and
 * is written back in onSaveInstanceState. onCreate registers the wallpaper receiver and onDestroy
 * unregisters it.
 */
package com.mivorio.dev223027.app251727;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.mivorio.dev223027.app2517272015.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class Gallery19348 extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {

	Gallery19348PagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	int lastIndex = -1;
	/**
	 * Private and never set to true, so the index_position extra is never read and the pager opens
	 * on its default page.
	 */
	private boolean restoreIndex = false;
	/**
	 * Evaluated once at construction; it decides whether the wallpaper menu entries exist and
	 * whether setAsWallpaper does anything.
	 */
	private boolean wallpaperEnabled = LinkOpener.isWallpaperSupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = false;
	/**
	 * Bound to this activity; registered for ACTION_WALLPAPER_CHANGED in onCreate and removed in
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Gallery19348WallpaperReceiver(this);
	private Toast toast = null;
    private ShareActionProvider shareProvider = null;
	private PhotoPagerController pagerController = null;
	boolean wallpaperPending = false;
	/**
	 * Initialisers run top to bottom, so this copies false from captionsEnabled; onCreate replaces
	 * it from the bundle or the default.
	 */
	boolean captionVisible = this.captionsEnabled;
	BitmapLoader bitmapLoader = null;


	/**
	 * Out-of-range indexes are dropped, so with five pages index 5 does nothing. instantiateItem
	 * gives the pager's fragment for the position, creating one if needed, and refresh is passed
	 * to the fragment unchanged.
	 */
	private void updateFragment(int index, boolean visible, boolean refresh) {
		if (index >= 0 && index < pagerAdapter.getCount()) {
			PhotoViewerFragment photoFrag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);
			if (photoFrag != null) {
				photoFrag.setCaptionVisible(visible, refresh);
			}
		}
	}

	/**
	 * One Toast is kept and its text replaced, so quick successive messages do not stack. A null
	 * or empty message shows nothing.
	 */
	void showToast(String message) {
		if (message != null && (message.length() > 0)) {
			if (toast == null) {
				toast = Toast.makeText(Gallery19348.this, "", Toast.LENGTH_SHORT);
			}

			if (toast != null) {
				toast.setText(message);
				toast.show();
			}
		}

	}

	/**
	 * Gives null if sharing is off or the index has no asset path. Otherwise the image is attached
	 * as a content URI made from the provider authority plus the asset path.
	 */
	private Intent createShareIntent(int index) {
        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetPath = getPhotoPath(index);
            if (assetPath != "") {
                Uri uri = Uri.parse("content://com.mivorio.dev223027.app251727.provider.FileAssetProvider/" + assetPath);

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                return intent;
            }

        }

		return null;
	}
	
	/**
	 * Puts the share intent inside a chooser titled with share_using; a null intent stays null.
	 */
	private Intent createShareChooser(int index) {
		Intent intent = null;
        if (shareEnabled) {
            intent = createShareIntent(index);
            if (intent != null) {
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }

		return intent;
	}

    /**
     * Indexes line up with the string array, and each entry is prefixed with this gallery's asset
     * folder. An index outside the array, such as -1, returns "".
     */
    private String getPhotoPath(int index) {
        String assetPath = "", photoPath = "";
        String[] filePaths = getResources().getStringArray(R.array.Gallery19348_photo_files);
        if (index >= 0 && index < filePaths.length && filePaths[index] != "") {
            photoPath = filePaths[index];
            assetPath = "Gallery19348/gallery_251727_223027_19348/" + photoPath;
        }
        return assetPath;
    }

	private void setAsWallpaper(int index) {
		if (wallpaperEnabled) {
            String assetPath = getPhotoPath(index);
			if (assetPath != "") {
				try {
					// The pending flag goes up before the asset is opened and comes down only in
					// the IOException handler, so it is still true after a successful set.
					wallpaperPending = true;
					InputStream inputStream = getResources().getAssets().open(assetPath);
					WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
					try {
						// Closing in finally releases the asset stream even when setStream throws.
						wallpaperManager.setStream(inputStream);
					} finally {
						inputStream.close();
					}
					// On success one event carries the asset path and a second one does not.
					AnalyticsLogger.logEvent("Photo", "Set as wallpaper", assetPath);
					AnalyticsLogger.logEvent("Photo", "Set as wallpaper");
				} catch (IOException e) {
					wallpaperPending = false;
					showToast("Failed to set wallpaper.");
				}
			}
		}

	}
	
	@Override
	public final void onPageSelected(int index) {
		// The pager is reset for the newly selected page before captions are applied, and the
		// share provider is refreshed so sharing targets the visible photo.
		viewPager.resetState();
		updateFragment(index, captionVisible, false);
		if (shareProvider != null) {
			shareProvider.setShareIntent(createShareIntent(viewPager.getCurrentItem()));
		}

	}
	@Override
	public final void onPageScrolled(int index, float arg1, int arg2) {
		// During a swipe the left page and the one sliding in from the right both receive the
		// caption state; past the last page the bounds check in updateFragment ignores index+1.
		updateFragment(index, captionVisible, false);
		updateFragment(index+1, captionVisible, false);
	}
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
    @Override
    public void onBackPressed() {
        // The ad manager is told of the back press before the activity finishes.
        AdManager.onBackPressed(this);

        super.onBackPressed();
    }

	/**
	 * Context actions apply to the current pager page. The group ids are those added in
	 * onCreateContextMenu: 1 for wallpaper and 3 for share, while 2 is consumed with no action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		boolean result;
		int item_position = viewPager.getCurrentItem();
		if (item_position != -1) {
			switch (menuItem.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						// Set as wallpaper
						setAsWallpaper(item_position);
					}
					result = true;
					break;
				case 2:
					result = true;
					break;
				case 3:
					// Share this content
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(item_position);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
					result = true;
					break;
				default:
					result = super.onContextItemSelected(menuItem);
					break;
			}
		} else {
			result = super.onContextItemSelected(menuItem);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedState) {
		// The layout has to be set before findViewById is called below, and analytics is
		// initialised before any event is logged.
		super.onCreate(savedState);
        setContentView(R.layout.photo_viewer);
        AnalyticsLogger.init(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActivityHelper.configureHomeButton(actionBar, true);
			ActivityHelper.setBarTitle(actionBar, "Top");
		}   
		
		if (savedState != null) {
			// Restored state takes priority over the default; a bundle without the key brings
			// captions back visible.
			captionVisible = savedState.getBoolean("CaptionState", true);
		} else {
			captionVisible = captionsEnabled;
		}

        bitmapLoader = BitmapLoader.create(this);

		// Listen for wallpaper changes
		String action = Intent.ACTION_WALLPAPER_CHANGED;
		IntentFilter filter = new IntentFilter(action);
		// Must stay paired with unregisterReceiver in onDestroy so the receiver is not left
		// registered.
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new Gallery19348PagerAdapter(this, getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// The 20dp gap between pages becomes pixels for this screen's density, so at density 1.5
		// it is 30 pixels.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		// This activity handles page events so captions and the share intent track the visible
		// page.
		viewPager.setOnPageChangeListener(this);

		if (restoreIndex) {
			int pos = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				pos = extras.getInt("index_position", -1);
			}
			if (pos != -1) {
				viewPager.setCurrentItem(pos);
			}
		}

        // Load a banner ad
        AdManager.show(this, (LinearLayout) findViewById(R.id.photoAdHolder), AdConfig.UP);

		SessionHelper.start(this);

	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Create context menu for photo images
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Only enabled features get an entry, and their group ids are the ones
		// onContextItemSelected tests.
		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds the About dialog, which onPrepareDialog fills in; any other id is left to
		// the base class.
		Dialog dialog;
		switch (id) {
			case 0:
				dialog = AboutDialogs.create(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
            // captionsEnabled is private and never reassigned, so the captions entry is always
            // dropped here; the other two removals follow their own flags.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!shareEnabled) {
                menu.removeItem(R.id.share);
            }
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
			ActivityHelper.inflateOptionsMenus(inflater, menu);
		}
		// Create share action provider
		com.actionbarsherlock.view.MenuItem actionItem = menu.findItem(R.id.share);
		// Present only if the share entry survived the removals above. Its provider records
		// history in share_history.xml and begins with an intent for the current page.
		if (actionItem != null) {
			shareProvider = (ShareActionProvider) actionItem.getActionProvider();
			shareProvider.setShareHistoryFileName("share_history.xml");
			if (shareProvider != null) {
				Intent shareIntent = createShareIntent(viewPager.getCurrentItem());
				shareProvider.setShareIntent(shareIntent);
			}

		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
        // Destroy the ad view
        AdManager.destroy();

		super.onDestroy();

		// Unregistering follows super.onDestroy and undoes the registration made in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}


	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem menuItem) {
		boolean result;
		switch (menuItem.getItemId()) {
			case R.id.about:
				showDialog(0);
				result = true;
				break;
			case R.id.captions:
				// After the toggle, the visible page is refreshed at once and every other page
				// that already has a fragment gets the new state without refresh; pages without a
				// fragment return null and are skipped.
				captionVisible = !captionVisible;
				int currentItem = viewPager.getCurrentItem();
				updateFragment(currentItem, captionVisible, true);
				for (int index = 0; index < pagerAdapter.getCount(); index++) {
					PhotoViewerFragment photoFrag = (PhotoViewerFragment) pagerAdapter.getFragment(index);
					if ((index != currentItem) && photoFrag != null) {
						photoFrag.setCaptionVisible(captionVisible, false);
					}
				}
				result = true;
				break;
            case R.id.set_as_wallpaper:
                setAsWallpaper(viewPager.getCurrentItem());
                result = true;
                break;
             case R.id.share:
                // Share this content
                Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
                // Launches the chooser built for the current page.
                startActivity(shareIntent);
                result = true;
                break;
			default:
				// Unhandled items go to ActivityHelper first and then to the base class.
				boolean handled = ActivityHelper.handleOptionsItem(this, menuItem);
				if (handled) {
					result = true;
				} else {
					result = super.onOptionsItemSelected(menuItem);
				}
				break;
		}
		return result;
	}
	@Override
	protected void onPause() {
		// Analytics pauses first, then ad refresh stops and the ad pauses, all before the base
		// class pauses.
		MobclickAgent.onPause(this);
        AdManager.stopRefresh();
        AdManager.pause();

		super.onPause();
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) 
		{
			case 0:
				AboutDialogs.prepare(dialog);
				break;
		}

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		// The caption flag is read before the base class restores views, with the same key and
		// default used in onCreate.
		if (savedState != null) {
			captionVisible = savedState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedState);
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// Ads resume only after the base class has resumed.
		super.onResume();
        AdManager.resume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		// Save UI state changes to the Bundle.
		super.onSaveInstanceState(state);

		if (state != null) {
			// Stored under the same key that onCreate and onRestoreInstanceState read.
			state.putBoolean("CaptionState", captionVisible);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
        // Starting ads and opening the analytics page here mirrors onStop, which stops both.
        AdManager.start();

		AnalyticsLogger.startPage(this, "Photo");
	}

    @Override
    protected void onStop() {
		super.onStop();
		AdManager.stop(this);

		AnalyticsLogger.endPage(this);
	}

}
