/*
 * Opens the chat screen for the current fake contact, passing its image URL and name as the
 * USERIMG and USERNAME extras, with request code 1000. It also resets the delay to 0 and disables
 * the three action buttons. The AdMob interstitial is shown only when the helper exists and
 * reports that it is loaded.
 */
package app.fakecall.ui;

import android.content.Intent;
import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_ChatActivity;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;

public class ChatOpenClickListener implements View.OnClickListener
{
    public final DetailsLoadTask task;

    @Override
    public void onClick(final View view) {
        this.task.activity.delayInput.setText("0");
        final Intent intent = new Intent(this.task.activity, M_ChatActivity.class);
        intent.putExtra("USERIMG", this.task.activity.fake.getUrlImage());
        intent.putExtra("USERNAME", this.task.activity.fake.getName());
        this.task.activity.startActivityForResult(intent, 1000);
        this.task.activity.phoneImage.setEnabled(false);
        this.task.activity.chatImage.setEnabled(false);
        this.task.activity.videoCallImage.setEnabled(false);
        final M_DetailsActivity detailsActivity = this.task.activity;
        // The AdMob listener nulls the helper after a failed load or a close, hence the null check
        // before isLoaded.
        if (detailsActivity.interstitialAdHelper != null && detailsActivity.interstitialAdHelper.isLoaded()) {
            this.task.activity.interstitialAdHelper.show();
        }
    }

    public ChatOpenClickListener( DetailsLoadTask task_) {
        this.task = task_;
    }
}
