/*
 * Holds an int arithmetic progression and iterates it through IntRangeIterator. The constructor
 * rejects a zero step and snaps last to the final reachable element, so iteration can stop on
 * equality. Emptiness, equality and hashing all work from the stored first, snapped last and step.
 */
package unnamed;

import java.util.Iterator;

/**
 * Ints from first to last by step. last is moved back to the final value the step really reaches,
 * e.g. 1, 6, 2 holds 1, 3, 5 and its last is 5.
 */
public class IntProgression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    private static int mod(int a, int b) {
        int m = a % b;
        // Java's % keeps the sign of a; adding b moves a negative result into 0..b-1 for positive
        // b, e.g. mod(-1, 2): -1 % 2 = -1, then -1 + 2 = 1.
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example 1, 6, 2: mod(6,2)=0, mod(1,2)=1, mod(-1,2)=1, so last is 6-1=5; when start
            // >= end, end is kept as is.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        // Example 10, 2, -3: mod(10,3)=1, mod(2,3)=2, mod(-1,3)=2, so last is 2+2=4, giving 10, 7,
        // 4.
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        // Empty when first is already past last in the step's direction, e.g. 5, 1, 1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntProgression)) {
            return false;
        }
        IntProgression other = (IntProgression) obj;
        // Any two empty progressions are equal whatever their fields, which is why hashCode gives
        // every empty one -1.
        return (isEmpty() && other.isEmpty())
            || (this.first == other.first && this.last == other.last && this.step == other.step);
    }

    @Override
    public int hashCode() {
        // Overflow in this sum simply wraps; the hash stays deterministic.
        return isEmpty() ? -1 : (((this.first * 31) + this.last) * 31) + this.step;
    }

    public static class Companion {
        protected Companion(int marker) {
        }
    }
}
