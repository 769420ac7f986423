/*
 * Shows a MobPartner banner ad. bindView looks up the banner by R.id.adView, gives it the pool id
 * and this listener, requests an ad and keeps it unclickable until one arrives. Listener callbacks
 * log each event and notify the inherited host: resetCounter when an ad arrives, onAdFailed when
 * loading fails. pauseBanner finds the banner in the activity and stops it.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.mivorio.dev223027.app2517272015.R;
import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;
import com.mobpartner.android.publisher.views.MobPartnerAdView;

public final class MobPartnerBannerHelper extends AdDisplay implements MobPartnerAdListener {

    private String poolId = null;

    public MobPartnerBannerHelper(String poolId) {
        this.poolId = poolId;
    }

    @Override
    protected final boolean isAvailable() {
        // Always reports available, in contrast to NoOpAdHelper.
        return true;
    }

    @Override
    protected final boolean bindView(View view) {
        // Returns true for any non-null view, even when it holds no adView.
        if (view != null) {
            MobPartnerAdBanner adView = (MobPartnerAdBanner) view.findViewById(R.id.adView);
            if (adView != null) {
                adView.setPoolId(poolId);
                adView.setMobPartnerAdListener(this);
                adView.getMobPartnerAd();
                // 30000 ms is a 30 second rotation.
                adView.setBannerRotationPeriod(30000);
                // Clicks stay off until onAdChanged enables them for a received ad.
                adView.setClickable(false);
            }
            return true;
        }
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.mobpartner;
    }

    @Override
    public final void onAdChanged(MobPartnerAdView mobPartnerAdView, MobPartnerAdObject mobPartnerAdObject) {
        logEvent("Received");
        // Only banner views are made clickable and visible.
        if (mobPartnerAdView != null && mobPartnerAdView instanceof MobPartnerAdBanner) {
            mobPartnerAdView.setClickable(true);
            mobPartnerAdView.setVisibility(View.VISIBLE);
        }

        // With no host attached, the ad is still shown but no counter is reset.
        if (host != null) {
            host.resetCounter();
        }
    }

    @Override
    public final void onAdClicked(MobPartnerAdView mobPartnerAdView, MobPartnerAdObject mobPartnerAdObject) {
        logEvent("Clicked");
    }

    @Override
    public final void onAdDisappeared(MobPartnerAdView adView) {
    }

    @Override
    public final void onLoadAdFailed(MobPartnerAdView mobPartnerAdView, String string) {
        logEvent("Failed");

        // Failures from views other than banners are logged but not forwarded to the host.
        if (mobPartnerAdView instanceof MobPartnerAdBanner) {
            if (host != null) {
                host.onAdFailed(mobPartnerAdView);
            }
        }
    }

    @Override
    public final void onLoadAdSucceeded(MobPartnerAdView mobPartnerAdView, MobPartnerAdCampaign mobPartnerAdCampaign) {
    }

    @Override
    public final void onStartDownloadAds(MobPartnerAdView mobPartnerAdView) {
    }

    @Override
    protected final void pauseBanner(Activity activity) {
        // A missing or wrongly typed adView makes getBannerView return null, so nothing is paused.
        if (activity != null) {
            MobPartnerAdBanner adView = getBannerView(activity);
            if (adView != null) {
                adView.stopOrPauseMobPartnerAd();
            }
        }
    }

    /**
     * Helper method to check the view if it is the correct type and return the banner view instance
     * to caller.
     */
    private MobPartnerAdBanner getBannerView(Activity activity) {
        // A null result also fails the instanceof test below, so it logs the warning too.
        View view = activity.findViewById(R.id.adView);
        if (view instanceof MobPartnerAdBanner) {
            return (MobPartnerAdBanner) view;
        }
        Log.w("MobPartnerHelper", "adView is not a MobPartnerAdBanner!");
        return null;
    }

    /**
     * Logs an ad event such as "Received", "Clicked" or "Failed", split by the pool in use.
     */
    private void logEvent(String action) {

        // A null poolId fails this equals check and takes the second branch. Only that branch also
        // logs a labeled event and flushes.
        if ("YOUR_MOBPARTNER_POOL_ID".equals(poolId)) {
            // The built-in pool.
            AnalyticsLogger.logEvent("MobPartner Banner (Examplesoft Pool)", action);
        } else {
            // The pool from the user's own account.
            AnalyticsLogger.logEvent("MobPartner Banner (User Pool)", action);
            AnalyticsLogger.logLabeledEvent("MobPartner Banner", action, null);
            AnalyticsLogger.flush();
        }
    }
}
