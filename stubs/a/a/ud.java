// Stand-in for the AdMob SDK's ad size (a.a.ud); m is the banner size.
package a.a;

public class ud {

    public static final ud m = new ud();
}
