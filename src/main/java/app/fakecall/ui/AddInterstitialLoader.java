/*
 * Shows a non-cancelable wait dialog, then creates an Audience Network interstitial, loads it and
 * shows it as soon as it arrives. The run method, a five-second timeout and the ad callbacks all
 * share the activity's progressDialog and interstitialAd fields, so each path reads them again
 * instead of keeping its own copy. Whichever path comes first decides the outcome. A loaded ad
 * dismisses the dialog and is shown, while the timeout or an error dismisses the dialog and drops
 * the ad by nulling the field. Dismissing a shown ad also nulls the field.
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
import connect.app.santafakevideocall.facetime.livevideocall.activity.M_AddActivity;

public class AddInterstitialLoader implements Runnable
{
    public final M_AddActivity activity;
    public final Context context;

    public AddInterstitialLoader(M_AddActivity activity_, Context context_) {
        this.activity = activity_;
        this.context = context_;
    }

    @Override
    public void run() {
        // The dialog is stored on the activity rather than in a local, so the timeout and the
        // listener below dismiss the same instance.
        this.activity.progressDialog = new ProgressDialog(this.context, R.style.FbAdDialogStyle);
        this.activity.progressDialog.setMessage("Please wait ad is loading..");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        // Give up on the ad if it has not shown within five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is still up only if no loaded ad has dismissed it. In that case
                    // the ad is dropped, and the null field makes a later onAdLoaded return early,
                    // so an ad that arrives after five seconds is never shown. Exceptions while
                    // dismissing, for example from a window that is already gone, are swallowed.
                    if (activity.progressDialog.isShowing()) {
                        ProgressDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            activity.interstitialAd = null;
                        }
                    }
                }
                catch (Exception unused) {}
            }
        }, 5000L);
        this.activity.progressDialog.setCancelable(false);
        // The placement id is read from the fb_inter string resource.
        this.activity.interstitialAd = new InterstitialAd(this.context, this.activity.getString(R.string.fb_inter));
        this.activity.interstitialAd.setAdListener((InterstitialAdListener)new InterstitialAdListener() {
            public void onAdLoaded(final Ad ad) {
                // Returns without showing anything if the timeout or an error has already cleared
                // the field, or if the ad does not report itself loaded.
                if (AddInterstitialLoader.this.activity.interstitialAd == null || !AddInterstitialLoader.this.activity.interstitialAd.isAdLoaded()) {
                    return;
                }
                try {
                    if (AddInterstitialLoader.this.activity.progressDialog.isShowing()) {
                        final ProgressDialog progressDialog = AddInterstitialLoader.this.activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                catch (Exception ex) {}
                // The wait dialog is dismissed just before this, so the ad is not shown with the
                // loading message still up.
                AddInterstitialLoader.this.activity.interstitialAd.show();
            }
            
            public void onError(final Ad ad, final AdError adError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("onError:n ");
                sb.append(adError.getErrorCode());
                sb.append(" ");
                sb.append(adError.getErrorMessage());
                Log.i("hr", sb.toString());
                // The field is cleared first, so an ad that failed is never shown or reused by
                // onAdLoaded.
                AddInterstitialLoader.this.activity.interstitialAd = null;
                try {
                    if (AddInterstitialLoader.this.activity.progressDialog.isShowing()) {
                        final ProgressDialog progressDialog = AddInterstitialLoader.this.activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                catch (Exception ex) {}
            }
            
            public void onInterstitialDismissed(final Ad ad) {
                AddInterstitialLoader.this.activity.interstitialAd = null;
            }
            
            public void onAdClicked(Ad ad) {
            }
            
            public void onInterstitialDisplayed(Ad ad) {
            }
            
            public void onLoggingImpression(Ad ad) {
            }
        });
        this.activity.interstitialAd.loadAd();
    }
}
