// Stand-in for the AdMob SDK's interstitial ad: no ad server is behind it, so every load answers
// the listener with a no-fill error, posted to the main looper, and nothing is ever loaded to
// show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3)); // 3: no ad fills the request
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
