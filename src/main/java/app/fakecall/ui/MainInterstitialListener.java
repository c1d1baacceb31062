/*
 * Interstitial ad callbacks for the main activity: a closed ad or a failed load clears the
 * activity's interstitialAdManager field to null, while failures and leaving the app are only
 * logged.
 */
package app.fakecall.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;

public class MainInterstitialListener extends AdListener {
    public final M_MainActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Nulling the field on failure means the activity holds no reference to an ad that never
        // loaded; the error code goes to the log.
        activity.interstitialAdManager = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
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

    @Override
    public void onAdClosed() {
        activity.interstitialAdManager = null;
    }

    /**
     * Keeps the main activity so the callbacks can clear its ad field.
     */
    public MainInterstitialListener(M_MainActivity m_mainActivity) {
        this.activity = m_mainActivity;
    }
}
