package app.fakecall.ui;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import android.annotation.SuppressLint;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_AddActivity;

/**
 * Once the video is prepared, the view is revealed, so it stays hidden until it has something to
 * play.
 */
public class AddActivityPreparedListener implements OnPreparedListener
{
    public final M_AddActivity activity;

    public AddActivityPreparedListener(M_AddActivity activity_) {
        this.activity = activity_;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onPrepared() {
        this.activity.videoView.start();
        // Visibility 0 is View.VISIBLE; the raw constant is why the WrongConstant lint check is
        // suppressed.
        this.activity.videoView.setVisibility(0);
    }
}
