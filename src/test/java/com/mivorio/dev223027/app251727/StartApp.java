/*
 * Drives the launcher's section list by position. Each click's intent is read back from the
 * launcher's shadow and built into a full activity. For every screen it prints the action-bar
 * title, and for the two gallery screens and the Flickr screen it also prints the pager or grid
 * contents. It then clicks Home to see what that starts. Nothing is asserted, so the run fails
 * only on an exception, and no screen is finished.
 */
package com.mivorio.dev223027.app251727;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as a user would: the launcher, then each
 * section it lists, and Home back to the launcher, printing what each screen shows. Run it with
 * the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView sections = launcher.getListView();
        System.out.println("== " + launcher.getTitle() + ": " + sections.getAdapter().getCount() + " sections");
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            System.out.println("   - " + sections.getAdapter().getItem(i));
        }
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            // Fires the list's item-click listener for position i. Each click must start one
            // activity; otherwise getNextStartedActivity gives null and the next line throws.
            shadowOf(sections).performItemClick(i);
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // The class is loaded by name, and asSubclass throws ClassCastException if it is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The launcher's intent is passed in so the screen sees the extras it set; setup runs
            // the lifecycle through resume.
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== opened " + sections.getAdapter().getItem(i) + " (" + type.getSimpleName() + "): title \""
                    + ((SherlockFragmentActivity) screen).getSupportActionBar().getTitle() + "\"");
            if (screen instanceof Gallery19347 || screen instanceof Gallery19348) {
                // Runs tasks the screen posted during startup before the pager is read.
                shadowOf(Looper.getMainLooper()).idle();
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(
                        com.mivorio.dev223027.app2517272015.R.id.pager);
                // getCurrentItem counts from zero, so the first photo prints as 1.
                System.out.println("   photos: " + pager.getAdapter().getCount() + ", showing photo " + (pager.getCurrentItem() + 1));
            } else if (screen instanceof Flickr3422) {
                GridView grid = (GridView) screen.findViewById(com.mivorio.dev223027.app2517272015.R.id.gridview);
                // The feed comes from the network: give it some seconds.
                for (int wait = 0; wait < 100 && ((Flickr3422) screen).mCursor.getCount() == 0; wait++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("   feed entries: " + ((Flickr3422) screen).mCursor.getCount()
                        + " (none if the network is out of reach), grid columns: " + grid.getNumColumns());
            }
            shadowOf(screen).clickMenuItem(android.R.id.home);
            Intent home = shadowOf(screen).getNextStartedActivity();
            // A Home click that starts no activity gives null here.
            System.out.println("   Home opens " + (home == null ? "nothing" : home.getComponent().getShortClassName()));
        }
    }
}
