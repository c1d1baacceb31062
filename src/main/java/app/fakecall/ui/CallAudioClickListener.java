/*
 * Starts a call from the details screen when the phone button is clicked. It passes false to
 * startCall, where the video button passes true. The steps run in a fixed order: the delay field
 * is normalised, the network is checked, a countdown toast may be shown, then the call starts and
 * all three action buttons are disabled so they cannot be tapped again.
 */
package app.fakecall.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;

import util.NetworkUtil;

public class CallAudioClickListener implements View.OnClickListener
{
    public final DetailsLoadTask task;

    @Override
    public void onClick(final View view) {
        // An empty delay becomes "0", so an empty field starts the call at once.
        if (task.activity.delayInput.getText().toString().trim().length() < 1) {
            task.activity.delayInput.setText("0");
        }
        // With no network a red toast appears and the method returns before startCall, so the
        // buttons stay enabled.
        if (!NetworkUtil.isNetworkAvailable(task.activity)) {
            final Toast makeText = Toast.makeText(task.activity, "Please check internet connection!", Toast.LENGTH_SHORT);
            final View view2 = makeText.getView();
            // Tints the default toast background red and its message text white.
            view2.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
            final TextView textbox = view2.findViewById(android.R.id.message);
            textbox.setTextColor(Color.parseColor("#FFFFFF"));

            makeText.show();
            return;
        }
        int delay = 0;
        try {
            delay = Integer.parseInt(task.activity.delayInput.getText().toString());
        } catch (NumberFormatException ignored) {
            // Text that is no int falls back to 0 here as it does in startCall.
        }
        // Only a positive delay shows the notice. Input 10 gives "You will receive a call within
        // 10 sec.", while 0, negative numbers and unparsable text show nothing, and the call
        // starts either way.
        if (delay > 0) {
            final Toast makeText = Toast.makeText(task.activity, "You will receive a call within " + task.activity.delayInput.getText().toString() + " sec.", Toast.LENGTH_SHORT);
            final View view2 = makeText.getView();
            view2.getBackground().setColorFilter(Color.parseColor("#FF0006"), PorterDuff.Mode.SRC_IN);
            final TextView textbox = view2.findViewById(android.R.id.message);
            textbox.setTextColor(Color.parseColor("#FFFFFF"));

            makeText.show();
        }
        M_DetailsActivity.startCall(task.activity, false);
        task.activity.phoneImage.setEnabled(false);
        task.activity.chatImage.setEnabled(false);
        task.activity.videoCallImage.setEnabled(false);
    }

    public CallAudioClickListener( DetailsLoadTask task) {
        this.task = task;
    }
}
