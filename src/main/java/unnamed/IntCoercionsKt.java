/*
 * Static helpers that clamp an int to a lower or an upper bound.
 */
package unnamed;

public class IntCoercionsKt extends IntProgression.Companion {
    public static final int coerceAtLeast(int i, int i2) {
        return i < i2 ? i2 : i;
    }

    public static final int coerceAtMost(int i, int i2) {
        return i > i2 ? i2 : i;
    }

    protected IntCoercionsKt() {
        super(0);
    }
}
