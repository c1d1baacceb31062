/*
 * Click handler for a view that closes the dialog given at construction; the activity argument is
 * ignored, so only the dialog is held.
 */
package app.fakecall.ui;

import android.app.Dialog;
import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseListener(M_StartActivity m_startActivity, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
