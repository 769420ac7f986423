/*
 * Checks two pieces of the pull-to-refresh widget under Robolectric. The first test covers the
 * list wrapper: its inner list's empty view and list swap visibility as the adapter fills, and a
 * HeaderScrollAnimator posted to the main looper drives the wrapper's scroll to its target. The
 * second test covers the header layout's text, progress and image per state.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    @Test
    public void listShowsEmptyViewAndHeaderScrolls() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        // The inner ListView is read as the wrapper's first child, so this test breaks if the
        // wrapper's child order changes.
        ListView list = (ListView) view.getChildAt(0);
        TextView empty = new TextView(activity);
        list.setEmptyView(empty);
        // The empty view is set on the inner list but must end up parented by the wrapper.
        assertEquals(view, empty.getParent());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // With no items the empty view shows and the list is GONE; adding one entry below flips
        // both, because ArrayAdapter notifies its observers on add by default.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        adapter.add("entry");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        new Handler(Looper.getMainLooper()).post(new HeaderScrollAnimator(view, new Handler(Looper.getMainLooper()), 0, -40));
        // The animator times itself with the wall clock: 190 ms of it, stepped every 16 ms.
        for (int i = 0; i < 100 && view.getScrollY() != -40; i++) {
            // Idling alone would leave the animator's clock still, so each pass sleeps in real
            // time first. The loop stops as soon as the scroll reaches -40, or after 100 passes,
            // at least one second of sleeping, far past the animation's length.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(-40, view.getScrollY());
    }

    @Test
    public void headerShowsItsStates() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The release label comes before the pull label in the arguments.
        PullToRefreshHeaderLayout header = new PullToRefreshHeaderLayout(activity, 2, "Release", "Pull", "Refreshing");
        TextView text = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        header.showPullState();
        assertEquals("Pull", text.getText().toString());
        header.showReleaseState();
        assertEquals("Release", text.getText().toString());
        header.showRefreshingState();
        assertEquals("Refreshing", text.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.pull_to_refresh_progress).getVisibility());
        // The image is hidden with INVISIBLE, not GONE, so it keeps its space in the layout while
        // refreshing.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.pull_to_refresh_image).getVisibility());
    }
}
