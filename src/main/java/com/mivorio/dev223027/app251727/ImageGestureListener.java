/*
 * Gesture callbacks that turn taps, flings, scrolls and long presses into zoom and pan operations
 * on an ImageViewTouch. A double tap animates to a computed zoom around the tap point. Flings and
 * scrolls pan only for single-pointer gestures outside an active pinch. A single tap goes to the
 * view's click handler, and a long press goes to its long-click handler unless the pinch
 * listener's scaling flag is set.
 */
package com.mivorio.dev223027.app251727;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final ImageViewTouch view;

    ImageGestureListener(ImageViewTouch imageviewtouch)
    {
        super();
        view = imageviewtouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        float scale = view.getScale();
        float target = view.computeDoubleTapScale(scale, view.getMaxZoom());
        // The target is clamped to the range 0.9 to max zoom and stored in scaleFactor, so later
        // pinches start from it. For example, with max zoom 3 a target of 4 becomes 3.
        view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(target, 0.9F));
        view.animateZoomTo(view.scaleFactor, motionevent.getX(), motionevent.getY(), 200F);
        view.invalidate();
        return super.onDoubleTap(motionevent);
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY)
    {
        if (motionevent == null || motionevent1 == null)
        {
            return false;
        }
        // Multi-pointer events and an active scale gesture belong to pinch handling, so the fling
        // is ignored.
        if (motionevent.getPointerCount() > 1 || motionevent1.getPointerCount() > 1)
        {
            return false;
        }
        if (view.scaleDetector.isInProgress())
        {
            return false;
        } else
        {
            // A third of the fling velocity becomes the animated pan distance; for example, 900
            // px/s gives 300.
            view.animatePanBy(velocityX / 3F, velocityY / 3F);
            view.invalidate();
            return super.onFling(motionevent, motionevent1, velocityX, velocityY);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        super.onLongPress(motionevent);
        if (!view.scaling)
        {
            view.performLongClick();
            ImageViewTouch.onLongPressPerformed();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float distanceX, float distanceY)
    {
        if (motionevent == null || motionevent1 == null)
        {
            return false;
        }
        if (motionevent.getPointerCount() > 1 || motionevent1.getPointerCount() > 1)
        {
            return false;
        }
        if (view.scaleDetector.isInProgress())
        {
            return false;
        }
        // At a scale of exactly 1, scrolling is declined. Otherwise the image pans opposite the
        // scroll distance so it follows the finger.
        if (view.getScale() == 1.0F)
        {
            return false;
        } else
        {
            view.panBy(-distanceX, -distanceY);
            view.invalidate();
            return super.onScroll(motionevent, motionevent1, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        if (view.performClick())
        {
            return true;
        } else
        {
            return super.onSingleTapConfirmed(motionevent);
        }
    }
}
