/*
 * A default listener that accepts every gesture step, so the detector always advances its
 * baseline.
 */
package com.mivorio.dev223027.app251727;

public class SimpleGestureListener implements GestureListener {
    @Override
    public boolean onGesture(TwoFingerGestureDetector twoFingerGestureDetector) {
        return true;
    }
}
