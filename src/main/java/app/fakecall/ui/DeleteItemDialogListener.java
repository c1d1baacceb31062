/*
 * Dialog button handler that deletes the fake at the stored position, removes it from
 * ownSantaFakes, reloads the list and dismisses the dialog.
 */
package app.fakecall.ui;

import android.content.DialogInterface;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;

public class DeleteItemDialogListener implements DialogInterface.OnClickListener
{
    public final M_MainActivity activity;
    public final int position;

    public DeleteItemDialogListener(final M_MainActivity activity_, final int position_) {
        this.activity = activity_;
        this.position = position_;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The item is fetched and deleted before it is removed. Removing first would shift later
        // entries down, and the position would then name a different fake.
        this.activity.ownSantaFakes.get(this.position).delete();
        this.activity.ownSantaFakes.remove(this.position);
        this.activity.loadFakes();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
