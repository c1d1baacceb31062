/* Stand-in for the Audience Network SDK, which is not served here: it loads and shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load never fills unless a test called fillNextLoad() first; show() shows nothing. */
public class InterstitialAd implements Ad {
    private static boolean fillNext;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** For tests only: the next load of any interstitial fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here, and nothing is shown; the SDK displays a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
