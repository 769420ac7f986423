/*
 * Builds the About dialog and keeps its text current: create makes an alert whose message is the
 * about text with the app name and the installed version filled in, and prepare writes a freshly
 * built message into the same dialog each time it is shown again, both through getAboutText.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mivorio.dev223027.app2517272015.R;

/**
 * The About dialog that every screen's About item shows (dialog 0).
 */
final class AboutDialogs {
    static Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.about)
                .setMessage(getAboutText(activity))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    static void prepare(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(getAboutText(dialog.getContext()));
        }
    }

    private static String getAboutText(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the version is left blank and the dialog still shows.
            version = "";
        }
        return context.getString(R.string.about_text, context.getString(R.string.app_name), version);
    }
}
