/*
 * Dialog button handler that only dismisses the dialog it came from; the start activity passed in
 * is accepted but never stored or used.
 */
package app.fakecall.ui;

import android.content.DialogInterface;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener(M_StartActivity startActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
