// Stand-in for the Facebook Audience Network SDK's interstitial: a load answers onError, and no
// ad is ever loaded to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private AdLoadConfig config = new AdLoadConfig();

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        this.config = config;
        config.load(this);
    }

    /** Loads again with the last configuration. */
    public void loadAd() {
        config.load(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
