/*
 * Start screen that lists section titles from a string-array resource. On a tap, it starts the
 * activity whose class name ActivityHelper resolves for that row's section.
 */
package com.mivorio.dev223027.app251727;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.mivorio.dev223027.app2517272015.R;

/**
 * The start screen: lists the app's sections and opens the chosen one.
 */
public class LauncherActivity extends SherlockListActivity {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.activity_titles, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The position indexes activity_classes, so that array must keep the same length and order
        // as activity_titles.
        String section = getResources().getStringArray(R.array.activity_classes)[position];
        startActivity(new Intent().setClassName(this, ActivityHelper.getActivityClassName(this, section)));
    }
}
