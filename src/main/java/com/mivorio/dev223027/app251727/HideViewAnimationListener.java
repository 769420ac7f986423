/*
 * Sets the view to GONE when its animation ends, so the hidden banner stops taking layout space;
 * start and repeat need nothing.
 */
package com.mivorio.dev223027.app251727;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its slide-out animation has ended.
 */
final class HideViewAnimationListener implements Animation.AnimationListener {
    private final View view;

    HideViewAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
