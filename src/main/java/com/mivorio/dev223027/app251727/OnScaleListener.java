/*
 * Receives pinch-zoom steps as a relative factor about a screen point.
 */
package com.mivorio.dev223027.app251727;

public interface OnScaleListener {
    /**
     * scale is the change of the pinch since the last call, around the focus point.
     */
    boolean onScale(float scale, float focusX, float focusY);
}
