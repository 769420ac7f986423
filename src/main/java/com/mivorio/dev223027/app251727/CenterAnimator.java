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

    CenterAnimator(ImageViewTouchBase imageviewtouchbase, long l, float f, float f1)
    {
        imageView = imageviewtouchbase;
        duration = 500F;
        startTime = l;
        startX = f;
        startY = f1;
        lastX = 0.0F;
        lastY = 0.0F;
    }

    @Override
    public final void run()
    {
        long l = System.currentTimeMillis();
        // Elapsed time is capped at the 500 ms duration, so the last frame uses the end time.
        float f = Math.min(duration, l - startTime);
        float f1 = CubicEasing.ease(f, startX, duration);
        float f2 = CubicEasing.ease(f, startY, duration);
        // Move only by the difference since the previous frame.
        imageView.translate(f1 - lastX, f2 - lastY);
        lastX = f1;
        lastY = f2;
        if (f < duration)
        {
            // Reposts itself every frame until the duration has elapsed.
            imageView.handler.post(this);
            return;
        } else
        {
            // Any offset getCenter still reports afterwards is applied in one pan.
            RectF rectf = imageView.getCenter();
            if (rectf.left != 0.0F || rectf.top != 0.0F)
            {
                imageView.panBy(rectf.left, rectf.top);
            }
            return;
        }
    }
}
