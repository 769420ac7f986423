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

    ZoomAnimator(ImageViewTouchBase imageviewtouchbase, float f, long l, float f1, float f2, float f3, float f4)
    {
        imageView = imageviewtouchbase;
        duration = f;
        startTime = l;
        startScale = f1;
        scaleStep = f2;
        targetX = f3;
        targetY = f4;
    }

    @Override
    public final void run()
    {
        long l = System.currentTimeMillis();
        float f = Math.min(duration, l - startTime);
        // The scale grows linearly per millisecond: start 1.0 with step 0.005 reaches 2.0 after
        // 200 ms.
        float f1 = startScale + scaleStep * f;
        imageView.zoomTo(f1, targetX, targetY);
        if (f < duration)
        {
            // Reposts until the duration elapses; the final frame uses the capped time.
            imageView.handler.post(this);
        }
    }
}
