/*
 * Wraps a HeaderListView that fills the layout and receives the layout's own XML attributes.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A pull-to-refresh layout around a list.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    private final HeaderListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new HeaderListView(this, context, attrs);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Places the empty view beside the list, which shows it while it has no items.
     */
    public final void setEmptyView(View emptyView) {
        // A view can have only one parent, so it is detached from its current one before being
        // added here; otherwise addView would throw.
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered with the list through setEmptyViewSuper once it sits inside this layout.
        listView.setEmptyViewSuper(emptyView);
    }
}
