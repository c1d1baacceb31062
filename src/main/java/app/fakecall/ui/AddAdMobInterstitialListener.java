/*
 * Handles AdMob interstitial events for the add screen. A failed load or a closed ad sets the
 * activity's interstitialAdHelper to null, so later code finds no helper rather than a spent or
 * failed one. Every other event only logs or does nothing.
 */
package app.fakecall.ui;

import com.google.android.gms.ads.AdListener;

import android.util.Log;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_AddActivity;

public class AddAdMobInterstitialListener extends AdListener
{
    public final M_AddActivity activity;

    public AddAdMobInterstitialListener(M_AddActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdFailedToLoad(int paramInt) {
        this.activity.interstitialAdHelper = null;
        // The AdMob error code is logged under the dsityadmobintr tag next to the null reset.
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + paramInt);
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAdHelper = null;
    }
}
