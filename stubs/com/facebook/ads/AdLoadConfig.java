// Stand-in for the Facebook Audience Network SDK's load configuration and its builder: no ad
// server is behind it, so a load answers the listener with an error, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdLoadConfig {

    private AdListener listener;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    void load(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError("No fill"));
            }
        });
    }
}
