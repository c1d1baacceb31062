/*
 * Click handler for rating the app: it records the rate flag, opens the store page for this
 * package, then marks the thank-you step pending and closes the dialog.
 */
package app.lorsaria;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ExitActivity;

import util.NetworkUtil;

public class RateNowClickListener implements View.OnClickListener {
    public final M_ExitActivity activity;
    public final Dialog dialog;

    public RateNowClickListener(M_ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saved before the store launch, so the flag stays true even when no store app can open
        // the link.
        NetworkUtil.saveBoolean(this.activity, "Rate_Dialog", true);

        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

        activity.thankYouPending = true;
        dialog.dismiss();
    }
}
