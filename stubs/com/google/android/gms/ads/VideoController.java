/* Stand-in for the Google Mobile Ads SDK, which is not served here: it loads and shows no ad. */
package com.google.android.gms.ads;

/** Controls no video: a stand-in ad has none. */
public class VideoController {
    /**
     * Callbacks are never called.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
