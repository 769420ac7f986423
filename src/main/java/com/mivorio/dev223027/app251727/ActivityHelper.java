/*
 * Static helpers that map an activity to its position in the activity_classes resource and drive
 * the ActionBarSherlock bar and options menu from that position. getActivityIndex finds the
 * running class among the package-qualified entries, and that position selects a title or seeds
 * list navigation, while getActivityClassName resolves a section name back to a class name.
 * handleOptionsItem sends home to the launcher activity named in a string resource, about to
 * dialog 0, and preferences to its activity. The bar helpers skip their work when the bar is null.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev223027.app2517272015.R;

import junit.framework.Assert;

final class ActivityHelper
{

    static int getActivityIndex(Context context)
    {
        String classes[] = context.getResources().getStringArray(R.array.activity_classes);
        String className = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        int i = 0;
        for (int j = classes.length; i < j; i++)
        {
            // Entries are stored without the package prefix. The match is exact and case-sensitive
            // and the first hit wins, so -1 means the running class is not listed.
            if (className.equals(prefix + classes[i]))
            {
                return i;
            }
        }

        return -1;
    }

    static String getActivityTitle(Context context, int index)
    {
        String titles[] = context.getResources().getStringArray(R.array.activity_titles);
        // Out-of-range positions, including the -1 from getActivityIndex, give an empty title
        // rather than an exception.
        if (titles != null && index >= 0 && index < titles.length)
        {
            return titles[index];
        } else
        {
            return "";
        }
    }

    static String getActivityClassName(Context context, String section)
    {
        String classes[] = context.getResources().getStringArray(R.array.activity_classes);
        int j = classes.length;
        String prefix = context.getPackageName() + ".";
        String className = "";
        for (int i = 0; i < j; i++)
        {
            // The match ignores case and the loop has no break, so the last matching entry wins.
            // For example, section "gallery" against entry "Gallery" gives the package plus
            // ".Gallery". With no match the result stays the empty string.
            if (section.equalsIgnoreCase(classes[i]))
            {
                className = prefix + classes[i];
            }
        }

        return className;
    }

    static void selectNavigationItem(ActionBar actionbar, int i)
    {
        if (actionbar != null)
        {
            actionbar.setSelectedNavigationItem(i);
        }
    }

    static void setBarTitle(ActionBar actionbar, String s)
    {
        if (actionbar != null)
        {
            actionbar.setTitle(s);
        }
    }

    static void configureHomeButton(ActionBar actionbar, boolean flag)
    {
        if (actionbar != null)
        {
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayShowCustomEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(false);
            actionbar.setDisplayShowTitleEnabled(flag);
        }
    }

    static void inflateOptionsMenus(MenuInflater menuinflater, Menu menu)
    {
        menuinflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
        menuinflater.inflate(R.menu.default_options_menu, menu);
    }

    static boolean handleOptionsItem(Activity activity, MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        case android.R.id.home: 
            Intent intent = getLauncherIntent(activity);
            // When there is no launcher intent the method returns false and leaves the item
            // unhandled.
            if (intent != null)
            {
                activity.startActivity(intent);
                return true;
            } else
            {
                return false;
            }

        case R.id.about: 
            // showDialog(0) relies on the activity creating dialog 0 in its onCreateDialog.
            activity.showDialog(0);
            return true;

        case R.id.preferences: 
            Intent intent1 = new Intent(activity, MivorioPreferencesActivity.class);
            // If the preferences activity is already in the task, CLEAR_TOP finishes the
            // activities above it instead of stacking another copy.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
            return true;
        }
        return false;
    }

    // Intent for the launcher activity, or null if it is missing or is the current activity.
    private static Intent getLauncherIntent(Context context)
    {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        String launcherName = context.getResources().getString(R.string.activity_launcher_name);
        Intent intent = null;
        if (!launcherName.equals(""))
        {
            launcherName = packageName + "." + launcherName;
            Class launcherClass;
            try
            {
                launcherClass = Class.forName(launcherName);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
                return null;
            }
            // A class that is not an Activity falls through and yields null.
            if (Activity.class.isAssignableFrom(launcherClass))
            {
                if (className.equals(launcherClass.getName()))
                {
                    return null;
                }
                intent = new Intent(context, launcherClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        }
        return intent;
    }

    static void setupNavigationList(ActionBar actionbar, int i)
    {
        // A -1 from getActivityIndex fails this assertion.
        Assert.assertTrue(i >= 0);
        if (actionbar != null)
        {
            Context context = actionbar.getThemedContext();
            // The list shows activity_titles by position, the same positions getActivityIndex
            // reads from activity_classes, so both arrays must stay in the same order.
            ArrayAdapter arrayadapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.sherlock_spinner_dropdown_item);
            arrayadapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionbar.setListNavigationCallbacks(arrayadapter, new ActivityNavigationListener(context, i, actionbar));
        }
    }
}
