package unnamed;

/**
 * Joins the non-empty parts with a separator; null when there are none.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
        }
        return joined.length() == 0 ? null : joined.toString();
    }
}
