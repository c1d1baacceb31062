/*
 * Click handler that flips the stored "Rate_Dialog" flag, marks the thank-you step pending on the
 * exit activity and closes the dialog.
 */
package app.lorsaria;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ExitActivity;

import util.NetworkUtil;

public class RateDialogToggleListener implements View.OnClickListener {
    public final M_ExitActivity activity;
    public final Dialog dialog;

    public RateDialogToggleListener(M_ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Reads the flag from preferences named after the app_name string, defaulting to false,
        // and keeps it in rateShown.
        activity.rateShown = activity != null
                ? activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("Rate_Dialog", false)
                : false;
        // Writes the opposite value through NetworkUtil.saveBoolean: a stored false becomes true,
        // and a stored true becomes false.
        if (!this.activity.rateShown) {
            NetworkUtil.saveBoolean(this.activity, "Rate_Dialog", true);
        } else {
            NetworkUtil.saveBoolean(this.activity, "Rate_Dialog", false);
        }

        activity.thankYouPending = true;
        dialog.dismiss();
    }
}
