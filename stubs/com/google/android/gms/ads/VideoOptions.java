/* Stand-in for the Google Mobile Ads SDK, which is not served here: it loads and shows no ad. */
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
