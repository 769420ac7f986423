package com.mivorio.dev223027.app251727;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a pending delayed post does not keep a discarded view alive.
 */
final class DelayedAnimationStarter implements Runnable {
    private final Animation animation;
    private final WeakReference viewRef;

    public DelayedAnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = (View) this.viewRef.get();
        // Skipped if the view was collected or is GONE, for example when it was hidden before the
        // delay ran out.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
