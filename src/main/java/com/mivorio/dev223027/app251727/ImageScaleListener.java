/*
 * Pinch listener that multiplies scaleFactor by each step's scale, clamps the product to the range
 * 0.9 to max zoom, zooms about the focus point, and marks the view as scaling. For example, factor
 * 2, step 1.5 and max zoom 3 give 3.
 */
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
    public final boolean onScale(float scale, float focusX, float focusY)
    {
        view.scaling = true;
        float target = view.scaleFactor * scale;
        float clamped = Math.min(view.getMaxZoom(), Math.max(target, 0.9F));
        view.zoomTo(clamped, focusX, focusY);
        view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(clamped, 0.9F));
        view.scaleState = 1;
        view.invalidate();
        return true;
    }
}
