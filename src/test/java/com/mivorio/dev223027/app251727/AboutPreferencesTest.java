/*
 * Robolectric tests of the options menu. The about item on the gallery and feed screens must show
 * a dialog with the app's name and version. The preferences item must open the settings screen,
 * whose first row turns auto-hide on.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import com.mivorio.dev223027.app2517272015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app package is instrumented so that the LocalFeed shadow can replace a method on the app's
 * own Flickr3422 class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mivorio.dev223027.app251727", shadows = AboutPreferencesTest.LocalFeed.class)
public class AboutPreferencesTest {
    /** The feed screen fetches from an address nobody answers, never the real one. */
    @Implements(Flickr3422.class)
    public static class LocalFeed extends ShadowActivity {
        @Implementation
        protected String getFeedUrl() {
            // Port 1 on the loopback address, so the fetch that the feed screen starts in onCreate
            // fails and is only logged.
            return "http://127.0.0.1:1/";
        }
    }

    @Test
    public void aboutShowsNameAndVersionInGalleryAndFeed() {
        for (Class<? extends Activity> screen : Arrays.asList(Gallery19347.class, Flickr3422.class)) {
            // setupActivity runs the full create, start and resume cycle, so the menu exists
            // before the click.
            shadowOf(Robolectric.setupActivity(screen)).clickMenuItem(R.id.about);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Mivorio Photos\nVersion 1.0",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void preferencesItemOpensSettingsWhereTickingAutoHideTurnsItOn() {
        Gallery19347 gallery = Robolectric.setupActivity(Gallery19347.class);
        shadowOf(gallery).clickMenuItem(R.id.preferences);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MivorioPreferencesActivity.class.getName(), intent.getComponent().getClassName());
        MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class, intent).setup().get();
        // Runs the pending main-looper tasks so the screen is settled before the preference is
        // read.
        AdsTest.idle(0);
        assertFalse(AdPreferences.isAutoHideEnabled(settings));
        // A click on row 0 must change the stored value from false to true.
        shadowOf(settings.getListView()).performItemClick(0);
        assertTrue(AdPreferences.isAutoHideEnabled(settings));
    }
}
