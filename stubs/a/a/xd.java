// Stand-in for the AdMob SDK's interstitial ad (a.a.xd): no ad server is behind it, so every
// load answers the listener with a no-fill error, posted to the main looper, and nothing is
// ever loaded to show.
package a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class xd {

    private rd listener;

    public xd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(rd listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(td request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(new yd(3)); // 3: no ad fills the request
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
