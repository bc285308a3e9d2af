// Stand-in for the AdMob SDK's ad request (a.a.td) and its builder (td.a_2).
package a.a;

public class td {

    public static class a_2 {

        /** Builds the request. */
        public td a() {
            return new td();
        }
    }
}
