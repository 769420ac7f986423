/*
 * Stand-in for the MobPartner ad SDK (an ad service, not rebuilt): the view an ad shows in.
 */
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobPartnerAdView extends FrameLayout {
    public MobPartnerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
