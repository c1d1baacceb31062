/*
 * AdMob ad listener for the first splash screen in which every callback (load, open, close,
 * failure and leaving the app) is empty, so ad events trigger no action here.
 */
package app.lorsaria;

import com.google.android.gms.ads.AdListener;

import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_FirstSplashActivity;


public class FirstSplashAdListener extends AdListener {
    public FirstSplashAdListener(M_FirstSplashActivity activity) {
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }
}
