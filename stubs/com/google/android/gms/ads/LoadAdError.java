// Stand-in for the AdMob SDK's load error.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    /** The error's code. */
    public int getCode() {
        return code;
    }
}
