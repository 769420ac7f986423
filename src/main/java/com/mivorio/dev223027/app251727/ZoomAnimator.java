/*
 * Runnable that zooms an image view linearly about a fixed point, reposting itself on the view's
 * handler until the duration has passed. The scale is startScale plus scaleStep per elapsed
 * millisecond, with elapsed clamped to the duration. For example, start 1, step 0.004 and duration
 * 250 end at scale 2.
 */
package com.mivorio.dev223027.app251727;

final class ZoomAnimator
    implements Runnable
{

    final float duration;
    final ImageViewTouchBase imageView;
    final float scaleStep;
    final long startTime;
    final float startScale;
    final float targetX;
    final float targetY;

    ZoomAnimator(ImageViewTouchBase imageView, float duration, long startTime, float startScale, float scaleStep,
                 float targetX, float targetY)
    {
        this.imageView = imageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleStep = scaleStep;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void run()
    {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        float scale = startScale + scaleStep * elapsed;
        imageView.zoomTo(scale, targetX, targetY);
        if (elapsed < duration)
        {
            imageView.handler.post(this);
        }
    }
}
