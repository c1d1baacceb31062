/*
 * Handles the update dialog's button by building a market URI from the running app's package name
 * and asking the system to view it. When no installed app can handle that URI, it shows a toast
 * instead.
 */
package app.lorsaria;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;

/**
 * Update button of the update dialog: opens this app's store page, then closes the dialog.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final M_SecondSplashActivity activity;
    public final Dialog dialog;

    public UpdateClickListener(M_SecondSplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        // This runs after the try, so the dialog closes whether or not the store opened.
        dialog.dismiss();
    }
}
