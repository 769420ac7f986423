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

    /**
     * Index of the context's class in activity_classes, matching package name plus "." plus entry.
     * For example, package "com.x" and entry "Main" match "com.x.Main". Returns -1 when absent.
     */
    static int getActivityIndex(Context context)
    {
        String as[] = context.getResources().getStringArray(R.array.activity_classes);
        String s = context.getClass().getName();
        String s1 = (new StringBuilder()).append(context.getPackageName()).append(".").toString();
        int i = 0;
        for (int j = as.length; i < j; i++)
        {
            if (s.equals((new StringBuilder()).append(s1).append(as[i]).toString()))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Negative or too-large indexes, including -1 from getActivityIndex, give an empty string.
     */
    static String getActivityTitle(Context context, int i)
    {
        String as[] = context.getResources().getStringArray(R.array.activity_titles);
        if (as != null && i >= 0 && i < as.length)
        {
            return as[i];
        } else
        {
            return "";
        }
    }

    /**
     * Matching ignores case, but the result keeps the entry's own spelling. The last match wins,
     * and it is empty when nothing matches.
     */
    static String getActivityClassName(Context context, String s)
    {
        String as[] = context.getResources().getStringArray(R.array.activity_classes);
        int j = as.length;
        String s1 = (new StringBuilder()).append(context.getPackageName()).append(".").toString();
        String s2 = "";
        for (int i = 0; i < j; i++)
        {
            if (s.equalsIgnoreCase(as[i]))
            {
                s2 = (new StringBuilder()).append(s1).append(as[i]).toString();
            }
        }

        return s2;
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

    /**
     * flag controls only the title; the home button is always shown and enabled.
     */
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

    /**
     * Both menus go into the same Menu, preferences menu first.
     */
    static void inflateOptionsMenus(MenuInflater menuinflater, Menu menu)
    {
        menuinflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
        menuinflater.inflate(R.menu.default_options_menu, menu);
    }

    static boolean handleOptionsItem(Activity activity, MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        // Returns false when there is no launcher activity to go to or it is the one showing.
        case android.R.id.home: 
            Intent intent = getLauncherIntent(activity);
            if (intent != null)
            {
                activity.startActivity(intent);
                return true;
            } else
            {
                return false;
            }

        case R.id.about: 
            activity.showDialog(0);
            return true;

        case R.id.preferences: 
            Intent intent1 = new Intent(activity, MivorioPreferencesActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
            return true;
        }
        return false;
    }

    // Intent for the launcher activity, or null if it is missing or is the current activity.
    private static Intent getLauncherIntent(Context context)
    {
        String s = context.getPackageName();
        String s1 = context.getClass().getName();
        String s2 = context.getResources().getString(R.string.activity_launcher_name);
        Intent intent = null;
        // An empty launcher name means no launcher is configured, so the result is null.
        if (!s2.equals(""))
        {
            s2 = s + "." + s2;
            Class class1;
            Class class2;
            try
            {
                class1 = Activity.class;
                class2 = Class.forName(s2);
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                // An unknown class name is logged and treated as having no launcher.
                classnotfoundexception.printStackTrace();
                return null;
            }
            // A class that is not an Activity also gives null.
            if (class1.isAssignableFrom(class2))
            {
                if (s1.equals(class2.getName()))
                {
                    return null;
                }
                intent = new Intent(context, class2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        }
        return intent;
    }

    static void setupNavigationList(ActionBar actionbar, int i)
    {
        // A negative index fails here even when actionbar is null.
        Assert.assertTrue(i >= 0);
        if (actionbar != null)
        {
            Context context = actionbar.getThemedContext();
            // List positions follow activity_titles, which this class indexes in parallel with
            // activity_classes.
            ArrayAdapter arrayadapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.sherlock_spinner_dropdown_item);
            arrayadapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionbar.setListNavigationCallbacks(arrayadapter, new ActivityNavigationListener(context, i, actionbar));
        }
    }
}
