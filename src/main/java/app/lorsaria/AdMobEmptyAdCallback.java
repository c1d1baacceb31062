package app.lorsaria;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThankYouActivity;

import com.google.android.gms.ads.VideoController;

/**
 * Has an empty onVideoEnd(), so video events from the controller trigger nothing.
 */
public class AdMobEmptyAdCallback extends VideoController.VideoLifecycleCallbacks {
    public AdMobEmptyAdCallback(M_ThankYouActivity activity) {
    }

    @Override
    public void onVideoEnd() {

    }
}
