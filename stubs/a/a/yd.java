// Stand-in for the AdMob SDK's load error (a.a.yd).
package a.a;

public class yd {

    private final int code;

    public yd(int code) {
        this.code = code;
    }

    /** The error's code. */
    public int a() {
        return code;
    }
}
