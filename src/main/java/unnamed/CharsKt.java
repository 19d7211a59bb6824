package unnamed;

/**
 * Char comparison, optionally ignoring case.
 */
public class CharsKt {

    public static boolean equals(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both cases are compared, as some letters only match one way.
        return Character.toUpperCase(c) == Character.toUpperCase(other)
            || Character.toLowerCase(c) == Character.toLowerCase(other);
    }
}
