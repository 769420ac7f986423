package com.mivorio.dev223027.app251727;

final class ImageScaleListener
    implements OnScaleListener
{

    final ImageViewTouch view;

    ImageScaleListener(ImageViewTouch view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onScale(float f, float f1, float f2)
    {
        // This flag also blocks long clicks in ImageGestureListener.
        view.scaling = true;
        // The scale is cumulative: factor 1.1 on 2.0 gives 2.2, which is then clamped to between
        // 0.9 and the max zoom.
        float f3 = view.scaleFactor * f;
        float f4 = Math.min(view.getMaxZoom(), Math.max(f3, 0.9F));
        view.zoomTo(f4, f1, f2);
        view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(f4, 0.9F));
        view.scaleState = 1;
        view.invalidate();
        return true;
    }
}
