/*
 * Bundles a bitmap with its zoom matrix so ImageViewTouchBase can hold both in a pending update
 * until the view has a size.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A photo and the zoom and pan matrix to show it with, kept until the view is laid out.
 */
final class ImageState {
    final Bitmap image;
    private final Matrix matrix;

    ImageState(Bitmap image, Matrix matrix) {
        this.image = image;
        this.matrix = matrix;
    }

    final Matrix getMatrix() {
        return matrix;
    }
}
