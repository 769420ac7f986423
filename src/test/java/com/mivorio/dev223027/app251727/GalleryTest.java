/*
 * Exercises Gallery19347 and Gallery19348 by sending MotionEvents to the pager. After each
 * gesture, shown() draws frames until the settled page's PhotoPagerImageView has a drawable, and
 * that bitmap is compared with the asset decoded directly. Helpers build one- and two-pointer
 * events and a five-step drag, and read the image matrix's x translation to detect panning. Tests
 * cover paging, recreation, zoom by double tap and pinch, sharing through the file asset provider,
 * and the wallpaper paths. One test uses a failing asset shadow to reach the wallpaper error path.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.dev223027.app2517272015.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo galleries as a user uses them: touches go to the pager, a frame is drawn to settle the pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder of Gallery19347's photos; file names are appended to it.
     */
    private static final String BEST = "Gallery19347/gallery_251727_223027_19347/";

    /** Test-only: no asset opens, as when a photo is missing from the build (extends the shadow sdk 35 picks). */
    @Implements(AssetManager.class)
    public static class UnopenableAssets extends ShadowArscAssetManager14 {
        @Implementation
        protected InputStream open(String name) throws IOException {
            // Every name fails, so any code that opens an asset gets FileNotFoundException.
            throw new FileNotFoundException(name);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws frames (which settle the pager's scroll) until the page on screen has its photo from the loader thread. */
    private static PhotoPagerImageView shown(View view) throws InterruptedException {
        ViewGroup pager = (ViewGroup) view;
        View root = pager.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Up to 100 rounds, about five seconds. The sleep sits in the loop's update, so it falls
        // between rounds and gives the loader thread time. Each round runs due looper tasks and
        // then draws the whole window into an offscreen bitmap.
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            idle(0);
            root.draw(new Canvas(frame));
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                PhotoPagerImageView image = (PhotoPagerImageView) page.findViewById(R.id.photo);
                // A page is on screen when its left edge equals the pager's scroll offset. A
                // non-null drawable there means the photo has arrived.
                if (page.getLeft() == pager.getScrollX() && image.getDrawable() != null) {
                    return image;
                }
            }
        }
        throw new AssertionError("no photo shown");
    }

    private static void assertShows(String path, View pager) throws Exception {
        Bitmap shown = ((BitmapDrawable) shown(pager).getDrawable()).getBitmap();
        // sameAs compares size, configuration and pixels, so the shown bitmap must be decoded from
        // exactly that asset.
        assertTrue(shown.sameAs(photo((Activity) pager.getContext(), path)));
    }

    private static Bitmap photo(Activity activity, String path) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(path));
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
    }

    /** Two fingers span apart vertically around (160, 200); pointer 1 is the second finger. */
    private static void twoFingers(View view, long down, long time, int action, float span) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = at[1].x = 160;
        // Both fingers share x 160, and y is 200 minus or plus half the span. A span of 100 puts
        // them at y 150 and 250.
        at[0].y = 200 - span / 2;
        at[1].y = 200 + span / 2;
        // Two pointers, with zero meta and button state, precision 1, and zero device, edge flags,
        // source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A quick one-finger drag of dx from the centre, then time for the page or photo to settle. */
    private static void drag(View pager, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        touch(pager, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            // Five moves 10 ms apart, each a fifth of dx further, so the whole drag takes 60 ms.
            touch(pager, t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y);
        }
        touch(pager, t, t + 60, MotionEvent.ACTION_UP, x + dx, y);
        // One second of looper time lets the page scroll or the photo's fling finish.
        idle(1000);
    }

    private static float panX(PhotoPagerImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MTRANS_X is the horizontal translation, so a smaller value means the photo moved left.
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void bestOpensOnItsFirstPhotoAndASwipeShowsTheNext() throws Exception {
        Gallery19347 gallery = Robolectric.setupActivity(Gallery19347.class);
        View pager = gallery.findViewById(R.id.pager);
        assertEquals("Best", gallery.getSupportActionBar().getTitle());
        assertShows(BEST + "photo1.jpg", pager);
        // Gallery19347's pages show with the caption holder gone.
        assertEquals(View.GONE, pager.findViewById(R.id.photo_caption_holder).getVisibility());
        drag(pager, -150);
        assertShows(BEST + "photo2.jpg", pager);
        // Two pages on, the first page is dropped; back on it, it is made again from the loaded photo.
        drag(pager, -150);
        drag(pager, 150);
        drag(pager, 150);
        assertShows(BEST + "photo1.jpg", pager);
    }

    @Test
    public void aRecreatedGalleryShowsTheSamePhoto() throws Exception {
        ActivityController<Gallery19347> controller = Robolectric.buildActivity(Gallery19347.class).setup();
        drag(controller.get().findViewById(R.id.pager), -150);
        // The system makes the pages again, without the gallery's loader.
        controller.recreate();
        assertShows(BEST + "photo2.jpg", controller.get().findViewById(R.id.pager));
    }

    @Test
    public void topOpensOnItsFirstPhoto() throws Exception {
        Gallery19348 gallery = Robolectric.setupActivity(Gallery19348.class);
        assertEquals("Top", gallery.getSupportActionBar().getTitle());
        assertShows("Gallery19348/gallery_251727_223027_19348/photo1.jpg", gallery.findViewById(R.id.pager));
    }

    @Test
    public void doubleTapAndPinchZoomAndADragPansTheZoomedPhotoUntilItsEdge() throws Exception {
        PhotoViewPager pager = (PhotoViewPager) Robolectric.setupActivity(Gallery19347.class).findViewById(R.id.pager);
        PhotoPagerImageView image = shown(pager);
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point, 100 ms apart and 50 ms long each, fall well within the
        // platform's double-tap window.
        for (long tap = t; tap < t + 200; tap += 100) {
            touch(pager, tap, tap, MotionEvent.ACTION_DOWN, 160, 200);
            touch(pager, tap, tap + 50, MotionEvent.ACTION_UP, 160, 200);
        }
        idle(0);
        float doubleTapped = image.getScale();
        assertTrue(doubleTapped > 1);

        t = SystemClock.uptimeMillis();
        touch(pager, t, t, MotionEvent.ACTION_DOWN, 160, 150);
        // Pointer index 1 in the action's index bits marks the second finger as the one going
        // down. The pair starts 100 px apart, at y 150 and 250.
        twoFingers(pager, t, t + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100);
        // Spreading to 150 px gives 150 / 100 = 1.5, the factor the assertion expects on top of
        // the double-tap scale.
        twoFingers(pager, t, t + 20, MotionEvent.ACTION_MOVE, 150);
        twoFingers(pager, t, t + 30, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150);
        touch(pager, t, t + 40, MotionEvent.ACTION_UP, 160, 125);
        assertEquals(doubleTapped * 1.5f, image.getScale(), 0.01f);

        float before = panX(image);
        drag(pager, -150);
        // While zoomed, the drag pans the photo instead of turning the page, so the item stays 0
        // and the x translation drops.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(panX(image) < before);
        // The drag and its fling took the photo to its right edge: the next drag turns the page.
        drag(pager, -150);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theSecondFingerOnScreenIsItsPlaceInTheViewPlusTheViewsOffset() {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // ids[0].id is left at its default of 0.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 110;
        at[0].y = 220;
        at[1].x = 310;
        at[1].y = 420;
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        // The view starts at (100, 200) on the screen.
        event.offsetLocation(-100, -200);
        assertEquals(310, TwoFingerGestureDetector.getSecondPointerRawX(event), 0.01f);
        assertEquals(420, TwoFingerGestureDetector.getSecondPointerRawY(event), 0.01f);
    }

    @Test
    public void theShareItemSharesTheShownPhoto() throws Exception {
        Gallery19347 gallery = Robolectric.setupActivity(Gallery19347.class);
        View pager = gallery.findViewById(R.id.pager);
        // Moving to the second photo first proves that sharing follows the page on screen, not the
        // first photo.
        drag(pager, -150);
        shadowOf(gallery).clickMenuItem(R.id.share);
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider's authority followed by the asset path.
        assertEquals("content://com.mivorio.dev223027.app251727.provider.FileAssetProvider/" + BEST + "photo2.jpg", uri.toString());
        // Reading the URI through the content resolver must yield the asset's exact bytes.
        assertArrayEquals(gallery.getAssets().open(BEST + "photo2.jpg").readAllBytes(),
                gallery.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void aLongPressSetsTheShownPhotoAsWallpaper() throws Exception {
        Gallery19347 gallery = Robolectric.setupActivity(Gallery19347.class);
        View pager = gallery.findViewById(R.id.pager);
        long t = SystemClock.uptimeMillis();
        touch(pager, t, t, MotionEvent.ACTION_DOWN, 160, 200);
        // A down with no up, then 1000 ms of looper time, is held past the long-press timeout and
        // opens the list dialog.
        idle(1000);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu.getListView()).performItemClick(0);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(photo(gallery, BEST + "photo1.jpg")));
        // The success toast is expected once this broadcast is delivered and the looper idles, so
        // the test sends the broadcast itself.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(0);
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = UnopenableAssets.class)
    public void anUnopenablePhotoFailsToSetTheWallpaper() {
        Gallery19347 gallery = Robolectric.setupActivity(Gallery19347.class);
        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals("Failed to set wallpaper.", ShadowToast.getTextOfLatestToast());
        // The failure is no longer waiting for a change: another app's wallpaper change shows nothing.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(0);
        // A count of 1 means only the failure toast was shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
