package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad display that shows nothing: there is no view, the layout id is 0, and every show or attach
 * call returns false.
 */
public final class NoOpAdHelper extends AdDisplay {

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean hasBannerView() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup view, AdPosition position) {
        return false;
    }

    @Override
    protected final boolean attachView(View view) {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }
}
