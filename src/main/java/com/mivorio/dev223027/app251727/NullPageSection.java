/*
 * Ad display that never shows anything. It inflates no view, binds nothing, reports layout 0 and
 * no availability, and show returns false for any activity, container and configuration.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullPageSection extends AdDisplay
{

    public NullPageSection()
    {
    }

    @Override
    public final View inflateView(LayoutInflater layoutinflater)
    {
        return null;
    }

    @Override
    protected final boolean bindView(View view)
    {
        return false;
    }

    @Override
    protected final int getLayoutResId()
    {
        return 0;
    }

    @Override
    protected final boolean isAvailable()
    {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewgroup, AdConfig adposition)
    {
        return false;
    }
}
