/*
 * Checks that the launcher list has three rows that start Gallery19347, Gallery19348 and
 * Flickr3422 in that order. It also checks that the home item in a section's action bar starts
 * LauncherActivity again.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void opensEachSectionAndHomeReturns() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView list = launcher.getListView();
        assertEquals(3, list.getAdapter().getCount());
        String[] expected = {Gallery19347.class.getName(), Gallery19348.class.getName(), Flickr3422.class.getName()};
        for (int i = 0; i < 3; i++) {
            shadowOf(list).performItemClick(i);
            // getNextStartedActivity consumes each intent, so every click is matched against the
            // activity it started.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(expected[i], started.getComponent().getClassName());
        }
        Gallery19348 section = Robolectric.buildActivity(Gallery19348.class).setup().get();
        shadowOf(section).clickMenuItem(android.R.id.home);
        assertEquals(LauncherActivity.class.getName(), shadowOf(section).getNextStartedActivity().getComponent().getClassName());
    }
}
