/*
 * Click handler for the exit dialog's more-apps action: it opens the link of the first entry in
 * the activity's app list, then marks the thank-you step pending and closes the dialog.
 */
package app.lorsaria;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ExitActivity;

public class ExitMoreAppsClickListener implements View.OnClickListener {
    public final M_ExitActivity activity;
    public final Dialog dialog;

    public ExitMoreAppsClickListener(M_ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // If no app can handle the VIEW intent, a toast is shown instead and the rest of the
            // handler still runs.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.appList.get(0).appLink)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        activity.thankYouPending = true;
        dialog.dismiss();
    }
}
