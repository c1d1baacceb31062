/*
 * Runnable that loads an Audience Network interstitial for the third splash screen behind a
 * blocking progress dialog. It shows the dialog, arms a 5-second timeout that dismisses it and
 * drops the ad, then creates the ad from the fb_inter string and loads it. The listener shows the
 * ad as soon as it loads if the field still holds it, and clears the field on error or dismissal.
 * The dialog and the ad live in activity fields, so the timeout and the listener act on the same
 * objects.
 */
package app.lorsaria;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity.M_ThirdSplashActivity;


public class ThirdSplashInterstitialLoader implements Runnable {
    public final M_ThirdSplashActivity activity;
    public final Context context;

    public ThirdSplashInterstitialLoader(M_ThirdSplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        activity.progressDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
        activity.progressDialog.setMessage("Please wait ad is loading..");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // The timeout is armed before the ad is created, so it counts from when the dialog
        // appears.
        handleCloseAd();

        activity.progressDialog.setCancelable(false);

        activity.facebookInterstitialAd = new InterstitialAd(context, activity.getString(R.string.fb_inter));

        activity.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // If the 5-second timeout has already set the field to null, this check fails and
                // a late load is never shown.
                if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                    // Show the ad
                    try {
                        if (activity.progressDialog.isShowing()) {
                            if (activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The dialog is dismissed first so it does not sit over the interstitial.
                    activity.facebookInterstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", new StringBuilder("onError:n ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMessage()).toString());
                activity.facebookInterstitialAd = null;
                try {
                    if (activity.progressDialog.isShowing()) {
                        if (activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing the field after the user closes the ad means a finished interstitial is
                // never reused.
                activity.facebookInterstitialAd = null;
            }
        });
        // load the ad
        activity.facebookInterstitialAd.loadAd();


    }

    private void handleCloseAd() {
        // Handler() binds to the calling thread's Looper, so run() must execute on a thread that
        // has one, such as the main thread; the check runs 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    if (activity.progressDialog.isShowing()) {
                        if (activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                            activity.facebookInterstitialAd = null;
                        }
                    }
                } catch (Exception ignored) {
                }

            }
        }, 5000);
    }
}
