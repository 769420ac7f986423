/*
 * Callback for TwoFingerGestureDetector; returning true makes the current event the new baseline.
 */
package com.mivorio.dev223027.app251727;

public interface GestureListener {
    boolean onGesture(TwoFingerGestureDetector twoFingerGestureDetector);
}
