/* Stand-in for the Google Mobile Ads SDK, which is not served here: it loads and shows no ad. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load that does not fill reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * Ignores the id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
