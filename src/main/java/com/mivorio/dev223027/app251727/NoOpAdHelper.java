/*
 * AdDisplay that does nothing: it inflates no view, reports unavailable, refuses show and
 * bindView, and gives layout id 0.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdHelper extends AdDisplay {

    @Override
    public final View inflateView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup view, AdConfig position) {
        return false;
    }

    @Override
    protected final boolean bindView(View view) {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        // 0 is never a valid Android resource id.
        return 0;
    }
}
