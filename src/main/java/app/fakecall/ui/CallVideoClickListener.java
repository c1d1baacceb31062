/*
 * Handles the video-call button on the details screen in the same steps as the phone button, but
 * calls startCall with true. An empty delay field becomes 0. With no network a red toast is shown
 * and the method stops. A positive delay shows a countdown toast. After startCall, the phone, chat
 * and video buttons are disabled so they cannot be tapped again.
 */
package app.fakecall.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;

import util.NetworkUtil;

public class CallVideoClickListener implements View.OnClickListener
{
    public final DetailsLoadTask task;

    public CallVideoClickListener( DetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
        // A blank or whitespace-only field is rewritten to 0, so the parse below and startCall see
        // a number.
        if (this.task.activity.delayInput.getText().toString().trim().length() < 1) {
            this.task.activity.delayInput.setText("0");
        }
        if (!NetworkUtil.isNetworkAvailable(this.task.activity)) {
            final Toast makeText = Toast.makeText(this.task.activity, "Please check internet connection!", Toast.LENGTH_SHORT);
            final View view2 = makeText.getView();
            view2.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
            final TextView textbox = view2.findViewById(android.R.id.message);
            textbox.setTextColor(Color.parseColor("#FFFFFF"));

            makeText.show();
            return;
        }
        int delay = 0;
        try {
            delay = Integer.parseInt(this.task.activity.delayInput.getText().toString());
        } catch (NumberFormatException ignored) {
            // Text that is no int falls back to 0 here as it does in startCall.
        }
        // A delay of 5 gives the toast "You will receive a call within 5 sec.". Zero, negative or
        // non-numeric input skips the toast, but the call still starts.
        if (delay > 0) {
            final Toast makeText = Toast.makeText(this.task.activity, "You will receive a call within " + this.task.activity.delayInput.getText().toString() + " sec.", Toast.LENGTH_SHORT);
            final View view2 = makeText.getView();
            view2.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
            final TextView textbox = view2.findViewById(android.R.id.message);
            textbox.setTextColor(Color.parseColor("#FFFFFF"));

            makeText.show();
        }
        M_DetailsActivity.startCall(this.task.activity, true);
        this.task.activity.phoneImage.setEnabled(false);
        this.task.activity.chatImage.setEnabled(false);
        this.task.activity.videoCallImage.setEnabled(false);
    }
}
