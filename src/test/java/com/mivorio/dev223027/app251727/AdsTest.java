/*
 * Robolectric tests of the banner ads. Analytics calls are read back as log entries under the
 * GoogleAnalytics tag. The paused main looper is advanced by hand, so each ad timer fires at a
 * chosen moment. The first test follows the gallery banner through rotation, pause, resume,
 * failure and auto-hide. The second drives a user pool banner and the fallback index that
 * AdController keeps in a private static field.
 */
package com.mivorio.dev223027.app251727;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivorio.dev223027.app2517272015.R;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Prefix of the event hits logged for the built-in pool's banner; the outcome, such as
     * Received or Failed, follows it.
     */
    static final String BUILT_IN = "event MobPartner Banner (Examplesoft Pool) / ";

    /** What the analytics stand-in was handed, in order. */
    static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            hits.add(item.msg);
        }
        return hits;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int fallbackIndex() throws Exception {
        Field field = AdController.class.getDeclaredField("fallbackIndex");
        field.setAccessible(true);
        // The field is static, so the instance argument is null.
        return field.getInt(null);
    }

    static View openGalleryBanner(ActivityController<Gallery19347> gallery, boolean autoHide) {
        // Written with commit, which is synchronous, before setup, so the screen reads the value
        // when it creates the banner.
        PreferenceManager.getDefaultSharedPreferences(gallery.get()).edit()
                .putBoolean(AdPreferences.KEY_AUTO_HIDE, autoHide).commit();
        gallery.setup();
        idle(0);
        LinearLayout holder = (LinearLayout) gallery.get().findViewById(R.id.photoAdHolder);
        return holder.findViewById(R.id.adView);
    }

    @Test
    public void galleryBannerShowsStaysOrAutoHidesPausesAndFails() throws Exception {
        ActivityController<Gallery19347> gallery = Robolectric.buildActivity(Gallery19347.class);
        View banner = openGalleryBanner(gallery, false);
        assertTrue(banner.isClickable());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The built-in pool's events go out under its own category, not labelled, not flushed.
        assertEquals(Arrays.asList("view Photo", BUILT_IN + "Received"), hits());
        // Auto-hide off: still there after 20 s; the next ad comes with the 30 s rotation.
        idle(21000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // 21 s plus 10 s puts the clock at 31 s, past the 30 s rotation, so a second Received is
        // logged.
        idle(10000);
        assertEquals(2, Collections.frequency(hits(), BUILT_IN + "Received"));
        // Leaving the screen pauses the banner: no new ad after the rotation period.
        gallery.pause().stop();
        // 31 s while paused covers a full rotation period, yet the count stays at 2.
        idle(31000);
        assertEquals(2, Collections.frequency(hits(), BUILT_IN + "Received"));
        // Back on the screen, it asks for an ad again.
        gallery.start().resume();
        idle(0);
        assertEquals(3, Collections.frequency(hits(), BUILT_IN + "Received"));
        // A failed banner walks the fallback from the start.
        assertEquals(0, fallbackIndex());
        ((MobPartnerAdBanner) banner).setPoolId("");
        ((MobPartnerAdBanner) banner).getMobPartnerAd();
        idle(0);
        assertTrue(hits().contains(BUILT_IN + "Failed"));
        assertEquals(1, fallbackIndex());
        gallery.destroy();

        // Auto-hide on: after 20 s the banner slides out and is GONE.
        View hidden = openGalleryBanner(Robolectric.buildActivity(Gallery19347.class), true);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        // 19 s is still under the 20 s auto-hide delay. Another 2 s passes it, and the slide-out
        // ends with the banner GONE.
        idle(19000);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        idle(2000);
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void userPoolIsLabelledAndFlushedAndFallbackWalkEndsPastLastNetwork() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AnalyticsLogger.init(activity);
        LinearLayout holder = new LinearLayout(activity);
        MobPartnerBannerHelper helper = new MobPartnerBannerHelper("my-pool");
        AdController controller = new AdController();
        helper.host = controller;
        // show must accept the holder. The user pool's Received is then logged both labelled and
        // plain, and the two hits are flushed.
        assertTrue(helper.show(activity, holder, AdConfig.DOWN));
        idle(0);
        assertEquals(Arrays.asList("event MobPartner Banner (User Pool) / Received",
                "event MobPartner Banner / Received", "dispatched 2 hits"), hits());
        // Each failure steps one network further; past the last one nothing takes the banner's place.
        View banner = holder.getChildAt(0);
        for (int i = 0; i < 10; i++) {
            controller.onAdFailed(banner);
        }
        // Ten failures move the index from 0 to 10. An eleventh, with a null banner, leaves it at
        // 10, and the original banner stays in the holder.
        controller.onAdFailed(null);
        assertEquals(10, fallbackIndex());
        assertSame(banner, holder.getChildAt(0));
        // The next ad starts the walk over.
        ((MobPartnerAdBanner) banner).getMobPartnerAd();
        idle(0);
        // A fresh ad request resets the walk to index 0.
        assertEquals(0, fallbackIndex());
    }
}
