/*
 * Runnable that animates the owner's header scroll from startY to endY over 190 ms with
 * accelerate-decelerate easing. It reposts itself every 16 ms through the handler until it reaches
 * endY or stop() is called. The first run only records the start time.
 */
package com.mivorio.dev223027.app251727;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {

    private final Interpolator interpolator;

    private final Handler handler;

    private final int startY;

    private final int endY;

    private boolean running;

    private long startTime;

    private int currentY;

    final PullToRefreshBase target;

    public HeaderScrollAnimator(PullToRefreshBase base, Handler handler, int startY, int endY) {
        target = base;
        running = true;
        startTime = -1;
        currentY = -1;

        this.handler = handler;
        this.startY = startY;
        this.endY = endY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        // Removing pending callbacks cancels the already queued frame, not just future reposts.
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Scales the elapsed time to 0..1000 over 190 ms. For example, 95 ms gives 500, and
            // anything past 190 ms stays at 1000.
            final long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000 / 190, 1000), 0);
            final float interpolation = interpolator.getInterpolation(normalizedTime / 1000f);
            // With startY 0, endY -120 and interpolation 0.5, the result is 0 - round(60) = -60.
            currentY = Math.round((startY - endY) * interpolation);
            currentY = startY - currentY;
            target.setHeaderScroll(currentY);
        }

        if (running && endY != currentY) {
            handler.postDelayed(this, 16);
        }
    }
}
