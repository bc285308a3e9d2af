// Stand-in for the AdMob SDK's ad listener (shipped under the obfuscated name a.a.rd): no ad
// service is reached from this build. The app overrides these and calls super.
package a.a;

public class rd {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(yd error) {
    }

    /** The ad loaded. */
    public void d() {
    }
}
