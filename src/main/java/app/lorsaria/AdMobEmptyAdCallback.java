package app.lorsaria;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThankYouActivity;

import d7.r_2;

/**
 * Has an empty a(), so video events from the controller trigger nothing.
 */
public class AdMobEmptyAdCallback extends r_2.a {
    public AdMobEmptyAdCallback(M_ThankYouActivity activity) {
    }

    @Override
    public void a() {

    }
}
