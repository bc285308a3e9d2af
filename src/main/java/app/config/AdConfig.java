package app.config;

/**
 * The ad networks' IDs and placements. The IDs go through Decoder.decode; their encoded values
 * are not part of these sources, so they stay empty.
 */
public class AdConfig {
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";
    public static String unityGameId = "";
    public static boolean unityTestMode = true;
    public static String unityBannerPlacement = "banner";
    public static String unityInterstitialPlacement = "video";
}
