/*
 * ListView that hands setEmptyView to its owning PullToRefreshListView. setEmptyViewSuper reaches
 * ListView's own empty-view handling. getContextMenuInfo, which is protected in View, is exposed
 * publicly.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class HeaderListView extends ListView implements ViewCallback {

    final PullToRefreshListView owner;

    public HeaderListView(PullToRefreshListView listView, Context context, AttributeSet attrs) {
        super(context, attrs);
        owner = listView;
    }

    @Override
    public final void setEmptyViewSuper(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }
}
