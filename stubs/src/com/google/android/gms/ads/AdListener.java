// Stand-in for the AdMob SDK (an ad service, not rebuilt): the ad events the app listens to.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded and onAdClosed exist in this stub, unlike AdMob's AdListener, which also has
 * onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
