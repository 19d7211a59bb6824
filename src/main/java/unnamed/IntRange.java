/*
 * Inclusive int range with step 1 in which all empty ranges count as equal. A range is empty when
 * first exceeds last, and hashCode gives every empty range -1, which keeps it consistent with
 * equals.
 */
package unnamed;

public final class IntRange extends IntProgression {
    static {
        new Companion((byte) 0);
        new IntRange(1, 0);
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Bounds are compared only when at least one side is non-empty; for example, 1..0
            // equals 5..2.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                int first = getFirst();
                IntRange intRange = (IntRange) obj;
                if (first != intRange.getFirst() || getLast() != intRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For 2..5 this is 2 * 31 + 5 = 67.
        return isEmpty() ? -1 : (getFirst() * 31) + getLast();
    }

    @Override
    public final String toString() {
        // Empty ranges also print their raw bounds, such as 1..0.
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
