package data;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_CallActivity;
import connect.app.santafakevideocall.facetime.livevideocall.model.Fake;
import splash.SplashLoader;

/** The call the details screen schedules: who calls, whether it is a video call, and when. */
public class AppServices {
    /**
     * One shared instance holds the pending call between the details screen and its handler.
     */
    public static AppServices instance = new AppServices();

    public Activity detailsActivity;
    public Fake fake;
    public boolean incoming;
    public Handler handler;
    /** The splash screen that is showing. */
    public SplashLoader.SplashListener listener;

    /** Opens the call screen for the scheduled call. */
    public Runnable callRunnable = new Runnable() {
        @Override
        public void run() {
            // detailsActivity and fake must be set before run. The Fake goes in as the
            // serializable extra "Fake".
            Intent intent = new Intent(detailsActivity, M_CallActivity.class);
            intent.putExtra("Fake", fake);
            // The call screen reads KEY_CALL as the video-call flag.
            intent.putExtra("KEY_CALL", incoming);
            detailsActivity.startActivity(intent);
        }
    };

    /** Drops a call that is still pending. */
    public void reset() {
        if (handler != null) {
            // Removes only callRunnable. Nulling the handler makes a second reset do nothing.
            handler.removeCallbacks(callRunnable);
            handler = null;
        }
    }
}
