/*
 * Interstitial ad callbacks for the start activity that drop its interstitialAdManager reference
 * once the ad is closed or fails to load; other events are logged or ignored.
 */
package app.fakecall.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_StartActivity;

public class StartInterstitialListener extends AdListener {

    public final M_StartActivity activity;

    @Override
    public void onAdClosed() {
        // After the ad is closed it is cleared, so that instance is not used again.
        this.activity.interstitialAdManager = null;
    }

    @Override
    public void onAdFailedToLoad(int loadAdError) {
        this.activity.interstitialAdManager = null;
        // A load failure also clears the field, and the error code is logged.
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + loadAdError);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdOpened() {
    }

    public StartInterstitialListener(M_StartActivity activity) {
        this.activity = activity;
    }
}
