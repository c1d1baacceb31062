/* Stand-in for the Audience Network SDK, which is not served here: it loads and shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A load never fills unless a test gave the next ad's texts with fillNextLoad. */
public abstract class NativeAdBase implements Ad {
    private static String[] nextTexts;
    private String[] texts = new String[4];

    public enum MediaCacheFlag { NONE, ALL }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);
        NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag);
        NativeLoadAdConfig build();
    }

    private static class LoadConfig implements NativeAdLoadConfigBuilder, NativeLoadAdConfig {
        NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return this;
        }
    }

    public NativeAdBase(Context context, String placementId) {
    }

    /** For tests only: the next native load fills, with these texts. */
    public static void fillNextLoad(String advertiserName, String bodyText, String socialContext, String callToAction) {
        nextTexts = new String[] {advertiserName, bodyText, socialContext, callToAction};
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Sends no request, unlike the Audience Network SDK. Whether the load fills depends only on an
     * earlier fillNextLoad call, whose texts are used once and then cleared, and the result is
     * posted to the main looper.
     */
    public void loadAd(NativeLoadAdConfig config) {
        String[] fill = nextTexts;
        nextTexts = null;
        NativeAdListener listener = ((LoadConfig) config).listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null) texts = fill;
            if (listener == null) return;
            if (fill != null) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public String getAdvertiserName() { return texts[0]; }
    public String getAdBodyText() { return texts[1]; }
    public String getAdSocialContext() { return texts[2]; }
    public String getAdCallToAction() { return texts[3]; }
    public boolean hasCallToAction() { return texts[3] != null; }

    public void unregisterView() {
    }
}
