// Stand-in for the AdMob SDK's ad listener: no ad service is reached from this build. The app
// overrides these and calls super.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
