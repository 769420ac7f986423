/*
 * Handles picks in the action bar's section list: a different position is looked up in the
 * activity_classes array, turned into an activity class name by ActivityHelper, and started in a
 * new task.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.mivorio.dev223027.app2517272015.R;

/**
 * The action bar's list of sections: choosing another one opens it, as the launcher does, and the
 * current section's entry stays selected.
 */
final class ActivityNavigationListener implements ActionBar.OnNavigationListener {
    private final Context context;
    private final int currentIndex;
    private final ActionBar actionBar;

    ActivityNavigationListener(Context context, int currentIndex, ActionBar actionBar) {
        this.context = context;
        this.currentIndex = currentIndex;
        this.actionBar = actionBar;
    }

    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        // Picking the entry this screen already shows does nothing; the pick is still reported as
        // handled.
        if (position != currentIndex) {
            String section = context.getResources().getStringArray(R.array.activity_classes)[position];
            Intent intent = new Intent().setClassName(context, ActivityHelper.getActivityClassName(context, section));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // The bar is set back to currentIndex straight away, so this screen keeps its own
            // entry selected after the other section opens.
            ActivityHelper.selectNavigationItem(actionBar, currentIndex);
        }
        return true;
    }
}
