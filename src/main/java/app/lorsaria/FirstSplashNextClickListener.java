/*
 * Click handler that moves from the first splash screen to the second and closes the first,
 * showing the first screen's interstitial only when one has finished loading.
 */
package app.lorsaria;

import android.content.Intent;
import android.view.View;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_FirstSplashActivity;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_SecondSplashActivity;

public class FirstSplashNextClickListener implements View.OnClickListener {
    public final M_FirstSplashActivity activity;

    public FirstSplashNextClickListener(M_FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both branches open the second splash screen; when the ad check passes, show() is called
        // after the launch.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.startActivity(new Intent(activity, M_SecondSplashActivity.class));
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, M_SecondSplashActivity.class));
            // Without a loaded ad the field is cleared, so later checks on the activity see no
            // interstitial.
            activity.interstitialAd = null;
        }

        // Runs in both branches, so the first splash is gone when the user goes back from the
        // second.
        activity.finish();
    }
}
