/*
 * Swaps a failed banner view for a freshly inflated layout in the same slot of its parent, so a
 * fallback network has a view to bind.
 */
package com.mivorio.dev223027.app251727;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds where a fallback network binds its banner: its layout takes the failed banner's place.
 */
final class AdViewFinder {
    /**
     * Returns null when the failed banner has no parent or the network has no layout.
     */
    static View find(View failedView, int layoutResId) {
        if (layoutResId == 0 || !(failedView.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) failedView.getParent();
        int index = parent.indexOfChild(failedView);
        // The new view is inflated against the parent for its layout params but not attached, so
        // it can be inserted at the failed view's index.
        View view = LayoutInflater.from(failedView.getContext()).inflate(layoutResId, parent, false);
        parent.removeViewAt(index);
        parent.addView(view, index);
        return view;
    }
}
