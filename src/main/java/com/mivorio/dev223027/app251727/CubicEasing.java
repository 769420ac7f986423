package com.mivorio.dev223027.app251727;

public final class CubicEasing {
    /**
     * Cubic ease-out. With t = f/f3 it returns f2·((t−1)³+1), so t=0 gives 0 and t=1 gives f2.
     */
    public static float ease(float f, float f2, float f3) {
        f = f / f3 - 1.0f;
        return ((f * (f * f)) + 1.0f) * f2 + 0.0f;
    }
}
