/*
 * Settings screen that builds its preferences from an XML resource and routes action bar items
 * through the shared ActivityHelper handler.
 */
package com.mivorio.dev223027.app251727;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev223027.app2517272015.R;

/**
 * The app's settings (res/xml/preferences.xml).
 */
public class MivorioPreferencesActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        addPreferencesFromResource(R.xml.preferences);
        ActivityHelper.configureHomeButton(getSupportActionBar(), true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The shared handler goes first, and only items it leaves unhandled reach the superclass.
        return ActivityHelper.handleOptionsItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }
}
