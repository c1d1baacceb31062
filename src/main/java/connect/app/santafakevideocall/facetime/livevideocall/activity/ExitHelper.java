package connect.app.santafakevideocall.facetime.livevideocall.activity;

import android.os.Process;

/** Leaves the app from the home screen. */
public class ExitHelper {

    /** Ends the app's process, and with it every screen. */
    public static void exitApp() {
        // Open activities get no onDestroy, and nothing after this call runs.
        Process.killProcess(Process.myPid());
    }
}
