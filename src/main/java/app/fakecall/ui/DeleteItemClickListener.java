/*
 * Dialog confirm handler that deletes the fake entry at a fixed position in the start activity's
 * list, reloads the shown list, then closes the dialog.
 */
package app.fakecall.ui;

import android.content.DialogInterface;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final M_StartActivity activity;
    public final int position;

    public DeleteItemClickListener(M_StartActivity startActivity, int i) {
        this.activity = startActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The entry's delete() must run before remove(), because removing first shifts later items
        // down and position would then name a different entry.
        this.activity.extraFakes.get(this.position).delete();
        this.activity.extraFakes.remove(this.position);
        this.activity.loadFakes();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
