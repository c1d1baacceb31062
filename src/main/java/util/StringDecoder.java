package util;

/**
 * The code hides its endpoint strings as hex; they are not decoded in this source. decode returns
 * its argument unchanged, so the requests built from it fail and take their error paths.
 */
public class StringDecoder {

    public static String decode(String hex) {
        // Returns its argument as is, null included.
        return hex;
    }
}
