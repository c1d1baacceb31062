/*
 * Starts playback on the activity's exomedia video view once its media reports prepared, and only
 * then makes that view visible.
 */
package app.fakecall.ui;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_AddActivity;

/**
 * Keeps the activity so the callback can reach its videoView field.
 */
public class AddActivityPreparedListener implements OnPreparedListener
{
    public final M_AddActivity activity;

    public AddActivityPreparedListener(M_AddActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public void onPrepared() {
        this.activity.videoView.start();
        this.activity.videoView.setVisibility(View.VISIBLE);
    }
}
