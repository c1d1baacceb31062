package app.fakecall.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

/**
 * Install button of the promo dialog: opens the promoted app (the first of the shuffled list,
 * the one the dialog shows), then closes the dialog.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final M_StartActivity activity;
    public final Dialog dialog;

    public DownloadClickListener(M_StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // Needs at least one entry in promoApps. An empty list throws
            // IndexOutOfBoundsException, which this catch does not cover.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.promoApps.get(0).appLink)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        // The dialog closes whether or not a store app opened.
        dialog.dismiss();
    }
}
