package com.mivorio.dev223027.app251727;

public final class CubicEasing {
    /**
     * Cubic ease-out. With t = time/duration it returns end·((t−1)³+1), so t=0 gives 0 and t=1
     * gives end.
     */
    public static float ease(float time, float end, float duration) {
        float t = time / duration - 1.0f;
        return ((t * (t * t)) + 1.0f) * end + 0.0f;
    }
}
