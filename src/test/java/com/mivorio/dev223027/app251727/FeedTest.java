/*
 * Drives the feed screen Flickr3422 and the entry pager RSSPhotoContentActivity against an
 * in-process HttpServer. The server answers /img/ paths with a 6 x 4 PNG and every other path with
 * the current feed text and status. The LocalFeed shadow points the activity at that server.
 * Fetches run as AsyncTasks on a single-thread executor, so fetched() can wait for one by queueing
 * an empty task behind it and then idling the main looper. Tests change feed and status between
 * refreshes to check growth, error tolerance and what persists in FeedEntries.CONTENT_URI.
 * FeedFetcher.parse and DateUtils are also called directly.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The photo feed and its entries, with the feed and its images served from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedTest.LocalFeed.class)
public class FeedTest {
    /** Flickr3422's feed address is final and names Flickr: point it at the local server. */
    @Implements(Flickr3422.class)
    public static class LocalFeed extends ShadowActivity {
        /**
         * Static because Robolectric creates the shadow instance itself. serve() sets it before
         * any test opens an activity.
         */
        static String url;

        @Implementation
        protected String getFeedUrl() {
            return url;
        }
    }

    HttpServer server;
    String base;
    /**
     * Written by the test thread and read on the server's thread, hence volatile. Changing it
     * changes what the next fetch receives.
     */
    volatile String feed;
    /**
     * Applies to feed requests only; image requests always get 200.
     */
    volatile int status = 200;
    /**
     * Appended on the server thread while the test thread reads it, so a copy-on-write list avoids
     * concurrent-modification errors.
     */
    final List<String> images = new CopyOnWriteArrayList<>();
    /**
     * One thread runs tasks in submission order, which is what fetched() depends on.
     */
    final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Six pixels wide on purpose: thumbnailsShown recognises a loaded cell by a bitmap width
        // of 6.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Image paths get the PNG bytes and are recorded for later assertions. Every other
            // path gets the current feed text with the current status.
            byte[] body = path.startsWith("/img/") ? png.toByteArray() : feed.getBytes("UTF-8");
            if (path.startsWith("/img/")) images.add(path);
            ex.sendResponseHeaders(path.startsWith("/img/") ? 200 : status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        LocalFeed.url = base + "/feed";
        // base must already be set here, because every link and image URL in the generated feed
        // embeds it.
        feed = rss(5);
        // Feed fetches run on this executor's thread, so a test knows when one is done.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stop() {
        // A stop delay of 0 closes the server at once, and shutdownNow drops any fetch still
        // queued.
        server.stop(0);
        background.shutdownNow();
    }

    /** n Flickr-style items; item i was published i hours ago. */
    String rss(int n) {
        // Locale.US keeps the day and month names in English whatever the JVM default is.
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Uploads</title><link>" + base + "</link>");
        for (int i = 1; i <= n; i++) {
            // Each description holds escaped HTML that the parser must unescape into the <p>
            // markup the tests compare against. The media:title and media:description differ from
            // title and description, so a test can tell which field a column came from.
            s.append("<item><title>Photo ").append(i).append("</title><link>").append(base).append("/p/").append(i)
                    .append("</link><description>&lt;p&gt;Caption ").append(i)
                    .append(" &lt;img src=&quot;x.png&quot;/&gt;&lt;/p&gt;</description><pubDate>")
                    .append(rfc822.format(new Date(new Date().getTime() - i * 3600000L - 60000)))
                    .append("</pubDate><media:content url=\"").append(base).append("/img/m").append(i)
                    .append(".png\"/><media:title>Media ").append(i).append("</media:title><media:description type=\"html\">")
                    .append("Other</media:description><media:thumbnail url=\"")
                    .append(base).append("/img/t").append(i).append(".png\"/></item>");
        }
        return s.append("</channel></rss>").toString();
    }

    void fetched() throws Exception {
        // The executor's single thread finishes this empty task only after every fetch submitted
        // before it. Idling the main looper afterwards delivers the fetch's result to the UI.
        background.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 20 ms real time. Each round also advances the main looper by 100 ms
        // so that image loads posted back to it get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    Flickr3422 open() throws Exception {
        // Setting up the activity starts the first fetch, and fetched() waits until its rows have
        // reached the grid.
        Flickr3422 activity = Robolectric.setupActivity(Flickr3422.class);
        fetched();
        return activity;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View view, int action, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    static boolean thumbnailsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            // A cell counts only when it holds a bitmap of the served image's width of 6. Any
            // other drawable keeps waitFor polling.
            if (!(cell.getDrawable() instanceof BitmapDrawable)
                    || ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() != 6) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void gridShowsTheFeedAndRefreshes() throws Exception {
        Flickr3422 activity = open();
        assertEquals("RSS Photo Feed", activity.getSupportActionBar().getTitle());
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // 320 px wide: four columns of 80 px, the cells sized to them
        assertEquals(4, grid.getNumColumns());
        assertEquals(5, grid.getChildCount());
        assertEquals(80, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
        // Thumbnails load after the rows appear, so the test polls instead of asserting right
        // away.
        waitFor(() -> thumbnailsShown(grid));
        // The fifth item's media:content image was requested too, not just its thumbnail.
        assertTrue(images.contains("/img/m5.png"));

        // Swapping the served text before the refresh makes the next fetch return seven items.
        feed = rss(7);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        fetched();
        assertEquals(7, grid.getChildCount());
        waitFor(() -> thumbnailsShown(grid));
        assertTrue(images.contains("/img/m7.png"));

        // an error status, then a feed cut off in its first item
        for (String broken : new String[] {null, feed.substring(0, feed.indexOf("</item>"))}) {
            status = broken == null ? 500 : 200;
            feed = broken == null ? rss(1) : broken;
            shadowOf(activity).clickMenuItem(R.id.refresh);
            fetched();
            assertEquals(7, grid.getChildCount());
            // Queries the provider directly, so the check covers storage as well as what the grid
            // shows.
            Cursor stored = activity.getContentResolver().query(FeedEntries.CONTENT_URI, null, null, null, null);
            assertEquals(7, stored.getCount());
            stored.close();
        }
    }

    @Test
    public void longPressSharesTheLink() throws Exception {
        Flickr3422 activity = open();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        View cell = grid.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Cell 1 is the second item, which is why the shared text carries /p/2.
        touch(grid, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, t);
        // Advancing the looper 1000 ms between down and up is well past the platform's long-press
        // timeout, so the grid reports a long press.
        idle(1000);
        touch(grid, MotionEvent.ACTION_UP, cell.getLeft() + 5, cell.getTop() + 5, t + 1000);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the second item's link followed by a colon and a space.
        assertEquals(base + "/p/2: ", share.getStringExtra(Intent.EXTRA_TEXT));
        // the long press is not also a tap
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static View page(RSSPhotoContentActivity activity, int position) {
        // Finds the page fragment by the tag that FragmentPagerAdapter gives each page, which is
        // built from the pager's id and the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static WebView web(View page) {
        return (WebView) page.findViewById(R.id.content_webview);
    }

    void assertEntry(RSSPhotoContentActivity detail, int n) {
        // Positions are zero-based, so entry n is page n - 1.
        assertEquals(n - 1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        View page = page(detail, n - 1);
        assertEquals("Photo " + n, text(page, R.id.content_title));
        // Matches rss(), where item n was published n hours and a minute ago.
        assertEquals(n + " hours ago", text(page, R.id.content_date));
        // The item's link is passed as the base URL, so relative sources such as x.png in the
        // content resolve against it.
        assertEquals(base + "/p/" + n, shadowOf(web(page)).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<p>Caption " + n + " <img src=\"x.png\"/></p>", shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tapOpensTheEntryAndSwipeShowsTheNext() throws Exception {
        Flickr3422 list = open();
        GridView grid = (GridView) list.findViewById(R.id.gridview);
        // Position 2 is the third cell, so the detail screen must open on entry 3.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RSSPhotoContentActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the test builds the
        // detail activity from that intent.
        RSSPhotoContentActivity detail = Robolectric.buildActivity(RSSPhotoContentActivity.class, intent).setup().get();
        assertEntry(detail, 3);
        View pager = detail.findViewById(R.id.pager);
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 300 to 20 in 20 px steps, 10 ms apart, moves the pager to the
        // next page. Idling afterwards lets the scroll settle.
        touch(pager, MotionEvent.ACTION_DOWN, 300, y, t);
        for (int x = 280; x >= 20; x -= 20) {
            touch(pager, MotionEvent.ACTION_MOVE, x, y, t += 10);
        }
        touch(pager, MotionEvent.ACTION_UP, 20, y, t + 10);
        idle(1000);
        assertEntry(detail, 4);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeColumnsFollowTheDisplayHeight() throws Exception {
        Flickr3422 activity = open();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // 470 x 320: a column is at most (320 - 8) / 4 = 78 px, so 462 / 78 = 5.9 rounds up to 6
        assertEquals(6, grid.getNumColumns());
        assertEquals(78, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void parsesFlickrItems() throws Exception {
        // The second argument is the feed key, which parse copies into every row's FEED column.
        List<ContentValues> items = FeedFetcher.parse(new ByteArrayInputStream(rss(2).getBytes("UTF-8")), "f");
        assertEquals(2, items.size());
        ContentValues item = items.get(1);
        assertEquals("f", item.get(FeedEntries.FEED));
        assertEquals("Photo 2", item.get(FeedEntries.TITLE));
        assertEquals(base + "/p/2", item.get(FeedEntries.LINK));
        assertEquals("<p>Caption 2 <img src=\"x.png\"/></p>", item.get(FeedEntries.CONTENT));
        // The summary is the description's text with its tags removed and trimmed, not the
        // media:description.
        assertEquals("Caption 2", item.get(FeedEntries.SUMMARY));
        // The thumbnail comes from media:thumbnail and the media link from media:content.
        assertEquals(base + "/img/t2.png", item.get(FeedEntries.THUMB));
        assertEquals(base + "/img/m2.png", item.get(FeedEntries.MEDIA_LINK));
        assertNotNull(DateUtils.parseDate(item.getAsString(FeedEntries.PUBDATE)));
    }

    @Test
    public void datesParseAndShowRelativeToNow() {
        long t = 1765896742000L; // Tue, 16 Dec 2025 14:52:22 GMT
        // Four spellings of one instant must all parse to t: a day-name form with a numeric offset
        // or GMT, and a dashed form with an offset or with milliseconds and Z.
        for (String date : new String[] {"Tue, 16 Dec 2025 06:52:22 -0800", "Tue, 16 Dec 2025 14:52:22 GMT",
                "2025-12-16T06:52:22-08:00", "2025-12-16T14:52:22.000Z"}) {
            assertEquals(date, t, DateUtils.parseDate(date).getTime());
        }
        // Unsupported shapes, such as a slash-separated date or a zone name after the offset,
        // yield null rather than an exception.
        assertNull(DateUtils.parseDate("16/12/2025"));
        assertNull(DateUtils.parseDate("Tue, 16 Dec 2025 06:52:22 -0800 PST"));
        // The ages sit on either side of each unit boundary: 59,999 ms is still seconds, 60,000 is
        // 1 minute, 3,599,999 is 59 minutes and 3,600,000 is 1 hour. The two-day form continues
        // after " - ", so only prefixes are compared.
        String[] expected = {"59 seconds ago", "1 minute ago", "59 minutes ago", "1 hour ago", "2 days ago - "};
        long[] ages = {59999, 60000, 3599999, 3600000, 2 * 86400000};
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < ages.length; i++) {
            String shown = DateUtils.formatRelativeDate(context, new Date(t - ages[i]), new Date(t));
            assertTrue(shown, shown.startsWith(expected[i]));
        }
        // At three days (259,200,000 ms) the relative form gives way to the medium date and short
        // time joined by " - ".
        Date old = new Date(t - 259200000);
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(old) + " - "
                + DateFormat.getTimeInstance(DateFormat.SHORT).format(old), DateUtils.formatRelativeDate(context, old, new Date(t)));
    }

    @Test
    public void entryShowsItsSummaryWithoutContentAndRoutesLinks() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long first = 0;
        // Two entries in feed "f". The first has an empty pubdate and empty content. The second
        // has an unparsable pubdate and HTML content.
        for (String pubdate : new String[] {"", "last Tuesday"}) {
            ContentValues entry = new ContentValues();
            entry.put(FeedEntries.FEED, "f");
            entry.put(FeedEntries.SUMMARY, "Only text");
            entry.put(FeedEntries.CONTENT, pubdate.isEmpty() ? "" : "<b>Content</b>");
            entry.put(FeedEntries.PUBDATE, pubdate);
            long id = ContentUris.parseId(resolver.insert(FeedEntries.CONTENT_URI, entry));
            // Only the first insert's id is kept, since first is still 0 at that point. The intent
            // opens the pager on that entry.
            first = first == 0 ? id : first;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSPhotoContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_FEED, "f").putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, first);
        RSSPhotoContentActivity detail = Robolectric.buildActivity(RSSPhotoContentActivity.class, intent).setup().get();
        // With empty content the page falls back to the summary text.
        assertEquals("Only text", shadowOf(web(page(detail, 0))).getLastLoadDataWithBaseURL().data);
        assertEquals("<b>Content</b>", shadowOf(web(page(detail, 1))).getLastLoadDataWithBaseURL().data);
        // an empty and an unparsable pubdate
        assertEquals("", text(page(detail, 0), R.id.content_date));
        assertEquals("", text(page(detail, 1), R.id.content_date));

        WebView web = web(page(detail, 0));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // In order: tel opens the dialer; mailto opens a VIEW; an http link with no tapped anchor
        // loads in place; the same kind of link under a tapped anchor opens a VIEW. The last link
        // is also under a tapped anchor, but no activity resolves it.
        String[] urls = {"tel:123", "mailto:a@b.c", "http://x/untapped", "http://x/tapped", "http://x/no-app"};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_VIEW, null, Intent.ACTION_VIEW, null};
        for (int i = 0; i < urls.length; i++) {
            if (i == 3) {
                shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, urls[i]));
            } else if (i == 4) {
                // From here on, Robolectric starts only activities that something resolves, so the
                // last link has no app. The hit test set for the previous case still applies.
                shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            }
            // The client returns true for every URL, whether it hands the link to an app or loads
            // it in the WebView itself.
            assertTrue(client.shouldOverrideUrlLoading(web, urls[i]));
            // a link that no app takes, or that was not tapped, loads in the WebView
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(actions[i], started == null ? null : started.getAction());
            assertEquals(urls[i], started == null ? shadowOf(web).getLastLoadedUrl() : started.getDataString());
        }
    }
}
