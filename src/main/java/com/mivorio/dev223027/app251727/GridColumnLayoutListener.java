/*
 * Sizes a grid of square cells once its width is known. On the first global layout it derives a
 * column count and width, passes the cell size to the adapter and then attaches the adapter. The
 * listener removes itself, so this runs once per registration. Results are written into fields of
 * the Flickr3422 activity, and onGridLaidOut is called before the adapter is set.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

import com.mivorio.dev223027.app2517272015.R;

final class GridColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Flickr3422 activity;

    GridColumnLayoutListener(Flickr3422 flickr3422) {
        this.activity = flickr3422;
    }

    @Override
    public final void onGlobalLayout() {
        GridView gridView = (GridView) this.activity.findViewById(R.id.gridview);
        if (gridView != null) {
            // Converts 4 dp to pixels with rounding and doubles it as a margin. For example,
            // density 2.0 gives 8 px, so i = 16.
            int i = (int) ((this.activity.getResources().getDisplayMetrics().density * 4.0f) + 0.5f);
            i *= 2;
            int width = gridView.getWidth() - i;
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Display defaultDisplay = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // In landscape the cell is the smaller of a quarter of the width and a quarter of
                // the display height, both after subtracting the margin.
                this.activity.columnWidth = Math.min(width / 4, (defaultDisplay.getHeight() - i) / 4);
            } else {
                this.activity.columnWidth = Math.min(width / 4, width / 4);
            }
            this.activity.numColumns = width / this.activity.columnWidth;
            // Rounds the column count up when the fraction exceeds one half. For example, width
            // 1000 and column 150 give 6, and since 6.5 < 6.67 it becomes 7; the next step then
            // sets columnWidth to the full grid width, 1016 / 7 = 145.
            if (((double) this.activity.numColumns) + 0.5d < (double) width / this.activity.columnWidth) {
                this.activity.numColumns = this.activity.numColumns + 1;
            }
            this.activity.columnWidth = gridView.getWidth() / this.activity.numColumns;
            if (this.activity.adapter != null) {
                this.activity.adapter.setThumbnailSize(this.activity.columnWidth, this.activity.columnWidth);
            }
            // The listener is removed before the grid is updated, so the relayout caused by
            // setNumColumns and setAdapter does not run this again.
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            gridView.setNumColumns(this.activity.numColumns);
            this.activity.onGridLaidOut();
            if (this.activity.adapter != null) {
                gridView.setAdapter(this.activity.adapter);
            }
        }
    }
}
