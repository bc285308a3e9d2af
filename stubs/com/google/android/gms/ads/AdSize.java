// Stand-in for the AdMob SDK's ad size; BANNER is the banner size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
