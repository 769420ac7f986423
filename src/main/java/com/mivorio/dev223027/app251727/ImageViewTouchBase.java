/*
 * Keeps three matrices. baseMatrix fits the bitmap into the view, suppMatrix holds the user's zoom
 * and pan on top of that, and displayMatrix is their product, rebuilt for every setImageMatrix.
 * Zoom and pan change only suppMatrix, then use getCenter to pull the photo back inside the view.
 * Until the view has a width, applyImage stores an updater for onLayout to run; animations are
 * runnables posted to the shared handler.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that fits its photo into the view and zooms and pans it on top of that fit.
 */
public abstract class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    /**
     * The largest zoom over the fitted photo, read by others through getMaxZoom.
     */
    private final float maxZoom = 4.0f;
    private Bitmap bitmap = null;
    private Runnable pendingUpdate = null;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the photo with the given zoom and pan (none when null), brought back inside the view,
     * with an animation when animate is set. Before the first layout it waits for one.
     */
    final void applyImage(Bitmap bitmap, Matrix matrix, boolean animate) {
        // Without a width, the fit would divide by zero, so the call is stored and rerun from
        // onLayout; a second call before layout replaces the first.
        if (getWidth() <= 0) {
            pendingUpdate = new ImageViewUpdater(this, new ImageState(bitmap, matrix), animate);
            return;
        }
        // The bitmap is stored before fitBaseMatrix, which needs it.
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        fitBaseMatrix();
        if (matrix != null) {
            suppMatrix.set(matrix);
        } else {
            suppMatrix.reset();
        }
        setImageMatrix(getDisplayMatrix());
        RectF center = getCenter();
        if (animate) {
            animatePanBy(center.left, center.top);
        } else {
            panBy(center.left, center.top);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingUpdate != null) {
            Runnable update = pendingUpdate;
            pendingUpdate = null;
            update.run();
        } else if (changed && bitmap != null) {
            fitBaseMatrix();
            setImageMatrix(getDisplayMatrix());
        }
    }

    private void fitBaseMatrix() {
        baseMatrix.reset();
        if (bitmap != null) {
            // Example: a 2000x1000 photo in a 500x800 view takes min(0.25, 0.8) = 0.25, becomes
            // 500x250, and is shifted down by (800 - 250) / 2 = 275.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
    }

    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies the user's matrix after the fit, so zoom centres and pans are
        // measured in view pixels.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    private RectF getImageBounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    /**
     * The zoom on top of the fitted photo: 1 shows it whole.
     */
    final float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads suppMatrix alone, so 2 means twice the fitted size, whatever the bitmap's own
        // size.
        return matrixValues[Matrix.MSCALE_X];
    }

    final float getMaxZoom() {
        return maxZoom;
    }

    final void zoomTo(float scale, float centerX, float centerY) {
        // The change is a ratio against the current scale; for example, zoomTo(2) from 1.5 scales
        // by about 1.333 around the given point.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        RectF center = getCenter();
        panBy(center.left, center.top);
    }

    /**
     * Moves the photo, even past the view's edges.
     */
    final void translate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Moves the photo and keeps it inside the view.
     */
    final void panBy(float dx, float dy) {
        translate(dx, dy);
        RectF center = getCenter();
        if (center.left != 0 || center.top != 0) {
            translate(center.left, center.top);
        }
    }

    /**
     * The move (left, top) that brings the photo back: centred on an axis where it is smaller than
     * the view, with no gap at the edges where it is larger.
     */
    final RectF getCenter() {
        if (bitmap == null) {
            return new RectF(0, 0, 0, 0);
        }
        RectF rect = getImageBounds();
        return new RectF(centerDelta(rect.left, rect.right, getWidth()), centerDelta(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start <= size) {
            // Example: a 300-wide photo at left 50 in a 500-wide view gives (500 - 300) / 2 - 50 =
            // 50, which moves it to left 100.
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            // Wider than the view with a gap on the left: shift left by that gap.
            return -start;
        } else if (end < size) {
            // Wider than the view with a gap on the right: shift right by that gap.
            return size - end;
        }
        return 0;
    }

    final void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        // Passes the start scale and the change per millisecond, for example (1 - 2) / 200 =
        // -0.005 when springing back from 2 over 200 ms.
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    final void animatePanBy(float dx, float dy) {
        handler.post(new CenterAnimator(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * True while the zoomed photo reaches past the edge that a scroll in that direction shows,
     * so that a pager leaves the drag to the photo.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (bitmap == null) {
            return false;
        }
        RectF rect = getImageBounds();
        // The one-pixel margin absorbs rounding, so a photo fitted exactly to the view does not
        // keep the drag from the pager.
        return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
    }
}
