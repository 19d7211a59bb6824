/*
 * Static null checks that throw on a null value, plus a null-tolerant equality test.
 */
package unnamed;

/**
 * Null checks and equality that the bundled Kotlin code calls.
 */
public class Intrinsics {

    private Intrinsics() {
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            // A null parameter gives IllegalArgumentException, while a null expression value gives
            // IllegalStateException.
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise first's equals decides, so a non-null first against
        // a null second goes to first.equals(null).
        return first == null ? second == null : first.equals(second);
    }
}
