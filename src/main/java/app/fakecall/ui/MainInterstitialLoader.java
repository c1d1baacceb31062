/*
 * Shows a non-cancelable wait dialog on the main screen, then loads an Audience Network
 * interstitial into the activity's fbInterstitialAd field and shows it as soon as it arrives. The
 * run method, a five-second timeout and the ad callbacks all share the activity's progressDialog
 * and fbInterstitialAd fields, so each path reads them again. The first path to fire decides the
 * outcome. A loaded ad closes the dialog and is shown, while the timeout or an error closes the
 * dialog and nulls the field. Dismissing a shown ad nulls it too.
 */
package app.fakecall.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import connect.app.santafakevideocall.facetime.livevideocall.R;
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_MainActivity;

public class MainInterstitialLoader implements Runnable
{
    public final M_MainActivity activity;
    public final Context context;

    public MainInterstitialLoader(M_MainActivity activity_, Context context_) {
        this.activity = activity_;
        this.context = context_;
    }

    @Override
    public void run() {

        // Stored on the activity so the delayed runnable and the ad callbacks can dismiss this
        // same dialog.
        this.activity.progressDialog = new ProgressDialog(this.context, R.style.FbAdDialogStyle);
        this.activity.progressDialog.setMessage("Please wait ad is loading..");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        // Give up on the ad if it has not shown within five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the dialog is still showing after 5000 ms, no loaded ad has dismissed it.
                    // The ad is then dropped, and the null field makes a late onAdLoaded return at
                    // its first check. Exceptions while dismissing are swallowed.
                    if (activity.progressDialog.isShowing()) {
                        ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            activity.fbInterstitialAd = null;
                        }
                    }
                }
                catch (Exception unused) {}
            }
        }, 5000L);
        this.activity.progressDialog.setCancelable(false);
        // The placement id comes from the fb_inter string resource.
        this.activity.fbInterstitialAd = new InterstitialAd(this.context, this.activity.getString(R.string.fb_inter));
        this.activity.fbInterstitialAd.setAdListener((InterstitialAdListener)new InterstitialAdListener() {
            @Override
            public void onAdLoaded(final Ad ad) {
                // Stops if the timeout or an error has already cleared the field, or if the ad
                // does not report itself loaded.
                if (activity.fbInterstitialAd == null || !activity.fbInterstitialAd.isAdLoaded()) {
                    return;
                }
                try {
                    if (activity.progressDialog.isShowing()) {
                        final ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                catch (Exception ex) {}
                // The wait dialog is already closed at this point, so the ad is not shown with the
                // loading message still up.
                activity.fbInterstitialAd.show();
            }
            
            @Override
            public void onError(final Ad ad, final AdError adError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("onError:n ");
                sb.append(adError.getErrorCode());
                sb.append(" ");
                sb.append(adError.getErrorMessage());
                Log.i("hr", sb.toString());
                // The ad is cleared before the dialog is handled, so a failed ad is never shown.
                activity.fbInterstitialAd = null;
                try {
                    if (activity.progressDialog.isShowing()) {
                        final ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                catch (Exception ex) {}
            }
            
            @Override
            public void onInterstitialDismissed(final Ad ad) {
                // A dismissed interstitial is not kept, so the next load starts from a new
                // instance.
                activity.fbInterstitialAd = null;
            }
            
            @Override
            public void onAdClicked(Ad ad) {
            }
            
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        this.activity.fbInterstitialAd.loadAd();
    }
}
