// Stand-in for the AdMob SDK (an ad service, not rebuilt): a request; the stand-in serves every
// device alike, so test devices change nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
