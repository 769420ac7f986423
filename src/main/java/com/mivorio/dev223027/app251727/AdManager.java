/*
 * Holds one banner for every screen in a static field. show builds a new helper from the pool id
 * string, makes a fresh AdController its host, and replaces any earlier banner. Each lifecycle
 * call then goes either to AdController's static hooks or to that banner. After destroy drops the
 * banner, resume and stop leave it alone until the next show.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.mivorio.dev223027.app2517272015.R;

/**
 * Shows the screens' banner and passes their lifecycle on to it and to AdController.
 */
final class AdManager {
    private static AdDisplay banner = null;

    static void show(Activity activity, LinearLayout holder, AdConfig adConfig) {
        MobPartnerBannerHelper helper = new MobPartnerBannerHelper(activity.getString(R.string.mobpartner_pool_id));
        helper.host = new AdController();
        banner = helper;
        AdController.onActivityCreated(activity);
        helper.show(activity, holder, adConfig);
    }

    static void onBackPressed(Activity activity) {
        stop(activity);
    }

    /**
     * The banner starts loading when it is shown, so a start has nothing more to pass on.
     */
    static void start() {
    }

    /**
     * A banner that stop paused asks for an ad again.
     */
    static void resume(Activity activity) {
        AdController.onResume();
        View adView = activity.findViewById(R.id.adView);
        // Rebinding needs both a live banner and an adView in this activity's layout; if either is
        // missing, the step is skipped.
        if (banner != null && adView != null) {
            banner.bindView(adView);
        }
    }

    static void pause() {
        AdController.onPause();
    }

    /**
     * The banner's rotation stops with the screen, in stop; nothing else refreshes.
     */
    static void stopRefresh() {
    }

    static void stop(Activity activity) {
        if (banner != null) {
            banner.pauseBanner(activity);
        }
    }

    static void destroy() {
        AdController.onDestroy();
        banner = null;
    }
}
