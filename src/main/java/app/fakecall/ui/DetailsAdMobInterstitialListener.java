/*
 * Handles AdMob interstitial events for the details screen. A failed load or a closed ad sets the
 * activity's interstitialAdHelper to null, and ChatOpenClickListener checks for that null before
 * showing an ad. Other events only log or do nothing.
 */
package app.fakecall.ui;

import com.google.android.gms.ads.AdListener;

import android.util.Log;

import connect.app.santafakevideocall.facetime.livevideocall.activity.M_DetailsActivity;

public class DetailsAdMobInterstitialListener extends AdListener
{
    public final M_DetailsActivity activity;

    public DetailsAdMobInterstitialListener(M_DetailsActivity activity_) {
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
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + paramInt);
    }

    @Override
    public void onAdClosed() {
        // Once the ad is closed it cannot be shown again, so the helper is dropped.
        this.activity.interstitialAdHelper = null;
    }
}
