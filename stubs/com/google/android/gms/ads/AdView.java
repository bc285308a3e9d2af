// Stand-in for the AdMob SDK's banner view: no ad server is behind it, so every load answers the
// listener with a no-fill error, posted to the main looper.
package com.google.android.gms.ads;

import a.a.rd;
import a.a.td;
import a.a.ud;
import a.a.yd;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private rd listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(ud size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(rd listener) {
        this.listener = listener;
    }

    /** Loads a banner. */
    public void a(td request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(new yd(3)); // 3: no ad fills the request
            }
        });
    }

    /** Destroys the banner. */
    public void a() {
    }

    /** Pauses the banner. */
    public void b() {
    }

    /** Resumes the banner. */
    public void c() {
    }
}
