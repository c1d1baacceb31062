/*
 * View click handler that dismisses one stored dialog on any click; the activity parameter is
 * dropped and never read after construction.
 */
package app.fakecall.ui;

import android.app.Dialog;
import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(M_StartActivity m_startActivity, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
