/* Stand-in for the Google Mobile Ads SDK, which is not served here: it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load never fills unless a test called fillNextLoad() first; show() shows nothing. */
public class InterstitialAd {
    private static boolean fillNext;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: the next load of any interstitial fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /**
     * Ignored here, unlike the SDK, which loads by this id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
