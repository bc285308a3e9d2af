package app.config;

/**
 * Turns AdConfig's encoded IDs into the networks' IDs. The encoding is not part of these sources,
 * so nothing is decoded here: every call fails, and MyApplication then loads no ad network.
 */
public class Decoder {

    public static String decode(String encoded) throws Exception {
        throw new Exception("The ad IDs are not decoded in this build");
    }
}
