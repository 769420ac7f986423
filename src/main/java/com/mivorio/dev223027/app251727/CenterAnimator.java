/*
 * Runnable that eases an image view by a fixed offset over 500 ms, reposting itself on the view's
 * handler until that time is used up. Each run computes the eased position for the clamped elapsed
 * time and translates by the change since the previous run. The summed translations therefore
 * equal the eased value at the final time.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.RectF;

final class CenterAnimator
    implements Runnable
{

    final float duration;
    final ImageViewTouchBase imageView;
    float lastX;
    float lastY;
    final long startTime;
    final float startX;
    final float startY;

    CenterAnimator(ImageViewTouchBase imageView, long startTime, float startX, float startY)
    {
        this.imageView = imageView;
        duration = 500F;
        this.startTime = startTime;
        this.startX = startX;
        this.startY = startY;
        lastX = 0.0F;
        lastY = 0.0F;
    }

    @Override
    public final void run()
    {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        float x = CubicEasing.ease(elapsed, startX, duration);
        float y = CubicEasing.ease(elapsed, startY, duration);
        // Move only by the difference since the previous frame.
        imageView.translate(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if (elapsed < duration)
        {
            imageView.handler.post(this);
            return;
        } else
        {
            RectF rectf = imageView.getCenter();
            // After the last frame, any leftover offset reported by getCenter is applied in a
            // single pan.
            if (rectf.left != 0.0F || rectf.top != 0.0F)
            {
                imageView.panBy(rectf.left, rectf.top);
            }
            return;
        }
    }
}
