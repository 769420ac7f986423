/*
 * Checks two analytics paths on the Gallery19347 screen. First, with the Google Analytics opt-out
 * flag stored, setting up the activity leaves AdsTest.hits() empty. Umeng still receives the app
 * key and channel, and it records a session start and end in its own shared preferences file.
 * Because Umeng writes from its own threads, await polls that file rather than idling the looper.
 * Clearing the opt-out and building a fresh activity brings the screen-view hit back.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.umeng.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /** Umeng works on its own threads: wait for what it stores. */
    static void await(SharedPreferences store, String key) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all, and stops as soon as the key
        // appears. If the key never appears, the assertion fails with the key as its message.
        for (int i = 0; i < 100 && !store.contains(key); i++) {
            Thread.sleep(50);
        }
        assertTrue(key, store.contains(key));
    }

    @Test
    public void storedOptOutSilencesLoggingAndUmengGetsTheSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GoogleAnalytics.getInstance(app).setAppOptOut(true);
        ActivityController<Gallery19347> gallery = Robolectric.buildActivity(Gallery19347.class).setup();
        AdsTest.idle(0);
        assertEquals(0, AdsTest.hits().size());

        // SessionHelper.start hands Umeng the key and channel; onResume/onPause open and close a session.
        assertEquals("YOUR_UMENG_APP_KEY", AnalyticsConfig.getAppkey(app));
        assertEquals("GooglePlay", AnalyticsConfig.getChannel(app));
        SharedPreferences umeng = app.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        await(umeng, "session_id");
        // The session end is only awaited after pause, because pausing is what is expected to
        // write session_end_time.
        gallery.pause();
        await(umeng, "session_end_time");
        gallery.stop().destroy();

        // Opted back in, the next screen logs again.
        GoogleAnalytics.getInstance(app).setAppOptOut(false);
        Robolectric.buildActivity(Gallery19347.class).setup();
        assertTrue(AdsTest.hits().contains("view Photo"));
    }
}
