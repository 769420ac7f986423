/*
 * Passes each touch to the two-finger detector, whose span ratio drives ImageScaleListener, and to
 * the ordinary gesture detector only while no pinch is in progress. A static flag, set from
 * outside through onLongPressPerformed, swallows the rest of a touch once a long press fires. At
 * the end of each touch, the scaling state is reset.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image driven by touch: pinch, double tap, drag, fling and long press.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Set when a long press opened the context menu: the rest of that touch is left alone.
     */
    private static boolean longPressPerformed = false;
    final TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * scaleFactor, scaling and scaleState are shared with the gesture and scale listeners. An
     * ending touch resets scaling and scaleState, and a spring-back resets scaleFactor.
     */
    float scaleFactor = 1.0f;
    boolean scaling = false;
    int scaleState = 0;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final OnScaleListener scaleListener = new ImageScaleListener(this);
        scaleDetector = new TwoFingerGestureDetector(context, new SimpleGestureListener() {
            @Override
            public boolean onGesture(TwoFingerGestureDetector detector) {
                return scaleListener.onScale(detector.getCurrSpan() / detector.getPrevSpan(), detector.focusX,
                        detector.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        setLongClickable(true);
    }

    static void onLongPressPerformed() {
        longPressPerformed = true;
    }

    /**
     * The next tap zooms in by one step, and at the maximum zoom back out to the whole photo.
     */
    final float computeDoubleTapScale(float scale, float maxZoom) {
        // Example with maxZoom 4: 1 goes to 2, 2 to 3 and 3 to 4. At 4, or at 3.5, one more step
        // would pass 4, so it returns 1.
        return scale + 1.0f <= maxZoom ? scale + 1.0f : 1.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new touch clears the flag, so only the touch that held the long press is
            // ignored.
            longPressPerformed = false;
        }
        if (longPressPerformed) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            // Ordinary gestures wait during a pinch so a two-finger move is not also read as a
            // drag or fling.
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            scaleState = 0;
            // A pinch may leave the photo a little smaller than the view: it springs back.
            if (getScale() < 1.0f) {
                scaleFactor = 1.0f;
                animateZoomTo(1.0f, getWidth() / 2f, getHeight() / 2f, 200F);
            }
        }
        return true;
    }
}
