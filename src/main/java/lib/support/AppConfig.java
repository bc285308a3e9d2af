package lib.support;

/**
 * Settings that the screens share.
 */
public class AppConfig {

    // The publisher id that home's consent request names: a placeholder, as no consent server is
    // asked here.
    public static String publisherId = "pub-0000000000000000";

    // The splash's wait step in ms: 20 steps make its 2000 ms.
    public static int sleepInterval = 100;
}
