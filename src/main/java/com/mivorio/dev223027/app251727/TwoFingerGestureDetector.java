/*
 * Tracks a two-finger touch gesture and reports each move to a GestureListener. It measures span,
 * focus point, elapsed time and pressure between a baseline event and the current one.
 * onTouchEvent drives a small state machine: a second pointer going down records the baseline,
 * moves recompute the measurements, and an up or cancel resets. Both events are private copies
 * obtained from the pool and recycled when replaced or reset. Spans are computed lazily and cached
 * until the next update.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    float currFocus;
    private float currDeltaX;
    private float currDeltaY;
    private float currSpan;
    Context context;
    float edgeSlop;
    float focusX;
    float focusY;
    GestureListener listener;
    MotionEvent prevEvent;
    float prevFocus;
    private float prevDeltaX;
    private float prevDeltaY;
    private float prevSpan;
    float pressureDelta;
    float prevPressureSum;
    float pressureSum;
    boolean quickScale;
    boolean inProgress;
    long timeDelta;
    private MotionEvent currEvent;

    public TwoFingerGestureDetector(Context context, GestureListener gestureListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = gestureListener;
        this.edgeSlop = viewConfiguration.getScaledEdgeSlop();
    }

    /**
     * Gives pointer 1 the same view-to-screen offset as pointer 0, whose raw and local x differ by
     * that offset. The event must carry at least two pointers.
     */
    static float getSecondPointerRawX(MotionEvent motionEvent) {
        return (motionEvent.getRawX() - motionEvent.getX()) + motionEvent.getX(1);
    }

    static float getSecondPointerRawY(MotionEvent motionEvent) {
        return (motionEvent.getRawY() - motionEvent.getY()) + motionEvent.getY(1);
    }

    public final boolean isInProgress() {
        return this.inProgress;
    }

    /**
     * A second finger starts the gesture; each move then hands it to the listener, which may keep
     * the previous event (return false) so that small changes add up. Lifting a finger ends it.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (!this.inProgress) {
            // Only the moment the second finger lands starts a gesture, so a third finger going
            // down while idle is ignored. reset first clears any stale copies.
            if (action == MotionEvent.ACTION_POINTER_DOWN && motionEvent.getPointerCount() == 2) {
                reset();
                this.prevEvent = MotionEvent.obtain(motionEvent);
                updateFromEvent(motionEvent);
                this.inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            updateFromEvent(motionEvent);
            // A zero baseline span, with both fingers on one spot, is skipped without calling the
            // listener. On true, the old copy is recycled before the current event becomes the new
            // baseline.
            if (getPrevSpan() > 0 && this.listener.onGesture(this)) {
                this.prevEvent.recycle();
                this.prevEvent = MotionEvent.obtain(motionEvent);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        // Always returns true, so the caller sees every event as consumed whether or not a gesture
        // is active.
        return true;
    }

    /**
     * Recycles both copies and clears the flags. It can run with no gesture active, since each
     * copy is null-checked.
     */
    final void reset() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }
        this.quickScale = false;
        this.inProgress = false;
    }

    public final float getCurrSpan() {
        // -1 marks the span as not yet computed since the last update. For example, deltas 30 and
        // 40 give sqrt(900 + 1600) = 50.
        if (this.currSpan == -1.0f) {
            this.currSpan = (float) Math.sqrt((this.currDeltaX * this.currDeltaX) + (this.currDeltaY * this.currDeltaY));
        }
        return this.currSpan;
    }

    public final float getPrevSpan() {
        if (this.prevSpan == -1.0f) {
            this.prevSpan = (float) Math.sqrt((this.prevDeltaX * this.prevDeltaX) + (this.prevDeltaY * this.prevDeltaY));
        }
        return this.prevSpan;
    }

    final void updateFromEvent(MotionEvent motionEvent) {
        if (this.currEvent != null) {
            this.currEvent.recycle();
        }
        // A copy is kept because the framework reuses the MotionEvent passed to onTouchEvent after
        // it returns.
        this.currEvent = MotionEvent.obtain(motionEvent);
        this.currSpan = -1.0f;
        this.prevSpan = -1.0f;
        this.pressureDelta = -1.0f;
        // prevEvent must already be set, which onTouchEvent does before the first call. Both
        // events must carry pointers 0 and 1.
        MotionEvent motionEvent3 = this.prevEvent;
        float x = motionEvent3.getX(0);
        float y = motionEvent3.getY(0);
        float x2 = motionEvent3.getX(1);
        float y2 = motionEvent3.getY(1);
        float x3 = motionEvent.getX(0);
        float y3 = motionEvent.getY(0);
        float x4 = motionEvent.getX(1);
        float y4 = motionEvent.getY(1);
        float deltaX = x4 - x3;
        float deltaY = y4 - y3;
        this.prevDeltaX = x2 - x;
        this.prevDeltaY = y2 - y;
        this.currDeltaX = deltaX;
        this.currDeltaY = deltaY;
        // The focus is the midpoint of the two current pointers. For example, (100, 200) and (300,
        // 400) give (200, 300).
        this.focusX = x3 + (deltaX * 0.5f);
        this.focusY = y3 + (deltaY * 0.5f);
        // Milliseconds between the baseline and this event. The value grows across moves while the
        // listener keeps returning false.
        this.timeDelta = motionEvent.getEventTime() - motionEvent3.getEventTime();
        this.pressureSum = motionEvent.getPressure(0) + motionEvent.getPressure(1);
        this.prevPressureSum = motionEvent3.getPressure(0) + motionEvent3.getPressure(1);
    }
}
