package app.lorsaria;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThirdSplashActivity;

/**
 * Interstitial callbacks for the third splash; the helper is dropped once the ad can no longer be
 * shown.
 */
public class ThirdSplashInterstitialListener extends AdListener {
    public final M_ThirdSplashActivity activity;

    public ThirdSplashInterstitialListener(M_ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load clears the helper just as closing does.
        this.activity.interstitialAdHelper = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        // After the ad closes, the helper is dropped, so it cannot be shown again.
        this.activity.interstitialAdHelper = null;
    }
}
