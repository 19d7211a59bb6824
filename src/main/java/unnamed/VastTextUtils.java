/*
 * Small static string helpers: UTF-8 URL encoding, a null-safe emptiness test, and newline
 * stripping identical to the parser's cleanText.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VastTextUtils {

    private static final String UTF8_ENCODING = "UTF-8";

    /**
     * URL-encodes the given string as UTF-8.
     *
     * @return encoded string
     */
    public static String urlEncode(String string) {
        // UTF-8 is always supported, so the checked exception is rewrapped as unchecked; spaces
        // come out as "+".
        try {
            return URLEncoder.encode(string, UTF8_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return (text == null || text.length() == 0);
    }

    public static String trimNewlines(String string) {
        return string.trim().replace("\r", "").replace("\n", "");
    }
}
