/*
 * Stand-in for the MobPartner ad SDK (an ad service, not rebuilt). A plain banner: asked for an
 * ad, it shows one placeholder that says "Ad" and reports it through onAdChanged, again every
 * rotation period until it is stopped; with no pool id it reports onLoadAdFailed. Nothing is
 * fetched.
 */
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mobpartner.android.publisher.http.MobPartnerAdObject;

public class MobPartnerAdBanner extends MobPartnerAdView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String poolId;
    private MobPartnerAdListener listener;
    private long rotationPeriod = 0;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            showAd();
        }
    };

    public MobPartnerAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setMobPartnerAdListener(MobPartnerAdListener listener) {
        this.listener = listener;
    }

    public void getMobPartnerAd() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void setBannerRotationPeriod(long period) {
        rotationPeriod = period;
    }

    public void stopOrPauseMobPartnerAd() {
        handler.removeCallbacks(deliver);
    }

    private void showAd() {
        if (poolId == null || poolId.length() == 0) {
            if (listener != null) {
                listener.onLoadAdFailed(this, "No pool id set");
            }
            return;
        }
        final MobPartnerAdObject ad = new MobPartnerAdObject();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
        placeholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(MobPartnerAdBanner.this, ad);
                }
            }
        });
        removeAllViews();
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdChanged(this, ad);
        }
        if (rotationPeriod > 0) {
            handler.postDelayed(deliver, rotationPeriod);
        }
    }
}
