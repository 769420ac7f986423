/*
 * Base vertical layout that reveals its header by scrolling itself. Subclasses add the content
 * view and call setHeaderScroll.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout whose header is pulled into view by scrolling the layout.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Scrolls the header to that offset: negative values pull it down into view.
     */
    protected final void setHeaderScroll(int y) {
        // Only the vertical offset moves; x stays 0.
        scrollTo(0, y);
    }
}
