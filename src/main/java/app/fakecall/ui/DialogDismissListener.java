/*
 * Dialog button handler that only dismisses the dialog. The activity passed to the constructor is
 * not kept, and a null dialog is ignored.
 */
package app.fakecall.ui;

import android.content.DialogInterface;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener(final M_MainActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
